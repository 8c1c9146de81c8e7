/*
 * Shows home navigation icons laid out in five columns, at most ten of them. Each icon binds its
 * title and either a local drawable or a remote image. A tap with an empty jump type shows a
 * toast; otherwise the jump type, data and title go to AppMsgJumpUtils.
 */
package cn.com.jalmevan.home.vm;

import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class HomeIconViewModel extends SingleViewModle<HomeNavigation> {

    public HomeIconViewModel() {
        super();
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeNavigation>() {
            @Override
            public void onModleItemClick(HomeNavigation buyHomeBean, int dataPosition, int layoutPosition) {
                String jumpType = buyHomeBean.getJumpType();
                if (TextUtils.isEmpty(jumpType)) {
                    AlyToast.show("开发中，敬请期待");
                    return;
                }
                // The jump data is logged just before it is dispatched.
                LogUtils.d("liming", buyHomeBean.getJumpData());
                AppMsgJumpUtils.jumpTo(context, buyHomeBean.getJumpType(), buyHomeBean.getJumpData(), buyHomeBean.getTitle(), false);
            }
        });
    }

    @Override
    public void bindData(BaseViewHolder<HomeNavigation> holder, HomeNavigation buyHomeBean, int dataPosition, int layoutPosition) {
        holder.setText(R.id.tvTitle, buyHomeBean.getTitle());
        // A nonzero local resource id takes priority, and the image URL is used only when the
        // local icon is 0.
        if (buyHomeBean.getLocalIcon() != 0) {
            holder.setImageIcon(R.id.ivIcon, buyHomeBean.getLocalIcon());
        } else {
            holder.setImageUrl(R.id.ivIcon, buyHomeBean.getImage());
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_item_home_icon;
    }


    @Override
    public int getSpanCount() {
        return 5;
    }

    @Override
    public int getSize() {
        int size = super.getSize();
        // Caps the count at 10, which is two rows at the span count of 5; for example, 13
        // navigation items show only the first 10.
        if (size >= 10) {
            size = 10;
        }
        return size;
    }
}
