/*
 * Pause and cancel flags shared between a worker thread and a controlling thread, all guarded by
 * this object's monitor. resume wakes one thread blocked in waitWhilePaused.
 */
package com.ellaren.filter;

public class PauseControl {
    private boolean paused = false;
    private boolean cancelled = false;
    private long resumeDelay = 0;

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume(long delay) {
        resumeDelay = delay;
        paused = false;
        notify();
    }

    public synchronized void cancel() {
        // Does not notify, so a waiting thread sees the cancel only after its wait times out.
        cancelled = true;
    }

    /**
     * Returns true while still paused after the wait, so callers loop. The resume delay is slept
     * while holding the monitor, so the other methods block until the sleep ends.
     */
    public synchronized boolean waitWhilePaused(long timeout) {
        if (paused) {
            try {
                wait(timeout);
            } catch (InterruptedException e) {
            }
            if ((!paused) && (resumeDelay > 0)) {
                try {
                    Thread.sleep(resumeDelay);
                } catch (InterruptedException e) {
                }
            }
        }
        return paused;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

}
