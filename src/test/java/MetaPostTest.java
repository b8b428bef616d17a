/*
 * Draws figures on the main canvas through toolbox buttons and mouse events, exports them with
 * PS/TeX, and checks drawing.mp, the mpost output under scripts/ and the status message. @Before
 * opens a fresh window. @After disposes it, puts the static zoom box back to its first entry so
 * the next test does not inherit the scale, and deletes the four drawing files. Before a style
 * button is pressed, seleccionarUltimo selects the object drawn last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MetaPostTest {

  drawpaper da;

  @Before public void abrir() { da = Lienzo.abrir(); }

  @After public void cerrar() {
    Lienzo.cerrar();
    ((javax.swing.JComboBox<?>) drawpaper.zoom).setSelectedIndex(0);
    for (String f : new String[] {"drawing.mp", "drawing.1", "drawing.log", "drawing.out"})
      new File("scripts", f).delete();
  }

  /**
   * Resets, paints once, and only then sets select on the list's tail, which is the object drawn
   * last; tramo in TransformacionTest uses the same order.
   */
  void seleccionarUltimo() {
    da.reset.doClick();
    Lienzo.pintar();
    drawpaper.glist.gtail.select = 1;
  }

  @Test
  public void unDibujoDeCadaClasePasaPorMpost() throws Exception {
    da.newtext.setText("Texto curvo");
    Lienzo.boton("Point");   Lienzo.clic(50, 50);
    Lienzo.boton("Line");    Lienzo.trazo(60, 60, 160, 90);
    // Each style button acts on the object that seleccionarUltimo selected just before it.
    seleccionarUltimo();     Lienzo.boton("Line type"); Lienzo.boton("Arrows");
    Lienzo.boton("Circle");  Lienzo.trazo(300, 100, 340, 100);
    seleccionarUltimo();     Lienzo.boton("Fill");
    Lienzo.boton("Arc");     Lienzo.trazo(500, 100, 560, 100); Lienzo.clic(500, 40);
    Lienzo.boton("Sp-circle"); Lienzo.trazo(200, 300, 260, 300);
    seleccionarUltimo();     da.desliza1.setValue(3); Lienzo.boton("Spiral");
    Lienzo.boton("Oval");    Lienzo.trazo(400, 300, 500, 360);
    seleccionarUltimo();     Lienzo.boton("Text path");
    // A second click on the same spot ends a multi-point figure without adding a point.
    Lienzo.boton("Polygon"); Lienzo.trazo(100, 500, 200, 500); Lienzo.clic(150, 580); Lienzo.clic(150, 580);
    seleccionarUltimo();     Lienzo.boton("Fill"); Lienzo.boton("Join");
    Lienzo.boton("Polyline"); Lienzo.trazo(300, 500, 400, 520); Lienzo.clic(420, 600); Lienzo.clic(420, 600);
    seleccionarUltimo();     Lienzo.boton("Arrows"); Lienzo.boton("Cap");
    Lienzo.boton("Curve");   Lienzo.trazo(500, 500, 550, 450);
    Lienzo.clic(600, 450);   Lienzo.clic(650, 500); Lienzo.clic(700, 560); Lienzo.clic(700, 560);
    seleccionarUltimo();     Lienzo.boton("Text path");
    Lienzo.boton("Axis");    Lienzo.trazo(100, 800, 300, 800);
    da.reset.doClick();
    // One object for each tool used: Point, Line, Circle, Arc, Sp-circle, Oval, Polygon, Polyline,
    // Curve and Axis.
    assertEquals(10, Lienzo.cuenta());

    da.ps_tex.doClick();
    String mp = new String(Files.readAllBytes(Paths.get("scripts/drawing.mp")), "UTF-8");
    // The file sets the unit u first, inputs soporte before the first figure, and closes with end.
    assertTrue(mp.startsWith("u:=0.708bp;\n"));
    assertTrue(mp.contains("input soporte;\nbeginfig(1);\n"));
    assertTrue(mp.endsWith("endfig;\nend\n"));
    // These two checks cover the Text path and Arrows styles set above.
    assertTrue(mp.contains("txp(ss,a,"));
    assertTrue(mp.contains("drawarrow a"));
    assertTrue(new File("scripts/drawing.1").isFile());
    assertTrue(da.mensaje.getText().contains("scripts/drawing.1 written"));
    String log = new String(Files.readAllBytes(Paths.get("scripts/drawing.log")), "UTF-8");
    // mpost marks each error in its log with a line starting "! ", so no such line may appear; the
    // log is shown if the check fails.
    assertFalse(log, log.contains("\n! "));
  }

  @Test
  public void unaCurvaDeMuchosPuntosPasaPorMpost() {
    Lienzo.boton("Curve");   Lienzo.trazo(50, 300, 60, 320);
    // Points alternate between y 300 and y 340, 12 px apart.
    for (int i = 2; i < 60; i++) Lienzo.clic(50 + 12 * i, 300 + i % 2 * 40);
    Lienzo.clic(50 + 12 * 59, 340);
    // The drag gives 2 points and clicks for i = 2..59 give 58 more, which makes 60; the repeated
    // click at (758, 340) adds none.
    assertEquals(60, ((nubj_anyclose) drawpaper.glist.gtail).n);
    da.ps_tex.doClick();
    assertTrue(da.mensaje.getText(), da.mensaje.getText().contains("scripts/drawing.1 written"));
  }

  @Test
  public void remateRectoPunteadoYEspiralRellenaEscaladaPasanPorMpost() throws Exception {
    Lienzo.boton("Line");      Lienzo.trazo(60, 60, 160, 90);
    seleccionarUltimo();       Lienzo.boton("Cap");
    Lienzo.boton("Circle");    Lienzo.trazo(300, 100, 340, 100);
    // Line type is pressed twice, which gives the dotted circle that the drawing.1 check below
    // looks for.
    seleccionarUltimo();       Lienzo.boton("Line type"); Lienzo.boton("Line type");
    Lienzo.boton("Sp-circle"); Lienzo.trazo(200, 300, 260, 300);
    seleccionarUltimo();       Lienzo.boton("Fill"); da.desliza1.setValue(3); Lienzo.boton("Spiral");
    // Scale X at 50 halves the x scale, which appears as xscaled 0.5 in drawing.mp.
    da.transformacion.setSelectedItem("Scale X"); da.desliza1.setValue(50); Lienzo.boton("Transform");
    da.ps_tex.doClick();
    assertTrue(da.mensaje.getText().contains("scripts/drawing.1 written"));
    // the dots of the circle keep the round cap, the fill the outline's transform
    assertTrue(new String(Files.readAllBytes(Paths.get("scripts/drawing.1")), "UTF-8").contains("setdash 1 setlinecap"));
    String mp = new String(Files.readAllBytes(Paths.get("scripts/drawing.mp")), "UTF-8");
    // The shift is the spiral's centre (200, 300) in pixels, with y written as 1180 − 300 = 880.
    assertTrue(mp.contains("xscaled 0.5 yscaled 1.0 slanted 0.0 rotated -0.0 shifted(200.0u, 880.0u) withcolor col;\n"));
  }

  @Test
  public void psTexDiceCuandoMpostFalla() {
    Lienzo.boton("Line");
    Lienzo.trazo(10, 10, 50, 50);
    // An unknown dash pattern, set directly on the line with its line flag on, makes mpost fail,
    // and PS/TeX reports it.
    drawpaper.glist.gtail.tipo_linea = " dashed nosuchpattern;\n";
    drawpaper.glist.gtail.linea = 1;
    da.ps_tex.doClick();
    assertTrue(da.mensaje.getText().contains("mpost failed"));
  }

  @Test
  public void elEditorMuestraElDibujo() {
    Lienzo.boton("Point");
    Lienzo.clic(70, 80);
    da.mpedicion.doClick();
    assertTrue(da.mpedi.isVisible());
    // The editor shows exactly dibujo's text; the point at (70, 80) is written at 70.0u and 1180 −
    // 80 = 1100.0u.
    assertEquals(da.dibujo(), da.texto.getText());
    assertTrue(da.texto.getText().contains("draw(70.0u,1100.0u);"));
    da.mpedi.dispose();
  }

  @Test
  public void elZoomDosDivideLasCoordenadasEscritas() {
    Lienzo.boton("Point");
    Lienzo.clic(200, 180);
    ((javax.swing.JComboBox<?>) drawpaper.zoom).setSelectedIndex(1);
    // Zoom entry 1 sets uesc to 2, so (200, 180) is written as 200/2 = 100 and 1180 − 180/2 =
    // 1090.
    assertEquals(2, nubj.uesc);
    assertTrue(da.dibujo().contains("draw(100.0u,1090.0u);"));
  }

  @Test
  public void ratonYAyuda() {
    Lienzo.raton(java.awt.event.MouseEvent.MOUSE_MOVED, 30, 40, 0);
    // Before mouse_screen is pressed, moving the mouse leaves the position field empty.
    assertEquals("", da.posicion.getText());
    da.mouse_screen.doClick();
    Lienzo.raton(java.awt.event.MouseEvent.MOUSE_MOVED, 30, 40, 0);
    // After it is pressed, (30, 40) reads as 30.0u and 1180 − 40 = 1140.0u.
    assertEquals("30, 40 px = 30.0u, 1140.0u", da.posicion.getText());
    da.ayu.doClick();
    assertTrue(da.ayuda.isVisible());
    javax.swing.JTextArea t = (javax.swing.JTextArea) ((javax.swing.JScrollPane) da.ayuda
        .getContentPane().getComponent(0)).getViewport().getView();
    assertTrue(t.getText().contains("PS/TeX: Writes scripts/drawing.mp and runs mpost on it\n"));
    da.ayuda.dispose();
  }
}
