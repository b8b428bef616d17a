/*
 * Opens a window of grouped buttons for choosing arrow properties and turns the choices into one
 * integer. Every button reports its label to actionPerformed(). For most buttons that stores a
 * small code for the property in fli; Clear and Unfill instead flip the yesarrow or relleno flag.
 * newarrow() fills unchosen slots with the preselected defaults and returns the six codes as the
 * digits of one decimal number, type first.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

// Definicion de la clase chooseArrow que nos permitira seleccionar las direfentes posibles 
// caracteristicas de la flecha. 
//                  Cada una la vamos almacenando en un vector fli[]; newarrow() las 
//                  codifica en un solo entero.
public class chooseArrow extends JFrame implements ActionListener  
{
/**
 * Label of the last button pressed; it stays set after the event is handled.
 */
public String fle;
/**
 * True until Clear is pressed; each press of Clear flips it.
 */
public boolean yesarrow=true;
/**
 * True while the arrow heads are filled; toggled by the Unfill button, and starts true.
 */
public boolean relleno=true;
/**
 * One code per property, 0 meaning never chosen: slot 0 size, 1 angle, 2 head shape, 3 number, 4
 * mode, 5 type. Codes run 1 to 6 or 1 to 2, so each fits one decimal digit for newarrow().
 */
public int[] fli=new int[6];
drawpaper parent;
/**
 * Background of the top row holding Clear, Round, Acute and Unfill.
 */
Color col=new Color(0,0,150);
 
 
// Constructor :  en que creamos la window donde aparecen todas las
//               posibles caracteristicas de la flecha. 
 public chooseArrow()
 {  
  this.getContentPane().setLayout(new BorderLayout(1,1)); 
 
  this.getContentPane().setSize(360,230);   	
  // Closing this window disposes it rather than ending the program.
  this.addWindowListener(new BasicWindowMonitor());  
	
  JPanel pt=new JPanel(); // parte0  Size  panel de Size
  pt.setLayout(new GridLayout(7,1));
  pt.setBorder(new BevelBorder(BevelBorder.RAISED));
  pt.setSize(100,200);
  
  // Size choices map Tiny to Huge onto codes 1 to 6 in fli[0]; Regular starts selected, matching
  // the default code 3 that newarrow() uses.
  JRadioButton ttiny=new JRadioButton("Tiny",false);
  ttiny.addActionListener(this);
  
  JRadioButton tsmall=new JRadioButton("Small",false);
        tsmall.addActionListener(this);
 JRadioButton tregular=new JRadioButton("Regular",true);
        tregular.addActionListener(this);
 JRadioButton tlarge=new JRadioButton("Large",false);
        tlarge.addActionListener(this);
 JRadioButton tbig=new JRadioButton("Big",false);
        tbig.addActionListener(this);
 JRadioButton thuge=new JRadioButton("Huge",false);
        thuge.addActionListener(this);
 
  pt.add(new JLabel("     Size"));
  pt.add(ttiny);
  pt.add(tsmall);
  pt.add(tregular);
  pt.add(tlarge);
  pt.add(tbig);
  pt.add(thuge);
      
  // The group lets only one size be selected at a time.
  ButtonGroup bgt=new ButtonGroup();
  bgt.add(thuge);
  bgt.add(tbig);
  bgt.add(tlarge);
  bgt.add(tregular);
  bgt.add(tsmall);
  bgt.add(ttiny);

  JPanel pf=new JPanel();   //parte1  Style  panel de STYLE
  pf.setLayout(new GridLayout(7,1));
  pf.setBorder(new BevelBorder(BevelBorder.RAISED));
  pf.setSize(100,200);
        
  // Type choices map MPost to Bkround onto codes 1 to 6 in fli[5], in the order listed here; MPost
  // starts selected as default 1.
  JRadioButton fmpost=new JRadioButton("MPost",true);
        fmpost.addActionListener(this);
   JRadioButton fclassic=new JRadioButton("Classic",false);
        fclassic.addActionListener(this);
   JRadioButton fsimple=new JRadioButton("Simple",false);
        fsimple.addActionListener(this);
   JRadioButton fopen=new JRadioButton("Open",false);
        fopen.addActionListener(this);
   JRadioButton funclsc=new JRadioButton("Unclsc",false);
        funclsc.addActionListener(this);
   JRadioButton fbkroud=new JRadioButton("Bkround",false);
        fbkroud.addActionListener(this);
      
  pf.add(new JLabel("     Type"));
  pf.add(fmpost);
  pf.add(fclassic);
  pf.add(fsimple);
  pf.add(fopen);
  pf.add(funclsc);
  pf.add(fbkroud);
     
  ButtonGroup bgf=new ButtonGroup();
  bgf.add(fbkroud);
  bgf.add(funclsc);
  bgf.add(fopen);
  bgf.add(fsimple);
  bgf.add(fclassic);
  bgf.add(fmpost);
      
  JPanel pav=new JPanel();  //parte2 Angle panel de ANGLE
  pav.setLayout(new GridLayout(7,1));
  pav.setBorder(new BevelBorder(BevelBorder.RAISED));
  pav.setSize(60,200);
        
  // Each label doubles as the action command, and actionPerformed() tests for these exact strings,
  // leading spaces included, so a relabelled button must be matched there. Codes run from 1 for 20
  // to 6 for 90 in fli[1].
  JRadioButton a20=new JRadioButton("  20?",false);
        a20.addActionListener(this);
   JRadioButton a30=new JRadioButton("  30?",false);
        a30.addActionListener(this);
   JRadioButton a45=new JRadioButton("  45?",true);
        a45.addActionListener(this);
   JRadioButton a60=new JRadioButton("  60?",false);
        a60.addActionListener(this);
   JRadioButton a75=new JRadioButton("  75?",false);
        a75.addActionListener(this);
   JRadioButton a90=new JRadioButton("  90?",false);
        a90.addActionListener(this);
        
  pav.add(new JLabel("    Angle"));
  pav.add(a20);
  pav.add(a30);
  pav.add(a45);
  pav.add(a60);
  pav.add(a75);
  pav.add(a90);
     
  ButtonGroup bgav=new ButtonGroup();
  bgav.add(a20);
  bgav.add(a30);
  bgav.add(a45);
  bgav.add(a60);
  bgav.add(a75);
  bgav.add(a90);
   
  //Arriba 
  //     paneles con las  optiones para las cabezas y el boton de clear fill
  JPanel ptop=new JPanel();  //arriba;  panel de OPTIONS 
  ptop.setLayout(new GridLayout(1,3));
  ptop.setSize(260,10);
  ptop.setBackground(col);
          
  // Clear and Unfill are toggles; each press flips a boolean rather than storing a code.
  JToggleButton pclear=new JToggleButton(" Clear");
          pclear.addActionListener(this);
	  pclear.setForeground(new Color(80,80,120)); 
  
     JToggleButton punfill=new JToggleButton("Unfill");
          punfill.addActionListener(this);
	  punfill.setForeground(new Color(80,80,120));
  
      JCheckBox Round=new JCheckBox("Round",true);
          Round.addActionListener(this);
     JCheckBox Acute=new JCheckBox("Acute",false);
          Acute.addActionListener(this);
  
  // Grouping the two check boxes makes them exclusive, so fli[2] is 1 for Round or 2 for Acute.
  ButtonGroup bgr=new ButtonGroup();
  bgr.add(Round);
  bgr.add(Acute);
  
  ptop.add(pclear);
  ptop.add(Round);
  ptop.add(Acute);
  ptop.add(punfill);
	
  JPanel pn=new JPanel();  // panel de Number
  pn.setLayout(new GridLayout(3,1));
  pn.setBorder(new BevelBorder(BevelBorder.RAISED));
  pn.setSize(100,120);
        
  // Single and Double give fli[3] the codes 1 and 2.
  JRadioButton Single=new JRadioButton("Single",true);
        Single.addActionListener(this);
   JRadioButton Double=new JRadioButton("Double",false);
        Double.addActionListener(this);
        
  pn.add(new JLabel(" Number"));
  pn.add(Single);
  pn.add(Double);
     
  ButtonGroup bgn=new ButtonGroup();
  bgn.add(Single);
  bgn.add(Double);  

  JPanel pm=new JPanel();  // panel de Mode
  pm.setLayout(new GridLayout(3,1));
  pm.setBorder(new BevelBorder(BevelBorder.RAISED));
  pm.setSize(100,100);
        
  // Normal and Reverse give fli[4] the codes 1 and 2.
  JRadioButton nm=new JRadioButton("Normal",true);
        nm.addActionListener(this);
   JRadioButton nmr=new JRadioButton("Reverse",false);
        nmr.addActionListener(this);
     
  pm.add(new JLabel("   Mode"));
  pm.add(nm);
  pm.add(nmr);
     
  ButtonGroup bgm=new ButtonGroup();
  bgm.add(nm);
  bgm.add(nmr);  
   
  JPanel pnm=new JPanel(); //panel general Number y Mode
  pnm.setLayout(new GridLayout(2,1));
  pnm.setSize(100,200);
  pnm.add(pn);
  pnm.add(pm);
   
  JPanel fin=new JPanel(); //Abajo  izquierda a derecha Type, Size, Angle y Number/Mode
  fin.setLayout(new GridLayout(1,4));
  fin.setSize(260,250);
  fin.add(pf);
  fin.add(pt); 
  fin.add(pav);
  fin.add(pnm);
  
  this.getContentPane().add("North",ptop);
  this.getContentPane().add("South",fin);
  this.pack();    
  }

  public void actionPerformed(ActionEvent e)  //En este evento se captura la accion de los botones
  {
             
   // At most one test below matches a label, so each event changes one slot or one flag, and
   // choices already stored in other slots stay.
   fle=e.getActionCommand();
	   
   if(fle=="Tiny")   fli[0]=1;
   if(fle=="Small")  fli[0]=2;
   if(fle=="Regular")fli[0]=3;
   if(fle=="Large")  fli[0]=4;
   if(fle=="Big")    fli[0]=5;
   if(fle=="Huge")   fli[0]=6;
        
   if(fle=="  20?") fli[1]=1;
   if(fle=="  30?") fli[1]=2;
   if(fle=="  45?") fli[1]=3;
   if(fle=="  60?") fli[1]=4;
   if(fle=="  75?") fli[1]=5;
   if(fle=="  90?") fli[1]=6;
        
   if(fle=="MPost") fli[5]=1;
   if(fle=="Classic")fli[5]=2;
   if(fle=="Simple")  fli[5]=3;
   if(fle=="Open")    fli[5]=4;	
   if(fle=="Unclsc")    fli[5]=5;	
   if(fle=="Bkround")    fli[5]=6;	
	
   if(fle=="Round") fli[2]=1;
   if(fle=="Acute") fli[2]=2;
        
   if(fle=="Single") fli[3]=1;
   if(fle=="Double")fli[3]=2;
        
   if(fle=="Normal")fli[4]=1;
   if(fle=="Reverse") fli[4]=2; 
   // Two presses of Clear restore the original value.
   if(fle==" Clear")
   { if(yesarrow==false)
         yesarrow=true;
      else yesarrow=false;
        
   }
        
   // Unfill works the same way on relleno.
   if(fle=="Unfill")
   { if(relleno==false)
       relleno=true;
     else relleno=false;
        
   }
        
  }
    
     
  /**
   * Slots never touched get the preselected defaults: type MPost, size Regular, angle 45, Round,
   * Single, Normal.
   */
  public int newarrow()
  { if(fli[5]==0)fli[5]=1;
    // Defaults are written back into fli, so they persist for later calls until a button replaces
    // them.
    if(fli[0]==0)fli[0]=3;  
    if(fli[1]==0)fli[1]=3;
    if(fli[2]==0)fli[2]=1;
    if(fli[3]==0)fli[3]=1;      
    if(fli[4]==0)fli[4]=1;
           
    // Each slot becomes one decimal digit, type highest: Classic 2, Large 4, 60 as 4, Acute 2,
    // Double 2, Reverse 2 gives 244222, and all defaults give 133111.
    return (fli[5]*100000+fli[0]*10000+fli[1]*1000+fli[2]*100+fli[3]*10+fli[4]);
  
  }

}
