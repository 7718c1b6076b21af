/*
 * Displays a text resource through n_font on a full-screen canvas with line and page scrolling.
 * Prepare stores the directory, file name, title and return target, and raises intro and flag. The
 * next paint then runs init to lay out the text area, and PrepareShow to read the bytes into
 * n_font and place the text. Each paint draws the frame, the text, a back image and arrow
 * triangles that follow n_font's paging state, and keys scroll the text or leave the screen.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShowFarsi extends Canvas {
  /**
   * intro and flag make the next paint redo the layout and reload the text; both start true and
   * Prepare sets them true again.
   */
  boolean intro = true;
  boolean flag = true;
  boolean main = true;

  int Width,Height,top,count,beginaye;
  Helal Parent;
  N_Font n_font;
  byte[] Matn_byte;
  byte  bottom;
  String dir;
  String FileName;
  Image title;
  int hshow;

  public ShowFarsi(Helal Owner, N_Font n_font) {
    Parent=Owner;
    this.n_font = n_font;
    setFullScreenMode(true);
  }
  public void init(){
    Width = getWidth();
    Height= getHeight();
    top = 30;
    bottom = 30;
    hshow = Height - top - bottom;
    n_font.setImageWidth(Width-5);
    n_font.setLineNum((byte)(hshow / n_font.lineHeight));
    n_font.TextBKColor = 0xD8AE7E;
    // Centres the whole lines vertically: with Height 208, hshow is 148; if lineHeight is 20 and
    // pageLinesNO is 7, the 8 spare pixels give top 30 + 4 = 34.
    top=top+(hshow - n_font.pageLinesNO*n_font.lineHeight)/2;
    intro = false;
  }

  public void paint(Graphics g){
    // init must run before PrepareShow, because PrepareShow passes the adjusted top to setTextPos.
    if(intro)
      init();
    if(flag)
      PrepareShow();

      g.setColor(0xD8AE7E);
      g.fillRect(0, 0, Width, Height);
      drawCadr(g);
      n_font.setGraphic(g);
      n_font.DrawMatn();
      g.drawImage(Parent.menu.back,3,Height-Parent.menu.BB.getHeight()+5,0);

        g.setColor(0x916431);
        // The lower triangle shows while more pages follow, and the upper one shows once lineIndex
        // has moved from 0.
        if(!n_font.lastPage_flag)
            g.fillTriangle(Width / 2 - 4, Height - 12, Width / 2 + 4, Height - 12, Width / 2, Height - 4);
        if(n_font.lineIndex!=0){
            g.fillTriangle(Width / 2, Height - 24, Width / 2 - 4, Height - 15, Width / 2 + 4, Height - 15);
        }
  }

  public void drawCadr(Graphics g){
      g.setColor(0xE5C8A6);
    g.fillRoundRect(3,3,Width-6,35,10,10);
    g.fillRoundRect(3,Height-35,Width-6,32,10,10);


     g.setColor(0xD7AD7E);


    g.fillRoundRect(3,24,Width-6,Height-48,10,10);

      g.drawImage(Parent.menu.BackVasat,(Width -Parent.menu.BackVasat.getWidth())/2,(Height-Parent.menu.BackVasat.getHeight())/2,0);
      g.drawImage(Parent.menu.helal,Width-Parent.menu.helal.getWidth()-7,13,0);
      g.drawImage(title,(Width -title.getWidth())/2,5,0);

  }

  private byte[] readOFFile() {
    try {
      InputStream is = this.getClass().getResourceAsStream("/"+dir+"/"+FileName);
      Matn_byte = new byte[is.available()];
      new DataInputStream(is).readFully(Matn_byte);
      is.close();
    }
    catch(Exception exp){
      exp.printStackTrace();
    }
    return Matn_byte;
  }

 protected void showNotify(){
      super.showNotify();
 }

 protected void keyPressed(int keyCode) {
    int key=getGameAction(keyCode);
    // FIRE has no case below, so this key reaches default and does nothing there; only -6 or 42
    // leave the screen, dropping both references to the text and showing ShAr or the menu
    // according to main.
    if(keyCode==-7)
      key=Canvas.FIRE;
    switch(key){
    case Canvas.UP:
      n_font.prevLineShow();
      repaint();
      return;
    case Canvas.LEFT:
      n_font.prevPageShow();
      repaint();
      return;
    case Canvas.RIGHT:
      n_font.nextPageShow();
          repaint();
    return;
    case Canvas.DOWN:
      n_font.nextLineShow();
          repaint();
      return;
    default:
      if(keyCode==-6||keyCode==Canvas.KEY_STAR){
        Matn_byte=null;
        n_font.Matn_byte=null;
        if(main)
          Parent.display.setCurrent(Parent.menu.ShAr);
        else
          Parent.display.setCurrent(Parent.menu);
      }
      return;
    }
  }

  protected void keyRepeated(int keyCode) {
    keyPressed(keyCode);
  }

  public int ReadAll(){
    Matn_byte=null;
    readOFFile();
    n_font.readArray(Matn_byte,0,Matn_byte.length);
    return Matn_byte.length;
  }

  private void PrepareShow(){
    flag=false;
    ReadAll();
    n_font.readyText();
    n_font.setGraphicMode();
    n_font.setTextPos(2,top);
  }

  public void Prepare(String dir,String filename,boolean flag,Image title){
    this.dir = dir;
    this.FileName = filename;
    intro=true;
    this.flag=true;
    this.main = flag;
    this.title = title;

  }

}
