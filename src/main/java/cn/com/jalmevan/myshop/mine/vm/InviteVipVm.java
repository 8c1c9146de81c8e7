/*
 * Binds one invited member into its row, with a 1-based rank number.
 */
package cn.com.jalmevan.myshop.mine.vm;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopInviteVipVmBinding;
import cn.com.jalmevan.myshop.mine.bean.SubordinateBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.vm.OneDbViewModel;

public class InviteVipVm extends OneDbViewModel<SubordinateBean, MyshopInviteVipVmBinding> {
    @Override
    protected void onBindData(MyshopInviteVipVmBinding dataBind, SubordinateBean subordinateBean, int dataPosition, int layoutPosition) {
        dataBind.setData(subordinateBean);
        // The avatar is loaded separately through ImageLoader, alongside the data binding set just
        // above.
        ImageLoader.getLoader().loadImage(dataBind.img,subordinateBean.getAvatar());
        // The rank is dataPosition plus one; for example, the first entry, at position 0, shows
        // "1".
        dataBind.tvNo.setText(String.valueOf(dataPosition + 1));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_invite_vip_vm;
    }
}
