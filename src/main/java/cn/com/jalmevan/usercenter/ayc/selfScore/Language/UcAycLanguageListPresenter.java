/*
 * Supplies list rows to UcAycBaseListPresenter by overriding getData, which builds its list
 * locally without any request.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.Language;

import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListPresenter;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UcAycLanguageListPresenter extends UcAycBaseListPresenter<LanguageInfoBean> {


    public UcAycLanguageListPresenter(UcAycBaseListContract.IView<LanguageInfoBean> view, String tag) {
        super(view, tag);
    }

    @Override
    protected List<LanguageInfoBean> getData() {
        List<LanguageInfoBean> datas = new ArrayList<>();
        // Five passes of six entries give 30 rows, each with listen/speak 1, read/write 2 and the
        // same exam text.
        for (int i = 0; i < 5; i++) {
            datas.add(new LanguageInfoBean("日语", 1, 2, "八级 500分"));
            datas.add(new LanguageInfoBean("英语", 1, 2, "八级 500分"));
            datas.add(new LanguageInfoBean("法语", 1, 2, "八级 500分"));
            datas.add(new LanguageInfoBean("饿语", 1, 2, "八级 500分"));
            datas.add(new LanguageInfoBean("啥语", 1, 2, "八级 500分"));
            datas.add(new LanguageInfoBean("尿语", 1, 2, "八级 500分"));
        }
        return datas;
    }

}
