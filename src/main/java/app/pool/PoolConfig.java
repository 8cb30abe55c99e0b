package app.pool;

import app.image.AssetChecker;

/**
 * Pool settings fixed per instance; only the listener can change after construction.
 */
public class PoolConfig
{
	private final int timeoutMs = 3000;
	private final int threadCount = 1;
	private final float loadFactor = 100f;
	private final boolean enabled = true;
	private final boolean debug = false;
	private final boolean verbose = false;

	private final int keySize = 36;
	private final int flushIntervalMs = 2000;
	private final int chunkSize;
	private final int batchSize;
	private final int prefetchSize;
	private final int maxRetries = 16;
	private final int readTimeoutMs = 3000;
	private final int writeTimeoutMs = 3000;
	private final int closeTimeoutMs = 3000;
	private final boolean strict = false;
	private final boolean persistent = true;

	AssetChecker listener;
	private final int ttlSeconds = 60;
	private final long pollIntervalMs = 16;
	private final long idleTimeoutMs = 16;

	public PoolConfig()
	{
		super();
		this.listener = null;
		// These three sizes are set here, while all other values are set at their declarations.
		// None has a setter.
		this.chunkSize = 32;
		this.batchSize = 16;
		this.prefetchSize = 32;
	}

	public int getKeySize()
	{
		return keySize;
	}

	/**
	 * The listener starts as null and may be set back to null.
	 */
	public void setListener(AssetChecker listener)
	{
		this.listener = listener;
	}

	public int getFlushInterval()
	{
		return flushIntervalMs;
	}

	public synchronized boolean isEnabled()
	{
		return enabled;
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

	public int getPrefetchSize()
	{
		return prefetchSize;
	}

	public boolean isStrict()
	{
		return strict;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public int getThreadCount()
	{
		return threadCount;
	}

	public int getTtlSeconds()
	{
		return ttlSeconds;
	}

	public float getTransformationParameter()
	{
		return loadFactor;
	}

	public int getAttributeCount()
	{
		return maxRetries;
	}

	public long getPollInterval()
	{
		return pollIntervalMs;
	}
}
