import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * A line "li": a segment with its ends in xd[0],yd[0] and xd[1],yd[1]. A free line (num 0) is drawn
 * with the line tool; the dependent ones (num 1 to 9) are made by Alternativo and recompute their ends
 * from their sources on every paint, so they follow them.
 */
class nubj_linea extends nubj {

  /**
   * num 0 is a free line and 1..9 are the constructions. k picks a tangent or an axis.
   */
  int num = 0, k = 0;
  nubj_punto p1, p2;
  nubj_linea m1, m2;
  nubj_mpcircle miCir;
  nubj_oval miOval;

  // herramienta linea: los dos extremos en el punto pulsado, el arrastre mueve el extremo 1
  nubj_linea(int x, int y, Color c, nubj_list l) {
    super(l);
    nombre = "li"; if (c != null) cl = c;
    xd[0] = xd[1] = x; yd[0] = yd[1] = y;
    // Select 3 makes the first drag move end 1.
    setminmax(); select = 3;
  }

  // 1 segmento entre dos puntos (p2 -> p1)
  nubj_linea(nubj_punto p2, nubj_punto p1, int num, nubj_list l) {
    // The line runs from p2 to p1.
    super(l); this.p2 = p2; this.p1 = p1; inicio(num);
  }

  // 2 perpendicular desde p a m, 3 paralela a m por p, 4 desde p al punto medio de m
  nubj_linea(nubj_punto p, nubj_linea m, int num, nubj_list l) {
    super(l); p1 = p; m1 = m; inicio(num);
  }

  // 5 mediatriz de m
  nubj_linea(nubj_linea m, int num, nubj_list l) {
    super(l); m1 = m; inicio(num);
  }

  // 6 bisectriz del angulo de m1 y m2 del lado de p1 y p2
  nubj_linea(nubj_linea m1, nubj_linea m2, nubj_punto p1, nubj_punto p2, int num, nubj_list l) {
    super(l); this.m1 = m1; this.m2 = m2; this.p1 = p1; this.p2 = p2; inicio(num);
  }

  // 7 tangente desde p a la circunferencia c; k=1 horaria, k=2 antihoraria
  nubj_linea(nubj_punto p, nubj_mpcircle c, int num, int k, nubj_list l) {
    super(l); p1 = p; miCir = c; this.k = k; inicio(num);
  }

  // 8 tangente desde p al ovalo o; k elige una de las dos
  nubj_linea(nubj_punto p, nubj_oval o, int num, int k, nubj_list l) {
    super(l); p1 = p; miOval = o; this.k = k; inicio(num);
  }

  // ejes del ovalo: k=1 horizontal, k=2 vertical
  nubj_linea(nubj_oval o, int k, nubj_list l) {
    super(l); miOval = o; this.k = k; inicio(9);
  }

  // A dependent line is born with select 3, never 1, so the Alternativo loops do not pair it again.
  private void inicio(int num) {
    nombre = "li"; this.num = num; select = 3;
    calcula(); setminmax();
  }

  private void ends(double x0, double y0, double x1, double y1) {
    xd[0] = x0; yd[0] = y0; xd[1] = x1; yd[1] = y1;
  }

  // Recomputes the ends of a dependent line from the current fields of its sources. A construction
  // without an answer (parallel lines, a point inside the circle or oval) leaves the ends as they were.
  void calcula() {
    // Without p1, the point is taken as (0, 0).
    double px = p1 != null ? p1.xd[0] : 0, py = p1 != null ? p1.yd[0] : 0;
    double ax = 0, ay = 0, dx = 0, dy = 0;
    // d is m1's direction, from end 0 to end 1.
    if (m1 != null) { ax = m1.xd[0]; ay = m1.yd[0]; dx = m1.xd[1] - ax; dy = m1.yd[1] - ay; }
    switch (num) {
      case 1: ends(p2.xd[0], p2.yd[0], p1.xd[0], p1.yd[0]); break;
      case 2: {
        // Foot of the perpendicular. If m = (0,0)-(10,0) and p = (3,4), then t = 0.3 and the foot
        // is (3,0). A zero-length m gives its first end.
        double dd = dx * dx + dy * dy, t = dd > 0 ? ((px - ax) * dx + (py - ay) * dy) / dd : 0;
        ends(px, py, ax + t * dx, ay + t * dy); break;
      }
      // Same length as m, centred on p.
      case 3: ends(px - dx / 2, py - dy / 2, px + dx / 2, py + dy / 2); break;
      case 4: ends(px, py, ax + dx / 2, ay + dy / 2); break;
      // Through m's midpoint, along d turned a quarter turn, with m's length. m = (0,0)-(10,0)
      // gives (5,-5)-(5,5).
      case 5: ends(ax + dx / 2 + dy / 2, ay + dy / 2 - dx / 2, ax + dx / 2 - dy / 2, ay + dy / 2 + dx / 2); break;
      case 6: {
        double x[] = {0, m1.xd[0], m1.xd[1], m2.xd[0], m2.xd[1]}, y[] = {0, m1.yd[0], m1.yd[1], m2.yd[0], m2.yd[1]};
        // x[0] and y[0] are read back as the vertex.
        nubj_punto.intersec(x, y);
        double ux = p1.xd[0] - x[0], uy = p1.yd[0] - y[0], vx = p2.xd[0] - x[0], vy = p2.yd[0] - y[0];
        double lu = Math.hypot(ux, uy), lv = Math.hypot(vx, vy);
        // A point on the vertex, or an infinite vertex, leaves the ends unchanged.
        if (!(lu > 0 && lv > 0) || Double.isInfinite(lu + lv)) break;
        double sx = ux / lu + vx / lv, sy = uy / lu + vy / lv, ls = Math.hypot(sx, sy);
        // Points in opposite directions from the vertex cancel out.
        if (ls < 1e-12) break;
        // the points only pick the angle: the signs of their sum s on the two lines' directions
        double ex = x[4] - x[3], ey = y[4] - y[3], c = dx * ey - dy * ex, le = Math.hypot(ex, ey), ld = Math.hypot(dx, dy);
        // Cramer's rule: the signs of s's coordinates along d and e. c is their cross product.
        double al = Math.signum((sx * ey - sy * ex) / c), be = Math.signum((dx * sy - dy * sx) / c);
        // The sum of the two unit directions, each flipped to s's side, gives the bisector of the
        // chosen angle.
        sx = al * dx / ld + be * ex / le; sy = al * dy / ld + be * ey / le; ls = Math.hypot(sx, sy);
        // As long as the farther of the two points.
        double len = Math.max(lu, lv);
        ends(x[0], y[0], x[0] + sx / ls * len, y[0] + sy / ls * len); break;
      }
      case 7: {
        double r = miCir.R1;
        // Relative to the circle's centre xd[0], yd[0].
        double[] t = tangente(px - miCir.xd[0], py - miCir.yd[0], r, r);
        if (t != null) ends(px, py, miCir.xd[0] + t[0], miCir.yd[0] + t[1]);
        break;
      }
      case 8: {
        // The oval lies between corners 0 and 1. Corners (0,0) and (20,10) give centre (10,5), a =
        // 10 and b = 5.
        double cx = (miOval.xd[0] + miOval.xd[1]) / 2, cy = (miOval.yd[0] + miOval.yd[1]) / 2;
        double a = Math.abs(miOval.xd[1] - miOval.xd[0]) / 2, b = Math.abs(miOval.yd[1] - miOval.yd[0]) / 2;
        double[] t = tangente(px - cx, py - cy, a, b);
        if (t != null) ends(px, py, cx + t[0], cy + t[1]);
        break;
      }
      case 9: {
        double cx = (miOval.xd[0] + miOval.xd[1]) / 2, cy = (miOval.yd[0] + miOval.yd[1]) / 2;
        // Any k other than 1 gives the vertical axis.
        if (k == 1) ends(miOval.xd[0], cy, miOval.xd[1], cy);
        else ends(cx, miOval.yd[0], cx, miOval.yd[1]);
        break;
      }
      default: break;
    }
  }

  /**
   * Touching point, relative to the centre, of a tangent from (qx, qy) (also relative to the centre)
   * to the axis-parallel ellipse of semi-axes a, b (a circle when a == b). The ellipse is scaled to
   * the unit circle, where the touching point is the direction of q turned by acos(1/|q|), and scaled
   * back; positive scales keep the turning sense. On the screen, whose y points down, k=1 turns
   * clockwise: the touching point is the radius towards p turned clockwise, so a walk from p along
   * the tangent goes on round the curve clockwise (from a point left of a circle, k=1 touches its
   * top). k=2 turns anti-clockwise (the bottom, in that example). null when p is not outside.
   */
  double[] tangente(double qx, double qy, double a, double b) {
    // A zero, negative or NaN semi-axis has no tangent.
    if (!(a > 0 && b > 0)) return null;
    double ux = qx / a, uy = qy / b, d = Math.hypot(ux, uy);
    // A point on or inside the ellipse, or NaN, gives null. For example, q = (2,0) and a = b = 1
    // give d = 2 and a 60 degree turn, touching (0.5, 0.866) for k=1.
    if (!(d > 1) || Double.isInfinite(d)) return null;
    double al = (k == 2 ? -1 : 1) * Math.acos(1 / d), co = Math.cos(al), si = Math.sin(al);
    return new double[] {a * (ux * co - uy * si) / d, b * (ux * si + uy * co) / d};
  }

  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    CSD = false;
    // Recomputed on every paint, so dependent lines follow their sources.
    calcula();
    setminmax();
    if (select != 0) g2.drawString("   " + thickness, 843, 270);
    Line2D ln = new Line2D.Double(xd[0], yd[0], xd[1], yd[1]);
    // Rounds non-negative values: 2.51 gives 3, but 2.5 gives 2. Negative values truncate towards
    // zero.
    int x0 = (int) (xd[0] + 0.49), y0 = (int) (yd[0] + 0.49), x1 = (int) (xd[1] + 0.49), y1 = (int) (yd[1] + 0.49);
    if (select != 0) {
      g2.setColor(Color.red);
      g2.setStroke(new BasicStroke(0.5f));
      g2.draw(ln);
      g2.fillRect(x0 - 1, y0 - 1, 3, 3);
      g2.fillRect(x1 - 1, y1 - 1, 3, 3);
    } else {
      g2.setColor(cl);
      g2.setStroke(new BasicStroke(thickness));
      g2.draw(ln);
    }
    if (putarr) {
      // as nubj_qbrd: last digit 1 marks the end, 2 the start; tens digit 2 marks both ends
      g2.setColor(Color.blue);
      if ((numarr / 10) % 10 == 1 && numarr % 10 != 2) g2.fillRect(x1 - 1, y1 - 1, 3, 3);
      if (numarr % 10 == 2) g2.fillRect(x0 - 1, y0 - 1, 3, 3);
      if ((numarr / 10) % 10 == 2) { g2.fillRect(x0 - 1, y0 - 1, 3, 3); g2.fillRect(x1 - 1, y1 - 1, 3, 3); }
    }
    // An 11x11 square, 5 pixels each side of the pointer.
    rc = new Rectangle(xsel - 5, ysel - 5, 11, 11);
    // The hit test uses the stroke just drawn, so thicker unselected lines are easier to hit.
    inters = g2.hit(rc, ln, true);
    g2.setColor(cl);
    // Leaves the colour and a thin stroke for the next object.
    g2.setStroke(new BasicStroke(0.5f));
  }

  // Same output as nubj_qbrd writes for a two-point path; a segment encloses nothing, so no fill.
  public void metapost(BufferedWriter o) {
    float r1 = cl.getRed() / 255f, g1 = cl.getGreen() / 255f, b1 = cl.getBlue() / 255f;
    // A y of 180 at zoom 1 is written as 1000u.
    float x0 = (float) (xd[0] / uesc), y0 = (float) (1180. - yd[0] / uesc);
    float x1 = (float) (xd[1] / uesc), y1 = (float) (1180. - yd[1] / uesc);
    try {
      if (refill == 1) o.write("col:= (" + cc.getRed() / 255f + "," + cc.getGreen() / 255f + "," + cc.getBlue() / 255f + ");\n");
      o.write("loc:=(" + r1 + "," + g1 + "," + b1 + ");\n");
      drw = "draw";
      // A tipo of 1 is rounded, 2 is butt, and 0 or 3 is squared.
      if (tipo % 3 == 1) drw = "linecap:= rounded;\ndraw";
      else if (tipo % 3 == 2) drw = "linecap:= butt;\ndraw";
      else if (tipo % 3 == 0) drw = "linecap:= squared;\ndraw";
      if (putarr) {
        String[] est = {"", "fl_metap", "fl_pstri", "fl_simple", "fl_open", "fl_ugly", "fl_guindi"};
        String[] lon = {"", "3", "5", "7", "9", "13", "20"};
        String[] ang = {"", "20", "30", "45", "60", "75", "90"};
        // Digits from the left give style, head length, head angle and join. A digit of 0, or one
        // beyond the tables, writes nothing.
        int e = numarr / 100000, hl = (numarr / 10000) % 10, ha = (numarr / 1000) % 10, lj = (numarr / 100) % 10;
        if (e >= 1 && e <= 6) o.write("input " + est[e] + ".mp;\n");
        if (hl >= 1 && hl <= 6) o.write("ahlength:= " + lon[hl] + " pt;\n");
        if (ha >= 1 && ha <= 6) o.write("ahangle:= " + ang[ha] + ";\n");
        if (lj == 1) o.write("linejoin:= rounded;\n");
        if (lj == 2) o.write("linejoin:= mitered;\n");
        if (numarr % 10 == 1) drw = filar ? "drawwhitearrow" : "drawarrow";
        if (numarr % 10 == 2) drw = filar ? "drawwhitearrow reverse" : "drawarrow reverse";
        if ((numarr / 10) % 10 == 2) drw = filar ? "drawdblwharrow" : "drawdblarrow";
      }
      o.write("pickup pencircle scaled " + thickness + ";\npath a;\na:=(" + x0 + "u," + y0 + "u) -- (" + x1 + "u," + y1 + "u);\n");
      // junta 1 keeps the default, 2 is mitered, 3 beveled, and 4 rounded (4 % 3 == 1).
      if (junta % 3 == 1 && junta != 1) o.write("linejoin:=rounded;\n");
      if (junta % 3 == 2) o.write("linejoin:=mitered;\n");
      if (junta % 3 == 0) o.write("linejoin:=beveled;\n");
      if (!text_on_path) {
        // Each component below 0.1 counts as black. For example, grey 20/255 ≈ 0.078 is written
        // without withcolor.
        if ((int) (10 * r1) == 0 && (int) (10 * g1) == 0 && (int) (10 * b1) == 0) o.write(drw + " a ");
        else o.write(drw + " a withcolor loc ");
        o.write(linea != 0 ? tipo_linea : ";\n");
      } else {
        textopath(o);
      }
    } catch (IOException eio) {}
  }

  public void setminmax() {
    // floor and ceil make the int bounds enclose the real ends.
    xmin = (int) Math.floor(Math.min(xd[0], xd[1])); xmax = (int) Math.ceil(Math.max(xd[0], xd[1]));
    ymin = (int) Math.floor(Math.min(yd[0], yd[1])); ymax = (int) Math.ceil(Math.max(yd[0], yd[1]));
    zmin = (int) Math.floor(Math.min(zd[0], zd[1])); zmax = (int) Math.ceil(Math.max(zd[0], zd[1]));
  }

  // A dependent line takes its ends from its sources at the next paint, so moving it has no lasting effect.
  public void moveobj(int dx, int dy) {
    xd[0] += dx; yd[0] += dy; xd[1] += dx; yd[1] += dy;
    setminmax();
  }

  public void movepoint(int dx, int dy) {
    // select 2 moves end 0, and 3 moves end 1.
    if (select == 2) { xd[0] += dx; yd[0] += dy; }
    if (select == 3) { xd[1] += dx; yd[1] += dy; }
    setminmax();
  }

  // ends within 2 pixels, as nubj_axis; the ends of a dependent line cannot be grabbed
  public boolean selectpoint(int x, int y) {
    if (num != 0) return false;
    for (int i = 0; i < 2; i++)
      if (x - (int) xd[i] < 3 && x - (int) xd[i] > -3 && y - (int) yd[i] < 3 && y - (int) yd[i] > -3) {
        select = i + 2; return true;
      }
    return false;
  }

  public boolean selectrect(int x, int y, int x2, int y2) {
    setminmax();
    // Strictly inside. A horizontal line still needs y < ymin and y2 > ymax.
    if (x < xmin && x2 > xmax && y < ymin && y2 > ymax) { select = 1; return true; }
    return false;
  }

  // Only a free line is transformed: a dependent one keeps following its sources (transform those).
  public void transform(double a, double b, double c) {
    if (num == 0) modi(a, b, c, 1);
    setminmax();
  }
}
