/*
 * Shows one VIP level card built from a VipInfoCardBean passed in through the fragment arguments.
 * getInstance stores the bean under "key-bean", onCreate reads it back, and initView fills in the
 * level name in a custom font, the description, the icon, the background picture and the
 * current-level label. The "see time" control opens a hint dialog with the bean's validity text.
 * Without a bean, only the font and the click listener are set, and clicking does nothing.
 */
package cn.com.jalmevan.server;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.point.model.VipInfoCardBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.image.ImageLoader;

public class UserVipLevelItemFragment extends BaseFragment {

    private VipInfoCardBean vipInfoBean;

    /**
     * Factory for the card. The bean travels in the argument bundle and so must be Serializable;
     * this also means it is read back again when the system recreates the fragment.
     */
    public static UserVipLevelItemFragment getInstance(VipInfoCardBean bean) {
        UserVipLevelItemFragment vpFragment = new UserVipLevelItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", bean);
        vpFragment.setArguments(bundle);
        return vpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vipInfoBean = (VipInfoCardBean) bundle.getSerializable("key-bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.server_fragment_vip_card_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tv_levelName = findViewById(R.id.tvLevelName);
        // The font file name is passed as is to NoNullUtils, which applies it to the level-name
        // view.
        NoNullUtils.setTypefaceCustom(tv_levelName, "Alimama_ShuHeiTi_Bold.ttf");
        findViewById(R.id.tvSeeTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipInfoBean != null) {
                    JalmevanHintDialogFragment.newInstance("有效期说明", vipInfoBean.getValidityDes(), null).
                            show(getChildFragmentManager(), "hint");
                }
            }
        });
        if (vipInfoBean != null) {
            TextView tv_vip_goal_hint = findViewById(R.id.tv_vip_goal_hint);
            String vipDesc = vipInfoBean.getVipDesc();
            NoNullUtils.setText(tv_vip_goal_hint, vipDesc);
            NoNullUtils.setText(tv_levelName, vipInfoBean.getVipName());
            ImageLoader.getLoader().loadImage(((ImageView) findViewById(R.id.ivLevelIcon)), vipInfoBean.getIcon());
            LoadImgUtils.loadImage(((ImageView) findViewById(R.id.iv_bg)), R.color.transparent, vipInfoBean.getVipPic());
            // Only a status of exactly 2 shows the current-level label. Every other value hides it
            // through setInVisible.
            if (vipInfoBean.getStatus() == 2) {
                NoNullUtils.setVisible(findViewById(R.id.tv_now_level_label), true);
            }else {
                NoNullUtils.setInVisible(findViewById(R.id.tv_now_level_label));
            }
        }
    }

}
