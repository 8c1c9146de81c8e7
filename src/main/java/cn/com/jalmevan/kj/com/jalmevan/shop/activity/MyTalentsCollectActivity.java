/*
 * Shows the current user's saved talent résumés as a list, loaded from the server. A tap opens the
 * résumé detail, and a swipe menu deletes the entry. setupViews binds the list to the adapter,
 * wires the tap and swipe handlers, then calls initDataLeftLv. That call posts a GetFavorites
 * request and swaps in the parsed list. Tapping a row starts StudentInfoActivity with request code
 * 10, and an OK result from it triggers a fresh load. Deleting posts DeleteFavorite and, on
 * success, removes the row locally, so the adapter, both handlers and the loader all share
 * resumeList.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenu;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuCreator;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuItem;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuListView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

//人才收藏
public class MyTalentsCollectActivity extends BasicActivity {

    private TopView topView;
    /**
     * Backing data for the adapter and both click handlers; initDataLeftLv replaces the whole
     * reference, which works because every adapter method reads this field at call time.
     */
    private ArrayList<KJUserResumeList.Data.Info> resumeList = new ArrayList<KJUserResumeList.Data.Info>();
    /**
     * Each row's views are looked up through Tools.ViewHolder on every bind, and the tag chips are
     * rebuilt each time.
     */
    private BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return resumeList.size();
        }

        @Override
        public KJUserResumeList.Data.Info getItem(int i) {
            return resumeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id; ids are not stable across reloads or
            // deletions.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are inflated only when the list has no recycled view to hand back.
            if (view == null){
                view = LayoutInflater.from(MyTalentsCollectActivity.this).inflate(R.layout.activity_kj_talents_collect,null);
            }
            KJUserResumeList.Data.Info info = getItem(i);
            ImageView iv_image = Tools.ViewHolder.get(view, R.id.iv_image);
            TextView tv_name = Tools.ViewHolder.get(view, R.id.tv_name);
            TextView tv_edu = Tools.ViewHolder.get(view, R.id.tv_edu);
            TextView tv_position = Tools.ViewHolder.get(view, R.id.tv_position);
            TextView tv_workname = Tools.ViewHolder.get(view, R.id.tv_workname);
            ImageLoader.getInstance().displayImage(info.getAvatar_show(),iv_image, AppMain.getKJOpetionNoMemory(R.drawable.default_icon));

            FlowLayout fl_tags_2 = Tools.ViewHolder.get(view, R.id.fl_tags_2);
            // A recycled row still holds the previous item's chips, so they must be cleared or
            // tags from several items would pile up.
            fl_tags_2.removeAllViews();
            ArrayList<KJUserResumeList.Data.Info.Tags> tags =getItem(i).getTags();

            // One chip view is inflated per tag, so a row's chip count equals its tag count.
            for (int j = 0; j < tags.size(); j++) {

                TextView typeview = (TextView)LayoutInflater.from(MyTalentsCollectActivity.this).inflate(R.layout.kj_positionrecruit, null);
                typeview.setText(tags.get(j).getTag_name());

                fl_tags_2.addView(typeview);
            }
            tv_name.setText(info.getUsername());
            tv_edu.setText(info.getSignature());
            tv_position.setText(info.getRegion_name());
            tv_workname.setText(info.getExpected_position());

            return view;
        }

    };

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_talents);
        SwipeMenuListView porjectListView = (SwipeMenuListView) findViewById(R.id.lv_project);

        // The swipe list reads row data through this adapter, so changes to resumeList only appear
        // after notifyDataSetChanged.
        porjectListView.setAdapter(baseAdapter);
        porjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyTalentsCollectActivity.this, StudentInfoActivity.class);
                intent.putExtra("isShowResume", true);
                // The tapped position indexes resumeList directly; resume_id is sent as a String
                // by appending an empty string.
                intent.putExtra("favorite_id",resumeList.get(i).getFavorite_id());
                intent.putExtra("resume_id",resumeList.get(i).getResume_id() + "");
                // Request code 10 is the value onActivityResult checks before reloading.
                MyTalentsCollectActivity.this.startActivityForResult(intent, 10);
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // Each row gets a single red delete item, 90 dp wide after conversion to pixels.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        porjectListView.setMenuCreator(creator);
        porjectListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {

                KJVolleyTask task = new KJVolleyTask();
                HashMap<String, Object> map = new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "DeleteFavorite");
                        // collect_type 0 matches the value used by the GetFavorites query, so
                        // deletion targets the same kind of favorite that was listed.
                        put("collect_type", 0);
                        put("collector_id", AppMain.kjUserBean.id);
                        put("favorite_id", resumeList.get(position).getFavorite_id());
                    }
                };
                task.initPOSTips(MyTalentsCollectActivity.this, map, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Tips.showTips("已删除");
                        // The row is dropped locally instead of refetching; the list shifts down
                        // by one and the adapter redraws.
                        resumeList.remove(position);
                        baseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });
            }
        });

        // Initial load, run once when the screen is built.
        initDataLeftLv();
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setAppTitle("人才收藏");
        topView.setLeftImageResource(R.drawable.kj_fanhui);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the detail screen started with request code 10 triggers a full
        // reload of the list.
        if (resultCode == RESULT_OK && requestCode == 10) {
            initDataLeftLv();
        }
    }

    /**
     * Fetches favorites for the logged-in user as page 1 with a page size of 100; no later page is
     * requested, so at most 100 entries are asked for.
     */
    private void initDataLeftLv() {
        KJVolleyTask task = new KJVolleyTask();
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "GetFavorites");
                put("collector_id", AppMain.kjUserBean.id);
                put("collector_type", 1);
                put("collect_type", 0);
                put("p", 1);
                put("psize", 100);
            }
        };
        task.initPOSTips(this, map, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The progress dialog is closed before parsing, so a parse failure still leaves
                // the screen usable.
                dismissProgressDialog();
                try {
                    // The response body is read as a KJUserResumeList.Data; if parsing throws,
                    // resumeList keeps its previous contents and only a stack trace is printed.
                    KJUserResumeList.Data userResumeList = new ObjectMapper().readValue(data, KJUserResumeList.Data.class);
                    // This swaps the reference rather than copying into the old list, so handlers
                    // reading resumeList see the new data from the next call on.
                    resumeList = userResumeList.getInfo();
                    baseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Network or server failures surface only as a tip showing the error message; the
                // list is left unchanged.
                Tips.showTips(error.getMessage());
            }
        });
    }
}
