package app.model;

/**
 * Default stage of a world object: an owner-less model with no contents.
 */
public class StageFactory {
    public static ModelBase create() {
        return new ModelBase() {
        };
    }
}
