/*
 * Shows message notifications passed in the Bundle under "datas", keeping one entry per sender
 * name, in a swipe-to-delete list. The list's right title text "清空" clears everything, and a swipe
 * deletes one row; both go through the same EmptyMessage request. The shared info list changes
 * only in that request's success callback, which then notifies the adapter. Tapping a row opens
 * the sender's page: students need a resume-id lookup first, while companies open
 * KJ_CompanyHomepage directly.
 */
package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.KJ_CompanyHomepage;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJMessageList;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.ResumeID;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.CircleImageView;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenu;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuCreator;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuItem;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuListView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeActivity extends BasicActivity {
    /**
     * Backing list for the adapter; every list or swipe position indexes straight into it.
     */
    private ArrayList<KJMessageList.Data.Info> info;
    private SwipeMenuListView listview;
    private MessageAdapter adapter;
    private ResumeID.Data dataId;
    private ArrayList<KJMessageList.Data.Info> copyinfo = new ArrayList<>();
    /**
     * Keyed by sender name, so only one message per sender survives the collapse in onInitParams.
     */
    private Map<String, KJMessageList.Data.Info> infoMap = new HashMap<>();

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        info = (ArrayList<KJMessageList.Data.Info>) savedInstanceState.getSerializable("datas");
        if (info != null) {
            // Walking backward means earlier entries overwrite later ones, e.g. [A@0, B@1, A@2]
            // keeps A@0 and B@1.
            for (int i = info.size() - 1; i >= 0; i--) {
                infoMap.put(info.get(i).getSender_name(), info.get(i));
            }
            // The list is rebuilt from HashMap values, so row order follows map iteration rather
            // than the original order.
            info.clear();
            for (KJMessageList.Data.Info data : infoMap.values()) {
                info.add(data);
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice);
        initTopTitle();
        initListView();
    }

    @Override
    protected void initView() {
    }

    private void initTopTitle() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("通知");
        topview.getRightTextView().setText("清空");
        topview.getRightTextView().setTextColor(0xffffffff);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty id with position -1 makes delete clear the whole list instead of one
                // row.
                delete("", -1);
            }
        });
    }

    /**
     * Posts EmptyMessage with the given id. On success an empty id clears info and shows a toast,
     * while any other id removes the row at positon. On failure nothing changes.
     */
    private void delete(final String messageId, final int positon) {
        KJVolleyTask vt = new KJVolleyTask();
        vt.initPOST(this, new HashMap<String, Object>() {
            {
                put("app", "Message");
                put("class", "EmptyMessage");
                String userID = PersonSharePreference.getUserID();
                int userType = PersonSharePreference.getUserType();
                // User type 0 sends the id as company_id; any other type sends it as user_id.
                if (userType == 0) {
                    put("company_id", userID);
                } else {
                    put("user_id", userID);
                }
                put("message_id", messageId);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                if (messageId.equals("")) {
                    info.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(appMain, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Removes by the index captured when the swipe happened, so info must not be
                    // reordered before the reply arrives.
                    info.remove(positon);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    private void initListView() {
        listview = (SwipeMenuListView) findViewById(R.id.lv_recent_contact);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // Red background and a 90 dp width converted to pixels by dp2px.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swiped row's message id and position are passed together so the success
                // callback can remove that same row.
                String message_id = info.get(position).getMessage_id();
                delete(message_id, position);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception in this handler, including NumberFormatException from
                // getResumeId's uid parse, is swallowed and the tap does nothing.
                try {
                    //判断是否为俺有才小秘书的通知，其没有点击事件
                    if (!info.get(position).getSender_name().equals("俺有才小秘书")) {

                        //获取其身份
                        String sender_type = info.get(position).getSender_type();
                        String sender_id = info.get(position).getSender_id();

                        //学生
                        if (sender_type.equals("0")) {
                            getResumeId(sender_id);
                        } else {
                            Intent intentCompanyHome = new Intent();
                            intentCompanyHome.putExtra("company_id", sender_id);
                            intentCompanyHome.putExtra("isShowMe", false);
                            intentCompanyHome.setClass(NoticeActivity.this, KJ_CompanyHomepage.class);
                            startActivity(intentCompanyHome);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        adapter = new MessageAdapter();
        listview.setAdapter(adapter);

    }

    /**
     * Posts GetResumeIdByUid with the uid as an int. On success it parses ResumeID.Data into
     * dataId and opens StudentInfoActivity with that resume_id and isShowResume true. On failure
     * the error message is shown as a toast.
     */
    private void getResumeId(final String uid) {
        KJVolleyTask vt = new KJVolleyTask();
        vt.initPOST(this, new HashMap<String, Object>() {
            {
                put("app", "Resume");
                put("class", "GetResumeIdByUid");
                put("uid", Integer.parseInt(uid));
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper obj = new ObjectMapper();
                    dataId = obj.readValue(data, ResumeID.Data.class);
                    String resume_str = dataId.getResume_id();
                    startActivity(new Intent(NoticeActivity.this, StudentInfoActivity.class).putExtra("resume_id", resume_str).putExtra("isShowResume", true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Toast.makeText(appMain, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Reads info directly, so info must be replaced or changed before notifyDataSetChanged is
     * called; getItemId is 0 for every row.
     */
    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered; otherwise the holder is
            // taken from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.kj_item_notice_msg_company, null);
                holder.imageView = (CircleImageView) view.findViewById(R.id.iv_tongzi);
                holder.title = (TextView) view.findViewById(R.id.wholer_title);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                holder.name = (TextView) view.findViewById(R.id.wholere_name);
                holder.icon = (CircleImageView) view.findViewById(R.id.icon1);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            KJMessageList.Data.Info itemInfo = info.get(position);
            // The company logo is used when it is non-null, otherwise the user avatar.
            String url = itemInfo.getCompany_view_logo() == null ? itemInfo.getUser_view_avatar() : itemInfo.getCompany_view_logo();
            ImageLoader.getInstance().displayImage(url, holder.imageView, AppMain.getKJOpetion(R.drawable.default_frame_icon));
            String sender_name = itemInfo.getSender_name();
            // Names longer than 8 characters are cut to their first 7, e.g. a 10-character name
            // shows 7; an 8-character name shows whole.
            holder.title.setText(sender_name.length() > 8 ? sender_name.substring(0, 7) : sender_name);
            holder.time.setText(itemInfo.getCtime());
            String content = itemInfo.getContent();
            holder.name.setText(content);
            // The icon is chosen by exact content match across three pairs of strings; content
            // matching none of the six leaves the background unset here.
            if (content.equals("查看了您的资料!") | content.equals("查看了您发布的职位!")) {
                holder.icon.setBackgroundResource(R.drawable.icon1);
            } else if (content.equals("收藏了您的简历!") | content.equals("收藏了您的职位!")) {
                holder.icon.setBackgroundResource(R.drawable.icon2);
            } else if (content.equals("发布了一个新的产品职位!") | content.equals("发布的职位有了新用户!")) {
                holder.icon.setBackgroundResource(R.drawable.icon3);
            }
            // The truncated title is compared, which still matches because this 6-character name
            // is never cut; its avatar is replaced by the app icon after the loader call.
            if (holder.title.getText().toString().equals("俺有才小秘书")) {
                holder.imageView.setImageResource(R.drawable.app_icon);
            }

            return view;
        }
    }

    /**
     * Cached per row through the view tag so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        CircleImageView icon;
        TextView title;
        TextView time;
        TextView name;
        CircleImageView imageView;
    }
}
