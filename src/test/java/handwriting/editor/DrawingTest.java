/*
 * Checks that makeDilated returns a new drawing with every set cell's eight neighbours set,
 * clipped at the grid edges, and leaves the original unchanged.
 */
package handwriting.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DrawingTest
{
	@Test
	public void dilateSetsEachNeighbourInsideTheGridAndLeavesTheOriginal()
	{
		Drawing drawing = new Drawing(5, 4);
		drawing.set(2, 1, true);
		drawing.set(4, 3, true);
		Drawing dilated = drawing.makeDilated();
		// Each bar-separated group is one column: column 3 gets rows 0 to 2 from (2,1) and rows 2
		// to 3 from (4,3).
		assertEquals("5|4|....|XXX.|XXX.|XXXX|..XX", dilated.toString());
		assertEquals("5|4|....|....|.X..|....|...X", drawing.toString());
	}
}
