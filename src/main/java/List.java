/*
 * A full-screen canvas that shows a vertical list of menu items. Each item is rendered into an
 * image through the shared D_Font, with a highlight bar, up/down arrows and soft-key labels.
 * Prepare stores the item byte arrays and a path and sets intro, so the next paint lays out the
 * screen (init), caches images of the visible items (init_menu) and draws the frame and rows
 * (DrawPart1). Key handlers move indx, bar_indx and menu_indx and set flags such as part1, cadr,
 * intro_menu, back and TimerItem, which pick what the next paint redraws. A Timer with a
 * ScrollItem task slides a selected item that is too wide to fit. On path "1", item 1 opens a
 * two-digit number entry (num_f) instead.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * indx is the 1-based absolute selection, menu_indx the 1-based first visible item and bar_indx
 * the 1-based row of the bar, so indx usually equals menu_indx + bar_indx - 1.
 */
final class List extends Canvas {
  /**Width of Cavas*/
  short Width;
  /**Height of Canvas*/
  short Height;
  short titr_width;
  short titr_height;
  /** index of selected item */
  short indx = 1;                    //   index
  /** maximum lenght by pixels */
  short MaxLenItem = 100;            //   maximum lenght of line for
  // show
  /** X position of first line */
  short X = 10;                      //   X begin position
  /** Y position of first line */
  short Y = 10;                      //   Y begin position
  /** height of line */
  short line_height = 35;            //   line height
  /** number of lines show in the screen */
  short menu_num = 4;                //   number of first menu

  // items
  /** number of lines in the menu */
  short menu_max;                    //   number of items
  /** index of active item in the screen */
  short bar_indx = 1;                //   index of bar
  /** number of first item in the menu
      shown on the screen*/
  short menu_indx = 1;               //   current items number
  /** background color of all screen */
  int BKColor;                       //   background color

  /** background color of items */
  int TextBKColor;
  /** color of  Active item */
  int BarColor;                      //   Color of bar
  /** color of Cadr */
  int CadrColor;                     //   CadrColor

  /**mode of view list*/
  boolean intro = true;              //   mode of repaint

  /**mode of show menu*/
  boolean intro_menu = true;         //   mode of repaint show

  //items
  /**bool if call again from other object*/
  boolean back = false;              //  if call again from other object
  /** Array of images for menu */
  Image[] STRING;                    //   Items of menu
  /** for draw item */
  Image text;                              //   text of items
  /** info for draw text */
  byte[][] _menu;                    //   Array of menu information
  /** font renderer for items */
  D_Font d_font;                     //   Object of display font
  /** Pointer of main class */
  Helal Parent;
  /** mode of view items */
  boolean part1 = true;                     // modes of repaint different
  // part of screen
  boolean cadr = true;
  /** x position of frame */
  short xpart1;
  /** y position of frame */
  short ypart1;
  /** width of frame */
  short lenxpart1;
  /** hight of frame */
  short lenypart1;
  /** timer mode need */
  boolean TimerItem = false;         // flag if timer caused repaint
  // active item
  /** Timer output information  */
  private Timer Scroll;                     // pointer of timer object
  /** object if need iterate */
  private ScrollItem ScIt;                         // pointer of timer task
  /** speed of scroll */
  private short SpeedScroll = 200;            //   speed of scroll iteration
  /** time need wait until again iterat */
  private short TimeWait = 1800;             //   time between two iterat
  /**Path of menu*/
  String Path;

  /**
   * constructor of object
   * @param m Pointer of main
   * @param _info font renderer
   */
  public List(Helal m, D_Font _info) {
    Parent = m;
    d_font = _info;
    // Full-screen mode makes the getWidth/getHeight values read in init cover the whole display.
    setFullScreenMode(true);
  }

  /**
   * draws the screen
   * @param g Pointer of paint
   */
  public void paint(Graphics g) {
    // intro is set by Prepare, so a new list clears the screen and forces the cached images, the
    // frame and the list area to be rebuilt.
    if (intro) {
      init();
      g.setColor(BKColor);
      g.fillRect(0, 0, Width, Height);
      intro_menu = true;
      part1 = true;
      cadr = true;
    }
    else if (back) {
      g.setColor(BKColor);
      g.fillRect(0, 0, Width, Height);
      part1 = true;
      cadr = true;
      back = false;
    }
    // Set when the visible window shifts, so the cached row images no longer match the rows shown.
    if (intro_menu) {
      init_menu();
    }
    // Cadr toggles cadr off after drawing, so the frame is drawn only on paints that request it.
    if (cadr) {
      Cadr(g);
    }
    if (! num_f) {
      DrawPart(g);
      g.setColor(0x916431);
      // bar_indx + menu_indx - 1 is the absolute selected item, e.g. window start 3 and row 2 give
      // item 4; the down arrow shows while items remain below it.
      if (bar_indx + menu_indx - 1 < menu_max) {
        g.fillTriangle(Width / 2 - 4, Height - 12, Width / 2 + 4, Height - 12,
                       Width / 2, Height - 4);
      }
      if (bar_indx + menu_indx - 1 > 1) {
        g.fillTriangle(Width / 2, Height - 24, Width / 2 - 4, Height - 15,
                       Width / 2 + 4, Height - 15);
      }
    }
    else {
      // Number entry is a 110x30 box centred on screen, with the title right-aligned 3 px inside
      // it; e.g. Width 176 and a 65 px title give x = 33 + 45 - 3 = 75.
      g.drawImage(numText_Image,
                  (Width - 110) / 2 +
                  (110 -
                   numText_Image.getWidth()) - 3,
                  (Height - numText_Image.getHeight()) / 2, 0);
      g.setColor(0x916431);
      // The entered digits are placed 10 px to the left of the title image.
      g.drawImage(numImage,
                  (Width - 110) / 2 +
                  (110 -
                   numText_Image.getWidth()) -
                  13 - numImage.getWidth(), (Height - 30) / 2 + 5, 0);
      g.drawRect( (Width - 110) / 2 + 4,
                 (Height - 30) / 2 + 5, 30, 22);

      // Double dotted border around the box; the stroke is restored to SOLID so later drawing is
      // not dotted.
      g.setStrokeStyle(Graphics.DOTTED);
      g.drawRect( (Width - 110) / 2,
                 (Height - 30) / 2, 110, 30);
      g.drawRect( (Width - 110) / 2 - 1,
                 (Height - 30) / 2 - 1,
                 110 + 2, 30 + 2);
      g.setStrokeStyle(Graphics.SOLID);
    }
    g.drawImage(Parent.menu.select,
                Width - Parent.menu.BR.getWidth() - 4,
                Height - Parent.menu.BB.getHeight() + 5, 0);
    g.drawImage(Parent.menu.back, 3, Height - Parent.menu.BB.getHeight() + 5, 0);

  }

  /**
   * initializes layout, colors and state
   */
  private void init() {
    // Reserves a 30 px band at the top for the title area and 30 px at the bottom for the soft-key
    // labels.
    short top = 30, bottom = 30;
    Width = (short) getWidth();
    Height = (short) getHeight();

    setBarWidth(Width - 5);
    xpart1 = 2;
    ypart1 = (short) (top + 2);
    lenxpart1 = (short) (Width - 5);
    // Example: Height 208 gives ypart1 = 32 and lenypart1 = 208 - 30 - 32 = 146.
    lenypart1 = (short) (Height - bottom - ypart1);
    // 146 / 35 gives 4 rows, capped by the item count, so _menu must already be set by Prepare.
    setItemsNum( (short) (lenypart1 / line_height));
    // Centres the rows vertically in the frame: (146 - 4 * 35) / 2 = 3, so Y = 35.
    setPosition( (short) 5, (short) (ypart1 + (lenypart1 - menu_num * line_height) / 2));
    // This later call sets the final row image width to Width - 10.
    setBarWidth(Width - 10);
    d_font.setImageWidth(Width);
    d_font.setLineNum( (byte) 1);
    d_font.setDefaultMode();
    Scroll = null;
    Scroll = new Timer();

    // Every newly prepared list starts with the first item selected.
    bar_indx = 1;
    menu_indx = 1;
    indx = 1;
    setCadrColor(0x286B99);
    setBarColor(0xE5C8A6);
    setBKColor(0xD8AE7E);
    setTextBKColor(0xD8AE7E);
    intro = false;
  }

  /**
   * Renders menu_num visible items, starting at menu_indx, into STRING using the plain
   * TextBKColor; DrawPart1 draws the selected row again with BarColor.
   */
  void init_menu() {
    byte[] PrintStr = null;
    menu_max = (short) _menu.length;
    STRING = new Image[menu_num];
    int j = 0;
    // Stops any sliding of the old selection, because the window is about to change.
    Scroll.cancel();
    // Keeps the window from running past the last item; e.g. 6 items and 4 rows clamp menu_indx to
    // 3.
    if (menu_num + menu_indx > menu_max) {
      menu_indx = (short) (menu_max - menu_num + 1);
      bar_indx = indx;
      if (bar_indx > menu_num) {
        bar_indx = menu_num;
      }
    } d_font.setDefaultMode();
    // i runs over the 0-based indices of the window, while j fills STRING from slot 0.
    for (int i = menu_indx - 1; i <
         ( (menu_indx - 1) + menu_num); i++) {
      // Cuts each item to the bytes whose glyph widths fit in MaxLenItem pixels.
      short lenshow = MaxLenForShow(_menu[i], 0, _menu[i].length,
                                    MaxLenItem);
      PrintStr = new byte[lenshow];
      System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
      initFont(MaxLenItem, line_height, TextBKColor);
      d_font.readArray(PrintStr, 0, PrintStr.length);
      d_font.readyItem();
      STRING[j] = d_font.getImage();
      j++;
    }
    intro_menu = false;
  }

  /**
   * paint sets cadr true before calling this, so the toggle always leaves it false after the frame
   * is drawn.
   */
  private void Cadr(Graphics g) {
    Parent.menu.drawCadr(g);
    cadr = ! cadr;
  }

  /**
   * which key pressed
   * @param keyCode key code
   */
  protected void keyPressed(int keyCode) {
    // In number entry, digit codes 48–57 append to m while fewer than MaxLen digits are held, then
    // the digit image is rebuilt and repainted.
    if (num_f) {
      if (keyCode >= '0') {
        if (len < MaxLen && keyCode <= '9') {
          // A 0 typed as the first digit is ignored, so the entered number never has a leading
          // zero.
          if (!
              (keyCode == KEY_NUM0 &&
               len == 0)) switch (keyCode) { //0x30
              case KEY_NUM0:
                m += "0";
                break;
              case KEY_NUM1:
                m += "1";
                break;
              case KEY_NUM2:
                m += "2";
                break;
              case KEY_NUM3:
                m += "3";
                break;
              case KEY_NUM4:
                m += "4";
                break;
              case KEY_NUM5:
                m += "5";
                break;
              case KEY_NUM6:
                m += "6";
                break;
              case KEY_NUM7:
                m += "7";
                break;
              case KEY_NUM8:
                m += "8";
                break;
              case KEY_NUM9:
                m += "9";
                break;
            }
          else return;
          ConvertStrToFont();
          len++;
          repaint();
        }
        return;
      }
      else if (keyCode == - 8 && len != 0) {
        m = m.substring(0, len - 1);
        ConvertStrToFont();
        len--;
        repaint();
        return;
      }
    }
    int key;
    // Cover with all devices cell
    if (keyCode == - 6 || keyCode == KEY_STAR) {
      LeftMenuKeyPressed();
      return;
    }
    else if (keyCode == - 7 || keyCode == KEY_NUM5 ||
             keyCode == - 5 || keyCode == KEY_POUND) {
      RightMenuKeyPressed();
      return;
    }
    else
      key = getGameAction(keyCode);
    switch (key) {
      case Canvas.UP:        //   move up
        part1 = true;
        // UP on the top row scrolls the window up one item; on item 1 it wraps to the last item,
        // e.g. 6 items and 4 rows give indx 6, menu_indx 3, bar_indx 4.
        if (indx == menu_indx) {
          if (indx != 1) {
            indx--;
            menu_indx--;
          }
          else {
            indx = menu_max;
            menu_indx = (short) (menu_max - menu_num + 1);
            bar_indx = menu_num;
          }
          // The window moved, so the cached row images must be rebuilt on the next paint.
          intro_menu = true;
        }
        else {
          indx--;
          bar_indx--;
        }
        repaint();
        return;
      case Canvas.DOWN:      //   move down
        part1 = true;
        // DOWN on the bottom row scrolls the window down one item, or on the last item wraps to
        // item 1 at the top.
        if (bar_indx >= menu_num) {
          if (indx != menu_max) {
            indx++;
            menu_indx++;
          }
          else {
            indx = 1;
            menu_indx = 1;
            bar_indx = 1;
          }
          intro_menu = true;
        }
        else {
          indx++;
          bar_indx++;
        }
        repaint();
        return;
      case (Canvas.FIRE):
        //   for select
        FirePressed();
        break;
    }
  }

  /**
   *
   * @param m Array of items only show
   */
  public void setItems(byte[][] m) {
    _menu = m;
    // menu_max is also recomputed in init_menu from the same array.
    menu_max = (short) _menu.length;
  }

  /**
   * setting height of line
   * @param lh
   */
  public void setLineHeight(short lh) {
    line_height = lh;
  }

  /**
   *
   * @param x
   * @param y
   */
  public void setPosition(short x, short y) {
    X = x;
    Y = y;
  }

  /**
   * width of Items in Pixels
   * @param w
   */
  public void setBarWidth(int w) {
    MaxLenItem = (short) w;
  }

  /**
   * number of Items in the menu
   * @param m_num
   */
  public void setItemsNum(short m_num) {
    // Keeps the window no taller than the list; _menu must be set before this is called.
    if (m_num > _menu.length)
      menu_num = (short) _menu.length;
    else
      menu_num = m_num;
  }

  /**
   * Background color of Menu
   * @param color
   */
  public void setBKColor(int color) {
    BKColor = color;
  }

  /**
   * Background color of Items
   * @param color
   */
  public void setTextBKColor(int color) {
    TextBKColor = color;
  }

  /**
   * Background color of focus item
   * @param color
   */
  public void setBarColor(int color) {
    BarColor = color;
  }

  /**
   * color of cadre
   * @param color
   */
  public void setCadrColor(int color) {
    CadrColor = color;
  }

  /**
   * if fire pressed
   */
  private void FirePressed() {
    // FIRE selects just as the right soft key does.
    RightMenuKeyPressed();
  }

  /**
   * if left menu key of phone pressed
   */
  private void LeftMenuKeyPressed() {
    // In number entry this leaves entry and redraws the list; otherwise it stops the scrolling,
    // drops the arrays and returns to Parent.menu.
    if (num_f) {
      numText_Image = null;
      numImage = null;
      num_f = false;
      part1 = true;
      repaint();

    }
    else {

      _menu = null;
      if (ScIt != null)
        ScIt.cancel();
      ScIt = null;
      if (Scroll != null)
        Scroll.cancel();
      Scroll = null;
      STRING = null;
      Parent.display.setCurrent(Parent.menu);
    }
  }

  /**
   * if Right menu key of phone pressed
   */
  private void RightMenuKeyPressed() {
    // Stops sliding before the screen changes or switches to number entry.
    if (ScIt != null)
      ScIt.cancel();
    ScIt = null;
    if (Scroll != null)
      Scroll.cancel();
    if (num_f) {
      // An empty entry is ignored; because a leading zero is refused, the parsed value ranges from
      // 1 to 99 and values above 30 are ignored.
      if (m.compareTo("") == 0) return;
      short NUM = (short) Integer.parseInt(m);
      if (NUM > 30) return;
      Parent.menu.showroozane.Prepare(m);
      Parent.display.setCurrent(Parent.menu.showroozane);
      num_f = false;

    }
    else if (indx == 1 && Path.compareTo("1") == 0) {
      num_f = true;
      cadr = true;
      len = 0;
      m = "";
      setNumMode();
      repaint();
    }
    else {
      // Any other selection opens ShAr with the path and the 1-based item index as a string.
      Parent.menu.ShAr.Prepare(Path, Integer.toString(indx), true, null);
      Parent.display.setCurrent(Parent.menu.ShAr);
    }
  }

  /**
   * A held key repeats the move, so lists can be scrolled continuously.
   */
  protected void keyRepeated(int keyCode) {
    keyPressed(keyCode);
  }

  /**
   * Timer task that advances the first shown byte of the selected item by one each tick and
   * computes the end that still fits, then repaints with TimerItem set, so only that row is
   * redrawn.
   */
  public static class ScrollItem
      extends TimerTask {

    short begin;
    short end;
    byte[] data;
    private final List owner;

    public void run() {
      owner.TimerItem = true;
      begin++;
      // After wrapping to the start, run sleeps TimeWait ms in the timer thread, so the start of
      // the text stays visible longer before sliding resumes.
      if (begin >= data.length)
        begin = 0;
      // end is an exclusive index into data, not a count.
      end = owner.MaxLenForShow(data, begin, data.length, owner.MaxLenItem);
      owner.repaint();
      if(begin==0)
        try{Thread.sleep(owner.TimeWait);
        }catch(Exception ex){}
        }

    public ScrollItem(List List) {
      owner = List;
      begin = 0;
      end = 1;
      data = null;
    }
  }

  /**
   * part1 redraws the whole list area once; TimerItem redraws only the sliding row.
   */
  public void DrawPart(Graphics g) {
    if (part1) {
      DrawPart1(g);
      part1 = ! part1;
    } // Draw first part of screen
    if (TimerItem) {
      DrawScrollItem(g);
      TimerItem = false;
    }
  }

  /**
   * Clears and outlines the list area, then draws each visible row: cached images for rows without
   * the bar and a fresh BarColor render for the selected row.
   */
  public void DrawPart1(Graphics g) {
    byte[] PrintStr = null;
    g.setColor(BKColor);
    g.fillRect(xpart1, ypart1, lenxpart1, lenypart1);
    g.setColor(0X000000);
    g.drawRoundRect(xpart1, ypart1, lenxpart1, lenypart1, 2, 2);
    // A cancelled Timer cannot be scheduled again, so a new one is created below whenever sliding
    // is needed.
    Scroll.cancel();
    for (int i = menu_indx - 1; i < _menu.length &&
         i < (menu_num + (menu_indx - 1)); i++) {
      if (i == indx - 1) {
        short lenshow = MaxLenForShow(_menu[i], 0, _menu[i].length, MaxLenItem);
        // An item that does not fit starts sliding: the first tick comes after 1000 ms, then one
        // comes every SpeedScroll ms.
        if (lenshow != _menu[i].length) {
          PrintStr = new byte[lenshow];
          System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
          Scroll = new Timer();
          ScIt = new ScrollItem(this);
          ScIt.data = _menu[i];
          ScIt.begin = 0;
          ScIt.end = lenshow;
          Scroll.schedule(ScIt, 1000, SpeedScroll);
        }
        else { //only show text
          PrintStr = new byte[lenshow];
          System.arraycopy(_menu[i], 0, PrintStr, 0, lenshow);
        }
        initFont(MaxLenItem, line_height, BarColor);
        d_font.readArray(PrintStr, 0, PrintStr.length);
        d_font.readyItem();
        text = d_font.getImage();
      }
      else { //cached image of an inactive item
        // The STRING slot is the row within the window, e.g. i = 4 with menu_indx 3 gives slot 2.
        text = STRING[i - menu_indx + 1];
      }

      // Rows are line_height apart from Y, e.g. Y 35 with row 2 gives y = 105.
      g.drawImage(text, X, line_height * (i - (menu_indx - 1)) + Y, 0);

    }
  }

  /**
   * Draws the current slice of the sliding item over the bar row only.
   */
  public void DrawScrollItem(Graphics g) {
    TimerItem = false;
    initFont(MaxLenItem, line_height, BarColor);
    d_font.readArray(ScIt.data, ScIt.begin, ScIt.end);
    d_font.readyItem();
    g.drawImage(d_font.getImage(), X, line_height * (bar_indx - 1) + Y,
                0);
  }

  /**
   * speed of scroll for long text
   * @param sp
   */
  public void setSpeedScroll(int sp) {
    SpeedScroll = (short) sp;
  }

  /**
   * time between two scroll iterat in msec
   * @param tw
   */
  public void setTimeWait(int tw) {
    TimeWait = (short) tw;
  }

  /**
   * Sums the glyph widths of info[begin..len), where len is an exclusive end index, using the
   * renderer's LetterSizes table.
   */
  private short CalculWidth(byte[] info, int begin, int len) {
    int wi = 0;
    for (int i = begin; i < len; i++) {
      wi += d_font.LetterSizes[info[i]];
    }
    return (short) wi;
  }

  /**
   * text need truncate
   * @param info
   * @param begin
   * @param len
   * @param MaxWidth
   * @return
   */
  private short MaxLenForShow(byte[] info, int begin, int len, int MaxWidth) {
    // Returns the exclusive end of the longest slice from begin that fits; e.g. 15 glyphs of 10 px
    // with MaxWidth 95 stop when i reaches 10 (100 px) and return 9 (90 px).
    if (CalculWidth(info, begin, len) > MaxWidth) {
      int i = begin + 1;
      while (i < len &&
             CalculWidth(info, begin, i) <= MaxWidth)
        i++;
      return (short) (i - 1);
    }
    else return (short) len;
  }

  /**
   * Initialize font mode
   * @param width
   * @param height
   * @param TextBKColor 
   */
  private void initFont(short width, short height, int TextBKColor) {
    // init_menu, DrawPart1 and DrawScrollItem render with different backgrounds through the one
    // d_font, so each sets it up first.
    d_font.setImageWidth(width);
    d_font.setLineHeight(height);
    d_font.setScrollMode(D_Font.LINEMODE);
    d_font.TextBKColor = TextBKColor;
    d_font.setLineNum( (byte) 1);
  }

  /**
   * main array of menu and path
   * @param menu 
   * @param Path1
   */
  public void Prepare(byte[][] menu, String Path1) {
    // Only stores the data; the layout and rendering are done on the next paint because intro is
    // set.
    setItems(menu);
    Path = Path1;
    intro = true;
  }

  /**
   * Part for get number
   */
  boolean num_f = false;
  /**
   * Most digits accepted in number entry.
   */
  byte MaxLen = 2;
  /**
   * current lenght of number 
   */
  byte len = 0;
  /**
   * glyph indices of the entered number
   */
  byte[] infoO = new byte[] {
      (byte) 0xdf};
  /**
   * digits entered so far
   */
  String m = "";
  /**
   * font for number input
   */
  N_Font n_font;
  /**
   * Rendered image of the digits entered so far.
   */
  Image numImage;
  /**
   * title image of the number input frame
   */
  Image numText_Image = null;

  /**
   * Borrows the N_Font of ShFa, renders the title image once and caches it, then renders the
   * current digit glyphs into a MaxLen * 12 = 24 px wide image.
   */
  private void setNumMode() {
    n_font = Parent.menu.ShFa.n_font;
    n_font.setDefaultMode();
    n_font.TextBKColor = 0xD7AD7E;
    if (numText_Image == null) {
      // 65 px wide, the width the paint layout uses when it places the title.
      n_font.setImageWidth(12 * 5 + 5);
      byte[] temp = {0x44, 0x16, 0x01, 0xC, 0x1C,
          (byte) 0xDF, 0xC, 0x1A, 0x3D, (byte) 0xD0};
      n_font.readArray(temp, 0, temp.length);
      n_font.readyItem();
      numText_Image = n_font.getImage();
    }
    n_font.setImageWidth(MaxLen * 12);
    n_font.setLineNum( (byte) 1);
    n_font.readArray(infoO, 0, infoO.length);
    n_font.readyText();
    numImage = n_font.getImage();
  }

  /**
   * Convert a number to the reversed font indices of its digits
   * @param Number
   * @return font indices of the digits
   */
  public byte[] ConvertShortToByte(int Number) {
    // Takes the ASCII digits of Number and swaps them end for end, e.g. 123 gives '3','2','1'.
    // Each byte is then shifted down by 0x85, wrapping within byte range, to get the glyph indices
    // of n_font.
    byte[] numbyte = Integer.toString(Number).getBytes();
    for (short II = 0; II < numbyte.length / 2; II++) {
      byte tmp = numbyte[II];
      numbyte[II] = numbyte[numbyte.length - II - 1];
      numbyte[numbyte.length - II - 1] = tmp;
    }
    for (short II = 0; II < numbyte.length; II++) {
      numbyte[II] -= 0x85;
    }
    return numbyte;
  }

  /**
   * convert m to image
   */
  private void ConvertStrToFont() {
    // An empty entry falls back to the single default glyph; otherwise m parses cleanly because it
    // holds only digits.
    if (m.length() > 0)
      infoO = ConvertShortToByte(Integer.parseInt(m));
    else
      infoO = new byte[] {
          (byte) 0xdf};
    n_font.readArray(infoO, 0, infoO.length);
    n_font.readyItem();
    numImage = n_font.getImage();
  }
}
