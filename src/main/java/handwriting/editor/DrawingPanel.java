package handwriting.editor;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Shows a Drawing with its cells scaled to fill the panel: set cells dark, clear cells light.
 */
public class DrawingPanel extends JPanel
{
	private Drawing drawing;

	public DrawingPanel(Drawing drawing)
	{
		this.drawing = drawing;
	}

	public Drawing getDrawing() { return drawing; }

	/**
	 * Shows the given drawing from now on.
	 */
	public void resetDrawing(Drawing drawing)
	{
		this.drawing = drawing;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int width = drawing.getWidth();
		int height = drawing.getHeight();
		// Cell w spans the pixels from w * getWidth() / width up to the next cell's start.
		for (int w = 0; w < width; w++)
			for (int h = 0; h < height; h++)
			{
				int x = w * getWidth() / width;
				int y = h * getHeight() / height;
				g.setColor(drawing.isSet(w, h) ? Color.black : Color.white);
				g.fillRect(x, y, (w + 1) * getWidth() / width - x,
					(h + 1) * getHeight() / height - y);
			}
	}
}
