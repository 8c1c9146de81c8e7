/*
 * Shows one album's photos in a grid and lets the user toggle a selection of up to maxCount
 * photos. mHandler is passed to AlbumShowAdapter and treats each message's what as a position in
 * photoList. Toggling updates choosePhotos, currentCount and the photo's choose flag together,
 * then refreshes the adapter. Confirming posts choosePhotos on the default EventBus, where
 * PayAlbumActivity.onEventMainThread receives it, and then pops back to
 * TempleManagerReturnOrderActivity.
 */
package cn.com.jalmevan.views.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.treasurebox.TempleManagerReturnOrderActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 
 * 相片显示的页面
 */
public class PayAlbumShowActivity extends BasicActivity implements View.OnClickListener {

    private GridView gridview;
    private ArrayList<AlbumPhotoBean> photoList;
    private AlbumShowAdapter adapter;
    private TopView topview;
    private ArrayList<AlbumPhotoBean> choosePhotos = new ArrayList<AlbumPhotoBean>();

    public static void show(Activity activity, ArrayList<AlbumPhotoBean> photoList, int maxCount) {
        Intent intent = new Intent(activity, PayAlbumShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", photoList);
        bundle.putInt("max_count", maxCount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private int maxCount = 9;
    private int currentCount = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example: a message with what 4 toggles photoList.get(4).
            int position = msg.what;
            AlbumPhotoBean bean = photoList.get(position);
            if (bean.isChoose()) {
                choosePhotos.remove(bean);
                bean.setChoose(false);
                currentCount--;

            } else {
                // Example: with maxCount 9 and nine photos chosen, a tenth tap only shows the tip
                // and returns without refreshing the adapter. Deselecting is never limited.
                if (currentCount == maxCount) {
                    Tips.showTips(PayAlbumShowActivity.this, "你最多只能选"+maxCount+"张");
                    return;
                
                }
                choosePhotos.add(bean);
                currentCount++;
                bean.setChoose(true);
            }
            adapter.notifyDataSetChanged();

        }

    };

    @Override
    protected void onInitParams(Bundle bundle) {
        maxCount = bundle.getInt("max_count");
        // The list arrives serialized under the "list" key that show() sets.
        photoList = (ArrayList<AlbumPhotoBean>) bundle.getSerializable("list");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.pay_album_show_layout);
        EventBus.getDefault().register(this);
        // Paths are built in photoList order, so urls[i] is the path of photo i.
        String[] urls = new String[photoList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = photoList.get(i).getPhotoPath();
        }

        gridview = (GridView) findViewById(R.id.photo_gridview);
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("相册");
        topview.setRightTextViewText("确定");
        topview.getRightTextView().setOnClickListener(this);

        adapter = new AlbumShowAdapter(this, 0, photoList, urls, gridview, mHandler);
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
            // The listener is cleared first so that further taps cannot post the selection again.
            topview.getRightTextView().setOnClickListener(null);
            // The posted type, ArrayList<AlbumPhotoBean>, is the type
            // PayAlbumActivity.onEventMainThread subscribes to.
            EventBus.getDefault().post(choosePhotos);
            AppActivities.popToActivity(TempleManagerReturnOrderActivity.class);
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
