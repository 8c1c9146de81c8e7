/*
 * Shows the image at the "imageurl" extra in a touch image view, loaded through Universal Image
 * Loader with default_icon passed to the options factory, and closes on any touch.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.BaseActivity;
import cn.com.jalmevan.kj.com.jalmevan.views.ImageTouchView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoActivity extends BaseActivity {
    String imageurl;
    @Override
    protected void onInitParams(Bundle bundle) {
     imageurl =  getIntent().getStringExtra("imageurl");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo2);
        ImageTouchView iv = (ImageTouchView) findViewById(R.id.iv_image);
        ImageLoader.getInstance().displayImage(imageurl, iv, AppMain.getKJOpetionNoMemory(R.drawable.default_icon));
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, starting with the first down event, finishes the activity; the event
        // is still passed on to the views.
        finish();
        return super.dispatchTouchEvent(ev);
    }
}
