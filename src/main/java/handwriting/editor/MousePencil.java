package handwriting.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sets (or, in erase mode, clears) the cell under the pointer in the panel's current drawing
 * whenever the mouse is pressed or dragged on the panel.
 */
public class MousePencil extends MouseAdapter
{
	private DrawingPanel view;
	private boolean drawing;

	public MousePencil(DrawingPanel view)
	{
		this.view = view;
		drawing = true;
		view.addMouseListener(this);
		view.addMouseMotionListener(this);
	}

	public boolean isDrawing() { return drawing; }

	public void draw() { drawing = true; }

	public void erase() { drawing = false; }

	@Override
	public void mousePressed(MouseEvent e) { mark(e); }

	@Override
	public void mouseDragged(MouseEvent e) { mark(e); }

	private void mark(MouseEvent e)
	{
		Drawing d = view.getDrawing();
		// floorDiv keeps a drag just left of or above the panel off the grid, where set ignores it.
		d.set(Math.floorDiv(e.getX() * d.getWidth(), view.getWidth()),
			Math.floorDiv(e.getY() * d.getHeight(), view.getHeight()), drawing);
		view.repaint();
	}
}
