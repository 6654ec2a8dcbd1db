package com.rensatec.compassBuzz.commons.tools.view;

import android.content.Context;

/**
 * Manage cached data in memory and disk
 * Uses Disk memory Storage as a second level cache
 *
 */
public class TwoLevelCache {

    private androidx.collection.LruCache<String, byte[]> memoryCache;
    private DiskCacheStore diskCache;

    /**
     * Creates a new TwoLevelCache object
     *
     * @param context            an application context (not activity context!)
     * @param maxRAMCacheSize    the value to set the max ram cache size (in bytes)
     * @param diskCachePrefix    the prefix parameter to use for the disk controller
     * @param diskCacheSizeLimit max disk size limit
     */
    public TwoLevelCache( Context context, int maxRAMCacheSize, String diskCachePrefix,
            int diskCacheSizeLimit ) {
        // Entry size is the byte length, so maxRAMCacheSize is measured in bytes, not entry count.
        memoryCache = new androidx.collection.LruCache< String, byte[] >( maxRAMCacheSize ) {
            @Override
            protected int sizeOf( String key, byte[] bytes ) {
                return ( bytes ).length;
            }
        };
        diskCache =
                new DiskCacheStore( context, diskCachePrefix, diskCacheSizeLimit );
    }

    /**
     * Gets an entry from one of the cache levels first tries to load the entry from RAM, if the RAM entry is not found
     * tries to load it from disk.
     *
     * @param context     an application context (not activity context!)
     * @param cacheKeyPID the key of the cache entry
     * @return cache entry
     */
    public CacheEntry get( final Context context, final String cacheKeyPID ) {
        // A memory hit returns directly; the disk is read only on a miss.
        byte[] data = memoryCache.get( cacheKeyPID );

        CacheEntry entry = null;

        if( data != null ) {
            entry = new CacheEntry( true, cacheKeyPID, data );
        } else {
            // Disk data is stored encrypted and decrypted here; any load or decrypt failure
            // results in null, same as a miss.
            try {
                byte[] encryptedData = diskCache.loadBytes( cacheKeyPID );

                if( null != encryptedData ) {
                    byte[] decryptedData = CipherHelper.decrypt( context, encryptedData );
                    // A disk hit is not copied back into memory; callers must put it again to
                    // cache it in RAM.
                    entry = new CacheEntry( false, cacheKeyPID, decryptedData );
                }
            } catch( Exception e ) { }
        }

        return entry;
    }

    /**
     * Puts a new cache entry in one or both cache levels. If saving to disk cache, contents will be ciphered.
     *
     * @param context         an application context (not activity context!)
     * @param cacheKeyPID     the key of the cache entry
     * @param cacheValueBytes the data of the item to cache
     * @param addToMemory     whether or not to cache the entry on RAM
     * @param addToDisk       whether or not to store the entry in disk
     */
    public void put(
            final Context context,
            final String cacheKeyPID,
            final byte[] cacheValueBytes,
            final boolean addToMemory,
            final boolean addToDisk ) {

        // Null key or value skips the memory level only; the disk level below still runs with
        // them.
        if( addToMemory && cacheKeyPID != null && cacheValueBytes != null ) {
            memoryCache.put( cacheKeyPID, cacheValueBytes );

            String cacheSizeStr = "Memory cache size: " + memoryCache.size();
            String maxSize = "Max size: " + memoryCache.maxSize();
        }

        if( addToDisk ) {
            try {
                // Disk errors are swallowed, so a failed write looks the same as a success to the
                // caller.
                byte[] encryptedData = CipherHelper.encrypt( context, cacheValueBytes );
                diskCache.storeBytes( cacheKeyPID, encryptedData );
            } catch( Exception e ) { }
        }
    }

    /**
     * Object for manipulate a cache entry
     */
    public static class CacheEntry {
        public byte[] data;

        public CacheEntry( boolean isInMemoryCache, String key, byte[] data ) {
            this.data = data;
        }
    }
}
