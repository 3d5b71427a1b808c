/*
 * Builds the screen where a student types a name, number, course and class and picks two dates,
 * over a background image chosen by language. The constructor picks the image and the date-chooser
 * locale, lays out the fields, and then adds the link that sends generatePDF to the given
 * listener. Callers check the four text fields with studInfoComplete and read six strings with
 * getStudInfo, which writes the two dates out in Portuguese.
 */
package exercice.studinfo;

import com.toedter.calendar.JDateChooser;

import exercice.ExerciceScreen;

import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTextField;

import languages.Portugues;
import languages.UILanguage;

import utils.MyBackground;

public class ScreenStudInfo extends MyBackground implements ExerciceScreen {

    public static final int SCREEN_ID = 2;

    private JTextField name;
    private JTextField number;
    private JTextField course;
    private JTextField courseClass;
    private JDateChooser currDate;
    private JDateChooser labDate;

    public ScreenStudInfo(UILanguage language, ActionListener alist) {

        String bgPath = "";
        Locale locale = null;

        // A null language falls back to Portuguese, so the id checks below and the link's image
        // choice have a language to read.
        if (language == null) {
            language = new Portugues();
        }

        // Ids other than ID_EN and ID_PT leave bgPath empty and locale null.
        if (language.getId() == UILanguage.ID_PT) {
            bgPath = "images/exercice/studInfoScreen/bg_PT.jpg";
            locale = new Locale("pt");
        } else if (language.getId() == UILanguage.ID_EN) {
            bgPath = "images/exercice/studInfoScreen/bg_EN.jpg";
            locale = new Locale("en");
        }

        setImage(bgPath);

        initComponents(locale);

        initNavButtons(language, alist);
    }

    /**
     * Stacks the six inputs in one column at x 167, each row 26 pixels below the last. The text
     * fields sit at y 79, 105, 131 and 157, and the two date choosers at 183 and 209.
     */
    private void initComponents(Locale locale) {

        // inicio do preenchimento
        int x = 167;
        int y = 79;
        // diferenca entre os campos
        int yShift = 26;

        name = createTextField(366);
        name.setLocation(x, y + yShift * 0);
        this.add(name);

        number = createTextField(87);
        number.setLocation(x, y + yShift * 1);
        this.add(number);

        course = createTextField(87);
        course.setLocation(x, y + yShift * 2);
        this.add(course);

        courseClass = createTextField(49);
        courseClass.setLocation(x, y + yShift * 3);
        this.add(courseClass);

        // campos correspondentes as datas
        currDate = new JDateChooser();
        currDate.setLocale(locale);
        currDate.setBounds(x, y + yShift * 4, 190, 20);
        this.add(currDate);

        labDate = new JDateChooser();
        labDate.setLocale(locale);
        labDate.setBounds(x, y + yShift * 5, 190, 20);
        this.add(labDate);
    }

    /**
     * All text fields share font, border and a height of 19. Only the width differs, from 49 for
     * the class to 366 for the name.
     */
    private JTextField createTextField(int width) {
        JTextField tx = new JTextField();
        tx.setFont(new java.awt.Font("Arial", 0, 12));
        tx.setSize(width, 19);
        tx.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        tx.setHorizontalAlignment(javax.swing.JTextField.LEADING);
        return tx;
    }

    @Override
    public int getId() {
        return SCREEN_ID;
    }

    /**
     * Writes the date as weekday, day "de" month "de" year with Portuguese names, whatever
     * language the screen uses. getWeekdays is indexed by Calendar.DAY_OF_WEEK (1 for Sunday up to
     * 7), and getMonths by the zero-based Calendar.MONTH, so month index 2 yields the third
     * month's name.
     */
    private String formatDate(Date date) {

        // cria um calendario
        Calendar cal = Calendar.getInstance();

        // coloca a data no calendario
        cal.setTime(date);

        // obtem os simbolos de data em portugues
        java.text.DateFormatSymbols dateFormatSymbols =
            new java.text.DateFormatSymbols(new Locale("pt"));

        // obtem o nome dos meses e dos dias da semana
        String[] monthNames = dateFormatSymbols.getMonths();
        String[] weekdaysNames = dateFormatSymbols.getWeekdays();

        // constroi a data corrente
        String formatedDate = weekdaysNames[cal.get(Calendar.DAY_OF_WEEK)] + ", " +
                              cal.get(Calendar.DAY_OF_MONTH) + " de " + monthNames[cal.get(Calendar.MONTH)] +
                              " de " + cal.get(Calendar.YEAR);

        return formatedDate;
    }

    /**
     * Positions 0 to 5 hold name, number, course, class, the current date and the lab date, in
     * that order.
     */
    public String[] getStudInfo() {

        String[] info = new String[6];
        info[0] = name.getText();
        info[1] = number.getText();
        info[2] = course.getText();
        info[3] = courseClass.getText();
        info[4] = formatDate(currDate.getDate());
        info[5] = formatDate(labDate.getDate());

        return info;
    }

    /**
     * Checks the four text fields in order and returns false at the first empty one. When
     * applet.Applet.debug is set, an empty field is filled with placeholder text instead and
     * checking goes on, so the result is then true. The date choosers are not checked.
     */
    public boolean studInfoComplete() {

        if (name.getText().length() == 0) {            
            if (!applet.Applet.debug) {
                return false;
            } else {
                name.setText("debug Name");
            }
        }
        if (number.getText().length() == 0) {            
            if (!applet.Applet.debug) {
                return false;
            } else {
                number.setText("debug Number");
            }
        }
        if (course.getText().length() == 0) {
            if (!applet.Applet.debug) {
                return false;
            } else {
                course.setText("debug Course");
            }
        }
        if (courseClass.getText().length() == 0) {
            if (!applet.Applet.debug) {
                return false;
            } else {
                courseClass.setText("debug Class");
            }
        }

        return true;
    }

    /**
     * Places the generatePDF link at (470, 278); its clicks go to alist.
     */
    public void initNavButtons(UILanguage language, ActionListener alist) {

        GeneratePDFLink gen = new GeneratePDFLink(language, alist);
        gen.setLocation(470, 278);
        this.add(gen);
    }
}
