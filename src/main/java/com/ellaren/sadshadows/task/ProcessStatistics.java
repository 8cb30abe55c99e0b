/*
 * A stopwatch for an import that separates wall time from time spent paused. start works only from
 * Idle and resets everything. pause and resume add each paused span to pausedDuration, and stop
 * fixes totalDuration. For example, start at 1000, pause at 3000, resume at 4000 and stop at 6000
 * give a duration of 5000 and an elapsed time of 4000. All public methods are synchronized.
 */
package com.ellaren.sadshadows.task;

public class ProcessStatistics {
    private long startTime = 0;

    private long pauseTime = 0;

    private long pausedDuration = 0;

    private long totalDuration = 0;

    private TimerState state = TimerState.Idle;

    private void reset() {
        startTime = 0;
        pauseTime = 0;
        pausedDuration = 0;
        totalDuration = 0;
        state = TimerState.Idle;
    }

    public synchronized void start() {
        switch (state) {
            case Idle:
                reset();
                startTime = System.currentTimeMillis();
                state = TimerState.Running;
            // Falling through to the default break is harmless; no state other than Idle changes
            // anything.
            default:
                break;
        }
    }

    public synchronized void pause() {
        switch (state) {
            case Running:
                pauseTime = System.currentTimeMillis();
                state = TimerState.Paused;
            default:
                break;
        }
    }

    public synchronized void resume() {
        switch (state) {
            case Paused:
                state = TimerState.Running;
                pausedDuration += System.currentTimeMillis() - pauseTime;

            default:
                break;
        }
    }

    public synchronized void stop() {
        switch (state) {
            // Stopping while paused first folds the current pause into pausedDuration. The nested
            // stop then takes the Running branch; the lock is reentrant.
            case Paused:
                resume();
                stop();
                break;

            case Running:
                totalDuration = System.currentTimeMillis() - startTime;
                state = TimerState.Idle;
            default:
                break;
        }

    }

    public synchronized long getElapsedTime() {
        switch (state) {
            case Idle:
                return totalDuration - pausedDuration;
            case Running:
                return System.currentTimeMillis() - startTime - pausedDuration;
            case Paused:
                // While paused, elapsed time stays at pauseTime minus startTime minus earlier
                // pauses. For example, start at 1000 and pause at 3000 gives 2000.
                return -startTime - pausedDuration + pauseTime;
            default:
                return 0;
        }
    }

    public synchronized long getDuration() {
        switch (state) {
            case Idle:
                return totalDuration;
            case Running:
                return System.currentTimeMillis() - startTime;
            case Paused:
                // Unlike elapsed time, the duration keeps growing while paused.
                return System.currentTimeMillis() - startTime;
            default:
                return 0;
        }
    }
}
