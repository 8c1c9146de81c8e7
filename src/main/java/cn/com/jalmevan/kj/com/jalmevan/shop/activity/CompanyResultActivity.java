/*
 * Runs a job search for the keyword in et_search and shows the results on four
 * SearchResultFragment pages: all, part-time, internship and full-time. The radio buttons and the
 * ViewPager stay in step both ways: a tap moves the pager to the matching index, and a page change
 * checks the matching button. Each fragment reports counts back through onFragmentInteraction,
 * which writes them into the button labels. A new search clears those counts and replaces all four
 * fragments and the adapter. It then posts the keyword to the server as search history, with the
 * request class and id chosen by the logged-in user's type.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.FinancialLifeViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.SearchResultFragment;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyResultActivity extends BaseActivity implements View.OnClickListener,SearchResultFragment.OnFragmentInteractionListener {
    private RadioButton tv_all;
    private RadioButton tv_part_time;
    private RadioButton tv_practice;
    private RadioButton tv_full_time;
    private ViewPager viewPage;
    private FinancialLifeViewPagerAdapter mAdapter;
    private Fragment[] mFragments;



    private TextView tv_search_goods;
    private EditText et_search;

    private KJUserResumeList.Data resumeList;

    private ArrayList<KJUserResumeList.Data.Info> allListBean2;


    private String position_name;
    private RelativeLayout back;

    /**
     * Starts this screen with an optional preset keyword under "position_name", which onInitParams
     * reads and initView puts into the search box.
     */
    public static void show(Activity context, String where){
        Intent intent=new Intent(context,CompanyResultActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("position_name",where);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle parms) {
        // May be null; initView shows an empty search box in that case.
        position_name = parms.getString("position_name");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.company_kj_result);

    }

    @Override
    protected void initView() {
        back = (RelativeLayout) findViewById(R.id.rl_sc_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_all = (RadioButton) findViewById(R.id.tv_all);
        tv_part_time = (RadioButton) findViewById(R.id.tv_part_time);
        tv_practice = (RadioButton) findViewById(R.id.tv_practice);
        tv_full_time = (RadioButton) findViewById(R.id.tv_full_time);
        tv_search_goods = (TextView) findViewById(R.id.tv_search_goods);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("请输入职位名称");
        // Must come before initFragment, which takes its keyword from this box through getKeyWord.
        et_search.setText(position_name==null?"":position_name);

        tv_search_goods.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_part_time.setOnClickListener(this);
        tv_practice.setOnClickListener(this);
        tv_full_time.setOnClickListener(this);
        viewPage = (ViewPager) findViewById(R.id.companyViewPage);
        initFragment();
        mAdapter = new FinancialLifeViewPagerAdapter(getSupportFragmentManager(),mFragments);
        viewPage.setAdapter(mAdapter);
        setListener();

        // The preset keyword is sent as search history as soon as the screen is built.
        sendKeyWrod();//发送搜索关键字
    }

    private void initFragment() {
        // Array index is the pager position: index 0 gets code "" and indices 1 to 3 get "6", "7"
        // and "8". onPageSelected and onClick rely on this order. Each fragment also receives its
        // own radio button.
        mFragments = new Fragment[4];
        String keyWord = getKeyWord();
        mFragments[0] = SearchResultFragment.newInstance("",keyWord,tv_all);
        mFragments[1] = SearchResultFragment.newInstance("6",keyWord,tv_part_time);
        mFragments[2] = SearchResultFragment.newInstance("7",keyWord,tv_practice);
        mFragments[3] = SearchResultFragment.newInstance("8",keyWord,tv_full_time);
    }



    private void setListener(){
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step when the user swipes; positions match the
                // indices set in initFragment.
                switch (position){
                    case 0:
                        tv_all.setChecked(true);
                        break;
                    case 1:
                        tv_part_time.setChecked(true);
                        break;
                    case 2:
                        tv_practice.setChecked(true);
                        break;
                    case 3:
                        tv_full_time.setChecked(true);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_part_time:
                // Taps move the pager with smooth scrolling, which in turn fires onPageSelected to
                // check the same button.
                viewPage.setCurrentItem(1,true);
                break;
            case R.id.tv_all:
                viewPage.setCurrentItem(0,true);
                break;
            case R.id.tv_practice:
                viewPage.setCurrentItem(2,true);
                break;
            case R.id.tv_full_time:
                viewPage.setCurrentItem(3,true);
                break;
            case R.id.tv_search_goods:
                String keyword = getKeyWord();
                Log.e("TAG", "tv_search_goods--keyword:"+keyword);
                // Only the exact empty string is refused, with a toast, and the old results and
                // counts stay as they were; a keyword of spaces goes through.
                if("".equals(keyword)){
                    Toast.makeText(appMain,"请输入你想查找的职位",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Plain labels drop the counts from the previous search until the new fragments
                // report theirs through onFragmentInteraction.
                tv_all.setText("全部");
                tv_part_time.setText("兼职");
                tv_practice.setText("实习");
                tv_full_time.setText("全职");


                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The old fragments leave the fragment manager in one transaction before the
                // replacement set and adapter are built, so the new adapter starts from fresh
                // fragments that carry the new keyword.
                fragmentTransaction.remove(mFragments[0]);
                fragmentTransaction.remove(mFragments[1]);
                fragmentTransaction.remove(mFragments[2]);
                fragmentTransaction.remove(mFragments[3]);
                fragmentTransaction.commit();

                initFragment();

                mAdapter = new FinancialLifeViewPagerAdapter(getSupportFragmentManager(),mFragments);
                viewPage.setAdapter(mAdapter);

                sendKeyWrod();//发送搜索关键字
                break;
            default:
                break;

        }
    }




    public interface RefreshData{
        void initData();
    }

    @Override
    public void onFragmentInteraction(int num, int jianzhi, int shixi, int quanzhi) {
        tv_all.setText("全部(" + num + ")");
        tv_part_time.setText("兼职(" + jianzhi + ")");
        tv_practice.setText("实习(" + shixi + ")");
        tv_full_time.setText("全职(" + quanzhi + ")");
    }

    public String getKeyWord(){
        // Returns the text exactly as typed, without trimming.
        return et_search.getText().toString();
    }


    /**
     * 发送搜索关键字
     */
    private void sendKeyWrod(){
        final String keyword = getKeyWord();
        // keyword is final so the anonymous HashMap subclass's initializer can capture it; every
        // request carries keyword and app=Search.
        HashMap<String,Object> map = new HashMap<String,Object>(){
            {
                put("keyword", keyword);
                put("app","Search");

            }
        };

        // A company account posts class AddResume with company_id, and student and other accounts
        // post AddPosition with user_id; any other type leaves only the two base entries.
        if(AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY){
            map.put("class","AddResume");
            map.put("company_id", AppMain.kjUserBean.id);
        }else if(AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT){
            map.put("class","AddPosition");
            map.put("user_id",AppMain.kjUserBean.id);
        }else if(AppMain.kjUserBean.type == KJUserBean.IDENTITY.OTHER){
            map.put("class","AddPosition");
            map.put("user_id",AppMain.kjUserBean.id);
        }

        KJVolleyTask tv = new KJVolleyTask();
        if(map.size()==0) return;
        // Only a reply whose status is non-zero is reported, as a tip with the server's msg; a
        // reply that is not JSON has its exception printed and is otherwise ignored.
        tv.initPOST(this, map, true, new DataTaskListener() {
            @Override
            public void success(String result) {
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    if(json.optInt("status")!=0){
                        Tips.showTips("历史保存失败:" + json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void fail(VolleyTaskError arg0) {

            }
        });

    }


}
