/*
 * The panel is the drawing page: mouse presses, drags and releases build new objects with the
 * current tool, grab a point of a selected object, move the selection or stretch a rubber
 * rectangle, all on the static list glist. The toolbox buttons all report to actionPerformed,
 * which works on the selection taken at the start of each event and then repaints. Objects and
 * handlers share static fields of nubj (amount es, zoom uesc, centre xc/yc/zc, pointer xsel/ysel),
 * so each must be set just before the call that reads it. dibujo turns the list into MetaPost
 * text, which the MP editor shows and psTex writes and runs through mpost.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The canvas page (834 x 1180 pixels, the page height every metapost flips y against), the
 * toolbox buttons, the controls of the transformations and the MetaPost writer.
 */
class drawpaper extends JPanel implements MouseListener, MouseMotionListener, ActionListener {

  /**
   * Static so other windows can reach the drawing; the constructor replaces it, so every new
   * drawpaper starts an empty list.
   */
  static nubj_list glist = new nubj_list();
  /**
   * Kept as a Component; the zoom listener casts it back to the combo box it is set to in the
   * constructor.
   */
  static Component zoom;
  // line join of nubj_poly: 1 writes nothing, 2 mitered, 3 beveled, 4 rounded
  static int join = 1;

  JPanel ejes, inform;
  JTextField newtext;
  JSlider desliza1, desliza2, desliza3;
  JButton ayu, mpedicion, mouse_screen, ps_tex, text_path, selax;
  JButton signo, sigpor2, sigpor4, div2, reset;

  tools tb;
  JTextArea texto;
  mpeditor mpedi;
  chooseArrow flechas;
  chooseTxppar datostxp;
  imatot foto;
  chooseAxis ejeRot = new chooseAxis();
  Alternativo alternativo;

  // the transformation chooser and the codes of nubj.modi it gives
  static final String transf[] = {"Rotate X", "Rotate Y", "Rotate Z", "Slant X", "Slant Y",
      "Scale X", "Scale Y", "Scale", "Axis rotation"};
  /**
   * Parallel to transf: the chooser's index picks the code, so "Axis rotation" at index 8 gives
   * 14.
   */
  static final int codigos[] = {1, 2, 3, 4, 5, 7, 8, 10, 14};
  /**
   * Indexed by nubj.linea 0..2; entry 0 is the plain end of a solid draw.
   */
  static final String lineas[] = {";\n", " dashed evenly;\n", " dashed withdots;\n"};
  /**
   * Indexed by plano: 0 X-Y, 1 X-Z, 2 Y-Z.
   */
  static final String planos[] = {" X-Y", " X-Z", " Y-Z"};
  // MetaPost's own pen, cap and join, written before each object (and each member of a group)
  static final String defecto = "pickup defaultpen; linecap:=rounded; linejoin:=rounded;\n";
  /**
   * Padded with spaces so a test for " " + name + " " matches whole names only: "Axis rot." or
   * "Line colour" never select a drawing tool.
   */
  static final String herramientas = " Point Line Circle Arc Sp-circle Oval Polygon Polyline"
      + " Curve Axis Image ";
  JComboBox<String> transformacion = new JComboBox<String>(transf);
  JLabel escala = new JLabel(), herramienta = new JLabel("Tool: none"), posicion = new JLabel(),
      mensaje = new JLabel();
  JColorChooser paleta = new JColorChooser();
  JDialog dialogoColor, ayuda;
  /**
   * colorLinea tells the one shared colour dialog which colour its OK sets; raton turns the
   * position readout on.
   */
  boolean colorLinea, raton;
  /**
   * Current view plane, cycled by vista.
   */
  int plano;

  String tool;          // current tool, null when none
  nubj actual;          // object under construction
  boolean masPuntos;    // a later press has added a point to actual
  nubj agarrado;        // object whose point is grabbed
  boolean moviendo;     // the press selected an object: the drag moves the selection
  Rectangle rubber;     // rubber rectangle of a selection
  int x0, y0, xa, ya;   // press point and last pointer position
  BufferedImage fuera;  // off-screen page for the selection tests

  drawpaper(tools tb, JTextArea texto, mpeditor mpedi, chooseArrow flechas,
      chooseTxppar datostxp, imatot foto) {
    this.tb = tb; this.texto = texto; this.mpedi = mpedi; this.flechas = flechas;
    this.datostxp = datostxp; this.foto = foto;
    // The list is replaced here, so a second drawpaper drops the objects of the first.
    glist = new nubj_list();
    // Gives each helper window a way back to this page.
    mpedi.parent = this; flechas.parent = this; datostxp.parent = this; ejeRot.parent = this;
    foto.parent = this; foto.da = this;

    setBackground(Color.white);
    // Same 834 x 1180 as the off-screen page in mousePressed and the 1180 the y flip uses.
    setPreferredSize(new Dimension(834, 1180));
    addMouseListener(this);
    addMouseMotionListener(this);
    // Keys reach keylisten only while the page has focus, which mousePressed requests.
    addKeyListener(new keylisten());
    setFocusable(true);

    JComboBox<String> z = new JComboBox<String>(new String[] {"1", "2", "3", "4"});
    z.setToolTipText("Zoom: pixels per MetaPost unit u");
    z.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Index 0..3 gives 1..4 pixels per u: choosing "3" (index 2) sets uesc to 3.
        nubj.uesc = ((JComboBox<?>) zoom).getSelectedIndex() + 1;
        mensaje("Zoom: " + nubj.uesc + " pixels per u");
        repaint();
      }
    });
    zoom = z;

    newtext = new JTextField();
    newtext.setToolTipText("Text written along the paths chosen with Text path");
    desliza1 = new JSlider(0, 180, 0);
    desliza1.setMajorTickSpacing(30);
    desliza1.setMinorTickSpacing(5);
    desliza1.setPaintTicks(true);
    desliza1.setPaintLabels(true);
    desliza1.setToolTipText("Amount of the transformation: degrees or percent");
    desliza1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // The slider writes es directly, so a value doubled or negated by the buttons is lost at
        // the next slider move.
        nubj.es = desliza1.getValue();
        mostrarEscala();
      }
    });
    desliza2 = new JSlider();
    desliza3 = new JSlider();

    // Passing no panel leaves these buttons out of tb, so they do not shift the tb indices used
    // below.
    signo = boton("+/-", "Changes the sign of the amount", null);
    sigpor2 = boton("x2", "Doubles the amount", null);
    sigpor4 = boton("x4", "Multiplies the amount by 4", null);
    div2 = boton("/2", "Halves the amount", null);
    reset = boton("Reset", "Clears the selection and the tool (a right click does it too)", null);

    // The order is load-bearing: the buttons are fetched below by their position in tb.
    String t[][] = {
      {"Point", "Draws a point"}, {"Line", "Draws a line: press and drag"},
      {"Circle", "Draws a circle: press at the centre and drag"},
      {"Arc", "Draws an arc: centre, drag to the start, press at the end"},
      {"Sp-circle", "Draws a spiral-circle: press at the centre and drag"},
      {"Oval", "Draws an oval: press at a corner and drag"},
      {"Polygon", "Draws a polygon: a press a vertex, two on the same spot end it"},
      {"Polyline", "Draws a polyline: a press a vertex, two on the same spot end it"},
      {"Curve", "Draws a Bezier curve: a press a point, two on the same spot end it"},
      {"Axis", "Draws an axis of rotation"},
      {"Image", "Places the picture of the image window: press on the page"},
      {"Group", "Groups the selected objects"}, {"Ungroup", "Ungroups the selected groups"},
      {"Copy", "Copies the selected objects"},
      {"Fill colour", "Chooses the fill colour of the selection"},
      {"Line colour", "Chooses the line colour of the selection"},
      {"Fill", "Fills or empties the selection"},
      {"Thicker", "Thicker lines"}, {"Thinner", "Thinner lines"},
      {"Line type", "Solid, dashed or dotted lines"}, {"Join", "Line join"},
      {"Cap", "Line cap"}, {"Arrows", "Arrows as chosen in the arrow window"},
      {"Spiral", "Turns of the selected spiral-circles: the amount, negative turns the other way"},
      {"Transform", "Transforms the selection as chosen, by the amount"},
      {"View", "Changes the view plane: X-Y, X-Z, Y-Z"},
      {"Constructions", "Geometric constructions on the selection"},
      {"Axis rot.", "Rotation about a selected axis or line"},
      {"Text path", "Writes the text of the title field along the selected paths"},
      {"MP-Editor", "Shows the MetaPost of the drawing"},
      {"PS/TeX", "Writes scripts/drawing.mp and runs mpost on it"},
      {"Mouse", "Shows the pointer position in pixels and in units u"},
      {"Help", "Lists the tools"}};
    for (int i = 0; i < t.length; i++) boton(t[i][0], t[i][1], tb);
    // Counting from tb's first child, Axis rot. is 27 and Help 32; this holds only if tb had no
    // children before.
    selax = (JButton) tb.getComponent(27);
    text_path = (JButton) tb.getComponent(28);
    mpedicion = (JButton) tb.getComponent(29);
    ps_tex = (JButton) tb.getComponent(30);
    mouse_screen = (JButton) tb.getComponent(31);
    ayu = (JButton) tb.getComponent(32);

    ejes = new JPanel();
    ejes.add(transformacion);
    transformacion.setToolTipText("Transformation done by Transform");
    // Five rows: the transformation chooser, amount, tool, position and message.
    inform = new JPanel(new GridLayout(5, 1));
    inform.add(ejes);
    inform.add(escala);
    inform.add(herramienta);
    inform.add(posicion);
    inform.add(mensaje);
    mostrarEscala();
  }

  /**
   * Every button reports to this panel's actionPerformed, which tells them apart by their text,
   * the default action command.
   */
  JButton boton(String texto, String ayuda, JPanel caja) {
    JButton b = new JButton(texto);
    b.setToolTipText(ayuda);
    b.setMargin(new java.awt.Insets(1, 1, 1, 1));
    b.addActionListener(this);
    if (caja != null) caja.add(b);
    return b;
  }

  void mensaje(String s) { mensaje.setText("<html>" + s + "</html>"); }

  void mostrarEscala() { escala.setText("Amount: " + nubj.es); }

  /**
   * Any nonzero select counts, so an object with a grabbed point or still marked as under
   * construction is selected too.
   */
  List<nubj> seleccion() {
    List<nubj> s = new ArrayList<nubj>();
    for (nubj o = glist.ghead; o != null; o = o.next) if (o.select != 0) s.add(o);
    return s;
  }

  // Reset and the right click: no selection, no tool, nothing under construction
  void limpiar() {
    for (nubj o = glist.ghead; o != null; o = o.next) o.select = 0;
    tool = null; actual = null; agarrado = null; rubber = null; masPuntos = false;
    herramienta.setText("Tool: none");
    repaint();
  }

  // the centre of a transformation is the centre of the object's bounds
  void centro(nubj o) {
    // Bounds are refreshed first; they are ints, so the centre may fall on a half: xmin 10 and
    // xmax 21 give xc 15.5.
    o.setminmax();
    nubj.xc = (o.xmin + o.xmax) / 2.0;
    nubj.yc = (o.ymin + o.ymax) / 2.0;
    nubj.zc = (o.zmin + o.zmax) / 2.0;
  }

  /**
   * Painted head to tail, so later objects lie on top; the hit tests in mousePressed walk tail to
   * head to favour the topmost.
   */
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    for (nubj o = glist.ghead; o != null; o = o.next) o.paint(g);
    if (rubber != null) {
      g.setColor(Color.gray);
      g.drawRect(rubber.x, rubber.y, rubber.width, rubber.height);
    }
  }

  // ------------------------------------------------------------------ mouse

  public void mousePressed(MouseEvent e) {
    requestFocusInWindow();
    int x = e.getX(), y = e.getY();
    // A right press always clears everything; drags and releases then ignore the right button.
    if (SwingUtilities.isRightMouseButton(e)) { limpiar(); return; }
    // x0,y0 anchor the rubber rectangle; xa,ya give the drag deltas.
    x0 = xa = x; y0 = ya = y;
    if (tool == null) {
      // paint tests the pointer held in these statics and stores the answer in each object's
      // inters, which selectobj reads.
      nubj.xsel = x; nubj.ysel = y;
      // paint once off screen so that every inters is fresh
      if (fuera == null) fuera = new BufferedImage(834, 1180, BufferedImage.TYPE_INT_RGB);
      Graphics g = fuera.getGraphics();
      for (nubj o = glist.ghead; o != null; o = o.next) o.paint(g);
      g.dispose();
      agarrado = null; moviendo = false;
      // First choice: a point of an object that is already selected, topmost first.
      for (nubj o = glist.gtail; o != null && agarrado == null; o = o.prev)
        if (o.select != 0 && o.selectpoint(x, y)) agarrado = o;
      // Otherwise the topmost object whose outline is under the pointer becomes selected; the
      // others keep their state.
      for (nubj o = glist.gtail; o != null && agarrado == null && !moviendo; o = o.prev)
        moviendo = o.selectobj(x, y);
      // A press on empty page starts a zero-size rubber rectangle.
      if (agarrado == null && !moviendo) rubber = new Rectangle(x, y, 0, 0);
    } else if (actual != null) {
      // Later presses of a multi-point tool add points to the object under construction.
      actual.addpoint(x, y);
      masPuntos = true;
    } else crear(x, y);
    repaint();
  }

  /**
   * Each constructor links the new object at the tail of glist; every shape starts black, as the
   * constructors are given.
   */
  void crear(int x, int y) {
    Color c = Color.black;
    if (tool.equals("Point")) actual = new nubj_punto(x, y, glist);
    if (tool.equals("Line")) actual = new nubj_linea(x, y, c, glist);
    if (tool.equals("Circle")) actual = new nubj_circle(x, y, c, glist);
    if (tool.equals("Arc")) actual = new nubj_circ(x, y, c, glist);
    if (tool.equals("Sp-circle")) actual = new nubj_mpcircle(x, y, c, glist);
    if (tool.equals("Oval")) actual = new nubj_oval(x, y, c, glist);
    if (tool.equals("Polygon")) actual = new nubj_poly(x, y, c, glist);
    if (tool.equals("Polyline")) actual = new nubj_qbrd(x, y, c, glist);
    if (tool.equals("Curve")) actual = new nubj_anyclose(x, y, c, glist);
    if (tool.equals("Axis")) actual = new nubj_axis(x, y, c, glist);
    if (tool.equals("Image")) {
      // Without a placed picture actual stays null, so the next press tries again.
      if (!imatot.dat || imatot.copiaImagen == null)
        mensaje("No picture placed yet: Open, View and Place it in the image window");
      else actual = new nubj_image(x, y, imatot.copiaImagen, imatot.w1, imatot.h1, glist);
    }
  }

  public void mouseDragged(MouseEvent e) {
    // Deltas are from the last pointer position, not the press, so each drag event moves by its
    // own step.
    int x = e.getX(), y = e.getY(), dx = x - xa, dy = y - ya;
    xa = x; ya = y;
    mostrarPosicion(x, y);
    if (SwingUtilities.isRightMouseButton(e)) return;
    // With a tool on, the drag moves the grabbed point of the object being built, such as end 1 of
    // a new line.
    if (tool != null) { if (actual != null) actual.movepoint(dx, dy); }
    else if (agarrado != null) agarrado.movepoint(dx, dy);
    else if (moviendo) {
      // Only wholly selected objects (select 1) move; one with a grabbed point does not.
      for (nubj o = glist.ghead; o != null; o = o.next) if (o.select == 1) o.moveobj(dx, dy);
    } else if (rubber != null) rubber.setFrameFromDiagonal(x0, y0, x, y);
    repaint();
  }

  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) return;
    if (tool != null) {
      // arc, polygon, polyline and curve end on a release after which done() is true
      boolean variosPuntos = " Arc Polygon Polyline Curve ".contains(" " + tool + " ");
      if (actual != null && (!variosPuntos || masPuntos && actual.done())) {
        // Clearing select keeps the finished object out of the selection.
        actual.select = 0; actual = null; masPuntos = false;
      }
    } else if (agarrado != null) { agarrado.select = 1; agarrado = null; }
    else if (rubber != null) {
      // Each object tests itself against the rectangle; one not inside keeps its previous
      // selection.
      for (nubj o = glist.ghead; o != null; o = o.next)
        o.selectrect(rubber.x, rubber.y, rubber.x + rubber.width, rubber.y + rubber.height);
      rubber = null;
    }
    moviendo = false;
    repaint();
  }

  public void mouseMoved(MouseEvent e) { mostrarPosicion(e.getX(), e.getY()); }

  void mostrarPosicion(int x, int y) {
    // y is flipped against the page height as dibujo does: x 100, y 200 at zoom 2 give 50u, 1080u.
    if (raton) posicion.setText(x + ", " + y + " px = " + (float) x / nubj.uesc + "u, "
        + (1180 - (float) y / nubj.uesc) + "u");
  }

  // what Alternativo appended shows when the pointer comes back
  public void mouseEntered(MouseEvent e) { repaint(); }
  public void mouseExited(MouseEvent e) {}
  public void mouseClicked(MouseEvent e) {}

  // ---------------------------------------------------------------- buttons

  public void actionPerformed(ActionEvent e) {
    String c = e.getActionCommand();
    // Taken once, before the button acts, so objects made by Group or Copy are not worked on in
    // the same click.
    List<nubj> sel = seleccion();
    // A tool button discards any object half built with the previous tool.
    if (herramientas.contains(" " + c + " ")) {
      tool = c; actual = null; masPuntos = false;
      herramienta.setText("Tool: " + c);
      if (c.equals("Image")) foto.setVisible(true);
    }
    if (c.equals("Reset")) limpiar();
    if (c.equals("+/-")) nubj.es = -nubj.es;
    if (c.equals("x2")) nubj.es *= 2;
    if (c.equals("x4")) nubj.es *= 4;
    // es is a double, so halving is exact: 30, 15, 7.5.
    if (c.equals("/2")) nubj.es /= 2;
    mostrarEscala();
    // Nothing happens when the selection is empty.
    if (c.equals("Group") && !sel.isEmpty()) new nubj_group(glist, glist);
    for (nubj o : sel) {
      if (c.equals("Ungroup") && o instanceof nubj_group) ((nubj_group) o).ungroup();
      if (c.equals("Copy")) o.copy(glist);
      // refill 1 becomes 0; any other value becomes 1.
      if (c.equals("Fill")) { int f = o.refill == 1 ? 0 : 1; o.setFill(f); o.refill = f; }
      if (c.equals("Thicker")) o.thick();
      if (c.equals("Thinner")) o.thin();
      // linea cycles 0, 1, 2 and tipo_linea follows it from lineas.
      if (c.equals("Line type")) { o.linea = (o.linea + 1) % 3; o.tipo_linea = lineas[o.linea]; }
      // Every selected object gets the next value of the shared join, which advances only after
      // the loop: with join 1 all get 2, then join becomes 2.
      if (c.equals("Join")) o.junta = join % 4 + 1;
      // Cycles 1, 2, 3, 1; from 2 it gives 3.
      if (c.equals("Cap")) o.tipo = o.tipo % 3 + 1;
      if (c.equals("Arrows")) {
        o.putarr = flechas.yesarrow; o.numarr = flechas.newarrow(); o.filar = !flechas.relleno;
      }
      if (c.equals("Spiral") && o instanceof nubj_mpcircle) {
        // The turns are |es| truncated and the sign picks the direction: es -2.5 gives espi 2,
        // sentido 1.
        o.espi = (int) Math.abs(nubj.es); o.sentido = nubj.es < 0 ? 1 : 0;
      }
      // Each press toggles the text and takes the current parameters of the text-path window.
      if (c.equals("Text path")) { o.text_on_path = !o.text_on_path; o.partx = datostxp.newparam(); }
    }
    if (c.equals("Join")) join = join % 4 + 1;
    if (c.equals("Fill colour") || c.equals("Line colour")) colores(c);
    if (c.equals("Arrows")) flechas.setVisible(true);
    if (c.equals("Text path")) datostxp.setVisible(true);
    if (c.equals("Transform")) transformar(sel);
    if (c.equals("View")) vista();
    if (c.equals("Constructions")) {
      if (alternativo == null) { alternativo = new Alternativo(); alternativo.parent = this; }
      alternativo.setVisible(true);
    }
    if (c.equals("Axis rot.")) ejeRot.setVisible(true);
    if (c.equals("MP-Editor")) { texto.setText(dibujo()); mpedi.setVisible(true); }
    if (c.equals("PS/TeX")) psTex();
    if (c.equals("Mouse")) { raton = !raton; posicion.setText(raton ? "Move the pointer" : ""); }
    if (c.equals("Help")) ayuda();
    // Every button ends with a repaint, whatever it did.
    repaint();
  }

  // Fill colour and Line colour share one chooser; OK gives its colour to the selection
  void colores(String c) {
    // Stored in a field because the dialog is built once and its OK listener reads this choice at
    // each press.
    colorLinea = c.equals("Line colour");
    // Non-modal, with OK applying the colour and no cancel action.
    if (dialogoColor == null) dialogoColor = JColorChooser.createDialog(this, c, false, paleta,
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // The selection is taken when OK is pressed, not when the dialog opened.
            for (nubj o : seleccion()) {
              if (colorLinea) o.setcolorline(paleta.getColor());
              else o.setcolor(paleta.getColor());
            }
            repaint();
          }
        }, null);
    dialogoColor.setTitle(c);
    dialogoColor.setVisible(true);
  }

  void transformar(List<nubj> sel) {
    // The index of the transformation chooser picks the modi code.
    int code = codigos[transformacion.getSelectedIndex()];
    double nn[] = ejeRot.nn;
    nubj eje = null;
    // Axis rotation uses the first selected axis, else the first selected line, as the axis.
    if (code == 14) {
      for (nubj o : sel) if (eje == null && o instanceof nubj_axis) eje = o;
      for (nubj o : sel) if (eje == null && o instanceof nubj_linea) eje = o;
      if (eje == null) { mensaje("Select an axis or a line to rotate about"); return; }
      // The ends are cut to ints; elements 1..3 of the result are the direction angles that modi
      // turns into a unit axis by their cosines.
      nn = ejeRot.newrot((int) eje.xd[0], (int) eje.yd[0], (int) eje.xd[1], (int) eje.yd[1],
          (int) eje.zd[0], (int) eje.zd[1]);
      // A point of the axis, about which modi rotates for code 14.
      nubj.XX0 = eje.xd[0]; nubj.YY0 = eje.yd[0]; nubj.ZZ0 = eje.zd[0];
    }
    for (nubj o : sel) {
      // The axis itself is not rotated about itself.
      if (o == eje) continue;
      // Each object turns or scales about its own centre; the centre is static, so it is set again
      // for every object.
      centro(o);
      o.value = code;
      o.setEscal(nubj.es);
      o.transform(nn[1], nn[2], nn[3]);
    }
  }

  // X-Y -> X-Z -> Y-Z -> X-Y
  void vista() {
    // plano cycles 0, 1, 2, 0.
    plano = (plano + 1) % 3;
    for (nubj o = glist.ghead; o != null; o = o.next) {
      centro(o);
      // plano 1 and 2 pass as change 1 and 2, plano 0 as 3, the Y-Z to X-Y step.
      o.changeCoor(plano == 0 ? 3 : plano);
    }
    if (mg2.tit1 != null) mg2.tit1.setText(planos[plano]);
  }

  /**
   * Built once from the tooltips, so later tooltip changes do not show.
   */
  void ayuda() {
    if (ayuda == null) {
      StringBuilder s = new StringBuilder("Reset: " + reset.getToolTipText() + "\n");
      for (Component k : tb.getComponents()) {
        // Assumes every child of tb is a JButton, as the constructor adds.
        JButton b = (JButton) k;
        s.append(b.getText() + ": " + b.getToolTipText() + "\n");
      }
      JTextArea t = new JTextArea(s.toString());
      t.setEditable(false);
      ayuda = new JDialog((Frame) null, "Help");
      ayuda.getContentPane().add(new JScrollPane(t));
      ayuda.pack();
    }
    ayuda.setVisible(true);
  }

  // ---------------------------------------------------------------- MetaPost

  /** The whole drawing in MetaPost: the header, every object, the end. */
  String dibujo() {
    // A StringWriter raises no I/O errors in practice, which is why the catch below is empty.
    StringWriter sw = new StringWriter();
    BufferedWriter out = new BufferedWriter(sw);
    try {
      out.write("u:=0.708bp;\n");
      out.write("color loc, col, llc;\nloc:=black; col:=(0.8,0.8,0.8); llc:=black;\n");
      // Quotes are removed so the title cannot end the string literal early; ss is the text txp
      // writes along a path.
      out.write("string ss; ss:=\"" + newtext.getText().replace("\"", "") + "\";\n");
      // soporte is read before the figure starts, ahead of the macros that objects write.
      out.write("numeric alt; alt:=1;\ninput soporte;\nbeginfig(1);\n");
      // every object starts from MetaPost's own pen, cap and join, so none leaks into the next
      for (nubj o = glist.ghead; o != null; o = o.next) {
        out.write(defecto);
        o.metapost(out);
      }
      out.write("endfig;\nend\n");
      out.flush();
    } catch (IOException e) {}
    return sw.toString();
  }

  void psTex() {
    // Relative to the working directory; mpost names the output of beginfig(1) drawing.1.
    File dir = new File("scripts"), ps = new File(dir, "drawing.1");
    try {
      // Fails if scripts does not exist, which is reported and stops the run.
      Writer w = new FileWriter(new File(dir, "drawing.mp"));
      w.write(dibujo());
      w.close();
    } catch (IOException e) {
      mensaje("Cannot write scripts/drawing.mp: " + e.getMessage());
      return;
    }
    // after the text, so that its "input dat_imagN" and the file written agree
    if (imatot.dat) foto.salvar();
    // An old output is deleted so the exists() test below sees only this run's.
    ps.delete();
    try {
      // nonstopmode keeps mpost from waiting for input on errors; its console output goes to
      // drawing.out, and waitFor holds this thread until it exits.
      Process p = new ProcessBuilder("mpost", "-interaction=nonstopmode", "drawing.mp")
          .directory(dir).redirectErrorStream(true)
          .redirectOutput(new File(dir, "drawing.out")).start();
      int rc = p.waitFor();
      // Success needs both a zero exit and the output file.
      if (rc == 0 && ps.exists()) mensaje("PS/TeX: scripts/drawing.1 written");
      else mensaje("mpost failed (exit " + rc + "): see scripts/drawing.log");
    } catch (IOException e) {
      // start throws IOException when the mpost command cannot be run.
      mensaje("mpost is missing: install texlive-metapost");
    } catch (InterruptedException e) {
      mensaje("mpost was interrupted");
    }
  }
}
