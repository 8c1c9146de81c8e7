/*
 * Base list presenter for interest beans. getData returns a new empty ArrayList on each call, so
 * this presenter supplies no entries of its own; any rows must come from the base class.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.interest;

import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UcAycInterestPresenter extends UcAycBaseListPresenter<InterestInfoBean> {
    public UcAycInterestPresenter(UcAycBaseListContract.IView<InterestInfoBean> mView, String mTag) {
        super(mView, mTag);
    }

    @Override
    protected List<InterestInfoBean> getData() {
        return new ArrayList<>();
    }
}
