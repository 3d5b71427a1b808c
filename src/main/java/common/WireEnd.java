/*
 * A draggable wire end that snaps to free terminals. It loads a red and a black image and paints
 * the one that matches its colour. Pressing the mouse hides that colour's curve in the shared
 * Wires panel, and dragging moves the component by the mouse's movement. Releasing either attaches
 * it to a free terminal near its corner or sends it back to its last good position, then shows the
 * curve again.
 */
package common;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import utils.MyBackground;

public class WireEnd extends JComponent { 

	private MouseDrag mouseDrag;
	private MouseClick mouseClick; 

	private Point screenPosition; 
	private Point lastDragPosition; 
	/**
	 * Where a failed drop sends the wire end back; only the constructor and attachToTerminal set
	 * it.
	 */
	private Point lastGoodPosition; 

	private TerminalButton currBtn;
	private static String blackImagePath = "images/wire_black.png";
	private static String redImagePath = "images/wire_red.png";
	BufferedImage blackImage;
	BufferedImage redImage;

	Wires wires;

	private int id;
	private boolean isBlack;

	public WireEnd(int _id, Point location, boolean _isBlack, Wires _wires) { 
		id = _id;
		isBlack = _isBlack;
		wires = _wires;

		// Both images come from the classpath; if reading either one throws IOException, the stack
		// trace is printed and the program exits.
		ClassLoader cl = MyBackground.class.getClassLoader(); 
		try { 
			InputStream isBg = cl.getResourceAsStream(blackImagePath); 
			blackImage = convertImage(ImageIO.read(isBg));
			isBg.close();
			isBg = cl.getResourceAsStream(redImagePath); 
			redImage = convertImage(ImageIO.read(isBg)); 
			isBg.close();
		} catch(IOException ioe) { 
			ioe.printStackTrace(); 
			System.exit(0); 
		} 

		screenPosition = new Point(0, 0);
		lastDragPosition = new Point(0, 0);
		Point loc = new Point(location);
		// Uses the same (-1, -1) offset as attachToTerminal, so a wire end sits in the same place
		// relative to its start point as to a terminal.
		loc.translate(-1, -1);
		setLocation(loc);
		lastGoodPosition = loc;
		setSize(56, 100);
		setOpaque(false); 
		setCursor(new Cursor(Cursor.HAND_CURSOR));

		mouseClick = new MouseClick();
		mouseDrag = new MouseDrag();
		addMouseMotionListener(mouseDrag); 
		addMouseListener(mouseClick);
	} 

	public boolean isBlack() {
		return isBlack;
	}
	
	/**
	 * Copies the image into one compatible with the default screen, keeping translucency, so
	 * paintComponent draws it without converting it each time.
	 */
	private BufferedImage convertImage(BufferedImage in) {
		// Obtain the Graphics Device and then the Configuration
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getDefaultConfiguration();
		// Create buffered image using compatible bit mask
		BufferedImage out = gc.createCompatibleImage(in.getWidth(), in.getHeight(), BufferedImage.TRANSLUCENT);  
        Graphics2D g2 = out.createGraphics();
        g2.drawImage(in, 0, 0, null);
        g2.dispose();
        return out;
	}

	private void attachToTerminal(TerminalButton newBtn) {
        Point loc = newBtn.getLocation();
        loc.translate(-1, -1);
        lastGoodPosition = loc;
        setLocation(lastGoodPosition);
        
    	// The old terminal is freed before the new one is taken, so terminals this end leaves
    	// become free for drops again.
    	if (currBtn != null) {
    		currBtn.setOccupied(false);
    	}
    	
    	currBtn = newBtn;
    	currBtn.setOccupied(true);
    	// Wires records the terminal id, moves the curve's start point and repaints.
    	wires.updateWireLocation(id, newBtn);
	}

	class MouseClick extends MouseAdapter { 
		public void mousePressed(MouseEvent e) { 
			Point point = e.getPoint(); 
			// start dragging from where the wire end currently is
			screenPosition = getLocation();
			// The press point in parent coordinates, from which the first drag delta is measured.
			lastDragPosition.x = screenPosition.x + point.x; 
			lastDragPosition.y = screenPosition.y + point.y; 
			wires.setDraw(isBlack, false);
		} 
		public void mouseReleased(MouseEvent e) {
			// The lookup uses the component's top-left corner, not the cursor position.
			TerminalButton terminal = wires.getTerminal(getLocation());
			if (terminal != null && !terminal.isOccupied()) {
				attachToTerminal(terminal);
			}
			else {
				setLocation(lastGoodPosition);
			}
			wires.setDraw(isBlack, true);
		} 
	} 

	class MouseDrag extends MouseMotionAdapter { 
		public void mouseDragged(MouseEvent e) { 
			Point point = e.getPoint(); 
			getBounds(); 

			// For example, pressing at location (100,50) with point (10,20) gives lastDragPosition
			// (110,70); a drag point of (15,20) gives newX 115, so xChange is 5 and the end moves
			// to (105,50).
			int newX = screenPosition.x + point.x; 
			int newY = screenPosition.y + point.y; 

			int xChange = newX - lastDragPosition.x; 
			int yChange = newY - lastDragPosition.y; 

			screenPosition.x += xChange;
			screenPosition.y += yChange; 
			lastDragPosition = new Point(newX, newY); 
			validate();  
			setLocation(screenPosition); 
		} 
	} 

	public void paintComponent(Graphics g) { 
		Graphics2D g2 = (Graphics2D) g; 

		// red image by default, black image for black wire ends
		BufferedImage img = redImage;
		if (isBlack) {
			img = blackImage;
		}
		
		if(img != null) { 
			g2.drawImage(img, 0, 0, this); 
		} 
	} 
}
