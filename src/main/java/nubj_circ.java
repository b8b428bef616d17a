/*
 * Models a circular arc defined by a centre (point 0), a start point whose distance from the
 * centre gives the radius (point 1), and a point that fixes the end direction (point 2). paint
 * derives the radius, the start angle and the sweep in degrees, draws the arc and its guide lines,
 * places helper points 3 and 4 on the end ray, and sets inters when the pointer is near the curve.
 * metapost writes the same arc as a MetaPost path, with arrow and text settings decoded from
 * numarr and partx.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_circ extends nubj{
Color c;
public int n, teta1, teta2, teta21, R;
public double R1, tet1, tet2, tet21;

    /**
     * Points 0 and 1 start at the press point with n 2, and select 3 lets the drag move point 1
     * until addpoint adds point 2.
     */
    nubj_circ(int x, int y, Color c, nubj_list lnubj_list){
        super(lnubj_list);
        xmin=xmax=xg[1]=xg[0]=x; 
        ymin=ymax=yg[1]=yg[0]=y;
        n=2;
        select=3;  
    }

    // Transform - recompute the points through modi.
    public void transform(double ax, double ay, double az){

        // modi runs on four points only when value is nonzero; in either case the integer points
        // are refreshed from xd, yd for the n points in use.
        if (value!=0) modi(ax, ay, az, 4);

        for(int i=0; i<n; i++){
            xg[i]=(int)(xd[i]);
            yg[i]=(int)(yd[i]);
        } 
    }

// -------------------------------- Paint ---------------------------------
    public void paint(Graphics g){

    	c=cc; 
    	int i=0;
    	Graphics2D g2 = (Graphics2D) g;
        CSD=false;
        
        // Display current line thickness on the screen
        if (select!=0) {
        g2.drawString("   " + thickness, 843, 270); }
        BasicStroke linethick = new BasicStroke(thickness);
        g2.setStroke(linethick);

        g.setColor(cl);
        Polygon polygon= new Polygon();
        for(i=0; i<n; i++){
            polygon.addPoint(xg[i], yg[i]);
            xd[i]=xg[i];
            yd[i]=yg[i];
        }

        xc=xg[0];
        yc=yg[0];
        zc=zg[0];

        // -------- guidelines
        if (select!=0) {
            g.setColor(Color.red);
            BasicStroke linedash = new BasicStroke(0.5F);
            g2.setStroke(linedash);
            // Guide lines join the centre to point 1 and, once it exists, to point 2.
            for(i=0; i<n; i++){
                if (i==1) {
                    g2.drawLine(xg[0], yg[0], xg[1], yg[1]);
                    g.fillRect(xg[0]-1, yg[0]-1, 3, 3);
                    g.fillRect(xg[1]-1, yg[1]-1, 3, 3);
                }
                if (i==2) {
                    g2.drawLine(xg[0], yg[0], xg[2], yg[2]);
                    g.fillRect(xg[2]-1, yg[2]-1, 3, 3);
                }
            }
        }
        // ---------------------------

        if (select!=3) {
        R1=Math.sqrt((xg[1]-xg[0])*(xg[1]-xg[0])+(yg[1]-yg[0])*(yg[1]-yg[0])); 
        R=(int)R1;
        // Screen y grows downward, so the y differences are negated to get counter-clockwise
        // angles; adding .49 before truncation rounds positive degrees.
        tet1=Math.atan2((yg[0]-yg[1]),(xg[1]-xg[0]));
        teta1=(int)(tet1*180/Math.PI+.49);
        tet2=Math.atan2((yg[0]-yg[2]),(xg[2]-xg[0]));
        teta2=(int)(tet2*180/Math.PI+.49);
        tet21=tet2-tet1;
        teta21=teta2-teta1;
        // The sweep is made positive when the end angle lies behind the start: teta1 90 and teta2
        // 0 give 270, teta1 -30 and teta2 -90 give 300, and teta1 0 with teta2 90 keeps 90.
        if ((teta2<0 || teta2<teta1) && teta1>=0) {teta21=360+teta2-teta1;}
        if (teta2<0 && teta2<teta1 && teta1<0)  {teta21=360+teta2-teta1;}
        r=R+R;
        g.drawArc(xg[0]-R, yg[0]-R, 2*R, 2*R, teta1, teta21);}

        if (select==0) {
        BasicStroke linethick2 = new BasicStroke(thickness);
        g2.setStroke(linethick2);}

        // ----------------- Circle arrow -------------------------
        xg[3]=(int)(R1*Math.cos(tet2)+xg[0]+100.*Math.cos(tet2));
        yg[3]=(int)(-R1*Math.sin(tet2)+yg[0]-100.*Math.sin(tet2));
        xg[4]=(int)(R1*Math.cos(tet2)+xg[0]);
        yg[4]=(int)(-R1*Math.sin(tet2)+yg[0]);

        if (putarr) {
            g.setColor(Color.blue);
            // The last two digits of numarr choose the markers: units 2 marks point 1, tens 1
            // without units 2 marks point 4, and tens 2 marks both.
            if (((numarr/10)%10)==1 && numarr%10!=2) {
            	g.fillRect(xg[4]-1, yg[4]-1, 3, 3);
            }
            if ((numarr%10)==2) {
                g.fillRect(xg[1]-1, yg[1]-1, 3, 3);}
            if (((numarr/10)%10)==2) {
            	g.fillRect(xg[4]-1, yg[4]-1, 3, 3);
            	g.fillRect(xg[1]-1, yg[1]-1, 3, 3);}
        }
        // ---------------- End circle arrow -------------------------

        setminmax();
        
        // MOUSE IN SELECTED OBJECT's AREA 
        if (xsel>xmin-5 && xsel<xmax+5 && ysel>ymin-5 && ysel<ymax+5
        		&& Math.abs(Math.sqrt((xsel-xg[0])*(xsel-xg[0])+(ysel-yg[0])*(ysel-yg[0]))-R)<5 ) {
        	inters=true;
        }else
        { inters=false;}

        g.setColor(cl);
        BasicStroke linethick3= new BasicStroke(0.5F);
        g2.setStroke(linethick3);
    }

    public void metapost(BufferedWriter outputText){ 

        c=cc; 
        float cc1=(float)cl.getRed()/255;
        float cc2=(float)cl.getGreen()/255;
        float cc3=(float)cl.getBlue()/255;

        try{

            drw="draw";

            // numarr is read as decimal digits: the hundred-thousands digit picks the arrow macro
            // file, then come the head length, the head angle and the line join, and the last two
            // digits pick the draw command.
            if (putarr) {
                if (numarr/100000==1) outputText.write("input fl_metap.mp;\n");
                if (numarr/100000==2) outputText.write("input fl_pstri.mp;\n");
                if (numarr/100000==3) outputText.write("input fl_simple.mp;\n");
                if (numarr/100000==4) outputText.write("input fl_open.mp;\n");
                if (numarr/100000==5) outputText.write("input fl_ugly.mp;\n");
                if (numarr/100000==6) outputText.write("input fl_guindi.mp;\n");
                if (((numarr/10000)%10)==1) outputText.write("ahlength:= 3 pt;\n");
                if (((numarr/10000)%10)==2) outputText.write("ahlength:= 5 pt;\n");
                if (((numarr/10000)%10)==3) outputText.write("ahlength:= 7 pt;\n");
                if (((numarr/10000)%10)==4) outputText.write("ahlength:= 9 pt;\n");
                if (((numarr/10000)%10)==5) outputText.write("ahlength:= 13 pt;\n");
                if (((numarr/10000)%10)==6) outputText.write("ahlength:= 20 pt;\n");
                if (((numarr/1000)%10)==1) outputText.write("ahangle:= 20;\n");
                if (((numarr/1000)%10)==2) outputText.write("ahangle:= 30;\n");
                if (((numarr/1000)%10)==3) outputText.write("ahangle:= 45;\n");
                if (((numarr/1000)%10)==4) outputText.write("ahangle:= 60;\n");
                if (((numarr/1000)%10)==5) outputText.write("ahangle:= 75;\n");
                if (((numarr/1000)%10)==6) outputText.write("ahangle:= 90;\n");
                if (((numarr/100)%10)==1) outputText.write("linejoin:= rounded;\n");
                if (((numarr/100)%10)==2) outputText.write("linejoin:= mitered;\n");
                // Later lines override earlier ones, so tens digit 2 (a double arrow) wins over
                // the units digit; filar switches to the white variants.
                if ((numarr%10)==1 &&  filar==false) drw="drawarrow";
                if ((numarr%10)==2 &&  filar==false) drw="drawarrow reverse";
                if (((numarr/10)%10)==2 && filar==false) drw="drawdblarrow";
                if ((numarr%10)==1 &&  filar==true) drw="drawwhitearrow";
                if ((numarr%10)==2 &&  filar==true) drw="drawwhitearrow reverse";
                if (((numarr/10)%10)==2 && filar==true) drw="drawdblwharrow";
            }

            outputText.write("pickup pencircle scaled " + thickness + ";\n");

            // Channels below 0.1 truncate to zero, so a near-black colour is written as exact
            // black.
            if ((int) (cc1*10)==0 && (int) (cc2*10)==0 && (int) (cc3*10)==0) outputText.write("loc:=(0.0,0.0,0.0);\npath a, r, s;\n");
            else outputText.write("loc:=(" + cc1 + "," + cc2 + "," + cc3 + ");\npath a, r, s;\n");
            
            // Pixels are divided by uesc and y is flipped against 1180. The full circle is rotated
            // by teta1 so that it starts on the ray to point 1, then cut between that ray and the
            // ray to point 3.
            outputText.write("a:= fullcircle scaled " + (2*R1/uesc) + "u shifted (" + xg[0]/uesc + "u," + (1180-yg[0]/uesc) + "u) rotatedaround((" + xg[0]/uesc + "u," + (1180-yg[0]/uesc) + "u)," + teta1 + ");\n");
            outputText.write("r:=" + "(" + xg[0]/uesc + "u," + (1180-yg[0]/uesc) + "u)--(" + xg[1]/uesc + "u," + (1180-yg[1]/uesc) + "u);\n");
            outputText.write("s:=" + "(" + xg[0]/uesc + "u," + (1180-yg[0]/uesc) + "u)--(" + xg[3]/uesc + "u," + (1180-yg[3]/uesc) + "u);\n");
            outputText.write("a:= a cutafter s cutbefore r;\n");

            if (text_on_path==false) { 
                outputText.write(drw + " a withcolor loc ");
                if (linea!=0) outputText.write(tipo_linea);
                else outputText.write(";\n");
            }

            if (text_on_path==true) {
                String ab="black";
                // partx[9] picks the text colour: 1 red, 2 green, 3 blue, and any other value
                // black.
                if (partx[9]==1.) ab="red";
                if (partx[9]==2.) ab="green";
                if (partx[9]==3.) ab="blue";

                outputText.write("xscal:=" + partx[1] + "; yscal:=" + partx[2] + "; slan:=" + partx[3] + "; scafig:=" + partx[4]
                + "; hy:=" + partx[5] + "; tt:=" + partx[6] + "; sep:=" + partx[7] + "; llc:=" + ab + "; lin:=" + partx[10] + 
                ";\n");
                outputText.write("txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt);\n");
            } 
                        
        } catch(IOException e) {}
    }

    // SETMINMAX - is used by various functions like SELECT
    public void setminmax(){
        // Only points 0..2 set the bounds; the ±2000 sentinels lie beyond the page (834 x 1180).
        xmin=ymin=2000;
        xmax=ymax=-2000;

        for(int i=0; i<3; i++){
            if (xg[i]<xmin) xmin=xg[i];
            if (yg[i]<ymin) ymin=yg[i];
            if (xg[i]>xmax) xmax=xg[i];
            if (yg[i]>ymax) ymax=yg[i];
        }
    }

    // MOVEOBJ
    public void moveobj(int ax, int ay){
        for(int i=0; i<n; i++){
            xg[i]+=ax;
            yg[i]+=ay;
            xd[i]+=ax;
            yd[i]+=ay;
        }
        setminmax();
    }

    // MOVEPOINT
    public void movepoint(int ax, int ay){
        // select minus 2 is the index of the moved point: 2 moves the centre, 3 moves point 1 and
        // 4 moves point 2.
        if (select>1){
            xg[select-2]+=ax;
            yg[select-2]+=ay;
            xd[select-2]+=ax;
            yd[select-2]+=ay;
        }
        setminmax();
    }

    // SELECTPOINT
    public boolean selectpoint(int ax, int ay){
        int i=0;
        for(i=0; i<n; i++){
        // Points are tested in order and the first hit wins, each inside a strict 3 pixel box;
        // point 3 has a 5 pixel box. select becomes index plus 2 to match movepoint.
        if (ax-xg[i]<3 && ax-xg[i]>-3 && ay-yg[i]<3 && ay-yg[i]>-3 || (i==3) && (ax-xg[i]<5 && ax-xg[i]>-5 && ay-yg[i]<5 && ay-yg[i]>-5)) {
        select=i+2;	
        return true;}
        }
        return false;
    }

    // SELECTRECT
    public boolean selectrect(int x, int y, int x2, int y2){
        // This test uses the bounds from the last setminmax and does not recompute them.
        if(x<xmin && x2>xmax && y<ymin && y2>ymax) {
        select=1;	      
        return true;}
        else{ return false;}
    }

    // ADDPOINT
    public void addpoint(int ax, int ay){
        // The new point takes index n and becomes the selected one, so the following drags move
        // it.
        this.xg[n]=ax;
        this.yg[n]=ay;
        select=n+2;
        n++;
        setminmax();
    }

    // DONE - check if creation is complete
    public boolean done(){
        // Creation counts as complete once point 2 has a nonzero x.
        if (xg[2]!=0) return true;
        else return false;
    }
}
