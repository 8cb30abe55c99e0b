/*
 * Drives the EyeGalaxy shader program for one world object. Each render advances a bank of four
 * smoothed waves by a fixed 1/60 s step, writes the wave values into the program's shift and
 * rotation uniforms, binds the image, shadow and watermark textures, and sets the watermark alpha
 * from a fade curve. The program is obtained lazily through a holder; if that fails, the executor
 * cache's fallback renderer is returned for the frame. Touches reach the wave bank's tracker
 * through addEffect, and the fade restarts whenever the world reports itself active.
 */
package com.ellaren.sadshadows;

import android.opengl.GLES20;

import app.debug.VisualizationException;
import app.pool.Components;
import app.touch.TouchEvent;
import app.visual.VisualizerBase;
import app.render.gl.resource.LazyExecutorHolder;
import app.render.gl.resource.ShaderExecutor;
import app.render.gl.resource.SwitchTransition;
import app.world.WorldObject;
import app.settings.UserSettings;

import com.ellaren.sadshadows.wave.SmoothedWaveBank;
import com.ellaren.sadshadows.wave.WaveParams;

public class GalaxyLayer extends VisualizerBase
{
    private final LazyExecutorHolder programHolder;
    /**
     * Peak watermark alpha: 1 when the layer is created visible, 0 otherwise, in which case the
     * watermark stays hidden at every point of the fade.
     */
    private final float alpha;
    private final UserSettings config;

    /**
     * World clock time at which the current fade began; it is set in the constructor and again on
     * every render while the world is active.
     */
    private long startTime = 0;
    /**
     * Times are in world clock units, compared against getCurrentTime() differences.
     */
    private final float fadeInDelay = 100.0F;
    private final float fadeInDuration = 1000.0F;
    private final float fadeOutDuration = 10000.0F;

    private final SmoothedWaveBank waveGenerator;

    public GalaxyLayer(WorldObject owner, Components components, UserSettings config,
                       boolean isVisible)
            throws VisualizationException, GalaxyException
    {
        super(owner);
        this.config = config;

        waveGenerator = new SmoothedWaveBank(4, new WaveParams());

        // At least one layer must be configured; otherwise construction fails before the program
        // holder is created.
        if (config.layeringSettings.count > 0)
            programHolder = new LazyExecutorHolder(EyeGalaxyProgram.class, components.getProgramCatalog(),
                    components.getConfig(), 3, 3);
        else
            throw new VisualizationException("Not enougth layers");

        startTime = getOwner().getWorld().getClock().getCurrentTime();

        if (isVisible)
            alpha = 1.0F;
        else
            alpha = 0.0F;
    }

    // Watermark fades in after a short delay, then slowly fades out again.
    private float currentAlpha() {
        long elapsedTime = getOwner().getWorld().getClock().getCurrentTime() - startTime;

        // With a delay of 100, a fade-in of 1000 and a fade-out of 10000, alpha is 0 before 100
        // and from 11100 onwards. It rises linearly between 100 and 1100, so elapsed 600 gives
        // alpha*0.5, and falls linearly until 11100, so elapsed 6100 gives alpha*(1-5000/10000),
        // which is alpha*0.5.
        if ((elapsedTime < fadeInDelay + fadeInDuration + fadeOutDuration) && !(elapsedTime < fadeInDelay))
        {
            if(elapsedTime < fadeInDelay + fadeInDuration)
                return alpha * (elapsedTime - fadeInDelay) / fadeInDuration;
            else
                return alpha * (1 - ((elapsedTime - fadeInDelay - fadeInDuration) / fadeOutDuration));

        }
        else
            return 0.0f;
    }

    @Override
    public ShaderExecutor render(Components components)
            throws VisualizationException
    {
        EyeGalaxyProgram executor;
        try
        {
            // While the program is unavailable, the executor cache's fallback executor is drawn this
            // frame and the waves do not advance.
            executor = (EyeGalaxyProgram) programHolder.getShaderExecutor();
        } catch (VisualizationException e)
        {
            return components.getExecutorCache().getRenderer();
        }
        // The waves advance a fixed 1/60 s per rendered frame regardless of the real frame time,
        // so the animation speed follows the frame rate.
        waveGenerator.advance(0.016666666666666666D);

        // Wave i's two sine components become the i-th x and y texture shifts.
        executor.textureShiftX.setValue(new float[]{
                waveGenerator.getSinA(0), waveGenerator.getSinA(1),
                waveGenerator.getSinA(2), waveGenerator.getSinA(3)});

        executor.textureShiftY.setValue(new float[]{
                waveGenerator.getSinB(0), waveGenerator.getSinB(1),
                waveGenerator.getSinB(2), waveGenerator.getSinB(3) });

        // Each wave's value sets the rotation matrix of the matching texture layer.
        executor.textureRotation1.setRotation(waveGenerator.getValue(0));
        executor.textureRotation2.setRotation(waveGenerator.getValue(1));
        executor.textureRotation3.setRotation(waveGenerator.getValue(2));
        executor.textureRotation4.setRotation(waveGenerator.getValue(3));

        // Textures, draw mode and transition are set only once the program reports itself
        // available. The wave uniforms above are written either way.
        if (executor.isAvailable())
        {
            // The image is looked up from the path in the user's settings, with the bundled
            // default image passed as the fallback.
            executor.imageSampler.setTexture(
                    components.getTextureCatalog().getByPath(config.macroTextureSettings.imagePath,
                            "none", R.drawable.default_image)
            );
            executor.watermarkSampler.setTexture(
                    components.getTextureCatalog().getById(R.drawable.watermark)
            );
            executor.shadowSampler.setTexture(
                    components.getTextureCatalog().getById(R.drawable.radial1_aligned)
            );

            executor.drawMode = GLES20.GL_TRIANGLE_STRIP;
            executor.setTransition(SwitchTransition.getInstance());
        }

        // While the world is active, the fade start is moved to now. Elapsed time is then 0, below
        // the 100 delay, so currentAlpha returns 0; the fade only plays out once the world stops
        // being active.
        if (getOwner().getWorld().isActive())
            startTime = getOwner().getWorld().getClock().getCurrentTime();
        executor.watermarkVisibility.setValue(currentAlpha());
        return executor;
    }

    public void addEffect(TouchEvent event)
    {
        // Touches are timestamped with wall-clock milliseconds, not with the world clock that the
        // fade uses.
        waveGenerator.getTracker().onTouch(event, System.currentTimeMillis());
    }
}
