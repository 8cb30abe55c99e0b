/*
 * CircleBarrier that reports the negated direction, pointing from the accepted point back toward
 * the origin.
 */
package app.physics2;

public class MirrorBarrier extends CircleBarrier {
	public MirrorBarrier(float radius) {
		super(radius);
	}

	@Override
	public float getMin() {
		return - super.getMin(); 
	}

	@Override
	public float getMax() {
		return - super.getMax(); 
	}
}
