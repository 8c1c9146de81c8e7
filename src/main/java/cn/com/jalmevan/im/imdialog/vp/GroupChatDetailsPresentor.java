/*
 * Drives a group chat details screen: it loads the group and its members, builds the grid of
 * member cells plus add and remove cells, and sends the do-not-disturb, saved and pinned switches
 * to the server. toLoadMember must run first, since it stores did, which every request URL and
 * local database call uses. Members are read on a worker thread and returned through handler, and
 * onSuccessProc refills the list shared with the view before updateAll. Each switch shows a wait
 * dialog and changes its state field only in an 800 ms delayed callback after the server answers.
 */
package cn.com.jalmevan.im.imdialog.vp;

import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imdialog.ImDataSource;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupChatDetailsPresentor implements IGroupChatDetailsContact.IGroupChatDetailsPresentor, ImMsgTypes {

    /**
     * Upper bound on member cells; action cells are added after the cut, so the list can hold up
     * to maxSize plus two entries.
     */
    private int maxSize;
    private IGroupChatDetailsContact.IGroupChatDetailsView iView;
    /**
     * The caller's list, cleared and refilled in place, so the view holding the same reference
     * sees each reload.
     */
    private List<GroupMemberBean> list;
    private String did;
    private String creator;
    //免打扰
    private boolean isVoidDisturb = false;
    /**
     * Saved and pinned flags, 1 meaning on; they change only after a load or a successful request.
     */
    private int saveDialog = 0;
    private int topDialog = 0;
    /**
     * Org type read from the local group record in onSuccessProc; stays 1 until such a record is
     * found.
     */
    private int orgType = 1;
    /**
     * Member count from the last loaded group; setMemCnt can overwrite it without a reload.
     */
    private int memCnt = 0;

    /**
     * Leaves the group on the server. On success the dialog shows the result for 800 ms, then the
     * local dialog is deleted, a DilaogEvent carrying did is posted and the screen closes; on
     * failure only the dialog message changes.
     */
    @Override
    public void toDel() {
        RequestParem param = getDelParam();
        param.setInterceptNet(new ImIntercept());
        param.setIntercept(false);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                LogUtils.e(data);
                return true;
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage != null && resultMessage.isSuccess()) {
                    iView.getCstWaitDialog().show("退出成功!", false, null);
                    iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {
                            ImDBManager.getInstance().deleteDialog(did);
                            EventBus.getDefault().post(new DilaogEvent(did));
                            iView.finish();
                        }
                    });
                } else {
                    iView.delayDismissWaitDilaog("退出失败！");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("正在请求...");
            }


        });
    }

    @Override
    public void toLoadMember(String did) {
        this.did = did;
        loadMemeberList();
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Drops every message already queued on handler, so a member list waiting in the queue is not
     * delivered after the screen goes away.
     */
    @Override
    public void destory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public GroupChatDetailsPresentor(List<GroupMemberBean> list, IGroupChatDetailsContact.IGroupChatDetailsView iView, int maxSize) {
        this.list = list;
        this.iView = iView;
        this.creator = "";
        this.maxSize = maxSize;
    }

    /**
     * Shows the loading view, then asks GroupBeanManager for the group. A non-null group updates
     * creator, memCnt and the switch states, then a worker thread reads all member user beans in
     * one batch; a null group leaves the loading view shown, and a failure shows the no-data view.
     */
    public void loadMemeberList() {
        iView.showLodingView();
        RequestParem param = getParam();
        param.setInterceptNet(new ImIntercept());
        param.setIntercept(true);
        GroupBeanManager.getInstance().getGroupBean(did, new GroupBeanManager.OnLoadGroupListener() {
            @Override
            public void onStart(boolean isLoadFromNet) {

            }

            @Override
            public void onSuccess(final GroupBean groupBean) {
                if (groupBean != null) {
                    creator = groupBean.getCreator();
                    memCnt=groupBean.getMemCt();
                    handlerDialogStatus(groupBean);
                    // 成员信息在子线程中批量读取，再交给主线程处理
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<BaseUserBean> list = BaseUserBeanManager.getInstance().getSyncBatchUserBean(groupBean.getMemberList());
                            // obtainMessage binds the message to handler, so handleMessage runs on
                            // the thread that created the presenter, not on this worker.
                            Message message = handler.obtainMessage();
                            message.obj = list;
                            handler.sendMessage(message);
                        }
                    }).start();
                }

            }

            @Override
            public void onFailed(ResultMessage resultMessage) {
                iView.showNoDataView();
            }
        }, false);
    }

    /**
     * Receives the batch from the worker thread; a null list means user info could not be read and
     * shows the error view instead of the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            List<BaseUserBean> list = (List) msg.obj;
            if (list != null) {
                onSuccessProc(list);
            } else {
                ostherError("获取不到用户信息");
            }

        }
    };

    private void ostherError(String msg) {
        iView.showOtherErrorView(new ResultMessage(-1, msg));
    }

    /**
     * Rebuilds the cells: members first, cut to maxSize, then an ADD cell and, for the creator
     * only, a KITOUT cell. With maxSize 20 and 25 members the creator sees 20 member cells plus 2
     * action cells. A local org type of 7 gets no action cells; with no local record they are
     * still added.
     */
    private void onSuccessProc(List<BaseUserBean> list) {
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            if (list.size() > maxSize) {
                list = list.subList(0, maxSize);
            }
            for (BaseUserBean userBean : list) {
                GroupMemberBean memberBean = new GroupMemberBean(userBean.getUserId(), userBean.getName(true), userBean.getAvatar());
                this.list.add(memberBean);
            }
        }
        //加入加和减。
        GroupBean groupBean = GroupBeanManager.getInstance().getGroupBeanFromLocal(did);
        if (groupBean != null) {
            orgType = groupBean.getOrg_type();
            if (groupBean.getOrg_type() != 7) {
                this.list.add(new GroupMemberBean(GroupMemberBean.ADD));
                if (Constant.userId.equals(creator)) {
                    this.list.add(new GroupMemberBean(GroupMemberBean.KITOUT));
                }
            }
        } else {
            this.list.add(new GroupMemberBean(GroupMemberBean.ADD));
            if (Constant.userId.equals(creator)) {
                this.list.add(new GroupMemberBean(GroupMemberBean.KITOUT));
            }
        }
        iView.updateAll();
        iView.showSuccessView();
    }

    /**
     * Copies topped, favor and no-disturb from the group's user config, 1 meaning on, then pushes
     * all three to the view either way; without a config the previous field values are shown.
     */
    private void handlerDialogStatus(GroupBean groupBean) {
        if (groupBean != null && groupBean.getUserConfigBean() != null) {
            DialogUserConfigBean userConfigBean = groupBean.getUserConfigBean();
            topDialog = userConfigBean.getTopped();
            saveDialog = userConfigBean.getFavor();
            isVoidDisturb = userConfigBean.getNoDisturb() == 1;
        }
        iView.setDisturb(isVoidDisturb);
        iView.setTopDialog(topDialog == 1);
        iView.setSaveDialog(saveDialog == 1);
    }

    @Override
    public boolean isSelfCreator() {
        return Constant.userId.equals(creator);
    }

    private RequestParem getParam() {
        // Member query asks for up to 1000 entries per page in ascending order, authorized with
        // the IM token.
        JavaRequestParem param = JavaRequestParem.get(String.format(UrlAddress.getMemberList(), did));
        param.put("action", 0);
        param.put("pageSize", 1000);//分页
        param.put("asc", "1");
        param.put("user_id", Constant.userId);
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        return param;
    }

    public RequestParem getDelParam() {
        JavaRequestParem param = JavaRequestParem.post(String.format(UrlAddress.getOutOfGroupChat(), did));
        param.put("user_id", Constant.userId);
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        return param;
    }

    public RequestParem getChangeDisturbParam(int disturb) {
        // The URL takes the current user id first, then did; the body sends 1 to turn
        // do-not-disturb on and 0 to turn it off.
        JavaRequestParem param = JavaRequestParem.post(String.format(UrlAddress.getDialogDisturb(), Constant.userId, did));
        param.putBody("no_disturb", disturb);
        param.putHeader("Authorization", "tk=" + Constant.imToken);
        return param;
    }

    public int getOrType() {
        return orgType;
    }

    public int getMemCt() {
        return memCnt;
    }

    public void setMemCnt(int cnt) {
       memCnt=cnt;
    }

    /**
     * Requests the opposite of the current state: with isVoidDisturb true it sends 0. The field
     * flips only in the delayed success callback, after which the local dialog record is updated,
     * and a DilaogEvent is posted only if that update returned non-null. Until the callback runs
     * the field holds the old state, so a repeat call sends the same value.
     */
    public void chaangeDisturb() {
        iView.showWaitDialog("请稍后...");
        RequestParem param = getChangeDisturbParam(isVoidDisturb ? 0 : 1);
        param.setIntercept(true);
        param.setInterceptNet(new ImIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(iView.getRequestTag(), String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage != null && resultMessage.isSuccess()) {
                    iView.showWaitDialog("设置成功");
                    iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {
                            isVoidDisturb = !isVoidDisturb;
                            int noDisturb = isVoidDisturb ? 1 : 0;
                            if (ImDBManager.getInstance().setMsgDialogDisturbed(noDisturb, did) != null) {
                                EventBus.getDefault().post(new DilaogEvent(did, false, noDisturb));

                            }
                        }
                    });
                } else {
                    iView.showWaitDialog("设置失败:" + resultMessage);
                    iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {
                            //失败回复原来的样子
                            iView.setDisturb(isVoidDisturb);
                        }
                    });
                }
            }


        });


    }


    @Override
    public void toChangeVoidDistrub() {
        chaangeDisturb();
    }

    /**
     * Same pattern for the saved flag: wantSave is the inverse of saveDialog, and on success only
     * the field changes after 800 ms, with no local database write and no event.
     */
    @Override
    public void toChangeSaveDialog() {
        iView.showWaitDialog("请稍后....");
        final boolean wantSave = !(1 == saveDialog);
        ImDataSource.saveChatDialog(did, wantSave, iView.getRequestTag(), new ImDataSource.OnSaveDialogListener() {
            @Override
            public void onSuccess(String msg) {
                iView.showWaitDialog(msg);
                iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                    @Override
                    public void onDeal() {
                        if (wantSave) {
                            saveDialog = 1;
                        } else {
                            saveDialog = 0;
                        }

                    }
                });

            }

            @Override
            public void onFail(String msg) {
                iView.showWaitDialog(msg);
                iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                    @Override
                    public void onDeal() {
                        //失败回复原来的样子
                        iView.setSaveDialog(saveDialog == 1);
                    }
                });
            }
        });


    }

    /**
     * Pins or unpins the chat; on success, after 800 ms, the field and the local top config are
     * updated, and a set-top DilaogEvent with the server time is posted when that time is present.
     */
    @Override
    public void toChangeTopDialog() {
        iView.showWaitDialog("请稍后....");
        final boolean wantOp = !(1 == topDialog);
        ImDataSource.setChatUp(did, wantOp, iView.getRequestTag(), new ImDataSource.OnImNetActionListener() {
            @Override
            public void onSuccess(final Long time, String msg) {
                iView.showWaitDialog(msg);
                iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                    @Override
                    public void onDeal() {
                        if (wantOp) {
                            topDialog = 1;
                        } else {
                            topDialog = 0;
                        }
                        // The local config is written even when time is null; only the event
                        // depends on it.
                        ImDBManager.getInstance().updateOnTopConfig(did, wantOp, String.valueOf(time));

                        if (time != null) {
                            EventBus.getDefault().post(DilaogEvent.getSetTopDialogEvent(did, topDialog, String.valueOf(time)));//更新置顶状态
                        }
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                iView.showWaitDialog(msg);
                iView.getCstWaitDialog().delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                    @Override
                    public void onDeal() {
                        //失败回复原来的样子
                        iView.setTopDialog(topDialog == 1);
                    }
                });
            }
        });
    }


}
