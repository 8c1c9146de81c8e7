package cn.com.jalmevan.school.viewinterface;

import android.view.animation.Animation;

import cn.com.jalmevan.model.shcool.School;

import java.util.List;

/**
 * 定位的view
 */
public interface ILocationView {

    // 把成功了,失败了,定位中抽到约束里面
    public void setLoctionPic();

    /**
     * 定位开始的地方
     */
    public void setAnimPic();

    /**
     * 向Activity前台显示结果 ----------
     *
     * @param locationResult      结果
     * @param showdingweiFailt    是否显示定位失败
     * @param showdingweiLocation 是否显示定位ing 和 定位成功
     * @param showdingweiAnim     是否显示定位中
     * @param showXiaoyuanList    是否显示学校列表
     */
    public void setLocationResult(String locationResult,
                                  boolean showdingweiFailt, boolean showdingweiLocation,
                                  boolean showdingweiAnim, boolean showXiaoyuanList);

    /**
     * 只显示定位结果
     *
     * @param locationResult
     */
    public void setLocationResult(String locationResult);

    /**
     * 显示附近的学校列表--------
     */
    public void showFujinView();

    /**
     * 隐藏附近的学校列表--------------
     */
    public void hideFujinView();

    /**
     * 开始定位的动画
     */
    public void startLocationAnim(Animation animation2);

    /**
     * 停止定位的动画
     */
    public void stopLocationAnim();

    /**
     * 附近的学校列表的更新
     */
    public void updateView(List<School> schlist);

}
