/*
 * Builds a hidden frame holding one column of 23 icon buttons, each of which builds new figures
 * from the figures currently selected in the shared static list drawpaper.glist. Every listener
 * walks that doubly linked list from ghead along next (the bisector also walks back from gtail
 * along prev), keeps only nodes whose select is 1, sorts them by their nombre tag, casts them to
 * nubj_punto, nubj_linea, nubj_mpcircle or nubj_oval, and hands them with drawpaper.glist to a
 * constructor of nubj_punto, nubj_linea, nubj_mpcircle or nubj_anyclose. The argument types and
 * the integer codes passed are all that tell those constructors which figure to build. Each
 * matching single node, pair or set of four gets its own constructor call followed by repaint on
 * this frame. The frame stays invisible after construction until setVisible(true) is called on it.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The frame keeps no figures of its own; everything its actions read comes from the static
 * drawpaper.glist, so each click acts on whatever drawing that list holds at that moment.
 */
public class Alternativo extends JFrame{

        /**
         * Background given to every one of the 23 buttons.
         */
        Color back = new Color(210,210,210);
        /**
         * Shadow colour of both the lowered and the raised bevel handed to each
         * DoubleBorderedButton.
         */
        Color dgray = new Color(60,60,60);
        /**
         * Passed to setBackground on the frame itself in the constructor.
         */
        Color black = new Color(0,0,0);
        Color white = new Color(255,255,255);
        drawpaper parent;

        /**
         * Steps run in a fixed order: load the icons, create each button with its icon, tooltip
         * and listener, then add all buttons to the panel, then pack. The order of the add calls,
         * not the order of creation, decides where each button sits in the column.
         */
        Alternativo(){
                JPanel panelx = new JPanel();
                // One column of 23 equal rows, matching the 23 buttons added below. GridLayout
                // computes columns from the component count when rows is nonzero, so a 24th button
                // would give (24 + 23 - 1) / 23 = 2 columns instead of one.
                panelx.setLayout(new GridLayout(23,1));
                // The panel goes into the content pane and the frame is then packed, so its final
                // bounds come from the layout and its preferred size rather than from these 60 by
                // 460 pixels.
                panelx.setSize(60,460);
                setBackground(black);


                // Each ImageIcon loads its file by a path relative to the process working
                // directory, eagerly, inside this constructor; a file that cannot be read does not
                // throw here but leaves a button without a visible image.
                ImageIcon twopoint= new ImageIcon ("images/twopoint.gif");
                ImageIcon atriz=new ImageIcon ("images/atriz.gif");
                ImageIcon center=new ImageIcon("images/center.gif");
                ImageIcon middpoint=new ImageIcon("images/middpoint.gif");
                ImageIcon onelint=new ImageIcon("images/onelinint.gif");
                ImageIcon two_cir=new ImageIcon("images/twocir.gif");
                ImageIcon perpen=new ImageIcon("images/perpen.gif");
                ImageIcon para=new ImageIcon("images/paralela.gif");
                ImageIcon cort1=new ImageIcon("images/cort1.gif");
                ImageIcon cort2=new ImageIcon("images/cort2.gif");
                ImageIcon tgright=new ImageIcon("images/tgright.gif");
                ImageIcon tgleft=new ImageIcon("images/tgleft.gif");
                ImageIcon medi=new ImageIcon("images/medi.gif");
                ImageIcon inter=new ImageIcon("images/inter.gif");
                ImageIcon intel=new ImageIcon("images/intel.gif");
                ImageIcon intel2=new ImageIcon("images/intel2.gif");
                ImageIcon bis=new ImageIcon("images/bis.gif");
                ImageIcon tgoval1=new ImageIcon("images/tgoval1.gif");
                ImageIcon tgoval2=new ImageIcon("images/tgoval2.gif");
                ImageIcon focos=new ImageIcon("images/focos.gif");
                ImageIcon ejes=new ImageIcon("images/ejes.gif");
                ImageIcon control=new ImageIcon("images/control.gif");
                ImageIcon circul=new ImageIcon("images/circul.gif");


                // Every button below follows the same pattern: a DoubleBorderedButton built from a
                // lowered and a raised bevel in dgray and white, then icon, size, tooltip,
                // background and one listener. This one is added to the panel fifth.
                JButton perpendicularButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                perpendicularButton.setIcon(perpen);
                // GridLayout assigns every cell the same bounds when the frame is packed, so the
                // 60 by 30 set here does not survive layout; the same holds for each later setSize
                // on a button.
                perpendicularButton.setSize(60,30);
                perpendicularButton.setToolTipText("Draws the perpendicular from selected point to selected line");
                perpendicularButton.setBackground(back);
                // Handles one node of tag "li" and one of tag "pu" in either list order. Because
                // both branches look only forward from the outer node, a pair is matched once:
                // with line L before point P, the outer loop finds L and the inner loop finds P;
                // when the outer loop later reaches P, nothing after it is a selected line.
                perpendicularButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                // Starts from ghead on every click, so the result depends only on
                                // the current list and selection, not on any earlier click.
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        // Only nodes whose select field is exactly 1 take part;
                                        // any other value is skipped.
                                        if (nub.select==1){
                                                // Tags are compared by reference with ==, so a node
                                                // matches only if its nombre holds the same String
                                                // object as this literal, as equal literals share
                                                // one interned instance.
                                                if (nub.nombre=="li"){
                                                        // Starting at nub.next keeps a pair from being
                                                        // visited twice. Each selected "pu" after the line
                                                        // causes its own call: one line and two selected
                                                        // points give two new lines.
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // The cast relies on the tag matching the runtime
                                                                        // class; a node tagged "pu" that is not a nubj_punto
                                                                        // throws ClassCastException. The point goes first
                                                                        // and the line second, and only the integer 2 sets
                                                                        // this call apart from the parallel (3) and mid-line
                                                                        // (4) buttons, which use the same argument shape.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_linea)nub,2,drawpaper.glist);
                                                                        // The anonymous ActionListener has no repaint of its
                                                                        // own, so this call resolves to the enclosing
                                                                        // Alternativo frame.
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                // A second if rather than else: a node carries one
                                                // tag, so at most one of the two branches runs for
                                                // it, and this one covers the point coming before
                                                // the line.
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        // Same argument order as above, point then line,
                                                                        // even though the list order is reversed, so the
                                                                        // constructor sees the same shape in both cases.
                                                                        new nubj_linea((nubj_punto)nub,(nubj_linea)nub2,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Same selection logic as the perpendicular button; it differs only in icon,
                // tooltip and the integer passed.
                JButton midLineButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                midLineButton.setIcon(medi);
                midLineButton.setSize(60,30);
                midLineButton.setToolTipText("Draws the line from selected point to middle point of selected line");
                midLineButton.setBackground(back);
                midLineButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // The integer 4 is the only difference from the
                                                                        // perpendicular call above.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_linea)nub,4,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_linea)nub2,4,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Needs two selected nodes tagged "mpc"; every such pair, taken once in list
                // order, gets two constructor calls.
                JButton circleIntersectButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                circleIntersectButton.setIcon(circul);
                circleIntersectButton.setSize(60,30);
                circleIntersectButton.setToolTipText("Creates the two point of intersection of two circles");
                circleIntersectButton.setBackground(back);
                circleIntersectButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub,nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="mpc"){
                                                for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                        if (nub2.select==1){
                                                        if (nub2.nombre=="mpc"){
                                                                // Both calls receive the same two circles in the
                                                                // same order, earlier node first, and differ only in
                                                                // the integer 1 or 2. With three selected circles
                                                                // there are three pairs, so six calls.
                                                                new nubj_punto((nubj_mpcircle)nub,(nubj_mpcircle)nub2,1,drawpaper.glist);
                                                                new nubj_punto((nubj_mpcircle)nub,(nubj_mpcircle)nub2,2,drawpaper.glist);
                                                                repaint();
                                                        }}
                                                }
                                        }}
                                }
                        }});


                // Pairs of selected "li" nodes, each pair taken once because the inner loop starts
                // after the outer node.
                JButton lineIntersectButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                lineIntersectButton.setIcon(inter);
                lineIntersectButton.setSize(60,30);
                lineIntersectButton.setToolTipText("Draws the intersected point between two selected lines");
                lineIntersectButton.setBackground(back);
                lineIntersectButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub,nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="li"){
                                                for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                        if (nub2.select==1){
                                                        if (nub2.nombre=="li"){
                                                                // The later line in the list goes first and the
                                                                // earlier one second; swapping them changes what the
                                                                // constructor receives. Three selected lines give
                                                                // three calls.
                                                                new nubj_punto((nubj_linea)nub2,(nubj_linea)nub,3,drawpaper.glist);
                                                                repaint();
                                                        }}
                                                }
                                        }}
                                }
                        }});


                // Works on each selected "ov" node on its own; no pairing is done.
                JButton focusButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                focusButton.setIcon(focos);
                focusButton.setSize(60,30);
                focusButton.setToolTipText("Draws the two focus point of an elipse");
                focusButton.setBackground(back);
                focusButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="ov"){
                                                // Two calls per oval, with 1 and then 2; two
                                                // selected ovals give four calls.
                                                new nubj_punto((nubj_oval)nub,1,drawpaper.glist);
                                                new nubj_punto((nubj_oval)nub,2,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});


                // Same single-node walk as the focus button, but building nubj_linea objects
                // instead of points.
                JButton axisButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                axisButton.setIcon(ejes);
                axisButton.setSize(60,30);
                axisButton.setToolTipText("Draws the two axis of an elipse");
                axisButton.setBackground(back);
                axisButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="ov"){
                                                // One call with 1 and one with 2 for each selected
                                                // oval.
                                                new nubj_linea((nubj_oval)nub,1,drawpaper.glist);
                                                new nubj_linea((nubj_oval)nub,2,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});


                // Needs four selected nodes tagged "pu"; any other selected nodes are ignored by
                // the tag checks.
                JButton bezierButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                bezierButton.setIcon(control);
                bezierButton.setSize(60,30);
                bezierButton.setToolTipText("Draws the Bezier curve that uses as control points the four given points.");
                bezierButton.setBackground(back);
                bezierButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub,nub2,nub3,nub4;
                                // Four nested loops, each starting after the previous node, visit
                                // every set of four selected points once. Four selected points
                                // give one call, five give C(5,4) = 5 calls, and three or fewer
                                // give none.
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="pu"){
                                                for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                if (nub2.select==1){
                                                if (nub2.nombre=="pu"){
                                                        for (nub3=nub2.next;nub3!=null;nub3=nub3.next){
                                                        if (nub3.select==1){
                                                        if (nub3.nombre=="pu"){
                                                                for (nub4=nub3.next;nub4!=null;nub4=nub4.next){
                                                                if (nub4.select==1){
                                                                if (nub4.nombre=="pu"){
                                                                        // Points are passed in list order, earliest first,
                                                                        // so the order in which they sit in glist is the
                                                                        // order the constructor receives.
                                                                        new nubj_anyclose((nubj_punto)nub,(nubj_punto)nub2,(nubj_punto)nub3,(nubj_punto)nub4,drawpaper.glist);
                                                                        repaint();
                                                                }}}
                                                        }}}
                                                }}}
                                        }}
                                }
                        }});


                // Each selected "li" node gets its own call, so selecting several lines builds one
                // result per line.
                JButton midPerpendicularButton=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                midPerpendicularButton.setIcon(atriz);
                midPerpendicularButton.setSize(60,30);
                midPerpendicularButton.setToolTipText("Draws the perpendicular to a selected line in the middle");
                midPerpendicularButton.setBackground(back);
                midPerpendicularButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="li"){
                                                // Takes the line alone with the integer 5; no point
                                                // or second figure is involved.
                                                new nubj_linea((nubj_linea)nub,5,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});


                // Needs two selected lines and two selected points.
                JButton bisectorButton= new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                bisectorButton.setIcon(bis);
                bisectorButton.setSize(60,30);
                bisectorButton.setToolTipText("Draws the line that bisecs two selected lines from the side of two selected points.");
                bisectorButton.setBackground(back);
                bisectorButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub1, nubp1, nubp2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="li"){
                                                // The second line is searched forward from just
                                                // after the first, so each pair of lines is taken
                                                // once.
                                                for (nub1=nub.next;nub1!=null;nub1=nub1.next){
                                                if (nub1.select==1){
                                                if (nub1.nombre=="li"){
                                                        // the points are searched from the tail of the list backwards
                                                        for (nubp1=drawpaper.glist.gtail;nubp1!=null;nubp1=nubp1.prev){
                                                        if (nubp1.select==1){
                                                        if (nubp1.nombre=="pu"){
                                                                // The second point is searched backwards from just
                                                                // before the first, so nubp1 always lies later in
                                                                // the list than nubp2. The point search does not
                                                                // depend on the lines found, so it repeats in full
                                                                // for every pair of lines: two lines with three
                                                                // selected points give three calls.
                                                                for (nubp2=nubp1.prev;nubp2!=null;nubp2=nubp2.prev){
                                                                if (nubp2.select==1){
                                                                if (nubp2.nombre=="pu"){
                                                                        // Order is the later line, the earlier line, the
                                                                        // later point, the earlier point, then the integer
                                                                        // 6.
                                                                        new nubj_linea((nubj_linea)nub1,(nubj_linea)nub,
                                                                                       (nubj_punto)nubp1,(nubj_punto)nubp2,6,drawpaper.glist);
                                                                        repaint();
                                                                }}}
                                                        }}}
                                                }}}
                                        }}
                                }
                        }});


                // Same selection logic as the perpendicular button, with the integer 3.
                JButton parallelButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                parallelButton.setIcon(para);
                parallelButton.setSize(60,30);
                parallelButton.setToolTipText("Draws a line parallel to another trough a given central point.");
                parallelButton.setBackground(back);
                parallelButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub,nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // Point first, line second, as in the perpendicular
                                                                        // and mid-line buttons.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_linea)nub,3,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_linea)nub2,3,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Pairs one "mpc" node with one "pu" node in either list order.
                JButton tangentRightButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                tangentRightButton.setIcon(tgright);
                tangentRightButton.setSize(60,30);
                tangentRightButton.setToolTipText("Draws the tangent from selected point to spiral-circle in clockwise direction");
                tangentRightButton.setBackground(back);
                tangentRightButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="mpc"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // Point first, circle second; the integer 7 is
                                                                        // shared with the left-tangent button, which passes
                                                                        // 2 where this one passes 1.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_mpcircle)nub,7,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="mpc"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_mpcircle)nub2,7,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Same selection logic as the right-tangent button; only the final integer
                // differs.
                JButton tangentLeftButton = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                tangentLeftButton.setIcon(tgleft);
                tangentLeftButton.setSize(60,30);
                tangentLeftButton.setToolTipText("Draws the tangent from selected point to spiral-circle in anti-clockwise direction");
                tangentLeftButton.setBackground(back);
                tangentLeftButton.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="mpc"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // Here the final integer is 2 rather than 1.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_mpcircle)nub,7,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="mpc"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_mpcircle)nub2,7,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Same pairing as the circle tangents, but with an "ov" node instead of "mpc".
                JButton tangentOval1Button = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                tangentOval1Button.setIcon(tgoval1);
                tangentOval1Button.setSize(60,30);
                tangentOval1Button.setToolTipText("Draws the tangent from selected point to oval in clockwise direction");
                tangentOval1Button.setBackground(back);
                tangentOval1Button.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="ov"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // Point first, oval second, with 8 and then 1; the
                                                                        // second oval tangent button passes 8 and 2.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_oval)nub,8,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="ov"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_oval)nub2,8,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Mirror of the previous button, differing only in the last integer.
                JButton tangentOval2Button = new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                tangentOval2Button.setIcon(tgoval2);
                tangentOval2Button.setSize(60,30);
                tangentOval2Button.setToolTipText("Draws the tangent from selected point to oval in anti-clockwise direction");
                tangentOval2Button.setBackground(back);
                tangentOval2Button.addActionListener( new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="ov"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="pu"){
                                                                        // Final integer 2 instead of 1.
                                                                        new nubj_linea((nubj_punto)nub2,(nubj_oval)nub,8,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="pu"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="ov"){
                                                                        new nubj_linea((nubj_punto)nub,(nubj_oval)nub2,8,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Pairs of selected "pu" nodes, each pair once; three selected points give three
                // calls.
                JButton segmentButton=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                segmentButton.setIcon(twopoint);
                segmentButton.setSize(60,30);
                segmentButton.setToolTipText("Draws the segment between two selected points.");
                segmentButton.setBackground(back);
                segmentButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="pu"){
                                                for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                        if (nub2.select==1){
                                                        if (nub2.nombre=="pu"){
                                                                // The later point goes first and the earlier point
                                                                // second, as in the spiral-circle button.
                                                                new nubj_linea((nubj_punto)nub2,(nubj_punto)nub,1,drawpaper.glist);
                                                                repaint();
                                                        }}
                                                }
                                        }}
                                }
                        }});


                // One selected line is enough; each selected "li" node gets two calls.
                JButton limitPointsButton=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                limitPointsButton.setIcon(onelint);
                limitPointsButton.setSize(60,30);
                limitPointsButton.setToolTipText("Draws the two limit points of a selected line.");
                limitPointsButton.setBackground(back);
                limitPointsButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="li"){
                                                // Both calls share the line and the integer 2 and
                                                // differ only in the last integer, 1 then 2.
                                                new nubj_punto((nubj_linea)nub,2,1,drawpaper.glist);
                                                new nubj_punto((nubj_linea)nub,2,2,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});

                // Each selected "li" node gets one call.
                JButton middlePointButton=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                middlePointButton.setIcon(middpoint);
                middlePointButton.setSize(60,30);
                middlePointButton.setToolTipText("Draws the middle point of a selected line.");
                middlePointButton.setBackground(back);
                middlePointButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="li"){
                                                // Same shape as the limit-point calls, but with 1
                                                // where those pass 2.
                                                new nubj_punto((nubj_linea)nub,1,1,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});


                // Pairs of selected "pu" nodes, taken once each in list order.
                JButton spiralCircleButton=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                spiralCircleButton.setIcon(two_cir);
                spiralCircleButton.setSize(60,30);
                spiralCircleButton.setToolTipText("Draws a spiral-circle using two selected points.");
                spiralCircleButton.setBackground(back);
                spiralCircleButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="pu"){
                                                for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                        if (nub2.select==1){
                                                        if (nub2.nombre=="pu"){
                                                                // The later point is passed first; reversing the two
                                                                // changes which point the constructor receives
                                                                // first.
                                                                new nubj_mpcircle((nubj_punto)nub2,(nubj_punto)nub,drawpaper.glist);
                                                                repaint();
                                                        }}
                                                }
                                        }}
                                }
                        }});

                // Pairs one "mpc" node with one "li" node in either list order.
                JButton intersectCircleLine1Button=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                intersectCircleLine1Button.setIcon(cort1);
                intersectCircleLine1Button.setSize(60,30);
                intersectCircleLine1Button.setToolTipText("Creates the first point of intersection between selected line & spiral-circle");
                intersectCircleLine1Button.setBackground(back);
                intersectCircleLine1Button.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="mpc"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        // Circle first, line second, then 5 and 1; the
                                                                        // mirror branch below keeps this order when the line
                                                                        // comes first in the list.
                                                                        new nubj_punto((nubj_mpcircle)nub,(nubj_linea)nub2,5,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                // Covers the line sitting before the circle in the
                                                // list.
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="mpc"){
                                                                        new nubj_punto((nubj_mpcircle)nub2,(nubj_linea)nub,5,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Each selected "mpc" node gets one call on its own.
                JButton centerButton= new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                centerButton.setIcon(center);
                centerButton.setSize(60,30);
                centerButton.setToolTipText("Creates the point center of a selected spiral-circle");
                centerButton.setBackground(back);
                centerButton.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                        if (nub.nombre=="mpc"){
                                                // Takes the circle alone with the integer 4.
                                                new nubj_punto((nubj_mpcircle) nub,4,drawpaper.glist);
                                                repaint();
                                        }}
                                }
                        }});

                // Same pairing as the first circle-line button; only the last integer differs.
                JButton intersectCircleLine2Button= new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                intersectCircleLine2Button.setIcon(cort2);
                intersectCircleLine2Button.setSize(60,30);
                intersectCircleLine2Button.setToolTipText("Creates the second point of intersection between selected line & spiral-circle");
                intersectCircleLine2Button.setBackground(back);
                intersectCircleLine2Button.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="mpc"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        // The last integer is 2 here, where the first
                                                                        // circle-line button passes 1.
                                                                        new nubj_punto((nubj_mpcircle)nub,(nubj_linea)nub2,5,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="mpc"){
                                                                        new nubj_punto((nubj_mpcircle)nub2,(nubj_linea)nub,5,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Pairs one "ov" node with one "li" node in either list order.
                JButton intersectOvalLine1Button=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                intersectOvalLine1Button.setIcon(intel);
                intersectOvalLine1Button.setSize(60,30);
                intersectOvalLine1Button.setToolTipText("Creates the first point of intersection between selected line & oval");
                intersectOvalLine1Button.setBackground(back);
                intersectOvalLine1Button.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                                nubj nub;
                                nubj nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="ov"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        // Oval first, line second, then 6 and 1, in both
                                                                        // branches.
                                                                        new nubj_punto((nubj_oval)nub,(nubj_linea)nub2,6,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="ov"){
                                                                        new nubj_punto((nubj_oval)nub2,(nubj_linea)nub,6,1,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // Mirror of the previous button with the last integer 2.
                JButton intersectOvalLine2Button=new DoubleBorderedButton(new BevelBorder(BevelBorder.LOWERED,dgray,Color.white),new BevelBorder(BevelBorder.RAISED,dgray,Color.white));
                intersectOvalLine2Button.setIcon(intel2);
                intersectOvalLine2Button.setSize(60,30);
                intersectOvalLine2Button.setToolTipText("Creates the second point of intersection between selected line & oval");
                intersectOvalLine2Button.setBackground(back);
                intersectOvalLine2Button.addActionListener(new ActionListener(){
                        public void actionPerformed (ActionEvent e){
                                nubj nub, nub2;
                                for (nub=drawpaper.glist.ghead;nub!=null;nub=nub.next){
                                        if (nub.select==1){
                                                if (nub.nombre=="ov"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="li"){
                                                                        // Same arguments as the first oval-line call except
                                                                        // the trailing 2.
                                                                        new nubj_punto((nubj_oval)nub,(nubj_linea)nub2,6,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                                if (nub.nombre=="li"){
                                                        for (nub2=nub.next;nub2!=null;nub2=nub2.next){
                                                                if (nub2.select==1){
                                                                if (nub2.nombre=="ov"){
                                                                        new nubj_punto((nubj_oval)nub2,(nubj_linea)nub,6,2,drawpaper.glist);
                                                                        repaint();
                                                                }}
                                                        }
                                                }
                                        }
                                }
                        }});


                // With the content pane's default BorderLayout, this adds the panel to the centre,
                // where it fills the frame.
                getContentPane().add(panelx);

                // These calls fill the grid from top to bottom, so this button is the first row;
                // reordering them moves buttons without touching their actions.
                panelx.add(segmentButton);
                panelx.add(middlePointButton);
                panelx.add(limitPointsButton);
                panelx.add(midPerpendicularButton);
                panelx.add(perpendicularButton);
                panelx.add(parallelButton);
                panelx.add(midLineButton);
                panelx.add(lineIntersectButton);
                panelx.add(bisectorButton);
                panelx.add(spiralCircleButton);
                panelx.add(centerButton);
                panelx.add(intersectCircleLine1Button);
                panelx.add(intersectCircleLine2Button);
                panelx.add(tangentRightButton);
                panelx.add(tangentLeftButton);
                panelx.add(intersectOvalLine1Button);
                panelx.add(intersectOvalLine2Button);
                panelx.add(tangentOval1Button);
                panelx.add(tangentOval2Button);
                panelx.add(focusButton);
                panelx.add(axisButton);
                panelx.add(bezierButton);
                // Twenty-third and last row, filling every cell of the 23-row grid.
                panelx.add(circleIntersectButton);

                // Sizes the frame from the preferred size GridLayout reports, the largest button
                // size times 23 rows by one column, plus the frame's decorations.
                pack();
                // The frame is left hidden; it appears only when setVisible(true) is called on it.
                setVisible(false);
        }
}
