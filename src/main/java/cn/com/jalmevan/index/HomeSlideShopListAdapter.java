/*
 * Binds home-page merchant beans into RecyclerView rows, each row held by a ShopViewHolder that
 * finds its child views lazily through getters. Each bind resets the row, then fills the shop
 * mark, open or booking status, logo, name, score, sales, per-person cost and arrival time. It
 * then hands the merged promotion list to a nested horizontal activity adapter and fills up to
 * four goods slots with click handlers. Exposure events go out for the shop and its first three
 * goods on every bind. Goods clicks go through productClick, which logs a click and opens the
 * takeout shop screen at that good; pageType picks the point value sent with every event.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.TakeoutShopActivityRootListAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityLiteBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖首页商家列表adapter
 */
public class HomeSlideShopListAdapter extends BaseRecyclerViewAdapter<HomeSlideMerchantBean> {

    /**
     * Selects the point value attached to every analytics event: 0 sends TypeBPoint_107, and any
     * other value sends TypeBPoint_207. Set it before rows are bound, or call a rebind afterwards,
     * because the value is read at bind and click time.
     */
    private int pageType = 0;

	public HomeSlideShopListAdapter(Context context, List datas) {
		super(context, datas);
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

    public void setItemCount(int state) {
        notifyDataSetChanged();
    }

	/**
	 * One row per element of the inherited list, with no header or footer rows added here.
	 */
	@Override
	public int getItemCount() {

		return list.size();
	}

	/**
	 * Every row is inflated from the same slide layout with no parent passed, and each inflated
	 * view gets its own ShopViewHolder.
	 */
	@Override
	protected BaseRecyclerViewHolder<HomeSlideMerchantBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

		return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.home_cst_item_shop_slide_view, null));
	}

	/**
	 * All rows share view type 0, so RecyclerView can reuse any holder for any position.
	 */
	@Override
	protected int getViewType(int position) {
		return 0;
	}

	/**
	 * Holds the views of one merchant row and rebinds them for whichever bean the row currently
	 * shows. Because holders are reused, each bind must set or hide every view that a previous
	 * bean may have changed.
	 */
	private class ShopViewHolder extends BaseRecyclerViewHolder<HomeSlideMerchantBean> {

		private TextView mShopNameTV;
		private TextView mShopDescTV;
		private TextView mShopScoreTV;
		private TextView mShopMoreTV1;
		private TextView mShopMoreTV2;
		private ImageView mShopLogoIV;
		private LinearLayout mShopMoreLayout;
		private TextView mShopStatusTV;
		private TextView mCartCountTV;

		private RecyclerView mActiviySingleRV;
		private TakeoutShopActivityRootListAdapter mActivitySingleAdapter;
		private List<TakeoutActivityLiteBean> mAcitvityList = new ArrayList<>();
		private List<TakeoutShopCouponBean> mCouponList = new ArrayList<>();

		private LinearLayout mGoodsLayout;
		private TextView mGoodsMoreTV;
		private TextView mSelfTakeTV;
		private TextView mTakeoutTV;
		private TextView mForHereTV;
		private TextView mShopRecomendHintTV;
		private TextView mShopRecomendHint2TV;
		private TextView mShopDes1TV;
		private TextView mShopDes2TV;
		private TextView mShopMarkTV;
		private View mShopMarkShadow;

		private TextView mShopXiaofeiTV;
		private TextView mArriveTimeTV;
		private TextView mShopDeliveryTypeTV;

		private List<TakeoutShopBean.Goods> mGoodsList = new ArrayList<>();
		private List<TakeoutShopBean.Goods> mGoodsListFull = new ArrayList<>();

		private LinearLayout mRightInfoLayout;

		private TextView mShopDeliveryTimeTV;

		private LinearLayout mActivityRootLayout;

		private ImageView goodsIV0;
		private ImageView goodsIV1;
		private ImageView goodsIV2;
		private ImageView goodsIV3;
		private TextView goodsNameTV0;
		private TextView goodsNameTV1;
		private TextView goodsNameTV2;
		private TextView goodsNameTV3;
		private TextView goodsPriceTV0;
		private TextView goodsPriceTV1;
		private TextView goodsPriceTV2;
		private TextView goodsPriceTV3;
		private LinearLayout goodsLayout3;

		public ShopViewHolder(View itemView) {
			super(itemView);
			// The nested activity adapter is created once per holder over its own list. It is
			// attached to the RecyclerView only when getmActiviySingleRV looks that view up.
			mActivitySingleAdapter = new TakeoutShopActivityRootListAdapter(context, mAcitvityList, true);
		}

		/**
		 * Every getter here follows one pattern: it asks isNeedNew about the cached field and,
		 * when the answer is true, fetches the view again with findViewById using a fixed id, then
		 * returns the cached field.
		 */
		public ImageView getmShopLogoIV() {
			if (isNeedNew(mShopLogoIV)) {
				mShopLogoIV = findViewById(R.id.iv_shop_logo);
			}
			return mShopLogoIV;
		}

		public TextView getmShopNameTV() {
			if (isNeedNew(mShopNameTV)) {
				mShopNameTV = findViewById(R.id.tv_shop_name);
			}
			return mShopNameTV;
		}

		public TextView getmShopDescTV() {
			if (isNeedNew(mShopDescTV)) {
				mShopDescTV = findViewById(R.id.tv_shop_desc);
			}
			return mShopDescTV;
		}

		public TextView getmShopScoreTV() {
			if (isNeedNew(mShopScoreTV)) {
				mShopScoreTV = findViewById(R.id.tv_shop_score);
			}
			return mShopScoreTV;
		}

		public LinearLayout getmShopMoreLayout() {
			if (isNeedNew(mShopMoreLayout)) {
				mShopMoreLayout = findViewById(R.id.ll_shop_more);
			}

			return mShopMoreLayout;
		}

		public TextView getShopMoreTV1() {
			if (isNeedNew(mShopMoreTV1)) {
				mShopMoreTV1 = findViewById(R.id.tv_shop_more1);
			}
			return mShopMoreTV1;
		}

		public TextView getShopMoreTV2() {
			if (isNeedNew(mShopMoreTV2)) {
				mShopMoreTV2 = findViewById(R.id.tv_shop_more2);
			}
			return mShopMoreTV2;
		}

		public TextView getmShopStatusTV() {
			if (isNeedNew(mShopStatusTV)) {
				mShopStatusTV = findViewById(R.id.tv_shop_status);
			}
			return mShopStatusTV;
		}

		public TextView getmCartCountTV() {
			if (isNeedNew(mCartCountTV)) {
				mCartCountTV = findViewById(R.id.tv_dot_count);
			}
			return mCartCountTV;
		}

		/**
		 * Besides the lookup, this getter gives the RecyclerView a horizontal, non-reversed
		 * LinearLayoutManager and the holder's single activity adapter. Both are set again
		 * whenever the view is fetched again.
		 */
		public RecyclerView getmActiviySingleRV() {
			if (isNeedNew(mActiviySingleRV)) {
				mActiviySingleRV = findViewById(R.id.rv_activity_single);
				mActiviySingleRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
				mActiviySingleRV.setAdapter(mActivitySingleAdapter);
			}
			return mActiviySingleRV;
		}

		public LinearLayout getmGoodsLayout() {
			if (isNeedNew(mGoodsLayout)) {
				mGoodsLayout = findViewById(R.id.layout_goods);
			}
			return mGoodsLayout;
		}

		public TextView getmGoodsMoreTV() {
			if (isNeedNew(mGoodsMoreTV)) {
				mGoodsMoreTV = findViewById(R.id.tv_more);
			}
			return mGoodsMoreTV;
		}

		public TextView getmSelfTakeTV() {
			if (isNeedNew(mSelfTakeTV)) {
				mSelfTakeTV = findViewById(R.id.tv_shop_self_take);
			}
			return mSelfTakeTV;
		}

		public TextView getmTakeoutTV() {
			if (isNeedNew(mTakeoutTV)) {
				mTakeoutTV = findViewById(R.id.tv_shop_takeout);
			}
			return mTakeoutTV;
		}

		public TextView getmForHereTV() {
			if (isNeedNew(mForHereTV)) {
				mForHereTV = findViewById(R.id.tv_shop_for_here);
			}
			return mForHereTV;
		}

		public TextView getmShopRecomendHintTV() {
			if (isNeedNew(mShopRecomendHintTV)) {
				mShopRecomendHintTV = findViewById(R.id.tv_shop_recommend_hint);
			}
			return mShopRecomendHintTV;
		}

		public TextView getmShopRecomendHint2TV() {
			if (isNeedNew(mShopRecomendHint2TV)) {
				mShopRecomendHint2TV = findViewById(R.id.tv_shop_recommend_hint2);
			}
			return mShopRecomendHint2TV;
		}

		public TextView getmShopDes1TV() {
			if (isNeedNew(mShopDes1TV)) {
				mShopDes1TV = findViewById(R.id.tv_shop_des1);
			}
			return mShopDes1TV;
		}

		public TextView getmShopDes2TV() {
			if (isNeedNew(mShopDes2TV)) {
				mShopDes2TV = findViewById(R.id.tv_shop_des2);
			}
			return mShopDes2TV;
		}

		public TextView getmShopMarkTV() {
			if (isNeedNew(mShopMarkTV)) {
				mShopMarkTV = findViewById(R.id.tv_mark_tag);
			}
			return mShopMarkTV;
		}

		public View getmShopMarkShadow() {
			if (isNeedNew(mShopMarkShadow)) {
				mShopMarkShadow = findViewById(R.id.view_mark_shadow);
			}
			return mShopMarkShadow;
		}

		public TextView getmShopXiaofeiTV() {
			if (isNeedNew(mShopXiaofeiTV)) {
				mShopXiaofeiTV = findViewById(R.id.tv_shop_xiaofei);
			}
			return mShopXiaofeiTV;
		}


		public TextView getmArriveTimeTV() {
			if (isNeedNew(mArriveTimeTV)) {
				mArriveTimeTV = findViewById(R.id.tv_shop_arrive_time);
			}
			return mArriveTimeTV;
		}


		public TextView getmShopDeliveryTypeTV() {
			if (isNeedNew(mShopDeliveryTypeTV)) {
				mShopDeliveryTypeTV = findViewById(R.id.tv_shop_delivery_type);
			}
			return mShopDeliveryTypeTV;
		}

		public LinearLayout getmRightInfoLayout() {
			if (isNeedNew(mRightInfoLayout)) {
				mRightInfoLayout = findViewById(R.id.right_info_layout);
			}
			return mRightInfoLayout;
		}

		public LinearLayout getmActivityRootLayout() {
			if (isNeedNew(mActivityRootLayout)) {
				mActivityRootLayout = findViewById(R.id.right_avtivity_root_layout);
			}
			return mActivityRootLayout;
		}

		private boolean isActivityExpand = false;



		public ImageView getGoodsIV0() {
			if (isNeedNew(goodsIV0)) {
				goodsIV0 = findViewById(R.id.iv_shop_img0);
			}
			return goodsIV0;
		}

		public ImageView getGoodsIV1() {
			if (isNeedNew(goodsIV1)) {
				goodsIV1 = findViewById(R.id.iv_shop_img1);
			}
			return goodsIV1;
		}

		public ImageView getGoodsIV2() {
			if (isNeedNew(goodsIV2)) {
				goodsIV2 = findViewById(R.id.iv_shop_img2);
			}
			return goodsIV2;
		}

		public ImageView getGoodsIV3() {
			if (isNeedNew(goodsIV3)) {
				goodsIV3 = findViewById(R.id.iv_shop_img3);
			}
			return goodsIV3;
		}

		public TextView getGoodsNameTV0() {
			if (isNeedNew(goodsNameTV0)) {
				goodsNameTV0 = findViewById(R.id.tv_goods_name0);
			}
			return goodsNameTV0;
		}

		public TextView getGoodsNameTV1() {
			if (isNeedNew(goodsNameTV1)) {
				goodsNameTV1 = findViewById(R.id.tv_goods_name1);
			}
			return goodsNameTV1;
		}

		public TextView getGoodsNameTV2() {
			if (isNeedNew(goodsNameTV2)) {
				goodsNameTV2 = findViewById(R.id.tv_goods_name2);
			}
			return goodsNameTV2;
		}

		public TextView getGoodsNameTV3() {
			if (isNeedNew(goodsNameTV3)) {
				goodsNameTV3 = findViewById(R.id.tv_goods_name3);
			}
			return goodsNameTV3;
		}

		public TextView getGoodsPriceTV0() {
			if (isNeedNew(goodsPriceTV0)) {
				goodsPriceTV0 = findViewById(R.id.tv_price0);
			}
			return goodsPriceTV0;
		}

		public TextView getGoodsPriceTV1() {
			if (isNeedNew(goodsPriceTV1)) {
				goodsPriceTV1 = findViewById(R.id.tv_price1);
			}
			return goodsPriceTV1;
		}

		public TextView getGoodsPriceTV2() {
			if (isNeedNew(goodsPriceTV2)) {
				goodsPriceTV2 = findViewById(R.id.tv_price2);
			}
			return goodsPriceTV2;
		}

		public TextView getGoodsPriceTV3() {
			if (isNeedNew(goodsPriceTV3)) {
				goodsPriceTV3 = findViewById(R.id.tv_price3);
			}
			return goodsPriceTV3;
		}

		public LinearLayout getGoodsLayout3() {
			if (isNeedNew(goodsLayout3)) {
				goodsLayout3 = findViewById(R.id.layout_goods3);
			}
			return goodsLayout3;
		}

		@Override
		protected void bindData(int position, HomeSlideMerchantBean bean) {
			// Resets the row background on every bind so a reused holder does not keep a
			// background set elsewhere.
			getItemView().setBackgroundResource(R.color.transparent);
			//首页上的小签处理
			getmShopRecomendHint2TV().setVisibility(View.GONE);
			getmShopDes1TV().setVisibility(View.GONE);
			getmShopDes2TV().setVisibility(View.GONE);
			// Only isMark == 1 shows the tag and its shadow. An empty font colour falls back to
			// black; any other value goes to Color.parseColor, which throws
			// IllegalArgumentException for a string it cannot parse.
			if (bean.getIsMark() == 1) {
				getmShopMarkTV().setBackground(bean.getDrawableMark());
				getmShopMarkTV().setText(bean.getMark());
				getmShopMarkTV().setTextColor(
						NoNullUtils.isEmpty(bean.getMarkFontColor()) ? Color.BLACK :
								Color.parseColor(bean.getMarkFontColor()));
				getmShopMarkTV().setVisibility(View.VISIBLE);
				getmShopMarkShadow().setVisibility(View.VISIBLE);
			} else {
				getmShopMarkTV().setVisibility(View.GONE);
				getmShopMarkShadow().setVisibility(View.GONE);
			}

			// Three-way split on isOpen: 1 means open, and isBook then picks the "可预订" or "营业中"
			// label; 0 means closed; any other value hides the status label. The cart count badge
			// is hidden in all three branches.
			if (bean.getIsOpen() == 1) {
				// 可预订
				if (bean.getIsBook() == 1) {
					NoNullUtils.setVisible(getmShopStatusTV(), true);
					NoNullUtils.setTextColor(getmShopStatusTV(), Color.parseColor("#7BC738"));
					NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_green);
					NoNullUtils.setText(getmShopStatusTV(), "可预订");
				} else {
					NoNullUtils.setVisible(getmShopStatusTV(), true);
					NoNullUtils.setTextColor(getmShopStatusTV(), Color.BLACK);
					NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.takeout_bg_round2_feb300);
					NoNullUtils.setText(getmShopStatusTV(), "营业中");
				}

				NoNullUtils.setVisible(getmCartCountTV(), false);
			} else if (bean.getIsOpen() == 0) {
				NoNullUtils.setVisible(getmShopStatusTV(), true);
				NoNullUtils.setTextColor(getmShopStatusTV(), Color.WHITE);
				NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_gray);
				NoNullUtils.setText(getmShopStatusTV(), "已打烊");

				NoNullUtils.setVisible(getmCartCountTV(), false);

			} else {
				//可售状态为空
				NoNullUtils.setVisible(getmShopStatusTV(), false);
				NoNullUtils.setVisible(getmCartCountTV(), false);
			}


			LoadImgUtils.loadImage(getmShopLogoIV(), bean.getPic());
			NoNullUtils.setText(getmShopNameTV(), bean.getShopName());

			//分数大小默认为原来的0.6倍
			SpannableString spannableString = new SpannableString(bean.getScore() + "分");
			// The span covers only the last character, the "分" suffix. For a score of 4.8 the text
			// is "4.8分" with length 4, so the span runs from 3 to 4 and only the suffix shrinks to
			// 0.6 size while the number keeps full size.
			spannableString.setSpan(new RelativeSizeSpan(0.6f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			getmShopScoreTV().setText(spannableString);

			// Builds the sales line from getSalesAppend concatenated directly, so a null value
			// would show as the text "null".
			NoNullUtils.setText(getmShopDescTV(), "月售 " + bean.getSalesAppend() + "单");
			// A null per-person cost clears the field instead of showing the "人均￥" prefix alone.
			NoNullUtils.setText(getmShopXiaofeiTV(), bean.getCpi() == null ? "" : "人均￥" + bean.getCpi());
			NoNullUtils.setText(getmArriveTimeTV(), (NoNullUtils.isEmpty(bean.getDinnerDurationNew()) ? "" : bean.getDinnerDurationNew()));

			// A non-empty merged list shows both the activity RecyclerView and its root layout. An
			// empty list hides only the root layout, and the nested adapter keeps the data from
			// the previous bind.
			List<TakeoutActivityLiteBean> promotionLiteList = bean.getPromotionLiteListAll(true, true, true);

			if (!promotionLiteList.isEmpty()) {
				//获取活动


				getmActiviySingleRV().setVisibility(View.VISIBLE);
				getmActivityRootLayout().setVisibility(View.VISIBLE);

				// The activity adapter gets new data on every bind. When the bean's promotion list
				// is empty, justOne is always false.
				if (!NoNullUtils.isEmptyOrNull(bean.getPromotionList())) {
					// justOne is true only when the merged lite list has exactly one entry. For
					// example, one merged promotion gives true and two give false.
					if (promotionLiteList.size() == 1 && !NoNullUtils.isEmptyOrNull(bean.getPromotionList())) {
						mActivitySingleAdapter.setJustOne(true);
					} else {
						mActivitySingleAdapter.setJustOne(false);
					}
					mActivitySingleAdapter.setDatas(promotionLiteList);
				} else {
					mActivitySingleAdapter.setJustOne(false);
					mActivitySingleAdapter.setDatas(promotionLiteList);
				}
			} else {

				getmActivityRootLayout().setVisibility(View.GONE);
			}

			// Both goods lists belong to the holder, so they are cleared first; otherwise goods
			// from the previously bound shop would remain. mGoodsListFull copies getGoodsList,
			// while the slots below read the separate getGoods list.
			mGoodsList.clear();
			mGoodsListFull.clear();
			if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
				mGoodsListFull.addAll(bean.getGoodsList());
			}
			// The goods strip appears only when getGoods has at least three entries. With exactly
			// 3, the fourth slot is INVISIBLE, which keeps its space. With 4 or more, it is
			// visible and only the first four goods are used. A null list or fewer than 3 entries
			// makes the whole strip INVISIBLE.
			if (bean.getGoods() != null && bean.getGoods().size() >= 3) {
				getmGoodsLayout().setVisibility(View.VISIBLE);
			if(bean.getGoods().size() > 3){
				getGoodsLayout3().setVisibility(View.VISIBLE);
			}else{
				getGoodsLayout3().setVisibility(View.INVISIBLE);
			}
				// Indexes 0 to 2 are safe because the branch guarantees at least three goods.
				// Index 3 is read only behind the size > 3 checks.
				LoadImgUtils.loadImage(getGoodsIV0(), bean.getGoods().get(0).getThumbnail());
				LoadImgUtils.loadImage(getGoodsIV1(), bean.getGoods().get(1).getThumbnail());
				LoadImgUtils.loadImage(getGoodsIV2(), bean.getGoods().get(2).getThumbnail());
				if(bean.getGoods().size() > 3){
				LoadImgUtils.loadImage(getGoodsIV3(), bean.getGoods().get(3).getThumbnail());
				}

				NoNullUtils.setText(getGoodsNameTV0(), bean.getGoods().get(0).getGdName());
				NoNullUtils.setText(getGoodsNameTV1(), bean.getGoods().get(1).getGdName());
				NoNullUtils.setText(getGoodsNameTV2(), bean.getGoods().get(2).getGdName());
				if(bean.getGoods().size() > 3){
					NoNullUtils.setText(getGoodsNameTV3(), bean.getGoods().get(3).getGdName());
				}
				NoNullUtils.setText(getGoodsPriceTV0(), bean.getGoods().get(0).getSalePrice());
				NoNullUtils.setText(getGoodsPriceTV1(), bean.getGoods().get(1).getSalePrice());
				NoNullUtils.setText(getGoodsPriceTV2(), bean.getGoods().get(2).getSalePrice());
				if(bean.getGoods().size() > 3) {
					NoNullUtils.setText(getGoodsPriceTV3(), bean.getGoods().get(3).getSalePrice());
				}

				// Listeners are recreated on every bind and capture the current bean, so a click
				// always reports the goods of the shop now shown in the row.
				NoNullUtils.setOnClickListener(getGoodsIV0(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						productClick(0,bean.getGoods());
					}
				});
				NoNullUtils.setOnClickListener(getGoodsIV1(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						productClick(1,bean.getGoods());
					}
				});
				NoNullUtils.setOnClickListener(getGoodsIV2(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						productClick(2,bean.getGoods());
					}
				});
				// The fourth slot gets a listener even when only three goods exist. productClick
				// then receives index 3 with a list of size 3, fails its bounds check, and does
				// nothing.
				NoNullUtils.setOnClickListener(getGoodsIV3(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						productClick(3,bean.getGoods());
					}
				});

				// Exposure events cover only the first three goods, even when a fourth is shown.
				// gdCode is concatenated with an empty string to pass it as text. These events
				// fire on every bind, so a row scrolled back into view reports them again.
				if (pageType == 0) {
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(0).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(1).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(2).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
				} else {
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(0).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(1).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
					InvokeOutputUtils.onEvent("asa_index_gd_area",bean.getGoods().get(2).getGdCode() + "",
							Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
				}

			} else {
				getmGoodsLayout().setVisibility(View.INVISIBLE);
			}

			// A shop exposure event fires on every bind, whether or not the goods strip was shown,
			// with the shop id turned into text.
			if (pageType == 0) {
				InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "",
						Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
			} else {
				InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "",
						Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
			}

		}
	}


	/**
	 * Handles a tap on a goods slot. It returns silently when the list is null or po falls outside
	 * 0 to size - 1; for example, po 3 with three goods stops here. Otherwise it logs a click
	 * event with the good's code and the page-specific point value, then opens the shop screen at
	 * that good.
	 */
	private void productClick(int po,List<HomeSlideMerchantBean.GoodsBean> goods){

		if(goods == null || po < 0 || po >=  goods.size()){
			return;
		}
		if (pageType == 0) {
			InvokeOutputUtils.onEvent("click_index_gd_area",goods.get(po).getGdCode(),
					Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_107.getValue() + "");
		} else {
			InvokeOutputUtils.onEvent("click_index_gd_area",goods.get(po).getGdCode(),
					Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_207.getValue() + "");
		}
		// The context given to the constructor must be an Activity, or this cast throws
		// ClassCastException on the first goods tap. The shop code and goods code come from the
		// tapped good, and the other two arguments are passed as null.
		TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, goods.get(po).getShopCode(), null, goods.get(po).getGdCode(), null);
	}

}
