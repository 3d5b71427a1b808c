/*
 * A language-specific image link whose click sends the "giveup" command to the given listener;
 * Exercice answers it by stopping the exercise through the applet. Portuguese and English each
 * choose their own pair of normal and over images.
 */
package exercice;

import java.awt.event.ActionListener;

import languages.UILanguage;

import utils.MyLink;

public class GiveUpLink extends MyLink
{
    /**
     * Exercice compares incoming action commands against this constant.
     */
    public static final String actionCommand = "giveup";

    public GiveUpLink(UILanguage language, ActionListener alist)
    {
        super(actionCommand, alist);

        String upPath = "";
        String overPath = "";

        if (language.getId() == UILanguage.ID_PT)
        {
            upPath = "images/exercice/giveup_PT.gif";
            overPath = "images/exercice/giveup_PT_f3.gif";
        }

        else if (language.getId() == UILanguage.ID_EN)
        {
            upPath = "images/exercice/giveup_EN.gif";
            overPath = "images/exercice/giveup_EN_f3.gif";
        }

        // Any id other than ID_PT or ID_EN passes the initial empty paths.
        initComponents(upPath, overPath);
    }

}
