import javax.swing.JFrame;

/**
 * Window of imatot that shows its SplitImageComponent; closing it disposes only this window.
 */
class ImageFrame extends JFrame {

  ImageFrame() {
    super("Image");
    // Nothing else is set here: size, content and visibility are up to the caller.
    addWindowListener(new BasicWindowMonitor());
  }
}
