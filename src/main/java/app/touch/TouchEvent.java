/*
 * Snapshot of an Android MotionEvent: the masked action, the index of the pointer that caused it,
 * and every pointer mapped through a TouchMapper into destination coordinates.
 */
package app.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public TouchEvent(TouchMapper mapper, MotionEvent event) {
        action = event.getActionMasked();
        actionIndex = event.getActionIndex();
        pointers = new TouchPoint[event.getPointerCount()];

        for (int index = 0; index < pointers.length; ++index) {
            pointers[index] = mapPointer(mapper, event, index);
        }
    }

    private static TouchPoint mapPointer(TouchMapper mapper, MotionEvent event, int index) {
        // Each pointer gets the event's masked action rather than a per-pointer action, and keeps
        // its pointer id.
        return mapper.mapTouch(event.getX(index), event.getY(index), event.getActionMasked(), event.getPointerId(index));
    }

    public int getAction() {
        return action;
    }

    public int getPointerCount() {
        return pointers.length;
    }

    public TouchPoint getActivePointer() {
        return pointers[actionIndex];
    }

    private final TouchPoint[] pointers;
    private final int action;
    private final int actionIndex;
}
