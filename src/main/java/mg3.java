/*
 * Program entry: records the screen size, shows a borderless splash centered on it, builds the
 * main window, keeps the splash up about two seconds and hides it. screen is set before new mg2()
 * because that constructor clamps its frame size to it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class mg3 {

// VARIABLES GLOBALES PARA TODAS LAS CLASES-----------------------------


    static Dimension screen;
 
// funcion MAIN ------------------------------------------------------------

  public static void main(String args[]) {

    JWindow sc = new JWindow();
    JPanel panel = (JPanel) sc.getContentPane();

    int  wd = 400; 
    int  hg  = 310;

    screen = Toolkit.getDefaultToolkit().getScreenSize();
    // On a 1920 by 1080 screen the 400 by 310 window goes to x 760, y 385.
    sc.setBounds( (screen.width - wd)/2 
     ,(screen.height - hg)/2,wd,hg);    

    JLabel ladn=new JLabel(new ImageIcon("images/splash.jpg"));
    JLabel ladn2=new JLabel("METAGRAF is a Free Software Product"
    ,SwingConstants.CENTER);

    ladn.setBorder(new BevelBorder(BevelBorder.RAISED));
    ladn2.setBorder(new BevelBorder(BevelBorder.RAISED));
    panel.add(ladn,"Center");
    panel.add(ladn2,"South");

    panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    panel.setBorder(BorderFactory.createLineBorder(new Color(0,0,0),1));

    sc.setVisible(true);

// creacion de la clase ppal

    new mg2();

    // An interrupted sleep is ignored and just ends the wait early.
    try {Thread.sleep(2000);} 
    catch (Exception e) {}

    sc.setVisible(false);

  }

}
