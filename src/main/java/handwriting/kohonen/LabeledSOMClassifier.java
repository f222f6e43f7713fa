package handwriting.kohonen;

import handwriting.editor.Drawing;
import handwriting.editor.SampleData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A SOMClassifier whose map is trained on labelled sample drawings. Each unit
 * carries the label of the sample drawing nearest to its weights.
 */
public class LabeledSOMClassifier extends SOMClassifier {
	private SelfOrgMap som;
	private int drawingWidth, drawingHeight;
	private String[] unitLabels;
	/**
	 * For each label, the unit carrying it that lies nearest to a sample.
	 */
	private HashMap<String, Integer> labelUnits;

	/**
	 * @param data the sample drawings, all of one size
	 * @param numOutputNodes the number of units in the map
	 * @param iterations the number of epochs the map is trained for
	 */
	public LabeledSOMClassifier(SampleData data, int numOutputNodes, int iterations) {
		ArrayList<double[]> inputs = new ArrayList<double[]>();
		ArrayList<String> labels = new ArrayList<String>();
		for(String label : data.allLabels()) {
			for(int i=0; i<data.numDrawingsFor(label); i++) {
				Drawing d = data.getDrawing(label, i);
				drawingWidth = d.getWidth();
				drawingHeight = d.getHeight();
				inputs.add(inputsFor(d));
				labels.add(label);
			}
		}
		// As near square as the count allows: 12 gives 4 x 3, a prime gives one row.
		int gridHeight = (int) Math.sqrt(numOutputNodes);
		while(numOutputNodes % gridHeight != 0)
			gridHeight--;
		som = new SelfOrgMap(drawingWidth*drawingHeight, numOutputNodes/gridHeight, gridHeight);
		som.train(inputs, iterations);

		unitLabels = new String[som.numOutputNodes()];
		labelUnits = new HashMap<String, Integer>();
		double[] unitDistances = new double[som.numOutputNodes()];
		for(int unit=0; unit<unitLabels.length; unit++) {
			unitDistances[unit] = Double.MAX_VALUE;
			double[] weights = som.invert(unit);
			for(int i=0; i<inputs.size(); i++) {
				double distance = SelfOrgMap.distance(inputs.get(i), weights);
				if(distance < unitDistances[unit]) {
					unitDistances[unit] = distance;
					unitLabels[unit] = labels.get(i);
				}
			}
			Integer known = labelUnits.get(unitLabels[unit]);
			if(known == null || unitDistances[unit] < unitDistances[known])
				labelUnits.put(unitLabels[unit], unit);
		}
	}

	public int getDrawingWidth() { return drawingWidth; }

	public int getDrawingHeight() { return drawingHeight; }

	public SelfOrgMap getSelfOrgMap() { return som; }

	public String classify(Drawing drawing) {
		return unitLabels[som.getBestOutput(inputsFor(drawing))];
	}

	public boolean hasLabel(String label) {
		return labelUnits.containsKey(label);
	}

	public Drawing declassify(String label) {
		return new Drawing(som.invert(labelUnits.get(label)), drawingWidth, drawingHeight);
	}
}
