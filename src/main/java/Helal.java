/*
 * Runs as the MIDlet and shares state with Bookmark: the OghatNamaz flags and shahr are filled
 * from storage at construction and saved again through Exit. startApp shows a splash screen, then
 * builds D_Font, N_Font and mainMenu on a separate thread, leaving wait true until they exist.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Helal extends MIDlet{
	
/******************************************************************************************************
	دسته بندی متغیرها ( Var )
******************************************************************************************************/

	Display display;

	mainMenu menu;

	D_Font d_font;
	
	N_Font n_font;

	Splash splash;
	
	Helal main;

	Bookmark bookmark;

	int FontSize = 1;
	
	boolean OghatNamaz[];

	int shahr;

	boolean wait;


/******************************************************************************************************
	متدهای مربوط به ابزارها
******************************************************************************************************/
	public Helal(){

		display = Display.getDisplay(this);

		main=this;

		// Allocated before Bookmark is created, because its constructor writes the three stored
		// flags into this array.
		OghatNamaz=new boolean[3];

		bookmark=new Bookmark(main);

	}//end Helal
	
	public void startApp(){
		
		new gc().start();

		wait = true;

		String f[] = {"first.sks"};

		long t[]={2000};

		int c[]={0xD8AE7E};

		splash=new Splash(this, f, t, c, false);

		display.setCurrent(splash);

		new Thread(
			new Runnable(){
				public void run(){
					d_font=new D_Font();
					d_font.setScrollMode(D_Font.LINEMODE);
					// These 14 by 27 pixel cells are the strides drawFrame uses to cut glyphs from
					// the font sheet.
					d_font.setFontDim(14, 27);
					n_font = new N_Font(main);
					menu=new mainMenu(main);
					menu.numImage=8;
					menu.dir="/image/";
					wait = false;
				}//end run
			}//end Runnable
		).start();
		
	}//end startApp

	public void pauseApp(){
	
	}//end PauseApp
	
	public void destroyApp(boolean unconditional){
	
		notifyDestroyed();
	
	}//end DestroyApp
	
	//End midlet
	void Exit(){

		// Settings are written back before destroyApp ends the MIDlet.
		bookmark.die();
		
		destroyApp(true);
		
	}//end Exit
	
/******************************************************************************************************
	End Class
******************************************************************************************************/

}//end class
