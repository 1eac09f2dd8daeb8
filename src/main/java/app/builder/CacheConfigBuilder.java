/*
 * Collects one cache's directory, size and count limits and file suffix, then build prepares the
 * directory and hands the builder as a whole to CacheConfig.
 */
package app.builder;

import android.content.Context;

import java.io.File;

import app.cache.CacheConfig;

/**
 * Collects the limits of one cache before a CacheConfig is built from them.
 */
public final class CacheConfigBuilder {
    private final Context context;
    /**
     * Held as Object: build creates it on disk only when it is a File.
     */
    private Object directory;
    /**
     * maxSize and maxCount stay 0 when never set.
     */
    private long maxSize;
    private int maxCount;
    private Object suffix;

    public CacheConfigBuilder(Context context) {
        this.context = context;
    }

    public Object getDirectory() { return directory; }

    public void setDirectory(Object directory) { this.directory = directory; }

    public long getMaxSize() { return maxSize; }

    public void setMaxSize(long maxSize) { this.maxSize = maxSize; }

    public int getMaxCount() { return maxCount; }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    public Object getSuffix() { return suffix; }

    public void setSuffix(String suffix) { this.suffix = suffix; }

    public CacheConfig build() {
        if (directory instanceof File) {
            ((File) directory).mkdirs();
        }
        // Passes this builder itself, not copies of its fields.
        return new CacheConfig(this);
    }
}
