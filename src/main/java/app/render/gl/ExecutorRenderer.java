/*
 * Renders queued frames with OpenGL ES 2.0. onDrawFrame waits for the reader to swap in a frame,
 * then reads ShaderExecutor objects one at a time, gives each the shared projection matrix and the
 * last completed non-Scene executor, and returns each to its pool. onSurfaceChanged builds that
 * projection and a matching touch-to-world matrix, and hands the touch matrix to the touch queue.
 * onSurfaceCreated has the program and texture catalogs check their GL objects. Per-frame timings
 * and object counts go into rolling windows, and FrameTimer counts frames for FPS.
 */
package app.render.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.debug.DebugFlags;
import app.debug.VisualizationException;
import app.pipe.Reader;
import app.pool.Components;
import app.pool.RollingWindow;
import app.render.gl.resource.Scene;
import app.render.gl.resource.ShaderExecutor;
import app.touch.TouchQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ExecutorRenderer implements GLSurfaceView.Renderer {
	final private Reader queue;
	final private Context context;

	private FrameTimer frameTimer;
	private long frameStart;
	/**
	 * Counts every frame that got past the swap wait, including frames whose drawing threw; unlike
	 * FrameTimer it is never reset.
	 */
	int frameCount;
	private int skippedFrames;

	final private float[] projectionMatrix = new float[16];
	final private float[] mouseMatrix = new float[16];

	private final RollingWindow iterationStat;
	private final RollingWindow swapWaitStat;
	private final RollingWindow jobStat;
	private final RollingWindow alignStat;
	private final RollingWindow drawableObjectsStat;
	private final RollingWindow objectsStat;
	private final TouchQueue touchMapper;
	/**
	 * The last non-Scene executor whose execute returned true; it is passed to the next execute
	 * call, even across frames, and is cleared when a surface is created.
	 */
	private ShaderExecutor lastDrawable;
	private final Components resources;

	public ExecutorRenderer(Reader queue, Context context, TouchQueue touchMapper, Components resources) {
		frameTimer = new FrameTimer(this);
		frameStart = 0;
		frameCount = 0;
		skippedFrames = 0;
		iterationStat = new RollingWindow("SPExecutorLauncher iteration (wait+job+align) time, ms", 60, 5000, true);
		swapWaitStat = new RollingWindow("SPExecutorLauncher wait for swap time, ms", 60, 5000, true);
		jobStat = new RollingWindow("SPExecutorLauncher job (read queue) time, ms", 60, 5000, true);
		alignStat = new RollingWindow("SPExecutorLauncher align (for fps) time, ms", 60, 5000, true);
		drawableObjectsStat = new RollingWindow("SPExecutorLauncher not nulll objs proceeded per frame", 60, 5000, true);
		objectsStat = new RollingWindow("SPExecutorLauncher  objs proceeded per frame", 60, 5000, true);
		DebugFlags.getInstance().glFlag.log("SPExecutorLauncher constructor");
		this.queue = queue;
		this.context = context;
		this.touchMapper = touchMapper;
		lastDrawable = null;
		this.resources = resources;
	}

	/**
	 * Builds both matrices: the projection shows a window of the given scale centred on (0.5,
	 * 0.5), and mouseMatrix maps pixel coordinates, with y pointing down, onto that same window
	 * for both calls made by onSurfaceChanged. The Matrix calls post-multiply, so the last scale
	 * is the first step applied to a point. For portrait 1080x1920 with scales 0.5625 and 1 and
	 * shifts 0.5 and 0, pixel (0,0) becomes (0.21875, 1) and (1080,1920) becomes (0.78125, 0),
	 * which are exactly the projection's left-top and right-bottom edges.
	 */
	private void updateMatrices(float xScale, float yScale, float xShift, float yShift, float width, float height) {
		Matrix.orthoM(projectionMatrix, 0, 0.5f - xScale / 2, xScale / 2 + 0.5f, 0.5f - yScale / 2, yScale / 2 + 0.5f,
				1, -1);
		DebugFlags.getInstance().glFlag.log("displayCorrectionMatrix:");
		DebugFlags.getInstance().glFlag.logMatrix(projectionMatrix);
		Matrix.setIdentityM(mouseMatrix, 0);
		Matrix.translateM(mouseMatrix, 0, xShift, yShift, 0);
		Matrix.scaleM(mouseMatrix, 0, xScale / width, yScale / height, 1);
		Matrix.translateM(mouseMatrix, 0, -xShift * width, -yShift * height, 0);
		Matrix.translateM(mouseMatrix, 0, 0, height, 0);
		Matrix.scaleM(mouseMatrix, 0, 1, -1, 1);
	}

	public FrameTimer getFrameTimer() {
		return frameTimer;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long swapStart = System.currentTimeMillis();
		// The wait is limited to 1000. On timeout the frame is skipped: nothing is cleared or
		// drawn and no stats are recorded.
		if (queue.requestSwap(1000) == false) {
			DebugFlags.getInstance().logicMetricsFlag.log("SPExecutorLauncher Waiting for more than 1 sec in reader for swap");
			skippedFrames++;
			return;
		}
		long swapWaitTime = System.currentTimeMillis() - swapStart;
		long startTime = swapStart;
		ShaderExecutor currentObject = null;
		int objects = 0;
		int drawableObjects = 0;
		// Redraw background color
		try {
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			currentObject = (ShaderExecutor) queue.read();
			objects = 0;
			drawableObjects = 0;
			// read() returning null ends the loop for this frame.
			while (currentObject != null) {
				boolean isCompleted = false;
				try {
					currentObject.setMatrix(projectionMatrix);
					// A VisualizationException counts as not completed and the loop moves on.
					// releaseToPool runs either way, so each object read is returned to its pool
					// once.
					isCompleted = currentObject.execute(lastDrawable, context);
				} catch (VisualizationException e) {
					e.printStackTrace();
					isCompleted = false;
				} finally {
					currentObject.releaseToPool();
				}
				objects++;
				// Scene objects count toward objects but not drawableObjects and never become
				// lastDrawable, so the next drawable still receives the previous non-Scene
				// executor.
				if (!(currentObject instanceof Scene)) {
					drawableObjects++;
					if (isCompleted) {
						lastDrawable = currentObject;
					}
				}
				currentObject = (ShaderExecutor) queue.read();
			}
		} catch (Throwable t) {
			// Any other throwable, including one from read or glClear, ends the loop early. The
			// code below still counts the frame and records its stats.
			t.printStackTrace();
		}
		frameCount++;
		frameTimer.tick();
		long lastTime = System.currentTimeMillis() - startTime;
		long finishTime = System.currentTimeMillis() - startTime;
		iterationStat.push(startTime);
		// swapWaitStat gets the time spent waiting for the swap, and jobStat gets the time from
		// the swap to the end of drawing.
		swapWaitStat.add(swapWaitTime);
		jobStat.add(lastTime - swapWaitTime);
		alignStat.add(finishTime - lastTime);
		objectsStat.add(objects);
		drawableObjectsStat.add(drawableObjects);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		DebugFlags.getInstance().glFlag.log("SPExecutorLauncher onSurfaceChanged(" + width + ";" + height + ")");
		// Adjust the viewport based on geometry changes,
		// such as screen rotation
		GLES20.glViewport(0, 0, width, height);
		// Setup projection matrix
		Matrix.setIdentityM(projectionMatrix, 0);
		// Create the projection matrix
		float aspectRatio;
		// Coordinates scaling factor
		if (width < height) {
			// aspectRatio is always the shorter side over the longer, so it lies in (0, 1]; both
			// 1080x1920 and 1920x1080 give 0.5625.
			aspectRatio = (float) width / height;
		} else {
			aspectRatio = (float) height / width;
		}
		DebugFlags.getInstance().glFlag.log("aspectRatio=" + aspectRatio);
		// The shorter axis gets scale aspectRatio and shift 0.5, while the longer keeps scale 1
		// and shift 0. The unit square therefore spans the longer side and is cropped evenly on
		// the shorter one.
		if (width < height) {
			updateMatrices(aspectRatio, 1f, 0.5f, 0f, width, height);
		} else {
			updateMatrices(1f, aspectRatio, 0f, 0.5f, width, height);
		}
		// Hands the new mouseMatrix to the touch queue, so touches map through the same window
		// that the projection shows.
		touchMapper.setMatrix(mouseMatrix);
		DebugFlags.getInstance().glFlag.log("mouseCoordinateTransform:");
		DebugFlags.getInstance().glFlag.logMatrix(mouseMatrix);
		// Restarts FPS counting from the new size.
		frameTimer.reset();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		DebugFlags.getInstance().glFlag.log("SPExecutorLauncher onSurfaceCreated");
		// Set the background frame color
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		// The new context starts with an identity projection until onSurfaceChanged sets the real
		// one.
		Matrix.setIdentityM(projectionMatrix, 0);
		resources.getProgramCatalog().checkPreserved();
		resources.getTextureCatalog().releaseUnused();
		// Cleared so the first executor after a new surface receives null rather than one that ran
		// in the previous context.
		lastDrawable = null;
		frameTimer.reset();
	}
}
