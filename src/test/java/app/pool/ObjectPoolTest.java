/*
 * Checks ObjectPool's limit on objects handed out, reuse of a released object and refusal of a
 * double release.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.debug.VisualizationException;

import org.junit.Test;

/** The pool's limits: at most maxSize objects out, released ones reused, a second release refused. */
public class ObjectPoolTest {
    private static class Item extends PoolObject {
    }

    @Test
    public void poolHandsOutAtMostMaxSizeAndReusesReleasedObjects() throws Exception {
        // The third constructor argument is the limit of two, which the third acquire runs into.
        final ObjectPool pool = new ObjectPool(Item::new, 0, 2);
        final PoolObject first = pool.acquire();
        pool.acquire();
        try {
            pool.acquire();
            fail("a third object from a pool of two");
        } catch (VisualizationException expected) {
        }
        // isAvailable is true while the object is handed out and false once it is back in the
        // pool.
        assertTrue(first.isAvailable());
        first.releaseToPool();
        assertFalse(first.isAvailable());
        // The released object is the very one handed out next, not a new one.
        assertSame(first, pool.acquire());
    }

    @Test(expected = VisualizationException.class)
    public void secondReleaseIsRefused() throws Exception {
        final ObjectPool pool = new ObjectPool(Item::new, 1, 2);
        final PoolObject object = pool.acquire();
        object.releaseToPool();
        object.releaseToPool();
    }
}
