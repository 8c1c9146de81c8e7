/*
 * Shows a list of buildings fetched by SelectBuildingPresenter and reacts to a tap according to
 * the mode integer passed in its arguments. In mode 0 a tap opens the floor picker for that
 * building, and the final answer arrives in onActivityResult, which passes the picker's result on
 * as this activity's own RESULT_OK result and closes. In modes 2 and 3 a tap returns the building
 * id and name directly. The three view setters each install a new adapter, and each click handler
 * casts items to the bean type of a matching setter, so the mode must agree with the setter
 * through which the data arrives.
 */
package cn.com.jalmevan.usercenter.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.SelectBfboysBuildingBean;
import cn.com.jalmevan.model.user.SelectBuildingBean;
import cn.com.jalmevan.usercenter.join.presenter.SelectBuildingPresenter;
import cn.com.jalmevan.usercenter.join.viewinterface.ISelectBuildingView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class SelectBuildingFragment extends BaseLodingFragment
        implements ISelectBuildingView {
    /**
     * Request code that onActivityResult compares against to recognise a result coming back from
     * floor selection.
     */
    public static final int REQUEST_CODE_SELECT_FLOOR = 101;
    private SelectBuildingPresenter mPresenter;
    private ListView mListView;
    /**
     * Mode read from the arguments; modes 0, 2 and 3 install a tap handler and any other value
     * leaves taps unhandled.
     */
    private int mType;


    /**
     * The mode goes into the arguments under "key-int" so that onCreate can read it back,
     * including when the fragment is re-created.
     */
    public static SelectBuildingFragment getInstance(int type) {
        SelectBuildingFragment fragment = new SelectBuildingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // -100 remains when there are no arguments or the key is missing, and it matches no mode,
        // so list taps then do nothing.
        mType = -100;
        if (bundle != null) {
            mType = bundle.getInt("key-int", -100);
        }
        LogUtils.d("mType:" + mType);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_fragment_select_building;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // onReloadData reuses this presenter, so a reload only works after this view setup has
        // run.
        mPresenter = new SelectBuildingPresenter(this, requestTag, mType);
        mPresenter.getBuildingInfo();
        mListView = (ListView) findViewById(R.id.lv_building);
        if (mType == 0) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Mode 0 expects SelectBuildingBean rows, which is the item type setBuildInfo
                    // installs.
                    SelectBuildingBean bean = (SelectBuildingBean) mListView.getAdapter().getItem(position);
                    LogUtils.d(bean.getBuild_name() + ":" + bean.getBuild_id());
                    // The fragment stays open here; the floor picker's answer comes back through
                    // onActivityResult.
                    JumpUtils.toSelectFloorActivity(getActivity(), bean.getBuild_id(), bean.getBuild_name());
                }
            });
        } else if (mType == 2) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Modes 2 and 3 expect PageListEntity rows, the item type installed by
                    // setBfBoyBuildInfo or setWestManBuildInfo.
                    SelectBfboysBuildingBean.PageListEntity bean = (SelectBfboysBuildingBean.PageListEntity)
                            mListView.getAdapter().getItem(position);
                    LogUtils.d(bean.getBuildingId() + ":" + bean.getName());
                    //返回结果
                    Intent intent = new Intent();
                    // The caller reads the building id from "key-other" and the name from
                    // "key-string".
                    intent.putExtra("key-other", bean.getBuildingId());
                    intent.putExtra("key-string", bean.getName());
                    // The result is set on the host activity before it finishes, so the activity
                    // that launched it receives the id and name.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        } else if (mType == 3) {
            // Mode 3 handles taps exactly like mode 2.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SelectBfboysBuildingBean.PageListEntity bean = (SelectBfboysBuildingBean.PageListEntity)
                            mListView.getAdapter().getItem(position);
                    LogUtils.d(bean.getBuildingId() + ":" + bean.getName());
                    //返回结果
                    Intent intent = new Intent();
                    intent.putExtra("key-other", bean.getBuildingId());
                    intent.putExtra("key-string", bean.getName());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        }

    }

    @Override
    public void onReloadData() {
        // Runs the same fetch again; the setter that receives the data builds a fresh adapter, so
        // the old rows are replaced.
        mPresenter.getBuildingInfo();
    }

    @Override
    public void initToolBar() {
        // topBanner may be absent, and then no toolbar is set up.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "选择楼栋", null);
            topBanner.setRight(null, null, null);
        }
    }

    //onActivityResult()处理B页面回来的数据，setResult（）处理返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("选择楼栋 onActivityResultrequestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Any other request code, or a cancelled result, is ignored and this screen stays open.
        if (requestCode == REQUEST_CODE_SELECT_FLOOR && resultCode == Activity.RESULT_OK) {
            LogUtils.d("从选择楼层回来了");
            // The floor picker's intent is passed on unchanged, so callers get "key-int" (building
            // id), "key-string" (floor ids) and "key-other" (names), as SelectFloorFragment writes
            // them.
            getActivity().setResult(Activity.RESULT_OK, data);
            finishAll();
        }
    }

    @Override
    public void networkError(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void setBuildInfo(List<SelectBuildingBean> selectBuildingBeenList) {
        // Each call replaces the adapter; every row shows only the building name.
        mListView.setAdapter(new CommonAdapter<SelectBuildingBean>(getActivity(), selectBuildingBeenList, R.layout.usercenter_item_select_building) {
            @Override
            public void convert(ViewHolder holder, SelectBuildingBean selectBuildingBean, int position) {
                holder.setText(R.id.tv_title, selectBuildingBean.getBuild_name());
            }
        });

    }

    @Override
    public void setBfBoyBuildInfo(List<SelectBfboysBuildingBean.PageListEntity> pageList) {
        mListView.setAdapter(new CommonAdapter<SelectBfboysBuildingBean.PageListEntity>(getActivity(), pageList, R.layout.usercenter_item_select_building) {
            @Override
            public void convert(ViewHolder holder, SelectBfboysBuildingBean.PageListEntity pageList, int position) {
                holder.setText(R.id.tv_title, pageList.getName());
                // These rows hide tv_img, which setBuildInfo rows leave as the layout defines it.
                holder.setVisible(R.id.tv_img, false);
            }
        });
    }

    @Override
    public void setWestManBuildInfo(List<SelectBfboysBuildingBean.PageListEntity> pageList) {
        // Renders rows the same way as setBfBoyBuildInfo.
        mListView.setAdapter(new CommonAdapter<SelectBfboysBuildingBean.PageListEntity>(getActivity(), pageList, R.layout.usercenter_item_select_building) {
            @Override
            public void convert(ViewHolder holder, SelectBfboysBuildingBean.PageListEntity pageList, int position) {
                holder.setText(R.id.tv_title, pageList.getName());
                holder.setVisible(R.id.tv_img, false);
            }
        });
    }

}
