/*
 * Hosts the school channel fragment, passing the intent extras as its arguments, over a
 * translucent status bar. It exposes loadImage so the fragment can set the background image of
 * ivBg.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.LoadImgUtils;

public class ChannelSchoolActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, ChannelSchoolFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbs_activity_channel_school;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The image view is looked up only after super.onCreate has set the layout, so loadImage
        // should be called after onCreate.
        imageView = (ImageView) findViewById(R.id.ivBg);

    }

    public void loadImage(String url) {
        LoadImgUtils.loadImgRelay(imageView, url);
    }
}
