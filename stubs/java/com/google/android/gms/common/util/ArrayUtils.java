/*
 * Stand-in for com.google.android.gms.common.util.ArrayUtils (Google Play services base). The client
 * library is served, but Play services as a whole is replaced by stand-ins here because its host is
 * absent. Written from this app's call only: an array copied into a new, modifiable ArrayList.
 */
package com.google.android.gms.common.util;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> ArrayList<T> toArrayList(T[] values) {
        return values == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(values));
    }
}
