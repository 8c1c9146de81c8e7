// Stand-in for beahugs ImagePicker. The gallery and camera are a device that the JVM host lacks:
// start() sends a pick request (an intent that opens nothing here) for the caller's
// onActivityResult; the result carries the picked paths under SELECT_RESULT and whether they come
// from the camera under IS_CAMERA_IMAGE, e.g. a result that a test delivers.
package org.beahugs.imagepicker.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class ImageSelector {
    public static final String ACTION_SELECT = "org.beahugs.imagepicker.SELECT";
    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean crop;
        private boolean single;
        private boolean canPreview = true;
        private int maxSelectCount;
        private ArrayList<String> selected = new ArrayList<>();

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public ImageSelectorBuilder setSelected(List<String> selected) {
            this.selected = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(request(), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(request(), requestCode);
        }

        private Intent request() {
            return new Intent(ACTION_SELECT)
                    .putExtra("use_camera", useCamera)
                    .putExtra("crop", crop)
                    .putExtra("single", single)
                    .putExtra("can_preview", canPreview)
                    .putExtra("max_select_count", maxSelectCount)
                    .putStringArrayListExtra("selected", selected);
        }
    }
}
