/*
 * Runs each effect against the DeviceGles20 shadow, which records shader sources, name lookups,
 * texture units and draws in static lists. Each test takes its effect from the Components executor
 * cache, binds the watermark texture to every texture uniform, fills its vertex data and calls
 * assertDraws. assertDraws executes the effect and compares what the shadow recorded with the raw
 * shader resources. Because that recording is static, setUp must clear it before each test, or
 * draws from earlier tests would be counted.
 */
package app.render.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLES20;

import app.gameloop.ShaderIds;
import app.pool.Components;
import app.render.gl.resource.ResourceReader;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.SwitchTransition;
import app.render.gl.resource.Texture;
import app.render.gl.resource.TextureUniform;

import com.ellaren.sadshadows.DeviceGles20;
import com.ellaren.sadshadows.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 9: each effect, taken from the pool and executed, builds its program from its raw shaders and draws. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceGles20.class, DeviceGles20.Utils.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Components components;
    private Texture texture;

    @Before
    public void setUp() {
        // Clears the shadow's static recording so draws.size() counts only this test's draws.
        DeviceGles20.reset();
        components = new Components();
        // One real texture serves every texture uniform, since the tests check the program and
        // draws, not the image.
        texture = components.getTextureCatalog().getById(R.drawable.watermark);
    }

    private void textures(TextureUniform... uniforms) {
        for (TextureUniform uniform : uniforms) {
            uniform.setTexture(texture);
        }
    }

    /** Executes the effect and checks that its one program came from the given shaders and drew. */
    private void assertDraws(ShaderExecutor effect, int vertexShader, int fragmentShader, int draws) throws Exception {
        // A zero 16-float matrix is enough; the checks look only at which program drew and which
        // names it asked for.
        effect.setMatrix(new float[16]);
        effect.setTransition(SwitchTransition.getInstance());
        assertTrue(effect.execute(null, context));
        assertEquals(draws, DeviceGles20.draws.size());
        // Sources are checked for the first draw's program only; source index 0 and 1 are the
        // first and second shader attached, so the vertex shader must be attached before the
        // fragment shader.
        final int program = DeviceGles20.draws.get(0);
        assertEquals(ResourceReader.readRawResource(context, vertexShader), DeviceGles20.source(program, 0));
        assertEquals(ResourceReader.readRawResource(context, fragmentShader), DeviceGles20.source(program, 1));
        // Equal sets mean the effect looked up every uniform and attribute its shaders declare and
        // no name they lack.
        assertEquals(DeviceGles20.declared(program), DeviceGles20.asked(program));
        // Texture units must be passed as GL_TEXTURE0 plus an index, not as a bare index.
        assertTrue(DeviceGles20.units.stream().allMatch(unit -> unit >= GLES20.GL_TEXTURE0));
    }

    @Test
    public void hexagonWaveDrawsEachLayer() throws Exception {
        final HexagonWave wave = (HexagonWave) components.getExecutorCache().get(HexagonWave.class);
        textures(wave.imageMap, wave.watermarkMap);
        // Three layers give three draws of the same program.
        wave.setLayers(3);
        assertDraws(wave, ShaderIds.hexagon_wave_vertex_shader, ShaderIds.hexagon_wave_fragment_shader, 3);
    }

    @Test
    public void radiationFanDraws() throws Exception {
        final RadiationFan fan = (RadiationFan) components.getExecutorCache().get(RadiationFan.class);
        textures(fan.radiationTexture, fan.fadingTexture, fan.cloudNoiseTexture, fan.normalNoiseTexture);
        // In each setValues call the array length is the two counts multiplied: 12 floats here are
        // 3 times 4, and the 9 texture coordinates below are 3 times 3.
        fan.positions.setValues(new float[] {0.5f, 0.5f, 0, 1, 1, 0.5f, 0, 1, 1, 1, 0, 1}, 3, 4);
        fan.texCoords.setValues(new float[] {0, 0, 0, 1, 0, 1, 1, 1, 1}, 3, 3);
        assertDraws(fan, ShaderIds.eye_galaxy_radiation_fan_vertex_shader, ShaderIds.eye_galaxy_radiation_fan_fragment_shader, 1);
    }

    @Test
    public void galaxyRadiationDraws() throws Exception {
        final GalaxyRadiation radiation = (GalaxyRadiation) components.getExecutorCache().get(GalaxyRadiation.class);
        textures(radiation.radiationTexture, radiation.fadingTexture, radiation.cloudNoiseTexture, radiation.normalNoiseTexture);
        // A single item: 4 floats as 1 times 4, and one size as 1 times 1.
        radiation.positions.setValues(new float[] {0.5f, 0.5f, 0, 1}, 1, 4);
        radiation.galaxySizes.setValues(new float[] {32}, 1, 1);
        assertDraws(radiation, ShaderIds.eye_galaxy_radiation_vertex_shader, ShaderIds.eye_galaxy_radiation_fragment_shader, 1);
    }

    @Test
    public void particlesDraw() throws Exception {
        final Particles particles = (Particles) components.getExecutorCache().get(Particles.class);
        textures(particles.textureUnitMask, particles.textureUnitMap);
        // One particle with a position of 3 floats, a texture coordinate of 2 and a size of 1.
        particles.positions.setValues(new float[] {0.5f, 0.5f, 0}, 1, 3);
        particles.texCoords.setValues(new float[] {0.5f, 0.5f}, 1, 2);
        particles.sizes.setValues(new float[] {16}, 1, 1);
        assertDraws(particles, ShaderIds.particle_vertex_shader, ShaderIds.particle_fragment_shader, 1);
    }
}
