/*
 * Builds and shows a scrolling page with today's date, the selected city's entry and six times
 * read from a per-city resource text. CalculeOghat takes today's Jalali day, month and year from
 * gToj and parses the times from "/oghat/<Parent.shahr>.txt" into the six String fields. setOghat
 * turns the date, the city entry and the times into one byte array that n_font lays out. The first
 * paint after construction or Prepare runs init, which measures the screen and calls setOghat. UP
 * and DOWN scroll by lines, and the soft keys switch to Parent.menu or its city menu.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tanzimat extends Canvas {

	Helal Parent;
	N_Font n_font;
	byte[] Matn_byte;
	Image title;
	Image img;
	/**
	 * hshow is the height left for text between the top and bottom margins; init later moves top
	 * down to centre the whole lines within that height.
	 */
	int Width, Height, top,hshow;
	byte bottom;
	/**
	 * While true, the next paint rebuilds layout and text through init; Prepare sets it again.
	 */
	boolean intro = true;
	boolean flag = true;
	gToj taghvim;
	String tarikh;
	/**
	 * Today's Jalali day, month and year from gToj, used to find today's entry in the city file.
	 */
	long day, month, year;
	/**
	 * Hour and minute text split at ':' as read from the city file; ThreadSound compares Sobh,
	 * Zohr and Maghreb against the clock.
	 */
	String Sobh, Tsobh, Zohr, GZohr, Maghreb, GMaghreb;
	int count,beginaye;

	/**
	 * Times are parsed here, so the String fields are filled before any paint; the layout waits
	 * for init, because getWidth and getHeight are read there.
	 */
	public Tanzimat(Helal r, N_Font n_f) {
		Parent = r;
		n_font = n_f;
		taghvim = new gToj();
		CalculeOghat();
		setFullScreenMode(true);
	}
	public void init() {

		Width = getWidth();
		Height = getHeight();

		top = 30;
		bottom = 30;
		hshow=Height - top - bottom;
		n_font.setImageWidth(Width-5);
		// The cast keeps only the low 8 bits of the line count.
		n_font.setLineNum((byte)(hshow/n_font.lineHeight));
		n_font.TextBKColor = 0xD8AE7E;
		// For example, hshow 260, lineHeight 24 and 10 page lines give top = (260 - 240) / 2 + 30
		// = 40.
		top = (hshow-(n_font.pageLinesNO * n_font.lineHeight))/2+top;
		// setOghat uses Width, hshow and top, so it must run after they are set above.
		setOghat();
		intro = false;
	}

	/**
	 * The down arrow shows while n_font is not on its last page, and the up arrow while lineIndex
	 * is past zero.
	 */
	public void paint(Graphics g) {
		if (intro) {
			init();
		}

		g.setColor(0xD8AE7E);
		g.fillRect(0, 0, Width, Height);
		
		g.setColor(0x000000);
		
		Parent.menu.drawCadr(g);
		
		n_font.setGraphic(g);
		n_font.DrawMatn();
		
		g.drawImage(Parent.menu.back, 3,
				Height - (Parent.menu.BB.getHeight()) + 5, 0);
		
		g.drawImage(Parent.menu.select, Width
				- Parent.menu.BR.getWidth() - 4, Height
				- (Parent.menu.BB.getHeight()) + 5, 0);
		
		g.setColor(0x916431);
		if (!n_font.lastPage_flag) {
			g.fillTriangle(Width / 2 - 4, Height - 12, Width / 2 + 4,
					Height - 12, Width / 2, Height - 4);
		}
		if (n_font.lineIndex != 0) {
			g.fillTriangle(Width / 2, Height - 24, Width / 2 - 4,
					Height - 15, Width / 2 + 4, Height - 15);
		}
	}

	protected void keyPressed(int keyCode) {

		int key = getGameAction(keyCode);
		// keyCode -7 is forced to FIRE, which no case matches, so it always reaches the
		// default branch whatever game action the device maps it to.
		if (keyCode == -7)
			key = Canvas.FIRE;

		switch (key) {

		case Canvas.UP: {

			n_font.prevLineShow();
			repaint();
			break;
		}
		case Canvas.DOWN: {
			n_font.nextLineShow();
			repaint();
			break;
		}
		case Canvas.RIGHT: {
			repaint();
			break;
		}
		case Canvas.LEFT: {
			repaint();
			break;
		}
		default: {
			// -6 clears the text bytes, stops and discards the shared player, and returns to
			// Parent.menu; -7, -5, '5' and '#' open the city menu after its Prepare.
			if (keyCode == -6) {
				Matn_byte = null;
				n_font.Matn_byte = null;
				Parent.menu.play.doStop();
				Parent.menu.play.discardPlayer();
				Parent.display.setCurrent(Parent.menu);
			} else if (keyCode == -7 || keyCode == -5 || keyCode == '5'
					|| keyCode == '#') {
				Parent.menu.menucity.Prepare();
				Parent.display.setCurrent(Parent.menu.menucity);
			}
			break;
		}

		}

	}

	/**
	 * Held keys act as repeated presses, so UP and DOWN keep scrolling.
	 */
	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	/**
	 * Only marks the layout for rebuilding; the next paint runs init, which re-reads today's times
	 * and rebuilds the text.
	 */
	public void Prepare() {
		intro = true;
		flag = false;
	}
	/**
	 * The parse expects months separated by '#' and days by '@', each day holding six fields split
	 * by '*' with the last one ended by '@', in the order GMaghreb, Maghreb, GZohr, Zohr, Tsobh,
	 * Sobh. For month 2, day 3 it skips one '#', then two '@', and reads from the next character.
	 * Any failure, such as a missing resource or delimiter, is caught and printed, and the fields
	 * not yet reached keep their old values.
	 */
	private void getTimeOghat() {
						

		int index=-1;
		try {
			InputStream inp = this.getClass().getResourceAsStream(
					"/oghat/" + Parent.shahr + ".txt");
			byte[] infobyte = new byte[inp.available()];
			new DataInputStream(inp).readFully(infobyte);
			inp.close();
			String info = new String(infobyte);

			int i,j;
			// index starts at -1 so the first search begins at 0, and each pass steps past the
			// last match.
			for (i = 1; i < month; i++) {
				index++;
				index = info.indexOf("#", index);
			}

			for (i = 1; i < day; i++) {
				index++;
				index = info.indexOf("@", index);
			}
			index++;
			j=index;
			index = info.indexOf("*", index);
			GMaghreb=info.substring(j, index);
			index++;
			j=index;
			index = info.indexOf("*", index);
			Maghreb=info.substring(j, index);
			index++;
			j=index;
			index = info.indexOf("*", index);
			GZohr=info.substring(j, index);
			index++;
			j=index;
			index = info.indexOf("*", index);
			Zohr=info.substring(j, index);
			index++;
			j=index;
			index = info.indexOf("*", index);
			Tsobh=info.substring(j, index);
			index++;
			j=index;
			index = info.indexOf("@", index);
			Sobh=info.substring(j, index);
			
		} catch (Exception exp) {
			exp.printStackTrace();
		}

	}	

	/**
	 * Reverses the bytes of the string in the default encoding, then subtracts 0x85 from each. For
	 * example, "12" gives {'2' - 0x85, '1' - 0x85}, which are 0xAD and 0xAC as bytes.
	 */
	private byte[] ConvertStrToByte(String  Number) {
		byte[] numbyte= Number.getBytes();
		
		for (short i = 0; i < numbyte.length / 2; i++) {
			byte	tmp = numbyte[i];
			numbyte[i] = numbyte[numbyte.length-i-1];		
			numbyte[numbyte.length-i-1] = tmp;
		}
		for (short i = 0; i < numbyte.length ; i++) 
			numbyte[i]-=0X85;
		
		return numbyte;
	}
	/**
	 * Splits "y/m/d" at the two '/' and writes d, m and y in that order, each reversed by
	 * ConvertStrToByte, separated by 0xCE and ended by 0xDF, 0xE0. Each '/' becomes one separator
	 * byte, so the length is str.length() + 2; parts of 4, 1 and 2 digits give 2 + 1 + 1 + 1 + 4 +
	 * 2 = 11 bytes.
	 */
	private byte[] ConvertDateToFont(String str) {
		int j,index=-1;

		byte[] info=new byte[str.length()+2];
		index++;
		j=index;
		index = str.indexOf("/", index);
		String part=str.substring(j, index);
		byte[] part1=ConvertStrToByte(part);
		index++;
		j=index;
		index = str.indexOf("/", index);
		part=str.substring(j, index);
		byte[] part2=ConvertStrToByte(part);
		
		part=str.substring(index+1, str.length());
		
		byte[] part3=ConvertStrToByte(part);
		
		System.arraycopy(part3,0,info,0,part3.length);
		info[part3.length]=(byte)0xCE;
		System.arraycopy(part2,0,info,part3.length+1,part2.length);
		info[part3.length+part2.length+1]=(byte)0xCE;
		System.arraycopy(part1,0,info,part2.length+part3.length+2,part1.length);
		info[str.length()]=(byte)0xDF;
		info[str.length()+1]=(byte)0xE0;
		
		return info;
	}
	/**
	 * Splits at ':' and writes the minutes, then 0xD0, then the hours, each reversed, followed by
	 * 0xDF, 0xE0. For example, "5:07" gives 2 + 1 + 1 + 2 = 6 bytes, which is str.length() + 2.
	 */
	private byte[] ConvertTimeToFont(String str) {
		int j,index=-1;

		byte[] info=new byte[str.length()+2];
		index++;
		j=index;
		index = str.indexOf(":", index);
		String part=str.substring(j, index);
		byte[] part1=ConvertStrToByte(part);
		
		part=str.substring(index+1, str.length());
		
		byte[] part2=ConvertStrToByte(part);
		
		System.arraycopy(part2,0,info,0,part2.length);
		info[part2.length]=(byte)0xD0;
		System.arraycopy(part1,0,info,part2.length+1,part1.length);
		info[str.length()]=(byte)0xDF;
		info[str.length()+1]=(byte)0xE0;
		
		return info;
	}
	/**
	 * Re-reads the clock into tarikh and day, month and year, then re-parses the city file;
	 * ThreadSound calls this when the hour changes, and setOghat calls it before building the
	 * text.
	 */
	public void CalculeOghat() { 
		tarikh = taghvim.getTodaydate();
		day = taghvim.Jday;
		month = taghvim.Jmonth;
		year = taghvim.Jyear;
		
		getTimeOghat();
	}
	/**
	 * Each value is prefixed by one row of oghat: row 0 before the date, row 1 before the city
	 * entry, and rows 2 to 7 before Sobh, Tsobh, Zohr, GZohr, Maghreb and GMaghreb. p always
	 * points at the next row to use. The eight pieces are joined into one array that n_font reads
	 * and places at (2, top).
	 */
	public void setOghat() {
		byte[][] oghat={
		{ 0x00, 0x15, 0x0D, 0x1A, 0x3D,(byte)0xD0},
		{ 0x00, 0x12,0x61,(byte)0xD0},
		{ 0x00, 0x3B, 0x00, 0x17,(byte)0xDF,0x48, 0x25, 0x35,(byte)0xD0},
		{0x50, 0x6E, 0x1B, 0x55,(byte)0xDF, 0x22, 0x12, 0x06, 0x01, 0x23,(byte)0xD0},
		{ 0x00, 0x3B, 0x00, 0x17,(byte)0xDF, 0x54, 0x72, 0x0D,(byte)0xD0},
		{ 0x5B, 0x0D, 0x1A, 0x23,(byte)0xDF, 0x22, 0x12, 0x06, 0x01, 0x23,(byte)0xD0},
		{ 0x00, 0x3B, 0x00, 0x17,(byte)0xDF, 0x15, 0x5C, 0x0D,0x23,(byte)0xD0},
		{ 0x18, 0x21, 0x16, 0x71,(byte)0xDF, 0x44, 0x24,(byte)0xD0},
		};
		int p = 0;
		
		CalculeOghat();
		byte[] tmp = ConvertDateToFont(tarikh);
		
		byte[] tmptarikh = new byte[oghat[p].length+tmp.length];
		
		System.arraycopy(oghat[p],0,tmptarikh,0,oghat[p].length);
		System.arraycopy(tmp,0,tmptarikh,oghat[p].length,tmp.length);
		p++;
		
		// Parent.shahr is 1-based, hence the -1 when indexing _menu.
		tmp=Parent.menu.menucity._menu[Parent.shahr-1];
		
		// The city entry has no trailer, so two extra bytes are reserved here and set to 0xDF,
		// 0xE0, like the converted values.
		byte[] ofogh = new byte[oghat[p].length + tmp.length+2];
		p++;
		System.arraycopy(oghat[p-1],0,ofogh,0,oghat[p-1].length);
		System.arraycopy(tmp,0,ofogh,oghat[p-1].length,tmp.length);
		ofogh[ofogh.length -2]=(byte)0xDF;
		ofogh[ofogh.length -1]=(byte)0xE0;
		
		tmp=ConvertTimeToFont(Sobh);
		byte[] tmp1 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp1,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp1,oghat[p-1].length,tmp.length);
		
		tmp=ConvertTimeToFont(Tsobh);
		byte[] tmp2 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp2,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp2,oghat[p-1].length,tmp.length);
		
		tmp=ConvertTimeToFont(Zohr);
		byte[] tmp3 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp3,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp3,oghat[p-1].length,tmp.length);

		tmp=ConvertTimeToFont(GZohr);
		byte[] tmp4 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp4,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp4,oghat[p-1].length,tmp.length);

		tmp=ConvertTimeToFont(Maghreb);
		byte[] tmp5 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp5,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp5,oghat[p-1].length,tmp.length);

		tmp=ConvertTimeToFont(GMaghreb);
		byte[] tmp6 = new byte[oghat[p].length + tmp.length];
		p++;
		System.arraycopy(oghat[p-1],0,tmp6,0,oghat[p-1].length);
		System.arraycopy(tmp,0,tmp6,oghat[p-1].length,tmp.length);
		

		// Each destination offset below is the running sum of the lengths of the earlier pieces.
		byte[] all = new byte[tmptarikh.length + ofogh.length+tmp1.length+tmp2.length+
		        tmp3.length+tmp4.length+tmp5.length+tmp6.length];
		
		System.arraycopy(tmptarikh,0,all,0,tmptarikh.length);
		System.arraycopy(ofogh,0,all,tmptarikh.length,ofogh.length);
		System.arraycopy(tmp1,0,all,ofogh.length+tmptarikh.length,tmp1.length);
		System.arraycopy(tmp2,0,all,ofogh.length+tmptarikh.length+tmp1.length,tmp2.length);
		System.arraycopy(tmp3,0,all,ofogh.length+tmptarikh.length+tmp1.length+tmp2.length,tmp3.length);
		System.arraycopy(tmp4,0,all,ofogh.length+tmptarikh.length+tmp1.length+tmp2.length+tmp3.length,tmp4.length);
		System.arraycopy(tmp5,0,all,ofogh.length+tmptarikh.length+tmp1.length+tmp2.length+tmp3.length+tmp4.length,tmp5.length);
		System.arraycopy(tmp6,0,all,ofogh.length+tmptarikh.length+tmp1.length+tmp2.length+tmp3.length+tmp4.length+tmp5.length,tmp6.length);
				
		// Width, hshow and top come from init, so this method must run after it.
		n_font.setImageWidth(Width-5);
		n_font.setLineNum((byte)(hshow/n_font.lineHeight));
		n_font.TextBKColor = 0xD8AE7E;
		n_font.readArray(all, 0,all.length);
		n_font.readyText();
		n_font.setGraphicMode();
		n_font.setTextPos(2,top);
	}
}
