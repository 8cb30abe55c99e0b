/*
 * Static helpers that classify load positions and compare progress intervals for
 * CollidingLoadMechanics. Positions are compared by element identity: edges are Pairs, nodes are
 * Containers, and two Pairs count as mirrored when they are the same Pair or have swapped ends.
 * The split helpers turn a path that crosses two elements into one segment on each, and
 * resolveOverlap decides whether two segments collide.
 */
package app.mechanics;

import app.model.Container;
import app.model.Pair;
import sim.topology.LoadPosition;

public class LoadCollisions {
    /**
     * Moves progress forward by epsilon without passing 1; e.g. 0.5 becomes 0.5 + 1e-9, while 1
     * becomes 1 - 1e-9.
     */
    static LoadPosition nudge(LoadPosition position) {
        if (position.progress + CollidingLoadMechanics.epsilon <= 1)
            return new LoadPosition(position.element, position.progress + CollidingLoadMechanics.epsilon);
        else
            return new LoadPosition(position.element, 1 - CollidingLoadMechanics.epsilon);
    }

    /**
     * Inclusive range test that accepts the bounds in either order, so isBetween(0.5, 0.6, 0.4) is
     * true.
     */
    static boolean isBetween(double where, double min, double max) {
        double small = Math.min(min, max);
        double big = Math.max(min, max);

        return where <= big && where >= small;
    }

    /**
     * Returns true if the condition for two loads being at the same point on the edge
     * is met, given the two loads described by [a, b] and [c, d] intervals.
     */
    static boolean samePoint(double a, double b, double c, double d) {
        return a == c && b == d;
    }

    /**
     * [a, b] and [c, d] overlap when any endpoint lies in the other interval, and for opposite
     * directions any overlap counts. For the same direction, [a, b] wholly inside [c, d] is not a
     * collision; otherwise the result is false only when a is inside and b outside. Example:
     * a=0.2, b=0.5, c=0.4, d=0.6 gives true.
     */
    static boolean resolveOverlap(double a, double b, double c, double d, boolean sameDirection) {
        boolean overlap = isBetween(a, c, d) || isBetween(b, c, d) || isBetween(c, a, b) || isBetween(d, a, b);
        if (!overlap) {
            return false;
        }

        if (!sameDirection) {
            return true;
        }

        if (isBetween(a, c, d) && isBetween(b, c, d)) {
            return false;
        }

        return !isBetween(a, c, d) || isBetween(b, c, d);
    }

    /**
     * Identity test on elements, so it is also true when one position is on a node and the other
     * on an edge.
     */
    static boolean onDifferentEdges(LoadPosition loadPosition, LoadPosition otherPosition) {
        return loadPosition.element != otherPosition.element;
    }

    static boolean onMirroredEdges(LoadPosition loadPosition, LoadPosition otherPosition) {
        if (!(loadPosition.element instanceof Pair)) return false;
        if (!(otherPosition.element instanceof Pair)) return false;

        if (otherPosition.element == loadPosition.element) {
            return true;
        }

        Pair otherPair = (Pair) otherPosition.element;
        Pair ourPair = (Pair) loadPosition.element;

        return ((ourPair.getFirst() == otherPair.getSecond()) && (ourPair.getSecond() == otherPair.getFirst()));
    }

    /**
     * False whenever either element is not a Container, even if both are the same object.
     */
    static boolean onSameNode(LoadPosition loadPosition, LoadPosition otherPosition) {
        if (!(loadPosition.element instanceof Container)) return false;
        if (!(otherPosition.element instanceof Container)) return false;

        return (otherPosition.element == loadPosition.element);
    }

    /**
     * True only for the identical Pair; Pairs with swapped ends do not qualify.
     */
    static boolean onSameEdge(LoadPosition loadPosition, LoadPosition otherPosition) {
        return onMirroredEdges(loadPosition, otherPosition) && (loadPosition.element == otherPosition.element);
    }

    /**
     * A start on a Container is pinned to progress 0; on an edge its own progress is kept, so the
     * segment starts where the load is.
     */
    static LoadPosition toStart(LoadPosition loadPosition, LoadPosition otherPosition) {
        if (loadPosition.element instanceof Container) {
            return new LoadPosition(loadPosition.element, 0);
        } else {
            return new LoadPosition(loadPosition.element, loadPosition.progress);
        }
    }

    /**
     * The first segment always ends at progress 1 of the start element.
     */
    static LoadPosition toEnd(LoadPosition loadPosition, LoadPosition otherPosition) {
        return new LoadPosition(loadPosition.element, 1);
    }

    /**
     * The second segment always begins at progress 0 of the element being entered.
     */
    static LoadPosition secondToStart(LoadPosition loadPosition, LoadPosition otherPosition) {
        return new LoadPosition(otherPosition.element, 0);
    }

    /**
     * A Container end is pinned to progress 1; on an edge the projected progress is kept.
     */
    static LoadPosition secondToEnd(LoadPosition loadPosition, LoadPosition otherPosition) {
        if (otherPosition.element instanceof Container) {
            return new LoadPosition(otherPosition.element, 1);
        } else {
            return new LoadPosition(otherPosition.element, otherPosition.progress);
        }
    }
}
