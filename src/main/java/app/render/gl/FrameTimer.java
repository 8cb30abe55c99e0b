/*
 * Counts frames since the last reset and reports frames per second; every method is synchronized,
 * so all of them share one count and start time.
 */
package app.render.gl;

public class FrameTimer {
	
	final ExecutorRenderer renderer;
	private long frames;
	private long startMillis;
	
	public FrameTimer(ExecutorRenderer renderer) {
		this.renderer = renderer;
		frames = 0;
		startMillis = System.currentTimeMillis();
	}
	
	synchronized public void reset() {
		startMillis = System.currentTimeMillis();
		frames = 0;
	}
	
	synchronized public double getFps() {
		// 120 frames over 2000 ms gives 60.0. Right after reset the divisor can be 0.0, which
		// gives NaN with no frames or Infinity with some.
		return (double) frames / ((System.currentTimeMillis() - startMillis) / 1000.);
	}
	
	synchronized public void tick() {
		frames++;
	}
}
