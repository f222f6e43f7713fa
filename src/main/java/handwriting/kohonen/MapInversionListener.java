package handwriting.kohonen;

/**
 * A class that wants to know what the input
 * that most excites a particular unit. In general,
 * convert a pre-image of a function into an image.
 */
public interface MapInversionListener {
	/**
	 * Receives the input vector that the selected unit responds to most strongly.
	 */
	void inversion(double[] result);
}
