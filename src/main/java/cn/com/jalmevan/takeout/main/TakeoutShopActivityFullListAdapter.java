/*
 * Renders a shop's promotion rows inside a nested full-height list, choosing one of three layouts
 * per row from the bean's cstType. Type 1 in shop-list mode shows a horizontal RecyclerView of
 * threshold-reduction chips driven by InnerAdapter. Type 2 shows only the promotion name. Every
 * other case shows an icon plus name, and its text style depends on isForShopList. A single
 * InnerAdapter, created in the constructor, is handed to each type-1 row's RecyclerView and has
 * its data replaced on every such bind.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutShopActivityFullListAdapter extends NestFullListViewAdapter<TakeoutActivityBean> {
    Context context;
    private List<TakeoutActivityBean.ReduceValue> innerDatas;
    InnerAdapter adapter;
    /**
     * Every constructor sets this; true selects the compact shop-list styling and enables the
     * type-1 chip layout.
     */
    boolean isForShopList=true;

    public TakeoutShopActivityFullListAdapter(Context context, List<TakeoutActivityBean> mDatas,boolean isForShopList) {
        super(R.layout.takeout_item_activity, mDatas);
        innerDatas=new ArrayList<>();
        this.isForShopList=isForShopList;
        this.context = context;
        adapter=new InnerAdapter(context,innerDatas);
    }

    /**
     * Defaults to shop-list mode.
     */
    public TakeoutShopActivityFullListAdapter(Context context, List<TakeoutActivityBean> mDatas) {
       this(context,mDatas,true);
    }


    @Override
    public void onBind(int pos, TakeoutActivityBean bean, NestFullViewHolder holder) {
        if (bean != null) {
            // cstType 1 outside shop-list mode matches neither this test nor the type-2 test, so
            // it falls through to the icon-and-name layout.
            if(bean.getCstType()==1&&isForShopList){
                holder.setVisible(R.id.layout_1,false);
                holder.setVisible(R.id.rv_2,true);
                holder.setVisible(R.id.tv_name3,false);
                RecyclerView recyclerView=holder.getView(R.id.rv_2);
                recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                recyclerView.setAdapter(adapter);
                // The field is repointed at the bean's own reduce list; the empty list made in the
                // constructor only seeds the adapter.
                innerDatas=bean.getReduceInfo();
                adapter.setDatas(innerDatas);

            }else if(bean.getCstType()==2){
                holder.setVisible(R.id.layout_1,false);
                holder.setVisible(R.id.rv_2,false);
                holder.setVisible(R.id.tv_name3,true);
                NoNullUtils.setText((TextView) holder.getView(R.id.tv_name3),bean.getPromotionName());
            }else {
                holder.setVisible(R.id.layout_1,true);
                holder.setVisible(R.id.rv_2,false);
                holder.setVisible(R.id.tv_name3,false);

                TextView tv_activity_name=holder.getView(R.id.tv_activity_name);
                // Shop-list mode caps the name at one line of 11 sp text; the other mode allows up
                // to five lines at the default size.
                if(isForShopList){
                    holder.setTextColor(R.id.tv_activity_name,Color.parseColor("#797979"));
                    ((TextView)holder.getView(R.id.tv_activity_name)).setTextSize(11);
                    tv_activity_name.setMaxLines(1);
                }else {
                    holder.setTextColor(R.id.tv_activity_name,Color.parseColor("#8a8a8a"));
                    tv_activity_name.setMaxLines(5);
                }
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_activity_img), bean.getIconUrl());
                NoNullUtils.setText((TextView) holder.getView(R.id.tv_activity_name),  bean.getPromotionName());
            }

        }
    }

    public class InnerAdapter extends CommonAdapter<TakeoutActivityBean.ReduceValue>{

        public InnerAdapter(Context context, List<TakeoutActivityBean.ReduceValue> datas) {
            super(context, datas, R.layout.takeout_item_reduce);
        }

        @Override
        public void convert(ViewHolder viewHolder, TakeoutActivityBean.ReduceValue reduceValue) {
            // Joins the two prices around the fixed characters, so meetPrice 30 and cutPrice 5
            // give 满30减5.
            viewHolder.setText(R.id.tv_name,"满"+reduceValue.getMeetPrice()+"减"+reduceValue.getCutPrice());
        }
    }
}
