/*
 * Shows one topic image per BrandTopicBean through the shared list adapter base. The holder
 * inflates its own row layout in getView and finds the image view lazily afterwards. getView must
 * therefore run before getImageView can return a view.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.brand.BrandTopicBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class BrandHomeTopicAdapter extends BaseListAdapter<BrandTopicBean> {
    public BrandHomeTopicAdapter(Context context, List<BrandTopicBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        // Holders of any other type and null beans are skipped. The image loads with
        // default_branner_icon passed along with the topic URL.
        if(holder==null||!(holder instanceof ViewHolder))return;
        final BrandTopicBean topicBean=list.get(position);
        if(topicBean==null)return;
        LoadImgUtils.loadImage(((ViewHolder)holder).getImageView(),R.drawable.default_branner_icon,topicBean.getImageUrl());
    }

    public class ViewHolder extends BaseViewHolder {


        public ImageView imageView;

        @Override
        public View getView() {
            // Inflates at most once per holder, and returns null while no context is available.
            if(view==null&&context!=null){
                view= LayoutInflater.from(context).inflate(R.layout.item_brand_topic_layout,null);

            }
            return view;
        }

        public ImageView getImageView(){
            // Stays null until getView has inflated the row.
            if(imageView==null&&view!=null){
                imageView=(ImageView) view.findViewById(R.id.img_topic);
            }
            return imageView;
        }
    }
}
