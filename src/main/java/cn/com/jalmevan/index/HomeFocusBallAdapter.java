/*
 * Binds one home "ball" item into the focus-list layout, showing its title and icon and reporting
 * an "asa_home_ball" event each time convert runs for an item. The left divider appears only on
 * the first position, so a horizontal row gets a single leading divider rather than one per item.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeBallBean;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class HomeFocusBallAdapter extends CommonAdapter<HomeBallBean> {
    public HomeFocusBallAdapter(Context context, List<HomeBallBean> datas) {
        super(context, R.layout.item_home_icon_focus_list, datas);
    }
    
    @Override
    public void convert(ViewHolder holder, HomeBallBean homeBallBean) {
        // Passing null removes any background the item layout declared on its root view.
        holder.getItemView().setBackgroundDrawable(null);

        // Only position 0 shows the divider, so for items 0, 1, 2 only item 0 gets it.
        holder.setVisible(R.id.divider_left, holder.getAdapterPosition() == 0);
        holder.setText(R.id.tv_title, homeBallBean.getTitle());
        // The cast requires iv_icon to be an ImageView in the item layout.
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_icon), homeBallBean.getIcon());

        try {
            // Appending "" turns the numeric school id into the String this overload takes; a
            // thrown exception is printed and stays inside convert.
            InvokeOutputUtils.onEvent("asa_home_ball", homeBallBean.getBallId(), Constant.schoolId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
