/*
 * A separate window for viewing and editing text in a JTextArea supplied by the caller, with
 * Clear, Open and Save actions. The area is not created here, so each action works on text the
 * caller also holds. Open and Save share one file chooser, which starts in the working directory
 * and keeps the last visited folder between dialogs; after a dialog is approved, the file transfer
 * runs on a new thread.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class mpeditor extends JFrame
{
 
  protected JTextArea m_monitor;
  protected JFileChooser m_chooser;
  drawpaper parent;

  public mpeditor(JTextArea towork)
  {

    super("METAGRAF: MP-Editor");
    setSize(500, 350);

    m_monitor = towork;
    JScrollPane scrolltxt = new JScrollPane(m_monitor);
    getContentPane().add(scrolltxt, BorderLayout.CENTER);

    JMenuBar menuBar = createMenuBar();
    setJMenuBar(menuBar);

    m_chooser = new JFileChooser();
    m_chooser.setCurrentDirectory(new File("."));
    WindowListener wndCloser = new BasicWindowMonitor();

    addWindowListener(wndCloser);
  }

  protected JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();

    JMenu mFile = new JMenu("File");

    // Clear... option.

    Action actionClear = new AbstractAction("Clear") {
      public void actionPerformed(ActionEvent e) {
        // Empties the shared area without touching any file.
        m_monitor.setText("");
      }
    };
    // JMenu.add(Action) returns the new menu item, and that item is then added to the bar itself,
    // so the action shows as its own entry on the bar.
    menuBar.add(mFile.add(actionClear));

    // Open... option.

    Action actionOpen = new AbstractAction("Open") {
      public void actionPerformed(ActionEvent e) {
        // Rescans so files created since the last dialog are listed.
        m_chooser.rescanCurrentDirectory();
        repaint();
        int result = m_chooser.showOpenDialog(mpeditor.this);
        // Cancel or a dialog error leaves the text unchanged.
        if (result != JFileChooser.APPROVE_OPTION)
          return;
        // The read runs off the event thread so the window is not blocked. read replaces the whole
        // content; on IOException only a stack trace is printed, and the file is closed either way.
        Thread runner = new Thread() {
          public void run() {
            File fChoosen = m_chooser.getSelectedFile();
            try (FileReader in = new FileReader(fChoosen)) {
              m_monitor.read(in, null);
            }
            catch (IOException ex) {
              ex.printStackTrace();
            }
          }
        };
        runner.start();
      }
    };
    menuBar.add(mFile.add(actionOpen));

    // Save... option.

    Action actionSave = new AbstractAction("Save") {
      public void actionPerformed(ActionEvent e) {
        repaint();
        int result = m_chooser.showSaveDialog(mpeditor.this);
        if (result != JFileChooser.APPROVE_OPTION)
          return;
        Thread runner = new Thread() {
          public void run() {
            File fChoosen = m_chooser.getSelectedFile();
            // FileWriter creates the file or truncates an existing one, and write sends the whole
            // text in the platform default charset; an IOException only prints a trace.
            try (FileWriter out = new FileWriter(fChoosen)) {
              m_monitor.write(out);
            }
            catch (IOException ex) {
              ex.printStackTrace();
            }
          }
        };
        runner.start();
      }
    };
    menuBar.add(mFile.add(actionSave));


    return menuBar;
  }

}
