/*
 * Shows one of two person lists for a shop as a pull-to-refresh, paged list, picking the ranking
 * from an integer type passed in the fragment arguments. onCreate reads the type and shop id.
 * initToolBar uses the type to choose the title, and getRequestParem uses it to build the request:
 * the food ranking when type is 1, the money ranking otherwise. Responses are parsed as
 * TakeoutPersonJavaListData, shown through TakeoutShopPersonAdapter, and tapping a row opens that
 * person's user center.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.main.bean.TakeoutPersonJavaListData;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonJavaBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 吃货榜 土豪榜
 */
public class TakeoutShopPersonListAFragment extends BasePullRecyclerViewFragment<TakeoutPersonJavaListData,TakeoutPersonJavaBean> {
    private String shopId;
    private int type;//1:吃货 其他:土豪

    private TakeoutShopPersonAdapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Expects arguments holding "key-int" and "key-id"; Bundle.getInt returns 0 for an absent
        // key, so a missing type falls through to the money ranking.
        type = arguments.getInt("key-int");
        shopId = arguments.getString("key-id");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // Mirrors the branch in getRequestParem so title and data agree: type 1 shows 吃货榜 with the
        // food ranking, while any other value, such as 0 or 2, shows 土豪榜 with the money ranking.
        if(type!=1){
            setCenter("土豪榜");
        }else{
            setCenter("吃货榜");
        }

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(mActivity);

    }
    @Override
    protected int getPageSize() {
        // Fixed at 30 rows per page for both rankings.
        return 30;
    }
    @Override
    public RequestParem getRequestParem() {
        if(type==1){
            return  TakeoutRequestParamUtils.getShopPersonFoodRank(shopId);
        }else{
            return  TakeoutRequestParamUtils.getShopPersonMoneyRank(shopId);
        }
    }

    @Override
    public Class getDataClass() {
        return TakeoutPersonJavaListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener(){
        return new OnRecyclerViewItemClickListener<TakeoutPersonJavaBean>(){

            @Override
            public void onClick(int position, TakeoutPersonJavaBean item) {
                // Uses the bean's user id, not the position, to pick whose user center to open.
                JumpUtils.toOtherUserCenterActivity111(mActivity,item.getUserId());
            }
        };
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Builds a new adapter over the inherited list on each call and keeps the reference in
        // madapter.
        madapter = new TakeoutShopPersonAdapter(mActivity,list);
        return madapter;
    }
}
