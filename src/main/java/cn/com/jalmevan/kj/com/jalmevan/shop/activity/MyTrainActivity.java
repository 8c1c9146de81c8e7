/*
 * Shows a training screen with three category tabs whose titles and pages come from the server.
 * initView looks up the three radio buttons and starts getData. When the Train/GetCategory request
 * succeeds, the JSON list is parsed into datas, the first three titles are written onto the
 * buttons, and initFragment builds one TrainInterestFragment per category id inside the ViewPager.
 * After that, tapping a button moves the pager and swiping the pager checks the matching button,
 * so both stay on the same index from 0 to 2.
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
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.TrainInterestFragment;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTrainActivity extends BasicActivity implements View.OnClickListener{

    private Fragment[] fragments;
    private ViewPager poineeringViewPage;
    RadioButton btn_info;
    RadioButton btn_album;
    RadioButton btn_content;
    /**
     * Replaced as a whole by the parsed response; indexes 0, 1 and 2 map to btn_info, btn_album
     * and btn_content and to pager pages 0, 1 and 2, in that order.
     */
    private ArrayList<Category.Data> datas = new ArrayList<>();

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_train);
        initTopView();
    }

    private void getData(){
        KJVolleyTask vt = new KJVolleyTask();
        // The anonymous HashMap subclass fills the request parameters in its initializer; the pair
        // app=Train, class=GetCategory selects the category list call.
        vt.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app","Train");
                put("class","GetCategory");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // Jackson needs the TypeReference subclass to keep the element type; without
                    // it the list would hold maps instead of Category.Data objects.
                    datas = mapper.readValue(data, new TypeReference<ArrayList<Category.Data>>() {
                    });
                    // Expects the response to hold at least three categories; only the first three
                    // are used.
                    btn_info.setText(datas.get(0).getTitle());
                    btn_album.setText(datas.get(1).getTitle());
                    btn_content.setText(datas.get(2).getTitle());
                    // Fragments are built only after parsing, since each page needs its category
                    // id from datas.
                    initFragment();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
            }
        });
    }


    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("俺要培训");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
    }

    @Override
    protected void initView() {
        btn_info = (RadioButton) findViewById(R.id.tv_all);
        btn_album = (RadioButton) findViewById(R.id.tv_album);
        btn_content = (RadioButton) findViewById(R.id.tv_content);
        btn_info.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_content.setOnClickListener(this);
        getData();
    }

    private void initFragment() {
        poineeringViewPage = (ViewPager) findViewById(R.id.poineeringViewPage);
        fragments = new Fragment[3];
        // Each fragment gets only its category id; the adapter receives the array in this order,
        // so the page index equals the datas index.
        TrainInterestFragment firstCategoryFragment = new TrainInterestFragment(datas.get(0).getCategory_id());
        TrainInterestFragment secondCategoryFragment = new TrainInterestFragment(datas.get(1).getCategory_id());
        TrainInterestFragment thirdCategoryFragment = new TrainInterestFragment(datas.get(2).getCategory_id());
        fragments[0] = firstCategoryFragment;
        fragments[1] = secondCategoryFragment;
        fragments[2] = thirdCategoryFragment;
        ResumeFragmentAdapter mAdapetr = new ResumeFragmentAdapter(getSupportFragmentManager(), fragments);
        poineeringViewPage.setAdapter(mAdapetr);
        poineeringViewPage.setCurrentItem(0);
        poineeringViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // A swipe lands here, and checking the button for the new index keeps the radio
                // group in step; for example, a swipe to page 2 checks btn_content.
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The pager is looked up only inside initFragment, which runs after the category request
        // succeeds, so taps that arrive earlier are ignored rather than dereferencing null.
        if (poineeringViewPage == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                // The second argument requests a smooth scroll; when the page actually changes,
                // onPageSelected then checks the same button again.
                poineeringViewPage.setCurrentItem(0,true);
                break;
            case R.id.tv_album:
                poineeringViewPage.setCurrentItem(1,true);
                break;
            case R.id.tv_content:
                poineeringViewPage.setCurrentItem(2,true);
                break;
        }
    }
}
