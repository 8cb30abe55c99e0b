/*
 * A worker with no service, paths or bitmaps that runs a NoOpPipeline through a size-1
 * LogForwarder. It sets completed when process returns true. Assigning processor lets the
 * inherited pause, resume and stop calls reach that pipeline's control.
 */
package com.ellaren.sadshadows.task;

import com.ellaren.color.ColorException;
import com.ellaren.filter.NoOpPipeline;
import com.ellaren.sadshadows.image.LogForwarder;

public class StandaloneProcessImageThread extends ProcessImageThread {
    public StandaloneProcessImageThread() {
        super(null, null, null, new LogForwarder(1));
    }

    @Override
    public void run() {
        processing = true;
        processor = new NoOpPipeline();
        try {
            if (processor.process(null, reporter)) {
                completed = true;
            }
        } catch (ColorException e) {
            e.printStackTrace();
        }

        processing = false;
    }
}
