/*
 * Shows one folder's photos in a grid and lets the user pick up to maxCount of them. onInitParams
 * reads both extras before setupViews builds the path array and an AlbumShowAdapter that is given
 * mHandler. Each handler message toggles one photo in choosePhotos. The confirm button posts that
 * list over EventBus, where AlbumActivity's onEventMainThread accepts it, then returns to
 * SellStep1Activity.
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
import cn.com.jalmevan.activity.sell.order.SellStep1Activity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.SellTopView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AlbumShowActivity extends BasicActivity implements View.OnClickListener{
	
	private GridView gridview;
	private SellTopView topview;
	private AlbumShowAdapter adapter;
	private int maxCount = 9;
	/**
	 * mHandler keeps this equal to the size of choosePhotos and compares it with maxCount to
	 * enforce the limit.
	 */
	private int currentCount = 0;
	private ArrayList<AlbumPhotoBean> photoList;
	private ArrayList<AlbumPhotoBean> choosePhotos = new ArrayList<AlbumPhotoBean>();
    public static void  show(Activity act, ArrayList<AlbumPhotoBean> photoList,int maxCount){
    	Intent intent = new Intent(act, AlbumShowActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("list", photoList);
    	bundle.putInt("max_count", maxCount);
    	intent.putExtras(bundle);
    	act.startActivity(intent);
    }
	
	@Override
	protected void onInitParams(Bundle params) {
		this.maxCount = params.getInt("max_count");
		photoList = (ArrayList<AlbumPhotoBean>) params.getSerializable("list");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.album_show_layout);
		EventBus.getDefault().register(this);
		// File paths in the same order as photoList, with index i matching photo i, handed to the
		// adapter together with the beans.
		String[] images = new String[photoList.size()];
		for(int i=0;i<images.length;i++){
			images[i] = photoList.get(i).getPhotoPath();
		}
		gridview = (GridView) this.findViewById(R.id.photo_gridview);
		topview = (SellTopView) this.findViewById(R.id.topview);
		topview.setAppTitle("相册");
		topview.setRightTextViewText("确定");
		topview.getRightTextView().setOnClickListener(this);
		
		adapter = new AlbumShowAdapter(AlbumShowActivity.this, 0, photoList, images, gridview, mHandler);
		gridview.setAdapter(adapter);
	}

	@Override
	protected void initView() {
		
	}
	
	/**
	 * Reads msg.what as a position in photoList. A chosen photo is unchosen and removed. Otherwise
	 * the photo is added, unless currentCount already equals maxCount. With maxCount 9, the tenth
	 * pick shows a tip and returns before notifyDataSetChanged, so nothing changes.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int position = msg.what;
			AlbumPhotoBean item = photoList.get(position);
			if(item.isChoose()){
				choosePhotos.remove(item);
				item.setChoose(false);
				currentCount--;
			}else{
				if(currentCount==maxCount){
					Tips.showTips(AlbumShowActivity.this, "你最多只能选"+maxCount+"张");
					return;
				}
				choosePhotos.add(item);
				currentCount++;
				item.setChoose(true);
			}
			adapter.notifyDataSetChanged();
		}
	};
	
	@Override
	protected void gobackButtonClick() {
		backToParentActivity();
	}
	
	@Override
	public void onClick(View v) {
		if(v == topview.getRightTextView()){
			// The listener is detached first, so a second tap cannot post the list again while the
			// screen is closing.
			topview.getRightTextView().setOnClickListener(null);
			// Posts the choosePhotos instance held here, which AlbumActivity receives in
			// onEventMainThread.
			EventBus.getDefault().post(choosePhotos);
			AppActivities.popToActivity(SellStep1Activity.class);
		}
	}
	/**
	 * EventBus 2 refuses to register an object that has no onEvent method, so this empty handler
	 * lets the register call in setupViews succeed.
	 */
	public void onEvent(String str) {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in setupViews.
		EventBus.getDefault().unregister(this);
	}
}
