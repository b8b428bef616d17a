/*
 * Drives the imatot picture window and the main drawing window through their buttons, then checks
 * what they leave in imatot's static fields, in the processed image and in the files written under
 * scripts/. Most tests start with preparar, which writes a 6x4 PNG whose pixels follow rgb and
 * resets imatot's statics; statics outlive every window, so without the reset one test's toggles
 * would carry into the next. Clicks and paints go through edt so they run on the Swing event
 * thread. abrir answers the file chooser from a Swing timer while Open waits on it. Each test
 * disposes the windows it made, and limpiar also deletes the files written to scripts/.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagenTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Packs a distinct colour for each pixel: red 40x+10, green 60y+5, blue 30x+20y. Each channel
   * stays under 256 for x<6 and y<4, so no channel spills into the next; for (5,3) that is red
   * 210, green 185 and blue 210.
   */
  static int rgb(int x, int y) { return (40 * x + 10) << 16 | (60 * y + 5) << 8 | (30 * x + 20 * y); }

  // a 6x4 picture with a known colour at every pixel, and imatot's statics as a fresh program has them
  File preparar() throws Exception {
    // TYPE_INT_RGB has no alpha, but getRGB reports an opaque top byte, so every comparison below
    // masks with 0xffffff.
    BufferedImage b = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 6; x++) for (int y = 0; y < 4; y++) b.setRGB(x, y, rgb(x, y));
    File f = tmp.newFile("p.png");
    ImageIO.write(b, "png", f);
    // Puts contador back to 1, turns the dat flags and the three inversion toggles off, and sets
    // the slider values to what a fresh program has, so a test never starts from state another
    // test left.
    imatot.contador = 1; imatot.dat = imatot.dat2 = false;
    imatot.invr = imatot.invv = imatot.invb = false;
    imatot.blanco = imatot.rojo = imatot.verde = imatot.azul = 1; imatot.ton = imatot.wb = 0;
    return f;
  }

  // what Open leaves in the fields once the chooser answers
  static void elegir(File f) {
    imatot.timag.setText(f.getPath());
    // Pairs by index with t: tx1 and ty1 get 0, tw1 and th1 get 6 and 4 (the picture's size), and
    // tX and tY get 0.
    String[] v = {"0", "0", "6", "4", "0", "0"};
    JTextField[] t = {imatot.tx1, imatot.ty1, imatot.tw1, imatot.th1, imatot.tX, imatot.tY};
    for (int i = 0; i < 6; i++) t[i].setText(v[i]);
  }

  /**
   * Searches the component tree depth-first for the first button whose text equals t exactly, and
   * returns null when no button carries that text.
   */
  static AbstractButton boton(Container c, String t) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && t.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
      if (k instanceof Container) { AbstractButton b = boton((Container) k, t); if (b != null) return b; }
    }
    return null;
  }

  // on the event thread, so nubj_image.paint (which writes imatot.tw1, th1, tX and tY) never races a
  // repaint
  static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  /**
   * fondo may be null, so it is disposed only when set; the window itself is always disposed.
   */
  static void cerrar(imatot it) { if (it.fondo != null) it.fondo.dispose(); it.dispose(); }

  // closes both windows and deletes what PS/TeX wrote into scripts/
  static void limpiar(drawpaper da) {
    // Only names starting with drawing. or dat_imag are deleted, so other files in scripts/ stay.
    Lienzo.cerrar();
    cerrar(da.foto);
    for (File g : new File("scripts").listFiles())
      if (g.getName().startsWith("drawing.") || g.getName().startsWith("dat_imag")) g.delete();
  }

  // Open, with its chooser answered f as soon as it shows
  static void abrir(imatot it, File f) throws Exception {
    // Polls every 50 ms on the event thread. This works because the chooser is modal: its nested
    // event loop keeps dispatching timer events while doClick is blocked inside Open. The first
    // showing JDialog is taken to hold the JFileChooser as its content pane's first component.
    javax.swing.Timer t = new javax.swing.Timer(50, e -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) {
      JFileChooser c = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
      c.setSelectedFile(f); c.approveSelection(); } });
    t.start();
    // edt returns only after Open returns, which is after the chooser was approved, so the timer
    // is stopped only once it is no longer needed.
    edt(() -> boton(it.getContentPane(), "Open").doClick());
    t.stop();
  }

  @Test
  public void abrirVerEInvertirElRojo() throws Exception {
    File f = preparar();
    final imatot it = new imatot();
    try {
      elegir(f);
      // R is pressed before View, so the red inversion is on when the picture is processed.
      edt(() -> { boton(it.getContentPane(), "R").doClick(); boton(it.getContentPane(), "View").doClick(); });
      assertTrue(imatot.invr);
      BufferedImage c = imatot.copiaImagen;
      assertEquals(6, c.getWidth()); assertEquals(4, c.getHeight());
      // The processed result is the very object that sic shows as its second image.
      assertSame(imatot.destinationImage, imatot.sic.mSecondImage);
      for (int x = 0; x < 6; x++) for (int y = 0; y < 4; y++) {
        // XOR with 0xff0000 flips the red byte only: rgb(0,0) is 0x0a0500 and becomes 0xf50500.
        assertEquals("pixel " + x + "," + y, rgb(x, y) ^ 0xff0000, c.getRGB(x, y) & 0xffffff);
        // sic's own image keeps the colours as read from the file.
        assertEquals(rgb(x, y), imatot.sic.getImage().getRGB(x, y) & 0xffffff);
      }
    } finally { cerrar(it); }
  }

  @Test
  public void blancoYNegroLlevaCadaPixelASuGris() throws Exception {
    File f = preparar();
    final imatot it = new imatot();
    try {
      elegir(f);
      edt(() -> { it.bw.setValue(100); boton(it.getContentPane(), "View").doClick(); });
      for (int x = 0; x < 6; x++) for (int y = 0; y < 4; y++) {
        // Grey is the integer mean of the three channels. For (1,2) the channels are red 50, green
        // 125 and blue 70; they sum to 245, so grey is 81, and gris * 0x010101 gives 0x515151.
        int c = rgb(x, y), gris = ((c >> 16) + (c >> 8 & 255) + (c & 255)) / 3;
        assertEquals("pixel " + x + "," + y, gris * 0x010101, imatot.copiaImagen.getRGB(x, y) & 0xffffff);
      }
    } finally { cerrar(it); }
  }

  @Test
  public void segundoAbrirMuestraLaSegunda() throws Exception {
    File f = preparar(), g = tmp.newFile("q.png");
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", g);     // all black
    final imatot it = new imatot();
    try {
      abrir(it, f);
      // This View processes the 6x4 picture, so the second Open has an earlier result on screen to
      // replace.
      edt(() -> boton(it.getContentPane(), "View").doClick());
      abrir(it, g);
      // fondo's content pane is painted into an image of its own size, to read back what it shows.
      final JComponent c = (JComponent) it.fondo.getContentPane();
      final BufferedImage v = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      edt(() -> c.paint(v.getGraphics()));
      assertEquals(0, v.getRGB(0, 0) & 0xffffff);     // the picture, then the processed region
      assertEquals(0, v.getRGB(3, 0) & 0xffffff);
    } finally { cerrar(it); }
  }

  @Test
  public void elNombreCargaLaImagen() throws Exception {
    final File f = preparar(), g = tmp.newFile("g.png");
    ImageIO.write(new BufferedImage(10, 8, BufferedImage.TYPE_INT_RGB), "png", g);
    final imatot it = new imatot();
    try {
      abrir(it, g);     // a larger picture first leaves its region behind
      edt(() -> { imatot.timag.setText(f.getPath()); imatot.timag.postActionEvent(); });     // what Enter does
      // Entering the name resets tw1 and th1 to the new picture's 6x4, not the 10x8 left by the
      // larger picture.
      assertEquals("6", imatot.tw1.getText()); assertEquals("4", imatot.th1.getText());
      edt(() -> boton(it.getContentPane(), "View").doClick());
      // (5,3) is the far corner, so this checks that the whole 6x4 picture was taken; rgb(5,3) is
      // 0xd2b9d2.
      assertEquals(rgb(5, 3), imatot.copiaImagen.getRGB(5, 3) & 0xffffff);
    } finally { cerrar(it); }
  }

  @Test
  public void colocarYEscribir() throws Exception {
    final File f = preparar(), dir = new File("scripts");
    final drawpaper da = Lienzo.abrir();
    final String[] mp = new String[1];
    try {
      // View alone fills copiaImagen, but because Place was not pressed, the click adds nothing
      // and the message says so.
      edt(() -> { Lienzo.boton("Image"); elegir(f); boton(da.foto.getContentPane(), "View").doClick();
        Lienzo.clic(200, 300); });       // viewed, not placed: nothing is made
      assertEquals(0, Lienzo.cuenta());
      assertTrue(da.mensaje.getText().contains("No picture placed"));
      // Place followed by a click adds one picture object at the click's coordinates.
      edt(() -> { boton(da.foto.getContentPane(), "Place").doClick(); Lienzo.clic(200, 300); });
      assertTrue(imatot.dat);
      assertEquals(1, Lienzo.cuenta());
      nubj_image im = (nubj_image) drawpaper.glist.gtail;
      assertEquals(200, im.x0); assertEquals(300, im.y0);
      assertEquals(6, im.w); assertEquals(4, im.h);
      // The placed object holds the processed image itself, not a copy.
      assertSame(imatot.copiaImagen, nubj_image.newfoto);

      // Both the MetaPost text and drawing.mp must pull the pixels in from dat_imag followed by
      // imatot.imag, through this input line.
      String input = "input dat_imag" + imatot.imag + ";";
      File dat = new File(dir, "dat_imag" + imatot.imag);
      edt(() -> { Lienzo.pintar(); mp[0] = da.dibujo(); Lienzo.boton("PS/TeX"); });
      assertTrue(mp[0].contains(input));
      assertTrue(new String(Files.readAllBytes(new File(dir, "drawing.mp").toPath())).contains(input));
      Map<String, float[]> px = new HashMap<String, float[]>();
      // Each pixel is written as a draw at integer u coordinates with r,g,b values in 0..1, and
      // the map keys each one by "x,y".
      Matcher m = Pattern.compile("draw \\((\\d+)u,(\\d+)u\\) withcolor \\(([\\d.]+),([\\d.]+),([\\d.]+)\\);")
          .matcher(new String(Files.readAllBytes(dat.toPath())));
      while (m.find()) px.put(m.group(1) + "," + m.group(2), new float[] {
          Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5))});
      // 24 distinct positions, one for each pixel of the 6x4 picture.
      assertEquals(24, px.size());
      for (int x = 0; x < 6; x++) for (int y = 0; y < 4; y++) {
        // x is offset from 200, and y counts down from 880, so picture row 0 is at 880 and row 3
        // at 877.
        float[] c = px.get((200 + x) + "," + (880 - y));
        assertNotNull("pixel " + x + "," + y, c);
        // k 0, 1 and 2 select red, green and blue by shifting 16, 8 and 0; for pixel (0,0), red 10
        // becomes 10/255 ≈ 0.039, and the written value must be within 0.002 of it.
        for (int k = 0; k < 3; k++) assertEquals((rgb(x, y) >> (16 - 8 * k) & 255) / 255f, c[k], 0.002);
      }
      assertTrue(da.mensaje.getText(), new File(dir, "drawing.1").exists());
    } finally { limpiar(da); }
  }

  @Test
  public void todasLasFilasEscritas() throws Exception {
    // Called only to reset imatot's statics; its 6x4 picture is not used.
    preparar();
    final File f = tmp.newFile("g.png"), dir = new File("scripts");
    ImageIO.write(new BufferedImage(200, 125, BufferedImage.TYPE_INT_RGB), "png", f);    // black: every pixel drawn
    final drawpaper da = Lienzo.abrir();
    File dat = new File(dir, "dat_imag" + imatot.imag);
    try {
      // tw1 and th1 are widened to 200x125 after elegir set them to 6x4.
      edt(() -> { Lienzo.boton("Image"); elegir(f); imatot.tw1.setText("200"); imatot.th1.setText("125");
        boton(da.foto.getContentPane(), "View").doClick(); boton(da.foto.getContentPane(), "Place").doClick();
        Lienzo.clic(100, 200); Lienzo.pintar(); Lienzo.boton("PS/TeX"); });
      String s = new String(Files.readAllBytes(dat.toPath()));
      Set<String> filas = new HashSet<String>();
      // Only the y of each draw is kept, so the set holds one entry per written row.
      for (Matcher m = Pattern.compile("draw \\(\\d+u,(\\d+)u\\)").matcher(s); m.find(); ) filas.add(m.group(1));
      // 125 rows means no row of the picture is left out, even though the output is split over
      // several figures.
      assertEquals(125, filas.size());
      assertTrue(s.contains("beginfig(2)"));     // still split into figures
      assertTrue(da.mensaje.getText(), new File(dir, "drawing.1").exists());
    } finally { limpiar(da); }
  }

  @Test
  public void unaEscrituraFallidaSeDice() throws Exception {
    final File f = preparar(), dat = new File("scripts", "dat_imag" + imatot.imag);
    final drawpaper da = Lienzo.abrir();
    final String[] dicho = new String[1];
    // Closes any dialog that shows, taking its JOptionPane message first, so the error dialog
    // cannot block the test.
    javax.swing.Timer t = new javax.swing.Timer(50, e -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) {
      dicho[0] = "" + ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage(); w.dispose(); } });
    try {
      assertTrue(dat.mkdir());     // a folder where the picture's data goes: it cannot be written
      t.start();
      edt(() -> { Lienzo.boton("Image"); elegir(f); boton(da.foto.getContentPane(), "View").doClick();
        boton(da.foto.getContentPane(), "Place").doClick(); Lienzo.clic(200, 300); Lienzo.pintar(); Lienzo.boton("PS/TeX"); });
      // If no dialog showed, dicho[0] stays null, and String.valueOf turns it into "null", so the
      // check fails instead of throwing.
      assertTrue(dicho[0], String.valueOf(dicho[0]).startsWith("Cannot write scripts/dat_imag"));
    } finally { t.stop(); limpiar(da); }
  }

  @Test
  public void colocarSinImagenDejaElPsTex() throws Exception {
    preparar();
    final File dir = new File("scripts");
    final drawpaper da = Lienzo.abrir();
    try {
      edt(() -> { Lienzo.boton("Image");     // the fields are empty: Place throws on them
        // The NumberFormatException raised on the empty fields is caught here so the test can go
        // on.
        try { boton(da.foto.getContentPane(), "Place").doClick(); } catch (NumberFormatException e) {} });
      assertFalse(imatot.dat);
      // A single line must still export after the failed Place.
      edt(() -> { Lienzo.boton("Line"); Lienzo.trazo(100, 100, 200, 150); Lienzo.boton("PS/TeX"); });
      assertTrue(da.mensaje.getText(), new File(dir, "drawing.1").exists());
    } finally { limpiar(da); }
  }
}
