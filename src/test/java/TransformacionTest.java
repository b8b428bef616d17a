/*
 * Checks how Transform changes the coordinates xd, yd and zd of selected objects, taking the kind
 * from the transformacion box and the amount from desliza1; it also covers the View plane cycle,
 * groups, and a spiral circle that refuses rotation. tramo builds and selects a two-point
 * polyline. transformar picks the kind, moves the slider to 0 and then to the amount, so a change
 * event occurs even when the slider already held that amount, and then presses Transform. Each
 * test gets a fresh window from @Before, and @After disposes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TransformacionTest {

  static final double E = 1e-6;
  drawpaper da;

  @Before public void abrir() { da = Lienzo.abrir(); }
  @After public void cerrar() { Lienzo.cerrar(); }

  // a selected two-point polyline from (x0,y0) to (x1,y1)
  nubj_qbrd tramo(int x0, int y0, int x1, int y1) {
    nubj_qbrd p = new nubj_qbrd(x0, y0, Color.black, drawpaper.glist);
    p.movepoint(x1 - x0, y1 - y0);
    Lienzo.pintar();
    p.select = 1;
    return p;
  }

  void transformar(String como, int cantidad) {
    da.transformacion.setSelectedItem(como);
    da.desliza1.setValue(0);
    da.desliza1.setValue(cantidad);
    Lienzo.boton("Transform");
  }

  static void extremos(nubj o, double x0, double y0, double x1, double y1) {
    assertEquals(x0, o.xd[0], E); assertEquals(y0, o.yd[0], E);
    assertEquals(x1, o.xd[1], E); assertEquals(y1, o.yd[1], E);
  }

  @Test
  public void giros() {
    nubj_qbrd p = tramo(100, 100, 200, 100);
    transformar("Rotate Z", 90);              // counter-clockwise as seen, y down
    // Rotating Z by 90 about the midpoint (150, 100) sends ends that lie 50 away to (150, 150) and
    // (150, 50).
    extremos(p, 150, 150, 150, 50);
    da.div2.doClick();                        // -45 after the sign change
    da.signo.doClick();
    assertEquals(-45, nubj.es, E);
    Lienzo.boton("Transform");
    // A −45 turn puts each end 50/√2 ≈ 35.36 off the centre on both axes.
    double h = 50 / Math.sqrt(2);
    extremos(p, 150 - h, 100 + h, 150 + h, 100 - h);
    nubj_qbrd q = tramo(100, 300, 200, 300);
    // p is deselected so that only q turns.
    p.select = 0;
    transformar("Rotate Y", 90);
    extremos(q, 150, 300, 150, 300);
    // Rotating Y by 90 folds the x extent into z: both ends go to x 150, with z 50 and −50.
    assertEquals(50, q.zd[0], E); assertEquals(-50, q.zd[1], E);
  }

  @Test
  public void inclinaciones() {
    nubj_qbrd p = tramo(100, 100, 100, 200);
    transformar("Slant X", 50);
    // Slant X 50 moves x by half the y distance from the centre (y 150): the end at y 100 moves
    // +25 and the end at y 200 moves −25.
    extremos(p, 125, 100, 75, 200);
    nubj_qbrd q = tramo(100, 400, 200, 400);
    p.select = 0;
    transformar("Slant Y", 100);
    // Slant Y 100 about x 150 moves the end at x 100 by +50 and the end at x 200 by −50.
    extremos(q, 100, 450, 200, 350);
  }

  @Test
  public void escalas() {
    nubj_qbrd p = tramo(100, 100, 200, 200);
    transformar("Scale X", 50);
    // Scale X 50 halves the x distances from 150, so 100 becomes 125 and 200 becomes 175, while y
    // stays.
    extremos(p, 125, 100, 175, 200);
    transformar("Scale Y", 50);
    extremos(p, 125, 125, 175, 175);
    da.transformacion.setSelectedItem("Scale");
    da.desliza1.setValue(50);
    // With sigpor4 pressed, a Scale of 50 doubles the distances from 150, turning 125..175 back
    // into 100..200.
    da.sigpor4.doClick();
    Lienzo.boton("Transform");
    extremos(p, 100, 100, 200, 200);
  }

  @Test
  public void elPoligonoSeDibujaYaTransformado() {
    Lienzo.boton("Polygon");
    Lienzo.trazo(100, 100, 200, 100); Lienzo.clic(200, 200); Lienzo.clic(200, 200);
    nubj_poly p = (nubj_poly) drawpaper.glist.gtail;
    da.reset.doClick();
    Lienzo.pintar();
    p.select = 1;
    transformar("Scale", 50);
    BufferedImage img = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB);
    da.paintComponent(img.getGraphics());     // the first paint after the transform
    // The first paint already shows the top edge at y 125, where Scale 50 about the centre (150,
    // 150) puts the former y 100.
    assertEquals(Color.red.getRGB(), img.getRGB(150, 125));
    assertEquals(Color.white.getRGB(), img.getRGB(150, 100));   // nothing left where it was
  }

  @Test
  public void giroAlrededorDeUnEje() {
    nubj_axis eje = new nubj_axis(100, 100, Color.black, drawpaper.glist);
    eje.movepoint(200, 0);
    Lienzo.pintar();
    eje.select = 1;
    nubj_punto p = new nubj_punto(200, 50, drawpaper.glist);
    p.select = 1;
    Lienzo.boton("Axis rot.");
    assertTrue(da.ejeRot.isVisible());
    ((AbstractButton) ((java.awt.Container) da.ejeRot.getContentPane().getComponent(1))
        .getComponent(0)).doClick();
    transformar("Axis rotation", 90);
    // The point (200, 50), turned 90 about the axis along y 100, moves its 50 offset from y into
    // −z.
    assertEquals(200, p.xd[0], E); assertEquals(100, p.yd[0], E); assertEquals(-50, p.zd[0], E);
    extremos(eje, 100, 100, 300, 100);
    assertEquals(100, nubj.XX0, E);
  }

  @Test
  public void planoDeVista() {
    nubj_qbrd p = tramo(100, 100, 100, 200);
    Lienzo.boton("View");
    assertEquals(" X-Z", mg2.tit1.getText());
    assertTrue(SwingUtilities.isDescendingFrom(mg2.tit1, SwingUtilities.getWindowAncestor(da)));
    // In the X-Z view the y extent 100..200 becomes z −50..50, with both ends drawn at y 150.
    extremos(p, 100, 150, 100, 150);
    assertEquals(-50, p.zd[0], E); assertEquals(50, p.zd[1], E);
    Lienzo.boton("View");
    assertEquals(" Y-Z", mg2.tit1.getText());
    extremos(p, 50, 150, 150, 150);
    Lienzo.boton("View");
    assertEquals(" X-Y", mg2.tit1.getText());
    // A third press returns to X-Y and puts z back to 0.
    extremos(p, 100, 100, 100, 200);
    assertEquals(0, p.zd[0], E); assertEquals(0, p.zd[1], E);
  }

  @Test
  public void unGrupoGiraAlrededorDeSuCentro() {
    nubj_punto a = new nubj_punto(100, 100, drawpaper.glist);
    nubj_punto b = new nubj_punto(200, 100, drawpaper.glist);
    a.select = 1; b.select = 1;
    Lienzo.boton("Group");
    transformar("Rotate Z", 90);
    // The group turns about the centre of the pair, (150, 100).
    assertEquals(150, a.xd[0], E); assertEquals(150, a.yd[0], E);
    assertEquals(150, b.xd[0], E); assertEquals(50, b.yd[0], E);
  }

  @Test
  public void elMarcoDelGrupoSigueALaEscala() {
    tramo(350, 350, 450, 450);                // bounds 345..455 with the polyline's margin
    Lienzo.boton("Group");
    nubj g = drawpaper.glist.gtail;
    transformar("Scale", 50);
    // The ends 350..450 scale about 400 to 375..425, and the margin of 5 gives 370..430.
    assertEquals(370, g.xmin); assertEquals(430, g.xmax);
    assertEquals(370, g.ymin); assertEquals(430, g.ymax);
  }

  @Test
  public void laEspiralRechazaElGiroYAceptaLaEscala() {
    nubj_mpcircle c = new nubj_mpcircle(300, 300, Color.black, drawpaper.glist);
    c.movepoint(50, 0);
    Lienzo.pintar();
    c.select = 1;
    transformar("Rotate Z", 30);
    // Rotation brings up a warning window and leaves the points where they were.
    assertTrue(nubj.aviso.fr.isVisible());
    nubj.aviso.fr.dispose();
    extremos(c, 300, 300, 350, 300);
    transformar("Scale", 50);                 // radius 25 on the page and in the MetaPost
    Lienzo.pintar();
    assertEquals(25, c.R);
    String mp = da.dibujo();
    assertTrue(mp.contains("fullcircle scaled 50.0u;") && mp.contains("xscaled 1.0 yscaled 1.0"));
    transformar("Scale X", 100);
    da.sigpor2.doClick();
    Lienzo.boton("Transform");
    // Scale X 100 with sigpor2 pressed leaves xscal at 2.0 and yscal at 1.0.
    assertEquals(2.0f, c.xscal, 0);
    assertEquals(1.0f, c.yscal, 0);
  }
}
