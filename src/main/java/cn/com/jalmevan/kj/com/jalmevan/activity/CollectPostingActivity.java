/*
 * Shows the user's saved job postings in a swipe-to-delete list and lets them open or remove each
 * one. initDataRightLv posts a GetFavorites request, parses the reply into Data and replaces
 * infolist with its info list. baseAdapter reads infolist on every call, so each change to that
 * list is followed by notifyDataSetChanged. Tapping a row opens PositionRecruitActivity with
 * request code 10, and a RESULT_OK return for that code reloads the list. Swiping a row reveals a
 * delete button that posts DeleteFavorite and drops the row locally once the server reports
 * success.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PositionRecruitActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent.Data;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent.Data.Info;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent.Data.Info.Tags;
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

public class CollectPostingActivity extends BasicActivity implements View.OnClickListener {
    private TopView topView;

    private RelativeLayout positionRecruit;
    private LinearLayout positionDetails;
    private Button position;
    /**
     * Rows behind the adapter. It starts empty, so getCount returns 0 until the first load. Each
     * load replaces the whole list rather than appending to it, so a reference kept to the old
     * list goes stale.
     */
    private ArrayList<Info> infolist = new ArrayList<>();

    SwipeMenuListView porjectListView;

    @Override
    protected void onInitParams(Bundle bundle) {

    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect_posting);
        porjectListView = (SwipeMenuListView) findViewById(R.id.lv_project);
        // The adapter is attached before any data arrives; later loads only need
        // notifyDataSetChanged to show rows.
        porjectListView.setAdapter(baseAdapter);
        porjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with no wage_type is treated as incomplete: a tip is shown and no detail
                // screen is opened.
                if (infolist.get(position).getWage_type() == null) {
                    Tips.showTips(CollectPostingActivity.this, "该职位信息尚未完善");
                    return;
                }
                // Request code 10 must match the check in onActivityResult, or returning from the
                // detail screen will not refresh this list.
                PositionRecruitActivity.show(CollectPostingActivity.this,false, infolist.get(position).getFavorite_id(),
                        infolist.get(position).getPosition_id(), 10, infolist.get(position).getCompany_id());
            }
        });

        // Every row's swipe menu gets a single red delete item, 90 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        porjectListView.setMenuCreator(creator);
        porjectListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The row's favorite_id is read when the menu item is clicked. Position is final
                // so the success callback removes the same index that was swiped.
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(CollectPostingActivity.this, new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "DeleteFavorite");
                        put("collect_type", 1);
                        put("collector_id", AppMain.kjUserBean.id);
                        put("favorite_id", infolist.get(position).getFavorite_id());
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Toast.makeText(CollectPostingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // The row is removed only after the server reports success. On failure the
                        // list stays as it was and nothing is shown, because fail is empty.
                        infolist.remove(position);
                        baseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });
            }
        });

        initDataRightLv();

    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(0xffffffff);
        topView.setAppTitle("职位收藏");
        topView.setLeftImageResource(R.drawable.kj_fanhui);
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the request-code-10 screen triggers a reload; any other result
        // keeps the current rows.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 10) {
                initDataRightLv();
            }
        }
    }

    /**
     * Posts GetFavorites for collect_type 1 and asks for page 1 with a page size of 100, so only
     * that first page is ever shown. A parse failure is caught and printed, and the previous rows
     * stay on screen.
     */
    private void initDataRightLv() {

        KJVolleyTask tv = new KJVolleyTask();

        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "GetFavorites");
                put("collector_id", PersonSharePreference.getUserID());//应该是uid
                put("collector_type", 0);
                put("collect_type", 1);
                put("p", "1");
                put("psize", "100");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    Data datas = mapper
                            .readValue(data,
                                    Data.class);
                    // Swapping the field is enough, because the adapter reads infolist on every
                    // call instead of holding its own copy.
                    infolist = datas.getInfo();
                    baseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void fail(VolleyTaskError error) {

            }
        });

    }


    private BaseAdapter baseAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return infolist.size();
        }

        @Override
        public Info getItem(int position) {
            return infolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated only when there is no recycled view. Otherwise the old view is
            // refilled, so every field below must be reset for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(CollectPostingActivity.this).inflate(R.layout.kj_items_project, null);
            }
            Info info = getItem(position);
            ImageView v = (ImageView) Tools.ViewHolder.get(convertView, R.id.iv_image);
            ImageLoader.getInstance().displayImage(info.getLogo(), v, AppMain.getKJOpetionNoMemory(R.drawable.default_icon));

            FlowLayout fl_tags_2 = (FlowLayout) Tools.ViewHolder.get(convertView, R.id.fl_tags_2);
            // A recycled row still holds the previous item's tag views, so they are cleared before
            // this item's tags are added.
            fl_tags_2.removeAllViews();


            TextView textView1 = (TextView) Tools.ViewHolder.get(convertView, R.id.tv_workname);
            textView1.setText(info.getPosition_name());
            TextView tv_edu = (TextView) Tools.ViewHolder.get(convertView, R.id.tv_edu);
            tv_edu.setText(info.getEducation_background());
            TextView tv_position = (TextView) Tools.ViewHolder.get(convertView, R.id.tv_position);
            tv_position.setText(info.getRegion_name());
            TextView tv_name = (TextView) Tools.ViewHolder.get(convertView, R.id.tv_name);
            tv_name.setText(info.getCompany_name());
            TextView tv_wage = (TextView) Tools.ViewHolder.get(convertView, R.id.tv_wage);

            // For wage_type "2", min 5 and max 8 give a monthly "5K~8K" range. For "1" a daily
            // range is built from the raw values. Any other non-null type shows only wage_min per
            // hour, and a null type shows the no-data text.
            if (info.getWage_type() != null && info.getWage_type().equals("2")) {

                tv_wage.setText(String.format("%sK~%sK", info.getWage_min(), info.getWage_max()) + "/月");

            } else if (info.getWage_type() != null && info.getWage_type().equals("1")) {

                tv_wage.setText(String.format("%s~%s", info.getWage_min(), info.getWage_max()) + "元/日");

            } else if (info.getWage_type() != null) {
                tv_wage.setText(info.getWage_min() + "元/时");
            } else {

                tv_wage.setText("暂无");
            }


            // Any wage text beginning with "0" is replaced by the negotiable-wage text. For
            // example, type "2" with min 0 builds "0K~…" and is replaced.
            if (tv_wage.getText().toString().substring(0, 1).equals("0")) {


                tv_wage.setText("面议");

            }

            ArrayList<Tags> tags = getItem(position).getTags();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    // A fresh view is inflated for each tag and cast to TextView, so the
                    // kj_positionrecruit layout's root must be a TextView.
                    TextView tv = (TextView) LayoutInflater.from(CollectPostingActivity.this).inflate(R.layout.kj_positionrecruit, null);
                    tv.setText(tags.get(i).getTag_name());
                    fl_tags_2.addView(tv);
                }
            }
            return convertView;
        }
    };

}
