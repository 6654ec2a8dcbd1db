package com.rensatec.compassBuzz.commons.tools.format;

import java.util.Collection;

/** Null-safe collection checks **/
public class CollectionUtils {

    /** True for null or empty **/
    public static boolean isEmpty(Collection<?> collection) {
        // Null and empty answer the same way as in ListUtils.
        return ListUtils.isEmpty(collection);
    }

    /** 0 for null **/
    public static int size(Collection<?> collection) {
        return ListUtils.sizeOf(collection);
    }
}
