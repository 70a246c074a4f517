/*
 * Shows a form for adding or editing a membership card: card name, barcode, memo and an optional
 * photo. onCreate reads the launch extras, or in edit mode the stored row, and initViews then sets
 * up the fields and locks some of them. Pressing Save checks the barcode, assigns a card ID if
 * none exists and starts RegItemGenerater. Its completion callback sends the VMA06 request through
 * RequestHelper. A successful reply reaches onListCompleted, which writes any new photo to disk,
 * saves the card to the database, broadcasts a refresh and closes the screen. Photos follow a
 * separate path: the thumbnail frame opens a selection dialog, the camera or gallery result is
 * cropped, and onActivityResult scales and rotates it into capturedBitmap, which the save step
 * later reads.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVMA06Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.RequestRegItemEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMA05Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA06Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.crop.Crop;
import com.priralio.usimsvcm.ui.crop.CropUtil;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IRegItemListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.RegItemGenerater;
import com.priralio.usimsvcm.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The class implements all these listener interfaces itself, so dialog, click, focus, touch,
 * network-result and data-generation callbacks all arrive in this activity.
 */
public class MembershipDirectActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		View.OnFocusChangeListener, View.OnTouchListener, IContentListListener,
		ICustomDialogBtnListener, IRegItemListener {
	/**
	 * Obtained as a singleton in onCreate; createUnusedCardId and saveMembership fetch it again
	 * before they use it.
	 */
	private DatabaseManager databaseManager;
	private Intent launchIntent;
	/**
	 * barcodeEdit refers to one of two barcode views in the layout; initViews picks it by
	 * barcodeType.
	 */
	EditText cardNameEdit, barcodeEdit, memoEdit;
	private RecyclingImageView thumbnailView;
	LinearLayout memoLayout;
	LinearLayout cardNameLayout;
	LinearLayout barcodeLayout;

	TextView countText;
	TextView countLabelText;

	private Activity activity;
	/**
	 * Rows read for membershipId in edit mode. Only row 0 is used, and the field stays null in
	 * apply mode.
	 */
	private ArrayList membershipRows = null;
	private Button backButton;
	private ArrayList emptyList = new ArrayList();
	Button clearCardNameButton;
	Button clearBarcodeButton;
	Button clearMemoButton;
	Button saveButton;
	/**
	 * Temporary PNG in external storage, created when the user picks a photo source. The camera
	 * writes into it and the crop output replaces it. It is deleted once the cropped bitmap is
	 * loaded.
	 */
	private Uri photoUri;
	private String membershipId = "";
	private String membershipName = "";
	private String thumbnailUrl = "";
	/**
	 * Comes from the launch extra or the stored row. initViews sets "20" when it is null or empty.
	 * It selects the barcode view, the input rules and the format checks in onClick.
	 */
	private String barcodeType = "";
	/**
	 * "L" (list) or "R" (real). It decides whether the name and image come from a catalogue entry
	 * or from user input and a photo.
	 */
	private String directType = "";
	/**
	 * DIRECTMODE_APPLY means a new card. Any other value, including "", is treated as editing the
	 * card membershipId.
	 */
	private String menuType = "";
	private FrameLayout thumbnailFrame;
	private ScrollView scrollView;
	private TextView titleText;
	private ImageResizer imageResizer;
	/**
	 * When true, isInputComplete requires exactly barcodeLength characters instead of just a
	 * non-empty barcode.
	 */
	private boolean fixedLengthBarcode = false;
	private int barcodeLength;

	public static final String EXTRA_KEY_MENU_TYPE = "menu_type";
	public static final String EXTRA_KEY_DIRECT_TYPE = "direct_type";
	public static final String EXTRA_KEY_MEMBERSHIP_ID = "membership_id";
	public static final String EXTRA_KEY_MEMBERSHIP_NAME = "membership_name";
	public static final String EXTRA_KEY_THUMBNAIL_URL = "thumbnail_url";
	public static final String EXTRA_KEY_BARCODE_TYPE = "barcode_type";

	public static final String DIRECTMODE_APPLY = "apply";
	public static final String DIRECTMODE_EDIT = "edit";

	public static final String DIRECT_TYPE_LIST = "L";
	public static final String DIRECT_TYPE_REAL = "R";

	/**
	 * Body entries of the last successful VMA06 reply; only entry 0's ResultCode is read.
	 */
	private ArrayList bodyInfo;
	/**
	 * Cropped, scaled and rotated photo. When it is non-null, saveMembership stores the card ID as
	 * the image key and onListCompleted writes the image file.
	 */
	private Bitmap capturedBitmap = null;
	/**
	 * Passed to RequestHelper.requestSgw with each VMA06 request.
	 */
	private Handler handler = new Handler();
	/**
	 * EXIF rotation of the chosen image, read before cropping and used once the crop returns. -1
	 * means no crop is pending.
	 */
	private int photoRotation = -1;
	/**
	 * Static, so it is shared across instances of this activity. onActivityResult sets 1 after a
	 * camera shot, 2 after a gallery pick and 10 on any non-OK result. onResume resets 3 and 10 to
	 * 0.
	 */
	public static int CAMERA_STATE = 0;

	private final int stateNone = 0;
	private final int stateList = stateNone + 1;
	private final int stateReal = stateList + 1;

	private final int maxLengthLimit = 10;

	/**
	 * Non-null while a generation is running. startDataGeneration starts only when it is null, and
	 * onCancel and every generation callback set it back to null so Save can work again.
	 */
	private RegItemGenerater dataGenerator;

	public MembershipDirectActivity() {
	}

	/**
	 * Watcher instances created once per activity; initViews attaches the card-name, barcode and
	 * memo watchers.
	 */
	private TextWatcher cardNameWatcher = new MembershipDirectTextWatcher(this);
	private TextWatcher barcodeWatcher = new BarcodeWatcher(this);
	private TextWatcher spareWatcher = new SpareWatcher(this);
	private TextWatcher memoWatcher = new MembershipDirectCountWatcher(this);

	/**
	 * Takes a snapshot of the current form. The content number is set to the barcode text, and the
	 * type comes from the argument, not from the directType field.
	 */
	private RequestRegItemEntry buildRegItemEntry(String directType) {

		RequestRegItemEntry regItemEntry = new RequestRegItemEntry();

		regItemEntry.FIELD_CARDID = membershipId;
		regItemEntry.FIELD_CARDNAME = cardNameEdit.getText().toString();
		regItemEntry.FIELD_BARCODE = barcodeEdit.getText().toString();
		regItemEntry.FIELD_BARCODETYPE = barcodeType;
		regItemEntry.FIELD_CONTENTNO = regItemEntry.FIELD_BARCODE;
		regItemEntry.FIELD_DIRECTMEMBERSHIPTYPE = directType;
		regItemEntry.FIELD_MEMO = memoEdit.getText().toString();

		return regItemEntry;
	}

	/**
	 * Replaces null extras with "" so later equals and isEmpty calls are safe. barcodeType is not
	 * covered; it is defaulted at the end of initViews.
	 */
	private void fillMissingExtras() {

		if (menuType == null) {
			menuType = "";
		}
		if (directType == null) {
			directType = "";
		}
		if (membershipId == null) {
			membershipId = "";
		}
	}

	/**
	 * Decodes the image from the cached thumbnail path when the database has one for this URL, and
	 * otherwise passes the URL itself to ImageUtil.decode as a path. An empty URL gives the
	 * default drawable. The layout params width and height are used as pixel sizes, so the view
	 * must have fixed positive dimensions.
	 */
	private void loadThumbnail(View v, String imageUrl) {

		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(imageUrl)) {
			ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, imageUrl);

			if (list != null && list.size() > 0) {
				bitmap = ImageUtil.decode((String) ((HashMap) list.get(0)).get("ThumbnailPath"));
			}
			else {
				bitmap = ImageUtil.decode(imageUrl);
			}
		}
		else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.img_default);
		}

		if (bitmap != null) {
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
			((RecyclingImageView) v).setImageBitmap(scaleBitmap);
		}
	}

	/**
	 * The caption doubles as the fragment tag; onDialogBtnClick routes button presses by that tag.
	 * Any other caption shows a dialog that setTypeWithData was never called on.
	 */
	private void showSelectionDialog(String selectionCaption, Bundle bundle) {

		CustomDialog selectionDialog = new CustomDialog();

		selectionDialog.setBtnListener(this);

		if (selectionCaption.equals("membership_direct_reg_select")) {
			// Option order matters: onDialogBtnClick treats selectedNum 0 as the camera and any
			// other value as the gallery.
			ArrayList lists = new ArrayList();

			lists.add(getString(R.string.membership_direct_reg_select_01));
			lists.add(getString(R.string.membership__select_02));

			selectionDialog.setTypeWithData(101, getString(R.string.membership_direct_reg_select), null, lists, null, null);
		}
		else if (selectionCaption.equals("sessionExpiredDialog")) {
			selectionDialog.setTypeWithData(100, getString(R.string.text_expired_error), getString(R.string.common_attention), null,
					getString(R.string.btn_restart_wallet), getString(R.string.btn_cancel));
		}
		selectionDialog.show(getSupportFragmentManager(), selectionCaption);
	}

	/**
	 * The guard stops a second tap on Save from starting a parallel generation. The progress
	 * dialog takes this activity as its cancel listener, so cancelling it runs onCancel.
	 */
	private void startDataGeneration(byte[] byteArray, String directType) {

		if (dataGenerator == null) {
			ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.common_progress));

			RequestRegItemEntry regItemEntry = this.buildRegItemEntry(directType);
			dataGenerator = new RegItemGenerater(byteArray, regItemEntry, this, 0);

			dataGenerator.startGenerate();
		}
	}

	/**
	 * Builds the form. The title and the locked fields depend on menuType
	 * and directType. Edit mode fills the fields from the first row loaded in onCreate.
	 */
	private void initViews() {

		this.backButton = (Button) this.findViewById(R.id.back_button);
		this.backButton.setBackgroundResource(R.drawable.ic_back);

		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.titleText = (TextView) this.findViewById(R.id.activity_title);

		// TextUtils.equals is null-tolerant. This check picks the title for apply-list, apply-real
		// or edit mode.
		if (TextUtils.equals(this.menuType, DIRECTMODE_APPLY)) {
			if (TextUtils.equals(directType, "L")) {
				this.titleText.setText(getString(R.string.membership_direct_list_title));
			}
			else {
				this.titleText.setText(getString(R.string.membership_direct_title));
			}
		}
		else {
			this.titleText.setText(getString(R.string.membership_edit_title));
		}

		this.cardNameLayout = (LinearLayout) this.findViewById(R.id.membership_reg_card_name_layout);
		this.barcodeLayout = (LinearLayout) this.findViewById(R.id.membership_reg_barcode_layout);
		this.memoLayout = (LinearLayout) this.findViewById(R.id.membership_reg_memo_layout);

		this.scrollView = (ScrollView) this.findViewById(R.id.membership_reg_scrollview);
		this.scrollView.setOnTouchListener(this);

		cardNameEdit = (EditText) this.findViewById(R.id.membership_reg_card_name);
		cardNameEdit.setOnFocusChangeListener(this);
		cardNameEdit.setFocusable(false);
		cardNameEdit.setOnEditorActionListener(new MembershipDirectEditorListener(this));

		// Type "10" uses its own barcode view. Only the chosen view gets listeners and is made
		// visible below.
		if (barcodeType != null && barcodeType.equals("10")) {
			barcodeEdit = (EditText) this.findViewById(R.id.membership_reg_barcode_code39);
		}
		else {
			barcodeEdit = (EditText) this.findViewById(R.id.membership_reg_barcode_default);
		}

		barcodeEdit.addTextChangedListener(barcodeWatcher);
		barcodeEdit.setVisibility(View.VISIBLE);
		barcodeEdit.setOnFocusChangeListener(this);
		barcodeEdit.setFocusable(false);
		barcodeEdit.setOnTouchListener(new MembershipDirectEditFocusTouchListener(this));
		barcodeEdit.setOnEditorActionListener(new MembershipDirectEditorNextListener(this));

		memoEdit = (EditText) this.findViewById(R.id.membership_reg_comment);
		memoEdit.addTextChangedListener(memoWatcher);
		memoEdit.setOnFocusChangeListener(this);
		memoEdit.setFocusable(false);
		memoEdit.setOnTouchListener(new MembershipDirectSecondFieldFocusListener(this));

		countText = (TextView) this.findViewById(R.id.membership_reg_comment_count);
		countText.setText("0");

		countLabelText = (TextView) this.findViewById(R.id.membership_reg_comment_count_label);

		// Created once and reused for every ImageDownloader load on this screen.
		if (imageResizer == null) {
			imageResizer = new ImageResizer(getResources().getDimensionPixelSize(R.dimen.card_total_layout_height),
					getResources().getDimensionPixelSize(R.dimen.image_view_width_size));
		}

		thumbnailView = (RecyclingImageView) this.findViewById(R.id.membership_reg_card_image);
		thumbnailFrame = (FrameLayout) this.findViewById(R.id.membership_reg_image_frame);
		thumbnailFrame.setOnClickListener(this);

		clearCardNameButton = (Button) this.findViewById(R.id.membership_reg_card_name_clear_button);
		clearBarcodeButton = (Button) this.findViewById(R.id.membership_reg_code_clear_button);
		clearMemoButton = (Button) this.findViewById(R.id.membership_reg_memo_clear_button);

		clearCardNameButton.setOnClickListener(this);
		clearBarcodeButton.setOnClickListener(this);
		clearMemoButton.setOnClickListener(this);

		saveButton = (Button) this.findViewById(R.id.membership_reg_save_button);
		saveButton.setOnClickListener(this);

		cardNameEdit.addTextChangedListener(cardNameWatcher);
		cardNameEdit.setEnabled(true);
		cardNameEdit.setClickable(true);
		cardNameEdit.setOnTouchListener(new MembershipDirectFirstFieldFocusListener(this));

		// New list card: the name and image come from the catalogue extras. The name is locked
		// when present, and the photo frame and name-clear button are disabled so neither can be
		// replaced.
		if (menuType.equals(DIRECTMODE_APPLY)) {
			// XXX : 멤버쉽 신규 등록

			if (directType.equals(DIRECT_TYPE_LIST)) {
				if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
					ImageDownloader.getInstance(this).loadImage(Uri.parse(thumbnailUrl), thumbnailView, imageResizer, -1, R.drawable.no_media_image);
				}

				if (membershipName != null && !membershipName.isEmpty()) {
					cardNameEdit.setText(membershipName);
					cardNameEdit.setEnabled(false);
				}

				thumbnailFrame.setClickable(false);
				clearCardNameButton.setVisibility(View.GONE);
			}
		}
		else if (membershipRows != null && !membershipRows.isEmpty()) {
			// XXX : 멤버쉽 편집

			cardNameEdit.setText((String) ((HashMap) membershipRows.get(0)).get("CardName"));
			barcodeEdit.setText((String) ((HashMap) membershipRows.get(0)).get("ContentNo"));

			saveButton.setText(getString(R.string.mogol_save));

			String imageUrl = (String) ((HashMap) membershipRows.get(0)).get("ImageUrl");

			// A list card shows its remote image and keeps the name locked. A real card decodes
			// its locally stored image through loadThumbnail.
			if (imageUrl != null && !imageUrl.equals("")) {
				if (directType.equals(DIRECT_TYPE_LIST)) {
					ImageDownloader.getInstance(this).loadImage(Uri.parse((String) ((HashMap) membershipRows.get(0)).get("ImageUrl")), thumbnailView, imageResizer, -1,
							R.drawable.no_media_image);
					thumbnailFrame.setClickable(false);
					cardNameEdit.setEnabled(false);
					clearCardNameButton.setVisibility(View.GONE);
				}
				else {
					loadThumbnail(thumbnailView, imageUrl);
				}
			}

			// The filled-box background marks fields that already have content, as onFocusChange
			// does after editing.
			this.cardNameLayout.setBackgroundResource(R.drawable.box_membership1);
			this.barcodeLayout.setBackgroundResource(R.drawable.box_membership1);

			String memo = (String) ((HashMap) membershipRows.get(0)).get("Memo");

			if (!(TextUtils.isEmpty(memo))) {
				// Stored memos hold "&quot" in place of double quotes, so it is turned back for
				// display.
				String replace = memo.replaceAll("&quot", "\"");
				memoEdit.setText(replace);

				this.memoLayout.setBackgroundResource(R.drawable.box_membership1);
			}
		}

		if (barcodeType != null && !barcodeType.isEmpty()) {
			if (barcodeType.equals("10")) {
				// CODE39
				fixedLengthBarcode = false;
			}
			else if (barcodeType.equals("20")) {
				fixedLengthBarcode = false;
			}
			else if (barcodeType.equals("30")) {
				// fixed length of 8 digits
				fixedLengthBarcode = true;
				barcodeLength = 8;

				// Sets a numeric keyboard plus a LengthFilter, so input cannot pass barcodeLength.
				// setFilters replaces any filters the view already had.
				barcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				InputFilter[] numberFilter = new InputFilter[1];
				numberFilter[0] = new InputFilter.LengthFilter(barcodeLength);
				barcodeEdit.setFilters(numberFilter);
			}
			else {
				// EAN-13
				fixedLengthBarcode = true;
				// Every type not listed above, including "40", which onClick checks with
				// checkEAN13, gets a 13-character fixed length.
				barcodeLength = 13;

				barcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				InputFilter[] numberFilter = new InputFilter[1];
				numberFilter[0] = new InputFilter.LengthFilter(barcodeLength);
				barcodeEdit.setFilters(numberFilter);
			}
		}
		else {
			// XXX : no barcode type given, default to "20"
			barcodeType = "20";
		}
	}

	/**
	 * The reply arrives asynchronously through the IContentListListener callbacks below, because
	 * this activity is passed as the listener.
	 */
	private void requestMembershipRegistration(String cardId) {

		String tr_id = "VMA06";
		String url = RequestHelper.getMembershipServerURL();
		String postParams = String.format(getResources().getString(R.string.postParam_formats_08), url, cardId);

		RequestHelper.requestSgw(tr_id, postParams, this, null, handler);
	}

	/**
	 * Returns a new card ID, "D" followed by 0 to 9999998 (for example
	 * "D4821"). It draws again until query 503 finds no stored card with that ID. A null result
	 * also counts as free.
	 */
	private String createUnusedCardId() {
		String cardId = "";
		do {
			// A new Random is created on each pass; each draw is checked against the stored cards
			// with the same "D" prefix.
			Random ran = new Random();
			int i = ran.nextInt(9999999);
			cardId = "D" + Integer.toString(i);
			if (databaseManager == null) {
				databaseManager = DatabaseManager.getSingleton(activity);
			}

			ArrayList rows = databaseManager.requestDataBase(RequestTypeDb.readMembership, "D" + Integer.toString(i));

			if (rows == null) {
				DebugMsg.v("", "In Roof Id : " + cardId);
				break;
			}
			else if (rows.size() == 0) {
				DebugMsg.v("", "In Roof Id : " + cardId);
				break;
			}
		} while (true);
		return cardId;
	}

	/**
	 * Builds a VMA05 entry from the form and updates the stored row when one exists for cardId;
	 * otherwise it inserts a new one. A null database result shows an error toast and returns
	 * false. On success it broadcasts refreshData as [action, cardId, "M"], for example ["issue",
	 * "D4821", "M"] for a new card.
	 */
	private boolean saveMembership(String cardId) {

		boolean checkMembershipComplete = true;
		databaseManager = DatabaseManager.getSingleton(activity);

		ArrayList rows;
		SgwVMA05Entry requestVMA05Entry = new SgwVMA05Entry();
		requestVMA05Entry.setValue("CardId", cardId);
		rows = databaseManager.requestDataBase(RequestTypeDb.readMembership, cardId);
		String inputData = barcodeEdit.getText().toString();

		requestVMA05Entry.setValue("BarcodeType", barcodeType);
		requestVMA05Entry.setValue("Barcode", inputData);
		requestVMA05Entry.setValue("ContentNo", inputData);
		requestVMA05Entry.setValue("CardName", cardNameEdit.getText().toString());
		requestVMA05Entry.setValue("Memo", memoEdit.getText().toString());
		// Both flags are always "Y" here, because this runs only after the server has confirmed
		// the registration.
		requestVMA05Entry.setValue("RegisterYn", "Y");
		requestVMA05Entry.setValue("RegisterSyncStatus", "Y");

		// Image keys: a list card stores thumbnailUrl. A real card with a new photo stores cardId,
		// the same key the image file is cached under. A real card being edited without a new
		// photo keeps thumbnailUrl. A new real card without a photo gets no image fields.
		if (directType != null && directType.equals(DIRECT_TYPE_LIST)) {
			requestVMA05Entry.setValue("DirectMembershipType", DIRECT_TYPE_LIST);
			requestVMA05Entry.setValue("ThumbnailUrl", thumbnailUrl);
			requestVMA05Entry.setValue("ImageUrl", thumbnailUrl);
		}
		else {
			requestVMA05Entry.setValue("DirectMembershipType", DIRECT_TYPE_REAL);

			if (capturedBitmap != null) {
				requestVMA05Entry.setValue("ThumbnailUrl", cardId);
				requestVMA05Entry.setValue("ImageUrl", cardId);
			}
			else if (rows != null && rows.size() > 0) {
				// XXX : Edit No image (real)
				if (!TextUtils.isEmpty(thumbnailUrl)) {
					requestVMA05Entry.setValue("ThumbnailUrl", thumbnailUrl);
					requestVMA05Entry.setValue("ImageUrl", thumbnailUrl);
				}
			}
		}

		if (rows != null && rows.size() > 0) {
			Object cardSeq = databaseManager.requestDataBase(RequestTypeDb.updateMembership, requestVMA05Entry);

			if (cardSeq != null) {
				Intent bindIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

				ArrayList<String> refreshData = new ArrayList<String>();
				refreshData.add(0, "update");
				refreshData.add(1, cardId);
				refreshData.add(2, "M");
				bindIntent.putStringArrayListExtra("refreshData", refreshData);
				sendBroadcast(bindIntent);
				Utility.showToast(activity, getString(R.string.membershipcard_edit_complete), Toast.LENGTH_SHORT);
			}
			else {
				// XXX : Membership edit error
				Utility.showToast(activity, getString(R.string.membershipcard_edit_error), Toast.LENGTH_SHORT);
				checkMembershipComplete = false;
			}
		}
		else {
			Object insertCardId = databaseManager.requestDataBase(RequestTypeDb.insertMembership, requestVMA05Entry);

			if (insertCardId == null) {
				// XXX : Membership insert error
				Utility.showToast(activity, getString(R.string.membershipcard_edit_error), Toast.LENGTH_SHORT);
				checkMembershipComplete = false;
			}
			else {
				Intent bindIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

				ArrayList<String> refreshData = new ArrayList<String>();
				refreshData.add(0, "issue");
				refreshData.add(1, cardId);
				refreshData.add(2, "M");
				bindIntent.putStringArrayListExtra("refreshData", refreshData);
				sendBroadcast(bindIntent);
				Utility.showToast(activity, getString(R.string.membershipcard_add_complete), Toast.LENGTH_SHORT);
			}
		}
		return checkMembershipComplete;
	}

	/**
	 * Example: with a fixed length of 13, 12 digits return false. Without a fixed length, any
	 * non-empty barcode is enough. A non-empty card name is needed in both cases.
	 */
	final boolean isInputComplete() {
		boolean result = true;

		if (this.fixedLengthBarcode) {
			if (barcodeLength != barcodeEdit.getText().length() || cardNameEdit.getText().toString().length() <= 0) {
				result = false;
			}
		}
		else if (barcodeEdit.getText().length() <= 0 || cardNameEdit.getText().toString().length() <= 0) {
			result = false;
		}
		return result;
	}

	/**
	 * Writes the image bytes as a PNG named thumbnailExtension in the permanent thumbnail
	 * directory. It records the path in ThumbnailPathCache under cacheKey and stores the path and
	 * a hex copy of the bytes in the database. It returns true when compress reports success.
	 * Exceptions are only printed.
	 */
	protected boolean createIneffaceableImageBitmap(byte[] byteArray, String thumbnailExtension, String cacheKey) {
		String FILE_PATH = "";

		boolean result = false;
		Bitmap bitmap = null;

		String cacheValue = ThumbnailPathCache.ineffaceableImageGetPath(cacheKey, UsimsvcmApplication.getContext());
		// The result is used without a null check, so ineffaceableImageGetPath must return a
		// non-null string. An existing cached image is deleted first so that a newly taken photo
		// replaces it.
		if (!cacheValue.isEmpty()) {
			File checkFile = new File(cacheValue);
			if (checkFile.exists()) {
				checkFile.delete();
			}

			// The thumbnail row is deleted by membershipId; onListCompleted passes membershipId as
			// cacheKey, so this is the same key.
			databaseManager.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, this.membershipId);
			cacheValue = "";
		}

		if (TextUtils.isEmpty(cacheValue)) {
			bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			try {
				FileOutputStream fos = null;
				File thumbnailFile = null;
				File ineffaceableTmbfile = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
				if (!ineffaceableTmbfile.exists()) {
					ineffaceableTmbfile.mkdirs();
				}

				File ineffaceableFile = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH + File.separator + thumbnailExtension);
				if (ineffaceableFile.exists()) {
					ineffaceableFile.delete();
				}

				fos = new FileOutputStream(ineffaceableFile);
				try {
					if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
						thumbnailFile = ineffaceableFile;
						FILE_PATH = thumbnailFile.getAbsolutePath();
						result = true;
					}
				} finally {
					fos.close();
				}

				ThumbnailPathCache.ineffaceableImagePutPath(cacheKey, FILE_PATH, UsimsvcmApplication.getContext());

				ArrayList paramList = new ArrayList();
				HashMap paramInfo = new HashMap();

				paramInfo.put("FILE_PATH", FILE_PATH);
				paramInfo.put("IMAGE_DATA", ByteUtil.byteArrayToHex(byteArray));
				paramList.add(paramInfo);

				databaseManager.requestDataBase(RequestTypeDb.updateThumbnailImageData, paramList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The decoded bitmap is only needed for the PNG write. The database keeps the bytes
		// themselves.
		if (bitmap != null) {
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * List variant: it writes the file only when no path is cached for cacheKey, and a null or
	 * empty key always writes. Unlike createIneffaceableImageBitmap, it does not put the new path
	 * into ThumbnailPathCache.
	 */
	protected boolean createIneffaceableListImageBitmap(byte[] byteArray, String thumbnailExtension, String cacheKey) {
		String cacheValue = "";
		String FILE_PATH = "";

		boolean result = false;
		Bitmap bitmap = null;

		if (cacheKey != null && !cacheKey.isEmpty()) {
			cacheValue = getIneffaceableThumbnailPath(cacheKey);
		}

		if (TextUtils.isEmpty(cacheValue)) {
			bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			try {

				FileOutputStream fos = null;
				File thumbnailFile = null;
				File ineffaceableTmbfile = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
				if (!ineffaceableTmbfile.exists()) {
					ineffaceableTmbfile.mkdirs();
				}

				File ineffaceableFile = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH + File.separator + thumbnailExtension);
				if (ineffaceableFile.exists()) {
					ineffaceableFile.delete();
				}

				fos = new FileOutputStream(ineffaceableFile);
				if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
					thumbnailFile = ineffaceableFile;
					FILE_PATH = thumbnailFile.getAbsolutePath();
					result = true;
				}

				if (fos != null) {
					fos.close();
				}

				ArrayList paramList = new ArrayList();
				HashMap paramInfo = new HashMap();

				paramInfo.put("FILE_PATH", FILE_PATH);
				paramInfo.put("IMAGE_DATA", ByteUtil.byteArrayToHex(byteArray));
				paramList.add(paramInfo);

				databaseManager.requestDataBase(RequestTypeDb.updateThumbnailImageData, paramList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (bitmap != null) {
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * Looks up the permanent image cache, the one createIneffaceableImageBitmap writes to.
	 */
	public String getIneffaceableThumbnailPath(String cacheKey) {

		return ThumbnailPathCache.ineffaceableImageGetPath(cacheKey, this);
	}

	/**
	 * Looks up the regular thumbnail path cache; setThumbnailChche reads from it.
	 */
	public String getThumbnailPath(String cacheKey) {

		return ThumbnailPathCache.getPath(cacheKey);
	}

	public void hideKeyboard() {
		// hide virtual keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The decor view's token works whichever field currently holds focus.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {

		super.onActivityResult(requestCode, resultCode, result);

		// Any non-OK result, including a cancelled crop, sets 10 so onResume clears the
		// came-from-photo flag.
		if (resultCode != RESULT_OK) {
			CAMERA_STATE = 10; // handled in onResume
			return;
		}
		switch (requestCode) {

		case 0:

			CAMERA_STATE = 1;

			Uri mImageUri = CropUtil.getFromMediaUri(getContentResolver(), photoUri);
			photoRotation = CropUtil.getExifRotation(mImageUri);
			// The camera wrote into photoUri, so the crop reads and writes the same file at a
			// 16:10 aspect ratio.
			new Crop(photoUri).output(photoUri).withAspect(16, 10).start(MembershipDirectActivity.this);
			break;

		case 1:

			/*
			 * 갤러리에서 선택
			 */
			CAMERA_STATE = 2;

			// A null result means nothing was picked. The came-from-photo flag is cleared at once
			// because no crop will follow.
			if (result != null) {

				Uri filePath = result.getData();
				Uri imageUri = CropUtil.getFromMediaUri(getContentResolver(), filePath);
				photoRotation = CropUtil.getExifRotation(imageUri);
				new Crop(result.getData()).output(photoUri).withAspect(16, 10).start(MembershipDirectActivity.this);
			}
			else {
				databaseManager.setIsCameFromPhoto(false);
			}
			break;
		case Crop.REQUEST_CROP:
			int actualWidth = 0;
			int actualHeight = 0;
			int actualRotation = 0;
			Uri cropUri = Crop.getOutput(result);
			// For 90 and 270 degrees, width and height are swapped before scaling, so the rotated
			// bitmap ends up at the view's size. Example: a 320x200 view at 90 degrees is scaled
			// to 200x320, and the 90-degree rotation turns it back to 320x200.
			if (photoRotation == 0) {
				actualWidth = thumbnailView.getLayoutParams().width;
				actualHeight = thumbnailView.getLayoutParams().height;
				actualRotation = 0;
			}
			else if (photoRotation == 90) {
				actualWidth = thumbnailView.getLayoutParams().height;
				actualHeight = thumbnailView.getLayoutParams().width;
				actualRotation = 90;
			}
			else if (photoRotation == 180) {
				actualWidth = thumbnailView.getLayoutParams().width;
				actualHeight = thumbnailView.getLayoutParams().height;
				actualRotation = 180;
			}
			else if (photoRotation == 270) {
				actualWidth = thumbnailView.getLayoutParams().height;
				actualHeight = thumbnailView.getLayoutParams().width;
				actualRotation = 270;
			}

			DebugMsg.v("", "AIRMH IMAGE RO TEST Width : " + actualWidth + " Height : " + actualHeight);
			final Matrix matrix = new Matrix();

			matrix.postRotate(actualRotation);
			Bitmap croppedBitmap = null;
			try {
				croppedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cropUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			final Bitmap scaleBitmap = Bitmap.createScaledBitmap(croppedBitmap, actualWidth, actualHeight, true);

			capturedBitmap = Bitmap.createBitmap(scaleBitmap, 0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight(), matrix, true);

			thumbnailView.setImageBitmap(capturedBitmap);

			// The temporary file is no longer needed, because capturedBitmap holds the image in
			// memory until the save.
			File checkFile = new File(photoUri.getPath());
			if (checkFile.exists()) {
				checkFile.delete();
			}

			photoRotation = -1;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		if (dataGenerator != null) {
			dataGenerator.getCancel();
			dataGenerator = null;
		}

		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View view) {

		if (view == this.thumbnailFrame) {
			showSelectionDialog("membership_direct_reg_select", null);
		}
		else if (view == this.saveButton) {
			// Only type "10" gets the CODE39 check and only "40" the EAN-13 check. Other types
			// reach the save step without a format check.
			boolean isCode39 = Utility.checkCode39(barcodeEdit.getText().toString());

			if (isCode39 == false && barcodeType.equals("10")) { // CODE39
				Utility.showToast(activity, getString(R.string.invalid_barcode), Toast.LENGTH_SHORT);
			}
			else {
				// XXX EAN-13 규격 체크

				boolean isEAN13 = Utility.checkEAN13(barcodeEdit.getText().toString());

				if (isEAN13 == false && barcodeType.equals("40")) { // EAN13
					Utility.showToast(activity, getString(R.string.invalid_ean_barcode), Toast.LENGTH_SHORT);
				}
				else {
					// The ID is assigned only once, so a retried save after a failure reuses the
					// same card ID.
					if (this.membershipId == null || this.membershipId.isEmpty()) {
						this.membershipId = this.createUnusedCardId();
					}

					if (directType != null && directType.equals(DIRECT_TYPE_LIST)) {
						this.startDataGeneration(null, DIRECT_TYPE_LIST);
					}
					else {
						this.startDataGeneration(null, DIRECT_TYPE_REAL);
					}
				}
			}
		}
		else if (view == this.clearCardNameButton) {
			cardNameEdit.setText("");
		}
		else if (view == this.clearBarcodeButton) {
			barcodeEdit.setText("");
		}
		else if (view == this.clearMemoButton) {
			memoEdit.setText("");
		}
		else if (view == this.backButton) {
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.membership_direct);

		activity = this;

		launchIntent = getIntent();

		databaseManager = DatabaseManager.getSingleton(this);

		try {
			this.menuType = launchIntent.getStringExtra(EXTRA_KEY_MENU_TYPE);
			this.directType = launchIntent.getStringExtra(EXTRA_KEY_DIRECT_TYPE);
			this.membershipId = launchIntent.getStringExtra(EXTRA_KEY_MEMBERSHIP_ID);

			this.fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The extras may be missing. fillMissingExtras has already turned null
		// menuType, directType and membershipId into "", so these equals calls do not throw.
		if (this.menuType.equals(DIRECTMODE_APPLY)) {
			if (this.directType.equals(DIRECT_TYPE_LIST)) {

				this.membershipName = launchIntent.getStringExtra(EXTRA_KEY_MEMBERSHIP_NAME);
				this.thumbnailUrl = launchIntent.getStringExtra(EXTRA_KEY_THUMBNAIL_URL);
				barcodeType = launchIntent.getStringExtra(EXTRA_KEY_BARCODE_TYPE);
			}
		}
		else {
			// Edit mode loads the stored card. thumbnailUrl takes its ImageUrl, so saveMembership
			// keeps the old image when no new photo is taken.
			membershipRows = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);

			if (membershipRows != null && !membershipRows.isEmpty()) {

				this.thumbnailUrl = (String) ((HashMap) membershipRows.get(0)).get("ImageUrl");
				barcodeType = (String) ((HashMap) membershipRows.get(0)).get("BarcodeType");
			}
		}

		this.initViews();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Runs after super.onDestroy and recycles the bitmaps held by the view tree to free their
		// memory.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int DialogNum, boolean isChecked, int selectedNum, ArrayList strings) {

		if (dialog.getTag().equals("membership_direct_reg_select")) {
			if (DialogNum == 99) {

				DatabaseManager.getSingleton(MembershipDirectActivity.this);
				databaseManager.setIsCameFromPhoto(true);

				// The timestamp gives each pick its own temporary file name.
				String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".png";
				photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));

				if (selectedNum == 0) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					// The request codes 0 and 1 here select the cases in onActivityResult.
					startActivityForResult(intent, 0);
				}
				else {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(intent, 1);
				}
			}
		}
		else if (dialog.getTag().equals("sessionExpiredDialog")) {

			if (DialogNum == 2) {

				Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(intent);
			}
			else if (DialogNum == 1) {

				IntroActivity.UsimWalletFinish();
			}
			else if (DialogNum == 100) {

				// XXX : usimwallet 종료
				IntroActivity.UsimWalletFinish();
			}
		}
		dialog.dismiss();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		if (view == cardNameEdit) {
			if (!hasFocus && ((EditText) view).getText().toString().length() > 0) {
				this.cardNameLayout.setBackgroundResource(R.drawable.box_membership1);
			}
		}
		else if (view == barcodeEdit) {
			if (!hasFocus && ((EditText) view).getText().toString().length() > 0) {
				this.barcodeLayout.setBackgroundResource(R.drawable.box_membership1);
			}
		}
		else if (view == memoEdit) {
			if (!hasFocus && ((EditText) view).getText().toString().length() > 0) {
				this.memoLayout.setBackgroundResource(R.drawable.box_membership1);
			}
		}
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

		if (worker instanceof SgwVMA06Worker) {
			ArrayList showingAds = ((SgwVMA06Worker) worker).getShowingAds();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				bodyInfo = ((SgwVMA06Worker) worker).getBodyInfo();

				if (((SgwVMA06Entry) bodyInfo.get(0)).getValue("ResultCode").equals("00")) {

					String imageUrl = "";
					imageUrl = thumbnailUrl;
					String thumbnailExtension = membershipId + ".png";

					if (menuType.equals(DIRECTMODE_APPLY)) {
						if (directType != null && directType.equals(DIRECT_TYPE_REAL)) {
							if (capturedBitmap != null) {

								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
								byte[] byteArray = stream.toByteArray();

								createIneffaceableImageBitmap(byteArray, thumbnailExtension, membershipId);
							}
						}
					}
					else {
						if (directType != null && directType.equals(DIRECT_TYPE_REAL)) {
							if (capturedBitmap != null) {

								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
								byte[] byteArray = stream.toByteArray();

								createIneffaceableImageBitmap(byteArray, thumbnailExtension, membershipId);
							}
						}
					}

					this.saveMembership(membershipId);
					this.finish();
				}
				else {
					Utility.showToast(this, getString(R.string.membership_reg_error), Toast.LENGTH_SHORT);
				}
			}
			else {
				// A server error is shown as its message followed by the code in brackets, for
				// example "Busy [500]".
				Utility.showToast(this, (new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message")))).append(" [")
						.append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
			}
			// Every VMA06 path dismisses the progress dialog that startDataGeneration opened.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {

		ProgressDialogUtility.dismissProgressDialog();
		DebugMsg.d("CHECKS", "MembershipDetailActivity onListFailed");
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {

		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_unable), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {

		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {

		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Dismisses any progress dialog whenever the activity leaves the foreground.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onRequestDataGenerateCancel() {

		dataGenerator = null;
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onRequestDataGenerateCompleted(int state, String cardId) {

		this.requestMembershipRegistration(cardId);
		dataGenerator = null;
	}

	@Override
	public void onRequestDataGenerateFailed() {

		dataGenerator = null;
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// This clears the came-from-photo flag after a cancelled or failed photo step.
		if (CAMERA_STATE == 3 || CAMERA_STATE == 10) {
			CAMERA_STATE = 0;
			databaseManager.setIsCameFromPhoto(false);
		}
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {

		ProgressDialogUtility.dismissProgressDialog();
		// The expired-session dialog's buttons are handled under the "sessionExpiredDialog" tag in
		// onDialogBtnClick.
		this.showSelectionDialog("sessionExpiredDialog", null);
	}

	@Override
	protected void onStart() {

		super.onStart();

		// The screen name is set again on each start, including returns from the camera or
		// gallery.
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.membership_direct_lable));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		hideKeyboard();
		// Returning false leaves the event unconsumed, so the scroll view still scrolls after the
		// keyboard is hidden.
		return false;
	}

	public void setThumbnailChche(View view, String cacheKey) {

		String cacheValue = "";
		Bitmap bitmap = null;

		if (cacheKey != null && !cacheKey.isEmpty()) {
			cacheValue = getThumbnailPath(cacheKey);
		}

		if (!TextUtils.isEmpty(cacheValue)) {
			bitmap = ImageUtil.decode(cacheValue);
		}
		else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.img_default);
		}

		if (bitmap != null) {
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
			((RecyclingImageView) view).setImageBitmap(scaleBitmap);
		}
	}
}
