package cn.com.telsalia.rx;

import cn.com.telsalia.mvp.IBaseView;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 *
 * @Description: 基础 IView
 */
public interface IBaseRxView extends IBaseView , LifecycleProvider<FragmentEvent> {

}
