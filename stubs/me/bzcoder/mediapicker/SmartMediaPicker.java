// Stand-in for bzcoder SmartMediaPicker. The gallery and camera are a device that the JVM host
// lacks: show() starts a pick request (an intent that opens nothing here) for the activity's result,
// and getResultData() hands back the file paths that the result carries under EXTRA_RESULT_PATHS,
// e.g. a result that a test delivers. The file helpers work on real files.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.FragmentActivity;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

import java.util.List;
import java.util.Locale;

public class SmartMediaPicker {
    public static final String ACTION_PICK = "me.bzcoder.mediapicker.PICK";
    public static final String EXTRA_RESULT_PATHS = "me.bzcoder.mediapicker.RESULT_PATHS";
    public static final int REQUEST_CODE = 1733;

    private final Builder mBuilder;

    private SmartMediaPicker(Builder builder) {
        mBuilder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /** Asks for a pick; the answer arrives in the activity's onActivityResult with REQUEST_CODE. */
    public void show() {
        Intent intent = new Intent(ACTION_PICK)
                .putExtra("maxImage", mBuilder.maxImage)
                .putExtra("maxVideo", mBuilder.maxVideo)
                .putExtra("type", mBuilder.type == null ? MediaPickerEnum.BOTH.name() : mBuilder.type.name());
        mBuilder.activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The picked paths of a pick result, or null for another request, a cancel or no data. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
    }

    /** The MIME type that the file name's extension stands for, e.g. "video/mp4"; "" if unknown. */
    public static String getFileType(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return "image/" + ext;
            case "mp4":
            case "webm":
                return "video/" + ext;
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "avi":
                return "video/x-msvideo";
            case "mkv":
                return "video/x-matroska";
            default:
                return "";
        }
    }

    /** 0 when the video shows wider than high (after its rotation), 1 when it shows upright. */
    public static int getVideoOrientation(String path) {
        int[] size = displaySize(path);
        return size[0] >= size[1] ? 0 : 1;
    }

    /** Whether the video is stored rotated by 90 or 270 degrees, so its shown size is swapped. */
    public static boolean isNeedRotate(String path) {
        int rotation = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        return rotation == 90 || rotation == 270;
    }

    private static int[] displaySize(String path) {
        int width = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int height = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return isNeedRotate(path) ? new int[]{height, width} : new int[]{width, height};
    }

    private static int metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing was opened.
            }
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int maxImage = 9;
        private int maxVideo = 1;
        private MediaPickerEnum type;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int max) {
            maxImage = max;
            return this;
        }

        public Builder withMaxVideoSelectable(int max) {
            maxVideo = max;
            return this;
        }

        /**
         * This setter and the ones below it, up to withIsMirror, ignore their argument and only
         * return the builder. In the library, the picker and camera apply these limits and
         * options.
         */
        public Builder withCountable(boolean countable) {
            return this;
        }

        public Builder withMaxVideoLength(int millis) {
            return this;
        }

        public Builder withMaxVideoSize(int megabytes) {
            return this;
        }

        public Builder withMaxHeight(int pixels) {
            return this;
        }

        public Builder withMaxWidth(int pixels) {
            return this;
        }

        public Builder withMaxImageSize(int megabytes) {
            return this;
        }

        public Builder withImageEngine(ImageEngine engine) {
            return this;
        }

        public Builder withIsMirror(boolean mirror) {
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            this.type = type;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
