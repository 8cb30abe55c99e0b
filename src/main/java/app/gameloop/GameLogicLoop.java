/*
 * Runs, as a Runnable, a producer loop that waits up to one second for the queue's consumer to
 * swap, then has the world render into the queue and records stage timings in rolling windows.
 * Other threads steer it through pause, resume, requestStop and cancelStop, which set volatile
 * flags while holding this object's monitor. The last three also call notifyAll to wake a run
 * thread sleeping in its paused wait. On the first successful swap, a reload executor is written
 * to the queue before the world renders. run returns once stopRequested is seen, either at the top
 * of an iteration or after a failed swap wait.
 */
package app.gameloop;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.geom.Transform;
import app.pipe.Writer;
import app.pool.Components;
import app.pool.RollingWindow;
import app.render.gl.resource.ReloadTransition;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.SimpleExecutor;
import app.touch.EventSource;
import app.world.World;

import android.os.SystemClock;

/**
 * Waits for the consumer to swap, then fills the queue for the next frame and records loop timing metrics.
 */
public class GameLogicLoop implements Runnable
{
    /**
     * Every window is built with 60 and 5000, and the last two also pass true. loopTimer is pushed
     * the start timestamp, and the next four are given millisecond durations on each completed
     * iteration. The final two get derived values only once loopTimer and swapWaitTimer report
     * full.
     */
    private final RollingWindow loopTimer = new RollingWindow("GameLogicLoop iteration (job+align+wait) time, ms", 60, 5000);
    private final RollingWindow jobTimer = new RollingWindow("GameLogicLoop job (fill queue) time, ms", 60, 5000);
    private final RollingWindow alignTimer = new RollingWindow("GameLogicLoop align (for fps) time, ms", 60, 5000);
    private final RollingWindow swapWaitTimer = new RollingWindow("GameLogicLoop wait for swap time, ms", 60, 5000);
    private final RollingWindow countingTimer = new RollingWindow("GameLogicLoop counting time, ms", 60, 5000);
    private final RollingWindow loopsPerSecond = new RollingWindow("GameLogicLoop loops per second", 60, 5000, true);
    private final RollingWindow waitingPercent = new RollingWindow("GameLogicLoop % of loop waiting for consumer", 60, 5000, true);

    private final World world;
    private final Transform transform;
    private final Writer queue;
    private final EventSource touchEvents;

    /**
     * Supplies the executor cache and the program and texture catalogs, which are used only for
     * the first-frame reload.
     */
    private final Components components;

    /**
     * Volatile so the run thread sees changes made by the synchronized control methods without
     * taking the lock itself.
     */
    private volatile boolean paused = false;
    private volatile boolean stopRequested = false;

    public GameLogicLoop(World world, Transform transform, Writer queue, EventSource touchEvents, Components components)
    {
        this.world = world;
        this.transform = transform;
        this.queue = queue;
        this.touchEvents = touchEvents;
        this.components = components;
    }

    public synchronized void pause()
    {
        // Does not notify: the run thread sees the flag after awaitSwap returns, and then sleeps
        // in 500 ms waits.
        paused = true;
    }

    /**
     * Reactivates the world before clearing the flag, then wakes a run thread sleeping in its
     * paused wait.
     */
    public synchronized void resume()
    {
        world.setActive(true);
        paused = false;
        notifyAll();
    }

    public synchronized void requestStop()
    {
        // The notify ends a paused 500 ms wait early, so run can see the flag and return.
        stopRequested = true;
        notifyAll();
    }

    public synchronized void cancelStop()
    {
        // Has effect only while run has not yet seen the stop flag and returned; it cannot restart
        // a finished loop.
        stopRequested = false;
        notifyAll();
    }


    @Override
    public void run()
    {
        // firstFrame turns false after the first successful swap even if writing the reload
        // executor failed, so the reload is tried once per run call.
        boolean firstFrame = true;
        while (!stopRequested)
        {
            long timeStart = SystemClock.uptimeMillis();

            // The start time is kept across failed swap waits, so they count towards this frame
            while (true)
            {
                // Short-circuit order means awaitSwap is always called first. A paused or stopping
                // loop therefore still blocks up to 1000 ms on the queue, and a successful swap
                // while paused is handled like a timed-out one.
                if (queue.awaitSwap(1000) && !paused && !stopRequested)
                {
                    // Each timing is a millisecond offset from timeStart, and each stage length is
                    // the difference of two offsets; e.g. swap at 6 and job at 14 gives a job time
                    // of 8.
                    long timeAfterAwaitSwap = SystemClock.uptimeMillis() - timeStart;

                    if (firstFrame)
                    {
                        try
                        {
                            // Takes the cached SimpleExecutor, gives it a ReloadTransition over
                            // the program and texture catalogs, and queues it ahead of this
                            // frame's world output.
                            ShaderExecutor executor = components.getExecutorCache().get(SimpleExecutor.class);
                            executor.setTransition(new ReloadTransition(components.getProgramCatalog(), components.getTextureCatalog()));
                            queue.write(executor);
                        }
                        catch (VisualizationException e)
                        {
                            e.printStackTrace();
                        }

                        firstFrame = false;
                    }

                    try
                    {
                        // A VisualizationException from any of these calls skips the remaining
                        // ones, including setActive(false), but the frame's timings are still
                        // recorded.
                        world.attachLighting(touchEvents);
                        world.attachRenderer(transform);
                        world.renderTo(queue);
                        // Runs after the attach calls; resume sets the world active again.
                        world.setActive(false);
                    }
                    catch (VisualizationException e)
                    {
                        e.printStackTrace();
                    }

                    long timeAfterJob = SystemClock.uptimeMillis() - timeStart;
                    long timeAfterSync = SystemClock.uptimeMillis() - timeStart;

                    loopTimer.push(timeStart);
                    jobTimer.add(timeAfterJob - timeAfterAwaitSwap);
                    alignTimer.add(timeAfterSync - timeAfterJob);
                    swapWaitTimer.add(timeAfterAwaitSwap);

                    // e.g. a loop average of 20 gives 1000 / 20 = 50 loops per second, and a
                    // swap-wait average of 5 gives 100 * 5 / 20 = 25 percent; both are truncated
                    // to long.
                    if (loopTimer.isFull() && swapWaitTimer.isFull())
                    {
                        loopsPerSecond.add((long)(1000.0f / loopTimer.average()));
                        waitingPercent.add((long)(100.0f * swapWaitTimer.average() / loopTimer.average()));
                    }

                    long timeAfterCounting = SystemClock.uptimeMillis() - timeStart;
                    // Counting time measures the metric updates themselves, from the sync offset
                    // to now.
                    countingTimer.add(timeAfterCounting - timeAfterSync);
                    // Leaves the retry loop so the outer loop starts the next frame with a fresh
                    // timeStart.
                    break;
                }
                else
                {
                    // Reached on an awaitSwap timeout and also when pause or stop was set; the
                    // same message is logged in every case.
                    DebugFlags.getInstance().logicMetricsFlag.log("Waiting for more than 1 sec in writer for swap");

                    // happens on stop or very low FPS
                    if (paused)
                    {
                        // While paused, sleeps up to 500 ms on this object's monitor, woken early
                        // by resume, requestStop or cancelStop; an interrupt is swallowed. When
                        // not paused, the loop retries awaitSwap at once.
                        try
                        {
                            synchronized (this)
                            {
                                wait(500);
                            }
                        } catch (InterruptedException ignored)
                        {
                        }
                    }

                    if (stopRequested)
                    {
                        DebugFlags.getInstance().flowFlag.log("GameLogicLoop stopped from swap waiting");
                        // Returns directly, so the final stopped message after the outer loop is
                        // not logged on this path.
                        return;
                    }
                }
            }
        }

        DebugFlags.getInstance().flowFlag.log("GameLogicLoop stopped");
    }
}
