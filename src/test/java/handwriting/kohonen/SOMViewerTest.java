/*
 * Checks two SOM viewers on small maps. Moving the mouse over a unit hands that unit's inverted
 * weights to the listener, and a point that no cell covers hands nothing. Showing outputs refuses
 * an input of the wrong length and paints the best unit red.
 */
package handwriting.kohonen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SOMViewerTest {
	private double[] received;

	@Test
	public void selectHandsOnTheInversionOfTheUnitUnderThePosition() {
		SelfOrgMap som = new SelfOrgMap(4, 3, 2);
		SOMInversionViewer viewer = new SOMInversionViewer();
		viewer.addMapInversionListener(new MapInversionListener() {
			public void inversion(double[] result) { received = result; }
		});
		// 33x30 cells, with a one-pixel strip at the right that no cell covers.
		viewer.setSize(100, 60);
		viewer.setSOM(som);
		new SOMScanner(viewer).mouseMoved(
			new MouseEvent(viewer, MouseEvent.MOUSE_MOVED, 0, 0, 40, 35, 0, false));
		assertArrayEquals(som.invert(1, 1), received, 0);
		received = null;
		// x = 99 lies past 3*33 = 99 pixels of cells, in the uncovered strip, so the listener is
		// not called.
		viewer.select(99, 10);
		assertNull(received);
	}

	@Test
	public void outputsAreShownForAnInputOfTheMapsSizeOnly() {
		SelfOrgMap som = new SelfOrgMap(2, 2, 2);
		SOMOutputViewer viewer = new SOMOutputViewer();
		viewer.setSize(40, 40);
		viewer.setSOM(som);
		// The map takes 2 inputs, so an array of length 3 is refused.
		assertThrows(IllegalArgumentException.class, () -> viewer.showOutputsFor(new double[3]));
		double[] input = {0.5, 0.5};
		viewer.showOutputsFor(input);
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		viewer.paint(image.getGraphics());
		int best = som.getBestOutput(input);
		// Ten pixels past the panel position of the best unit's grid column and row.
		int x = viewer.getPanelXFor(som.getXFor(best)) + 10, y = viewer.getPanelYFor(som.getYFor(best)) + 10;
		assertEquals(0xff0000, image.getRGB(x, y) & 0xffffff);
	}
}
