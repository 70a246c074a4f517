/*
 * Shows one app-wide progress dialog with a looping frame animation and an optional message. The
 * dialog is kept in static fields so later calls update or dismiss the same one.
 * showProgressDialog builds the dialog only when none exists; later calls only change whether it
 * can be cancelled and what message it shows. dismissProgressDialog clears the reference, so the
 * next show builds a fresh dialog.
 */
package com.priralio.usimsvcm.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

public class ProgressDialogUtility
{
	
	private static final int STYLE_NORMAL = 0;
	private static final int STYLE_APPLY = 1;
	
	/**
	 * Non-null from the first successful show until dismissProgressDialog. messageView and
	 * animationView belong to this dialog's content view.
	 */
	static private ProgressDialog progressDialog;
	static private ImageView animationView;
	static private TextView messageView;
	
	public static void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * Does nothing when no dialog is open. A null message hides the text view instead of showing
	 * empty text.
	 */
	public static void setProgressDialogChangeMessage(String str)
	{
		if (progressDialog != null)
		{
			String displayStr = str;
			
			if (displayStr != null)
			{
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(displayStr);
			}
			else
			{
				messageView.setVisibility(View.GONE);
			}
		}
	}
	public static void showProgressApplyDialog(Context context, OnCancelListener cancelEventListener, String str)
	{
		showProgressDialog(context, cancelEventListener, STYLE_APPLY, str);
	}
	/**
	 * The context must be an Activity, since it is cast. If the activity is finishing, nothing is
	 * shown. The style only picks the animation when the dialog is first built and is ignored
	 * while a dialog already exists.
	 */
	public static void showProgressDialog(Context context, OnCancelListener cancelEventListener, int style, String str)
	{
		if (((Activity)context).isFinishing())
		{
			return;
		}
		
		if (progressDialog == null)
		{
			View v = ((Activity)context).getLayoutInflater().inflate(R.layout.progressdialog_layout, null);
			messageView = (TextView)v.findViewById(R.id.messageText);
			animationView = (ImageView)v.findViewById(R.id.progress_loading);

			progressDialog = new ProgressDialog((Activity)context);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(progressDialog.getWindow().getAttributes());

			// The window is sized to the full display width and height, and those attributes are
			// applied right after show.
			final int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
			final int height = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
			params.width = width;
			params.height = height;

			if (style == STYLE_APPLY)
			{
				animationView.setBackgroundResource(R.anim.progress_apply_animator);
			}
			else
			{
				animationView.setBackgroundResource(R.anim.progress_animator);
			}

			AnimationDrawable frameAnimation = (AnimationDrawable)animationView.getBackground();
			frameAnimation.start();

			progressDialog.show();
			progressDialog.getWindow().setAttributes(params);
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progressDialog.setContentView(v);

			progressDialog.setOnKeyListener(new SearchKeyListener());
			progressDialog.setCanceledOnTouchOutside(false);

		}
		
		// Cancelability is reset on every call, so each caller decides whether back can cancel. A
		// non-null listener both enables cancel and receives the cancel event.
		if (cancelEventListener != null)
		{
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelEventListener);
		}
		else
		{
			progressDialog.setCancelable(false);
		}
		setProgressDialogChangeMessage(str);
	}
	public static void showProgressDialog(Context context, OnCancelListener cancelEventListener, String str)
	{
		showProgressDialog(context, cancelEventListener, STYLE_NORMAL, str);
	}
	
}
