package exercice;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import languages.UILanguage;

import org.jpedal.PdfDecoder;

/**
 *
 * @brief Janela que mostra o PDF gerado e permite guarda-lo
 *
 */
public class ResultsDeliveryPanel extends javax.swing.JFrame {

    private static final long serialVersionUID = 2L;
    /**
     * Permite escolher directorio para guardar o ficheiro
     */
    private JFileChooser saveFileChooser;
    private PersonalDataPanel parent;
    /**
     * Componente que faz o display dos PDFs
     */
    private PdfDecoder pdfDecoder;
    /**
     * String que guarda o nome do ficheiro PDF a mostrar
     */
    private String deliveryFile;
    private UILanguage currLanguage;
    /**
     * Desfine as permissoes de protecçao do documento
     */
    private static final int[] permit = {PdfWriter.ALLOW_PRINTING,
        PdfWriter.ALLOW_MODIFY_CONTENTS, PdfWriter.ALLOW_COPY,
        PdfWriter.ALLOW_MODIFY_ANNOTATIONS,
        PdfWriter.ALLOW_FILL_IN, PdfWriter.ALLOW_SCREENREADERS,
        PdfWriter.ALLOW_ASSEMBLY, PdfWriter.ALLOW_DEGRADED_PRINTING};
    /**
     * Painel que contem o PDF.
     */
    private javax.swing.JPanel resultsFilePanel;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel sizeMarkLabel;
    private javax.swing.JLabel titleLabel;

    /**
     * Construtor da janela que mostra o PDF
     *
     */
    public ResultsDeliveryPanel(String deliveryFile, UILanguage lang, Exercice _parent) {
        // The panel is built and the language is set before the chooser and viewer exist, because
        // initComponents reads the label texts from currLanguage.
        this.currLanguage = lang;
        // Cria todos os componentes
        initComponents();
        // Cria o Gestor de leitura de ficheiros
        saveFileChooser = new JFileChooser();
        // Aceitar so ficheiros: um directorio escolhido e aberto
        saveFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Diz que não questas multipla seleçao de ficheiros
        saveFileChooser.setMultiSelectionEnabled(false);
        // Coloca o nome do botao
        saveFileChooser.setApproveButtonText(currLanguage.resultsDeliveryPanel_saveButton);
        // Escolhe o tipo de interface
        saveFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // Coloca o titulo da 'dialog box'
        saveFileChooser.setDialogTitle(currLanguage.resultsDeliveryPanel_title);
        // Cria o gestor de PDFs
        pdfDecoder = new PdfDecoder();

        // guarda o caminho do pdf
        this.deliveryFile = deliveryFile;
        // Waits for the PDF to be generated before opening it. Any failure here is only printed,
        // and the window is still built.
        try {
            // Aguarda que o PDF seja gerado
            _parent.waitForPDFMaker();

            // abre o ficheiro
            pdfDecoder.openPdfFile(deliveryFile);

            // descodifica a página inicial
            pdfDecoder.decodePage(1);

            // mostra a página de um *tamanho* arbitrário, para forçar um tamanho
            // mais adequado
            pdfDecoder.setPageParameters(1.0f, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when opening the PDF failed, so the window always gets a viewer panel.
        this.initializeViewer();
    }

    /**
     * Metodo que pega no conteudo do PDF e o renderiza no painel da janela
     *
     */
    private void initializeViewer() {
        // cria uma instancia do visualizador de PDF que seja scroll-able
        JScrollPane display = this.initPDFDisplay();

        // captura o tamanho do ecran
        Toolkit.getDefaultToolkit().getScreenSize();
        // adiciona a imagem que vai servir para renderizar o conteudo do pdf
        resultsFilePanel.add(display);
    }

    /**
     * Metodo que inicializa o renderizador do PDF.
     *
     */
    private JScrollPane initPDFDisplay() {
        // The decoder goes inside a scroll pane so pages larger than the 620 x 500 panel can be
        // scrolled in both directions.
        JScrollPane currentScroll = new JScrollPane();
        currentScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        currentScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        currentScroll.setViewportView(pdfDecoder);
        return currentScroll;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        saveButton = new javax.swing.JButton();
        titleLabel = new javax.swing.JLabel();
        sizeMarkLabel = new javax.swing.JLabel();
        resultsFilePanel = new javax.swing.JPanel();

        // Absolute layout: every component is placed by pixel coordinates, and a width or height
        // of -1 means the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/exercice/resultsDeliveryPanel/savefile.gif"))); // NOI18N
        saveButton.setText(currLanguage.resultsDeliveryPanel_saveButton); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        // Preferred width, fixed height of 50 pixels.
        add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(427, 10, -1, 50));

        titleLabel.setText(currLanguage.resultsDeliveryPanel_body); // NOI18N
        add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        // This blank label's bounds end at 650 x 630, beyond the PDF panel's corner at 640 x 570.
        sizeMarkLabel.setText("        ");
        add(sizeMarkLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 610, 40, 20));

        // BorderLayout lets the scroll pane added without a constraint fill the whole 620 x 500
        // area.
        resultsFilePanel.setLayout(new java.awt.BorderLayout());
        add(resultsFilePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 620, 500));
    }

    // Evento que ocorre apos o botao de guardar ter sido pressionado
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // With a null parent the dialog is not tied to this window.
        int returnVal = saveFileChooser.showSaveDialog(null);

        // Caso tenha seleccionado algum ficheiro
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Guarda o ficheiro seleccionado
            File outputFile = saveFileChooser.getSelectedFile();

            // ver se o ficheiro tem a 'extensao' PDF, mesmo sem o ser
            if (!outputFile.getName().endsWith(".pdf")) {
                // The test is case-sensitive, so "notas.PDF" is saved as "notas.PDF.pdf".
                outputFile = new File(outputFile.getAbsolutePath() + ".pdf");
            }

            // Each '1' at position k in p adds permit[k]. The string must not be longer than
            // permit, which has 8 entries. "10000000" grants only ALLOW_PRINTING.
            int permissions = 0;

            // utilizar uma *seq*uencia para indicar quais as permissoes
            String p = "10000000";

            for (int k = 0; k < p.length(); k++) {
                permissions |= p.charAt(k) == '0' ? 0 : permit[k];
            }

            // The encrypted copy is written next to deliveryFile with "enc" appended. The final
            // true selects 128-bit encryption. On an error the copy is deleted, so the save below
            // fails and says so.
            try (FileOutputStream encryptedFile = new FileOutputStream(deliveryFile + "enc")) {
                // encriptar o ficheiro...

                // construir o leitor do PDF, aberto com a password de dono do PDFGenerator
                PdfReader reader = new PdfReader(deliveryFile,
                        PDFGenerator.OWNER_PASSWORD.getBytes());

                // encriptar o ficheiro *pdf*
                PdfEncryptor.encrypt(reader, encryptedFile, "".getBytes(), "gbmnptmp".getBytes(),
                        permissions, true);
                // The stream is closed at the end of this block, before the copy below reads
                // this file back.
            } catch (DocumentException | IOException e) {
                System.err.println(e.getMessage());
                new File(deliveryFile + "enc").delete();
            }

            // What gets saved is the encrypted copy, not deliveryFile itself.
            File inputFile = new File(deliveryFile + "enc");

            try (FileInputStream fis = new FileInputStream(inputFile);
                    FileOutputStream fos = new FileOutputStream(outputFile)) {

                // tamanho do buffer base
                byte[] buf = new byte[1024];
                int i = 0;

                // read returns -1 at end of file. Only i bytes are written because the last read
                // may fill the buffer only partly.
                while ((i = fis.read(buf)) != -1) {
                    fos.write(buf, 0, i);
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();

                JOptionPane.showMessageDialog(null,
                        currLanguage.resultsDeliveryPanel_error_fileSave_body,
                        currLanguage.resultsDeliveryPanel_error_fileSave_title,
                        JOptionPane.ERROR_MESSAGE);
            }

            // Printed after the save attempt whether or not it succeeded.
            System.out.println("Saving: "
                    + outputFile.getName() + "."
                    + "\n");
        } else {
            System.out.println("Save command cancelled by user.\n");
        }
    }
}
