/*
 * Builds a password-protected PDF report on its own thread, comparing a student's multimeter
 * readings with the real values of a resistor, a voltage source and a current source. The
 * constructor only stores the main applet, the screen holding the typed readings, the screen
 * holding the student's details and the output path. run then writes a centred title, the
 * student's details and an eight-column results table. Each row method reads the actual component
 * from the applet and the student's entry from the values screen, brings both to base units and
 * grades the relative error.
 */
package exercice;

import applet.Applet;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import components.CurrentSource;
import components.PowerSource;
import components.Resistor;

import exercice.studinfo.ScreenStudInfo;
import exercice.values.ScreenValues;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;

/**
 * Classe responsável por gerar o relatório PDF a partir de uma thread.
 */
public class PDFGenerator extends Thread {

  /**
   * Owner password of the report; ResultsDeliveryPanel opens the report with it.
   */
  static final String OWNER_PASSWORD = "fisIII-oscgensig";

  /**
   * Bold black 12 pt is used for labels and table headers; the underlined 14 pt variant is used
   * only for the title.
   */
  Font headerFont = FontFactory.getFont("Helvetica", 12.0f, Font.BOLD, new Color(0, 0, 0));
  Font headerUFont = FontFactory.getFont("Helvetica", 14.0f, Font.BOLD | Font.UNDERLINE, new Color(0, 0, 0));

  /**
   * Green marks a matching mode or a zero error, and red marks an error above 5%, an error above
   * 100% or a wrong mode; the regular and Symbol fonts are given no colour.
   */
  Font fontGreen = FontFactory.getFont("Helvetica", 12.0f, Font.NORMAL, new Color(25, 175, 22));
  Font fontRed = FontFactory.getFont("Helvetica", 12.0f, Font.NORMAL, new Color(255, 0, 0));
  Font regularFont = FontFactory.getFont("Helvetica", 12.0f, Font.NORMAL, null);
  Font symbolFont = FontFactory.getFont("Symbol", 12.0f, Font.NORMAL, null);

  /**
   * The path of the PDF, which run opens with FileOutputStream, so an existing file at that path
   * is overwritten.
   */
  String fileName;


  Applet applet;
  ScreenValues valuesScreen;
  ScreenStudInfo studInfoScreen;

  /**
   * Construtor.
   *
   * Parâmetros: applet (a classe principal), valuesScreen (classe que gerencia os dados inseridos
   * pelo estudante), studInfoScreen (classe que gerencia as informações do estudante), filePath
   * (caminho do arquivo a ser criado)
   */
  public PDFGenerator(Applet applet, ScreenValues valuesScreen, ScreenStudInfo studInfoScreen,
      String filePath) {

    this.applet = applet;
    this.valuesScreen = valuesScreen;
    this.studInfoScreen = studInfoScreen;
    this.fileName = filePath;
  }

  /**
   * Método que gerencia a criação da tabela
   *
   * Retorno: PdfPTable table (tabela)
   */
  private PdfPTable generateResultsTable() throws DocumentException {

    // Every row must add cells that total eight columns or all later rows shift: the header's two
    // colspan-2 cells plus four single cells fill exactly eight.
    PdfPTable table = new PdfPTable(8);
    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
    table.getDefaultCell().setMinimumHeight(20);

    // Rows are appended in this order, so the table always lists the resistor, then the voltage,
    // then the current below the header.
    addTableHeader(table);
    addTableResistorRow(table);
    addTablePSRow(table);
    addTableCSRow(table);

    // These are relative widths that sum to 1.0; each narrow 0.085 column is the second half of a
    // two-column header pair.
    float[] widths = {0.15f, 0.14f, 0.085f, 0.14f, 0.085f, 0.125f, 0.125f, 0.15f};
    table.setWidths(widths);
    table.setWidthPercentage(100);

    return table;
  }

  /**
   * Método que adiciona cabeçalho da tabela.
   */
  private void addTableHeader(PdfPTable table) {

    // One cell object serves both two-column headers; its phrase is replaced before each addCell.
    PdfPCell doubleCell = new PdfPCell();
    doubleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    doubleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    doubleCell.setColspan(2);

    table.addCell(new Paragraph("Componente", headerFont));
    doubleCell.setPhrase(new Paragraph("Valor medido pelo\naluno", headerFont));
    table.addCell(doubleCell);
    doubleCell.setPhrase(new Paragraph("Valor real", headerFont));
    table.addCell(doubleCell);
    table.addCell(new Paragraph("Modo\n(AC/DC)", headerFont));
    table.addCell(new Paragraph("Erro\nrelativo", headerFont));
    table.addCell(new Paragraph("Escala do\nmultímetro", headerFont));

  }

  /**
   * Método que adiciona a linha de informações contendo dados do resistor.
   */
  private void addTableResistorRow(PdfPTable table) {

    Resistor comp = applet.getResistor();

    double valueMult = comp.getValue();
    double valueStud = valuesScreen.getResistorValue();
    int unitMult = comp.getUnit();
    int unitStud = valuesScreen.getResistorUnit();
    String valueUnitMultS = comp.getValueInString();
    String[] infoStud = valuesScreen.getResistorInfo();

    double valueUnitMult, valueUnitStud;
    int relativeError;

    // Each value is scaled by ten to the power of its unit exponent, so readings typed in
    // different units compare correctly. For an actual 4.7 with unit 3 (4700) and a student 4.5
    // with unit 3 (4500), |4700−4500|/4700×100 ≈ 4.26, which the int cast truncates to 4.
    valueUnitMult = valueMult * Math.pow(10, unitMult);
    valueUnitStud = valueStud * Math.pow(10, unitStud);
    relativeError = (int) Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

    PdfPCell doubleCell = new PdfPCell();
    doubleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    doubleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    doubleCell.setColspan(2);

    // "W" na fonte Symbol é desenhado como o símbolo ômega
    Chunk ohmChunk = new Chunk("W", symbolFont);

    // The resistor row has no mode, so its measured and actual values each take a two-column cell
    // and the mode column holds "-", which still totals eight cells.
    table.addCell(new Paragraph("Resistência", regularFont));
    Paragraph p = new Paragraph(infoStud[0], regularFont);
    p.add(ohmChunk);
    doubleCell.setPhrase(p);
    table.addCell(doubleCell);
    p = new Paragraph(valueUnitMultS, regularFont);
    p.add(ohmChunk);
    doubleCell.setPhrase(p);
    table.addCell(doubleCell);
    table.addCell("-");
    // Grading uses the truncated percent: 0 gives a green OK, so any error under 1% passes; above
    // 100 gives "> 100%"; 6 to 100 is red; 1 to 5 is regular. A true 5.9% truncates to 5 and stays
    // regular.
    if (relativeError == 0) {
      table.addCell(new Paragraph("OK", fontGreen));
    } else if (relativeError > 100) {
      table.addCell(new Paragraph("> 100%", fontRed));
    } else if (relativeError > 5) {
      table.addCell(new Paragraph(relativeError + "%", fontRed));
    } else {
      table.addCell(new Paragraph(relativeError + "%", regularFont));
    }
    // The last column is the multimeter scale the student gave, the second entry of the resistor
    // info array.
    table.addCell(new Paragraph(infoStud[1], regularFont));
  }

  /**
   * Método que adiciona a linha de informações contendo dados da fonte de tensão.
   */
  private void addTablePSRow(PdfPTable table) {

    PowerSource comp = applet.getPowerSource();

    double valueMult = comp.getValue();
    double valueStud = valuesScreen.getPSValue();
    int unitMult = comp.getUnit();
    int unitStud = valuesScreen.getPSUnit();
    int modeMult = comp.getMode();
    int modeStud = valuesScreen.getPSMode();
    String valueUnitMultS = comp.getValueInString();
    String modeMultS = comp.getModeInString();
    String[] infoStud = valuesScreen.getPSInfo();

    double valueUnitMult, valueUnitStud;
    int relativeError;

    // This is the same base-unit scaling and truncated percent as the resistor row.
    valueUnitMult = valueMult * Math.pow(10, unitMult);
    valueUnitStud = valueStud * Math.pow(10, unitStud);
    relativeError = (int) Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

    PdfPCell doubleCell = new PdfPCell();
    doubleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    doubleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    doubleCell.setColspan(2);

    table.addCell(new Paragraph("Tensão", regularFont));

    // Here the value columns are split: two entries from the student's info array, then the actual
    // value string and the actual mode string, so the row still adds eight cells.
    table.addCell(new Paragraph(infoStud[0], regularFont));
    table.addCell(new Paragraph(infoStud[1], regularFont));
    table.addCell(new Paragraph(valueUnitMultS, regularFont));
    table.addCell(new Paragraph(modeMultS, regularFont));
    // The error is graded only when the integer mode codes match; a mismatch puts ERRO in both the
    // mode and error columns even if the values agree.
    if (modeMult == modeStud) {
      table.addCell(new Paragraph("OK", fontGreen));
      if (relativeError == 0) {
        table.addCell(new Paragraph("OK", fontGreen));
      } else if (relativeError > 100) {
        table.addCell(new Paragraph("> 100%", fontRed));
      } else if (relativeError > 5) {
        table.addCell(new Paragraph(relativeError + "%", fontRed));
      } else {
        table.addCell(new Paragraph(relativeError + "%", regularFont));
      }
    } else {
      table.addCell(new Paragraph("ERRO", fontRed));
      table.addCell(new Paragraph("ERRO", fontRed));
    }

    // The third info entry fills the scale column.
    table.addCell(new Paragraph(infoStud[2], regularFont));
  }

  /**
   * Método que adiciona a linha de informações contendo dados da fonte de corrente.
   */
  private void addTableCSRow(PdfPTable table) {

    // This row uses the same layout and grading as the voltage row, but reads the current source
    // and the values screen's current-source entries.
    CurrentSource comp = applet.getCurrentSource();

    double valueMult = comp.getValue();
    double valueStud = valuesScreen.getCSValue();
    int unitMult = comp.getUnit();
    int unitStud = valuesScreen.getCSUnit();
    int modeMult = comp.getMode();
    int modeStud = valuesScreen.getCSMode();
    String valueUnitMultS = comp.getValueInString();
    String modeMultS = comp.getModeInString();
    String[] infoStud = valuesScreen.getCSInfo();

    double valueUnitMult, valueUnitStud;
    int relativeError;

    valueUnitMult = valueMult * Math.pow(10, unitMult);
    valueUnitStud = valueStud * Math.pow(10, unitStud);
    relativeError = (int) Math.abs((valueUnitMult - valueUnitStud) / valueUnitMult * 100);

    PdfPCell doubleCell = new PdfPCell();
    doubleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    doubleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    doubleCell.setColspan(2);

    table.addCell(new Paragraph("Corrente", regularFont));

    table.addCell(new Paragraph(infoStud[0], regularFont));
    table.addCell(new Paragraph(infoStud[1], regularFont));
    table.addCell(new Paragraph(valueUnitMultS, regularFont));
    table.addCell(new Paragraph(modeMultS, regularFont));
    // As in the voltage row, a wrong mode replaces both the mode check and the error grade with
    // ERRO.
    if (modeMult == modeStud) {
      table.addCell(new Paragraph("OK", fontGreen));
      if (relativeError == 0) {
        table.addCell(new Paragraph("OK", fontGreen));
      } else if (relativeError > 100) {
        table.addCell(new Paragraph("> 100%", fontRed));
      } else if (relativeError > 5) {
        table.addCell(new Paragraph(relativeError + "%", fontRed));
      } else {
        table.addCell(new Paragraph(relativeError + "%", regularFont));
      }
    } else {
      table.addCell(new Paragraph("ERRO", fontRed));
      table.addCell(new Paragraph("ERRO", fontRed));
    }

    table.addCell(new Paragraph(infoStud[2], regularFont));
  }

  /**
   * Método que adiciona as informações do estudante.
   */
  private void addStudInfo(Document document) throws DocumentException {

    Paragraph p;
    Chunk c;

    // The array needs at least six entries. Indices 5 and 4 hold the lab date and the generation
    // date, and 0 to 3 hold name, number, course and shift; they are printed in this label order,
    // not index order.
    String[] info = studInfoScreen.getStudInfo();

    p = new Paragraph("Data de realização laboratorial: ", headerFont);
    c = new Chunk(info[5], regularFont);
    p.add(c);
    document.add(p);

    p = new Paragraph("Data da geração do pdf: ", headerFont);
    c = new Chunk(info[4], regularFont);
    p.add(c);
    document.add(p);

    // This blank paragraph separates the two dates from the identity fields.
    document.add(new Paragraph("\n"));

    p = new Paragraph("Nome: ", headerFont);
    c = new Chunk(info[0], regularFont);
    p.add(c);
    document.add(p);

    p = new Paragraph("Número: ", headerFont);
    c = new Chunk(info[1], regularFont);
    p.add(c);
    document.add(p);

    p = new Paragraph("Curso: ", headerFont);
    c = new Chunk(info[2], regularFont);
    p.add(c);
    document.add(p);

    p = new Paragraph("Turno: ", headerFont);
    c = new Chunk(info[3], regularFont);
    p.add(c);
    document.add(p);
  }

  /**
   * Método que executa a thread.
   */
  @Override
  public void run() {

    Document document = new Document();

    try {
      // The writer is bound to the document and encryption is set before open, because iText takes
      // encryption settings only before the document is opened.
      PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
      writer.setEncryption(true, null, OWNER_PASSWORD, 2052);
      document.open();

      Paragraph p = new Paragraph("FÍSICA 3 - Multímetro", headerUFont);
      p.setAlignment(Element.ALIGN_CENTER);
      document.add(p);

      // Empty paragraphs are the only vertical spacing between the title, the details and the
      // results.
      document.add(new Paragraph("\n\n\n"));
      addStudInfo(document);

      document.add(new Paragraph("\n\n\n"));
      document.add(new Paragraph("Resultados:", headerFont));
      document.add(new Paragraph("\n"));
      // The table is built only here, so component and screen data are read when the thread runs,
      // not when it is constructed.
      document.add(generateResultsTable());

    } catch (DocumentException de) {
      // On a document error the message goes only to standard error; the document is closed and
      // run returns without telling the user.
      System.err.println(de.getMessage());
      document.close();
      return;
    } catch (FileNotFoundException ioe) {
      // FileOutputStream raises this when the path cannot be opened for writing, for example a
      // missing directory; the message is shown in a dialog with no parent and is also logged.
      JOptionPane.showMessageDialog(null, ioe.getMessage(), "", JOptionPane.ERROR_MESSAGE);
      System.err.println(ioe.getMessage());
      document.close();
      return;
    }

    // The PDF is finished only when the document is closed on the success path; until then the
    // file is incomplete.
    document.close();
  }
}
