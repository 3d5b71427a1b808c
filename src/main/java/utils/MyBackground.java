package utils;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Panel with no layout manager that paints a classpath image and takes its size.
 */
public class MyBackground extends JPanel {
	private BufferedImage bgImage;

	public MyBackground() {
		setLayout(null);
	}

	public MyBackground(String path) {
		this();
		setImage(path);
	}

	/**
	 * Size and preferred size both become the image's, so a window holding this panel can pack it.
	 */
	public void setImage(String path) {
		ClassLoader cl = MyBackground.class.getClassLoader();
		try (InputStream is = cl.getResourceAsStream(path)) {
			bgImage = ImageIO.read(is);
		} catch(IOException ioe) {
			ioe.printStackTrace();
			System.exit(0);
		}
		setSize(bgImage.getWidth(), bgImage.getHeight());
		setPreferredSize(getSize());
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(bgImage, 0, 0, this);
	}
}
