/*
 * Holds an editable curve built from cubic segments: after the first point, each group of three
 * further points adds one segment, the first two of the group acting as control points. Points are
 * kept as doubles in xd/yd and as integer pixels in xg/yg, and transformed picks which set is the
 * source. paint rounds the doubles into the integers before drawing. Editing calls change the
 * source set and then refresh the bounding box through setminmax, which the selection tests read.
 * metapost writes the same path, colours and arrow settings as MetaPost commands.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_psmg extends nubj{

 int transformed=0;
 Color c;
 /**
  * Fixed capacity of 1000 points, so N in the constructor and every addpoint must stay below it.
  */
 double xd[]=new double[1000];
 double yd[]=new double[1000];
 int n;    

 nubj_psmg(float x[],float y[],int N,Color c,nubj_list l){

  super(l);
  for(int i=0;i<N;i++){
   // Input is divided by 0.708; for example x=70.8 gives xd=100, and y=70.8 gives yd=100, which
   // the flip below turns into 1180-100=1080.
   xd[i] = x[i]/0.708;
   yd[i] = y[i]/0.708;

  if(xmin>xd[i])xmin=(int)(xd[i]-0.5);
  if(xmax<xd[i])xmax=(int)(xd[i]+0.5);
  if(ymin>yd[i])ymin=(int)(yd[i]-0.5);
  if(ymax<yd[i])ymax=(int)(yd[i]+0.5);
  }
  // flip the y axis into screen coordinates
  for(int i=0;i<N;i++)yd[i]=1180-yd[i];
  n=N;
  transformed=1;
  // select values from 2 upward name point select-2, so 3 leaves point 1 selected.
  select=3;    
  this.c=c;
 }
 public void transform(double ax, double ay, double az) {
	transformed=1;
	modi(ax, ay, az,n);
 }

 public void paint(Graphics g){
    c=cc;   
    Graphics2D g2 =(Graphics2D)g;
    CSD=false;
    g.setColor(new Color(230,230,230));
    if(select!=0)g2.drawString("   "+thickness,843,270);  
    g2.setStroke(new BasicStroke(thickness));
    g.setColor(c);
   // When transformed is 0, the integer points xg/yg are the source and are copied into xd/yd
   // before they are rounded back.
   if(transformed==0)for(int i=0;i<n;i++){xd[i]=xg[i];yd[i]=yg[i];};
   // Truncation toward zero, so 12.9 becomes pixel 12.
   for(int i=0;i<n;i++){xg[i]=(int)xd[i];yg[i]=(int)yd[i];};

    setminmax();
  
  // The centre is written to static fields on nubj, so the object painted last sets it.
  nubj.xc = (xmax+xmin)/2;
  nubj.yc = (ymax+ymin)/2;
  nubj.zc = (zmax+zmin)/2;

   GeneralPath gp=new GeneralPath();

   gp.moveTo((float)xd[0],(float)yd[0]);
   // The path is stored in the shared slot forma[3], replaced on every paint, also when it has
   // fewer than four points.
   nubj.forma[3]=gp;
   
   // one cubic segment per three further points
   for(int i=3;i<n;i+=3){
   if(i==3&&n==4)gp.curveTo((float)xd[1],(float)yd[1],(float)xd[2],(float)yd[2],(float)xd[3],(float)yd[3]);
   else{
   // The segment ending at point i uses points i-2 and i-1 as controls. Points after the last
   // multiple of three are not drawn as curve, so with n=6 only the segment 0..3 appears.
   gp.curveTo((float)xd[i-2],(float)yd[i-2],(float)xd[i-1],(float)yd[i-1],(float)xd[i],(float)yd[i]);
   }
   }

    g2.setColor(cl);
    if(select!=0){
    g2.setStroke(new BasicStroke(0.5f));
  for(int i=0;i<n;i++){
  g.setColor(Color.red);    
  // (i+1)%n joins the last point back to point 0, closing the red control polygon.
  g2.drawLine(xg[i],yg[i],xg[(i+1)%n],yg[(i+1)%n]);
   g.fillRect(xg[i]-1,yg[i]-1,3,3);
  g.setColor(cl);
   g2.draw(nubj.forma[3]);
  }
     }

     if(select==0&&refill==1){
     g2.setColor(cc);
     g2.fill(nubj.forma[3]);
     g2.setColor(cl);
     }

     if(select==0){
     g2.setStroke(new BasicStroke(thickness));
     g2.draw(nubj.forma[3]);
     }

     if(putarr){
      g.setColor(Color.blue);
      // The tens digit of numarr picks the end markers: 1 marks only the last point unless the
      // units digit is 2, and 2 marks both ends.
      if(numarr/10%10==1&&numarr%10!=2)g.fillRect(xg[n-1]-1,yg[n-1]-1,3,3);
      if(numarr%10==2)g.fillRect(xg[0]-2,yg[0]-1,5,5);
      if(numarr/10%10==2){g.fillRect(xg[0]-2,yg[0]-2,5,5);g.fillRect(xg[n-1]-2,yg[n-1]-2,5,5);}
     }
     g.setColor(cl);
     g2.setStroke(new BasicStroke(0.5f));
  }
 public void metapost(BufferedWriter fout){
  float ys[]=new float[n];float xs[]=new float[n];
  float r=0;float g=0;float b=0;float rl=0;float gl=0;float bl=0;
  if(c!=null){
   r=(float)c.getRed()/255;g=(float)c.getGreen()/255;b=(float)c.getBlue()/255;
  }
  rl=(float)cl.getRed()/255;gl=(float)cl.getGreen()/255;bl=(float)cl.getBlue()/255;
  for(int i=0;i<n;i++){
  // x comes from the doubles and y from the integer pixels; both are divided by uesc and written
  // with the unit u.
  ys[i]=(float)1180-(float)(yg[i])/uesc;xs[i]=(float)(xd[i])/uesc;
  }
  try{
   if(refill==1)fout.write("col:= ("+r+","+g+","+b+");\n");
   // The line colour is written only when some component reaches 0.1 after scaling, for example
   // red 26 gives 0.102; black is left out and drawn without withcolor.
   if((int)(rl*10)!=0||(int)(gl*10)!=0||(int)(bl*10)!=0)fout.write("loc:=("+rl+","+gl+","+bl+");\n");
   drw="draw";
   // numarr digits encode arrow style, length, angle, line join and direction
   if(putarr){
     // Each decimal digit of numarr is one setting: 123211 loads fl_metap.mp, sets ahlength 5 pt,
     // ahangle 45 and mitered joins, and the units digit 1 picks drawarrow.
     if(numarr/100000==1)fout.write("input fl_metap.mp;\n");
     if(numarr/100000==2)fout.write("input fl_pstri.mp;\n");
     if(numarr/100000==3)fout.write("input fl_simple.mp;\n");
     if(numarr/100000==4)fout.write("input fl_open.mp;\n");
     if(numarr/100000==5)fout.write("input fl_ugly.mp;\n");
     if(numarr/100000==6)fout.write("input fl_guindi.mp;\n");
     if(numarr/10000%10==1)fout.write("ahlength:= 3 pt;\n");
     if(numarr/10000%10==2)fout.write("ahlength:= 5 pt;\n");
     if(numarr/10000%10==3)fout.write("ahlength:= 7 pt;\n");
     if(numarr/10000%10==4)fout.write("ahlength:= 9 pt;\n");
     if(numarr/10000%10==5)fout.write("ahlength:= 13 pt;\n");
     if(numarr/10000%10==6)fout.write("ahlength:= 20 pt;\n");
     if(numarr/1000%10==1)fout.write("ahangle:= 20;\n");
     if(numarr/1000%10==2)fout.write("ahangle:= 30;\n");
     if(numarr/1000%10==3)fout.write("ahangle:= 45;\n");
     if(numarr/1000%10==4)fout.write("ahangle:= 60;\n");
     if(numarr/1000%10==5)fout.write("ahangle:= 75;\n");
     if(numarr/1000%10==6)fout.write("ahangle:= 90;\n");
     if(numarr/100%10==1)fout.write("linejoin:= rounded;\n");
     if(numarr/100%10==2)fout.write("linejoin:= mitered;\n");
     if(numarr%10==1&&!filar)drw="drawarrow";
     if(numarr%10==2&&!filar)drw="drawarrow reverse";
     if(numarr/10%10==2&&!filar)drw="drawdblarrow";
     if(numarr%10==1&&filar)drw="drawwhitearrow";
     if(numarr%10==2&&filar)drw="drawwhitearrow reverse";
     if(numarr/10%10==2&&filar)drw="drawdblwharrow";
   }
   fout.write("pickup pencircle scaled "+thickness+";\n");
   fout.write("path a;\n"+"a:=");
   
   if(n==4)fout.write("("+xs[0]+"u,"+ys[0]+"u).. controls ("+xs[1]+"u,"+ys[1]+"u) and ("+xs[2]+"u,"+ys[2]+"u)..("+xs[3]+"u,"+ys[3]+"u)");
  else if(n>4){fout.write("("+xs[0]+"u,"+ys[0]+"u).. controls ("+xs[1]+"u,"+ys[1]+"u) and ("+xs[2]+"u,"+ys[2]+"u)..("+xs[3]+"u,"+ys[3]+"u)");
              // The second segment starts at i=6; each later one uses points i-2 and i-1 as
              // controls and ends at point i.
              for(int i=6;i<n;i+=3)fout.write(".. controls ("+xs[i-2]+"u,"+ys[i-2]+"u) and ("+xs[i-1]+"u,"+ys[i-1]+"u)..("+xs[i]+"u,"+ys[i]+"u)");}
   // A path whose last point equals its first is closed with cycle, and flag records that it is
   // closed.
   if(xs[n-1]==xs[0]&&ys[n-1]==ys[0]){fout.write(" .. cycle");flag=true;}
   // An open path that is to be filled gets a second path b, closed by a straight line back to the
   // first point.
   if(refill==1&&!flag)fout.write(";\n"+"path b;\n"+
                           "b:=a -- ("+xs[0]+"u,"+ys[0]+"u) -- cycle;\n");else fout.write(";\n");
  if(text_on_path==false){
   if(refill==1&&!flag)fout.write("fill b withcolor col;\n");
   else if(refill==1) fout.write("fill a withcolor col;\n");
   if((int)(rl*10)==0&&(int)(gl*10)==0&&(int)(bl*10)==0)fout.write(drw+" a");else fout.write(drw+" a withcolor loc");
   if(linea!=0)fout.write(tipo_linea);else fout.write(";\n");
  }

   if(text_on_path){
    // partx[9] picks the label colour, with black for any value other than 1, 2 or 3.
    String llc="black";if(partx[9]==1)llc="red";if(partx[9]==2)llc="green";if(partx[9]==3)llc="blue";
   fout.write("xscal:="+partx[1]+"; yscal:="+partx[2]+"; slan:="+partx[3]+"; scafig:="+partx[4]+
   "; hy:="+partx[5]+"; tt:="+partx[6]+"; sep:="+partx[7]+"; llc:="+llc+"; lin:="+partx[10]+";\n");
   fout.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
   }
   }
   catch (IOException e) {}
 }
  public void setminmax(){
   
   // Sentinels of ±2000 let the first point set each bound.
   xmin=2000;ymin=2000;xmax=-2000;ymax=-2000;zmax=-2000;zmin=2000;

   if(transformed==1){
   for(int i=0;i<n;i++){
   if(xd[i]<xmin)xmin=(int)xd[i];
   if(yd[i]<ymin)ymin=(int)yd[i];
   // Minimums are truncated, while maximums get 0.99 added before truncation so the box covers
   // fractions: 12.3 gives xmax 13.
   if(xd[i]>xmax)xmax=(int)(xd[i]+0.99);
   if(yd[i]>ymax)ymax=(int)(yd[i]+0.99);
   if(zd[i]<zmin)zmin=(int)zd[i];
   if(zd[i]>zmax)zmax=(int)(zd[i]+0.99);
   }
   }

   if(transformed==0){
   for(int i=0;i<n;i++){
   if(xg[i]<xmin)xmin=xg[i];
   if(yg[i]<ymin)ymin=yg[i];
   if(xg[i]>xmax)xmax=xg[i];
   if(yg[i]>ymax)ymax=yg[i];
   }
   }
  }

  public void moveobj(int dx,int dy){

   for(int k=0;k<n;k++){
   if(transformed==0){
   xg[k]+=dx;
   yg[k]+=dy;
   }
   
   if(transformed==1){
   xd[k]+=dx;
   yd[k]+=dy;
   }
   }
   setminmax();
  }
  public void movepoint(int dx,int dy){

    if(select>1){
    if(transformed==0){xg[select-2]+=dx;yg[select-2]+=dy;}
    if(transformed==1){xd[select-2]+=dx;yd[select-2]+=dy;}
    }

    if(select==1&&transformed==0)for(int k=0;k<n;k++){xg[k]+=dx;yg[k]+=dy;}
    if(select==1&&transformed==1)for(int k=0;k<n;k++){xd[k]+=dx;yd[k]+=dy;}
    
    setminmax();

  }
  public boolean selectpoint(int x, int y){
  
   for(int k=0; k<n; k++){
    // Hit when both offsets are within 2 pixels; the first matching point in index order wins.
    if((x-(int)xd[k])<3&&(x-(int)xd[k])>-3&&(y-(int)yd[k])<3&&(y-(int)yd[k])>-3){
    select=2+k;
   return true;    
    }
   }
   return false;   
  }
  public boolean selectobj(int x,int y){
  // Inclusive test against the bounding box from setminmax.
  if(x>=xmin&&x<=xmax&&y>=ymin&&y<=ymax){select=1;return true;}
  else return false;
  } 
  public boolean selectrect(int x1,int y1, int x2, int y2){
  // The rectangle must strictly enclose the bounding box on all four sides.
  if(x1<xmin&&x2>xmax&&y1<ymin&&y2>ymax){select=1;return true;}
  else return false;
  } 
  
  public void addpoint(int x, int y){
  xg[n]=x;
  yg[n]=y;
  // with transformed 1 paint takes the points from xd/yd, so the new point goes there too
  xd[n]=x;
  yd[n]=y;
  // The new point becomes the selected one, so movepoint drags it next.
  select=2+n;
  n++;
  setminmax();
  }
  public boolean done(){
 
   // Needs n of at least 2; if the last two points coincide, the duplicate is dropped and true
   // reports the curve as finished.
   if((xg[n-1]==xg[n-2])&&(yg[n-1]==yg[n-2])){n--;return true;}
   else return false;
  }
 
}
