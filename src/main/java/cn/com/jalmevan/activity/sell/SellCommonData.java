/*
 * A single process-wide holder for the report tag list and an ad-click flag, reached through
 * getInstance. getReportList falls back to five default tags whenever no list has been set.
 */
package cn.com.jalmevan.activity.sell;

import cn.com.jalmevan.activity.sell.beans.ReportBean;

import java.util.ArrayList;
import java.util.List;

public class SellCommonData{
	
	
	private static SellCommonData instance;
	private static final String[] defaultReportTag = new String[]{"反动","色情","虚假","低俗","广告"};
	private List<ReportBean> reportList;
	private boolean isADClick = false;
	
	private SellCommonData(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SellCommonData getInstance(){
		if(instance == null){
			synchronized (SellCommonData.class) {
				instance = new SellCommonData();
			}
		}
		return instance;
	}
	
	/**
	 * 获取举报list，为空时使用默认标签
	 */
	public List<ReportBean> getReportList(){
		// Builds the five default reports once, then returns that same list object. Changes a
		// caller makes to it are seen by every other caller.
		if(reportList == null){
			reportList = new ArrayList<ReportBean>();
			ReportBean report = null;
			for(int i=0 ; i < defaultReportTag.length ; i++){
				report = new ReportBean();
				report.setContent(defaultReportTag[i]);
				reportList.add(report);
			}
		}
		return reportList;
	}
	
	/**
	 * Setting null makes the next getReportList rebuild the default tags.
	 */
	public void setReportList(List<ReportBean> reportList) {
		this.reportList = reportList;
	}

	public boolean isADClick() {
		return isADClick;
	}

	public void setADClick(boolean isADClick) {
		this.isADClick = isADClick;
	}
	
	
}
