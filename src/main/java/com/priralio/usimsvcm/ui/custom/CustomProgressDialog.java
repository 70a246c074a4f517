/*
 * Shows a titleless progress popup on a transparent background and relabels its image, title and
 * message. Either showDialog overload builds the dialog once, keeping its three views in fields;
 * later calls while it exists only run changeMessage. The first overload lets back cancel into a
 * standard listener, while the second turns back into a callback instead. changeMessage needs
 * those views, so it must follow a showDialog.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.listener.IDialogPopupCancelListener;

public class CustomProgressDialog {

	/**
	 * Must be an Activity, because showDialog casts it to get a layout inflater; any other Context
	 * throws ClassCastException there. It also supplies the default strings.
	 */
	private Context context = null;
	/**
	 * Non-null only between the first showDialog and dismissDialog; it decides whether a show call
	 * builds the popup.
	 */
	private Dialog dialog = null;
	private ImageView titleImageView = null;
	private TextView titleView = null;
	private TextView contentView = null;
	
	public CustomProgressDialog ( Context c )
	{
		this.context = c;
	}
	
	/**
	 * 진행 팝업 팝업 Image, title, Text를 바꾸고자 할 때
	 * @param imageViewId	Image Id
	 * @param imgTitle		title
	 * @param txtContent	text
	 */
	public void changeMessage ( String imageViewId, String imgTitle, String txtContent )
	{
		// The image id arrives as a decimal string and is parsed to a resource id; a non-numeric
		// value makes parseInt throw NumberFormatException.
		if ( imageViewId != null )
		{
			int imageId = Integer.parseInt(imageViewId);
			titleImageView.setBackgroundResource(imageId);
		}
		else
		{
			// Null arguments fall back to default drawable and string resources.
			titleImageView.setBackgroundResource(R.drawable.bf_info_normal);
		}
		
		if ( imgTitle != null )
		{
			titleView.setText(imgTitle);
		}
		else
		{
			titleView.setText(context.getString(R.string.alram));
		}
		
		if ( txtContent != null )
		{
			contentView.setText(txtContent);
		}
		else
		{
			contentView.setText(context.getString(R.string.plz_wait));
		}
	}
	
	/**
	 * 진행팝업 팝업 취소가 없을때
	 * @param listener		팝업이 취소될 때 호출될 Listener
	 * @param imageViewId	Image Id
	 * @param imgTitle		title
	 * @param txtContent	text
	 */
	public void showDialog ( OnCancelListener listener, String imageViewId, String imgTitle, String txtContent )
	{
		// Repeat calls while the popup exists skip this block, so the first listener stays in
		// effect and only the texts change.
		if ( dialog == null )
		{
			dialog = new Dialog(context);
			LayoutInflater inflater = (( Activity )context).getLayoutInflater();
			View popupView = inflater.inflate(R.layout.progressdialog_popup_layout, null);
			titleImageView = (ImageView) popupView.findViewById(R.id.progress_popup_image);
			titleView = (TextView) popupView.findViewById(R.id.progress_popup_title);
			contentView = (TextView) popupView.findViewById(R.id.progress_popup_text);

			// Must come before setContentView, which the platform requires for window features.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(popupView);
			// Only the search key is consumed, on press and release; back falls through, so it
			// cancels the dialog and reaches the cancel listener.
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					boolean keyReturn = false;
					if (event.getAction() == KeyEvent.ACTION_DOWN)
					{
						if ( keyCode == KeyEvent.KEYCODE_SEARCH )
						{
							keyReturn = true;
						}
						else
						{
							keyReturn = false;
						}
					}
					else if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if ( keyCode == KeyEvent.KEYCODE_SEARCH )
						{
							keyReturn = true;
						}
						else
						{
							keyReturn = false;
						}
					}
					return keyReturn;
				}

			});
			dialog.setOnCancelListener(listener);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		changeMessage(imageViewId, imgTitle, txtContent);
	}
	
	/**
	 * 진행팝업 팝업 취소가 있을때
	 * @param listener		팝업의 백버튼 누를 때 액션 할 Listener
	 * @param imageViewId	Image Id
	 * @param imgTitle		title
	 * @param txtContent	text
	 */
	public void showDialog ( final IDialogPopupCancelListener listener, String imageViewId, String imgTitle, String txtContent )
	{
		if ( dialog == null )
		{
			dialog = new Dialog(context);
			LayoutInflater inflater = (( Activity )context).getLayoutInflater();
			View popupView = inflater.inflate(R.layout.progressdialog_popup_layout, null);
			titleImageView = (ImageView) popupView.findViewById(R.id.progress_popup_image);
			titleView = (TextView) popupView.findViewById(R.id.progress_popup_title);
			contentView = (TextView) popupView.findViewById(R.id.progress_popup_text);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(popupView);
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean keyReturn = false;
					if (event.getAction() == KeyEvent.ACTION_DOWN)
					{
						if ( keyCode == KeyEvent.KEYCODE_SEARCH )
						{
							keyReturn = true;
						}
						else
						{
							keyReturn = false;
						}
					}
					else if (event.getAction() == KeyEvent.ACTION_UP)
					{
						if ( keyCode == KeyEvent.KEYCODE_SEARCH )
						{
							keyReturn = true;
						}
						else if ( keyCode == KeyEvent.KEYCODE_BACK )
						{
							// Back on release runs the callback and is consumed, so the dialog's
							// default back handling does not cancel it; it stays up until
							// dismissDialog.
							listener.onApplyProgressDialogCancel();
							keyReturn = true;
						}
						else
						{
							keyReturn = false;
						}
					}
					return keyReturn;
				}

			});
			// No cancel listener is set here, so the callback above is the only reaction to back.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		changeMessage(imageViewId, imgTitle, txtContent);
	}
	
	/**
	 * 진행 팝업 없애기
	 */
	public void dismissDialog ( )
	{
		// Does nothing if no popup exists; clearing the field lets the next showDialog build a new
		// one.
		if ( dialog != null )
		{
			dialog.dismiss();
			dialog = null;
		}
	}
}
