/*
 * Shows the logged-in user's profile and lets the user change the portrait and the name. A new
 * portrait passes through three results in onActivityResult: a gallery pick or a camera shot, then
 * the crop, whose saved file is read from the image loader's disk cache and uploaded. A name edit
 * comes back as a result and changes only the local user info, which both ways of leaving hand
 * back to the opener through handBack. The uid from UserDao keys both the crop request and the
 * cache lookup, so the two must agree.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.clipimage.ClipImageActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * 个人资料: portrait, name, role, mobile, email and company of the logged-in user. The portrait is
 * picked or taken, cropped in ClipImageActivity and uploaded; the name opens SingleEditTextActivity;
 * the changed user info goes back to the caller as "userInfo".
 */
public class SelfInfoActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyPortrait)
    LinearLayout lyPortrait;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.tvMobile)
    SubTextView tvMobile;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.tvCompany)
    SubTextView tvCompany;
    /**
     * This is null when no info was passed; the labels then keep their layout defaults, and a name
     * result is dropped.
     */
    private GetUserInfoRetBean userInfoRetBean;
    private AddImagePop mPop;
    /**
     * This is read once when the activity is built, and the camera photo and its directory live
     * under this root.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Request code 2000, as for the account security screen; the user info travels as the
     * Parcelable "userInfo".
     */
    public static void startFrom(Activity activity, GetUserInfoRetBean userInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfoRetBean);
        AppUtil.startActivityForResult_(activity, SelfInfoActivity.class, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_info_activity);
        ButterKnife.bind(this);
        tvTitle.setText(mAppContext.getString(R.string.self_info_activity_1));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfoRetBean = bundle.getParcelable("userInfo");
        }
        // The pop is built once and shown again on each portrait tap.
        mPop = new AddImagePop(mPActivity);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // Actions other than PICK and TAKE match no case and do nothing.
                switch (action.getActionType()) {
                    case AddImagePop.ActionType.PICK:
                        startPickImage();
                        break;
                    case AddImagePop.ActionType.TAKE:
                        startTakePhoto();
                        break;
                }
            }
        });
        updateUI();
    }

    private void updateUI() {
        // Without a buser nothing is filled in, including the company and the portrait.
        if (userInfoRetBean == null || userInfoRetBean.getBuser() == null) {
            return;
        }
        GetUserInfoRetBean.BuserBean buser = userInfoRetBean.getBuser();
        tvName.setText(StringUtil.formatStr(buser.getName()));
        tvRole.setText(StringUtil.parseUserRole(StringUtil.getIntValue(buser.getRole())));
        // Mobile and email fall back to a placeholder string, while name and company use
        // formatStr's default.
        tvMobile.setText(StringUtil.formatStr(buser.getMobile(), mAppContext.getString(R.string.self_info_activity_2)));
        tvEmail.setText(StringUtil.formatStr(buser.getEmail(), mAppContext.getString(R.string.self_info_activity_2)));
        // The company label is left unchanged when no company is present.
        if (userInfoRetBean.getBCompany() != null) {
            tvCompany.setText(StringUtil.formatStr(userInfoRetBean.getBCompany().getName()));
        }
        // Same rule as the Mine tab: the portrait URL is path plus pic, and both must be present.
        String path = userInfoRetBean.getPath();
        if (StringUtil.isStringValueValid(path) && StringUtil.isStringValueValid(buser.getPic())) {
            LoadImageUtil.loadPortrait(path + buser.getPic(), ivPortrait);
        } else {
            ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x3E9 is the request code of SingleEditTextActivity.startFromEditOrBind; "ret" holds
        // the name the server accepted.
        // Request codes 0 (gallery) and 1 (camera) lead into 2, the crop; its result is uploaded.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // A gallery result carries the picked image's URI, which is why data must be present,
            // and the crop screen receives that URI as its intent data.
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.setDataAndType(data.getData(), "image/*");
            intent.putExtra("clipRequest", createClipRequest());
            startActivityForResult(intent, 2);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera result needs no data, because the photo was written to the fixed path
            // that takePhoto passed as EXTRA_OUTPUT; both places must use the same path.
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.putExtra("filePath", basePath + "/ginlangpro/solarman_portrait.jpg");
            intent.putExtra("clipRequest", createClipRequest());
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The crop is looked up in the image loader's disk cache under the portrait tag for
            // the uid that createClipRequest set; if no file is found, nothing is uploaded.
            DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
            File file = diskCache.get(LoadImageUtil.createPortraitTag(getUid()));
            if (file != null) {
                uploadPortrait(file);
            }
        }
        // This check is separate from the chain above, so it is tested for every result.
        if (requestCode == 0x3E9 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("ret");
            if (name != null && userInfoRetBean != null && userInfoRetBean.getBuser() != null) {
                // Only the local copy changes, and the opener sees it through handBack.
                userInfoRetBean.getBuser().setName(name);
                updateUI();
            }
        }
    }

    /**
     * Type 1 makes ClipImageActivity save the crop under the portrait key of this user.
     */
    private ClipRequestBean createClipRequest() {
        // The two zeros are passed as given, and the last argument is the current time.
        ClipRequestBean bean = new ClipRequestBean(1, 0, 0, DateTimeUtil.getCurrentDateLong());
        bean.setUid(getUid());
        return bean;
    }

    private long getUid() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // This returns 0 when no user is stored; the crop request and the cache lookup then both
        // use 0, so they still match.
        return userBean == null ? 0 : userBean.getUid();
    }

    private void startPickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_9));
        }
    }

    private void startTakePhoto() {
        // The camera opens only after the CAMERA permission is granted; a refusal only shows a
        // toast.
        new RxPermissions(mPActivity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    takePhoto();
                } else {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_10), -1);
                }
            }
        });
    }

    private void takePhoto() {
        File baseDir = new File(basePath + "/ginlangpro");
        // The camera app writes into this directory, so it is created first when missing.
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        File photo = new File(basePath + "/ginlangpro/solarman_portrait.jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {// 7.0以上使用FileProvider
            uri = FileProvider.getUriForFile(this, "com.ginlong.pro.fileProvider", photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full photo to this URI instead of returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_9));
        }
    }

    /**
     * Sends the cropped portrait as a png with the user's uid; on success the new portrait is shown
     * from the crop saved on disk.
     */
    private void uploadPortrait(File file) {
        // The uid is captured as final so that the success callback loads the portrait for the
        // same uid that was uploaded.
        final long uid = getUid();
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("uid", RequestBody.create(null, uid + ""));
        fields.put("ext", RequestBody.create(null, "png"));
        // The key closes the part name's quote and adds a filename attribute, so a header written
        // as name="key" also names the file; the body is the file itself, with media type
        // image/png.
        fields.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        UserServiceImpl.editUserImage(fields, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean bean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.self_info_activity_11), -1);
                // The new portrait is loaded from the cache tag of the local crop, not from a
                // server URL.
                LoadImageUtil.loadPortrait(LoadImageUtil.createPortraitTag(uid), ivPortrait);
                // This records in shared preferences, under IS_EDIT_USER_INFO, that the user info
                // was edited.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
            }
        });
    }

    @OnClick(R.id.lyPortrait)
    void onPortrait() {
        // The pop opens at the bottom of the root layout, and its actions lead to startPickImage
        // or startTakePhoto.
        mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.lyName)
    void onName() {
        // An empty string is sent when no name is known, so the editor never receives null.
        String name = "";
        if (userInfoRetBean != null && userInfoRetBean.getBuser() != null && userInfoRetBean.getBuser().getName() != null) {
            name = userInfoRetBean.getBuser().getName();
        }
        // The edited name comes back through onActivityResult under request code 0x3E9.
        SingleEditTextActivity.startFromEditOrBind(mPActivity, mAppContext.getString(R.string.self_info_activity_3),
                name, SingleEditTextActivity.EditType.MODIFY_USER_NAME);
    }

    /**
     * Hands the possibly renamed user info back to the opener before finishing.
     */
    private void handBack() {
        Intent intent = new Intent();
        // The bean is sent even when it is null, and the opener then reads a null userInfo.
        intent.putExtra("userInfo", userInfoRetBean);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackKey() {
        // The result is set before the base back handling runs, because it must be in place before
        // the activity finishes for the opener to receive it.
        handBack();
        super.onBackKey();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        handBack();
        AppUtil.finish_(mPActivity);
    }
}
