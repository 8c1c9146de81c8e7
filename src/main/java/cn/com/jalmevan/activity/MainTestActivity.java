/*
 * A plain launcher screen: it inflates the test layout and binds seven views, and each one opens a
 * different screen through an explicit Intent. Nothing is passed to the target screens, and this
 * activity stays in the back stack beneath them.
 */
package cn.com.jalmevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.pointmarket.PointMarketHomeActivity;
import cn.com.jalmevan.activity.pointmarket.PointTaskListActivity;
import cn.com.jalmevan.activity.treasurebox.ApplyGnomesActivity;
import cn.com.jalmevan.activity.treasurebox.GnomesOrderListActivity;
import cn.com.jalmevan.activity.treasurebox.GnomesTempleManagerActivity;
import cn.com.jalmevan.activity.treasurebox.TreasureBoxChoiceDormActivity;
import cn.com.jalmevan.activity.treasurebox.TreasureBoxOrderListActivity;

public class MainTestActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// Must run after setContentView, because every findViewById in initView searches the
		// layout inflated there and would return null before it.
		initView();
	}

	private void initView()
	{
		// Each listener starts its target without calling finish(), so pressing back from any of
		// the seven screens returns here.
		findViewById(R.id.apply_gnomes_btn).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								ApplyGnomesActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.select_sushe).setOnClickListener(
				new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								TreasureBoxChoiceDormActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.imgnomes).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								GnomesOrderListActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.temple_manager).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								GnomesTempleManagerActivity.class);
						startActivity(intent);
					}
				});
		
		findViewById(R.id.tbox_list).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								TreasureBoxOrderListActivity.class);
						startActivity(intent);
					}
				});
		
		findViewById(R.id.point_market).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								PointMarketHomeActivity.class);
						startActivity(intent);
					}
				});
		
		// The my_point view leads to PointTaskListActivity, while point_market leads to
		// PointMarketHomeActivity.
		findViewById(R.id.my_point).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(MainTestActivity.this, 
								PointTaskListActivity.class);
						startActivity(intent);
					}
				});
	}
}
