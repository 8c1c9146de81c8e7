/*
 * Picks a start year and an end year with plus and minus buttons, or marks the period as ongoing
 * with a toggle, and returns them as the "btime" and "etime" extras. Both years exist only as the
 * text of tv_b_time and tv_e_time, which onClick parses, adjusts and writes back, so that text
 * must always be a plain integer. The toggle listener sets isOnToggle, which the save handler
 * reads to replace the end year with a fixed label.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.togglebutton.ToggleButton;
import cn.com.jalmevan.views.TopView;

public class SetWorkTimeActivity extends BasicActivity implements View.OnClickListener {

    TextView tv_b_minus, tv_b_add, tv_e_minus, tv_e_add, tv_b_time, tv_e_time;
    ToggleButton tb_app_exit;
    LinearLayout ll_b_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_work_time);
        initTopView();

    }

    private void initTopView() {
        TopView topview = ((TopView) findViewById(R.id.topview));
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("时间段");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("btime", tv_b_time.getText());
                // While the toggle is on, the end year is replaced by a fixed label whatever
                // tv_e_time shows.
                intent.putExtra("etime", isOnToggle ? "至今" : tv_e_time.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    boolean isOnToggle = false;

    @Override
    protected void initView() {
        tv_b_minus = (TextView) findViewById(R.id.tv_b_minus);
        tv_b_add = (TextView) findViewById(R.id.tv_b_add);
        tv_e_minus = (TextView) findViewById(R.id.tv_e_minus);
        tv_e_add = (TextView) findViewById(R.id.tv_e_add);
        tv_b_time = (TextView) findViewById(R.id.tv_b_time);
        tv_e_time = (TextView) findViewById(R.id.tv_e_time);

        tb_app_exit = (ToggleButton) findViewById(R.id.tb_app_exit);
        ll_b_time = (LinearLayout) findViewById(R.id.ll_b_time);
        tv_b_minus.setOnClickListener(this);
        tv_b_add.setOnClickListener(this);
        tv_e_minus.setOnClickListener(this);
        tv_e_add.setOnClickListener(this);
        // The toggle is forced off before the listener is attached, so the initial false of
        // isOnToggle matches the button.
        tb_app_exit.setToggleOff();
        tb_app_exit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    // Turning the toggle on hides ll_b_time, and turning it off shows it again.
                    ll_b_time.setVisibility(View.GONE);
                    isOnToggle = true;
                } else {
                    isOnToggle = false;
                    ll_b_time.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(tv_b_minus)) {
            // Decrementing the start year has no lower bound and cannot break start <= end.
            tv_b_time.setText("" + (Integer.parseInt(tv_b_time.getText().toString())-1));
        } else if (v.equals(tv_b_add)) {
            // The start year may not pass the year from Tools.getYear(). When it would overtake
            // the end year, the end year is pushed up first, e.g. start Y and end Y become Y+1 and
            // Y+1.
            if((Integer.parseInt(tv_b_time.getText().toString())+1)<=Tools.getYear()){
                // keep the end year from falling behind the start year
                if((Integer.parseInt(tv_b_time.getText().toString())+1)>Integer.parseInt(tv_e_time.getText().toString())) {
                    tv_e_time.setText("" + (Integer.parseInt(tv_e_time.getText().toString()) + 1));
                }
                tv_b_time.setText("" + (Integer.parseInt(tv_b_time.getText().toString())+1));
            }
        } else if (v.equals(tv_e_minus)) {
            // This mirrors the start-year rule: when both years are equal the start year is pulled
            // down too, so Y and Y become Y-1 and Y-1.
            if (Integer.parseInt(tv_e_time.getText().toString()) == Integer.parseInt(tv_b_time.getText().toString())){
                tv_b_time.setText("" + (Integer.parseInt(tv_b_time.getText().toString()) - 1));
            }
            tv_e_time.setText("" + (Integer.parseInt(tv_e_time.getText().toString()) - 1));
        } else if (v.equals(tv_e_add)) {
            // The end year is capped at Tools.getYear() and has no lower bound of its own.
            if((Integer.parseInt(tv_e_time.getText().toString())+1)<=Tools.getYear()) {
                tv_e_time.setText("" + (Integer.parseInt(tv_e_time.getText().toString()) + 1));
            }
        }
    }
}
