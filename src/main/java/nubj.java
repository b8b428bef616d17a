import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.BufferedWriter;

/**
 * Base of every drawing object. A new object links itself at the tail of the list it is given.
 * xd, yd, zd hold the real coordinates, xg, yg, zg the screen ones; select is 0 when not
 * selected, 1 when the whole object is, and a point number from 2 upwards while that point is
 * grabbed.
 */
abstract class nubj {

  nubj next, prev;
  nubj_list parent;
  String nombre;
  int select;
  /**
   * Room for points 0..999. An index of 1000 or more throws.
   */
  double xd[] = new double[1000], yd[] = new double[1000], zd[] = new double[1000];
  int xg[] = new int[1000], yg[] = new int[1000], zg[] = new int[1000];
  int xmin, xmax, ymin, ymax, zmin, zmax;
  Color cl = Color.black;
  Color cc = Color.lightGray;
  float thickness = 0.5f;
  int refill = 0;
  boolean putarr, filar;
  int numarr;
  boolean text_on_path;
  float partx[] = new float[11];
  // linea 0 is a solid line; otherwise tipo_linea is written after "draw a ..."
  int linea;
  String tipo_linea = ";\n";
  String drw;
  boolean flag;
  // line cap (1 rounded, 2 butt, 0 squared) and line join
  int tipo = 1, junta = 1;
  // transformation code, see modi
  int value;
  boolean inters;
  Rectangle rc;
  boolean CSD;
  boolean unir, gru;
  int change;
  double r;
  float T = 0, xscal = 1, yscal = 1;
  int espi, sentido;

  // centre and amount of a transformation
  static double xc, yc, zc;
  static double es;
  // pixels per MetaPost unit u
  static int uesc = 1;
  static Shape forma[] = new Shape[4];
  // pointer position that paint tests into inters
  static int xsel, ysel;
  // rotation axis published by a selected nubj_axis
  static double nx1, nx2, nx3, XX0, YY0, ZZ0;
  static Aviso aviso = new Aviso();

  nubj(nubj_list l) {
    link(l);
  }

  /**
   * Precondition: the object is in no list. Linking it again without unlink breaks the chain.
   */
  void link(nubj_list l) {
    parent = l;
    next = null;
    prev = l.gtail;
    if (l.gtail != null) l.gtail.next = this;
    else l.ghead = this;
    l.gtail = this;
  }

  void unlink() {
    // Head and tail are repaired only through parent. next and prev are cleared, but parent is
    // kept.
    if (prev != null) prev.next = next;
    else if (parent != null) parent.ghead = next;
    if (next != null) next.prev = prev;
    else if (parent != null) parent.gtail = prev;
    next = null;
    prev = null;
  }

  public void paint(Graphics g) {}
  public void metapost(BufferedWriter output) {}

  // the text of the title field along path a, with the parameters of chooseTxppar (partx)
  void textopath(BufferedWriter o) throws java.io.IOException {
    String llc = "black";
    // partx[9] values 1..3 choose a colour. Any other value stays black.
    if (partx[9] == 1) llc = "red";
    if (partx[9] == 2) llc = "green";
    if (partx[9] == 3) llc = "blue";
    o.write("xscal:=" + partx[1] + "; yscal:=" + partx[2] + "; slan:=" + partx[3] + "; scafig:=" + partx[4] + "; hy:=" + partx[5]
        + "; tt:=" + partx[6] + "; sep:=" + partx[7] + "; llc:=" + llc + "; lin:=" + partx[10] + ";\n");
    o.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
  }
  public void moveobj(int dx, int dy) {}
  public void movepoint(int dx, int dy) {}
  public void addpoint(int x, int y) {}
  public void setminmax() {}

  public boolean selectpoint(int x, int y) { return false; }
  public boolean selectrect(int x, int y, int x2, int y2) { return false; }

  // paint has tested the pointer (xsel, ysel) against the outline into inters
  public boolean selectobj(int x, int y) {
    // Only valid right after a paint with the current xsel and ysel.
    if (inters) { select = 1; return true; }
    return false;
  }

  public boolean done() { return true; }
  public nubj copy(nubj_list l) { return null; }
  public void transform(double a, double b, double c) {}

  public void setcolor(Color c) { cc = c; }
  public void setcolorline(Color c) { cl = c; }
  public void setFill(int f) { refill = f; }
  public void thick() { thickness += 0.5f; }
  /**
   * Never goes below 0.
   */
  public void thin() { thickness = Math.max(0, thickness - 0.5f); }
  /**
   * Sets the static amount that every object shares.
   */
  public void setEscal(double d) { es = d; }

  // change of view plane: 1 X-Y to X-Z, 2 X-Z to Y-Z, 3 Y-Z to X-Y
  public void changeCoor(int change) {
    this.change = change;
    int v = value;
    // Switches value to 15 just for this call, so the chosen transformation code survives. The
    // angles are unused for code 15.
    value = 15;
    transform(0, 0, 0);
    value = v;
  }

  /**
   * Transforms points 0..n (inclusive) about (xc, yc, zc) by es, as value says: 1, 2, 3 rotate
   * about the X, Y, Z axis (3 counter-clockwise as seen on the screen, whose y points down), 4 and
   * 5 shear in X and Y (percent), 7, 8, 10 scale in X, Y, both (percent), 14 rotates about the
   * axis through (XX0, YY0, ZZ0) with direction angles a, b, c, 15 changes the view plane.
   */
  public void modi(double a, double b, double c, int n) {
    // es is in degrees for rotations and in percent for shears and scales. For example, es 50
    // gives s 0.5, so code 10 halves each distance from the centre.
    double t = Math.toRadians(es), co = Math.cos(t), si = Math.sin(t), s = es / 100;
    // Direction angles become direction cosines, normalised unless all three are 0.
    double ux = Math.cos(a), uy = Math.cos(b), uz = Math.cos(c);
    double m = Math.sqrt(ux * ux + uy * uy + uz * uz);
    if (m > 0) { ux /= m; uy /= m; uz /= m; }
    // n is inclusive: a line passes n = 1.
    for (int i = 0; i <= n; i++) {
      double x = xd[i] - xc, y = yd[i] - yc, z = zd[i] - zc, X = x, Y = y, Z = z;
      switch (value) {
        case 1: Y = y * co - z * si; Z = y * si + z * co; break;
        case 2: X = x * co + z * si; Z = -x * si + z * co; break;
        // At 90 degrees, (1, 0) goes to (0, -1), which is up on the screen.
        case 3: X = x * co + y * si; Y = -x * si + y * co; break;
        case 4: X = x - s * y; break;
        case 5: Y = y - s * x; break;
        case 7: X = x * s; break;
        case 8: Y = y * s; break;
        case 10: X = x * s; Y = y * s; break;
        case 14: {
          // Rodrigues' rotation about the unit axis u through (XX0, YY0, ZZ0)
          x = xd[i] - XX0; y = yd[i] - YY0; z = zd[i] - ZZ0;
          double d = (ux * x + uy * y + uz * z) * (1 - co);
          // The centre is subtracted here because it is added back below. The net pivot is (XX0,
          // YY0, ZZ0).
          X = x * co + (uy * z - uz * y) * si + ux * d + XX0 - xc;
          Y = y * co + (uz * x - ux * z) * si + uy * d + YY0 - yc;
          Z = z * co + (ux * y - uy * x) * si + uz * d + ZZ0 - zc;
          break;
        }
        case 15:
          if (change == 1) { Y = z; Z = y; }
          if (change == 2) { X = z; Z = x; }
          if (change == 3) { X = z; Y = x; Z = y; }
          break;
        // value 0, 6 or any code not listed leaves every point untouched.
        default: return;
      }
      xd[i] = xc + X; yd[i] = yc + Y; zd[i] = zc + Z;
    }
  }
}
