/*
 * Callback for a bitmap load: either delivers the bitmap or reports none found.
 */
package cn.zalbetix.base.common.image;

import android.graphics.Bitmap;

public interface LoadBitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapNoFound();
}
