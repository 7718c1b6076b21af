/*
 * Shows a grid of numbered icon images on a full-screen canvas and lets the user move a highlight
 * frame across it with the direction keys, opening another screen when an item is chosen. The
 * constructor builds the screens it can switch to. The first paint calls init, which loads the
 * frame and icon images, works out how many columns and rows fit, and starts the sound thread.
 * Icons holds only the visible page; when a key scrolls the grid by one row, the array is shifted
 * and the new row is loaded from numbered resources under dir. After every key, selectedItem is
 * recomputed from the highlight position and the scroll offset, the matching title image is
 * reloaded, and the canvas repaints.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class mainMenu extends Canvas {

	Helal Parent;
	int numImage;
	int width;
	int height;
	/**
	 * selectedItem is the 1-based number of the highlighted item. It is rebuilt from r, c and j
	 * after every key, and it picks both the title resource and the action on select.
	 */
	int numImageinpage, selectedItem = 1;
	/**
	 * Number of grid rows scrolled above the visible page; it enters the selectedItem formula and
	 * the file numbers loaded when scrolling.
	 */
	int j = 0;
	/**
	 * Each grid cell adds h of padding on both sides, so with the defaults a cell spans 50 + 2*10
	 * = 70 pixels.
	 */
	int imageWidth = 50,imageHeight = 50;
	int NumImageinWidth;
	int numImageinheigh, numColumnInpage, numRowInpage;
	int numRow;
	int stepx, stepy;
	/**
	 * 1-based row and column of the highlight within the visible page, not within the whole list.
	 */
	int r = 1, c = 1;
	int x = 0;
	/**
	 * Prefix for the numbered icon (.sys) and title (.ini) resources; the back key resets it to
	 * the top-level folder.
	 */
	String dir = "/image/";
	Image exit, select, back,backgr;
	Image helal, icon, cadr;
	Image[] Icons;
	Image title;
	Image BL, BB, BR;
	Image TL, TB, TR;
	Image BackVasat;

	int numMainmenu ;
	int numSubmenu ;

	/**
	 * True while the top-level menu is shown; it chooses the exit or back image and gates whether
	 * select opens a screen.
	 */
	boolean mainOrsubMenu = true;

	/**
	 * Makes the first paint run init, when the canvas size is known; init clears it.
	 */
	boolean intro = true;

	int h = 10;

	ShowArabi ShAr;
	ShowFarsi ShFa;
	List fditem;
	menuCity menucity;
	Tanzimat tanzimat;
	PlayAzan playazan;
	Font font;
	ThreadSound sound;
	PlaY play;
	ShowRoozane showroozane;

	/**
	 * Byte tables handed to fditem.Prepare when item 3 is selected; the second table below is used
	 * for item 4.
	 */
	byte[][] _menu1 = {
			{ 0x2e, 0x36, 0x24, 0x13, 0x39, 0x5c, 0x31, 0x38, 0x30, 0x2e, 0xd, 0x39 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x24, 0x1b, 0x36 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x14, 0x1c, 0x36, 0x5c, 0x2e, 0x30, 0x5c, 0xa, 0x31, 0x5c, 0xd, 0xe, 0x2e, 0x30 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x2e, 0xc, 0x12, 0x12, 0x2e, 0x45 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0xc, 0x31, 0x44 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x1d, 0x38, 0x25, 0x3f, 0x5c, 0xf, 0x14, 0x13, 0x31 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x1d, 0x38, 0x25, 0x3f, 0x5c, 0x28, 0x1a, 0x13, 0x31 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x1e, 0xe, 0x26, 0x3a, 0x5c, 0x24, 0x25, 0x31 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0xf, 0xe, 0x13, 0x40 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0xe, 0x1d, 0x13, 0x31 },
			{ 0xe, 0xd, 0x2e, 0x1d, 0x2e, 0x4d, 0x5c, 0x1f, 0x27, 0x31, 0x4d, 0x5c, 0x2e, 0xe, 0x13, 0x31, 0x2e, 0x16, 0xe, 0x37, 0xe, 0xd, 0x13, 0x3f },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0xd, 0x36, 0x14, 0x39 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x28, 0x14, 0x2e, 0x45 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x26, 0x1f, 0x31 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x26, 0xe, 0x2e, 0x4d },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x2e, 0x14, 0x38, 0x1f, 0xe, 0x30, 0x2a, 0x5c, 0x11, 0xe, 0x2e, 0x16, 0x52 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x12, 0x38, 0x26, 0x40 },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x38, 0x36, 0x2e, 0x41, 0x5c, 0x14, 0x2e, 0x5c, 0xe, 0x2e, 0x29, 0x5c, 0xe, 0x14, 0x2e, 0x31, 0x4e, 0x5c, 0x31, 0xe, 0x27, 0x2e, 0x3f },
			{ 0x36, 0x24, 0x2e, 0x52, 0x5c, 0x13, 0x26, 0x12, 0x25, 0x13, 0x31 } };
	byte[][] _menu2 = { { 0x30, 0x13, 0x2e, 0x31, 0x4d, 0x5c, 0x2e, 0xe, 0x13, 0x3f, 0x5c, 0x2e, 0x16, 0x16, 0x39 },
			{ 0x30, 0x13, 0x2e, 0x31, 0x4d, 0x5c, 0x24, 0x2e, 0x25, 0x38, 0x31, 0x2e },
			{ 0x30, 0x13, 0x2e, 0x31, 0x4d, 0x5c, 0x38, 0x2e, 0x31, 0x54 },
			{ 0x30, 0x13, 0x2e, 0x31, 0x4d, 0x5c, 0x2d, 0x40, 0x5c, 0x13, 0x2e, 0x26, 0x13, 0x3f },
			{ 0x30, 0x13, 0x2e, 0x31, 0x4d, 0x5c, 0x1d, 0x2e, 0xe, 0x1c, 0x3a, 0x5c, 0xf, 0x14, 0x13, 0x31, 0x2a } };

	/**
	 * Creates every screen the menu can switch to, passing each the fonts held by Parent, so they
	 * exist before keyPressed tries to show them.
	 */
	public mainMenu(Helal parent) {
		Parent = parent;

		setFullScreenMode(true);
		if (ShAr != null)
			ShAr = null;
		ShAr = new ShowArabi(Parent, Parent.d_font);

		if (ShFa != null)
			ShFa = null;
		ShFa = new ShowFarsi(Parent, Parent.n_font);

		if (menucity != null)
			menucity = null;
		menucity = new menuCity(Parent, Parent.n_font);

		if (tanzimat != null)
			tanzimat = null;
		tanzimat = new Tanzimat(Parent, Parent.n_font);

		if (playazan != null)
			playazan = null;
		playazan = new PlayAzan(Parent, Parent.n_font);

		if (fditem != null)
			fditem = null;
		fditem = new List(Parent, Parent.d_font);

		if (sound != null)
			sound = null;
		sound = new ThreadSound(Parent);

		if (play != null)
			play = null;
		play = new PlaY(Parent);

		if (showroozane != null)
			showroozane = null;
		showroozane = new ShowRoozane(Parent, Parent.d_font);

	}

	/**
	 * Called from the first paint and again when the back key returns to the main menu; it resets
	 * the page layout from numImage and the current size.
	 */
	void init() {


		try {
			exit = Image.createImage("/image/exit.sys");
			select = Image.createImage("/image/select.sys");
			back = Image.createImage("/image/back.sys");
			cadr = Image.createImage("/image/cadr.sys");
			helal = Image.createImage("/topHelal.sks");

			BackVasat = Image.createImage("/backVasat.sks");

			// the frame images are packed one after another in a single resource
			DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/cadr/blbbbrtltb"));
			// The byte counts are the sizes of the images packed one after another, so the reads
			// must stay in this order. Any failure in this block is printed, and the images not
			// yet loaded stay null.
			byte[] data = new byte[1295];

			in.readFully(data);
			BL = Image.createImage(data, 0, data.length);

			data = new byte[205];
			in.readFully(data);
			BB = Image.createImage(data, 0, data.length);

			data = new byte[1894];
			in.readFully(data);
			BR = Image.createImage(data, 0, data.length);

			data = new byte[1772];
			in.readFully(data);
			TL = Image.createImage(data, 0, data.length);

			data = new byte[220];
			in.readFully(data);
			TB = Image.createImage(data, 0, data.length);

			title = Image.createImage("/image/1.ini");

			in.close();
			data = null;
		} catch (Exception e) {
			System.out.println("Exception 2: " + e);
		}

		height = getHeight();
		width = getWidth();

		font = Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

		// Example: width 240 gives 240 / 70 = 3 columns. With height 320, a tenth is reserved at
		// the top and bottom, so (320 - 64) / 70 = 3 rows.
		numColumnInpage = this.width / (this.imageWidth + 2 * this.h);
		numRowInpage = ((this.height - (2 * (this.height / 10)))
				/ (this.imageHeight + 2 * this.h));
		// Counts full rows only; a partial last row is added below. For example, 10 images in 3
		// columns give 3, then 4.
		this.numRow = (this.numImage / this.numColumnInpage);
		this.numImageinpage = numColumnInpage * numRowInpage;

		// Loads the first page, items 1 to numImageinpage; the first missing resource ends the
		// loop and leaves the remaining slots null.
		Icons = new Image[this.numImageinpage];
		try {
			for (int p = 0; p < this.numImageinpage; p++) {
				Icons[p] = Image.createImage(dir + (p + 1) + ".sys");
			}
		} catch (Exception e) {
		}

		// Shrinks the page when the whole list is shorter than it, so 5 images in 3 columns are
		// laid out as 2 rows instead of 3.
		if (numImage < this.numImageinpage) {
			numRowInpage = this.numImage / this.numColumnInpage;
			if (this.numImage % this.numColumnInpage != 0) {
				numRowInpage++;
			}
		}

		if (this.numImage % this.numColumnInpage != 0) {
			numRow++;
		}

		// Spreads the spare width over numColumnInpage + 1 gaps. For example, (240 - 210) / 4 = 7,
		// which is raised to the minimum of 10.
		stepx = ((this.width - (this.numColumnInpage * (this.imageWidth + 2 * h))) / (this.numColumnInpage + 1));
		if (stepx < 10) {
			stepx = 10;
		}

		// The spare height is split the same way, e.g. (256 - 210) / 4 = 11; a list that fits in
		// one row gets no vertical gap.
		if (this.numImage > this.numColumnInpage) {
			stepy = ((this.height - (2 * (this.height / 10)) - this.numRowInpage
					* (this.imageHeight + 2 * this.h)) / (this.numRowInpage + 1));
		} else {
			stepy = 0;
		}

		intro = false;

		sound.start();
	}

	protected void paint(Graphics g) {

		if (intro) {
			init();
		}

		g.setColor(0xdfbc91);
		g.fillRect(0, 0, width, height);

		drawCadr(g);

		// Draws the highlight frame over cell (r, c). The 20 equals 2*h with the default h, and
		// the 3 offsets the frame from the cell corner.
		g.drawImage(cadr, (c - 1) * (this.imageWidth + 20) + c * stepx + 3,
				(r - 1) * (this.imageHeight + 20) + this.height / 10 + r
						* stepy + 3, 0);

		// Icon k of row i is placed at k*70 + (k+1)*stepx + h, so with stepx 10 the second column
		// starts at 70 + 20 + 10 = 100.
		for (int i = 0; i < numRowInpage; i++) {
	         for (int k = 0; k < numColumnInpage; k++) {
	            g.drawImage(Icons[i * numColumnInpage + k], k
	                  * (this.imageWidth + 2 * this.h) + (k + 1)
	                  * this.stepx + this.h, i * (this.imageHeight + 2 * this.h) + this.h
	                  + this.height / 10 + (i + 1) * this.stepy,
	                  0);
	            // stop after the last icon of an incomplete final row
	            if (i == (this.numRowInpage - 1)
	                  && this.numRow == (i + 1 + this.j) && this.numImage
	                  % this.numColumnInpage != 0 && k + 1 == this.numImage
	                  % this.numColumnInpage) {
	               break;
	            }
	         }
	      }

		g.drawImage(select, width - BR.getWidth() - 4,
				height - BB.getHeight()+5,
						0);

		if (mainOrsubMenu)
			g.drawImage(exit, 3,
					height - BB.getHeight()+5,
							0);
		else
			g.drawImage(back, 3,
					height - BB.getHeight()+5,
							0);

		g.setColor(0xffffff);
		// Counter text, such as "4/10", drawn between the two arrows.
		String s = selectedItem + "/" + this.numImage;
		g.setFont(font);
		int sw1 = font.stringWidth(s) / 2;
		// The arrows are positioned from the width of "99/99" rather than of the actual text, so
		// they stay put as the counter changes.
		int sw = font.stringWidth("99/99") / 2;
		sw+=2;

		g.setColor(0x916431);
		// A left arrow appears only when an earlier item exists; screens up to 128 pixels wide get
		// a smaller triangle.
		if (selectedItem > 1) {
			if (width <= 128) {
				g.fillTriangle((width - 18) / 2 - sw + 6,
						height-18,
						(width - 18) / 2 - (sw + 3)
								+ 6, 					
								height-15,
								(width - 18) / 2 - sw + 6, 
								height-12);
			} else
				g.fillTriangle((width - 18) / 2 - sw,
						height-21,
						(width - 18) / 2 - (sw + 6), 
								height-15,
								(width - 18) / 2 - sw,
								height-9);
		}

		if (width <= 128) {
			g
			.drawString(s, (width - 18) / 2 - sw1 + 4,
					height-23, 0);
		} else {
			g.drawString(s, (width - 18) / 2 - sw1 + 2,
					height-23, 0);
		}

		// A right arrow appears only when a later item exists.
		if (selectedItem < this.numImage) {
			if (width <= 128)
				g.fillTriangle((width - 18) / 2 + sw + 2,
						height-18,
						(width - 18) / 2 + sw + 5, 
								height-15,
								(width - 18) / 2 + sw + 2, 
								height-12);
			else
				g.fillTriangle((width - 18) / 2 + sw + 2,
						height-21,
						(width - 18) / 2 + sw + 8, 
								height-15,
								(width - 18) / 2 + sw + 2, 
								height-9);
		}
	}

	/**
	 * Paints the rounded background panels, then the centred middle image, then the image at the
	 * top right, and last the current title, so the title sits on top.
	 */
	public void drawCadr(Graphics g) {
		g.setColor(0xe5c8a6);
		g.fillRoundRect(3, 3, width - 6,
				35,
				10, 10);

		g.fillRoundRect(3, height-35,
				width - 6, 32,
				10, 10);
		g.setColor(0xd7ad7e);
		g.fillRoundRect(3, 24,
				width - 6,
				height - 48,
				10, 10);
		g.drawImage(BackVasat, (width-BackVasat.getWidth())/2, (height-BackVasat.getHeight())/2, 0);
		g.drawImage(helal,
				width - helal.getWidth() - 7, 13, 0);
		
		g.drawImage(title, (width-title.getWidth())/2, 5, 0);
	}

	/**
	 * Only these four raw codes repeat, so holding a key keeps moving the highlight but never
	 * repeats select or back.
	 */
	protected void keyRepeated(int key) {

		if (key == -2 || key == -1 || key == -3 || key == -4)
			keyPressed(key);
	}

	protected void keyPressed(int keyCode) {

		// The direction branches use the mapped game action, while the select and back branches
		// below test the raw keyCode.
		int key = this.getGameAction(keyCode);
		System.out.println("  key : " + key);

		// Moves up within the page; on the top row it scrolls instead, as long as rows are hidden
		// above.
		if (key == Canvas.UP) {
			int temp = this.j;
			if (this.r > 1) {
				this.r--;
			} else if (this.r == 1) {
				if (this.j > 0) {
					this.j--;
				}
			}

			// j is put back to its old value so the loops below can use it; the new top row holds
			// items (j-1)*cols+1 to j*cols. For example, with 3 columns and old j 2, items 4 to 6
			// go into Icons[0..2].
			if (temp != this.j) {
				int rr=0;
				this.j++;
				// shift the cached icons one row down and load the new top row
				int H=2,p = this.numImageinpage - H
						* this.numColumnInpage;
				// The copy runs from the lower rows upward, so each row is moved down before it is
				// overwritten.
				while (H<=this.numRowInpage&&this.numImageinpage>2) {
					if(p !=this.numImageinpage - (H-1) * this.numColumnInpage)
					Icons[p + this.numColumnInpage] =Icons[p];
					
					if(p == this.numImageinpage - (H-1) * this.numColumnInpage){
						H++;
						p= this.numImageinpage - H * this.numColumnInpage;
						if(H<=this.numRowInpage){
							Icons[p + this.numColumnInpage] =Icons[p];
						}
					}
					
						p++;
				}
				p=(j -1) * numColumnInpage + 1;
				rr=0;
				while(p<(j ) * numColumnInpage + 1){
					try {
						Icons[rr] = Image.createImage(dir + (p) + ".sys");
					} catch (Exception e) {
					}
					p++;
					rr++;
				}
				// Leaves j at its new, scrolled value.
				this.j--;
			}
			
			try {
				title = Image.createImage(dir + selectedItem + ".ini");
			} catch (Exception e) {
			}

		}

		else if (key == Canvas.DOWN) {
			int temp = this.j;
			// On the bottom row with hidden rows below, the page scrolls. If the next row is the
			// partial last row and c lies past its end, c snaps to 1. For example, with 10 items
			// in 3 columns, j 0, r 3 and c 2, this gives j 1 and item 10.
			if (this.r == this.numRowInpage
					&& j < this.numRow - this.numRowInpage) {
				if (j == this.numRow - this.numRowInpage - 1
						&& this.c > numImage % this.numColumnInpage
						&& numImage % this.numColumnInpage != 0) {
					this.r = this.numRowInpage;
					this.c = 1;
					this.j++;
				} else if (j < this.numRow - this.numRowInpage){
					j++;
				}
			} else if (r < this.numRowInpage) {
				// Moves down one row unless that would land past the last item of a partial final
				// row; in that case the highlight jumps to the last row, column 1.
				if ((this.j != this.numRow - this.numRowInpage && this.numRow > this.numRowInpage)
						|| (this.r != this.numRowInpage - 1 || c <= numImage % this.numColumnInpage)
						|| numImage % this.numColumnInpage == 0) {
					if (j < this.numRow - this.numRowInpage
							&& r == this.numRowInpage)
						j++;
					else
						r++;
				} else {
					this.r = this.numRowInpage;
					this.c = 1;
				}
			}
			
			// Works with the old j: every row moves up one slot and the new bottom row starts at
			// item (j+r)*cols+1. For example, with 3 columns, old j 0 and r 3, item 10 goes into
			// Icons[6]. A failed load leaves that slot as it was after the shift.
			if (temp != this.j) {
				this.j--;
				// shift the cached icons one row up and load the new bottom row
				int h = this.numRowInpage;
				int p = this.numImageinpage-h * this.numColumnInpage;
				// The Icons.length check keeps the source index p + numColumnInpage inside the
				// array.
				while (h>=2&&this.numImageinpage>2&&Icons.length>(p+ numColumnInpage)) {
					Icons[p] =Icons[p+ this.numColumnInpage];
					
					if(p == this.numImageinpage - (h-1) * this.numColumnInpage){
						h--;
						p= this.numImageinpage - h * this.numColumnInpage;
					}
				
						p++;
				}
				int rr=0;
				int ppp=(this.j+r)==numRow&&this.numImage % this.numColumnInpage != 0?this.numImage % this.numColumnInpage:this.numColumnInpage;
				p=( (j+r) * numColumnInpage + 1);
				 rr=this.numImageinpage-this.numColumnInpage;
				while(p<ppp+( (j+r)  * numColumnInpage + 1)){
					try {

						Icons[rr] = Image.createImage(dir + (p) + ".sys");
					} catch (Exception e) {
					}
					p++;
					rr++;
				}
				this.j++;
			}
			
			try {
				title = Image.createImage(dir + selectedItem + ".ini");
			} catch (Exception e) {
			}

		}

		else if (key == Canvas.LEFT) {
			int temp = this.j;
			// At the top-left cell with rows hidden above, the page scrolls up one row and the
			// highlight moves to the last column.
			if (this.j >= 1 && c == 1 && r == 1){
				if (r + j > this.numRow){
					this.r = this.numRowInpage;
				}else if (r > 1) {
					this.r--;
				}else{
					this.j--;
				}
				this.c = this.numColumnInpage;
			}
			
			else if (c > 1){
				this.c--;
			}else if (r > 1) {
				this.c = this.numColumnInpage;
				this.r--;
				if (x > 0)
					x--;
			}
			
			// Same row shift and top-row reload as the up key.
			if (temp != this.j) {
				int rr=0;
				this.j++;
				int h = 2,p = this.numImageinpage - h
				* this.numColumnInpage;
				while (h<=this.numRowInpage&&this.numImageinpage>2) {
					if(p !=this.numImageinpage - (h-1) * this.numColumnInpage)
					Icons[p + this.numColumnInpage] =Icons[p];
					
					if(p == this.numImageinpage - (h-1) * this.numColumnInpage){
						h++;
						p= this.numImageinpage - h * this.numColumnInpage;
						if(h<=this.numRowInpage)
						Icons[p + this.numColumnInpage] =Icons[p];
					}
					
						p++;
				}
				p=(this.j -1) * this.numColumnInpage + 1;
				rr=0;
				while(p<(this.j) * this.numColumnInpage + 1){
					try {
						Icons[rr] = Image.createImage(dir + (p) + ".sys");
					} catch (Exception e) {
					}
					p++;
					rr++;
				}
				this.j--;
			}
			
			try {
				title = Image.createImage(dir + selectedItem + ".ini");
			} catch (Exception e) {
			}

		}

		else if (key == Canvas.RIGHT) {
			int temp = this.j;
			// r + j == numRow marks the last row, and c == numImage % cols marks its last item,
			// where right stops. For example, with 10 items in 3 columns, row 4 holds only item
			// 10.
			if (this.c < this.numColumnInpage) {
				if (this.r + this.j != this.numRow
						|| c != this.numImage % this.numColumnInpage)
					this.c++;
			} else if (this.r + this.j < this.numRow) {
				if (c == this.numColumnInpage)
					c = 1;
				if (r == this.numRowInpage) {
					if(this.r + this.j != this.numRow){
						this.j++;
					} 
				} else
					this.r++;
			}
			
			// Same row shift and bottom-row reload as the down key.
			if (temp != this.j) {
				this.j--;
				int h = this.numRowInpage;
				int p = this.numImageinpage-h * this.numColumnInpage;
				while (h>=2&&this.numImageinpage>2&&Icons.length>(p+ numColumnInpage)) {
					Icons[p] =Icons[p + this.numColumnInpage];
					
					if(p == this.numImageinpage - (h-1) * this.numColumnInpage){
						h--;
						p= this.numImageinpage - h * this.numColumnInpage;
					}
				
						p++;
				}
				int rr=0;
				int ppp=(this.j+r)==numRow&&this.numImage % this.numColumnInpage != 0?this.numImage % this.numColumnInpage:this.numColumnInpage;
				p=( (j+r) * numColumnInpage + 1);
				 rr=this.numImageinpage-this.numColumnInpage;
				while(p<ppp+( (j+r)  * numColumnInpage + 1)){
					try {

						Icons[rr] = Image.createImage(dir + (p) + ".sys");
					} catch (Exception e) {
					}
					p++;
					rr++;
				}
				this.j++;
			}
			
			try {
				title = Image.createImage(dir + selectedItem + ".ini");
			} catch (Exception e) {
			}

		}

		else if (keyCode == -5 || keyCode == KEY_NUM5 || keyCode == -7
				|| keyCode == KEY_POUND) {
			// Only the top-level menu acts on select; items 1 to 8 each prepare a screen and make
			// it current, and other numbers do nothing.
			if (this.mainOrsubMenu) {
				switch (selectedItem) {
				case 1:
					this.playazan.Prepare();
					this.Parent.display.setCurrent(this.playazan);
					break;
				case 2:
					this.ShAr.Prepare("3", "2", false, this.title);
					this.Parent.display.setCurrent(this.ShAr);
					break;
				case 3:
					this.fditem.Prepare(_menu1, "1");
					this.Parent.display.setCurrent(this.fditem);
					break;
				case 4:
					this.fditem.Prepare(_menu2, "2");
					this.Parent.display.setCurrent(this.fditem);
					break;
				case 5:
					this.ShAr.Prepare("3", "1", false, this.title);
					this.Parent.display.setCurrent(this.ShAr);
					break;
				case 6:

					this.tanzimat.Prepare();
					this.Parent.display.setCurrent(this.tanzimat);
					break;
				case 7:
					this.ShFa.Prepare("3", "4", false, this.title);
					this.Parent.display.setCurrent(this.ShFa);
					break;
				case 8:
					this.ShFa.Prepare("3", "3", false, this.title);
					this.Parent.display.setCurrent(this.ShFa);
					break;
				}
			}

		} else if (keyCode == -6 || keyCode == -11 || keyCode == KEY_STAR) {


			// In a submenu, back restores the top-level state with 10 items and the highlight on
			// item 1, then reruns init to rebuild the page; at the top level it calls Parent.Exit.
			if (this.mainOrsubMenu == false) {
				mainOrsubMenu = true;
				selectedItem = 1;
				dir = "/image/";
				numImage = 10;
				c=1;
				r=1;
				j=0;
				init();
			} else {
				Parent.Exit();
			}
			try {
				title = Image.createImage(dir + selectedItem + ".ini");
			} catch (Exception e) {
			}

		}

		// For example, r 2, j 1 and c 3 with 3 columns give (2 - 1 + 1) * 3 + 3 = 9.
		selectedItem = (r -1 + j) * numColumnInpage + c;
		


		// The title is loaded by item number; if the load fails, the previous title stays.
		try {
			title = Image.createImage(dir + selectedItem + ".ini");
		} catch (Exception e) {
		}
		repaint();
	}
}
