package common;

import applet.Applet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.CubicCurve2D;

import javax.swing.JPanel;

// handles any / all of the dialog when something related to the wires happens (e.g. when a wire ends' location changes or when the drawing of a wire is disabled / enabled depending upon if it's being dragged or not).
public class Wires extends JPanel {
	public static final String P_WIRE_RED = "Wire Red";
	public static final String P_WIRE_BLACK = "Wire Black";
	public static final String ACTION_WIRE_CHANGE = "WireChange";
	
	/**
	 * Pixels added on every side of a terminal's box; a terminal at x 519, width 28, accepts x 504
	 * to 562.
	 */
	private static final int buttonTolerance = 15;

	private Stroke wireStroke = new BasicStroke(9.8f);
	private Color redWireColor = new Color(214, 21, 21);
	private Color blackWireColor = new Color(46, 46, 46);

	private Container container;
	/**
	 * Index order is fixed and the hit tests rely on it: 0 to 3 are multimeter terminals left to
	 * right, then left/right pairs 4-5, 6-7, 8-9. Button ids differ (11 to 14, 21 to 28).
	 */
	TerminalButton[] terminals;
	Applet applet;
	/**
	 * Indexed by wire end id; holds the terminal id each end was last attached to, 0 until then.
	 * The same array goes to the applet on every change.
	 */
	int[] wireEndTerminals;
	/**
	 * Ends 0-1 bound the red wire and 2-3 the black one.
	 */
	Point[] wireStartLocations;
	boolean drawRed;
	boolean drawBlack;

	public Wires(Applet _applet) {
		applet = _applet;

		drawRed = true;
		drawBlack = true;

		setLayout(null);

		// Covers the whole applet so ends can be dragged anywhere; the null layout keeps the given
		// bounds.
		setSize(applet.getWidth(), applet.getHeight());
		setOpaque(false);

		/* The Multimeter positions are as follows:
		 * 
		 * 0 | 1 | 2 | 3
		 * 
		 * The remaining terminals are the components' terminal positions and are as follows, each component having the following terminals:
		 * Inductor: 4, 5
		 * Resistor: 6, 7
		 * Capacitor: 8, 9
		 */ 
		terminals = new TerminalButton[10];
		
		wireEndTerminals = new int[4];
		wireStartLocations = new Point[4];

		setEnabled(false);
		// terminals must be filled before any wire end is released, since getTerminal reads it.
		createMultimeterTerminals();
		createComponentTerminals();
		createWireEnds();

	}

	public void createMultimeterTerminals() {				
		int yPos = 448;
		TerminalButton btn1 = new TerminalButton(88, yPos, 11);
		add(btn1);
		TerminalButton btn2 = new TerminalButton(141, yPos, 12);
		add(btn2);
		TerminalButton btn3 = new TerminalButton(194, yPos, 13);
		add(btn3);
		TerminalButton btn4 = new TerminalButton(248, yPos, 14);
		add(btn4);
		
		terminals[0] = btn1;
		terminals[1] = btn2;
		terminals[2] = btn3;
		terminals[3] = btn4;
	}

	public void createComponentTerminals() {	
		int x1 = 519;
		int x2 = 570;
		int y = 127;
		int componentHeight = 178;
		int currComponent = 0;
		
		// Rows are 178 apart: y 127, 305 and 483.
		TerminalButton btn1 = new TerminalButton(x1, y + componentHeight*currComponent, 21);
		add(btn1);
		TerminalButton btn2 = new TerminalButton(x2, y + componentHeight*currComponent, 22);
		add(btn2);
		currComponent++;
		
		TerminalButton btn3 = new TerminalButton(x1, y + componentHeight*currComponent, 24);
		add(btn3);
		TerminalButton btn4 = new TerminalButton(x2, y + componentHeight*currComponent, 25);
		add(btn4);
		currComponent++;
		
		TerminalButton btn5 = new TerminalButton(x1, y + componentHeight*currComponent, 27);
		add(btn5);
		TerminalButton btn6 = new TerminalButton(x2, y + componentHeight*currComponent, 28);
		add(btn6);
		
		terminals[4] = btn1;
		terminals[5] = btn2;
		terminals[6] = btn3;
		terminals[7] = btn4;
		terminals[8] = btn5;
		terminals[9] = btn6;
	}

	// The Wire Starts are at the starts of the wires (e.g. they would start where the wires start, not where the wire ends are, which are the white boxes)
	public void createWireEnds() {
		int id = 0;
		
		Point p = new Point(368, 36);
		WireEnd we1 = new WireEnd(id, p, false, this);
		add(we1);
		// E.g. (368, 36) starts its wire at (392, 113).
		wireStartLocations[id++] = translateIntoWireStart(p);
		
		p = new Point(368, 212);
		WireEnd we2 = new WireEnd(id, p, false, this);
		add(we2);
		wireStartLocations[id++] = translateIntoWireStart(p);
		
		p = new Point(427, 36);
		WireEnd we3 = new WireEnd(id, p, true, this);
		add(we3);
		wireStartLocations[id++] = translateIntoWireStart(p);
		
		p = new Point(427, 212);
		WireEnd we4 = new WireEnd(id, p, true, this);
		add(we4);
		wireStartLocations[id++] = translateIntoWireStart(p);
	}

	public void updateWireLocation(int wireEnd_id, TerminalButton btn) {
		wireEndTerminals[wireEnd_id] =  btn.getId();
		wireStartLocations[wireEnd_id] = translateIntoWireStart(btn.getLocation());

		// Both arrays are updated before the applet is told.
		applet.wireChange(wireEndTerminals);

		repaint();

	}

	// offset from a wire end's location to the point where its wire is drawn from
	private Point translateIntoWireStart(Point p) {
		Point p2 = new Point(p);
		p2.translate(24, 77);
		return p2;
	}

	// get the terminal (if there is one) for a point on the screen and basically "snap" the wire to the right location horizontally and vertically based on the component and button on the multimeter being fuzzily selected.
	public TerminalButton getTerminal(Point p) {
		TerminalButton terminal;

		// points well to the right of the last multimeter terminal belong to the components
		if (p.x > terminals[3].getLocation().x + 100) {
			terminal = getTerminalInComponents(p);
		}
		else {
			terminal = getTerminalInMultimeter(p);
		}

		return terminal;
	}

	public TerminalButton getTerminalInComponents(Point p) {
		TerminalButton result;

		// capacitor y locations
		if (p.y >= terminals[8].getLocation().y - buttonTolerance) {
			if (p.y <= terminals[8].getLocation().y + terminals[8].getHeight() + buttonTolerance) {
				result = getTerminalInPair(p, terminals[8], terminals[9]);
			}
			else {
				result = null;
			}
		}
		// resistor y locations
		else if (p.y >= terminals[6].getLocation().y - buttonTolerance) {
			if (p.y <= terminals[6].getLocation().y + terminals[6].getHeight() + buttonTolerance) {
				result = getTerminalInPair(p, terminals[6], terminals[7]);
			}
			else {
				result = null;
			}
		}
		// inductor y locations
		else if (p.y >= terminals[4].getLocation().y - buttonTolerance) {
			if (p.y <= terminals[4].getLocation().y + terminals[4].getHeight() + buttonTolerance) {
				result = getTerminalInPair(p, terminals[4], terminals[5]);
			}
			else {
				result = null;
			}
		}
		else {
			result = null;
		}

		return result;
	}

	/**
	 * second must be the right-hand button. It is checked first, so overlapping bands (x 555 to
	 * 562 here) go to it.
	 */
	private TerminalButton getTerminalInPair(Point p, TerminalButton first, TerminalButton second) {
		TerminalButton result;

		// check right button
		if (p.x >= second.getLocation().x - buttonTolerance) {
			if (p.x <= second.getLocation().x + second.getWidth() + buttonTolerance) {
				result = second;
			}
			else {
				result = null;
			}
		}
		else if (p.x >= first.getLocation().x - buttonTolerance) {
			if (p.x <= first.getLocation().x + first.getWidth() + buttonTolerance) {
				result = first;
			}
			else {
				result = null;
			}
		}
		else {
			result = null;
		}
		return result;
	}

	public TerminalButton getTerminalInMultimeter(Point p) {
		TerminalButton result;
		// All four terminals share y 448, so one band, 433 to 491, serves them.
		int yMin = terminals[2].getLocation().y - buttonTolerance;
		int yMax = terminals[2].getLocation().y + terminals[2].getHeight() + buttonTolerance;
		if (p.y >= yMin && p.y <= yMax) {
			// Splits at the third button's left edge. Each side then prefers its right neighbour
			// where bands overlap, e.g. x 126 to 131 goes to index 1.
			if (p.x >= terminals[2].getLocation().x - buttonTolerance) {
				if (p.x >= terminals[3].getLocation().x - buttonTolerance) {
					if (p.x <= terminals[3].getLocation().x + terminals[3].getWidth() + buttonTolerance) {
						result = terminals[3];
					}
					else {
						result = null;
					}
				}
				else {
					if (p.x <= terminals[2].getLocation().x + terminals[2].getWidth() + buttonTolerance) {
						result = terminals[2];
					}
					else {
						result = null;
					}
				}
			}
			// check left two
			else if (p.x >= terminals[1].getLocation().x - buttonTolerance) {
				if (p.x <= terminals[1].getLocation().x + terminals[1].getWidth() + buttonTolerance) {
					result = terminals[1];
				}
				else {
					result = null;
				}
			}
			else if (p.x >= terminals[0].getLocation().x - buttonTolerance) {
				if (p.x <= terminals[0].getLocation().x + terminals[0].getWidth() + buttonTolerance) {
					result = terminals[0];
				}
				else {
					result = null;
				}
			}
			else {
				result = null;
			}
		}
		else {
			result = null;
		}

		return result;

	}
	
	public boolean isMultimeterTerminal(int id) {
		// Multimeter ids are 11 to 14 and component ids start at 21.
		if (id < 20) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Called with false on press and true on release, so only idle wires show.
	 */
	public void setDraw(boolean isBlack, boolean draw) {
		if (isBlack) {
			drawBlack = draw;
		}
		else {
			drawRed = draw;
		}

		repaint();
	}

	public void paint(Graphics g) {
		// super.paint draws the children first, so the curves end up over the wire ends and
		// terminals.
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(wireStroke);

		// Each control point sits 29 right of and 181 below its endpoint, so the wire sags; a
		// start at (392, 113) pulls toward (421, 294).
		int xShift = 29, yShift = 181;

		if (drawRed) {
			g2.setColor(redWireColor);

			// Bezier curve between the two wire starts
			g2.draw(new CubicCurve2D.Double(wireStartLocations[0].x, wireStartLocations[0].y,
					wireStartLocations[0].x + xShift, wireStartLocations[0].y + yShift,
					wireStartLocations[1].x + xShift, wireStartLocations[1].y + yShift,
					wireStartLocations[1].x, wireStartLocations[1].y));
		}

		if (drawBlack) {	
			g2.setColor(blackWireColor);

			// Bezier curve between the two wire starts
			g2.draw(new CubicCurve2D.Double(wireStartLocations[2].x, wireStartLocations[2].y,
					wireStartLocations[2].x + xShift, wireStartLocations[2].y + yShift,
					wireStartLocations[3].x + xShift, wireStartLocations[3].y + yShift,
					wireStartLocations[3].x, wireStartLocations[3].y));
		}
	}


}
