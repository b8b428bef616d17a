import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.Border;

// DoubleBorderedButton is a JButton that shows the selected border while the
// mouse is pressed on it and the normal border otherwise.
class DoubleBorderedButton extends JButton
{
  /**
   * Both borders are final because the anonymous listener below keeps using them after the
   * constructor returns.
   */
  public DoubleBorderedButton(final Border normal, final Border selected)
  {
    super();

    // Start with the normal border
    setBorder(normal);

    // Switch borders on mouse press and release.
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent me)
      {
        // A press swaps in the selected border, and a release always restores the normal one.
        setBorder(selected);
      }

      public void mouseReleased(MouseEvent me)
      {
        setBorder(normal);
      }
    });
  }
}
