package handwriting.kohonen;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A SOMViewer is used to draw abstract
 * views of a Self-Organizing Map. 
 * Painting on the SOMViewer is done with grid
 * coordinates, and then the item is translated
 * into whatever the window size is.
 */
public class SOMViewer extends JPanel {
	private SelfOrgMap som;
	
	public SOMViewer() {
		som = null;
		setBackground(Color.blue);
	}

	/**
	 * The map must be non-null.
	 */
	public void setSOM(SelfOrgMap som) {
		this.som = som;
		repaint();
	}
		
	/**
	 * Sets map location at (mapX,mapY) to given color.
	 */
	protected void setMapSquare(Graphics g, Color c, int mapX, int mapY) {
		g.setColor(c);
		g.fillRect(getPanelXFor(mapX), getPanelYFor(mapY), getCellWidth(), getCellHeight());
	}
	
	/**
	 * Selects the unit at the given panel position; does nothing here.
	 */
	public void select(int panelX, int panelY) {
	}
	
	/**
	 * Transform map grid x coordinate to panel x coordinate, based on size of grid cell.
	 * @param mapX Relative grid location in the SOM for x-coordinate.
	 * @return Absolute number of pixels from panel's left side
	 */
	public int getPanelXFor(int mapX){ 
		return mapX*getCellWidth(); 
	}
	
	/**
	 * Transform map grid y coordinate to panel y coordinate, based on size of grid cell.
	 * @param mapY Relative grid location in the SOM for y-coordinate.
	 * @return Absolute number of pixels from panel's top side
	 */
	public int getPanelYFor(int mapY){ 
		return mapY*getCellHeight(); 
	}
	
	/**
	 * Mouse clicks have x,y pixel locations; what is the mapX for that?
	 * @param panelX Horizontal pixel number
	 * @return In which cell in the map was that x-coordinate?
	 */
	public int getMapXFor(int panelX) { 
		// Integer division: with 10-pixel cells, pixel 25 falls in cell 2. Pixels in the leftover
		// strip give an index equal to the grid width.
		return panelX/getCellWidth();
	}
	
	/**
	 * Mouse clicks have x,y pixel locations; what is the mapY for that?
	 * @param panelY Vertical pixel number
	 * @return In which cell in the map was that y-coordinate?
	 */
	public int getMapYFor(int panelY) { 
		return panelY/getCellHeight(); 
	}	
	
	protected SelfOrgMap getSOM() { 
		return som; 
	}
	
	public boolean hasSOM() { 
		return som!=null; 
	}
	
	/**
	 * Only valid once a map is set.
	 */
	public int getCellWidth() { 
		// Integer division: a 105-pixel panel with a grid 10 wide gives 10-pixel cells and leaves
		// a 5-pixel strip that no cell covers.
		return getWidth()/som.getGridWidth(); 
	}
	
	public int getCellHeight() { 
		return getHeight()/som.getGridHeight(); 
	}
		
	protected void drawRows(Graphics g) {	
		g.setColor(Color.white);	
		// maxX is taken at each paint, so the lines follow the panel's current size.
		int maxX = som.getGridWidth() * getCellWidth();
		// Using <= draws gridHeight+1 lines, so both the top and bottom edges are outlined.
		for(int mapY=0; mapY<=som.getGridHeight(); mapY++) {
			g.drawLine(0, mapY*getCellHeight(), maxX, mapY*getCellHeight());
		}		
	}
	
	protected void drawCols(Graphics g) {	
		g.setColor(Color.white);	
		int maxY = som.getGridHeight() * getCellHeight();
		for(int mapX=0; mapX<=som.getGridWidth(); mapX++)
			g.drawLine(mapX*getCellWidth(), 0, mapX*getCellWidth(), maxY);
	}
}
