/*
 * Binds home-page icon entries, each a title and an icon image, and logs analytics every time an
 * item is bound. Items whose business type equals "500071" have their jump data parsed from JSON
 * into a HashMap, and its key_id value is logged with the adapter position. Any exception in that
 * step is caught and printed, so a malformed payload doesn't stop the item from binding.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeBallBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class HomeBallAdapter extends CommonAdapter<HomeBallBean> {

    public HomeBallAdapter(Context context, List<HomeBallBean> datas) {

        super(context, R.layout.item_home_icon_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, HomeBallBean homeBallBean) {

        // Removes the recycled row's background.
        holder.getItemView().setBackgroundDrawable(null);

        holder.setText(R.id.tv_title, homeBallBean.getTitle());

        ImageLoader loader = ImageLoader.getLoader();
        loader.loadImage((ImageView) holder.getView(R.id.iv_icon), homeBallBean.getIcon());

        //bi
        InvokeOutputUtils.onEvent("asa_home_ball",homeBallBean.getBallId(),""+Constant.schoolId);

        // The ball event above fires on every bind, so scrolling an item back into view logs it
        // again.
        try {
            String businessType = homeBallBean.getBusinessType();
            if(NoNullUtils.isEqule("500071",businessType)){
                String businessJumpData = homeBallBean.getBusinessJumpData();
                // Gson returns null for null input, which the check below catches; invalid JSON
                // throws and falls into the catch.
                HashMap hashMap = Constant.gson.fromJson(businessJumpData, HashMap.class);
                if(hashMap!=null){
                    if(!TextUtils.isEmpty("key_id")){
                        // A key_id that is a JSON number is parsed by Gson as a Double, so the
                        // String cast throws and the catch skips this event.
                        InvokeOutputUtils.onEvent("asa_pub_home_content_ball",""+(String) hashMap.get("key_id"),""+holder.getAdapterPosition());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
