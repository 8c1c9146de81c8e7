/*
 * Static helper. An empty path fails at once; any other path goes to LoadImgUtils.getBitmap, whose
 * callback sets the bitmap on the PhotoView and reports true, or reports false when nothing is
 * found.
 */
package cn.com.jalmevan.widget.photos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Loads a picture (a url or a local path) into a PhotoView and reports whether it came.
 */
public class LoadUtils {

    public static void loadImage(final PhotoView img, String path, final PhotosBasePagerAdapter.OnLoadImageListener l) {
        // A null view returns without calling the listener, so a caller waiting on loadResult
        // hears nothing.
        if (img == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (l != null) {
                l.loadResult(false);
            }
            return;
        }
        LoadImgUtils.getBitmap(img.getContext(), path, new LoadImgUtils.LoadBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The bitmap is set before the listener hears true, so the photo is already in
                // place when the listener runs.
                img.setImageBitmap(bitmap);
                if (l != null) {
                    l.loadResult(true);
                }
            }

            @Override
            public void onBitmapNotFound() {
                if (l != null) {
                    l.loadResult(false);
                }
            }
        });
    }
}
