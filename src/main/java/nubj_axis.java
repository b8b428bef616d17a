/*
 * Models a straight axis segment whose two end points are set by a press and drag, then moved,
 * selected and drawn. When it is selected, paint publishes its unit direction (nx1..nx3) and its
 * first end point as the origin (XX0..ZZ0) through inherited fields. The integer end points x0..y1
 * and the inherited arrays xd, yd are kept in step: transform fills the ints from the arrays,
 * paint fills the arrays from the ints until a transform has happened, and the move methods change
 * both.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.io.BufferedWriter;

class nubj_axis extends nubj{
Color c, cl;
int x0, y0, x1, y1, z0, z1;
/**
 * transformed becomes 1 at the first transform and never goes back, so from then on paint treats
 * xd, yd as the source of the end points.
 */
int n, transformed=0;

    /**
     * Both end points start at the press point; select 3 makes end point 1 the one that the
     * following drags move.
     */
    nubj_axis(int x, int y, Color c, nubj_list lnubj_list){
        super(lnubj_list);
        xmin=xmax=x1=x0=x; ymin=ymax=y1=y0=y;
        n=2;
        select=3;  
    }

    // Transform - recompute the end points through modi.
    public void transform(double ax, double ay, double az){

    	transformed=1;
    	modi(ax, ay, az, n);
        
        x0= (int) xd[0];
        x1= (int) xd[1];
        y0= (int) yd[0];
        y1= (int) yd[1];
    }

// -------------------------------- Paint ---------------------------------

    public void paint(Graphics g){

    	c=cc; 
        Graphics2D g2 = (Graphics2D) g;
        CSD=true;

        // Until the first transform the integer end points hold the position, so they are copied
        // into the arrays that drawing and selection read.
        if (transformed==0) {
            xd[0]=x0;
            xd[1]=x1;
            yd[0]=y0;
            yd[1]=y1;
        }
        
        setminmax();     //- at every draw we calculate minmax, used by SELECT
        xc=(xd[0]+xd[1])/2;
        yc=(yd[0]+yd[1])/2;
        zc=(zd[0]+zd[1])/2;


        // Display current line thickness on the screen
        g.setColor(new Color(230, 230, 230));
        BasicStroke linethick = new BasicStroke(thickness);
        if (select!=0) {
        g2.drawString("   " + thickness, 843, 270); }
        g2.setStroke(linethick);

        if (select!=0) {
            g.setColor(Color.blue);
            g2.draw(new Line2D.Double(xd[0], yd[0], xd[1], yd[1]));
            x0=(int)xd[0];
            x1=(int)xd[1];
            y0=(int)yd[0];
            y1=(int)yd[1];
            g.fillRect((int)xd[0]-1, (int)yd[0]-1, 3, 3);
            g.fillRect((int)xd[1]-1, (int)yd[1]-1, 3, 3);

            //-- unit direction vector of the axis
            double deltax=(int)xd[1]-(int)xd[0];
            double deltay=(int)yd[1]-(int)yd[0];
            double deltaz=(int)zd[1]-(int)zd[0];
            double dev= Math.sqrt(deltax*deltax + deltay*deltay +deltaz*deltaz);
            // an axis of no length yet (just pressed) has no direction: the last one stays
            if (dev>0) {
            nx1=deltax/dev;
            nx2=deltay/dev;
            nx3=deltaz/dev;
            }
            
            //-- Origins of coordinate system
            XX0=(int)xd[0];
            YY0=(int)yd[0];
            ZZ0=(int)zd[0];
        }
        else {
	        g.setColor(new Color(35,221,100)); 
            g2.draw(new Line2D.Double(xd[0], yd[0], xd[1], yd[1]));
            x0=(int)xd[0];
            x1=(int)xd[1];
            y0=(int)yd[0];
            y1=(int)yd[1];
        }
        g.setColor(new Color(0,0,0)); 
    }

    public void metapost(BufferedWriter outputText){ 
    }

    /**
     * Minima are truncated and maxima are pushed up by .99, so xd values of 10.2 and 12.3 give
     * xmin 10 and xmax 13.
     */
    public void setminmax(){
        xmin=ymin=2000;
        xmax=ymax=-2000;
        zmax=-2000;
        zmin=2000;
        for(int i=0; i<2; i++){
            if (xd[i]<xmin) xmin=(int)xd[i];
            if (yd[i]<ymin) ymin=(int)yd[i];
            if (xd[i]>xmax) xmax=(int)(xd[i]+.99);
            if (yd[i]>ymax) ymax=(int)(yd[i]+.99);
            if (zd[i]<zmin) zmin=(int)zd[i];
            if (zd[i]>zmax) zmax=(int)(zd[i]+.99);
        }
    }

    // MOVEOBJ
    public void moveobj(int ax, int ay){
        x0+=ax;
        xd[0]+=ax;
        y0+=ay;
        yd[0]+=ay;
        x1+=ax;
        xd[1]+=ax;
        y1+=ay;
        yd[1]+=ay;

        setminmax();
    }

    // MOVEPOINT
    public void movepoint(int ax, int ay){
        // select 3 moves end point 1 and select 2 moves end point 0; any other value only
        // refreshes the bounds.
        if (select==3) {
            x1+=ax;
            y1+=ay;
            xd[1]+=ax;
            yd[1]+=ay;
        }
        if (select==2) {
            x0+=ax;
            y0+=ay;
            xd[0]+=ax;
            yd[0]+=ay;
        }

        setminmax();
    }

    // SELECTPOINT
    public boolean selectpoint(int ax, int ay){
        // The bounds are strict, so the pointer must be within 2 pixels of an end point; end point
        // 0 is tested first and wins when the two overlap.
        if (ax-(int)xd[0]< 3 && ax-(int)xd[0]>-3 && ay-(int)yd[0]< 3 && ay-yd[0]>-3){
            select=2;	      
            return true;
        }

        if (ax-(int)xd[1]< 3 && ax-(int)xd[1]>-3 && ay-(int)yd[1]< 3 && ay-yd[1]>-3){
            select=3;	      
            return true;
        }
        return false;
    }

    // SELECTOBJ
    public boolean selectobj(int ax, int ay){
        setminmax();
        // This is an inclusive bounding box test, so for a slanted axis it also accepts points
        // away from the line.
        if (ax>=xmin && ax<=xmax && ay>=ymin && ay<=ymax) {
            select=1;
            return true;
        }
        else return false;
    }

   // SELECTRECT
    public boolean selectrect(int x, int y, int x2, int y2){
        setminmax();
        // The rectangle must enclose the bounds strictly on all four sides.
        if (x<xmin && x2>xmax && y<ymin && y2>ymax) {
            setminmax();
            select=1;	      
            return true;
        }
        else{ return false;}
    }
}
