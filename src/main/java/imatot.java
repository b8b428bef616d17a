/*
 * Swing window that loads a picture, cuts out a rectangle of it, recolours it, shows the result
 * and can write it as MetaPost draw commands with one dot per pixel. The buttons and text fields
 * set the shared static region (x1, y1, w1, h1), the target point (X, Y) and the invert flags.
 * Every slider triggers newData, which turns slider values into gains and filter amounts kept in
 * further static fields. crearImagen reads all of that state: it takes the region's samples, then
 * inverts, greys and posterizes them, writes the script file when dat2 is set, applies the gains
 * and hands the result to sic, which Open and View put in the fondo frame. salvar sets dat2 around
 * a single call and then moves imag on, so the next save gets a new file.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BandCombineOp;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class imatot extends JFrame implements ActionListener        
{
	/**
	 * Replaced by every crearImagen call; Open and View put the newest one into fondo.
	 */
	static SplitImageComponent sic;

	
	public static void main(String args[])
	{
		new imatot().setVisible(true);
	}

	static boolean dibuja=false;
	static boolean dat=false;
	static boolean dat2=false;
	/**
	 * Channel inversion flags, recomputed in actionPerformed from the parity of the R, G and B
	 * press counts.
	 */
	static boolean invr=false;
	static boolean invv=false;
	static boolean invb=false;
	/**
	 * Read as integers by View, Place and centrar; empty or non-numeric text makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	static JTextField 	timag, tx1, ty1, tw1, 
                                th1, tX, tY;
	static String tit,fle,filename;
 	 	ImageFrame  fondo;
	static BandCombineOp op;
        static java.awt.image.BufferedImage destinationImage,
                                    sourceImage,copiaImagen;	
        /**
         * imag numbers the output file, x1, y1, w1, h1 give the source region, X and Y the target
         * point in the script, ww and hh the size of the last loaded image, and tot the sample
         * count of the region.
         */
        static int imag=1,
                x1, y1,x2, y2,h1, w1,h2, w2,X,Y,tot,fli,ww,hh,paso;
	static int contador=0;
        /**
         * Press counts for the invert toggles; an odd count means the channel is inverted.
         */
        int pulr=0,
            pulv=0,
            pulb=0;
        /**
         * Gains set by newData as slider value divided by 100, so they run from 0 to 2, and 1
         * leaves a channel as it is.
         */
        static float 	blanco=1,
		rojo=1,
                verde=1,
         	azul=1; 
        /**
         * Posterize level from the pos slider (0 to 8) and grey blend percent from the bw slider
         * (0 to 100).
         */
        static double ton=0.0,wb=0.0;
 	drawpaper da,parent;
	JSlider brillo, rouge, vert, bleu,pos,bw;
	imatot() // Construction of the screen
 	{
	   // West holds the file and region controls, Center the six sliders, East the R, G and B
	   // invert toggles.
	   getContentPane().setLayout(new BorderLayout(1,1));
	       addWindowListener(new BasicWindowMonitor());
	       JToggleButton tr = new JToggleButton("R");
		       tr.setForeground(new Color(80, 80,120));
	               tr.addActionListener(this);
	       JToggleButton tv = new JToggleButton("G");
		       tv.setForeground(new Color(80, 80,120));
	               tv.addActionListener(this);
	       JToggleButton tb = new JToggleButton("B");
	  	       tb.setForeground(new Color(80, 80,120));
	               tb.addActionListener(this);
	       JPanel p5 = new JPanel();	
                       p5.setLayout(new GridLayout(3,1));
                       p5.setSize(20,100);
	               p5.add(tr);
 	               p5.add(tv);
	               p5.add(tb);
	       JButton od = new JButton("Open");
    	               od.setHorizontalAlignment(SwingConstants.CENTER);
	               od.setBorder(new BevelBorder(BevelBorder.RAISED));
	               od.setForeground(new Color(80, 80,120));
	               od.addActionListener(this);
	       JButton bm = new JButton("View");
            	       bm.setBorder(new BevelBorder(BevelBorder.RAISED));
 	               bm.setForeground(new Color(80, 80,120));
	               bm.setHorizontalAlignment(SwingConstants.CENTER);
	               bm.addActionListener(this);
	       JButton cm = new JButton("Place");
            	       cm.setBorder(new BevelBorder(BevelBorder.RAISED));
 	               cm.setForeground(new Color(40,160,40));
	               cm.setHorizontalAlignment(SwingConstants.CENTER);
	               cm.addActionListener(this);
	               timag = new JTextField();
	               timag.setHorizontalAlignment(SwingConstants.CENTER);
    	               timag.setBorder(new BevelBorder(BevelBorder.LOWERED));
	               timag.setActionCommand("Name Image");
	               timag.addActionListener(this);
	  	       JLabel l1 = new JLabel(" LCorner ");
 	               l1.setBorder(new BevelBorder(BevelBorder.RAISED));
	               l1.setHorizontalAlignment(SwingConstants.CENTER);
	               l1.setForeground(new Color(120, 80, 80));
		       tx1 = new JTextField();
	               tx1.setHorizontalAlignment(SwingConstants.CENTER);
		       tx1.setBorder(new BevelBorder(BevelBorder.LOWERED));
		       ty1 = new JTextField();
		       ty1.setHorizontalAlignment(SwingConstants.CENTER);
		       ty1.setBorder(new BevelBorder(BevelBorder.LOWERED));
	               JLabel l2 = new JLabel("W & H");
 	               l2.setBorder(new BevelBorder(BevelBorder.RAISED));
	               l2.setHorizontalAlignment(SwingConstants.CENTER);
	               l2.setForeground(new Color(120, 80, 80));
		       tw1 = new JTextField();
		       tw1.setHorizontalAlignment(SwingConstants.CENTER);
		       tw1.setBorder(new BevelBorder(BevelBorder.LOWERED));
		       th1 = new JTextField();
		       th1.setHorizontalAlignment(SwingConstants.CENTER);
		       th1.setBorder(new BevelBorder(BevelBorder.LOWERED));
	               JLabel l3 = new JLabel("Coord");
 	               l3.setBorder(new BevelBorder(BevelBorder.RAISED));
	               l3.setHorizontalAlignment(SwingConstants.CENTER);
	               l3.setForeground(new Color(120, 80, 80));
		       tX = new JTextField();
		       tX.setHorizontalAlignment(SwingConstants.CENTER);
		       tX.setBorder(new BevelBorder(BevelBorder.LOWERED));
		       tY = new JTextField();
		       tY.setHorizontalAlignment(SwingConstants.CENTER);
		       tY.setBorder(new BevelBorder(BevelBorder.LOWERED));
                       JPanel p8 = new JPanel();	
                       p8.setLayout(new GridLayout(2,1));
                       p8.setSize(20,10);
	               p8.add(tx1);
 	               p8.add(ty1);
                       JPanel p9 = new JPanel();	
                       p9.setLayout(new GridLayout(2,1));
                       p9.setSize(20,10);
	               p9.add(tw1);
 	               p9.add(th1);
                       JPanel p10 = new JPanel();	
                       p10.setLayout(new GridLayout(2,1));
                       p10.setSize(20,10);
	               p10.add(tX);
 	               p10.add(tY);
  	       	JPanel p7 = new JPanel();	
	  	       p7.setLayout(new GridLayout(14,1));
 	  	       p7.setSize(20,100);
                       p7.add(od);
	               p7.add(timag);
	               p7.add(bm);
	               p7.add(l1);
                       p7.add(tx1);
 	               p7.add(ty1);
	               p7.add(l2);
                       p7.add(tw1);
 	               p7.add(th1);
	               p7.add(l3);
                       p7.add(tX);
 	               p7.add(tY);
 	               p7.add(cm);
    
               JPanel p11 = new JPanel();
                   p11.setBorder(new TitledBorder( new EtchedBorder(), "Brg"));
		   // The gain sliders run from 0 to 200 and start at 100, which newData maps to a gain of
		   // 1.
		   brillo = new JSlider(JSlider.VERTICAL, 0, 200, 100);
                   brillo.setPaintLabels(false);
                   brillo.setMajorTickSpacing(100);
                   brillo.setMinorTickSpacing(10); 	
 	           brillo.setSnapToTicks(false); 
 	  	   brillo.setPaintTicks(true);
        	   brillo.addChangeListener(new ImagListener());
	               p11.add(brillo);
	       	JPanel p12 = new JPanel();
       		    p12.setBorder(new TitledBorder( new EtchedBorder(), "Red "));                     rouge = new JSlider(JSlider.VERTICAL, 0, 200, 100);
		    rouge.setPaintLabels(false);
  		    rouge.setMajorTickSpacing(100); 	
		    rouge.setMinorTickSpacing(10);
          	    rouge.setSnapToTicks(false); 
 	  	    rouge.setPaintTicks(true);
        	    rouge.addChangeListener(new ImagListener());
	            p12.add(rouge);
 	       	JPanel p1 = new JPanel();
		    p1.add(p11);
  		    p1.add(p12);
 	       	JPanel p13 = new JPanel();
       		    p13.setBorder(new TitledBorder( new EtchedBorder(), "Gre"));                     
		   vert = new JSlider(JSlider.VERTICAL, 0, 200, 100);
		   vert.setPaintLabels(false);
		   vert.setMajorTickSpacing(100);
                   vert.setMinorTickSpacing(10);
                   vert.setSnapToTicks(false); 
                   vert.setPaintTicks(true);
                   vert.addChangeListener(new ImagListener());
	           p13.add(vert);
	       	JPanel p14 = new JPanel();
   		   p14.setBorder(new TitledBorder( new EtchedBorder(), "Blu"));                     
		   bleu = new JSlider(JSlider.VERTICAL, 0, 200, 100);
		   bleu.setPaintLabels(false);
  		   bleu.setMajorTickSpacing(100); 
        	   bleu.setMinorTickSpacing(10);
          	   bleu.setSnapToTicks(false); 
 	  	   bleu.setPaintTicks(true);
        	   bleu.addChangeListener(new ImagListener());
	           p14.add(bleu);
        	JPanel p2 = new JPanel();
  		   p2.add(p13);
	           p2.add(p14);
 	       	JPanel p15 = new JPanel();
       		    p15.setBorder(new TitledBorder( new EtchedBorder(), "Pos"));                     
		   // Snaps to whole steps 0 to 8; crearImagen multiplies the value by 16 to get the
		   // posterize step.
		   pos = new JSlider(JSlider.VERTICAL, 0,8, 0);
		   pos.setPaintLabels(false);
  		   pos.setMajorTickSpacing(2); 	
		   pos.setMinorTickSpacing(1);
          	   pos.setSnapToTicks(true); 
 	  	   pos.setPaintTicks(true);
        	   pos.addChangeListener(new ImagListener());
	           p15.add(pos);
        	JPanel p16 = new JPanel();
       		   p16.setBorder(new TitledBorder( new EtchedBorder(), "B/W"));                     
		   bw = new JSlider(JSlider.VERTICAL, 0,100, 0);
		   bw.setPaintLabels(false);
  		   bw.setMajorTickSpacing(10); 	
		   bw.setMinorTickSpacing(5);
          	   bw.setSnapToTicks(false); 
 	  	   bw.setPaintTicks(true);
        	   bw.addChangeListener(new ImagListener());
	           p16.add(bw);
        	JPanel p3 = new JPanel();
 		   p3.add(p15);
	           p3.add(p16);
       	   JPanel p =new JPanel();	
		   p.setSize(200,100);
    		   p.setLayout(new GridLayout(1,3));
	  	   p.add(p1);
    		   p.add(p2);
    		   p.add(p3);
	getContentPane().add("West",p7);
	getContentPane().add("Center",p);
	getContentPane().add("East",p5);
	pack();
 	}
 	/**
 	 * Shared by all six sliders: any move re-reads every slider, but nothing is redrawn until the
 	 * next crearImagen call.
 	 */
 	class ImagListener implements ChangeListener 
 	{
  		public void stateChanged(ChangeEvent e) 
  		{
   			newData();
  		} 
  	}
  	public void newData() 
  	{
  		 // Example: the slider at 150 gives 1.5, and at 0 the channel becomes 0 in the displayed
  		 // image.
  		 blanco = brillo.getValue()/100f;
  		 rojo  =   rouge.getValue()/100f;
  		 verde = vert.getValue()/100f;
  		 azul   = bleu.getValue()/100f;
  		 ton=pos.getValue();
		 wb=bw.getValue();


 	}
        /**
         * Builds the processed region from the shared static state; with ii false it does nothing.
         * The region must lie inside the image, or Raster.getPixels throws
         * ArrayIndexOutOfBoundsException, and each pixel is read as three samples because the
         * array holds w1*h1*3 values.
         */
        public static void crearImagen(boolean ii){
       	 if( ii){
         contador++;
	// On the first call, while w1 and h1 are still zero, the region is a 4 by 4 block; a region
	// already read from the text fields is kept.
	if(contador==1 && w1*h1==0)
          {
          w1=4;
          h1=4;
          } 
          filename=( tit); 
          // Because sic is new on each call, sourceImage, ww and hh below belong to the file named
          // by tit at this moment.
          sic = new SplitImageComponent(filename);
         tot=w1*h1*3;
         int[] array = new int[tot];

          // With three source bands the fourth column acts as a constant, so op maps every pixel
          // to (255,255,255), giving a white canvas the size of the source.
          float[][] mat1 = new float[][] {{0.0f, 0.0f, 0.0f,255},{0.0f, 0.0f, 0.0f,255},{0.0f, 0.0f, 0.0f,255}};
          op = new BandCombineOp(mat1, null); 
           sourceImage = sic.getImage();
           ww=sourceImage.getWidth();
           hh=sourceImage.getHeight();
           java.awt.image.WritableRaster raster = sourceImage.getRaster();
           raster.getPixels(x1, y1, w1, h1, array);
          for (int i = 0; i < (w1*h1*3); i+=3)
	   {
	     // Inversion comes first, so the grey blend, the posterize step and the file all see
	     // inverted values.
	     if (invr) array[i]=255-array[i];
	     if (invv) array[i+1]=255-array[i+1];
	     if (invb) array[i+2]=255-array[i+2];
	   }
           if(wb>0.1) 
	     for (int i = 0; i < (w1*h1*3); i+=3)
	       {
		 // Each channel is pulled toward the average of the three channels, so a grey pixel of
		 // (100,100,100) stays as it is.
		 int aa=(array[i]+array[i+1]+array[i+2])/3;
	  	 // Example at wb=50 for the pixel (200,100,0): aa=100, so the pixel becomes (150,100,50).
	  	 for (int k = 0; k < 3; k++)
	      	    {
	     	       array[i+k]=  array[i+k]+(int)((wb*(aa-array[i+k])/100));
	             if(array[i+k]>255) array[i+k]=255;
	             if(array[i+k]<0) array[i+k]=0;
	   	    }
	        }
          if(ton>0.1)
	  {
           // Pos at 1 gives a step of 16, so a sample of 200 becomes 192; at 8 the step is 128 and
           // only 0 and 128 remain.
           paso=(int)(ton*16);
           // The modulus rounds each sample down to a multiple of paso, so the values drop to at
           // most 256/paso levels per channel.
           for (int i = 0; i < tot; i ++) array[i]= array[i]-(array[i]%paso);
          }
	  // write the pixels as MetaPost draw commands, split into figures
         if(dat2)
   	   {
				// the region is kept, since the loop below steps h1 and y1 through the strips
				int h0=h1, y0=y1;
				// FileWriter replaces any existing file with the same number.
				try (BufferedWriter out = new BufferedWriter(new FileWriter("scripts/dat_imag"+imag)))
				{
     int i=0;
     int fin=(w1*h1*3);
// A figure holds at most 9999 pixels (29997 samples); a smaller region gives inf=0, which is
// raised to one figure.
int inf=(fin/29997);
if(inf==0)inf=1;
// Rows per figure. With h1=100, w1=300 there are 90000 samples, inf=3 and kk=33; the row left
// over by integer division goes into the last figure.
int kk=h1/inf;
// Stepped back one strip so that the first pass of the loop below lands on the region's top row.
y1=y1-kk;
for (int mm=1; mm <= inf;mm++)
{
 // No beginfig is written for figure 1 and no endfig after the last one, so the file begins and
 // ends inside a figure.
 if(mm==1) out.write("\npickup pencircle scaled 1;\n");
 else out.write("beginfig(" + mm + ");\npickup pencircle scaled 1;\n");
// h1 and y1 describe the current strip while it is written; the region is restored after.
h1=kk; 
y1=y1+h1;
// Here y1 equals the region's top, so Y becomes the typed Y minus y1, and Y+ysu below gives the
// typed Y plus the row offset.
if(mm==1 )Y=Y-y1;
// Starts one column left of the strip so that the first increment lands on x1.
int xsu=x1-1;
int ysu=y1;
  // continues from the pixel where the previous figure stopped
  for (; i < fin; i += 3)
   {
      xsu++;
    if(xsu==x1+w1){xsu=x1;ysu++;}
     // Stops once the cursor wraps past the last row of the current strip, leaving i at the first
     // pixel of the next strip; the last figure runs on to the end of the region.
     if (xsu==x1 && ysu==y1+h1 && mm<inf) break;
// The gains are applied here for the file only. At gain 1 a sample of 255 gives 255/.255=1000 and
// r=1.0, while 128 gives 501 and r=0.501.
int ir=(int)(array[i]*blanco*rojo/.255);
int ig=(int)(array[i+1]*blanco*verde/.255);
int ib=(int)(array[i+2]*blanco*azul/.255);
float r=ir/1000f;
float g=ig/1000f; 
float b=ib/1000f;
    // Pixels whose three scaled values all reach 1000 are not drawn, that is white pixels or
    // pixels brighter than white after the gains.
    if(!(((1-r)<.00001)  && ((1-g)<.00001) && ((1-b)<.00001)))   
   					{
// The x coordinate is X plus the column offset, so X=10, x1=5 and xsu=7 give 12u; y is counted
// down from 1180 because image rows grow downward.
out.write("draw (" + (X-x1+xsu) + "u," +(1180-(Y+ysu)) + "u) withcolor (" + r + "," +g + ","+b +");\n");
   	     }
   	}
 if(mm!=inf)out.write("endfig;\n");
}
				// The file is closed either way, and a write failure is told to the user.
				}  catch(IOException e){ JOptionPane.showMessageDialog(null, "Cannot write scripts/dat_imag"+imag+": "+e.getMessage()); }
				// Without this, the canvas step below would cover only the last strip.
				h1=h0; y1=y0;
   		   }
     
          // This is the white canvas made by op, at the full source size.
          WritableRaster raster1 = op.filter(raster, null);
	  // Gains are applied only after the file pass, whose formula already multiplies by them, so
	  // written colours are not scaled twice. Samples are capped at 255 and cannot fall below 0
	  // because the gains are never negative.
	  if(blanco!=1) 
	    {
	      for (int i = 0; i < tot; i++)
 		{
  		 array[i]=(int)(array[i]*blanco);
  		 if(array[i]>255)array[i]=255;
 		}
	    }
	  if(rojo!=1) 
	    {
	      for (int i = 0; i < tot; i +=3)
 		{
  		 array[i]=(int)(array[i]*rojo);
  		 if(array[i]>255)array[i]=255;
 		}
	    }
	  if(verde!=1) 
	    {
	      for (int i = 1; i < tot; i +=3)
 		{
  		 array[i]=(int)(array[i]*verde);
  		 if(array[i]>255)array[i]=255;
 		}
	    }
	  if(azul!=1) 
	    {
	      for (int i = 2; i < tot; i +=3)
 		{
  		 array[i]=(int)(array[i]*azul);
  		 if(array[i]>255)array[i]=255;
 		}
	    }
          
          
          // The processed region goes at the canvas origin whatever x1 and y1 were, and the rest
          // of the canvas stays white.
          raster1.setPixels(0, 0, w1, h1, array);
    
   
  	  destinationImage = new java.awt.image.BufferedImage(sourceImage.getColorModel(), raster1    ,
                    false, null) ;
           copiaImagen=  destinationImage.getSubimage(0,0,w1,h1);       
 
	    sic.setSecondImage(destinationImage);
          return;
        }
       } 
	/**
	 * Dispatches on the action command: the button text for Open, View, Place, R, G and B, and the
	 * command set on timag when Enter is pressed in the name field.
	 */
	public void actionPerformed(ActionEvent evt) 
        {
		fle = evt.getActionCommand();
                if (fle=="Name Image")
                 {
                  tit=timag.getText();
		  // A 1 by 1 region stays inside any non-empty image; this call only loads the file so
		  // that ww and hh are known, and the fields are then set to the whole image.
		  x1=0; y1=0; w1=1; h1=1;
		  crearImagen( true);	
        	tx1.setText("0");
                ty1.setText("0");
                tw1.setText(""+ww);
                th1.setText(""+hh);
                tX.setText("0");
                tY.setText("0");
     		 }
                // The parity is checked on every action, but a flag changes only when its own
                // button raises its count.
                if (fle=="R")
                 {pulr++;}
		if (pulr%2 !=0) invr=true;
		else invr=false;
                if (fle=="G")        
                 {pulv++;}
	 	if (pulv%2 !=0) invv=true;
		else invv=false;
                if (fle=="B")
                 {pulb++;}
	 	if (pulb%2 !=0) invb=true;
		else invb=false;
		if (fle=="Open")
                 {
    		JFileChooser chooser = new JFileChooser();
    		chooser.addChoosableFileFilter(new ImageFilter());
    		chooser.setFileView(new ImageFileView());
    		chooser.setAccessory(new ImagePreview(chooser));
    		int returnVal = chooser.showOpenDialog(this);
    		// Cancel leaves the region, the fields and the frame as they were.
    		if(returnVal != JFileChooser.APPROVE_OPTION) return;
     		File f =chooser.getSelectedFile();
        	timag.setText(f.getPath());
                tit=timag.getText();
		// the previous picture's region may not fit in this one
		x1=0; y1=0; w1=1; h1=1;
		crearImagen( true);
 		tx1.setText("0");
                ty1.setText("0");
                tw1.setText(""+ww);
                th1.setText(""+hh);
                tX.setText("0");
                tY.setText("0");
		  // Reading the fields back sets the region to the whole picture.
		  x1=Integer.parseInt(tx1.getText());
		  y1=Integer.parseInt(ty1.getText());
		  w1=Integer.parseInt(tw1.getText());
		  h1=Integer.parseInt(th1.getText());
		crearImagen( true);
	if(fondo==null) fondo= new ImageFrame();
      	// Whatever the frame shows is removed (every crearImagen makes a new sic), so the frame
      	// holds only the latest sic.
      	fondo.getContentPane().removeAll();
		// The sic added below is the one built by this call.
		crearImagen( true);
	fondo.add(sic);
        fondo.pack();
        fondo.setVisible(true);
		}
	       if (fle=="View")
		{ tit=timag.getText();
		  x1=Integer.parseInt(tx1.getText());
		  y1=Integer.parseInt(ty1.getText());
		  w1=Integer.parseInt(tw1.getText());
		  h1=Integer.parseInt(th1.getText());
		if(fondo==null) fondo= new ImageFrame();
      	fondo.getContentPane().removeAll();
		crearImagen( true);
		fondo.add(sic);
         fondo.pack();
         fondo.setVisible(true);
	   }
 		if (fle=="Place")
		{
		  x1=Integer.parseInt(tx1.getText());
		  y1=Integer.parseInt(ty1.getText());
		  w1=Integer.parseInt(tw1.getText());
		  h1=Integer.parseInt(th1.getText());
		// Reads the region fields but not X and Y; of the shown methods only centrar reads those.
		crearImagen( true); dat=true;
		// fondo is created only by Open or View; a Place after neither has no frame to hide.
		if(fondo!=null) fondo.setVisible(false);
	  	}
   }      
	/**
	 * Loads the six fields into the region and the target point; an empty or non-numeric field
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public void centrar()
	{   
		  x1=Integer.parseInt(tx1.getText());
		  y1=Integer.parseInt(ty1.getText());
		  w1=Integer.parseInt(tw1.getText());
		  h1=Integer.parseInt(th1.getText());
 		  X=Integer.parseInt(tX.getText());
		  Y=Integer.parseInt(tY.getText());
	}

	/**
	 * Writes the current region as the script scripts/dat_imagN, where N is imag, and then moves N
	 * on.
	 */
	public void salvar()       
	{   centrar();
	 crearImagen(true);
       	 // Re-read just before the file pass, which subtracts y1 from Y, so that Y starts from the
       	 // typed value.
       	 centrar();
	 dat2=true;
         crearImagen(true);
         dat2=false;
         // The next save goes to a new file instead of replacing this one.
         imag++;
        }

}
