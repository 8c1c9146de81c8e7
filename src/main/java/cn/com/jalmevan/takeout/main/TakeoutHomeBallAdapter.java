/*
 * Adapter for the home icon "ball" grid. Each cell shows a tag's display name and icon. For tags
 * whose jump type equals "500071", it also parses the jump parameters as JSON and reports an
 * analytics event with the "key_id" value and the cell's adapter position. pageType picks the
 * event name: "asa_merc_category_list" when it is 1, "asa_merc_home_index_ball" otherwise. The
 * event fires on every bind, including when a cell scrolls back into view.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.HashMap;
import java.util.List;

public class TakeoutHomeBallAdapter extends CommonAdapter<TakeoutTagBean> {
    private int pageType;
    public TakeoutHomeBallAdapter(Context context, List<TakeoutTagBean> datas,int pageType) {
        super(context, R.layout.takeout_item_home_icon_list, datas);
        this.pageType=pageType;
    }

    @Override
    public void convert(ViewHolder holder, TakeoutTagBean bean) {
        // Clears the item background so the inflated row shows no default background.
        holder.getItemView().setBackgroundDrawable(null);
        holder.setText(R.id.tv_title, bean.getShowName());
        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_icon), bean.getShowIcon());
        try {
            if (NoNullUtils.isEqule("500071",bean.getAPPJumpType())){
                String appJumpParams = bean.getAppJumpParams();
                // Gson returns null for a null or empty string, which the following null check
                // skips.
                HashMap hashMap = Constant.gson.fromJson(appJumpParams, HashMap.class);
                if (hashMap!=null&&!TextUtils.isEmpty("key_id")){
                    if (pageType ==1){
                        InvokeOutputUtils.onEvent("asa_merc_category_list",
                                (String) hashMap.get("key_id"),""+holder.getAdapterPosition());
                    }else{
                        InvokeOutputUtils.onEvent("asa_merc_home_index_ball",
                                (String) hashMap.get("key_id"),""+holder.getAdapterPosition());
                    }
                }
            }
        }catch (Exception e){
            // Malformed JSON or a non-string "key_id" value, which the cast would reject, is
            // swallowed here so the cell still renders without the event.
            e.printStackTrace();
        }
    }
}
