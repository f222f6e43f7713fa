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
		double[] result = null;
		// TODO: write method to return normalized 
		// double representation of a given drawing
		// to use as input for the SOM.
	    return result;
	}
}
