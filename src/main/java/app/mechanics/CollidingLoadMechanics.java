/*
 * Detects when this load's path over one clock step meets another load's path, and reacts by
 * reversing the load onto the opposite edge of its link or by putting it back at progress 0 of the
 * element it started on. Each instance caches two positions: the load's current position, and
 * where its propagator puts it after the clock's time delta. The getters fill that cache lazily,
 * and once update finishes, historyEnabled makes them serve only the cached pair. update compares
 * this instance with every other entry in the world's mechanics repository, and reset must run
 * before the next step so the cache is rebuilt at the new time.
 */
package app.mechanics;

import app.debug.VisualizationException;
import app.model.ModelBase;
import app.model.Pair;
import app.world.WorldObject;
import sim.topology.LinkLoad;
import sim.topology.Load;
import sim.topology.LoadPosition;

import java.util.ArrayList;

public class CollidingLoadMechanics extends LoadMechanics {
    /**
     * Step used by LoadCollisions.nudge to move a load off a point it shares with another; it is
     * static and non-final, so one value is shared by all instances.
     */
    static double epsilon = 1e-9;

    public CollidingLoadMechanics(WorldObject worldObject) throws VisualizationException {
        super(worldObject);
    }

    /**
     * Writes the position straight to the owning Load and leaves the cached pair untouched, so
     * callers follow it with recordPositions to bring the cache back in line.
     */
    private void applyPosition(LoadPosition newPosition) throws VisualizationException {
        if (!(getOwner() instanceof Load)) {
            throw new VisualizationException("Not a Load is associated with the CollidingLoadMechanics.");
        }

        ((Load)getOwner()).setPosition(newPosition);
    }

    /**
     * Tests whether this load's segment [loadPosition, otherPosition] overlaps the other load's
     * segment [loadPosition2, otherPosition2], using only progress values. Unless both starts are
     * the identical Pair, the second pair is flipped to 1 - progress so both are measured from the
     * same end; e.g. progress 0.3 on the mirrored edge becomes 0.7. Side effect: on an exact match
     * the cached loadPosition is nudged, but the overlap result is still computed from the
     * un-nudged values.
     */
    private boolean collides(LoadPosition loadPosition, LoadPosition otherPosition, LoadPosition loadPosition2, LoadPosition otherPosition2) {
        boolean sameDirection = LoadCollisions.onSameEdge(loadPosition, loadPosition2);

        double lp1 = loadPosition.progress;
        double lp2 = otherPosition.progress;
        double lp3 = loadPosition2.progress;
        double lp4 = otherPosition2.progress;

        if (!sameDirection) {
            // Invert problem for opposite directions
            lp3 = 1 - lp3;
            lp4 = 1 - lp4;
        }

        // samePoint uses exact equality, so values that differ only by rounding are not treated as
        // the same point.
        if (LoadCollisions.samePoint(lp1, lp2, lp3, lp4)) {
            // Loads are at the same point, nudge this one a little forward on its own edge
            this.loadPosition = LoadCollisions.nudge(this.loadPosition);
        }

        // Opposite directions count any overlap as a collision; the same-direction rules live in
        // resolveOverlap.
        return LoadCollisions.resolveOverlap(lp1, lp2, lp3, lp4, sameDirection);
    }

    /**
     * Refreshes both cached positions from the Load and its rule at the world clock's current time step.
     */
    private void recordPositions() throws VisualizationException {
        if (!(getOwner() instanceof Load)) {
            throw new VisualizationException("Not a Load is associated with the CollidingLoadMechanics.");
        }

        Load load = (Load)getOwner();
        loadPosition = load.getLoadPosition();
        // The second position is the propagator's projection one time delta ahead, so the pair
        // spans the path covered in this step.
        otherPosition = load.getPropagator().advance(loadPosition, getOwner().getWorld().getClock().getTimeDelta());
    }

    /**
     * Moves the load to the other direction of its link: from the link's from element to its to
     * element, or the reverse, with progress mirrored as 1 - progress; e.g. 0.25 along from
     * becomes 0.75 along to. It reads the cached loadPosition rather than the Load's own, and does
     * not refresh the cache afterwards.
     */
    private void reverseDirection() throws VisualizationException {
        if (!(getOwner() instanceof Load)) {
            throw new VisualizationException("Not a Load is associated with the CollidingLoadMechanics.");
        }

        Load load = (Load)getOwner();

        // The owner's position must be a Pair owned by a LinkLoad; any other case throws, so
        // reversal only applies to loads on an edge.
        ModelBase position = load.getPosition();
        if (!(position instanceof Pair)) {
            throw new VisualizationException("Trying to change direction of Load not on Edge");
        }

        WorldObject pairOwner = ((Pair)position).getOwner();
        if (!(pairOwner instanceof LinkLoad)) {
            throw new VisualizationException("Edge is connected with a non link object");
        }

        LinkLoad edge = (LinkLoad)pairOwner;
        // Elements are matched by identity, and a position on neither end of the link throws.
        if (loadPosition.element == edge.getFrom()) {
            load.setPosition(new LoadPosition(edge.getTo(), 1 - loadPosition.progress));
        } else if (loadPosition.element == edge.getTo()) {
            load.setPosition(new LoadPosition(edge.getFrom(), 1 - loadPosition.progress));
        } else {
            throw new VisualizationException("Position of the load doesnot apply not to forward not to backward edge of the link");
        }
    }

    /**
     * With history enabled, it returns only the cached value and throws if either half of the
     * cache is null. Otherwise it returns the cache if set, or else computes both halves from the
     * Load and its propagator at the current time delta. Because both getters fill both fields,
     * calling either one first leaves the pair consistent.
     */
    LoadPosition getLoadPosition() throws VisualizationException {
        if (this.historyEnabled) {
            if (this.loadPosition == null || this.otherPosition == null) {
                throw new VisualizationException("Null a and/or b in CollidingLoadMechanics with implemented history!");
            }
            return this.loadPosition;
        } else if (this.loadPosition != null) {
            return this.loadPosition;
        }

        if (!(getOwner() instanceof Load)) {
            throw new VisualizationException("Not a Load is associated with the CollidingLoadMechanics.");
        }

        Load load = (Load)getOwner();
        this.loadPosition = load.getLoadPosition();
        this.otherPosition = load.getPropagator().advance(this.loadPosition, getOwner().getWorld().getClock().getTimeDelta());
        return this.loadPosition;
    }

    /**
     * Counterpart of getLoadPosition that returns the projected end position; it shares the same
     * cache and the same rules.
     */
    LoadPosition getOtherPosition() throws VisualizationException {
        if (this.historyEnabled) {
            if (this.loadPosition == null || this.otherPosition == null) {
                throw new VisualizationException("Null a and/or b in CollidingLoadMechanics with implemented history!");
            }
            return this.otherPosition;
        } else if (this.otherPosition != null) {
            return this.otherPosition;
        }

        if (!(getOwner() instanceof Load)) {
            throw new VisualizationException("Not a Load is associated with the CollidingLoadMechanics.");
        }

        Load load = (Load)getOwner();
        this.loadPosition = load.getLoadPosition();
        this.otherPosition = load.getPropagator().advance(this.loadPosition, getOwner().getWorld().getClock().getTimeDelta());
        return this.otherPosition;
    }

    /**
     * Runs the pairwise check against each other mechanics in the repository, and throws if any
     * entry is not a CollidingLoadMechanics. Paths are sorted by whether this load (outer branch)
     * and the other load (inner branch) cross into a second element during the step. Mirrored or
     * converging paths trigger reverseDirection, or a reset to progress 0 followed by
     * recordPositions. Since reverseDirection leaves the cache unchanged, later comparisons in the
     * same pass use pre-reversal positions, and repeated reversals write the same position.
     */
    @Override
    public void update() throws VisualizationException {
        // For every other mechanics in the repository
        for (LoadMechanics obj : (ArrayList<LoadMechanics>)getOwner().getWorld().getObjects().getMechanics().getItems()) {
            if (obj == this) continue;

            if (!(obj instanceof CollidingLoadMechanics)) {
                throw new VisualizationException("Not a CollidingLoadMechanics in mechanics repository.");
            }

            CollidingLoadMechanics mech = (CollidingLoadMechanics)obj;

            // A start and end on different elements means this load leaves its element during the
            // step, so the path is split into [start progress, 1] on the first element and [0, end
            // progress] on the second.
            if (LoadCollisions.onDifferentEdges(getLoadPosition(), getOtherPosition())) {
                LoadPosition loadPositionStart = LoadCollisions.toStart(getLoadPosition(), getOtherPosition());
                LoadPosition otherPositionEnd = LoadCollisions.toEnd(getLoadPosition(), getOtherPosition());
                LoadPosition otherPositionStart = LoadCollisions.secondToStart(getLoadPosition(), getOtherPosition());
                LoadPosition loadPositionEnd = LoadCollisions.secondToEnd(getLoadPosition(), getOtherPosition());

                if (LoadCollisions.onDifferentEdges(mech.getLoadPosition(), mech.getOtherPosition())) {
                    LoadPosition loadPositionStart2 = LoadCollisions.toStart(mech.getLoadPosition(), mech.getOtherPosition());
                    LoadPosition otherPositionEnd2 = LoadCollisions.toEnd(mech.getLoadPosition(), mech.getOtherPosition());
                    LoadPosition otherPositionStart2 = LoadCollisions.secondToStart(mech.getLoadPosition(), mech.getOtherPosition());

                    if (LoadCollisions.onSameNode(loadPositionStart, loadPositionStart2)) {
                        if (LoadCollisions.onSameNode(otherPositionStart, otherPositionStart2)) {
                            // Same edge threads turn towards each other -> do nothing
                        } else if (LoadCollisions.onMirroredEdges(otherPositionStart, otherPositionStart2)) {
                            // other positions on mirrored edges, orig are the same, do something about it
                            applyPosition(new LoadPosition(loadPositionStart.element, 0));

                            // update the history
                            recordPositions();
                        } else {
                            /* Equivalent of LoadCollisions.onDifferentEdges(otherPositionStart, otherPositionStart2) */
                            /* do nothing */
                        }
                    } else if (LoadCollisions.onMirroredEdges(loadPositionStart, loadPositionStart2)) {
                        // these load paths are exact mirror paths of one another, process
                        if (collides(loadPositionStart, otherPositionEnd, loadPositionStart2, otherPositionEnd2)) {
                            reverseDirection();
                        }
                    } else if (LoadCollisions.onSameNode(otherPositionStart, otherPositionStart2)) {
                        // same edges head towards same node -> turn around
                        reverseDirection();
                    } else if (LoadCollisions.onMirroredEdges(otherPositionStart, otherPositionStart2)) {
                        // mirror each other, end node paths -> do nothing
                    } else {
                        /* Equivalent of LoadCollisions.onDifferentEdges(loadPositionStart, loadPositionStart2) */
                        /* do nothing */
                    }
                } else {
                    // compare against the other positions of the second load
                    LoadPosition loadPositionStart2 = mech.getLoadPosition();
                    // The other load stays on one element, so its raw cached pair is its whole
                    // segment, without splitting.
                    LoadPosition otherPositionEnd2 = mech.getOtherPosition();

                    if (LoadCollisions.onSameNode(loadPositionStart, loadPositionStart2)) {
                        // do nothing
                    } else if (LoadCollisions.onMirroredEdges(loadPositionStart, loadPositionStart2)) {
                        // these load paths are exact mirror paths of one another, process
                        // reverse direction

                        if (collides(loadPositionStart, otherPositionEnd,
                                loadPositionStart2, otherPositionEnd2)) {
                            reverseDirection();
                        }
                    } else if (LoadCollisions.onSameNode(otherPositionStart, loadPositionStart2)) {
                        // start of the first one is at the end of the second one -> turn around
                        reverseDirection();
                    } else if (LoadCollisions.onMirroredEdges(otherPositionStart, loadPositionStart2)) {
                        // Tests this load's second segment, from progress 0 to its end on the
                        // element it enters, against the other load's whole segment; on a hit this
                        // load goes back to progress 0 of its starting element.
                        if (collides(otherPositionStart, loadPositionEnd,
                                loadPositionStart2, otherPositionEnd2)) {
                            applyPosition(new LoadPosition(loadPositionStart.element, 0));

                            // update the history
                            recordPositions();
                        }

                    } else {
                        /* Equivalent of LoadCollisions.onDifferentEdges(loadPositionStart, loadPositionStart2) */
                        /* do nothing */
                    }
                }
            } else {
                // Both are on the same edge
                LoadPosition loadPositionStart = getLoadPosition();
                // This load stays on one element, so its raw cached pair is its whole segment.
                LoadPosition otherPositionEnd = getOtherPosition();

                if (LoadCollisions.onDifferentEdges(mech.getLoadPosition(), mech.getOtherPosition())) {
                    LoadPosition loadPositionStart2 = LoadCollisions.toStart(mech.getLoadPosition(), mech.getOtherPosition());
                    LoadPosition otherPositionEnd2 = LoadCollisions.toEnd(mech.getLoadPosition(), mech.getOtherPosition());
                    LoadPosition otherPositionStart2 = LoadCollisions.secondToStart(mech.getLoadPosition(), mech.getOtherPosition());
                    LoadPosition loadPositionEnd2 = LoadCollisions.secondToEnd(mech.getLoadPosition(), mech.getOtherPosition());

                    if (LoadCollisions.onSameNode(loadPositionStart, loadPositionStart2)) {
                        // do nothing
                    } else if (LoadCollisions.onMirroredEdges(loadPositionStart, loadPositionStart2)) {
                        // these load paths are exact mirror paths of one another, process
                        // reverse direction

                        if (collides(loadPositionStart, otherPositionEnd,
                                loadPositionStart2, otherPositionEnd2)) {
                            reverseDirection();
                        }
                    } else if (LoadCollisions.onSameNode(loadPositionStart, otherPositionStart2)) {
                        // do nothing
                    } else if (LoadCollisions.onMirroredEdges(loadPositionStart, otherPositionStart2)) {
                        // Compares the other load's second segment [0, end progress] with this
                        // load's segment when this load sits on the element the other one is
                        // entering.
                        if (collides(loadPositionStart, otherPositionEnd,
                                otherPositionStart2, loadPositionEnd2)) {
                            // reverse direction
                            reverseDirection();
                        }
                    }
                } else {
                    // Both loads stay on a single edge
                    if (LoadCollisions.onMirroredEdges(getLoadPosition(), mech.getLoadPosition())) {
                        // Two options - both exactly the same position or either the first one or the second one is in
                        if (collides(getLoadPosition(), getOtherPosition(),
                                mech.getLoadPosition(), mech.getOtherPosition())) {
                            reverseDirection();
                        }
                    } else if (LoadCollisions.onSameNode(getLoadPosition(), mech.getLoadPosition())) {
                        // do nothing
                    }
                }
            }
        }

        // After the first full update, the getters stop recomputing and throw on an empty cache
        // until reset clears this flag.
        this.historyEnabled = true;
    }

    // Enforces usage of history i.e. not computing loads positions in
    // every call to getLoadPosition/getOtherPosition functions
    boolean historyEnabled = false;

    /**
     * Must run between steps, or the getters keep returning positions computed at the earlier
     * clock step.
     */
    @Override
    public void reset() {
        // Clearing the cache makes the next getter recompute at the then-current time step.
        this.historyEnabled = false;
        this.loadPosition = null;
        this.otherPosition = null;
    }

    /**
     * Cached current position, set by the getters and recordPositions and nudged by collides.
     */
    private LoadPosition loadPosition = null;
    /**
     * Cached projected position one clock time delta ahead, written alongside loadPosition by the
     * getters and recordPositions.
     */
    private LoadPosition otherPosition = null;
}
