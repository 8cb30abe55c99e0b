/*
 * World that creates a HexagonWaveScene, plus a net built by NetBuilder and a SimulationRunner
 * named rules, all sharing one Sampler. attachLighting runs one step in a fixed order: clock
 * update, event processing, a mechanics update pass followed by a mechanics reset pass, object
 * updates, and finally rules.run. attachRenderer applies a transform to every object's shape, and
 * touch events are forwarded to the hexagon scene.
 */
package com.ellaren.sadshadows;

import java.util.ArrayList;
import java.util.Iterator;

import app.debug.VisualizationException;
import app.geom.Transform;
import app.mechanics.LoadMechanics;
import app.grid.sampling.Sampler;
import app.pool.Components;
import app.touch.EventSource;
import app.touch.TouchEvent;
import app.world.World;
import app.world.WorldObject;
import sim.engine.SimulationRunner;
import sim.topology.Net;
import sim.topology.NetBuilder;
import app.settings.UserSettings;

public class GalaxyScene extends World
{
    /**
     * Field initializers run before the constructor body, so the sampler already exists when
     * NetBuilder and the runner receive it.
     */
    private final Sampler sampler = new Sampler(engine.getConfig());
    private final HexagonWaveScene hexagonScene;
    private final Net net;
    private final SimulationRunner rules;

    public GalaxyScene(String name, Components components, UserSettings config,
                       boolean isVisible)
            throws VisualizationException {
        super(name, components);

        NetBuilder netBuilder = new NetBuilder(this, sampler, components.getConfig());
        hexagonScene = new HexagonWaveScene(this, components, config, isVisible);
        net = netBuilder.createNet();
        rules = new SimulationRunner(this, "rules", net, sampler);
    }

    @Override
    public void attachRenderer(Transform renderer)
            throws VisualizationException {
        // The item list is cast to ArrayList, and the transform is applied to each object's shape
        // in list order.
        Iterator<WorldObject> iterator = ((ArrayList<WorldObject>) getObjects().getWorldObjects().getItems()).iterator();

        while (iterator.hasNext()) {
            WorldObject nextObject = iterator.next();
            renderer.transformAll(nextObject.getShape());
        }
    }

    @Override
    public void attachLighting(EventSource eventRegistry)
            throws VisualizationException {
        getClock().update();
        rules.processEvents(eventRegistry);

        // Every mechanic is updated in one pass before any is reset, so no reset runs until all
        // updates have finished.
        for (LoadMechanics load : (ArrayList<LoadMechanics>) getObjects().getMechanics().getItems())
            load.update();

        for (LoadMechanics load : (ArrayList<LoadMechanics>) getObjects().getMechanics().getItems())
            load.reset();

        // Objects update after the mechanics, and the rules run last, on the updated state.
        for (WorldObject object : (ArrayList<WorldObject>) getObjects().getWorldObjects().getItems())
            object.update();

        rules.run();
    }

    @Override
    public Net getScene() {
        return this.net;
    }

    @Override
    public SimulationRunner getCollisions() {
        return this.rules;
    }

    @Override
    public void attachTextureSet(TouchEvent touchEvent) {
        // Touch events arriving here go only to the hexagon scene's wave effect.
        hexagonScene.handleTouch(touchEvent);
    }

    @Override
    public String toString() {
        // Lists each node's shape, then the net.
        String result = super.toString() + "    NetScreen:\n\tPositions:\n";
        Iterator<WorldObject> iterator = ((ArrayList<WorldObject>) getObjects().getWorldObjects().getItems()).iterator();

        while (iterator.hasNext()) {
            WorldObject nextObject = iterator.next();
            result = result + "\t\t" + nextObject.getShape().toString() + "\n";
        }

        result = result + "\n" + this.net;

        return result;
    }
}
