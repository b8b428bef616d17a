/*
 * Extends KeyAdapter with a keyPressed override whose body is empty.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class keylisten extends KeyAdapter
{
         public void keyPressed (KeyEvent z)
	   {
   }
}
