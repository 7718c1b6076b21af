/*
 * Polls the clock about every 50 seconds in an endless loop. When the shifted time equals an
 * enabled time from Parent.menu.tanzimat, it plays "/azan.wav" and brings that canvas to the
 * front. Parent.OghatNamaz[0], [1] and [2] enable the Sobh, Zohr and Maghreb checks. When the hour
 * differs from the previous pass, tanzimat re-parses today's times, and an exception in one pass
 * is printed and discards the player while the loop goes on.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class ThreadSound extends Thread implements PlayerListener {

	Helal Parent;
	int hour = 1;
	int min = 1;
	int hour1,min1;
	int played = -1;
	Calendar taghvim;
	TimeZone tz=TimeZone.getTimeZone("GMT");

	public ThreadSound(Helal h) {
		Parent=h;
		taghvim = Calendar.getInstance();
		taghvim.setTimeZone(tz);
	}

	public final void run()  {
		int tmphour=hour;
		
		while (true) {
			try {
				taghvim.setTime(new Date());
				// The GMT reading is shifted by 3 h 30 min; for example, 21:40 GMT gives min 70,
				// then 10, and hour 25, then 1.
				hour = taghvim.get(Calendar.HOUR_OF_DAY)+3;
				min = taghvim.get(Calendar.MINUTE)+30;
				if(min>=60) {
					min-=60;
					hour++;
				}
				if (hour==24)
					hour=0;
				if (hour>24)
					hour-=24;
					
				if (Parent.OghatNamaz[0]) {
					setHourMin(Parent.menu.tanzimat.Sobh);
					if (hour1==hour && min1==min) {
						playsound();
					}
				}
				if (Parent.OghatNamaz[1]) {
					setHourMin(Parent.menu.tanzimat.Zohr);
					if (hour1==hour && min1==min) {
						playsound();
					}
				}
				if (Parent.OghatNamaz[2]) {
					setHourMin(Parent.menu.tanzimat.Maghreb);
					if (hour1==hour && min1==min) {
						playsound();
					}
				}
				
				sleep(50000);	
				if(tmphour!=hour) {
					Parent.menu.tanzimat.CalculeOghat();			
				}
					
				tmphour=hour;
			} catch (Exception e) {
				System.out.println("ThreadSound : "+e.getMessage());
				Parent.menu.play.discardPlayer();
			} 
		}
	}
	private void playsound() {
		if (played == hour * 60 + min)
			return;
		played = hour * 60 + min;
		Parent.menu.play.initPlayer("/azan.wav", "audio/x-wav");
		Parent.menu.play.player.addPlayerListener(this);
		
		Parent.menu.play.doPlay();
		
		Parent.menu.tanzimat.Prepare();
		Parent.display.setCurrent(Parent.menu.tanzimat);
	}
   private void setHourMin(String date) {
	    String hour2,min2;
	    int j,index=0;

		j=index;
		index = date.indexOf(":", index);
		hour2=date.substring(j, index);
		
		min2=date.substring(index+1, date.length());
		
		hour1=Integer.valueOf(hour2).intValue();
		min1=Integer.valueOf(min2).intValue();
   }
	public void playerUpdate(Player p, String event, Object eventData) {
	}
}
