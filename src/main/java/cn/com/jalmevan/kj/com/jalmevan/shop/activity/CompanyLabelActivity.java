/*
 * Shows the company label screen, where tapping the add-label view opens a SettingLabeDialog.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.views.SettingLabeDialog;

/**
 * 公司标签
 *
 */
public class CompanyLabelActivity extends BaseActivity {


    @Override
    protected void onInitParams(Bundle parms) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_kj_label);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_addtip).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates and shows a new dialog, and a callback object is
                        // registered on it first.
                        final SettingLabeDialog myDialog = new SettingLabeDialog(CompanyLabelActivity.this);
                        myDialog.setDialogCallback(new SettingLabeDialog.Dialogcallback() {
                            @Override
                            public void dialogdo(String string) {
                            }
                        });
                        myDialog.show();

                    }
                }
        );
    }
}
