import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.IOException;

class nubj_poly extends nubj
{
	Color c;
	Color lblue=new Color(80,80,255);
	int n;
	int transformed=0;
	nubj_poly(int x,int y,Color c,nubj_list p)
	{
		super(p);
		xg[1]=xg[0]=xmax=xmin=x;yg[1]=yg[0]=ymax=ymin=y;
		n=2;
		select=3;
	}
	nubj_poly(int[] x,int[] y,int n,Color c,nubj_list p)
	{
		super(p);
		for(int i=0;i<n;i++)
		{
			this.xg[i]=x[i];this.yg[i]=y[i];
			if(xmin>xg[i])xmin=xg[i]-5;
			if(xmax<xg[i])xmax=xg[i]+5;
			if(ymin>yg[i])ymin=yg[i]-5;
			if(ymax<yg[i])ymax=yg[i]+5;
		}
		this.n=n;
		select=3;
		refill=1;
	}
	
	//-- copiamos el objeto y lo devolvemos
	public nubj copy(nubj_list p)
	{
		// The first constructor starts with two coincident vertices and select=3, so this
		// movepoint shifts only vertex 1 to rebuild the second point.
		nubj_poly l=new nubj_poly(xg[0],yg[0],c,p);
		l.movepoint(xg[1]-xg[0],yg[1]-yg[0]);
		for(int i=2;i<n;i++)l.addpoint(xg[i],yg[i]);
		l.select=0;
		return l;
	}
	
	//-- Ponemos el flag para que transforme con las coordenadas reales
	public void transform(double ax,double ay,double az)
	{
		transformed=1;
		modi(ax,ay,az,n);
	}
	
	//-- Nos dibujamos
	public void paint(Graphics g)
	{
		c=cc;
		Graphics2D g2=(Graphics2D)g;
		CSD=false;
		g2.setStroke(new BasicStroke(thickness));
		
		// With transformed==0 the screen points xg are copied into the real coordinates xd. Once
		// transforming, xd is the source and is rounded back into xg, so 3.51 becomes 4 and 3.50
		// becomes 3.
		if(transformed==0)
		{
			for(int i=0;i<n;i++){xd[i]=xg[i];yd[i]=yg[i];}
		}
		//-- estamos transformando
		else
		{
			for(int i=0;i<n;i++){xg[i]=(int)(xd[i]+0.49);yg[i]=(int)(yd[i]+0.49);}
		}
		Polygon pp=new Polygon();
		for(int i=0;i<n;i++)pp.addPoint(xg[i],yg[i]);
		setminmax();
		xc=(xmax+xmin)/2;
		yc=(ymax+ymin)/2;
		zc=(zmax+zmin)/2;
		
		if(select!=0)
		{
			g2.setStroke(new BasicStroke(0.5f));
			for(int i=0;i<n;i++)
			{
				g2.setColor(Color.red);
				g2.drawLine(xg[i],yg[i],xg[(i+1)%n],yg[(i+1)%n]);
				g2.fillRect(xg[i]-1,yg[i]-1,3,3);
			}
		}
		if(select==1){g2.setColor(Color.red);g2.drawPolygon(pp);}
		if(select==0&&refill==1){g2.setColor(cc);g2.fillPolygon(pp);}
		if(select==0){g2.setStroke(new BasicStroke(thickness));g2.setColor(cl);g2.drawPolygon(pp);}
		// Hit area is 11x11, centred on (xsel, ysel).
		rc=new Rectangle(xsel-5,ysel-5,11,11);
		if(g2.hit(rc,pp,true))inters=true;
		else inters=false;
		g2.setColor(cl);
		g2.setStroke(new BasicStroke(0.5f));
	}
	//-- metapost, dibujamos
	public void metapost(BufferedWriter g)
	{
		c=cc;
		// MetaPost's y axis points up, so y is flipped against 1180 after scaling by uesc.
		int y0=1180-yg[0]/uesc;
		int ki=drawpaper.join;
		float crr=cl.getRed()/(float)255; 
		float cgg=cl.getGreen()/(float)255;
		float cbb=cl.getBlue()/(float)255;
		try
		{
			int y1=1180-yg[1]/uesc;

			// Only a pen width other than 0.5 is written out, since 10*0.5 is 5: 0.5 is MetaPost's
			// default pen, which drawpaper picks up before each object.
			if((int)(10*thickness)!=5)
			g.write("pickup pencircle scaled "+thickness+";\n");
			//-- tipo de union de lineas, antes de dibujar
			if(ki%3==1&&ki!=1)g.write("linejoin:=rounded;\n");
			if(ki%3==2)g.write("linejoin:=mitered;\n");
			if(ki%3==0)g.write("linejoin:=beveled;\n");
			if(refill==1)
			{
				float cr=c.getRed()/(float)255; 
				float cg=c.getGreen()/(float)255;
				float cb=c.getBlue()/(float)255;
				g.write("col:=("+cr+","+cg+","+cb+");\n");
				g.write("filldraw ("+xg[0]/uesc+"u,"+y0+"u"+")--(");	
					for(int ii=1;ii<n;ii++)g.write(xg[ii]/uesc+"u,1180u-"+yg[ii]/uesc+"u"+")--(");
				g.write(xg[0]/uesc+"u,"+y0+"u"+")--cycle withcolor col;\n");
			}

			//-- y,dibujamos el dibujo
			if((int)(10*crr)!=0||(int)(10*cgg)!=0||(int)(10*cbb)!=0)
			g.write("loc:=("+crr+","+cgg+","+cbb+");\n");
			g.write("draw ("+xg[0]/uesc+"u,"+y0+"u"+")--(");	
				for(int ii=1;ii<n;ii++)g.write(xg[ii]/uesc+"u,1180u-"+yg[ii]/uesc+"u"+")--(");
			g.write(xg[0]/uesc+"u,"+y0+"u"+")--cycle");
			if((int)(10*crr)!=0||(int)(10*cgg)!=0||(int)(10*cbb)!=0)
			{
				g.write(" withcolor loc");
				if(linea!=0)g.write(tipo_linea);else g.write(";\n");
			}
			else
			{
				if(linea!=0)g.write(tipo_linea);else g.write(";\n");
			}
		}
		catch(IOException e){}
	}

	//-- Vemos los limites de los puntos del objeto (en coordenadas de gc,o reales)
	public void setminmax()
	{
		// The ±2000 values are start values for the search, so any vertex inside that range
		// replaces them.
		xmin=2000;ymin=2000;xmax=-2000;ymax=-2000;zmax=-2000;zmin=2000;
		if(transformed==1)
		{
			for(int i=0;i<n;i++)
			{
				if(xd[i]<xmin)xmin=(int)xd[i];
				if(yd[i]<ymin)ymin=(int)yd[i];
				// Maxima of real coordinates are rounded up, so 4.2 gives 5 and the box still
				// encloses the point.
				if(xd[i]>xmax)xmax=(int)(xd[i]+0.99);
				if(yd[i]>ymax)ymax=(int)(yd[i]+0.99);
				if(zd[i]<zmin)zmin=(int)zd[i];
				if(zd[i]>zmax)zmax=(int)(zd[i]+0.99);
			}
		}
		if(transformed==0)
		{
			for(int i=0;i<n;i++)
			{
				if(xg[i]<xmin)xmin=xg[i];
				if(yg[i]<ymin)ymin=yg[i];
				if(xg[i]>xmax)xmax=xg[i];
				if(yg[i]>ymax)ymax=yg[i];
			}
		}
	}
	//-- Movemos un dibujo entero
	public void moveobj(int desx,int desy)
	{
		for(int i=0;i<n;i++)
		{
			if(transformed==0)
			{
				xg[i]+=desx;
				yg[i]+=desy;
			}
			if(transformed==1){xd[i]+=desx;yd[i]+=desy;}
		}
		setminmax();
	}
	//-- Movemos el punto seleccionado, o todos si esta seleccionado el objeto
	public void movepoint(int desx,int desy)
	{
		// select uses 0 for none, 1 for the whole object, and 2 or more for vertex select-2.
		if(select>1)
		{
			if(transformed==0)
			{
				xg[select-2]+=desx;
				yg[select-2]+=desy;
			}
			if(transformed==1)
			{
				xd[select-2]+=desx;
				yd[select-2]+=desy;
			}
		}
		if(select==1&&transformed==0)
		for(int i=0;i<n;i++){xg[i]+=desx;yg[i]+=desy;}
		if(select==1&&transformed==1)
		for(int i=0;i<n;i++){xd[i]+=desx;yd[i]+=desy;}
		setminmax();
	}
	//-- Vemos si el punto esta al lado de alguno de los vertices
	public boolean selectpoint(int x,int y)
	{
		for(int i=0;i<n;i++)
		{
			// A vertex is hit when the truncated real coordinate lies within 2 units on both axes.
			if(x-(int)xd[i]<3&&x-(int)xd[i]>-3
			&&y-(int)yd[i]<3&&y-(int)yd[i]>-3)
			{select=i+2;return true;}
		}
		return false;
	}
	//-- Vemos si el objeto esta dentro del rectangulo
	public boolean selectrect(int x,int y,int x1,int y1)
	{
		// The object counts as selected only when strictly inside the rectangle on all sides.
		if(x<xmin&&x1>xmax&&y<ymin&&y1>ymax){select=1;return true;}
		return false;
	}
	//-- Añadimos un punto al final
	public void addpoint(int x,int y)
	{
		xg[n]=x;yg[n]=y;
		// The new vertex is selected, so the next movepoint drags it.
		select=n+2;
		n++;
		setminmax();
	}
	//-- Si los dos ultimos puntos coinciden, quitamos el ultimo
	public boolean done()
	{
		// Drops the last vertex when it repeats the one before it, for example after a double
		// click. Needs n of at least 2.
		if(xg[n-1]!=xg[n-2]||yg[n-1]!=yg[n-2])return false;
		n--;
		return true;
	}
}
