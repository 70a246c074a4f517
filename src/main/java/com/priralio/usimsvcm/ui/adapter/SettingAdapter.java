/*
 * Supplies the rows of the settings list from one of two string arrays chosen in the constructor,
 * marking some rows with a "new" badge and one row in bold. The badge on row 0 depends on
 * setNewNotice and on the notice-read flag stored in DatabaseManager, the badge on row 3 on
 * setUpgradeNotice, and the bold row is 5 or 6 depending on the stored service flag. The setters
 * take effect the next time rows are drawn.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

public class SettingAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	String[] listTitle = null; // 텍스트 배열
	String newNotice = null;
	boolean upgradeNotice = false;
	
	private DatabaseManager mCommDb;

	public SettingAdapter(Context context, LayoutInflater _inflater, String yack) {
		mCommDb = DatabaseManager.getSingleton(context);
		
		// A yack value other than "Y" selects setting_yack_y_list and "Y" selects
		// setting_yack_n_list; yack must not be null.
		if (!yack.equals("Y"))
			listTitle = context.getResources().getStringArray(R.array.setting_yack_y_list);
		else
			listTitle = context.getResources().getStringArray(R.array.setting_yack_n_list);

		inflater = _inflater; // 객체 Inflator 초기화
	}

	public int getCount() {
		return listTitle.length;
	}

	public Object getItem(int position) {
		return listTitle[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public void setNewNotice(String value)
	{
		newNotice = value;
	}
	
	public void setUpgradeNotice(boolean value)
	{
		upgradeNotice = value;
	}
	
	/* 리스트 뷰에 출력할 화면 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_list_item, null); // XML
		// Inflater를
		// 이용하여 동적으로
		// 불러들임
		}
		TextView textView = (TextView) convertView.findViewById(R.id.setting_list_title); // 메뉴 타이틀 출력할
		
		ImageView newImage = (ImageView) convertView.findViewById(R.id.setting_new_image); 
		
		// Every branch sets the badge visibility explicitly, because a recycled row view keeps the
		// state of the row it last showed.
		if (position == 0 && newNotice != null && newNotice.equals("N"))
		{
			if(mCommDb.getNoticeRead().equals("N")){
				newImage.setVisibility(View.VISIBLE);
			}
			else
				newImage.setVisibility(View.GONE);
		}
		else if (position == 3 && upgradeNotice) {
			newImage.setVisibility(View.VISIBLE);
		}
		else
			newImage.setVisibility(View.GONE);

		// The bold row index follows the stored flag, not the yack argument given to the
		// constructor. setText runs in both branches, so a recycled view never keeps an earlier
		// bold span.
		if ((mCommDb.getServiceYackYn().equals("Y") && position == 5)
				||(!mCommDb.getServiceYackYn().equals("Y") && position == 6)) {
			SpannableString spannableContent = new SpannableString(
					listTitle[position]);
			spannableContent.setSpan(new StyleSpan(Typeface.BOLD), 0,
					listTitle[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannableContent);
		}
		else{
			textView.setText(listTitle[position]);
		}

		return convertView;
	}

}
