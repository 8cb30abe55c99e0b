package app.mechanics;

/**
 * Default shading of a world object: owner-less mechanics that keep no state and do nothing.
 */
public class ShadingFactory {
    public static LoadMechanics create() {
        return new LoadMechanics() {
            @Override
            public void update() {
            }

            @Override
            public void reset() {
            }
        };
    }
}
