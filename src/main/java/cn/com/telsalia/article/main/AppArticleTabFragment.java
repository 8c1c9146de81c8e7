/*
 * Hosts the article list as a tab. It sets the system bar on create and again each time the tab
 * resumes, shows a titled toolbar with a back button, and places a new AppArticleFragment into its
 * layout's container.
 */
package cn.com.telsalia.article.main;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.article.R;
import cn.com.telsalia.commony.base.BaseTabFragment;

public class AppArticleTabFragment extends BaseTabFragment {

       @Override
       public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              // mActivity may be null at this point, so the system bar call is guarded.
              // onChangeResume repeats the same call so the bar is set again when the tab comes
              // back.
              if (mActivity != null) {
                     mActivity.setSystemBar(false, true, -1);
              }
       }

       @Override
       public void initToolBar() {
              super.initToolBar();
              showTopbanner(true);
              setCenter("生意经");
              setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            onBackClick(2);
                     }
              });
       }

       @Override
       public void onChangePause() {
       }

       @Override
       public void onChangeResume() {
              if (mActivity != null) {
                     mActivity.setSystemBar(false, true, -1);
              }
       }

       @Override
       public void onResume() {
              super.onResume();
       }

       @Override
       protected int getLayoutId() {
              return R.layout.article_fragment_home;
       }

       @Override
       protected void initView(Bundle savedInstanceState) {
              // Each initView call creates a new child fragment, which replaces whatever the
              // container held.
              AppArticleFragment appStorageFragment = new AppArticleFragment();
              replace(R.id.yjj_homeFL, appStorageFragment);
       }

}
