/*
 * Shared Interval that accepts every point and reports zero for min and max, so a Body using it
 * gets no velocity from the boundary.
 */
package app.physics2;

import app.physics.Interval;

public class NoBoundary implements Interval {
	private static NoBoundary instance;

	/**
	 * Private, so getInstance is the only way to obtain one.
	 */
	private NoBoundary() { 
	   
	}
	
	public static NoBoundary getInstance() {
		if(instance == null) {
			instance = new NoBoundary(); 
		}
	    return instance;
	}
	
	@Override
	public float getMin() {
		return 0.0f;
	}

	@Override
	public boolean contains( float x, float y, float distance) {
		return true; 
	}

	@Override
	public float getMax() {
		return 0.0f; 
	}
	
}
