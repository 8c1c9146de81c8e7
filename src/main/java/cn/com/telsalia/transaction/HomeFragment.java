/*
 * Builds a home screen that shows a banner carousel, a row of activity icons, a scrolling notice
 * ticker, a strategy list and an embedded product-suggestion fragment. initSuccessView finds the
 * views, creates a home presenter and a message presenter, sends requests, embeds the product
 * fragment, and ends by calling loadData, which is also the path for pull-to-refresh and reload.
 * Results come back through the IView callbacks. Each list callback, and onError, shows the
 * success view and ends the refresh spinner before binding its data. Message counts go to an
 * optional listener set from outside.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.adbanner.AdBannerView;
import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.commony.utils.AppMsgJumpUtilsYjj;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.transaction.adapter.HomeAdapter;
import cn.com.telsalia.transaction.contract.HomeContract;
import cn.com.telsalia.transaction.contract.HomePresenter;
import cn.com.telsalia.transaction.contract.MessageContract;
import cn.com.telsalia.transaction.contract.MessagePresenter;
import cn.com.telsalia.transaction.model.ArticleBean;
import cn.com.telsalia.transaction.model.BallActivityBean;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.StrategyBean;
import cn.com.telsalia.transaction.product.GuessLikeProductFragment;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.ScrollTextView;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLoadingRxFragment implements HomeContract.IView, MessageContract.IView {

    private AdBannerView adBannerView;
    private RecyclerView recylerview;
    private RecyclerView recylerviewMore;
    private ScrollTextView scrollViewTextView;
    private LinearLayout mNoticeLayout;
    private HomePresenter homePresenter;
    private MessagePresenter messagePresenter;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private GuessLikeProductFragment guessLikeProductFragment;
    private FrameLayout bannerLayout;

    /**
     * A null list hides both the icon row and the yjj_view companion view. A non-null list shows
     * them, picks a layout manager and installs a new adapter.
     */
    private void bindActivity(List<BallActivityBean> ballActivityBeans) {
        if (ballActivityBeans != null) {
            NoNullUtils.setVisible(recylerview,true);
            NoNullUtils.setVisible(findViewById(R.id.yjj_view),true);
            // Full rows of five use a grid, anything else scrolls horizontally
            if (ballActivityBeans.size() % 5 == 0) {
                // Example: 10 items make two full rows of five, while 7 items take the horizontal
                // branch. An empty non-null list also lands here, since 0 % 5 is 0, so the row
                // stays visible with no items.
                recylerview.setLayoutManager(new GridLayoutManager(mActivity, 5));
            } else {
                recylerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }
            recylerview.setAdapter(new CommonAdapter<BallActivityBean>(mActivity, R.layout.item_home_activity, ballActivityBeans) {
                @Override
                public void convert(ViewHolder holder, final BallActivityBean ballActivityBean) {
                    holder.getConvertView().setBackgroundResource(R.color.white);
                    holder.setText(R.id.yjj_text, ballActivityBean.getName());
                    LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.yjj_img), ballActivityBean.getIcon());
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ballActivityBean != null){
                                // The business type is joined with an empty string to turn it into
                                // the String argument the jump helper takes.
                                AppMsgJumpUtilsYjj.jumpTo(mActivity, ballActivityBean.getBusinessType()+"", ballActivityBean.getBusinessJumpData());
                            }
                        }
                    });
                }
            });
        } else {
            NoNullUtils.setVisible(recylerview,false);
            NoNullUtils.setVisible(findViewById(R.id.yjj_view),false);
        }
    }

    /**
     * Builds two parallel lists, titles and click handlers, where index i in one matches index i
     * in the other. A null or empty list hides the whole notice layout.
     */
    private void bindNoticeList(final List<ArticleBean> noticeList) {
        if (!NoNullUtils.isEmptyOrNull(noticeList)) {
            NoNullUtils.setVisible(mNoticeLayout,true);
            List<String> list = new ArrayList<>();
            List<ScrollTextView.OnScrollClickListener> list1 = new ArrayList<>();
            for (int i = 0; i < noticeList.size(); i++) {
                list.add(new String(noticeList.get(i).getTitle()));
                // The anonymous listener can only capture an effectively final local, so each pass
                // copies the loop index.
                final int finalI = i;
                list1.add(new ScrollTextView.OnScrollClickListener() {
                    @Override
                    public void onClick() {
                        // Guards the index again when clicked, because the handler runs later than
                        // the loop that built it.
                        if (noticeList != null && finalI < noticeList.size()) {
                            ArticleBean bean = noticeList.get(finalI);
                            if (bean != null) {
                                // Opens the article detail by id, always with the same fixed title
                                // string whichever notice was tapped.
                                JumpTransactionUtils.toArticleDetailFragmentByPost(mActivity, bean.getId(), "生意经");
                            }
                        }
                    }
                });
            }
            scrollViewTextView.setTextContent(list, list1);
        } else {
            NoNullUtils.setVisible(mNoticeLayout,false);
        }
    }

    /**
     * The list is not checked for null. Every call swaps in a fresh adapter, so a refresh replaces
     * the previous strategy items rather than adding to them.
     */
    private void bindStrategy(List<StrategyBean> strategyBeanList) {
        recylerviewMore.setLayoutManager(new LinearLayoutManager(mActivity));
        recylerviewMore.setAdapter(new HomeAdapter(mActivity, strategyBeanList));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticker scrolls only while the fragment is resumed. The null check covers a resume
        // that comes before initSuccessView has found the view.
        if (scrollViewTextView != null){
            scrollViewTextView.startTextScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scrollViewTextView != null){
            scrollViewTextView.stopTextScroll();
        }
    }

    @Override
    public void getBanner(List<BannerBean> homeBannerBeanList) {
        showSuccessView();
        stopRefresh();
        if (NoNullUtils.isEmptyOrNull(homeBannerBeanList)){
            NoNullUtils.setVisible(bannerLayout,false);
        }else {
            NoNullUtils.setVisible(bannerLayout,true);
            if (homeBannerBeanList.size() == 1){
                adBannerView.setLoop(false);
            }else {
                adBannerView.setLoop(true);
            }
        }
        adBannerView.showAdBanner(homeBannerBeanList);
    }

    @Override
    public void getBall(List<BallActivityBean> ballActivityBeans) {
        showSuccessView();
        stopRefresh();
        bindActivity(ballActivityBeans);
    }

    @Override
    public void getStrategy(List<StrategyBean> strategyBeanList) {
        showSuccessView();
        stopRefresh();
        bindStrategy(strategyBeanList);
    }

    @Override
    public void getNotice(List<ArticleBean> noticeList) {
        showSuccessView();
        stopRefresh();
        bindNoticeList(noticeList);
    }

    @Override
    public void getTabs(List<HomeCategoryBean> tabList) {

    }

    @Override
    public void onError() {
        showSuccessView();
        stopRefresh();
    }

    /**
     * Callback that passes the unread message count from the message presenter to whoever
     * registered it.
     */
    public interface MessageNumLisenter{
        void getNum(int num);
    }

    private MessageNumLisenter messageNumLisenter;

    /**
     * Drops the count when no listener has been set.
     */
    @Override
    public void getMessageNum(int num) {
        if (messageNumLisenter != null){
            messageNumLisenter.getNum(num);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.yjj_home_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The refresh listener reloads everything through loadData.
        cstSwipeRefreshLayout = findViewById(R.id.yjj_swipe_fresh_layout);
        cstSwipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        recylerview = findViewById(R.id.yjj_recylerview);
        recylerviewMore = findViewById(R.id.yjj_recylerviewMore);
        scrollViewTextView = findViewById(R.id.yjj_scrollViewTextView);
        mNoticeLayout = findViewById(R.id.yjj_llayout_notice);
        homePresenter = new HomePresenter(this);
        messagePresenter = new MessagePresenter(this);
        messagePresenter.getMessageNum();
        homePresenter.getBanner(YijinjingCoreConstant.cityId);
        homePresenter.getBallActivity(YijinjingCoreConstant.cityId);
        homePresenter.getStrategy(YijinjingCoreConstant.cityId);
        homePresenter.getNotice();
        adBannerView = findViewById(R.id.yjj_bannerView);
        bannerLayout = findViewById(R.id.yjj_layout_banner);
        // The product fragment is created here, before loadData first runs, because loadData calls
        // loadGoods on it.
        guessLikeProductFragment = GuessLikeProductFragment.getInstance(2, false);
        // commitAllowingStateLoss lets the replace go through even after the host has saved its
        // state, at the cost of that transaction not being restored.
        mFragmentManager.beginTransaction().replace(R.id.yjj_frameLayout, guessLikeProductFragment).commitAllowingStateLoss();
        // Banner taps use the same jump helper as the activity icons, keyed by business type and
        // jump data.
        adBannerView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<BannerBean>() {
            @Override
            public void onClickItem(int position, BannerBean focus) {
                if (focus != null){
                    AppMsgJumpUtilsYjj.jumpTo(mActivity,focus.getBusinessType()+"",focus.getBusinessJumpData());
                }
            }
        });
        loadData();
    }

    /**
     * Sends every request again: the message count, then banner, icons and strategy for the
     * current cityId, then notices, and finally the embedded product list. Results arrive through
     * the callbacks above, which end the spinner.
     */
    private void loadData(){
        messagePresenter.getMessageNum();
        homePresenter.getBanner(YijinjingCoreConstant.cityId);
        homePresenter.getBallActivity(YijinjingCoreConstant.cityId);
        homePresenter.getStrategy(YijinjingCoreConstant.cityId);
        homePresenter.getNotice();
        guessLikeProductFragment.loadGoods();
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    public void setMessageNumLisenter(MessageNumLisenter messageNumLisenter) {
        this.messageNumLisenter = messageNumLisenter;
    }

    /**
     * Needs cstSwipeRefreshLayout to be assigned, which happens at the start of initSuccessView.
     */
    private void stopRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
    }
}
