package components;

import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import utils.GenerateNumbers;
import utils.MyBackground;

/**
 * Resistor whose value is drawn once; its unit buttons choose ohm, kilo-ohm or mega-ohm.
 */
public class Resistor extends MyBackground
{
    private double value;
    private UnitButton[] unitButtons;

    public Resistor(ActionListener al)
    {
        super("images/components/resistor.png");
        value = new GenerateNumbers().getNextDouble(0.01, 19.9);
        unitButtons = UnitButton.addGroup(this, new int[] {0, 3, 6}, al);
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
     * The prefix alone: the PDF's Helvetica has no omega, so PDFGenerator adds the ohm sign.
     */
    public static String getUnitInString(int unit)
    {
        switch (unit)
        {
            case 3: return "k";
            case 6: return "M";
            default: return "";
        }
    }

    public String getValueInString()
    {
        return new DecimalFormat("0.0##").format(value) + " " + getUnitInString(getUnit());
    }
}
