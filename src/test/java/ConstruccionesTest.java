/*
 * Drives the constructions palette of an Alternativo window through its buttons, found by tooltip,
 * on objects built straight into the shared static drawpaper.glist. Each test empties the list,
 * adds selected points, lines, circles or ovals, clicks, paints the list once and reads the new
 * objects from the tail, whose order is the order of the clicks. The expected values are worked
 * out by hand from the inputs and checked to within E.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The constructions palette, driven through its own buttons; each test checks the geometry. */
public class ConstruccionesTest {

  /**
   * Built once after mg2 and shared by every test, since the palette's buttons act on
   * drawpaper.glist.
   */
  static Alternativo alt;
  static final double E = 1e-6;

  @BeforeClass
  public static void ventana() {
    mg3.screen = new Dimension(1280, 1024);
    new mg2();
    alt = new Alternativo();
  }

  @Before
  public void vacia() {
    // Dropping head and tail is enough to empty the list, since objects are reached only from
    // ghead.
    drawpaper.glist.ghead = drawpaper.glist.gtail = null;
  }

  /**
   * Depth-first, in component order. Buttons are containers too, so each one is also searched
   * inside.
   */
  static void botones(Container c, String tip, List<AbstractButton> out) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && tip.equals(((JComponent) k).getToolTipText())) out.add((AbstractButton) k);
      if (k instanceof Container) botones((Container) k, tip, out);
    }
  }

  // clicks every palette button with this tooltip, in palette order
  static void pulsa(String tip) {
    List<AbstractButton> b = new ArrayList<AbstractButton>();
    botones(alt.getContentPane(), tip, b);
    // Fails with the tooltip as its message when no button has it.
    assertTrue(tip, !b.isEmpty());
    for (AbstractButton x : b) x.doClick();
  }

  // paints the list once, as the canvas does
  static void pinta() {
    // 900 by 1200 covers the 834 by 1180 canvas. After a paint, a constructed object's coordinates
    // follow its sources, as elPuntoSigueALaLinea shows.
    Graphics2D g = new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB).createGraphics();
    for (nubj n = drawpaper.glist.ghead; n != null; n = n.next) n.paint(g);
    g.dispose();
  }

  static nubj_punto punto(int x, int y) {
    nubj_punto p = new nubj_punto(x, y, drawpaper.glist);
    p.select = 1;
    return p;
  }

  static nubj_linea linea(int x0, int y0, int x1, int y1) {
    nubj_linea l = new nubj_linea(x0, y0, Color.black, drawpaper.glist);
    // The delta puts the second end at x1,y1, where the tests read it from xd[1],yd[1].
    l.movepoint(x1 - x0, y1 - y0);
    l.select = 1;
    return l;
  }

  static nubj_mpcircle circulo(int x, int y, int r) {
    nubj_mpcircle c = new nubj_mpcircle(x, y, Color.black, drawpaper.glist);
    // The second point moved r to the right gives radius r, the value circulosANivel's expected
    // points are worked from.
    c.movepoint(r, 0);
    c.select = 1;
    return c;
  }

  static void en(nubj n, double x, double y) {
    assertEquals(x, n.xd[0], E);
    assertEquals(y, n.yd[0], E);
  }

  /**
   * Zero when the two vectors are parallel.
   */
  static double cruz(double ax, double ay, double bx, double by) { return ax * by - ay * bx; }
  /**
   * Zero when the two vectors are perpendicular.
   */
  static double punto(double ax, double ay, double bx, double by) { return ax * bx + ay * by; }

  @Test
  public void perpendicular() {
    nubj_linea m = linea(100, 100, 300, 200);
    nubj_punto p = punto(150, 300);
    pulsa("Draws the perpendicular from selected point to selected line");
    pinta();
    nubj_linea l = (nubj_linea) drawpaper.glist.gtail;
    assertEquals(p.xd[0], l.xd[0], E);
    assertEquals(p.yd[0], l.yd[0], E);
    double dx = m.xd[1] - m.xd[0], dy = m.yd[1] - m.yd[0];
    // The foot at l's second end lies on m's line.
    assertEquals(0, cruz(l.xd[1] - m.xd[0], l.yd[1] - m.yd[0], dx, dy), E);
    // And l is perpendicular to m.
    assertEquals(0, punto(l.xd[1] - l.xd[0], l.yd[1] - l.yd[0], dx, dy), E);
  }

  @Test
  public void tangentesALaCircunferencia() {
    nubj_mpcircle c = new nubj_mpcircle(400, 400, Color.black, drawpaper.glist);
    c.movepoint(60, 0);
    c.select = 1;
    nubj_punto p = punto(200, 400);
    pulsa("Draws the tangent from selected point to spiral-circle in clockwise direction");
    pulsa("Draws the tangent from selected point to spiral-circle in anti-clockwise direction");
    pinta();
    nubj_linea t2 = (nubj_linea) drawpaper.glist.gtail, t1 = (nubj_linea) t2.prev;
    for (nubj_linea t : new nubj_linea[] {t1, t2}) {
      assertEquals(p.xd[0], t.xd[0], E);
      double rx = t.xd[1] - 400, ry = t.yd[1] - 400;
      // Both tangents touch the circle of radius 60 about 400,400.
      assertEquals(60, Math.hypot(rx, ry), E);
      // The radius to the touch point is perpendicular to the tangent.
      assertEquals(0, punto(rx, ry, t.xd[1] - t.xd[0], t.yd[1] - t.yd[0]), E);
    }
    // from the left, the clockwise one touches the top (y down), the other the bottom
    assertTrue(t1.yd[1] < 400 && t2.yd[1] > 400);
  }

  @Test
  public void circulosANivel() {
    circulo(420, 700, 60);
    circulo(500, 700, 50);
    pulsa("Creates the two point of intersection of two circles");
    pinta();
    // Centres are 80 apart. The chord lies (80² + 60² − 50²) / (2·80) = 7500 / 160 = 46.875 from
    // the first centre, so x is 420 + 46.875. Half the chord is h ≈ 37.45.
    double h = Math.sqrt(60 * 60 - 46.875 * 46.875);
    // The first point made is the upper one, the one with the smaller y.
    en(drawpaper.glist.gtail.prev, 466.875, 700 - h);
    en(drawpaper.glist.gtail, 466.875, 700 + h);
  }

  @Test
  public void lineaVerticalConCircunferenciaYOvalo() {
    linea(300, 150, 300, 450);
    circulo(300, 300, 80);
    pulsa("Creates the first point of intersection between selected line & spiral-circle");
    pulsa("Creates the second point of intersection between selected line & spiral-circle");
    pinta();
    // The circle of radius 80 about 300,300 meets x = 300 at 220 and 380. The first point made is
    // 380.
    en(drawpaper.glist.gtail.prev, 300, 380);
    en(drawpaper.glist.gtail, 300, 220);
    vacia();
    nubj_oval o = new nubj_oval(100, 500, Color.black, drawpaper.glist);
    // The oval starts with select 3, so this moves corner 1 to 260,600. The box is 100..260 by
    // 500..600, and x = 180 is its vertical axis.
    o.movepoint(160, 100);
    o.select = 1;
    linea(180, 450, 180, 700);
    pulsa("Creates the first point of intersection between selected line & oval");
    pulsa("Creates the second point of intersection between selected line & oval");
    pinta();
    en(drawpaper.glist.gtail.prev, 180, 600);
    en(drawpaper.glist.gtail, 180, 500);
  }

  @Test
  public void focosEjesYTangentesDelOvalo() {
    // Corners 300,300 and 500,400 give w 200, h 100, centre 400,350. The foci lie sqrt(200² −
    // 100²)/2 ≈ 86.6 either side, at y 350.
    nubj_oval o = new nubj_oval(300, 300, Color.black, drawpaper.glist);
    o.movepoint(200, 100);
    o.select = 1;
    nubj_punto p = punto(150, 150);
    pulsa("Draws the two focus point of an elipse");
    pulsa("Draws the two axis of an elipse");
    pulsa("Draws the tangent from selected point to oval in clockwise direction");
    pulsa("Draws the tangent from selected point to oval in anti-clockwise direction");
    pinta();
    // List order: o, p, then two foci, two axes and two tangents, in the order of the clicks.
    nubj_punto f1 = (nubj_punto) p.next, f2 = (nubj_punto) f1.next;
    nubj_linea eh = (nubj_linea) f2.next, ev = (nubj_linea) eh.next;
    // foci on the long axis, the sum of distances from a vertex equal to the width
    assertEquals(350, f1.yd[0], E);
    assertEquals(350, f2.yd[0], E);
    // From the vertex 400,300 each focus is hypot(86.6, 50) = 100 away.
    assertEquals(200, Math.hypot(400 - f1.xd[0], 50) + Math.hypot(400 - f2.xd[0], 50), E);
    assertEquals(800, f1.xd[0] + f2.xd[0], E);
    assertEquals(300, eh.xd[0], E); assertEquals(500, eh.xd[1], E);
    assertEquals(350, eh.yd[0], E); assertEquals(350, eh.yd[1], E);
    assertEquals(400, ev.xd[0], E); assertEquals(400, ev.xd[1], E);
    assertEquals(300, ev.yd[0], E); assertEquals(400, ev.yd[1], E);
    nubj_linea t1 = (nubj_linea) ev.next, t2 = (nubj_linea) t1.next;
    for (nubj_linea t : new nubj_linea[] {t1, t2}) {
      // u and v are the touch point scaled by the semi-axes 100 and 50, so u² + v² is 1 on the
      // oval.
      double u = (t.xd[1] - 400) / 100, v = (t.yd[1] - 350) / 50;
      assertEquals(1, u * u + v * v, E);
      // (u/100, v/50) is the oval's normal direction. A zero dot product with the way back to
      // 150,150 means the tangent passes through p.
      assertEquals(0, punto(u / 100, v / 50, t.xd[1] - 150, t.yd[1] - 150), E);
    }
    // The two tangents touch at distinct places.
    assertTrue(Math.hypot(t1.xd[1] - t2.xd[1], t1.yd[1] - t2.yd[1]) > 10);
  }

  @Test
  public void bisectriz() {
    linea(50, 500, 350, 500);
    // This rises 45° on screen and crosses y = 500 at x = 200. p lies on the first line and
    // 250,450 on the second, marking the angle between east and 45° up.
    linea(50, 650, 350, 350);
    nubj_punto p = punto(300, 500);
    punto(250, 450);
    pulsa("Draws the line that bisecs two selected lines from the side of two selected points.");
    pinta();
    nubj_linea b = (nubj_linea) drawpaper.glist.gtail;
    assertEquals(200, b.xd[0], E);
    assertEquals(500, b.yd[0], E);
    // y is negated because screen y grows downward. Halving π/4 gives the π/8 expected.
    double ang = Math.atan2(-(b.yd[1] - b.yd[0]), b.xd[1] - b.xd[0]);
    assertEquals(Math.PI / 8, ang, E);
    // a point off its line, still inside the angle, only picks the angle
    p.moveobj(0, -10);
    pinta();
    assertEquals(Math.PI / 8, Math.atan2(-(b.yd[1] - b.yd[0]), b.xd[1] - b.xd[0]), E);
  }

  @Test
  public void elPuntoSigueALaLinea() {
    nubj_linea l1 = linea(100, 100, 300, 300);
    linea(100, 300, 300, 100);
    pulsa("Draws the intersected point between two selected lines");
    pinta();
    nubj_punto x = (nubj_punto) drawpaper.glist.gtail;
    assertEquals(200, x.xd[0], E);
    assertEquals(200, x.yd[0], E);
    // l1 becomes y = x − 40 and the other line is y = 400 − x. They meet at x = 220, y = 180.
    l1.moveobj(40, 0);
    pinta();
    assertEquals(220, x.xd[0], E);
    assertEquals(180, x.yd[0], E);
  }
}
