package com.library.secretary.utils;

import java.util.List;

public class DataUtils {

    /** True when both lists hold equal items in the same order. */
    public static <T> boolean compare(List<T> a, List<T> b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equals(b);
    }
}
