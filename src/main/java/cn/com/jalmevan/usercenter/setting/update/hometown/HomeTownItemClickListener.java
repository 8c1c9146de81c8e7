/*
 * Callback from a list page to its host, with the page index, row position and tapped item.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import cn.com.jalmevan.usercenter.model.city.CityResultBean;

public interface HomeTownItemClickListener {
    void onClick(int page, int position, CityResultBean bean);
}
