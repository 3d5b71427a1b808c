package applet;

import calbeto.AboutButton;
import calbeto.CalbeTo;
import calbeto.ExerciceButton;

import common.Wires;

import components.CurrentSource;
import components.PowerSource;
import components.Resistor;

import exercice.Exercice;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import languages.English;
import languages.Portugues;
import languages.UILanguage;

import multimeter.Multimeter;

/**
 * The multimeter simulator: runs in an applet host, or on its own through main.
 */
public class Applet extends JApplet implements ActionListener {
  /**
   * True only when the JVM runs with -Ddebug=true; the exercise screens then fill in empty fields.
   */
  public static boolean debug = Boolean.getBoolean("debug");

  private static final int WIDTH = 660;
  private static final int HEIGHT = 540;

  private boolean standAlone;
  private UILanguage language;
  private Wires wires;
  private Multimeter multimeter;
  private Resistor resistor;
  private PowerSource powerSource;
  private CurrentSource currentSource;
  private Exercice exercice;
  // The array Wires passes on every change, kept to read again when a component changes.
  private int[] wireEnds;

  public void init() {
    if (Locale.getDefault().getLanguage().equals("pt")) {
      language = new Portugues();
    }
    else {
      language = new English();
    }

    Container pane = getContentPane();
    pane.setLayout(null);

    // Added first, so it lies above everything else; it copies the applet's size.
    wires = new Wires(this);
    pane.add(wires);

    multimeter = new Multimeter(this, language, standAlone);
    pane.add(multimeter);
    multimeter.setLocation(0, 0);

    // One component a row of the right-hand column, each under its two terminals (y 127, 305,
    // 483).
    resistor = new Resistor(this);
    pane.add(resistor);
    resistor.setLocation(500, 7);

    powerSource = new PowerSource(this);
    pane.add(powerSource);
    powerSource.setLocation(500, 185);

    currentSource = new CurrentSource(this);
    pane.add(currentSource);
    currentSource.setLocation(500, 363);

    // Below the wire ends.
    CalbeTo menu = new CalbeTo(language, this);
    pane.add(menu);
    menu.setLocation(340, 330);
  }

  /**
   * One wire's terminals as {multimeter, component}, or null unless it joins the multimeter to a
   * component. 0 is an end that was never dropped.
   */
  private int[] connection(int end1, int end2) {
    if (end1 != 0 && wires.isMultimeterTerminal(end1) && !wires.isMultimeterTerminal(end2)) {
      return new int[] {end1, end2};
    }
    if (end2 != 0 && wires.isMultimeterTerminal(end2) && !wires.isMultimeterTerminal(end1)) {
      return new int[] {end2, end1};
    }
    return null;
  }

  /**
   * ends[0] and ends[1] are the red wire's terminals, ends[2] and ends[3] the black one's. Both
   * wires must join the multimeter to the two terminals of one component, or nothing is connected.
   */
  public void wireChange(int[] ends) {
    wireEnds = ends;
    int[] red = connection(ends[0], ends[1]);
    int[] black = connection(ends[2], ends[3]);

    if (red == null || black == null || red[1] == black[1]
        || (red[1] - 21) / 3 != (black[1] - 21) / 3) {
      multimeter.wireChange(0, false, 0, 0, 0, 0);
      return;
    }

    // Rows of three ids from 21: the left terminal is the component's + side.
    boolean mixedComponentWires = (red[1] - 21) % 3 == 1;
    // 1 ohm, 2 volt, 3 ampere
    int type = (red[1] - 21) / 3 + 1;
    double value;
    int unit;
    int mode = 1;
    if (type == 1) {
      value = resistor.getValue();
      unit = resistor.getUnit();
    }
    else {
      PowerSource source = type == 2 ? powerSource : currentSource;
      value = source.getValue();
      unit = source.getUnit();
      mode = source.getMode();
    }
    multimeter.wireChange(type * mode, mixedComponentWires, value, unit, red[0], black[0]);
  }

  public void actionPerformed(ActionEvent e) {
    String com = e.getActionCommand();
    if (com.equals(ExerciceButton.actionCommand)) {
      // A new exercise, or the one Hide hid
      if (exercice == null) {
        exercice = new Exercice(language, this);
      }
      exercice.setVisible(true);
    }
    else if (com.equals(AboutButton.actionCommand)) {
      JOptionPane.showMessageDialog(this, language.aboutButton_message_body);
    }
    else if (wireEnds != null) {
      // A component's unit or mode changed: the reading follows.
      wireChange(wireEnds);
    }
  }

  /**
   * Ends the open exercise; the next Exercise click starts a new one.
   */
  public void stopExercice() {
    if (exercice != null) {
      exercice.dispose();
      exercice = null;
    }
  }

  public Resistor getResistor() {
    return resistor;
  }

  public PowerSource getPowerSource() {
    return powerSource;
  }

  public CurrentSource getCurrentSource() {
    return currentSource;
  }

  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        Applet applet = new Applet();
        applet.standAlone = true;
        // Wires copies the applet's size, so it is set before init.
        applet.setSize(WIDTH, HEIGHT);
        applet.setPreferredSize(applet.getSize());
        applet.init();

        JFrame frame = new JFrame(applet.language.title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.pack();
        frame.setVisible(true);
      }
    });
  }
}
