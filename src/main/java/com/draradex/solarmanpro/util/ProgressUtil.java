/*
 * Switches a button and its progress image between two states. In the busy state the button is
 * blanked and disabled and the image is shown; in the idle state the button is enabled and the
 * image is hidden.
 */
package com.draradex.solarmanpro.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ProgressUtil {
    public static void enableProgress(Button button, ImageView progress) {
        button.setText("");
        button.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    public static void disableProgress(Button button, ImageView progress, String text) {
        button.setText(text);
        button.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    /**
     * This overload leaves the text unchanged, so after enableProgress the button stays blank.
     */
    public static void disableProgress(Button button, ImageView progress) {
        button.setEnabled(true);
        progress.setVisibility(View.GONE);
    }
}
