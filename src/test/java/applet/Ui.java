package applet;

import common.TerminalButton;
import common.WireEnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import multimeter.Display;
import multimeter.WheelRound;

/**
 * What the tests do to the program as a user would: find its parts, drag, click, read.
 */
class Ui {
  /**
   * The stand-alone start, in the given locale's language.
   */
  static Applet start(String language) throws InterruptedException {
    Locale.setDefault(new Locale(language));
    Applet.main(new String[0]);
    return first(awaitWindow(JFrame.class), Applet.class);
  }

  static <T> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(all((Container) child, type));
      }
    }
    return found;
  }

  static <T> T first(Container c, Class<T> type) {
    return all(c, type).get(0);
  }

  static String reading(Applet applet) {
    return ((JLabel) first(applet, Display.class).getComponent(0)).getText().trim();
  }

  static boolean minus(Applet applet) {
    return first(applet, Display.class).getComponent(2).isVisible();
  }

  static void mouse(Component c, int id, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
        x, y, 1, false, MouseEvent.BUTTON1));
  }

  /**
   * Drags wire end 0 to 3 (red, red, black, black) by its corner, the point Wires probes, to p.
   */
  static void drag(Applet applet, int end, Point p) {
    WireEnd we = all(applet, WireEnd.class).get(end);
    Point from = we.getLocation();
    mouse(we, MouseEvent.MOUSE_PRESSED, 10, 10);
    mouse(we, MouseEvent.MOUSE_DRAGGED, 10 + p.x - from.x, 10 + p.y - from.y);
    mouse(we, MouseEvent.MOUSE_RELEASED, 10 + p.x - from.x, 10 + p.y - from.y);
  }

  static void drop(Applet applet, int end, int terminalId) {
    for (TerminalButton t : all(applet, TerminalButton.class)) {
      if (t.getId() == terminalId) {
        drag(applet, end, t.getLocation());
      }
    }
  }

  /**
   * Turns the dial by whole slices: each step moves its setting one slice up (or down when
   * negative).
   */
  static void turnDial(Applet applet, int steps) {
    Component wheel = first(applet, WheelRound.class).getComponent(0);
    int slice = 10;
    mouse(wheel, MouseEvent.MOUSE_PRESSED, sliceX(slice), sliceY(slice));
    for (int i = 0; i < Math.abs(steps); i++) {
      // the pointer going down a slice moves the setting up one
      slice -= Integer.signum(steps);
      mouse(wheel, MouseEvent.MOUSE_DRAGGED, sliceX(slice), sliceY(slice));
    }
    mouse(wheel, MouseEvent.MOUSE_RELEASED, sliceX(slice), sliceY(slice));
  }

  private static int sliceX(int slice) {
    return (int) Math.round(85 - 60 * Math.cos(Math.toRadians(slice * 12 + 6)));
  }

  private static int sliceY(int slice) {
    return (int) Math.round(85 + 60 * Math.sin(Math.toRadians(slice * 12 + 6)));
  }

  static void later(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  /**
   * Runs r on the event thread and waits; an empty r waits for what the event thread was doing.
   */
  static void onEdt(Runnable r) {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  static <T extends Window> T awaitWindow(Class<T> type) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing()) {
          onEdt(() -> {});
          return type.cast(w);
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  /**
   * The option pane of the dialog now shown, for its message and to answer it.
   */
  static JOptionPane awaitOptionPane() throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JOptionPane.class).isEmpty()) {
          // the dialog resets the pane's value once it is shown: answer after that
          onEdt(() -> {});
          return first((JDialog) w, JOptionPane.class);
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog shown");
  }

  static void answer(JOptionPane pane, Object value) {
    onEdt(() -> pane.setValue(value));
  }

  static void closeAll() {
    onEdt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }
}
