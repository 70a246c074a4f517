package com.priralio.usimsvcm.ui.widgetprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for one membership edit row. The position and thumbnail fields tie the row to its
 * stored card.
 */
public class WidgetEditHolder {

	/** 멤버쉽 편집 아이템 */
	public View backgroundImage;
	/** 멤버쉽 이름 */
	public TextView cardName;
	/** 포인트 잔액 */
	public TextView subContent;
	/** 포인트 타입 아이콘 */
	public ImageView subImage;
	/**
	 * Image for the card in this row.
	 */
	public ImageView cardImage;
	/** 멤버쉽 편집기본 이미지 */
	public ImageView defaultImage;
	/** 멤버쉽 편집기본 이미지 텍스트 */
	public ImageView defaultTextImage;
	/** 멤버쉽 편집 버튼 */
	public ImageView editButton;
	/** 멤버쉽 편집 아래라인 */
	public View bottomLine;
	/** 포인트 카드 아이템 position (단말내에 저장 된 멤버쉽 순서) */
	public int position;
	/** 포인트 카드 아이템에 대응되는 thumbnailUrl */
	public String thumbnailUrl;
	/** 포인트 카드 아이템에 대응되는 thumbnailPath */
	public String thumbnailPath;

}
