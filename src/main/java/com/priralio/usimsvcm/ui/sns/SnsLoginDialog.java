package com.priralio.usimsvcm.ui.sns;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.controller.SNSDialogListener;
import com.priralio.usimsvcm.ui.sns.controller.TwitterHelper;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;

/**
 * Shows an SNS login page. Closing the dialog reports onCancel, a page that fails to load
 * reports onError. The sign-in ends in a redirect to the app's callback scheme: the token it
 * carries is kept and onComplete reported, or onCancel when it carries none (the user declined).
 */
public class SnsLoginDialog extends Dialog {

    private final String url;
    private final SNSDialogListener listener;

    public SnsLoginDialog(Context context, String url, SNSDialogListener listener, int requestCode) {
        super(context);
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("fbconnect://success") && !url.startsWith(getContext().getString(R.string.sns_twitter_callback_url))) {
                    return false;
                }
                dismiss();
                // Facebook puts its token in the fragment; Twitter's verifier is traded for one, over
                // the network, so off the main thread.
                final Uri result = Uri.parse(url.replace('#', '?'));
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        if (result.getQueryParameter("oauth_verifier") != null) {
                            return TwitterHelper.getSingleton(getContext()).getOAuthAccessToken(result.getQueryParameter("oauth_verifier"));
                        }
                        String token = result.getQueryParameter("access_token");
                        String expiresIn = result.getQueryParameter("expires_in");
                        if (token != null) {
                            // An expiry of 0 means none, as FaceBookHelper.isSessionValid reads it.
                            DatabaseManager databaseManager = DatabaseManager.getSingleton(getContext());
                            databaseManager.setFaceBookAccToken(token);
                            databaseManager.setFaceBookAccExpires(expiresIn == null || expiresIn.equals("0") ? 0L : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
                        }
                        return token != null;
                    }

                    @Override
                    protected void onPostExecute(Boolean stored) {
                        if (stored) {
                            listener.onComplete(new Bundle());
                        } else {
                            listener.onCancel();
                        }
                    }
                }.execute();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismiss();
                listener.onError(new DialogError(description, errorCode, failingUrl));
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        webView.loadUrl(url);
    }
}
