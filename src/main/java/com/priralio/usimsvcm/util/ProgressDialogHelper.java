/*
 * Shows and hides a single custom progress dialog for one Activity, built from
 * R.layout.progress_layout. Each show call first dismisses any dialog this helper still holds, so
 * at most one is tracked at a time; dismiss releases it and isShown reports whether it is on
 * screen. The two show variants differ only in the cancel listener: the no-argument one installs a
 * listener that does nothing, and the other installs the caller's. Both consume the search key and
 * swallow any exception from inflating or showing.
 */
package com.priralio.usimsvcm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.priralio.usimsvcm.R;

/**
 * ProgressDialogHelper에 대해 정의한 Class.
 */
public class ProgressDialogHelper {

    /** 다이얼로그 상태. */
    private Dialog progress;

    /** 액티비티 상태. */
    private Activity activity;

    /**
     * Progress Dialog Helper 생성자.
     * @param activity Activity
     */
    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 프로그레스 다이얼로그.
     */
    public void show() {
        // When the activity has no window nothing is shown, so callers can't count on a dialog
        // existing after show returns.
        if (activity.getWindow() != null) {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
            try {
                LayoutInflater factory = activity.getLayoutInflater();
                View progress_layout = factory.inflate(R.layout.progress_layout, null);
                progress = new Dialog(activity);
                progress.setContentView(progress_layout);

                // Returning true for both ACTION_DOWN and ACTION_UP of KEYCODE_SEARCH consumes the
                // search key; every other key returns false and gets the dialog's default
                // handling, so back can still cancel it.
                progress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean flag = false;
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                flag = true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                flag = true;
                            }
                        }
                        return flag;
                    }
                });
                // A cancel reaches this empty listener, so the dialog closes but nothing else
                // reacts, and progress keeps its reference until dismiss or the next show.
                progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                progress.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 프로그레스 다이얼로그 표시 여부.
     *
     * @return 다이얼로그가 표시 중이면 true
     */
    public boolean isShown() {
        // False before the first show and after dismiss, since both leave progress null.
        return (progress == null) ? false : progress.isShowing();
    }

    /**
     * 프로그레스 다이얼로그 show 메소드.
     *
     * @param listener 리스너
     */
    public void show(DialogInterface.OnCancelListener listener) {
        if (activity.getWindow() != null) {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
            try {
                LayoutInflater factory = activity.getLayoutInflater();
                View progress_layout = factory.inflate(R.layout.progress_layout, null);
                progress = new Dialog(activity);
                progress.setContentView(progress_layout);

                progress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean flag = false;
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                flag = true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                flag = true;
                            }
                        }
                        return flag;
                    }
                });
                // The caller's listener runs when the user cancels the dialog; passing null leaves
                // cancellation with no callback.
                progress.setOnCancelListener(listener);
                progress.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 프로그레스 다이얼로그 닫기 메소드.
     */
    public void dismiss() {
        // Safe to call repeatedly: with no dialog held it does nothing, and any exception from
        // dismissing is ignored.
        try {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception e) {
        }
    }
}
