/*
 * Plugs interest entries into the generic base list presenter, which gets its entries from
 * getData.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.interest;

import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListPresenter;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UcAycInterestPresenter extends UcAycBaseListPresenter<InterestInfoBean> {
    public UcAycInterestPresenter(UcAycBaseListContract.IView<InterestInfoBean> mView, String mTag) {
        super(mView, mTag);
    }


    /**
     * Returns a new empty list on every call, so this presenter supplies no entries of its own.
     */
    @Override
    protected List<InterestInfoBean> getData() {
        return new ArrayList<InterestInfoBean>();
    }

}
