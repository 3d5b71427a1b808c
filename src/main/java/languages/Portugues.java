/*
 * Fills every text field of UILanguage with Portuguese strings and sets the id to ID_PT. The
 * fields and their order match the English subclass one for one, so either object can be handed to
 * the same screens.
 */
package languages;

public class Portugues extends UILanguage {
  public Portugues() {
    // ExerciceButton compares this id with ID_PT to pick the Portuguese exercise images, which end
    // in _PT.
    id = ID_PT;

    title = "Multímetro";

    // ################################ MULTIMETER
    // Boom
    boom_msg =
      "O fusível do multímetro rebentou! É preciso substitui-lo.";

    // Wire colours
    wire_red = "Vermelho";
    wire_black = "Preto";

    // Exercice
    exercice_wrong_data = "Os dados introduzidos não estão correctos/completos.";

    // Shared short labels for the exercise dialog title, error caption and confirm button.
    exercice_title = "Exercício";
    error = "Erro";
    ok = "OK";

    // ################################ Personal Data panel and Results Panel
    personalDataPanel_title = "Dados do Aluno";

    // Buttons
    personalDataPanel_backButton = "Voltar";
    // Label of the button that previews the results file.
    personalDataPanel_visualizeButton = "Pré-Visualizar Ficheiro de Resultados";

    // General Info
    personalDataPanel_generalInfo = "Informação Geral";
    personalDataPanel_date = "Data:";
    personalDataPanel_date_tooltip = "Data Corrente";
    personalDataPanel_labDate = "Data do Laboratório:";
    // Tooltip paired with the lab date label above it, as the current-date tooltip is paired with
    // the date label.
    personalDataPanel_labDate_tooltip = "Data da Realização Deste Mesmo Trabalho no Laboratório";
    personalDataPanel_practicalClass = "Turno Prático:";

    // Student Info
    personalDataPanel_studentInfo = "Informação do Aluno";
    personalDataPanel_name = "Nome:";
    personalDataPanel_number = "Número:";
    personalDataPanel_course = "Curso:";

    // Error messages
    personalDataPanel_error_title = "Erro";
    // One prompt for each required student-data field, shown under personalDataPanel_error_title
    // when that field is left empty or invalid.
    personalDataPanel_error_practicalClass =
      "Introduza o Turno Prático!";
    personalDataPanel_error_labDate = "Introduza a Data do Laboratório!";
    personalDataPanel_error_date = "Introduza a Data!";
    personalDataPanel_error_course = "Introduza o Curso a que pertence!";
    personalDataPanel_error_number = "Introduza o seu Número!";
    personalDataPanel_error_name = "Introduza o seu Nome!";
    personalDataPanel_generateReport_message_title = "Aviso";
    // Confirmation body shown before the report is generated. It warns that the answer is locked
    // afterwards.
    personalDataPanel_generateReport_message_body =
      "Confira os seus dados pessoais e os seus cálculos. A resposta será bloqueada, deseja continuar?";

    // Results Delivery Panel
    resultsDeliveryPanel_title = "Ficheiro de Resultados";
    resultsDeliveryPanel_body = "Salve o Ficheiro de Resultados";
    resultsDeliveryPanel_saveButton = "Salvar Ficheiro de Resultados";
    // The \n breaks the save failure hint into two lines, one about the file being in use and one
    // about write permission.
    resultsDeliveryPanel_error_fileSave_body =
      "Verifique se o ficheiro não está em uso por outro processo!\n"+
      "Verifique se tem premissões suficientes para escrever nessa pasta!";
    resultsDeliveryPanel_error_fileSave_title =
      "Erro ao Gravar o Ficheiro";

    // The spaces on both sides let it join two values directly, for example "3" + of + "5" gives
    // "3 de 5".
    of = " de ";
    // ################################ AboutButton

    // BASE
aboutButton_message_body = "Multímetro 2014\n"+
 "\n"+
 "<html><b>v1.0 e v1.1: 2009</b></html>\n"+
 "  Alex Carter (Sample University)\n"+
 "\n"+
 "Orientação:\n"+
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
