/*
 * Feeds the shared list presenter with language entries that it builds in memory from fixed
 * values.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language;

import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UcAycLanguageListPresenter extends UcAycBaseListPresenter<LanguageInfoBean> {
    public UcAycLanguageListPresenter(UcAycBaseListContract.IView<LanguageInfoBean> mView, String mTag) {
        super(mView, mTag);
    }

    @Override
    protected List<LanguageInfoBean> getData() {
        List<LanguageInfoBean> list = new ArrayList<>();
        // Six entries per pass over five passes gives 30 entries; each has listen/speak 1,
        // read/write 2 and the same exam text.
        for (int i = 0; i < 5; i++) {
            list.add(new LanguageInfoBean("日语", 1, 2, "八级 500分"));
            list.add(new LanguageInfoBean("英语", 1, 2, "八级 500分"));
            list.add(new LanguageInfoBean("法语", 1, 2, "八级 500分"));
            list.add(new LanguageInfoBean("饿语", 1, 2, "八级 500分"));
            list.add(new LanguageInfoBean("啥语", 1, 2, "八级 500分"));
            list.add(new LanguageInfoBean("尿语", 1, 2, "八级 500分"));
        }
        return list;
    }
}
