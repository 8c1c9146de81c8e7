/*
 * Lets the user pick an education level from a server-supplied list and returns the choice to the
 * caller. onCreate sets the layout and title bar, then posts GetEducation. It parses the JSON
 * array into Data items, appends them to allListBean, and only then attaches an EduAdapter over
 * that same list. Tapping a row returns that item's eduid and eduTiTLe with RESULT_OK and
 * finishes. Because no adapter is set until the request succeeds and parses, the list stays empty
 * on network or parse failure.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.EduMode.Data;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class DegreesActivity extends BasicActivity {

    /**
     * Filled only by addAll in the success callback. The adapter is given this same list, so
     * positions in the click handler match the rows shown.
     */
    private final ArrayList< Data> allListBean = new ArrayList< Data>();
    private ListView listView ;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_degrees);
       initTopView();
        listView = (ListView) this.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("eduid", allListBean.get(position).getEducation_id());
                intent.putExtra("eduTiTLe", allListBean.get(position).getEducation_background());
                // The extras are merged into this activity's own launching intent, so the caller
                // gets back its original extras plus eduid and eduTiTLe.
                DegreesActivity.this.setResult(Activity.RESULT_OK,getIntent().putExtras(intent));
                overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                finish();
            }
        });
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Position");
                put("class", "GetEducation");

            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The TypeReference keeps the generic element type, so Jackson builds Data
                    // objects rather than plain maps.
                    ArrayList<Data> category = mapper.readValue(data, new TypeReference<ArrayList< Data>>() {});
                    allListBean.addAll(category);
                    EduAdapter eduAdapter = new EduAdapter(DegreesActivity.this, allListBean);
                    // A new adapter is created on each successful response instead of notifying an
                    // existing one.
                    listView.setAdapter(eduAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(VolleyTaskError error) {
            }
        });

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Sets the same layout that onCreate sets. onCreate does its own view lookups and request
        // setup.
        setContentView(R.layout.activity_degrees);
    }

    @Override
    protected void initView() {

    }

    //初始化顶部标题
    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("选择学历");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        // The back button finishes without calling setResult, so the caller receives Android's
        // default RESULT_CANCELED and no education extras.
        topview.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               DegreesActivity.this.finish();
            }
        });
    }



    /**
     * Shows each education level's name in a served_type_kj row, using the holder pattern.
     */
    public class EduAdapter extends BaseAdapter {
        ArrayList<Data> mList;
        Context mcContext;
        private LayoutInflater inflater;
        public EduAdapter(Context mcContext,ArrayList<Data> mList) {
            this.mList = mList;
            this.mcContext = mcContext;
            inflater = LayoutInflater.from(mcContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Data getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            Data bean = mList.get(position);
            // A new row inflates its layout once and caches tv_part in the view's tag. Recycled
            // rows reuse that holder, so only the text is set for each position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.served_type_kj, null);
                holder= new ViewHolder();
            holder.tv_part = (TextView) convertView
                    .findViewById(R.id.tv_part);
            convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_part.setText(bean.getEducation_background());
            return convertView;
        }
        public class  ViewHolder{
            public TextView tv_part;

        }
    }
}
