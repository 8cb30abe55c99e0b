/*
 * Keeps one shared set of named debug switches, each a DebugLog created disabled under its own
 * tag, reached through a lazily created instance. Callers such as DebugLog.logMatrix fetch a
 * switch through getInstance and log through it. reset drops the shared instance, so the next
 * getInstance builds a fresh set, again all disabled.
 */
package app.debug;

import app.pool.Resettable;

public class DebugFlags extends Resettable {
    /**
     * Null until the first getInstance call and again after reset.
     */
    private static DebugFlags instance = null; 
	public final DebugLog processingFlag =	new DebugLog("TE.debug.processing", false);
	public final DebugLog metricsFlag =	new DebugLog("TE.debug.metrics", false);
	public final DebugLog glFlag =	new DebugLog("TE.debug.gl", false);
	public final DebugLog inputFlag = new DebugLog("TE.debug.input", false);
	public final DebugLog glMetricsFlag = new DebugLog("TE.metrics.gl", false);
	public final DebugLog threadFlag = new DebugLog("TE.debug.thread", false);
	public final DebugLog poolFlag = new DebugLog("TE.debug.pool", false);
	public final DebugLog scoreMetricsFlag = new DebugLog("TE.metrics.score", false);
	public final DebugLog logicMetricsFlag = new DebugLog("TE.metrics.logic", false);
	public final DebugLog startupFlag = new DebugLog("TE.startup", false);
	public final DebugLog flowFlag = new DebugLog("TE.debug.flow", false);
	public final DebugLog settingsFlag = new DebugLog("TE.debug.settings", false);


	
	public static DebugFlags getInstance() {
		instance = instance == null ? new DebugFlags() : instance; 
		return instance; 
	}

 
	@Override
	protected void reset() {
		// Only the static reference is cleared; DebugLog objects callers already hold keep working
		// but are no longer the ones getInstance returns.
		instance = null; 
	}

}
