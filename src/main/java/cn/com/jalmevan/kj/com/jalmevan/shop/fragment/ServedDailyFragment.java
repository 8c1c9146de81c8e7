/*
 * Gives ServedPayActivity, through SaveData, the high and low salary typed into this layout's two
 * fields, and either getter returns "0" when its field is empty.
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

public class ServedDailyFragment extends Fragment implements ServedPayActivity.SaveData {
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Both getters look up their fields in this view, so they may only be called after
		 // onCreateView has run.
		 view = inflater.inflate(R.layout.serveddaily_kj_fragment, null);
		return view;
	}

	@Override
	public String getHighSalary() {
		// The text is not trimmed, so input made only of spaces is returned as it is rather than
		// as "0".
		EditText etHighSalary = (EditText) view.findViewById(R.id.et_high_salary);
		String highSalary = etHighSalary.getText().toString();
		if (highSalary.equals("")) {
			highSalary="0";
		}
		return highSalary;
	}

	@Override
	public String getLowestSalary() {
		EditText etLowestSalary = (EditText) view.findViewById(R.id.et_lowest_salary);
		String lowestSalary = etLowestSalary.getText().toString();
		if (lowestSalary.equals("")) {
			lowestSalary="0";
		}
		return lowestSalary;
	}
	
}
