/*
 * Keeps bitmaps in memory by string id, each held through a soft reference so the garbage
 * collector may reclaim it under memory pressure. put stores an entry, get2 reads it back, and
 * removeKeys and clear drop entries.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache2 {

	private Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<>());

	public void clear() {
		if (cache != null && !cache.isEmpty()) {
			cache.clear();
		}
	}

	// Remove images
	public void removeKeys(String id1, String id2) {
		if (cache == null) {
			return;
		}
		if (cache.containsKey(id1)) {
			cache.remove(id1);
		}
		if (cache.containsKey(id2)) {
			cache.remove(id2);
		}
	}

	public Bitmap get2(String id) {
		if (!cache.containsKey(id))

			return null;
		SoftReference<Bitmap> ref = cache.get(id);
		// Returns null when the bitmap has been reclaimed even though its key is still mapped, so
		// callers must handle null from both branches.
		return ref.get();
	}

	public void put(String id, Bitmap bitmap) {
		cache.put(id, new SoftReference<>(bitmap));
	}

}
