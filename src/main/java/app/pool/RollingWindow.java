/*
 * Keeps the last windowSize values of a running total in a ring buffer and reports their average
 * step. add turns a delta into a new total by adding it to the newest sample, and push stores that
 * total. With logging on, push logs once when the window first fills and afterwards at most once
 * per logIntervalMs.
 */
package app.pool;

import android.os.SystemClock;

import app.debug.DebugFlags;

public class RollingWindow
{
	public final int windowSize;
	private long[] samples;
	private int index;
	private long count;
	private final String name;
	private final long logIntervalMs;
	private final boolean logEnabled;
	private long lastLogTime;

	public RollingWindow(String name, int windowSize, long logIntervalMs)
	{
		super();

		this.index = 0;
		this.count = 0;
		this.logEnabled = false;
		this.windowSize = windowSize;
		this.samples = new long[windowSize];

		this.name = name;
		this.logIntervalMs = logIntervalMs;

		for (int i = 0; i < windowSize; i++)
		{
			samples[i] = 0;
		}
	}

	public RollingWindow(String name, int windowSize, long logIntervalMs, boolean logEnabled)
	{
		super();

		this.index = 0;
		this.count = 0;
		this.logEnabled = logEnabled;
		this.windowSize = windowSize;
		this.samples = new long[windowSize];

		this.name = name;
		this.logIntervalMs = logIntervalMs;

		for (int i = 0; i < windowSize; i++)
		{
			samples[i] = 0;
		}
	}
	
	public void add(long delta)
	{	
		push(samples[index] + delta);
	}

	public boolean isFull()
	{
		return count >= windowSize;
	}

	public long latest()
	{
		return samples[index];
	}

	public void push(long sample)
	{
		// index always points at the newest sample, so the oldest sits at index + 1; a windowSize
		// of zero makes this modulo throw ArithmeticException.
		index = (index + 1) % windowSize;
		samples[index] = sample;
		count++;

		if (logEnabled)
		{
			if (count > windowSize)
			{
				long now = SystemClock.uptimeMillis();
				if (now - lastLogTime >= logIntervalMs)
				{
					DebugFlags.getInstance().metricsFlag.log(this.toString());
					lastLogTime = now;
				}
			}
			else
			if (count == windowSize)
			{
				DebugFlags.getInstance().metricsFlag.log(this.toString());
				lastLogTime = SystemClock.uptimeMillis();
			}
		}
	}

    public float average()
	{
        float sum = 0;

        // The windowSize - 1 differences telescope to (newest - oldest) / windowSize: with window
        // 4 and five add(10) calls from zero, the buffer holds 20, 30, 40, 50 and the result is
        // 30/4 = 7.5; a window of 1 gives 0.
        for (int i = 1; i < windowSize; i++)
		{
			long sample1 = samples[(index + i) % windowSize];
			long sample2 = samples[(index + i + 1) % windowSize];

            sum += (float)(sample2 - sample1) / (float)windowSize;   
        }

        return sum;
    }

	@Override
	public String toString()
	{
		// Before count reaches windowSize the buffer still holds initial zeros, so no average is
		// reported.
		if (count >= windowSize)
		{
			return "<" + name + "> avgs delta=" + average() + "\n";
		}
		else
		{
			return "<" + name + "> has no enought history yet\n";
		}
	}
}
