/*
 * Builds a real WallpaperHost under Robolectric, using the DeviceWallpaperManager and DeviceGles20
 * shadows and native graphics, to obtain its world. It then checks that the rate propagator built
 * from that world returns the progress unchanged for a zero time step. This must hold both for a
 * Pair and for a Container position.
 */
package sim.engine.propagation;

import static org.junit.Assert.assertEquals;

import app.model.Container;
import app.model.Pair;

import com.ellaren.sadshadows.DeviceGles20;
import com.ellaren.sadshadows.DeviceWallpaperManager;
import com.ellaren.sadshadows.WallpaperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sim.topology.LoadPosition;

/** The wallpaper world's moving rules: a step of no time leaves a load where it is, on a link or a node. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceWallpaperManager.class, DeviceGles20.class, DeviceGles20.Utils.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadPropagatorTest {
    @Test
    public void aZeroStepLeavesTheLoadWhereItIs() throws Exception {
        final WallpaperHost host = new WallpaperHost().create();
        final LoadPropagator rule = PropagatorFactory.createRatePropagator(host.world());

        // The delta is 0, so 0.3 in must come out as exactly 0.3.
        assertEquals(0.3, rule.advance(new LoadPosition(new Pair(), 0.3), 0).progress, 0);
        assertEquals(0.3, rule.advance(new LoadPosition(new Container(), 0.3), 0).progress, 0);
        host.destroy();
    }
}
