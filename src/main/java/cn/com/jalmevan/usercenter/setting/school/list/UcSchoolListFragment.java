/*
 * Shows the user's schools, lets a tap make one the default, and returns the default school when
 * the user leaves. The presenter is created in onCreateView and starts loading at once. It calls
 * back onSucess, onFailure and modifySucess. The list field is the same instance given to the
 * adapter, so all selection changes are made on it in place and then redrawn. onActivityResult
 * reloads after a school is added and syncs the default set on the detail screen. onBackPressed
 * returns the first selected school under "key-bean".
 */
package cn.com.jalmevan.usercenter.setting.school.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class UcSchoolListFragment extends BaseLodingFragment implements IUcSchoolListContract.IView {
    private RecyclerView recyclerView;
    private UcSchoolListAdapter adapter;
    /**
     * The adapter is given this instance, so onSucess, modifySucess and onActivityResult change
     * the rows by mutating it in place.
     */
    private List<UcSchool> list = new ArrayList<>();
    private UcSchoolListPresenter presenter;
    private TextView info;
    private TextView noData;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The presenter's constructor calls onLoad at once, so the list request starts here,
        // during view creation.
        presenter = new UcSchoolListPresenter(getActivity(), this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我的学校");
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBanner.setRight(null, "添加学校", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendAddSchoolEnterActivity(getActivity());
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_school_list_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.uc_school_list_fragment_recyclerview);
        this.adapter = new UcSchoolListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A tap on any row goes to the presenter, which asks the server to make that school the
        // default, even if it already is.
        this.adapter.setOnItemClickListener(new OnItemClickListener<UcSchool>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UcSchool data, int position) {
                if (presenter != null) {
                    presenter.onClickItem(data, position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UcSchool data, int position) {
                return false;
            }
        });

        info = (TextView) findViewById(R.id.info);
        noData = (TextView) findViewById(R.id.noData);
    }

    @Override
    public void onSucess(List<UcSchool> tmp) {
        if (tmp != null) {
            // The list is cleared and refilled rather than replaced, so the adapter's reference
            // stays valid.
            list.clear();
            list.addAll(tmp);
            if (!list.isEmpty()) {
                if (adapter != null) {
                    adapter.setDatas(list);
                }
                showSuccessView();
                info.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                showSuccessView();
                info.setVisibility(View.VISIBLE);
                noData.setVisibility(View.VISIBLE);
                noData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toFriendAddSchoolEnterActivity(getActivity());
                    }
                });
            }
        } else {
            // A null list hides the empty-state views and switches to the base class's no-data
            // view instead.
            info.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);

            showNoDataView();
        }
    }

    @Override
    public void onFailure() {
        showErrorView();
    }

    @Override
    public void modifySucess(int position) {
        if (list != null) {
            int size = list.size();

            // The position is checked against the list bounds before any change. With size 3 and
            // position 1, only item 1 is selected and items 0 and 2 are cleared. Position -1 or 3
            // changes nothing.
            if (size > 0 && position > -1 && position < size) {
                for (int i = 0; i < size; i++) {
                    UcSchool c = list.get(i);
                    if (c != null) {
                        if (position == i) {
                            c.setSelected(true);
                        } else {
                            c.setSelected(false);
                        }
                    }
                }


                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onReloadData() {
        if (presenter != null) {
            presenter.onLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //请求码708：重新获取数据
        if (requestCode == JumpUtils.REQUEST_CODE_FRIEND_ADD_SCHOOL) {
            // If the presenter is null, the add-school result falls through to the code below
            // instead of returning.
            if (presenter != null) {
                presenter.onLoad();
                return;
            }
        }
        //同步详情页返回的默认学校
        if (list != null) {
            int size = list.size();
            // Only RESULT_OK results with request code 3007 are synced, and only when the list has
            // items.
            if (size > 0 && Activity.RESULT_OK == resultCode && requestCode == 3007) {
                if (data != null) {
                    UcSchool school = data.getParcelableExtra("key-bean");
                    if (school != null) {
                        // A returned school that is not selected, or has an empty id, leaves the
                        // list as it is.
                        if (school.isSelected()) {
                            String id = school.getSchoolId();
                            if (!TextUtils.isEmpty(id)) {
                                for (int i = 0; i < size; i++) {
                                    UcSchool c = list.get(i);
                                    if (c != null) {
                                        // Matching is by schoolId, so exactly the rows with the
                                        // returned id become selected, and every other non-null
                                        // row is cleared.
                                        if (id.equals(c.getSchoolId())) {
                                            c.setSelected(true);
                                        } else {
                                            c.setSelected(false);
                                        }
                                    }
                                }

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 返回选中的学校
        UcSchool s = null;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                // The loop stops at the first selected school. If none is selected, s stays null
                // and a null extra is returned.
                for (int i = 0; i < size; i++) {
                    UcSchool c = list.get(i);
                    if (c != null && c.isSelected()) {
                        s = c;
                        break;
                    }
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("key-bean", s);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // finishAll is used here instead of a plain back, after setting RESULT_OK with the chosen
        // school.
        finishAll();
    }
}
