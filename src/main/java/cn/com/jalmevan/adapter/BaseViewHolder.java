/*
 * Base row holder for the adapter package. The adapter calls bindData, which hands the row's item
 * and its two positions to the subclass's onBindData. Views are looked up by id and cached. The
 * chained setters skip a view that is missing, so binding code needs no null checks. Images load
 * through LoadImgUtils.
 */
package cn.com.jalmevan.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Holder of the rows of a ViewModle: the adapter hands it the row's item with its position in the
 * model (dataPosition) and in the list (layoutPosition). The setters find views by id.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    protected View mConvertView;
    /**
     * Id-to-view cache filled by getView; a missing id is searched again on every call, because
     * its stored null reads as a miss.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        mConvertView = itemView;
    }

    protected abstract void onBindData(T data, int dataPosition, int layoutPosition);

    /**
     * Called by the adapter; binds the row.
     */
    public void bindData(T data, int dataPosition, int layoutPosition) {
        // Subclasses put their row binding in onBindData; adapters call only this method.
        onBindData(data, dataPosition, layoutPosition);
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The result type is taken from the assignment, as in TextView t = getView(id).
     */
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: if the caller's target type does not match the view, a
        // ClassCastException is thrown at the caller's assignment.
        return (V) view;
    }

    public BaseViewHolder<T> setText(int id, CharSequence text) {
        // The cast is to TextView, so an id that names another kind of view throws
        // ClassCastException.
        return setText((TextView) getView(id), text);
    }

    public BaseViewHolder<T> setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // A null text empties the view instead of being passed to setText.
            textView.setText(text == null ? "" : text);
        }
        return this;
    }

    public BaseViewHolder<T> setTextColor(int id, int color) {
        TextView textView = getView(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder<T> setVisable(int id, boolean visible) {
        return setVisable(getView(id), visible);
    }

    public BaseViewHolder<T> setVisable(View view, boolean visible) {
        if (view != null) {
            // Hidden views use GONE, so they take no room in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder<T> setSelected(int id, boolean selected) {
        View view = getView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public BaseViewHolder<T> setOnClickListner(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public BaseViewHolder<T> setImageIcon(int id, int resId) {
        View view = getView(id);
        // An ImageView shows the resource as its picture; any other view gets it as its
        // background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public BaseViewHolder<T> setImageUrl(int id, String url) {
        ImageView imageView = getView(id);
        if (imageView != null) {
            LoadImgUtils.loadImage(imageView, url);
        }
        return this;
    }

    /**
     * A user's avatar.
     */
    public BaseViewHolder<T> setImageUrl(int id, String url, String userId) {
        return setImageUrl(id, url);
    }

    /**
     * A large image (such as a banner).
     */
    public BaseViewHolder<T> setImageUrlBig(int id, String url) {
        ImageView imageView = getView(id);
        if (imageView != null) {
            LoadImgUtils.loadImgBig(imageView, url);
        }
        return this;
    }

    /**
     * The image at its own size, without a placeholder's crop.
     */
    public BaseViewHolder<T> setImageUrlFix(int id, String url) {
        ImageView imageView = getView(id);
        if (imageView != null) {
            // Lets the view resize to the picture's aspect ratio, which suits a wrap_content side.
            imageView.setAdjustViewBounds(true);
            LoadImgUtils.loadImage(imageView, url);
        }
        return this;
    }
}
