/*
 * Node rule that advances progress in proportion to elapsed time and the rate controller's weight,
 * then moves the load to the Pair's second element.
 */
package sim.engine.propagation;

import app.model.ModelBase;
import app.model.Pair;
import sim.engine.RateController;

public class LinearNodeRule implements NodePropagationRule {

    private final RateController rateSource;

    LinearNodeRule(RateController rateSource) {
        this.rateSource = rateSource;
    }

    @Override
    public double propagate(double progress, long delta) {
        // The step is delta times weight over 1000: weight 1.5 and delta 200 give 0.3.
        double dt = (double) delta / (1000.0f / rateSource.getWeight());
        // Capped at 1.0; a zero step leaves the progress as it is.
        return 1.0 * dt + progress < 1.0 ? 1.0 * dt + progress : 1.0;
    }

    @Override
    public ModelBase nextNode(Pair link) {
        return link.getSecond();
    }
}
