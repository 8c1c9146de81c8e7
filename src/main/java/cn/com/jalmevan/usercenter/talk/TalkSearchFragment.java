/*
 * A search page for one user's talk posts. It reuses PostSearchResultFragment's list and paging
 * but puts a search box in the top banner. The user id comes from the "key-id" bundle entry. Auto
 * load is off, so nothing is fetched until onSearch gets a non-empty keyword that differs from the
 * current one. getRequestParem builds each request from that id and the URL-encoded keyword.
 */
package cn.com.jalmevan.usercenter.talk;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.track.search.post.PostSearchResultFragment;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TalkSearchFragment extends PostSearchResultFragment implements CstSearchView.ISearchListener {

    private CstSearchView mSearchView;

    @Override
    protected void initView(Bundle b) {
        super.initView(b);
        // The id from the arguments is used by getRequestParem for every page of results.
        if (bundle != null) {
            userId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {

        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(this);
            mSearchView.setHint("请输入关键字");
        }
        mSearchView.getEditText().requestFocus();
        // Opens the keyboard on the focused search box so the user can type right away.
        SoftInputUtils.openSoftInput(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        try {
            // The keyword is encoded as UTF-8 form data, so "a b" is sent as "a+b"; null is
            // returned only if encoding throws.
            return UcRequestParemUtils.getUcSearcTalkList(userId, URLEncoder.encode(keyWord, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onSearch(String knowledge) {
        SoftInputUtils.closedSoftInput(mActivity);
        if (!TextUtils.isEmpty(knowledge)) {
            // Repeating the current keyword does nothing, which keeps the loaded results and page.
            if (!knowledge.equals(keyWord)) {
                keyWord = knowledge;
                // The list is emptied and redrawn before the page is reset and the load starts, so
                // old results never sit beside new ones.
                list.clear();
                notifyDataSetChanged();
                initPage();
                showLodingView();
                onLoad(knowledge);
            }
        } else {
            // Empty input only shows a warning and leaves the list and keyword unchanged.
            AlyToast.showWarningToast("请输入关键字~");
        }
    }

    @Override
    public void onCancle() {
        SoftInputUtils.closedSoftInput(mActivity);
        finishFragment();
    }

    /**
     * Clearing the box leaves the current results and keyword as they are.
     */
    @Override
    public void onClear() {

    }

    @Override
    protected String getPageName() {
        return "个人中心-新鲜事搜索页";
    }

    @Override
    protected boolean isAutoLoad() {
        // Off because a search needs a keyword before anything can load.
        return false;
    }

    @Override
    protected boolean isNeedTopDivider() {
        return true;
    }
}
