/*
 * Hosts two radio tabs that swap current and history task lists into taskContent. Each list
 * fragment is created on its tab's first selection and cached, so switching back reuses the same
 * instance. The first tab is selected in initView so a list appears on open.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class MyTaskListFragmentParent extends BaseFragment  implements RadioGroup.OnCheckedChangeListener {
    Fragment currentTaskFragment;
    Fragment historyTaskFragment;
    RadioGroup radioGroup;
    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_my_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        radioGroup=(RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Checked after the listener is registered, so onCheckedChanged fires and inserts the
        // current-task list.
        radioGroup.check(R.id.rbTaskIng);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The "key-int" argument tells MyTaskListFragment whether to request current or history
        // tasks.
        if (checkedId==R.id.rbTaskIng){
            if (currentTaskFragment==null) {
                Bundle bundle=new Bundle();
                bundle.putInt("key-int",MyTaskListFragment.REQUEST_TYPE_CURRENT);
                currentTaskFragment = Fragment.instantiate(mActivity, MyTaskListFragment.class.getName(), bundle);
            }
            replace(R.id.taskContent,currentTaskFragment);
        }else if (checkedId==R.id.rbTaskEnd){
            // Built once, then reused on later switches to this tab.
            if (historyTaskFragment==null){
                Bundle bundle=new Bundle();
                bundle.putInt("key-int",MyTaskListFragment.REQUEST_TYPE_HISTORY);
                historyTaskFragment = Fragment.instantiate(mActivity, MyTaskListFragment.class.getName(), bundle);
            }
            replace(R.id.taskContent,historyTaskFragment);
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "我的任务",null);
        }
    }
}
