/*
 * UI tests of the exercise flow: value entry and the checks on it, the student data screen, and
 * the encrypted PDF report, from generation through the results window to saving a copy. Most of
 * the work runs on the event thread through onEdt, later and click, because several steps open
 * modal dialogs that the test must find and answer. Applet.debug is static and shared, so tearDown
 * resets it along with closing every window.
 */
package applet;

import static applet.Ui.*;
import static org.junit.Assert.*;

import calbeto.ExerciceButton;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import components.ACDCButton;

import exercice.Exercice;
import exercice.PersonalDataPanel;
import exercice.ResultsDeliveryPanel;
import exercice.studinfo.GeneratePDFLink;
import exercice.values.DoneLink;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import languages.Portugues;

import org.jpedal.PdfDecoder;
import org.junit.After;
import org.junit.Test;

public class ExerciceTest {
  /**
   * Gives the Portuguese texts the tests compare against.
   */
  private static final Portugues PT = new Portugues();

  @After
  public void tearDown() {
    closeAll();
    // Set back because the static flag would otherwise reach later tests and fill their empty
    // fields.
    Applet.debug = false;
  }

  private static Exercice openExercise(Applet applet) throws InterruptedException {
    first(applet, ExerciceButton.class).doClick();
    return awaitWindow(Exercice.class);
  }

  /** The screen's own text fields, in the order they were added. */
  private static List<JTextField> fields(Container screen) {
    // Only the direct children are searched, so fields in nested panels are left out.
    List<JTextField> found = new ArrayList<JTextField>();
    for (Component c : screen.getComponents()) {
      if (c instanceof JTextField) {
        found.add((JTextField) c);
      }
    }
    return found;
  }

  private static void click(AbstractButton button) {
    // Run through later so that a modal dialog opened by the click does not block the test thread.
    later(() -> button.doClick());
  }

  /** Value and scale of the resistor, voltage source and current source. */
  private static PersonalDataPanel submitValues(Exercice exercice, String... values)
      throws InterruptedException {
    List<JTextField> fields = fields(exercice.getContentPane());
    // on the event thread, where a field that loses focus checks its text
    onEdt(() -> {
      for (int i = 0; i < values.length; i++) {
        fields.get(i).setText(values[i]);
      }
      first(exercice, DoneLink.class).doClick();
    });
    // A complete set of values opens the student data window.
    return awaitWindow(PersonalDataPanel.class);
  }

  @Test
  public void doneWithAMissingValueShowsTheIncompleteDataError() throws Exception {
    Exercice exercice = openExercise(start("pt"));
    // Only the first of the six fields is filled, so Done must report incomplete data.
    fields(exercice.getContentPane()).get(0).setText("12");
    click(first(exercice, DoneLink.class));
    JOptionPane pane = awaitOptionPane();
    assertEquals(PT.exercice_wrong_data, pane.getMessage());
    answer(pane, JOptionPane.OK_OPTION);
  }

  @Test
  public void aValueIsCheckedWhenItsFieldLosesFocus() throws Exception {
    Exercice exercice = openExercise(start("pt"));
    JTextField field = fields(exercice.getContentPane()).get(0);
    field.setText("1,5e-3");
    // The listener added last is taken to be the screen's checker.
    FocusListener screen = field.getFocusListeners()[field.getFocusListeners().length - 1];
    // A valid value shows no dialog, so waiting for the event thread is safe here; the comma is
    // read as a decimal point and the text is rewritten, so "1,5e-3" becomes "1.5E-3".
    SwingUtilities.invokeAndWait(() -> screen.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST)));
    assertEquals("1.5E-3", field.getText());
    field.setText("5.");
    // An invalid value opens a modal error, so it runs through later, and the test answers it.
    later(() -> screen.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST)));
    JOptionPane pane = awaitOptionPane();
    assertTrue(pane.getMessage().toString().startsWith("Valor introduzido inválido!"));
    answer(pane, JOptionPane.OK_OPTION);
  }

  @Test
  public void anEmptyStudentFieldShowsTheErrorUnlessDebugFillsItIn() throws Exception {
    Exercice exercice = openExercise(start("en"));
    // Six values are given but no student data, so the link must show the incomplete-data error.
    PersonalDataPanel panel = submitValues(exercice, "1", "2", "3", "4", "5", "6");
    click(first(panel, GeneratePDFLink.class));
    JOptionPane pane = awaitOptionPane();
    assertEquals(new languages.English().exercice_wrong_data, pane.getMessage());
    answer(pane, JOptionPane.OK_OPTION);

    Applet.debug = true;
    click(first(panel, GeneratePDFLink.class));
    pane = awaitOptionPane();
    assertEquals(new languages.English().personalDataPanel_generateReport_message_body, pane.getMessage());
    // Answering No ends before any report is written; debug has already filled the empty name
    // field.
    answer(pane, JOptionPane.NO_OPTION);
    assertEquals("debug Name", fields(panel.getContentPane()).get(0).getText());
  }

  @Test
  public void debugFillsInEmptyValues() throws Exception {
    Applet.debug = true;
    Exercice exercice = openExercise(start("en"));
    submitValues(exercice);
    // read on the event thread, where the field rewrites its text when it loses focus
    String[] text = new String[1];
    onEdt(() -> text[0] = fields(exercice.getContentPane()).get(0).getText());
    // With debug on, Done fills the empty value fields, and the first one reads "123".
    assertEquals("123", text[0]);
  }

  /** Confirms the student data; the report is the newest one in the temporary folder. */
  private static File generateReport(PersonalDataPanel panel, String... student) throws Exception {
    List<JTextField> fields = fields(panel.getContentPane());
    onEdt(() -> {
      for (int i = 0; i < student.length; i++) {
        fields.get(i).setText(student[i]);
      }
    });
    click(first(panel, GeneratePDFLink.class));
    // Yes writes the report; the results window appears only after the write has finished.
    answer(awaitOptionPane(), JOptionPane.YES_OPTION);
    awaitWindow(ResultsDeliveryPanel.class);
    File newest = null;
    for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
      // PersonalDataPanel names its temporary report multimeter*.pdf, and the newest such file is
      // taken as this run's.
      if (f.getName().matches("multimeter.*\\.pdf")
          && (newest == null || f.lastModified() > newest.lastModified())) {
        newest = f;
      }
    }
    return newest;
  }

  @Test
  public void theReportHoldsTheStudentAndTheGradedReadings() throws Exception {
    Applet applet = start("pt");
    Exercice exercice = openExercise(applet);
    // the voltage source turns DC: the student's AC is wrong
    first(applet.getPowerSource(), ACDCButton.class).doClick();
    double current = applet.getCurrentSource().getValue();
    PersonalDataPanel panel = submitValues(exercice, "" + applet.getResistor().getValue(), "20k",
        "" + applet.getPowerSource().getValue(), "200m", "" + current * 1.035, "2m");
    File report = generateReport(panel, "Ana Lima", "12345", "MIEF", "P3");

    ResultsDeliveryPanel results = awaitWindow(ResultsDeliveryPanel.class);
    assertEquals(1, first(results, PdfDecoder.class).getPageCount());
    // Generating the report stops the exercise and hides the data window.
    assertFalse(exercice.isDisplayable());
    assertFalse(panel.isVisible());

    // The report is encrypted and is opened with the test's password bytes.
    PdfReader reader = new PdfReader(report.getPath(), "fisIII-oscgensig".getBytes());
    String text = new PdfTextExtractor(reader).getTextFromPage(1);
    reader.close();
    String today = new SimpleDateFormat("d 'de' MMMM 'de' yyyy", new Locale("pt")).format(new Date());
    // Splitting with limit -1 keeps the trailing empty pieces, so n pieces mean n - 1 matches;
    // today's date must therefore appear exactly twice.
    assertEquals(2, text.split(today, -1).length - 1);
    for (String expected : new String[] {"Ana Lima", "12345", "MIEF", "P3", "Resistência",
        applet.getResistor().getValueInString(), applet.getPowerSource().getValueInString() + " DC",
        "DC ERRO ERRO", applet.getCurrentSource().getValueInString(), "AC OK 3%", "20k", "2m"}) {
      assertTrue(expected + " in " + text, text.contains(expected));
    }
  }

  /** Saves the shown report as the given file, through the save dialog. */
  private static void saveAs(JButton save, File file) throws InterruptedException {
    click(save);
    JFileChooser chooser = first(awaitWindow(JDialog.class), JFileChooser.class);
    chooser.setSelectedFile(file);
    // Approving on the event thread closes the chooser and lets the save go on.
    SwingUtilities.invokeLater(chooser::approveSelection);
  }

  private static void assertSaveError() throws InterruptedException {
    JOptionPane pane = awaitOptionPane();
    assertEquals(new languages.English().resultsDeliveryPanel_error_fileSave_body, pane.getMessage());
    answer(pane, JOptionPane.OK_OPTION);
  }

  @Test
  public void saveWritesAnEncryptedPrintOnlyCopyOrSaysItCannot() throws Exception {
    Exercice exercice = openExercise(start("en"));
    PersonalDataPanel panel = submitValues(exercice, "1", "2", "3", "4", "5", "6");
    File report = generateReport(panel, "Ana Lima", "12345", "MIEF", "P3");
    JButton save = first(awaitWindow(ResultsDeliveryPanel.class), JButton.class);

    File saved = new File(System.getProperty("java.io.tmpdir"), "report" + System.nanoTime());
    saveAs(save, saved);
    File pdf = new File(saved.getPath() + ".pdf");
    // The save finishes asynchronously, so the test polls for up to 5 s until the file is no
    // longer empty.
    for (int i = 0; i < 50 && pdf.length() == 0; i++) {
      Thread.sleep(100);
    }
    PdfReader reader = new PdfReader(pdf.getPath(), "gbmnptmp".getBytes());
    assertTrue(reader.isEncrypted());
    // The mask keeps three permission bits, and only printing may be among them: copying and
    // modifying must be off.
    assertEquals(PdfWriter.ALLOW_PRINTING, reader.getPermissions() & (PdfWriter.ALLOW_PRINTING
        | PdfWriter.ALLOW_COPY | PdfWriter.ALLOW_MODIFY_CONTENTS));
    reader.close();
    pdf.delete();

    // A folder that does not exist must produce the save error.
    saveAs(save, new File("/no/such/folder/report.pdf"));
    assertSaveError();

    // a report that can no longer be read is not saved as an empty file
    report.delete();
    saveAs(save, saved);
    assertSaveError();
    // After the failed save, no file is left at the target path.
    assertFalse(pdf.exists());
  }

  @Test
  public void draggingTheExerciseMovesItFromWhereItIs() throws Exception {
    Exercice exercice = openExercise(start("en"));
    Point at = exercice.getLocation();
    mouse(exercice, MouseEvent.MOUSE_PRESSED, 10, 10);
    mouse(exercice, MouseEvent.MOUSE_DRAGGED, 15, 12);
    // A drag of (5, 2) from the press point moves the window by the same offset.
    at.translate(5, 2);
    assertEquals(at, exercice.getLocation());
  }

  @Test
  public void exerciceMainOpensTheExerciseAlone() throws Exception {
    Exercice.main(new String[0]);
    // Run alone, the exercise opens with the Portuguese title.
    assertEquals(PT.exercice_title, awaitWindow(Exercice.class).getTitle());
  }

  @Test
  public void testesMainPrintsTodaysDate() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // The output is captured so the printed date can be checked.
    System.setOut(new PrintStream(printed));
    try {
      teste.Testes.main(new String[0]);
    } finally {
      // Restored in finally, so a failing main cannot leave later tests printing into the buffer.
      System.setOut(out);
    }
    // The date is compared in the default locale's default format.
    assertTrue(printed.toString().contains(DateFormat.getDateInstance().format(new Date())));
  }
}
