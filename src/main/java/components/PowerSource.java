package components;

import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import utils.GenerateNumbers;
import utils.MyBackground;

/**
 * Voltage source whose value is drawn once; its buttons choose mV or V, and AC or DC.
 */
public class PowerSource extends MyBackground
{
    private double value;
    private UnitButton[] unitButtons;
    private ACDCButton modeButton;

    public PowerSource(ActionListener al)
    {
        this(al, "images/components/voltage.png", new int[] {-3, 0});
    }

    /**
     * CurrentSource is built the same way, with its own image and units.
     */
    protected PowerSource(ActionListener al, String imagePath, int[] units)
    {
        super(imagePath);
        value = new GenerateNumbers().getNextDouble(0.01, 19.9);
        unitButtons = UnitButton.addGroup(this, units, al);
        modeButton = new ACDCButton(al, "mode");
        modeButton.setLocation(5, 80);
        add(modeButton);
    }

    public double getValue()
    {
        return value;
    }

    public int getUnit()
    {
        return UnitButton.getSelectedUnit(unitButtons);
    }

    /**
     * AC (not selected) gives 1, DC -1.
     */
    public int getMode()
    {
        return modeButton.isSelected() ? -1 : 1;
    }

    public String getModeInString()
    {
        return modeButton.isSelected() ? "DC" : "AC";
    }

    public static String getUnitInString(int unit)
    {
        return unit == -3 ? "mV" : "V";
    }

    public String getValueInString()
    {
        return new DecimalFormat("0.0##").format(value) + " " + getUnitInString(getUnit());
    }
}
