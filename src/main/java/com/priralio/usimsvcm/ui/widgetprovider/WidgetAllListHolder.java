/*
 * Holds the views of one list row as public fields, with no behaviour of its own.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.custom.CustomImageView;

public class WidgetAllListHolder {

	/** 모두보기 리스트 아이템 */
	public LinearLayout allLayout;
	/** 포인트 타이틀 */
	public TextView cardName;
	/** 포인트 잔액 */
	public TextView positionText;
	public CustomImageView cardImage;
	
}
