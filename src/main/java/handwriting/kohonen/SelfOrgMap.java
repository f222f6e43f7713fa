package handwriting.kohonen;

import java.util.Random;

/**
 * 
 * An example self organizing map (SOM). Use 
 * SelfOrgMaps to map between input and output
 * vectors.
 * 
 */
public class SelfOrgMap
{
  /**
   * weights[output] is the weight vector of that unit, one value for each input node.
   */
  private double[][] weights;
  private int gridWidth, gridHeight;

  /**
   * Every weight starts at random in [0,1).
   * 
   * @param numInputNodes - length of every input vector
   * @param gridWidth - number of units along the x-axis
   * @param gridHeight - number of units along the y-axis
   */
  public SelfOrgMap(int numInputNodes, int gridWidth, int gridHeight)
  {
    this.gridWidth = gridWidth;
    this.gridHeight = gridHeight;
    weights = new double[gridWidth * gridHeight][numInputNodes];
    Random random = new Random();
    for (double[] unit : weights)
      for (int i = 0; i < unit.length; i++)
        unit[i] = random.nextDouble();
  }

  /**
   * The training algorithm for the SelfOrgMap.
   * 
   * @param input - a collection of inputs
   * @param epochs - number of epochs to train for
   */
  public void train(Iterable<double[]> input, int epochs) {
    // The step and the neighbourhood radius shrink linearly over the epochs. The radius starts
    // at the grid's longer side, so the first steps move the whole map; once it is below 1,
    // only the best unit moves.
    double startRadius = Math.max(gridWidth, gridHeight);
    for (int epoch = 0; epoch < epochs; epoch++) {
      double remaining = 1 - (double) epoch / epochs;
      double rate = 0.5 * remaining;
      double radius = startRadius * remaining;
      for (double[] in : input) {
        int best = getBestOutput(in);
        for (int output = 0; output < weights.length; output++) {
          if (Math.hypot(getXFor(output) - getXFor(best),
              getYFor(output) - getYFor(best)) <= radius) {
            for (int i = 0; i < in.length; i++)
              weights[output][i] += rate * (in[i] - weights[output][i]);
          }
        }
      }
    }
  }

  /**
   * SOMOutputViewer rejects any input whose length differs from this.
   */
  public int numInputNodes()
  {
    return weights[0].length;
  }

  public int numOutputNodes()
  {
    // The output nodes are conceptually arranged
    // in a rectangular grid, even though they
    // aren't actually stored in memory that way.
    // The count is getGridWidth()*getGridHeight().
    return weights.length;
  }

  public int getGridWidth()
  {
    // The number of nodes along the x-axis.
    return gridWidth;
  }

  public int getGridHeight()
  {
    // The number of nodes along the y-axis.
    return gridHeight;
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
		if (x < 0 || x >= gridWidth || y < 0 || y >= gridHeight)
			return numOutputNodes();
		return y * gridWidth + x;
	}
  
  /** 
   * x-coordinate for a "flattened" output value
   * @param output Output value we wanna print on the grid
   * @return The x value which this item would be in a SOM of dimension WxH. 
   */
  public int getXFor(int output) {
	  // SOMOutputViewer calls this with each index into getAllOutputs, so getXFor and getYFor must
	  // undo getOutputFor.
	  return output % gridWidth;
  }
  
  /** 
   * y-coordinate for a "flattened" output value
   * @param output Output value we wanna print on the grid
   * @return The y value which this item would be in a SOM of dimension WxH. 
   */
  public int getYFor(int output) {
	  return output / gridWidth;
  }
  
  /**
   * Given an input, identify which output
   * (i.e deciding which coordinate <x,y>)
   * of the self organizing map won.
   */
	public int getBestOutput(double[] input) {
		double[] outputs = getAllOutputs(input);
		int best = 0;
		for (int output = 1; output < outputs.length; output++)
			if (outputs[output] < outputs[best])
				best = output;
		return best;
	}


  /**
   * Calculate the outputs for all units
   * of the self organizing map, and return them.
   */
  public double[] getAllOutputs(double[] input) {
		// The result is indexed by output number with one entry per unit, and SOMOutputViewer
		// shades each entry. Each is the Euclidean distance between the input and that unit's
		// weights, so the lowest is the best match.
		double[] outputs = new double[weights.length];
		for (int output = 0; output < weights.length; output++)
			outputs[output] = distance(input, weights[output]);
		return outputs;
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
		return weights[output].clone();
	}

	/**
	 * The Euclidean distance between two vectors of the same length.
	 */
	static double distance(double[] a, double[] b) {
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += (a[i] - b[i]) * (a[i] - b[i]);
		return Math.sqrt(sum);
	}
}
