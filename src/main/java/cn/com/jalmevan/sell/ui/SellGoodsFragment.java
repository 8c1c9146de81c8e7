/*
 * Shows a paged, pull-to-refresh list of sell goods built on the pull-recycler base fragment.
 * onCreate reads the category id and keyword from the arguments and the area type and school id
 * from SellCommonCache, then builds the adapter over the base class's list. getRequestParem turns
 * those values into either a category list request or a keyword search request. A header with a
 * category image sits above the rows, and notifTypeChange lets the hosting screen swap the area
 * type and school and reload.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.SellGoodsAdapter;
import cn.com.jalmevan.sell.bean.SellGoodsListData;
import cn.com.jalmevan.sell.bean.SellHomeCategoryBean;
import cn.com.jalmevan.sell.helper.SellHomeNewestHelper;
import cn.com.jalmevan.sell.interfaces.IPostZanView;
import cn.com.jalmevan.sell.util.SellCategoryUtil;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SellGoodsFragment extends OldBasePullRecyclerViewFragment<SellGoodsAdapter.ViewHolder, SellGoodsListData, SellGoods> implements IPostZanView {


    /**
     * Starts empty and is replaced by SellCategoryUtil's list only when a category id is set.
     */
    private List<SellHomeCategoryBean> categorylist;
    public SellGoodsAdapter sellGoodsAdapter;
    private SellHomeNewestHelper sellHomeNewestHelper;
    public SimpleDraweeView image;
    public int type;
    private String schoolId;
    private int categoryId;
    private String keyWords;

    @Override
    public void initToolBar() {
        super.initToolBar();
         topBanner.setVisibility(View.GONE);
    }




    public SellGoodsFragment() {
        this.categoryId = 0;
        this.categorylist = new ArrayList<SellHomeCategoryBean>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryId stays 0 and keyWords stays null, so getRequestParem falls
        // back to the newest-list request with category 0.
        if (bundle!=null){
            categoryId=bundle.getInt("key-int");
           keyWords= getArguments().getString("key-string");
        }
        sellHomeNewestHelper=new SellHomeNewestHelper(this);
        type= SellCommonCache.get().getSellSerachCity();
        schoolId= SellCommonCache.get().getSchoolId();
        // The adapter wraps the base class's list, so rows loaded by the base fragment show up
        // here; the helper is built with this fragment, which implements the IPostZanView
        // callbacks.
        sellGoodsAdapter=new SellGoodsAdapter(getActivity(),list,sellHomeNewestHelper);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        View view=mInflater.inflate(R.layout.item_sell_goods_title,null);
        image=view.findViewById(R.id.image_goods);
        // loadCategory must run after image is looked up, since it sets that view's visibility and
        // picture.
        loadCategory();
        addHeaderView(view);
    }
    public void loadCategory() {

        // Category 0 means no category is set, so the header image is hidden.
        if (categoryId == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            categorylist = SellCategoryUtil.getList();
            if (categorylist != null && categorylist.size() > 0) {
                for (int i = 0; i < categorylist.size(); i++) {
                    // The bean's type string is compared with the id as text, e.g. categoryId 5
                    // matches type "5"; if several beans match, each one loads in turn and the
                    // last wins, and with no match the image stays visible without a picture set
                    // here.
                    if (!TextUtils.isEmpty(categorylist.get(i).getType()) && categorylist.get(i).getType().equals(categoryId + ""))
                        LoadImgUtils.loadImage(image, categorylist.get(i).getImage());
                }
            }
        }
    }



    @Override
    public OldBaseRecyclerViewAdapter<SellGoodsAdapter.ViewHolder, SellGoods> getOldAdapter() {
        return sellGoodsAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // A category takes priority over a keyword: categoryId 3 with keyword "bike" still
        // requests the category list, while categoryId 0 with "bike" searches; with neither set,
        // the newest list is requested with category 0.
        if(categoryId!=0){
            return RequestParemUtils.getSellHomeNewestList(categoryId,type,schoolId);
        }else{
            if(!TextUtils.isEmpty(keyWords)){
                return RequestParemUtils.getSellSearchGoodsList(keyWords);
            }else{
                return RequestParemUtils.getSellHomeNewestList(categoryId,type,schoolId);
            }
        }
    }

    @Override
    public Class<SellGoodsListData> getDataClass() {
        return SellGoodsListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SellGoods> getOnItemClickListener() {
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * schoolId may be null, as the area popup passes; onRefresh then reloads using the new values.
     */
    public void notifTypeChange(int type,String schoolId) {
        this.schoolId=schoolId;
        this.type = type;
        onRefresh();
    }

    @Override
    public void setZanSelect(int position) {
        // The whole list is redrawn rather than only the row at position.
        sellGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setZanNormal(int position) {

    }
}
