/*
 * Wraps an Android debug log tag with an on/off switch fixed at construction, so log writes only
 * when enabled.
 */
package app.debug;

import android.util.Log;

public class DebugLog {

	private final String tag; 
	private boolean enabled;
	
	public DebugLog(String tag, boolean enabled) {
		this.tag = tag; 
		this.enabled = enabled;
	}
	
	public void log(String s) {
		if(this.enabled) {
			Log.d(this.tag, s);
		}
	}
	
	public void logMatrix(float[] matrix) {
		for (int i=0; i<4; i++) {
			// Prints one matrix row per line, reading column-major indices i, i+4, i+8 and i+12,
			// so the array needs at least 16 entries; output always goes through the shared gl
			// switch, not this instance.
			DebugFlags.getInstance().glFlag.log("    " + matrix[i + 0]
					  + "\t" + matrix[i + 4]
					  + "\t" + matrix[i + 8] 
					  + "\t" + matrix[i + 12]  
					  + " ");
		 }
	}
	
}
