/*
 * Binds a list of notices into a row whose flipping text view cycles through their titles.
 * Flipping starts when the row is attached to the window and stops when it is detached. The notice
 * area is hidden when the list is null or empty, and the divider is shown only at data position 0.
 */
package cn.com.jalmevan.home;

import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyNotice;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyNoticeVm extends SingleViewModle<List<BuyNotice>> {
    /**
     * Shared by every holder this view model creates; each onBindData overwrites it, and attach or
     * detach starts or stops whichever view it holds at that moment.
     */
    AutoFlipLine2TextVIew textView;

    @Override
    public void bindData(BaseViewHolder<List<BuyNotice>> viewHolder, List<BuyNotice> buyNotices, int dataPosition, int layoutPosition) {
        if (dataPosition==0){
            NoNullUtils.setVisible(viewHolder.getView(R.id.divder),true);
        }else {
            NoNullUtils.setVisible(viewHolder.getView(R.id.divder),false);
        }
        if (buyNotices!=null&&!buyNotices.isEmpty()){
            NoNullUtils.setVisible(viewHolder.getView(R.id.item_notice_layout),true);
        }else{
            NoNullUtils.setVisible(viewHolder.getView(R.id.item_notice_layout),false);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_notice;
    }

    @Override
    public BaseViewHolder<List<BuyNotice>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<List<BuyNotice>>(getItemView(parent, viewType)) {
            @Override
            protected void onBindData(List<BuyNotice> data, int dataPosition, int layoutPosition) {
                textView = (AutoFlipLine2TextVIew) getView(R.id.auto_flip_text_view);
                textView.initNews(convert(data));
            }

            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Null until the first bind, so an attach before any bind does nothing.
                if (textView != null) {
                    textView.start();
                }
            }

            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                if (textView != null) {
                    textView.stop();
                }
            }
        };
    }

    /**
     * Keeps the notices' order, one title per notice; null or empty input gives an empty list
     * rather than null.
     */
    private static List<String> convert(List<BuyNotice> data) {
        List<String> notices = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return notices;
        }
        for (BuyNotice notice : data) {
            notices.add(notice.getTitle());
        }
        return notices;
    }
}
