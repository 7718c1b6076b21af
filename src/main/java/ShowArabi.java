/*
 * Full-screen reader that shows a text resource page by page through D_Font and lets the user
 * scroll it line by line. Prepare records the folder, file name, mode and title, and sets the line
 * height. The next paint runs init to size the text area and PrepareShow to read the bytes and
 * hand them to d_font with readArray and readyText; each paint then passes the canvas Graphics to
 * d_font and draws. In main mode a per-item title image is loaded and the select keys open ShFa on
 * the same file with the suffix _1. The back keys return to the item list or to the menu.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShowArabi extends Canvas{	
	boolean intro = true;
	/**
	 * flag means the text must be reloaded on the next paint; main selects the view with a
	 * per-item title and the tarjome image.
	 */
	boolean flag = true;
	boolean main = true;
	int Width,Height;
	int top;
	int count;
	Helal Parent;
	D_Font d_font;
	byte[] Matn_byte;
	byte bottom ;
	String dir;
	String FileName;
		
	Image title=null;
	Image tarjome;
	int hshow;	
	public ShowArabi(Helal parent, D_Font font)
	{
		Parent=parent;
		d_font=font;
		setFullScreenMode(true);
		try
		{
			tarjome=Image.createImage("/image/tar.sys");		
		}
		catch(Exception ex){}
	}
	public void init(){		
		Width=getWidth();
		Height=getHeight();
		top=30;
		bottom=30;
		hshow=Height-top-bottom;
		d_font.setImageWidth(Width-5);
		d_font.setLineNum((byte)( hshow/ d_font.lineHeight));
		d_font.TextBKColor=((216<<16) | (174<<8) | (126));	
		// Centres the page vertically in the space between the bars.
		top=( hshow-(d_font.pageLinesNO* d_font.lineHeight))/2+top;
		intro = false;
	}
	public void paint(Graphics g)
	{
		if(intro) init();		
		// The reload runs inside paint, after init has set the sizes.
		if( flag) PrepareShow();		
		g.setColor((216<<16) | (174<<8) | (126));
		g.fillRect(0, 0, Width, Height);
		drawCadr(g);
		d_font.setGraphic(g);
		d_font.DrawMatn();
		g.drawImage(Parent.menu.back,3,Height-Parent.menu.BB.getHeight()+5,0);
		if(main)
			g.drawImage(tarjome, Width-Parent.menu.BR.getWidth()-4, Height-Parent.menu.BB.getHeight()+9, 0);
		g.setColor(0x916431);		
		if(!d_font.lastPage_flag)
			g.fillTriangle(Width/2-4, Height-12, Width/2+4, Height-12, Width/2, Height-4);  //down Arrow
		// The down arrow shows while d_font's lastPage_flag is unset, and the up arrow while its
		// lineIndex is not 1.
		if(d_font.lineIndex!=1)
			g.fillTriangle(Width / 2, Height - 24, Width/2-4, Height-15, Width/2+4, Height-15);  //up Arrow
	}
	public void drawCadr(Graphics g){
		
		g.setColor((229<<16) | (200<<8) | 166);
		g.fillRoundRect(3, 3, Width-6, 35,10,10);
		g.fillRoundRect(3, Height - 35, Width-6, 32,10,10);
		g.setColor((215<<16) | (173<<8) | 126);
		g.fillRoundRect(3, 24, Width-6, Height-48,10,10);		
		g.drawImage(Parent.menu.BackVasat, (Width - Parent.menu.BackVasat.getWidth()) / 2, (Height - Parent.menu.BackVasat.getHeight()) / 2, 0);
		g.drawImage(Parent.menu.helal, Width - Parent.menu.helal.getWidth() - 7, 13, 0);		
		
		if(main){
			try {
				String temp = "";
				// Folder 2 takes titles from /ziarat and any other folder from /doa, indexed by
				// the list's current item minus one.
				if(dir.compareTo("2") == 0)
					temp = "ziarat";
				else
					temp = "doa";

				// Cached until hideNotify clears it, so the image is read once per visit.
				if(title == null){
					title = Image.createImage("/"+temp+"/"+(Parent.menu.fditem.indx-1)+".png");
				}
	        } 
	        catch(Exception ex){
				ex.printStackTrace();
	        }
		}
		if(title!=null)
			g.drawImage(title,(Width-title.getWidth())/2,5,0);
	}
	
	protected void hideNotify()
	{
		super.hideNotify();		
		// Forces the main title to reload the next time the canvas is shown.
		if(main)
			title=null;		
	}
	private byte[] readOFFile()
	{
		try{
			InputStream input=getClass().getResourceAsStream("/"+dir+"/"+FileName);
			// The buffer is sized by available() and filled completely.
			Matn_byte=new byte[input.available()];
			new DataInputStream(input).readFully(Matn_byte);
			input.close();
		}catch(Exception exp){exp.printStackTrace();}
		return Matn_byte;
	}

	protected void keyPressed(int keyCode) {

		int key;
		key=getGameAction(keyCode);		
		// the right soft key is handled like fire
		if(keyCode==-7)
			key=Canvas.FIRE;		
		switch(key)
		  {			
		  case(Canvas.UP):
		  {
			  d_font.prevLine();
			  this.repaint();
			  break;
		  }
		  case(Canvas.DOWN):			 
		  {
			  d_font.nextLine();
			  this.repaint();	 
			  break;
		  }
		  case(Canvas.LEFT):
			{
				
				this.repaint();
			}break;
		  case(Canvas.RIGHT):
			{
						
				this.repaint();	 
			}break;	
			default :
			{
				if(keyCode==Canvas.KEY_STAR||keyCode==-6)		 
				{
					Matn_byte=null;	
					d_font.Matn_byte=null;
					if(main)
					{
						Parent.menu.fditem.back=true;
						Parent.display.setCurrent(Parent.menu.fditem);
					}
					else
						Parent.display.setCurrent(Parent.menu);
				}
				else if(keyCode==Canvas.KEY_NUM5||keyCode==-5||keyCode==Canvas.KEY_POUND||keyCode==-7)
				{
					if(main)
					{	
						// Opens ShFa on the companion file with _1 appended, passing the current
						// title.
						Parent.menu.ShFa.Prepare(dir,FileName+"_1",true,title);
						Parent.display.setCurrent(Parent.menu.ShFa);
					}
				}
			}			
		 }
	}	
	  protected void keyRepeated(int keyCode)
	  {
		  keyPressed(keyCode);
	  }		 

	 public int  ReadAll(){		 
		 Matn_byte=null;		 
		 readOFFile();		 
		 d_font.readArray(Matn_byte,0, Matn_byte.length);
		 return Matn_byte.length;		 
	 }	 
	private void PrepareShow(){		
		flag=false;		
		ReadAll();
		d_font.readyText();
		d_font.setGraphicMode();
		d_font.setTextPos(2, top);	
	}
	public void Prepare(String dirName, String name, boolean isMain, Image titleImage)
	{		
		dir=dirName;		
		FileName=name;
		intro=true;
		flag=true;
		main=isMain;
		// Folder 3 uses 28-pixel lines and the others 32; the page line count is recomputed from
		// hshow, which holds the value set by the last init.
		if(dir.compareTo("3")==0)
		{
			d_font.lineHeight=28;
			d_font.setLineNum((byte)( hshow/ d_font.lineHeight));
		}
		else
		{
			d_font.lineHeight=32;
			d_font.setLineNum((byte)( hshow/ d_font.lineHeight));
		}
		title=titleImage;		
	}
		
}
