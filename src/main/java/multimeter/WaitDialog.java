package multimeter;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** Class representing the little dialog.
 */
public class WaitDialog extends JDialog {
	
	/* Timer.*/
	Timer timer;
	
	/* Button.*/
	JButton button;
	
	/* Multimeter component.*/
	Multimeter mult;
	
	/** Constructor of the WaitDialog class.
	 * 
	 * @param msg The msg to show.
	 * @param _mult The Multimeter component
	 */
	public WaitDialog(String msg, Multimeter _mult) {
		mult = _mult;
		setVisible(false);
		setAlwaysOnTop(true);
		// The window close button does nothing, so the dialog can only be left through OK.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(null);
		JLabel lbl = new JLabel();
		lbl.setText(msg);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(new Font("Arial", Font.PLAIN, 13));
		add(lbl);
		lbl.setBounds(0, 10, 409, 40);

		button = new JButton("OK");
		add(button);
		button.setBounds(163, 60, 80, 25);
		
		ActionList alist = new ActionList();
		button.addActionListener(alist);
		button.setActionCommand("close");

		setSize(409, 130);
		setLocation(400, 400);
		timer = new Timer(5000, alist);
	}
	
	/** Method showing the dialog.
	 */
	public void go() {
		// OK stays disabled until the timer fires once, 5000 ms after go().
		button.setEnabled(false);
		timer.start();
		setVisible(true);
	}
	
	/** Class handling the events.
	 */
	class ActionList implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent evt) {
			// A Swing Timer sends a null action command unless one is set. A null command
			// therefore marks the timer tick, and "close" marks the button.
			if (evt.getActionCommand() == null) {
				button.setEnabled(true);
				timer.stop();
			} else {
				mult.setEnabled(true);
				dispose();
			}
		}
	}
}
