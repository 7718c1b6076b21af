/*
 * Stand-in for a sound card, for hosts that have none (a container, CI). It offers Java Sound one
 * mixer whose clips play in silence and in real time, so MicroEmulator's media players open, start,
 * run for the length of the sound and report its end. A machine's real mixers are listed first, so
 * where a sound card exists Java Sound still plays through it.
 */
package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("Silent", "stubs", "Silent output for hosts without sound", "1") {
	};

	static final Line.Info CLIP = new DataLine.Info(Clip.class, new AudioFormat[0], 0, javax.sound.sampled.AudioSystem.NOT_SPECIFIED);

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO)
			throw new IllegalArgumentException("not this provider's mixer: " + info);
		return new SilentMixer();
	}

	/** Hands out a new silent clip for every request. */
	static class SilentMixer implements Mixer {
		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { CLIP }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : getTargetLineInfo(); }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) { return info.getLineClass() == Clip.class; }
		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? javax.sound.sampled.AudioSystem.NOT_SPECIFIED : 0; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }
		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("no synchronization"); }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public void open() { }
		public void close() { }
		public boolean isOpen() { return true; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("no controls"); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }

		public Line getLine(Line.Info info) {
			if (!isLineSupported(info))
				throw new IllegalArgumentException("only clips: " + info);
			return new SilentClip(CLIP);
		}
	}
}
