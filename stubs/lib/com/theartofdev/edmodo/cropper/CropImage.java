package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Stand-in for com.theartofdev.edmodo.cropper.CropImage (android-image-cropper, which no registry
 * reachable here serves), with the app's own additions setLockScreen and start(Activity,
 * ActivityResultLauncher): only the members the app calls. CropImage.activity(source) builds the
 * options of one crop and starts CropImageActivity, which crops the picture and writes it to the
 * output Uri.
 */
public final class CropImage {

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    static final String EXTRA_ALLOW_ROTATION = "CROP_IMAGE_EXTRA_ALLOW_ROTATION";
    static final String EXTRA_LOCK_SCREEN = "CROP_IMAGE_EXTRA_LOCK_SCREEN";

    private CropImage() { }

    /** The builder of a crop of the given picture. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Options of one crop; start() opens the crop screen with them. */
    public static final class ActivityBuilder {
        private final Uri source;
        private Uri output;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private int aspectX;
        private int aspectY;
        private int requestedWidth;
        private int requestedHeight;
        private boolean allowRotation = true;
        private boolean lockScreen;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Where the cropped picture is written (JPEG). */
        public ActivityBuilder setOutputUri(Uri output) {
            this.output = output;
            return this;
        }

        /** Fixes the crop window to this shape; either value 0 leaves it free. */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** The cropped picture is scaled down to fit inside this size. */
        public ActivityBuilder setRequestedSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            this.allowRotation = allowRotation;
            return this;
        }

        /** The crop screen shows over the keyguard, as the lock screen that opens it does. */
        public ActivityBuilder setLockScreen(boolean lockScreen) {
            this.lockScreen = lockScreen;
            return this;
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OUTPUT, output);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_REQUESTED_WIDTH, requestedWidth);
            intent.putExtra(EXTRA_REQUESTED_HEIGHT, requestedHeight);
            intent.putExtra(EXTRA_ALLOW_ROTATION, allowRotation);
            intent.putExtra(EXTRA_LOCK_SCREEN, lockScreen);
            return intent;
        }

        /** Opens the crop screen; its result (RESULT_OK once the file is written) goes to the launcher. */
        public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
            launcher.launch(getIntent(activity));
        }
    }
}
