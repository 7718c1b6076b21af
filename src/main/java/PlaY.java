/*
 * Wraps a single media Player for sound resources. initPlayer creates it from a class resource
 * with a given content type and prefetches it, doPlay brings it to a startable state and starts
 * it, and doStop stops it. A failure in initPlayer or doPlay closes and drops the player through
 * discardPlayer and shows an error Alert over the current screen via the parent's display.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class PlaY {
	Command ok;
	Command back;
	Command stop;
	Player player;
	Player p[];
	Helal Parent;

	public PlaY( Helal parent){
		Parent=parent;
	}
	void doStop() {
		if (player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts playback, first bringing the player to a playable state.
	 */
	void doPlay() {
		try {
			// A REALIZED player is prefetched and an UNREALIZED one realized before start.
			int playerState = player.getState();

			// Realized but not yet prefetched.
			if (playerState == Player.REALIZED) {
				player.prefetch();
			}

			// Not yet realized.
			else if (playerState == Player.UNREALIZED) {
				player.realize();
			}

			// Called from closed state.
			else if (playerState == Player.CLOSED) {
				player.prefetch();
			}
			player.start();

		} catch (MediaException me) {
			discardPlayer();
			alertError("MediaException: " + me.getMessage());

		} catch (SecurityException se) {
			discardPlayer();
			alertError("SecurityException: " + se.getMessage());

		} catch (Exception e) {
			discardPlayer();
			alertError("Exception: " + e.getMessage());
		}
	}
	/**
	 * Creates the player for the given resource and prepares it for playing.
	 */
	void initPlayer(String fileName,String Type) {
		try {
			InputStream src=getClass().getResourceAsStream(fileName);
			player = Manager.createPlayer(src,Type);
			// prefetch also realizes the player, so it is ready to start.
			player.prefetch();
			player.realize();
		} catch (IOException ioe) {
			discardPlayer();
			alertError("IOException: " + ioe.getMessage());
		} catch (MediaException me) {
			discardPlayer();
			alertError("MediaException: " + me.getMessage());

		} catch (SecurityException se) {
			discardPlayer();
			alertError("SecurityException: " + se.getMessage());

		} catch (Exception ex) {
			discardPlayer();
			System.out.println( ex.getMessage());
			alertError("Exception: " + ex.getMessage());

		}
	}
	/**
	 * Discard (release and deallocate) a player.
	 */
	void discardPlayer() {
		if (player != null) {
			player.close();
			// Cleared so that doStop and discardPlayer skip a closed player.
			player = null;
		}
	}
	
	/**
	 * Report an exception condition to the user.
	 */
	public void alertError(String str) {
		
		Alert a = new Alert("Error", str, null, AlertType.ERROR);
		Displayable Disp = Parent.display.getCurrent();
		// Skipped while an Alert is already showing, so errors do not stack; after dismissal the
		// screen that was current returns.
		if (!(Disp instanceof Alert))
			Parent.display.setCurrent(a,Disp);
	}
}
