/*
 * Swap-request flags shared by a SwapBuffer's reader and writer; the object is also the monitor
 * both sides wait on.
 */
package app.pipe;

class SwapState
{
	boolean readerWaiting;
	boolean writerWaiting;
	final SwapBuffer owner;
		
	SwapState(SwapBuffer owner)
	{
		this.owner = owner;
		this.readerWaiting = false;
		this.writerWaiting = false;
	}
}
