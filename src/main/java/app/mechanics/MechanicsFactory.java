/*
 * Returns a new LoadMechanics whose update and reset both return at once without touching
 * anything.
 */
package app.mechanics;

/**
 * Default mechanics of a world object: owner-less mechanics that keep no state and do nothing.
 */
public class MechanicsFactory {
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
