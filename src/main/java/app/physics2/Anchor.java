/*
 * Body with no boundary and the shared zero velocity, so only its force varies.
 */
package app.physics2;

import app.physics.Controller;

public class Anchor extends Body {

	public Anchor(Controller force) {
		super(NoBoundary.getInstance(), force, ZeroVector.getInstance());
	}

}
