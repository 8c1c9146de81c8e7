// Stand-in for mingle PullToNextLayout: the list of pages a PullToNextLayout shows, one model a page.
package com.mingle.pulltonextlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.List;

public class PullToNextModelAdapter {
    private final Context mContext;
    private final List<PullToNextModel> mModels;

    public PullToNextModelAdapter(Context context, List<PullToNextModel> models) {
        mContext = context;
        mModels = models;
    }

    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public PullToNextModel getItem(int position) {
        return mModels.get(position);
    }

    /** Inflates the layout of the page at position. */
    public View createView(ViewGroup parent, int position) {
        return LayoutInflater.from(mContext).inflate(getItem(position).getLayoutViewId(), parent, false);
    }
}
