/*
 * Landing screen for the gift and coupon section. The toolbar shows a title and a back button, and
 * three rows open the preferential screen, the gift bag screen and the card screen.
 */
package cn.com.jalmevan.im.imgift;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * 服务-礼券包首页
 */
public class TicketGiftFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_head;
    }

    @Override
    public void initToolBar() {
        // topBanner may be null, and then neither the title nor the back button is set.
        if (topBanner != null) {
            topBanner.setCentre(null, "礼券包", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.rl_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 to the preferential screen; the other two entries take no extra
                // argument besides the activity.
                JumpUtils.toPreferentialActivity(mActivity, 1);
            }
        });
        findViewById(R.id.rl_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toMyGiftFragment(mActivity);
            }
        });
        findViewById(R.id.rl_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCardFragment(mActivity);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "服务-礼券包首页";
    }

}
