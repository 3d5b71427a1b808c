/*
 * Shows a meter reading as three overlapping labels in the digital font: a right-aligned digit
 * string, a decimal point moved by range, and a minus sign that is shown or hidden per reading.
 * The panel has a null layout, so every label keeps the pixel bounds set here.
 */
package multimeter;

import fonts.DigitalFont;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Display
extends JPanel {

  private JLabel numbers;
  private JLabel separator;
  private JLabel negative;

  private int unit;
  private int max;

  public Display() {
    setOpaque(false);
    setLayout(null);

    Font digitalFont = DigitalFont.getInstance(45f);

    numbers = new JLabel();
    numbers.setFont(digitalFont);
    numbers.setHorizontalAlignment(SwingConstants.TRAILING);
    numbers.setBounds(0, 0, 160, 49);
    add(numbers);

    separator = new JLabel();
    separator.setFont(digitalFont);
    // An x of -20 puts the point left of the panel origin. setBlank and any unknown range move it
    // back to this same spot.
    separator.setBounds( -20, 0, 37, 49);
    separator.setText(".");
    add(separator);

    negative = new JLabel();
    negative.setFont(digitalFont);
    negative.setBounds(0, 0, 37, 49);
    negative.setText("-");
    add(negative);

    // The panel takes the digit label's size, 160 by 49, and the point and minus labels overlap
    // inside it.
    setSize(numbers.getWidth(), numbers.getHeight());
    // Starts with the point placed for the 10 range, at x 83.
    setSeparator(10);
  }

  public void setValue(String s, boolean isNegative) {
    numbers.setText(s);
    negative.setVisible(isNegative);
  }

  /**
   * Clears the digits, moves the point to its -20 spot and hides the minus, leaving an empty
   * screen.
   */
  public void setBlank() {
    separator.setLocation( -20, 0);
    numbers.setText("");
    negative.setVisible(false);
  }

  /**
   * Ranges 10 and 20 share x 83, and 2 and 200 have their own x. Any other max, such as 700 or
   * 1000, sends the point to -20.
   */
  public void setSeparator(int max) {
    switch (max) {
      case 2:
      separator.setLocation(49, 0);
      break;
      case 10:
      separator.setLocation(83, 0);
      break;
      case 20:
      separator.setLocation(83, 0);
      break;
      case 200:
      separator.setLocation(115, 0);
      break;
      default:
      separator.setLocation( -20, 0);
      break;
    }
  }

}
