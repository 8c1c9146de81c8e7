/*
 * Lists the jump messages stored locally for one conversation and opens the target of any tapped
 * entry. onCreate reads the conversation id and title from the arguments, and the toolbar then
 * shows that title. Each load resets the shared ImSyncManager cursor in onLoadBegin. onLoadProc
 * then reads local history for the id, keeps only jump-type messages with a body, parses each body
 * with Gson into a JumpMessage stamped with the stored message time, and hands the result to
 * onSuccess. A tap arrives through either the adapter's jump listener or the item click listener,
 * and both call AppMsgJumpUtils.jumpTo the same way.
 */
package cn.com.jalmevan.im.buss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.im.immodel.JumMsgBeanData;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlyBussFragmnet extends LightPullFragment<JumMsgBeanData, JumpMessage>
        implements ImMsgTypes {
    private String titleName = "";
    private String did = "";
    /**
     * These defaults remain in place when the fragment is created without arguments.
     */
    private int chatType = -1;

    @Override
    public BaseRecyclerViewAdapter<JumpMessage> getAdapter() {
        // Tapping a row routes the message's jump type, as a string, together with its parameters
        // and title, to AppMsgJumpUtils.
        return new AlyBussAdapter(mActivity, list, new AlyBussAdapter.OnJumpListener() {
            @Override
            public void onJump(JumpMessage data) {
                LogUtils.e("IM___" + data);
                AppMsgJumpUtils.jumpTo(mActivity, data.getJumpType() + "", data.getJumpParas(), data.getTitle(), false);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(mActivity);
    }

    @Override
    public OnRecyclerViewItemClickListener<JumpMessage> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<JumpMessage>() {
            @Override
            public void onClick(int position, JumpMessage data) {
                LogUtils.e("IM___" + data);
                AppMsgJumpUtils.jumpTo(mActivity, data.getJumpType() + "", data.getJumpParas(), data.getTitle(), false);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            // Bundle.getInt returns 0 when the key is absent, and getString returns null for a
            // missing id. The title falls back to "" through the explicit default.
            chatType = argument.getInt("key-int");
            did = argument.getString("key-id");
            titleName = argument.getString("key-string", "");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon calls finishAll rather than only popping this fragment.
                finishAll();
            }
        });
        topBanner.setCentre(null, titleName, null);

    }


    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void onLoadBegin() {
        // ImSyncManager is a singleton, so its cursor is reset here, before onLoadProc reads
        // history through it.
        ImSyncManager.getInstance().resetCursor();
    }

    @Override
    protected void onLoadProc() {
        super.onLoadProc();

        ImSyncManager.getInstance().loadHistoryFromLocal(did, null, new ImSyncManager.OnLoadMsgListener() {
            @Override
            public void onLoad(List<MsgBean> list, boolean isFinish) {
                // A result is always delivered, even when the list is null or holds no jump
                // messages. In that case onSuccess receives an empty list.
                JumMsgBeanData data = new JumMsgBeanData();
                List<JumpMessage> jumpMessages = new ArrayList<>();
                if (list != null) {
                    for (MsgBean bean : list) {
                        String body = bean.getBody();
                        // only messages of content type 800 carry a jump message body
                        if (bean.getCType() == MSG_CHAT_JUMP && !TextUtils.isEmpty(body)) {
                            // A body that Gson parses to null is skipped rather than added.
                            JumpMessage message = Constant.gson.fromJson(body, JumpMessage.class);
                            if (message != null) {
                                // The parsed body carries no time of its own. The stored message
                                // time is copied in because the adapter's time labels depend on
                                // cstTime.
                                message.setCstTime(bean.getMsgTime());
                                jumpMessages.add(message);
                            }
                        }
                    }
                }
                data.setList(jumpMessages);
                onSuccess(data);
            }
        });
    }
}
