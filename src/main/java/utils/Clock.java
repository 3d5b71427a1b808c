/*
 * Background thread that, about once a second, writes the current default-time-zone date and time
 * into the given text field. Once started, it loops forever.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JTextField;

public class Clock extends Thread {
	private JTextField timeTextField;

	public Clock(JTextField timeTextField) {
		this.timeTextField = timeTextField;
	}

	public void run() {
		for (;;) {
			// Keep updating the textfield after every second
			try {
				Thread.sleep(1000);
			} catch(InterruptedException exception) {
	      exception.printStackTrace();
			}
			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			final String DATE_FORMAT = "dd/MM/yyyy - HH : mm : ss";
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			sdf.setTimeZone(TimeZone.getDefault());
			timeTextField.setText(sdf.format(cal.getTime()));
		}
	}
}
