/*
 * Maps a distance measured from start over a span of end minus start onto values from startValue
 * to endValue along a power curve.
 */
package app.physics2;

public class Segment { 
	private final float start;
	private final float end;
	private final float startValue;
	private final float endValue;
	private final float span; 
	private final float valueSpan;
	private final float exponent; 
	public Segment(float start, float end, float startValue, float endValue, float exponent) {
		this.start = start;
		this.end = end; 
		this.startValue = startValue;
		this.endValue = endValue; 
		this.span = end - start; 
		this.valueSpan = endValue - startValue;
		this.exponent = exponent; 
	}
	
	public float interpolate(float distance) {
		// An exponent of 1 skips Math.pow. Example: start 0, end 2, values 4 to 0, distance 1
		// gives 0.5 × (-4) + 4 = 2.
		if(this.exponent == 1.0f) {
		   return ((distance - this.start) / this.span ) * this.valueSpan + this.startValue;
		}
		else {
			// A distance before start gives a negative base, which Math.pow turns into NaN for
			// fractional exponents; distances past end extrapolate beyond endValue.
			return ((float)Math.pow((distance - this.start) / this.span, this.exponent)) * this.valueSpan + this.startValue; 

		}
	}
}
