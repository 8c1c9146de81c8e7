/*
 * Routes a HomeJumpBean's jump type, parameters JSON and title to AppMsgJumpUtils.jumpTo. It can
 * act as a click listener, which copies the fields when it is built, or through the static
 * homeJump, which reads them at call time.
 */
package cn.com.jalmevan.home.vm;

import android.content.Context;
import android.view.View;

import cn.com.jalmevan.model.home.HomeJumpBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

public class HomeJumpClick implements View.OnClickListener {

    private Context context;
    private String target;
    private String data;
    private String title;

    /**
     * The fields are copied now, so a later change to the bean does not alter where this listener
     * jumps.
     */
    public HomeJumpClick(Context context, HomeJumpBean homeJumpBean) {
        this.context = context;
        this.target = homeJumpBean.getJumpType();
        this.data = homeJumpBean.getJumpParamsJson();
        this.title = homeJumpBean.getTitle();
    }

    @Override
    public void onClick(View v) {
        AppMsgJumpUtils.jumpTo(context, target, data, title, false);
    }

    public static void homeJump(Context context, HomeJumpBean homeJumpBean) {
        AppMsgJumpUtils.jumpTo(context, homeJumpBean.getJumpType(), homeJumpBean.getJumpParamsJson(), homeJumpBean.getTitle(), false);
    }
}
