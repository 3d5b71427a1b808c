package multimeter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Class representing the round wheel.
 */
public class WheelRound extends JPanel {

	/* Path to the wheel image file.*/
	String wheelImagePath = "images/multimeter/wheel.gif";
	
	/* Wheel image.*/
	BufferedImage wheelImage;
	
	/* Wheel label.*/
	JLabel label;
	
	/* Wheel slice number. It changes between 0 and 29.*/
	int lastSlice, currSlice;
	
	/* Wheel center point.*/
	Point wheelCenter;
	
	/* Angle corresponding to the last rotation.*/
	double lastRotation;
	
	/* Drag handler object.*/
	private MouseDrag mouseDrag;
	
	/* Click handler object.*/
	private MouseClick mouseClick;
	
	/* Multimeter object.*/
	private Multimeter mult;
	
	/** Constructor of the WheelRound class.
	 * 
	 * @param _mult The Multimeter object.
	 */
	public WheelRound(Multimeter _mult) {
		mult = _mult;
		currSlice = 0;
	    ClassLoader cl = WheelRound.class.getClassLoader();
	    try {
	        InputStream is = cl.getResourceAsStream(wheelImagePath);
	        wheelImage = convertImage(ImageIO.read(is));
	        is.close();
	    } catch(IOException ioe) {
	    	ioe.printStackTrace();
	    	System.exit(0);
	    }

	    setLayout(null);
	    setOpaque(false);
	    setSize(wheelImage.getWidth(), wheelImage.getHeight());
	    
	    createWheel(this);
	    lastSlice = 15;
	    // Applies the settings of slice 0, the starting position, before any drag.
	    updateMult();
	}
	
	/** Method creating the label holding the wheel image.
	 * 
	 * @param parent The parent JPanel object.
	 */
	private void createWheel(JPanel parent) {
		label = new JLabel(new ImageIcon(wheelImage));
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
	    label.setBounds(0, 0, wheelImage.getWidth(), wheelImage.getHeight());
	    // The centre is in label coordinates, the same frame as the mouse events received by the
	    // label.
	    wheelCenter = new Point(label.getWidth() / 2, label.getHeight() / 2);
	    mouseClick = new MouseClick();
	    mouseDrag = new MouseDrag();
	    label.addMouseMotionListener(mouseDrag);
	    label.addMouseListener(mouseClick);
	    parent.add(label);
	}
	
	/** Convert the wheel image.
	 * 
	 * @param in The input BufferedImage object.
	 * @return The converted BufferedImage object.
	 */
	private BufferedImage convertImage(BufferedImage in) {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
	    GraphicsConfiguration gc = gd.getDefaultConfiguration();
	    BufferedImage out = gc.createCompatibleImage(in.getWidth(), in.getHeight(), Transparency.TRANSLUCENT);
	    Graphics2D g2 = out.createGraphics();
	    g2.drawImage(in, 0, 0, null);
	    g2.dispose();
	    return out;
	}
	
	/** Rotate the image
	 * @param theta The rotation angle. 
	 * @return The rotated BufferedImage object.
	 */
	private BufferedImage rotateImage(double theta) {
	    double cos = Math.cos(theta);
	    double sin = Math.sin(theta);
	    int w = wheelImage.getWidth();
	    int h = wheelImage.getHeight();
	    // Bounding box of the turned image. For a 100x100 image at 45 degrees, both sides come to
	    // about 141.
	    int width = (int) (Math.abs(w * cos) + Math.abs(h * sin));
	    int height = (int) (Math.abs(w * sin) + Math.abs(h * cos));
	    BufferedImage bi = new BufferedImage(width, height, wheelImage.getType());
	    Graphics2D g2 = bi.createGraphics();
	    g2.setPaint(new Color(0, 0, 0, 0));
	    g2.fillRect(0, 0, width, height);
	    // The transforms apply last-specified first. The translate centres the source in the
	    // larger canvas, then the turn is made about the canvas centre.
	    AffineTransform at = AffineTransform.getRotateInstance(theta, width / 2, height / 2);
	    double x = (width - w) / 2;
	    double y = (height - h) / 2;
	    at.translate(x, y);
	    g2.drawRenderedImage(wheelImage, at);
	    g2.dispose();
	    return bi;
	  }
	
	/** Class used to handle press events.
	 */
	class MouseClick extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			Point point = e.getPoint();
			// The press sets the starting slice, so the first drag step is measured from where the
			// press landed.
			lastSlice = getSlice(point);
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}
	
	/** Class used to handle drag events.
	 */
	class MouseDrag extends MouseMotionAdapter {
		@Override
		public void mouseDragged(MouseEvent e) {
			Point point = e.getPoint();
			int slice = getSlice(point);

			int sliceChange = compare(lastSlice, slice);			
			// Moves within the same slice change nothing and skip the redraw.
			if (sliceChange == 0)
				return;

		  	lastSlice = slice;
		  	validate();
			// 30 slices of 12 degrees make a full turn. Slice numbers grow counterclockwise, while
			// a positive angle turns the image clockwise on screen. So a +1 step, which means the
			// pointer slice went down, turns the wheel with the pointer.
			double theta = lastRotation + Math.toRadians(12 * sliceChange);

			currSlice = currSlice + sliceChange;
			// Keeps currSlice in 0..29, the range updateMult covers.
			if (currSlice >= 30)
				currSlice -= 30;
			else if (currSlice < 0)
				currSlice += 30;
			BufferedImage rotated = rotateImage(theta);
		  	label.setIcon(new ImageIcon(rotated));
		  	lastRotation = theta;
		  	updateMult();
		}
	}

	/** Updates the parameters of the Multimeter.
	 */
	private void updateMult() {
		// Each slice 0..29 has one entry. A value outside that range would leave the multimeter
		// unchanged.
		switch (currSlice)
		{
		case 0: mult.updateWheelParams(200, 0, 2, -1); break;
		case 1: mult.updateWheelParams(1000, 0, 2, -1); break;
		case 2: mult.updateWheelParams(700, 0, 2, 1); break;
		case 3: mult.updateWheelParams(200, 0, 2, 1); break;
		case 4: mult.updateWheelParams(20, 0, 2, 1); break;
		case 5: mult.updateWheelParams(2, 0, 2, 1); break;
		case 6: mult.updateWheelParams(200, -3, 2, 1); break;
		case 7: mult.updateWheelParams(200, -6, 3, 1); break;
		case 8: mult.updateWheelParams(2, -3, 3, 1); break;
		case 9: mult.updateWheelParams(20, -3, 3, 1); break;
		case 10: mult.updateWheelParams(200, -3, 3, 1); break;
		case 11: mult.updateWheelParams(2, 0, 3, 1); break;
		case 12: mult.updateWheelParams(10, 0, 3, 1); break;
		case 13: mult.updateWheelParams(10, 0, 3, -1); break;
		case 14: mult.updateWheelParams(2, 0, 3, -1); break;
		case 15: mult.updateWheelParams(200, -3, 3, -1); break;
		case 16: mult.updateWheelParams(20, -3, 3, -1); break;
		case 17: mult.updateWheelParams(2, -3, 3, -1); break;
		case 18: mult.updateWheelParams(200, -6, 3, -1); break;
		case 19: mult.updateWheelParams(20, -6, 3, -1); break;
		case 20: mult.updateWheelParams(200, 0, 1, 1); break;
		case 21: mult.updateWheelParams(2, 3, 1, 1); break;
		case 22: mult.updateWheelParams(20, 3, 1, 1); break;
		case 23: mult.updateWheelParams(200, 3, 1, 1); break;
		case 24: mult.updateWheelParams(2, 6, 1, 1); break;
		case 25: mult.updateWheelParams(20, 6, 1, 1); break;
		case 26: mult.updateWheelParams(200, 6, 1, 1); break;
		case 27: mult.updateWheelParams(200, -3, 2, -1); break;
		case 28: mult.updateWheelParams(2, 0, 2, -1); break;
		case 29: mult.updateWheelParams(20, 0, 2, -1); break;
		}
	}
	
	/** Return the comparison between two slices.
	 * 
	 * @param sliceA First slice.
	 * @param sliceB Second slice.
	 * @return an integer indicating the directionof the movement.
	 */
	private static int compare(int sliceA, int sliceB) {
		// Returns +1 when the slice went down and -1 when it went up. A move from 0 to 29 counts
		// as a step down across the wrap. Any larger jump still counts as a single step.
		if (sliceA == sliceB)
			return 0;

		if (sliceA < sliceB) {
			if (sliceA == 0 && sliceB == 29)
				return 1;
			else
				return -1;
		} else if (sliceA > sliceB) {
			if (sliceA == 29 && sliceB == 0)
				return -1;
			else
				return 1;
		}

		return 0;
	}
	
	/** Calculates the point relative to the center of the wheel from the given point.
	 * 
	 * @param p A point object represented as a frame corrdinates.
	 * @return The Point object calculated with respect to the circle center frame.
	 */
	private Point getPointRelativeToCenter(Point p) {
		// Y is flipped so it grows upward, as atan2 expects.
		Point rv = new Point((wheelCenter.x - p.x) * -1, wheelCenter.y - p.y);
		return rv;
	}
	
	/** Locate the mouse between two slices
	 * 
	 * @param point Mouse coordinates.
	 * @return The corresponding slice of the circle.
	 */
	private int getSlice(Point point) {
		Point p = getPointRelativeToCenter(point);
		int slices = 30;
		double alpha = Math.atan2(p.y, p.x);
		// For integer coordinates atan2 gives (-pi, pi], and the shift makes that (0, 2pi]. A
		// point straight to the right gives pi, which is slice 15. A point straight to the left
		// gives 2pi, which would be slice 30 and maps to 0.
		alpha += Math.PI;

		int slice = (int) Math.floor(alpha * slices / (2.0 * Math.PI));
		if (slice == slices)
			return 0;
		else
			return slice;
	}
}
