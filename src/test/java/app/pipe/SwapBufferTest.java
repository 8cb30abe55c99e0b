/*
 * Tests the swap between a writing thread and the test thread, which reads and asks for each swap.
 */
package app.pipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hand-over between the logic thread (writer) and the renderer (reader). */
@RunWith(RobolectricTestRunner.class)
public class SwapBufferTest {
    /**
     * Starts a thread that writes the items and then blocks in awaitSwap until the reader's
     * requestSwap meets it; the test joins it before reading.
     */
    private static Thread writer(SwapBuffer buffer, Object... items) {
        final Thread thread = new Thread(() -> {
            try {
                for (Object item : items) {
                    buffer.write(item);
                }
                buffer.awaitSwap(1000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void readerGetsWhatWasWrittenOnlyAfterBothAskedToSwap() throws Exception {
        final SwapBuffer buffer = new SwapBuffer(4);
        buffer.write("frame1");
        // Until a swap happens, the reader sees nothing of what was written.
        assertNull(buffer.read());

        // A writer with no items only waits for the swap, so frame1 written earlier from this
        // thread is what crosses over.
        final Thread first = writer(buffer);
        assertTrue(buffer.requestSwap(1000));
        first.join();
        assertEquals("frame1", buffer.read());
        assertNull(buffer.read());
    }

    @Test
    public void whatTheReaderLeftIsDroppedAtTheNextSwap() throws Exception {
        final SwapBuffer buffer = new SwapBuffer(4);
        Thread writer = writer(buffer, "a", "b");
        assertTrue(buffer.requestSwap(1000));
        writer.join();
        // b is left unread, so the next swap drops it and the reader gets only c.
        assertEquals("a", buffer.read());

        writer = writer(buffer, "c");
        assertTrue(buffer.requestSwap(1000));
        writer.join();
        assertEquals("c", buffer.read());
        assertNull(buffer.read());
    }
}
