/*
 * Shows the notification messages of one conversation, loaded page by page from local IM history
 * through the ImSyncManager singleton. onCreate reads the conversation id, title and list type
 * from the arguments. initSuccessView builds the RecyclerView, its layout manager and a multi-type
 * adapter, then starts the first load. The adapter binds each MsgBean by its cType and parses its
 * JSON body with Constant.gson. loadHistory(true) resets the manager's cursor and shows either the
 * empty view or the list. Scrolling onto the last adapter position calls loadHistory(false) for
 * the next page, and two flags stop overlapping or useless loads.
 */
package cn.com.jalmevan.relation.notification;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.MultiItemCommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.MultiItemTypeSupport;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.imitem.ImTimeUtils;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.im.immodel.ClassJoinMsg;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendNotificationFragment extends BaseLodingFragment implements ImMsgTypes {
    /**
     * Conversation id passed to loadHistoryFromLocal; it stays null when the fragment has no
     * arguments.
     */
    private String mDid;
    private String name = "";
    private RecyclerView mRv;
    private List<MsgBean> mDatas;
    private LinearLayoutManager mManager;
    private MultiItemTypeSupport<MsgBean> mSupport;
    private MultiItemCommonAdapter<MsgBean> mAdapter;
    /**
     * Stays -1 when there are no arguments, which selects the reversed, bottom-stacked layout.
     */
    private int type = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDid = arguments.getString("key-string");
            // Bundle.getString with a default also returns the default when the key maps to null,
            // so name is never null here.
            name = arguments.getString("key-other", "");
            type = arguments.getInt("key-int", -1);
        }

    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });


            // An empty title falls back to the fixed default title.
            if (!TextUtils.isEmpty(name)) {
                topBanner.setCentre(null, name, null);
            } else {
                topBanner.setCentre(null, "系统通知", null);
            }
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_notification;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = findViewById(R.id.rv);

        // Types 40 and 41 list position 0 at the top, with later pages below it. Every other type
        // uses reverseLayout, so position 0 sits at the bottom and pages added later appear above
        // it.
        if(type == 40 || type == 41){
            mManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        }else {
            mManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, true);
            mManager.setStackFromEnd(true);
        }




        mRv.setLayoutManager(mManager);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With reverseLayout the last position is at the top edge, otherwise at the
                // bottom. On an empty list both sides are -1, so the check passes, and the load is
                // then gated only by isLoadAllFinish. isEnabledLoadMore stops the many onScrolled
                // calls during one load from starting duplicates.
                if (isEnabledLoadMore && mManager.findLastVisibleItemPosition() == mDatas.size() - 1) {
                    loadHistory(false);

                }
            }
        });
        mDatas = new ArrayList<>();
        // The view type of an item is its cType, so the layout switch below and the binding switch
        // in convert see the same value.
        mSupport = new MultiItemTypeSupport<MsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // Types 500, 501 and 800 share the card layout that holds the clickable
                // cvNotification view. All other types use the included variant.
                int layoutId;
                switch (itemType) {
                    case 500:
                    case 501:
                        layoutId = R.layout.friend_item_notification_class_join;
                        break;
                    case 800:
                        layoutId = R.layout.friend_item_notification_class_join;
                        break;
                    default:
                        layoutId = R.layout.friend_include_item_notification_class_join;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, MsgBean msgBean) {
                return msgBean.getCType();
            }
        };
        mAdapter = new MultiItemCommonAdapter<MsgBean>(mActivity, mDatas, mSupport) {
            // Returns 0 when the position has no following item, so a real msgTime of 0 would be
            // treated as the last item too. Example: with 3 items, position 2 gives next 3, which
            // is not below the size, so the result is 0.
            private long getNextTime(int position) {

                //下一条的时间，没有则返回0
                int next = position + 1;
                if (next >= 0 && next < mDatas.size()) {
                    MsgBean nextItem = getItem(next);
                    if (nextItem != null) {
                        return nextItem.getMsgTime();
                    }
                }

                return 0;
            }

            // The last item formats its own time alone. Any other item formats its time against
            // the next item's time. An empty result hides the label rather than showing a blank
            // row.
            public void showTimeRule(TextView tvTime, MsgBean msgBean, int position, long nextTime) {
                if (tvTime == null) {
                    return;
                }

                String timeStr;
                if (0 == nextTime) {//说明是最后一条


                    timeStr = ImTimeUtils.getTime(msgBean.getMsgTime());
                } else {
                    timeStr = ImTimeUtils.getTime(msgBean.getMsgTime(), nextTime);
                }
                if (!TextUtils.isEmpty(timeStr)) {
                    tvTime.setVisibility(View.VISIBLE);
                    NoNullUtils.setText(tvTime, timeStr);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void convert(ViewHolder holder, final MsgBean msgBean) {

                // setBackground exists from API 16 on; older versions need the deprecated
                // setBackgroundDrawable. Clearing it removes any background a recycled row
                // carried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.getConvertView().setBackground(null);
                } else {
                    holder.getConvertView().setBackgroundDrawable(null);
                }


                // The raw timestamp is written first. showTimeRule then replaces it with the
                // formatted text or hides the label.
                holder.setText(R.id.msgTime, msgBean.getMsgTime() + "");

                showTimeRule((TextView) holder.getView(R.id.msgTime), msgBean, holder.getPosition(), getNextTime(holder.getPosition()));
                switch (msgBean.getCType()) {
                    // Join messages carry a ClassJoinMsg body. The click passes the application id
                    // together with the cType, and the detail screen uses that type to choose
                    // which request it sends.
                    case MSG_CHAT_CLASS_JOIN:
                    case MSG_CHAT_CLUB_JOIN: {
                        final ClassJoinMsg classJoinMsg = Constant.gson.fromJson(msgBean.getBody(), ClassJoinMsg.class);
                        // Gson returns null for a null or empty body, and in that case nothing is
                        // set on the row here.
                        if (classJoinMsg != null) {
                            holder.setText(R.id.tvTitle, classJoinMsg.getTitle());
                            holder.setText(R.id.tvContent, classJoinMsg.getContent());
                            holder.setOnClickListener(R.id.cvNotification, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toFriendNotificationJoinClassDetaiActivity(mActivity, classJoinMsg.getApplyId(),
                                            msgBean.getCType());
                                }
                            });
                        }
                    }
                    break;
                    // Jump messages hand their jump type and parameters to AppMsgJumpUtils,
                    // passing the title and false as the last arguments.
                    case MSG_CHAT_JUMP: {
                        final JumpMessage jumpMessage = Constant.gson.fromJson(msgBean.getBody(), JumpMessage.class);
                        if (jumpMessage != null) {
                            holder.setText(R.id.tvTitle, jumpMessage.getTitle());
                            holder.setText(R.id.tvContent, jumpMessage.getContent());
                            holder.setOnClickListener(R.id.cvNotification, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppMsgJumpUtils.jumpTo(mActivity, jumpMessage.getJumpType(),
                                            jumpMessage.getJumpParas(), jumpMessage.getTitle(), false);
                                }
                            });
                        }
                    }
                    break;
                    // Any other type is parsed as a ClassJoinMsg only to show its title and
                    // content; no click listener is attached.
                    default: {
                        ClassJoinMsg msg = Constant.gson.fromJson(msgBean.getBody(), ClassJoinMsg.class);
                        if (msg != null) {
                            holder.setText(R.id.tvTitle, msg.getTitle());
                            holder.setText(R.id.tvContent, msg.getContent());
                        }
                    }
                    break;
                }

            }
        };
        mRv.setAdapter(mAdapter);
        // The adapter must be attached before this call, because the load callback adds data
        // through mAdapter.
        onReloadData();
    }


    @Override
    public void onReloadData() {
        // Reloading always starts from the first page, which resets the shared cursor.
        loadHistory(true);
    }

    /**
     * Copied from the listener's loadAllFinish. Once it is true, loadHistory(false) does nothing
     * until a loadHistory(true) clears it.
     */
    private boolean isLoadAllFinish;

    private boolean isEnabledLoadMore = true;

    /**
     * Loads one page of local history. isBegin marks the first page of a fresh load and controls
     * the cursor reset, the scroll and the choice of page view.
     */
    public void loadHistory(final boolean isBegin) {
        // Disabled before the request and re-enabled in onLoad, so scroll events that arrive while
        // a page is loading cannot start another.
        isEnabledLoadMore = false;
        if (isBegin) {
            isLoadAllFinish = false;
            // The cursor lives in the singleton and is shared, so it must be reset before
            // loadHistoryFromLocal for the page to start at the beginning.
            ImSyncManager.getInstance().resetCursor();
        }
        if (!isLoadAllFinish) {
            ImSyncManager.getInstance().loadHistoryFromLocal(mDid, null, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> msgBeanList, boolean loadAllFinish) {
                    // A null or empty page adds nothing but still updates the flags below.
                    if (msgBeanList != null && !msgBeanList.isEmpty()) {
                        mAdapter.addDatas(msgBeanList);
                        if (isBegin) {
                            // Only the first page scrolls to position 0, which is the bottom edge
                            // in the reversed layout.
                            mRv.smoothScrollToPosition(0);
                        }
                    }
                    isLoadAllFinish = loadAllFinish;
                    isEnabledLoadMore = true;
                    // After the final page, loading stays off for good, because later scrolls
                    // would have nothing left to fetch.
                    if (isLoadAllFinish) {
                        isEnabledLoadMore = false;
                    }
                    // Only the first load switches between the empty view and the list; later
                    // pages leave the page state unchanged.
                    if (isBegin) {
                        if (mDatas.isEmpty()) {
                            showNoDataView();
                        } else {
                            showSuccessView();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean firstShowLoding() {
        // The loading view is shown until the first load decides between the empty view and the
        // list.
        return true;
    }

    @Override
    protected String getPageName() {
        return "IM-系统消息";
    }
}
