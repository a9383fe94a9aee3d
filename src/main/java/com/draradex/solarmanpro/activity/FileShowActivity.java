/*
 * Works out the attachment's name, its type icon and a fixed place in the cache folder
 * "order_files" from the url, and lets the one button either open that cached file or fetch it.
 * The download runs on OkHttp's thread into a ".tmp" file next to the target and posts percent
 * updates to the UI thread; only a successful rename makes the real file appear. downCall holds
 * the running request so cancelDown and onBack can stop it, and onDownFinished brings every
 * outcome back to the UI thread to reset the layout, open the file or show an error.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 附件: a work-order attachment that is not a picture. Shows its icon and name; the button
 * downloads the file into the app's cache (with progress, cancelled by the delete icon) and, once
 * it is there, opens it with another app.
 */
public class FileShowActivity extends AbstractActivity {

    SubImageButton btnBack;
    TextView tvTitle;
    ImageView ivLogo;
    TextView tvName;
    SubButton btnDown;
    LinearLayout lyDown;
    TextView tvProgress;
    ProgressBar pbDown;
    ImageView ivDelete;
    LinearLayout lyProgress;

    private String url;
    private File file;
    private Call downCall;

    public static void startFrom(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppUtil.startActivity_(activity, FileShowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_file_show_activity);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty url, which down later treats as nothing to fetch.
        if (url == null) {
            url = "";
        }
        initView();
    }

    private void initView() {
        String name = FileUtil.getUrlName(url);
        tvTitle.setText(getString(R.string.fileshowactivity_1));
        tvName.setText(name);
        ivLogo.setImageResource(FileUtil.getFileImageByType(FileUtil.getUrlTypeByUrl(url)));
        File dir = new File(getCacheDir(), "order_files");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the url's file name, so an attachment fetched once is found here
        // on later visits and opened directly.
        file = new File(dir, name);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDown();
            }
        });
        updateUi();
    }

    private void updateUi() {
        lyProgress.setVisibility(View.GONE);
        lyDown.setVisibility(View.VISIBLE);
        // The label follows whether the cached file already exists, so it also flips after a
        // finished download.
        btnDown.setText(getString(file.exists() ? R.string.fileshowactivity_3 : R.string.fileshowactivity_2));
    }

    void onDownOrOpen() {
        if (file.exists()) {
            FileUtil.openFile(mPActivity, file.getAbsolutePath());
        } else {
            down();
        }
    }

    private void down() {
        if (url.equals("")) {
            return;
        }
        lyDown.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        pbDown.setMax(100);
        pbDown.setProgress(0);
        tvProgress.setText(String.format(getString(R.string.fileshowactivity_4), 0));
        // Writing to a side file keeps a half-done download from being taken as complete by
        // file.exists().
        final File tmp = new File(file.getAbsolutePath() + ".tmp");
        downCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        downCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also lands here; isCanceled lets onDownFinished skip the error
                // toast in that case.
                onDownFinished(false, call.isCanceled());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onDownFinished(false, false);
                    return;
                }
                // contentLength is -1 when the size is unknown, which turns off the percent
                // updates below.
                long total = body.contentLength();
                long done = 0;
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    int lastPercent = -1;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        if (total > 0) {
                            // For example, 4096 of 8192 bytes gives 50. The long product avoids
                            // int overflow on large files, and an update is posted only when the
                            // whole percent changes.
                            final int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pbDown.setProgress(percent);
                                        tvProgress.setText(String.format(getString(R.string.fileshowactivity_4), percent));
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    ExceptionUtil.handleException(e);
                    out.close();
                    response.close();
                    tmp.delete();
                    // Any read error, including one raised by cancelling, removes the partial tmp
                    // file; isCanceled keeps the toast away in the cancelled case.
                    onDownFinished(false, call.isCanceled());
                    return;
                }
                out.close();
                response.close();
                // Success means the rename of tmp to the cached file worked.
                onDownFinished(tmp.renameTo(file), false);
            }
        });
    }

    private void onDownFinished(final boolean success, final boolean canceled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downCall = null;
                // Views are left alone once the activity is finishing, as happens after onBack.
                if (isFinishing()) {
                    return;
                }
                updateUi();
                if (success) {
                    FileUtil.openFile(mPActivity, file.getAbsolutePath());
                } else if (!canceled) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.fileshowactivity_5), -1);
                }
            }
        });
    }

    private void cancelDown() {
        if (downCall != null) {
            downCall.cancel();
        }
        // The layout is reset at once; the cancelled call's callback resets it again later without
        // a toast.
        updateUi();
    }

    void onBack() {
        cancelDown();
        AppUtil.finish_(mPActivity);
    }
}
