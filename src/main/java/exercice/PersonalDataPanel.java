/*
 * Collects the student's data for an exercise and, when the Generate PDF link fires, checks it,
 * asks for confirmation, has the owning Exercice write the report to a new temporary file, opens
 * the results window on that file and ends the exercise. The window shares the exercise's language
 * object and keeps the applet only to stop the exercise.
 */
package exercice;

import applet.Applet;

import exercice.studinfo.GeneratePDFLink;
import exercice.studinfo.ScreenStudInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import languages.UILanguage;

/**
 * Window with the student data screen; its link writes the report and shows it.
 */
public class PersonalDataPanel extends JFrame implements ActionListener
{
    private Exercice parent;

    private Applet applet;

    private UILanguage currLanguage;

    private ScreenStudInfo studInfoScreen;

    public PersonalDataPanel(Exercice parent, Applet applet)
    {
        this.parent = parent;
        this.applet = applet;
        // Read from the parent, so the parent's language must be set before this window is built.
        currLanguage = parent.currLanguage;

        studInfoScreen = new ScreenStudInfo(currLanguage, this);
        setContentPane(studInfoScreen);
    }

    public ScreenStudInfo getStudInfoScreen()
    {
        return studInfoScreen;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any other action command reaching this listener is ignored.
        if (!e.getActionCommand().equals(GeneratePDFLink.actionCommand))
            return;

        if (!studInfoScreen.studInfoComplete())
        {
            JOptionPane.showMessageDialog(null, currLanguage.exercice_wrong_data, "", JOptionPane.ERROR_MESSAGE);
            return;
        }

        int answer = JOptionPane.showConfirmDialog(this,
                currLanguage.personalDataPanel_generateReport_message_body,
                currLanguage.personalDataPanel_generateReport_message_title,
                JOptionPane.YES_NO_OPTION);
        // No, and closing the dialog (CLOSED_OPTION), both return without writing anything.
        if (answer != JOptionPane.YES_OPTION)
            return;

        try
        {
            // Each call makes a new empty file with a unique name in the temporary folder;
            // ExerciceTest finds the report by this name pattern.
            String path = File.createTempFile("multimeter", ".pdf").getAbsolutePath();
            // On false this window stays open and the exercise keeps running.
            if (!parent.generatePDF(path))
                return;

            // Waits for the report before showing it.
            ResultsDeliveryPanel results = new ResultsDeliveryPanel(path, currLanguage, parent);
            results.pack();
            results.setTitle(currLanguage.resultsDeliveryPanel_title);
            results.setVisible(true);
            // Hidden, not disposed, and only after the results window is showing.
            setVisible(false);

            // The answer is locked.
            if (applet != null)
                applet.stopExercice();
        }
        catch (IOException ioe)
        {
            // An I/O failure is only printed; this window stays open and the exercise goes on.
            ioe.printStackTrace();
        }
    }
}
