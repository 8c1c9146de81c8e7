/*
 * Cart tab screen: shows a toolbar with a back action, and switches between an empty layout and a
 * cart layout based on the ShopCartCache total. A ShopCartPresentor, built on this fragment's
 * child fragment manager, fills the cart layout with seven cart fragments, and this class serves
 * as its IShopCartView. onCall and results for request codes 140 and 204 refresh the child
 * fragments and rebuild them. Message events only change which layout is visible.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

/**
 * 底部Tab购物车
 */
public class TabCartFragment extends BaseMsgLoadingFragment
        implements View.OnClickListener, IShopCartView {

    private CstScrollview scrollView;
    private LinearLayout layout_2;                          //列表界面
    private LinearLayout emptyLayout;                       //空界面
    private TextView toShooping;
    private GridViewForScrollView gridViewForScrollView;
    private LinearLayout footerLayout;
    private LinearLayout fragmenlayaout1;
    private ShopCartPresentor cartPresentor;
    /**
     * Defaults to true and may be overridden in onCreate. It decides whether the to-shopping
     * button shows, and it is what the presenter passes to the fragment at index 3.
     */
    private boolean fromHome=true;
    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {

            topBanner.setCentre(null, getString(R.string.shopcart), null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited from the base class. When it is absent, fromHome stays true.
        if (bundle != null) {
            fromHome=bundle.getBoolean("key-boolean",true);
        }
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        layout_2 = (LinearLayout) findViewById(R.id.shop_cart_layout);
        gridViewForScrollView = (GridViewForScrollView) findViewById(R.id.recommended_gridview);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_shop_cart_layout);
        scrollView = (CstScrollview) findViewById(R.id.shop_cart_scroller);
        footerLayout = (LinearLayout) findViewById(R.id.grid_footer);
        toShooping = (TextView) findViewById(R.id.to_shopping);
        fragmenlayaout1 = (LinearLayout) findViewById(R.id.fragment1);
        toShooping.setOnClickListener(this);
        // The presenter must be built after layout_2 is found, because its constructor reads
        // getShopCarView. The child fragment manager nests the cart fragments inside this
        // fragment.
        cartPresentor = new ShopCartPresentor(getActivity(), this,
                getChildFragmentManager(),fromHome,mHandler);
        setVisible(toShooping,fromHome);
        // updateView calls cartPresentor.init, so it has to run after the presenter exists.
        updateView();
    }
    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_main_tab_shop_cart;
    }

    @Override
    public void onClick(View v) {
        int resID = v.getId();
        if (resID == R.id.to_shopping) {
            JumpUtils.toMainActivityClearTop(mActivity, null);
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void scrolView() {

    }

    @Override
    public View getShopCarView() {
        // The presenter keeps this layout as its root view.
        return layout_2;
    }

    /**
     * Called from the presenter's checkedShow. true shows the empty layout and hides the list;
     * false does the reverse.
     */
    @Override
    public void showEmpty(boolean isShow) {
        if (!isShow) {
            emptyLayout.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
        }

    }

    /**
     * A total of 3 hides the empty layout, shows the list and focuses the first container. A total
     * of 0 or less shows the empty layout instead. Either way, init then replaces all seven cart
     * fragments with new instances.
     */
    public void updateView() {
        if (ShopCartCache.getInstance().getTotal() > 0) {
            emptyLayout.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            fragmenlayaout1.requestFocus();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
            emptyLayout.requestFocus();
        }
        cartPresentor.init();

    }
    @Override
    protected void handleMsg(MsgEvent msgEvent) {
        if(msgEvent!=null){
            // Only visibility changes here, through updateOnInPage. The child fragments are
            // neither reloaded nor replaced.
            updateOnInPage();
        }
    }

    @Override
    public void onCall(Object data) {
        super.onCall(data);
        // The isAdded check skips calls while the fragment is detached. load refreshes the current
        // child fragments first, then updateView checks the total again and replaces them.
        if (isAdded()) {
            if (cartPresentor != null) {
                cartPresentor.load();
            }
            updateView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 140 and 204 refresh the cart, and only once initSuccessView has
        // created cartPresentor.
        if((requestCode==140)||(requestCode==204)){
            if (cartPresentor != null) {
                cartPresentor.load();
                updateView();
            }
        }
    }
    /**
     * Applies the same visibility rule as updateView, but without moving focus or rebuilding
     * fragments.
     */
    public void updateOnInPage(){
        if (ShopCartCache.getInstance().getTotal() > 0) {
            emptyLayout.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
        }
    }
}
