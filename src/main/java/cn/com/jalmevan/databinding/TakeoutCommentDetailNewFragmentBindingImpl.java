/*
 * Binds the comment-detail layout's views without any data. The constructor maps 24 slots, hands
 * 23 id-located views to the base class and keeps the root layout. There are no variables or
 * expressions, so a binding pass only clears the dirty flag. The flag still drives
 * hasPendingBindings, which reports true until the first pass runs.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

public class TakeoutCommentDetailNewFragmentBindingImpl extends TakeoutCommentDetailNewFragmentBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every listed view is found by id, taking slots 1 to 23; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.iv_user_avatar, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tv_fav, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.ratingbar, 7);
        sViewsWithIds.put(R.id.tvComment, 8);
        sViewsWithIds.put(R.id.layout_good, 9);
        sViewsWithIds.put(R.id.tvGood, 10);
        sViewsWithIds.put(R.id.imgLayout, 11);
        sViewsWithIds.put(R.id.tvReplayComment, 12);
        sViewsWithIds.put(R.id.postLikeIV, 13);
        sViewsWithIds.put(R.id.postLikeL, 14);
        sViewsWithIds.put(R.id.tv_like_nodata, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.tv_reply_count, 17);
        sViewsWithIds.put(R.id.iv_no_reply, 18);
        sViewsWithIds.put(R.id.rv_reply, 19);
        sViewsWithIds.put(R.id.commentUpCV, 20);
        sViewsWithIds.put(R.id.emojiCheckIV, 21);
        sViewsWithIds.put(R.id.toCommentTV, 22);
        sViewsWithIds.put(R.id.sendCommentTV, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TakeoutCommentDetailNewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 24 is the root plus the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TakeoutCommentDetailNewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the base constructor's parameter order rather than slot order, for
        // example slot 20 comes first as commentUpCV; each cast throws ClassCastException if the
        // layout declares a different view type at that id.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (cn.com.jalmevan.widget.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout) bindings[14]
            , (android.widget.RatingBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True before the first pass, even though that pass writes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
