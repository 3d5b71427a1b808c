/*
 * A toggle button that shows one image when not selected and another when selected, both loaded
 * from classpath resources in the constructor. Each image is redrawn into a translucent image that
 * matches the default screen. Clicks go to the given listener with the action command "onoff".
 */
package multimeter;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import utils.MyBackground;

/** Class representing the possibly pressed On/Off button.
 */
public class OnOffButton extends JToggleButton {
	
	String onImagePath = "images/multimeter/onoff_on.gif";
	String offImagePath = "images/multimeter/onoff_off.gif";
	
	/** Constructor of the OnOffButton class.
	 * 
	 * @param parent The ActionListener to notify about the clicks.
	 */
	public OnOffButton(ActionListener parent) {
	    // The paths resolve through MyBackground's class loader, so they are taken from the
	    // classpath root, not from this package.
	    ClassLoader cl = MyBackground.class.getClassLoader();
		setContentAreaFilled(false);
	    setBorder(null);
	    setFocusable(false);
	    setBorderPainted(false);
	    
	    try {
	    	InputStream is = cl.getResourceAsStream(onImagePath);
	        BufferedImage onImage = convertImage(ImageIO.read(is));
	        is.close();

	        is = cl.getResourceAsStream(offImagePath);
	        BufferedImage offImage = convertImage(ImageIO.read(is));
	        is.close();

	        ImageIcon offIcon = new ImageIcon(offImage);
	        setIcon(offIcon);
	        // The pressed and disabled icons reuse the off image, so only an enabled, selected
	        // button shows the on image.
	        setPressedIcon(offIcon);
	        setSelectedIcon(new ImageIcon(onImage));
	        setDisabledIcon(offIcon);
	        setDisabledSelectedIcon(offIcon);
	        // The button's size comes from the off image alone.
	        setSize(offImage.getWidth(), offImage.getHeight());

	    } catch(IOException ioe) {
	    	ioe.printStackTrace();
	    	// A failed read ends the program with exit status 0.
	    	System.exit(0);
	    }
            
        setActionCommand("onoff");
        addActionListener(parent);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
	
	private BufferedImage convertImage(BufferedImage in) {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
	    GraphicsConfiguration gc = gd.getDefaultConfiguration();
	    // The TRANSLUCENT type keeps the source alpha.
	    BufferedImage out = gc.createCompatibleImage(in.getWidth(), in.getHeight(), Transparency.TRANSLUCENT);
	    Graphics2D g2 = out.createGraphics();
	    g2.drawImage(in, 0, 0, null);
	    g2.dispose();
	    return out;
	}
}
