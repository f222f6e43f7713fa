package handwriting.kohonen;

import java.awt.Color;
import java.awt.Graphics;

/**
 * View the outputs of all SOM units for
 * a given input, each shown as a shade of red.
 */
public class SOMOutputViewer extends SOMViewer {
	private double[] outputs;
	private double min, max;
	
	public SOMOutputViewer() {
		resetOutputs();
	}

	private void resetOutputs() {
		outputs = null;
		min = Double.MAX_VALUE; max = Double.MIN_VALUE;
	}
	
	public boolean hasOutputs() { return outputs!=null; }
	
	public void showOutputsFor(double[] inputs) {
		// Just to make sure
		if(inputs.length!=getSOM().numInputNodes())
			throw new IllegalArgumentException("inputs.length: "+inputs.length+" SOM inputs: "+getSOM().numInputNodes());
		
		// Clears the old min and max so the shading spans only this input's outputs.
		resetOutputs();
		outputs = getSOM().getAllOutputs(inputs);
	
		for(double d : outputs) {	
			min = Math.min(d, min); 
			max = Math.max(d, max);
		}
		
		repaint();
	}
	
	@Override
	public void setSOM(SelfOrgMap som) {	
		super.setSOM(som); // Take care of anything else that SOMViewer does
		resetOutputs();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Nothing is drawn until showOutputsFor has run for the current map, because setSOM
		// discards earlier outputs.
		if(hasSOM() && hasOutputs()) {	
			drawOutputs(g);
			
			// Make things pretty
			drawRows(g);
			drawCols(g);
		}		
	}

	private void drawOutputs(Graphics g) {
		double d;
		int i;
		double range = max - min;	
		
		for(i=0; i<outputs.length; i++) {		
			// The lowest output is brightest: max maps to 0 and min to 255. For example, min 1,
			// max 3 and output 2 give 127.
			d = 255*((max-outputs[i]) / range);			
			setMapSquare(g, new Color((int) d, 0, 0), getSOM().getXFor(i), getSOM().getYFor(i));
		}		
	}	
}
