/*
 * Models a point in the drawing that is either free or derived from other objects: a segment's
 * midpoint or endpoint, the crossing of two segments, a circle's centre, where a segment meets a
 * circle or oval, an oval focus, or where two circles meet. The constructor used sets num, and nn
 * picks between two candidates. On every call, paint recomputes xd[0], yd[0] from the parent
 * objects before drawing, so derived points follow their parents. The integer x0, y0 that the
 * selection tests use are also refreshed in paint, and metapost writes the last computed position.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_punto extends nubj {

  Color c;
  int x0; int y0;
  int x1; int y1;
  int transformed = 0;
  /**
   * Selects the rule paint uses: 0 keeps the stored position, 1 midpoint, 2 endpoint, 3 crossing
   * of two segments, 4 circle centre, 5 segment and circle, 6 segment and oval, 7 oval focus, 8
   * two circles.
   */
  int num = 0;
  /**
   * Picks one of two candidates: endpoint 1 or 2, focus 1 or 2, or which intersection root is
   * taken.
   */
  int nn = 0;
  /**
   * Shared by every instance because intersec is static; it holds the last crossing's parameter
   * along the first segment.
   */
  static double tt;
  /**
   * Centres and radii of the two circles for num 8, refreshed on each paint; num 5 uses a local R1
   * instead.
   */
  double X1; double X2; double Y1; double Y2; double R1; double R2;
  double a1; double b1; double c1; double d1; double e1;
  nubj_mpcircle miCir;
  nubj_linea miLinea1;
  nubj_linea miLinea2;
  nubj_oval miOval;
  nubj_oval miFoc;
  nubj_mpcircle miCir1;
  nubj_mpcircle miCir2;

  nubj_punto(int x0,int y0,nubj_list l) {
    super(l);
    nombre="pu"; xd[0]=x0; xd[1]=x0; yd[0]=y0; yd[1]=y0;
    this.xmax=x0; this.xmin=x0; this.x0=x0;
    this.ymax=y0; this.ymin=y0; this.y0=y0;
    // Any nonzero select makes paint draw the point red and ringed, so a new point shows
    // highlighted until select is cleared.
    select=5;
  }
  
  /**
   * Leaves x0, y0 and the bounds unset; paint later fills x0 and y0 from xd[0], yd[0].
   */
  nubj_punto(double x0,double y0,nubj_list l) {
    super(l);
    nombre="pu"; xd[0]=x0; yd[0]=y0;
    select=5;
  }
  
  nubj_punto(nubj_linea miLinea1,int num,int nn,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=num;
    this.nn=nn;
    this.miLinea1 = miLinea1;
    select=5;
  }
  
  nubj_punto(nubj_linea miLinea1,nubj_linea miLinea2,int num,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=num;
    this.miLinea1 = miLinea1;
    this.miLinea2 = miLinea2;
    select=5;
  }  

  nubj_punto(nubj_mpcircle miCir,int num,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=num;
    this.miCir = miCir;
    select=5;
  }  
  
  nubj_punto(nubj_mpcircle miCir,nubj_linea miLinea1,int num,int nn,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=num;
    this.nn=nn;
    this.miCir = miCir;
    this.miLinea1 = miLinea1;
    select=5;
  }

  nubj_punto(nubj_oval miOval,nubj_linea miLinea1,int num,int nn,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=num;
    this.nn=nn;
    this.miLinea1 = miLinea1;
    this.miOval = miOval;
    select=5;
  }

  /**
   * Focus point: num is fixed to 7, and nn 1 or 2 picks the oval's first or second focus.
   */
  nubj_punto(nubj_oval miFoc,int nn,nubj_list l) {
    super(l);
    nombre="pu";
    this.num=7;
    this.nn=nn;
    this.miFoc = miFoc;
    select=5;
  }

  /**
   * Circle-circle point: num is fixed to 8, and nn picks which of the two crossings is used.
   */
  nubj_punto(nubj_mpcircle miCir1,nubj_mpcircle miCir2,int nn,nubj_list l) {
    super(l);
    nombre="pu";    
    this.num=8;
    this.nn=nn;
    this.miCir1 = miCir1;
    this.miCir2 = miCir2;
    select=5;
  }

  public void paint(Graphics g) {
    CSD=false;
    Graphics2D g2 = (Graphics2D) g; 
    if (num==1) {
      xd[0]=(miLinea1.xd[0]+miLinea1.xd[1])/2;
      yd[0]=(miLinea1.yd[0]+miLinea1.yd[1])/2;
    }
    if (num==2) {
      // An nn other than 1 or 2 leaves the previous position in place.
      if (nn==1) {xd[0]=miLinea1.xd[0]; yd[0]=miLinea1.yd[0];}
      else if (nn==2) {xd[0]=miLinea1.xd[1]; yd[0]=miLinea1.yd[1];}
    }    
    if (num==3) {
      // Copies both segments into slots 1 to 4 so that intersec writes the crossing into slot 0.
      xd[1]=miLinea1.xd[0]; xd[2]=miLinea1.xd[1];
      xd[3]=miLinea2.xd[0]; xd[4]=miLinea2.xd[1];
      yd[1]=miLinea1.yd[0]; yd[2]=miLinea1.yd[1];
      yd[3]=miLinea2.yd[0]; yd[4]=miLinea2.yd[1];
      intersec(xd,yd);
    }    
    if (num==4) {
      xd[0]=miCir.xd[0];
      yd[0]=miCir.yd[0];
    }
    if (num==5) {
       xd[3]=miLinea1.xd[0]; yd[3]=miLinea1.yd[0];
       xd[4]=miLinea1.xd[1]; yd[4]=miLinea1.yd[1];
       xd[2]=miCir.xd[0]; yd[2]=miCir.yd[0];
       double R1=miCir.R1;
       // Line through the segment as y=a*x+b, put into the circle equation. A vertical segment
       // makes a infinite: then x is its own and y is solved (nn=1 the lower point on the screen).
       // A line missing the circle gives a NaN root.
       double a=(yd[4]-yd[3])/(xd[4]-xd[3]);
       double b=yd[3]-a*xd[3];
       double c=b-yd[2];
       double b2=(2*xd[2]-2*a*c)/(1+a*a);
       double raiz=Math.sqrt(b2*b2 - 4*((xd[2]*xd[2]+c*c-R1*R1)/(1+a*a))); 
       // Example: centre (0,0), R1=5, segment (0,3)-(10,3): a=0, b=3, c=3, b2=0, raiz=sqrt(64)=8,
       // so nn=1 gives x=4 and nn=2 gives x=-4, both with y=3.
       if (nn==1) xd[0]=(b2+raiz)/2;  
       if (nn==2) xd[0]=(b2-raiz)/2;
       yd[0]=a*xd[0]+b;
       if (Double.isInfinite(a)) { xd[0]=xd[3]; yd[0]=yd[2]+(nn==1?1:-1)*Math.sqrt(R1*R1-(xd[3]-xd[2])*(xd[3]-xd[2])); }
    }    

    if (num==6) {
       double a2=(miOval.w/2)*(miOval.w/2);
       double b2=(miOval.h/2)*(miOval.h/2);
       double a=(miLinea1.yd[1]-miLinea1.yd[0])/(miLinea1.xd[1]-miLinea1.xd[0]);
       double b=miLinea1.yd[0]-a*miLinea1.xd[0];
       double x0=(miOval.xd[1]+miOval.xd[0])/2;
       // This y0 is the line's intercept measured from the oval centre, not a centre coordinate,
       // which folds the centre's y into the quadratic.
       double y0=b-(miOval.yd[1]+miOval.yd[0])/2;
       double A=b2+a2*a*a;
       double B=(2*a2*a*y0-2*b2*x0)/A;
       double raiz=Math.sqrt(B*B-4*((b2*x0*x0+a2*y0*y0-a2*b2)/A));
       // The root is picked by slope so that, for a nonzero slope, nn=1 is the point with larger
       // y, lower on screen; for a=0 nn=1 is the smaller x. Example: w=10, h=6 centred at the
       // origin, line y=x: A=34, B=0, raiz=sqrt(900/34)≈5.14, so nn=1 gives about (2.57, 2.57).
       if ((a<=0 && nn==1) ||(a>0 && nn==2)) xd[0]=(-B-raiz)/2;
       if ((a>0 && nn==1) ||(a<=0 && nn==2)) xd[0]=(-B+raiz)/2;
       yd[0]=a*xd[0]+b; 
       // a vertical line (a infinite) keeps its x; nn=1 is the lower point on the screen, as above
       if (Double.isInfinite(a)) { xd[0]=miLinea1.xd[0]; yd[0]=(miOval.yd[1]+miOval.yd[0])/2+(nn==1?1:-1)*Math.sqrt(b2-b2*(xd[0]-x0)*(xd[0]-x0)/a2); }
    }

    if (num==7) {
       if (nn==1) { xd[0]=miFoc.xf1; yd[0]=miFoc.yf1; }
       else if (nn==2) { xd[0]=miFoc.xf2; yd[0]=miFoc.yf2; }
    }

    if (num==8) {
      X1=miCir1.xd[0]; Y1=miCir1.yd[0];
      X2=miCir2.xd[0]; Y2=miCir2.yd[0];
      R1=miCir1.R1; R2=miCir2.R1;
      // Subtracting the two circle equations gives the radical line y=a1*x+b1, which is
      // substituted into circle 1 for a quadratic x^2+c1*x+d1=0. Equal centre y values make that
      // line vertical, x=const, so circle 1 is solved for y there instead (nn=1 the upper point).
      a1=(X1-X2)/(Y2-Y1);
      b1=(R1*R1-R2*R2+Y2*Y2-Y1*Y1+X2*X2-X1*X1)/(2*Y2-2*Y1);
       e1=b1-Y1;
       c1=(2*a1*e1-2*X1)/(a1*a1+1);
       d1=(X1*X1+e1*e1-R1*R1)/(a1*a1+1);
       // nn=1 takes the larger x root of the quadratic, nn=2 the smaller.
       if (nn==1) { 
         xd[0]=(-c1+Math.sqrt(c1*c1-4*d1))/2; yd[0]=a1*xd[0]+b1;
       } 
       else if (nn==2) { 
         xd[0]=(-c1-Math.sqrt(c1*c1-4*d1))/2; yd[0]=a1*xd[0]+b1;
       } 
       // Example: centres (0,0) and (8,0), both radius 5: a1 is infinite, x=64/16=4, and nn=1
       // gives y=-3 while nn=2 gives y=3.
       if (Double.isInfinite(a1)) { xd[0]=(R1*R1-R2*R2+X2*X2-X1*X1)/(2*X2-2*X1); yd[0]=Y1+(nn==1?-1:1)*Math.sqrt(R1*R1-(xd[0]-X1)*(xd[0]-X1)); }
    }

    // The truncated integer copy is what selection and drawing use; the statics xc, yc, zc on nubj
    // receive this point's coordinates on each paint.
    this.x0=(int) xd[0];this.y0=(int) yd[0];
    nubj.xc=xd[0]; nubj.yc=yd[0]; nubj.zc=zd[0];
     int w=3; int h=3; 
      g2.setStroke(new BasicStroke(thickness)); g2.setColor(cl);
    if (select!=0) {
      g2.setColor(Color.red); 
      // A 3x3 square centred on the point; when selected, an 8-pixel ring is added in red too,
      // since g and g2 are the same object.
      g2.fillRect(x0-w/2,y0-h/2,w,h);
      g.drawOval(this.x0-4, this.y0-4,8,8);    
    } else { g2.setColor(cl); g2.fillRect(x0-w/2,y0-h/2,w,h); }
      // Resets stroke and colour for whatever paints next.
      g2.setStroke(new BasicStroke(0.5f)); g2.setColor(cl);
  } 

  public void metapost(BufferedWriter output){
    // Converts screen units to MetaPost units through uesc and flips y against 1180, since screen
    // y grows downward.
    float y0= (float) 1180-(float) (yd[0]/nubj.uesc); 
    float x0= (float) (xd[0]/nubj.uesc); 
    float red=0; float green=0; float blue=0; 
    if (c!=null) { red = c.getRed(); green = c.getGreen(); blue = c.getBlue(); 
                   red/=255; green/=255; blue/=255; }
    red = cl.getRed(); green = cl.getGreen(); blue = cl.getBlue(); 
    red/=255; green/=255; blue/=255;
    try {
    // Colours with every channel under 0.1 are written as a plain draw; for example cl (20,20,20)
    // gives 0.078 per channel, which truncates to 0 after scaling by 10.
    if ((int) (red*10)==0 && (int) (green*10)==0 && (int) (blue*10)==0) output.write("pickup pencircle scaled "+thickness+";"+"\n"+"draw("+x0+"u,"+y0+"u);"+"\n");
      else { output.write("loc:= ("+red+","+green+","+blue+");"+"\n");
            output.write("pickup pencircle scaled "+thickness+";"+"\n"+"draw("+x0+"u,"+y0+"u) withcolor loc;"+"\n"); 
           }
    } catch (IOException e) {}
  }

  public void moveobj(int dx, int dy){         // mover objeto: punto
    // For num 1 to 8 the next paint recomputes xd[0], yd[0] from the parents, so the shift only
    // lasts for a free point; the bounds become a 10-pixel box around it.
    x0=x0+dx; xd[0]=xd[0]+dx; y0=y0+dy; yd[0]=yd[0]+dy;
    xmin=x0-5; ymin=y0-5; xmax=x0+5; ymax=y0+5; } 

  public void movepoint(int dx, int dy){       // mover punto del objeto: punto
    x0=x0+dx; xd[0]=xd[0]+dx; y0=y0+dy; yd[0]=yd[0]+dy;
    xmin=x0-5; ymin=y0-5; xmax=x0+5; ymax=y0+5; }

  public boolean selectpoint(int x,int y){    // seleccion de un punto del objeto
    // A hit needs the click strictly within 5 pixels on each axis; select 2 marks a point hit,
    // while selectobj sets 1 for the whole object.
    if (x+5>x0 && x-5<x0 && y+5>y0 && y-5<y0){select=2; return true;}
    else return false; }

  public boolean selectobj(int x,int y){     // seleccion del objeto
    if (x+5>x0 && x-5<x0 && y+5>y0 && y-5<y0){select=1; return true;}
    else return false; }

  public boolean selectrect(int x,int y,int x2,int y2){     // seleccion del objeto dentro del rectangulo (x,y)-(x2,y2)
    // The point must lie strictly inside the rectangle, with x, y as the smaller corner.
    if (x<x0 && x2>x0 && y<y0 && y2>y0){select=1; return true;}
    else return false; }

  public nubj copy(nubj_list l){
    // The copy is built from the integer position and keeps num 0, so it is a free point no longer
    // tied to any parent.
    nubj_punto np=new nubj_punto(x0,y0,l);
    np.select=0; return(np);
  }
  
  public void transform(double t0, double t1, double t2) {
     // transformed marks that a transform was requested even when value is 0 and nothing is
     // modified.
     transformed=1; if (value!=0) modi(t0,t1,t2,1);
  }

  // interseccion de las rectas (xd[1],yd[1])-(xd[2],yd[2]) y (xd[3],yd[3])-(xd[4],yd[4]); resultado en xd[0], yd[0]
  public static void intersec(double xd[], double yd[]){
    // tt is the parameter along the first segment. Example: (0,0)-(2,2) against (0,2)-(2,0) gives
    // a numerator of -4 and a denominator of -8, so tt=0.5 and the result is (1,1); parallel
    // segments make the denominator 0.
    tt=(yd[4]-yd[3])*(xd[3]-xd[1])-(yd[3]-yd[1])*(xd[4]-xd[3]);
    tt=tt/((yd[4]-yd[3])*(xd[2]-xd[1])-(yd[2]-yd[1])*(xd[4]-xd[3]));
    xd[0]=xd[1]+(xd[2]-xd[1])*tt; yd[0]=yd[1]+(yd[2]-yd[1])*tt;
  } 

}
