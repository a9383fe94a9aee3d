package com.draradex.commonutil.viewutil;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.commonutil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Short toasts: the plain system toast, or the app's own toast view in the middle of the screen.
 */
public class ToastUtil {
    /**
     * Holds at most the last custom toast, and with it its context, until the next call.
     */
    private static List<Toast> toasts = new ArrayList<Toast>();

    public static void showShort(Context context, CharSequence msg) {
        // Each call shows a new toast; earlier ones are not cancelled.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's toast view with the text and the layout's own icon.
     */
    public static void showViewToastShort(Context context, CharSequence content) {
        showViewToastShort(context, content, -1);
    }

    /**
     * The app's toast view; the one shown before is cancelled first.
     *
     * @param iconres icon resource, -1 keeps the layout's icon
     */
    public static void showViewToastShort(Context context, CharSequence content, int iconres) {
        // Cancelling the earlier toast first keeps rapid calls from queueing one toast after
        // another.
        for (Toast toast : toasts) {
            toast.cancel();
        }
        toasts.clear();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must keep the ids textView1 and iv.
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        if (iconres != -1) {
            iv.setImageResource(iconres);
        }
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        toasts.add(toast);
    }
}
