/*
 * Search entry screen for keywords. initView wires up the input box, a row of fixed hot keywords
 * built by initHost, and a history list that initHis fills from the server. Tapping a hot keyword,
 * a history row or the search text view each hand a keyword to CompanyResultActivity.show. The
 * server calls for loading and clearing history depend on the user type in AppMain.kjUserBean, so
 * that bean must be set before this screen opens. hisList is shared by the adapter, the row click
 * handler and the clear button.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.SearchHistory;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.views.ListViewForScrollView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBarActivity extends BaseActivity implements View.OnClickListener {
    protected RelativeLayout back;
    private ListViewForScrollView lv_hislistview;
    private EditText et_grabble;
    private TextView search_goods;
    private FlowLayout flowLayout;
    private TextView skill;
    private Button button;
    /**
     * Backing data for hisAdapter. initHisListView may replace it wholesale; this works because
     * the adapter reads this field on every call instead of keeping its own copy.
     */
    private ArrayList<SearchHistory.Data> hisList = new ArrayList<>();

    //创建适配器
    private BaseAdapter hisAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return hisList.size();
        }

        @Override
        public SearchHistory.Data getItem(int position) {
            return hisList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row for every position and only sets the keyword text and its gray
            // colour.
            View itemView = getLayoutInflater().inflate(R.layout.kj_item_his, null);
            TextView tv_keyword = Tools.ViewHolder.get(itemView, R.id.tv_keyword);
            SearchHistory.Data item = getItem(position);
            tv_keyword.setText(item.getKeyword());
            tv_keyword.setTextColor(SearchBarActivity.this.getResources().getColor(R.color.gray_dark));
            return itemView;
        }
    };

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.student_kj_search);

    }

    @Override
    protected void initView() {
        //搜索输入框
        et_grabble = (EditText) findViewById(R.id.et_search);
        et_grabble.setHint("请输入职位名称");
        //清空记录
        button = (Button) findViewById(R.id.button);
        //点击搜索的是那个tv
        search_goods = (TextView) findViewById(R.id.tv_search_goods);
        search_goods.setOnClickListener(this);
        flowLayout = (FlowLayout) findViewById(R.id.fl_cell);
        lv_hislistview = (ListViewForScrollView) findViewById(R.id.lv_hislistview);
        lv_hislistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position equals the hisList index because the adapter maps positions
                // straight onto that list.
                CompanyResultActivity.show(SearchBarActivity.this, hisList.get(position).getKeyword());
            }
        });
        back = (RelativeLayout) findViewById(R.id.rl_sc_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SearchBarActivity.this.finish();
            }
        });

        // The adapter is attached before initHis starts its request, so the reply only has to swap
        // the data and notify.
        lv_hislistview.setAdapter(hisAdapter);
        //热门搜索
        initHost();
        //历史记录
        initHis();
        //清空记录设置监听事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is fired and the local list is cleared at once, without waiting for
                // the server. The toast from deleteKeyWord reports the outcome later.
                deleteKeyWord();
                hisList.clear();
                hisAdapter.notifyDataSetChanged();


            }
        });
    }


    /**
     * Adds one RadioButton per hot keyword to the flow layout. Every button uses this activity as
     * its click listener, and onClick tells them apart by type.
     */
    private void initHost() {
        String[] hot = new String[]{"销售", "会计", "助理", "行政", "采购", "文员", "客服", "开发", "技术", "经理"};
        for (int i = 0; i < hot.length; i++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.view_labe_search, null);
            radioButton.setText(hot[i]);
            radioButton.setTextColor(this.getResources().getColor(R.color.gray_veryLight));
            radioButton.setOnClickListener(this);
            flowLayout.addView(radioButton);
        }
    }

    private void initHis() {
        HashMap<String, Object> map = new HashMap<>();
        // Company users ask for resume history by company_id. Student and other users ask for
        // position history by user_id. A user of none of these types leaves the map empty, so no
        // request is sent.
        if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
            map.put("class", "GetResume");
            map.put("app", "Search");
            map.put("company_id", AppMain.kjUserBean.id);
        } else if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
            map.put("app", "Search");
            map.put("class", "GetPosition");
            map.put("user_id", AppMain.kjUserBean.id);
        } else if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.OTHER) {
            map.put("app", "Search");
            map.put("class", "GetPosition");
            map.put("user_id", AppMain.kjUserBean.id);
        }

        KJVolleyTask volleyTask = new KJVolleyTask();

        if (map.size() != 0) {

            volleyTask.initPOSTips(this, map, false, new DataTaskListener() {
                @Override
                public void success(String result) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                         ArrayList<SearchHistory.Data> list = mapper.readValue(result,
                                new TypeReference<ArrayList<SearchHistory.Data>>() {
                                });
                        // A reply that does not parse as a list of SearchHistory.Data is only
                        // logged, and the history already shown stays in place.
                        initHisListView(list);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(VolleyTaskError volleyError) {

                }
            });

        }
    }

    private void initHisListView(ArrayList<SearchHistory.Data> list) {

        // Replaces the list reference instead of copying into it. notifyDataSetChanged makes the
        // list view re-read the new size and rows.
        hisList = list;

        hisAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Hot keyword buttons are matched by type first, so any RadioButton searches its own
        // label; only then is the search text view compared. Example: tapping the "会计" button
        // searches for "会计".
        if (v instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) v;
            CompanyResultActivity.show(this, radioButton.getText().toString());

        } else if (v.equals(search_goods)) {
            // The typed text is passed as it is, including an empty string when nothing was
            // entered.
            CompanyResultActivity.show(SearchBarActivity.this, et_grabble.getText().toString());
        }
    }

    //清空历史记录

    private void deleteKeyWord() {
        // Builds the delete request with the same user-type split as initHis: DeleteResume with
        // company_id for companies, and DeletePosition with user_id for students and others.
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("app", "Search");
            }
        };
        if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
            map.put("class", "DeleteResume");
            map.put("company_id", AppMain.kjUserBean.id);
        } else if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
            map.put("class", "DeletePosition");
            map.put("user_id", AppMain.kjUserBean.id);
        } else if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.OTHER) {
            map.put("class", "DeletePosition");
            map.put("user_id", AppMain.kjUserBean.id);
        }
        KJVolleyTask volleyTask = new KJVolleyTask();
        if (map.size() != 0) {
            volleyTask.initPOST(this, map, true, new DataTaskListener() {
                @Override
                public void success(String string) {
                    try {

                        JSONObject json = new JSONObject(string);
                        // A status of 0 in the JSON reply counts as success. Any other value shows
                        // the server's msg after the failure text. A reply that is not JSON is
                        // only logged.
                        if (json.optInt("status") == 0) {
                            Tips.showTips("历史删除成功");
                        } else {
                            Tips.showTips("历史删除失败:" + json.optString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(VolleyTaskError volleyError) {

                }
            });
        }

    }
}
