package app.touch;

/**
 * Defines touch event source interface.
 */
public interface EventSource {
    /**
     * Implementations hand out queued events one at a time; TouchQueue yields TouchEvents.
     */
    public Object poll();
}
