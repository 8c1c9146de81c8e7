/*
 * Supplies the home list footer. When Constant.isLogin is false it swaps in a log-in prompt
 * layout, and view type 6 gets an empty-footer layout whose follow button opens the may-know-users
 * screen. Every other type falls through to the loading footer it extends.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.Footer;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

public class AppHomeFooterViewModel extends LodingFooterViewModel {
    public static final int NOLOGIN = 100;

    @Override
    public int getItemViewType(int dataPosition) {
        // The NOLOGIN value 100 replaces whatever type the parent would report, so getLayoutId has
        // to check for it before delegating to the parent.
        return Constant.isLogin ? super.getItemViewType(dataPosition) : NOLOGIN;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == NOLOGIN)
            return R.layout.app_home_footer_load_more;
        // 6: empty footer
        return viewType == 6 ? R.layout.app_home_footer_empty : super.getLayoutId(viewType);
    }

    @Override
    protected void onBindOtherTypeData(BaseViewHolder holder, int viewType, Footer itemData, int dataPosition, int layoutPosition) {
        super.onBindOtherTypeData(holder, viewType, itemData, dataPosition, layoutPosition);
        // The parent binds first. Only type 6 gets the extra click handler on btnFollow, and that
        // handler casts context to Activity.
        if (viewType == 6)
            holder.setOnClickListner(R.id.btnFollow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBbsMayKnowUserFragment((Activity) context);
                }
            });
    }

}
