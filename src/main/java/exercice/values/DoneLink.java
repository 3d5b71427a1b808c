package exercice.values;

import java.awt.event.ActionListener;

import languages.UILanguage;

import utils.MyLink;

/**
 * Link that sends "done" to the listener. Images are chosen by language id (ID_PT Portuguese,
 * ID_EN English); any other id leaves the paths empty.
 */
public class DoneLink extends MyLink {

    public final static String actionCommand = "done";

    public DoneLink(UILanguage language, ActionListener alist) {
        super(actionCommand, alist);

        String upPath = "";
        String overPath = "";

        if (language.getId() == UILanguage.ID_PT) {
            upPath = "images/exercice/valuesScreen/done_PT.gif";
            overPath = "images/exercice/valuesScreen/done_PT_f3.gif";
        } else if (language.getId() == UILanguage.ID_EN) {
            upPath = "images/exercice/valuesScreen/done_EN.gif";
            overPath = "images/exercice/valuesScreen/done_EN_f3.gif";
        }

        initComponents(upPath, overPath);
    }
}
