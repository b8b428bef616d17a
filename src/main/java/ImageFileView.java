import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * Gives the file chooser the type description of the pictures that imatot opens.
 */
class ImageFileView extends FileView {

  /**
   * Returning null for any other name lets the chooser use its own description.
   */
  public String getTypeDescription(File f) {
    String e = ImageFilter.extension(f);
    if (e == null) return null;
    if (e.equals("gif")) return "GIF Image";
    if (e.equals("jpg") || e.equals("jpeg")) return "JPEG Image";
    if (e.equals("png")) return "PNG Image";
    return null;
  }
}
