/*
 * Gathers the selected objects of a list into its own list glist, taking them out of the source
 * list, and then stands for them as one object. Style, paint, export, move and transform calls are
 * forwarded to each member in list order. The group's own bounding box is recomputed from the
 * members' bounds after moving, transforming or changing coordinates. ungroup splices the members
 * back onto the end of the parent list and removes the group itself.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedWriter;

class nubj_group extends nubj implements Cloneable {

// parent is filled with the father nubj_list 
// xc,yc = center
// obligatory: xmin,xmax,ymin,ymax 

double xxc,yyc;
Color c;
nubj_list glist = new nubj_list();

	nubj_group(nubj_list lnubj, nubj_list gr) {                           
			    super(lnubj);   
                unir=false; gru=true; select=0;
				nubj neuni,aqui=gr.ghead;
				// next is saved first because unlinking and relinking aqui changes its links.
				while (aqui!=null) {
						neuni=aqui.next;
   						// Moved members are deselected; if none were selected, the bounds keep
   						// their ±2000 start values.
   						if (aqui.select!=0) { 					

       						aqui.unlink();aqui.link(glist); aqui.select=0;
                    	}
						aqui=neuni;
				}

				select=1;         
				ymin=2000;xmin=2000;ymax=-2000; xmax=-2000;
				aqui=glist.ghead;
                while (aqui!=null) { 
	                if (aqui.xmin<xmin) xmin=aqui.xmin; 
		    		if (aqui.ymin<ymin) ymin=aqui.ymin;
    	    		if (aqui.xmax>xmax) xmax=aqui.xmax; 
			    	if (aqui.ymax>ymax) ymax=aqui.ymax;
					aqui=aqui.next;
			 	}
                // The box corners are also kept in xg/yg and in the first two xd/yd entries.
                xg[0]=xmin; xg[1]=xmax; yg[0]=ymin; yg[1]=ymax;
                xd[0]=xg[0]; xd[1]=xg[1]; yd[0]=yg[0]; yd[1]=yg[1];
                xc=(xmin+ xmax)/2; yc=(ymin+ ymax)/2; zc=(zmin+ zmax)/2;
              }

public void ungroup() {
	nubj aux,aqui=glist.ghead;
	// unir is only checked inside the loop, so an empty group never returns early; otherwise each
	// member is left selected.
	while (aqui!=null){ 
		if (unir==true) return;
		aux=aqui.next;
 		aqui.select=1;
		aqui=aux;
	}

	// Members go after the parent's current tail; if the parent is empty they become its whole
	// list.
	if (parent.ghead==null) parent.ghead=glist.ghead;
	if (parent.gtail!=null) parent.gtail.next=glist.ghead;	
	if (glist.ghead!=null) glist.ghead.prev=parent.gtail;    
	parent.gtail=glist.gtail; 

	// The walk starts from the parent's head, so every object in the parent list gets its parent
	// reset, not only the returned members.
	aqui=parent.ghead;
	while (aqui!=null){
		aqui.parent=parent;
		aqui=aqui.next;
	}
    // The group unlinks itself only after the splice, then drops its links.
    select=0;
    unlink();
    parent=null;
	next=null;
	prev=null;
}
												 
/**
 * This setter and the four after it keep no value on the group; each one passes its call on to
 * every member.
 */
public void setcolor (Color c) {
		nubj aux=glist.ghead;  
    	while (aux!=null) { aux.setcolor(c); aux=aux.next; };
	}

public void setcolorline (Color c) { 
		nubj aux=glist.ghead;
    	while (aux!=null) { aux.setcolorline(c); aux=aux.next; };
	}
		
public void thick() { 
        nubj aux=glist.ghead;
		while (aux!=null) { aux.thick(); aux=aux.next; }
	}

public void thin() { 
        nubj aux=glist.ghead;
		while (aux!=null) { aux.thin(); aux=aux.next; }
	}

public void setFill(int fill) { 
        nubj aux=glist.ghead;
		while (aux!=null) { aux.setFill(fill); aux=aux.next; }
	}

public void paint (Graphics g) {
    	nubj aux=glist.ghead;
    	while (aux!=null) { aux.paint(g);aux=aux.next; }
		// The box is drawn after the members so it stays on top: red when selected, green
		// otherwise, and the colour is reset to cl afterwards.
		if (select!=0) { g.setColor(Color.red);g.drawRect(xmin,ymin,xmax-xmin,ymax-ymin); }
		if (select==0) { g.setColor(Color.green);g.drawRect(xmin,ymin,xmax-xmin,ymax-ymin);
	                 g.setColor(cl); }
	}

public void metapost(BufferedWriter buff) {
	nubj aux=glist.ghead;
    // each member, too, starts from MetaPost's own pen, cap and join
    while (aux!=null) { try { buff.write(drawpaper.defecto); } catch (java.io.IOException e) {} aux.metapost(buff); aux=aux.next; }
	}

public void changeCoor(int change) {
	nubj aux;
	// Bounds and centre are taken from the members' current bounds before each member receives
	// change.
	zmin=2000;ymin=2000;xmin=2000;zmax=-2000;ymax=-2000;xmax=-2000;
	aux=glist.ghead;
	while (aux!=null) {
    	if (aux.xmin<xmin) xmin=aux.xmin; 
		if (aux.ymin<ymin) ymin=aux.ymin;
    	if (aux.xmax>xmax) xmax=aux.xmax; 
		if (aux.ymax>ymax) ymax=aux.ymax;
		if (aux.zmin<zmin) zmin=aux.zmin;
    	if (aux.zmax>zmax) zmax=aux.zmax; 
		aux=aux.next;
	}
    xc=(xmin+ xmax)/2; yc=(ymin+ ymax)/2; zc=(zmin+ zmax)/2; 
 	aux=glist.ghead; 
    while (aux!=null) { aux.change=change; aux.changeCoor(change); aux=aux.next; };
	}

public void transform(double ax, double ay, double az) { 
	nubj aux;
 	aux=glist.ghead; 
    // Each member receives the group's value and scale before transforming; its bounds are
    // refreshed after, and the group's are taken from them below, as moveobj does.
    while (aux!=null) { aux.value=value; aux.setEscal(es); aux.transform(ax,ay,az); aux.setminmax(); aux=aux.next; }
	zmin=2000;ymin=2000;xmin=2000;zmax=-2000;ymax=-2000;xmax=-2000;
	aux=glist.ghead;
	while (aux!=null) {
    	if (aux.xmin<xmin) xmin=aux.xmin; 
		if (aux.ymin<ymin) ymin=aux.ymin;
    	if (aux.xmax>xmax) xmax=aux.xmax; 
		if (aux.ymax>ymax) ymax=aux.ymax;
		if (aux.zmin<zmin) zmin=aux.zmin;
    	if (aux.zmax>zmax) zmax=aux.zmax; 
		aux=aux.next;
	}
    } 

/**
 * Only the x and y bounds are recomputed here; the z bounds keep their earlier values.
 */
public void moveobj(int dx, int dy) {
    	nubj aux=glist.ghead;
    	while (aux!=null) { aux.moveobj(dx,dy);aux=aux.next;	}
    	ymin=2000;xmin=2000;ymax=-2000; xmax=-2000;
		aux=glist.ghead;
    	while (aux!=null) { 
	    	if (aux.xmin<xmin) xmin=aux.xmin; 
		    if (aux.ymin<ymin) ymin=aux.ymin;
    	    if (aux.xmax>xmax) xmax=aux.xmax; 
		    if (aux.ymax>ymax) ymax=aux.ymax;
			aux=aux.next;
		}
	}

/**
 * A group has no handle points, so point selection never picks it.
 */
public boolean selectpoint ( int  x, int y) { return false; }


public boolean selectobj ( int  x, int y) 
{
	// Only clicks near the border count: within 7 pixels of an edge line and inside the box grown
	// by 5. For a box 100..200, (150,103) selects and (150,150) does not.
	if ((Math.abs(x-xmin)<8 || Math.abs(x-xmax)<8 || Math.abs(y-ymin)<8 || 
                 Math.abs(y-ymax)<8) && x>xmin-5 && x<xmax+5 && y>ymin-5&& y<ymax+5)
		{select=1; return true;}
	else{	return false;}
}

public boolean selectrect(int xmina, int ymina, int xmaxa, int ymaxa)
{
	// The rectangle must strictly enclose the group's box.
	if (xmina<xmin && xmaxa>xmax && ymina<ymin && ymaxa>ymax)
		{select=1; return true;}
	else{	 return false;}
}

}
