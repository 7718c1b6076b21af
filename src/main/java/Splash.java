/*
 * Runs a timed sequence of full-screen images, each on its own background colour when Colors is
 * given, and then hands over to the menu. The first paint calls init, which loads the first image
 * and schedules a Task after Times[0]. Each Task run loads the next image, replaces the timer with
 * one scheduled for that image's time and repaints, until all Files have been shown and EndTask
 * runs.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas {
  private Timer timer;
  boolean intro = true;
  long[] Times;
  /**
   * counter is static, so every Splash shares it; init resets it to 1.
   */
  static int counter;
  int width, height;
  int[] Colors = null;
  int color;
  boolean FLAG;
  Image image;
  String[] Files;

  Helal parent;

  public Splash(Helal parent, String[] Files, long[] Times,boolean flag) {
    this.Files = Files;
    this.Times = Times;
    this.parent = parent;
    color = 0;
    this.FLAG = flag;
   setFullScreenMode(true);

  }

  public Splash(Helal parent, String[] Files, long[] Times, int[] Colors, boolean flag) {
    this.Files = Files;
    this.Times = Times;
    this.parent = parent;
    this.Colors = Colors;
    this.FLAG = flag;
    setFullScreenMode(true);

  }


  private void init() {
    width = getWidth();
    height = getHeight();
    try {
      // Only the first image picks a variant with the 1_ prefix when width exceeds 176; later
      // images use the plain name.
      if (width <= 176) {
        image = Image.createImage("/" + Files[0]);
      }
      else {
        image = Image.createImage("/1_" + Files[0]);
      }
    }
    catch (Exception e) {
      System.out.println("     Exception 11 : " + e);
      e.printStackTrace();
    }
    counter = 1;
    if (Colors != null)
      color = Colors[0];
    timer = new Timer();
    timer.schedule(new Task(this), Times[0]);
  }

  protected void paint(Graphics g) {
    if (intro) {
      init();
      intro = false;
    }
    g.setColor(color);
    g.fillRect(0,0,width,height);
    g.drawImage(image, (width - image.getWidth()) / 2,
                (height - image.getHeight()) / 2, 0);

  }

  static class Task extends TimerTask {
    int i;
    private final Splash splash;

    public void run() {

      // With three Files, images 0, 1 and 2 stay up for Times[0], Times[1] and Times[2], then
      // EndTask runs; Times and Colors need at least as many entries as Files.
      if (counter < splash.Files.length) {
        try {
          splash.image = Image.createImage("/" + splash.Files[counter]);
        } catch (Exception exp) {
          System.out.println("Exception exp : " + exp);
          exp.printStackTrace();
        }
        if (splash.Colors != null)
          splash.color = splash.Colors[counter];
        splash.timer.cancel();
        splash.timer = new Timer();
        splash.timer.schedule(new Task(splash), splash.Times[counter]);
        counter++;
        splash.repaint();
      }
      else {
        splash.timer.cancel();
        splash.EndTask();
      }
    }

    public Task(Splash splash) {
      this.splash = splash;
    }
  }

  private void EndTask(){
   // With FLAG true nothing is switched; otherwise it polls parent.wait every 100 ms and then
   // shows the menu.
   if(!FLAG){
      //wait for helal loading ...
      while(parent.wait){
       try{
          Thread.sleep(100);
        }
        catch(Exception exp){}
      }
      parent.display.setCurrent(parent.menu);
    }
  }
}
