/*
 * Builds the screen where the student enters a resistor, a power source and a current source, each
 * as a value, a unit and a scale, with an AC/DC choice for both sources. The constructor lays out
 * the three rows and adds the done link that reports to the given listener. Each value and scale
 * field is checked for number syntax when it loses focus. Callers use valuesComplete before
 * reading numbers through the value and unit getters, and display text through the info getters.
 */
package exercice.values;

import components.CurrentSource;
import components.PowerSource;
import components.Resistor;

import exercice.ExerciceScreen;

import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import languages.Portugues;
import languages.UILanguage;

import utils.MyBackground;

public class ScreenValues extends MyBackground implements ExerciceScreen {

    public static final int SCREEN_ID = 1;

    private JTextField resistorValue;
    private JComboBox resistorUnit;
    private JTextField resistorScale;

    private JTextField psValue;
    private JComboBox psUnit;
    private JTextField psScale;
    private ButtonGroup psMode;

    private JTextField csValue;
    private JComboBox csUnit;
    private JTextField csScale;
    private ButtonGroup csMode;

    public ScreenValues(UILanguage language, ActionListener alist) {

        String bgPath = "";

        // With no language given, Portuguese is used. Ids other than ID_EN and ID_PT leave bgPath
        // empty.
        if (language == null) {
            language = new Portugues();
        }

        if (language.getId() == UILanguage.ID_PT) {
            bgPath = "images/exercice/valuesScreen/bg_PT.jpg";
        } else if (language.getId() == UILanguage.ID_EN) {
            bgPath = "images/exercice/valuesScreen/bg_EN.jpg";
        }

        setImage(bgPath);

        // inicio escrito
        int x = 139;
        int y = 139;
        // deslocamento das linhas
        int yShift = 40;

        initResistorComponents(x, y);
        initPSComponents(x, y + yShift);
        initCSComponents(x, y + yShift * 2);

        initNavButtons(language, alist);
    }

    private JTextField createValueField() {
        JTextField tf = new JTextField();
        tf.setColumns(4);
        tf.setFont(new java.awt.Font("Arial", 0, 12));
        tf.setSize(77, 19);
        tf.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        return tf;
    }

    /**
     * Sized to its minimum size, so each box is as wide as its longest unit label.
     */
    private JComboBox createUnitBox(Object[] units) {
        JComboBox box = new JComboBox(units);
        box.setFont(new java.awt.Font("Arial", 0, 12));
        box.setSize(box.getMinimumSize());
        return box;
    }

    private JTextField createScaleField() {
        JTextField tf = new JTextField();
        tf.setColumns(4);
        tf.setFont(new java.awt.Font("Arial", 0, 12));
        tf.setSize(60, 19);
        tf.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        return tf;
    }

    /**
     * Within each row the value field sits at x, the unit box at x + 106 one pixel higher, and the
     * scale field at x + 214. For the resistor row that gives x 139, 245 and 353.
     */
    private void initResistorComponents(int x, int y) {

        resistorValue = createValueField();
        resistorValue.setLocation(x, y);
        resistorValue.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(resistorValue);

            }
        });
        this.add(resistorValue);

        // The order of these labels fixes the indexes that getResistorUnit turns into exponents.
        String[] units = {"   \u03A9", "  k\u03A9", "  M\u03A9"}; //Omega,kOmega,MOmega
        resistorUnit = createUnitBox(units);
        resistorUnit.setLocation(x + 106, y - 1);
        this.add(resistorUnit);

        resistorScale = createScaleField();
        resistorScale.setLocation(x + 214, y);
        resistorScale.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(resistorScale);
            }
        });
        this.add(resistorScale);
    }

    /**
     * Adds AC at (x, y) and DC 41 pixels to its right, each with its label as action command. AC
     * starts selected, so the group has a selection from the start for getPSMode and getCSMode.
     */
    private ButtonGroup createModeSelection(int x, int y) {
        ButtonGroup grp = new ButtonGroup();

        JRadioButton btn1 = new JRadioButton("AC");
        btn1.setFont(new java.awt.Font("Arial", 0, 11));
        btn1.setBackground(new java.awt.Color(153, 153, 153));
        btn1.setSize(btn1.getMinimumSize());
        btn1.setLocation(x, y);
        btn1.setActionCommand(btn1.getText());
        this.add(btn1);
        grp.add(btn1);
        btn1.setSelected(true);

        JRadioButton btn2 = new JRadioButton("DC");
        btn2.setFont(new java.awt.Font("Arial", 0, 11));
        btn2.setBackground(new java.awt.Color(153, 153, 153));
        btn2.setSize(btn2.getMinimumSize());
        btn2.setLocation(x + 41, y);
        btn2.setActionCommand(btn2.getText());
        this.add(btn2);
        grp.add(btn2);

        return grp;
    }

    private void initPSComponents(int x, int y) {

        psValue = createValueField();
        psValue.setLocation(x, y);
        psValue.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(psValue);
            }
        });
        this.add(psValue);

        String[] units = {"  mV", "   V"};
        psUnit = createUnitBox(units);
        psUnit.setLocation(x + 106, y - 1);
        this.add(psUnit);

        psScale = createScaleField();
        psScale.setLocation(x + 214, y);
        psScale.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(psScale);
            }
        });
        this.add(psScale);

        // The mode buttons go at x + 312, right of the scale field; the resistor row has none.
        psMode = createModeSelection(x + 312, y);
    }

    private void initCSComponents(int x, int y) {

        csValue = createValueField();
        csValue.setLocation(x, y);
        csValue.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(csValue);
            }
        });
        this.add(csValue);

        String[] units = {"  \u03BCA", "  mA", "  A"};
        csUnit = createUnitBox(units);
        csUnit.setLocation(x + 106, y - 1);
        this.add(csUnit);

        csScale = createScaleField();
        csScale.setLocation(x + 214, y);
        csScale.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                validation(csScale);
            }
        });
        this.add(csScale);

        csMode = createModeSelection(x + 312, y);

    }

    @Override
    public int getId() {
        return SCREEN_ID;
    }

    /**
     * @return the resistor's value <br> Ex: 11 <br> Ex: 11.234 <br> Ex: 1e-5
     */
    public double getResistorValue() throws NumberFormatException {
        // Double.parseDouble throws NumberFormatException on empty or malformed text, and
        // valuesComplete relies on that to spot a missing value.
        return Double.parseDouble(resistorValue.getText());
    }

    /**
     * Returns the selected unit as a power of ten: Ω gives 0, kΩ 3 and MΩ 6. getSelectedIndex is
     * -1 when nothing is selected, which falls to the default of -1.
     */
    public int getResistorUnit() {
        switch (resistorUnit.getSelectedIndex()) {
            case 0: // ohm
                return 0;
            case 1: // Kohm
                return 3;
            case 2: // Mohm
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Joins the value text to the unit name that Resistor.getUnitInString gives for the exponent,
     * and adds the scale text as typed.
     */
    public String[] getResistorInfo() {
        String[] info = new String[2];

        int unit = getResistorUnit();
        String compUnitS = Resistor.getUnitInString(unit);

        info[0] = resistorValue.getText() + " " + compUnitS;
        info[1] = resistorScale.getText();

        return info;
    }

    /**
     * @return the power source value <br> Ex: 11 <br> Ex: 11.234 <br>
     * Ex: 1e-5
     */
    public double getPSValue() throws NumberFormatException {
        return Double.parseDouble(psValue.getText());
    }

    /**
     * mV maps to exponent -3 and V to 0, so a value of 5 with mV stands for 5 × 10^-3 V.
     */
    public int getPSUnit() {
        switch (psUnit.getSelectedIndex()) {
            case 0: // mV
                return -3;
            case 1: // Volt
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Returns 1 for AC and -1 for DC, read from the selected button's action command.
     */
    public int getPSMode() {
        String mode = psMode.getSelection().getActionCommand();

        if (mode.equalsIgnoreCase("AC")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Positions hold the value with its unit, the mode label (AC or DC) and the scale text.
     */
    public String[] getPSInfo() {
        String[] info = new String[3];

        int unit = getPSUnit();
        String compUnitS = PowerSource.getUnitInString(unit);

        info[0] = psValue.getText() + " " + compUnitS;
        info[1] = psMode.getSelection().getActionCommand();
        info[2] = psScale.getText();

        return info;
    }

    /**
     * @return the current source value <br> Ex: 11 <br> Ex: 11.234 <br>
     * Ex: 1e-5
     */
    public double getCSValue() throws NumberFormatException {
        return Double.parseDouble(csValue.getText());
    }

    /**
     * μA, mA and A map to exponents -6, -3 and 0.
     */
    public int getCSUnit() {
        switch (csUnit.getSelectedIndex()) {
            case 0: // microA
                return -6;
            case 1: // mA
                return -3;
            case 2: // Amperes
                return 0;
            default:
                return -1;
        }
    }

    public int getCSMode() {
        String mode = csMode.getSelection().getActionCommand();

        if (mode.equalsIgnoreCase("AC")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Same layout as getPSInfo, with the unit name taken from CurrentSource.
     */
    public String[] getCSInfo() {
        String[] info = new String[3];

        int unit = getCSUnit();
        String compUnitS = CurrentSource.getUnitInString(unit);

        info[0] = csValue.getText() + " " + compUnitS;
        info[1] = csMode.getSelection().getActionCommand();
        info[2] = csScale.getText();

        return info;
    }

    public void initNavButtons(UILanguage language, ActionListener alist) {

        DoneLink done = new DoneLink(language, alist);
        done.setLocation(501, 278);
        this.add(done);
    }

    /**
     * Runs on focus loss. Commas become dots and e becomes E, then non-empty text must match an
     * optional sign, optional digits, an optional point, at least one digit and an optional E
     * exponent. For example "1,5e-3" is rewritten to "1.5E-3" and passes, while "5." fails because
     * a digit must follow the point. Empty text is left as it is.
     */
    private void validation(JTextField j) {
        j.setText(j.getText().replace(',', '.'));
        j.setText(j.getText().replace('e', 'E'));

        if (!j.getText().equals("")
                && !Pattern.matches("[+-]?[0-9]*\\.?[0-9]+(E[+-]?[0-9]+)?", j.getText())) {
            javax.swing.JOptionPane.showMessageDialog(this, "Valor introduzido inválido! \n"
                    + " Exemplos:\n 11\n 23.56\n 34.56E-6\n -1.2E7",
                    "Atenção!", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            // Focus is requested back for the rejected field.
            j.requestFocusInWindow();
        }
    }

    /**
     * Returns false if any of the three values fails to parse, empty text included, or if any
     * scale field is empty; scales are only checked for being non-empty. In debug mode failures
     * get placeholders instead, and a single parse failure overwrites all three values with 123,
     * 234 and 345.
     */
    public boolean valuesComplete() {
 
        try {
            getResistorValue();
            getPSValue();
            getCSValue();
        } catch (NumberFormatException e) {
            if (!applet.Applet.debug) {
                return false;
            } else {
                resistorValue.setText("123");
                psValue.setText("234");
                csValue.setText("345");
            }
        }

        if (resistorScale.getText().length() == 0) {            
            if (!applet.Applet.debug) {
                return false;
            } else {
                resistorScale.setText("1m");
            }
        }
        if (psScale.getText().length() == 0) {            
            if (!applet.Applet.debug) {
                return false;
            } else {
                psScale.setText("2m");
            }
        }
        if (csScale.getText().length() == 0) {            
            if (!applet.Applet.debug) {
                return false;
            } else {
                csScale.setText("3m");
            }
        }

        return true;
    }
}
