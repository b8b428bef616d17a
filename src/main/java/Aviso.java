/*
 * Shows a red, bold warning that the requested transformation has no meaning, in a small frame of
 * its own, and beeps. mostrar() puts a freshly built panel in the frame rather than the one it is
 * called on. Its flag decides whether the frame is shown or disposed at once, and the beep sounds
 * either way.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class Aviso extends JPanel
{
    nubj parent;
    JFrame fr;
    public boolean si=false;
    
    public Aviso()        {
        
        JLabel diagnostic= new JLabel(" The transformation intended has no meaning for METAGRAF. Please try another one.");
        
        diagnostic.setForeground(new Color(255,0,0));
        diagnostic.setFont(new Font("SansSerif", Font.BOLD, 20));
        add(diagnostic);
    }
    
    public void mostrar(boolean i)    {
        si=i;
        Aviso aviso=new Aviso();
        aviso.setBackground(new Color(255,255,255));
        
        fr=new JFrame(" No Permission ");
        // closing the frame releases it, and a frame that is not shown is released at once
        fr.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        fr.getContentPane().setSize(600,60);
        fr.getContentPane().add("Center",aviso);
        fr.pack();
        fr.setVisible(si);
        if(!si) fr.dispose();
        Toolkit.getDefaultToolkit().beep();
    }
    
 }
