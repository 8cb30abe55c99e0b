package app.touch;

/**
 * Defines the projection from input touch domain to destination space.
 */
public interface TouchMapper {
    /**
     * Takes raw coordinates, and the action and pointer id pass through unchanged.
     */
    public TouchPoint mapTouch(float x, float y, int action, int id);
}
