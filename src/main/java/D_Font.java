/*
 * Lays out and draws text from a bitmap glyph sheet, right to left, into an offscreen image MAIN
 * that this Canvas shows. createFont loads the sheet and a per-code width table, and readFile or
 * readArray supplies the text as one glyph code per byte. On the first paint, init sizes the
 * canvas and readyText runs setPages, which wraps lines by rewriting separators into line ends and
 * marking where dash glyphs pad a line. DrawMatn renders pageLinesNO lines from upPoint, and the
 * line and page methods move upPoint across line ends before redrawing.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class D_Font extends Canvas{
	
/******************************************************************************************************
	دسته بندی های ثابت (Const)
******************************************************************************************************/

	//ثابت هایی برای نشان دادن حالت نمایش متن
	public static final int LINEMODE = 1;
	public static final int PAGEMODE = 2;
	//مقادبر منطقی
	public static final boolean DEFAULT = false;
	public static final boolean GraphicMode = true;

/******************************************************************************************************
	دسته بندی متغیرها ( Var )
******************************************************************************************************/

/******************************************************************************************************
	Objects
******************************************************************************************************/
	
	Image font_Image, MAIN;
	

/******************************************************************************************************
	Numbers
******************************************************************************************************/

	byte pageLinesNO;
	
	byte[] LetterSizes, Matn_byte, LineDashes;

	byte ErabDis = 5;	//This px, two erab dist
	
	byte lineHeight = 32;	//Free height for pending the rows

	short maxFileNumber, width, height;

	/**
	 * upPoint is the index of the first byte shown at the top and lineIndex its 1-based line
	 * number; the navigation methods keep the two in step.
	 */
	int TextBKColor, pageSegment_int, Aye, Aye_bottom, MAIN_Y, MAIN_X, fileNumber, upPoint, Point, showMode, lineIndex, xPos, yPos, Transform, imageWidth, lineNum;
	
	/**
	 * BEGIN and END bound the text to lay out, with END exclusive.
	 */
	int BEGIN, END;
	
	int fontHeight, fontWidth;

/******************************************************************************************************
	Boolean
******************************************************************************************************/

	boolean intro_flag = true, back_flag, lastPage_flag, autoCal_flag = true, ImageMode;


/******************************************************************************************************
	تعاریف
******************************************************************************************************/

	// Graphics
	Graphics Graph;

/******************************************************************************************************
	متدهای مربوط به ابزارها
******************************************************************************************************/
	//سازنده
	
	public D_Font(){
		
		Aye = 1; Aye_bottom = 1; MAIN_Y = 0; MAIN_X = 0;  imageWidth=0;  Graph = null;  pageSegment_int=0;  Point = 0;  showMode = PAGEMODE;
		
		ImageMode = DEFAULT; 
		
		setFullScreenMode(true);
		
		createFont();
		
	}// end

	//ساختن عکس font
	
	private void createFont(){
		
		try{
			
			DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/tf"));
			
				int len;
				
				// The resource is read as fixed slices: after skipping a fixed offset, the first
				// slice is decoded as the glyph sheet and the next becomes LetterSizes, indexed by
				// glyph code. A failure is only printed and leaves the fields not yet set null.
				in.skip(4598);
			
				len=2049;
				byte[] data=new byte[len];
			
				in.readFully(data, 0, len);
			
				font_Image = Image.createImage(data, 0, len);
			
				data=null;
			
				len=6647;
				data=new byte[len];
				in.readFully(data,0,len);
			
				LetterSizes=data;
				
			    in.close();
			    
		}catch(Exception ex) {ex.printStackTrace();}
		
		// One dash count per wrapped line, indexed from 0, so setPages can record at most 2000
		// lines.
		LineDashes = new byte[2000];
		
	}//end createFont
	
	//متد init
	
	private void init(){ //Called in first paint
		
		width=(short) this.getWidth();
		height=(short) this.getHeight();
		if (imageWidth==0) imageWidth = width;

		calculats();
		readyText();
		DrawMatn();
		
		intro_flag = false;
						
	}//end init

	//نقاشی صفحه
	protected void paint(Graphics g){
		
		// The first paint lays out the text, so readFile or readArray and setFontDim must be
		// called before the canvas is shown.
		if (intro_flag) init();
		
		g.setColor(0xFFFFFF);
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// MAIN gets text only through DrawMatn; paint copies whatever it currently holds.
		g.drawImage(MAIN, 0, 0, 0);
		
	}//end paint

/* <<<<<<<<<<<<<<<<<<<<< متدهای فراخوانی متن >>>>>>>>>>>>>>>>>>>>>*/

	//خواندن متن ازفایل
	public void readFile(int FileName){
		
		InputStream in=getClass().getResourceAsStream("/data/"+ FileName);
		
		try{
			
			byte[] result = new byte[in.available()];

			new DataInputStream(in).readFully(result);
			
			in.close();
			
			Matn_byte=result;
			
			BEGIN=0;
			
			upPoint=0;
			
			END=Matn_byte.length;
		
    	}catch(Exception e){ e.printStackTrace();}
				
	}//end readFile
	
	//خواندن متن ازآرایه
	public void readArray(byte[] array, int begin, int end){
	
		Matn_byte=array;
			
		BEGIN = begin;
		
		END=end;
			
		upPoint=begin;
		
	}//end readArray
	
/* <<<<<<<<<<<<<<<<<<<<< متدهای آماده سازی متن >>>>>>>>>>>>>>>>>>>>>*/	
	
	//متد برای تعیین تعداد سطرها در هر صفحه
	// 92 separates words, 93 ends a line
	private void setPages(int begin, int end){
		
		int lineDashIndex=0, spaceIndex=0, wordWidth=0, lineSpace, tool, k, thisFrame;
		
		boolean debut=true;
		
		if (Matn_byte[begin] == '\\') begin++;
		
		// x is the space left on the current line, measured inside a 10 px right margin; wordWidth
		// sums the widths of the codes in the current word.
		int x=imageWidth-10;
		
		for(int i=begin;i<end;i++){
			
			thisFrame=Matn_byte[i];
			
			wordWidth+=getWidth(thisFrame);
			
			// An explicit line end starts a new, empty line with its full free space.
			if(thisFrame==93){
				
				lineDashIndex++;
				
				spaceIndex=i;
				
				x=imageWidth-10;
				
				wordWidth=0;
				
			}else if(thisFrame=='\\'){
				
				// A word fits if at least 10 px remain after it and a 5 px gap (no gap before the
				// first word); e.g. x 40 and word 28 give 40 - 33 = 7, so the line breaks.
				if(x-(wordWidth+(debut ? 0 : 5))<10){
					
					// the word does not fit: break the line at the previous separator
					lineSpace=x;
					
					tool=-1;
					
					// Searches back from the last separator, within the current line and only
					// while more than 11 px are left, for a byte with code 10 to 40 other than '!'
					// and '"'; the code after it, skipping one or two following codes in 95..113
					// or -8..-1, becomes the dash point.
					CountEachWord:
					for( k=spaceIndex-1 ; k>0 && Matn_byte[k] != 93 && lineSpace>11 ; k--){
						
						if(Matn_byte[k] > 9 && Matn_byte[k] <41 && Matn_byte[k]!='!' && Matn_byte[k]!='"'){
						
							tool=k+1;
						
							if(Matn_byte[k+1] > 94 && Matn_byte[k+1] < 114 || Matn_byte[k+1] < 0 && Matn_byte[k+1] > -9){
							
								if(Matn_byte[k+2] > 94 && Matn_byte[k+2] < 114 || Matn_byte[k+2] < 0 && Matn_byte[k+2] > -9)
								
									tool=k+3;
							
								else
								
									tool=k+2;
						
							}
							
							break CountEachWord;
						
						}//end if
						
					}//end CountEachWord
				
					if(tool!=-1){
					
						// a negative letter marks where the line is stretched with dashes
						Matn_byte[tool]*=-1;
						
						// The count is half the leftover beyond 11 px: 31 px left gives (31 - 11)
						// / 2 = 10 dashes.
						LineDashes[lineDashIndex]=(byte)((lineSpace-11)/2);
 	
					}//end tool
				
					// The previous separator becomes a line end and the word just measured opens
					// the next line.
					Matn_byte[spaceIndex]=93;
					
					lineDashIndex++;
					
					spaceIndex=i;
					
					x=imageWidth-10-wordWidth;
					
					wordWidth=0;
					
				}else{
					
					if(!debut)
						
						x-=wordWidth+5;
					
					else
						
						x-=wordWidth;
					
					spaceIndex=i;
					
					wordWidth=0;
					
				}//end else
				
				debut=false;
				
			}//end if

		}//end for
		
		
		lineNum = lineDashIndex+1;
		
		if (!ImageMode){
			
			// With pageLinesNO 0 the image holds every line, e.g. 5 lines of 32 px give 160 px; in
			// ImageMode no image is made and drawing goes to the Graphics given by setGraphic.
			MAIN=Image.createImage(imageWidth, (pageLinesNO == 0 ? lineDashIndex + 1 : pageLinesNO) * lineHeight);
			
			Graph = MAIN.getGraphics();
			
			Graph.setColor(TextBKColor);
			
			Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
				
		}
		
	}//end setPages
	
	//محاسبه عرض کاراکتر
	private int getWidth(int frame){
		
		int letterWidth=0;
		
		// Only codes 1..91 and 114..122 have widths; 0, separators, line ends, 95..113 and
		// negatives measure as zero.
		if((frame>0 && frame<92) || (frame>113 && frame<123))
			
			letterWidth+=LetterSizes[frame];
		
		return letterWidth;
		
	}//end getWidth
	
/* <<<<<<<<<<<<<<<<<<<<< متدهای ضعیت ها >>>>>>>>>>>>>>>>>>>>>*/

	//محاسبه ی متغیرهای مورد نیاز برای پردازش متن
	void calculats(){

		// E.g. a 320 px high canvas with 32 px lines gives 10 lines per page.
		if (autoCal_flag) pageLinesNO=(byte) (height / lineHeight);
		
		MAIN_Y=0;
	
	}//end calculats
	
	//نقاشی متن
	public void DrawMatn(){
		
		int thisFrame=0, y=0, lineindex=lineIndex, up=upPoint;
	
		int x;
		
		int i;
		
		boolean flag92=false;
		
		if (!ImageMode){

			Graph.setColor(TextBKColor);
			
			Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
			
		}//end if

		y=MAIN_Y+1;

		if (Matn_byte[up] == '\\') up++;
	
		// The pen starts fontWidth left of the 10 px right margin; an ordinary glyph gains
		// fontWidth minus its LetterSizes width and then loses fontWidth, a net move left by its
		// width.
		x = MAIN_X+(imageWidth - fontWidth - 10);
		
		for (i = up; i < END && (pageLinesNO == 0 || lineindex - lineIndex + 1 <= pageLinesNO); i++) {

			thisFrame = Matn_byte[i];

			// A code below -9 is a dash mark from setPages: LineDashes[lineindex - 1] dash glyphs
			// (code 94) are drawn first, each moving the pen left by its width, and then the code
			// is made positive again.
			if(thisFrame<-9){
				
				for(int l=1;l<=LineDashes[lineindex-1];l++) {
					
					setFramePos(x, y);
					
					drawFrame(font_Image, 94, Graph);
					
					x+=fontWidth-LetterSizes[94];
					
					x-=fontWidth;
					
				}//end for
				
				thisFrame*=-1;
			
			}//endif
			

			if(thisFrame==92 && flag92){ x+=LetterSizes[92]; flag92=false;}
			// Codes -8..-1 leave the pen where it is and are drawn fontWidth - ErabDis to its
			// right, over the previous glyph; codes 95..113 advance like letters but are drawn
			// fontWidth minus their width to the right.
			if (thisFrame < 0 && thisFrame > -9 || thisFrame > 94 && thisFrame < 114 || thisFrame==121) {

				x+=fontWidth-(thisFrame<0 && thisFrame>-9 ? 0 : LetterSizes[thisFrame]);
		
				if(thisFrame>94 && thisFrame!=121)
					setFramePos(x, y);
				else if(thisFrame==121){
					// With the pen moves here and below, code 121 ends 2 * LetterSizes[121] - 1 px
					// left of where it started.
					setFramePos(x-ErabDis, y);
					x-=(2*ErabDis)+3;
				}else
					setFramePos(x-ErabDis, y);//ErabDis is 5px
			
			}else{
				setFramePos(x, y);
			}//end else

			if(thisFrame!=93)
				drawFrame(font_Image, thisFrame, Graph);
			if (thisFrame == 93){
				lineindex++;
				y += lineHeight;
				// Resetting to the margin and then subtracting fontWidth below puts the next
				// line's pen where the first line's started.
				x = MAIN_X+(imageWidth - 10);
			} else {
				if (thisFrame > -1 && thisFrame < 95 || thisFrame > 113
						&& thisFrame < 123)
					x+=fontWidth-LetterSizes[thisFrame];
			}//end if
			
			x-=fontWidth;

		}//end for

		// Running out of text before the page fills marks the last page, which stops nextLine and
		// nextPage from advancing.
		if (i == END && (pageLinesNO == 0 || lineindex - lineIndex + 1 <= pageLinesNO))
			lastPage_flag = true;

	}//end DrawMatn

	//آماده سازی measure برای قطعه قطعه کردن متن
	public void readyText(){

		MAIN_Y = 0;

		setPages(BEGIN, END);
		
		lastPage_flag = false;

		lineIndex = 1;

	}//end readyText
	

	public void readyItem(){
		
		MAIN_Y = 0;

		lastPage_flag = false;
		
		lineIndex = 1;
		
		MAIN=Image.createImage(imageWidth, lineHeight);
		
		Graph=MAIN.getGraphics();
			
		Graph.setColor(TextBKColor);
	
		Graph.fillRect(0, 0, MAIN.getWidth(), MAIN.getHeight());
		
		DrawMatn();
		
	}//end readyItem
	
	//مدیریت رخداد ها (Event Handler)
	public void keyPressed(int KEY){
		
		// Page keys act only in PAGEMODE and line keys only in LINEMODE, since each method checks
		// showMode first.
		if(KEY==-6)

			return;
	
		else if(KEY==(getKeyCode(Canvas.LEFT)) || KEY=='1')
			
			nextPage();
		
		else if(KEY==(getKeyCode(Canvas.RIGHT)) || KEY=='3')
			
			prevPage();
		
		else if(KEY==(getKeyCode(Canvas.DOWN)))
			
			nextLine();
	
		else if(KEY==(getKeyCode(Canvas.UP)))
			
			prevLine();

		repaint();
	}//end keyPressed
	
/* <<<<<<<<<<<<<<<<<<<<< متدهای نقاشی طرفها >>>>>>>>>>>>>>>>>>>>>*/
	private void setFramePos(int X, int Y){
		
		xPos=X;
		
		yPos=Y;

	}//end setFramePos
	
	//نقاشی تک حرف
	private void drawFrame(Image all,int FRAME,Graphics g){

		// Codes -8..-1 map to cells 92..99 and codes above 91 shift by 8, so the dash code 94 uses
		// cell 102.
		if(FRAME<0)
			
			FRAME=(FRAME*-1)+91;
		
		else if(FRAME>91)
			
			FRAME+=8;
	
		// Cells run row by row: for a sheet 140 px wide and fontWidth 14, cell 23 starts at 322,
		// i.e. x 42 in row 2 at y 2 * fontHeight.
		g.drawRegion(all, (FRAME * fontWidth) % all.getWidth(), ((FRAME * fontWidth) / all.getWidth()) * fontHeight, fontWidth, fontHeight, Transform, xPos, yPos, 0);
	
	}//end drawFrame
	
	private void setTransform(int Trans){
	
		Transform = Trans;
	
	}//end setTransform

/* <<<<<<<<<<<<<<<<<<<<< متدهای حالت نمایش >>>>>>>>>>>>>>>>>>>>>*/
		
	//نمایش خط بعد
	public void nextLine(){
		
		if (showMode==LINEMODE && !lastPage_flag) {
			
			int ii = upPoint;
			
			// upPoint moves to the byte after the next line end, and reaching END marks the last
			// page.
			while (Matn_byte[ii] != 93 && ii < END)
				
				ii++;
			
			upPoint = ii + 1;
			
			if (ii == END) lastPage_flag = true;
			
			lineIndex++;
			
			DrawMatn();
			
		}

	}//end nextLine
	
	//نمایش خط قبل
	public void prevLine(){

		if(showMode==LINEMODE && lineIndex!=1){

			// upPoint - 1 is the previous line's end, so the scan starts one byte before it; e.g.
			// with line ends at 2 and 5 and upPoint 6, upPoint becomes 3, and reaching index 0
			// returns to the start.
			int ii=upPoint-2;
	
			while(Matn_byte[ii]!=93 && ii>0)
	
				ii--;
	
			if (ii == 0) upPoint = ii;
		
			else upPoint = ii + 1;

			lineIndex--;

			if(lastPage_flag) lastPage_flag = false;
		
			DrawMatn();
		
		}//end if

	}//end prevLine
	
	//نمایش صفحه ی بعد
	public void nextPage(){

		if(showMode==PAGEMODE){
			
			int temp = lineIndex, ii;
			
			if (!lastPage_flag) {
					
					while (lineIndex - temp < pageLinesNO) {

						// A line end at upPoint is stepped over so each pass moves by one whole
						// line.
						if (Matn_byte[upPoint] == 93) ii = upPoint + 1;
						
						else ii = upPoint;
					
						while (Matn_byte[ii] != 93 && ii < END) ii++;
					
						upPoint = ii + 1;
					
						if (ii == END) lastPage_flag = true;
					
					lineIndex++;
						
					}
			
			}//end if
			
			DrawMatn();
			
		}//end if

	}//end nextPage
	
	//نمایش صفحه ی قبل
	public void prevPage() {

		if (showMode == PAGEMODE && lineIndex>1) {
			
			int temp = lineIndex, ii;
			
			if(lastPage_flag) lastPage_flag=false;
			
			// Steps back pageLinesNO lines using the same backward scan as prevLine.
			while (temp-lineIndex < pageLinesNO) {
				
				ii = upPoint - 2;
				
				while (Matn_byte[ii] != 93 && ii>0) ii--;
				
				if (ii == 0) upPoint = ii;
			
				else upPoint = ii + 1;
			
				lineIndex--;
					
			}

			DrawMatn();

		}//end if

	}//end prevPage
	
	//تنظیم حالت نمایش
	public void setScrollMode(int mode){

		showMode=mode;

	}//end setScrollMode

	//دریافت حالت نمایش
	public int getScrollMode(){

		return showMode;

	}//end getScrollMode
	
	//مقدار دهی متغیر محل فایل اخیر
	public void setMaxFileNO(short num){

		maxFileNumber=num;

	}//end setMaxFileNO

	//بازگشت مقدار بیشترین محل فایل
	public short getMaxFileNO(){
	
		return maxFileNumber;

	}//end getMaxFileNO

/* <<<<<<<<<<<<<<<<<<<<< متدهای دسترسی به عکس ها >>>>>>>>>>>>>>>>>>>>>*/

	//برگرداندن عکس نهایی
	public Image getImage(){

		return MAIN;

	}//end getImage

/* <<<<<<<<<<<<<<<<<<<<< متدهای تنظیم حالت ها >>>>>>>>>>>>>>>>>>>>>*/
	
	//تنظیم موقعیت عکس حاوی متن
	public void setTextPos(int X, int Y){

		MAIN_X = X;
		
		MAIN_Y = Y;

	}//end setTextPos

	//تنظیم مکان نقاشی
	public void setGraphic(Graphics graphic){

		Graph = graphic;

	}//end setGraphic

	//تنظیم حالت گرافیکی
	public void setGraphicMode(){

		ImageMode = GraphicMode;

	}//end setGraphicMode

	//بازگرداندن حالت به پیش فرض
	public void setDefaultMode(){
		
		ImageMode = DEFAULT;
		
	}//end setDefaultMode

	//تنظیم تعداد سطرهای در هر صفحه
	public void setLineNum(byte num){
	
		// Passing -1 returns to a count derived from the canvas height in calculats; any other
		// value stays fixed.
		if (num!=-1){
			
			pageLinesNO = num;
			
			autoCal_flag = false;
		
		}else{

			autoCal_flag = true;
			
			pageLinesNO=0;
		
		}//end if
		
	}//end setLineNum

	//تنظیم ابعاد نقاشی
	public void setFontDim(int w, int h){
		
		fontHeight = h;

		fontWidth = w;
	
	}//end setFontDim

	//تنظیم عرض عکس
	public void setImageWidth(int Width){
		
		imageWidth = Width;
		
	}//end setImageWidth

	//تنظیم ارتفاع سطر
	public void setLineHeight(int LH){
		
		// Stored as a byte, so heights above 127 wrap, e.g. 130 becomes -126.
		lineHeight = (byte)LH;
		
	}//end setLineHeight
	
/* <<<<<<<<<<<<<<<<<<<<< متدهای مدیریتی >>>>>>>>>>>>>>>>>>>>>*/
	
	//مدیریت پیام های تکرار دکمه
	public void keyRepeated(int KEY){
	
		this.keyPressed(KEY);

	}//end keyRepeated

/******************************************************************************************************
	End Class
******************************************************************************************************/
}//end class
