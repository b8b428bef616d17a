/*
 * Collects the parameters for drawing curved text. The user types a number in the text field and
 * then clicks a radio button, and actionPerformed parses the text into the slot of par chosen by
 * that button's label. The slots start at preset values set in the constructor. newparam hands out
 * the same array, so a caller holding it sees every later change. The radio buttons share one
 * group, so only one shows as selected at a time.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

//Ventana para la captura de parametros del texto curvo
public class chooseTxppar extends JFrame implements ActionListener{

 /**
  * Shared input field: every button handler reads it, and most of them refill it after storing a
  * value.
  */
 public JTextField datos;
 Color col = new Color(0,0,150);  
 String dat,aa; 
 /**
  * Index of the slot written by the last click.
  */
 int dt; 
 /**
  * The parameters live in slots 1 to 10; index 0 is not set here.
  */
 float par[]= new float[11];   //Parametros de cambio para usar en drawpaper

 drawpaper parent; 
 
 public chooseTxppar() {
      super("TXP Parameter Adjuster");
      dat=""; aa=""; dt=0;
	  getContentPane().setLayout(new BorderLayout(1,1));   
      getContentPane().setSize(360,60);
      addWindowListener(new BasicWindowMonitor());

	  // Defaults, matching the tooltips: X and Y glyph scale 1, slant 0, path scale 1, placement
	  // -3, start space and glyph spacing 0, glyph colour 0 (black), curve colour 1 (red),
	  // thickness 0 (no curve).
	  par[1]=(float)1.0; par[2]=(float)1.0; par[3]=(float)0;
	  par[4]=(float)1.0; par[5]=(float)-3.0; par[6]=(float)0;
	  par[7]=(float)0;   par[8]=(float)0; 	 par[9]=(float)1.0;
	  par[10]=(float)0;
    
     JPanel p2 = new JPanel();
	  p2.setLayout( new GridLayout(1,3));
	  p2.setBorder(new BevelBorder(BevelBorder.RAISED)); 
	  p2.setSize(360,20);   

	  JLabel a1 = new JLabel(" 2-Click a button");
      JLabel a2 = new JLabel(" 1-Input the data");
      datos = new JTextField(4);
	  datos.setBorder(new BevelBorder(BevelBorder.LOWERED));
 
      p2.add(a2); p2.add(datos); p2.add(a1);

      JPanel p1 = new JPanel();
      p1.setLayout( new GridLayout(1,10));
      p1.setSize(360,20);  
        
      JRadioButton XS = new JRadioButton    ("XS", false);
      XS.addActionListener(this);
	  XS.setToolTipText("Choose the X-Scale of the Glyphs. Default=1.0");
      JRadioButton YS = new JRadioButton    ("YS", false);
	  YS.addActionListener(this);
	  YS.setToolTipText("Choose the Y-Scale of the Glyphs. Default=1.0");
      JRadioButton SL = new JRadioButton    ("SL", false);
      SL.addActionListener(this);
	  SL.setToolTipText("Choose the Slanted Grade of the Glyphs. Default=0.0");
      JRadioButton PS = new JRadioButton    ("PS", false);
      PS.addActionListener(this);
	  PS.setToolTipText("Choose the Scale for the Path. Default=1.0");
      JRadioButton HL = new JRadioButton    ("HL", false);
      HL.addActionListener(this);
	  HL.setToolTipText("Choose the Placements of the Glyphs over the curve. Default=-3.");
      JRadioButton SB = new JRadioButton    ("SB", false);
      SB.addActionListener(this);
	  SB.setToolTipText("Choose the Space from the begining of the Curve. Default=0.");
	  JRadioButton SG = new JRadioButton    ("SG", false);
      SG.addActionListener(this);
	  SG.setToolTipText("Choose the Space between the Glyphs. Default=0. Recommended: between 0 and 0.5");
	  JRadioButton CG = new JRadioButton    ("CG", false);
      CG.addActionListener(this);
	  CG.setToolTipText("Choose the Color of the Glyphs: Default:Black=0;  Red=1, Green=2, Blue=3.");
	  JRadioButton CL = new JRadioButton    ("CL", false);
      CL.addActionListener(this);
	  CL.setToolTipText("Choose the Color of the Curve. Default:Red=1; Black=0, Green=2, Blue=3.");
	  JRadioButton TH = new JRadioButton    ("TH", false);
      TH.addActionListener(this);
	  TH.setToolTipText("Choose the Thickness of the curve. Recommended between 0 and 2. Default:No Curve=0");



      p1.add(XS);   p1.add(YS);   p1.add(SL);  p1.add(PS);
      p1.add(HL);   p1.add(SB);  p1.add(SG);
	  p1.add(CL);   p1.add(TH); 

      // Grouping only makes the selected state exclusive; the action still fires on every click,
      // including a repeat click on the button already selected.
      ButtonGroup grupo = new ButtonGroup();
	  grupo.add(TH); grupo.add(CL); grupo.add(SG); grupo.add(SB);
      grupo.add(HL); grupo.add(PS); grupo.add(SL); grupo.add(YS);
	  grupo.add(XS);

	  JPanel p21 = new JPanel();
      p21.setSize(360,40);    
      p21.setBorder(new BevelBorder(BevelBorder.RAISED));
      p21.add(new JLabel("        C U R V E D   T E X T    P A R A M E T E R S  "));
 
  getContentPane().add("North",p21);
  getContentPane().add("Center",p1);
  getContentPane().add("South",p2);
  pack();
 }

 /**
  * Float.parseFloat throws NumberFormatException on empty or non-numeric text, so the slot keeps
  * its old value and the field is not refilled.
  */
 public void actionPerformed (ActionEvent evento){
	dat = evento.getActionCommand();
	  // Example: typing 2.5 and clicking XS sets dt=1 and par[1]=2.5, then puts 1.0 in the field.
	  // A second click with no new typing would store that 1.0.
	  if (dat=="XS") {dt=1; aa=datos.getText(); 
		par[1]= Float.parseFloat(aa); datos.setText(""+1.0);}
      if (dat=="YS") {dt=2; aa=datos.getText(); 
		par[2]=Float.parseFloat(aa); datos.setText(""+0.0);}
      if (dat=="SL") {dt=3; aa=datos.getText(); 
		par[3]=Float.parseFloat(aa); datos.setText(""+1.0);}
      if (dat=="PS") {dt=4; aa=datos.getText(); 
		par[4]=Float.parseFloat(aa); datos.setText(""+-3.0);}
      if (dat=="HL") {dt=5; aa=datos.getText(); 
		par[5]=Float.parseFloat(aa); datos.setText(""+0.0);}
      if (dat=="SB") {dt=6; aa=datos.getText(); 
		par[6]=Float.parseFloat(aa); datos.setText(""+0.0);}
      if (dat=="SG") {dt=7; aa=datos.getText(); 
		par[7]=Float.parseFloat(aa); datos.setText(""+1.0);}
      if (dat=="CL") {dt=9; aa=datos.getText(); 
		par[9]=Float.parseFloat(aa); datos.setText(""+0.0);}
      // This is the one branch that leaves the typed text in the field.
      if (dat=="TH") {dt=10;aa=datos.getText(); 
		par[10]=Float.parseFloat(aa);}
    }  
	
 /**
  * Returns the live array rather than a copy, so the values the caller reads follow later clicks.
  */
 public float[] newparam() {
	return par;
 }  

}
