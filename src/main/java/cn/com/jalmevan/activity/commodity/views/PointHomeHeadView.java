/*
 * Header for a points page, with a banner carousel that advances every five seconds, a row of
 * indicator dots, a text showing the user's points and one clickable convert area. setPointTxt
 * writes the points text. A tap on the convert area goes to the owner's Handler as message code 1,
 * so setHandler must come before that tap. setPubliciseListBean builds the adapter, page listener
 * and dots from the banner list and starts a background thread. That thread posts to rollHandler
 * until setLoop(false).
 */
package cn.com.jalmevan.activity.commodity.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PointHomeKVAdapter;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.sell.views.SellHomeViewPager;
import cn.com.jalmevan.common.util.DeviceUtil;

public class PointHomeHeadView extends LinearLayout implements OnClickListener{
	
	private Handler handler;
	private PubliciseListBean bean;
	private LayoutInflater inflater;
	private View view;
	private LinearLayout layoutIndex;	//小点所在的layout
	private ImageView[] imageIndex;	//小点
	private TextView my_point_txt;
	private LinearLayout point_convert_layout;
	private PointHomeKVAdapter kvAdapter;
	private SellHomeViewPager mainkvVp;
	private RelativeLayout vpbgLayout;	//viewpager布局
	private boolean isLoop = true;
	@SuppressLint("HandlerLeak")
	private Handler rollHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (mainkvVp.getCurrentItem()+1<bean.getData().size()) {
				mainkvVp.setCurrentItem(mainkvVp.getCurrentItem()+1);
			}else {
				mainkvVp.setCurrentItem(0);
			}
		};
	};

	public PointHomeHeadView(Context context) {
		super(context);
		initview();
	}
	public PointHomeHeadView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initview();
	}
	
	//初始化视图
	private void initview(){
		addHeadView();
	}
	
	//添加视图
	private void addHeadView() {
		inflater = LayoutInflater.from(getContext());
		// With a root given, the layout is attached to this view and the returned view is this
		// view, so hideHeadView hides the whole widget.
		view = inflater.inflate(R.layout.point_home_headview, this);
		vpbgLayout = (RelativeLayout)view.findViewById(R.id.rl_home_headview_vpbg);
		mainkvVp = (SellHomeViewPager) view.findViewById(R.id.vp_main_kv);
		layoutIndex = (LinearLayout) view.findViewById(R.id.ll_viewpager_index);
		my_point_txt=(TextView)view.findViewById(R.id.my_point_txt);
		point_convert_layout=(LinearLayout)view.findViewById(R.id.point_convert_layout);
		
		// The convert area is the only view given this click listener.
		point_convert_layout.setOnClickListener(this);
		
		// Height is width*5/14 in integer arithmetic. Example: width 720 gives 3600/14 = 257
		// pixels.
		LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, DeviceUtil.getScreenPixelsWidth()*5/14);
		vpbgLayout.setLayoutParams(layoutParams);
	}
	
	public void setPointTxt(String point){
		my_point_txt.setText(point);
	}
	
	//影藏viewpager
	public void hideViewPager(){
		vpbgLayout.setVisibility(View.GONE);
	}
	
	//显示viewpager
	public void showViewPager(){
		vpbgLayout.setVisibility(View.VISIBLE);
	}
	
	//隐藏头部视图
	public void hideHeadView(){
		view.setVisibility(View.GONE);
	}
	
	//显示头部视图
	public void showHeadView(){
		view.setVisibility(View.VISIBLE);
	}
	
	//返回头部视图
	public View getView(){
		return view;
	}

	
	//设置handle
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * The adapter, the listener's size and the dot array all use the same list size, so dot
	 * indexes match page positions. The roll thread starts only after bean is set, and rollHandler
	 * needs it.
	 */
	public void setPubliciseListBean(PubliciseListBean bean){
		this.bean=bean;
		kvAdapter = new PointHomeKVAdapter(getContext(), bean.getData());
		mainkvVp.setAdapter(kvAdapter);
		mainkvVp.setOnPageChangeListener(new viewPageChangeListener(bean.getData().size()));
		addBottomCircle(bean.getData().size());
		setViewRoll();
	}
	
	public void setLoop(boolean loop){
		this.isLoop=loop;
	}
	/**
	 * The thread only sleeps five seconds and posts; the page change itself happens in
	 * rollHandler.
	 */
	private void setViewRoll() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isLoop) {
					SystemClock.sleep(5000);
					rollHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	//viewpager 循环变化监听
	private class viewPageChangeListener implements ViewPager.OnPageChangeListener{
		int size ;
		public viewPageChangeListener(int size) {
			this.size = size;
		}
		@Override
		public void onPageScrollStateChanged(int positon) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The modulo keeps the index within the dots; positions 0..size-1 come out unchanged.
			int a = position%(size);
			// The selected dot turns white and all others grey. Example with 3 dots and a=2: dot 2
			// is white, dots 0 and 1 are grey.
			imageIndex[a].setBackgroundResource(R.drawable.home_kv_wh);
			for (int i = 0; i < a; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			}
			for (int i = a+1; i < size; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Message msg=new Message();
		// Only the convert area uses this listener, so what is 1 for each click that reaches here.
		switch (v.getId()) {
		case R.id.point_convert_layout:
			msg.what=1;
			break;
		}
		// Calls the owner handler's handling at once on this thread instead of queuing; setHandler
		// must come first.
		handler.dispatchMessage(msg);	//交给父控件去处理该事件
	}
	
	/**
	 * Appends size dots with a 20-pixel left margin; dot 0 starts white to match the first page.
	 */
	private void addBottomCircle(int size){
		imageIndex=new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView=new ImageView(getContext());
			LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(20, 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			imageIndex[i]=imageView;
			if (i==0) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}else {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			}
			layoutIndex.addView(imageView);
		}
	}
}
