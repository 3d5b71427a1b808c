/*
 * A MyLink that sends the "exercice" action command and picks its up and over images by the id of
 * the supplied language.
 */
package calbeto;

import java.awt.event.ActionListener;

import languages.UILanguage;

import utils.MyLink;

public class ExerciceButton extends MyLink {
  public static final String actionCommand = "exercice";

  public ExerciceButton(UILanguage language, ActionListener alist) {
    super(actionCommand, alist);

    // Only ID_PT and ID_EN pick images. Any other id leaves both paths as empty strings when
    // initComponents runs.
    String upPath="",overPath="";
    if (language.getId() == UILanguage.ID_PT) {
      upPath="images/calbeto/exercice_PT.gif";
      overPath="images/calbeto/exercice_PT_f3.gif";
    } else if (language.getId() == UILanguage.ID_EN) {
      upPath="images/calbeto/exercice_EN.gif";
      overPath="images/calbeto/exercice_EN_f3.gif";
    }
    initComponents(upPath, overPath);
  }
}
