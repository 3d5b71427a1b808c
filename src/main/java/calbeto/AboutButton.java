/*
 * A MyLink that sends the "about" action command to the given listener and is built from a fixed
 * pair of up and over images.
 */
package calbeto;

import java.awt.event.ActionListener;

import utils.MyLink;

public class AboutButton extends MyLink {
  public static final String actionCommand = "about";

  public AboutButton(ActionListener alist) {
    super(actionCommand, alist);

    String upPath="images/calbeto/about.gif";
    String overPath="images/calbeto/about_f3.gif";
    initComponents(upPath, overPath);
  }
}
