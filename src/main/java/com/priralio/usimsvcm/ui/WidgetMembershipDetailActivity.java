/*
 * Serves as the target screen for launch, push, notification and membership requests, choosing
 * what to show from the "Action" extra in onCreate or onNewIntent. Depending on that value it
 * shows one of four screens: a membership card with barcode and thumbnail, a styled push popup, a
 * benefit popup or a coupon info popup. Otherwise it shows a launch layout, broadcasts an
 * app-finish action and posts a runnable 50 ms later. Each handler copies its extras into fields,
 * inflates a layout and registers this activity as click listener, so onClick later acts on those
 * same fields. Thumbnails come from a path cache, a database lookup or a tracked download, and
 * onDestroy deletes the cached file named by imagePath.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.NotificationUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// 위젯 멤버쉽 상세화면 액티비티
public class WidgetMembershipDetailActivity extends FragmentActivity implements View.OnClickListener, ICustomDialogBtnListener {
    /**
     * Filled from the default display's metrics in the two popup handlers; computeTextSize
     * compares width and height against exactly 720x1280 and 540x960 to pick fixed pixel sizes.
     */
    private int screenWidth; // 스크린 너비
    private int screenHeight; // 스크린 높이
    /**
     * Density in dpi; at or below DENSITY_HIGH (240) computeTextSize uses fixed sizes, above it
     * sizes scale with dpi/160.
     */
    private int screenDensity; // 화면 밀도
    private String caller; // 호출자
    String pushVersion; // 푸시 버전
    private String msgId; // 메시지 아이디
    private String pushTitle; // 푸시 타이틀
    private String pushTitleAttr; // 푸시 타이틀 속성
    private String message; // 푸시 메시지
    private String pushMessageAttr; // 푸시 메시지 속성
    private String pushType; // 푸시 타입
    String serviceId; // 서비스 아이디
    String serviceName; // 사용처명 (사용처 푸시)
    private String serviceKey; // 서비스 고유 아이디
    /**
     * Only "1" (openPushTarget) and "2" (handleExtraLink) do anything on the confirm button; any
     * other value leaves the popup open.
     */
    String locationType; // 위치타입 (연계화면 혹은 외부 링크)
    private String destinationDepth; // 연계화면
    /**
     * Set from "pushImgUrl" in push popups and "thumbnailUrl" in benefit popups; it decides
     * whether the push image area is visible and is the key cleared from ThumbnailPathCache in
     * onDestroy.
     */
    private String pushImageUrl; // 푸시 이미지

    private DatabaseManager databaseManager; // 데이터 베이스 매니저

    /**
     * Compared as strings in handleExtraLink: "1" opens extraLinkUrl, "2" launches or looks up
     * extraLinkAppPackage, anything else only finishes.
     */
    private String extraLinkType; // 추가 링크 타입 (채널 이외의 추가 링크) 1 : 링크, 2 : 어플리케이션
    private String extraLinkUrl; // 추가 링크 url
    /**
     * In handleExtraLink "1" opens the Play market page of the package, "2" goes through
     * Utility.appstoreLink and "3" opens extraLinkAppInfo as a URI.
     */
    private String extraLinkAppType; // 추가 링크 어플리케이션 타입 (안드로이드 google play 이외에 타 마켓)
    private String extraLinkAppInfo; // 추가 링크 어플리케이션 실행을 위한 정보
    private String extraLinkAppPackage; // 추가 링크 어플리케이션 패키지
    /**
     * Local image file decoded by loadImage; its last path segment names the cached file that
     * onDestroy deletes.
     */
    private String imagePath; // 이미지 경로
    /**
     * Last "Action" extra read by onCreate or onNewIntent; onClick checks it to decide what the
     * confirm button does.
     */
    private String action; // 액션 정보
    private String serviceOrderNum; // 서비스 오더 넘버

    private TextView titleView; // 타이틀
    private TextView messageView; // 메시지
    private View imageContainer; // 이미지 컨테이너
    private ImageView pushImageView; // 이미지
    private Button confirmButton; // 확인 버튼
    private Button closeButton; // 닫기 버튼

    private TextView sicoTitleView; // 타이틀
    private Button sicoConfirmButton; // 확인 버튼
    private TextView sicoLine1View; // 1번째 줄
    private TextView sicoLine2View; // 2번째 줄
    private TextView sicoLine3View; // 3번째 줄
    private Button sicoCloseButton; // 쿠폰 화면 이동 버튼
    /**
     * Built by buildCouponIntent before the coupon popup is shown and started when sicoCloseButton
     * is tapped.
     */
    private Intent couponIntent; // 쿠폰 화면 인텐트

    /**
     * Intent that opened the membership barcode screen, kept after its extras are read.
     */
    private Intent launchIntent; // 런치 인텐트

    ImageView thumbnailView; // 썸네일 뷰
    ImageView barcodeView; // 바코드뷰
    private TextView cardNameView; // 카드명
    private TextView contentNoView; // 콘텐츠 번호
    private ImageView linkButton; // 링크 버튼
    private Button barcodeCloseButton; // 바코드 닫기 버튼
    String thumbnailUrl; // 썸네일 URL
    /**
     * "10", "20" and "30" select CODE_39, CODE_128 and EAN_8 in createBarcode; any other value
     * falls through to EAN_13.
     */
    private String barcodeType; // 바코드 타입
    private String barcode; // 바코드
    /**
     * Displayed in groups of four characters separated by spaces.
     */
    private String contentNo; // 콘텐츠 번호
    private String cardId; // 카드 아이디
    private String cardName; // 카드명

    /**
     * Built by the link button and kept in a field instead of being started at once; the click
     * then hands off to FinishMembershipRunnable 50 ms later.
     */
    Intent pendingIntent; // 보류 인텐트
    /**
     * URLs of thumbnail downloads this screen started; every access is made under a lock on the
     * list itself so loadThumbnail can cancel them before issuing a new request.
     */
    ArrayList pendingThumbnailUrls = new ArrayList();
    /**
     * Created on the thread that constructs the activity, so the delayed runnables posted through
     * it run on that thread's looper.
     */
    private Handler handler = new Handler(); // 핸들러
    private final String typeCodeOne = "1";
    private final String typeCodeTwo = "2";
    /**
     * typeNone (0) is the type argument loadThumbnail passes to RequestHelper.requestThumbnail.
     */
    private final int typeNone = 0;
    private final int typeSingle = 1;
    private final int typeDouble = 2;
    private final int typeTriple = 3;
    private final String locationCodeOne = "1"; // 연계화면
    private final String locationCodeTwo = "2"; // 이벤트 상세(URL)
    private final String barcodeCodeOne = "1";
    private final String barcodeCodeTwo = "2";
    private final String barcodeCodeThree = "3";
    /**
     * Codes read from the third field of a style string; computeTextSize shifts the base size by
     * -2, -1, 0, +1 or +2 for "1" to "5", and any other code leaves it unchanged.
     */
    private final String sizeMinusTwoCode = "1"; // 폰트 크기 -2
    private final String sizeMinusOneCode = "2"; // 폰트 크기 -1
    private final String sizeDefaultCode = "3"; // 폰트 기본
    private final String sizePlusOneCode = "4"; // 폰트 크기 +1
    private final String sizePlusTwoCode = "5"; // 폰트 크기 +2
    /**
     * Passed as the key to buildStyledText so computeTextSize chooses title or body base sizes;
     * any other key leaves the base at 0.
     */
    private final String titleKind = "title"; // 타이틀
    private final String bodyKind = "body"; // 본문
    /**
     * Passed as the handler argument to each requestBarcode call in createBarcode.
     */
    private final Handler barcodeHandler = new MembershipBitmapHandler(this); // 바코드 핸들러
    /**
     * Callback handed to RequestHelper.requestThumbnail when loadThumbnail starts a download.
     */
    private IThumbnailListener thumbnailListener = new WidgetMembershipThumbnailListener(this); // 썸네일 리스너

    // 클릭 이벤트 처리
    @Override
    public void onClick(View view) {
        // One listener serves the buttons of every layout; views are compared by identity with
        // those bound by whichever handler last ran, so fields of other layouts stay null and
        // never match.
        if (view == linkButton) { // 링크 버튼
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.analytics_category_widget_membership), getString(R.string.analytics_action_membership_detail), getString(R.string.analytics_label_widget_membership_go_application));

            // If the host package is installed, other instances are told to finish and an intent
            // for the membership detail of cardId and cardName is prepared; otherwise a market
            // details page for that package is prepared.
            if (Utility.isInstalledApplication(this, "com.priralio.usimsvcm")) { // USIMSVCM 어플리케이션이 설치되어있으면
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
                pendingIntent = new Intent("com.priralio.usimsvcm");
                pendingIntent.putExtra("caller", "WIDGET");
                pendingIntent.putExtra("action", "MembershipDetail");
                pendingIntent.putExtra("serviceId", cardId);
                pendingIntent.putExtra("serviceName", cardName);
                pendingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else { // USIMSVCM 어플리케이션이 설치되어있지 않으면
                Uri marketUri = Uri.parse("market://details?id=com.priralio.usimsvcm");
                pendingIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            }

            // Deferred by 50 ms, after the finish broadcast has been sent.
            this.handler.postDelayed(new FinishMembershipRunnable(this), 50);
        } else if (view == this.barcodeCloseButton) { // 바코드 닫기 버튼
            finish();
        } else if (view == confirmButton) { // 확인 버튼
            // In the benefit popup the confirm button does not finish here; it broadcasts the
            // finish action and defers to LaunchServiceRunnable.
            if (TextUtils.equals(action, "useplace_noti_popup")) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
                handler.postDelayed(new LaunchServiceRunnable(this), 50);
            } else if (TextUtils.equals(action, "push_popup") && !TextUtils.isEmpty(locationType)) {
                // locationType was checked non-empty above, so equals cannot throw; values other
                // than "1" and "2" do nothing and the popup stays open.
                if (locationType.equals("1")) { // 연계화면
                    openPushTarget();
                } else if (locationType.equals("2")) { // 이벤트 상세(URL)
                    handleExtraLink();
                }
            }
        } else if (view == closeButton || view == sicoConfirmButton) { // (close)닫기, (confirm)버튼
            // In the coupon popup the confirm button only closes, while the button held in
            // sicoCloseButton opens the coupon screen.
            finish();
        } else if (view == sicoCloseButton) { // 쿠폰 화면으로 이동
            startActivity(couponIntent);
            finish();
        }
    }

    /**
     * Cancels every download still recorded in pendingThumbnailUrls, then either starts a new
     * download for thumbnailUrl or applies the cached path.
     */
    void loadThumbnail(View imageView, String thumbnailUrl) {
        ThumbnailDownloadWorker downloadWorker = ThumbnailDownloadWorker.getSingleton();
        // 진행 중인 썸네일 요청을 모두 취소
        synchronized (pendingThumbnailUrls) {
            if (!pendingThumbnailUrls.isEmpty()) {
                Iterator iterator = pendingThumbnailUrls.iterator();
                while (iterator.hasNext()) {
                    String url = (String) iterator.next();
                    if (!TextUtils.isEmpty(url)) {
                        downloadWorker.cancel(url);
                    }
                }
            }
        }
        // A null path means the URL is not cached; an empty URL goes to applyThumbnail, which
        // shows the default image for an empty value.
        String thumbnailPath = getThumbnailPath(thumbnailUrl);
        if (!TextUtils.isEmpty(thumbnailUrl) && thumbnailPath == null) { // 캐싱된 썸네일 경로가 없을때
            // Only a request RequestHelper accepts (returns true) is recorded, so only those can
            // be cancelled by the next call.
            if (RequestHelper.requestThumbnail(thumbnailUrl, typeNone, true, false, 0, 0, thumbnailListener, null, WidgetMembershipDetailActivity.this, imageView)) {
                synchronized (pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(thumbnailUrl);
                }
            }
        } else {
            applyThumbnail(imageView, thumbnailPath);
        }
    }

    /**
     * Forwards the fields read by readPushExtras to the app's own implicit action; SINGLE_TOP with
     * CLEAR_TOP reuses an existing instance of the target and drops activities above it. This
     * popup closes afterwards.
     */
    final void openPushTarget() {
        final Intent messagePopupIntent = new Intent("com.priralio.usimsvcm");
        messagePopupIntent.putExtra("caller", caller);
        messagePopupIntent.putExtra("msgId", msgId);
        messagePopupIntent.putExtra("pushVersion", pushVersion);
        messagePopupIntent.putExtra("serviceId", serviceId);
        messagePopupIntent.putExtra("serviceName", serviceName);
        messagePopupIntent.putExtra("serviceKey", serviceKey);
        messagePopupIntent.putExtra("pushType", pushType);
        messagePopupIntent.putExtra("message", message);
        messagePopupIntent.putExtra("destinationDepth", destinationDepth);
        messagePopupIntent.putExtra("serviceOrderNum", serviceOrderNum);
        messagePopupIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(messagePopupIntent);
        finish();
    }

    /**
     * Logs an analytics event labelled with the serviceId extra, shows the launch layout,
     * broadcasts the finish action and hands the intent to ParseIntentRunnable 50 ms later.
     */
    private void handleUseplaceLaunch(Intent intent) {
        GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.analytics_category_widget_membership), getString(R.string.analytics_action_launch), intent.getStringExtra("serviceId"));

        setContentView(R.layout.activity_widget_launch);
        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
        handler.postDelayed(new ParseIntentRunnable(this, intent), 50);
    }

    /**
     * Resolves imagePath to a bitmap, first through the database row keyed by it (column
     * ThumbnailPath), else by decoding it directly as a file path. The bitmap is scaled to the
     * view's layout width and height, so the view must be a CustomImageView with positive layout
     * sizes, since createScaledBitmap rejects non-positive ones.
     */
    final void applyThumbnail(final View imageView, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (databaseManager == null) {
                databaseManager = DatabaseManager.getSingleton(this);
            }
            // 썸네일 이미지 값 조회
            ArrayList thumbnailList = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, imagePath);
            Bitmap bitmap;
            // An empty result means the value is not a stored key, so the value itself is decoded
            // as a path.
            if (thumbnailList.size() > 0) {
                bitmap = ImageUtil.decode((String) ((HashMap) thumbnailList.get(0)).get("ThumbnailPath"));
            } else {
                bitmap = ImageUtil.decode(imagePath);
            }
            if (bitmap != null) {
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, imageView.getLayoutParams().width, imageView.getLayoutParams().height, true);
                ((CustomImageView) imageView).setBitmap(scaleBitmap);
            } else {
                // When decoding fails the default image is shown at once and loadThumbnail is
                // asked to fetch the same value as a URL into thumbnailView.
                Bitmap defaultBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.use_place_default), imageView.getLayoutParams().width, imageView.getLayoutParams().height, true);
                ((CustomImageView) imageView).setBitmap(defaultBitmap);
                loadThumbnail(thumbnailView, imagePath);
            }
        } else { // 이미지 경로가 없으면 기본 이미지
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.use_place_default), imageView.getLayoutParams().width, imageView.getLayoutParams().height, true);
            ((CustomImageView) imageView).setBitmap(scaleBitmap);
        }
    }

    /**
     * Opens the link described by the extraLink fields and finishes in every case, including empty
     * fields or unknown types.
     */
    final void handleExtraLink() {
        if (!TextUtils.isEmpty(extraLinkType)) {
            if (extraLinkType.equals("1")) { // 링크인 경우
                if (!TextUtils.isEmpty(extraLinkUrl)) {
                    Uri linkUri = Uri.parse(extraLinkUrl);
                    if (linkUri != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, linkUri));
                    }
                }
            } else if (extraLinkType.equals("2")) { // 어플리케이션인 경우
                if (!TextUtils.isEmpty(extraLinkAppPackage)) {
                    // An installed package is started through its launcher intent; otherwise
                    // extraLinkAppType picks where the user is sent.
                    if (Utility.isInstalledApplication(this, extraLinkAppPackage)) { // 어플리케이션이 설치 되어있으면
                        startActivity(getPackageManager().getLaunchIntentForPackage(extraLinkAppPackage));
                    } else { // 어플리케이션이 설치 되어있지 않으면
                        if (!TextUtils.isEmpty(extraLinkAppType)) {
                            if (extraLinkAppType.equals("1")) { // GOOGLE PLAY
                                Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                                linkIntent.setData(Uri.parse(String.format("market://details?id=%s", extraLinkAppPackage)));
                                startActivity(linkIntent);
                            } else if (extraLinkAppType.equals("2")) { // 앱스토어 링크
                                Utility.appstoreLink(this, extraLinkAppInfo, 3, Utility.marketVersionCheck(this));
                            } else if (extraLinkAppType.equals("3")) { // 기타앱
                                Uri appInfoUri = Uri.parse(extraLinkAppInfo);
                                if (appInfoUri != null) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, appInfoUri));
                                }
                            }
                        }
                    }
                }
            }
        }

        finish();
    }

    /**
     * Same sequence as handleUseplaceLaunch, but with the notification analytics category,
     * serviceId as the event action and HandleIntentRunnable.
     */
    private void handleNotiLaunch(Intent intent) {
        GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.analytics_category_noti_launch), intent.getStringExtra("serviceId"), null);

        setContentView(R.layout.activity_widget_launch);
        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
        handler.postDelayed(new HandleIntentRunnable(this, intent), 50);
    }

    /**
     * Requests a barcode of width 532 in the format chosen by barcodeType; EAN formats need exact
     * lengths, 8 for EAN_8 and 13 for EAN_13, otherwise only a toast appears. An empty barcode
     * requests nothing.
     */
    private void createBarcode() {
        if (!TextUtils.isEmpty(barcode)) {
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(null);
            // barcodeType is dereferenced here, so a non-empty barcode needs a non-null type.
            if (barcodeType.equals("10")) {
                qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_39, barcode);
            } else if (barcodeType.equals("20")) {
                qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_128, barcode);
            } else if (barcodeType.equals("30")) {
                if (barcode.length() == 8) {
                    qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_8, barcode);
                } else {
                    Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-8 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
                }
            } else {
                if (barcode.length() == 13) {
                    qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_13, barcode);
                } else {
                    Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-13 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Default branch: shows the membership card with barcode at maximum brightness. If the
     * database returns no membership rows, it broadcasts a membership-change request and closes
     * without reading the extras.
     */
    private void handleUseplaceLaunchPopup(final Intent intent) {
        GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.analytics_category_widget_membership), getString(R.string.analytics_action_membership_detail), getString(R.string.analytics_label_widget_membership_normal));

        Utility.setMaxScreenBrightness(this); // 화면 밝기를 최대 설정
        setContentView(R.layout.activity_widget_membership_detail_barcode); // 컨텐츠 뷰 이미지, 바코드가 포함된 멤버쉽 상세정보를 보여줌
        // databaseManager is assigned in onCreate before any dispatch, so it is non-null here.
        ArrayList membershipList = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
        if (membershipList == null) {
            sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
            finish();
        } else if (membershipList.size() == 0) {
            sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
            finish();
        } else {
            this.launchIntent = intent;
            thumbnailUrl = this.launchIntent.getStringExtra("ThumbnailUrl"); // 썸네일 URL
            barcodeType = this.launchIntent.getStringExtra("BarcodeType"); // 바코드 타입
            barcode = this.launchIntent.getStringExtra("Barcode"); // 바코드
            contentNo = this.launchIntent.getStringExtra("ContentNo"); // 컨테츠 번호
            cardId = this.launchIntent.getStringExtra("CardId"); // 카드 아이디
            cardName = this.launchIntent.getStringExtra("CardName"); // 카드명
            // Runs before the views are looked up because it depends only on the barcode fields
            // just read.
            createBarcode(); // 바코드 생성
            thumbnailView = (ImageView) findViewById(R.id.membership_detail_thumbnail_image); // 썸네일 이미지
            barcodeView = (ImageView) findViewById(R.id.membership_detail_barcode_image); // 바코드 이미지
            cardNameView = (TextView) findViewById(R.id.membership_detail_card_name); // 카드명
            contentNoView = (TextView) findViewById(R.id.membership_detail_content_no); // 콘텐츠 번호
            linkButton = (ImageView) findViewById(R.id.membership_detail_go_app_button); // 앱으로 이동 버튼
            linkButton.setOnClickListener(this);
            barcodeCloseButton = (Button) findViewById(R.id.membership_detail_barcode_close_button); // 바코드 닫기 버튼
            barcodeCloseButton.setOnClickListener(this);
            // thumbnailUrl is the value applyThumbnail resolves through the database or decodes as
            // a path.
            applyThumbnail(thumbnailView, thumbnailUrl); // 썸네일 이미지 적용
            cardNameView.setText(cardName); // 카드명 적용
            // Adds a space after each full group of four characters: "1234567890" becomes "1234
            // 5678 90" and "12345678" becomes "1234 5678 " with a trailing space; contentNo must
            // be non-null.
            contentNoView.setText(contentNo.replaceAll(".{4}", "$0 ")); // 콘텐츠 번호 적용
        }
    }

    /**
     * Shows the coupon info popup: restores brightness, prepares couponIntent from the extras,
     * binds fixed strings and both buttons, then records through the database manager that this
     * info has been shown.
     */
    private void handleLocationServicePopup(Intent intent) {
        Utility.rollbackScreenBrightness(this); // 밝기를 이전상태
        buildCouponIntent(intent); // 쿠폰 인텐트 빌딩
        setContentView(R.layout.activity_locationservice_popup);
        sicoTitleView = (TextView) findViewById(R.id.sico_title); // 다보여요 타이틀
        sicoTitleView.setText(getString(R.string.desc_coupon_sico_desc));
        sicoConfirmButton = (Button) findViewById(R.id.sico_confirm_button); // 다보여요 확인
        sicoConfirmButton.setOnClickListener(this);
        sicoLine1View = (TextView) findViewById(R.id.pushLine01);
        sicoLine1View.setText(getString(R.string.desc_coupon_sico_desc_info_1));
        sicoLine2View = (TextView) findViewById(R.id.pushLine02);
        sicoLine2View.setText(getString(R.string.desc_coupon_sico_desc_info_2));
        sicoLine3View = (TextView) findViewById(R.id.pushLine03);
        sicoLine3View.setText(getString(R.string.desc_coupon_sico_desc_info_3));
        sicoCloseButton = (Button) findViewById(R.id.sico_close_button);
        sicoCloseButton.setOnClickListener(this);
        databaseManager.setShowSicoInfo(true); // 현재 화면의 출력여부를 기록
    }

    /**
     * Copies location and search extras into couponIntent; with no serviceId the action is
     * "CouponMenu", otherwise "Coupon" plus the serviceId. handleLocationServicePopup ignores the
     * return value and uses the couponIntent field.
     */
    private Intent buildCouponIntent(Intent intent) {
        couponIntent = new Intent("com.priralio.usimsvcm");
        couponIntent.putExtra("caller", "InterestCoupon");
        couponIntent.putExtra("zoneId", intent.getStringExtra("zoneId")); // 존 아이디
        couponIntent.putExtra("latitude", intent.getStringExtra("latitude")); // 위도
        couponIntent.putExtra("longitude", intent.getStringExtra("longitude")); // 경도
        couponIntent.putExtra("searchName", intent.getStringExtra("searchName"));
        couponIntent.putExtra("MainLocation", intent.getStringExtra("MainLocation"));
        couponIntent.putExtra("DownLocation", intent.getStringExtra("DownLocation"));
        String couponServiceId = intent.getStringExtra("serviceId");
        if (TextUtils.isEmpty(couponServiceId)) {
            couponIntent.putExtra("action", "CouponMenu");
        } else {
            couponIntent.putExtra("action", "Coupon");
            couponIntent.putExtra("serviceId", couponServiceId);
        }
        couponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Only delegates to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On API 21 and above a non-admin user gets a toast, IntroActivity.UsimWalletFinish is called
     * and the screen closes without reading the intent.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any setContentView, which every branch below calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 숨기기
        super.onCreate(bundle);
        // Assigned before dispatch; handleUseplaceLaunchPopup and handleLocationServicePopup use
        // it without a null check.
        databaseManager = DatabaseManager.getSingleton(this); // 데이터 베이스 매니저
        // Android ver 5.0 이상부터 admin상태인지 아닌지 check해야함
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !Utility.isAdminUser()) {
            Utility.showToast(this, getResources().getString(R.string.err_usim_no_authorize_admin), Toast.LENGTH_SHORT);
            IntroActivity.UsimWalletFinish();
            finish();
        } else {
            Intent intent = getIntent();
            // The key is "Action" with a capital A; a missing extra is null, matches no branch and
            // lands in the membership default.
            action = intent.getStringExtra("Action"); // action 값을 받음
            if (TextUtils.equals(action, "application_launch")) { // action값이 application_launch 일때
                showApplicationLaunch();
            } else if (TextUtils.equals(action, "push_launch")) { // action값이 push_launch 일때
                handlePushLaunch(intent);
            } else if (TextUtils.equals(action, "push_popup")) { // action값이 push_popup
                handlePushPopup(intent);
            } else if (TextUtils.equals(action, "location_service_popup")) { // action값이 location_service_popup 일때
                handleLocationServicePopup(intent);
            } else if (TextUtils.equals(action, "useplace_launch")) { // action값이 useplace_launch 일때
                handleUseplaceLaunch(intent);
            } else if (TextUtils.equals(action, "noti_launch")) { // action값이 noti_launch 일때
                handleNotiLaunch(intent);
            } else if (TextUtils.equals(action, "useplace_noti_popup")) { // action값이 useplace_noti_popup 일때
                handleUseplaceNotiPopup(intent);
            } else if (TextUtils.equals(action, "noti_close")) { // action값이 noti_close 일때
                // noti_close still sets a layout before removing the notification and finishing.
                setContentView(R.layout.activity_widget_launch);
                NotificationUtility.removeNotification(); // 알림창 제거
                finish(); // 액티비티 종료
            } else { // 나머지 일반
                handleUseplaceLaunchPopup(intent);
            }
        }
    }

    /**
     * Builds the benefit popup from serviceId, serviceName and thumbnail extras, replacing missing
     * extras with empty strings so the title, format call and emptiness checks see "" instead of
     * null.
     */
    private void handleUseplaceNotiPopup(Intent intent) {
        Utility.rollbackScreenBrightness(this);
        setContentView(R.layout.activity_widget_popup);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.densityDpi;
        serviceId = intent.getStringExtra("serviceId") == null ? "" : intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName") == null ? "" : intent.getStringExtra("serviceName");
        imagePath = intent.getStringExtra("thumbnailPath") == null ? "" : intent.getStringExtra("thumbnailPath");
        pushImageUrl = intent.getStringExtra("thumbnailUrl") == null ? "" : intent.getStringExtra("thumbnailUrl");
        titleView = (TextView) findViewById(R.id.pushTitle);
        titleView.setText(serviceName);
        messageView = (TextView) findViewById(R.id.pushMessage);
        // serviceName fills the placeholder of the benefit message format string.
        String text = String.format(this.getApplicationContext().getString(R.string.label_noti_my_benefits_content), serviceName);
        messageView.setText(text);
        confirmButton = (Button) findViewById(R.id.pushButtonConfirm);
        confirmButton.setText(this.getApplicationContext().getString(R.string.desc_common_confirm));
        confirmButton.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.pushButtonClose);
        closeButton.setOnClickListener(this);
        pushImageView = (ImageView) findViewById(R.id.pushImage);
        imageContainer = findViewById(R.id.pushImageAreaLayout);
        pushImageView.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.VISIBLE);
        // With an empty thumbnailPath the default benefit icon is decoded instead.
        loadImage(R.drawable.ico_benefits_default);
    }

    /**
     * Shows the launch layout, broadcasts the finish action and posts LaunchMainAppRunnable 50 ms
     * later without reading any extras.
     */
    private void showApplicationLaunch() {
        setContentView(R.layout.activity_widget_launch);
        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
        handler.postDelayed(new LaunchMainAppRunnable(this), 50);
    }

    /**
     * Decodes imagePath, or the given resource when the path is empty and the id is not -1, and
     * sets it on pushImageView scaled to the view's layout width with the aspect ratio kept;
     * nothing is set when no bitmap results.
     */
    private void loadImage(int defaultImageResId) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(this.imagePath)) { // 이미지 경로가 있을때
            bitmap = ImageUtil.decode(this.imagePath);
        } else if (defaultImageResId != -1) { // 이미지 경로가 없다면 기본 리소스
            bitmap = BitmapFactory.decodeResource(getResources(), defaultImageResId);
        }
        if (bitmap != null) {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            int scaleWidth = this.pushImageView.getLayoutParams().width;
            // Example: a 400x300 bitmap in a view 600 px wide gets height round(300/400*600) =
            // 450.
            int scaleHeight = Math.round(((float) originHeight / originWidth) * scaleWidth);
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
            this.pushImageView.setImageBitmap(scaleBitmap);
        }
    }

    /**
     * Same launch-layout sequence, handing the intent to ApplyIntentRunnable.
     */
    private void handlePushLaunch(Intent intent) {
        setContentView(R.layout.activity_widget_launch);
        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH"));
        handler.postDelayed(new ApplyIntentRunnable(this, intent), 50);
    }

    /**
     * type is a size code and text is the title or body key; a base size comes from density and
     * exact resolution, then the code shifts it.
     */
    private int computeTextSize(String type, String text) {
        int textSize = 0;
        if (text.equals(titleKind)) {
            // At or below 240 dpi only 720x1280 and 540x960 get their own sizes; every other
            // resolution gets the smallest one.
            if (screenDensity <= DisplayMetrics.DENSITY_HIGH) {
                if (screenWidth == 720 && screenHeight == 1280) {
                    textSize = 36;
                } else if (screenWidth == 540 && screenHeight == 960) {
                    textSize = 27;
                } else {
                    textSize = 24;
                }
            } else {
                // Above 240 dpi the title is 18 px per 160 dpi with integer truncation: 480 dpi
                // gives 54, 320 dpi gives 36.
                textSize = screenDensity * 18 / 160;
            }
        } else if (text.equals(bodyKind)) {
            if (screenDensity <= DisplayMetrics.DENSITY_HIGH) {
                if (screenWidth == 720 && screenHeight == 1280) {
                    textSize = 26;
                } else if (screenWidth == 540 && screenHeight == 960) {
                    textSize = 20;
                } else {
                    textSize = 17;
                }
            } else {
                // Body uses 13 per 160 dpi: 480 dpi gives 39, and with code "5" it becomes 41.
                textSize = screenDensity * 13 / 160;
            }
        }
        if (type.equals(sizeMinusTwoCode)) {
            textSize -= 2;
        } else if (type.equals(sizeMinusOneCode)) {
            textSize -= 1;
        } else if (type.equals(sizePlusOneCode)) {
            textSize += 1;
        } else if (type.equals(sizePlusTwoCode)) {
            textSize += 2;
        }
        return textSize;
    }

    /**
     * Screen metrics are stored before buildStyledText runs because computeTextSize reads them;
     * reading them afterwards would size the text from zeros.
     */
    @SuppressLint("WrongViewCast")
    private void handlePushPopup(Intent intent) {
        Utility.rollbackScreenBrightness(this); // 밝기를 이전상태
        setContentView(R.layout.activity_widget_popup); // 푸시 팝업페이지
        readPushExtras(intent); // 푸시 값들을 읽음
        DisplayMetrics displayMetrics = new DisplayMetrics(); // 디스플레이 정보를 읽어옴
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.densityDpi;
        titleView = (TextView) findViewById(R.id.pushTitle); // 타이틀
        titleView.setText(buildStyledText(pushTitle, pushTitleAttr, titleKind));
        messageView = (TextView) findViewById(R.id.pushMessage); // 메시지
        messageView.setText(buildStyledText(message, pushMessageAttr, bodyKind));
        confirmButton = (Button) findViewById(R.id.pushButtonConfirm); // 확인 버튼
        confirmButton.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.pushButtonClose); // 닫기 버튼
        closeButton.setOnClickListener(this);
        pushImageView = (ImageView) findViewById(R.id.pushImage); // 푸시 이미지
        imageContainer = findViewById(R.id.pushImageAreaLayout);
        // Visibility follows pushImageUrl, but the bitmap comes from imagePath; -1 means no
        // default, so an empty imagePath leaves the view without a new bitmap.
        if (!TextUtils.isEmpty(pushImageUrl)) { // 푸시 이미지 URL이 있다면
            pushImageView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
            loadImage(-1);
        } else { // 푸시 이미지 URL이 없다면
            imageContainer.setVisibility(View.GONE);
            pushImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a style of at least four "|"-separated fields, bold|italic|size code|hex colour, into
     * spans over the whole text, with sizes in pixels as AbsoluteSizeSpan(int) takes. Example:
     * "1|0|4|FF0000" gives bold, no italic, base size +1 and red; a colour Color.parseColor cannot
     * read throws.
     */
    private SpannableString buildStyledText(String message, String messageStyle, String key) {
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(messageStyle)) {
            spannableString = new SpannableString(message);
            // split takes a regex, so the pipe is escaped; fewer than four fields makes a later
            // index throw.
            String[] attrs = messageStyle.split("\\|");
            if (attrs[0].equals("1")) {
                // Bold 체크
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (attrs[1].equals("1")) {
                // 이탤릭체 설정
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 폰트 사이즈 변경
            spannableString.setSpan(new AbsoluteSizeSpan(computeTextSize(attrs[2], key)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 텍스트 색상 변경
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#" + attrs[3])), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Null when the text or style is empty; setText(null) then shows empty text.
        return spannableString;
    }

    /**
     * Copies each push extra into its field without defaults, so absent extras become null;
     * openPushTarget, handleExtraLink, loadImage and onDestroy read them later.
     */
    final void readPushExtras(Intent intent) {
        caller = intent.getStringExtra("caller"); // 호출자
        pushVersion = intent.getStringExtra("pushVersion"); // 푸시 버전
        msgId = intent.getStringExtra("msgId"); // 메시지 아이디
        pushImageUrl = intent.getStringExtra("pushImgUrl"); // 푸시 이미지
        pushTitle = intent.getStringExtra("pushTitle"); // 푸시 타이틀
        pushTitleAttr = intent.getStringExtra("pushTitleAttr"); // 푸시 타이틀 속성
        message = intent.getStringExtra("message"); // 푸시 메시지
        pushMessageAttr = intent.getStringExtra("pushMessageAttr"); // 푸시 메시지 속성
        locationType = intent.getStringExtra("locationType"); // 위치타입 (연계화면 혹은 외부 링크)
        pushType = intent.getStringExtra("pushType"); // 푸시 타입
        destinationDepth = intent.getStringExtra("destinationDepth"); // 연계화면
        serviceId = intent.getStringExtra("serviceId"); // 서비스 아이디
        serviceName = intent.getStringExtra("serviceName"); // 사용처명 (사용처 푸시)
        serviceKey = intent.getStringExtra("serviceKey"); // 서비스 고유 아이디
        extraLinkType = intent.getStringExtra("extraLinkType"); // 추가 링크 타입 (채널 이외의 추가 링크) 1 : 링크, 2 : 어플리케이션
        extraLinkUrl = intent.getStringExtra("extraLinkUrl"); // 추가 링크 url
        extraLinkAppType = intent.getStringExtra("extraLinkAppType"); // 추가 링크 어플리케이션 타입 (안드로이드 google play 이외에 타 마켓)
        extraLinkAppInfo = intent.getStringExtra("extraLinkAppInfo"); // 추가 링크 어플리케이션 실행을 위한 정보
        extraLinkAppPackage = intent.getStringExtra("extraLinkAppPackage"); // 추가 링크 어플리케이션 패키지
        imagePath = intent.getStringExtra("imagePath"); // 이미지 경로
        this.serviceOrderNum = intent.getStringExtra("serviceOrderNum");
    }

    /**
     * For caller WIDGET_USEPLACE the stored use-place list must be non-empty; if it is null or
     * empty a UI refresh is broadcast and the screen closes without launching. Otherwise the app's
     * own action starts with caller, serviceId and serviceName copied over.
     */
    final void handleUseplaceCaller(Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("caller"), "WIDGET_USEPLACE")) {
            ArrayList useplaceList = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceWidget, null); // 데이터 베이스에서 정보를 가지고옴
            if (useplaceList == null || useplaceList.isEmpty()) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
                finish();
                return;
            }
        }
        Intent mainIntent = new Intent("com.priralio.usimsvcm");
        mainIntent.putExtra("caller", intent.getStringExtra("caller")); // 호출자
        mainIntent.putExtra("serviceId", intent.getStringExtra("serviceId")); // 서비스 아이디
        mainIntent.putExtra("serviceName", intent.getStringExtra("serviceName")); //서비스 명
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Same forwarding as handleUseplaceCaller without the database check.
     */
    final void forwardToMain(Intent intent) {
        Intent mainIntent = new Intent("com.priralio.usimsvcm"); // USIMSVCM 실행
        mainIntent.putExtra("caller", intent.getStringExtra("caller")); // 호출자
        mainIntent.putExtra("serviceId", intent.getStringExtra("serviceId")); // 서비스 아이디
        mainIntent.putExtra("serviceName", intent.getStringExtra("serviceName")); //서비스 명
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: imagePath "/data/thumb/a1.png" passes "a1.png" as the file name to delete;
        // screens that never set imagePath delete nothing.
        if (!TextUtils.isEmpty(imagePath)) { // 이미지 경로가 있다면
            String[] imagePathList = imagePath.split("/");
            deleteMyCache(imagePathList[imagePathList.length - 1], pushImageUrl); // 캐싱된 파일 이미지를 삭제한다.
        }
        // Walks the decor view tree after super.onDestroy has run.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * Deletes the first file in the thumbnail directory whose name equals file_name, then drops
     * imageUrl from ThumbnailPathCache even if the directory scan threw.
     */
    public void deleteMyCache(String file_name, String imageUrl) {
        File file = new File(RequestHelper.THUMBNAIL_DIR_PATH);
        try {
            if (file.isDirectory()) {
                File[] sub = file.listFiles();
                for (File f : sub) {
                    if (f.getName().equals(file_name)) { // 파일 명이 일치하는것이 있다면
                        f.delete(); // 파일을 삭제한다.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThumbnailPathCache.clear(imageUrl);
    }

    /**
     * loadThumbnail treats a null result as not cached.
     */
    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Closes whichever dialog reports a button click; the other arguments are ignored.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int type, boolean followLocation, int status, ArrayList batchDownloadList) {
        dialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Dispatches the same Action values as onCreate on the newly delivered intent; getIntent()
        // still returns the first intent because setIntent is not called.
        super.onNewIntent(intent);
        action = intent.getStringExtra("Action");
        if (TextUtils.equals(action, "application_launch")) {
            showApplicationLaunch();
        } else if (TextUtils.equals(action, "push_launch")) {
            handlePushLaunch(intent);
        } else if (TextUtils.equals(action, "push_popup")) {
            handlePushPopup(intent);
        } else if (TextUtils.equals(action, "location_service_popup")) {
            handleLocationServicePopup(intent);
        } else if (TextUtils.equals(action, "useplace_launch")) {
            handleUseplaceLaunch(intent);
        } else if (TextUtils.equals(action, "noti_launch")) {
            handleNotiLaunch(intent);
        } else if (TextUtils.equals(action, "useplace_noti_popup")) {
            handleUseplaceNotiPopup(intent);
        } else if (TextUtils.equals(action, "noti_close")) {
            setContentView(R.layout.activity_widget_launch);
            NotificationUtility.removeNotification();
            finish();
        } else {
            handleUseplaceLaunchPopup(intent);
        }
    }

}
