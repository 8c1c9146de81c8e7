/*
 * Shows one member's profile from a MemberJavaBean passed in the fragment arguments under the key
 * "BEAN". onCreate reads the bean into a field, and initView later fills the bound views from it,
 * so that read must come first. If the bean is absent, the views are left unfilled. The top bar's
 * back button calls finishAll.
 */
package cn.com.jalmevan.myshop.vip;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserManageBinding;
import cn.com.jalmevan.myshop.vip.bean.MemberJavaBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.constant.TimeUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;

public class UserManageFragment extends BaseHintDBFragment<MyshopFragmentUserManageBinding> {

    /**
     * Stays null when the arguments hold no "BEAN" entry, and initView then skips all view
     * filling.
     */
    private MemberJavaBean memberJavaBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited from the base fragment; a stored value of another type makes this
        // cast throw ClassCastException.
        memberJavaBean = (MemberJavaBean) bundle.getSerializable("BEAN");
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("用户管理");
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls finishAll rather than popping only this fragment.
                finishAll();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_user_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (memberJavaBean != null) {
            ImageLoader.getLoader().loadImage(binding.img, memberJavaBean.getUserIcon());
            NoNullUtils.setText(binding.tvName, memberJavaBean.getUserName());
            NoNullUtils.setText(binding.tvMoney, memberJavaBean.getSettledProfitStr());
            // The int count is joined with an empty string to turn it into text; 12 becomes "12".
            NoNullUtils.setText(binding.tvPeople, memberJavaBean.getSubMemberNum() + "");

            // An empty or missing WeChat nickname shows the placeholder "暂未绑定微信" in place of the
            // nickname.
            if (NoNullUtils.isEmpty(memberJavaBean.getWxNickName())) {
                NoNullUtils.setText(binding.tvWeChat, "暂未绑定微信");
            } else {

                NoNullUtils.setText(binding.tvWeChat, memberJavaBean.getWxNickName());
            }
            // The phone row shows mobile, not the bean's separate mp field.
            NoNullUtils.setText(binding.tvPhone, memberJavaBean.getMobile());

            // bindTime is taken as milliseconds; a missing value defaults to 0 and is formatted as
            // that instant.
            NoNullUtils.setText(binding.tvTime, TimeUtils.millis2String(memberJavaBean.getBindTime()));
            NoNullUtils.setOnClickListener(binding.tvPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


}
