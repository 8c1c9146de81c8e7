/*
 * Hosts TopicMainFragment inside the channel-main layout. The activity's intent extras are passed
 * unchanged as the fragment's arguments. loadImage accepts an image URL and has an empty body.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;

public class TopicMainActivity extends BaseActivity {
    private ImageView imageView;
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TopicMainFragment.class.getName(), (getIntent().getExtras()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_bbs_activity_channel_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    public void loadImage(String imageUrl) {
    }
}
