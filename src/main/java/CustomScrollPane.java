import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane around the canvas page.
 */
class CustomScrollPane extends JScrollPane {

  CustomScrollPane(Component view) {
    super(view);
    // Scrolls 16 pixels per arrow click or wheel notch instead of one.
    getVerticalScrollBar().setUnitIncrement(16);
    getHorizontalScrollBar().setUnitIncrement(16);
  }
}
