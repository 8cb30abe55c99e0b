/*
 * Accepts MotionEvents, drops the ones the filter rejects, and queues the rest as TouchEvents
 * whose coordinates are mapped through a 4x4 matrix; consumers drain them with poll. The matrix
 * starts as identity, and setMatrix copies in a new one under the same lock used by mapping.
 */
package app.touch;

import android.opengl.Matrix;
import android.view.MotionEvent;

import app.debug.VisualizationException;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Filters redundant touch events and transforms touch coordinates using local matrix.
 */
public class TouchQueue implements EventSource, TouchMapper {
    public TouchQueue(long interval) throws VisualizationException {
        super();

        filter = new TouchFilter(interval);

        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    public synchronized TouchPoint mapTouch(float x, float y, int action, int id) {
        // input and output are reused scratch buffers; the touch is treated as a point (z 0, w 1),
        // so the matrix translation applies.
        input[0] = x;
        input[1] = y;
        input[2] = 0.0F;
        input[3] = 1.0F;

        Matrix.multiplyMV(output, 0, matrix, 0, input, 0);

        return new TouchPoint(output[0], output[1], action, id);
    }

    @Override
    public Object poll() {
        return pollEvent();
    }

    public synchronized void setMatrix(float[] matrix) {
        for (int i = 0; i < 16; ++i) {
            this.matrix[i] = matrix[i];
        }
    }

    public synchronized boolean offer(MotionEvent event) throws VisualizationException {
        // Returns false for rejected events; accepted ones are mapped at once, using the matrix
        // current at the time of offer.
        return filter.accepts(event) ? events.add(new TouchEvent(this, event)) : false;
    }

    public TouchEvent pollEvent() {
        return (TouchEvent) events.poll();
    }

    TouchFilter filter;
    ConcurrentLinkedQueue events = new ConcurrentLinkedQueue();
    private final float[] matrix = new float[16];

    private static final float[] input = new float[4];
    private final float[] output = new float[4];
}
