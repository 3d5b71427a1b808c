/*
 * A frame that runs the student's exercise: it shows the values screen with give-up and hide
 * links, and it handles their action commands and the done link's. On done, it checks that the
 * entered values are complete and then shows the personal-data panel, creating it only once.
 * generatePDF then starts a PDFGenerator thread from the applet, the values screen and the
 * personal data, and waitForPDFMaker joins that thread. The three row builders compare the
 * multimeter's value for a component with the student's value as a relative error in percent.
 */
package exercice;

import applet.Applet;

import components.CurrentSource;
import components.PowerSource;
import components.Resistor;

import exercice.values.DoneLink;
import exercice.values.ScreenValues;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import languages.Portugues;
import languages.UILanguage;

import utils.MyFrame;

/**
 * The exercise to be solved by student, with input screens and files creation.
 */
public class Exercice extends MyFrame implements ActionListener
{
    // ID of currently active screen
    private int activeScreen;

    /**
     * May be null, as in main; give-up then does nothing.
     */
    private Applet applet;

    private ScreenValues valuesScreen;

    // Panel with input of student personal data
    private PersonalDataPanel panelPersonalData;

    public UILanguage currLanguage;

    // The table with results of student and multimeter
    private JTable resultsTable;

    /**
     * Set by generatePDF; waitForPDFMaker joins whichever thread was last started here, so
     * generatePDF must have run first.
     */
    PDFGenerator pdfMaker;

    public Exercice(UILanguage language, Applet applet)
    {
        super(language.exercice_title);

        this.applet = applet;
        currLanguage = language;

        setLocation(300, 250);
        // The values screen must exist before setScreen, which reads it.
        valuesScreen = new ScreenValues(language, this);

        setScreen(ScreenValues.SCREEN_ID);
    }

    /**
     * Set as visible the screen with given ID and navigation buttons.
     *
     * @param screen_id     screen ID.
     */
    private void setScreen(int screen_id)
    {
        ExerciceScreen screen = null;

        // Only the values screen exists; any other id falls back to it.
        switch(screen_id)
        {
            case ScreenValues.SCREEN_ID: screen = valuesScreen;
                    break;
            default: screen = valuesScreen;
        }

        // The screen becomes the content pane through this cast, so every ExerciceScreen passed
        // here must also be a Swing container.
        Container screenC = (Container)screen;

        setContentPane(screenC);
        setSize(screenC.getWidth(), screenC.getHeight());
        // The links are added after setContentPane so that they land on the new pane rather than
        // the old one.
        initNavButtons(currLanguage);

        activeScreen = screen.getId();
    }

    /**
     * Add the navigation buttons.
     * 
     * @param language application language.
     */
    private void initNavButtons(UILanguage language)
    {
        GiveUpLink giveup = new GiveUpLink(language, this);
        giveup.setLocation(11, 278);
        getContentPane().add(giveup);

        HideLink hide = new HideLink(language, this);
        hide.setLocation(253, 278);
        getContentPane().add(hide);
    }


    /**
     * Handles clicks on buttons.
     * 
     * @param e     action command.
     */
    public void actionPerformed(ActionEvent e)
    {
        String com = e.getActionCommand();

        // Both links and the done link share this listener and are told apart only by their action
        // command strings.
        if (com.equals(GiveUpLink.actionCommand))
        {
            if(applet != null)
                applet.stopExercice();
        }

        else if (com.equals(HideLink.actionCommand))
        {
            // Hiding keeps the frame and its entered values, so showing it again resumes the same
            // state.
            setVisible(false);
        }

        else if (com.equals(DoneLink.actionCommand))
        {
            if(!studValuesOK())
            {
                JOptionPane.showMessageDialog(null, currLanguage.exercice_wrong_data, "", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // Panel requesting student personal data
                if(panelPersonalData == null)
                    panelPersonalData = new PersonalDataPanel(this, applet);
                // Packed on every showing, so the panel is sized to its contents each time.
                panelPersonalData.pack();
                panelPersonalData.setTitle(currLanguage.personalDataPanel_title);
                panelPersonalData.setVisible(true);
            }
        }
    }

    /**
     * Returns true once the PDF thread is started, not once the file is written. Any exception
     * while building or starting it is printed and yields false; this includes a personal-data
     * panel that was never created because done never succeeded.
     */
    public boolean generatePDF(String filePath)
    {
        try
        {
            pdfMaker = new PDFGenerator(applet, valuesScreen, panelPersonalData.getStudInfoScreen(),
            filePath);

            pdfMaker.start();

            return true;
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Blocks until the thread started by generatePDF ends; an interrupt while waiting becomes an
     * unchecked exception.
     */
    public void waitForPDFMaker()
    {
        try
        {
            pdfMaker.join();
        }

        catch(InterruptedException e)
        {
            throw new RuntimeException("Problem generating PDF file.");
        }
    }

    /**
     * Builds the resistor row of the PDF table: the first student text, the multimeter value
     * string, the relative error and the second student text.
     */
    private String[] getPDFTableResistorRow()
    {
        Resistor comp = applet.getResistor();

        double valueMult = comp.getValue();
        double valueStud = valuesScreen.getResistorValue();

        int unitMult = comp.getUnit();
        int unitStud = valuesScreen.getResistorUnit();

        String valueUnitMultS = comp.getValueInString();
        String[] infoStud = valuesScreen.getResistorInfo();
       
        // Units are powers of ten, so value times ten to the unit gives the base value. For
        // example, a measured 4.7 with unit 3 gives 4700 and a student 4.5 with unit 3 gives 4500.
        // The error is |200 / 4700 * 100| ≈ 4.26, which the int cast truncates to 4.
        double valueUnitMult = valueMult * Math.pow(10, unitMult);
        double valueUnitStud = valueStud * Math.pow(10, unitStud);

        // Relative error in percent.
        int relativeError = (int)Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

        String res[] = new String[4];
        res[0] = infoStud[0];
        res[1] = valueUnitMultS;
        res[2] = String.valueOf(relativeError);
        res[3] = infoStud[1];
        
        return res;
    }

    /**
     * Power-source row: two student texts, the measured value string, its mode string, the
     * relative error computed as in the resistor row, then the third student text.
     */
    private String[] getPDFTablePSRow()
    {
        PowerSource comp = applet.getPowerSource();

        double valueMult = comp.getValue();
        double valueStud = valuesScreen.getPSValue();

        int unitMult = comp.getUnit();
        int unitStud = valuesScreen.getPSUnit();

        String valueUnitMultS = comp.getValueInString();
        String modeMultS = comp.getModeInString();
        String[] infoStud = valuesScreen.getPSInfo();
       
        double valueUnitMult = valueMult * Math.pow(10, unitMult);
        double valueUnitStud = valueStud * Math.pow(10, unitStud);

        // Relative error in percent.
        int relativeError = (int)Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

        String res[] = new String[6];
        res[0] = infoStud[0];
        res[1] = infoStud[1];
        res[2] = valueUnitMultS;
        res[3] = modeMultS;
        res[4] = String.valueOf(relativeError);
        res[5] = infoStud[2];
        
        return res;
    }

    /**
     * Current-source row, laid out and computed exactly like the power-source row.
     */
    private String[] getPDFTableCSRow()
    {
        CurrentSource comp = applet.getCurrentSource();

        double valueMult = comp.getValue();
        double valueStud = valuesScreen.getCSValue();

        int unitMult = comp.getUnit();
        int unitStud = valuesScreen.getCSUnit();

        String valueUnitMultS = comp.getValueInString();
        String modeMultS = comp.getModeInString();
        String[] infoStud = valuesScreen.getCSInfo();
       
        double valueUnitMult = valueMult * Math.pow(10, unitMult);
        double valueUnitStud = valueStud * Math.pow(10, unitStud);

        // Relative error in percent.
        int relativeError = (int)Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

        String res[] = new String[6];
        res[0] = infoStud[0];
        res[1] = infoStud[1];
        res[2] = valueUnitMultS;
        res[3] = modeMultS;
        res[4] = String.valueOf(relativeError);
        res[5] = infoStud[2];
        
        return res;
    }

    /**
     * Done proceeds only when the values screen reports every required entry filled.
     */
    public boolean studValuesOK()
    {
        return valuesScreen.valuesComplete();
    }

    /**
     * Shows an empty undecorated frame that exits the program when closed, then shows the exercise
     * separately with Portuguese text and no applet.
     */
    private static void createAndShowGUI()
    {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().setLayout(null);

        f.setUndecorated(true);

        Exercice ex = new Exercice(new Portugues(), null);

        f.pack();
        f.setVisible(true);

        ex.setVisible(true);
    }

    public static void main(String args[])
    {
        // Builds the GUI on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                createAndShowGUI();
            }
        });
    }
}
