package common;

import javax.swing.JComponent;

public class TerminalButton extends JComponent {
	// better to assume that all terminal buttons are square in shape, so the size will be the same.
	private static final int size = 28;
	private int id;
	private boolean isOccupied;

	public TerminalButton(int x, int y, int _id) {
		id = _id;
		setOpaque(false); 
		setBorder(null); 
		// Fixed 28x28 box from the given top-left corner; the hit tests in Wires widen it by their
		// tolerance.
		setBounds(x, y, size, size); 
	} 
	
	public int getId() {
		return id;
	}
	
	public boolean isOccupied() {
		return isOccupied;
	}
	
	public void setOccupied(boolean isOccupied) {
		this.isOccupied = isOccupied;
	}

}
