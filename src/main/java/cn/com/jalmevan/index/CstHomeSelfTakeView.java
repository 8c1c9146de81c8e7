/*
 * Shows a titled, horizontally scrolling row of shops and hides itself when the model has no
 * shops. It shares the promotion section's layout. Construction builds the list with a null shop
 * list and runs updateUI, which keeps the view hidden until setData provides a model. On each
 * update the model's show type is given to the adapter before the shop list, and the adapter uses
 * it to choose the badge under each shop. Each bound row shows picture, name, rating, score and
 * sales, plus a left divider on the first item; it also reports a display event and opens the shop
 * on tap.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class CstHomeSelfTakeView extends LinearLayout {

    private Context context;

    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private RecyclerView mPromotionRV;
    private CstHomePromotionShopAdapter mAdapter;

    private HomeTakeoutPromotionData promotionData;
    private List<HomeTakeoutPromotionShopBean> shopBeanList;

    public CstHomeSelfTakeView(Context context) {
        this(context, null);
    }

    public CstHomeSelfTakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeSelfTakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_promotion_view, this, true);

        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);
        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) view.findViewById(R.id.rv_cst_promotion);
        // A single horizontal row, unlike the three-column grid that CstHomePromotionView builds
        // on the same layout.
        mPromotionRV.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        mAdapter = new CstHomePromotionShopAdapter(context, shopBeanList);
        mPromotionRV.setAdapter(mAdapter);

        updateUI();
    }

    public void setData(HomeTakeoutPromotionData data) {
        promotionData = data;
        updateUI();
    }

    private void updateUI() {
        // A null model or a null or empty shop list clears the field and hides the view; the
        // adapter's last items and type stay as they were.
        if(promotionData == null || NoNullUtils.isEmptyOrNull(promotionData.getShopList())){
            shopBeanList = null;
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);

            // shopBeanList now refers to the model's own list, not a copy.
            shopBeanList = promotionData.getShopList();
            // The type is set before setDatas so that rows bound for the new list read the new
            // type.
            mAdapter.setType(promotionData.getShowType());
            mAdapter.setDatas(shopBeanList);

            NoNullUtils.setText(mTitleTV, promotionData.getShowName());
            NoNullUtils.setText(mTitleSubTV, promotionData.getShowTips());
            NoNullUtils.setVisible(mTitleRightTV, false);

        }
    }

    public class CstHomePromotionShopAdapter extends CommonAdapter<HomeTakeoutPromotionShopBean> {

        /**
         * Chooses the badge per row: 1 gives a fixed label, 2 gives the order count, and any other
         * value, including the default 0, hides the badge.
         */
        private int type;

        public CstHomePromotionShopAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_selftake_view, datas);
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void convert(ViewHolder holder, final HomeTakeoutPromotionShopBean homeTakeoutPromotionShopBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            // Only the row at adapter position 0 shows the left divider; the else branch hides it
            // again on recycled rows.
            if(holder.getAdapterPosition() == 0){
                holder.setVisible(R.id.divider_left,true);
            }else {
                holder.setVisible(R.id.divider_left,false);
            }

            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_img), homeTakeoutPromotionShopBean.getPic());
            holder.setText(R.id.tv_shop_name, homeTakeoutPromotionShopBean.getShopName());
            ((RatingBar)holder.getView(R.id.ratingbar_shop)).setRating(homeTakeoutPromotionShopBean.getScore());
            // The score appears both on the RatingBar and as plain text produced by string
            // concatenation.
            holder.setText(R.id.tv_shop_score,""+homeTakeoutPromotionShopBean.getScore());
            // A sales count of zero or more is wrapped in fixed text, so 120 gives 月售120件; a
            // negative count clears the text, so a recycled row shows nothing stale.
            if(homeTakeoutPromotionShopBean.getSales() >= 0 ){
                holder.setText(R.id.tv_sales,"月售"+homeTakeoutPromotionShopBean.getSales() + "件");
            }else {
                holder.setText(R.id.tv_sales,"");
            }

            if (type == 1) {
                holder.setText(R.id.tv_menu, "免排队");
                holder.setVisible(R.id.tv_menu, true);
            } else if (type == 2) {
                // The order count is joined to a fixed suffix, so an order count of 35 shows as
                // 35次.
                holder.setText(R.id.tv_menu, homeTakeoutPromotionShopBean.getOrderNum() + "次");
                holder.setVisible(R.id.tv_menu, true);
            } else {
                holder.setVisible(R.id.tv_menu, false);
            }

            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap opens the shop with this section's source tag and then reports the
                    // click with the shop id and school id; context must be an Activity for the
                    // cast.
                    TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) context, homeTakeoutPromotionShopBean.getId(), homeTakeoutPromotionShopBean.getShopName(),
                            "asa_pub_home_content_selfTakeShop");
                    InvokeOutputUtils.onEvent("click_index_item_selftake_shop",homeTakeoutPromotionShopBean.getId()+"",Constant.schoolId);
                }
            });

            // Reported on every bind, with the shop id and the row's adapter position as strings,
            // so a row that is scrolled back into view is reported again.
            InvokeOutputUtils.onEvent("asa_pub_home_content_selfTakeShop", homeTakeoutPromotionShopBean.getId() + "", holder.getAdapterPosition() + "");
        }
    }
}
