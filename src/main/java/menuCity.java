/*
 * Shows a full-screen scrolling single-choice list whose items are byte arrays of glyph codes,
 * rendered by N_Font into one-line images. After each Prepare, paint runs init once to size the
 * list panel from the screen and font, then init_menu caches images for the visible rows, and
 * DrawPart1 redraws the panel with the highlighted row in the bar colour. UP and DOWN move three
 * 1-based counters together: indx is the absolute selection, menu_indx the first visible item and
 * bar_indx the highlighted row within the window. A highlighted item too wide to fit is scrolled
 * by a ScrollItem timer task, which sets TimerItem and repaints so that only that row is redrawn.
 * Both exit paths switch the display to Parent.menu.tanzimat, and only the select path stores indx
 * in Parent.shahr.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class menuCity extends Canvas
{
	/**
	 * menu_num is the number of visible rows and menu_max the total item count. MaxLenItem is the
	 * pixel width an item image may use.
	 */
	short Width, Height, titr_width, titr_height, indx=1, MaxLenItem=100, X=10, Y=10, line_height=35, menu_num=4, menu_max, bar_indx=1, menu_indx=1;
	int BKColor, TextBKColor, BarColor, CadrColor;
	boolean intro=true, intro_menu=true, back=false;
	Image STRING[], text;
	/**
	 * Each row is one item given as glyph codes for n_font. A negative byte stands for a code from
	 * 128 to 255, as CalculWidth converts it.
	 */
	byte _menu[][] = 
	{	{0,12,0,100},
		{0,12,10,2,33,109},
		{0,12,26,21,33,113},
		{0,72,95,114,1,23},
		{0,29,27,0,61},
		{0,32,110,1,20},
		{2,47,25,27,12,10},
		{2,25,11,12,-33,87,37,1,65},
		{2,27,68,114,13},
		{2,33,13,8,25,11},
		{5,37,13,32,62},
		{5,114,13,0,23},
		{9,13,20,-33,34,2,1,10},
		{12,68,41},
		{61,0,29,11,0,23},
		{61,24,47,1,23},
		{15,1,12,30},
		{15,22,25,1,23},
		{15,25,25,11,7},
		{68,114,13,102,13,10},
		{68,33,13,0,61},
		{98,62,26,32,112},
		{98,111},
		{102,13,21,1,23},
		{102,13,21,1,24,69,1,28},
		{106,13,106,1,23},
		{21,69,114,11},
		{29,22,11,0,23},
		{32,1,15,27,7},
		{32,62,10}
	};
	//--------------------------------------
	N_Font n_font;
	Helal Parent;
	boolean part1=true, cadr=true;
    	short xpart1, ypart1, lenxpart1, lenypart1;
	
	/**
	 * The timer thread sets this in ScrollItem.run and paint clears it. It tells DrawPart to
	 * redraw only the scrolling row.
	 */
	boolean TimerItem = false;		
	private Timer Scroll;	//TimerTask scroll
	private ScrollItem ScIt;	//TimerTask scroll
	private short SpeedScroll = 200;	//TimerTask scroll speed
	/**
	 * Milliseconds the task pauses after a scrolled item wraps back to its start. SpeedScroll is
	 * the period between single-glyph steps.
	 */
	private short TimeWait = 1800;
	String Path;
//###########################################################
//##################	  	CONSTRUCTOR   ########################
//###########################################################
	
	public menuCity(Helal m, N_Font n_font1)
	{
		Parent=m;	//reference to main class
		n_font=n_font1;
		setFullScreenMode(true);
	}
    	//####################################
   	public void paint(Graphics g)
   	{	if (intro){ init(); g.setColor(BKColor); g.fillRect(0, 0, Width, Height); intro_menu=true; part1=true; cadr=true;}
   	else if (back){ g.setColor(BKColor); g.fillRect(0, 0, Width, Height); part1=true; cadr=true; back=false;}
	    	// init_menu calls Scroll.cancel, so it has to run after init, which creates a new
	    	// Timer after LeftMenuKeyPressed has set Scroll to null.
	    	if (intro_menu) init_menu();
	    	Cadr(g);
	    	DrawPart(g);
	    	g.drawImage(Parent.menu.back, 3, Height - Parent.menu.BB.getHeight() + 5, 0);
	    	g.drawImage(Parent.menu.select, Width - Parent.menu.BR.getWidth() - 4, Height - Parent.menu.BB.getHeight() + 5, 0);
	    	g.setColor(0x916431);	//pointers
	    	// The sum is the absolute selection. The downward pointer shows while items follow it,
	    	// and the upward one below shows while items precede it.
	    	if (bar_indx+menu_indx-1< menu_max )	// triangle pointer
	    	{
	     		g.fillTriangle(Width/2-4, Height-12, Width/2+4, Height-12, Width/2, Height-4);
	    	}
	    	if (bar_indx+menu_indx-1 >1)
	    	{
	    	    g.fillTriangle(Width/2, Height-24, Width/2-4, Height-15, Width/2+4, Height-15);
	    	}
   	}
	//########################
	private void init()
	{
		// Example: with a height of 320 the panel starts at y=32 and is 258 high. A line height of
		// 20 gives 12 rows, capped at the item count, and Y = 32 + (258 - 240) / 2 = 41, which
		// centres the rows vertically.
		short top=30, bottom=30;
		Width=(short)this.getWidth(); Height=(short)this.getHeight();		
		MaxLenItem=(short)(Width - 5);
		line_height=n_font.lineHeight;
		xpart1=2;
		ypart1=(short)(top+2);
		lenxpart1=(short)(Width-5);
		lenypart1=(short)(Height-bottom - ypart1);
		setItemsNum((short)(lenypart1/line_height));	
		setPosition((short)5, (short)(ypart1+(lenypart1-menu_num*line_height )/2) );
		setBarWidth(Width -10);	
		n_font.setImageWidth(Width);
		n_font.setLineNum((byte)1);
		Scroll=null;
		Scroll = new Timer();
		bar_indx=1; menu_indx=1; indx=1;
		setCadrColor(0x286B99); setBarColor(0xE5C8A6);	setBKColor(0xD8AE7E);
		setTextBKColor(0xD8AE7E);
		intro=false;
	}
	//########################
	void init_menu()
	{
		byte PrintStr[] = null;
		menu_max=(short)_menu.length;
		STRING= new Image[menu_num]; int j=0; short lenshow;
		// Stops any running scroll task before the cached row images are rebuilt.
		Scroll.cancel();
		// Keeps the window inside the list. Example: with 30 items, 12 rows and menu_indx 25,
		// menu_indx becomes 19, so the last row shows item 30.
		if (menu_num+menu_indx>menu_max)
		{
			menu_indx=(short)(menu_max-menu_num+1);
			bar_indx=indx;
			if (bar_indx > menu_num) bar_indx=menu_num;
		}
		n_font.setDefaultMode();
		for(int i = menu_indx-1; i<(menu_indx-1+menu_num) ; i++ )
		{
			// An item wider than MaxLenItem is cut to the prefix that fits. Only the scroll task
			// shows the rest.
			lenshow = MaxLenForShow(_menu[i], 0, _menu[i].length, MaxLenItem);
			PrintStr= new byte[lenshow];
			System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
			initFont(MaxLenItem, line_height, TextBKColor);
			n_font.readArray(PrintStr, 0, PrintStr.length);
			n_font.readyItem();
			STRING[j++] = n_font.getImage();
		}
		intro_menu = false;
		//---------------------------
	}
	//########################
	private void Cadr(Graphics g)
	{	Parent.menu.drawCadr(g);
		cadr=!cadr;
	}	
	
	
	//######################################
	protected void keyPressed(int keyCode)
	{
		// Key code -6 or star leaves without recording a choice, while -7, 5, -5 and pound act as
		// select.
		if (keyCode==-6 || keyCode==Canvas.KEY_STAR)
		{ LeftMenuKeyPressed();return;}
		if (keyCode==-7 || keyCode==Canvas.KEY_NUM5 || keyCode==-5 || keyCode==Canvas.KEY_POUND){ RightMenuKeyPressed();return;}
		int key = getGameAction(keyCode);
		switch(key)
		{
			case UP:    
				part1=true;
				// The bar is on the top visible row, so the window moves up instead. From item 1
				// it wraps to the last item, placing the bar on the bottom row. intro_menu forces
				// the row images to be re-cached.
				if (indx==menu_indx)
				{ if (indx !=1) 
				{indx--;menu_indx--;}
				else {indx=menu_max;menu_indx=(short)(menu_max-menu_num+1);bar_indx=menu_num;}
				intro_menu=true;
			}
			else {indx--;bar_indx--;}
    			repaint();break;
    			case DOWN:  
    			part1=true;
    			// The bar is on the bottom row, so the window moves down. From the last item it
    			// wraps back to item 1.
    			if (bar_indx >=menu_num)
    			{if (indx !=menu_max) {indx++;menu_indx++;}
				else{indx=1;menu_indx=1;bar_indx=1;}
				intro_menu=true;
			}
			else {indx++;bar_indx++;}
	    		repaint();break;
	    		case FIRE:  FirePressed();break;
		}		
    	}
    	//################
    	public void setItems(byte m[][]){_menu = m; menu_max=(short)_menu.length;}
    	//------------------------------------
    	public void setLineHeight(short lh){ line_height=lh;}
    	//------------------------------------
    	public void setPosition(short x, short y){ X=x; Y=y; }
    	//------------------------------------
    	public void setBarWidth(int w){ MaxLenItem=(short)w;}
    	//------------------------------------
    	public void setItemsNum(short m_num)
    	{
		// Caps the visible rows at the item count, so a short list never indexes past _menu.
		if (m_num > _menu.length) menu_num = (short)_menu.length;
		else menu_num = m_num;
    	}
    	//------------------------------------
    	public void setBKColor(int color){BKColor = color;}
    	public void setTextBKColor(int color){TextBKColor = color;}
    	public void setBarColor(int color){BarColor = color;}
    	public void setCadrColor(int color){CadrColor = color;}
    	//------------------------------------
 	private void FirePressed()
 	{
   	RightMenuKeyPressed();
 	}
 	//#########################
 	private void LeftMenuKeyPressed()
 	{
    		//close
    		if (ScIt!=null) ScIt.cancel(); ScIt=null;
		if (Scroll!=null) Scroll.cancel(); Scroll=null;	
		STRING=null;
		Parent.menu.tanzimat.Prepare();
		Parent.display.setCurrent(Parent.menu.tanzimat);
		//////////////
 	}
 	private void RightMenuKeyPressed()
 	{
    		//close
    		if (ScIt!=null) ScIt.cancel(); ScIt=null;
		if (Scroll!=null) Scroll.cancel();
		// Stores the 1-based absolute position of the chosen item.
		Parent.shahr=indx;
		Parent.menu.tanzimat.Prepare();
		Parent.display.setCurrent(Parent.menu.tanzimat);
	}
	protected void keyRepeated(int keyCode) {
    	keyPressed(keyCode); }
 	//************************************
	//Scroll class for selected item (the same Task)
    	//************************************
    	public static class ScrollItem extends TimerTask
    	{
    		private final menuCity owner; //parent class
    		short begin;
    		short end;
    		byte data[];
    		public void run()
    		{
    			// Moves the visible window one glyph right and wraps to 0 after the last glyph.
    			// end is recomputed as the exclusive end index that still fits.
    			owner.TimerItem = true; begin++;
    			if (begin>=data.length) begin =0;
    			end = owner.MaxLenForShow(data, begin, data.length, owner.MaxLenItem);
    			owner.repaint();
    			// Sleeping here on the timer thread holds the restarted text still before the next
    			// step.
    			if (begin==0) try{ Thread.sleep(owner.TimeWait);}
    			catch (Exception e) {}
    		}
    		public ScrollItem(menuCity owner0)
    		{
    			owner = owner0; begin=0; end=1; data=null;
    		}
    	}
    	//***************************
	//Drawing for all cases
    	public void DrawPart(Graphics g)
    	{
		if (part1)
		{
	    		DrawPart1(g);
		    	part1=!part1;
		}
		if (TimerItem)
		{
			DrawScrollItem(g);
			TimerItem = false;
		}
	}
    	//##############################
	public void DrawPart1(Graphics g)
	{
		byte PrintStr[] = null;
		g.setColor(BKColor);
		g.fillRect(xpart1, ypart1, lenxpart1, lenypart1);
		g.setColor(0);	//border
		g.drawRoundRect(xpart1, ypart1, lenxpart1, lenypart1, 2, 2);
		//---------------------
		Scroll.cancel(); TimerItem = false;
		short lenshow;
		// Walks the visible window. The bound on _menu.length guards against a window that runs
		// past the list.
		for (int i=(menu_indx-1); (i<_menu.length)  &&  (i< menu_num+(menu_indx-1)); i++)
		{
			if (i==indx-1)
			{
				//--------------------------------
				lenshow = MaxLenForShow(_menu[i], 0, _menu[i].length, MaxLenItem);
				// Only an item that does not fit starts a fresh Timer. Its first step comes after
				// 1000 ms and the next ones every SpeedScroll ms.
				if (lenshow != _menu[i].length)
				{
					PrintStr= new byte[lenshow];
					System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
					Scroll=new Timer();
					ScIt=new ScrollItem(this);
					ScIt.data=_menu[i];
					ScIt.begin=0;
					ScIt.end=lenshow;
					Scroll.schedule(ScIt, 1000, SpeedScroll) ;
				}
				else
				{
					PrintStr= new byte[lenshow];
					System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
				}
				initFont(MaxLenItem, line_height, BarColor);
				n_font.readArray(PrintStr, 0, PrintStr.length);
				n_font.readyItem();
				text = n_font.getImage();
			}
			else text=STRING[i-menu_indx+1];
			// Rows are stacked from Y, one line_height apart, by their offset within the window.
			g.drawImage(text, X, line_height*(i-(menu_indx -1))+Y, 0);
		}
	}
    	//#######################
	public void DrawScrollItem(Graphics g)
	{
		TimerItem = false;
		initFont(MaxLenItem, line_height, BarColor);
		n_font.readArray(ScIt.data, ScIt.begin, ScIt.end);
		n_font.readyItem();
		g.drawImage(n_font.getImage(), X, line_height*(bar_indx -1)+Y, 0);
	}
    	//###########################
	public void setSpeedScroll(int sp){SpeedScroll = (short)sp;}
	//----------------
	public void setTimeWait(int tw){TimeWait = (short)tw;}
	//--------------------------------------------
	private short CalculWidth(byte info[], int begin, int len)//of item[row]
	{	
		//sums the glyph widths of info[begin] .. info[len-1]
		int i, wi=0, byte0;
		for (i=begin; i<len;i++)
		{
			// Maps the signed byte onto 0..255; for example -1 becomes 256 - 1 = 255.
			if (info[i] >= 0)
				byte0 = info[i];
			else
				byte0 = 256 + info[i];
			wi=wi+n_font.getWidth(byte0);
		}
		return (short)wi;
	}
	//------------------------------------------------
	private short MaxLenForShow(byte info[], int begin, int len, int MaxWidth)
	{
		int i;
		if (CalculWidth(info, begin, len)>MaxWidth)
		{
			// Finds the first end index whose span overflows, then steps back one. Example: glyphs
			// 10 pixels wide with a limit of 25 give widths 10, 20, 30, so the loop stops at i=3
			// and the method returns 2.
			for (i=begin+1; (i<len)  &&  (CalculWidth(info, begin, i)<=MaxWidth); i++)
				;//do Nothing just count
			i = i-1;
		}
		else return (short)len;		
		return (short)i;
	}
	//--------------------------------------------
	private void initFont(short width1, short height1, int TextBKColor)
	{
		// Sets up n_font for one line of the given size and background before each item is
		// rendered.
		n_font.setImageWidth(width1);
		n_font.setLineHeight(height1);
		n_font.TextBKColor = TextBKColor;
		n_font.setLineNum((byte)1);
	}
	//############################
	public void Prepare() { setItems(_menu); intro = true;}
}
