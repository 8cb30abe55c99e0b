/*
 * Holds fixed settings for pools, rendering and timing, read through getters. Every value except
 * the asset checker is final and constant, so all instances carry the same numbers.
 */
package app.pool;

import app.image.AssetChecker;

/**
 * Pool settings fixed per instance; only the asset checker can change after construction.
 */
public class PoolConfig
{
	/**
	 * Fields ending in Ms are milliseconds; ttlSeconds is in seconds.
	 */
	private final int timeoutMs = 3000;
	private final int maxGalaxyCount = 1;
	private final float rotationSteps = 100f;
	private final boolean advancedBlending = true;
	private final boolean debug = false;
	private final boolean verbose = false;

	private final int keySize = 36;
	private final int maxVertexCount = 2000;
	/**
	 * These three are final but assigned in the constructor rather than here, so the constructor
	 * must set each exactly once, as it does with 32, 16 and 32.
	 */
	private final int chunkSize;
	private final int batchSize;
	private final int rgbGridSize;
	private final int maxFanVertexCount = 16;
	private final int readTimeoutMs = 3000;
	private final int writeTimeoutMs = 3000;
	private final int closeTimeoutMs = 3000;
	private final boolean drawingSprites = false;
	private final boolean validatingPrograms = true;

	/**
	 * Package-private, so classes in app.pool can read it directly; there is no getter here.
	 */
	AssetChecker assetChecker;
	private final int ttlSeconds = 60;
	private final long touchIntervalMs = 16;
	private final long idleTimeoutMs = 16;

	public PoolConfig()
	{
		super();
		this.assetChecker = null;
		this.chunkSize = 32;
		this.batchSize = 16;
		this.rgbGridSize = 32;
	}

	public int getKeySize()
	{
		return keySize;
	}

	/**
	 * The asset checker starts as null and may be set back to null.
	 */
	public void setAssetChecker(AssetChecker assetChecker)
	{
		this.assetChecker = assetChecker;
	}

	public int getMaxVertexCount()
	{
		return maxVertexCount;
	}

	public synchronized boolean isAdvancedBlending()
	{
		return advancedBlending;
	}

	public boolean isDebug()
	{
		return debug;
	}

	public int getBatchSize()
	{
		return batchSize;
	}

	public int getChunkSize()
	{
		return chunkSize;
	}

	public int getRgbGridSize()
	{
		return rgbGridSize;
	}

	public boolean isDrawingSprites()
	{
		return drawingSprites;
	}

	public boolean isValidatingPrograms()
	{
		return validatingPrograms;
	}

	public int getMaxGalaxyCount()
	{
		return maxGalaxyCount;
	}

	public int getTtlSeconds()
	{
		return ttlSeconds;
	}

	public float getRotationSteps()
	{
		return rotationSteps;
	}

	public int getMaxFanVertexCount()
	{
		return maxFanVertexCount;
	}

	/**
	 * Returns touchIntervalMs, a value in milliseconds.
	 */
	public long getTouchInterval()
	{
		return touchIntervalMs;
	}
}
