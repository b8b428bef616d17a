import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * An oval "ov": the axis-parallel ellipse in the box of the corners xd[0],yd[0] and xd[1],yd[1].
 * w, h (full width and height) and the foci xf1,yf1 and xf2,yf2 are kept current (nubj_punto reads
 * them); the foci lie on the longer axis.
 */
class nubj_oval extends nubj {

  double w, h, xf1, yf1, xf2, yf2;

  // herramienta ovalo: las dos esquinas en el punto pulsado, el arrastre mueve la esquina 1
  nubj_oval(int x, int y, Color c, nubj_list l) {
    super(l);
    nombre = "ov"; if (c != null) cl = c;
    // Both corners start on the pressed point, so w and h are 0 and both foci sit at the centre
    // until the first drag.
    xd[0] = xd[1] = x; yd[0] = yd[1] = y;
    // Select 3 makes the drag that follows move corner 1.
    medidas(); select = 3;
  }

  // anchura, altura, focos y caja
  void medidas() {
    w = Math.abs(xd[1] - xd[0]); h = Math.abs(yd[1] - yd[0]);
    double cx = (xd[0] + xd[1]) / 2, cy = (yd[0] + yd[1]) / 2;
    // Focal half-distance is sqrt(a*a - b*b) with semi-axes w/2 and h/2. For w 200 and h 100 it is
    // sqrt(40000 - 10000) / 2 = 86.6. The abs lets the same formula serve when the oval is taller
    // than wide.
    double f = Math.sqrt(Math.abs(w * w - h * h)) / 2;
    if (w >= h) { xf1 = cx - f; xf2 = cx + f; yf1 = yf2 = cy; }
    else { yf1 = cy - f; yf2 = cy + f; xf1 = xf2 = cx; }
    setminmax();
  }

  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    CSD = false;
    // Corners may have been changed since the last measure, so the ellipse is rebuilt from them
    // here.
    medidas();
    if (select != 0) g2.drawString("   " + thickness, 843, 270);
    // Ellipse2D wants the top-left corner, so a drag toward the upper left works as well; w and h
    // are already non-negative.
    Ellipse2D e = new Ellipse2D.Double(Math.min(xd[0], xd[1]), Math.min(yd[0], yd[1]), w, h);
    // The fill comes first so the outline drawn next stays on top. A selected oval is shown
    // unfilled.
    if (select == 0 && refill == 1) { g2.setColor(cc); g2.fill(e); }
    if (select != 0) {
      g2.setColor(Color.red);
      g2.setStroke(new BasicStroke(0.5f));
      g2.draw(e);
      g2.fillRect((int) xd[0] - 1, (int) yd[0] - 1, 3, 3);
      g2.fillRect((int) xd[1] - 1, (int) yd[1] - 1, 3, 3);
    } else {
      g2.setColor(cl);
      g2.setStroke(new BasicStroke(thickness));
      g2.draw(e);
    }
    rc = new Rectangle(xsel - 5, ysel - 5, 11, 11);
    // the 11x11 box around the pointer against the outline
    inters = g2.hit(rc, e, true);
    // This leaves the line colour and a thin stroke for whatever paints next.
    g2.setColor(cl);
    g2.setStroke(new BasicStroke(0.5f));
  }

  public void metapost(BufferedWriter o) {
    medidas();
    float r = cc.getRed() / 255f, gg = cc.getGreen() / 255f, b = cc.getBlue() / 255f;
    float r1 = cl.getRed() / 255f, g1 = cl.getGreen() / 255f, b1 = cl.getBlue() / 255f;
    // MetaPost's y grows upward, so the centre is measured from 1180, the page height. A centre at
    // y 300 gives 880 when uesc is 1.
    float cx = (float) ((xd[0] + xd[1]) / 2 / uesc), cy = (float) (1180. - (yd[0] + yd[1]) / 2 / uesc);
    try {
      if (refill == 1) o.write("col:= (" + r + "," + gg + "," + b + ");\n");
      o.write("loc:=(" + r1 + "," + g1 + "," + b1 + ");\n");
      o.write("pickup pencircle scaled " + thickness + ";\npath a;\n");
      // MetaPost's fullcircle has diameter 1, so these scales give the full width and height, not
      // the radii.
      o.write("a:=fullcircle xscaled " + (float) (w / uesc) + "u yscaled " + (float) (h / uesc) + "u shifted ("
          + cx + "u," + cy + "u);\n");
      if (!text_on_path) {
        if (refill == 1) o.write("fill a withcolor col;\n");
        o.write("draw a withcolor loc ");
        // With a line type, tipo_linea supplies the rest of the statement, including its
        // semicolon.
        o.write(linea != 0 ? tipo_linea : ";\n");
      } else {
        // The path a written above is still defined, and the text is set along it instead of
        // drawing it.
        textopath(o);
      }
    } catch (IOException e) {}
  }

  public void setminmax() {
    // Floor and ceil keep the integer box around corners that have fractions.
    xmin = (int) Math.floor(Math.min(xd[0], xd[1])); xmax = (int) Math.ceil(Math.max(xd[0], xd[1]));
    ymin = (int) Math.floor(Math.min(yd[0], yd[1])); ymax = (int) Math.ceil(Math.max(yd[0], yd[1]));
    zmin = (int) Math.floor(Math.min(zd[0], zd[1])); zmax = (int) Math.ceil(Math.max(zd[0], zd[1]));
  }

  public void moveobj(int dx, int dy) {
    xd[0] += dx; yd[0] += dy; xd[1] += dx; yd[1] += dy;
    medidas();
  }

  // select 2 moves corner 0, select 3 corner 1
  public void movepoint(int dx, int dy) {
    if (select == 2) { xd[0] += dx; yd[0] += dy; }
    // Any other select value only remeasures.
    if (select == 3) { xd[1] += dx; yd[1] += dy; }
    medidas();
  }

  // corners within 2 pixels, corner 0 first
  public boolean selectpoint(int x, int y) {
    // Coordinates are truncated first. When both corners coincide, corner 0 wins.
    for (int i = 0; i < 2; i++)
      if (x - (int) xd[i] < 3 && x - (int) xd[i] > -3 && y - (int) yd[i] < 3 && y - (int) yd[i] > -3) {
        select = i + 2; return true;
      }
    return false;
  }

  public boolean selectrect(int x, int y, int x2, int y2) {
    setminmax();
    // The rectangle must enclose the box strictly; touching an edge does not select.
    if (x < xmin && x2 > xmax && y < ymin && y2 > ymax) { select = 1; return true; }
    return false;
  }

  // The scales (7, 8, 10) and the change of view plane (15) keep the oval axis-parallel; the others
  // would not, so they are refused, as nubj_mpcircle does.
  public void transform(double a, double b, double c) {
    if (value == 7 || value == 8 || value == 10 || value == 15) modi(a, b, c, 1);
    else aviso.mostrar(true);
    medidas();
  }
}
