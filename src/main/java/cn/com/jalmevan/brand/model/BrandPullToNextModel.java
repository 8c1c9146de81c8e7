/*
 * Supplies one page of a two-page goods-detail pull-to-next view, filled from a single
 * BrandGoodsDetailBean. The layout is chosen from index, and onBindView chooses what to fill from
 * position. Position 0 fills an image slider, prices, texts, an optional ad image and a discount
 * row. Any other position adds full-width detail images that load asynchronously, then a
 * horizontal "guess you like" list. Binding stores the slider, the image container and the scroll
 * view in fields, so that onResumeView can scroll the page and onUnBindView can release the slider
 * and detail images.
 */
package cn.com.jalmevan.brand.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.brand.adapter.BrandIndexGoodsListAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.BrandDiscountMan;
import cn.com.jalmevan.model.brand.BrandDiscountZheKou;
import cn.com.jalmevan.model.brand.BrandGoodsDetailBean;
import cn.com.jalmevan.model.brand.BrandIndexGoodsBean;
import cn.com.jalmevan.model.brand.BrandPhotosBean;
import cn.com.jalmevan.model.brand.BrandTopicBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderViewForGoodsDetail;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mingle.pulltonextlayout.PullToNextView;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.ArrayList;
import java.util.List;

public class BrandPullToNextModel extends PullToNextModel {

	/**
	 * Selects the layout only: 0 gives the first layout, any other value gives the second.
	 */
	private int index;
	private BrandGoodsDetailBean brandGoodsDetailBean;
	/**
	 * Reassigned at the end of every bind and read by onResumeView; it stays null until the first
	 * bind.
	 */
	private ScrollView scrollView;
	private Context mContext;

	/**
	 * These two fields are set only by their own page's branch of onBindView, so either may still
	 * be null when onUnBindView runs.
	 */
	private CstComomSliderViewForGoodsDetail mComomSliderView;
	private LinearLayout mLlImgContainer;

	public BrandPullToNextModel(Context context, int index, BrandGoodsDetailBean brandGoodsDetailBean) {
		this.index = index;
		this.brandGoodsDetailBean = brandGoodsDetailBean;
		this.mContext = context;
	}

	@Override
	public int getLayoutViewId() {
		return index == 0 ? R.layout.item_scrollview_first : R.layout.item_scrollview_second;
	}

	@Override
	public void onBindView(int position, View view, PullToNextView root) {
		if (position == 0) {
			//轮播图
			mComomSliderView = (CstComomSliderViewForGoodsDetail) view.findViewById(R.id.sliderview);

			// Both lists are filled in the same loop and empty URLs are skipped for both, so slide
			// i and photo i stay the same image. For example, ["a","","b"] gives two slides, and
			// tapping the second opens the photo viewer at index 1 on "b".
			List<ISlideModel> bannerLists  = new ArrayList<>();
			final List<BrandPhotosBean> photoList = new ArrayList<>();
			if (brandGoodsDetailBean.getGoodsImage() != null) {
				for (int i = 0; i < brandGoodsDetailBean.getGoodsImage().size(); i++) {
					final String imageStr = brandGoodsDetailBean.getGoodsImage().get(i);
					if (!TextUtils.isEmpty(imageStr)) {
						bannerLists.add(new ISlideModel() {
							@Override
							public String getImgUrl() {
								return imageStr;
							}
							@Override
							public String getTitle() {
								return null;
							}
							@Override
							public String getBackImgUrl() {
								return null;
							}
							@Override
							public List<String> getExtraImgUrls() {
								return null;
							}
							@Override
							public int getAdId() {
								return 0;
							}
							@Override
							public String getType() {
								return null;
							}
						});
						photoList.add(new BrandPhotosBean(imageStr));
					}
				}
			}
			// Auto-play is turned off, so the slider moves only when swiped.
			mComomSliderView.setAutoPlay(false);
			mComomSliderView.setData(bannerLists);
			mComomSliderView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener() {
				@Override
				public void onClickItem(int position, Object focus) {
					JumpUtils.toPhotosActivity((Activity) mContext,position,photoList);
				}
			});


			TextView mTvPrice = (TextView) view.findViewById(R.id.tv_price);
			TextView mTvDefaultPrice = (TextView) view.findViewById(R.id.tv_default_price);
			TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
			// setFlags replaces all paint flags, which clears anti-aliasing; the next call turns
			// it back on so the struck-through price is still drawn smoothly.
			mTvDefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mTvDefaultPrice.getPaint().setAntiAlias(true);//抗锯齿
			TextView mTvIntro = (TextView) view.findViewById(R.id.tv_intro);
			TextView mSaleCountTV = (TextView) view.findViewById(R.id.tv_sale_count);
			TextView mShopNameTV = (TextView) view.findViewById(R.id.tv_shop_name);

			LinearLayout mDiscountLayout = (LinearLayout) view.findViewById(R.id.ll_discount);
			TextView mDiscountNameTV = (TextView) view.findViewById(R.id.tv_discount_name);
			TextView mDiscountDescriptionTV = (TextView) view.findViewById(R.id.tv_discount_description);

			ImageView mGoodsADIV = (ImageView) view.findViewById(R.id.iv_goods_ad);

			//给控件赋值
			mTvPrice.setText("￥" + brandGoodsDetailBean.getRealPrice());
			// Both prices get a "￥" prefix by concatenation, so a null price shows as "￥null".
			mTvDefaultPrice.setText("￥" + brandGoodsDetailBean.getMarketPrice());
			mTvTitle.setText(brandGoodsDetailBean.getName());
			mTvIntro.setText(brandGoodsDetailBean.getAttraction());
			mSaleCountTV.setText(brandGoodsDetailBean.getSalesTotal());
			mShopNameTV.setText("本产品由" + brandGoodsDetailBean.getShopName() + "提供售后");

			//优惠广告
			if (brandGoodsDetailBean.getGoodsDetailAd() != null && brandGoodsDetailBean.getGoodsDetailAd().getImageUrl() != null) {
				// The ad is shown only when both the ad and its image URL are non-null; otherwise
				// the ad view's visibility is left as the layout sets it.
				final BrandTopicBean adBean = brandGoodsDetailBean.getGoodsDetailAd();
				LoadImgUtils.loadImageAsFitXY(mGoodsADIV, adBean.getImageUrl());
				mGoodsADIV.setVisibility(View.VISIBLE);
				mGoodsADIV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (adBean != null) {
							// Concatenating with "" turns the ad type into the string that jumpTo
							// takes.
							AppMsgJumpUtils.jumpTo(mContext, "" + adBean.getType(), adBean.getData(), adBean.getTitle(), false);
						}
					}
				});
			}

			//折扣
			if (brandGoodsDetailBean.getDiscountType() == 1) {
				//满减活动
				BrandDiscountMan manjian = brandGoodsDetailBean.getManjian();
				// Discount type 1 shows the full-reduction text, for example man 100 and jian 20
				// give "当前商品满100元立减20元". Type 2 shows the discount rate. Any other type, or a
				// missing discount object, hides the whole discount row.
				if (manjian != null) {
					mDiscountNameTV.setText("满减");
					mDiscountDescriptionTV.setText("当前商品满" + manjian.getMan() + "元立减" + manjian.getJian() + "元");
				} else {
					mDiscountLayout.setVisibility(View.GONE);
				}
			}else if(brandGoodsDetailBean.getDiscountType() == 2 ){
				//折扣活动
				BrandDiscountZheKou zheKou =  brandGoodsDetailBean.getZhekou();
				if (zheKou != null){
					mDiscountNameTV.setText("折扣");
					mDiscountDescriptionTV.setText("限时打" + zheKou.getZhekou() + "折");
				}else{
					mDiscountLayout.setVisibility(View.GONE);
				}
			}else{
				mDiscountLayout.setVisibility(View.GONE);
			}
		} else {
			//商品详情
			mLlImgContainer = (LinearLayout) view.findViewById(R.id.ll_img_container);
			// Unlike the slider, no entries are skipped here, so the captured clickPosition i
			// always points at photoList entry i.
			final List<BrandPhotosBean> photoList = new ArrayList<>();
			if (brandGoodsDetailBean.getGoodsDetailImage() == null) {
			} else {
				for (int i = 0; i < brandGoodsDetailBean.getGoodsDetailImage().size(); i++) {
					final int clickPosition = i;
					photoList.add(new BrandPhotosBean(brandGoodsDetailBean.getGoodsDetailImage().get(i)));

					final ImageView imageView = new ImageView(mContext);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					// Each view starts at screen width with wrap-content height, because its real
					// height is known only after the bitmap arrives.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Constant.SCREEN_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT);
					mLlImgContainer.addView(imageView, layoutParams);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							JumpUtils.toPhotosActivity((Activity) mContext,clickPosition,photoList);
						}
					});

					// Ion loads each bitmap asynchronously, so images may finish in any order, but
					// each callback updates only its own captured ImageView.
					Ion.with(mContext).load(brandGoodsDetailBean.getGoodsDetailImage().get(i)).asBitmap().setCallback(new FutureCallback<Bitmap>() {
						@Override
						public void onCompleted(Exception e, Bitmap result) {
							// The height is scaled so the image fills the screen width in
							// proportion. For example, with a width of 1080 and a 750×1500 bitmap,
							// 1080*1500/750 gives 2160. Multiplying before dividing keeps integer
							// precision. On failure the result is null and the view keeps its
							// starting size.
							if (result != null) {
								//按屏幕宽度等比缩放图片高度
								int height = Constant.SCREEN_WIDTH * result.getHeight() / result.getWidth();
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Constant.SCREEN_WIDTH, height);
								imageView.setImageBitmap(result);
								imageView.setLayoutParams(layoutParams);
								// postInvalidate asks the container to redraw after the new layout
								// params are set.
								mLlImgContainer.postInvalidate();
							}
						}
					});
				}
			}

			//猜你喜欢
			//猜你喜欢标题
			final TextView likeTitleTV = (TextView) view.findViewById(R.id.tv_like_title);
			RecyclerView bestSaleRV = (RecyclerView) view.findViewById(R.id.recyleview_like_goods);
			bestSaleRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			final List<BrandIndexGoodsBean> likeGoodsList = new ArrayList<>();
			// If the list is null or empty, both the title and the list are hidden and no adapter
			// is set.
			if (brandGoodsDetailBean.getBestSalesList() == null || brandGoodsDetailBean.getBestSalesList().isEmpty()) {
				likeTitleTV.setVisibility(View.GONE);
				bestSaleRV.setVisibility(View.GONE);
			} else {
				// The items are copied into a local list, so the adapter and the click checks use
				// this copy rather than the bean's own list.
				likeGoodsList.addAll(brandGoodsDetailBean.getBestSalesList());

				final  BrandIndexGoodsListAdapter goodsListAdapter = new BrandIndexGoodsListAdapter(mContext, likeGoodsList, false);
				bestSaleRV.setAdapter(goodsListAdapter);
				//设置点击事件
				goodsListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandIndexGoodsBean>() {
					@Override
					public void onClick(int position, BrandIndexGoodsBean brandIndexGoodsBean) {
						// The click is ignored when the position is outside the copied list or its
						// entry is null. The goods id used for the jump comes from the clicked
						// bean the adapter passes in.
						if (likeGoodsList == null) {
							return;
						}
						if (position <0 || position >= likeGoodsList.size()) {
							return;
						}
						BrandIndexGoodsBean bean = likeGoodsList.get(position);
						if (bean == null) {
							return;
						}
						//跳转
						JumpUtils.toBrandGoodsDetailActivity((Activity) mContext,"" + brandIndexGoodsBean.getGoodsId());
					}
				});
			}
		}
		// Both layouts are searched for the same scrollView id after either branch has run.
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
	}

	@Override
	public void onResumeView(int position, View view, PullToNextView root) {
		super.onResumeView(position, view, root);
		if (scrollView != null) {
			// pageScroll with FOCUS_UP scrolls up by one page each time the page is resumed.
			scrollView.pageScroll(ScrollView.FOCUS_UP);
		}
	}

	@Override
	public void onUnBindView(int position, View view, PullToNextView root) {
		super.onUnBindView(position, view, root);
		// Auto-play is stopped before the data is cleared, so the slider does not try to advance
		// over an empty list.
		if (mComomSliderView != null) {
			mComomSliderView.stopAutoPlay();//停止轮播
			mComomSliderView.setData(null);//取消轮播图
		}
		if (mLlImgContainer != null) {
			// Each bind of the detail page adds one ImageView per image, so clearing the container
			// here keeps a later bind from adding duplicate images.
			mLlImgContainer.removeAllViews();
		}
	}

	@Override
	public void onPauseView(int position, View view, PullToNextView root) {
		super.onPauseView(position, view, root);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}


}
