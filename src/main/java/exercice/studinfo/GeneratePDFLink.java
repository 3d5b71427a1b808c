package exercice.studinfo;

import java.awt.event.ActionListener;

import languages.UILanguage;

import utils.MyLink;

/**
 * Link that sends "generatePDF" to the listener. Its images depend on the language id: ID_PT gives
 * Portuguese, ID_EN English, and any other id leaves the paths empty.
 */
public class GeneratePDFLink extends MyLink {

    public final static String actionCommand = "generatePDF";

    public GeneratePDFLink(UILanguage language, ActionListener alist) {
        super(actionCommand, alist);

        String upPath = "";
        String overPath = "";

        if (language.getId() == UILanguage.ID_PT) {
            upPath = "images/exercice/studInfoScreen/generatePDF_PT.gif";
            overPath = "images/exercice/studInfoScreen/generatePDF_PT_f3.gif";
        } else if (language.getId() == UILanguage.ID_EN) {
            upPath = "images/exercice/studInfoScreen/generatePDF_EN.gif";
            overPath = "images/exercice/studInfoScreen/generatePDF_EN_f3.gif";
        }

        initComponents(upPath, overPath);
    }
}
