/*
 * Lets the user crop a photo to a frame. The image comes from the intent's data Uri or its
 * filePath extra. It is decoded at screen size, rotated by the degree BitmapUtil reads from the
 * file, and shown in mClipImageView under a ClipView frame sized from the width and height extras.
 * Loading waits for the storage permission request to be answered. Confirming shows a progress
 * dialog and crops through ClipImageView.clip. For a ClipRequestBean of type 0 or 1 it writes the
 * crop into ImageLoader's disk cache under a key built from the bean, then returns RESULT_OK and
 * finishes; cancelling returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.clipimage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.util.ViewUtil;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileNotFoundException;
import java.io.IOException;

import rx.functions.Action1;

public class ClipImageActivity extends AbstractActivity {

    public static final int REQUEST_READ_FILE_PERMISSION = 202;
    private Uri uri;
    private String path;
    private ClipRequestBean clipRequestBean;
    private ProgressFragDialog dialog;

    // Views are bound by ClipImageActivity_ViewBinding
    ClipImageView mClipImageView;
    ClipView mClipView;
    Button clipCancel;
    Button clipSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image_activity);
        // ButterKnife.bind must follow setContentView, because ClipImageActivity_ViewBinding looks
        // up every view by id in the decor view, and initView uses mClipView straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        uri = intent.getData();
        path = intent.getStringExtra("filePath");
        clipRequestBean = intent.getParcelableExtra("clipRequest");
        // Missing extras fall back to the screen width and 150 dp; the chosen size replaces the
        // default frame that the ClipView constructor set.
        int width = intent.getIntExtra("width", MeasureUtil.getScreenWidth(mAppContext));
        int height = intent.getIntExtra("height", ViewUtil.dip2px(mAppContext, 150));
        mClipView.setWidthAndHeight(width, height);

        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // The callback runs once the request is answered, so the image and the progress dialog are
        // set up only after that.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    requestPermissionsSuccess();
                } else {
                    requestPermissionsFailure();
                }
            }
        });
    }

    private void requestPermissionsSuccess() {
        Bitmap bitmap = null;
        try {
            // A data Uri takes priority over the filePath extra; with neither, bitmap stays null
            // and null is passed to setImageBitmap.
            if (uri != null) {
                ContentResolver contentResolver = getContentResolver();
                // Rotation is read from the file the Uri stands for; a content Uri is resolved to
                // its file path first.
                int readPictureDegree = BitmapUtil.readPictureDegree(FileUtil.getPath(mAppContext, uri));
                bitmap = BitmapUtil.decodeSampledBitmapFromUri(uri, contentResolver, MeasureUtil.getScreenWidth(mAppContext), MeasureUtil.getScreenHeight(mAppContext));
                bitmap = BitmapUtil.rotaingImageView(readPictureDegree, bitmap);
            } else {
                if (path != null) {
                    int readPictureDegree = BitmapUtil.readPictureDegree(path);
                    bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, MeasureUtil.getScreenWidth(mAppContext), MeasureUtil.getScreenHeight(mAppContext));
                    bitmap = BitmapUtil.rotaingImageView(readPictureDegree, bitmap);
                }
            }
        } catch (FileNotFoundException exception) {
            ExceptionUtil.handleException(exception);
        } catch (Exception exception) {
            ExceptionUtil.handleException(exception);
        }
        mClipImageView.setImageBitmap(bitmap);
        // The dialog is created only here or in requestPermissionsFailure, so onSave depends on
        // the permission callback having run first.
        dialog = new ProgressFragDialog();
    }

    private void requestPermissionsFailure() {
        dialog = new ProgressFragDialog();
        ToastUtil.showViewToastShort(MyApplication.getAppContext(), mAppContext.getString(R.string.clipimageactivity_1), -1);
    }

    void onCancel() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        AppUtil.finish_(this);
    }

    void onSave() {
        dialog.singletonShow(fragManager, "FragmentDialog");
        onClip();
    }

    private void onClip() {
        Bitmap bitmap = mClipImageView.clip();
        try {
            if (clipRequestBean != null) {
                String tag;
                // Type 0 builds the cache key from the station id and time, type 1 from the user
                // id; any other type returns at once.
                switch (clipRequestBean.getType()) {
                    case 0:
                        tag = LoadImageUtil.createStationPicDiskCacheKey(clipRequestBean.getStationId(), clipRequestBean.getTime());
                        break;
                    case 1:
                        tag = LoadImageUtil.createPortraitTag(clipRequestBean.getUid());
                        break;
                    default:
                        return;
                }
                // Removing before saving leaves only the new crop under this tag.
                ImageLoader.getInstance().getDiskCache().remove(tag);
                ImageLoader.getInstance().getDiskCache().save(tag, bitmap);
            }
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        }
        // Reached after a save, after an IOException, or when no ClipRequestBean was passed.
        afterClip();
    }

    private void afterClip() {
        setResult(Activity.RESULT_OK, new Intent());
        AppUtil.finish_(this);
        // finish_ does not return early from this method, so the dialog is still dismissed after
        // the finish request.
        dialog.singletonDismiss();
    }
}
