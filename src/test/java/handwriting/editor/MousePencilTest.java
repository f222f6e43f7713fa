/*
 * Drives MousePencil by passing built press and drag events straight to the listeners it
 * registered on a 200x200 DrawingPanel showing a 20x20 drawing, so each cell spans 10 pixels. The
 * tests check which cells end up set, the erase and draw modes, that marking follows resetDrawing,
 * and the colours the panel paints.
 */
package handwriting.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class MousePencilTest
{
	private DrawingPanel view;
	private MousePencil pencil;

	@Before
	public void setUp()
	{
		// As the editor joins them: a 20x20 drawing in a panel, the pencil registered on it.
		view = new DrawingPanel(new Drawing(20, 20));
		// setSize gives the panel a pixel size without showing it; mark divides by the panel's
		// width and height, so at size zero floorDiv would throw ArithmeticException.
		view.setSize(200, 200);
		pencil = new MousePencil(view);
	}

	private void press(int x, int y)
	{
		// The pencil's constructor added itself as a listener, so it is among those called here.
		for (MouseListener l : view.getMouseListeners())
			l.mousePressed(event(MouseEvent.MOUSE_PRESSED, x, y));
	}

	private void drag(int x, int y)
	{
		for (MouseMotionListener l : view.getMouseMotionListeners())
			l.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, x, y));
	}

	private MouseEvent event(int id, int x, int y)
	{
		return new MouseEvent(view, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	private int countSet(Drawing drawing)
	{
		int count = 0;
		for (int w = 0; w < drawing.getWidth(); w++)
			for (int h = 0; h < drawing.getHeight(); h++)
				if (drawing.isSet(w, h))
					count++;
		return count;
	}

	@Test
	public void pressAndDragSetTheCellsUnderThePointer()
	{
		assertTrue(pencil.isDrawing());
		// (15,25) maps to cell (1,2): 15*20/200 floors to 1 and 25*20/200 to 2.
		press(15, 25);
		drag(199, 199);
		// (199,199) gives 3980/200, which floors to 19, the last cell; (-3,50) gives -60/200,
		// which floors to -1, off the grid, so only two cells are set.
		drag(-3, 50);
		Drawing drawing = view.getDrawing();
		assertTrue(drawing.isSet(1, 2));
		assertTrue(drawing.isSet(19, 19));
		assertEquals(2, countSet(drawing));
	}

	@Test
	public void eraseClearsAndDrawSetsAgain()
	{
		press(15, 25);
		pencil.erase();
		assertFalse(pencil.isDrawing());
		drag(15, 25);
		assertFalse(view.getDrawing().isSet(1, 2));
		pencil.draw();
		press(15, 25);
		assertTrue(view.getDrawing().isSet(1, 2));
	}

	@Test
	public void pencilDrawsOnTheDrawingShownAfterAReset()
	{
		Drawing old = view.getDrawing();
		view.resetDrawing(new Drawing(20, 20));
		press(15, 25);
		assertTrue(view.getDrawing().isSet(1, 2));
		// The old drawing stays blank because mark fetches the panel's drawing at each event.
		assertEquals(0, countSet(old));
	}

	@Test
	public void panelPaintsSetCellsDarkAndClearCellsLight()
	{
		press(15, 25);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		view.paint(image.getGraphics());
		// Cell (1,2) covers pixels 10 to 19 across and 20 to 29 down, so (14,24) is black; the
		// mask drops the alpha byte that getRGB returns.
		assertEquals(0x000000, image.getRGB(14, 24) & 0xffffff);
		assertEquals(0xffffff, image.getRGB(5, 5) & 0xffffff);
		assertEquals(0xffffff, image.getRGB(199, 199) & 0xffffff);
	}
}
