/*
 * Static guide page explaining how to become a certified user, with three text entries that each
 * open another screen: finding a school, scanning a QR code and creating a class. The fragment is
 * the click listener for all three and dispatches on the clicked view's id.
 */
package cn.com.jalmevan.relation.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.JumpUtils;

@Deprecated
public class FriendHowAuthFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvFindSchool;
    private TextView mTvRichscan;
    private TextView mTvCreateClass;

    @Override
    public void initToolBar() {
        setCenter("如何成为认证用户");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes only this fragment through finishFragment.
                finishFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_how_auth_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvFindSchool = (TextView) findViewById(R.id.tv_find_school);
        mTvRichscan = (TextView) findViewById(R.id.tv_richscan);
        mTvCreateClass = (TextView) findViewById(R.id.tv_create_class);
        // One listener serves all three entries, so a new entry needs both a setOnClickListener
        // call here and a case in onClick.
        mTvFindSchool.setOnClickListener(this);
        mTvRichscan.setOnClickListener(this);
        mTvCreateClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_school:
                JumpUtils.toFriendAddSchoolEnterActivity(mActivity);
                break;
            case R.id.tv_richscan:
                JumpUtils.toScanQrCodeActivity(mActivity);
                break;
            case R.id.tv_create_class:
                // The create-class screen is opened with null as its second argument.
                JumpUtils.toFriendCreateClassActivity(mActivity, null);
                break;
            // Clicks from any other view are ignored.
            default:break;
        }
    }
}
