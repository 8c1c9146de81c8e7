/*
 * Shows either a shop's returning-customer list or its visitors today as a pull-to-refresh, paged
 * list, chosen by an integer type from the fragment arguments. onCreate reads the type and shop
 * id. initToolBar uses the type for the title, and getRequestParem uses it to request the
 * old-customer list when type is 2 or the recent-visitor list otherwise. Responses are parsed as
 * TakeoutPersonPhpListData and shown through the same TakeoutShopPersonAdapter used by the A list.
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
import cn.com.jalmevan.takeout.main.bean.TakeoutPersonPhpListData;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonPhpBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 今日来访 老客榜
 */
public class TakeoutShopPersonListBFragment extends BasePullRecyclerViewFragment<TakeoutPersonPhpListData,TakeoutPersonPhpBean> {
    private String shopId;
    private int type;//2:老客榜 其他:今日来访

    private TakeoutShopPersonAdapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 for a missing "key-int", which selects the today's-visitors
        // list.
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
        // Kept in step with getRequestParem: type 2 shows 老客榜 with the old-customer request, while
        // any other value, such as 1, shows 今日来访 with the recent-visitor request.
        if(type!=2){
            setCenter("今日来访");
        }else{
            setCenter("老客榜");
        }

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(mActivity);

    }

    @Override
    public RequestParem getRequestParem() {
        if(type==2){
            return  TakeoutRequestParamUtils.getShopRecentOldList(shopId);
        }else{
            return  TakeoutRequestParamUtils.getShopRecentPersonList(shopId);
        }
    }

    @Override
    public Class getDataClass() {
        return TakeoutPersonPhpListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener(){
        return new OnRecyclerViewItemClickListener<TakeoutPersonPhpBean>(){

            @Override
            public void onClick(int position, TakeoutPersonPhpBean item) {
                // Opens the user center of the tapped person by the bean's user id.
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
        // Builds a new adapter over the inherited list on each call and keeps it in madapter.
        madapter = new TakeoutShopPersonAdapter(mActivity,list);
        return madapter;
    }
}
