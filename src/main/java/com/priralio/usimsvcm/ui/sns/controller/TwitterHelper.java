/*
 * Manages one Twitter OAuth session through twitter4j: it loads the consumer key, secret and
 * callback URL from string resources, fetches a request token and has LoginDialogHandler show the
 * login dialog, then trades the verifier for an access token and posts status text. The token is
 * kept in the "login" shared preferences and cached in a field, while the screen name goes to
 * DatabaseManager. Callers get the instance from getSingleton and must call isLogin or login
 * first, because those set the context that the preference, file and cookie code reads. logout
 * clears stored tokens, cookies and the user id and replaces the Twitter object, so the consumer
 * must be set again.
 */
package com.priralio.usimsvcm.ui.sns.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterHelper {

    private static final String TAG = TwitterHelper.class.getName();

    /**
     * Created on the first getSingleton call and returned by every later call.
     */
    private static TwitterHelper instance = null;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    Context context;

    /**
     * Replaced by a fresh instance on each logout, which drops its consumer and tokens.
     */
    private Twitter twitter = new TwitterFactory().getInstance();

    public static String CONSUMER_KEY = "";
    public static String CONSUMER_SECRETE = "";
    public static Uri CALLBACK_URL_SMARTWALLET_HOME = null;

    public static final Uri CALLBACK_URL_LOGIN_ERROR1 = Uri
            .parse("https://twitter.com/login/error?"); // when error on login
    public static final Uri CALLBACK_URL_LOGIN_ERROR2 = Uri
            .parse("https://twitter.com/account/begin_password_reset?"); // when
                                                                         // error
                                                                         // on
                                                                         // login
    public static final String RESULT_LOGIN_OK = "http://api.twitter.com/oauth/authorize";
    public static final String RESULT_LOGIN_OK_2 = "http://twitter.com/oauth/authorize";
    public static final String RESULT_LOGIN_OK_HTTPS = "https://api.twitter.com/oauth/authorize";
    public static final String RESULT_LOGIN_OK_HTTPS_2 = "https://twitter.com/oauth/authorize";
    public static final Uri LOGOUT_CALLBACK_URL = Uri
            .parse("wefu://twitter/logout");
    public static final String RESULT_LOGOUT_OK = "http://mobile.twitter.com/";
    public static final String RESULT_LOGOUT_URL = "http://api.twitter.com/logout";
    public static final String SP_FILE = "login";

    private AccessToken accessToken;
    /**
     * Static, so all instances share it; it is true until isLogin or login sets the consumer, and
     * logout sets it back to true.
     */
    private static boolean consumerSetupNeeded = true;
    /**
     * Fetched by login and cleared by logout; getOAuthAccessToken needs the one that matches the
     * dialog the user completed.
     */
    RequestToken requestToken;
    /**
     * Built with the object, so it is bound to the Looper of the thread that constructs the
     * helper, and handleMessage runs there.
     */
    private Handler handler = new LoginDialogHandler(this);

    public SNSDialogListener mListener;

    private String userId;

    private static final String TOKEN_FILE_NAME = ".acctoken";
    private static final String INFO_DIR_NAME = "twitterinfo";

    /**
     * Each static value is loaded only while it is still empty or null, so the first construction
     * fills them and later ones keep them.
     */
    public TwitterHelper() {
        if (CONSUMER_KEY.isEmpty()) {
            CONSUMER_KEY = UsimsvcmApplication.getContext().getString(
                    R.string.sns_twitter_consumer_key);
        }

        if (CONSUMER_SECRETE.isEmpty()) {
            CONSUMER_SECRETE = UsimsvcmApplication.getContext().getString(
                    R.string.sns_twitter_consumer_secrete);
        }

        if (CALLBACK_URL_SMARTWALLET_HOME == null) {
            CALLBACK_URL_SMARTWALLET_HOME = Uri.parse(UsimsvcmApplication
                    .getContext()
                    .getString(R.string.sns_twitter_callback_url));
        }

    }

    // Returns the text between <code> and </code> in the given page
    private String extractPin(String url) {
        String result = "";

        if (url == null || url.length() < 0) {
            return result;
        }

        String key = "<code>";
        String lastKey = "</code>";

        // For a page holding <code>1234</code>, the first split puts "1234</code>..." at index 1
        // and the second split keeps "1234"; a page with no <code> tag makes words[1] throw, which
        // getOAuthAccessTokenForJs catches.
        String words[] = url.split(key);
        result = words[1];

        words = result.split(lastKey);
        result = words[0];

        return result;
    }

    /**
     * Takes the HTML page shown after the user authorizes and uses the PIN in its code element as
     * the verifier. It then stores the resulting access token; any failure is only printed, with
     * nothing returned or sent to a listener.
     */
    public void getOAuthAccessTokenForJs(String result) {
        try {
            String verifier = extractPin(result);
            accessToken = twitter.getOAuthAccessToken(requestToken, verifier);

            saveAccessToken(accessToken);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The verifier of the login's callback URL is traded for an access token, which is kept.
     * Returns false, with the trace printed, when that fails.
     */
    public boolean getOAuthAccessToken(String verifier) {
        try {
            accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
            // True on success, since saveAccessToken always returns true.
            return saveAccessToken(accessToken);
        } catch (TwitterException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the pair written by saveAccessToken; an empty token means none is stored and yields
     * null. Needs a context set by isLogin or login.
     */
    private AccessToken loadAccessToken() {

        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_FILE,
                    Context.MODE_PRIVATE);
        }

        String token = prefs.getString("acToken", "");
        String tokenSecret = prefs.getString("acTokenSecret", "");
        AccessToken returnValue = (!token.equals("")) ? new AccessToken(token,
                tokenSecret) : null;
        return returnValue;
    }

    public AccessToken getUserAccessToken() {
        AccessToken accToken = accessToken;
        // Preferences are read only while no token is cached. If none is stored, null is kept and
        // handed to the Twitter object, so the next call reads preferences again.
        if (accToken == null) {
            accToken = loadAccessToken();
            accessToken = accToken;
            twitter.setOAuthAccessToken(accToken);
        }
        return accToken;
    }

    public String getUserId() {
        // userId is empty after logout or before any login in this process, so the id stored in
        // the database is returned instead.
        if (TextUtils.isEmpty(userId)) {
            return DatabaseManager.getSingleton(
                    UsimsvcmApplication.getContext()).getTwitterLoginId();
        }
        return userId;
    }

    /**
     * The context argument is not used; the instance gets its context from isLogin or login.
     */
    public static TwitterHelper getSingleton(Context context) {
        if (instance == null) {
            instance = new TwitterHelper();
        }

        return instance;
    }

    public boolean isLogin(Context context) {
        boolean returnValue = false;
        // Must be set before getUserAccessToken, because loading the token reads shared
        // preferences through this context.
        this.context = context;

        // The consumer is set once per Twitter object; logout replaces that object and raises the
        // flag again.
        if (consumerSetupNeeded) {
            twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRETE);
            consumerSetupNeeded = false;
        }

        AccessToken accToken = getUserAccessToken();
        returnValue = (accToken != null) ? true : false;

        return returnValue;
    }

    public void login(Context context, SNSDialogListener listener) {
        mListener = listener;
        // Set before logout, which reads preferences and clears cookies through the context.
        this.context = context;
        logout();
        twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRETE);
        consumerSetupNeeded = false;
        try {
            // logout has just cleared requestToken, so a new one is fetched here; message 0 then
            // has the handler show the login dialog with its authorization URL.
            if (requestToken == null) {
                requestToken = twitter.getOAuthRequestToken();
                handler.sendEmptyMessage(0);
            }

        } catch (TwitterException e) {
            e.printStackTrace();
            if (mListener != null) {
                // The listener receives the twitter4j error code with the message.
                mListener.onError(new DialogError("fail to get request token", e
                        .getErrorCode(), ""));
            }
        }
    }

    public void logout() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_FILE,
                    Context.MODE_PRIVATE);
        }
        // Removes the three keys saveAccessToken writes, then drops the in-memory tokens and
        // clears the user id in the database as well.
        prefsEditor = prefs.edit();
        prefsEditor.remove("acToken");
        prefsEditor.remove("acTokenSecret");
        prefsEditor.remove("acScreenName");
        prefsEditor.commit();
        twitter = new TwitterFactory().getInstance();
        accessToken = null;
        requestToken = null;
        consumerSetupNeeded = true;
        setUserId("");
        Util.clearCookies(context);
    }

    /**
     * Keeps the token as a serialized object in the .acctoken file of the private twitterinfo
     * directory; a null value deletes that file and leaves the cached field unchanged.
     */
    public void setUserAccessToken(AccessToken value) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File file = new File(context.getDir(INFO_DIR_NAME,
                Context.MODE_PRIVATE), TOKEN_FILE_NAME);
        if (value == null) {
            // logout requires us to clear data
            if (file.exists()) {
                file.delete();
            }
        } else {
            // Creates the parent directory when absent so FileOutputStream can open the file.
            File basePath = file.getParentFile();
            if (!basePath.exists()) {
                basePath.mkdirs();
            }
            try {
                fos = new FileOutputStream(file);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(value);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                    if (oos != null)
                        oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The cached token is replaced even if writing failed, since the exception is only
            // printed.
            accessToken = value;
        }

    }

    /**
     * The id goes to the database as well as the field, so getUserId can read it back when the
     * field is empty.
     */
    public void setUserId(String id) {
        DatabaseManager.getSingleton(UsimsvcmApplication.getContext())
                .setTwitterLoginId(id);
        userId = id;
    }

    private boolean saveAccessToken(AccessToken acToken) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SP_FILE,
                    Context.MODE_PRIVATE);
        }

        prefsEditor = prefs.edit();
        // The screen name is written to the database through setUserId and also to preferences.
        setUserId(acToken.getScreenName());
        prefsEditor.putString("acScreenName", acToken.getScreenName());
        prefsEditor.putString("acToken", acToken.getToken());
        prefsEditor.putString("acTokenSecret", acToken.getTokenSecret());
        prefsEditor.commit();
        return true;
    }

    /**
     * Posts msg as a status only when no file exists at imgPath, then calls onComplete with an
     * empty Bundle.
     */
    public void uploadTwitter(String msg,
            String imgPath, SNSDialogListener mListener) {
        Bundle params = new Bundle();
        try {
            File f = new File(imgPath);
            if (!f.exists()) {
                twitter.updateStatus(msg);
                mListener.onComplete(params);
            }
        } catch (TwitterException e) {
            // Error code 187 is reported as posted same text, and code 200 with HTTP status 401 as
            // an access failure; any other error is printed and reported with code 0.
            if (e.getErrorCode() == 187) {
                mListener.onError(new DialogError("posted same text", e
                        .getErrorCode(), ""));
            } else if (e.getErrorCode() == 200 && e.getStatusCode() == 401) {
                // Authentication failed.
                mListener.onError(new DialogError("access fail!!!", e
                        .getErrorCode(), ""));
            } else {
                e.printStackTrace();
                mListener.onError(new DialogError("fail to update", 0, ""));
            }
        }
    }

}
