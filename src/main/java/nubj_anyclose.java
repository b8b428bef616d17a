import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

/**
Poly-Bezier curve object (open or closed), drawn on screen and exported
to MetaPost.
*/

class nubj_anyclose extends nubj {
/**
specify number of "control points" of the curve
*/
int n;

/**
define color "c"
*/
Color c;

Color lblue=new Color(80,80,255);
boolean cierra=false;

/**
1: coordinates kept in xd/yd, 0: coordinates taken from xg/yg
*/
int transformed=0;

nubj_punto p1,p2,p3,p4;

/**
The class creation constructor for objects in interactive mode
*/
nubj_anyclose(int nx,int ny,Color cr,nubj_list l) {
super(l);
xmin=nx;xmax=nx;
xg[0]=nx;xg[1]=nx;
ymin=ny;ymax=ny;
yg[0]=ny;yg[1]=ny;
n=2;
cl=cr;
select=3;    

} // end object nubj_anyclose

/**
The class creation constructor for objects from coordinate arrays
*/
nubj_anyclose(float[] px,float[] py,int ntot,Color cr,nubj_list l) {
super(l);
for (int i=0;i<ntot;i++) {

xd[i]= px[i]/0.708;
yd[i]= py[i]/0.708;
if (xmin > xd[i]) xmin=(int)(xd[i]-.5);
if (xmax < xd[i]) xmax=(int)(xd[i]+.5);
if (ymin > yd[i]) ymin=(int)(yd[i]-.5);
if (ymax < yd[i]) ymax=(int)(yd[i]+.5);
} // end obj

// flip vertically inside the bounding box

    int sum_y=ymax+ymin;
     for (int i=0;i<ntot;i++) {

     yd[i]=sum_y-yd[i];
     }  
n=ntot;
transformed=1;
select=3;
cl=cr;
} // end reading constructor

/**
The class creation constructor for objects from coordinate arrays
*/
nubj_anyclose(double[] px,double[] py,int ntot,Color cr,nubj_list l) {
super(l);
for (int i=0;i<ntot;i++) {

xd[i]= px[i];
yd[i]= py[i];
if (xmin > xd[i]) xmin=(int)(xd[i]-.5);
if (xmax < xd[i]) xmax=(int)(xd[i]+.5);
if (ymin > yd[i]) ymin=(int)(yd[i]-.5);
if (ymax < yd[i]) ymax=(int)(yd[i]+.5);
} // end obj

n=ntot;
transformed=1;
select=3;
cl=cr;
} // end reading constructor

/**
The class creation constructor for curves bound to four point objects
*/
nubj_anyclose(nubj_punto pp1,nubj_punto pp2,nubj_punto pp3,nubj_punto pp4,nubj_list l) {
     super(l);
p1=pp1;
p2=pp2;
p3=pp3;
p4=pp4;
transformed=1; 
select=3;
} // end point-bound objects

/**
for transformations and modification
*/
public void mueveobjeto(double[] pxd,double[] pyd) {
for (int i=0;i<n;i++) {
xd[i]=pxd[i];
yd[i]=pyd[i];
}
}

public void transform(double tr,double trx,double trz) {
transformed=1;
modi(tr,trx,trz,n);
}
/**The paint method draws the curve and, when selected, its control polygon */
public void paint(Graphics h){
Graphics2D g2d=(Graphics2D) h;

c=cc;
CSD=false;
h.setColor(new Color(230,230,230));

    if (select != 0) g2d.drawString("   "+thickness,843,270);  
    g2d.setStroke(new BasicStroke(thickness));    
h.setColor(c);
    // Point-bound curves re-read their four positions from the point objects on every paint, so
    // moving a point reshapes the curve, and n is forced to 4.
    if (p1 != null) {
xd[0]=p1.xd[0];
yd[0]=p1.yd[0];
xd[1]=p2.xd[0];
yd[1]=p2.yd[0];
xd[2]=p3.xd[0];
yd[2]=p3.yd[0];
xd[3]=p4.xd[0];
yd[3]=p4.yd[0];
n=4;
}

      // In interactive mode the integer screen coordinates are copied into xd first; otherwise the
      // next loop would overwrite xg with stale xd values.
      if (transformed == 0) {
             for (int i=0;i<n;i++) {
           xd[i]=xg[i];
           yd[i]=yg[i];                  
             }
}
             for (int i=0;i<n;i++) {
           xg[i]=(int)xd[i];
           yg[i]=(int)yd[i];
   }   
      setminmax();
       // The centre is taken after setminmax, so it includes the 5-pixel margin on both sides
       // symmetrically.
       xc=(xmax+xmin)/2;
       yc=(ymax+ymin)/2;    
       zc=(zmax+zmin)/2;    

    // build the path from cubic segments
      GeneralPath obj= new GeneralPath();  
      obj.moveTo((float)xd[0],(float)yd[0]);

for (int i=0;i<n;i++) {
// snap the last point onto the first when they are close
if (Math.abs(xd[n-1]-xd[0]) < 3 && Math.abs(yd[n-1]-yd[0]) < 3 && n > 4) cierra=true;

if (cierra) {
xd[n-1]=xd[0]; yd[n-1]=yd[0];
}

if (i == 3&& n == 4) obj.curveTo((float)xd[1],(float)yd[1],
             (float)xd[2],(float)yd[2],  (float)xd[3],(float)yd[3]);

// For more than four points, the first cubic ends at the midpoint of points 2 and 3. Each later
// even index ends a cubic at the midpoint of the two points before it, and an odd last index ends
// exactly on the last point. This matches the midpoints written by metapost.
if (i ==4) obj.curveTo((float)xd[1],(float)yd[1],(float)xd[2],(float)yd[2],         (float)((xd[2]+xd[3])/2),(float)((yd[2]+yd[3])/2));
else if (i % 2 != 0 && i == n-1 && i > 4) obj.curveTo((float)xd[i-2],(float)yd[i-2],
             (float)xd[i-1],(float)yd[i-1],  (float)xd[i],(float)yd[i]);
else if (i %2 == 0 && i > 4) obj.curveTo((float)xd[i-3],(float)yd[i-3],              (float)xd[i-2],(float)yd[i-2],                   (float)((xd[i-2]+xd[i-1])/2),(float)((yd[i-2]+yd[i-1])/2));
                 } // end i for 3 forma    

      // The finished path is kept in forma[3] so fill, outline and hit testing all use the same
      // shape.
      forma[3]=obj;
     h.setColor(cl);

       if (select != 0) {
       g2d.setStroke(new BasicStroke(.5f));    
    for (int i=0;i<n;i++) {
if (cierra) {
xg[n-1]=xg[0];
yg[n-1]=yg[0];
}
         h.setColor(Color.red);      
       g2d.drawLine(xg[i],yg[i],xg[(i+1)%n],yg[(i+1)%n]);
h.fillRect(xg[i]-1,yg[i]-1,3,3);
     g2d.draw(forma[3]);
    } // end select!=0 i loop  
   } // end sel !=0

if ((select == 0) && (refill == 1)) {
g2d.setColor(cc);
g2d.fill(forma[3]);
h.setColor(cl);
}
       if (select == 0) {      
     g2d.setStroke(new BasicStroke(thickness));
  g2d.draw(forma[3]);
 h.setColor(cl);
}
       if (putarr) {
        h.setColor(Color.blue);
// The tens digit 1 marks the end point unless the ones digit reverses the arrow; a reversed arrow
// marks the start instead.
if ((numarr/10)%10 == 1  && numarr%10 != 2) h.fillRect(xg[n-1]-1,yg[n-1]-1,3,3);
if (numarr%10 == 2) h.fillRect(xg[0]-2,  yg[0]-1,5,5);
if ((numarr/10)%10 == 2 ) {
g2d.fillRect(xg[0]-2,yg[0]-2,5,5);
g2d.fillRect(xg[n-1]-2,yg[n-1]-2,5,5);
}
} // end arrows

    h.setColor(cl);
     g2d.setStroke(new BasicStroke(.5f));    
      // The hit box is 11x11 pixels centred on the cursor position, and inters records whether it
      // touches the curve outline.
      rc =new Rectangle(xsel-5,ysel-5,11,11);    

    if (g2d.hit(rc,forma[3],true)) inters=true;
    else inters=false;    

} // end paint

/**
for metapost export
*/
public void metapost(BufferedWriter b ) {
// nn, the count of exported points, stays under 2n.
float[] xmet=new float[2*n]; // possible any close has higher control points number
float[] ymet=new float[2*n];
float red,green,blue,red_line,green_line,blue_line;
red=0;green=0;blue=0;
red_line=0;green_line=0;blue_line=0;
// fill color comes from c
if (c != null) {
red= (float)c.getRed()/255.f; 
green= (float)c.getGreen()/255.f; 
blue= (float)c.getBlue()/255.f; 
}
red_line= (float)cl.getRed()/255.f; 
green_line= (float)cl.getGreen()/255.f; 
blue_line= (float)cl.getBlue()/255.f; 
// nn is the count of exported points once a midpoint is inserted before each odd point past index
// 2. For example, n=8 gives 8+2=10, and n=7 gives 7+(int)1.5=8.
int nn=n+(int)((n-4)/2.);

if (n == 4) {
// write a[0]...a[n] as  (axt,ayt) points
for (int j=0;j<n;j++) {
// Exported y is measured from 1180 downwards and both axes are divided by nubj.uesc.
ymet[j]= (float)(1180.0-yd[j]/nubj.uesc);
xmet[j]= (float)(xd[j]/nubj.uesc);  }
 }
else  if (n > 4) {
// write a[0]...a[n] as first  (axt,ayt) points
xmet[0]= (float)(xd[0]/nubj.uesc);
ymet[0]= 1180.0f-(float)(yd[0]/nubj.uesc);   
int suma=0;
int sumb=0;     
int i=1;
for (i=1;i<n-1;i++) {
suma=suma+1;
// Odd indices above 2 write a midpoint and then the point itself, so the written sequence
// alternates control, control, on-curve point after the first cubic.
if (i%2 != 0 && i > 2) {
// midpoint between consecutive points, then the point itself
xmet[suma]=(float)((xd[i-1]+xd[i])/(2.*nubj.uesc));
ymet[suma]= 1180.0f-(float)((yd[i-1]+yd[i])/(2.*nubj.uesc));

suma=suma+1;
xmet[suma]=(float)xd[i]/nubj.uesc;
ymet[suma]= 1180.0f-(float)yd[i]/nubj.uesc;

}  else {
 xmet[suma]=(float)xd[i]/nubj.uesc;
 ymet[suma]= 1180.0f-(float)yd[i]/nubj.uesc;
} // end i%2 then/else                                                  
} // end i for loop on all to be plotted n+(n-4)/2 points    

xmet[suma+1]=(float)xd[i]/nubj.uesc;
ymet[suma+1]= 1180.0f-(float)yd[i]/nubj.uesc;
    } // end n>4

try {
if (refill == 1) 
b.write("col:= (" +red+","+green+","+blue+");\n");     

// The line colour is written only if some channel is at least 0.1; darker colours are drawn
// without withcolor.
if ((int)((10.f)*red_line)!=0 ||
(int)((10.f)*green_line)!=0 || (int)((10.f)*blue_line)!=0)
b.write("loc:=("+red_line+","+green_line+","+blue_line+");\n");     

drw="draw";
// all arrows code here !
    if (putarr) {
      if (numarr/100000 == 1) b.write("input fl_metap.mp;\n"); 
      if (numarr/100000 == 2) b.write("input fl_pstri.mp;\n"); 
      if (numarr/100000 == 3) b.write("input fl_simple.mp;\n"); 
      if (numarr/100000 == 4) b.write("input fl_open.mp;\n"); 
      if (numarr/100000 == 5) b.write("input fl_ugly.mp;\n");
      if (numarr/100000 == 6) b.write("input fl_guindi.mp;\n");

           if ((numarr/10000)%10 == 1) b.write("ahlength:= 3 pt;\n");
           if ((numarr/10000)%10 == 2) b.write("ahlength:= 5 pt;\n");
           if ((numarr/10000)%10 == 3) b.write("ahlength:= 7 pt;\n");
           if ((numarr/10000)%10 == 4) b.write("ahlength:= 9 pt;\n");
           if ((numarr/10000)%10 == 5) b.write("ahlength:= 13 pt;\n");
           if ((numarr/10000)%10 == 6) b.write("ahlength:= 20 pt;\n");

           if ((numarr/1000)%10 == 1) b.write("ahangle:= 20;\n");
           if ((numarr/1000)%10 == 2) b.write("ahangle:= 30;\n");
           if ((numarr/1000)%10 == 3) b.write("ahangle:= 45;\n");
           if ((numarr/1000)%10 == 4) b.write("ahangle:= 60;\n");
           if ((numarr/1000)%10 == 5) b.write("ahangle:= 75;\n");
           if ((numarr/1000)%10 == 6) b.write("ahangle:= 90;\n");
	   if ((numarr/100)%10 == 1) b.write("linejoin:= rounded;\n");
           if ((numarr/100)%10 == 2) b.write("linejoin:= mitered;\n");

        if (numarr%10 == 1 && !filar) drw="drawarrow";
        if (numarr%10 == 2 && !filar) drw="drawarrow reverse";
        if ((numarr/10)%10 == 2 && !filar) drw="drawdblarrow";
        if (numarr%10 == 1 && filar) drw="drawwhitearrow";
        if (numarr%10 == 2 && filar) drw="drawwhitearrow reverse";
        if ((numarr/10)%10 == 2 && filar) drw="drawdblwharrow";
}

 b.write("pickup pencircle scaled "+ thickness+";\n"+"path a;\na:=");  

if (n == 4) {
b.write("("+ xmet[0]+"u,"+ymet[0]+
"u).. controls ("+ xmet[1]+"u,"+ymet[1]+
"u) and ("+ xmet[2]+"u,"+ymet[2]+
"u)..("+ xmet[3]+"u,"+ymet[3]+"u)");
}
else if ( n > 4) {
b.write("("+ xmet[0]+"u,"+ymet[0]+
"u).. controls ("+ xmet[1]+"u,"+ymet[1]+"u) and ("+ xmet[2]+"u,"+ymet[2]+
"u)..("+ xmet[3]+"u,"+ymet[3]+"u)"); 
int jx=4;
int dp=nn-2;
if (nn%2 != 0) dp=nn-1; // printing final points
// Each pass writes one cubic from three exported points (two controls and an end), so jx steps by
// 3. dp stops the loop before it reads past the last filled entry.
while (jx < dp) {
b.write(".. controls ("+ xmet[jx]+"u,"+ymet[jx]+
"u) and ("+ xmet[jx+1]+"u,"+ymet[jx+1]+
"u)..("+ xmet[jx+2]+"u,"+ymet[jx+2]+"u)");
jx+=3;
} //end jx while
} // end n>4

// The path is closed with cycle only when the last exported point equals the first exactly, as it
// does after snapping.
if (xmet[nn-1] == xmet[0] && ymet[nn-1] == ymet[0] ) {
b.write(" .. cycle");
flag=true;
} else flag=false;


// an open path that is filled gets closed with a straight segment
   if (refill == 1 && !flag) // close and refill
b.write(";\npath b;\nb:=a -- ("+ xmet[0]+"u,"+ymet[0]+"u) -- cycle;\n");
else b.write(";\n"); 

if (!text_on_path) {
if (refill == 1 && !flag) b.write("fill b withcolor col;\n");
else
if (refill == 1) b.write("fill a withcolor col;\n");

if ((int)((10.f)*red_line)== 0 &&
(int)((10.f)*green_line)== 0 && (int)((10.f)*blue_line)== 0)
b.write(drw+" a");
else b.write(drw+" a withcolor loc");

if (linea != 0) b.write(tipo_linea);
else
b.write(";\n");
 } // end text on path

// text on/along path
if (text_on_path) {
     String llc="black";
           if(partx[9] == 1.) llc="red"; 
           if(partx[9] == 2.) llc="green"; 
           if(partx[9] == 3.) llc="blue"; 

b.write("xscal:="+partx[1]+"; yscal:="+partx[2]+
                 "; slan:="+partx[3]+"; scafig:="+partx[4]+
                 "; hy:="+partx[5]+"; tt:="+partx[6]+
                 "; sep:="+partx[7]+"; llc:="+llc+
                 "; lin:="+partx[10]+";\n");
b.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
  }    // text on path

}  // end write string
catch (IOException err) {}

} // end metapost

public void setminmax() {
// The sentinels ensure the first point always sets all bounds. Every bound is widened by 5 pixels.
xmin=2000; ymin=2000; xmax=-2000; ymax=-2000; zmax=-2000; zmin=2000; 

// transformed chooses which coordinate set is authoritative: xd/yd when 1, xg/yg when 0. Bounds
// and moves must follow the same choice.
if (transformed == 1) {
  for (int i=0;i<n;i++) {
           if ((xd[i]) < xmin) xmin=(int)(xd[i]-5f);
           if ((yd[i]) < ymin) ymin=(int)(yd[i]-5f);
           if ((xd[i]) > xmax) xmax=(int)(xd[i]+5f);
           if ((yd[i]) > ymax) ymax=(int)(yd[i]+5f);
           if ((zd[i]) < zmin) zmin=(int)(zd[i]-5f);
           if ((zd[i]) > zmax) zmax=(int)(zd[i]+5f);
  }
}
else 
if (transformed == 0) {
  for (int i=0;i<n;i++) {
           if ((xg[i]) < xmin) xmin=xg[i]-5;
           if ((yg[i]) < ymin) ymin=yg[i]-5;
           if ((xg[i]) > xmax) xmax=xg[i]+5;
           if ((yg[i]) > ymax) ymax=yg[i]+5;
  }
} // transformed test
}// end setminmax

public void moveobj(int dx,int dy) {
       for (int i=0;i<n;i++) {
if (transformed == 0) {
xg[i]=dx+xg[i];
yg[i]=dy+yg[i];  
}
if (transformed == 1) {
xd[i]=dx+xd[i];    
yd[i]=dy+yd[i];  
}
        } // end i

       setminmax();
}

public void movepoint(int dx,int dy) {
       // select values from 2 upward address point select-2; select 1 means the whole object.
       if (select > 1) { 
if (transformed == 0) {
xg[select-2]=dx+xg[select-2];
yg[select-2]=dy+yg[select-2];  
}
if (transformed == 1) {
xd[select-2]=dx+xd[select-2];
yd[select-2]=dy+yd[select-2];  
} 
       } // end select
if (select==1  && transformed == 0) 
for (int i=0;i<n;i++) {
  xg[i]=dx+xg[i];    
yg[i]=dy+yg[i];   

} // end select==1
if (select==1  && transformed == 1) 
for (int i=0;i<n;i++) {
  xd[i]=dx+xd[i];    
yd[i]=dy+yd[i];   

} // end select==1
       setminmax();
} // end move point

public boolean selectpoint(int xp,int yp) {
for (int i=0;i<n;i++) {
// A point is hit when both offsets are strictly under 3 pixels. The lowest index wins.
if ((xp-(int)xd[i] < 3) && (xp-(int)xd[i] > -3)
&& (yp-(int)yd[i] < 3) && (yp-(int)yd[i] > -3)) {
select=2+i;
return true;
}
}
return false;
}

public boolean selectrect(int xp1,int yp1,int xp2,int yp2) {
if (xp1 < xmin && xp2 > xmax && yp1 < ymin && yp2 > ymax) {
// select the whole object
select=1;
return true;
}
else return false;
} // end selectrect

public void addpoint(int xl,int yl) {
// The new point becomes the selected one, so it follows the cursor until released.
xg[n]=xl; yg[n]=yl;
select=2+n;
n=n+1;
setminmax();
}

public boolean done() {

// If the last two points coincide, the duplicate is dropped. This is the signal that input is
// finished.
if (xg[n-1] == xg[n-2] && yg[n-1] == yg[n-2]) {
n=n-1;
return true;
}
else return false;
}

       } // end class <nubj_anyclose>
