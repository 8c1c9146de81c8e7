/*
 * Wraps a list of BannerBean in one serializable object; the list is null until set.
 */
package cn.com.jalmevan.model.banner;

import java.io.Serializable;
import java.util.List;

public class BannerBeanList implements Serializable {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
