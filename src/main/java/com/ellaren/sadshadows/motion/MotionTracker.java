/*
 * Turns single-pointer drags into a drifting offset on each axis that keeps moving after the
 * finger stops and then slows down. Each move adds the pointer position to one RateWindow per
 * axis. The window's velocity becomes the new input of that axis's DecayingIntegrator, and
 * getX/getY return the integral. onTouch only sets inputs, so advance must be called every frame
 * for the offset to move. A new pointer down or any multi-pointer gesture resets the windows and
 * zeroes the inputs, which stops the drift but keeps the accumulated integral, so the offset stays
 * where it was.
 */
package com.ellaren.sadshadows.motion;

import android.view.MotionEvent;

import app.touch.TouchEvent;

public class MotionTracker {
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    private final RateWindow xWindow;
    private final RateWindow yWindow;

    private final DecayingIntegrator xDecay;
    private final DecayingIntegrator yDecay;

    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public MotionTracker(double timeConstant, long windowMillis) {
        // Each window holds up to 100 samples, and only those within windowMillis of the newest
        // sample count toward the rate.
        xWindow = new RateWindow(100, windowMillis);
        yWindow = new RateWindow(100, windowMillis);
        xDecay = new DecayingIntegrator(timeConstant);
        yDecay = new DecayingIntegrator(timeConstant);

    }

    //----------------------------------------------------------------------
    // Methods 
    //----------------------------------------------------------------------
    private void reset() {
        xWindow.reset();
        yWindow.reset();
        yDecay.setInput(0d);
        xDecay.setInput(0d);
    }

    public float getX() {
        return (float) xDecay.getIntegral();
    }

    public float getY() {
        return (float) yDecay.getIntegral();
    }

    public void advance(double dt) {
        xDecay.advance(dt);
        yDecay.advance(dt);
    }

    /**
     * elapsed is stored as the sample time and should be in milliseconds, because RateWindow
     * divides time spans by 1000 to get a rate per second.
     */
    public void onTouch(TouchEvent event, long elapsed) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                this.reset();
                break;
            // A lift resets only when more than one pointer was down; lifting the only pointer
            // changes nothing, so the last velocity keeps decaying and the motion coasts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // multiple pointers down, but one is now raised
                if (event.getPointerCount() > 1) {
                    this.reset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If multiple pointers down, reset and ignore
                if (event.getPointerCount() > 1) {
                    this.reset();
                } else {
                    // Each move replaces the decay input with the current velocity, which restarts
                    // the decay from that value.
                    xWindow.add(event.getActivePointer().getX(), elapsed);
                    yWindow.add(event.getActivePointer().getY(), elapsed);
                    xDecay.setInput(xWindow.rate());
                    yDecay.setInput(yWindow.rate());
                }
                break;
            default:
                break;
        }
    }


}
