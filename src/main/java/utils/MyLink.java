/*
 * Button with no border and no filled background, showing a hand cursor. Clicks go to the supplied
 * listener under the given action command. initComponents loads the normal and rollover images
 * from the classpath and copies each into a translucent image made for the default screen. It then
 * sizes the button to the normal image.
 */
package utils;

import components.UnitButton;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MyLink extends JButton {
	/**
	 * Construtor
	 *
	 * @param command       : String para comunicação entre botões e actionPerformed
	 * @param alistener     : ActionListener
	 */
	public MyLink(String command, ActionListener alistener){
		this.setActionCommand( command );
		this.addActionListener( alistener );
		setContentAreaFilled( false );
		setBorderPainted( false );
		setFocusable( false );
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Metodo para inserir o desenho do botao
	 *
	 * @param up            : Entrada da imagem padrao
	 * @param over          : Entrada da imagem de foco
	 */
	public void initComponents(String up, String over) {
		try {
			BufferedImage upImage, overImage;
			// ClassLoader.getResourceAsStream takes names from the classpath root, so up and over
			// must not start with a slash.
			ClassLoader cl = UnitButton.class.getClassLoader();
			InputStream is = cl.getResourceAsStream(up);

			upImage = convertImage(ImageIO.read(is));
			is.close();

			is = cl.getResourceAsStream(over);
			overImage = convertImage(ImageIO.read(is));
			is.close();

			ImageIcon up_i = new ImageIcon(upImage);
			ImageIcon over_i =  new ImageIcon(overImage);

			this.setIcon( up_i );
			this.setRolloverIcon( over_i );
			// The rollover image also serves as the disabled icon.
			this.setDisabledIcon( over_i );
			// Only the normal image sets the size, so both images should have the same dimensions.
			this.setSize(upImage.getWidth(), upImage.getHeight());

		} catch(IOException ioe) {
				ioe.printStackTrace();
				// Any IOException while reading or closing prints its trace and ends the JVM with
				// status 0.
				System.exit(0);
		}
	}

	private BufferedImage convertImage(BufferedImage in) {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getDefaultConfiguration();
		// TRANSLUCENT keeps the source alpha. Drawing into an image made for the default screen
		// configuration gives an image in a layout that screen supports.
		BufferedImage out = gc.createCompatibleImage( in.getWidth(), in.getHeight(), Transparency.TRANSLUCENT);
		Graphics2D g2 = out.createGraphics();
		g2.drawImage(in, 0, 0, null);
		g2.dispose();
		return out;
	}
}
