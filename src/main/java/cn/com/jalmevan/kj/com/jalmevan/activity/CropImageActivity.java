/*
 * Shows the first photo passed in the "imagelist" extra inside a crop view, with save and cancel
 * buttons. onInitParams must fill choosePhotos before setupViews runs, because setupViews reads
 * element 0 of that list. The image is loaded asynchronously by xUtils BitmapUtils and handed to
 * the crop view when loading completes. Both buttons end by finishing the activity.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.views.CropImageView4;
import cn.com.jalmevan.views.album.AlbumPhotoBean;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;

public class CropImageActivity extends BasicActivity implements View.OnClickListener {
    private ArrayList< AlbumPhotoBean> choosePhotos=new ArrayList< AlbumPhotoBean>();
    private BitmapUtils bu;
    @Override
    protected void onInitParams(Bundle bundle) {

        // The list passed in the bundle replaces the empty default list.
        choosePhotos = (ArrayList<AlbumPhotoBean>) bundle.getSerializable("imagelist");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_crop_image);

       bu = new BitmapUtils(this);
        final CropImageView4 mCropImage= (CropImageView4)findViewById(R.id.iv_cropimg);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // If loading fails, the callback does nothing and the crop view stays empty.
        bu.display(mCropImage, choosePhotos.get(0).getPhotoPath(), new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                // The loaded bitmap is wrapped as a drawable because the crop view takes a
                // Drawable, with a 300 by 300 size argument.
                Drawable drawable = new BitmapDrawable(bitmap);
                mCropImage.setDrawable(drawable,300,300);
            }
            @Override
            public void onLoadFailed(View container, String uri, Drawable drawable)
            {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // Save finishes from a new thread; cancel finishes at once on the UI thread.
        if (v.getId()==R.id.btn_save) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    finish();
                }
            }).start();
        } else if (v.getId()==R.id.btn_cancel){
            finish();
        }
    }
}
