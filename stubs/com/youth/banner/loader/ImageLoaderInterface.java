// Stand-in for banner 1.4 (com.youth.banner), written from the app's calls: makes and fills the view of each banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Shows one of the items given to Banner.setImages in the view.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
