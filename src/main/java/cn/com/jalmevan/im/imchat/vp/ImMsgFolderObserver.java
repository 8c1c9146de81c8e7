/*
 * Rebuilds display entries after a content change. It loads the changed dialogs for the folder
 * filter from ImDBManager, wraps each non-null one in an ImFolderBean, and sends the whole list as
 * one handler message. Without a filter, createFolerBean decides whether an entry is a folder or a
 * plain dialog; with a filter, every dialog becomes a TYPE_DILAOG entry. After sending, changed
 * flags are cleared only for the plain dialogs of the branch that ran, so dialogs represented by a
 * folder entry keep theirs.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;

import java.util.ArrayList;
import java.util.List;

public class ImMsgFolderObserver extends ContentObserver implements ImMsgTypes {

    private Handler handler;
    private FolderFilterBean folderFilterBean;

    public ImMsgFolderObserver(Handler handler, FolderFilterBean folderFilterBean) {
        super(handler);
        this.handler = handler;
        this.folderFilterBean = folderFilterBean;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        List<MsgDialogBean> list = ImDBManager.getInstance().getChangedDialogList(folderFilterBean);
        List<MsgDialogBean> editList = new ArrayList<>();
        List<MsgDialogBean> foldList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            List<ImFolderBean> list1 = new ArrayList<>();
            for (MsgDialogBean dialogBean : list) {
                if (dialogBean != null) {
                    if (folderFilterBean == null) {
                        ImFolderBean bean = ImDBManager.getInstance().createFolerBean(dialogBean);
                        if (bean != null) {
                            if (bean.isFolder()) {
                                // A folder shows at most one new message: newCt 5 from someone
                                // else becomes 1, while newCt 0 or an isMine entry becomes 0.
                                if (bean.getNewCt() > 0 && !bean.isMine()) {
                                    bean.setNewCt(1);
                                } else {
                                    bean.setNewCt(0);
                                }
                                list1.add(bean);
                            } else {
                                // The open dialog, Constant.currentDialog, gets a zero count on
                                // both the display bean and the dialog bean whose flag is cleared
                                // below.
                                if (Constant.currentDialog != null && Constant.currentDialog.equals(bean.getDid())) {
                                    bean.setNewCt(0);
                                    dialogBean.setNewCt(0);
                                }
                                list1.add(bean);
                                editList.add(dialogBean);
                            }
                        }
                    } else {
                        ImFolderBean bean = new ImFolderBean(ImFolderBean.TYPE_DILAOG, dialogBean);
                        if (Constant.currentDialog != null && Constant.currentDialog.equals(bean.getDid())) {
                            bean.setNewCt(0);
                            dialogBean.setNewCt(0);
                        }
                        list1.add(bean);
                        foldList.add(dialogBean);
                    }

                }

            }

            // The message is sent whenever the query returned items, even if all of them were null
            // and list1 is empty.
            Message message = handler.obtainMessage();
            message.obj = list1;
            handler.sendMessage(message);
            if (folderFilterBean == null) {
                ImDBManager.getInstance().clearDialogFlag(editList);
            } else {
                ImDBManager.getInstance().clearDialogFlag(foldList);
            }
        }
    }
}
