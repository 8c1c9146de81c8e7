/*
 * Lets the user pick one industry, or one position within an industry, from a pullable list and
 * returns the choice to the calling activity. Fragment arguments fix the mode and the industry id
 * in onCreate, and both the request and the title are chosen from that mode. Tapping a row sets
 * RESULT_OK with the item's id and name and closes the screen.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.IndustryInfo;
import cn.com.jalmevan.ayc.model.tutor.IndustryInfoWrapper3;
import cn.com.jalmevan.ayc.tutor.adapter.AycPickIndustryAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycPickIndustryFragment extends OldBasePullRecyclerViewFragment<AycPickIndustryAdapter.ViewHolder, IndustryInfoWrapper3, IndustryInfo> {
    public static final int TYPE_INDUSTRY = 1;
    public static final int TYPE_POSITION = 2;
    /**
     * Which list to load, TYPE_INDUSTRY or TYPE_POSITION; -999999 when the argument is absent.
     */
    private int mType;
    /**
     * Industry whose positions are listed; read only when mType is TYPE_POSITION.
     */
    private int mIndustryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys or missing arguments fall back to -999999, which matches neither type
        // constant.
        if (getArguments() != null) {
            mType = getArguments().getInt("key-int", -999999);
            mIndustryId = getArguments().getInt("key-other", -999999);
        } else {
            mType = -999999;
            mIndustryId = -999999;
        }
    }

    /**
     * Left empty without calling super, so the base implementation is not run for this list.
     */
    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycPickIndustryAdapter.ViewHolder, IndustryInfo> getOldAdapter() {
        return new AycPickIndustryAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Example: mType 2 loads the positions of mIndustryId, mType 1 loads all industries; any
        // other value, including -999999, returns null.
        switch (mType) {
            case TYPE_INDUSTRY:
                return AycRequestParemUtils.getIndustryList();
            case TYPE_POSITION:
                return AycRequestParemUtils.getPositionList(mIndustryId);
        }
        return null;
    }

    @Override
    public Class<IndustryInfoWrapper3> getDataClass() {
        return IndustryInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<IndustryInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<IndustryInfo>() {
            @Override
            public void onClick(int position, IndustryInfo industryInfo) {
                Intent intent = new Intent();
                // The chosen id goes under key-int and its name under key-string, matching the
                // keys used for the incoming arguments.
                intent.putExtra("key-int", industryInfo.getId());
                intent.putExtra("key-string", industryInfo.getName());
                // The result is set on the hosting activity before finishAll so the caller
                // receives it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
            }
        };
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            // Title follows mType; an unknown type leaves the centre title unset.
            switch (mType) {
                case TYPE_INDUSTRY:
                    topBanner.setCentre(null, "行业", null);
                    break;
                case TYPE_POSITION:
                    topBanner.setCentre(null, "职位", null);
                    break;
            }
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected int getFirstPageNo() {
        return 0;
    }
}
