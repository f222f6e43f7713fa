package handwriting.kohonen;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * A SOM viewer that allows user to see which
 * input is associated with the display unit. 
 * 
 */

public class SOMInversionViewer extends SOMViewer {
	private ArrayList<MapInversionListener> listeners;
	
	private int mapX, mapY;
		
	public SOMInversionViewer() {
		resetSelected();
		
		listeners = new ArrayList<MapInversionListener>();
	}
	
	private void resetSelected() {
		// -1 marks no selection. Painting it puts the highlight one cell off the top-left edge,
		// outside the panel.
		mapX = mapY = -1; // Nothing selected
	}
	
	public void addMapInversionListener(MapInversionListener m)
    {
      listeners.add(m);
    }	
	

	@Override
	public void setSOM(SelfOrgMap som) {	
		super.setSOM(som); // Take care of anything that SOMViewer does
		
		// Additionally, we're going to clear previous selection.
		resetSelected();
	}
	
	/**
	 * Draws the usual SOM stuff, plus the cell last selected. 
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		if(hasSOM()) {
			// The highlight is drawn before the grid lines so the lines stay visible on top of it.
			setMapSquare(g, Color.yellow, mapX, mapY);
			
			// Make things pretty
			drawRows(g);
			drawCols(g);
		}		
	}
	
	/**
	 * Selects the unit in the map under the given panel position
	 * and passes its inversion to the listeners.
	 * @param panelX Where in the panel the position was located in the x-direction.
	 * @param panelY Where in the panel the position was located in the y-direction.
	 */
	public void select(int panelX, int panelY) {
		if(hasSOM()) {	
			mapX = getMapXFor(panelX);
			mapY = getMapYFor(panelY);
			// Only handle units that exist in the map
			if(getSOM().getOutputFor(mapX,mapY)<getSOM().numOutputNodes()){
				// Every listener receives the same array instance.
				double[] inversion =getSOM().invert(mapX, mapY);
				for(MapInversionListener l : listeners)
				{
					l.inversion(inversion);
				}
				
				repaint();
			}
			
		}
	}
	
}
