/*
 * Renders text stored as one byte per glyph, right to left, by copying glyph columns out of a
 * bitmap font strip, and pages through that text line by line. createFont loads the strip image
 * and a table of glyph x offsets. readFile or readArray supply the bytes and their range.
 * readyText wraps the bytes in place and sizes the output, while readyItem sets up a single line.
 * DrawMatn draws the bytes from upPoint to downPoint; the line and page moves shift those indices
 * and lineIndex, and the Show variants then redraw. In default mode drawing goes to the owned
 * image MAIN, and in graphic mode to whatever Graphics setGraphic gave.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class N_Font {
	Helal Parent;
	Image font_Image;
	Image MAIN; //Mat main Image
	byte pageLinesNO;  			//number of lines to show in a page	
	boolean lastPage_flag = false;
	/**
	 * When true, calculats derives pageLinesNO from height; setLineNum with a count clears it.
	 */
	boolean autoCal_flag = true;
	boolean search = false;
	/**
	 * When true, setPages and DrawMatn neither create nor clear MAIN, and drawing goes to whatever
	 * Graph holds.
	 */
	boolean ImageMode=false;
	int MAIN_Y=0;
	int MAIN_X=0;
	int fileNumber;
	/**
	 * upPoint and downPoint are the byte indices of the first and last bytes drawn on the page.
	 */
	int upPoint;
	int Point=0;
	int downPoint;
	/**
	 * Count of lines scrolled past the top of the text; prevLine never takes it below zero.
	 */
	int lineIndex;
	int xPos;
	int yPos;
	int Transform=0;
	int imageWidth=0;
	/**
	 * Total wrapped line count, set by setPages.
	 */
	int lineNum;
	/**
	 * BEGIN and END are the inclusive index range of the text in Matn_byte.
	 */
	int BEGIN;
	int END;
	/**
	 * Glyph start x offsets in the font strip; glyph n spans from entry n to entry n+1.
	 */
	short[] LetterSizes;
	byte[] Matn_byte=null;
	int TextBKColor;
	Graphics Graph = null;
	/**
	 * Glyph heights in pixels for size index 0 to 2; the line height is the chosen one plus 2.
	 */
	byte[] FontSize={14,19,25};
	/**
	 * Margin at the right edge, where each line starts, since text runs right to left.
	 */
	byte LeftLen = 0;
	byte lineHeight = 32; 
	short maxFileNumber;
	short width,height;
	public static final boolean DEFAULT = false;
	public static final boolean GraphicMode=true;
	
	public N_Font( Helal parent){
		Parent=parent;
		TextBKColor=210<<16 | 210<<8 | 210;
		createFont((byte)Parent.FontSize);
	}

	private void createFont(byte size) {
		try {
			Parent.FontSize =size;
			// Example: size index 1 gives 19 + 2 = 21 pixel lines.
			lineHeight=(byte)(FontSize[Parent.FontSize]+2);
			InputStream in;
			byte [] src = new byte[(in = getClass().getResourceAsStream(Parent.FontSize+".sks")).available()] ;
			new DataInputStream(in).readFully(src);
			in.close();
			font_Image=null;
			font_Image = Image.createImage(src, 0, src.length);			
			src = new byte [(in = getClass().getResourceAsStream("infoor")).available() ];
			new DataInputStream(in).readFully(src);
			in.close();
			// The offset file holds one table per size, two little-endian bytes per entry, and the
			// table for size s starts at byte s*512; a sixth of the file length is one table's
			// entry count when the file holds three equal tables.
			LetterSizes = new short[src.length / 6];		
			int ii = Parent.FontSize*512;
			for (int i = 0; i < LetterSizes.length; i++) {
				LetterSizes[i] = getShort(src[(ii) + i * 2],src[(ii) + i * 2 + 1]);}
		} catch (Exception ex) {ex.printStackTrace();}
	}

	private short getShort(byte p1, byte p2) {
		// The little-endian branch is always taken, so p1 is the low byte: bytes 0x34, 0x12 give
		// 0x1234.
		boolean LittleEndian=true;
		if (LittleEndian)
			return (short) ((p2 & 255) << 8 | p1&255);
		return (short) ((p1 & 255) << 8 | p2&255);
	}
	public void readFile( int indx ){
		InputStream in ;
		in = getClass().getResourceAsStream("/data1/"+indx);//for each part reading each frame as a byte.
		try{
			byte[] result = new byte[in.available()];
			new DataInputStream(in).readFully(result);
			in.close();
			Matn_byte = result;	
			BEGIN=0;
			upPoint=0;
			// END is inclusive, so a 10 byte file gives END 9.
			END=Matn_byte.length-1;

		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	public void readArray(byte[] mat,int begin,int end){
		Matn_byte=mat;
		BEGIN=begin;
		// end comes in exclusive and is stored inclusive in END.
		END=end-1;
		upPoint=begin;
	}
	// Wraps the text by turning spaces (0xdf) into line ends (0xe0), then finds the end of the first page.
	private void setPages(int begin,int end) {
		int j;
		int wi = 0;
		int lineIndex = 0;
		if (end >= begin && Matn_byte[begin] == 0xdf)
			begin++;
		int lastSpace = 0;
		// cc is the room left on the current line; wi is the width of the word being measured, its
		// space included.
		int cc = imageWidth-LeftLen;
		for (int i = begin; i <= end; i++) {
			j = Matn_byte[i];
			if (j < 0)
				j += 256;
			wi += getWidth(j);
			
			if (j == 0xe0) {
				lineIndex++;
				// At an existing line end, if the last word overflowed, the space before it also
				// becomes a line end, counting a second line.
				if(cc-wi<LeftLen)
				{
					Matn_byte[lastSpace]=(byte)0xffffffe0;
					lineIndex++;
				}
				lastSpace = i;
				wi = 0;
				cc = imageWidth - LeftLen - wi;
			} 
			else if (j == 0xdf) {
				// Example with imageWidth 100 and LeftLen 0: a word plus space of width 60 leaves
				// cc 40; a next one of width 50 gives 40 - 50 < 0, so the earlier space becomes a
				// line end and the new line starts with cc = 100 - 50 = 50.
				if (cc - wi < LeftLen) {
					Matn_byte[lastSpace]=(byte)0xffffffe0;
					lineIndex++;
					cc = imageWidth - LeftLen - wi;
					lastSpace = i;
					wi=0;
				}
				else
				{
					cc-=wi;
					lastSpace = i;
					wi=0;					
				}
			}
		}
		lineNum =lineIndex+ 1;
		if(!ImageMode)
		{			
			// Height covers one page of pageLinesNO lines, or the whole text when pageLinesNO is
			// zero.
			MAIN= Image.createImage(imageWidth, (pageLinesNO==0 ? lineIndex + 1:pageLinesNO) * lineHeight);
			Graph=MAIN.getGraphics();
			Graph.setColor(TextBKColor);
			Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
		}
		if(end<0)
		{
			upPoint = begin;
			downPoint=-1;
			return;
		}
		downPoint = begin;
		upPoint= begin;
		this.lineIndex = 0;
		// Steps over pageLinesNO line ends to find the page's last byte; reaching END first marks
		// the last page.
		if (pageLinesNO != 0) {
			for (int ii = 1; ii <= pageLinesNO; ii++) {
				int i;
				for (i = downPoint; Matn_byte[i] != (byte) 0xffffffe0 && i < END; i++)
					;
				downPoint = i + 1;
				if (i == END) {
					downPoint = END + 1;
					lastPage_flag=true;
					break;
				}
			}
			downPoint--;
		} 
		else
		{
			downPoint = END;
		}
	}


	public int getWidth( int byt){
		
		// Width is the gap between neighbouring start offsets, so LetterSizes needs an entry past
		// the highest byte value used.
		int width=LetterSizes[byt + 1] - LetterSizes[byt];
		// spaces are drawn at a quarter width, line ends take no room
		if (byt == 0xdf)
		{
			width/=4;
		}
		else if(byt==0xe0)
			width=0;
		return width;
	}
	void calculats(){
		if(autoCal_flag)
			pageLinesNO = (byte)( height / ( lineHeight) );
		MAIN_Y=0;
	}
	public void DrawMatn(){
		
		int i, j, x,  var=0,yy;
		int lineindex = lineIndex;
		
		if(!ImageMode)
		{
			Graph.setColor(TextBKColor);
			Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
		}
		yy = MAIN_Y+1;
		i = upPoint;
		// Lines start at the right edge minus LeftLen, and each glyph moves x left by its own
		// width before it is drawn.
		x = MAIN_X + (imageWidth - LeftLen);
		if (i <= downPoint && Matn_byte[i] == 0xffffffdf) {
			i++;
		}
		setFramePos(x, yy);
		// A line end moves y down one lineHeight and x back to the right edge; a space only moves
		// x.
		for (j = i; j <= downPoint; j++) 
		{ 
			var = Matn_byte[j]; 
			if(var<0) var+=256;
			if (var != 0xe0 && var!=0xdf ) {
				x -=getWidth(var);
				setFramePos(x, yy);
				drawFrame(font_Image, var, Graph);
			}
			else if (var==0xe0) {
				lineindex++;
				yy += lineHeight;
				x = MAIN_X + (imageWidth - LeftLen);
				setFramePos(x, yy);					
			}
			else if (var == 0xdf) {
				x -=getWidth(var);
				setFramePos(x, yy);
			}
		}
	}
	public void readyText() {
		
		MAIN_Y = 0;
		lastPage_flag=false;
		setPages(BEGIN,END);
	}
	public void readyItem() {
		
		MAIN_Y = 0;		
		lastPage_flag=false;
		lineIndex=1;
		// One line image only; with downPoint at END the whole array is drawn on that line.
		MAIN= Image.createImage(imageWidth, lineHeight);
		Graph=MAIN.getGraphics();
		Graph.setColor(TextBKColor);
		Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
		downPoint=END;
		DrawMatn();
	}
	private void setFramePos(int x, int y) {
		xPos = x;
		yPos = y;
	}

	private void drawFrame(Image image, int frame, Graphics graphics ) {
		// Copies the glyph's column of the strip, at full glyph height, to the current pen
		// position.
		graphics.drawRegion(image, LetterSizes[frame], 0, getWidth(frame), FontSize[Parent.FontSize], Transform, xPos, yPos, 0);
	}

	public void nextLineShow(){
		if(nextLine())
			DrawMatn();
	}
	public boolean nextLine() {
		int i;
		if (!lastPage_flag ){
			if(pageLinesNO+lineIndex+1>lineNum)
				return false;
			lineIndex++;
			for (i = upPoint; Matn_byte[i] != (byte) 0xffffffe0; i++)
				;
			upPoint = i + 1;
			for (i = downPoint + 1; Matn_byte[i] != (byte) 0xffffffe0 && i < END; i++)
				;
			downPoint = i;
			if (i == END) {
				lastPage_flag = true;
				downPoint = END;
			}
			return true;
		}
		return false;
	}
	public void prevLineShow() {
		if(prevLine())
			DrawMatn();
	}
	public boolean prevLine() {
		int i;
		short loop;
		if (lineIndex != 0) {
			lineIndex--;
			// The backward scan starts one byte before the line start when the line starts at index
			// 1, and otherwise two bytes before, skipping the line end that closes the previous line.
			if (Matn_byte[upPoint - 1] == (byte) 0xffffffe0 && upPoint == 1)
				i = upPoint - 1;
			else
				i = upPoint - 2;
			for (; i > 0; i--) {
				loop = Matn_byte[i];
				if (loop == 0xffffffe0)
					break;
			}
			upPoint = i + 1;
			// Reaching index 0 keeps the first byte in view.
			if (i == 0)
				upPoint = i;
			// downPoint moves back to the previous line end, dropping the page's last line.
			for (i = downPoint - 1; Matn_byte[i] != (byte) 0xffffffe0; i--)
				;
			downPoint = i;
			if(lastPage_flag) 
				lastPage_flag=false;
			return true;
		}
		return false;
	}
	public void nextPageShow() {
		if(nextPage())
			DrawMatn();
	}
	public boolean nextPage() {
		boolean sw = false;
		// Tries one line move per page line and returns true if any succeeded, so a partial last
		// page still counts.
		for (int i = 0; i < pageLinesNO; i++)
			if (nextLine()) sw = true;
		if(sw)
			return true;
		return false;
	}
	public void prevPageShow() {
		if(prevPage())
			DrawMatn();
	}
	public boolean prevPage() {
		boolean sw = false;
		for (int i = 0; i < pageLinesNO; i++)
			
			if(prevLine())
				sw = true;
		if(sw)
			return true;
		return false;
	}
	public void setMaxFileNO(short MaxFileNO) {
		maxFileNumber = MaxFileNO;
	}
	public short getMaxFileNO() {
		return maxFileNumber;
	}
	public Image getImage(){		
		return MAIN;		
	}
	public void setLineNum(byte lineNum)
	{
		// -1 asks for an automatic line count, computed later by calculats.
		if( lineNum != -1 ){
			pageLinesNO = lineNum;
			autoCal_flag = false;
		}else{
			autoCal_flag = true;
			pageLinesNO=0;
		}
	}
	public void setImageWidth(int Width) {	
		imageWidth = Width;
	}
	public void setLineHeight(int LH){
		lineHeight = (byte) LH;
	}
	public int getupPoint(){
		return upPoint;
	}
	public void CreateFont( int size ){
		createFont((byte) size);
	}
	public void nextFont(){
		byte temp=(byte) Parent.FontSize;
		temp++;
		// Cycles through the three sizes, so 2 wraps to 0.
		temp%=3;
		createFont(temp);
	}
	public void setTextPos(int X,int Y)
	{
		MAIN_X=X;
		MAIN_Y=Y;
	}
	public void setGraphic(Graphics Va)
	{
		Graph = Va;
	}
	public void setGraphicMode()
	{
		ImageMode=true;
	}
	public void setDefaultMode()
	{
		ImageMode=false;
	}
}
