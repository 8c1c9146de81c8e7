/*
 * Runs the top-level IM search on top of the base search list fragment. search hands the query to
 * ImSeachManager, whose callback replaces the shared list behind an ImSearchAdapter and switches
 * between the success and no-data views. Clicks on result rows open chats or messages. Clicks on
 * "more" rows open ImSearchDetailsResultActivity for that category with the last query.
 */
package cn.com.jalmevan.im.imfunctions;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.immodel.ImSearchEntity;
import cn.com.jalmevan.im.imservie.manager.ImSeachManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

public class ImSearchFragment extends BaseSearchListFragment {

    private BaseRecyclerViewAdapter adapter;
    private List<ImSearchEntity> list = new ArrayList<>();
    /**
     * Holds the last non-empty query so that click handlers can pass it to the details page. It
     * starts as an empty string.
     */
    private String seachContent = "";

    /**
     * Only adds the divider, and a null view is skipped.
     */
    @Override
    protected void initSearchView(RecyclerView lv) {
        if (lv != null) {
            lv.addItemDecoration(new RecyclerLinearDivider(
                    getActivity(), 0, 1,
                    getActivity().getResources().getColor(R.color.app_main_gray)));
        }
    }


    @Override
    protected String getSearchViewHint() {
        return "";
    }

    /**
     * Builds a new adapter on each call and stores it in the field that search's callback
     * notifies. This method must therefore run before any search result arrives.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new ImSearchAdapter(mActivity, list);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ImSearchEntity>() {
            // Types 3, 4 and 5 are handled as in ImSearchDetailsResultFragment. Types 6, 7 and 8
            // open the details page with their own type, the current query and an empty dialog id.
            // For example, tapping the type 7 row after searching "tom" opens type 7 with "tom".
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
                        String dailogId = o.getDid();
                        MsgBean msgBean = o.getMsgBean();
                        if (!TextUtils.isEmpty(dailogId) && msgBean != null) {
                            MsgDialogBean dialogBean = ImDBManager.getInstance().getDialogById(dailogId);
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
                                    9, seachContent, o.getDid());
                        }
                    } else if (o.getType() == 6) {
                        JumpUtils.toImSearchDetailsResultActivity(mActivity,
                                6, seachContent, "");
                    } else if (o.getType() == 7) {
                        JumpUtils.toImSearchDetailsResultActivity(mActivity,
                                7, seachContent, "");
                    } else if (o.getType() == 8) {
                        JumpUtils.toImSearchDetailsResultActivity(mActivity,
                                8, seachContent, "");
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * An empty query is ignored, which keeps the previous query and results. The query is stored
     * before the lookup, so later clicks use the same text the results came from. An empty result
     * shows the no-data view but leaves the old entries in the list.
     */
    @Override
    protected void search(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        seachContent = content;
        ImSeachManager.getInstance().imSearchEntities(content
                , new ImSeachManager.OnSearchListener() {
                    @Override
                    public void onResult(List<ImSearchEntity> result) {
                        if (result != null && !result.isEmpty()) {
                            list.clear();
                            list.addAll(result);
                            adapter.notifyDataSetChangedReally();
                            showSuccessView();
                        } else {
                            showNoDataView();
                        }
                    }
                }, 4);

    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected String getPageName() {
        return "IM-搜索";
    }

}
