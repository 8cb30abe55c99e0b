/*
 * Fills a target accumulator from the held ForceSet items, one component at a time. Each apply
 * method clears the target's grid, then adds the chosen component of every item into it through
 * Accumulator.addTo, so the result sums over all items. The casts require a FloatGrid target for
 * the first three methods and an RgbGrid target for applyRgb; any other grid throws
 * ClassCastException.
 */
package app.grid.sampling;

import app.debug.VisualizationException;
import app.physics.ForceSet;
import app.pool.ItemList;

public class Exporter {
    private final ItemList items = new ItemList();

    public void applyFirst(Accumulator target) throws VisualizationException {
        ((FloatGrid)target.getGrid()).clear();
        for (int index=0;index<items.size();index++) {
            target.addTo(((ForceSet) items.getItems().get(index)).getFirst());
        }
    }

    public void applySecond(Accumulator target) throws VisualizationException {
        ((FloatGrid)target.getGrid()).clear();
        for (int index=0;index<items.size();index++) {
            target.addTo(((ForceSet) items.getItems().get(index)).getSecond());
        }
    }

    public void applyThird(Accumulator target) throws VisualizationException {
        ((FloatGrid)target.getGrid()).clear();
        for (int index=0;index<items.size();index++) {
            target.addTo(((ForceSet) items.getItems().get(index)).getThird());
        }
    }

    public void applyRgb(Accumulator target) throws VisualizationException {
        ((RgbGrid)target.getGrid()).clear();
        for (int index=0;index<items.size();index++) {
            target.addTo(((ForceSet) items.getItems().get(index)).getFourth());
        }
    }
}
