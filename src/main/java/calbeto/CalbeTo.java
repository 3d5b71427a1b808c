/*
 * Lays out the start screen on a fixed background image with a language-dependent exercise link
 * and an about link at fixed pixel positions. Both links report to the same listener.
 */
package calbeto;

import java.awt.event.ActionListener;

import languages.UILanguage;

import utils.MyBackground;

public class CalbeTo
    extends MyBackground {

  public CalbeTo(UILanguage language, ActionListener alist) {
    super("images/calbeto/bg.jpg");

    ExerciceButton exerciceLink = new ExerciceButton(language, alist);
    add(exerciceLink);
    exerciceLink.setLocation(33, 45);

    AboutButton aboutBtn = new AboutButton(alist);
    add(aboutBtn);
    aboutBtn.setLocation(57, 115);
  }

}
