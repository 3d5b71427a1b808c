/*
 * UI tests that start the simulator through the shared Ui helpers and then drive it as a user
 * would: wire ends dropped on terminal ids, dial turns and button clicks. They check the display
 * reading, the windows and the dialogs. The wire ends are numbered 0 and 1 for red and 2 and 3 for
 * black, the first of each pair going to the meter. Terminals 21 upward come in rows of three for
 * the resistor, voltage source and current source. One test swaps the applet host for a dynamic
 * proxy to see where the sound is loaded from.
 */
package applet;

import static applet.Ui.*;
import static org.junit.Assert.*;

import calbeto.AboutButton;
import calbeto.CalbeTo;
import calbeto.ExerciceButton;

import common.WireEnd;
import common.Wires;

import components.ACDCButton;
import components.CurrentSource;
import components.PowerSource;
import components.Resistor;
import components.UnitButton;

import exercice.Exercice;
import exercice.GiveUpLink;
import exercice.HideLink;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import multimeter.Boom;
import multimeter.OnOffButton;
import multimeter.WaitDialog;

import org.junit.After;
import org.junit.Test;

public class AppletTest {
  @After
  public void tearDown() {
    // Every window is closed after each test, so none is left for the next test's awaitWindow to
    // find.
    closeAll();
  }

  @Test
  public void mainOpensTheWindowWithMeterWiresComponentsAndMenu() throws Exception {
    Applet applet = start("en");
    assertEquals("Multimeter", ((JFrame) SwingUtilities.getWindowAncestor(applet)).getTitle());
    List<Class<?>> parts = new ArrayList<Class<?>>();
    for (java.awt.Component part : applet.getContentPane().getComponents()) {
      parts.add(part.getClass());
    }
    // The content pane's order is the order init adds the parts, with the wires first.
    assertEquals(Arrays.asList(Wires.class, multimeter.Multimeter.class, Resistor.class,
        PowerSource.class, CurrentSource.class, CalbeTo.class), parts);
    assertEquals(4, all(applet, WireEnd.class).size());
  }

  @Test
  public void inTheAppletHostTheSoundIsLoadedFromTheCodeBase() throws Exception {
    final URL codeBase = new URL("file:/codebase/");
    final List<URL> loaded = new ArrayList<URL>();
    // A single handler serves both interfaces, because getAppletContext returns the proxy itself,
    // so getAudioClip calls on the context arrive here too. Methods returning boolean answer false
    // and all others null.
    InvocationHandler host = new InvocationHandler() {
      public Object invoke(Object proxy, Method m, Object[] args) {
        if (m.getName().equals("getAudioClip")) {
          loaded.add((URL) args[0]);
        }
        if (m.getName().equals("getCodeBase")) {
          return codeBase;
        }
        if (m.getName().equals("getAppletContext")) {
          return proxy;
        }
        return m.getReturnType() == boolean.class ? false : null;
      }
    };
    Applet applet = new Applet();
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AppletStub.class, AppletContext.class}, host));
    // The size is set before init because Wires copies the applet's size.
    applet.setSize(660, 540);
    applet.init();
    // The clip loads on its own thread, so the test polls for up to 50 × 100 ms, 5 s, until the
    // first getAudioClip call arrives.
    for (int i = 0; i < 50 && loaded.isEmpty(); i++) {
      Thread.sleep(100);
    }
    // The relative path is resolved against the code base: file:/codebase/ plus
    // sounds/explode.wav.
    assertEquals(new URL("file:/codebase/sounds/explode.wav"), loaded.get(0));
  }

  @Test
  public void onOffLightsAndBlanksTheDisplay() throws Exception {
    Applet applet = start("en");
    OnOffButton onoff = first(applet, OnOffButton.class);
    assertEquals("", reading(applet));
    onoff.doClick();
    // nothing connected
    assertEquals("----", reading(applet));
    onoff.doClick();
    assertEquals("", reading(applet));
  }

  @Test
  public void theDialChangesFunctionAndRange() throws Exception {
    Applet applet = start("en");
    first(applet, OnOffButton.class).doClick();
    wireResistorThroughOhms(applet);
    // starts on 200 V DC: a resistor reads nothing there
    assertEquals("000", reading(applet));
    turnDial(applet, -8);
    // 20 kOhm, the resistor in kOhm
    double value = applet.getResistor().getValue();
    // The reading shows the kilo-ohm value times 100 in whole digits, e.g. 5.678 kOhm gives 567.8,
    // which rounds to 568 and reads "568".
    assertEquals(new DecimalFormat("000").format(Math.round(value * 100)), reading(applet));
  }

  private void wireResistorThroughOhms(Applet applet) {
    // Unit button 1 of the resistor's group {0, 3, 6} selects 3, kilo-ohm.
    all(applet.getResistor(), UnitButton.class).get(1).doClick();
    // Red goes from meter terminal 14 to 21, the resistor's + side, and black from 13 to 22, both
    // ends in one row, so Applet.wireChange connects it.
    drop(applet, 0, 14);
    drop(applet, 1, 21);
    drop(applet, 2, 13);
    drop(applet, 3, 22);
  }

  @Test
  public void wireEndsSnapOnlyOntoFreeTerminals() throws Exception {
    Applet applet = start("en");
    List<WireEnd> ends = all(applet, WireEnd.class);
    Point start = ends.get(1).getLocation();
    drop(applet, 0, 14);
    // End 0 snaps onto terminal 14's position.
    assertEquals(new Point(247, 447), ends.get(0).getLocation());
    // occupied
    drop(applet, 1, 14);
    assertEquals(start, ends.get(1).getLocation());
    // empty space
    drag(applet, 1, new Point(200, 300));
    assertEquals(start, ends.get(1).getLocation());
  }

  @Test
  public void theReadingFollowsTheWiring() throws Exception {
    Applet applet = start("en");
    first(applet, OnOffButton.class).doClick();
    turnDial(applet, -8);
    wireResistorThroughOhms(applet);
    assertFalse(reading(applet).equals("----"));
    // black off COM
    drop(applet, 2, 12);
    assertEquals("----", reading(applet));
    // one wire on the resistor, the other on the voltage source
    drop(applet, 2, 13);
    // 25 lies in the voltage source's row (24 to 26) while red is still on 21, so the ends sit in
    // different rows and nothing is connected.
    drop(applet, 3, 25);
    assertEquals("----", reading(applet));

    // the voltage source, DC, on 200 V DC, red on its - side
    turnDial(applet, 8);
    first(applet.getPowerSource(), ACDCButton.class).doClick();
    // Red on 24 and black on 25 put red on the + side, so no minus sign shows.
    drop(applet, 1, 24);
    assertFalse(minus(applet));
    // Black first moves to 28 to free 25, because an end snaps only onto a free terminal; red then
    // takes 25 and black takes the freed 24, which puts red on the - side.
    drop(applet, 3, 28);
    drop(applet, 1, 25);
    drop(applet, 3, 24);
    assertTrue(minus(applet));
  }

  @Test
  public void unitAndModeButtonsChangeTheReading() throws Exception {
    Applet applet = start("en");
    first(applet, OnOffButton.class).doClick();
    drop(applet, 0, 14);
    drop(applet, 1, 24);
    drop(applet, 2, 13);
    drop(applet, 3, 25);
    // an AC source on the 200 V DC range
    assertEquals("000", reading(applet));
    first(applet.getPowerSource(), ACDCButton.class).doClick();
    double value = applet.getPowerSource().getValue();
    // mV: value / 1000 V, shown in tenths of a volt
    assertEquals(new DecimalFormat("000").format(Math.round(value / 100)), reading(applet));
    all(applet.getPowerSource(), UnitButton.class).get(1).doClick();
    assertEquals(new DecimalFormat("000").format(Math.round(value * 10)), reading(applet));
  }

  @Test
  public void aVoltageOnTheAmpereRangeBlowsTheFuse() throws Exception {
    Applet applet = start("pt");
    OnOffButton onoff = first(applet, OnOffButton.class);
    onoff.doClick();
    first(applet, ExerciceButton.class).doClick();
    Exercice exercice = awaitWindow(Exercice.class);
    // Red's meter end goes on 12, the terminal the ampere tests use, with the wires on the voltage
    // source.
    drop(applet, 0, 12);
    drop(applet, 1, 24);
    drop(applet, 2, 13);
    drop(applet, 3, 25);
    // 200 uA
    turnDial(applet, 7);

    Boom boom = awaitWindow(Boom.class);
    assertFalse(onoff.isEnabled());
    assertEquals("", reading(applet));
    // The fuse blowing also disposes the open exercise.
    assertFalse(exercice.isDisplayable());

    mouse(boom, MouseEvent.MOUSE_PRESSED, 10, 10);
    WaitDialog wait = awaitWindow(WaitDialog.class);
    assertFalse(boom.isVisible());
    assertEquals(new languages.Portugues().boom_msg, first(wait, javax.swing.JLabel.class).getText());
    JButton ok = first(wait, JButton.class);
    assertFalse(ok.isEnabled());
    // Slightly longer than the five seconds the OK button stays disabled.
    Thread.sleep(5500);
    assertTrue(ok.isEnabled());
    ok.doClick();
    assertTrue(onoff.isEnabled());
  }

  @Test
  public void aCurrentBlowsTheLowCurrentFuseFromTwoAmperes() throws Exception {
    Applet applet = start("en");
    first(applet, OnOffButton.class).doClick();
    // Unit button 2 of the group {-6, -3, 0} selects amperes.
    all(applet.getCurrentSource(), UnitButton.class).get(2).doClick();
    drop(applet, 0, 12);
    drop(applet, 1, 27);
    drop(applet, 2, 13);
    drop(applet, 3, 28);
    // 2 A AC
    turnDial(applet, 11);
    double value = applet.getCurrentSource().getValue();
    // The value is drawn between 0.01 and 19.9, so either outcome can occur; the fuse window must
    // show exactly when the value is at least 2.
    assertEquals(value >= 2, isShowing(Boom.class));
  }

  private static boolean isShowing(Class<?> type) {
    for (Window w : Window.getWindows()) {
      if (type.isInstance(w) && w.isShowing()) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void aboutShowsTheCredits() throws Exception {
    Applet applet = start("en");
    final AboutButton about = first(applet, AboutButton.class);
    // The click is handed to later because the About message is modal; the test thread goes on to
    // find and answer the pane.
    later(() -> about.doClick());
    JOptionPane pane = awaitOptionPane();
    assertEquals(new languages.English().aboutButton_message_body, pane.getMessage());
    answer(pane, JOptionPane.OK_OPTION);
  }

  @Test
  public void exerciseOpensHidesShowsAgainAndEndsInTheLocaleLanguage() throws Exception {
    for (String language : new String[] {"en", "pt"}) {
      Applet applet = start(language);
      ExerciceButton exerciseButton = first(applet, ExerciceButton.class);
      exerciseButton.doClick();
      Exercice exercice = awaitWindow(Exercice.class);
      assertEquals(language.equals("pt") ? "Exercício" : "Exercice", exercice.getTitle());
      first(exercice, HideLink.class).doClick();
      assertFalse(exercice.isVisible());
      exerciseButton.doClick();
      assertTrue(exercice.isVisible());
      first(exercice, GiveUpLink.class).doClick();
      assertFalse(exercice.isDisplayable());
      exerciseButton.doClick();
      // Give Up disposed the old window, so this click builds a new Exercice rather than showing
      // the old one.
      assertNotSame(exercice, awaitWindow(Exercice.class));
      // Closed inside the loop so that awaitWindow for the second language cannot return a window
      // left over from the first.
      closeAll();
    }
  }
}
