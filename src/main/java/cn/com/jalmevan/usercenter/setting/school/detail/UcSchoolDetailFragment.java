/*
 * Shows one school's string list and lets the user make it the default school. The school arrives
 * as a parcelable under "key-bean" in the fragment bundle. When the view is built, a presenter is
 * created, and its constructor starts loading at once. The presenter calls back setData and, after
 * a successful default change, modifySucess. modifySucess returns the updated school to the
 * calling activity.
 */
package cn.com.jalmevan.usercenter.setting.school.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class UcSchoolDetailFragment extends BaseLodingFragment implements UcSchoolDetailContract.IView {
    private RecyclerView recyclerView;
    private CheckedTextView select;
    private UcSchoolDetailAdapter adapter;
    /**
     * This is filled only in getSuccessLayoutId, so the toolbar title and the select control
     * depend on that method having run before they read it.
     */
    private UcSchool school;
    private UcSchoolDetailPresenter presenter;


    @Override
    public void initToolBar() {
        super.initToolBar();
        if (school != null) {
            setCenter(school.getName());
        }
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected int getSuccessLayoutId() {
        if (bundle != null) {
            // If there is no bundle or no "key-bean" entry, school stays null: the title is not
            // set, the select control stays hidden, and the presenter gets a null schoolId.
            school = bundle.getParcelable("key-bean");
        }
        return R.layout.usercenter_my_school_detail_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.uc_my_school_detail_recyclerview);
        select = (CheckedTextView) findViewById(R.id.uc_my_school_detail_select);
        // The adapter starts with a null list and gets its rows later through setData from the
        // presenter.
        adapter = new UcSchoolDetailAdapter(getActivity(), null);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        String schoolId = null;
        if (school != null) {
            schoolId=school.getSchoolId();
            // The "make default" control is shown and wired up only when this school is not
            // already the default.
            if(!school.isSelected()){
                NoNullUtils.setVisible(select,true);
                NoNullUtils.setOnClickListener(select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking only changes the checkbox locally. A server request goes out
                        // only when the box changes from unchecked to checked.
                        if(select.isChecked()){
                            select.setChecked(false);
                        }else{
                            select.setChecked(true);
                            if(presenter!=null&&school!=null){
                                presenter.setDefault(new SchoolModify(school.getSchoolId()));
                            }
                        }
                    }
                });
            }

        }
        // This is created last because its constructor calls onLoad right away, which needs the
        // adapter and views set up above.
        presenter = new UcSchoolDetailPresenter(schoolId,this);
    }



    @Override
    public void onReloadData() {
        if(presenter!=null){
            presenter.onLoad();
        }
    }

    @Override
    public void setData(List<String> data) {
        if (adapter != null) {
            adapter.setDatas(data);
        }
    }

    @Override
    public void modifySucess() {
        if(school!=null){
            school.setSelected(true);
        }
        // The selected flag is set before the school is put in the result, so the list screen can
        // sync its default by schoolId under request code 3007.
        Intent intent = new Intent();
        intent.putExtra("key-bean", school);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().onBackPressed();
    }
}
