package com.rensatec.compassBuzz.commons.tools.format;

import java.util.Collection;

/** Null-safe list checks **/
public class ListUtils {

    /** True for null or empty **/
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** 0 for null **/
    public static int sizeOf(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
