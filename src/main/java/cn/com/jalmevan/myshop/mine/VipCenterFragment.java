/*
 * Member-centre screen: it shows the cached user's profile header, two buttons that open the
 * chat-group management and membership-renewal screens, and a four-column grid whose items come
 * from VipCenterVm through the shared RecyclerViewAdapter.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipcenterBinding;
import cn.com.jalmevan.myshop.mine.vm.VipCenterVm;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

/**
 * 会员中心
 */
public class VipCenterFragment extends BaseHintDBFragment<MyshopFragmentVipcenterBinding> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_vipcenter;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("会员中心");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Both buttons only navigate through JumpUtils; nothing on this screen changes the
        // profile.
        binding.tvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toManagerChatGroupFragment(mActivity);
            }
        });
        binding.tvRenewalFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toRenewalFeeVipFragment(mActivity);
            }
        });

        // Without a cached profile the header stays unbound and no avatar is loaded, while the
        // buttons and grid still work.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null) {
            binding.setData(userInfoBean);
            ImageLoader.getLoader().loadImage(binding.imgPhoto, userInfoBean.getAvatar());
        }

        // Four columns per row, so for example eight items from VipCenterVm fill two rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        binding.recyclerView.setAdapter(new RecyclerViewAdapter(new VipCenterVm()));

    }
}
