/*
 * Shows the telephone_kj layout through the BasicActivity lifecycle. initView and onClick are
 * empty, so the screen registers no listeners and loads no data.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;

public class TelephoneActivity extends BasicActivity implements View.OnClickListener{

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.telephone_kj);
    }

    @Override
    protected void initView() {



    }

    @Override
    public void onClick(View view) {

    }

}
