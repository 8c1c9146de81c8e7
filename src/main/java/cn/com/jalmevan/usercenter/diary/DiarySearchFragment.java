/*
 * Searches one user's diary posts by keyword, using a search box that replaces the toolbar.
 * Nothing loads until a keyword is submitted, because isAutoLoad is false. search stores the
 * keyword, resets the list and paging, and triggers a load, and getRequestParem then builds the
 * request from that stored keyword after URL-encoding it. Page numbering starts at 0, and results
 * for request code 832 are inserted at the top of the list.
 */
package cn.com.jalmevan.usercenter.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.baseaction.BaseActionFragment;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DiarySearchFragment extends BaseActionFragment {
    private CstSearchView mSearchView;
    private String keyWord;

    @Override
    protected void initView(Bundle b) {
        super.initView(b);
        // isSelf is updated only when arguments exist; with no "key-id" it is false.
        if (bundle != null) {
            userId = bundle.getString("key-id");
            isSelf = userId == null ? false : userId.equals(Constant.userId);
        }
    }

    @Override
    protected boolean isNeedTopDivider() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    protected int getFirstPageNo() {
        return 0;
    }

    /**
     * The search view is installed, focused and the keyboard opened, so the user can type
     * immediately.
     */
    @Override
    public void initToolBar() {
        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(getSearchViewListener());
            mSearchView.setHint("请输入关键字");
        }//获取输入框
        mSearchView.getEditText().requestFocus();
        SoftInputUtils.openSoftInput(mActivity);
    }

    private CstSearchView.ISearchListener getSearchViewListener() {
        return new CstSearchView.ISearchListener() {

            @Override
            public void onClear() {

            }

            @Override
            public void onSearch(String str) {
                SoftInputUtils.closedSoftInput(mActivity);
                search(str);
            }

            @Override
            public void onCancle() {
                // Cancel closes the keyboard and leaves this fragment.
                SoftInputUtils.closedSoftInput(mActivity);
                finishFragment();
            }

        };
    }

    /**
     * Submitting the current keyword again does nothing: searching "a" twice issues one request,
     * but "a" and then "b" clears the list and reloads. keyWord must be assigned before onLoad
     * because getRequestParem reads it. An empty query only shows a warning.
     */
    private void search(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (!str.equals(keyWord)) {
                keyWord = str;
                list.clear();
                notifyDataSetChanged();
                initPage();
                showLodingView();
                onLoad(str);
            }
        } else {
            AlyToast.showWarningToast("请输入关键字~");
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {

        try {
            // The keyword is percent-encoded as UTF-8, so a space becomes "+" and a character such
            // as 中 becomes %E4%B8%AD. Every Java platform must support UTF-8, so the catch branch,
            // which returns null, is not expected to run.
            return UcRequestParemUtils.getUcSearchDiaryList(userId, URLEncoder.encode(keyWord, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result for request code 832 with a non-null "key-bean" is placed at the top,
        // leaving the empty state first; anything else goes to the base class.
        if (list != null && requestCode == 832 && resultCode == Activity.RESULT_OK && data != null) {
            PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
            if (postInfoBean != null) {
                if (list.isEmpty()) {
                    showSuccessView();
                    showData();
                }
                list.add(0, postInfoBean);
                notifyDataSetChanged();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getPageName() {
        return "个人中心-日志搜索页";
    }
}
