/*
 * Scratch checks that print to standard output: the range of doubles drawn from GenerateNumbers,
 * English and per-country number formats, unit strings from Resistor and CurrentSource, a few
 * Unicode characters, and the date held by a fresh JDateChooser. The methods share no state, so
 * they can be called in any order.
 */
package teste;

import com.toedter.calendar.JDateChooser;

import components.CurrentSource;
import components.Resistor;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import utils.GenerateNumbers;

/**
 * Scratch checks for number generation, number and date formatting, and unit strings; main runs
 * only printDateChooser().
 */
public class Testes {
	public Testes() {
	}

	public void printDoubleRange() {
		GenerateNumbers gen = new GenerateNumbers();
		// min starts above and max below every possible sample, so the first draw replaces both.
		int arg = 20;
		double min = arg;
		double max = 0;

		for(int i=0;i<99999;++i) {
			// Each value lies in [0.01, 19.9): GenerateNumbers scales nextDouble by max, adds min,
			// and draws again if the sum reaches max.
			double val = gen.getNextDouble(0.01, 19.9);
			if(val < min) {
				min = val;
			}
			if(val > max) {
				max = val;
			}
		}

		System.out.println("arg: "+arg+" min: "+min+" max: "+max);
	}

	public void printNumberFormats() {
		Locale locale = Locale.ENGLISH;
		NumberFormat form = NumberFormat.getInstance(locale);
		System.out.println("-1221.4123: "+form.format(-1221.4123));
		System.out.println("-1221.4123: "+form.format(-1221.4123));

		// "0.0##" keeps at least one integer digit and one to three fraction digits, so 100 prints
		// as 100.0 and 100.0210123 as 100.021.
		DecimalFormat displayFormatter = new DecimalFormat("0.0##");

		System.out.println("100: "+displayFormatter.format(100));
		System.out.println("100.0210123: "+displayFormatter.format(1.000210123e2));
	}

	public void printLocaleFormats() {
		final Locale[] locales = NumberFormat.getAvailableLocales();
		final double myNumber = -1234.56;
		NumberFormat form;
		// j picks the formatter kind for a full pass over the locales: 0 general, 1 integer, 2
		// currency, 3 percent.
		for (int j=0; j<4; ++j) {
			System.out.println("FORMAT");
			for (int i =0; i<locales.length; ++i) {
				if (locales[i].getCountry().length()==0) {
                   continue; // Skip language-only locales
				}
				System.out.print(locales[i].getDisplayName());
				switch (j) {
					case 0:
						form = NumberFormat.getInstance(locales[i]); break;
					case 1:
						form = NumberFormat.getIntegerInstance(locales[i]);
						break;
					case 2:
						form = NumberFormat.getCurrencyInstance(locales[i]);
						break;
					default:
						form = NumberFormat.getPercentInstance(locales[i]); break;
				}
				// Only DecimalFormat exposes toPattern, so other NumberFormat subclasses print
				// just the formatted value.
				if (form instanceof DecimalFormat) {
					System.out.print(": "+((DecimalFormat) form).toPattern());
				}
				System.out.print(" -> "+form.format(myNumber));
				// Parsing the formatted text shows what each format reads back. On ParseException
				// nothing more is printed, so the next locale continues on the same line.
				try {
				   System.out.println(" -> "+form.parse(form.format(myNumber)));
				} catch (ParseException e) {}
			}
		}
	}

	public void printUnitStrings() {
		System.out.println(Resistor.getUnitInString(0));
		System.out.println(Resistor.getUnitInString(3));
		System.out.println(Resistor.getUnitInString(6));

		System.out.println(CurrentSource.getUnitInString(0));
		System.out.println(CurrentSource.getUnitInString(-3));
		System.out.println(CurrentSource.getUnitInString(-6));
		System.out.println("ohm: \u03a9 ou \u2126");
		String valueUnitMultS = "ohm: \u03a9 ou \u2126 ou "+'\u00B5'+" ou "+'\u00EA';
		System.out.println("isDefined: "+Character.isDefined('\u03a9'));
		System.out.println("valueUnitMultS: "+valueUnitMultS+" ou "+234+" ou "+'\u0234' + " ou " + '\u03A9' + " ou " + '\u03A9' + " ou "+"?");
	}

	public void printDateChooser() {
		JDateChooser currDate = new JDateChooser();
		System.out.println(currDate.toString());
		// This line and the next need getDate() to be non-null on a newly built chooser.
		System.out.println(currDate.getDate().toString());
		// Formats with the default locale and the DEFAULT date style.
		System.out.println(DateFormat.getDateInstance().format(currDate.getDate()));
	}

	public static void main( String[] args ) {
		Testes t = new Testes();
		t.printDateChooser();
	}
}
