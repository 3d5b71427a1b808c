/*
 * Fills every text field of UILanguage with English strings and sets the id to ID_EN. Code that
 * holds a UILanguage reads these values by field name, so the same screens show English or
 * Portuguese depending on which subclass was built.
 */
package languages;

public class English extends UILanguage {
  public English() {
    // ExerciceButton compares this id with ID_EN to choose the English exercise images.
    id = ID_EN;

    title = "Multimeter";

    // ################################ MULTIMETER
    // Boom
    boom_msg =
      "The multimeter's fuse is blown! It needs to be replaced.";

    // Wire colours
    wire_red = "Red";
    wire_black = "Black";

    // Exercice
    exercice_wrong_data = "The supplied values are incorrect/incomplete.";

    // Shared short labels, such as the dialog title, the error caption and the confirm button
    // text.
    exercice_title = "Exercice";
    error = "Error";
    ok = "OK";

    // ################################ Personal Data panel and Results Panel
    personalDataPanel_title = "Student Data";

    // Buttons
    personalDataPanel_backButton = "Back";
    // Text of the button that previews the results file before it is saved.
    personalDataPanel_visualizeButton = "Visualize Results File";

    // General Info
    personalDataPanel_generalInfo = "General Info";
    personalDataPanel_date = "Date:";
    personalDataPanel_date_tooltip = "Current Date";
    personalDataPanel_labDate = "Lab Date:";
    // Tooltip shown for the lab date field. It pairs with personalDataPanel_labDate, just as the
    // date tooltip pairs with the date label.
    personalDataPanel_labDate_tooltip = "When This Project Was Performed in the Laboratory";
    personalDataPanel_practicalClass = "Practical Class:";

    // Student Info
    personalDataPanel_studentInfo = "Student Info";
    personalDataPanel_name = "Name:";
    personalDataPanel_number = "Number:";
    personalDataPanel_course = "Course:";

    // Error messages
    personalDataPanel_error_title = "Error";
    // One error message for each required student-data field, each paired with
    // personalDataPanel_error_title as its caption.
    personalDataPanel_error_practicalClass =
      "Please enter a valid practical class!";
    personalDataPanel_error_labDate = "Please enter the lab date!";
    personalDataPanel_error_date = "Please enter the date!";
    personalDataPanel_error_course = "Please enter your course!";
    personalDataPanel_error_number = "Please enter your number!";
    personalDataPanel_error_name = "Please enter your name!";
    personalDataPanel_generateReport_message_title = "Warning";
    // Body of the confirmation asked before the report is generated. It warns that the answer is
    // locked afterwards.
    personalDataPanel_generateReport_message_body =
      "Check your personnal data and your values. The answer will be locked, do you want to continue?";

    // Results Delivery Panel
    resultsDeliveryPanel_title = "Results File";
    resultsDeliveryPanel_body = "Please save the results file";
    resultsDeliveryPanel_saveButton = "Save Results File";
    // The \n splits the save failure hint into two lines: the file is in use, or the folder is not
    // writable.
    resultsDeliveryPanel_error_fileSave_body =
      "Check if the file isn't being used by another program!\n"+
      "Check if you have permissions to write in that folder!";
    resultsDeliveryPanel_error_fileSave_title =
      "Error Trying to Save the File";

    // Leading and trailing spaces let this word sit between two values when joined, for example
    // "3" + of + "5" gives "3 of 5".
    of = " of ";
    // ################################ AboutButton

    // BASE
aboutButton_message_body = "Multimeter 2014\n"+
 "\n"+
 "<html><b>v1.0 e v1.1: 2009</b></html>\n"+
 "  Alex Carter (Sample University)\n"+
 "\n"+
 "Coordination:\n"+
 "  J. Morrow (Dep. Física Sample University)\n"+
 "  R. Lindqvist (Dep. Informática Sample University)\n"+
 "\n"+
 "<html><b>v2.0: 2014</b></html>\n"+
 "  Tomas Vale (Studio Nimbus/Sample University)\n"+
 "  Alex Carter (Studio Nimbus)\n"+
 "  Julien Morrow (Sample University)\n"+
 "\n\n\n\n";

  }
}
