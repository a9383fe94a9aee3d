/*
 * Toast helpers: short system toasts through Toast.makeText, and a custom centered toast built
 * from toast_layout. Only the custom toasts are tracked in the static list, so each new custom
 * toast cancels the earlier ones instead of queueing behind them.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ginlong.pro.R;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {
    /**
     * Holds custom toasts from showViewToastShort. Because the list is cleared on each call, it
     * holds at most one entry afterwards.
     */
    private static List<Toast> toasts = new ArrayList<Toast>();

    public static void showShort(Context context, CharSequence msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id is a string resource id resolved by Toast.makeText.
     */
    public static void showShort(Context context, int id){
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示DIY Toast
     *
     * @param context
     * @param content 文字
     * @param iconres -1免icon
     */
    public static void showViewToastShort(Context context, CharSequence content, int iconres) {

        // Cancelling earlier custom toasts first makes the new one replace the current one on
        // screen.
        for (Toast toast : toasts) {
            toast.cancel();
        }
        toasts.clear();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Passing -1 keeps whatever image the layout defines for iv.
        if (iconres != -1) {
            iv.setImageResource(iconres);
        }
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        // The toast is recorded so the next call can cancel it.
        toasts.add(toast);
    }
}
