/*
 * Runs the second registration-confirmation step, where the user attaches a license image. The
 * account bean arrives as a parcelable extra. onCreate picks the add or modify layout from the
 * bean's license-error flag, then chooses the preview from a URI saved on the device or from the
 * bean's server URL. A bottom pop offers album or camera, and either one starts a cropping
 * activity. onActivityResult takes the cropped URI, saves it in shared preferences under keys
 * ending in the registered phone, and clears the error. onRightClick checks the state and forwards
 * the bean to RegisterConfirmInfoTotalActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * 注册-信息确认界面-第二步骤
 */

public class RegisterConfirmInfoStepTwoActivity extends AbstractActivity {

  /**
   * The view fields are filled by the generated binding during ButterKnife.bind.
   */
  ImageView ivLicense;
  SubButton btnSample;//查看示例
  SubButton btnAddLicense;//添加注册证明
  LinearLayout lyRoot;
  LinearLayout lyBottom1;
  SubTextView tvLicenseError;
  SubButton btnModify;
  LinearLayout lyBottom2;

  /**
   * Comes from the previous step and is passed on to the summary screen, with the license URI
   * added when one was chosen.
   */
  private RegisterAccountBean registerAccountBean;

  /**
   * Local URI of the license image, either picked in this session or restored from preferences.
   * Null means no local image, and onRightClick handles that case separately.
   */
  private Uri lincenseUri;

  private AddImagePop mPop;
  private String registerPhone;
  private boolean isModify = false;

  public static void startFrom(Activity activity, RegisterAccountBean registerAccountBean) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("registerAccountBean", registerAccountBean);
    AppUtil.startActivity_(activity, RegisterConfirmInfoStepTwoActivity.class, bundle);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityManager.getStackManager().pushActivity(this);
    registerAccountBean = getIntent().getExtras().getParcelable("registerAccountBean");
    setContentView(R.layout.register_confirm_info_step_two_activity);
    ButterKnife.bind(this);
    // Defaults to "" so it can be added to the preference keys, each of which is a base key
    // followed by the phone.
    registerPhone = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_PHONE, "");
    mPop = new AddImagePop(mPActivity);
    mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
      @Override public void onActionToggled(AbsPop.PopAction action) {
        // 1: 相册, 2: 拍照
        switch (action.getActionType()) {
          case 1:
            startPickImage();
            break;
          case 2:
            startTakePhoto();
            break;
        }
      }
    });

    //根据注册账户的信息，判断是否错误
    if (registerAccountBean.isLicenseError()) {
      showModifyMode(true);
    } else {
      showAddMode();
    }
    // The preview source is chosen in this order. If the modify flag saved for this phone is true
    // and a saved URI exists, that local URI is shown. Otherwise the bean's server URL is used,
    // and failing that any saved URI. For example, a false modify flag, an empty URL and a saved
    // URI show the saved URI. Each branch that shows an image hides the sample button.
    if (registerAccountBean != null) {
      String url = registerAccountBean.getLicenseUrl();
      String uri = SharedPrefUtil.getString(mAppContext,
          SharedPreKey.REGISTER_LICENSE_URI + registerPhone, "");
      if (SharedPrefUtil.getBoolean(mAppContext,
          SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false) && (
          StringUtil.isStringValueValid(uri))) {
        if (StringUtil.isStringValueValid(registerPhone)) {
          lincenseUri = Uri.parse(uri);
          ivLicense.setImageURI(lincenseUri);
          btnSample.setVisibility(View.GONE);
          // In edit mode, a locally replaced image counts as fixing the reported error, so the
          // flag and its message are cleared.
          if (registerAccountBean.isEdit() && registerAccountBean.isLicenseError()) {
            registerAccountBean.setLicenseError(false);
            tvLicenseError.setVisibility(View.GONE);
          }
        }
      } else {
        if (StringUtil.isStringValueValid(url)) {
          LoadImageUtil.loadImage(url, ivLicense, ImageScaleType.EXACTLY);
          btnSample.setVisibility(View.GONE);
        } else if (StringUtil.isStringValueValid(uri)) {
          lincenseUri = Uri.parse(uri);
          ivLicense.setImageURI(lincenseUri);
          btnSample.setVisibility(View.GONE);
        }
      }
    }
    // This runs after the image branches, so outside edit mode it shows the sample button again
    // even if a branch hid it. Edit mode always hides the sample button and relabels the add
    // button.
    if (registerAccountBean.isEdit()) {
      btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_13));
      btnSample.setVisibility(View.GONE);
    } else {
      btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_10));
      btnSample.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 添加模式
   */
  private void showAddMode() {
    // Resets the preview to the placeholder drawable; the image branches later in onCreate may
    // replace it.
    ivLicense.setImageResource(R.drawable.ic_license_small);
    lyBottom1.setVisibility(View.VISIBLE);
    lyBottom2.setVisibility(View.GONE);
  }

  /**
   * 修改模式
   *
   * @param showError 是否显示错误提示
   */
  private void showModifyMode(boolean showError) {
    // Differs from showAddMode only in which bottom bar is shown and in the error line; the
    // preview placeholder is the same.
    ivLicense.setImageResource(R.drawable.ic_license_small);
    lyBottom1.setVisibility(View.GONE);
    lyBottom2.setVisibility(View.VISIBLE);
    tvLicenseError.setText(
        getResources().getString(R.string.register_confirm_info_step_two_activity_11));
    tvLicenseError.setVisibility(showError ? View.VISIBLE : View.GONE);
  }

  /**
   * The add and modify buttons share one action: showing the album/camera pop at the bottom of
   * lyRoot.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnSample:
        RegisterLicenseSampleActivity.startFrom(RegisterConfirmInfoStepTwoActivity.this);
        break;
      case R.id.btnAddLicense:
      case R.id.btnModify:
        if (mPop != null) {
          mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }
        break;
    }
  }

  /**
   * With no local image: outside edit mode a toast is shown; in edit mode with the error still
   * set, the error text is shown; in edit mode without the error, the bean is forwarded unchanged.
   * With a local image: in edit mode with the error set, the error is shown; otherwise the URI is
   * stored on the bean and the bean is forwarded. Picking an image in edit mode clears the error
   * in onActivityResult, so that case forwards.
   */
  @Override public void onRightClick() {
    super.onRightClick();
    // Hides the earlier message first, so only the result of this press is visible.
    tvLicenseError.setVisibility(View.GONE);
    if (lincenseUri == null) {
      if (!registerAccountBean.isEdit()) {
        ToastUtil.showViewToastShort(mAppContext,
            mAppContext.getString(R.string.registerconfirminfosteptwoactivity_1), -1);
      } else {
        if (registerAccountBean.isLicenseError()) {
          tvLicenseError.setText(
              getResources().getString(R.string.register_confirm_info_step_two_activity_14));
          tvLicenseError.setVisibility(View.VISIBLE);
        } else {
          RegisterConfirmInfoTotalActivity.startFrom(RegisterConfirmInfoStepTwoActivity.this,
              registerAccountBean);
        }
      }
    } else {
      if (registerAccountBean.isEdit() && registerAccountBean.isLicenseError()) {
        tvLicenseError.setText(
            getResources().getString(R.string.register_confirm_info_step_two_activity_14));
        tvLicenseError.setVisibility(View.VISIBLE);
      } else {
        registerAccountBean.setLicenseUri(lincenseUri);
        RegisterConfirmInfoTotalActivity.startFrom(RegisterConfirmInfoStepTwoActivity.this,
            registerAccountBean);
      }
    }
  }

  //跳转到相册
  private void startPickImage() {
    // The two launchers differ only in this stored value: 2 here and 1 for the camera. The crop
    // request itself is the same.
    SharedPrefUtil.putInt(mAppContext, SharedPreKey.IMAGE_CHOOSE_TYPE, 2);
    // The requested size is 400 by 300 dp, converted to pixels for the device density.
    CropImage.activity()
        .setGuidelines(CropImageView.Guidelines.OFF)
        .setActivityTitle("crop")
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .setRequestedSize(SizeUtils.dip2px(mAppContext, 400), SizeUtils.dip2px(mAppContext, 300))
        .start(RegisterConfirmInfoStepTwoActivity.this, ImageCropActivity.class);
  }

  private void startTakePhoto() {
    SharedPrefUtil.putInt(mAppContext, SharedPreKey.IMAGE_CHOOSE_TYPE, 1);
    CropImage.activity()
        .setGuidelines(CropImageView.Guidelines.OFF)
        .setActivityTitle("crop")
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .setRequestedSize(SizeUtils.dip2px(mAppContext, 400), SizeUtils.dip2px(mAppContext, 300))
        .start(RegisterConfirmInfoStepTwoActivity.this, ImageCropActivity.class);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only crop results are handled. A result other than OK leaves the current image and state
    // unchanged.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        lincenseUri = result.getUri();
        Logger.d(lincenseUri.getPath());
        ivLicense.setImageURI(lincenseUri);
        // Saving the URI and setting the modify flag under keys ending in the phone lets onCreate
        // show this local image instead of the server URL on a later visit.
        if (registerAccountBean != null && StringUtil.isStringValueValid(registerPhone)
            && lincenseUri != null) {
          SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_LICENSE_URI + registerPhone,
              lincenseUri.toString());
          SharedPrefUtil.putBoolean(mAppContext,
              SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, true);
        }
        // Clears the error in edit mode so onRightClick forwards the bean instead of showing the
        // error again.
        if (registerAccountBean != null && registerAccountBean.isEdit()) {
          registerAccountBean.setLicenseError(false);
        }
        tvLicenseError.setVisibility(View.GONE);
        btnSample.setVisibility(View.GONE);
        btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_13));
      }
    }
  }
}
