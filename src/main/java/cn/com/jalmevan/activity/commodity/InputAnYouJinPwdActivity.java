/*
 * Six-digit PIN entry screen: a twelve-key GridView built from strs feeds digits into pwdStrs, and
 * initPwdText mirrors pwdStrs.size() onto six text boxes as asterisks. onCreate runs initData
 * before initView, so the list shared with the adapter already holds all twelve keys. Grid
 * position 9 does nothing, position 11 deletes the last digit, and any other position appends its
 * key's first character while fewer than six are stored. The pay button proceeds only when exactly
 * six digits are present; otherwise it shows a toast.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安邮金密码输入
 */
public class InputAnYouJinPwdActivity extends Activity implements View.OnClickListener
{
	/**
	 * Key labels by grid position; the first character is the digit entered and the rest are
	 * letters shown under it, with " " at 9 and "x" at 11.
	 */
	private List<String> strs = new ArrayList<String>();
	/**
	 * Entered digits as one-character strings, kept between zero and six entries by the click
	 * listener.
	 */
	private List<String> pwdStrs = new ArrayList<String>();
	/**
	 * The six boxes in order; box i shows * when i is below the number of entered digits.
	 */
	private List<TextView> textViews = new ArrayList<TextView>();
	private GridView gridView;
	private ImageView exitImg;
	private Button payBtn;
	private TextView pwdTv1;
	private TextView pwdTv2;
	private TextView pwdTv3;
	private TextView pwdTv4;
	private TextView pwdTv5;
	private TextView pwdTv6;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anyoujin__inputpwd);
		initData();
		initView();
	}
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		strs.add("1");
		strs.add("2"+"ABC");
		strs.add("3"+"DEF");
		strs.add("4"+"GHI");
		strs.add("5"+"JKL");
		strs.add("6"+"MNO");
		strs.add("7"+"PQRS");
		strs.add("8"+"TUV");
		strs.add("9"+"WXYZ");
		strs.add(" ");
		strs.add("0");
		strs.add("x");
	}
	/**
	 * 初始化视图
	 */
	private void initView()
	{
		//GridView
		gridView = (GridView)findViewById(R.id.gridview);
		gridView.setAdapter(new GridAdapter(strs, this));
		//GridView Item 的点击监听
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				int size = pwdStrs.size();
				if(arg2 == 9)
				{//这个是空白按钮 第十个Item
					return;
				}
				
				if(arg2 == 11)
				{//这个是删除按钮 第十二个Item
					if(size != 0)
					{//集合中有元素时,点击删除后 集合要去掉一个元素
						// Drops the newest digit, e.g. with three stored, index 2 is removed and
						// two boxes keep their asterisks.
						pwdStrs.remove(size-1); 
						initPwdText(pwdStrs.size()); //初始密码显示框
					}
					else
					{//无元素时 
						initPwdText(0);//所有密码显示框为空
						Toast.makeText(InputAnYouJinPwdActivity.this, "还没输入密码", Toast.LENGTH_SHORT).show();
					}
					return;
				}
				
				// At six digits, further key taps are ignored without feedback.
				if(size < 6)
				{//在密码输入小于六位时,才允许添加数字
					// Keeps only the leading digit, so "7PQRS" adds "7" and position 10 adds "0".
					pwdStrs.add(strs.get(arg2).substring(0, 1));
					initPwdText(pwdStrs.size());
				}
			}
		});
		payBtn = (Button)findViewById(R.id.jin_pwd_pay);
		exitImg= (ImageView)findViewById(R.id.jin_pwd_exit);
		pwdTv1 = (TextView)findViewById(R.id.jin_pwd_text1);
		pwdTv2 = (TextView)findViewById(R.id.jin_pwd_text2);
		pwdTv3 = (TextView)findViewById(R.id.jin_pwd_text3);
		pwdTv4 = (TextView)findViewById(R.id.jin_pwd_text4);
		pwdTv5 = (TextView)findViewById(R.id.jin_pwd_text5);
		pwdTv6 = (TextView)findViewById(R.id.jin_pwd_text6);
		
		textViews.add(pwdTv1);
		textViews.add(pwdTv2);
		textViews.add(pwdTv3);
		textViews.add(pwdTv4);
		textViews.add(pwdTv5);
		textViews.add(pwdTv6);
		
		//点击监听
		exitImg.setOnClickListener(this);
		payBtn.setOnClickListener(this);
	}
	/**
	 * 初始化密码显示框,根据集合存储的元素个数
	 * @param position
	 */
	private void initPwdText(int position)
	{
		for(int i = 0 ; i < textViews.size() ;i++)
		{//首先所有密码显示框都为空
			textViews.get(i).setText(" ");
		}
		// A position above six would index past the six boxes; callers pass pwdStrs.size(), which
		// the listener caps at six.
		for(int i = 0 ; i < position ;i++)
		{//根据集合的元素个数,显示相应个数的密码显示框
			textViews.get(i).setText("*");
		}
	}
	@Override
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
			case R.id.jin_pwd_exit://退出
				finish();
				break;
			case R.id.jin_pwd_pay://支付
				if(pwdStrs.size() == 6) {
					String pwdStr = "";
					for (int i = 0; i < pwdStrs.size(); i++) {
						pwdStr += pwdStrs.get(i);
					}
				}else {
					Toast.makeText(this,"请输入完整密码",Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	public class GridAdapter extends BaseAdapter
	{
		/**
		 * The constructor replaces this list with the caller's, so the adapter reads the
		 * activity's strs directly.
		 */
		private List<String> strs = new ArrayList<String>();
		private Context context;
		public GridAdapter(List<String> strs , Context context)
		{
			this.strs = strs;
			this.context = context;
		}
		@Override
		public int getCount()
		{return strs.size();}
		@Override
		public Object getItem(int arg0)
		{return strs.get(arg0);}
		@Override
		public long getItemId(int arg0)
		{return arg0;}
		@SuppressLint("InflateParams") 
		@Override
		public View getView(int position, View convertView, ViewGroup arg2)
		{
			ViewHolder holder;
			if(convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.griditem_anyoujin_inputpwd, null);
				holder = new ViewHolder();
				holder.numTv = (TextView)convertView.findViewById(R.id.item_num_text);
				holder.wordTv = (TextView)convertView.findViewById(R.id.item_word_text);
				convertView.setTag(holder);
			}
			else{holder = (ViewHolder)convertView.getTag();}
			
			// Splits a label into digit and letters, e.g. "2ABC" gives "2" and "ABC", while "1" or
			// "0" gives an empty letter line.
			String numStr = strs.get(position).substring(0, 1);
			String wordStr = "";
			if(strs.get(position).length() > 1)
			{
				wordStr = strs.get(position).substring(1, strs.get(position).length());
			}
			holder.numTv.setText(numStr);
			holder.wordTv.setText(wordStr);
			
			// The background is set on every bind, not only on inflation, because a recycled view
			// may carry the other style.
			if(position == 9 || position == 11)
			{//灰色背景,删除+空白按钮的背景
				convertView.setBackgroundColor(Color.parseColor("#aaaaaa"));
			}
			else
			{//非灰色的背景
				convertView.setBackgroundResource(R.drawable.inputpwd_anyoujin_itembg);
			}
			
			return convertView;
		}
		public class ViewHolder
		{
			TextView numTv;
			TextView wordTv;
			ImageView exitImg;
		}
	}
}
