/*
 * Backs the vote-editing list, where each row has an option image, a text field and a delete icon.
 * Each getView call inflates a new row. Typed text is saved into the option at mSelIndex, which
 * touch and focus listeners point at the row being edited, and a rebuilt row uses that index to
 * take focus back. Image taps are forwarded by position to OnPhotoClickListener. Deletes keep at
 * least two options and then call notifyDataSetChanged.
 */
package cn.com.jalmevan.community.vp.release;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.vote.OptionLocalAddBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖文章编辑投票
 * <p>
 * 添加投票页面选项adapter
 */
public class VoteAddOptionAdapter extends BaseAdapter {
    private List<OptionLocalAddBean> list;
    private Context mContext;
    private OnPhotoClickListener mOnPhotoClickListener;
    /**
     * This is the index of the option last touched or focused, or -1 if none. Text edits are saved to this
     * index, not to the row that owns the watcher.
     */
    private int mSelIndex = -1;

    public VoteAddOptionAdapter(Context context, List<OptionLocalAddBean> list) {
        mContext = context;
        // A null argument is replaced by an empty list. getList returns this same instance, so
        // edits made in rows are visible to the caller.
        if (list == null)
            this.list = new ArrayList<>();
        else
            this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = mContext;
        // convertView is ignored and a new row is inflated each time, so every row gets fresh
        // listeners and none pile up on a reused view.
        View view = LayoutInflater.from(context).inflate(R.layout.bbs_item_release_vote_option, null);
        final ImageView optionImage = (ImageView) view.findViewById(R.id.iv_option_image);
        final EditText optionEdit = (EditText) view.findViewById(R.id.et_vote_option);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete_option);
        OptionLocalAddBean bean = (OptionLocalAddBean) getItem(position);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getImageRes())) {
                LoadImgUtils.loadImage(optionImage, bean.getImageRes());
            } else {
                optionImage.setImageResource(R.drawable.community_add_image);
            }
            // The hint numbers options from one, so row 0 shows "输入选项1".
            optionEdit.setHint("输入选项" + (position + 1));

            // The text is set before the watcher below is attached, so filling the row does not
            // write back into the list.
            optionEdit.setText(bean.getOptionTitle());

            //用来ListView中获取当前mSelIndex用
            optionEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取index
                        mSelIndex = position;
                    }
                    // Returning false leaves the touch to the EditText, so recording the index
                    // does not block cursor placement or focus.
                    return false;
                }
            });

            optionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelIndex = position;
                    }
                }
            });

            //焦点处理的时候，不加这种clearFocus的代码会很乱
            optionEdit.clearFocus();
            // After notifyDataSetChanged rebuilds the rows, only the row matching mSelIndex asks
            // for focus, which keeps editing on that option.
            if (mSelIndex != -1 && mSelIndex == position) {
                //发送焦点给对应的item
                optionEdit.requestFocus();
                LogUtils.d("VoteOption", "requestf pos= " + mSelIndex);

            }

            optionEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The range check skips saving while mSelIndex is -1 or beyond the list end.
                    // Titles are stored trimmed, so " red " is saved as "red".
                    if (mSelIndex >= 0 && mSelIndex < list.size()) {
                        //保存到对应的bean
                        if (list.get(mSelIndex) != null) {
                            String content = s.toString().trim();
                            list.get(mSelIndex).setOptionTitle(content);
                            LogUtils.d("VoteOption", "pos= " + mSelIndex + "---title=" + s.toString());
                        }
                    }
                }
            });
        }
        // The delete icon appears only with three or more options, matching the minimum of two
        // that the click handler enforces.
        if (list != null && list.size() > 2) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);

        }
        optionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPhotoClickListener != null) {
                    mOnPhotoClickListener.onClick(position);
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with three options, deleting one leaves two and the refresh hides every
                // delete icon. This guard still catches a tap on a row drawn before that refresh.
                if (list.size() <= 2) {
                    AlyToast.show("投票选项最少需要两项哦");
                    return;
                }
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public List<OptionLocalAddBean> getList() {
        return list;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        mOnPhotoClickListener = onPhotoClickListener;
    }

    public interface OnPhotoClickListener {
        void onClick(int position);
    }

}
