/*
 * Picker screen for creating a group chat, supplying a presenter built over the base class's
 * selection map, added-member ids, view and request tag.
 */
package cn.com.jalmevan.relation.main;

public class FriendCreateGroupChatFragment extends FriendBasePickPeopleFragment<FriendCreateGroupChatPresenterImpl> {
    @Override
    protected FriendCreateGroupChatPresenterImpl getPresenter() {
        return new FriendCreateGroupChatPresenterImpl(mSelectDatas, mAddedMembersId, this, requestTag);
    }


    @Override
    protected String getPageName() {
        return "朋友-创建群聊";
    }


}
