/*
 * Lists the user's favorited startup projects (collect_type 2) page by page in a pull-to-refresh
 * list whose rows have a swipe delete menu. initView wires the menu, the pull listeners and the
 * adapter, then loads the first page. initDataRightLv checks whether another page exists before
 * Telephone posts GetFavorites. page, totalpage and allListBean are shared: each successful load
 * stores totalpage, appends to allListBean (replacing it on page 1) and advances page. Deleting
 * posts DeleteFavorite and removes the row on success, and tapping a row opens the project's
 * detail page.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.JHGetFavorites;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.view.WebViewActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.PullToRefreshMenuListView;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenu;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuCreator;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuItem;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuListView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的创业页
 */
public class MyProjectActivity extends BasicActivity {
    private PullToRefreshMenuListView partListView;
    private SwipeMenuListView lv_home_right;
    /**
     * Next page to request; it starts at 1 and is incremented after each successful response.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * -1 means the total is not yet known, so initDataRightLv fetches until the first response
     * sets it.
     */
    public int totalpage = -1;
    JHGetFavorites.data userResumeList;
    /**
     * Backing list for MyProjectAdapter; rows are appended, cleared on page 1 and removed on
     * delete.
     */
    private ArrayList<JHGetFavorites.data.Info> allListBean = new ArrayList<>();



    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_project);

    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("俺的创业");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

        partListView = (PullToRefreshMenuListView) findViewById(R.id.lv_project);
        lv_home_right = partListView.getRefreshableView();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

                // Converts 90 dp to pixels and uses it as the item width; at density 2.0 it gives
                // 180 px.
                int height =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,90,getResources().getDisplayMetrics());
                // set item width
                deleteItem.setWidth(height);
                deleteItem.setIcon(R.drawable.kj_shanchu1);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_home_right.setMenuCreator(creator);
        lv_home_right.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(MyProjectActivity.this, new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "DeleteFavorite");
                        put("collect_type", "2");//收藏类型：创业项目
                        put("collector_id", AppMain.kjUserBean.id);
                        // position indexes allListBean both for the favorite id sent here and for
                        // the row removed on success.
                        put("favorite_id", allListBean.get(position).getFavorite_id());
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        // The row is removed only after the server confirms the delete.
                        allListBean.remove(position);
                        MyProjectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });


            }
        });
        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Resetting to 1 makes the next success clear allListBean before adding the fresh
                // page.
                page = 1;
                // Passing 0 skips the progress dialog, since the pull header already shows
                // progress.
                initDataRightLv(0);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // page was already advanced by the previous success, so this asks for the next
                // page.
                initDataRightLv(1);
            }
        });

        lv_home_right.setAdapter(MyProjectAdapter);
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//跳转到项目详情
                // l comes from getItemId, which returns the adapter index, so it indexes
                // allListBean directly.
                WebViewActivity.show(MyProjectActivity.this, allListBean.get((int) l).getCollect_id());

            }
        });

        // A negative argument shows the progress dialog for the first load only.
        initDataRightLv(-1);
    }



    BaseAdapter MyProjectAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return allListBean.size();
        }

        @Override
        public JHGetFavorites.data.Info getItem(int i) {
            return allListBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row index doubles as the id, which the item click relies on.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are inflated once and reused through the holder stored in the view's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.kj_item_project, null);
                holder = new ViewHolder();
                holder.tv_pioneering = (TextView) convertView.findViewById(R.id.tv_pioneering);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_pioneering.setText(getItem(i).getTitle());
            holder.tv_time.setText(Tools.getKJTime(getItem(i).getStart_time()));
            return convertView;
        }

        class ViewHolder {
            public TextView tv_address;
            public TextView tv_pioneering;
            public TextView tv_time;
            public TextView tv_state;
        }
    };

    private void initDataRightLv(int is_pull) {
        // Only the first load passes a negative value.
        if (is_pull < 0) {

            showProgressDialog();
        }
        // For example, with totalpage 3, a successful load of page 3 leaves page at 4. Since 4 >
        // 3, pulling up is turned off and a toast is shown instead of a request.
        if (page > totalpage && totalpage != -1) {
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(this, "已经最后一页", Toast.LENGTH_SHORT).show();
            // The refresh indicator is released after 1000 ms through a Handler on the calling
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    partListView.onRefreshComplete();
                }
            }, 1000);
        } else {
            Telephone();
        }
    }

    public void Telephone() {

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "GetFavorites");//获取收藏
                put("collector_id", AppMain.kjUserBean.id);//收藏者用户编号
                // collector_type is sent only for the student or company type; any other type
                // leaves it out.
                if (appMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                    put("collector_type", "0");//收藏者类型：0个人 1公司
                } else if (appMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
                    put("collector_type", "1");//收藏者类型：0个人 1公司
                }
                put("collect_type", "2");//收藏类型：创业项目
                put("p", page);//页码
                put("psize", psize);//分页大小
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The dialog is dismissed on every success, whether or not the body parses.
                dismissProgressDialog();

                ObjectMapper mapper = new ObjectMapper();
                try {
                    userResumeList = mapper.readValue(data, JHGetFavorites.data.class);
                    // totalpage is refreshed on each response and checked by initDataRightLv
                    // before the next request.
                    totalpage = userResumeList.getTotalpage();

                    // Pulling up is enabled again here, because reaching the last page switched it
                    // off.
                    partListView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (userResumeList != null && userResumeList.getInfo() != null) {
                        // On page 1 the list is replaced rather than appended to, so a pull-down
                        // refresh shows only fresh rows.
                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(userResumeList.getInfo());
                        MyProjectAdapter.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The refresh indicator is released even when parsing throws.
                    partListView.onRefreshComplete();
                }
                if (page == 1)
                    lv_home_right.setSelection(0);
                // page advances after every success response, including one whose body failed to
                // parse.
                page++;
            }

            @Override
            public void fail(VolleyTaskError error) {
                // page is not changed on failure, so the next pull asks for the same page again.
                partListView.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(MyProjectActivity.this, error.getMessage());
            }
        });
    }

}
