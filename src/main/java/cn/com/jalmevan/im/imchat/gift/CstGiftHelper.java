/*
 * Builds and runs the gift panel. getLayoutView inflates cst_gift_func, wires up a paged
 * container, a page indicator and a tool bar, and then loads gift groups into a PageSetAdapter.
 * Each group becomes one page set of 2 × 4 grids, backed by CstGiftBeanAdapter. loadData either
 * fetches the full grouped list from ImGiftDataSource, showing a loading view meanwhile, or
 * updates one gift's count in place through update. The helper listens to the container (set
 * changes and indicator moves) and to the tool bar (jump to a set), which keeps the three views in
 * step. getLayoutView must run first, because it creates the views and the pageSetAdapter that
 * every other method reads.
 */
package cn.com.jalmevan.im.imchat.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.im.imgift.ImGiftDataSource;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imgift.model.GroupGiftBean;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsContainerView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsIndicatorView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsOnclickListener;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsPageView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsSetToolView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstGifPageView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageEntity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetAdapter;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetEntity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageViewInstantiateListener;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class CstGiftHelper implements ISupportType, CstEmotionsContainerView.OnEmoticonsPageViewListener,
        CstEmotionsOnclickListener, CstEmotionsSetToolView.OnToolBarItemClickListener{
    private LayoutInflater inflater;
    private CstEmotionsContainerView giftContainerView;
    private CstEmotionsIndicatorView giftIndicatorView;
    private CstEmotionsSetToolView giftToolBarView;
    private CstFuncLayout.OnFuncChangeListener onFuncChangeListener;
    private CstGiftBeanAdapter.OnClickGiftItemListener onClickGiftItemListener;
    private CstLoadView cstLoadView;
    private RelativeLayout rlGift;
    private Context context;

    /**
     * Set by getGiftSetAdapter during initView. update, notifyAdapter and addGiftData all read it
     * and do not check for null.
     */
    PageSetAdapter pageSetAdapter;
    public CstGiftHelper(LayoutInflater inflater, Context context, CstGiftBeanAdapter.OnClickGiftItemListener giftItemListener) {
        this.inflater = inflater;
        this.context = context;
        this.onClickGiftItemListener = giftItemListener;
    }
    public View getLayoutView(){
        View view = inflater.inflate(R.layout.cst_gift_func, null);
        // initView must come before loadData: the fetch callbacks touch rlGift and cstLoadView,
        // and addGiftData needs pageSetAdapter and the tool bar.
        initView(view);
        // A null gift id always takes the full-fetch branch of loadData.
        loadData(null,0,false);
        return view;
    }

    public void setOnClickGiftItemListener(CstGiftBeanAdapter.OnClickGiftItemListener onClickGiftItemListener) {
        this.onClickGiftItemListener = onClickGiftItemListener;
    }

    private void initView(View view) {
        rlGift = view.findViewById(R.id.rl_emotion);
        cstLoadView = view.findViewById(R.id.loadview);
        giftContainerView = view.findViewById(cn.com.comlibs.R.id.emotions_container);
        giftIndicatorView = view.findViewById(cn.com.comlibs.R.id.emotions_indicator);
        giftToolBarView = view.findViewById(cn.com.comlibs.R.id.rl_etv);

        // The helper is registered as the container's page listener and the tool bar's click
        // listener, so page swipes and tab taps flow through the overrides at the bottom.
        giftContainerView.setOnIndicatorListener(this);
        setAdapter(getGiftSetAdapter(this));
        giftToolBarView.setOnToolBarItemClickListener(this);
    }
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        giftContainerView.setAdapter(pageSetAdapter);
    }
    /**
     * Creates a fresh PageSetAdapter and stores it in the field, replacing any earlier one.
     */
    public PageSetAdapter getGiftSetAdapter(CstEmotionsOnclickListener emotionsClickListener) {
        pageSetAdapter = new PageSetAdapter();
        return pageSetAdapter;
    }
    /**
     * Walks the page sets and calls setNewHaveNum on every bean whose id equals giftId. It then
     * calls notifyDataSetChanged on the grid adapter of each CstGifPageView page in that set that
     * already has a root view. It returns true right after the first set containing a match, so
     * later sets holding the same gift are not updated. It returns false if no set matches. Every
     * set is cast to CstGiftPageSetEntity, which holds for sets added by addGiftDataItem.
     */
    protected boolean update(String giftId, int haveNum, boolean isAdd) {
        List<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
        for (int i = 0; i < pageSetEntityList.size(); i++) {
            CstGiftPageSetEntity pageSetEntity = (CstGiftPageSetEntity) pageSetEntityList.get(i);
            List<PageEntity> pageEntityList = pageSetEntity.getPageEntityList();
            List<GiftBean> emoticonList = pageSetEntity.getEmoticonList();
            boolean isSetExist = false;
            for (int j = 0; j < emoticonList.size(); j++) {
                GiftBean eItem = emoticonList.get(j);
                if (eItem == null) continue;
                // giftId is non-null when reached through loadData, because the null case takes
                // the fetch branch there.
                if (giftId.equals(eItem.getGiftId())) {
                    eItem.setNewHaveNum(haveNum, isAdd);
                    isSetExist = true;
                }
            }
            if (!isSetExist) continue;
            // The counts were already changed above. Pages that have not been built yet are
            // skipped, since they have no adapter to refresh.
            if (pageEntityList == null) continue;
            for (int j = 0; j < pageEntityList.size(); j++) {
                PageEntity item = pageEntityList.get(j);
                View rootView = item.getRootView();
                if (rootView == null) continue;
                if (rootView instanceof CstGifPageView) {
                    CstGifPageView pageView = (CstGifPageView) rootView;
                    if (pageView.getEmoticonsGridView() == null) {
                        continue;
                    }
                    BaseListAdapter gridViewAdapter = (BaseListAdapter) pageView.getEmoticonsGridView().getAdapter();
                    if (gridViewAdapter == null) {
                        continue;
                    }
                    gridViewAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Calls notifyDataSetChanged on the grid adapter of every page, in all sets, whose root view
     * is a CstEmotionsPageView. It changes no bean data. Unlike update, it assumes each set has a
     * non-null page list.
     */
    public void notifyAdapter() {
        List<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
        for (int i = 0; i < pageSetEntityList.size(); i++) {
            PageSetEntity pageSetEntity = pageSetEntityList.get(i);
            List<PageEntity> pageEntityList = pageSetEntity.getPageEntityList();
            for (int j = 0; j < pageEntityList.size(); j++) {
                PageEntity item = pageEntityList.get(j);
                View rootView = item.getRootView();
                if (rootView == null) continue;
                if (rootView instanceof CstEmotionsPageView) {
                    CstEmotionsPageView pageView = (CstEmotionsPageView) rootView;
                    if (pageView.getEmoticonsGridView() == null) {
                        continue;
                    }
                    BaseListAdapter gridViewAdapter = (BaseListAdapter) pageView.getEmoticonsGridView().getAdapter();
                    if (gridViewAdapter == null) {
                        continue;
                    }
                    gridViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    public void loadData(String giftId, int haveNum, boolean isAdd) {
        // Only a positive added count for a non-null id is applied in place. For example, ("g1",
        // 3, true) goes to update, while ("g1", 3, false), ("g1", 0, true) or a null id refetch
        // everything. The boolean returned by update is ignored, so an unknown id changes nothing.
        if (giftId == null|| haveNum<=0|| !isAdd){
            ImGiftDataSource.getImGiftData("111", new ImGiftDataSource.OnImGiftListener() {
                @Override
                public void onSuccess(List<GroupGiftBean> beanList) {
                    // The panel is made visible in every callback. The loading view is shown in
                    // onStart and hidden on success or failure. A null or empty result keeps the
                    // existing pages.
                    rlGift.setVisibility(View.VISIBLE);
                    cstLoadView.setVisible(false,false,false);
                    if (beanList == null || beanList.isEmpty()){
                        return;
                    }

                    addGiftData(onClickGiftItemListener,beanList);

                }

                @Override
                public void onFail(String toString) {
                    rlGift.setVisibility(View.VISIBLE);
                    cstLoadView.setVisible(false,false,false);
                    // Shows the failure text as a toast. The pages already loaded stay as they
                    // are.
                    AlyToast.show(toString);
                }

                @Override
                public void onStart() {
                    rlGift.setVisibility(View.VISIBLE);
                    cstLoadView.setVisible(true,false,false);
                }
            });
        }else {
            update(giftId, haveNum, isAdd);
        }

    }

    public void addGiftData(final CstGiftBeanAdapter.OnClickGiftItemListener giftItemListener, List<GroupGiftBean> beanList){
        // Tears down in order: cached page views, set entities and tool-bar items, then notifies.
        // This way the container drops the old pages before the new sets are added.
        pageSetAdapter.clearView();
        pageSetAdapter.getPageSetEntityList().clear();
        giftToolBarView.clear();
        pageSetAdapter.notifyDataSetChanged();

        for(GroupGiftBean groupGiftBean:beanList){
            if (groupGiftBean!=null){
                // Null groups are skipped. Each remaining group adds exactly one page set, in list
                // order.
                addGiftDataItem(groupGiftBean,giftItemListener);
            }
        }
        pageSetAdapter.notifyDataSetChanged();
        if (pageSetAdapter != null) {
            List<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntityList != null) {
                for (PageSetEntity pageSetEntity : pageSetEntityList) {
                    // Tool-bar items are added only after all sets exist, one per set, in the same
                    // order as the sets.
                    giftToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
    }
    public void notifyPageAdapter(){
        if (pageSetAdapter!=null){
            pageSetAdapter.notifyDataSetChanged();
        }

    }

    public void addGiftDataItem(GroupGiftBean groupGiftBean, final CstGiftBeanAdapter.OnClickGiftItemListener giftItemListener){
        // getGifts must return an ArrayList, or this cast throws ClassCastException.
        ArrayList<GiftBean> giftBeanList = (ArrayList<GiftBean>) groupGiftBean.getGifts();

        // Each page is 2 lines by 4 columns. getRow() is used as the grid's column count in
        // instantiateItem below.
        CstGiftPageSetEntity pageSet = new CstGiftPageSetEntity.Builder<>().setLine(2).setRow(4)
                .setIconUrl(groupGiftBean.getGroupIcon())
                .setEmoticonList(giftBeanList).
                        setIPageViewInstantiateItem(new PageViewInstantiateListener<CstGiftPageEntity>() {
                            @Override
                            public View instantiateItem(ViewGroup container, int position, final CstGiftPageEntity pageEntity) {
                                // A page's view is built once and cached on the entity. Later
                                // calls for the same page return the cached view.
                                if (pageEntity.getRootView() == null) {
                                    CstGifPageView gifPageView = new CstGifPageView(container.getContext());
                                    gifPageView.setNumColumns(pageEntity.getRow());
                                    final List<GiftBean> emos = pageEntity.getmGiftList();
                                    pageEntity.setRootView(gifPageView);
                                    // If building the adapter throws, the error is printed and the
                                    // page view is still returned without a working grid.
                                    try {
                                        CstGiftBeanAdapter gridViewAdapter = new CstGiftBeanAdapter(context, emos, giftItemListener);
                                        gifPageView.getEmoticonsGridView().setAdapter(gridViewAdapter);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return pageEntity.getRootView();
                            }
                        }).build();
        pageSetAdapter.add(pageSet);
    }
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the tool-bar selection in step when swiping moves the container into another set.
        giftToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        giftIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        giftIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A tool-bar tap jumps the container to the chosen set, which then triggers the indicator
        // callbacks above.
        giftContainerView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

    }
}
