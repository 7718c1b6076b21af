/*
 * Test helper: starts Helal in MicroEmulator headless, as the README's start command does, hands
 * key codes to its display and waits for the screens that follow.
 */
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

class HelalRun {

	static final int LEFT_SOFT = -6, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	/** Starts the MIDlet and returns as soon as its main menu exists, before the splash ends. */
	static Helal launch(String rms) {
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "Helal" });
		waitFor(() -> helal() != null && helal().menu != null);
		return helal();
	}

	/** Starts the MIDlet and waits until the main menu is shown and painted. */
	static Helal start(String rms) {
		Helal h = launch(rms);
		waitFor(() -> current() == h.menu && !h.menu.intro);
		return h;
	}

	static Helal helal() {
		return MIDletBridge.getCurrentMIDlet() instanceof Helal ? (Helal) MIDletBridge.getCurrentMIDlet() : null;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(helal()).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Presses and releases each key in turn, leaving time for the repaint that follows. */
	static void keys(int... codes) {
		for (int code : codes) {
			display().keyPressed(code);
			display().keyReleased(code);
			pause(150);
		}
	}

	/** Shows screen s and waits until it has been painted once. */
	static void shown(Displayable s) {
		waitFor(() -> current() == s);
		pause(400);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			pause(50);
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
