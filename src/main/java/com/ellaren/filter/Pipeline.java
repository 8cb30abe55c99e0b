/*
 * Runs the added ColorOperations, in insertion order, on every pixel of a PixelSource and writes
 * each result back. It reports progress as it goes, while a PauseControl lets another thread
 * pause, resume or cancel the run.
 */
package com.ellaren.filter;

import com.ellaren.color.ColorException;
import com.ellaren.color.PixelColor;
import com.ellaren.progress.PixelSource;
import com.ellaren.progress.ProgressReporter;
import java.util.ArrayList;

public class Pipeline {
	/**
	 * Raw list holding ColorOperation objects, and process casts each element.
	 */
	private final ArrayList operations = new ArrayList();

	/**
	 * One PixelColor is reused for every pixel, and setPacked resets its caches. Two process calls
	 * running at once on one pipeline would share it.
	 */
	private final PixelColor c = new PixelColor();
	// Used for real-time pause/resume/cancel
	private final PauseControl control = new PauseControl();


	public PauseControl getControl() {
		return control;
	}

	public void addOperation(ColorOperation op) {
		operations.add(op);
	}

	public boolean process(PixelSource source, ProgressReporter reporter) throws ColorException {
		// For a 200 x 100 image this is 200 pixels per percent, and the first title reads 0K/20K.
		float pixelsPerPercent = (float) (source.getHeight() * source.getWidth()) / 100.0f;
		int lastReportedPixels = 0;
		int processedPixels = 0;
		reporter.setProgress(0);
		reporter.setTitle("Proceeded 0K/" + source.getHeight() * source.getWidth() / 1000 + "K pixels in " + 0 + "/? seconds");

		String report = "List of operations to perform:\n";
		report = report + "1) Crop and resize image\n";
		report = report + "2) Estimate brightness histogram\n";
		report = report + "3) Estimate adaptive color histogram\n";
		report = report + "4) Choose filters and tune parameters\n";
		for (int i = 0; i < operations.size(); i++) {
			// Operations are numbered from 5, after the four fixed entries, and listed by their
			// toString.
			report = report + (i + 5) + ") " + operations.get(i) + "\n";
		}
		reporter.setMessage(report);

		long start = System.currentTimeMillis();
		// Columns form the outer loop, so pixels are visited x by x, with y ascending within each
		// column.
		for (int x = 0; x < source.getWidth(); x++) {
			for (int y = 0; y < source.getHeight(); y++) {
				// Checked before every pixel. waitWhilePaused returns true while still paused, so
				// the loop waits again in one-second slices, and a cancel ends it at the next slice.
				if (control.isCancelled()) return false;
				while (control.waitWhilePaused(1000)) if (control.isCancelled()) return false;
				c.setPacked(source.getPixel(x, y));
				for (int i = 0; i < operations.size(); i++) {
					((ColorOperation) operations.get(i)).applyInRegion(c, source.getWidth(), source.getHeight(), x, y);
				}
				// getPacked converts from whichever form the last operation set.
				source.setPixel(x, y, c.getPacked().getArgb());
				processedPixels++;
				// A report is made once the pixels since the last report reach getMaxProgress()
				// percent. The time estimate divides elapsed time by the fraction done: 5000 of
				// 20000 pixels after 3000 ms shows 25 % in 3/12 seconds.
				if ((processedPixels - lastReportedPixels) / pixelsPerPercent >= reporter.getMaxProgress()) {
					reporter.setProgress((int) (processedPixels / pixelsPerPercent));
					double progress = processedPixels / ((double) source.getHeight() * source.getWidth());
					long duration = System.currentTimeMillis() - start;
					reporter.setTitle("Proceeded " + (int) (processedPixels / pixelsPerPercent) + " % in " + (duration / 1000) + "/" + (int) (duration / progress / 1000.0) + " seconds");
					lastReportedPixels = processedPixels;
				}
			}
		}
		// Reached only without a cancel; a cancel returns false earlier, and pixels already
		// processed stay changed.
		reporter.setProgress(100);
		return true;
	}

	public String toString() {
		String result = super.toString() + "\nManipulation list:\n";
		for (int i = 0; i < operations.size(); i++) {
			result += operations.get(i) + "\n";
		}
		return result;
	}

}
