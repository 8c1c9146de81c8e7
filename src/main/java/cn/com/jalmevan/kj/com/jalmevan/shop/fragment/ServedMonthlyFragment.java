/*
 * Gives ServedPayActivity, through SaveData, the high salary from editText1 and the low salary
 * from editText3, and either getter returns "0" when its field is empty.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.ServedPayActivity;

public class ServedMonthlyFragment extends Fragment implements ServedPayActivity.SaveData {
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // The getters read their fields from this view, so onCreateView must have run before
		 // either one is called.
		 view = inflater.inflate(R.layout.servedmonthly_kj_fragment, null);
		return view;
	}

	@Override
	public String getHighSalary() {
		EditText etHighSalary = (EditText) view.findViewById(R.id.editText1);
		String highSalary = etHighSalary.getText().toString();
		if (highSalary.equals("")) {
			highSalary="0";
		}
		return highSalary;
	}

	@Override
	public String getLowestSalary() {
		// The low salary comes from editText3, and like the high salary it is returned untrimmed.
		EditText etHighSalary = (EditText) view.findViewById(R.id.editText3);
		String highSalary = etHighSalary.getText().toString();
		if (highSalary.equals("")) {
			highSalary="0";
		}
		return highSalary;
	}
	
}
