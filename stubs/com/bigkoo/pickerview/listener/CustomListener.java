// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: lets the caller wire up its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /**
     * @param v the caller's layout, inflated into the picker
     */
    void customLayout(View v);
}
