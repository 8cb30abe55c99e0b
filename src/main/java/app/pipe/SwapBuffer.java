/*
 * Hands items from one writer to one reader through two queues: the writer fills writeQueue, the
 * reader drains readQueue, and the two are exchanged once both sides ask. The reader calls
 * requestSwap and waits for its flag to drop. The writer calls awaitSwap, which does the exchange
 * when both flags are set and then empties the new write queue, dropping anything the reader left
 * unread. Flag changes and waiting all go through the SwapState monitor.
 */
package app.pipe;

import android.os.SystemClock;

import app.debug.VisualizationException;

import java.util.ArrayDeque;

public class SwapBuffer implements Writer, Reader
{
	private final SwapState state;
	/**
	 * Not final because swap exchanges the two references.
	 */
	private ArrayDeque readQueue;
	private ArrayDeque writeQueue;

	public SwapBuffer(int maxLength)
	{
		this.state = new SwapState(this);

		this.readQueue = new ArrayDeque(maxLength);
		this.writeQueue = new ArrayDeque(maxLength);
		this.reset();
	}

	private final void reset()
	{	
		synchronized(readQueue)
		{
			writeQueue.clear();
		}
		synchronized(writeQueue)
		{
			readQueue.clear();
		}
		synchronized(state)
		{
			state.readerWaiting = false;
			state.writerWaiting = false;
		}
	}

	private final void swap()
	{
		synchronized(state)
		{
			synchronized(readQueue)
			{
				synchronized(writeQueue)
				{
					ArrayDeque temp = writeQueue;
					writeQueue = readQueue;	
					readQueue = temp;
				}
			}	

			state.readerWaiting = false;
			state.writerWaiting = false;
		}
	}

	/* The queues are exchanged only once both reader and writer have asked for it. */
	private final boolean trySwap()
	{
		boolean result = false;

		synchronized(state)
		{
			if (state.readerWaiting && state.writerWaiting)
			{
				this.swap();
				result = true;
			}
		}

		return result;
	}

	@Override
	public Object read() throws VisualizationException
	{
		// The reader must not take items between asking for a swap and requestSwap returning.
		if (state.readerWaiting)
		{
			throw new VisualizationException("Trying to read while reader is asking to swap.");
		}

		Object entry = null;
		synchronized(readQueue)
		{
			entry = readQueue.poll();
		}
		return entry;
	}
	
	@Override
	public boolean awaitSwap(long timeoutMs)
	{
		long awaitTime = SystemClock.uptimeMillis();

		synchronized(state)
		{
			state.writerWaiting = true;

			// If the reader asked first, the exchange happens at once.
			if (trySwap())
			{
				synchronized(writeQueue)
				{
					writeQueue.clear();
				}

				state.notifyAll();
			}
			else
			{
				state.notifyAll();
				
				do
				{
					try
					{
						// Waits only for the time left: a 100 ms timeout with 30 ms already gone
						// waits 70 ms, and at least 1 ms, since wait(0) would never time out.
						// Interrupts are ignored and the loop goes on.
						state.wait(Math.max(1, timeoutMs - (SystemClock.uptimeMillis() - awaitTime)));
					} catch (InterruptedException e) { }

					// Woken by requestSwap's notifyAll once the reader sets its flag, or by the
					// timeout, so the check runs after each wake.
					if (trySwap())
					{
						synchronized(writeQueue)
						{
							writeQueue.clear();
						}
						state.notifyAll();
						return true;
					}

				} while (SystemClock.uptimeMillis() - awaitTime < timeoutMs);

				// writerWaiting stays set on timeout, so write keeps throwing until a later swap
				// clears it.
				return false;
			}

			return true;
		}
	}

	@Override
	public boolean write(Object item) throws VisualizationException
	{
		if (state.writerWaiting)
		{
			throw new VisualizationException("Trying to write while writer is asking to swap.");
		}

		synchronized(writeQueue)
		{
			// ArrayDeque grows as needed, so offer returns true for any non-null item and throws
			// NullPointerException on null.
			return writeQueue.offer(item);
		}
	}
	
	@Override
	public boolean requestSwap(long timeoutMs)
	{
		long askTime = SystemClock.uptimeMillis();

		synchronized(state)
		{
			state.readerWaiting = true;
			state.notifyAll();

			do
			{
				try
				{
					state.wait(Math.max(1, timeoutMs - (SystemClock.uptimeMillis() - askTime)));
				} catch (InterruptedException e) { }
				
				// After construction only swap clears this flag, so true means the writer finished
				// the exchange.
				if (!state.readerWaiting) return true;

			} while (SystemClock.uptimeMillis() - askTime < timeoutMs);

			// readerWaiting stays set, so read keeps throwing until a swap happens.
			return false;
		}
	}
}
