package components;

import java.awt.event.ActionListener;
import java.text.DecimalFormat;

/**
 * Current source whose value is drawn once; its buttons choose microampere, mA or A, and AC or
 * DC.
 */
public class CurrentSource extends PowerSource
{
    public CurrentSource(ActionListener al)
    {
        super(al, "images/components/current.png", new int[] {-6, -3, 0});
    }

    /**
     * Micro is the micro sign, which the PDF's Helvetica has, not the Greek mu.
     */
    public static String getUnitInString(int unit)
    {
        switch (unit)
        {
            case -6: return "\u00B5A";
            case -3: return "mA";
            default: return "A";
        }
    }

    public String getValueInString()
    {
        return new DecimalFormat("0.0##").format(getValue()) + " " + getUnitInString(getUnit());
    }
}
