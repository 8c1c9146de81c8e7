/*
 * Dialog fragment that shows the invite rules using layout myshop_dialog_invite_rules. initView
 * reads the saved app configuration through SPSaveUtils. When the configuration has an invite-VIP
 * entry, it puts that entry's title into tvTitle and its second title into tvContent. Tapping
 * tvKnow dismisses the dialog.
 */
package cn.com.jalmevan.myshop.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;

/**
 * 邀请规则: the invite-VIP page's rules dialog. It shows the texts of the app configuration's
 * invite-VIP entry (the entry whose picture heads that page); 知道了 closes it.
 */
public class InviteRulesDialogFrament extends BaseDialogFragment {

    public static InviteRulesDialogFrament newInstance() {
        return new InviteRulesDialogFrament();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_dialog_invite_rules;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppConfigBean appConfigBean = SPSaveUtils.getAppConfigBean();
        // A missing configuration and a missing invite-VIP entry are handled the same way: both
        // texts keep what the layout defines, and no exception is thrown.
        AppConfigBean.ConfigDetailBean inviteVip = appConfigBean != null ? appConfigBean.getInviteVip() : null;
        if (inviteVip != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(inviteVip.getTitle());
            ((TextView) findViewById(R.id.tvContent)).setText(inviteVip.getTwoTitle());
        }
        findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
