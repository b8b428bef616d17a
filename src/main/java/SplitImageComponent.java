import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * Shows the picture read from a file and, beside it, the processed one. The picture is kept as
 * TYPE_INT_RGB, so its raster gives three samples a pixel.
 */
class SplitImageComponent extends JComponent {

  BufferedImage mImage, mSecondImage;

  SplitImageComponent(String file) {
    try {
      BufferedImage leida = ImageIO.read(new File(file));
      // Redrawing into TYPE_INT_RGB fixes the pixel layout whatever the file's own type.
      // Transparent pixels come out over black.
      mImage = new BufferedImage(leida.getWidth(), leida.getHeight(), BufferedImage.TYPE_INT_RGB);
      mImage.getGraphics().drawImage(leida, 0, 0, null);
    } catch (IOException e) {
      // On failure mImage stays null, and the size and paint code treat it as absent.
      System.err.println("Cannot read " + file + ": " + e.getMessage());
    }
  }

  BufferedImage getImage() { return mImage; }

  void setSecondImage(BufferedImage img) {
    mSecondImage = img;
    // The preferred size changes, so the enclosing scroll pane must lay out again.
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize() {
    int w = 0, h = 0;
    if (mImage != null) { w = mImage.getWidth(); h = mImage.getHeight(); }
    // The pictures sit side by side: widths add, and the taller height wins. For example, 300x200
    // and 300x250 give 600x250.
    if (mSecondImage != null) { w += mSecondImage.getWidth(); h = Math.max(h, mSecondImage.getHeight()); }
    return new Dimension(w, h);
  }

  protected void paintComponent(Graphics g) {
    if (mImage != null) g.drawImage(mImage, 0, 0, null);
    if (mSecondImage != null) g.drawImage(mSecondImage, mImage == null ? 0 : mImage.getWidth(), 0, null);
  }
}
