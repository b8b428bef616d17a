/*
 * Builds and shows the main application window: a JFrame whose BorderLayout holds a toolbox on the
 * west, a strip with the title field, first slider and sign buttons on the north, a zoom and
 * message column on the east, and the scrollable drawing surface in the center. Most widgets are
 * created inside the drawpaper instance and only fetched from its fields here to be placed in
 * nested panels. The constructor reads mg3.screen, so that must be set before mg2 is built. It
 * stores the drawpaper, toolbox, scroll pane and title fields in static fields, so each
 * construction replaces them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

class mg2 {
 
  /**
   * Initial frame size in pixels; the constructor lowers these static values in place when the
   * screen is smaller, so the clamped size persists for any later read.
   */
  static  int WIDTH=1017; 
  static  int HEIGHT=1014;                
 	
  Color lblue   =new Color(100,100,150);
  Color dblue   =new Color(210,210,210);
  Color white   =new Color(255,255,255);
  Color lyellow =new Color(225,225,225);
  
  JTextArea texto = new JTextArea("");

  static JTextField tit1,tit;
  JSlider dslH1,dslH2,dslH3;
  JButton help;
  JButton mpedit;
  JButton viewM;
  JButton sig;
  JButton pst;
  JButton estado;
  JButton curvtex;
  JButton rotax;
  JButton chcoord;
  JButton xx2;
  JButton xx4;
  JButton div;
  JPanel mensa;
  JPanel axes;
  /**
   * The same JTextArea goes to the editor window here and to drawpaper below, so text cleared,
   * opened or typed in the editor is the text drawpaper holds.
   */
  mpeditor mpedi = new mpeditor(texto);
  chooseArrow panelflechas = new chooseArrow();
  chooseTxppar datostxp=new chooseTxppar();
  imatot foto=new imatot();
  static CustomScrollPane sp ;
  static drawpaper da ;
  static tools tb ;

  public mg2() {
    JFrame frame = new JFrame("METAGRAF");
    frame.addWindowListener(new Conclusion());

    frame.getContentPane().setLayout(new BorderLayout(2,2));    
    frame.setBackground(white);
    
    // la ventana no puede ser mayor que la pantalla
    if (mg3.screen.height < HEIGHT) HEIGHT = mg3.screen.height;
    if (mg3.screen.width  < WIDTH )  WIDTH = mg3.screen.width; 

    tb=new tools();
    // 17 rows by 2 columns; the grid fills row by row in the order components are added.
    tb.setLayout(new GridLayout(17,2));
    tb.setBorder(new BevelBorder(BevelBorder.LOWERED));
    tb.setSize(54,540);    
    tb.setBackground(new Color(120,120,120));

    // Every widget fetched below comes from this instance, so it must be built before those reads.
    da=new drawpaper(tb,texto,mpedi,panelflechas,datostxp,foto);
    da.setBorder(new BevelBorder(BevelBorder.LOWERED));
   
    // These fields alias widgets owned by da; adding them to this frame's panels gives each its
    // parent here, since a Swing component sits in only one container.
    axes=da.ejes;
    tit=da.newtext;
    mensa=da.inform;
    dslH1=da.desliza1;
    dslH2=da.desliza2;
    dslH2.setBorder(new BevelBorder(BevelBorder.LOWERED));
    dslH3=da.desliza3;
    dslH3.setBorder(new BevelBorder(BevelBorder.LOWERED));
    help=da.ayu;
    sig=da.signo;

    mpedit=da.mpedicion;
    viewM=da.mouse_screen;

    pst=da.ps_tex;
    curvtex=da.text_path;
    estado=da.reset;
    rotax=da.selax;
    xx2=da.sigpor2;
    xx4=da.sigpor4;
    div=da.div2;

  
    JPanel signo_extra=new JPanel();
    signo_extra.setLayout(new GridLayout(4,1));
    signo_extra.setBorder(new BevelBorder(BevelBorder.LOWERED));
    signo_extra.setSize(40,60);    
    signo_extra.add(sig);
    signo_extra.add(xx2);
    signo_extra.add(xx4);
    signo_extra.add(div);

    Font ft=new Font("SansSerif", Font.BOLD,18);
    tit1=new JTextField(3);
    tit1.setBorder(new BevelBorder(BevelBorder.LOWERED));
    tit1.setFont(ft);
    tit1.setSize(40,40);
    tit1.setForeground(new Color(130,90,90));
    tit1.setBackground(new Color(255,255,255));
    tit1.setText(" X-Y");

    JPanel edit_name = new JPanel();
    edit_name.setLayout(new BorderLayout(1,1));        
    edit_name.setBorder(new BevelBorder(BevelBorder.RAISED));
    edit_name.setSize(480,40);
    edit_name.setBackground(new Color(210,210,210));        
    // add without a constraint puts tit in BorderLayout's center, so it stretches while tit1 keeps
    // its preferred width on the east.
    edit_name.add(tit);
    edit_name.add("East",tit1);

    JPanel edit_name1 = new JPanel();
    edit_name1.setLayout(new BorderLayout(1,1));     
    edit_name1.setSize(480,40);
    edit_name1.add(edit_name);


    // Two nested BorderLayout panels let the first slider stretch across the top strip with a
    // raised border and 5 pixel gaps.
    JPanel axtr = new JPanel();
    axtr.setLayout(new BorderLayout(1,1));     
    axtr.setSize(1050,30);
    axtr.add("Center",dslH1);

    JPanel dslH1a1 = new JPanel();
    dslH1a1.setLayout(new BorderLayout(5,5));        
    dslH1a1.setBorder(new BevelBorder(BevelBorder.RAISED));
    dslH1a1.setSize(1050,30);
    dslH1a1.add("Center",axtr);


    JPanel zone1 = new JPanel();
    zone1.setLayout(new GridLayout(1,1));        
    zone1.setBorder(new BevelBorder(BevelBorder.RAISED));
    zone1.add(edit_name1);

    JPanel zone3 = new JPanel();
    zone3.setLayout(new BorderLayout(3,1));        
    zone3.add("North",zone1);
    zone3.add("Center",dslH1a1);
    

    JPanel butns = new JPanel();
    butns.setLayout(new BorderLayout(1,1));     
    butns.setSize(1050,60);
    butns.add("East",signo_extra);
    butns.add("Center",zone3);

    JLabel logo=new JLabel("  BUTNS");
    logo.setForeground(new Color(120,80,80));
    logo.setSize(30,30);

    JPanel dsp = new JPanel();
    dsp.setLayout(new BorderLayout(1,1));     
    dsp.setBorder(new BevelBorder(BevelBorder.RAISED));

    // Zoom control on top, the message panel taking the remaining height, and the label at the
    // bottom.
    dsp.add("South",logo);
    dsp.add("Center",mensa);
    dsp.add("North",drawpaper.zoom);

    JPanel dsph = new JPanel();
    dsph.setLayout(new BorderLayout(1,1));     
    dsph.setBorder(new BevelBorder(BevelBorder.RAISED));

    JPanel dsph1 = new JPanel();
    dsph1.setLayout(new BorderLayout(1,1));

    dsph1.add("East",dsph);
    dsph1.add("West",dsp);

    // The scroll pane goes in the frame's center, which takes whatever space the four edge panels
    // leave.
    sp = new CustomScrollPane(da);

    JLabel tb1t=new JLabel(" TOOLBOX ");
    tb1t.setForeground(new Color(120,80,80));
    tb1t.setSize(54,20);
    
    JPanel tb1 = new JPanel();
    tb1.setLayout(new BorderLayout(3,1));        
    tb1.setBorder(new BevelBorder(BevelBorder.RAISED));
    tb1.setSize(54,660);
    tb1.add("North",estado);
    tb1.add("Center",tb);
    tb1.add("South",tb1t);

  //añade los paneles anteriores a la ventana

    frame.getContentPane().add("East",dsph1);
    frame.getContentPane().add("West",tb1);
    frame.getContentPane().add("North",butns);
    frame.getContentPane().add(sp,"Center");
    // Size uses the clamped WIDTH and HEIGHT, and the frame is shown only after every panel is in
    // place.
    frame.setSize(WIDTH,HEIGHT);
    frame.setVisible(true);
  }
}
