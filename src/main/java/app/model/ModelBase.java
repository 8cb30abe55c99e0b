/*
 * Abstract base that places model objects under WorldProperty, with a package-private constructor.
 */
package app.model;

import app.world.WorldProperty;

public abstract class ModelBase extends WorldProperty {

    ModelBase()
    {

    }
}
