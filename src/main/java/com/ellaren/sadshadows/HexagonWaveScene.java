/*
 * World object named HexagonWave that renders through a GalaxyLayer behaviour and one point shape
 * at (0.5, 0.5). Touches are passed on to that layer, and its own update does nothing.
 */
package com.ellaren.sadshadows;

import app.debug.VisualizationException;
import app.geom.PointShape;
import app.pool.Components;
import app.touch.TouchEvent;
import app.visual.render.Point2;
import app.world.World;
import app.world.WorldObject;
import app.settings.UserSettings;

public class HexagonWaveScene extends WorldObject
{
    public HexagonWaveScene(World world, Components components, UserSettings config,
                            boolean isVisible)
            throws VisualizationException
    {
        super(world, "HexagonWave");
        GalaxyLayer behavior;
        try
        {
            behavior = new GalaxyLayer(this, components, config, isVisible);
        } catch (GalaxyException e)
        {
            // GalaxyException is rethrown as a VisualizationException, so callers of this
            // constructor deal with only that exception type.
            throw new VisualizationException(e.toString());
        }
        setBehavior(behavior);
        setShape(new PointShape(this, new Point2(0.5f, 0.5f)));
    }

    public void handleTouch(TouchEvent event)
    {
        ((GalaxyLayer) getBehavior()).addEffect(event);
    }

    @Override
    public void update() {}
}
