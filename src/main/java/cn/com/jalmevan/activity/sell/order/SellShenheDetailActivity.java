/*
 * Shows one of the user's own goods that is pending review or was rejected, and lets the user
 * delete it. show() passes goods_id and state, and state picks both the status label and the
 * wording of the delete prompt. initView binds the views, sizes the image pager and calls
 * getGoodsDetail. The detail response fills the text fields through updateView and splits the
 * resources into photos for the pager and a voice entry. The delete icon opens a confirmation
 * dialog. Confirming calls deleteGoods, which posts a HomeRefresh event and closes the screen once
 * the server reports success.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.views.SellTopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellShenheDetailActivity extends BasicActivity implements View.OnClickListener {
	private String         goods_id;
	private GoodsDetailBean goodsDetail;
	private ImageView heandView;
	private TextView  tvUsername;
	private TextView  tvTime;
	private TextView  tvSchollName;
	private TextView  tvStateSell;
	private TextView  tvGoodsTitle;
	private TextView  tvGoodsContent;
	private TextView  tvState;
	private TextView  tvPrice;
	private TextView  tvInitPrice;
	private ViewPager mViewPager = null;
	private TextView  indexTv = null;
	private RelativeLayout rlViewPagerFrame;
	private RelativeLayout rlVoiceFrame = null;
	/**
	 * Image paths with res_type 1, shared by the pager adapter and the page listener, which reads
	 * its size for the "k/N" label.
	 */
	private List<String>  photoList = new ArrayList<String>();
	private String 		  voiceUrl = "";
	private SellTopView   topView;
	/**
	 * Each non-image resource adds the last segment of its path here, while voiceUrl keeps only
	 * the latest full path.
	 */
	private String        voicePath = "";
	/**
	 * 0 means pending review and any other value means rejected; it drives the status label and
	 * the dialog text.
	 */
	private int state;
	public static void show(Activity mActivity,String goods_id,int state) {
		Intent itt = new Intent(mActivity,SellShenheDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", goods_id);
		bundle.putInt("state", state);
		itt.putExtras(bundle);
		mActivity.startActivity(itt);
	}

	/**
	 * The delete button has its own listener, so nothing is routed through this one.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		goods_id = bundle.getString("goods_id");
		state = bundle.getInt("state");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shenhe_detail);
	}

	@Override
	protected void initView() {
		heandView = ((ImageView) findViewById(R.id.sell_goods_detail_head));
		tvUsername = ((TextView) findViewById(R.id.sell_goods_detail_name));
		tvTime = ((TextView) findViewById(R.id.sell_goods_detail_time));
		tvSchollName = ((TextView) findViewById(R.id.sell_goods_detail_school));
		tvStateSell = ((TextView) findViewById(R.id.stateTv));
		// The label can be set here because onInitParams has already filled state.
		tvStateSell.setText(state==0?"待审核":"已拒绝");
		tvGoodsTitle = ((TextView) findViewById(R.id.sell_goods_detail_title));
		tvGoodsContent = ((TextView) findViewById(R.id.sell_goods_detail_content));
		tvState = ((TextView) findViewById(R.id.sell_goods_detail_status));
		tvPrice = ((TextView) findViewById(R.id.sell_goods_detail_price));
		tvInitPrice = ((TextView) findViewById(R.id.sell_goods_detail_init));
		indexTv = ((TextView) findViewById(R.id.sell_goods_detail_viewpager_index));
		mViewPager = ((ViewPager) findViewById(R.id.sell_goods_detail_viewpager));
		rlVoiceFrame = ((RelativeLayout) findViewById(R.id.sell_goods_detail_voice_frame));
		topView = (SellTopView)findViewById(R.id.topview);
		topView.setAppTitle("商品详情");
		// The right icon in the top bar serves as the delete button.
		topView.getRightImg().setImageResource(R.drawable.address_deletebtn);
		topView.getRightImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete();
			}
		});
		rlViewPagerFrame = (RelativeLayout)findViewById(R.id.sell_goods_detail_viewpager_frame);
		// The pager frame is the full screen width and 17/19 of it in height, using integer math.
		// For example, a width of 1080 gives 1080*17/19 = 966.
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(DeviceUtil.getScreenPixelsWidth(), (DeviceUtil.getScreenPixelsWidth() *17) /19);
		rlViewPagerFrame.setLayoutParams(layoutParams);
		
		// The request is sent after all views are bound, because its success handler writes into
		// them.
		getGoodsDetail();
		
	}
	
	private void updateView() {
		// The avatar loads asynchronously; the head view is updated only when a bitmap actually
		// arrives.
		ImageLoader.getInstance().loadImage(this.goodsDetail.getBasic().getAvatar(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(loadedImage != null){
                    heandView.setImageBitmap(loadedImage);
                }
            }
        });
		tvUsername.setText(this.goodsDetail.getBasic().getNickname());
		tvTime.setText(this.goodsDetail.getBasic().getCreate_time());
		tvSchollName.setText(this.goodsDetail.getBasic().getSchoolName());
		tvGoodsTitle.setText(this.goodsDetail.getBasic().getTitle());
		tvGoodsContent.setText(this.goodsDetail.getBasic().getContent());
		tvState.setText(this.goodsDetail.getBasic().getTags());
		tvPrice.setText("￥" + this.goodsDetail.getBasic().getPrice());
		tvInitPrice.setText("￥" + this.goodsDetail.getBasic().getOriginal_price());
		// Strikes through the original price so it reads as the crossed-out price next to the
		// current one.
		tvInitPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}
	
	/**
	 * Shows a progress dialog and closes it on both the success and the failure path. The whole
	 * response body is parsed with Jackson into SuperBean<GoodsDetailBean>.
	 */
	private  void getGoodsDetail(){
		showProgressDialog();
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("goods_id", goods_id);
			jobj.put("praise_list", 1);
			jobj.put("uid",PersonSharePreference.getUserID());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_GOODS_DETAIL);
		tv.initPOSTNoPretreatment(jobj, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();
				
				try {
					SuperBean<GoodsDetailBean> bean = mapper.readValue(data, new TypeReference<SuperBean<GoodsDetailBean>>() {
					});
					goodsDetail = bean.getData();
					// Nothing is filled unless basic and praise are both present; otherwise the
					// page stays empty, but the dialog is still closed.
					if (goodsDetail != null && goodsDetail.getBasic() != null && goodsDetail.getPraise() != null) {
						updateView();
						if (goodsDetail.getResource() != null) {
							// Clearing first keeps a repeated load from adding the same photos
							// twice.
							photoList.clear();
							for (int i = 0; i < goodsDetail.getResource().size(); i++) {
								// Only res_type 1 counts as a photo. Any other type is treated as
								// voice and makes the voice frame visible; a path like "a/b/clip"
								// adds "clip" to voicePath.
								if (goodsDetail.getResource().get(i).getRes_type() == 1) {
									photoList.add(goodsDetail.getResource().get(i).getRes_path());
								} else {
									voiceUrl = goodsDetail.getResource().get(i).getRes_path();
									String[] na = voiceUrl.split("/");
									voicePath = voicePath+na[na.length-1];
									rlVoiceFrame.setVisibility(View.VISIBLE);
								}
							}
							// The pager and the index label are set only when there is at least
							// one photo; the label starts at "1/N".
							if (photoList != null && photoList.size() > 0) {
								mViewPager.setAdapter(new MyPagerAdapter(photoList));
								mViewPager.setCurrentItem(0);
								mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
								indexTv.setVisibility(View.VISIBLE);
								indexTv.setText("1/" + photoList.size());
							}
						}
					}
				} catch (Exception e) {
					// Any parse or view error is printed, and the dialog is still closed after the
					// catch.
					e.printStackTrace();
				}
				dismissProgressDialog();
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage(), 1, SellShenheDetailActivity.this);
			}
		});
	}
	/**
	 * Positions are zero-based, so position 2 of 5 photos shows "3/5".
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			mViewPager.setCurrentItem(position);
			indexTv.setText((position + 1) + "/" + photoList.size());
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Creates one page per image URL, inflating a new view on each call and removing it in
	 * destroyItem. The display options show the same placeholder while loading, for an empty URL
	 * and on failure, and cache images in memory and on disk.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<String> list = null;
		DisplayImageOptions options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.build();

		private MyPagerAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so the key object and the view are the
			// same instance.
			return view == object;
		}

		@Override
		public int getCount() {
			return list.size();
			
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@SuppressLint("InflateParams")
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is inflated without a parent and then added to the container by hand,
			// because the pager expects instantiateItem to add its own page.
			View view = LayoutInflater.from(SellShenheDetailActivity.this).inflate(R.layout.sell_goods_detail_vp, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.sell_goods_detail_vp_img);
			ImageLoader.getInstance().displayImage(list.get(position), imageView, options1);
			container.addView(view);
			return view;
		}
	}
	
	/**
	 * The prompt wording follows state. Only confirming calls deleteGoods, and cancelling does
	 * nothing.
	 */
	private void delete() {
		DialogOrWindowUtil.showAppHintRedWindow(this, this.state==0?"该商品正在在审核，确定删除该商品吗":"该商品已被拒绝，确定删除该商品吗", false, "确定", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {
			
			@Override
			public void execute(Object obj) {
				deleteGoods();
			}
			
			@Override
			public void cancel() {
			}
		});
	}
	
	/**
	 * Sends goods_id and the user id. On failure it shows a tip and the screen stays open.
	 */
	private void deleteGoods(){
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("goods_id", this.goods_id);
			jobj.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
		}
		VolleyTask tv = new VolleyTask(Constants.URL_DELETE_GOODS);
		tv.initPOST(jobj, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
		
				HomeRefresh hr = new HomeRefresh(); 
				hr.setRefresh(true);
				// The refresh event is posted before finish() so that subscribers, such as the
				// home list, can reload without the removed item.
				EventBus.getDefault().post(hr);
				finish();
				
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage(), 1, SellShenheDetailActivity.this);
			}
		});
	}
}
