/*
 * Returns a new anonymous ModelBase that adds nothing to it.
 */
package app.model;

/**
 * Default model of a world object: an owner-less model with no contents.
 */
public class ModelFactory {
    public static ModelBase create() {
        return new ModelBase() {
        };
    }
}
