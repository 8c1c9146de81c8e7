/*
 * Shows one album's photos in a grid and lets the user pick up to maxCount of them. The adapter
 * reports taps by sending the photo's position as the message's what to mHandler. The handler
 * toggles that photo's choose flag and keeps choosePhotos and currentCount in step. Pressing the
 * confirm text posts choosePhotos on EventBus, where KJAlbumActivity marks the same photos by
 * name, and then calls AppActivities.popToActivity with StudentInfoActivity.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.AlbumShowAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 相册显示页面
 */
public class KJAlbumShowActivity extends BasicActivity implements View.OnClickListener {

    private GridView gridview;
    private ArrayList<AlbumPhotoBean> photoList;
    private int maxCount = 9;
    private TopView topview;
    /**
     * Number of photos chosen on this screen; it starts at 0 and changes only in mHandler.
     */
    private int currentCount = 0;
    private AlbumShowAdapter adapter;
    private ArrayList<AlbumPhotoBean> choosePhotos = new ArrayList<AlbumPhotoBean>();

    public static void show(Activity activity, ArrayList<AlbumPhotoBean> photoList, int maxCount) {
        Intent intent = new Intent(activity, KJAlbumShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", photoList);
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int position = msg.what;
            AlbumPhotoBean item = photoList.get(position);
            if (item.isChoose()) {
                choosePhotos.remove(item);
                item.setChoose(false);
                currentCount--;
            } else {
                if (currentCount == maxCount) {
                    Tips.showTips(KJAlbumShowActivity.this, "你最多只能选" + maxCount + "张");
                    return;
                } else {
                    choosePhotos.add(item);
                    currentCount++;
                    item.setChoose(true);
                }
            }
            adapter.notifyDataSetChanged();
        }

        ;
    };


    @Override
    protected void onInitParams(Bundle bundle) {
        maxCount = bundle.getInt("max_count");
        // Reads back the extras written by show under the same keys; maxCount becomes 0 if
        // "max_count" is missing.
        photoList = (ArrayList<AlbumPhotoBean>) bundle.getSerializable("list");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_album_show_layout2);
        EventBus.getDefault().register(this);
        // Collects each photo's path in list order, so images[i] belongs to photoList.get(i)
        // inside the adapter.
        String[] images = new String[photoList.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = photoList.get(i).getPhotoPath();
        }

        gridview = (GridView) findViewById(R.id.photo_gridview);
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("相册");
        topview.setRightTextViewText("确定");
        topview.getRightTextView().setOnClickListener(this);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        // The adapter is given mHandler, so taps in the grid come back as messages to it.
        adapter = new AlbumShowAdapter(this, 0, photoList, images, gridview, mHandler);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void gobackButtonClick() {
        super.backToParentActivity();
    }

    @Override
    public void onClick(View v) {
        if (v == topview.getRightTextView()) {
            // Clearing the listener stops a second press from posting the selection again.
            topview.getRightTextView().setOnClickListener(null);

            // KJAlbumActivity receives this list in onEventMainThread on the main thread.
            EventBus.getDefault().post(choosePhotos);
            AppActivities.popToActivity(StudentInfoActivity.class);
        }
    }

    public void onEvent(String event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
