/*
 * Stand-in for a sound card's clip (see SilentMixerProvider): it holds the sound's frames and,
 * once started, moves through them at the format's frame rate without making a sound, sending
 * START, then STOP when it is stopped or reaches the end.
 */
package stubs.sound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

class SilentClip implements Clip {

	private final Line.Info info;
	private final Vector listeners = new Vector();
	private AudioFormat format;
	private int frames;
	private volatile int position;
	private volatile Thread runner;
	private boolean open;

	SilentClip(Line.Info info) {
		this.info = info;
	}

	/**
	 * Only the frame count is kept here; the data and offset are dropped and a repeated open is
	 * accepted. A real Clip holds the samples and throws IllegalStateException when it is already
	 * open.
	 */
	public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
		this.format = format;
		frames = bufferSize / Math.max(1, format.getFrameSize());
		position = 0;
		open = true;
		send(LineEvent.Type.OPEN);
	}

	public void open(AudioInputStream stream) throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = stream.read(buffer)) > 0;)
			all.write(buffer, 0, n);
		open(stream.getFormat(), all.toByteArray(), 0, all.size());
	}

	public synchronized void start() {
		if (!open || runner != null)
			return;
		final long startFrame = position, startTime = System.currentTimeMillis();
		final Thread self = new Thread("silent clip") {
			public void run() {
				while (runner == this && position < frames) {
					long played = (long) ((System.currentTimeMillis() - startTime) * format.getFrameRate() / 1000);
					position = (int) Math.min(frames, startFrame + played);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
				if (runner == this) {
					runner = null;
					send(LineEvent.Type.STOP);
				}
			}
		};
		self.setDaemon(true);
		runner = self;
		send(LineEvent.Type.START);
		self.start();
	}

	public synchronized void stop() {
		if (runner != null) {
			runner = null;
			send(LineEvent.Type.STOP);
		}
	}

	public void close() {
		runner = null;
		if (open) {
			open = false;
			send(LineEvent.Type.CLOSE);
		}
	}

	private void send(LineEvent.Type type) {
		LineEvent event = new LineEvent(this, type, position);
		for (Object listener : listeners.toArray())
			((LineListener) listener).update(event);
	}

	public void addLineListener(LineListener listener) { listeners.add(listener); }
	public void removeLineListener(LineListener listener) { listeners.remove(listener); }
	public boolean isOpen() { return open; }
	public boolean isRunning() { return runner != null; }
	public boolean isActive() { return runner != null; }
	public AudioFormat getFormat() { return format; }
	public Line.Info getLineInfo() { return info; }
	public void open() { throw new IllegalStateException("a clip opens with its data"); }
	public void drain() { while (runner != null) Thread.yield(); }
	public void flush() { }
	public int getBufferSize() { return frames * format.getFrameSize(); }
	public int available() { return 0; }
	public float getLevel() { return 0; }
	public int getFrameLength() { return frames; }
	public long getMicrosecondLength() { return (long) (frames * 1000000L / format.getFrameRate()); }
	public int getFramePosition() { return position; }
	public long getLongFramePosition() { return position; }
	public long getMicrosecondPosition() { return (long) (position * 1000000L / format.getFrameRate()); }
	public void setFramePosition(int frame) { position = Math.max(0, Math.min(frames, frame)); }
	public void setMicrosecondPosition(long microseconds) { setFramePosition((int) (microseconds * format.getFrameRate() / 1000000)); }
	/**
	 * Loop points are ignored and loop plays once, whatever the count. A real Clip goes back to
	 * the loop start count times.
	 */
	public void setLoopPoints(int start, int end) { }
	public void loop(int count) { start(); }
	public Control[] getControls() { return new Control[0]; }
	public boolean isControlSupported(Control.Type control) { return false; }
	public Control getControl(Control.Type control) { throw new IllegalArgumentException("no controls"); }
}
