/*
 * Stand-in for a hidden platform interface: ACRA 4.9.2 (IOUtils, LogCatCollector) was built against
 * Android's com.android.internal.util.Predicate, which the Android 15 runtime jar no longer holds.
 */
package com.android.internal.util;

public interface Predicate<T> {

	boolean apply(T t);
}
