package com.ellaren.sadshadows.task;

/**
 * Defines image processing states.
 *
 */
enum ProcessingState {
    /**
     * The runnable does not do anything at the moment.
     */
    Idle,

    /**
     * The runnable is working.
     */
    Processing,
}
