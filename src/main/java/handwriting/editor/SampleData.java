package handwriting.editor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Labelled sample drawings. Each drawing is kept as its text, so later changes to the drawing on
 * screen do not reach the samples.
 */
public class SampleData
{
	/**
	 * The labels in the order they were added, each with its drawings' texts in order.
	 */
	private Map<String, List<String>> drawings = new LinkedHashMap<String, List<String>>();

	/**
	 * Reads the text that toString gives: for each label, the label on its own line, then the
	 * number of its drawings, then one drawing to a line.
	 */
	public static SampleData parseDataFrom(Scanner in)
	{
		SampleData data = new SampleData();
		// A last line with nothing after it is the blank one that println adds after toString.
		while (in.hasNextLine())
		{
			String label = in.nextLine();
			if (!in.hasNextLine())
				break;
			data.addLabel(label);
			int count = Integer.parseInt(in.nextLine());
			for (int i = 0; i < count; i++)
				data.addDrawing(label, new Drawing(in.nextLine()));
		}
		return data;
	}

	public Set<String> allLabels() { return drawings.keySet(); }

	public boolean hasLabel(String label) { return drawings.containsKey(label); }

	public void addLabel(String label)
	{
		drawings.putIfAbsent(label, new ArrayList<String>());
	}

	/**
	 * 0 for a label that is not held.
	 */
	public int numDrawingsFor(String label)
	{
		return hasLabel(label) ? drawings.get(label).size() : 0;
	}

	public void addDrawing(String label, Drawing drawing)
	{
		addLabel(label);
		drawings.get(label).add(drawing.toString());
	}

	public Drawing getDrawing(String label, int index)
	{
		return new Drawing(drawings.get(label).get(index));
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (String label : allLabels())
		{
			text.append(label).append('\n').append(numDrawingsFor(label)).append('\n');
			for (String drawing : drawings.get(label))
				text.append(drawing).append('\n');
		}
		return text.toString();
	}
}
