import javax.swing.JPanel;

/**
 * The toolbox panel; mg2 lays it out in 17 x 2 cells and drawpaper fills it with its buttons.
 */
class tools extends JPanel {
}
