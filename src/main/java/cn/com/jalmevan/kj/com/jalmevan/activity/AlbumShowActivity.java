/*
 * Shows one album's photos in a grid and lets the user select at most maxCount of them. The
 * adapter reports each tap by sending mHandler a message whose what is the tapped position. The
 * handler toggles that photo's choose flag and keeps choosePhotos and currentCount in step with
 * it. Tapping the top bar's right text returns the chosen beans under "imagelist" with RESULT_OK.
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
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.album.AlbumPhotoBean;
import cn.com.jalmevan.views.album.AlbumShowAdapter;

import java.util.ArrayList;

public class AlbumShowActivity extends BasicActivity implements View.OnClickListener {

    private ArrayList<AlbumPhotoBean> photoList;
    private GridView gridview;
    private TopView topview;
    private int maxCount = 9;
    private int currentCount = 0;
    private AlbumShowAdapter adapter;
    private ArrayList<AlbumPhotoBean> choosePhotos = new ArrayList<AlbumPhotoBean>();

    /**
     * The list travels through the Intent as a Serializable extra, so the receiving screen works
     * on its own deserialized beans.
     */
    public static void show(Activity activity, ArrayList<AlbumPhotoBean> list,int maxCount,int requestCode){
        Intent intent = new Intent(activity,AlbumShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putInt("max_count",maxCount);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onInitParams(Bundle param) {
        maxCount = param.getInt("max_count");
        photoList = (ArrayList<AlbumPhotoBean>) param.getSerializable("list");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_album_show_layout);
        // Photo paths are collected in grid order because the adapter takes them as a separate
        // array next to photoList.
        String[] images = new String[photoList.size()];
        for(int i=0;i<images.length;i++){
            images[i] = photoList.get(i).getPhotoPath();
        }
        gridview = (GridView)findViewById(R.id.photo_gridview);
        topview = (TopView)findViewById(R.id.topview);
        topview.setAppTitle("相册");
        topview.setRightTextViewText("确定");
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.getRightTextView().setOnClickListener(this);
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        adapter = new AlbumShowAdapter(this, 0, photoList,images,gridview,mHandler);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void gobackButtonClick() {
        super.backToParentActivity();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            int position = msg.what;
            AlbumPhotoBean bean = photoList.get(position);
            if(bean.isChoose()){
                choosePhotos.remove(bean);
                bean.setChoose(false);
                currentCount--;
            }else {
                // The equality check holds as the limit because currentCount only goes up by one
                // here, right after this check.
                if(currentCount == maxCount){
                    Tips.showTips(AlbumShowActivity.this, "最多只能选" + maxCount + "张");
                    return;
                }
                choosePhotos.add(bean);
                currentCount++;
                bean.setChoose(true);
            }

            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Blocks a second confirm tap from setting the result twice while finishing, and onResume
     * clears it again.
     */
    boolean isCliked = false;

    @Override
    public void onClick(View v) {
        if(!isCliked&&v == topview.getRightTextView()){
            isCliked = true;
            // The ArrayList goes in as a Serializable extra under "imagelist". AlbumActivity
            // forwards this same Intent to its caller.
            setResult(RESULT_OK,new Intent().putExtra("imagelist",choosePhotos));
            finish();
        }
    }

    @Override
    protected void onResume() {
        isCliked = false;
        super.onResume();
    }

    public void onEvent(String event) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
