/*
 * Builds a settings menu as an expandable list with exactly one group: the group row is a profile
 * header and its children are menu titles taken from one of two string arrays. The constructor
 * fetches the database singleton and then calls setDataList, so dataList is filled before the list
 * asks for any count or view. The header reads the member status from the database and the first
 * entry of dataSet, which is set through setDataSet. The child "new" badges depend on newNotice
 * and newUpdate, which are set through their setters and compared with "N". Clicks on the header's
 * parts go to the listener passed in by the caller.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVGA20Entry;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class OptionMenuListAdapter extends BaseExpandableListAdapter implements OnClickListener {

	private MainActivity	activity;
	private LayoutInflater inflater;
	/**
	 * Raw list whose element 0 is read as an SgwVGA20Entry for the header; while it is null the
	 * header shows an empty nickname and no badge.
	 */
	private ArrayList dataSet;
	private DatabaseManager databaseManager=null;
	/**
	 * Listener attached to every clickable part of the group header; this is separate from the
	 * adapter's own onClick.
	 */
	private OnClickListener clickListener;
	private final int viewTypeGroup = 0;
	private final int viewTypeChild = 1;
	private final int viewTypeOther = 2;
	private String newNotice=null;
	private String newUpdate=null;
	private boolean flag = false;
	/**
	 * Child titles, in display order; its length is the child count, and a child position indexes
	 * it directly.
	 */
	private String[] dataList = null;

	public OptionMenuListAdapter(MainActivity activity, OnClickListener clickListener) {
		this.activity = activity;
		this.clickListener = clickListener;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		databaseManager = DatabaseManager.getSingleton(this.activity);
		setDataList();
	}

	private String getDataItem(int groupPosition, int childPosition) {

		return dataList[childPosition];
	}
	
	/**
	 * Returns View.GONE or View.VISIBLE for the place notification menu. The checks run in order
	 * and the first one that fails returns GONE. For example, status "20", carrier "L", SDK 21 and
	 * a ready SIM pass every check and give VISIBLE.
	 */
	public int checkUsePlaceNotiMenuVisible()
	{
		DatabaseManager dbManager=DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
		TelephonyManager telephonyManager = (TelephonyManager)UsimsvcmApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		//회원 유저가 아닌 경우 위치 알림 메뉴를 숨김.
		if(databaseManager.getMemberStatus().equals("30"))			return View.GONE;
		//Location 기능은 LG U+만 지원
		else if(dbManager.getCarrier().equals("L") == false)							return View.GONE;
		//위치 알림 메뉴는 API 17 이상에서만 표시
		else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)				return View.GONE;
		//SIM 이 준비된 상태에서만 표시
		else if(telephonyManager==null || telephonyManager.getSimState()!=TelephonyManager.SIM_STATE_READY)	return View.GONE;
		
		return View.VISIBLE;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;

		if(v == null) {
			// Inflated with no parent, so only views created here are reused through convertView.
			v = inflater.inflate(R.layout.setting_listview_cell, null);
		}

		RelativeLayout relativeLayout = (RelativeLayout) ViewHolder.get(v, R.id.RelativeLayout_settingListRoot);
		TextView textView = (TextView) ViewHolder.get(v, R.id.text_settingList_title);
		ImageView imageViewNew = (ImageView)ViewHolder.get(v, R.id.imageView_settingList_newLabel);
		ImageView imageViewSub = (ImageView)ViewHolder.get(v, R.id.imageView_settingList_subLabel);

		textView.setText(dataList[childPosition]);

		// Both badges are reset on every bind because a recycled row keeps the visibility from its
		// last title.
		imageViewSub.setVisibility(View.VISIBLE);
		imageViewNew.setVisibility(View.GONE);
		// The badge shows on the location notification item only when the stored notice read flag
		// and newNotice are both "N". The newNotice null test keeps equals from being called on
		// null before setNewNotice has run.
		if(dataList[childPosition].equals(activity.getString(R.string.option_menu_setting_list_item_participation_locationnotif_title))
				&& databaseManager.getNoticeRead().equals("N") && newNotice!=null && newNotice.equals("N"))
			imageViewNew.setVisibility(View.VISIBLE);
		// The app info item gets the badge when setNewUpdate has passed "N"; any other value, or
		// none, leaves it hidden.
		if (dataList[childPosition].equals(activity.getString(R.string.option_menu_setting_list_item_appinfo_title))
				&& newUpdate!=null && newUpdate.equals("N"))
		{
			imageViewNew.setVisibility(View.VISIBLE);
		}

		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// There is only one group, so groupPosition is ignored and every title is a child of that
		// group.
		return dataList.length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.setting_profile_listview_cell, parent, false);
		}

		LinearLayout linearLayoutRoot = (LinearLayout) ViewHolder.get(view, R.id.LinearLayout_settingProfile_root);
		LinearLayout linearLayoutMemberInfo = (LinearLayout) ViewHolder.get(view, R.id.LinearLayout_settingProfile_memberInfo);
		LinearLayout linearLayoutButton = (LinearLayout) ViewHolder.get(view, R.id.LinearLayout_settingProfile_button);
		ImageView imageViewTotalPoint = (ImageView) ViewHolder.get(view, R.id.imageView_settingProfile_totalPoint);
		TextView textViewNickname = (TextView) ViewHolder.get(view, R.id.text_settingProfile_nickname);
		TextView textViewTelnum = (TextView) ViewHolder.get(view, R.id.text_settingProfile_telnum);
		Button buttonAddid = (Button) ViewHolder.get(view, R.id.button_settingProfile_addid);
		Button buttonLogin = (Button) ViewHolder.get(view, R.id.button_settingProfile_login);

		// Listeners are reattached on each bind, which keeps a recycled header wired to the
		// current listener.
		linearLayoutRoot.setOnClickListener(clickListener);
		linearLayoutMemberInfo.setOnClickListener(clickListener);
		linearLayoutButton.setOnClickListener(clickListener);
		buttonAddid.setOnClickListener(clickListener);
		buttonLogin.setOnClickListener(clickListener);

		// Status "20" shows the nickname from the entry and the add ID button. Any other status
		// shows the formatted phone number and the login button instead.
		if (databaseManager.getMemberStatus().equals("20"))
		{
			String nickname = "";
			if (dataSet != null) {
				SgwVGA20Entry entry = (SgwVGA20Entry) dataSet.get(0);
				nickname = entry.getValue("UserName");
			}

			textViewNickname.setText(nickname);
			buttonAddid.setVisibility(View.VISIBLE);
			buttonLogin.setVisibility(View.GONE);


			String favoritePlaceNew = "";
			if (dataSet != null) {
				SgwVGA20Entry entry = (SgwVGA20Entry) dataSet.get(0);
				favoritePlaceNew = entry.getValue("FavoritePlaceNewCnt");
			}

			String alramPlaceNew = "";
			if (dataSet != null) {
				SgwVGA20Entry entry = (SgwVGA20Entry) dataSet.get(0);
				alramPlaceNew = entry.getValue("AlarmPlaceNewCnt");
			}

			// The dot shows when either new count is non-empty and not "0". For example, "0" and
			// "3" show it, while "" and "0" hide it.
			if ((!TextUtils.isEmpty(favoritePlaceNew) && !favoritePlaceNew.equals("0")) || (!TextUtils.isEmpty(alramPlaceNew) && !alramPlaceNew.equals("0")) ) {
				imageViewTotalPoint.setVisibility(View.VISIBLE);
			} else {
				imageViewTotalPoint.setVisibility(View.GONE);
			}

		} else if (databaseManager.getMemberStatus().equals("10")) {

			// Utility.getCTN gives the number, and PhoneNumberUtils formats it for display.
			String telnum = PhoneNumberUtils.formatNumber(Utility.getCTN(""));
			textViewNickname.setText(telnum);
			buttonAddid.setVisibility(View.GONE);
			buttonLogin.setVisibility(View.VISIBLE);

		} else {

			String telnum = PhoneNumberUtils.formatNumber(Utility.getCTN(""));
			textViewNickname.setText(telnum);
			buttonAddid.setVisibility(View.GONE);
			buttonLogin.setVisibility(View.VISIBLE);

		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Shows a toast with the clicked view's tag. Within this file, the header registers
		// clickListener rather than the adapter, so this runs only where the adapter itself is set
		// as a listener.
		Utility.showToast(activity, "Select position : "+v.getTag(), Toast.LENGTH_SHORT);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {

		super.onGroupExpanded(groupPosition);
	}

    public void setDataSet(ArrayList dataSet)
    {
        this.dataSet = dataSet;
    }

    /**
     * Must be called again after the member status changes, because the child count and titles
     * come only from the array chosen here.
     */
    public void setDataList() {
    	// TextUtils.equals accepts null, so a missing status selects the list with participation.
    	if (TextUtils.equals(databaseManager.getMemberStatus(), "30")) {
    		dataList = activity.getResources().getStringArray(R.array.option_menu_setting_list_without_participation);
    	} else {
    		dataList = activity.getResources().getStringArray(R.array.option_menu_setting_list_with_participation);
    	}
    }
    
    public void setNewNotice(String newNotice){
    	this.newNotice=newNotice;
    }

    public void setNewUpdate(String newUpdate){
		this.newUpdate=newUpdate;
	}

}
