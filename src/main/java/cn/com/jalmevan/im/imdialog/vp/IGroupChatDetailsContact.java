/*
 * Contract between the group chat details presenter and its view: the view forwards user actions
 * to the presenter, which pushes switch states, list refreshes and closing back to the view.
 */
package cn.com.jalmevan.im.imdialog.vp;

import cn.com.jalmevan.mvp.IBaseView;

public interface IGroupChatDetailsContact {
    public interface IGroupChatDetailsPresentor  {
        void toDel();
        void toLoadMember(String groupId);
        String getCreator();
        void setCreator(String creator);
        void destory();
        boolean isSelfCreator();
        int getOrType();
        int getMemCt();
        void setMemCnt(int cnt);
        void toChangeVoidDistrub();
        void toChangeSaveDialog();
        void toChangeTopDialog();
    }
    public interface IGroupChatDetailsView extends IBaseView {

        void setDisturb(boolean isDisturb);
        void setSaveDialog(boolean isSaveDialog);
        void setTopDialog(boolean isTopDialog);
        /**
         * Called after the shared member list has been rebuilt.
         */
        void updateAll();
        void finish();

    }
}
