/*
 * Shows a titled grid of promoted shops, three per row, and hides itself when there is no shop to
 * show. Construction inflates the layout and builds the grid with an adapter, then runs updateUI
 * once with no model, so the view starts GONE. setData stores the model and runs updateUI again,
 * which either hides the view or passes the shop list to the adapter and fills the title texts.
 * The inner adapter binds each shop's picture, name and optional hint text, opens the shop page on
 * tap, and reports a display event each time a row is bound.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutPromotionData;
import cn.com.jalmevan.index.model.HomeTakeoutPromotionShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

@Deprecated
public class CstHomePromotionView extends LinearLayout {

    private Context context;

    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private RecyclerView mPromotionRV;
    private CstHomePromotionShopAdapter mAdapter;

    private HomeTakeoutPromotionData promotionData;
    private List<HomeTakeoutPromotionShopBean> shopBeanList;

    public CstHomePromotionView(Context context) {
        this(context, null);
    }

    public CstHomePromotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomePromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so the findViewById calls below look them up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_promotion_view, this, true);

        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);
        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) view.findViewById(R.id.rv_cst_promotion);
        mPromotionRV.setLayoutManager(new GridLayoutManager(context, 3));
        // shopBeanList is still null at this point; the adapter only gets its rows later through
        // setDatas in updateUI.
        mAdapter = new CstHomePromotionShopAdapter(context, shopBeanList);
        mPromotionRV.setAdapter(mAdapter);

        // promotionData is always null during construction, so this call takes the hidden branch
        // and the view stays GONE until setData supplies shops.
        updateUI();
    }

    public void setData(HomeTakeoutPromotionData data) {
        promotionData = data;
        updateUI();
    }

    private void updateUI() {
        // A null model, a null shop list and an empty list are handled the same way: the field is
        // cleared and the view collapses, while the adapter keeps whatever items it last received.
        if (promotionData == null || NoNullUtils.isEmptyOrNull(promotionData.getShopList())) {
            shopBeanList = null;
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            shopBeanList = promotionData.getShopList();
            mAdapter.setDatas(shopBeanList);

            NoNullUtils.setText(mTitleTV, promotionData.getShowName());
            NoNullUtils.setText(mTitleSubTV, promotionData.getShowTips());
            // The right-hand button in the shared layout is kept hidden for this section.
            NoNullUtils.setVisible(mTitleRightTV, false);

        }
    }

    public class CstHomePromotionShopAdapter extends CommonAdapter<HomeTakeoutPromotionShopBean> {

        public CstHomePromotionShopAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_promotion_view, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final HomeTakeoutPromotionShopBean homeTakeoutPromotionShopBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);

            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_img), homeTakeoutPromotionShopBean.getPic());
            holder.setText(R.id.tv_shop_name, homeTakeoutPromotionShopBean.getShopName());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) context, homeTakeoutPromotionShopBean.getId(), homeTakeoutPromotionShopBean.getShopName(),
                            "asa_pub_home_content_promotionShop");
                    InvokeOutputUtils.onEvent("click_index_item_activity_shop", homeTakeoutPromotionShopBean.getId() + "", Constant.schoolId);
                }
            });
            // An empty hint goes to NoNullUtils.setInVisible; otherwise the hint is made visible
            // before its text is set, which also undoes an earlier hide on a recycled row.
            if (NoNullUtils.isEmpty(homeTakeoutPromotionShopBean.getViceTitle())) {
                NoNullUtils.setInVisible(holder.getView(R.id.tv_shop_recommend_hint));
            } else {
                holder.setVisible(R.id.tv_shop_recommend_hint, true);
                holder.setText(R.id.tv_shop_recommend_hint, homeTakeoutPromotionShopBean.getViceTitle());
            }

            // Sends the shop id and the row's adapter position as strings each time a row is
            // bound, so a row that is scrolled back into view is reported again.
            InvokeOutputUtils.onEvent("asa_pub_home_content_promotionShop", homeTakeoutPromotionShopBean.getId() + "", holder.getAdapterPosition() + "");
        }
    }
}
