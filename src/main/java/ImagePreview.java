/*
 * Draws a thumbnail of the file selected in a file chooser. The chooser's selected-file events set
 * the file and clear the thumbnail. loadImage() turns the file into an icon, shrunk when wider
 * than 90 pixels. paintComponent() loads the icon when none exists, then draws it centred.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class ImagePreview extends JComponent
  implements PropertyChangeListener
{
  ImageIcon thumbnail = null;
  File file = null;
  
  public ImagePreview(JFileChooser fc)
  {
    setPreferredSize(new Dimension(100, 50));
    fc.addPropertyChangeListener(this);
  }
  
  public void loadImage()
  {
    if(file == null) { return; }
    
    ImageIcon tmpIcon = new ImageIcon(file.getPath());
    // Height -1 keeps the aspect ratio, so a 180x120 image becomes 90x60.
    if(tmpIcon.getIconWidth() > 90)
      thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90, -1,
                                                                     Image.SCALE_DEFAULT));
    else thumbnail = tmpIcon;
  }
  
  public void propertyChange(PropertyChangeEvent e)
  {
    if(e.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
    {
      file = (File) e.getNewValue();
      thumbnail = null;
      // While the preview is hidden the image is not loaded here; the old thumbnail is dropped, so
      // paintComponent() loads the new file later.
      if(isShowing())
      {
        loadImage();
        repaint();
      }
    }
  }
  
  public void paintComponent(Graphics g)
  {
    if(thumbnail == null) loadImage();
    if(thumbnail != null)
    {
      int x = getWidth()/2 - thumbnail.getIconWidth()/2;
      int y = getHeight()/2 - thumbnail.getIconHeight()/2;
      
      // Images bigger than the component are pinned to the top and at least 5 pixels from the left
      // instead of being centred off its edges.
      if(y < 0) y = 0;
      if(x < 5) x = 5;
      
      thumbnail.paintIcon(this, g, x,y);
    }
  }
}
