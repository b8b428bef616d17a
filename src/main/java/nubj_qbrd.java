/*
 * Holds a polyline of n points, draws it on screen with selection marks, optional fill and end
 * markers, and writes it out as MetaPost drawing commands. Each point is kept twice, as integers
 * in xg/yg and as doubles in xd/yd. The transformed flag picks which set is the source: moveobj,
 * movepoint and setminmax read or change only that set, and paint copies it into the other before
 * drawing. The select field drives editing: 1 means the whole object and i+2 means point i.
 * selectpoint, selectrect, addpoint and the interactive constructor set it.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_qbrd extends nubj {
Color c=null,lblue=new Color(80,80,255);int n;
int transformed=0;
nubj_qbrd(int x,int y,Color coola,nubj_list lista){
super(lista);
// Both points start at the click, and select=3 makes point index 1 the one movepoint drags while
// the shape is drawn.
xg[0]=xmin=xmax=x;xg[1]=x;yg[0]=ymin=ymax=y;yg[1]=y;n=2;select=3;
}
nubj_qbrd(float x[],float y[],int m,Color coola,nubj_list lista){
super(lista);
for(int i=0;i<m;i++){
// Coordinates are scaled by 1/0.708 and y is flipped about 1180 below. Only the doubles are
// filled, and transformed=1 lets paint derive xg/yg.
xd[i]=x[i]/0.708;
yd[i]=y[i]/0.708;
if(xmin>xd[i])xmin=(int)(xd[i]-5);

if(xmax<xd[i])xmax=(int)(xd[i]+5);
if(ymin>yd[i])ymin=(int)(yd[i]-5);
if(ymax<yd[i])ymax=(int)(yd[i]+5);
}
// flip the y axis
int h=1180;
for(int i=0;i<m;i++)
yd[i]=h-yd[i];
n=m;transformed=1;
select=1;
}
 
nubj_qbrd(double x[],double y[],int m,Color coola,nubj_list lista){
super(lista);
for(int i=0;i<m;i++){
xd[i]=x[i];
yd[i]=y[i];
// This rounds with +0.5, while paint later rounds the doubles with +0.49.
xg[i]=(int)(xd[i]+0.5);
yg[i]=(int)(yd[i]+0.5);
if(xmin>xd[i])xmin=(int)(xd[i]-5);

if(xmax<xd[i])xmax=(int)(xd[i]+5);
if(ymin>yd[i])ymin=(int)(yd[i]-5);
if(ymax<yd[i])ymax=(int)(yd[i]+5);
}

n=m;transformed=1;
}
public void transform(double u,double v,double w){
// The flag is set before modi so that later paints treat the doubles as authoritative.
transformed=1;
modi(u,v,w,n);
}

public void paint(Graphics g){
int i=0;
c=cc;
Graphics2D g2 = (Graphics2D) g;
CSD=false;
if(select!=0)g2.drawString("   "+thickness,843,270);

g2.setStroke(new BasicStroke(thickness));
// transformed selects which coordinates are authoritative. With 0 the integer xg/yg drive the
// doubles. With 1 the doubles drive xg/yg, rounding with a 0.49 offset, so 10.5 becomes 10.
if(transformed==0)
for(i=0;i<n;i++){
 xd[i]=xg[i];
        yd[i]=yg[i]; 
}
else
for(i=0;i<n;i++){
xg[i]=(int)(xd[i]+0.49);
yg[i]=(int)(yd[i]+0.49);
}
// The integer polygon is used only for the fill.
Polygon p=new Polygon();
for(i=0;i<n;i++)
p.addPoint(xg[i],yg[i]);
setminmax();
// When transformed is 0, setminmax leaves zmin/zmax at 2000/-2000, so zc is (−2000+2000)/2 = 0.
xc=(xmax+xmin)/2;yc=(ymax+ymin)/2;zc=(zmax+zmin)/2;
GeneralPath path =new GeneralPath();
path.moveTo((float)xd[0],(float)yd[0]);
for(i=1;i<n;i++)
path.lineTo((float)xd[i],(float)yd[i]);

if(select!=0){
g2.setColor(Color.red);
g2.fillRect(xg[0]-1,yg[0]-1,3,3);
g2.setStroke(new BasicStroke(0.5f));
	// The thin path is drawn and a red 3x3 square marks each vertex after the first.
	for(i=0;i<n-1;i++){
		g2.draw(path);
		g2.fillRect(xg[i+1]-1,yg[i+1]-1,3,3);
	}
}
if(select==0&&refill==1){
g2.setColor(cc);
g2.fillPolygon(p);
g2.setColor(cl);
g2.setStroke(new BasicStroke(thickness));
g2.draw(path);
}
else if(select==0){
g2.setColor(cl);
g2.setStroke(new BasicStroke(thickness));
g2.draw(path);
}

// The tens and ones digits of numarr choose the marked ends. For numarr=12 the tens digit is 1 but
// the ones digit is 2, so only the first point is marked.
if(putarr){
g.setColor(Color.blue);
if((numarr/10)%10==1&&numarr%10!=2){
g.fillRect(xg[n-1]-1,yg[n-1]-1,3,3);
}
if((numarr%10)==2){
g.fillRect(xg[0]-1,yg[0]-1,3,3);
}
if((numarr/10)%10==2){
g2.fillRect(xg[0]-1,yg[0]-1,3,3);
g2.fillRect(xg[n-1]-1,yg[n-1]-1,3,3);
}
}

// An 11x11 box centred on xsel,ysel is tested against the stroked path, which sets inters.
rc=new Rectangle(xsel-5,ysel-5,11,11);
if(g2.hit(rc,path,true))inters=true;
else inters=false;
g2.setColor(cl);
g2.setStroke(new BasicStroke(0.5f));

}
public void metapost(BufferedWriter o){
int i=0;float r=0,gg=0,b=0,r1=0,g1=0,b1=0;
// There are fixed 512 slots, so n must not exceed 512.
float xs[]=new float[512];float ys[]=new float[512];
if(c!=null){
r=c.getRed()/255f;gg=c.getGreen()/255f;b=c.getBlue()/255f;}
r1=(cl.getRed())/255f;g1=(cl.getGreen())/255f;b1=(cl.getBlue())/255f;
for(i=0;i<n;i++){
// Coordinates are divided by uesc and y is flipped about 1180 for MetaPost.
ys[i]=(float)(1180.-(yd[i]/uesc));
xs[i]=(float)xd[i]/uesc;
}
// close the path if the end points are nearly the same
if(Math.abs(xs[n-1]-xs[0])<=2&&Math.abs(ys[n-1]-ys[0])<=2){
// Snapping the last point onto the first makes the exact equality test below emit --cycle.
xs[n-1]=xs[0];ys[n-1]=ys[0];}
try{
if(refill==1)o.write("col:= ("+r+","+gg+","+b+");\n");o.write("loc:=("+r1+","+g1+","+b1+");\n");

drw="draw";
if(tipo%3==1){
drw="linecap:= rounded;\ndraw";
}
else if(tipo%3==2){
drw="linecap:= butt;\ndraw";
}
else if(tipo%3==0){
drw="linecap:= squared;\ndraw";
}
// numarr is read digit by digit: the hundred-thousands digit picks the arrow file, then come
// arrowhead length, angle, linejoin and the ends. For numarr=123021 this gives fl_metap, 5 pt, 45,
// no join and drawdblarrow, because later assignments override drawarrow.
if(putarr){
if(numarr/100000==1){
o.write("input fl_metap.mp;\n");}
if(numarr/100000==2){
o.write("input fl_pstri.mp;\n");}
if(numarr/100000==3){
o.write("input fl_simple.mp;\n");}
if(numarr/100000==4){
o.write("input fl_open.mp;\n");}
if(numarr/100000==5){
o.write("input fl_ugly.mp;\n");}
if(numarr/100000==6){
o.write("input fl_guindi.mp;\n");}

if((numarr/10000)%10==1){
o.write("ahlength:= 3 pt;\n");}
if((numarr/10000)%10==2){
o.write("ahlength:= 5 pt;\n");}
if((numarr/10000)%10==3){
o.write("ahlength:= 7 pt;\n");}
if((numarr/10000)%10==4){
o.write("ahlength:= 9 pt;\n");}
if((numarr/10000)%10==5){
o.write("ahlength:= 13 pt;\n");}
if((numarr/10000)%10==6){
o.write("ahlength:= 20 pt;\n");}

if((numarr/1000)%10==1){
o.write("ahangle:= 20;\n");}
if((numarr/1000)%10==2){
o.write("ahangle:= 30;\n");}
if((numarr/1000)%10==3){
o.write("ahangle:= 45;\n");}
if((numarr/1000)%10==4){
o.write("ahangle:= 60;\n");}
if((numarr/1000)%10==5){
o.write("ahangle:= 75;\n");}
if((numarr/1000)%10==6){
o.write("ahangle:= 90;\n");}
if(((numarr/100)%10)==1){
o.write("linejoin:= rounded;\n");}
if(((numarr/100)%10)==2){
o.write("linejoin:= mitered;\n");}
if((numarr%10)==1&&!filar){
drw="drawarrow";}
if((numarr%10)==2&&!filar)
drw="drawarrow reverse";
if(((numarr/10)%10)==2&&!filar)
drw="drawdblarrow";
if((numarr%10)==1&&filar)
drw="drawwhitearrow";
if((numarr%10)==2&&filar)
drw="drawwhitearrow reverse";
if(((numarr/10)%10)==2&&filar)
drw="drawdblwharrow";

}

// Point index 1 is always written, so the path needs n of at least 2.
o.write("pickup pencircle scaled "+thickness+";\npath a;\n"+"a:="+"("+xs[0]+"u,"+ys[0]+"u) -- ");
o.write("("+xs[1]+"u,"+ys[1]+"u)");
for(i=2;i<n;i++)
o.write(" -- ("+xs[i]+"u,"+ys[i]+"u)");
if(xs[n-1]==xs[0]&&ys[n-1]==ys[0]){
// flag is a field and is only set, never cleared, here.
o.write("--cycle;\n");flag=true;}
else
o.write(";\n");
// junta 1 itself writes nothing. Values 4, 7 and so on give rounded joins.
if(junta%3==1&&junta!=1)
o.write("linejoin:=rounded;\n");
if(junta%3==2)
o.write("linejoin:=mitered;\n");
if(junta%3==0)
o.write("linejoin:=beveled;\n");

// An open path that is filled is closed into a separate path b.
if(refill==1&&!flag)o.write("path b;\nb:= a -- cycle;\n");
if(!text_on_path){
if(refill==1&&!flag)o.write("fill b withcolor col;\n");
else if(refill==1)o.write("fill a withcolor col;\n");

 // A line colour with every component below 0.1 is drawn without withcolor.
 if((int)(10*r1)==0&&(int)(10*g1)==0&&(int)(10*b1)==0)
o.write(drw+" a ");
else
o.write(drw+" a withcolor loc ");
if(linea!=0)
o.write(tipo_linea);
else
o.write(";\n");
}
if(text_on_path){
// When text runs along the path, partx[9] picks the label colour and the txp macro replaces the
// draw.
String lc="black";
if(partx[9]==1)lc="red";if(partx[9]==2)lc="green";if(partx[9]==3)lc="blue";
o.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]+"; scafig:="+partx[4]+"; hy:="+partx[5]+
"; tt:="+partx[6]+"; sep:="+partx[7]+"; llc:="+lc+"; lin:="+partx[10]+";\n");
o.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
}
}//endtry
catch(IOException eio){}
}//endmetapost

public void setminmax(){
int i=0;
// The ±2000 starting values assume every coordinate lies inside that range. Each bound has a
// 5-unit margin.
xmin=2000;ymin=2000;xmax=-2000;ymax=-2000;zmax=-2000;zmin=2000;
if(transformed==1){
for(i=0;i<n;i++){
if(xd[i]<xmin) xmin=(int)(xd[i]-5);
if(yd[i]<ymin) ymin=(int)(yd[i]-5);
if(xd[i]>xmax) xmax=(int)(xd[i]+5);
if(yd[i]>ymax) ymax=(int)(yd[i]+5);
if(zd[i]<zmin) zmin=(int)(zd[i]-5);
if(zd[i]>zmax) zmax=(int)(zd[i]+5);
}//endfor
} //endif
if(transformed==0){
for(i=0;i<n;i++){
if(xg[i]<xmin) xmin=xg[i]-5;
if(yg[i]<ymin) ymin=yg[i]-5;
if(xg[i]>xmax) xmax=xg[i]+5;
if(yg[i]>ymax) ymax=yg[i]+5;
}//endfor
}//endif
}//endsetminmax
public void moveobj(int dx,int dy){
int k=0;
for(k=0;k<n;k++)
   {
    // Only the authoritative set moves. paint resyncs the other one.
    if (transformed==0){xg[k]+=dx; yg[k]+=dy; }
    if(transformed==1){xd[k]+=dx; yd[k]+=dy;}
   } 
setminmax();   
}
public void movepoint(int dx,int dy){
int k=0;
// A select value above 1 names point select-2, and select 1 moves every point.
if(select>1)
{
  if (transformed==0){xg[select-2]+=dx; yg[select-2]+=dy; }
  if(transformed==1){xd[select-2]+=dx; yd[select-2]+=dy; }
}
if(select==1 && transformed==0) for(k=0;k<n;k++) {xg[k]+=dx; yg[k]+=dy;}
if(select==1 && transformed==1) for(k=0;k<n;k++) {xd[k]+=dx; yd[k]+=dy;}
setminmax();
}
public boolean selectpoint(int x,int y){
int i=0;
  for(i=0;i<n;i++){
    // A hit needs both axes within 2 of the truncated point, and the first match wins. With x=10
    // and xd=12.7 the difference is −2, so it hits.
    if(x -(int)xd[i]<3&&x-(int)xd[i]>-3&&y-(int)yd[i]<3&&y-(int)yd[i]>-3  ){ 
       select=i+2; return true;
    }
   }
return false;
}
public boolean selectrect(int x1,int y1,int x2,int y2){
// The rectangle must strictly enclose the margined bounding box, with x1 and y1 as the smaller
// corner.
if(x1<xmin&&x2>xmax&&y1<ymin&&y2>ymax){ select=1;return true;}
else return false;
}
public void addpoint(int x,int yy){
// Only xg/yg are written, whatever transformed is. The new point becomes the selected one.
xg[n]=x;
yg[n]=yy;
select=n+2;
n=n+1;
setminmax();
}
public boolean done(){
// Two equal final points, as after a repeated click, end the shape and the duplicate is dropped.
// This needs n of at least 2.
if(xg[n-1]==xg[n-2]&&yg[n-1]==yg[n-2])
{n--;return true;}
else return false;
}

}
