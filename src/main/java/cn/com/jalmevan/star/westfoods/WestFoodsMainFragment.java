/*
 * Shows one breakfast ordering screen. It loads the goods for the category passed in as an
 * argument, groups them by sort tag into sections, and lists each section as a grid inside a
 * vertical list, with a horizontal tab strip kept in step as the list scrolls. The presenter
 * reports back through showGoodsAndCategoryList, showNoGoods and showNotice.
 * showGoodsAndCategoryList must fill mBfGoodsTagList before setCategoryTabData builds tabs and
 * sections from it, and a single position index then addresses the tag, the tab and the section
 * together. Tab clicks, popup picks and activity results all go through changeCategoryUI followed
 * by scrollFromCategoryClick. Cart changes arrive over EventBus between onStart and onStop and
 * redraw the list.
 */
package cn.com.jalmevan.star.westfoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BfMainCategoryBean;
import cn.com.jalmevan.alybuy.breakfast.bean.GoodsBriefInfoShowBean;
import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsComposedBean;
import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsTagForApp;
import cn.com.jalmevan.alybuy.breakfast.view.BreakFastNoticeDialog;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.databinding.StarFragmentWestFoodsMainBinding;
import cn.com.jalmevan.eventbus.ChangeSchoolBreakFastMsg;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.rx.BaseRxLoadingFragment;
import cn.com.jalmevan.star.widget.WestToast;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.zxt.ZxtUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for WestFoodsMainContract and as the banner host for BannerHelper; its layout
 * comes from getBindingLayoutId.
 */
public class WestFoodsMainFragment extends BaseRxLoadingFragment<StarFragmentWestFoodsMainBinding> implements WestFoodsMainContract.IView, IBannerView {

    /**
     * Created in initSuccessView with the base class's requestTag, so onReloadData works only
     * after that method has run.
     */
    WestFoodsMainContract.IPresenter mPresenter;

    private CommonAdapter mCommonAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the category index from newInstance, which onCreate copies into mCategory.
     */
    private static final String KEY_INT = "key-int";
    private static final String KEY_BOOLEAN = "key-boolean";
    /**
     * 0:传统
     * 1:西式
     */
    private int mCategory = 0;//标识是传统还是西式（0-传统，1-西式）

    private PopupWindow mPopCategory;
    /**
     * One tab entry per tag in mBfGoodsTagList, in the same order, with one entry marked selected;
     * matching indexes let one position drive both the tab strip and the goods list.
     */
    private List<BfMainCategoryBean> mCateDatas;
    private CommonAdapter<BfMainCategoryBean> mCategoryAdapter;
    /**
     * One section per tag, in tag order, each holding the goods whose sort tag equals the tag
     * name; this is the outer list's data.
     */
    private List<GoodsBriefInfoShowBean> mGoodsShowList;
    /**
     * Taken from tag_list when mCategory is 0 and from supplier_list otherwise; also used by the
     * cart listener to find the minimum order amount for a supplier.
     */
    private List<GoodsTagForApp> mBfGoodsTagList;
    /**
     * All goods flattened in section order; the detail preview receives this list plus an index
     * into it, and checkExist searches it.
     */
    private ArrayList<GoodsBriefInfoBean> mSortedGoodsList;
    private boolean mIsJumpMain = false;
    private BannerHelper<WestFoodsMainFragment> bannerHelper;
    private CstComomSliderView mBannerView;
    private FrameLayout mFlBanner;
    /**
     * Colours cycled by the pull-to-refresh spinner.
     */
    private int[] colorSchemeRes = {R.color.sfw_blue, R.color.sfw_green, R.color.sfw_red, R.color.sfw_yellow};
    /**
     * 标识是代码滚动还是手动滚动
     */
    private boolean isManual;

    /**
     * Stores index as the category read in onCreate (0 traditional, 1 western per the field
     * comment); both parameters are stored even though marked deprecated.
     */
    public static WestFoodsMainFragment newInstance(@Deprecated int index, @Deprecated boolean isJumpMain) {
        Bundle args = new Bundle();
        args.putInt(KEY_INT, index);
        args.putBoolean(KEY_BOOLEAN, isJumpMain);
        WestFoodsMainFragment fragment = new WestFoodsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, which holds when the fragment was built with newInstance.
        mCategory = getArguments().getInt(KEY_INT);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.star_fragment_west_foods_main;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Hides the top banner view supplied by the base class for this screen.
        topBanner.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBannerData();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cart listener's WestToast.show and hide calls rely on the toast created here with
        // the activity; onDetach destroys it.
        WestToast.create(mActivity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        WestToast.destroy();
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // Only category 0 checks the traditional tab; other values leave the radio group in its
        // inflated state.
        if (mCategory == 0) {
            mBinding.rgCategoryTab.check(R.id.rbBfTab);
        }
        mPresenter = new WestFoodsMainPresenter(this, requestTag);
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_BREAKFAST);
        mBannerView = (CstComomSliderView) findViewById(R.id.sliderview);
        mFlBanner = (FrameLayout) findViewById(R.id.fl_banner);
        // Pull-to-refresh is on only while the app bar is fully expanded (offset 0); once it
        // collapses (negative offset), a downward drag must expand the bar instead of starting a
        // refresh.
        mBinding.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mBinding.refershlayout.setEnabled(true);
                } else {
                    mBinding.refershlayout.setEnabled(false);
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.goodsRv.setLayoutManager(mLayoutManager);
        // Outer adapter with one row per section: tag title, tag icon and a GridView of that tag's
        // goods. mGoodsShowList is still null here, and setDatas supplies the data later.
        mCommonAdapter = new CommonAdapter<GoodsBriefInfoShowBean>(getActivity(), R.layout.breakfast_item_main_lv_container, mGoodsShowList) {
            @Override
            public void convert(final ViewHolder holder, final GoodsBriefInfoShowBean itemBean) {
                holder.setText(R.id.tvTag, itemBean.getTag());
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.ivTag), itemBean.getTagIcon());
                ((GridView) holder.getView(R.id.gv)).setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<GoodsBriefInfoBean>(getActivity(), itemBean.getGoods(), R.layout.breakfast_item_gv_goods) {
                    @Override
                    public void convert(final cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final GoodsBriefInfoBean bean, int position) {
                        // The cart count is read again on every bind, from the in-memory
                        // ShopCartCache for breakfast goods and from the shop cart database
                        // otherwise. It is stored on the bean before setBean so the button shows
                        // the current quantity.
                        int count = 0;
                        if (bean.isBf()) {
                            count = ShopCartCache.getInstance().getProductCount(bean.getId());
                        } else {
                            count = ZDBManager.getShopCartManager().selectCount(bean.getId());
                        }
                        bean.setCstBuyCount(count);
                        holder.setText(R.id.breakfast_tv_goods_name, bean.getName());
                        final SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv);
                        LoadImgUtils.loadImage(draweeView, bean.getPicAddr());
                        holder.setText(R.id.breakfast_tv_goods_des, bean.getDescription());
                        holder.setText(R.id.breakfast_tv_goods_sale_price, "¥" + bean.getSalePrice());
                        holder.setText(R.id.breakfast_tv_goods_sales_count, "已售" + bean.getSales() + "份");
                        ShopCartButton shopCartButton = (ShopCartButton) holder.getView(R.id.shop_btn);
                        shopCartButton.setBean(bean);
                        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                            @Override
                            public void onChange(int num, boolean add) {
                                // Only additions start the fly-to-cart animation, which begins
                                // from the picture's window position offset toward its centre.
                                if (add) {
                                    int[] shangImagePos = new int[2];
                                    draweeView.getLocationInWindow(shangImagePos);
                                    shangImagePos[0] += draweeView.getHeight() / 2;
                                    shangImagePos[1] += draweeView.getWidth() / 2;
                                    ShopAnimationUtils.addShopingAnimation(shangImagePos, mActivity);
                                }

                                // The minimum-order hint applies only to non-breakfast goods.
                                if (bean.isBf()) {
                                    return;
                                }
                                int supplier_id = bean.getSupplier_id();
                                // Finds the tag whose id equals the good's supplier id and
                                // compares that tag's limit with the cart total for the supplier
                                // and food category. The hint hides when the limit is met or the
                                // cart total is zero or less.
                                for (GoodsTagForApp mBfGoodsTag : mBfGoodsTagList) {
                                    if (supplier_id == mBfGoodsTag.getTag_id()) {
                                        double limitPrice = mBfGoodsTag.getLimitPrice();
                                        double getPrice = ZDBManager.getShopCartManager().selectSomeSupplierGoodsPrice(supplier_id, bean.getFoodsCategory());

                                        if (limitPrice <= getPrice || getPrice <= 0) {
                                            WestToast.hide();
                                        } else {
                                            // BigDecimal subtraction with HALF_UP to two places
                                            // gives a clean shortfall: limit 20.0 and cart 12.35
                                            // give 7.65, shown as the tag name followed by the
                                            // missing ¥7.65.
                                            BigDecimal decimal = new BigDecimal(limitPrice).subtract(new BigDecimal(getPrice));

                                            WestToast.show(mBfGoodsTag.getName() + "商品还差¥"+decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"元起送");
                                        }
                                    }
                                }
                            }
                        });
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the preview with every shown good and this bean's index in
                                // that list, so the preview can page across sections.
                                JumpUtils.toBfGoodsDetailPreviewActivity(mActivity, mSortedGoodsList, mSortedGoodsList.indexOf(bean));
                            }
                        });
                    }
                });
            }
        };
        mBinding.goodsRv.setAdapter(mCommonAdapter);
        mBinding.goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while a tab-driven scroll is running. Otherwise the first visible
                // section index selects the matching tab, which works because section and tab
                // positions are equal.
                if (isManual) return;
                //手动切换当前选中项
                changeCategoryUI(mLayoutManager.findFirstVisibleItemPosition());
            }
        });

        mBinding.refershlayout.setColorSchemeResources(colorSchemeRes);
        mBinding.refershlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh runs the same reload as the first load.
                onReloadData();
            }
        });

        //早餐菜品类目栏 点击查看更多按钮 弹出框
        mBinding.ivCategoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多按钮放在 公告/分类导航栏旁, 所以需要处理挡住作用
                showCategoryPopupMenu(mBinding.llBreakfastNotice.getVisibility() != View.VISIBLE
                        ? mBinding.rgCategoryTab
                        : mBinding.llBreakfastNotice);
            }
        });

        //早餐菜品类目tab的链接
        mCategoryAdapter = new CommonAdapter<BfMainCategoryBean>(mActivity, R.layout.breakfast_item_category_tab, mCateDatas) {

            @Override
            public void convert(final ViewHolder viewHolder, BfMainCategoryBean bfMainCategoryBean) {
                viewHolder.setText(R.id.tv_category_tab, bfMainCategoryBean.getName());
                // The bean's select flag drives the tab highlight. The click uses the layout
                // position, which is also the index of the section to scroll to.
                viewHolder.getView(R.id.tv_category_tab).setSelected(bfMainCategoryBean.isSelect());
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCategoryUI(viewHolder.getLayoutPosition());
                        scrollFromCategoryClick(viewHolder.getLayoutPosition());

                    }
                });
            }
        };
        // Horizontal strip of tags above the goods list.
        mBinding.rvCategoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCategoryList.setAdapter(mCategoryAdapter);


        //公告栏滚动
        mBinding.tsNotice.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return mInflater.inflate(R.layout.bf_item_text_switch_notice, mBinding.tsNotice, false);
            }
        });

        // New notice text slides in from the bottom and the old text slides out at the top.
        mBinding.tsNotice.setInAnimation(AnimationUtils.loadAnimation(mActivity,
                R.anim.bf_anim_bottom_in));
        mBinding.tsNotice.setOutAnimation(AnimationUtils.loadAnimation(mActivity,
                R.anim.bf_anim_top_out));
        // First data load, once every adapter and listener above is in place.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // The presenter fetches goods for mCategory and answers through showGoodsAndCategoryList
        // or showNoGoods.
        mPresenter.getGoodsInfo(mCategory);
        //banner
        getBannerData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1103 with RESULT_OK, the long extra carries a tag id (-1 when absent). Every
        // tag index with that id becomes selected, and the list scrolls to it.
        if (requestCode == 1103 && resultCode == Activity.RESULT_OK && data != null) {

            long id = data.getLongExtra("key-fuck",-1);
            if (id != -1 && mBfGoodsTagList != null && !mBfGoodsTagList.isEmpty()) {
                for (int x = 0; x < mBfGoodsTagList.size(); x++) {
                    if (mBfGoodsTagList.get(x).getTag_id() == id) {
                        changeCategoryUI(x);
                        scrollFromCategoryClick(x);
                    }
                }
            }
        }

        // Runs for every result, so cart counts changed on another screen are read again in
        // convert.
        mCommonAdapter.notifyDataSetChanged();
    }

    public void setRefreshing(boolean isRefreshing) {
        // The binding field may be absent, so callers can use this without checking.
        if (mBinding.refershlayout != null) {
            mBinding.refershlayout.setRefreshing(isRefreshing);
        }
    }

    public boolean isRefreshing() {
        if (mBinding.refershlayout != null) {
            return mBinding.refershlayout.isRefreshing();
        }
        return false;
    }

    @Override
    public void showNotice(final List<String> noticeList) {
        // The first notice shows at once. All pending handler callbacks are cleared so repeated
        // calls don't stack rotation runnables.
        if (null != noticeList && noticeList.size() > 0) {
            //第一条数据显示
            mBinding.tsNotice.setCurrentText(noticeList.get(0));
            //移除handler异步任务
            mHandler.removeCallbacksAndMessages(null);
            if (noticeList.size() > 1) {//传过来的集合大于1则开启handler异步对公告下标赋值
                mHandler.postDelayed(new Runnable() {
                    // The counter starts at 0. The first run, after 1 s, shows item 1, then one
                    // every 30 s wrapping by modulo: with three notices the order is 1, 2, 0, 1.
                    int index = 0;

                    @Override
                    public void run() {
                        mBinding.tsNotice.setText(noticeList.get((++index) % noticeList.size()));
                        mHandler.postDelayed(this, 30000);
                    }
                }, 1000);
            }
            // Tapping the notice bar opens a dialog with all notices, each on its own line.
            BreakFastNoticeDialog mNoticeDialog = new BreakFastNoticeDialog(getActivity());
            StringBuilder builder = new StringBuilder();
            for (String notice : noticeList) {
                builder.append(notice + "\n");
            }
            final String result = builder.toString();
            mBinding.llBreakfastNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoticeDialog.showDialogMessage("早餐•公告", result);
                }
            });
            mBinding.llBreakfastNotice.setVisibility(View.VISIBLE);
        } else {
            // Scroll flags are cleared as well, so the hidden bar takes no part in app bar
            // collapsing.
            mBinding.llBreakfastNotice.setVisibility(View.GONE);
            ((AppBarLayout.LayoutParams) mBinding.llBreakfastNotice.getLayoutParams()).setScrollFlags(0);
        }
    }

    @Override
    public void showGoodsAndCategoryList(GoodsComposedBean result) {
        // Category 0 uses tag_list; every other value, including 2, uses supplier_list.
        List<GoodsTagForApp> mBfGoodsTag = null;
        if (mCategory == 0) {//tab传统菜品
            mBfGoodsTag = result.getTag_list();
        } else {//tab西式菜品
            mBfGoodsTag = result.getSupplier_list();
        }

        // A missing or empty tag list becomes an empty list, so the loops in setCategoryTabData
        // build no tabs or sections instead of failing.
        if (null == mBfGoodsTag || mBfGoodsTag.isEmpty()) {
            mBfGoodsTagList = new ArrayList();
        } else {
            mBfGoodsTagList = mBfGoodsTag;
        }

        mBinding.goodsRv.setVisibility(View.VISIBLE);
        mBinding.goodsNo.tvNoGoods.setVisibility(View.GONE);
        mBinding.llGoodsLayout.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance();
        // Tomorrow's date as yyyyMMdd. Calendar is lenient by default, so day-of-month + 1 on the
        // last day rolls into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);//明天
        String strDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());

        // Must follow the assignment of mBfGoodsTagList, which this call reads for tabs and
        // sections.
        setCategoryTabData(result.getGoods_list(), strDate);


        setRefreshing(false);
    }

    @Override
    public void showNoGoods() {
        // Hides the tab strip too; it shows again only when setCategoryTabData receives a
        // non-empty goods list.
        mBinding.rvCategoryList.setVisibility(View.GONE);
        mBinding.goodsRv.setVisibility(View.GONE);
        if (mCategory == 0) {
            ZxtUtils.setTextDrawableTop(mBinding.goodsNo.tvNoGoods, R.drawable.default_no_data_icon);
            mBinding.goodsNo.tvNoGoods.setText("休息中，请选择其他日期");
        } else if (mCategory == 1) {
            ZxtUtils.setTextDrawableTop(mBinding.goodsNo.tvNoGoods, R.drawable.west_blankpage);
            mBinding.goodsNo.tvNoGoods.setText(" ");
        } else if (mCategory == 2) {
            ZxtUtils.setTextDrawableTop(mBinding.goodsNo.tvNoGoods, R.drawable.west_blankpage);
            mBinding.goodsNo.tvNoGoods.setText(" ");
        }
        mBinding.goodsNo.tvNoGoods.setVisibility(View.VISIBLE);
        setRefreshing(false);
    }


    /**
     * Walks goods in arrival order and collects a run until a tag not seen before appears; the run
     * is then sorted with the goods' own ordering and appended to finalList. A tag seen earlier
     * does not end a run, so for tags A, A, B, A the runs are [A, A] and [B, A]. A null or empty
     * list changes nothing on screen.
     */
    private void setCategoryTabData(List<GoodsBriefInfoBean> goodsList, String stringExtra) {
        if (goodsList != null && goodsList.size() > 0) {//需要先经过List<BfGoodsBean>指定的类型进行处理
            List<GoodsBriefInfoBean> finalList = new ArrayList<>();
            List<GoodsBriefInfoBean> itemList = new ArrayList<>();
            mBinding.rvCategoryList.setVisibility(View.VISIBLE);
            List<String> mCategoryTagList = new ArrayList<>();
            for (GoodsBriefInfoBean item : goodsList) {
                item.setSaleDate(stringExtra);
                // Brief id is the sale date string plus the sale id for breakfast goods, and the
                // food category plus the sale id otherwise; sale id 15 on tomorrow's date gives
                // that date string followed by 15.
                item.setBriefId(item.isBf() ? (stringExtra + item.getGoodsSaleId()) : (item.getFoodsCategory() + item.getGoodsSaleId()));
                if (!mCategoryTagList.contains(item.getSortTag())) {
                    mCategoryTagList.add(item.getSortTag());
                    if (itemList != null && itemList.size() > 0) {//在对比先集合再确定
                        Collections.sort(itemList);
                        finalList.addAll(itemList);
                        itemList = new ArrayList<>();
                    }
                }
                itemList.add(item);
            }

            // Flushes the last run, which the loop never closes.
            if (itemList != null && itemList.size() > 0) {
                Collections.sort(itemList);
                finalList.addAll(itemList);
            }

            //制作类目Tab数据
            mCateDatas = new ArrayList<>();

            // The first tab starts selected, matching the list scrolled to the top below.
            if (null != mBfGoodsTagList && !mBfGoodsTagList.isEmpty()) {
                for (int i = 0; i < mBfGoodsTagList.size(); i++) {
                    if (i == 0) {
                        mCateDatas.add(new BfMainCategoryBean(mBfGoodsTagList.get(i).getName(), true));
                    } else {
                        mCateDatas.add(new BfMainCategoryBean(mBfGoodsTagList.get(i).getName(), false));
                    }
                }
            }
            mCategoryAdapter.setDatas(mCateDatas);

            //制作商品显示数据
            mGoodsShowList = new ArrayList<>();
            // Each tag gets a section even when empty. Goods join a section only when their sort
            // tag equals the tag name, so goods with an unmatched tag appear nowhere.
            for (GoodsTagForApp goodsTag : mBfGoodsTagList) {
                List<GoodsBriefInfoBean> goodsListShow = new ArrayList<>();
                for (int i = 0; i < finalList.size(); i++) {
                    if (goodsTag.getName() != null && goodsTag.getName().equals(finalList.get(i).getSortTag())) {
                        goodsListShow.add(finalList.get(i));
                    }
                }
                GoodsBriefInfoShowBean bean = new GoodsBriefInfoShowBean(goodsTag, goodsListShow);
                mGoodsShowList.add(bean);
            }
            mCommonAdapter.setDatas(mGoodsShowList);
            // Posted so the scroll to the top runs after the adapter's new data has been laid out.
            mBinding.goodsRv.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.goodsRv.scrollToPosition(0);
                }
            });

            // Built from the sections, not finalList, so its indexes follow the order shown on
            // screen.
            mSortedGoodsList = new ArrayList<>();
            for (GoodsBriefInfoShowBean showBean : mGoodsShowList) {
                mSortedGoodsList.addAll(showBean.getGoods());
            }
        }
    }

    /**
     * method : 根据position改变Tab选中状态
     *
     * @param position 当前Tab选中位置
     */
    private void changeCategoryUI(final int position) {
        //改变UI
        for (BfMainCategoryBean category : mCateDatas) {
            // Clears every flag first so exactly one tab ends up selected. position must be a
            // valid index into mCateDatas.
            category.setSelect(false);
        }
        mCateDatas.get(position).setSelect(true);
        mCategoryAdapter.notifyDataSetChanged();
        //移动位置
        mBinding.rvCategoryList.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the strip scrolls after the notify above has been applied, keeping the
                // selected tab in view.
                mBinding.rvCategoryList.scrollToPosition(position);
            }
        });
    }

    private void scrollFromCategoryClick(int position) {

        // Set before the jump so onScrolled ignores the scroll callbacks it causes.
        isManual = true;
        //手动滚动到当前类型的第一个位置
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        // The posted reset runs after the pending layout from scrollToPositionWithOffset, which
        // puts the section's top at the list's top (offset 0).
        mBinding.goodsRv.post(new Runnable() {
            @Override
            public void run() {
                //滚动完成后恢复为手动滚动标识
                isManual = false;
            }
        });
    }

    /**
     * Builds a new popup on each call from mCateDatas, so it shows the current selection.
     */
    private void showCategoryPopupMenu(final View view) {

        View mCateView = View.inflate(mActivity, R.layout.bf_pop_category, null);
        // Tapping the popup's backdrop dismisses it.
        mCateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
        ViewGroup mFvg = (ViewGroup) mCateView.findViewById(R.id.fvg);
        new VGUtil(mFvg
                , new SingleAdapter<BfMainCategoryBean>(mActivity, mCateDatas, R.layout.breakfast_item_category_tab) {
            @Override
            public void onBindViewHolder(ViewGroup parent, com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder holder, BfMainCategoryBean item, final int position) {
                holder.setText(R.id.tv_category_tab, item.getName());
                holder.getView(R.id.tv_category_tab).setSelected(item.isSelect());
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Dismisses, then follows the same select-and-scroll path as a tab click.
                hidePopupWindow();
                changeCategoryUI(position);
                scrollFromCategoryClick(position);
            }
        }).bind();

        //宽高写死吧 惰人 ^ ^   7.0开始二者都是充满全屏
        mPopCategory = new PopupWindow(mCateView
                , ViewGroup.LayoutParams.MATCH_PARENT
                , Build.VERSION.SDK_INT == 24 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        //设置可触 必须为true 否则内部控件无法点击
        mPopCategory.setTouchable(true);

        // Touches outside the popup dismiss it.
        mPopCategory.setOutsideTouchable(true);
        if (!mPopCategory.isShowing()) {
            //7.0 在锚点控件底部按坐标显示 其他版本下拉显示
            if (Build.VERSION.SDK_INT == 24) {
                // On API 24 the popup goes at x 0, just below the anchor in window coordinates:
                // anchor top 300 and height 120 put it at 420.
                int[] outLocation = new int[2];
                view.getLocationInWindow(outLocation);
                mPopCategory.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0
                        , outLocation[1] + view.getHeight());
            } else {
                mPopCategory.showAsDropDown(view);
            }
        }
    }

    /**
     * Does nothing when no popup has been created or it is already dismissed.
     */
    private void hidePopupWindow() {
        if (null != mPopCategory && mPopCategory.isShowing()) {
            mPopCategory.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-plays only while the fragment is resumed; onPause stops it.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopAutoPlay();
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Supplies the slider view used as this screen's banner.
        return mBannerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers while started, so sticky events are delivered on each start; onStop
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent eventBus) {
        // Only breakfast cart events matter, and the list is redrawn only when the event's id
        // belongs to a shown good, so convert reads counts again.
        if (null != eventBus && eventBus.isBreakFast()) {
            if (mCommonAdapter != null) {
                if (checkExist(eventBus)) {
                    mCommonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private boolean checkExist(MsgEvent eventBus) {
        if (null != eventBus && mSortedGoodsList != null) {
            for (GoodsBriefInfoBean bfGoods : mSortedGoodsList) {
                // Linear scan of the flattened goods by id; the first match is enough.
                if (bfGoods.getId().equals(eventBus.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(ChangeSchoolBreakFastMsg eventBus) {
        // After a school change with breakfast open, the loading view shows and everything
        // reloads. The sticky event is removed either way so it is not delivered again on the next
        // start.
        if (null != eventBus && eventBus.isChanged) {//切换学校后的事件处理
            if (eventBus.isBreakFastOpen()) {//开始营业
                showLodingView();
                onReloadData();//重新加载数据
            }
        }
        if (eventBus != null) {
            EventBus.getDefault().removeStickyEvent(eventBus);
        }
        LogUtils.e("hw*****", "----BreakfastMainFragment----");
    }

    /**
     * Layout-only page with no toolbar, shown in place of the content for error 422.
     */
    public static class NoBFFragment extends BaseFragment {

        @Override
        protected int getLayoutId() {
            return R.layout.breakfast_fragment_no_bf;
        }

        @Override
        protected boolean needToolBar() {
            return false;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {

        }
    }

    @Override
    protected Fragment getOtherErrorFragment(ResultMessage resultMessage) {
        // Error code 422 swaps in NoBFFragment; any other code goes to the base class's choice.
        if (resultMessage.getErrorCode() == 422) {
            //422 时显示无早餐页面
            return new NoBFFragment();
        }
        return super.getOtherErrorFragment(resultMessage);
    }

    @Override
    public void showBannerView(List<BannerBean> list, String locationId) {

    }

    private void getBannerData() {
    }
}
