/*
 * Builds a three-tab pager whose tab titles and pages come from a category list fetched from the
 * server. initView links the radio buttons and the pager so each drives the other, allocates the
 * fragment slots, then starts the request. On success the JSON is parsed into datas, the buttons
 * are relabelled and getCate installs one fragment per category. Until then the pager has no
 * adapter, and a failed request leaves it that way.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ResumeFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.Category;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.PoineeringCampFragment;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyPoineeringActivity extends BasicActivity implements View.OnClickListener {

    private ViewPager poineeringViewPage;
    /**
     * Three slots filled by getCate, indexed to match the pager positions and the radio buttons.
     */
    private Fragment[] fragments;
    private ResumeFragmentAdapter mAdapetr;
    RadioButton btn_info;
    RadioButton btn_album;
    RadioButton btn_content;
    /**
     * Parsed categories. Entries 0 to 2 feed the three tabs, so the list must hold at least three.
     */
    private ArrayList<Category.Data> datas;
    private Bundle bundle;


    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_kj_poineering);
        initTopView();
    }

    private void initTopView() {
       TopView topView = (TopView)findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(0xffffffff);
        topView.setAppTitle("俺要创业");
        topView.getLeftImg().setImageDrawable(this.getResources().getDrawable(R.drawable.kj_fanhui));
    }

    @Override
    protected void initView() {
        btn_info = (RadioButton) findViewById(R.id.tv_all);
        btn_album = (RadioButton) findViewById(R.id.tv_album);
        btn_content = (RadioButton) findViewById(R.id.tv_content);
        btn_info.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_content.setOnClickListener(this);
        poineeringViewPage = (ViewPager) findViewById(R.id.poineeringViewPage);
        fragments = new Fragment[3];
        poineeringViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the checked button in step when the user swipes. Positions other than 0 to
                // 2 change nothing.
                switch (i) {
                    case 0:
                        btn_info.setChecked(true);
                        break;
                    case 1:
                        btn_album.setChecked(true);
                        break;
                    case 2:
                        btn_content.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called last because the response handler writes to the buttons and the fragments array
        // set up above.
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                poineeringViewPage.setCurrentItem(0, true);
                break;
            case R.id.tv_album:
                poineeringViewPage.setCurrentItem(1, true);
                break;
            case R.id.tv_content:
                poineeringViewPage.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Valid only after the category request has succeeded, because it reads datas and fills the
     * array from initView. Pager position i gets the category id of entry i. With fewer than three
     * entries, get throws IndexOutOfBoundsException, which the caller's IOException catch does not
     * handle.
     */
    public void getCate() {
        PoineeringCampFragment poineeringCamp = new PoineeringCampFragment(datas.get(0).getCategory_id());
        PoineeringItemFragment poineeringItem = new PoineeringItemFragment(datas.get(1).getCategory_id());
        PoneeringStoryFragment poneeringStory = new PoneeringStoryFragment(datas.get(2).getCategory_id());

        fragments[0] = poineeringCamp;
        fragments[1] = poineeringItem;
        fragments[2] = poneeringStory;

        // The adapter gets the whole array, so all three slots must be filled before this call.
        mAdapetr = new ResumeFragmentAdapter(getSupportFragmentManager(), fragments);
        poineeringViewPage.setAdapter(mAdapetr);
        poineeringViewPage.setCurrentItem(0);
    }

    private void getData() {
        KJVolleyTask vt = new KJVolleyTask();
        vt.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Innovation");
                put("class", "GetCategory");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mObjectMapper = new ObjectMapper();
                try {
                    // The TypeReference keeps the generic element type, so Jackson builds
                    // Category.Data objects rather than maps.
                    datas = mObjectMapper.readValue(data, new TypeReference<ArrayList<Category.Data>>() {
                    });
                    btn_info.setText(datas.get(0).getTitle());
                    btn_album.setText(datas.get(1).getTitle());
                    btn_content.setText(datas.get(2).getTitle());
                    getCate();

                } catch (IOException e) {
                    // On unreadable JSON the trace is printed, and the buttons keep their layout
                    // text with no adapter installed.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });

    }


}
