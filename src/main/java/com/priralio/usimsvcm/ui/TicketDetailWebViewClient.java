/*
 * Steers navigation inside the ticket detail WebView. A web URL either starts an APK download,
 * opens one of the listed store pages in an external app, or loads in the same view. Other schemes
 * are handed to external apps through intents. For each of the three payment schemes, the code
 * first checks that the required app is installed and, if it is not, asks the activity to show a
 * download dialog. Page lifecycle and error callbacks only log, and an SSL error cancels the load.
 * Returning true tells the WebView the URL was handled here; returning false lets the WebView load
 * it itself.
 */
package com.priralio.usimsvcm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Browser;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.DebugMsg;

import java.net.URISyntaxException;

class TicketDetailWebViewClient extends android.webkit.WebViewClient
{
  TicketDetailWebViewClient(TicketDetailActivity ticketDetailActivity)
  {
    this.activity = ticketDetailActivity;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    DebugMsg.d("aram", "onPageFinished url : " + url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    DebugMsg.d("aram", "onPageStarted url : " + url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // Load errors are only logged. What the page shows after an error is left to the WebView.
    DebugMsg.d("aram", "onPageFinished errorCode : " + errorCode + ", description : " + description);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // Cancelling refuses the certificate, so a page with an SSL error does not load in this view.
    handler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    DebugMsg.d("aram", "shouldOverrideUrlLoading url : " + url);

    // Every http or https URL returns from this block, so the scheme handling below sees only
    // other schemes.
    if (url.startsWith("http://") || url.startsWith("https://"))
    {
      if (url.endsWith(".apk"))
      {
        // The download runs through the activity. The default WebViewClient answer is false, so
        // the WebView also goes on to load the .apk URL itself.
        activity.startDownloadTask(url);
        return super.shouldOverrideUrlLoading(view, url);
      }
      else if (url.contains("market.android.com") || url.contains("m.ahnlab.com/kr/site/download"))
      {
        Uri uri;
        uri = Uri.parse(url);
        // Listed store and download pages open in an external app via ACTION_VIEW. If no app can
        // handle the intent, returning false lets the WebView load the page instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
          activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
          return false;
        }
      }
      else
      {
        // Other web links are loaded into this same view and reported as handled.
        view.loadUrl(url);
      }
      return true;
    }

    if (url != null)
    {
      // Schemes of security, card and store apps are handed to the external app
      if (url.contains("v3mobile") || url.contains("vguard") || url.contains("droidxantivirus") || url.contains("smhyundaiansimclick://") || url.contains("smshinhanansimclick://")
          || url.contains("smshinhancardusim://") || url.contains("smartwall://") ||
          url.contains("appfree://") ||
          url.endsWith(".apk") ||
          url.contains("market://") ||
          url.contains("ansimclick") ||
          url.contains("market://details?id=com.shcard.smartpay") ||
          url.contains("shinhan-sr-ansimclick://")
      )
      {
        Intent intent;
        try
        {
          // URI_INTENT_SCHEME parses intent: URIs into their action, package and extras, and turns
          // a plain scheme URL into a VIEW intent with that data. A malformed URI returns false,
          // so the WebView tries the URL itself.
          intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
          DebugMsg.d("CHECKS", "[CHECSK] intent getScheme =" + intent.getScheme());
        }
        catch (URISyntaxException ex)
        {
          DebugMsg.d("CHECKS", "[CHECSK] Bad URI " + url + ":" + ex.getMessage());
          return false;
        }

        try
        {
          // Only intent: URIs go through package resolution. Every other matched scheme is
          // launched directly below with a fresh ACTION_VIEW intent and returns true.
          if (url.startsWith("intent"))
          {
            PackageManager packageManager = activity.getPackageManager();
            // resolveActivity with flags 0 returns null when no installed app can handle the
            // intent.
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            if(info == null)
            {
              // Target app is missing: open its store page instead
              String packageName = intent.getPackage();
              if (packageName != null)
              {
                Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
              }
              // Returns true even when the intent names no package, so in that case nothing is
              // loaded or launched.
              return true;
            }
            else
            {
              // Before launch, the parsed intent is narrowed. BROWSABLE is required, the explicit
              // component and selector are dropped so resolution goes by action and data alone,
              // and URI grant flags carried in the URL are stripped.
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              intent.setComponent(null);
              intent.setSelector(null);
              intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                  | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                  | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                  | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            }
          }
          else
          {
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
          }
        }
        catch (ActivityNotFoundException e)
        {
          DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
          e.printStackTrace();
          return false;
        }

        try
        {
          // Only resolved intent: URIs reach this point. Request code -1 launches the app without
          // expecting a result, and the method then falls through to return true.
          activity.startActivityIfNeeded(intent, -1);
        }
        catch (ActivityNotFoundException e)
        {
          return false;
        }
      }
      else if (url.startsWith("smartxpay-transfer://"))
      {
        // Each of the three payment schemes follows the same pattern. If the required package is
        // missing, the activity shows a JS dialog with the given key and a cancel label, and the
        // method returns true. Otherwise a BROWSABLE VIEW intent carrying this app's package name
        // as EXTRA_APPLICATION_ID is launched, and false comes back only if no activity handles
        // it.
        if (!TicketDetailActivity.isPackageInstalled(activity.getApplicationContext(), "kr.co.uplus.ecredit"))
        {
          activity.showJsDialog("account_transfer_download", activity.getString(R.string.cancel), null);
        }
        else
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
          try
          {
            activity.startActivity(intent);
            return true;
          }
          catch (ActivityNotFoundException ex)
          {           
            DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
          }
          return false;
        }
      }
      else if (url.startsWith("ispmobile://"))
      {

        // Same check-then-launch flow as the transfer scheme, with its own required package and
        // dialog key.
        if (!TicketDetailActivity.isPackageInstalled(activity.getApplicationContext(), "kvp.jjy.MispAndroid320"))
        {
          activity.showJsDialog("mobile_isp_download", activity.getString(R.string.cancel), null);
        }
        else
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
          try
          {
            activity.startActivity(intent);
            return true;
          }
          catch (ActivityNotFoundException ex)
          {           
            DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
          }
          return false;
        }
      }
      else if (url.startsWith("lguthepay://"))
      {
        // Third use of the same flow, again with its own package and dialog key.
        if (!TicketDetailActivity.isPackageInstalled(activity.getApplicationContext(), "com.priralio.paynow"))
        {
          activity.showJsDialog("paynow_download", activity.getString(R.string.cancel), null);
        }
        else
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
          try
          {
            activity.startActivity(intent);
            return true;
          }
          catch (ActivityNotFoundException ex)
          {           
            DebugMsg.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
          }
          return false;
        }
      }
    }

    // Any other non-web scheme, including unknown ones, is reported as handled and ignored, so the
    // WebView does not try to load it.
    return true;
  }
  
  /**
   * Owning activity, used for downloads, package checks, launching intents and showing dialogs.
   */
  final TicketDetailActivity activity;
}
