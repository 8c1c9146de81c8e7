/*
 * Shows the full result list for one search category, read from the arguments as a type code, a
 * query and a dialog id. onCreate stores those values, and initSuccessView builds the RecyclerView
 * and adapter. load then runs one ImSeachManager lookup chosen by the type and copies the results
 * into the shared list that the adapter renders. Tapping a result opens a chat, jumps to a matched
 * message, or opens a further details page of type 9.
 */
package cn.com.jalmevan.im.imfunctions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.immodel.ImSearchEntity;
import cn.com.jalmevan.im.imservie.manager.ImSeachManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

public class ImSearchDetailsResultFragment extends BaseLodingFragment {

    private RecyclerView recyclerView;
    private List<ImSearchEntity> list = new ArrayList<>();
    private BaseRecyclerViewAdapter adapter;
    private String searchContent;
    /**
     * Stays -1 when there are no arguments, and -1 matches no branch in load.
     */
    private int type = -1;
    private String did = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argu = getArguments();
        if (argu != null) {
            // Bundle.getInt returns 0 when the key is absent, and 0 also matches no load branch.
            // Only 6, 7, 8 and 9 are handled.
            type = argu.getInt("key-int");
            searchContent = argu.getString("key-string");
            // Read only by load when type is 9, where it is passed to searchSameDilalog.
            did = argu.getString("key-id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_search_detail_result;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter must exist before load runs, because load notifies it after filling the
        // list.
        initRecyclerview();
        load();
    }

    private void initRecyclerview() {
        recyclerView.addItemDecoration(new RecyclerLinearDivider(
                getActivity(), 0, 1,
                getActivity().getResources().getColor(R.color.app_main_gray)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ImSearchAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        // Type 3 opens a chat with the id from toId and chat type 0. Type 4 opens the entity's
        // dialog id with chat type 1. Every jump passes "104".
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ImSearchEntity>() {
            @Override
            public void onClick(int position, ImSearchEntity o) {
                if (o != null) {
                    if (o.getType() == 3) {
                        String uid = o.toId();
                        if (uid != null) {
                            JumpUtils.toImChatAcivity(mActivity, uid,
                                    0, "104");
                        }
                    } else if (o.getType() == 4) {
                        JumpUtils.toImChatAcivity(mActivity, o.getDid(),
                                1, "104");
                    } else if (o.getType() == 5) {
                        // A message hit that has both a dialog id and a message opens that dialog
                        // at the message's time. Single chats use chat type 0 with the peer user
                        // id, and other chats use type 1 with the dialog id. Without both, the row
                        // opens another details page of type 9 for its dialog.
                        String dailogId = o.getDid();
                        MsgBean msgBean = o.getMsgBean();
                        if (!TextUtils.isEmpty(dailogId) && msgBean != null) {
                            MsgDialogBean dialogBean = ImDBManager.getInstance().getDialogById(dailogId);
                            // An unknown dialog id leads to no jump.
                            if (dialogBean != null) {
                                if (dialogBean.getChatType() == ImMsgTypes.MSG_SIGLE) {
                                    JumpUtils.toImChatAcivity(mActivity, dialogBean.getToUserId(),
                                            0, "104", msgBean.getMsgTime());
                                } else {
                                    JumpUtils.toImChatAcivity(mActivity, dialogBean.getDid(),
                                            1, "104", msgBean.getMsgTime());
                                }
                            }
                        } else {
                            JumpUtils.toImSearchDetailsResultActivity(mActivity,
                                    9, searchContent, o.getDid());
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses the lookup by type: 6 searches contact names, 7 group names and 8 message content,
     * each with -1 as the second argument. Type 9 searches with the stored dialog id. An empty
     * query returns before the shown list is touched.
     */
    private void load() {
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        List<ImSearchEntity> list = null;
        if (type == 6) {
            list = ImSeachManager.getInstance().
                    searchContactNameDetails(searchContent, -1);
        } else if (type == 7) {
            list = ImSeachManager.getInstance().
                    searchGroupNameDetails(searchContent, -1);
        } else if (type == 8) {
            list = ImSeachManager.getInstance().
                    searchContentDetails(searchContent, -1);
        } else if (type == 9) {
            list = ImSeachManager.getInstance().
                    searchSameDilalog(searchContent, did);
        }
        // The shared list is cleared even when the lookup returns nothing, but the adapter is
        // notified only when results were added.
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChangedReally();
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar steps run only when topBanner is not null; the back button calls finishAll.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "搜索", null);
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }
}
