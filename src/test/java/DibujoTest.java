/*
 * Drives a canvas opened by Lienzo through toolbox buttons and simulated mouse strokes and clicks.
 * It checks that each tool's stroke builds its object at the list's tail, that pending objects
 * stay in da.actual until finished, and that selection, dragging, grouping, copying and list
 * linking behave as asserted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DibujoTest {

  drawpaper da;

  /**
   * Each test gets a freshly opened canvas, closed again after it.
   */
  @Before public void abrir() { da = Lienzo.abrir(); }
  @After public void cerrar() { Lienzo.cerrar(); }

  @Test
  public void cadaProtocoloDelRatonHaceSuObjeto() {
    Lienzo.boton("Line");
    Lienzo.trazo(100, 100, 150, 120);
    nubj li = drawpaper.glist.gtail;
    assertTrue(li instanceof nubj_linea);
    assertEquals(150, li.xd[1], 0); assertEquals(120, li.yd[1], 0);
    assertEquals(0, li.select);

    Lienzo.boton("Arc");
    // An arc is not done after its drag. It stays in da.actual until a third point is clicked.
    Lienzo.trazo(300, 300, 350, 300);
    nubj_circ arc = (nubj_circ) drawpaper.glist.gtail;
    assertSame(arc, da.actual);
    Lienzo.clic(300, 250);
    assertNull(da.actual);
    assertEquals(3, arc.n);
    assertEquals(300, arc.xg[2]); assertEquals(250, arc.yg[2]);

    Lienzo.boton("Polygon");
    Lienzo.trazo(100, 400, 200, 400);
    // A repeated click at the same spot finishes the polygon. n stays 3, so the repeat adds no
    // vertex.
    Lienzo.clic(200, 500);
    assertTrue(da.actual != null);
    Lienzo.clic(200, 500);
    nubj_poly pg = (nubj_poly) drawpaper.glist.gtail;
    assertNull(da.actual);
    assertEquals(3, pg.n);
    assertEquals(0, pg.select);
    assertEquals(200, pg.xg[1]); assertEquals(500, pg.yg[2]);
    // One object each from the line, arc and polygon tools.
    assertEquals(3, Lienzo.cuenta());
  }

  @Test
  public void unaPolilineaSeguiraAbiertaTrasUnClicSinArrastre() {
    Lienzo.boton("Polyline");
    // A click with no drag also starts a polyline. The repeated click at 90,60 ends it, as with
    // the polygon above.
    Lienzo.clic(50, 50);
    assertTrue(da.actual != null);
    Lienzo.clic(90, 60);
    Lienzo.clic(90, 60);
    assertNull(da.actual);
    assertEquals(3, ((nubj_qbrd) drawpaper.glist.gtail).n);
  }

  @Test
  public void seleccionarRectanguloMoverYLimpiar() {
    Lienzo.boton("Polyline");
    Lienzo.trazo(100, 100, 200, 100);
    Lienzo.clic(200, 100);
    nubj_qbrd pl = (nubj_qbrd) drawpaper.glist.gtail;
    Lienzo.boton("Point");
    Lienzo.clic(400, 400);
    nubj_punto pu = (nubj_punto) drawpaper.glist.gtail;
    da.reset.doClick();
    // Paint runs before the selecting clicks. In nubj_oval, paint is where inters, the hit of the
    // pointer's 11 by 11 box, is worked out.
    Lienzo.pintar();

    // One pixel off the edge is still inside that box.
    Lienzo.clic(150, 101);                 // on the polyline's edge
    assertEquals(1, pl.select);
    assertEquals(0, pu.select);
    // Adds to the selection: the polyline stays selected.
    Lienzo.trazo(380, 380, 420, 420);      // rectangle around the point
    assertEquals(1, pu.select);
    assertEquals(1, pl.select);

    Lienzo.trazo(150, 100, 160, 105);      // drag the selection by its edge
    // The drag is 10,5, so the polyline's first vertex goes from 100,100 to 110,105 and the point
    // from 400,400 to 410,405.
    assertEquals(110, pl.xg[0]); assertEquals(105, pl.yg[0]);
    assertEquals(410, pu.xd[0], 0); assertEquals(405, pu.yd[0], 0);

    // Vertex 1 sat at 210,105 after the move. Grabbing it moves only that vertex, so xg[0] stays
    // 110.
    Lienzo.trazo(210, 105, 230, 125);      // grab a vertex of the selected polyline
    assertEquals(230, pl.xg[1]); assertEquals(125, pl.yg[1]);
    assertEquals(110, pl.xg[0]);
    assertEquals(1, pl.select);

    // A right-button press on empty space drops every selection and the current tool.
    Lienzo.raton(MouseEvent.MOUSE_PRESSED, 600, 600, MouseEvent.BUTTON3);
    assertEquals(0, pl.select);
    assertEquals(0, pu.select);
    assertNull(da.tool);
  }

  @Test
  public void agruparDesagruparYCopiar() {
    nubj_punto a = new nubj_punto(10, 10, drawpaper.glist);
    nubj_punto b = new nubj_punto(50, 30, drawpaper.glist);
    new nubj_linea(0, 0, java.awt.Color.black, drawpaper.glist).select = 0;
    a.select = 1; b.select = 1;
    Lienzo.boton("Group");
    // The two selected points are replaced by one group at the tail: three objects become two.
    nubj_group g = (nubj_group) drawpaper.glist.gtail;
    assertEquals(2, Lienzo.cuenta());
    assertSame(a, g.glist.ghead); assertSame(b, g.glist.gtail);
    assertEquals(1, g.select);

    Lienzo.boton("Ungroup");
    // The members go back to the top-level list, appended at the tail, with parent reset.
    assertEquals(3, Lienzo.cuenta());
    assertSame(b, drawpaper.glist.gtail);
    assertSame(drawpaper.glist, a.parent);

    drawpaper.glist.ghead.select = 1;        // the line: its copy is null, nothing is added
    a.select = 0;
    Lienzo.boton("Copy");
    // Only b, still selected after ungrouping, is copied. The copy keeps its place and is left
    // unselected.
    assertEquals(4, Lienzo.cuenta());
    nubj_punto c = (nubj_punto) drawpaper.glist.gtail;
    assertEquals(50, c.xd[0], 0); assertEquals(30, c.yd[0], 0);
    assertEquals(0, c.select);
  }

  @Test
  public void enlazarYDesenlazarEnCabezaMedioYCola() {
    nubj_list l = new nubj_list();
    nubj a = new nubj_punto(1, 1, l), b = new nubj_punto(2, 2, l), c = new nubj_punto(3, 3, l);
    assertSame(a, l.ghead); assertSame(c, l.gtail); assertSame(b, a.next); assertSame(b, c.prev);
    // Unlinking a middle node joins its neighbours.
    b.unlink();
    assertSame(c, a.next); assertSame(a, c.prev);
    a.unlink();
    assertSame(c, l.ghead); assertNull(c.prev);
    c.unlink();
    assertNull(l.ghead); assertNull(l.gtail);
    // Linking into an empty list makes the node both head and tail.
    b.link(l);
    assertSame(b, l.ghead); assertSame(b, l.gtail);
    assertFalse(b.next != null || b.prev != null);
  }
}
