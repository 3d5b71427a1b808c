package multimeter;

import applet.Applet;

import exceptions.ValueException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import languages.UILanguage;

import utils.GenerateNumbers;
import utils.MyBackground;

public class Multimeter
extends MyBackground
implements ActionListener {
  // ------------- Terminals---------------------------------------------------
  private final static int TERMINAL_VR = 0; // Voltage/Resistance
  private final static int TERMINAL_A = 1; // Current

  /**
   * Readings on the 10 A terminal are scaled by 1.03 or 0.97. For example, 500 shows as about 515
   * or 485; the int cast truncates.
   */
  private final static double wrongFuseError = 0.03;

  // --------------------------Enviorment Variables------------------------
  Display display;
  OnOffButton onoff;

  private int wheelUnit; // 0, 1 or -1 == 10^n
  private int wheelMax; // current maximum of the main dial (in specific unit)
  private int wheelComponent; // DCV, DCA,... times the current mode
  private double currValue; // current value of the given unit
  private int currValueUnit; // current value unit (in order to get value in SI)
  private int connectedComponent; // component connected to the wires
  private int multComponent; // current multimeter's mode + current terminal of
  // multimeter's wires.
  private boolean isInError; // if wires aren't connected, the display shows
  // an error
  private boolean mixedWires; // the wires are mixed and OHMS measurement is
  //fully relative to the signal on the component
  //(positive black wire means negative connected
  //component)
  private boolean mixedCompWires;

  private double overloadValue;
  private boolean isOff;

  private Boom boom; // the multimeter's disabled screen

  private Applet applet; // used to stop the exercice clock on overload

//---------------------------Constructor-----------------------------------
  public Multimeter(Applet applet,
                    UILanguage language,
                    boolean isStandAlone) {
    super("images/multimeter/bg.png");

    this.applet=applet;
    boom = new Boom(applet, this, language, isStandAlone);

    display = new Display();
    add(display);
    display.setLocation(87, 47);

    WheelRound rotate = new WheelRound(this);
    add(rotate);
    rotate.setLocation(86, 193);

    onoff = new OnOffButton(this);
    add(onoff);
    onoff.setLocation(41, 119);

    // Starts off and in "error" mode
    isOff = true;
    // Starting in error means "----" shows until the wires are connected and checkWires passes.
    isInError = true;
    updateValue();
  }

  /**
   * Only commands starting with "onoff" are handled. setBlank parks the separator while the meter
   * is off, so powering on must restore it.
   */
  public void actionPerformed(ActionEvent e) {
    String com = e.getActionCommand();
    if (com.startsWith("onoff")) {
      isOff = !isOff;
      if (!isOff) {
        // Set the right unit
        display.setSeparator(wheelMax);
      }
      updateValue();
    }
  }

  // --------------------get rotating wheel parameters----------------------
  public void updateWheelParams(int max, int unit, int component_id, int currentMode) {
    // If cursor current position is different than
    // the one shown in screen, update position:
    if (max != wheelMax) {
      // If the meter is off, updateValue below blanks the display and parks the separator again.
      this.wheelMax = max;
      display.setSeparator(max);
    }
    this.wheelUnit = unit;

    // The absolute value is the type (3 A, 2 V, 1 ohm); the sign carries the mode.
    wheelComponent = component_id * currentMode;
    updateValue();
  }

  private void updateValue() {
    updateValue(currValue, currValueUnit);
  }

  // updateValue is the method that calculates the real value that will be displayed
  public void updateValue(double num, int numUnit) {
    // store the last used value params:
    this.currValue = num;
    this.currValueUnit = numUnit;

    // It returns false once it has already drawn blank, error, zero or overload text.
    if (!checkUpdtValueSpecials(num, numUnit)) return;

    // Example: wheelMax 20 and wheelUnit 0 give a multiplier of 100. A num of 1.234 with numUnit 0
    // rounds to 123 and shows "123", with the separator at 83.
    int multiplier = multiplier(wheelMax);

    // Difference between value unit and wheel unit:
    int transferUnit = numUnit - wheelUnit;

    // The abs means resNum is never negative. The sign is shown only through isNegative.
    double newNum = Math.abs(num) * Math.pow(10, transferUnit);
    int resNum;

    // convert to the right unit (in mV/mV/uA/mA)
    resNum = (int) Math.round(newNum * multiplier);

    // The random scale applies only on the high-current terminal, for values under 2 in unit 0 or
    // any value with a negative unit.
    if ( (overloadValue == 10) && ( (num < 2 && numUnit == 0) || (numUnit < 0))) {
      double newWrongFuseError=  new GenerateNumbers()
          .pickOne(1+wrongFuseError,
                   1-wrongFuseError)
          .doubleValue();
      resNum = (int) (resNum * newWrongFuseError);
    }

    String posOverload= " 1   ";
    String negOverload= "-1   ";
    // Pads to at least three digits, so 5 becomes "005". The overload limit is
    // wheelMax*multiplier; for example, max 20 gives 2000.
    DecimalFormat df = new DecimalFormat("000");
    String res = df.format(resNum);
    if (resNum >= wheelMax * multiplier) {
      res = posOverload; // +OL
    }
    else if ( -resNum >= wheelMax * multiplier) {
      res = negOverload; // -OL
    }
    else {
      if (resNum == 0) {
        res = "  000";
      }
    }
    boolean isNegative = false;

    // Polarity of the reading, inverted when the wires are mixed
    if (connectedComponent != 1 && connectedComponent < 0) {
      isNegative = mixedWires ? num > 0 : num < 0;
    }

    display.setValue(res, isNegative);
  }

  // Updates the connected component's mode and the displayed value
  public void updateValue(double value, int unit, int mode) {
    // Keeps the component type from the absolute value and takes the sign from mode.
    connectedComponent = Math.abs(connectedComponent) * mode;
    updateValue(value, unit);
  }

  private boolean checkUpdtValueSpecials(double num, int numUnit) {
    // Multimeter is off
    if (isOff) {
      display.setBlank();
      return false;
    }
    // The order matters: off, then wire and terminal errors, then the tricky and ohm tests, then
    // overload. A wrong terminal shows "----" and never blows the fuse.
    try {
      // A or Ac => 3
      // V or Vdc => 2
      // OHM or Ohm => 1

      int wheelComponentAbs = Math.abs(wheelComponent);
      // Same type with opposite sign, connectedComponent == -wheelComponent, reads "  000" rather
      // than an error.
      int connectedComponentAbs = Math.abs(connectedComponent);

      // ---------- error tests
      if (isInError)
        throw new ValueException("----", true); // Wires not connected properly
//    Set multim. mode A to only work with ampères:
      if (wheelComponentAbs == 3 && multComponent == TERMINAL_VR)
        throw new ValueException("----", true); // Wrong mode
//    The other way around
      if (wheelComponentAbs != 3 && multComponent == TERMINAL_A)
        throw new ValueException("----", true); // Wrong mode

      // ---------- tricky tests
      // Connected negative values
      if (num < 0 && connectedComponent > 0)
        throw new ValueException("----", true);

      // Mixed wires in the component:
      if (connectedComponent == -wheelComponent)
        throw new ValueException("  000");

      //----------- ohm tests
      if (connectedComponentAbs == 1) {
        // only works fine with ohms:
        // ohms are DC so also no error
        if (wheelComponentAbs != 1) throw new ValueException("  000");
      }
      else {
        // no error just an overload
        if (connectedComponentAbs == 2 && wheelComponentAbs == 3) {
          // A voltage component with the dial on A blows the fuse instead of showing a reading.
          doOverload();
          return false;
        }
        // component and dial don't match: overload reading
        if (connectedComponentAbs != wheelComponentAbs)
          throw new ValueException(" 1   ");
      }
    }
    catch (ValueException e) {
      // Each ValueException carries the exact display text and whether the minus sign shows.
      display.setValue(e.getMessage(), e.
                       isNegative());
      return false;
    }
    // ---------- overload test and display
    if (checkOverload(num, numUnit))
      return false;
    // Here : good to go
    return true;
  }

  // -----------------------update mult by connections-------------------------
  public void wireChange(int component_id, boolean mixedComponentWires, double value, int valUnit,
                         int redWireTerminal, int blackWireTerminal) {
    // 0 means nothing is connected, which forces the error state.
    connectedComponent = component_id;
    currValue = value; // save connected values
    currValueUnit = valUnit; // (to work w/o wheel)
    this.mixedCompWires = mixedComponentWires;
    if (connectedComponent != 0) {
      checkWires(redWireTerminal, blackWireTerminal);
    }
    else {
      isInError = true;
    }
    updateValue(value, valUnit);
  }

  public void checkWires(int redWire, int blackWire) {
    isInError = false;
    // Only products divisible by 13 and not 0 pass; every other pair gives isInError. The quotient
    // is the other terminal; for example, 14*13/13 = 14.
    if ( (redWire * blackWire % 13 == 0 && redWire * blackWire != 0)) {
      if (connectedComponent == 1) {
        // OHMS, the mixedCircuit boolean will have no influence in the connections
        // of the wires to the component
        mixedWires = false;
      }
      else {
        // black wire off terminal 13:
        // mixed + mixedCompWires = no more mixed
        // Not mixed + mixedCompWires = mixed
        mixedWires = blackWire != 13 ^ mixedCompWires;
      }
      // Any other quotient (for example, both wires on 13 gives 169/13 = 13) leaves overloadValue
      // and multComponent as they were.
      switch (redWire * blackWire / 13) {
        case 11: // high current terminal
        overloadValue = 10;
        multComponent = TERMINAL_A;
        break;
        case 12: // low current terminal
        overloadValue = 2;
        multComponent = TERMINAL_A;
        break;
        case 14: // voltage/resistance terminal
        overloadValue = -1;
        multComponent = TERMINAL_VR;
        break;
        default:
        break;
      }
    }
    else {
      isInError = true;
    }
  }

  // --------------if over given value, overload multimeter---------------------
  public boolean checkOverload(double value, int valUnit) {
    // -1 marks the V/ohm terminal, which never overloads.
    if (this.overloadValue == -1) {
      return false;
    }
    // value*10^valUnit is in base units. For example, a value of 3 with unit 0 blows the 2
    // terminal but not the 10 one.
    if (Math.abs(value * Math.pow(10, valUnit)) >= overloadValue) {
      doOverload();
      return true;
    }
    return false;
  }

  /**
   * Stops the clock first, then disables and blanks, then shows the flames on top.
   */
  private void doOverload() {
    // stop any exercice clock
    applet.stopExercice();

    // disable the multimeter and show the boom screen
    setEnabled(false);
    disconnect();
    boom.explode();
  }

// ---------------------------------------------------------------------------
//                              SETTERS|GETTERS
// ---------------------------------------------------------------------------

  private int multiplier(int max) {
    // An unlisted max returns 0. resNum is then 0, which meets the 0 limit, so the display shows "
    // 1   ".
    switch (max) {
      case 2:
      return 1000; // m
      case 10:
      return 100; // m
      case 20:
      return 100; // m
      case 200:
      return 10; // m
      case 700:
      return 1; // n
      case 1000:
      return 1; // n
      default:
      return 0; // Error
    }
  }

  /**
   * The wires and their terminals are kept; only the power state changes, and the display blanks.
   */
  public void disconnect() {
    isOff = true;
    onoff.setSelected(false);
    updateValue();
  }

  /**
   * Not passed to super: only the on/off button is enabled or disabled, and the display is blanked
   * either way.
   */
  public void setEnabled(boolean isEnabled) {
    onoff.setEnabled(isEnabled);
    display.setBlank();
  }
}
