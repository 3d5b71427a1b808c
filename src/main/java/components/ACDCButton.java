/*
 * A borderless, unfocusable toggle button that shows the AC image when unselected and the DC image
 * when selected, sized to the AC image. The constructor loads both images from the class path and
 * passes each through convertImage before making the icons. It then wires the caller's listener
 * and action command. An IOException while reading either image prints the stack trace and ends
 * the program.
 */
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

public class ACDCButton extends JToggleButton
{
    private static final String acPath = "images/mode_AC.gif";
    private static final String dcPath = "images/mode_DC.gif";

    public ACDCButton(ActionListener al, String actionCommand)
    {
        ClassLoader cl = ACDCButton.class.getClassLoader();

        setContentAreaFilled(false);
        setBorder(null);
        setFocusable(false);
        setBorderPainted(false);

        try 
        {
            InputStream is = cl.getResourceAsStream(acPath);
            BufferedImage image = convertImage(ImageIO.read(is));
            is.close();

            is = cl.getResourceAsStream(dcPath);
            BufferedImage selectedImage = convertImage(ImageIO.read(is));
            is.close();

            ImageIcon ac = new ImageIcon(image);
            ImageIcon dc = new ImageIcon(selectedImage);

            setIcon(ac);
            setSelectedIcon(dc);
            // The pressed icon is also AC, so the button shows AC while held down and shows DC
            // only once it is selected.
            setPressedIcon(ac);

            // The size is taken from the AC image alone, so both images are expected to share its
            // dimensions.
            setSize(image.getWidth(), image.getHeight());
        }
        catch(IOException ioe) 
        { 
            ioe.printStackTrace();
            System.exit(0); 
        }

        setActionCommand(actionCommand);
        addActionListener(al);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Copies the decoded image onto a new translucent image of the same size made by the default
     * screen configuration, which keeps the alpha channel.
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

}
