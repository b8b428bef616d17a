/*
 * Models a circle as four cubic Bézier segments whose twelve control points sit in xd and yd,
 * draws it with Java 2D, writes it out as a MetaPost path, and handles selecting, moving and
 * resizing it. The shape comes from a centre (x0,y0) and a rim point (x1,y1). paint rebuilds the
 * points from these two until transform has run or value is nonzero. After that it keeps the
 * stored points and only shifts them by how far the centre moved since the previous paint.
 * metapost and the selection tests read the points and colour that the last paint left.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

// nuevo objeto: circulo
class nubj_circle extends nubj {

/**
 * Copy of the fill colour cc, taken in paint and read by metapost; until the first paint it is
 * null and metapost writes a zero fill colour.
 */
Color c;
/**
 * transformed becomes 1 after transform, after which paint keeps the stored points instead of
 * rebuilding them from centre and radius.
 */
int i, n,transformed=0,stat=5;
/**
 * x0_old and y0_old hold the centre as of the last paint; (x1,y1) is the rim point the user drags.
 */
int x0_old, y0_old, x1, y1;
int x0, y0;
double r2, r;
/**
 * Scratch copies of the twelve control points, taken at the start of every paint.
 */
double dumxd[] = new double[64];
double dumyd[] = new double[64];

    /**
     * Centre and rim start at the same point, so the radius is 0 until movepoint drags the rim;
     * select=2 makes the rim handle the active one.
     */
    nubj_circle(int x0, int y0, Color c, nubj_list lnubj) { 
		super(lnubj);
        xmin = xmax = x0;
        x1 = this.x0 = x0;
        ymin = ymax = y0;
        y1 = this.y0 = y0;
    	select = 2;
    }  

/**
 * n=12 is the point count handed to modi, and it also makes done() true.
 */
public void transform(double ax, double ay, double az) { 
      n=12;
      transformed=1;
	  modi(ax,ay,az,n);		
    } 

public void paint (Graphics g) {
	c=cc;
	Graphics2D g2 = (Graphics2D) g;
	GeneralPath gp;
	CSD=false;
	g2.setStroke(new BasicStroke(thickness));
	g.setColor(cl);
    int i;

    for (i=0;i<12;i++)
		{
		dumxd[i]=xd[i]; 
        dumyd[i]=yd[i]; 
        }	

    // Stored points are kept and only translated: after moveobj(10,0) the difference x0-x0_old is
    // 10, so every xd grows by 10.
    if (value!=0 || transformed!=0) 
		{
		if (x0_old==x0 && y0_old==y0) 
			{
			for (i=0;i<12;i++)
				{
				xd[i]=dumxd[i];
				yd[i]=dumyd[i];
				}
			}
		else {
				for (i=0;i<12;i++)
					{
					xd[i]=dumxd[i]+(x0-x0_old);
					yd[i]=dumyd[i]+(y0-y0_old);
					}
			 }
		}
	else {
      // The radius is the centre-to-rim distance: with centre (100,100) and rim (130,140), r=50.
      r=Math.sqrt((x1-x0)*(x1-x0)+(y1-y0)*(y1-y0));
	  // 0.55228475 is the usual cubic Bézier factor for a quarter circle, so r2=27.61 for r=50.
	  r2= 0.55228475*r;

      // Indices 0, 3, 6 and 9 are on-curve points (right, bottom, left and top, with y growing
      // downward); each pair between them holds control points. With r=50 about (100,100): point 0
      // (150,100), controls (150,127.6) and (127.6,150), point 3 (100,150).
      xd[0]=x0+r;xd[1]=xd[0];xd[2]=xd[0]-(r-r2);xd[3]=xd[0]-r;
      xd[4]=xd[3]-r2;xd[5]=xd[3]-r;xd[6]=xd[5];xd[7]=xd[5];
      xd[8]=xd[4];xd[9]=xd[3];xd[10]=xd[2];xd[11]=xd[0];

      yd[0]=y0;yd[1]=yd[0]+r2;yd[2]=yd[0]+r;yd[3]=yd[2];
      yd[4]=yd[2];yd[5]=yd[1];yd[6]=yd[0];yd[7]=yd[0]-r2;
      yd[8]=yd[0]-r;yd[9]=yd[8];yd[10]=yd[8];yd[11]=yd[7];
	}

 	setminmax(); 
    // The box centre (xc,yc) places the red marker and is the origin for scaling in movepoint.
    xc=(xmax+xmin)/2; yc=(ymax+ymin)/2; zc=(zmax+zmin)/2;
	g2.setColor(cl);
	gp = new GeneralPath();
    gp.moveTo((float)xd[0], (float)yd[0]);
	gp.curveTo((float)xd[1], (float)yd[1], (float)xd[2], (float)yd[2], (float)xd[3], (float)yd[3]);
	gp.curveTo((float)xd[4], (float)yd[4], (float)xd[5], (float)yd[5], (float)xd[6], (float)yd[6]);
	gp.curveTo((float)xd[7], (float)yd[7], (float)xd[8], (float)yd[8], (float)xd[9], (float)yd[9]);
	// The fourth curve ends back at point 0, which closes the outline; forma[2] is kept for the
	// fill and the hit test.
	gp.curveTo((float)xd[10],(float)yd[10],(float)xd[11],(float)yd[11],(float)xd[0],(float)yd[0]);
    forma[2]=gp;

	// A selected circle shows a red dot at its centre and at the drag handle xd[0],yd[0].
	if (select != 0) {
       g2.setColor(Color.red);
	   g2.setStroke(new BasicStroke(0.5f));
       Ellipse2D obj = new Ellipse2D.Double(xc-2,yc-2, 5, 5);
       g2.fill(obj);
       obj = new Ellipse2D.Double(xd[0]-4,yd[0]-2, 5, 5);
       g2.fill(obj);
	   n=12;
	}
    
	if (select == 0 && refill == 1){
       g2.setStroke(new BasicStroke(thickness));
       g2.setColor(cc);
	   g2.fill(forma[2]);
	}
	if (select != 0) g2.setColor(Color.red); else g2.setColor(cl); 
	g2.draw(forma[2]);
	// inters reports whether the outline crosses an 11 by 11 box centred on (xsel,ysel).
	rc = new Rectangle(xsel-5,ysel-5,11, 11);
	if (g2.hit (rc,forma[2],true)) inters = true; else inters = false;
	g2.setStroke(new BasicStroke(.5f));
    // Stored so the next paint can work out how far the centre moved.
    x0_old = x0; y0_old = y0;
}

public void metapost(BufferedWriter buff) {
	float redx=0, greenx=0, bluex=0, redx2=0, greenx2=0, bluex2=0;
    if (c!=null) { 
		redx = (float)(c.getRed())/255;
		greenx = (float)(c.getGreen())/255;
		bluex = (float)(c.getBlue())/255;
	}
	redx2 = (float)(cl.getRed())/255;
	greenx2 = (float)(cl.getGreen())/255;
	bluex2 = (float)(cl.getBlue())/255;

	// The loop reads xd[i+3] up to index 12, so the start point is copied there to close the last
	// segment.
	xd[12]=xd[0]; yd[12]=yd[0]; 
    try {
	    if (refill==1) {
		    buff.write("col:= ("+redx+","+greenx+","+bluex+");\n");
		}
		buff.write("loc:=("+redx2+","+greenx2+","+bluex2+");\n");
	    buff.write("pickup pencircle scaled "+thickness+";\npath a;\na:=");

        for (i=0;i<12;i=i+3) { 
     	   // y is flipped as 1180u minus y/uesc, and each segment is written as point, two
     	   // controls, point.
     	   buff.write("("+(xd[i]/uesc)+"u,"+(1180)+"u-"+(yd[i]/uesc)+"u)..");
           buff.write(" controls ("+(xd[i+1]/uesc)+"u,"+(1180)+"u-"+(yd[i+1]/uesc)+"u)");
           buff.write(" and ("+(xd[i+2]/uesc)+"u, "+(1180)+"u-"+(yd[i+2]/uesc)+"u)");
           buff.write("..("+(xd[i+3]/uesc)+"u, "+(1180)+"u-"+(yd[i+3]/uesc)+"u)..");
        }
        buff.write(" cycle;\n");

		if (text_on_path==false) {
			if (refill==1)  buff.write("fill a withcolor col;\n");

			if ((int)(redx2*10) == 0 && (int)(greenx2*10) == 0 && (int)(bluex2*10) == 0) {
		    	buff.write("draw a withcolor loc ");
		    	if (linea != 0) buff.write(tipo_linea);
         		else buff.write(";\n");
		    } else {
			    buff.write("draw a withcolor loc ");
		    	if (linea != 0) buff.write(tipo_linea);
         		else buff.write(";\n");
			}
		}
        // A partx[9] of 1, 2 or 3 selects red, green or blue for the text, with black otherwise;
        // path a and the partx settings go to txp.
        if (text_on_path==true) {
		String llc="black";
		   if (partx[9]==1.0f) llc="red";
	 	   if (partx[9]==2.0f) llc="green";
	 	   if (partx[9]==3.0f) llc="blue";
     	   buff.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]);
     	   buff.write("; scafig:="+partx[4]+"; hy:="+partx[5]+"; tt:="+partx[6]);
     	   buff.write("; sep:="+partx[7]+"; llc:="+llc+"; lin:="+partx[10]+";\n");
     	   buff.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");     				
		}
	} catch (IOException e1) {}
}

public void setminmax() { 
	// Bounds start from +-2000, beyond the page (834 x 1180), so the first point always sets them.
	xmin=2000;ymin=2000;xmax=-2000;ymax=-2000;zmax=-2000;zmin=2000;
	for (int i=0;i<12;i++) 
		{
		if (xd[i]<xmin) xmin=(int)xd[i];
		if (yd[i]<ymin) ymin=(int)yd[i];
		// Maxima round up and minima truncate, so for positive values 150.3 gives xmax 151 and
		// 127.6 gives xmin 127.
		if (xd[i]>xmax) xmax=(int)(xd[i]+0.99);
		if (yd[i]>ymax) ymax=(int)(yd[i]+0.99);
		if (zd[i]<zmin) zmin=(int)zd[i];
		if (zd[i]>zmax) zmax=(int)(zd[i]+0.99);
		}
    } 

public void moveobj(int dx, int dy) {
	// Only the centre and rim move here; the points follow at the next paint, either rebuilt or
	// shifted by x0-x0_old.
	x0=x0+dx;y0=y0+dy;x1=x1+dx;y1=y1+dy;setminmax();
	}

/**
 * On an untransformed circle, dragging moves the rim point and so changes the radius. The bounds
 * become the centre-to-rim box until the next paint recomputes them.
 */
public void movepoint(int dx, int dy) {
	if (transformed==0 && select>0) { x1=x1+dx; y1=y1+dy; };
	if (x0 < x1) { xmin= x0; xmax= x1; }
    else {  xmin= x1; xmax= x0; }
	if (y0 < y1) { ymin= y0; ymax= y1; }
    else {  ymin= y1; ymax= y0; }

	if (select>0 && transformed>0) { 
		// A transformed circle scales about (xc,yc) by the handle's new x distance over its old
		// one: xc=100, xd[0]=150, dx=10 gives sc=60/50=1.2.
		double sc=(xd[0]+dx-xc)/(xd[0]-xc);
		for (int i=0;i<12;i++)
			{
			xd[i]=(xd[i]-xc)*sc+xc; yd[i]=(yd[i]-yc)*sc+yc;
			}
		return;
		}
	}

public boolean selectpoint (int  px, int py)
{
	// The hit must lie within 2 pixels of the handle on both axes.
	if ( (px-(int)xd[0]) <3  && (px-(int)xd[0]) >-3 && (py-(int)yd[0]) <3 && (py-yd[0]) >-3)
	{select=2;return true;}
	else 
	{return false;}
}

public boolean selectrect(int xmina, int ymina, int xmaxa, int ymaxa)
{
    setminmax();
	// True when the rectangle strictly encloses points 6, 0, 9 and 3, which are the left, right,
	// top and bottom extremes of an untransformed circle.
	if (xmina<xd[6] && xmaxa>xd[0] && ymina<yd[9] && ymaxa>yd[3])
		
	{setminmax();select=1; return true;}
	else{	 return false;}
}

/**
 * n becomes 12 in transform and in a paint while selected.
 */
public boolean done() {
	if (n==12) return true; else return false;
	}
}
