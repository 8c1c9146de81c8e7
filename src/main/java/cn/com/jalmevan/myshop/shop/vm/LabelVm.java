/*
 * Binds shop tags into a three-column grid of image, name and checkbox, and stores each checkbox
 * state back into its SetShopTagBean. A tap that would select more than five tags is undone.
 * selectList collects the tags currently marked selected across the whole data list.
 */
package cn.com.jalmevan.myshop.shop.vm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.SetShopTagBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

import java.util.ArrayList;
import java.util.List;

public class LabelVm extends SingleViewModel<SetShopTagBean> {
    @Override
    public int getLayoutId(int adapterType) {
        return R.layout.myshop_label_vm;
    }

    @Override
    public void bindData(BaseViewHolder holder, final SetShopTagBean bean, int dataPosition, int layoutPosition) {
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.imgLabel), bean.getTagPic());
        holder.setText(R.id.tagNameTV, bean.getName());

        final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);

        // The listener is cleared before setChecked so that on a recycled row, restoring the state
        // does not fire the previous row's listener and overwrite another bean's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isSelect());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setSelect(b);
            }
        });

        // On a tap the checkbox toggles and runs the checked-change listener first, so this count
        // already includes the tapped tag. With five selected, a sixth tap makes six, the toast
        // shows, and setChecked(false) fires the listener again, setting that bean back to false.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SetShopTagBean> list = selectList();
                if (list.size() > 5) {
                    ToastUtils.showShortToast("标签最多选5个");
                    checkBox.setChecked(false);
                }
            }
        });
    }

    public List<SetShopTagBean> selectList() {
        List<SetShopTagBean> list = new ArrayList<>();
        for (SetShopTagBean bean : getDataList()) {
            if (bean.isSelect()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }
}
