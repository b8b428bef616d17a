/*
 * Checks that the style buttons act on selected objects, reaching into groups, and that the
 * MetaPost text from da.dibujo carries the chosen colours, fill, pen, dashes, joins, caps, arrows,
 * text along a path and spiral turns. Some tests also paint the canvas into an image and read
 * single pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EstilosTest {

  drawpaper da;

  @Before public void abrir() { da = Lienzo.abrir(); }
  @After public void cerrar() { Lienzo.cerrar(); }

  /**
   * Depth-first, and only the first button with this text is clicked. True stops the search as
   * soon as one is found.
   */
  static boolean pulsar(Container c, String texto) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && texto.equals(((AbstractButton) k).getText())) {
        ((AbstractButton) k).doClick();
        return true;
      }
      if (k instanceof Container && pulsar((Container) k, texto)) return true;
    }
    return false;
  }

  // a polyline drawn with the mouse, then selected
  nubj_qbrd polilinea() {
    Lienzo.boton("Polyline");
    Lienzo.trazo(100, 100, 200, 100);
    Lienzo.clic(200, 150);
    Lienzo.clic(200, 150);
    nubj_qbrd p = (nubj_qbrd) drawpaper.glist.gtail;
    // Reset and a paint come first, then the polyline is selected by hand.
    da.reset.doClick();
    Lienzo.pintar();
    p.select = 1;
    return p;
  }

  @Test
  public void coloresRellenoYGrosorLlegaANosMiembrosDelGrupo() {
    nubj_qbrd p = polilinea();
    nubj_circle c = new nubj_circle(400, 400, Color.black, drawpaper.glist);
    // A circle of radius 30 about 400,400, so the group holds two kinds of object.
    c.movepoint(30, 0);
    c.select = 1;
    Lienzo.boton("Group");
    Lienzo.boton("Fill colour");
    da.paleta.setColor(Color.red);
    // The OK label comes from UIManager, so the lookup matches whatever text the look and feel
    // gives the button.
    assertTrue(pulsar(da.dialogoColor, UIManager.getString("ColorChooser.okText")));
    Lienzo.boton("Line colour");
    da.paleta.setColor(Color.blue);
    pulsar(da.dialogoColor, UIManager.getString("ColorChooser.okText"));
    Lienzo.boton("Fill");
    Lienzo.boton("Thicker");
    Lienzo.boton("Thicker");
    Lienzo.boton("Thinner");
    for (nubj o : new nubj[] {p, c}) {
      assertEquals(Color.red, o.cc);
      assertEquals(Color.blue, o.cl);
      assertEquals(1, o.refill);
      assertEquals(1.0f, o.thickness, 0);
    }
    Lienzo.pintar();
    String mp = da.dibujo();
    // Red's channels divided by 255 give 1.0, 0.0 and 0.0.
    assertTrue(mp.contains("col:= (1.0,0.0,0.0);\n"));
    assertTrue(mp.contains("loc:=(0.0,0.0,1.0);\n"));
    assertTrue(mp.contains("fill b withcolor col;\n"));
    assertTrue(mp.contains("pickup pencircle scaled 1.0;\n"));
    Lienzo.boton("Fill");
    // A second press of Fill turns refill back off.
    assertEquals(0, p.refill);
    Lienzo.boton("Thinner");
    Lienzo.boton("Thinner");
    Lienzo.boton("Thinner");
    assertEquals(0f, c.thickness, 0);
  }

  @Test
  public void tipoDeLineaUnionYRemate() {
    // join is a static shared across canvases, so it is set before the presses. One press of Join
    // takes it to mitered, a second to beveled, and the check at 654 reads 3.
    drawpaper.join = 1;
    nubj_qbrd p = polilinea();
    Lienzo.boton("Line type");
    Lienzo.boton("Join");
    Lienzo.boton("Cap");
    Lienzo.boton("Thicker");
    // The polygon is drawn after the style presses, so its own draw follows the polyline's in the
    // output.
    Lienzo.boton("Polygon");
    Lienzo.trazo(300, 300, 400, 300);
    Lienzo.clic(350, 380);
    Lienzo.clic(350, 380);
    String mp = da.dibujo();
    assertTrue(mp.contains(" dashed evenly;\n"));
    assertTrue(mp.contains("linejoin:=mitered;\n"));
    assertTrue(mp.contains("linecap:= butt;\n"));
    // between the polyline's draw and the polygon's: MetaPost's own pen, cap and join, then its join
    String entre = mp.substring(mp.indexOf(" dashed evenly;\n"), mp.indexOf("draw ("));
    assertTrue(entre.contains("pickup defaultpen;"));
    assertTrue(entre.contains("linecap:=rounded;"));
    assertTrue(entre.contains("linejoin:=mitered;\n"));
    Lienzo.boton("Line type");
    Lienzo.boton("Join");
    Lienzo.boton("Cap");
    mp = da.dibujo();
    assertTrue(mp.contains(" dashed withdots;\n"));
    assertTrue(mp.contains("linejoin:=beveled;\n"));
    assertTrue(mp.contains("linecap:= squared;\n"));
    assertEquals(3, drawpaper.join);
    Lienzo.boton("Line type");
    // The third Line type press brings linea back to 0.
    assertEquals(0, p.linea);
    assertFalse(da.dibujo().contains("dashed"));
    // grouped, each member still starts from MetaPost's own pen, cap and join
    for (nubj o = drawpaper.glist.ghead; o != null; o = o.next) o.select = 1;
    Lienzo.boton("Group");
    mp = da.dibujo();
    assertTrue(mp.substring(mp.indexOf("linecap:= squared;\n"), mp.indexOf("draw (")).contains("pickup defaultpen;"));
  }

  @Test
  public void elArcoLlevaElColorDeLineaYGiraAntihorarioDesdeElEste() {
    Lienzo.boton("Arc");
    Lienzo.trazo(450, 600, 500, 600);
    Lienzo.clic(450, 650);
    // Same size as the canvas's preferred size.
    BufferedImage img = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB);
    da.paintComponent(img.getGraphics());
    assertEquals(Color.black.getRGB(), img.getRGB(500, 600));   // the line colour, not the fill's
    assertEquals(Color.black.getRGB(), img.getRGB(400, 600));   // three quarters, as MetaPost draws it
  }

  @Test
  public void flechas() {
    nubj_qbrd p = polilinea();
    Lienzo.boton("Arrows");                   // as preselected: MPost, Regular, 45, Round, Single, Normal
    // Six digits for the six preselected options listed above.
    assertEquals(133111, p.numarr);
    assertTrue(da.dibujo().contains("input fl_metap.mp;\n"));
    assertTrue(pulsar(da.flechas.getContentPane(), "Double"));
    pulsar(da.flechas.getContentPane(), "Simple");
    Lienzo.boton("Arrows");
    assertTrue(da.flechas.isVisible());
    assertTrue(p.putarr);
    // Two digits change: the first, with Simple, and the fifth, with Double.
    assertEquals(333121, p.numarr);
    assertFalse(p.filar);
    // Unselected first, so the image shows the plain drawing rather than the selection look.
    p.select = 0;
    BufferedImage img = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB);
    da.paintComponent(img.getGraphics());
    assertEquals(Color.blue.getRGB(), img.getRGB(100, 100));
    assertEquals(Color.blue.getRGB(), img.getRGB(200, 150));
    String mp = da.dibujo();
    assertTrue(mp.contains("input fl_simple.mp;\n"));
    assertTrue(mp.contains("drawdblarrow a "));
    p.select = 1;
    // With Unfill the double arrow becomes the white-headed drawdblwharrow.
    pulsar(da.flechas.getContentPane(), "Unfill");
    Lienzo.boton("Arrows");
    assertTrue(da.dibujo().contains("drawdblwharrow a "));
  }

  @Test
  public void textoCurvoSobreUnaEspiral() {
    da.newtext.setText("Hola");
    Lienzo.boton("Sp-circle");
    Lienzo.trazo(300, 300, 340, 300);
    nubj_mpcircle c = (nubj_mpcircle) drawpaper.glist.gtail;
    da.reset.doClick();
    Lienzo.pintar();
    c.select = 1;
    Lienzo.boton("Text path");
    assertTrue(c.text_on_path);
    assertSame(da.datostxp.newparam(), c.partx);
    assertTrue(da.datostxp.isVisible());
    String mp = da.dibujo();
    assertTrue(mp.contains("ss:=\"Hola\";\n"));
    // the path is placed where the circle is drawn before the text goes along it
    assertTrue(mp.contains("shifted(300.0u, 880.0u);\ntxp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n"));
    // The button toggles: a second press removes the text from the path.
    Lienzo.boton("Text path");
    assertFalse(da.dibujo().contains("txp("));
  }

  @Test
  public void vueltasDeLaEspiral() {
    Lienzo.boton("Sp-circle");
    Lienzo.trazo(300, 300, 360, 300);
    nubj_mpcircle c = (nubj_mpcircle) drawpaper.glist.gtail;
    Lienzo.boton("Point");
    Lienzo.clic(600, 600);
    nubj p = drawpaper.glist.gtail;
    da.reset.doClick();
    c.select = 1;
    p.select = 1;
    da.desliza1.setValue(3);
    // signo sets the turn direction: sentido reads 1 afterwards.
    da.signo.doClick();
    Lienzo.boton("Spiral");
    assertEquals(3, c.espi);
    assertEquals(1, c.sentido);
    // The selected point is left with no turns. Only the circle takes the spiral.
    assertEquals(0, p.espi);
    Lienzo.pintar();
    String mp = da.dibujo();
    assertTrue(mp.contains("for i=1 step 4 until 12:\n"));
    assertTrue(mp.contains("((0+(i+1)*5.0)*u,0u)"));
    c.select = 0;
    BufferedImage img = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB);
    da.paintComponent(img.getGraphics());
    assertEquals(Color.black.getRGB(), img.getRGB(320, 300));   // ring of radius 20
    assertEquals(Color.white.getRGB(), img.getRGB(330, 300));
  }
}
