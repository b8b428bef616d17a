/*
 * Places a bitmap with its top-left corner at (x0,y0) and handles at all four corners
 * (x0,y0)-(x1,y1). paint draws it and writes the size and position into imatot's fields, and
 * metapost writes an input line for a file named from imatot.imag. Corner selection sets select to
 * 2-5, and movepoint moves the matching corner.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_image extends nubj {

int x0,y0,x1,y1,w,h;
/**
 * Being static, newfoto is shared by every instance, so each new image replaces what all of them
 * draw.
 */
static BufferedImage newfoto;

	nubj_image(int x0 ,int y0, BufferedImage fotof, double dox, double doy, nubj_list lnubj) {               
			super(lnubj);                         
        	xmin=xmax=x0; this.x0=xmax=x0; ymin=ymax=y0; this.y0=ymax=y0;
			newfoto = fotof;
			w=(int)dox;
			// Width and height are truncated from the doubles to place the far corner (x1,y1).
			x1= xmax=this.x0+w; h=(int)doy;
			y1= ymax=this.y0+h; 
			select=1;
    }     

public void paint (Graphics g) {
	// After a drag, the corners may cross; the outline then starts at the smaller corner and uses
	// absolute sizes: x0=200 and x1=150 give x0o=150 and width 50.
	int x0o=x0,y0o=y0,x2o=x1-x0,y2o=y1-y0;
	Graphics2D g2 = (Graphics2D) g;
	CSD=false;
	if (x0o > x1)  { x0o=x1;}
	if (y0o > y1)  { y0o=y1;}
	if (x2o < 0)  { x2o = -x2o;}
	if (y2o < 0)  { y2o=-y2o;}
	imatot.tw1.setText(Integer.toString(x2o));
	imatot.th1.setText(Integer.toString(y2o));
	imatot.tX.setText(Integer.toString(x0));
	imatot.tY.setText(Integer.toString(y0));
	imatot.dat=true;

  	g2.setColor(cc);
	// The image is drawn at its natural size from (x0,y0), whatever x1 and y1 say.
	g2.drawImage(newfoto,null,x0,y0);
	if (select==1 ) { g2.setColor(Color.red);
            			g2.drawRect(x0o,y0o,x2o,y2o);}
	g.setColor(Color.black);
	}

public void metapost(BufferedWriter buff) { 
try {
	buff.write("input dat_imag"+imatot.imag+";\n");
   } catch (IOException o2) { }
}

   public void moveobj(int dx, int dy)
	{ x1=x1+dx; x0=x0+dx; y1=y1+dy; y0=y0+dy;
      xmin= x0; xmax= x1; ymin= y0; ymax= y1;}

   public void movepoint(int dx, int dy)
	{ if (select==5 || select==3)     x1=x1+dx;
          if (select==4 || select==2)     x0=x0+dx;
          if (select==5 || select==4)    y1=y1+dy;
          if (select==3 || select==2)    y0=y0+dy;
          if (x0 < x1) { xmin= x0; xmax= x1; }
          else {  xmin= x1; xmax= x0; }
          if (y0 < y1) { ymin= y0; ymax= y1; }
          else {  ymin= y1; ymax= y0; }
       }

   public boolean selectpoint ( int xh, int yh)
{  
     // Corners are tested in the order 2, 3, 4, 5, each within 2 pixels on both axes, and the
     // first match wins.
     if (   (xh-x0) <3 && (xh-x0) >-3 && (yh-y0) <3 && (yh-y0) >-3     )
        {select=2;return true;}
else if (   (xh-x1) <3 && (xh-x1) >-3 && (yh-y0) <3 && (yh-y0) >-3     )
        {select=3;return true;}
else if (   (xh-x0) <3 && (xh-x0) >-3 && (yh-y1) <3 && (yh-y1) >-3     )
        {select=4;return true;}
else if (   (xh-x1) <3 && (xh-x1) >-3 && (yh-y1) <3 && (yh-y1) >-3     )
        {select=5;return true;}
else {return false;}
}

   public boolean selectobj ( int xh, int yh)
{
          // Edges count as inside, unlike selectrect, which needs strict enclosure.
          if (   xh>=xmin && xh<=xmax && yh>=ymin && yh<=ymax )
        {select=1;return true;}
else {return false;}
}

   public boolean selectrect(int xmina, int ymina, int xmaxa, int ymaxa)
{
	if (xmina<xmin && xmaxa>xmax && ymina<ymin && ymaxa>ymax)
		{select=1; return true;}
	else{	 return false;}
}
}
