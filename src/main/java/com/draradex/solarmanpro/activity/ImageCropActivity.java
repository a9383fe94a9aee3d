package com.draradex.solarmanpro.activity;

import com.theartofdev.edmodo.cropper.CropImageActivity;

/**
 * The app's own crop screen for the business licence picture, started by
 * CropImage.activity()...start(activity, ImageCropActivity.class). Picking, cropping and the result
 * (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, read back with CropImage.getActivityResult) are the
 * cropper's; being a class of the app, it is declared in the app's manifest.
 */
public class ImageCropActivity extends CropImageActivity {
}
