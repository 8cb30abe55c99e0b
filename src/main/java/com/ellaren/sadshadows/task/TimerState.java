/*
 * States of the ProcessStatistics stopwatch; Idle is both the initial and the stopped state.
 */
package com.ellaren.sadshadows.task;

enum TimerState {
    Idle,

    Paused,

    Running
}
