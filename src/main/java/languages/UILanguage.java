/*
 * Holds every piece of UI text as a public, mutable String field, each starting as an empty
 * string, plus an integer language id. Subclasses overwrite the id and strings in their
 * constructors. Other code reads the fields directly, and getId selects language-specific
 * resources.
 */
package languages;

public abstract class UILanguage {
  /**
   * ExerciceButton compares these two constants against getId to choose its images.
   */
  public static final int ID_EN=0;
  public static final int ID_PT=1;
  /**
   * Public and not final, and it defaults to 0, which equals ID_EN. A subclass that forgets to set
   * it is therefore treated as English.
   */
  public int id;
  public int getId(){return id;}

  // ################################### MULTIMETER
  // Multimeter title
  public String title = "";

  // Boom
  public String boom_msg = "";

  // Wire colours
  public String wire_red = "";
  public String wire_black = "";

  // Exercice
  public String exercice_wrong_data = "";

  public String exercice_title = "";
  public String error = "";
  public String ok = "";

  // ################################ Personal Data panel and Results Panel
  public String personalDataPanel_title = "";

  // Buttons
  public String personalDataPanel_backButton = "";
  public String personalDataPanel_visualizeButton = "";

  // General Info
  public String personalDataPanel_generalInfo = "";
  public String personalDataPanel_date = "";
  public String personalDataPanel_date_tooltip = "";
  public String personalDataPanel_labDate = "";
  public String personalDataPanel_labDate_tooltip = "";
  public String personalDataPanel_practicalClass = "";

  // Student Info
  public String personalDataPanel_studentInfo = "";
  public String personalDataPanel_name = "";
  public String personalDataPanel_number = "";
  public String personalDataPanel_course = "";

  // Error messages
  public String personalDataPanel_error_title = "";
  public String personalDataPanel_error_practicalClass = "";
  public String personalDataPanel_error_labDate = "";
  public String personalDataPanel_error_date = "";
  public String personalDataPanel_error_course = "";
  public String personalDataPanel_error_number = "";
  public String personalDataPanel_error_name = "";
  public String personalDataPanel_generateReport_message_title = "";
  public String personalDataPanel_generateReport_message_body = "";

  // Results Delivery Panel
  public String resultsDeliveryPanel_title = "";
  public String resultsDeliveryPanel_body = "";
  public String resultsDeliveryPanel_saveButton = "";
  /**
   * This text may hold \n line breaks, as both subclasses use to split it into two hints.
   */
  public String resultsDeliveryPanel_error_fileSave_body = "";
  public String resultsDeliveryPanel_error_fileSave_title = "";

  /**
   * Meant to be placed between two values, so subclasses include the surrounding spaces in it.
   */
  public String of = "";
  // ################################ AboutButton

  // BASE
  public String aboutButton_message_body="";
}
