/*
 * Header for a product list, made of a banner carousel that advances every five seconds, a row of
 * indicator dots and four tabs: default, sales volume, price and arrange. Tab clicks update the
 * tab highlight and arrow state, then become Message codes that go to the owner's Handler.
 * setHandler must come before any tab click. setPubliciseListBean supplies the banner list: it
 * builds the adapter, page listener and dots and starts a background thread. That thread posts to
 * rollHandler, which turns the page. isSalesvolume and isPrice record the active tab, and the two
 * flags record each arrow's direction.
 */
package cn.com.jalmevan.activity.commodity.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import cn.com.jalmevan.activity.adapter.HomeKVAdapter;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.sell.views.SellHomeViewPager;
import cn.com.jalmevan.common.util.DeviceUtil;

public class HomeHeadView extends LinearLayout implements OnClickListener{
	
	private LinearLayout sortParent;	//编辑，默认、销量、价格的父视图
	private RelativeLayout arrangeLayout;	//编辑布局
	private RelativeLayout defaultLayout;	//默认布局
	private RelativeLayout salesvolumeLayout;//销量布局
	private RelativeLayout priceLayout;	//价格布局
	private RelativeLayout vpbgLayout;	//viewpager布局
	
	private ImageView arrangeIv;	//编辑箭头
	private ImageView defaultIv;	//默认箭头
	private ImageView salesvolumeIv;	//销量箭头
	private ImageView priceIv;	//价格箭头
	private TextView defaultTv;	//默认文字
	private TextView salesvolumeTv;	//销量文字
	private TextView priceTv;	//价格文字
	/**
	 * True only while the sales tab is the active one; a click on that tab flips its arrow only
	 * when this is already true.
	 */
	private boolean isSalesvolume;	//当前是否是销量类型
	private boolean isPrice;	//当前是否是价格类型
	/**
	 * Kept when the user switches to another tab, so coming back to the sales tab shows and sends
	 * its last direction.
	 */
	private int salesvolumeFlag=0;	//销量箭头方向 0-向下 1-向上
	private int priceFlag=0;	//价格箭头方向 0-向下 1-向上
	
	private Handler handler;
	private PubliciseListBean bean;
	private LayoutInflater inflater;
	private View view;
	private LinearLayout layoutIndex;	//小点所在的layout
	private ImageView[] imageIndex;	//小点
	private HomeKVAdapter kvAdapter;
	private SellHomeViewPager mainkvVp;
	private boolean flag = true;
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

	public HomeHeadView(Context context) {
		super(context);
		initview();
	}
	public HomeHeadView(Context context,AttributeSet attrs) {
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
		// inflate with a root and no attach flag attaches the layout to this view and returns this
		// view, so view and this are the same object.
		view = inflater.inflate(R.layout.activity_home_headview, this);
		mainkvVp = (SellHomeViewPager) view.findViewById(R.id.vp_main_kv);
		layoutIndex = (LinearLayout) view.findViewById(R.id.ll_viewpager_index);
		
		sortParent=(LinearLayout) view.findViewById(R.id.sortParent);	//初始化容器
		vpbgLayout = (RelativeLayout)view.findViewById(R.id.rl_home_headview_vpbg);
		
		// Banner height is screen width times 5, divided by 14 in integer arithmetic. Example:
		// width 1080 gives 5400/14 = 385 pixels, with the fraction dropped.
		LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, DeviceUtil.getScreenPixelsWidth()*5/14);
		vpbgLayout.setLayoutParams(layoutParams);
		
		//初始化按钮视图
		defaultLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_default);
		salesvolumeLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_salesvolume);
		priceLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_price);
		arrangeLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_arrange);
		
		defaultTv = (TextView) view.findViewById(R.id.tv_home_headview_default);
		salesvolumeTv = (TextView) view.findViewById(R.id.tv_home_headview_salesvolume);
		priceTv = (TextView) view.findViewById(R.id.tv_home_headview_price);
		
		defaultIv = (ImageView) view.findViewById(R.id.iv_home_headview_default);
		salesvolumeIv = (ImageView) view.findViewById(R.id.iv_home_headview_salesvolume);
		priceIv = (ImageView) view.findViewById(R.id.iv_home_headview_price);
		arrangeIv = (ImageView) view.findViewById(R.id.tv_home_headview_arrange);
		
		//设置监听
		defaultLayout.setOnClickListener(this);
		salesvolumeLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		arrangeLayout.setOnClickListener(this);
	}
	
	//隐藏编辑布局
	public void hideArrangeLayout(){
		arrangeLayout.setVisibility(View.GONE);
	}
	
	//显示编辑布局
	public void showArrangeLayout(){
		arrangeLayout.setVisibility(View.VISIBLE);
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
	 * The adapter, the page listener's size and the dot array all come from the same
	 * bean.getData() list, so page positions and dot indexes cover the same range. Auto-rolling
	 * starts only here, after bean is set, because rollHandler reads bean.
	 */
	public void setPubliciseListBean(PubliciseListBean bean){
		this.bean=bean;
		kvAdapter = new HomeKVAdapter(getContext(), bean.getData());
		mainkvVp.setAdapter(kvAdapter);
		mainkvVp.setOnPageChangeListener(new viewPageChangeListener(bean.getData().size()));
		addBottomCircle(bean.getData().size());
		setViewRoll();
	}
	
	//隐藏排序显示
	public void hideSort(){
		sortParent.setVisibility(View.GONE);
	}
	
	/**
	 * When set to false, the roll thread leaves its loop at the next check, which comes after its
	 * current sleep and one more posted message.
	 */
	public void setLoop(boolean loop){
		this.isLoop=loop;
	}
	/**
	 * The worker thread never touches views. It only sleeps five seconds and posts an empty
	 * message, and rollHandler does the page change on its own thread.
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
			// The modulo keeps the index inside the dot array; adapter positions already in
			// 0..size-1 come out unchanged.
			int a = position%(size);
			// Marks the selected dot white and every other dot grey. Example with 3 dots and a=1:
			// dot 1 is white, dots 0 and 2 are grey.
			imageIndex[a].setBackgroundResource(R.drawable.home_kv_wh);
			for (int i = 0; i < a; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			}
			for (int i = a+1; i < size; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			}
		}
	}
	
	/**
	 * 设置选中的tag并更改对应选中tag的图标
	 * @param which 第几个被选中,1：默认；2：销量；3：价格
	 */
	public void setTextType(int which) {
		
		
		// First resets all three tabs to grey text, hidden indicators and neutral arrows that
		// match each flag, then the switch highlights only the chosen tab. A value outside 1..3
		// leaves every tab unselected.
		Drawable arrowDownUn=getResources().getDrawable(R.drawable.home_headview_arrowdown_un);	//不带红色绿色的倒序箭头
		Drawable arrowUpUn=getResources().getDrawable(R.drawable.home_headview_arrowup_un);	//不带红色绿色的正序箭头
		defaultIv.setVisibility(View.GONE);
		salesvolumeIv.setVisibility(View.GONE);
		priceIv.setVisibility(View.GONE);
		defaultTv.setTextColor(getResources().getColor(R.color.gray_light));
		salesvolumeTv.setTextColor(getResources().getColor(R.color.gray_light));
		priceTv.setTextColor(getResources().getColor(R.color.gray_light));
		if(salesvolumeFlag==0){
			salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownUn, null);
		}else{
			salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpUn, null);
		}
		if(priceFlag==0){
			priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownUn, null);
		}else{
			priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpUn, null);
		}
		// For the chosen tab, shows its indicator, sets its text red and, for sales or price,
		// swaps in the colored arrow that matches the tab's flag.
		switch (which) {
		case 1:	//默认
			defaultIv.setVisibility(View.VISIBLE);
			defaultTv.setTextColor(getResources().getColor(R.color.red));
			
			break;
		case 2:	//销量
			salesvolumeIv.setVisibility(View.VISIBLE);
			salesvolumeTv.setTextColor(getResources().getColor(R.color.red));
			if(salesvolumeFlag==0){
				salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_headview_arrowdown), null);
			}else{
				salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_headview_arrowup), null);
			}
			break;
		case 3:	//价格
			priceIv.setVisibility(View.VISIBLE);
			priceTv.setTextColor(getResources().getColor(R.color.red));
			if(priceFlag==0){
				priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_headview_arrowdown), null);
			}else{
				priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_headview_arrowup), null);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Codes sent: 2 default; 30 sales with down arrow, 3 sales with up arrow; 40 price with
		// down arrow, 4 price with up arrow; 5 arrange, with the clicked view in obj.
		Message msg=new Message();
		switch (v.getId()) {
		case R.id.rlyt_home_headview_default:	//默认
			msg.what=2;
			setTextType(1);
			isSalesvolume=false;
			isPrice=false;
			break;
		case R.id.rlyt_home_headview_salesvolume:	//销量
			// The first click on the sales tab from another tab keeps the stored direction; only a
			// repeat click flips it. Example from flag 0: the first click sends 30, and a second
			// click flips the flag to 1 and sends 3.
			if(isSalesvolume){	//如果是销量那么随着点击切换箭头正序倒序
				salesvolumeFlag=salesvolumeFlag==0?1:0;
			}
			if(salesvolumeFlag==0){
				msg.what=30;
			}else{
				msg.what=3;
			}
			setTextType(2);
			isSalesvolume=true;
			isPrice=false;
			break;
		case R.id.rlyt_home_headview_price:	//价格
			if(isPrice){	//如果是价格那么随着点击切换箭头正序倒序
				priceFlag=priceFlag==0?1:0;
			}
			if(priceFlag==0){
				msg.what=40;
			}else{
				msg.what=4;
			}
			setTextType(3);
			isSalesvolume=false;
			isPrice=true;
			break;
		// Arrange changes no tab highlight or sort state; it only forwards the clicked view.
		case R.id.rlyt_home_headview_arrange:
			msg.what=5;
			msg.obj=v;
			break;
		}
		// dispatchMessage calls the handler's callback or handleMessage right away on this thread
		// instead of queuing the message. The handler must already be set.
		handler.dispatchMessage(msg);	//交给父控件去处理该事件
	}
	
	/**
	 * Adds size dots to layoutIndex, each with a 20-pixel left margin; dot 0 starts white to match
	 * the first page.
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
	
	/**
	 * Returns null until setPubliciseListBean has been called.
	 */
	public HomeKVAdapter getHomeAVAdapter(){
		return kvAdapter;
	}
}
