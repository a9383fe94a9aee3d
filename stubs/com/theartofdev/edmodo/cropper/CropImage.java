// Stand-in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper), written from the app's calls: starts the crop screen and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * CropImage.activity() builds the request for the crop screen: it lets the user pick a picture
 * (gallery or camera), crop it, and returns the cropped file's Uri in an ActivityResult under
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
 */
public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String OPTION_GUIDELINES = "guidelines";
    static final String OPTION_TITLE = "activityTitle";
    static final String OPTION_SHAPE = "cropShape";
    static final String OPTION_REQ_WIDTH = "outputRequestWidth";
    static final String OPTION_REQ_HEIGHT = "outputRequestHeight";

    private CropImage() {
    }

    /**
     * A request to pick a picture and crop it.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    /**
     * A request to crop the given picture.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result in the data of onActivityResult, or null if there is none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {

        private final Uri mSource;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private String activityTitle = "";
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private int outputRequestWidth = 0;
        private int outputRequestHeight = 0;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        /**
         * The cropped picture is scaled down to fit inside this size (px); its aspect ratio is
         * also the crop window's.
         */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            this.outputRequestWidth = reqWidth;
            this.outputRequestHeight = reqHeight;
            return this;
        }

        public Intent getIntent(Context context, Class<?> cls) {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            // This stub writes each option as its own extra and leaves CROP_IMAGE_EXTRA_OPTIONS
            // unused. The library validates its options when building the intent and passes them
            // together under CROP_IMAGE_EXTRA_OPTIONS.
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(OPTION_GUIDELINES, guidelines.name());
            intent.putExtra(OPTION_TITLE, activityTitle);
            intent.putExtra(OPTION_SHAPE, cropShape.name());
            intent.putExtra(OPTION_REQ_WIDTH, outputRequestWidth);
            intent.putExtra(OPTION_REQ_HEIGHT, outputRequestHeight);
            return intent;
        }

        public void start(Activity activity) {
            start(activity, CropImageActivity.class);
        }

        public void start(Activity activity, Class<?> cls) {
            activity.startActivityForResult(getIntent(activity, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * What the crop screen returns: the picture picked and the cropped file, or the error.
     */
    public static final class ActivityResult implements Parcelable {

        private final Uri mOriginalUri;
        private final Uri mUri;
        private final String mError;

        public ActivityResult(Uri originalUri, Uri uri, String error) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
        }

        protected ActivityResult(Parcel in) {
            mOriginalUri = in.readParcelable(Uri.class.getClassLoader());
            mUri = in.readParcelable(Uri.class.getClassLoader());
            mError = in.readString();
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }

        /**
         * The cropped picture's file.
         */
        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            // Each call builds a new plain Exception from the stored message. The library returns
            // the exception that actually occurred, with its own type.
            return mError == null ? null : new Exception(mError);
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mOriginalUri, flags);
            dest.writeParcelable(mUri, flags);
            dest.writeString(mError);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
