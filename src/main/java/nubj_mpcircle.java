/*
 * Models a circle given by a center point and a point on its rim, draws it with AWT and writes it
 * out as MetaPost text. When it is built from two point objects, paint copies their positions on
 * each call; otherwise the points are moved through moveobj, movepoint and transform. Once
 * transform has run, paint keeps the radius fixed unless value is 10. paint also sets inters by
 * testing xsel/ysel against the ring, and metapost writes either a plain circle or, when espi is
 * above 1, a spiral path.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_mpcircle extends nubj {
	public int x0, x1, y0, y1, z0, z1,R,w1,h1;
	public double R1;
int n, i, stat=5, x0_old, y0_old;
double r2, r;
double[] dumxd=new double[64], dumyd=new double[64];
int transformed=0;
Rectangle rc;

nubj_punto mi1,mi2;

 /**
  * Bound form: mi1 supplies the center and mi2 the rim point, both read in paint, so both must be
  * non-null together. The parameter r2 hides the field of the same name.
  */
 nubj_mpcircle(nubj_punto r1,nubj_punto r2,nubj_list lnubj_list){
	  super(lnubj_list);
	  n=2; 
	  nombre="mpc"; select=3; 
	  
	  mi1=r1; mi2=r2;
   }


//Dibujo inicial.
  nubj_mpcircle(int mxx, int myy, Color miclr, nubj_list lnubj_list) {
	super(lnubj_list);
    // Both points start at the click, so the radius is zero until the end point is dragged;
    // select=3 makes movepoint move that end point.
    xmax = xmin = mxx;
    x1 = x0 = mxx;
    ymax = ymin = myy;
    y1 = y0 = myy;
    xd[0]=x0; xd[1]=x1;
    yd[0]=y0; yd[1]=y1;
    n=2;
    nombre="mpc"; select=3;
    

  }

public void transform(double ax, double ay, double az) {
    transformed=1;
	 n = 2;
	 // For the listed codes, modi is skipped and aviso is shown instead.
	 if (value != 0 && value != 1 && value != 2 && value!=3 && value!=5
     && value!=6 && value!=9&& value!=11&& value!=12&& value!=14) { 
             if (value != 0 && value != 15) modi(ax,ay,az,n);   
     
    } else {aviso.mostrar(true);}
	 
      // T is reset on each call, so a slant survives only while value is 4. For example, es=-50
      // gives escal=5, so value 7 sets xscal to 0.5 and value 4 sets T to 0.05.
      T=0;
     escal = Math.abs(nubj.es/10.0);
      
    
    x0 = (int) xd[0];
    x1 = (int) xd[1];
    y0 = (int) yd[0];
    y1 = (int) yd[1];
    z0 = (int) zd[0];
    z1 = (int) zd[1];
    if (value == 7) {
      xscal = (float) (escal / 10.0);
     
    }
    if (value == 8) {
        yscal = (float) (escal / 10.0);
    }
	 
    if (value == 4) {
     T=(float)(escal/100.0);
      
    }
	
           
      
  }

  Color c;
  public void paint (Graphics g) {
		 
	n = 2;
    c = cc;
    Graphics2D g2 = (Graphics2D) g;
	CSD=false;
    if (mi1!=null){
      xd[0]= mi1.xd[0];
      yd[0]= mi1.yd[0];
      xd[1]= mi2.xd[0];
      yd[1]= mi2.yd[0];
      // Adding .5 before the cast rounds non-negative coordinates to the nearest pixel.
      x0=(int)(xd[0]+.5);
      x1=(int)(xd[1]+.5);
      y0=(int)(yd[0]+.5);
      y1=(int)(yd[1]+.5);
    }
    nubj.xc = xd[0]; nubj.yc = yd[0]; nubj.zc = zd[0];
   
    g2.setStroke(new BasicStroke(thickness)); 
    
    // After transform sets transformed to 1, the radius stays fixed while the end point moves,
    // except under value 10, where it is recomputed from the two points.
    if (transformed==0 || value==10){
      // Euclidean distance from center to end point; for example, (10,10) and (13,14) give R1=5.
      // Adding 0.49 makes 4.5 round down to 4, while 4.51 becomes 5.
      R1=Math.sqrt( ((xd[1]-xd[0])*(xd[1]-xd[0]))+
                   ((yd[1]-yd[0])*(yd[1]-yd[0])) );  
      R=(int)(R1+0.49);
    }

    setminmax();
    // Editing view: a thin red radius, 3x3 handles at both points and the outline.
    if (select != 0){
      g.setColor(java.awt.Color.red);
      g2.setStroke(new BasicStroke(0.5f));
      g.drawLine(x0, y0, x1,y1);
      g.fillRect(x0-1,y0-1,3,3);
      g.fillRect(x1-1,y1-1,3,3);
      g.drawOval(x0-R,y0-R,2*R,2*R);
      g.setColor(cl);
      setminmax();           
     }
    if (select == 0) {
       g.setColor(cl); 
       g2.setStroke(new BasicStroke(thickness));        
       if (refill == 0) g.drawOval(x0-R,y0-R,R*2,R*2);
       if (refill == 1) {    
         g.setColor(cc);
         g.fillOval(x0-R,y0-R,R*2,R*2);
         g.setColor(cl);
         g.drawOval(x0-R,y0-R,R*2,R*2);
      }

      // concentric rings for the spiral preview
      if(espi > 1) {      	
        for (int i=1; i<= espi; i++) {
          // Integer division: with R=10 and espi=3, step is 3 and the rings have radii 3, 6 and 9,
          // so the outermost ring can fall short of R.
          int step=R/espi;
          g.drawOval(x0-i*step,y0-i*step,(i*step)*2,(i*step)*2);
        }
      }
       
    }   
        setminmax();
    if ( inters ) inters = false;
    // Quick box test widened by 5 px, then a ring test. With R1=20, a click 23 px from the center
    // sets inters; a click at the center does not.
    if ( xsel > (xmin - 5) && xsel < (xmax + 5) && ysel > 
    ( ymin - 5) && ysel < (ymax + 5) ){ 
        if (Math.abs(Math.sqrt((xd[0]-xsel)*(xd[0]-xsel)+(yd[0]-ysel)*(yd[0]-ysel))
           -R1) < 5) inters = true; 
	   else 
       inters = false; 
    }else
       inters=false;    

    g2.setStroke(new BasicStroke(0.5f)); 
      g.setColor(cl); 
     }
  
   
   double angulo, escal;
   public void metapost(BufferedWriter tex){
	 
    c = cc;
    try {
     float col_r, col_g, col_b, col_r2, col_g2, col_b2;
     col_r = (float)cl.getRed()/ 255;
     col_g = (float)cl.getGreen()/ 255;
     col_b = (float)cl.getBlue()/ 255;
     float yy;
     // MetaPost's y axis points up, so the screen y is scaled and subtracted from 1180.
     yy=(float)(1180.00-yd[0]/nubj.uesc);
     // The angle from center to end point is later written as -180*angulo/π degrees, with the sign
     // flipped because screen y points down.
     angulo=Math.atan2(yd[1]-yd[0], xd[1]-xd[0]);
    
      tex.write("pickup pencircle scaled "+ thickness + ";\n" 
      +"path a;\n");    
      
      
      if(espi < 2){
      tex.write("a:= fullcircle scaled " + 2.00f*R1/nubj.uesc +"u;\n" );
      }
       if(refill==1){
       col_r2 = (float)c.getRed()/ 255;
       col_g2 = (float)c.getGreen()/ 255;
       col_b2 = (float)c.getBlue()/ 255;
       tex.write("col:=("+col_r2+","+col_g2+","+col_b2+");\n"); 
       tex.write("loc:=("+col_r+","+col_g+","+col_b+");\n");
       }   

      
      float xx,ee;
      xx=(float)(xd[0]/nubj.uesc);   
      // The loop's last i is 4*espi-3, so the final offset (i+3)*ee equals R1/uesc. For example,
      // espi=2, R1=80 and uesc=1 give ee=10, i=1 and 5, and an outermost point at 80.
      ee=(float)(R1/(4*espi*nubj.uesc));
       
      // spiral path built from quarter turns
      if (espi>1){ 
      tex.write("loc:=("+col_r+","+col_g+","+col_b+");\n");   
      tex.write("a:=(0u,0u);\n");
      tex.write("for i=1 step 4 until "+(espi*4)+":\n");
      // sentido flips the sign of the x offsets, which reverses the spiral's turning direction.
      if(sentido==0)
      tex.write("a:=a..(0u,(0-i*"+ee+")*u)..((0-(i+1)*"+ee+")*u,0u)..(0u,"+
      "(0+(i+2)*"+ee+")*u)..((0+(i+3)*"+ee+")*u,0u);\n");
      else
      tex.write("a:=a..(0u,(0-i*"+ee+")*u)..((0+(i+1)*"+ee+")*u,0u)..(0u,"+
      "(0+(i+2)*"+ee+")*u)..((0-(i+3)*"+ee+")*u,0u);\n");  
      tex.write("endfor;\n");
      } 
            
      
    if(!text_on_path){
      tex.write("loc:=("+col_r+","+col_g+","+col_b+");\n");   
      if(refill == 1)   
      tex.write("filldraw fullcircle scaled "+2.00f*R1/nubj.uesc+"u xscaled "+xscal+" yscaled "+yscal+" slanted "+T+" rotated "+
     (float)(-180.0*angulo/(float)Math.PI)+" shifted("+(xx)+"u, "+(yy)+"u) withcolor col;\n");
    
      tex.write("draw a "+"xscaled "+xscal+" yscaled "+yscal+" slanted "+T+" rotated "+
     (float)(-180.0*angulo/(float)Math.PI)+" shifted("+(xx)+"u, "+(yy)+"u) withcolor loc ");
      
     // A non-zero linea appends tipo_linea in place of the plain terminator.
     if(linea!=0)  
     tex.write(tipo_linea);
     else 
     tex.write(";\n" );   
      
    }     
      
      
      
      
   if( text_on_path ){
      String hy="black";
      // partx[9] picks the text colour name, with black as the default for any other value.
      if (partx[9]==1)
       hy="red";
      if (partx[9]==2)
       hy="green";
      if (partx[9]==3)
       hy="blue";
      
      tex.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]+
      "; scafig:="+partx[4]+"; hy:="+partx[5]+"; tt:="+partx[6]+"; "+
      "sep:="+partx[7]+"; llc:="+hy+"; lin:="+partx[10]+";\n");  
   
     // The path is transformed in place before being passed to txp.
     tex.write("a:=a xscaled "+xscal+" yscaled "+yscal+" slanted "+T+" rotated "+
     (float)(-180.0*angulo/(float)Math.PI)+" shifted("+(xx)+"u, "+(yy)+"u);\n");
     tex.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");  
         
   }   
     
    } catch (IOException ioe) {}
       
   
   }
   
   public void moveobj(int x, int y) {
    x1 += x; xd[1]+=x;
    x0 += x; xd[0]+=x;
    y1 += y; yd[1]+=y;
    y0 += y; yd[0]+=y;
   // The box is center ± R in both branches, without the padding that setminmax adds.
   if (x0 < x1) {xmin = x0-R; xmax = x0+R; }
    else {xmin = x0-R; xmax = x0+R;}
    if (y0 < y1) {ymin = y0-R; ymax = y0+R;}
    else {ymin = y0-R; ymax = y0+R;}
  }
  
  public void movepoint(int x, int y) {
    // select 2 moves the center and select 3 moves the end point. The box then spans the two
    // points and not the circle until paint calls setminmax again.
    if (select == 2){ 
     x0+=x; xd[0]+=x; 
     y0+=y; yd[0]+=y;}
    if (select == 3){ 
     x1+=x; xd[1]+=x;  
     y1+=y; yd[1]+=y;}
    if (x0 < x1){xmin = x0; xmax = x1; }
    else {xmin = x1; xmax = x0;}
    if (y0 < y1){ymin = y0; ymax = y1;}
    else {ymin = y1; ymax = y0;}
  }   
  
  public boolean selectpoint(int x, int y) {
    // The center is tested first, so it wins when both points lie within 2 px of the click.
    if (x-x0 < 3 && x-x0 > -3 && y-y0 < 3 && y-y0 > -3) {select = 2; return true;}
    if (x-x1 < 3 && x-x1 > -3 && y-y1 < 3 && y-y1 > -3) {select = 3; return true;}
    return false;
  }
  
public boolean selectrect(int x1, int y1, int x2, int y2) {
    setminmax();
    // The whole padded box must lie strictly inside the rectangle. The parameters hide the fields
    // x1 and y1.
    if (x1 < xmin && x2 > xmax && y1 < ymin && y2 > ymax) {select = 1;return true;}
    return false;
  }
 
  public void setminmax(){
    // For coordinates within ±2000, the box becomes center ± (R+2); for example, x0=100 and R=20
    // give 78..122.
    xmin=2000;ymin=2000;xmax=-2000;ymax=-2000;
    if(x0-R<xmin)  xmin = x0 - (R+2);
    if(x0+R>xmax)  xmax = x0 + (R+2);
    if(y0-R<ymin)  ymin = y0 - (R+2);
    if(y0+R>ymax)  ymax = y0 + (R+2);
}   
}
