/*
 * Opens the main window on a fixed 1280 by 1024 screen and checks that the canvas and the toolbox
 * share one visible frame, that the canvas is the scroll pane's view at 834 by 1180, that the
 * drawing list starts empty, and the toolbox's button labels in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ArranqueTest {

  @Test
  public void laVentanaPrincipalMuestraElLienzoYLaCajaDeHerramientas() {
    // The screen size is set before mg2 is built.
    mg3.screen = new Dimension(1280, 1024);
    new mg2();
    JFrame f = (JFrame) SwingUtilities.getWindowAncestor(mg2.da);
    assertSame(f, SwingUtilities.getWindowAncestor(mg2.tb));
    assertTrue(f.isVisible());
    assertSame(mg2.da, mg2.sp.getViewport().getView());
    assertEquals(new Dimension(834, 1180), mg2.da.getPreferredSize());
    assertNull(drawpaper.glist.ghead);
    List<String> etiquetas = new ArrayList<String>();
    // Every toolbox component is cast to JButton, so any other kind of component fails the test
    // here.
    for (Component c : mg2.tb.getComponents()) etiquetas.add(((JButton) c).getText());
    assertEquals(Arrays.asList("Point", "Line", "Circle", "Arc", "Sp-circle", "Oval", "Polygon",
        "Polyline", "Curve", "Axis", "Image", "Group", "Ungroup", "Copy", "Fill colour",
        "Line colour", "Fill", "Thicker", "Thinner", "Line type", "Join", "Cap", "Arrows",
        "Spiral", "Transform", "View", "Constructions", "Axis rot.", "Text path", "MP-Editor",
        "PS/TeX", "Mouse", "Help"), etiquetas);
    // Index 30 counts from 0 in the list above, which is "PS/TeX".
    assertSame(mg2.da.ps_tex, mg2.tb.getComponent(30));
  }
}
