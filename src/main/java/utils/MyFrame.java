/*
 * Undecorated frame with a null layout that the user moves by dragging anywhere on its surface. A
 * press records where the frame and the pointer are on screen, and each drag shifts the frame by
 * the pointer's screen movement since the previous event. Closing hides the frame without
 * disposing of it.
 */
package utils;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class MyFrame extends JFrame {
	private MouseDrag mouseDrag;
	private MouseClick mouseClick;
	private Point screenPosition;
	private Point lastDragPosition;

	BufferedImage bgImage;

	public MyFrame() {
		super("");
	}

	/**
	 * Construtor para a classe do frame personalizada
	 *
	 * @param title Titulo do frame
	 */
	public MyFrame(String title) {
		super(title);
		// Taken from the frame's actual screen location at each press.
		screenPosition = new Point(0,0);
		lastDragPosition = new Point(0,0);

		mouseClick = new MouseClick();
		mouseDrag = new MouseDrag();
		addMouseMotionListener(mouseDrag);
		addMouseListener(mouseClick);

		//Seta a janela para não reportar decorações
		setUndecorated(true);

		setLayout(null);

		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	class MouseClick extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			toFront();
			screenPosition = getLocation();

			Point point = e.getPoint();
			lastDragPosition.x = screenPosition.x + point.x;
			lastDragPosition.y = screenPosition.y + point.y;
		}

		public void mouseReleased(MouseEvent e) {

		}
	}

	class MouseDrag extends MouseMotionAdapter {
		public void mouseDragged(MouseEvent e) {
			toFront();
			Point point = e.getPoint();
			getBounds();

			// getPoint is relative to the frame, so adding screenPosition gives the pointer's
			// screen position. If the frame is at x=100 and the press is at 10, last=110. A drag
			// point of 15 gives 115, a change of 5, and the frame moves to 105.
			int newX = screenPosition.x + point.x;
			int newY = screenPosition.y + point.y;
			int xChange = newX - lastDragPosition.x;
			int yChange = newY - lastDragPosition.y;
			screenPosition.x += xChange;
			screenPosition.y += yChange;
			lastDragPosition = new Point(newX, newY);

			validate();
			setLocation(screenPosition);
		}
	}
}
