/*
 * Checks that SampleData survives being written with println and read back with parseDataFrom,
 * keeping label order, labels that contain spaces and each drawing's cells. Also checks that
 * addDrawing keeps a snapshot, so later edits to the same Drawing object leave stored samples as
 * they were.
 */
package handwriting.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleDataTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * cells holds (w, h) pairs, so its length must be even.
	 */
	private Drawing drawing(int... cells)
	{
		Drawing drawing = new Drawing(20, 20);
		for (int i = 0; i < cells.length; i += 2)
			drawing.set(cells[i], cells[i + 1], true);
		return drawing;
	}

	@Test
	public void saveAndOpenGiveBackTheSameLabelsAndDrawingsInOrder() throws Exception
	{
		SampleData data = new SampleData();
		data.addDrawing("two words", drawing(0, 0, 19, 19));
		data.addDrawing("a", drawing(5, 6));
		data.addDrawing("two words", drawing(3, 4, 3, 5));
		// As Save and Open do it.
		File file = folder.newFile();
		PrintStream writer = new PrintStream(file);
		// println adds a newline after the one toString already ends with, so the file ends with
		// an empty line; parseDataFrom skips it because nothing follows it.
		writer.println(data.toString());
		writer.close();
		SampleData opened = SampleData.parseDataFrom(new Scanner(file));

		// Labels keep insertion order: "two words" was added first, so it comes before "a".
		assertEquals(Arrays.asList("two words", "a"), new ArrayList<String>(opened.allLabels()));
		assertEquals(2, opened.numDrawingsFor("two words"));
		assertEquals(1, opened.numDrawingsFor("a"));
		for (String label : data.allLabels())
			for (int i = 0; i < data.numDrawingsFor(label); i++)
				assertEquals(data.getDrawing(label, i).toString(),
					opened.getDrawing(label, i).toString());
	}

	@Test
	public void recordStoresTheDrawingAsItIsAtTheNextIndex()
	{
		SampleData data = new SampleData();
		assertFalse(data.hasLabel("b"));
		assertEquals(0, data.numDrawingsFor("b"));
		Drawing shown = drawing(1, 1);
		data.addDrawing("b", shown);
		// The index the next addDrawing will use, here 1.
		int index = data.numDrawingsFor("b");
		// Editing shown after it is stored must not reach index 0, because the sample keeps the
		// drawing's text from the moment it was added.
		shown.set(2, 2, true);
		data.addDrawing("b", shown);
		assertTrue(data.hasLabel("b"));
		assertFalse(data.getDrawing("b", 0).isSet(2, 2));
		assertTrue(data.getDrawing("b", index).isSet(2, 2));
	}
}
