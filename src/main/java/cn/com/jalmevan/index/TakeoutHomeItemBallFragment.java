/*
 * Shows one page of home balls as a four-column grid inside its own fragment. getInstance stores a
 * HomeBall4Bean under "key-bean", and onCreate copies that bean's ball list into shopList.
 * initView then builds the grid with a HomeBallAdapter over shopList. A tapped ball logs
 * "click_home_ball" and jumps to its business target, the same way
 * TakeoutHomeBallFragmentPagerAdapter handles its pages.
 */
package cn.com.jalmevan.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeBall4Bean;
import cn.com.jalmevan.index.model.HomeBallBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutHomeItemBallFragment extends BaseFragment {

    /**
     * Kept only as the source of the ball list copied in onCreate.
     */
    private HomeBall4Bean rootBean;

    private RecyclerView recyclerView;

    private HomeBallAdapter ballAdapter;

    /**
     * Starts empty, so the adapter gets a non-null list even when the arguments, the bean or its
     * list are missing; an empty grid results.
     */
    private List<HomeBallBean> shopList = new ArrayList<>();


    public static TakeoutHomeItemBallFragment getInstance(HomeBall4Bean listData) {
        TakeoutHomeItemBallFragment fragment = new TakeoutHomeItemBallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", listData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rootBean = (HomeBall4Bean) bundle.getSerializable("key-bean");
            // If the bean or its list is missing, shopList stays empty instead of throwing.
            if (rootBean != null && rootBean.getList() != null && rootBean.getList() != null) {
                shopList.addAll(rootBean.getList());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_home_ball_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Always four columns; unlike the pager adapter, this fragment has no type switch for
        // five.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        ballAdapter = new HomeBallAdapter(mActivity, shopList);
        recyclerView.setAdapter(ballAdapter);

        ballAdapter.setOnItemClickListener(new OnItemClickListener<HomeBallBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomeBallBean homeBallBean, int position) {
                if (homeBallBean != null) {
                    //埋点
                    InvokeOutputUtils.onEvent("click_home_ball", homeBallBean.getBallId(), Constant.schoolId, homeBallBean.getBusinessType());
                    // Uses the hosting activity as the context for the jump, with the ball's title
                    // passed along.
                    AppMsgJumpUtils.jumpTo(getActivity(), homeBallBean.getBusinessType(), homeBallBean.getBusinessJumpData(), homeBallBean.getTitle(), false);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeBallBean o, int position) {
                // Returning false leaves long-clicks unhandled.
                return false;
            }
        });
    }

}
