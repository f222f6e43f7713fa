package handwriting.kohonen;

/**
 * 
 * An example self organizing map (SOM). Use 
 * SelfOrgMaps to map between input and output
 * vectors.
 * 
 */
public class SelfOrgMap
{

  public SelfOrgMap()
  {
  }

  /**
   * The training algorithm for the SelfOrgMap.
   * 
   * @param input - a collection of inputs
   * @param epochs - number of epochs to train for
   */
  public void train(Iterable<double[]> input, int epochs) {
  }

  /**
   * SOMOutputViewer rejects any input whose length differs from this.
   */
  public int numInputNodes()
  {
    return 0;
  }

  public int numOutputNodes()
  {
    // The output nodes are conceptually arranged
    // in a rectangular grid, even though they
    // aren't actually stored in memory that way.
    // The count is getGridWidth()*getGridHeight().
    return 0;
  }

  public int getGridWidth()
  {
    // The number of nodes along the x-axis.
    return 0;
  }

  public int getGridHeight()
  {
    // The number of nodes along the y-axis.
    return 0;
  }

 
  /**
   * What's the output for unit <x,y>?
   * @param x Location in the grid on x-coordinate
   * @param y Location in the grid on y-coordinate
   * @return The output at grid location provided
   */
  public int getOutputFor(int x, int y) {
		// SOMInversionViewer treats any result of at least numOutputNodes() as a cell with no unit
		// behind it.
		return 0;
	}
  
  /** 
   * x-coordinate for a "flattened" output value
   * @param output Output value we wanna print on the grid
   * @return The x value which this item would be in a SOM of dimension WxH. 
   */
  public int getXFor(int output) {
	  // SOMOutputViewer calls this with each index into getAllOutputs, so getXFor and getYFor must
	  // undo getOutputFor.
	  return 0;
  }
  
  /** 
   * y-coordinate for a "flattened" output value
   * @param output Output value we wanna print on the grid
   * @return The y value which this item would be in a SOM of dimension WxH. 
   */
  public int getYFor(int output) {
	  return 0;
  }
  
  /**
   * Given an input, identify which output
   * (i.e deciding which coordinate <x,y>)
   * of the self organizing map won.
   */
	public int getBestOutput(double[] input) {
		return 0;
	}


  /**
   * Calculate the outputs for all units
   * of the self organizing map, and return them.
   */
  public double[] getAllOutputs(double[] input) {
		// The result is indexed by output number with one entry per unit, and SOMOutputViewer
		// shades each entry.
		return null;
  }

  /**
   * Find the image of the function for a unit - 
   * i.e. given the unit, what is the input that
   * makes the unit output its highest signal?
   * 
   * @param x coordinate
   * @param y coordinate
   * @return a pre-image as a double array
   */	
	public double[] invert(int x, int y) {
		// The grid position is flattened to an output number first, so both overloads return the
		// same vector for the same unit.
		return invert(getOutputFor(x,y));
	}
	
	public double[] invert(int output) {
		// The result is passed directly to every MapInversionListener.
		return null;
	}
}
