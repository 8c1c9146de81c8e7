/*
 * Binds a history row: the bean's key goes into a TextView, and taps on that TextView and on an
 * ImageView are sent to the presenter. Two click listeners are built once in the constructor, each
 * carrying a source id and pointing back at this object, and they are attached to the views only
 * on a full refresh. On a tap, _internalCallbackOnClick reads the presenter and data as they are
 * at that moment, so later setData or setPresenter calls take effect without reattaching anything.
 * Dirty bits are 0x1 for presenter, 0x2 for data and 0x4 for a full refresh.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class AycItemJobSearchHistoryBindingImpl extends AycItemJobSearchHistoryBinding implements cn.com.jalmevan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public AycItemJobSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the LinearLayout at 0, the TextView at 1 and the ImageView at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AycItemJobSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's mapping tag once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.com.jalmevan.generated.callback.OnClickListener(this, 2);
        mCallback2 = new cn.com.jalmevan.generated.callback.OnClickListener(this, 1);
        // Runs after both listeners exist, so the first pass has non-null listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks a full refresh and replaces the initial all-ones value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Presenter and data are the only accepted ids; any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only bit 0x1 is set here; the presenter is read at click time, so no view needs
            // rewriting for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 0x2, which falls inside the 0x6 mask, so the key text is rewritten on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener presenter = mPresenter;
        java.lang.String dataKey = null;
        cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean data = mData;

        // Mask 0x6 is data (0x2) plus full refresh (0x4); a presenter-only change leaves the flags
        // at 0x1, and 0x1 & 0x6 = 0, so the key is not read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.key
                    dataKey = data.getKey();
                }
        }
        // Listeners are attached only on a full refresh; since they look up the fields on each
        // tap, they stay correct across later data or presenter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // If the bean is null, dataKey is still null here and null is what reaches the text
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataKey);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Copies the fields to locals so the null check and the call use the same presenter
        // reference.
        cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener presenter = mPresenter;
        cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean data = mData;
        // Id 1 is the text view and calls onItemClick, id 2 is the image and calls onDelClick;
        // with no presenter the tap does nothing, and the data is passed even when it is null.
        if (sourceId == 1) {
            if (presenter != null) {
                presenter.onItemClick(data);
            }
        }
        else if (sourceId == 2) {
            if (presenter != null) {
                presenter.onDelClick(data);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
