package components;

import java.awt.Container;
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
import javax.swing.ButtonGroup;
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
            is.close();

            is = cl.getResourceAsStream(selectedIcon);
            BufferedImage selectedImage = convertImage(ImageIO.read(is));
            is.close();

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

    /**
     * Adds a row of buttons, one a unit, to a component's panel, clear of the wire ends dropped on
     * its terminals and on those of the row above, in one ButtonGroup; the first starts selected.
     */
    public static UnitButton[] addGroup(Container panel, int[] units, ActionListener al)
    {
        ButtonGroup group = new ButtonGroup();
        UnitButton[] buttons = new UnitButton[units.length];
        for (int i = 0; i < units.length; i++)
        {
            buttons[i] = new UnitButton("images/components/unit.gif",
                    "images/components/unit_selected.gif", al, "unit", units[i]);
            buttons[i].setLocation(5 + 45 * i, 50);
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
        buttons[0].setSelected(true);
        return buttons;
    }

    /**
     * The unit of the selected button; the group always keeps one selected.
     */
    public static int getSelectedUnit(UnitButton[] buttons)
    {
        int i = 0;
        while (!buttons[i].isSelected())
        {
            i++;
        }
        return buttons[i].getUnit();
    }

}
