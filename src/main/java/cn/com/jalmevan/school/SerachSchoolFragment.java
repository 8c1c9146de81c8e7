/*
 * Searches schools by a keyword typed by the user. The search can start from the search button or
 * from the keyboard's search or Enter key, and both paths show a toast and stop when the text is
 * empty. requestSchool shows a wait dialog while the request runs. On success it fills the shared
 * list and gives the key to the adapter; when the request ends with any error code other than
 * -10000, it empties the list and shows the no-data view. Tapping a result hands the School to
 * SyncSchoolHelper, the ISyncView callback syncSchool forwards results back to that same helper,
 * and onDetach notifies the helper.
 */
package cn.com.jalmevan.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.school.adapter.SchoolNameAdapter;
import cn.com.jalmevan.school.helper.SyncSchoolHelper;
import cn.com.jalmevan.school.viewinterface.ISyncView;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerachSchoolFragment extends BaseFragment implements View.OnClickListener, ISyncView {
    private ClearableEditText editText;
    private ListView listView;
    private TextView tvNodata;
    private List<School> list = new ArrayList<>();
    private SchoolNameAdapter schoolNameAdapter;
    private String serachKey;
    /**
     * Created in onCreate, before initView installs the item click listener that uses it.
     */
    private SyncSchoolHelper<SerachSchoolFragment> syncSchoolHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncSchoolHelper = new SyncSchoolHelper<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_serach_school;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editText = (ClearableEditText) findViewById(R.id.edittext);
        editText.setDeleteDrawable(R.drawable.icon_edit_delete);
        listView = (ListView) findViewById(R.id.listview);
        tvNodata = (TextView) findViewById(R.id.tv_no_data);
        findViewById(R.id.tv_serach).setOnClickListener(this);
        schoolNameAdapter = new SchoolNameAdapter(mActivity, list, false);
        listView.setAdapter(schoolNameAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                School school = schoolNameAdapter.getItem(position);
                syncSchoolHelper.syncSchool(school);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME search action or a hardware Enter key; event can be null for IME
                // actions, and checking ACTION_DOWN keeps one Enter press (down plus up) from
                // starting two searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    serachKey = editText.getText().toString();
                    if (TextUtils.isEmpty(serachKey)) {
                        AlyToast.show("施主，请输入搜索条件");
                        // Returning true consumes the action even for empty input, so the keyboard
                        // does not run its default handling.
                        return true;
                    }
                    requestSchool(serachKey);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the listener uses the key this request
     * was started with.
     */
    private void requestSchool(final String serachKey) {
        RequestParem param = RequestParemUtils.getSchoolSerach(serachKey);
        mNetInterface.doRequest(param, new TagRequestListner<School>(School.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // A result ending with any error code other than -10000 clears the list, so no
                // results from an earlier search stay visible.
                if (resultMessage.getErrorCode() != -10000) {
                    list.clear();
                    schoolNameAdapter.notifyDataSetChanged();
                    // With the list now empty, the empty view makes tvNodata show in place of the
                    // rows.
                    listView.setEmptyView(tvNodata);
                }
            }

            @Override
            public boolean onSuccess(List<School> schools) throws Exception {
                list.clear();
                list.addAll(schools);
                Collections.sort(schools);
                // The key is set before the refresh so the rows bound in this refresh receive it.
                schoolNameAdapter.setSearchKey(serachKey);
                schoolNameAdapter.notifyDataSetChanged();
                return super.onSuccess(schools);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_serach) {
            serachKey = editText.getText().toString();
            if (TextUtils.isEmpty(serachKey)) {
                AlyToast.show("施主，请输入搜索条件");
                return;
            }
            requestSchool(serachKey);
        }
    }

    @Override
    public void syncSchool(boolean isSuccess, School school) {
        // Forwards the result back to the helper that started the sync.
        syncSchoolHelper.syncSchool(isSuccess, school);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        syncSchoolHelper.onDettach();
    }
}
