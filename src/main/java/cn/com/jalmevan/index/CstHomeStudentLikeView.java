/*
 * Shows a horizontal row of goods under a fixed title, with a right-hand button that opens a
 * related page. setData stores the list and calls updateUI. updateUI hides the view when the list
 * is empty, and otherwise passes it to the inner adapter and sets the title, subtitle and button.
 * The adapter binds each item's image, name and price, and on tap routes to the goods detail page
 * and logs a click event.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeMyGoodsBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class CstHomeStudentLikeView extends LinearLayout {

    private Context context;
    private int nowPosition = 0;

    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private RecyclerView mGoodsRV;
    private LinearLayout rootlayout;
    /**
     * Stays null until setData. updateUI also sets it back to null when it is empty, so it is
     * either null or non-empty.
     */
    private List<HomeMyGoodsBean> goodsList;
    private CstHomeStudentLikeGoodsAdapter mAdapter;

    public CstHomeStudentLikeView(Context context) {
        this(context, null);
    }

    public CstHomeStudentLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeStudentLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.home_cst_student_like_view, this, true);
        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);
        rootlayout = (LinearLayout) view.findViewById(R.id.root_layout);

        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mGoodsRV = (RecyclerView) view.findViewById(R.id.rv_cst_student_like);
        mGoodsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // goodsList is still null here, so the adapter starts without data until updateUI calls
        // setDatas.
        mAdapter = new CstHomeStudentLikeGoodsAdapter(context, goodsList);

        mGoodsRV.setAdapter(mAdapter);


        updateUI();
    }


    /**
     * The list is kept by reference and not copied. A null or empty list hides the view.
     */
    public void setData(List<HomeMyGoodsBean> goods) {
        this.goodsList = goods;

        updateUI();
    }

    private void updateUI() {

        if (NoNullUtils.isEmptyOrNull(goodsList)) {
            goodsList = null;
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);


            mAdapter.setDatas(goodsList);

            NoNullUtils.setText(mTitleTV, "麦店严选");
            // The subtitle is set to an empty string on every non-empty update, so any earlier
            // text is cleared.
            NoNullUtils.setText(mTitleSubTV, "");

            NoNullUtils.setVisible(mTitleRightTV, true);

            // A new listener is attached on each non-empty update and replaces the one set before.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMsgJumpUtils.jumpTo(context, "600001", null, "麦店严选", false);
                }
            });
        }

    }

    /**
     * Inner (non-static) adapter, so click handlers can use the outer view's context for routing.
     */
    public class CstHomeStudentLikeGoodsAdapter extends CommonAdapter<HomeMyGoodsBean> {
        public CstHomeStudentLikeGoodsAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_student_like_view, datas);
        }

        @Override
        public void convert(ViewHolder holder, final HomeMyGoodsBean goodsBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img), goodsBean.getThumbnail());
            holder.setText(R.id.tv_goods_name, goodsBean.getName());

            ((TextView) holder.getView(R.id.wheatPriceTV)).setText(goodsBean.getWheatPrice().toString());

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, routes to "/myshop/goodsDetail" with the item's gdCode and the named
                    // activity, then logs the click with that gdCode and Constant.schoolId.
                    if (goodsBean != null) {
                        FRouter.getInstance().build("/myshop/goodsDetail").withString("gdCode", goodsBean.getGdCode()).navigation(CstHomeStudentLikeView.this.context, "cn.zalbetix.base.common.activity.CommonActivity");
                        InvokeOutputUtils.onEvent("click_index_item_allbuy_shop", goodsBean.getGdCode(), Constant.schoolId);
                    }
                }
            });
        }
    }
}
