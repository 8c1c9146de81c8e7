/*
 * Screen for adding people to an existing group chat, built on the shared people picker. It reads
 * the chat id from the arguments and sets the picker type before the base setup runs. It also
 * hands the presenter the same selection map the picker fills, so a commit sends what the user
 * picked.
 */
package cn.com.jalmevan.relation.main;

import android.app.Activity;
import android.os.Bundle;

public class FriendAddMembersFragment extends FriendBasePickPeopleFragment<FriendAddMembersPresenter> {
    protected String mDialogId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mDialogId = data.getString("key-string");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mType must be assigned before super.initView so that the base setup sees this value.
        mType = 4;
        super.initView(savedInstanceState);
    }

    @Override
    protected FriendAddMembersPresenter getPresenter() {
        return new FriendAddMembersPresenter(
                mSelectDatas, mDialogId,
                FriendAddMembersFragment.this,
                requestTag);
    }

    @Override
    public void closeSelf() {
        // RESULT_OK is set before the base close so that the caller receives it. The presenter
        // calls closeSelf only after a successful add.
        getActivity().setResult(Activity.RESULT_OK);
        super.closeSelf();
    }

    @Override
    protected String getPageName() {
        return "朋友-群聊-添加新人";
    }

}
