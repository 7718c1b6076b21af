/*
 * Shows a text resource from the Roozaneh resource folder through d_font and plays a matching
 * audio track alongside it. Prepare sets the file name, resets the play state and creates a player
 * for the audio in the ss subfolder, registering this canvas as its listener. The next paint lays
 * out the area in init and loads the text in PrepareShow. playsw records whether playback was
 * started and selects the stop or start icon in paint; keys toggle it, and playerUpdate flips it
 * back when the track ends.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class ShowRoozane extends Canvas implements PlayerListener{
  boolean intro = true;
  boolean flag = true;
  boolean playsw = false;

  int Width,Height,top,count;
  Helal Parent;
  D_Font d_font;
  byte[] Matn_byte;
  byte  bottom;
  String dir;
  String FileName;
  Image title = null;
  Image stop;
  Image start;
  int hshow;

  public ShowRoozane(Helal Owner, D_Font d_font) {
    Parent=Owner;
    this.d_font = d_font;
    setFullScreenMode(true);
    // If either icon fails to load, the exception is dropped and that image stays null.
    try{
      start = Image.createImage("/image/play.sys");
      stop = Image.createImage("/image/stop.sys");
    }catch(Exception exp){}

  }
  public void init(){
    Width = getWidth();
    Height= getHeight();
    top = 30;
    bottom = 30;
    hshow = Height - top - bottom;
    d_font.setImageWidth (Width-5);
    d_font.setLineNum((byte)(hshow / d_font.lineHeight));
    d_font.TextBKColor = 0xD8AE7E;
    // Splits the height left over below the whole lines evenly above and below the text.
    top=top+(hshow - d_font.pageLinesNO*d_font.lineHeight)/2;
    intro = false;
  }

  public void paint(Graphics g){
    if(intro)
      init();
    if(flag)
      PrepareShow();
      g.setColor(0xD8AE7E);
      g.fillRect(0, 0, Width, Height);
      drawCadr(g);
      d_font.setGraphic(g);
      d_font.DrawMatn();
      g.drawImage(Parent.menu.back,3,Height-Parent.menu.BB.getHeight()+5,0);
      if (playsw)
        g.drawImage(stop,Width-Parent.menu.BR.getWidth()-4,Height-Parent.menu.BB.getHeight()+9,0);
      else
        g.drawImage(start,Width-Parent.menu.BR.getWidth()-4,Height-Parent.menu.BB.getHeight()+9,0);

        g.setColor(0x916431);
        if(!d_font.lastPage_flag)
            g.fillTriangle(Width / 2 - 4, Height - 12, Width / 2 + 4, Height - 12, Width / 2, Height - 4);
        // The up arrow is shown whenever lineIndex is not 1.
        if(d_font.lineIndex!=1)
          g.fillTriangle(Width / 2, Height - 24, Width / 2 - 4, Height - 15, Width / 2 + 4, Height - 15);


  }

  public void drawCadr(Graphics g){
    g.setColor(0xE5C8A6);
    g.fillRoundRect(3,3,Width-6,35,10,10);
    g.fillRoundRect(3,Height-35,Width-6,32,10,10);
    g.setColor(0xD7AD7E);
    g.fillRoundRect(3,24,Width-6,Height-48,10,10);
    g.drawImage(Parent.menu.BackVasat,(Width -Parent.menu.BackVasat.getWidth())/2,(Height-Parent.menu.BackVasat.getHeight())/2,0);
    g.drawImage(Parent.menu.helal,Width-Parent.menu.helal.getWidth()-7,13,0);

  }
  protected void hideNotify(){
    super.hideNotify();
    // title is cleared when the canvas is hidden; paint in this class never draws it.
    title=null;
  }

  private byte[] readOFFile() {
    try {
      InputStream is = this.getClass().getResourceAsStream ("/Roozaneh/"+FileName);

      Matn_byte = new byte[is.available()];
      new DataInputStream(is).readFully(Matn_byte);
      is.close();
    }
    catch(Exception exp){
      exp.printStackTrace();
    }
    return Matn_byte;
  }

  protected void keyPressed(int keyCode) {
    int key=getGameAction(keyCode);
    // Mapping -7 to FIRE sends it to default, where it is one of the playback toggle keys below.
    if(keyCode==-7)
      key=Canvas.FIRE;
    switch(key){
    case Canvas.UP:
      d_font.prevLine();
      repaint();
      return;
    case Canvas.LEFT:
      // LEFT and RIGHT only redraw; they move neither line nor page here.
      repaint();
      return;
    case Canvas.RIGHT:
      repaint();
      return;
    case Canvas.DOWN:
      d_font.nextLine();
      repaint();
      return;
    default:
      if(keyCode==-6||keyCode==Canvas.KEY_STAR){
        Matn_byte=null;
        d_font.Matn_byte=null;
        // Leaving stops and discards the player before showing fditem, so Prepare must create a
        // new player before the next show.
        Parent.menu.fditem.back=true;
        Parent.menu.play.doStop();
        Parent.menu.play.discardPlayer();
        Parent.display.setCurrent(Parent.menu.fditem);
      }
      else{
        // toggle audio playback
        if(keyCode==-7||keyCode==Canvas.KEY_NUM5||keyCode==-5||keyCode==Canvas.KEY_POUND){
          // playsw is flipped first and then decides between doPlay and doStop, so the icon and
          // the player stay in step.
          playsw = !playsw;
          if(playsw)
            Parent.menu.play.doPlay();
          else
            Parent.menu.play.doStop();
          repaint();
        }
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
    d_font.readArray(Matn_byte,0,Matn_byte.length);
    return Matn_byte.length;
  }

  private void PrepareShow(){
    flag=false;
    ReadAll();
    d_font.readyText();
    d_font.setGraphicMode();
    d_font.setTextPos(2,top);
  }

  public void Prepare(String filename){
    this.FileName = filename;
    intro=true;
    this.flag=true;
    playsw = false;
  Parent.menu.play.initPlayer("/Roozaneh/ss/"+FileName,"audio/mpeg");

    // Registered on the player present after initPlayer, so that its end-of-media events reach
    // playerUpdate.
    Parent.menu.play.player.addPlayerListener(this);

  }
  public void playerUpdate(Player plr, String event, Object eventData) {
    // Flips rather than clears playsw: after a play toggle it is true, so the end of the track
    // sets it false and paint shows the start icon again.
    if(event.compareTo("endOfMedia")==0){
      playsw = !playsw;
      repaint() ;
    }
  } // playerUpdate
}
