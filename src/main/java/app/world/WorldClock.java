package app.world;

import android.os.SystemClock;

import app.pool.RollingWindow;

/**
 * Is used to determine world time and time delta between two frames.
 */
public class WorldClock {
  private long currentTime;
  private long timeDelta;
  RollingWindow averageTimer;

  public WorldClock() {
    // uptimeMillis counts milliseconds since boot, excluding deep sleep, and wall-clock changes do
    // not affect it.
    currentTime = SystemClock.uptimeMillis();
    // The delta stays 0 until the first update.
    timeDelta = 0L;
    
    averageTimer = new RollingWindow("WorldClock update, ms", 60, 5000L);
  }
  
  public long getCurrentTime() {
    return currentTime;
  }
  
  public long getTimeDelta() {
    return timeDelta;
  }
  
  /**
   * Call this in every frame to check the progress.
   */
  public void update() {
    currentTime = SystemClock.uptimeMillis();
    
    // Measured against the previous update's time, before this one is pushed.
    timeDelta = currentTime - averageTimer.latest();
    averageTimer.push(currentTime);
  }
  
  @Override public String toString() {
    final String newline = "\n";
    
    return "World time: " + currentTime + " ms" + newline +
        "Time delta: " + timeDelta + " ms" + newline +
        "Avrg. dleta: " + averageTimer.average() + " ms" + newline;
  }
}
