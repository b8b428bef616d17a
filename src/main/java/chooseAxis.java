/*
 * Shows a window with an instruction and one launch button. Clicking the button arms a flag. A
 * later newrot call then turns the segment between two points into the direction angles of the
 * rotation axis. It recomputes only while armed, and on every call it disarms, hides the window
 * and returns the shared angle array.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class chooseAxis extends JFrame implements ActionListener {
	public String fle;
	public boolean yesrot=false;
	/**
	 * The angles are written to indices 1 to 3, in radians, and the same array is reused across
	 * calls.
	 */
	public double nn[] = new double[4]; //angulos directores del eje de rotacion

	drawpaper parent; 
 
 public chooseAxis() {
      getContentPane().setLayout(new BorderLayout(1,1));   
      getContentPane().setSize(300,100);
      addWindowListener(new BasicWindowMonitor());  
      
      JPanel p1 = new JPanel();
      p1.setLayout( new GridLayout(1,1));
      p1.setSize(300,30);  
      p1.add( new JLabel(" Select a line to be the axis of rotation and click the button below"));

									// lo agrega al Norte de la app.
      JPanel p2 = new JPanel();
      p2.setLayout( new GridLayout(1,0));  //1,0 agrega los botones solamente
      p2.setSize(300,30);
      JButton comenzar = new JButton(" L A U N C H   R O T A T I O N   I N   2-D   OR   3-D");
      comenzar.addActionListener(this);
		comenzar.setBorder(new BevelBorder(BevelBorder.RAISED)); 
		comenzar.setForeground(new Color(120,80,80));

       p2.add(comenzar);
								// lo agrega al Sur de la aplicacion
    getContentPane().add("North",p1);
	getContentPane().add("South",p2);
	pack();
 }
	
 public void actionPerformed (ActionEvent evento){
	fle = evento.getActionCommand();
	// Matches the button's own text, which Swing uses as its action command by default.
	if (" L A U N C H   R O T A T I O N   I N   2-D   OR   3-D".equals(fle)){ yesrot=true;}
    }  
	
 public double[] newrot(int x1, int y1, int x2, int y2, int z1, int z2) { 
	if(yesrot==true){
		System.out.println("En chooseAxis, coord.: "+x1+" "+x2+" "+y1+" "+y2+" "+z1+" "+z2); 
		double X1 = x1; double X2 = x2;     //convierto a doubles
		double Y1 = y1; double Y2 = y2;
		double Z1 = z1; double Z2 = z2;
		double XL = X2 - X1; double YL = Y2 - Y1; double ZL = Z2 - Z1;
		// Example: XL=3, YL=4, ZL=0 gives mr=5 and angles acos(0.6)≈0.927, acos(0.8)≈0.644 and
		// π/2. Equal endpoints give mr=0 and NaN angles.
		double mr = Math.sqrt(XL*XL + YL*YL +ZL*ZL);
		nn[1] = (Math.acos(XL/mr)); //theta1
		nn[2] = (Math.acos(YL/mr)); //theta2
		nn[3] = (Math.acos(ZL/mr)); //theta3
	}
	// The flag is cleared even on an unarmed call, so each recomputation needs a new click, and an
	// unarmed call returns the previous angles.
	yesrot=false;
	setVisible(false);
	return nn;
 }

}
