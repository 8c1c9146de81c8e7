/*
 * List model with an edit mode, in which each row shows a checkbox and the selected items are kept
 * in a set. Rows call initCb while binding. Switching edit mode, selecting all or clearing the
 * selection redraws the list, and deleteSuccess removes the selected items from the data.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *     desc   : 通用的可编辑列表的vm
 * </pre>
 */
public abstract class EditViewModel<T> extends ViewModel<T> {

    private boolean isEdit = false;

    /**
     * The set holds items by equality, so equal items share one check state.
     */
    private Set<T> mSet = new HashSet<>();

    protected void initCb(final CheckBox checkBox, final T data, int dataPosition) {
        // INVISIBLE keeps the checkbox's space in the row when not editing.
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        checkBox.setChecked(isCheck(data));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    mSet.add(data);
                } else {
                    mSet.remove(data);
                }
            }
        });
    }

    public void onStateChange(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void checkAll() {
        mSet.addAll(getDataList());
        notifyDataSetChanged();
    }

    public void clearAllcheck() {
        mSet.clear();
        notifyDataSetChanged();
    }

    private boolean isCheck(T data) {
        return mSet.contains(data);
    }

    public List<T> getSelectList() {
        return new ArrayList<>(mSet);
    }

    public void deleteSuccess() {
        // The selection is copied before the set is cleared, then each copied item is removed from
        // the data and the list is reset.
        List<T> selectList = getSelectList();
        List<T> dataList = getDataList();
        mSet.clear();
        for (T t : selectList) {
            dataList.remove(t);
        }
        setDataList(dataList);
    }
}
