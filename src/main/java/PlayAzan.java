/*
 * Full-screen settings screen that lists three on/off entries under a title, each entry drawn from
 * glyph bytes through the shared N_Font. On first paint, init sizes the font output, renders each
 * byte row of menu into its own single-line image with readyItem, and stores the images in STRING.
 * paint draws the frame and the entries, with a filled box for each entry whose flag in the
 * parent's OghatNamaz array is set. Up and down move a red highlight over the three entries, fire
 * toggles the highlighted flag, and the soft keys leave.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayAzan extends Canvas {
	boolean intro = true;
	int width, height;
	int top, beginaye;
	Helal Parent;
	N_Font n_font;
	/**
	 * Row 0 is the title and rows 1 to 3 the entries; each byte indexes a glyph, and -33 is the
	 * space byte 0xdf.
	 */
	byte[][] menu = { { 3, 58, 16, -33, 0, 59, 0, 23, -33, 10, 12, -33, 26,
			98, 41, -33, -48 }, { 72, 37, 53 }, { 84, 114, 13 }, { 21, 92, 13, 35 } };
	Image[] STRING;

	byte bottom;
	Image title, hide;
	int hshow;
	
	int  ItemCounter = 0;

	public PlayAzan(Helal parent, N_Font font) {
		Parent = parent;
		n_font = font;
		setFullScreenMode(true);
	}

	public void init() {
		width = getWidth();
		height = getHeight();
		top = 30;
		bottom = 30;
		hshow = height - top - bottom;
		n_font.setImageWidth(width - 5);
		n_font.setLineNum((byte) (hshow / n_font.lineHeight));
		n_font.TextBKColor = (216 << 16) | (174 << 8) | 126;
		n_font.setDefaultMode();
		// Centres the page vertically in the free area between the top and bottom bars.
		top = (hshow - (n_font.pageLinesNO * n_font.lineHeight)) / 2 + top;
		try {
			hide = Image.createImage("/makhfi.sks");
			STRING = new Image[menu.length];
			for(int i=0;i<menu.length;i++)
			{
				// Each row gets an image just as wide as its glyphs, so readyItem fits it onto one
				// line.
				int len=CalculWidth(menu[i], 0, menu[i].length);
				n_font.setImageWidth(len);
				n_font.readArray(menu[i], 0, menu[i].length);
				n_font.readyItem();
				STRING[i]=n_font.getImage();
			}			
		} catch (Exception ex) {
		}
		intro = false;
	}

	public void paint(Graphics g) {

		if (intro)
			init();
		g.setColor((216 << 16) | (174 << 8) | 126);
		g.fillRect(0, 0, width, height);
		Parent.menu.drawCadr(g);
		DrawItems(g);
		g.drawImage(Parent.menu.back, 3, height
				- Parent.menu.BB.getHeight() + 5, 0);
		g.drawImage(hide, width - Parent.menu.BR.getWidth() - 4, height
				- Parent.menu.BB.getHeight() + 5, 0);
	}

	private void DrawItems(Graphics g) {
		int X=(width - STRING[0].getWidth()) / 2;
		int Y=top;
		g.drawImage(STRING[0], X, Y, 0);
		// Entries are indented 20 pixels past the title's left edge and spaced 20 pixels apart.
		X+=20;
		for(int i=1;i<menu.length;i++)
		{
			Y=top+20*i;
			g.drawImage(STRING[i], X, Y, 0);
			Y+=5;
			if(Parent.OghatNamaz[i-1])
			{
				g.setColor(0x916431);
				g.fillRoundRect(X+50, Y, 10, 10,2,2);
				g.setColor(0);
				g.drawRoundRect(X+50, Y, 10, 10,2,2);
			}
			else
			{
				g.setColor(0);
				g.drawRoundRect(X+50, Y, 10, 10,2,2);
			}
			// ItemCounter is zero-based, while entries start at row 1.
			if(ItemCounter==i-1)
			{
				g.setColor(255,0,0);
				g.drawRoundRect(X+50, Y, 10, 10,2,2);
			}
		}
	}

	

	protected void keyPressed(int keycode) {
		int key;
		key = getGameAction(keycode);
		switch (key) {
		case (Canvas.DOWN):
			// Wraps over the three entries, so 2 goes to 0.
			ItemCounter=(ItemCounter+1)%3;
			repaint();
			break;
		case (Canvas.UP):
			ItemCounter--;
			if(ItemCounter<0)
				ItemCounter=2;
			repaint();
			break;
		case (Canvas.FIRE): {
			Parent.OghatNamaz[ItemCounter]=!Parent.OghatNamaz[ItemCounter];
			repaint();	
		}
		break;
		case (Canvas.LEFT): {

		}
		break;
		case (Canvas.RIGHT): {

		}
			break;
		default: {
			// left soft key / star go back, right soft key / pound close
			if(keycode==-6||keycode==Canvas.KEY_STAR)
			{
				// Drops the shared text bytes before returning to the menu.
				n_font.Matn_byte=null;
				Parent.display.setCurrent(Parent.menu);
			}
			else if(keycode==-7||keycode==Canvas.KEY_POUND)
				Parent.display.setCurrent(null);
		}
		}
	}

	protected void keyRepeated(int keycode) {
		keyPressed(keycode);
	}

	public void Prepare() {
		ItemCounter=0;
	}
	private short CalculWidth(byte[] info, int a, int b) {	
		int i=a;
		int wi = 0;
		int value;
		while (i < b) {			
			if (info[i] >= 0)
				value = info[i];
			else
				value = 256 + info[i];
			wi += n_font.getWidth(value);
			i++;
		}		
		// Sum of glyph widths with bytes read as 0 to 255; spaces count a quarter width through
		// getWidth.
		return (short)wi;
	}
}
