/*
 * Gallery that, through the listener set up in init, fills each AlyImageView with an image fetched
 * by LoadImgUtils and makes a tap on the image open the photo screen at that item's position.
 */
package cn.com.jalmevan.usercenter714.uc325.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class AlyGallery extends BaseAlyGallery {
    public AlyGallery(Context context) {
        super(context);
        init(context);
    }

    public AlyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this once, so the load listener is in place as soon as the view
     * exists.
     */
    public void init(final Context context) {

        setOnLoadImageListener(new OnLoadImageListener() {
            @Override
            public void onLoadImage(final AlyImageView imageView, String url, final int position) {

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context captured from the constructor must be an Activity, or this
                        // cast throws ClassCastException on tap. mDatas is read when the tap
                        // happens, not when the image was loaded.
                        JumpUtils.toSimplePhotosActivity((Activity) context, position, mDatas);
                    }
                });

                LoadImgUtils.getBitmap(context, url, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        imageView.show(bitmap);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        imageView.show(-1);
                    }
                });
            }
        });
    }

}
