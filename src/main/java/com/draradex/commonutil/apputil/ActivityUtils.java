package com.draradex.commonutil.apputil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ginlong.pro.R;

/**
 * Opens and closes activities with the app's slide animations. The animations come from the app's
 * R: the anim numbers in this module's tracked R are not pinned and differ from the app's.
 */
public class ActivityUtils {

    /**
     * Opens the activity with the bundle as its extras.
     */
    public static void startActivity_(Activity from, Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity_(from, intent);
    }

    public static void startActivity_(Activity from, Intent intent) {
        // The transition must be overridden right after the start call for it to apply.
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivityForResult_(Activity from, Class<? extends Activity> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to the activity's onActivityResult.
        from.startActivityForResult(intent, requestCode);
        from.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * The result goes to the fragment when one is given, else to the activity.
     */
    public static void startActivityForResult_(Activity from, Fragment fragment, Class<? extends Activity> to, Bundle bundle, int requestCode) {
        if (fragment == null) {
            startActivityForResult_(from, to, bundle, requestCode);
            return;
        }
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to the fragment's onActivityResult, while the animation is still
        // set on the host activity.
        fragment.startActivityForResult(intent, requestCode);
        from.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void finish_(Activity activity) {
        // Overriding right after finish replaces the system's close animation with the app's.
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim);
    }

    /**
     * Finishes with the given enter and exit animations (0 for none).
     */
    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
