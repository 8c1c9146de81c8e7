/*
 * Pairs a presenter and a view for the education experience edit page. The presenter adds an entry
 * from an add bean, deletes one by id, or modifies one by id with a modify bean, and the view
 * fills its form from an EduExpInfoBean.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycEditExpEduContract {

	public interface IPresenter {

		void add(EduExpAddBean data);

		void del(String eduExpId);

		void edit(String eduExpId, EduExpModifyBean modifyBean);
	}

	public interface IView extends IBaseView, IUABaseView {

		void showInfo(EduExpInfoBean infoBean);
	}

}
