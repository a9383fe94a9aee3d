/*
 * Shows the progress_dialog layout in a dialog with a transparent window background, so only the
 * layout itself is visible.
 */
package com.draradex.commonwidget.Dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.commonwidget.R;

public class ProgressFragDialog extends BaseFragmentDialog{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Works only after super.onCreateView, which assigns the dialog field.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.progress_dialog,null);
    }

}
