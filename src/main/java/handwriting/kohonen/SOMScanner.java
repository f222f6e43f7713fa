package handwriting.kohonen;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Hover over a cell of the panel to see the 
 * weights associated with the SOM unit in 
 * the grid map cell that underlies the MouseEvent.
 */
public class SOMScanner extends MouseMotionAdapter {
	private SOMViewer view;

	public SOMScanner(SOMViewer view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		// Fires on every mouse move with no button pressed, so the selection follows the pointer.
		view.select(event.getX(), event.getY());
	}
}
