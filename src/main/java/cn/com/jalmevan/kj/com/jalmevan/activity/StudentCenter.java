/*
 * Shows the signed-in user's profile header and a fixed four-entry menu that opens other screens.
 * onResume calls getnetData each time the screen becomes visible, so the header is refetched after
 * returning from any opened screen. The response is parsed into the datas list, whose first
 * element fills the avatar, name, education and signature views. Tapping the avatar passes that
 * list to UserInfoActivity, while MyAdapter builds the menu rows from position alone, with no data
 * of its own.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.KJMessageActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.CircleImageView;
import cn.com.jalmevan.views.ListViewForScrollView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentCenter extends BasicActivity {
    private ListViewForScrollView menulist;
private CircleImageView iv_head;
    /**
     * This is the row count for MyAdapter and must match cases 0 to 3 in both switches of getView.
     * Any other position would be inflated but left unset and with no click action.
     */
    public static final int MENUCOUNT=4;
    private MyAdapter menuAdapter;
    private TextView tv_education_background,tv_description,tv_name;
    Resources resources;
    /**
     * Null until the first successful getnetData response, so a tap on the avatar before then
     * sends a null "userinfo" extra.
     */
    private  ArrayList<KJUserResumeDetail.Data> datas;
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_center);
        resources=getResources();
    }

    @Override
    protected void initView() {
        initTopView();
        iv_head=(CircleImageView ) findViewById(R.id.iv_head);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent();
                intent.putExtra("userinfo",datas);
                intent.setClass(StudentCenter.this,UserInfoActivity.class);
                // The result for request code 11 is not read, since onActivityResult only calls
                // super; the refetch in onResume picks up any changes.
                startActivityForResult(intent,11);
            }
        });
        tv_education_background=(TextView ) findViewById(R.id.tv_education_background);
        tv_description=(TextView ) findViewById(R.id.tv_description);
        tv_name=(TextView ) findViewById(R.id.tv_name);
        menulist=(ListViewForScrollView )findViewById(R.id.lv_menu);
        menuAdapter=new MyAdapter();
        menulist.setAdapter(menuAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in initView keeps the header current after the user edits
        // the profile elsewhere, at the cost of one request per resume.
        getnetData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    private void initTopView() {
        TopView topview = ((TopView) findViewById(R.id.topview));
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("俺的中心");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
    }
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MENUCOUNT;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh rather than reusing convertView, so every call sets the
            // icon, label, divider and click action from position alone.
            View view=LayoutInflater.from(StudentCenter.this).inflate(R.layout.kj_item_student_listmenu,null);
          ImageView icon=(ImageView)view.findViewById(R.id.iv_icon);
            TextView name=(TextView)view.findViewById(R.id.tv_menuname);
          View line=view.findViewById(R.id.view_line);
            // Only the first row shows its view_line divider.
            if (position==0)
            {
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
            }
            switch (position){
                case 0:
                    icon.setImageResource(R.drawable.ziliao);
                    name.setText(getString(R.string.student_menu_1));
                    break;
                case 1:
                    icon.setImageResource(R.drawable.chuangye);
                    name.setText(getString(R.string.student_menu_2));
                    break;
                case 2:
                    icon.setImageResource(R.drawable.shoucang);
                    name.setText(getString(R.string.student_menu_3));
                    break;
                case 3:
                    icon.setImageResource(R.drawable.xiaoxi);
                    name.setText(getString(R.string.student_menu_4));
                    break;
            }
            // The listener captures the final position, so each row opens the screen for its own
            // index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position){
                        case 0:
                            startActivity(new Intent(StudentCenter.this,StudentInfoActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(StudentCenter.this,MyProjectActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(StudentCenter.this,CollectPostingActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(StudentCenter.this,KJMessageActivity.class));
                            break;
                    }
                }
            });

            return view;
        }
    }
    public void getnetData() {

        KJVolleyTask tv = new KJVolleyTask();
        // Sends app, class GetUserDetail and the id from AppMain.kjUserBean, which must be set
        // before this screen resumes.
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "GetUserDetail");
                put("user_id", AppMain.kjUserBean.id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper=new ObjectMapper();
                try {
                   // The response must be a JSON array of KJUserResumeDetail.Data. An empty array
                   // makes get(0) throw, and that, like a parse error, is caught below and leaves
                   // the header as it was.
                   datas   = mapper.readValue(data,new TypeReference<ArrayList<KJUserResumeDetail.Data>>(){});
                    String image = datas.get(0).getAvatar_show();
                    // The avatar address is stored in PersonSharePreference before it is loaded
                    // into iv_head with the options AppMain.getKJOpetion builds for default_icon.
                    PersonSharePreference.setUserAvatar_show(image);                    ImageLoader.getInstance().displayImage(image, iv_head, AppMain.getKJOpetion(R.drawable.default_icon));
                    tv_education_background.setText(datas.get(0).getEducation_background());
                    tv_name.setText(datas.get(0).getUsername());
                    tv_description.setText(datas.get(0).getSignature());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // A network failure only shows a short toast; the header keeps whatever it last
                // showed.
                Toast.makeText(appMain, "请求网络失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
