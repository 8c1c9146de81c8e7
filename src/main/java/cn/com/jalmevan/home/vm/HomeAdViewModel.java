/*
 * Binds one row that shows four home ads taken from a list; the row is hidden unless the list
 * holds at least four entries, and any entries past the fourth are ignored. Each tile gets its
 * ad's heading, subheading and large image, and a tap goes through jump, which passes the ad's
 * type, data and title to AppMsgJumpUtils.
 */
package cn.com.jalmevan.home.vm;

import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class HomeAdViewModel extends SingleViewModle<List<HomeAd>> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_item_home_ad;
    }

    @Override
    public void bindData(BaseViewHolder<List<HomeAd>> holder, List<HomeAd> homeAdBeans, int dataPosition, int layoutPosition) {

        // Visibility is set before the early return, so a null or short list also hides a recycled
        // row that showed ads from an earlier bind.
        holder.setVisable(holder.itemView, homeAdBeans != null && homeAdBeans.size() >= 4);

        if (homeAdBeans == null || homeAdBeans.size() < 4)
            return;

        // Declared final so that the anonymous click listeners below can capture them; each
        // listener keeps the ad from this particular bind.
        final HomeAd homeAdBean1 = homeAdBeans.get(0);
        final HomeAd homeAdBean2 = homeAdBeans.get(1);
        final HomeAd homeAdBean3 = homeAdBeans.get(2);
        final HomeAd homeAdBean4 = homeAdBeans.get(3);

        holder.setText(R.id.tvAdTitle1, homeAdBean1.getHeading())
                .setText(R.id.tvAdSubTitle1, homeAdBean1.getSubheading())
                .setImageUrlBig(R.id.ivIcon1, homeAdBean1.getImageUrl())
                .setText(R.id.tvAdTitle2, homeAdBean2.getHeading())
                .setText(R.id.tvAdSubTitle2, homeAdBean2.getSubheading())
                .setImageUrlBig(R.id.ivIcon2, homeAdBean2.getImageUrl())
                .setText(R.id.tvAdTitle3, homeAdBean3.getHeading())
                .setText(R.id.tvAdSubTitle3, homeAdBean3.getSubheading())
                .setImageUrlBig(R.id.ivIcon3, homeAdBean3.getImageUrl())
                .setText(R.id.tvAdTitle4, homeAdBean4.getHeading())
                .setText(R.id.tvAdSubTitle4, homeAdBean4.getSubheading())
                .setImageUrlBig(R.id.ivIcon4, homeAdBean4.getImageUrl())
                .setOnClickListner(R.id.llAd1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(homeAdBean1);
                    }
                })
                .setOnClickListner(R.id.rlAd2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(homeAdBean2);

                    }
                })
                .setOnClickListner(R.id.llAd3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(homeAdBean3);

                    }
                })
                .setOnClickListner(R.id.llAd4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        jump(homeAdBean4);
                    }
                });
    }

    /**
     * A null or empty jump type only shows a toast; otherwise the ad's type, data and title are
     * forwarded with a fixed false flag.
     */
    private void jump(HomeAd homeAdBean) {
        String jumpType = homeAdBean.getType();
        if (TextUtils.isEmpty(jumpType)) {
            AlyToast.show("无跳转消息");
            return;
        }
        AppMsgJumpUtils.jumpTo(context, jumpType, homeAdBean.getData(), homeAdBean.getTitle(), false);
    }
}
