/*
 * Shows one user's dynamic feed, using BaseDynamicFragment's loading with a request built from
 * userId. A click on the left icon asks the host, through IDeawerOption, to open the menu. While
 * the menu slides, onPositionChange moves that icon by the same fraction of a fixed width. When
 * the menu reports a chosen user, onChangeUser stores the id and starts a pull-down refresh.
 */
package cn.com.jalmevan.community.vp.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

public class UserDynamicFragment extends BaseDynamicFragment implements View.OnClickListener, UserDynamicMenuFragment.OnChangeUser {

    private ImageView ivLeft;

    private int menuWidth;
    private RelativeLayout.LayoutParams rl;
    private String userId;
    private IDeawerOption deawerOption;

    public void setDeawerOption(IDeawerOption deawerOption) {
        this.deawerOption = deawerOption;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_user_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (savedInstanceState != null) {
            // The id is read back from the "key-id" entry only when saved state exists; otherwise
            // userId keeps whatever update last set.
            userId = savedInstanceState.getString("key-id");
        }
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(this);
        // Full shift distance of the icon in pixels, reached when the drawer is fully open.
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.q177);
        // The icon's params are kept so onPositionChange can change the margin in place; it relies
        // on initView having run first.
        rl = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
    }

    @Override
    public void onClick(View v) {
        if (deawerOption != null) {
            deawerOption.openMenu();
        }
    }

    /**
     * Shifts the left icon along with the drawer as it slides open.
     */
    public void onPositionChange(float p) {
        // The drawer offset p runs from 0 (closed) to 1 (open), so with menuWidth 300 and p 0.5
        // the margin becomes 150.
        int v = (int) (menuWidth * p);
        rl.leftMargin = v;
        ivLeft.setLayoutParams(rl);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getBbsUserDt(userId);
    }

    public void update(String userId) {
        this.userId = userId;
        // The refresh calls getRequestParem again, so the newly stored id is the one sent.
        onAutoPullDown();
    }

    @Override
    public void onChangeUser(UserBean3 userBean3) {
        update(userBean3.getUserId());
    }
}
