import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test support: builds the main window as mg3 does and drives its canvas with real mouse events
 * and its toolbox buttons.
 */
class Lienzo {

  static drawpaper abrir() {
    // A fixed screen size keeps the window's layout independent of the display running the tests.
    mg3.screen = new Dimension(1280, 1024);
    new mg2();
    // hidden, so that no repaint on the event thread races the test's own steps
    SwingUtilities.getWindowAncestor(mg2.da).setVisible(false);
    return mg2.da;
  }

  static void cerrar() {
    SwingUtilities.getWindowAncestor(mg2.da).dispose();
  }

  static void raton(int id, int x, int y, int boton) {
    // A release carries no button mask because the button is no longer down; press and drag carry
    // it.
    int mask = boton == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
    // dispatchEvent delivers the event synchronously to the canvas.
    mg2.da.dispatchEvent(new MouseEvent(mg2.da, id, System.currentTimeMillis(),
        id == MouseEvent.MOUSE_RELEASED ? 0 : mask, x, y, 1, false, boton));
  }

  static void pulsar(int x, int y) { raton(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1); }
  static void arrastrar(int x, int y) { raton(MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1); }
  static void soltar(int x, int y) { raton(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1); }

  // press, drag and release
  static void trazo(int x, int y, int x2, int y2) {
    pulsar(x, y);
    arrastrar(x2, y2);
    soltar(x2, y2);
  }

  static void clic(int x, int y) {
    pulsar(x, y);
    soltar(x, y);
  }

  static void boton(String texto) {
    // Every toolbox component is cast to a button, so a component of any other kind would throw
    // here.
    for (Component c : mg2.tb.getComponents())
      if (((AbstractButton) c).getText().equals(texto)) { ((AbstractButton) c).doClick(); return; }
    // Unknown text fails loudly rather than clicking nothing.
    throw new IllegalArgumentException(texto);
  }

  // paints the page once, as the canvas does
  static void pintar() {
    // 834 by 1180 is the page size; the tests paint before selecting an object.
    Graphics g = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB).getGraphics();
    mg2.da.paintComponent(g);
  }

  static int cuenta() {
    int n = 0;
    for (nubj o = drawpaper.glist.ghead; o != null; o = o.next) n++;
    return n;
  }
}
