package handwriting.kohonen;

import handwriting.editor.Drawing;
import handwriting.editor.SampleData;

/**
 * Uses a SOM to classify data (a Drawing).
 */
public abstract class SOMClassifier {
		
	public abstract int getDrawingWidth();
	public abstract int getDrawingHeight();	
	public abstract SelfOrgMap getSelfOrgMap();
	
	/**
	 * numCorrectTests calls equals on the result, so this must never return null.
	 */
	public abstract String classify(Drawing drawing);
	public abstract boolean hasLabel(String label);
	
	/**
	 * The drawing that the classifier associates with a label.
	 */
	public abstract Drawing declassify(String label);
	
	/**
	 * How many of the drawing tests are correct?
	 * A drawing test should map to a label in the SampleData.
	 * @param data the data set to check against
	 * @return the number of drawings classified correctly
	 */
	public int numCorrectTests(SampleData data) {
		int total = 0;
		for(String label : data.allLabels()) { // For each label in the data has...		
			// Drawings are fetched by label and index, from 0 to numDrawingsFor(label)-1.
			for(int i=0; i<data.numDrawingsFor(label); i++) {
				// Now, we can check the classification for each drawing with this label
				Drawing d = data.getDrawing(label,i);
				
				String classifiedAs = classify(d);
				// Only an exact string match with the label counts as correct.
				if(classifiedAs.equals(label)) 
					total++;
			}
		}
		return total;
	}	
	
	public static double[] inputsFor(Drawing d) {
		double[] result = new double[d.getWidth()*d.getHeight()];
		// 1 for a set cell, 0 for a clear one, in the column-major order that
		// Drawing(double[], width, height) reads.
		int i = 0;
		for(int w=0; w<d.getWidth(); w++)
			for(int h=0; h<d.getHeight(); h++)
				result[i++] = d.isSet(w,h) ? 1 : 0;
	    return result;
	}
}
