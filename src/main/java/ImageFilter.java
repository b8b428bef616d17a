import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the file chooser show folders and gif, jpg, jpeg and png pictures.
 */
class ImageFilter extends FileFilter {

  /**
   * Lower-case text after the last dot. It is null when there is no dot, when the only dot leads
   * the name, or when the dot ends it.
   */
  static String extension(File f) {
    String s = f.getName();
    int i = s.lastIndexOf('.');
    return i > 0 && i < s.length() - 1 ? s.substring(i + 1).toLowerCase() : null;
  }

  public boolean accept(File f) {
    // Folders pass so the user can still move between them.
    if (f.isDirectory()) return true;
    String e = extension(f);
    return e != null && (e.equals("gif") || e.equals("jpg") || e.equals("jpeg") || e.equals("png"));
  }

  public String getDescription() { return "Images (gif, jpg, jpeg, png)"; }
}
