/*
 * Lets the user type a task search and keeps a history of recent terms. The history is a JSON list
 * of strings read from shared preferences in onCreate, shown newest first through SerachAdapter,
 * capped at MAX_SEARCH entries when a term is added, and written back as JSON in onDestroy.
 * Changes made while the fragment is open, including clearing, are therefore saved only when it is
 * destroyed. Submitting a term or tapping a history row opens SerachTaskResultFragment with the
 * term under "key-string".
 */
package cn.com.jalmevan.ayc.student;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务搜索固定搜索框
 */

public class SerachTaskFragment extends BaseFragment {
    /**
     * Used as both the preferences name and the key inside it.
     */
    public static final String SERACH = "serach";
    public static final int MAX_SEARCH = 8;//最多显示最近的8个搜索

    TextView tvBack;
    EditText etSearch;
    TextView clearSearch;
    ListView listview;
    SerachAdapter serachAdapter;


    private Gson gson = new Gson();
    String serachJson = "";
    /**
     * The one list shared by the adapter and every listener; mutating it and calling
     * notifyDataSetChanged is how the visible rows change.
     */
    private List<String> list = new ArrayList<>();


    @Override
    public void initToolBar() {
        setVisible(topBanner, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serachJson = SharedPreferencesUtils.getPreference(SERACH, SERACH, "");
        // fromJson can yield null, so the result is checked before copying into list.
        List<String> tempList = gson.fromJson(serachJson, new TypeToken<List<String>>() {
        }.getType());
        if (tempList != null && tempList.size() > 0) {
            list.addAll(tempList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_serach;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBack = (TextView) findViewById(R.id.tvBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        clearSearch = (TextView) findViewById(R.id.clearSearch);
        listview = (ListView) findViewById(R.id.listview);
        serachAdapter = new SerachAdapter(mActivity, list);
        listview.setAdapter(serachAdapter);

        // The clear button is shown only while there is history.
        updateView();

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties only the in-memory list; the stored history changes when
                // onDestroy writes it.
                list.clear();
                serachAdapter.notifyDataSetChanged();
                updateView();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key-down; anything else returns
                // false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String serach = etSearch.getText().toString().trim();
                    if (serach.length() == 0) {
                        AlyToast.show("搜索内容不能为空");
                        return true;
                    }
                    // Measured before the insert so updateView runs only when the list goes from
                    // empty to non-empty, revealing the clear button.
                    boolean firstAdd = list.size() == 0;
                    // Newest first, and duplicates are kept, so searching "math" twice stores two
                    // entries.
                    list.add(0, serach);
                    serachAdapter.notifyDataSetChanged();

                    // Each submit adds one entry, so dropping the last keeps at most MAX_SEARCH: a
                    // ninth term added to eight removes the oldest. The adapter was notified
                    // before this removal, and its getCount cap hides the extra row meanwhile.
                    if (list.size() > MAX_SEARCH) {
                        list.remove(list.size() - 1);
                    }

                    if (firstAdd) {
                        updateView();
                    }
                    toSerachResult(serach);
                    return true;
                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list directly, which matches the rows because the
                // adapter shows items in list order.
                toSerachResult(list.get(position));
            }
        });
    }

    private void toSerachResult(String serach) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", serach);
        JumpUtils.toAycCommonActivity(mActivity, bundle, SerachTaskResultFragment.class);
    }

    private void updateView() {
        setVisible(clearSearch, list.size() > 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the current history, newest first, for the next onCreate.
        SharedPreferencesUtils.setPreferences(SERACH, SERACH, gson.toJson(list));
    }

    /**
     * Static nested class, so the list in getCount is the adapter's own inherited field, not the
     * fragment's.
     */
    static class SerachAdapter extends BaseListAdapter<String> {

        @Override
        public int getCount() {
            // Caps the row count at MAX_SEARCH even when the backing list is longer.
            return list.size() <= MAX_SEARCH ? super.getCount() : MAX_SEARCH;
        }

        public SerachAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        protected int getItemLayoutId() {
            // No item layout id is given; SerachHolder inflates its own layout in getView.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new SerachHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            SerachHolder serachHolder = (SerachHolder) holder;
            if (serachHolder != null) {
                // Null entries leave the row's text as it was.
                if (getItem(position) != null) {
                    serachHolder.getTextView().setText(getItem(position));
                }
            }
        }

        class SerachHolder extends BaseViewHolder {
            TextView textView;

            @Override
            public View getView() {
                // Inflates once per holder, and only when a context is available; later calls
                // return the same view.
                if (view == null && context != null) {
                    view = mInflater.inflate(R.layout.ayc_item_simple_string, null);
                }
                return view;
            }

            public TextView getTextView() {
                // The TextView is looked up when isNeedNew reports it is needed, then cached for
                // later rows.
                if (isNeedNew(textView)) {
                    textView = (TextView) findViewById(R.id.text);
                }
                return textView;
            }

        }

    }

}
