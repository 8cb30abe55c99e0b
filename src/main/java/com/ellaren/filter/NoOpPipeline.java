/*
 * A Pipeline that ignores added operations and leaves every pixel untouched. It only reports
 * progress 0 and then 100, and returns true.
 */
package com.ellaren.filter;

import com.ellaren.progress.PixelSource;
import com.ellaren.progress.ProgressReporter;

public class NoOpPipeline extends Pipeline {
	@Override
	public void addOperation(ColorOperation op) {
	}


	@Override
	public boolean process(PixelSource source, ProgressReporter reporter) {
		reporter.setProgress(0);
		reporter.setProgress(100);
		return true;
	}

}
