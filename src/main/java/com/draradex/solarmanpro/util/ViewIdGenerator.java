package com.draradex.solarmanpro.util;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for views made in code; they never clash with the ids aapt gives (those start at 0x7f...).
 */
public class ViewIdGenerator {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        // From API 17 the platform counter is used; the local counter serves only older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        // Compare-and-set retries whenever another thread took the same value first, so concurrent
        // callers never receive the same id before wrap-around.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated ids have the high byte nonzero; clamp below that.
            int newValue = result + 1;
            // After 0x00FFFFFF the counter restarts at 1, so 0 is never handed out.
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
