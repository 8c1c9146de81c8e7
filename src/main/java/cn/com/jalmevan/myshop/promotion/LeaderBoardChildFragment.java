/*
 * Shows a single leaderboard. The overridden refresh fetches the rank detail for rankId, loads the
 * rank's banner image, tints the scroll container from the rank's desc value, and hands its goods
 * to a list adapter. initView installs the no-goods hint layout and creates the adapter with no
 * data. Each row shows its 1-based rank, goods image and texts, and switches between two price
 * layouts by the user's VIP flag. Tapping a row opens goods detail and logs the goods code.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.RankBean;
import cn.com.jalmevan.myshop.promotion.mode.RankListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

public class LeaderBoardChildFragment extends BasePullFragment {

    /**
     * Its background colour comes from the rank's desc string.
     */
    private NestedScrollView contentSV;
    private String rankId;
    /**
     * Created in initView; refresh calls setList on it, so it relies on initView having already
     * run.
     */
    private CommonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Without arguments rankId stays null and is sent as-is in the detail request.
            rankId = bundle.getString("rankId");
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        topBar.setCenterTextStr("排行榜");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_leader_board_child;
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getPhpMerchantService().getRankDetail(MyShopCoreConstant.loginTokenSecret, rankId)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<RankListBean>(LeaderBoardChildFragment.this) {
                    @Override
                    public void onNext(RankListBean rankListBean) {
                        // A null rank leaves the page unchanged, while an empty or null goods list
                        // switches to the no-data status.
                        if (rankListBean.getRank() != null) {
                            RankBean rank = rankListBean.getRank();
                            if (rank.getGoods() == null || rank.getGoods().isEmpty()) {
                                showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
                            } else {
                                adapter.setList(rank.getGoods());
                                ImageView imageIV = findViewById(R.id.imageIV);
                                ImageLoader.getLoader().loadImage(imageIV, rank.getPic());
                                try {
                                    // desc is parsed as a colour string such as "#FF5500". A null
                                    // or unparseable value throws inside the try, so the
                                    // background simply stays unchanged.
                                    contentSV.setBackgroundColor(Color.parseColor(rankListBean.getRank().getDesc()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Replaces the default no-data view with the no-goods layout used by STATUS_ERROR_NO_DATA.
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);

        contentSV = (NestedScrollView) findViewById(R.id.contentSV);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView rather
        // than by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter = new CommonAdapter<GoodsBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_leader_board_child;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, GoodsBean data) {
                // Rank numbers start at 1, so position 0 is shown as "1".
                holder.setText(R.id.indexTV, String.valueOf(position + 1));
                holder.setImageResource(R.id.goodsImageIV, data.getThumbnail(),
                        R.drawable.myshop_icon_goods_placeholder);
                holder.setText(R.id.goodsTitleTV, data.getTitle());
                holder.setText(R.id.goodsNameTV, data.getName());
                // The empty-string prefix turns the numeric price into text.
                holder.setText(R.id.vipPriceTV, "" + data.getSalePrice());
                // The wheat price feeds two views: a labelled line for VIP users and a bare number
                // beside a symbol view for everyone else.
                holder.setText(R.id.shopPriceTV, "麦店价：¥" + data.getWheatPrice());
                holder.setText(R.id.tvShopPriceTV, "" + data.getWheatPrice());

                final UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                // A missing user profile is treated as non-VIP.
                if (userInfoBean != null && userInfoBean.isVip()) {
                    holder.setVisible(R.id.shopPriceTV, true);
                    holder.setVisible(R.id.tvShopPriceTV, false);
                    holder.setVisible(R.id.tvShopPriceSym, false);
                } else {
                    holder.setVisible(R.id.shopPriceTV, false);
                    holder.setVisible(R.id.tvShopPriceTV, true);
                    holder.setVisible(R.id.tvShopPriceSym, true);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The goods code is passed as a string both to the detail page and to the
                        // click event.
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(data.getGdCode()));
                        EventCountUtils.onEvent("aly_activity_rank_goods_click", String.valueOf(data.getGdCode()));
                    }
                });
            }
        });
    }
}
