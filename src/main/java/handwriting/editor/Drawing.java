/*
 * Holds a black-and-white grid of cells indexed by column w, then row h. A grid can be built empty
 * from a size, from the pipe-separated text that toString writes, or from a flat array of numbers.
 * It offers bounds-checked writes, clearing and dilation.
 */
package handwriting.editor;

public class Drawing
{
	/**
	 * The outer index is the column w (width) and the inner index is the row h; getHeight reads
	 * the first column, so height is only defined when width is at least one.
	 */
	private boolean[][] image;

	private void init(int width, int height)
	{
		image = new boolean[width][height];
	}

	public Drawing(int width, int height)
	{
		init(width, height);
	}

	public Drawing(String text)
	{
		// Example: "2|3|X..|.X." gives width 2 and height 3, with (0,0) and (1,1) set. Any
		// character other than 'X' leaves a cell clear, set drops characters or columns beyond the
		// stated size, and short or missing columns stay clear.
		String[] elems = text.split("\\|");
		init(Integer.parseInt(elems[0]), Integer.parseInt(elems[1]));
		int i = 2;
		int w = 0;
		while (i < elems.length)
		{
			String elem = elems[i];
			for (int h = 0; h < elem.length(); h++)
				set(w, h, elem.charAt(h) == 'X');
			i++;
			w++;
		}
	}

	public Drawing(double[] elements, int width, int height)
	{
		if (elements.length != width * height)
			throw new IllegalArgumentException(
				"elements.length: " + elements.length +
				" (" + width + "," + height + ")");
		init(width, height);
		int i = 0;
		// Elements are read column by column, so index i = w*height + h; a value above 0.5 sets
		// the cell, while exactly 0.5 leaves it clear.
		for (int w = 0; w < width; w++)
			for (int h = 0; h < height; h++)
				set(w, h, elements[i++] > 0.5d);
	}

	public int getWidth() { return image.length; }

	public int getHeight() { return image[0].length; }

	public boolean inBounds(int w, int h)
	{
		return w >= 0 && w < getWidth() && h >= 0 && h < getHeight();
	}

	/**
	 * Writes outside the grid are ignored, which lets dilation and text parsing run past the edges
	 * without their own checks.
	 */
	public void set(int w, int h, boolean v)
	{
		if (inBounds(w, h))
			image[w][h] = v;
	}

	/**
	 * Unlike set, there is no bounds check here, so out-of-range indices throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean isSet(int w, int h)
	{
		return image[w][h];
	}

	public void clear()
	{
		for (int w = 0; w < getWidth(); w++)
			for (int h = 0; h < getHeight(); h++)
				set(w, h, false);
	}

	/**
	 * A new drawing of the same size in which each set cell and its eight neighbours are set; this
	 * one stays unchanged.
	 */
	public Drawing makeDilated()
	{
		Drawing dilated = new Drawing(getWidth(), getHeight());
		for (int w = 0; w < getWidth(); w++)
			for (int h = 0; h < getHeight(); h++)
				if (isSet(w, h))
					for (int dw = -1; dw <= 1; dw++)
						for (int dh = -1; dh <= 1; dh++)
							dilated.set(w + dw, h + dh, true);
		return dilated;
	}

	/**
	 * The "width|height|col0|col1|..." text that Drawing(String) reads, with '.' for a clear cell.
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder(getWidth() + "|" + getHeight());
		for (int w = 0; w < getWidth(); w++)
		{
			text.append('|');
			for (int h = 0; h < getHeight(); h++)
				text.append(isSet(w, h) ? 'X' : '.');
		}
		return text.toString();
	}
}
