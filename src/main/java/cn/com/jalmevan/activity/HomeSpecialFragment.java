/*
 * Shows a special-offer page: a banner image, a rules text and a grid of goods fetched for an id
 * passed in the fragment arguments. The arguments are read in onCreate and used by initView, which
 * binds the views, fills the shopping-cart badge and starts the goods request. The goods list is
 * shared by the adapter, the item click handler and the event check. While the fragment is
 * started, cart events refresh the badge and redraw the grid when they concern a shown item.
 */
package cn.com.jalmevan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSpecialFragment extends BasePullAnyViewFragment {

    private ImageView imageView;
    private TextView textView;
    private String bannerUrl;
    private GridViewForScrollView gridViewForScrollView;
    private List<GoodsBean> list = new ArrayList<>();
    private HotGoodsAdapter adapter;
    private TextView goods_count;
    private String title;
    private String rules;
    private String goodsId;


    @Override
    public void initToolBar() {
        // The toolbar is only set up when the base class provides a banner, and the title comes
        // from the arguments read in onCreate.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null,title,null);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id, title, banner URL and rules all stay null.
        Bundle bundle = getArguments();
        if(bundle !=null){
            goodsId = bundle.getString("key-id");
            title = bundle.getString("key-other");
            bannerUrl = bundle.getString("key-url");
            rules = bundle.getString("key-string");

        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.home_fragment_special;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.home_fragment_special_child;
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.img_recommon);
        textView = (TextView) findViewById(R.id.tv_content);
        gridViewForScrollView = (GridViewForScrollView) findViewById(R.id.hot_goods_list);
        // The adapter holds this same list instance, so later changes to list show up after
        // notifyDataSetChanged.
        adapter = new HotGoodsAdapter(mActivity,list);
        gridViewForScrollView.setAdapter(adapter);
        setTextView(textView,rules);
        LoadImgUtils.loadImageWithThumb(imageView, bannerUrl);
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list directly, since the grid shows it in the same order.
                GoodsBean bean= list.get(position);
                JumpUtils.toGoodsDetailsActivity(getActivity(),bean.getId(),bean.getCategoryId());
            }
        });

        goods_count = (TextView) findViewById(R.id.goods_count);
        findViewById(R.id.btn_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入购物车
                JumpUtils.toBuyCartActivity(mActivity);
            }
        });
        // The badge is filled before the request, so the cart count shows even if loading fails.
        updateNum();
        reuqestGoods();
    }

    private void updateNum(){
        // With a total of 0 the badge is hidden, and with 3 it shows "3".
        int num = ShopCartCache.getInstance().getTotal();
        NoNullUtils.setVisible(goods_count,num>0);
        NoNullUtils.setText(goods_count,""+num);
    }
    @Override
    public void onReloadData() {
        reuqestGoods();
    }

    private void reuqestGoods(){
        // Sends the special-goods request for goodsId and parses the reply into GoodsBean items.
        request(RequestParemUtils.getHomeSpecialGoods(goodsId), new LodingRequestListner<GoodsBean>(GoodsBean.class) {
            @Override
            public boolean onSuccess(List<GoodsBean> data) throws Exception {
                // Clearing first replaces the old items, so a reload does not append duplicates.
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Runs after success or failure, so the pull-to-refresh state always ends.
                onLoadFinish();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistering in onStop, so events only arrive
        // while the fragment is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleMsg(MsgEvent event){
        // Only market events are considered, and the grid is redrawn only when the event id
        // matches a shown item.
        if(event !=null && event.isMarket()){
            if(adapter !=null){
                if(checkExist(event)){
                    adapter.notifyDataSetChanged();

                }
            }
        }
            // The badge is refreshed for every event, whatever its kind.
            updateNum();

    }

    private boolean checkExist(MsgEvent event){
        if(event!=null){
            for(GoodsBean goods :list){
                // Matches on getGoodsId, while an item click opens details using getId.
                if(goods.getGoodsId().equals(event.getId())){
                    return true;
                }
            }
        }
        return false;
    }

}
