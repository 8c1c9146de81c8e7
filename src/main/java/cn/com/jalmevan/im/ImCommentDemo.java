/*
 * Shows a layout whose comment_test view opens a CstCommentPopwindow1 when tapped. The popup is
 * created on the first tap and kept in a field, so every later tap shows that same instance again
 * rather than building a new one.
 */
package cn.com.jalmevan.im;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstCommentPopwindow1;

public class ImCommentDemo extends BaseActivity {

    private CstCommentPopwindow1 commentPopwindow;

    @Override
    protected Fragment getFragment() {
        // Returns null; this screen's content comes from the layout set in onCreate.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_comment_demo);
        findViewById(R.id.comment_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopwindow == null) {
                    commentPopwindow = new CstCommentPopwindow1(ImCommentDemo.this);
                    commentPopwindow.show();
                } else {
                    commentPopwindow.show();
                }
            }
        });
    }
}
