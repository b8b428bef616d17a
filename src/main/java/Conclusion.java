/*
 * Window listener that ends the whole program when its window closes.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Conclusion extends WindowAdapter
{
 
  public void windowClosing(WindowEvent e)
  {
       System.exit(0);
        
  }
}
