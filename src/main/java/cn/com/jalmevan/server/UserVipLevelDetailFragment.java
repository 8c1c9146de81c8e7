/*
 * Builds a membership-level screen with four parts: a swipeable pager of level cards, a two-column
 * grid of the selected level's rights, a tap-to-expand Q&A list and a banner slider. onReloadData
 * sends the level-list, banner and Q&A requests. The level-list result goes through setData, which
 * rebuilds the pager and picks a starting card once. Each page change calls setCurrentRVData,
 * which refills the grid, sets currentVipId for the grid rows and recolours the page background.
 * Scrolling past 200 px turns the top bar white.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.ServerFragmentVipLevelDetailBinding;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.point.model.VipInfoCardBean;
import cn.com.jalmevan.point.model.VipQABean;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.zalbetix.base.common.image.ImageLoader;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserVipLevelDetailFragment extends BaseBindingLoadingFragment<ServerFragmentVipLevelDetailBinding> implements IBannerView {
    //水平轮播
    private MyFragmentAdapter mFragmentAdapter;
    /**
     * Holds one item fragment per card, in the same order as vipInfoCardBeanList, so one pager
     * position indexes both lists; the pager adapter reads this list directly, so it must be
     * followed by notifyDataSetChanged after any change.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<VipInfoCardBean> vipInfoCardBeanList = new ArrayList<>();
    //每个会员权益
    private CommonAdapter commonAdapter;
    /**
     * Written by setCurrentRVData just before the grid data is swapped and read in the grid's
     * convert; ids 2, 3 and 4 have their own icon backgrounds and every other id falls back to the
     * level 1 drawable.
     */
    private int currentVipId = 0;
    private List<VipQABean> qaList = new ArrayList<>();
    private CommonAdapter qaAdapter;
    private final int TYPE_NORMAL = 0;
    private final int TYPE_GOLD = 1;
    //广告
    private BannerHelper<UserVipLevelDetailFragment> bannerHelper;
    //顶部栏
    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The colour's alpha byte is 00, so the status bar colour is fully transparent.
        BarUtils.setStyle(mActivity, true, true, Color.parseColor("#00ffffff"));
        // Created here because initSuccessView ends by calling onReloadData, which needs
        // bannerHelper to exist.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_VIP_CENTER);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.server_fragment_vip_level_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.ivTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        mBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddress.getVipRuleNewURL(), "俺来也大会员说明");
            }
        });
        NoNullUtils.setText(mBinding.tvTopCenter, "会员权益详情");
        mBinding.scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, scrollY 150 leaves the bar transparent and scrollY 250 makes it
                // white; exactly 200 still counts as transparent.
                if (scrollY > 200) {
                    setBackground(mBinding.cstTopLayout, R.color.white);
                } else {
                    setBackground(mBinding.cstTopLayout, R.color.transparent);
                }
            }
        });
        mFragmentAdapter = new UserVipLevelDetailFragment.MyFragmentAdapter(getChildFragmentManager());
        mBinding.viewpager.setAdapter(mFragmentAdapter);
        // A negative margin makes neighbouring cards overlap so they peek in from the sides; the
        // cast truncates toward zero, so a q58 of 100 px gives -170.0, and 102 px gives -173.4
        // which becomes -173.
        mBinding.viewpager.setPageMargin((int) -(1.7 * DisplayUtils.getQToPx(R.dimen.q58)));
        mBinding.viewpager.setPageTransformer(true, new ZoomOutPageTransformer());
        mBinding.viewpager.setOffscreenPageLimit(3);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a valid position holding a non-null card may refill the grid, since
                // setCurrentRVData indexes the list without its own check.
                if (vipInfoCardBeanList != null && position < vipInfoCardBeanList.size() && vipInfoCardBeanList.get(position) != null) {
                    setCurrentRVData(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts with no data; setCurrentRVData supplies the rights of the selected card.
        commonAdapter = new CommonAdapter<VipInfoBean.RightBean>(getContext(), null, R.layout.server_item_vip_info) {
            @Override
            public void convert(ViewHolder holder, VipInfoBean.RightBean o) {
                ImageView icon = (ImageView) holder.getView(R.id.ivIcon);
                TextView title = (TextView) holder.getView(R.id.title);
                // Every row rebound after a page change takes the same level background, because
                // currentVipId is set before the new data reaches this adapter.
                switch (currentVipId) {
                    case 2:
                        icon.setBackgroundResource(R.drawable.icon_vip2_able);
                        break;
                    case 3:
                        icon.setBackgroundResource(R.drawable.icon_vip3_able);
                        break;
                    case 4:
                        icon.setBackgroundResource(R.drawable.icon_vip4_able);
                        break;
                    default:
                        icon.setBackgroundResource(R.drawable.icon_vip1_able);
                        break;
                }
                title.setTextColor(Color.parseColor("#333333"));
                ImageLoader.getLoader().loadImage(icon, o.getIcon());
                holder.setText(R.id.title, o.getTitle());
                // An empty subtitle still writes "" so a recycled row does not keep the previous
                // row's text.
                if (!NoNullUtils.isEmpty(o.getSubTitle())) {
                    holder.setText(R.id.tv_content, o.getSubTitle());
                } else {
                    holder.setText(R.id.tv_content, "");
                }
            }
        };
        mBinding.rv.setAdapter(commonAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        //问答列表
        mBinding.rvQa.setLayoutManager(new LinearLayoutManager(mActivity));
        qaAdapter = new CommonAdapter<VipQABean>(getContext(), null, R.layout.server_item_vip_qa) {
            @Override
            public void convert(final ViewHolder holder, VipQABean o) {
                // Only the first row shows the section header.
                holder.setVisible(R.id.head, holder.getAdapterPosition() == 0);
                holder.setText(R.id.title, o.getProblem());
                holder.setText(R.id.content, o.getAnswer());
                holder.setOnClickListener(R.id.layout_qa, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle keys off the answer view itself: VISIBLE becomes GONE, and
                        // GONE or INVISIBLE becomes VISIBLE.
                        if (holder.getView(R.id.content).getVisibility() == View.VISIBLE) {
                            holder.getView(R.id.content).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.content).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        mBinding.rvQa.setAdapter(qaAdapter);
        // The first load starts last, after both adapters exist, because the success callbacks
        // write into them.
        onReloadData();
    }

    private void requestVipList() {
        RequestParem parem = PointRequestParamUtils.getUserVipList();
        IonNetInterface.get().doRequest(parem, new BaseFragment.LodingRequestListner<VipInfoCardBean>(VipInfoCardBean.class) {
            @Override
            public boolean onSuccess(List<VipInfoCardBean> vipInfoCardBeans) throws Exception {
                // A null result is ignored, so the pager keeps whatever cards it already had.
                if (vipInfoCardBeans != null) {
                    setData(vipInfoCardBeans);
                }
                return super.onSuccess(vipInfoCardBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    private void requestQAList() {
        RequestParem parem = PointRequestParamUtils.getUserVipQAList();
        IonNetInterface.get().doRequest(parem, new RequestListner<VipQABean>(VipQABean.class) {
            @Override
            public boolean onSuccess(List<VipQABean> vipQABeans) throws Exception {
                // No null check here, because setQAData treats null as an empty list.
                setQAData(vipQABeans);
                return super.onSuccess(vipQABeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    /**
     * Copies the cards, builds one item fragment per card and refreshes the pager. A starting card
     * is picked only while current is -1, so only the first load that reaches this code chooses
     * it. The first card with status 2 wins. If no card has status 2, the first card is used. For
     * example, statuses [1, 2, 3] give current = 1, and [1, 3] give current = 0.
     */
    private void setData(List<VipInfoCardBean> vipInfoCardBeans) {
        vipInfoCardBeanList.clear();
        vipInfoCardBeanList.addAll(vipInfoCardBeans);
        mFragmentList.clear();
        for (int i = 0; i < vipInfoCardBeans.size(); i++) {
            mFragmentList.add(UserVipLevelItemFragment.getInstance(vipInfoCardBeanList.get(i)));
        }
        mFragmentAdapter.notifyDataSetChanged();


        if (current == -1) {
            for (int i = 0; i < vipInfoCardBeanList.size(); i++) {
                int status = vipInfoCardBeanList.get(i).getStatus();
                if (status == 2) {//当前
                    current = i;
                    setCurrentRVData(i);
                    break;
                }

            }
            // Fallback for a non-empty list with no status 2 card.
            if (current == -1 && !NoNullUtils.isEmptyOrNull(vipInfoCardBeanList) && vipInfoCardBeanList.size() > 0) {
                current = 0;
                setCurrentRVData(0);
            }
        }
        // current is never updated by page swipes, so after a reload the pager returns to the card
        // chosen on the first load, not to the card last viewed.
        mBinding.viewpager.setCurrentItem(current);
    }

    private void setQAData(List<VipQABean> list) {
        qaList.clear();
        if (list != null) {
            qaList.addAll(list);
        }
        // The same qaList instance is cleared, refilled and handed back to the adapter on every
        // response.
        qaAdapter.setDatas(qaList);
    }

    /**
     * Backing list for the rights grid, reused and refilled on every page change.
     */
    private List<VipInfoBean.RightBean> infoList = new ArrayList<>();

    /**
     * Precondition: position must be a valid index into vipInfoCardBeanList. A card with null
     * rights leaves the grid empty instead of failing.
     */
    private void setCurrentRVData(int position) {
        VipInfoCardBean vipInfoCardBean = vipInfoCardBeanList.get(position);
        infoList.clear();
        if (vipInfoCardBean.getRights() != null)
            infoList.addAll(vipInfoCardBean.getRights());
        // Must be set before setDatas so the rows rebound by that call pick up the new level's
        // icon background.
        currentVipId = vipInfoCardBean.getVipId();
        commonAdapter.setDatas(infoList);
        // Appends a fixed suffix to the selected level's name.
        mBinding.ivVipHint.setText(vipInfoCardBean.getVipName() + "专享");
        // The background gradient follows the same id mapping as the grid icons: 2, 3 and 4 have
        // their own drawables, and any other id uses the level 1 gradient.
        switch (vipInfoCardBean.getVipId()) {
            case 2:
                NoNullUtils.setBackgroundDrawable(getContext(), findViewById(R.id.layout_bg), R.drawable.shape_vip2_gradient_detail);
                break;
            case 3:
                NoNullUtils.setBackgroundDrawable(getContext(), findViewById(R.id.layout_bg), R.drawable.shape_vip3_gradient_detail);
                break;
            case 4:
                NoNullUtils.setBackgroundDrawable(getContext(), findViewById(R.id.layout_bg), R.drawable.shape_vip4_gradient_detail);
                break;
            default:
                NoNullUtils.setBackgroundDrawable(getContext(), findViewById(R.id.layout_bg), R.drawable.shape_vip1_gradient_detail);
                break;
        }
    }



    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    public void onReloadData() {
        // The three requests run independently, so their callbacks can arrive in any order.
        requestVipList();
        bannerHelper.requestBanner();
        requestQAList();
    }

    /**
     * -1 means no starting card has been chosen yet; setData sets it once and leaves it unchanged
     * after that.
     */
    private int current = -1;

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // The page count follows mFragmentList's live size, so the count and getItem stay in
            // step only when setData updates the list and notifies the adapter together.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Override
    public void showBannerView(List<BannerBean> list, String locationId) {
        // A single banner is shown static, with no autoplay, looping or indicator. A null or empty
        // list hides the slider area. Two or more banners autoplay, loop and show the indicator.
        if (list != null && list.size() == 1) {
            NoNullUtils.setVisible(mBinding.layoutSliderview, true);
            mBinding.sliderview.setAutoPlay(false);
            mBinding.sliderview.setLoop(false);
            mBinding.sliderview.setIsDisplayIndicator(false);
            mBinding.sliderview.setLocationId(locationId);
            mBinding.sliderview.setData(list);
        } else if (list == null || list.size() == 0) {
            NoNullUtils.setVisible(mBinding.layoutSliderview, false);
        } else {
            NoNullUtils.setVisible(mBinding.layoutSliderview, true);
            mBinding.sliderview.setAutoPlay(true);
            mBinding.sliderview.setLoop(true);
            mBinding.sliderview.setIsDisplayIndicator(true);
            mBinding.sliderview.setLocationId(locationId);
            mBinding.sliderview.setData(list);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBinding.sliderview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts on resume and stops in onPause, so slides only run while the fragment is
        // in the foreground.
        mBinding.sliderview.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.sliderview.stopAutoPlay();
    }

}
