/*
 * Checks SelfOrgMap directly. After training, each input's best unit has weights close to that
 * input, and a one-row map orders its weights along the grid. The outputs are Euclidean distances,
 * the best unit has the smallest, and output numbers convert to grid positions and back.
 */
package handwriting.kohonen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SelfOrgMapTest {
	@Test
	public void trainingMakesEachInputsBestUnitInvertCloseToIt() {
		List<double[]> inputs = Arrays.asList(
			new double[] {1, 1, 0, 0, 0, 0},
			new double[] {0, 0, 1, 1, 0, 0},
			new double[] {0, 0, 0, 0, 1, 1},
			new double[] {1, 0, 1, 0, 1, 0});
		SelfOrgMap som = new SelfOrgMap(6, 3, 3);
		som.train(inputs, 200);
		// With 9 units for 4 inputs, each input can claim its own unit; every weight must lie
		// within 0.05 of the input.
		for(double[] input : inputs)
			assertArrayEquals(input, som.invert(som.getBestOutput(input)), 0.05);
	}

	@Test
	public void neighbouringUnitsEndUpOrderedAlongTheGrid() {
		List<double[]> inputs = Arrays.asList(
			new double[] {0}, new double[] {0.25}, new double[] {0.5},
			new double[] {0.75}, new double[] {1});
		SelfOrgMap som = new SelfOrgMap(1, 5, 1);
		som.train(inputs, 200);
		double[] w = new double[5];
		for(int x=0; x<5; x++)
			w[x] = som.invert(x, 0)[0];
		// Training may order the row either way, so the direction comes from the two ends and
		// every step must go the same way.
		double direction = Math.signum(w[4] - w[0]);
		for(int x=1; x<5; x++)
			assertTrue(direction * (w[x] - w[x-1]) > 0);
	}

	@Test
	public void bestOutputIsTheLowestOfTheDistancesToEachUnit() {
		SelfOrgMap som = new SelfOrgMap(3, 4, 2);
		double[] input = {0.2, 0.9, 0.4};
		double[] outputs = som.getAllOutputs(input);
		assertEquals(som.numOutputNodes(), outputs.length);
		for(int output=0; output<outputs.length; output++) {
			double[] w = som.invert(output);
			// Untrained weights are enough here, since only the distance formula is checked.
			assertEquals(Math.sqrt(Math.pow(w[0]-0.2, 2) + Math.pow(w[1]-0.9, 2) + Math.pow(w[2]-0.4, 2)),
				outputs[output], 1e-9);
			assertTrue(outputs[som.getBestOutput(input)] <= outputs[output]);
		}
	}

	@Test
	public void outputNumbersComeBackAsGridPositionsAndOffGridPositionsHaveNone() {
		SelfOrgMap som = new SelfOrgMap(2, 4, 3);
		assertEquals(12, som.numOutputNodes());
		for(int x=0; x<4; x++)
			for(int y=0; y<3; y++) {
				int output = som.getOutputFor(x, y);
				assertEquals(x, som.getXFor(output));
				assertEquals(y, som.getYFor(output));
			}
		// Positions off the 4x3 grid give numbers past the last unit, 11.
		assertTrue(som.getOutputFor(4, 0) >= 12);
		assertTrue(som.getOutputFor(0, 3) >= 12);
	}
}
