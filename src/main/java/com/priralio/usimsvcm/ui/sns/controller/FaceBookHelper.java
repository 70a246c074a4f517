package com.priralio.usimsvcm.ui.sns.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.SnsLoginDialog;
import com.priralio.usimsvcm.ui.sns.facebook.core.AsyncFacebookRunner;
import com.priralio.usimsvcm.ui.sns.facebook.core.Util;

/**
 * Facebook session and posting. The session is the access token and its expiry kept in the
 * database; login goes through SnsLoginDialog, posting through the Graph API.
 */
public class FaceBookHelper {

    private static final String OAUTH_DIALOG_URL = "https://m.facebook.com/dialog/oauth";
    private static final String REDIRECT_URI = "fbconnect://success";

    private static FaceBookHelper instance = null;

    private final Context context;

    /**
     * The data of one post: msg is the user's text, link the shared page with its title,
     * description and caption, thumbnailUrl its picture.
     */
    public class FacebookDataBundle {
        public String msg;
        public String title;
        public String link;
        public String description;
        public String caption;
        public String thumbnailUrl;
    }

    private FaceBookHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FaceBookHelper getSingleton(Context context) {
        if (instance == null) {
            instance = new FaceBookHelper(context);
        }
        return instance;
    }

    /** A stored token that has not expired; an expiry of 0 means no expiry. */
    public boolean isSessionValid() {
        DatabaseManager databaseManager = DatabaseManager.getSingleton(context);
        String token = databaseManager.getFaceBookAccToken();
        Long expires = databaseManager.getFaceBookAccExpires();
        return !TextUtils.isEmpty(token)
                && (expires == null || expires == 0 || expires > System.currentTimeMillis());
    }

    public void clearSession() {
        DatabaseManager databaseManager = DatabaseManager.getSingleton(context);
        databaseManager.setFaceBookAccToken("");
        databaseManager.setFaceBookAccExpires(0L);
        Util.clearCookies(context);
    }

    /**
     * Opens the Facebook login page for the given permissions. The dialog reports to listener.
     */
    public void authorize(Activity activity, String[] permissions, int requestCode, SNSDialogListener listener) {
        String url = Uri.parse(OAUTH_DIALOG_URL).buildUpon()
                .appendQueryParameter("client_id", context.getString(R.string.facebook_app_id))
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("scope", TextUtils.join(",", permissions))
                .build().toString();
        new SnsLoginDialog(activity, url, listener, requestCode).show();
    }

    /**
     * Posts the bundle to the user's feed with the stored token. The outcome reaches listener:
     * onComplete, or onError with the Graph API's error code (190: the token is no longer valid).
     */
    public void uploadFacebook(Activity activity, FacebookDataBundle data, int requestCode, SNSDialogListener listener) {
        Bundle params = new Bundle();
        params.putString("message", data.msg);
        params.putString("name", data.title);
        params.putString("link", data.link);
        params.putString("description", data.description);
        params.putString("caption", data.caption);
        params.putString("picture", data.thumbnailUrl);
        params.putString("access_token", DatabaseManager.getSingleton(context).getFaceBookAccToken());
        new AsyncFacebookRunner().request("me/feed", params, "POST", new FacebookUploadListener(listener), null);
    }
}
