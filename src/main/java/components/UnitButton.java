package components;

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

/**
 * Image button to allow switching units.
 */
public class UnitButton extends JToggleButton
{
    // Button unit
    private int unit;

    /**
     * Instantiation, initializing button values and icons.
     * 
     * @param icon              button icon path.
     * @param selectedIcon      icon for when button is selected.
     * @param al                action listener for each button.
     * @param actionCommand     action to be identified by AL.
     * @param unit              button unit.
     */
    public UnitButton(String icon, String selectedIcon, ActionListener al, String actionCommand, int unit)
    {
        // The unit is fixed here and only getUnit exposes it.
        this.unit = unit;
        ClassLoader cl = UnitButton.class.getClassLoader();

        setContentAreaFilled(false);
        setBorder(null);
        setFocusable(false);
        setBorderPainted(false);

        try 
        {
            // getResourceAsStream returns null for a missing path, and ImageIO.read then throws
            // IllegalArgumentException, which the IOException handler below does not catch.
            InputStream is = cl.getResourceAsStream(icon);
            BufferedImage image = convertImage(ImageIO.read(is));

            is = cl.getResourceAsStream(selectedIcon);
            BufferedImage selectedImage = convertImage(ImageIO.read(is));

            setIcon(new ImageIcon(image));
            setSelectedIcon(new ImageIcon(selectedImage));

            // Bounds come from the unselected image alone.
            setSize(image.getWidth(), image.getHeight());
        }
        catch(IOException ioe) 
        { 
            ioe.printStackTrace();
            // Any read failure ends the program with status 0.
            System.exit(0); 
        }

        setActionCommand(actionCommand);
        addActionListener(al);

        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Copies into a translucent image matching the default screen, so alpha survives and painting
     * avoids per-draw pixel conversion.
     */
    private BufferedImage convertImage(BufferedImage in) 
    {
        GraphicsEnvironment ge =
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        GraphicsConfiguration gc = gd.getDefaultConfiguration();
        BufferedImage out = gc.createCompatibleImage(in.getWidth(), in.getHeight(), Transparency.TRANSLUCENT);
         
        Graphics2D g2 = out.createGraphics();
        g2.drawImage(in, 0, 0, null);
        g2.dispose();
        
        return out;
    }

    public int getUnit()
    {
        return unit;
    }

}
