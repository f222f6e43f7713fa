/*
 * Checks that inputsFor and Drawing's array constructor undo each other. Also checks that a
 * LabeledSOMClassifier trained on three labels with two samples each classifies all six samples
 * correctly, and that each label's inverted drawing classifies back to that label. A last test
 * checks that the grid is as near square as the unit count allows.
 */
package handwriting.kohonen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import handwriting.editor.Drawing;
import handwriting.editor.SampleData;

import org.junit.Test;

public class SOMClassifierTest {
	/**
	 * Three labels, two 5x5 drawings each.
	 */
	private SampleData samples() {
		SampleData data = new SampleData();
		data.addDrawing("|", new Drawing("5|5|.....|XXXXX|.....|.....|....."));
		data.addDrawing("|", new Drawing("5|5|.....|.....|.....|XXXXX|....."));
		data.addDrawing("-", new Drawing("5|5|.X...|.X...|.X...|.X...|.X..."));
		data.addDrawing("-", new Drawing("5|5|...X.|...X.|...X.|...X.|...X."));
		data.addDrawing("\\", new Drawing("5|5|X....|.X...|..X..|...X.|....X"));
		data.addDrawing("\\", new Drawing("5|5|XX...|.XX..|..XX.|...XX|....X"));
		return data;
	}

	@Test
	public void inputsForComesBackUnchangedThroughDrawing() {
		Drawing d = new Drawing("3|4|X..X|.XX.|...X");
		assertEquals(d.toString(), new Drawing(SOMClassifier.inputsFor(d), 3, 4).toString());
	}

	@Test
	public void classifierMadeAsCreateDoesLabelsItsSamplesAndInvertsItsLabels() {
		SampleData data = samples();
		SOMClassifier som = new LabeledSOMClassifier(data, 16, 200);
		assertEquals(6, som.numCorrectTests(data));
		for(String label : data.allLabels())
			assertEquals(label, som.classify(som.declassify(label)));
		// "x" labels no sample, so no unit carries it.
		assertFalse(som.hasLabel("x"));
	}

	@Test
	public void gridIsAsNearSquareAsTheNodeCountAllows() {
		SelfOrgMap som = new LabeledSOMClassifier(samples(), 12, 1).getSelfOrgMap();
		// 12 nodes: sqrt gives 3, which divides 12, so the grid is 12/3 = 4 columns by 3 rows.
		assertEquals(4, som.getGridWidth());
		assertEquals(3, som.getGridHeight());
		som = new LabeledSOMClassifier(samples(), 7, 1).getSelfOrgMap();
		// 7 nodes: sqrt gives 2, which does not divide 7, so the loop drops to 1, giving one row
		// of 7.
		assertEquals(7, som.getGridWidth());
		assertEquals(1, som.getGridHeight());
	}
}
