/*
 * Displays one block of text under a toolbar title, both taken from the fragment's arguments.
 * onCreate reads "key-title" and "key-content", initToolBar shows the title next to a back button,
 * and initView renders the content as HTML into tv_content.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class TakeoutTextDispalyFragment extends BaseFragment {

    private String title;
    private String content;
    private TextView mContentTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        title = bundle.getString("key-title");
        content = bundle.getString("key-content");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(title);
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_text_display;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContentTV = (TextView) findViewById(R.id.tv_content);
        // Html.fromHtml interprets tags inside content, so markup such as <b> shows as styled text
        // rather than literal characters.
        mContentTV.setText(Html.fromHtml(content));
    }
}
