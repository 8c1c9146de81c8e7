/*
 * Binds the home header's school bar. It shows the chosen school's name, opens school selection
 * when the name is tapped, and opens friend search from the search icon. In debug builds it also
 * shows an entry to a test screen. Like the other sticky headers, it rebuilds itself from a view
 * through getStickyViewHolder.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.IGetLastData;
import cn.com.jalmevan.adapter.StickyViewHolder;
import cn.com.jalmevan.home.TestActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.utils.JumpUtils;

public class HomeSchoolHolder extends StickyViewHolder<AppHomeHeaderData> {

    public HomeSchoolHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, IGetLastData<AppHomeHeaderData> getLastData) {
        super(inflater, parent, layoutId, getLastData);
    }

    public HomeSchoolHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(AppHomeHeaderData appHomeHeaderData, int dataPostion, int layoutPosition) {

        School school = appHomeHeaderData.getSchool();
        String name;
        // No school yields the "please select a school" prompt. A school with an empty name falls
        // back to the literal "schoolName" below.
        if (school == null) {
            name = "请选择学校";
        } else {
            name = school.getSchoolName();
        }

        this.setText(R.id.text, TextUtils.isEmpty(name) ? "schoolName" : name)
                .setOnClickListner(R.id.text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started for a result, so the chosen school comes back to the hosting
                        // Activity rather than to this holder.
                        JumpUtils.toSelectShcollForResult((Activity) context, false);
                    }
                });

        setOnClickListner(R.id.iv_home_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendSearchActivity((Activity) context);
            }
        });

        setSelected(R.id.text, true);

        // The test entry is shown and wired only when Config.isDebug is true; otherwise its
        // visibility stays as the layout sets it.
        if (Config.isDebug) {
            setVisable(R.id.tv_test_entry, true);
            setText(R.id.tv_test_entry, "测试");
            setOnClickListner(R.id.tv_test_entry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, TestActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected StickyViewHolder<AppHomeHeaderData> getStickyViewHolder(View itemView) {
        // The sticky copy is built from the view alone, with no inflater or last-data source.
        return new HomeSchoolHolder(itemView);
    }
}
