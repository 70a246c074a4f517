/*
 * Lets the user create a coupon by hand or edit a stored one: a name, a barcode, a six-digit
 * expiry date, a memo and an optional cropped photo. Outside apply mode, onCreate reads the coupon
 * row and initViews fills the form from it; the barcode type picks which barcode field is used and
 * its length rule. Pressing register checks the date and barcode, picks an id when none is set,
 * and starts a RegItemGenerater whose completion sends a VCA04 server request. When the VCA04
 * reply reports success, any cropped image is written as a PNG, the coupon is inserted or updated
 * locally, a refresh broadcast goes out and the screen closes. Taking or picking a photo goes
 * through the crop screen; the EXIF rotation is read before cropping and applied afterwards.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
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
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCA04Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.RequestRegItemEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCA04Entry;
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
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as its own listener for clicks, focus changes, touches, progress-dialog cancel, dialog
 * buttons, request-item generation and server list callbacks, so every flow comes back into this
 * instance.
 */
public class CouponDirectActivity extends SmartwalletActivity implements
		DialogInterface.OnCancelListener, View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener, 
		IRegItemListener, ICustomDialogBtnListener, IContentListListener {

	/**
	 * Intent extra holding the caller's mode; DIRECTMODE_APPLY means a new coupon, and any other
	 * value means a stored coupon is edited.
	 */
	public static final String EXTRA_KEY_MENU_TYPE = "menu_type";
	
	/**
	 * Intent extra holding the id of the stored coupon; an empty id at register time makes onClick
	 * generate a new one.
	 */
	public static final String EXTRA_KEY_COUPON_ID = "coupon_id";

	public static final String DIRECTMODE_APPLY = "apply";
	
	public static final String DIRECTMODE_EDIT = "edit";
	
	/**
	 * Fixed key sent with each coupon; it also forms the second half of the "couponId_couponKey"
	 * refresh identifier.
	 */
	private final String couponKey = "00000001";

	/**
	 * Read from the stored row in edit mode; initViews sets it to "20" when it is null or empty,
	 * and it then chooses the barcode field, the length limit and which format check runs.
	 */
	private String barcodeType = ""; // Coupon Barcode Type
	private String couponId = "";
	private Activity activity;

  TextView infoText;
  LinearLayout nameRow;
  EditText nameEdit;
  LinearLayout barcodeRow;
  EditText barcodeEdit;
  LinearLayout dateRow;
  EditText dateEdit;
  LinearLayout memoRow;
  EditText memoEdit;
  TextView countText;

	Button registerButton;
	private Button closeButton;

	private TextView titleText;

  private FrameLayout imageFrame;
  private RecyclingImageView couponImage;
  private ScrollView scrollView;
	Button clearNameButton;
	Button clearBarcodeButton;
	Button clearDateButton;
	Button clearMemoButton;

	/**
	 * Temporary file URI set when the image-source dialog is answered; the camera, the gallery
	 * crop and the crop result all use it, and the crop branch deletes the file afterwards.
	 */
	private Uri outputUri;

	private RegItemGenerater regItemGenerator;

	private DatabaseManager databaseManager;

	/**
	 * Static, so its value is shared by every instance: 1 after a capture, 2 after a pick, 10
	 * after any cancelled result; onResume sets it back to 0 for 3 or 10.
	 */
	public static int CAMERA_STATE = 0;

	private ArrayList bodyInfo;
	/**
	 * Length the expiry text must have: yyMMdd, for example "251231".
	 */
	private int dateLength = 6;
	private ArrayList couponList = null;
	private ArrayList tempList = new ArrayList();
	
	private String isMode = ""; // CALLER MENU TYPE

	/**
	 * Image reference from the stored row; saveCouponToDb keeps it on update when no new crop
	 * exists.
	 */
	private String imageUrl = "";

	/**
	 * Filled with the name field's text on the first register press only; later presses leave it
	 * unchanged.
	 */
	private String nameSnapshot = "";
	
	private ImageResizer imageResizer;
	
	/**
	 * When true, isInputComplete needs the barcode to have exactly lengthLimit characters instead
	 * of at least one.
	 */
	private boolean lengthLimited = false;
	private int lengthLimit = 0;
	private final int sourceNone = 0;
	private final int sourceCamera = 1;
	private final int sourceGallery = 2;
	private final int codeTypeTen = 10;
	
	/**
	 * Posted to by the VCA04 request started in onRequestDataGenerateCompleted.
	 */
	private Intent pendingIntent = null;
	private Bitmap cropBitmap = null;
	private Handler handler = new Handler();
	
	/**
	 * EXIF rotation in degrees, read before cropping; -1 means no value has been read yet and it
	 * is set back to -1 after each crop result.
	 */
	private int exifRotation = -1;
	
	/**
	 * When isMode is null it becomes empty and couponId is left unchanged; otherwise a null
	 * couponId becomes empty, so the later equals and isEmpty calls get strings.
	 */
	private void fillMissingExtras() {
		if( isMode == null ){
			isMode = "";
		}
		else{
			if( couponId == null ) couponId = "";
		}
	}

	/**
	 * Fills the image view from a stored path: a row from readThumbnailUrlPath for this value
	 * gives the path to decode, no row means the value itself is decoded as a path, and an empty
	 * value gives the placeholder drawable.
	 */
	private void loadThumbnail( View resultView, String ThumbnailPath )
	{
		Bitmap bitmap;
		
		if ( !TextUtils.isEmpty( ThumbnailPath ) )
		{
			ArrayList dataList = null;

			dataList = databaseManager.requestDataBase( RequestTypeDb.readThumbnailUrlPath, ThumbnailPath );

			if ( dataList != null && dataList.size() > 0 )
				bitmap = ImageUtil.decode(( String ) (( HashMap ) dataList.get( 0 )).get( "ThumbnailPath" ));
			else
				bitmap = ImageUtil.decode(ThumbnailPath);
		}
		else
		{
			bitmap = BitmapFactory.decodeResource( UsimsvcmApplication.getContext().getResources(), R.drawable.bg_imageadd );
		}
		// Decoding can return null; the view is then left as it was.
		if (bitmap != null)
		{
			// Scales to the view's layout-param sizes, so those must be fixed positive pixel
			// values; createScaledBitmap rejects a width or height of zero or less.
			bitmap = Bitmap.createScaledBitmap(bitmap, resultView.getLayoutParams().width, resultView.getLayoutParams().height, true);
		((RecyclingImageView)resultView).setImageBitmap( bitmap );
		}

		return;
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		this.setContentView( R.layout.activity_membership_reg );
		
		activity = this;

		databaseManager = DatabaseManager.getSingleton( this );

		try {
			Intent intent = getIntent();
			isMode = intent.getStringExtra( EXTRA_KEY_MENU_TYPE );
			couponId = intent.getStringExtra(EXTRA_KEY_COUPON_ID);
			fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Every mode other than apply reads the stored coupon and takes row 0 without a size
		// check, so the coupon with couponId must exist; barcodeType has to be set before
		// initViews because it decides which barcode field is bound.
		if (!isMode.equals( DIRECTMODE_APPLY)) {
			ArrayList data = new ArrayList();
			data.add( couponId );
			couponList = databaseManager.requestDataBase( RequestTypeDb.readCoupon, data );
			
			imageUrl = (String)(( HashMap ) couponList.get( 0 )).get( "ImageUrl" );
			barcodeType = (String)(( HashMap ) couponList.get( 0 )).get( "BarcodeType" );
		}
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Clears the came-from-photo flag once the camera or crop flow has ended with a cancel
		// (state 10) or state 3.
		if ( CAMERA_STATE == 3 || CAMERA_STATE == 10)
		{
			CAMERA_STATE = 0;
			databaseManager.setIsCameFromPhoto( false );
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the view tree's bitmaps as the window goes away, including the cropped image
		// shown in couponImage.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());

	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalyticsUtility.getInstance().setScreenName( getString( R.string.screenName_membershipregdetail ) );
	}

	/**
	 * Creates a CustomDialog for the given tag and sends its button clicks to onDialogBtnClick,
	 * which uses the same tag to know which dialog it was.
	 */
	private void showCustomDialog( String tag, Bundle requestInfo ) {
		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener( this );

		if ( tag.equals( "membership_direct_reg_select" ) ) {
			// Button order matters: position 0 is capture and position 1 is gallery, as
			// selectedPos is read in onDialogBtnClick.
			ArrayList btnlist = new ArrayList();
			btnlist.add( getString( R.string.btn_imagecapture ) );
			btnlist.add( getString( R.string.btn_imageselect ) );

			customDialog.setTypeWithData(
				101,
				getString( R.string.text_imageselect ),
				null,
				btnlist,
				null,
				null );
		} else if( tag.equals( "sessionExpiredDialog" ))
		{
			customDialog.setTypeWithData(
				100,
				getString( R.string.title_retry ),
				getString(R.string.dlg_msg_sessionend),
				null,
				getString(R.string.btn_confirm),
				getString(R.string.btn_cancel) );
		}
		customDialog.show( this.getSupportFragmentManager(), tag );
	}
	/**
	 * Runs only while no generator exists, so a second register press during generation does
	 * nothing; each generator callback and onCancel set the field back to null, which allows
	 * another attempt.
	 */
	private void generateRegItem( byte[] bytes ) {
		if ( regItemGenerator == null )
		{
			// The progress dialog uses this activity as its cancel listener, so cancelling it goes
			// to onCancel, which stops the generator and the request.
			ProgressDialogUtility.showProgressDialog( this, this, getResources().getString( R.string.t_generatesend ) );
			
			regItemGenerator = new RegItemGenerater(
				bytes,
				buildRegItemEntry(),
				this,
				1 );
			regItemGenerator.startGenerate();
		}
	}

	/**
	 * Binds every view and listener, then in edit mode fills the form from couponList row 0 and
	 * applies the barcode-type input rules; it needs isMode, barcodeType and couponList set first.
	 */
	private void initViews() {
		closeButton = (Button) findViewById( R.id.imageview_close );
		closeButton.setBackgroundResource( R.drawable.btn_close_blacktxt );
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener( this );

		titleText = (TextView) findViewById( R.id.title_text );
		
		if (TextUtils.equals(isMode, DIRECTMODE_APPLY))
			titleText.setText( getString( R.string.title_couponreg ) );
		else
			titleText.setText( getString( R.string.title_couponupdate ) );

		nameRow = (LinearLayout) findViewById( R.id.layout_b_nametxt );
		barcodeRow = (LinearLayout) findViewById( R.id.layout_c_barcodetxt );
		dateRow = (LinearLayout) findViewById( R.id.layout_d_datetxt );
		memoRow = (LinearLayout) findViewById( R.id.layout_e_memotxt );

		scrollView = (ScrollView) findViewById( R.id.layout_guide );
		scrollView.setOnTouchListener( this );

		nameEdit = (EditText) findViewById(R.id.edittext_b_nametxt);
		nameEdit.setOnFocusChangeListener( this );
		nameEdit.setFocusable( false );
		nameEdit.setOnEditorActionListener( new FieldQEditorActionListener( this ) );
		
		// Type "10" uses its own barcode EditText; every other type, and a missing type, uses the
		// standard field. The choice is made before the default "20" is set further down.
		if( barcodeType != null && barcodeType.equals("10"))
			barcodeEdit = (EditText) findViewById(R.id.edittext_c_ten_barcodetxt);
		else 
			barcodeEdit = (EditText) findViewById(R.id.edittext_c_barcodetxt);
		
		barcodeEdit.addTextChangedListener( barcodeWatcher );
		barcodeEdit.setVisibility( View.VISIBLE );
		barcodeEdit.setOnFocusChangeListener( this );
		barcodeEdit.setFocusable( false );
		barcodeEdit.setOnTouchListener( new FieldQTouchListener( this ) );
		barcodeEdit.setOnEditorActionListener( new FieldREditorActionListener( this ) );

		dateEdit = (EditText) findViewById(R.id.edittext_d_datetxt);
		dateEdit.addTextChangedListener( dateWatcher );
		dateEdit.setVisibility( View.VISIBLE );
		dateEdit.setOnFocusChangeListener( this );
		dateEdit.setFocusable( false );
		dateEdit.setOnTouchListener( new FieldRTouchListener( this ) );
		dateEdit.setOnEditorActionListener( new FieldSEditorActionListener( this ) );

		memoEdit = (EditText) findViewById(R.id.edittext_e_memotxt);
		memoEdit.addTextChangedListener( memoWatcher );
		memoEdit.setOnFocusChangeListener( this );
		memoEdit.setFocusable( false );
		memoEdit.setOnTouchListener( new SecondFieldTouchListener( this ) );

		countText = (TextView) findViewById( R.id.telegram_counttxt );
		countText.setText( "0" );
		infoText = (TextView) findViewById( R.id.telegram_infotxt );
		
		 if (imageResizer == null) {
		 imageResizer = new ImageResizer( getResources().getDimensionPixelSize(
		 R.dimen.image_circle_width ),
		 getResources().getDimensionPixelSize( R.dimen.image_height ) );
		 }
		 
		couponImage = (RecyclingImageView) findViewById( R.id.img_card_register );
		imageFrame = (FrameLayout) findViewById( R.id.layout_img_cardreg );
		imageFrame.setOnClickListener( this );
		
		clearNameButton = (Button) findViewById( R.id.button_b_clear );
		clearBarcodeButton = (Button) findViewById( R.id.button_c_clear );
		clearDateButton = (Button) findViewById( R.id.button_d_clear );
		clearMemoButton = (Button) findViewById( R.id.button_e_clear );

		clearNameButton.setOnClickListener( this );
		clearBarcodeButton.setOnClickListener( this );
		clearDateButton.setOnClickListener( this );
		clearMemoButton.setOnClickListener( this );

		registerButton = (Button) findViewById( R.id.button_register );
		registerButton.setOnClickListener( this );

		nameEdit.addTextChangedListener( nameWatcher );
		nameEdit.setEnabled( true );
		nameEdit.setClickable( true );
		nameEdit.setOnTouchListener( new FirstFieldTouchListener( this ) );
		
		// Prefills the fields from the stored row; any mode other than apply counts as editing.
		if(!isMode.equals( DIRECTMODE_APPLY))
		{
			nameEdit.setText((String)(( HashMap ) couponList.get( 0 )).get( "CouponName" ));
			barcodeEdit.setText((String)(( HashMap ) couponList.get( 0 )).get( "ContentNo" ));
			String endDate = (String)(( HashMap ) couponList.get( 0 )).get( "EndDate" );
			// Stored end dates take the 12-character form built in saveCouponToDb, for example
			// "202512312359"; substring(2, 8) turns it back into the six-digit entry "251231".
			if (endDate.length() == 12)
				endDate = endDate.substring(2, 8);
			dateEdit.setText(endDate);
			registerButton.setText( getString( R.string.btn_submit_edit_2 ));
			
			//원본이 있는 이미지는 이미지를 가져온다.
			String ThumbnailPath = (String)(( HashMap ) couponList.get( 0 )).get( "ImageUrl" );
			if (ThumbnailPath != null && !ThumbnailPath.equals( "" ))
			{
				loadThumbnail(couponImage, ThumbnailPath );
			}
			
			nameRow.setBackgroundResource( R.drawable.edit_int_area );
			barcodeRow.setBackgroundResource( R.drawable.edit_int_area );
			dateRow.setBackgroundResource( R.drawable.edit_int_area );
			
			String memo = (String)(( HashMap ) couponList.get( 0 )).get( "Memo" );
			if( TextUtils.isEmpty(memo) == false )
			{
				// Memo text is stored with &quot in place of quotes.
				memo = memo.replaceAll("&quot", "\"");
				memoEdit.setText( memo );
				memoRow.setBackgroundResource( R.drawable.edit_int_area );
			}
		}
		
		// Length rules: "10" and "20" set no fixed length, "30" allows exactly 8 digits, and any
		// other non-empty type allows 13 digits; the LengthFilter stops typing past the limit, and
		// isInputComplete needs the exact count.
		if( barcodeType != null && !barcodeType.isEmpty() )
		{
			if (barcodeType.equals( "10" ))	{
				lengthLimited = false;
			} else if (barcodeType.equals( "20" )) {	// QR코드 타입은 길이 제한은 없음
				lengthLimited = false;
			} else if ( barcodeType.equals( "30" )) {
				// FULL Flags를 SET해준다.
				lengthLimited = true;

				// FULL값을 SET해준다
				lengthLimit = 8;

				// 입력가능한 type을 변경한다.
				barcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(8);
				barcodeEdit.setFilters(FilterArray);
			} else {
				lengthLimited = true;
				lengthLimit = 13;

				// 입력가능한 type을 변경한다.
				barcodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(13);
				barcodeEdit.setFilters(FilterArray);
			}
		}
		else
		{
			//데이터가 없으면 기본 타입으로 보여 지도록한다.
			barcodeType = "20";
		}

	}

	/**
	 * The watchers are created while the instance is built and are attached in initViews.
	 */
	private TextWatcher nameWatcher = new CouponDirectTextWatcher( this );

	private TextWatcher barcodeWatcher = new CouponDirectBarcodeWatcher( this );

	private TextWatcher dateWatcher = new CouponDirectDateWatcher( this );

	private TextWatcher memoWatcher = new CouponTextWatcher( this );

	// True when the name, barcode and expiry date inputs are filled in
	final boolean isInputComplete() {
		// With a length limit the barcode must have exactly lengthLimit characters; without one it
		// must not be empty. The name must not be empty and the date must have dateLength
		// characters in both cases. For example, type "30", barcode "12345678", name "A" and date
		// "251231" give true, while a 7-digit barcode gives false.
		return lengthLimited ? lengthLimit == barcodeEdit.getText().length() && nameEdit.getText().toString().length() > 0
				&& dateEdit.getText().toString().length() == dateLength
				: barcodeEdit.getText().length() > 0 && nameEdit.getText().toString().length() > 0
				&& dateEdit.getText().toString().length() == dateLength;
	}

	/**
	 * Parses dateInput as yyyyMMdd and formats it back; the text must survive this round trip
	 * unchanged, and its integer value must be greater than TimeUtility.getCurrentDate(), so a
	 * date equal to the current one fails. On failure a toast is shown before false is returned.
	 */
	private boolean isValidExpiryDate( String dateInput )
	{
		Date date = TimeUtility.convertToDate( dateInput, "yyyyMMdd" );
		String monthCheck = TimeUtility.convertToString( date, "yyyyMMdd" );
		boolean returnBool = false;
		
		if ( monthCheck.equals( dateInput ) && Integer.parseInt( TimeUtility.getCurrentDate() ) < Integer.parseInt( TimeUtility.convertToString( date, "yyyyMMdd" ) ) )
		{
			returnBool = true;
		}
		else
		{
			Utility.showToast( this, getString( R.string.error_invalid_expiredate ), Toast.LENGTH_SHORT );
			returnBool = false;
		}
		return returnBool;
	}

	@Override
	public void onClick( View v ) {

		if ( v == registerButton )
		{
			// The date field holds yyMMdd, so "20" is added in front: "251231" is checked as
			// "20251231".
			if ( isValidExpiryDate( "20" + dateEdit.getText().toString() ) == false )
			{
				dateEdit.requestFocus();
				dateEdit.setFocusableInTouchMode( true );
				// A failed date check marks the date row red and gives it focus, then stops before
				// any barcode check.
				dateRow.setBackgroundResource( R.drawable.edit_int_area_red );
				return;
			}
			// 코드39타입일때 영문자, 숫자, 특수문자 조합
			if (!Utility.checkCode39(barcodeEdit.getText().toString()) && barcodeType.equals("10"))
			{
				Utility.showToast( activity, getString( R.string.alert_code39 ), Toast.LENGTH_SHORT );
				return;
			}
			
			if (!Utility.checkEAN13(barcodeEdit.getText().toString()) && barcodeType.equals("40"))
			{
				Utility.showToast( activity, getString( R.string.alert_ean13 ), Toast.LENGTH_SHORT );
				return;
			}

			// New coupons get a generated id here, just before generation starts, so that
			// buildRegItemEntry and the later save both use the same id.
			if (couponId == null || couponId.isEmpty()) {
					couponId = generateDirectCouponId();
			}
			if (nameSnapshot == null || nameSnapshot.isEmpty()) {
				nameSnapshot = nameEdit.getText().toString();
			}
			 // The form values are read in buildRegItemEntry during this call; the rest runs
			 // through the generator callbacks.
			 generateRegItem( null );
		} else if ( v == clearNameButton )
		{
			nameEdit.setText( "" );
		} else if ( v == clearBarcodeButton )
		{
			barcodeEdit.setText( "" );
		} else if ( v == clearDateButton )
		{
			dateEdit.setText( "" );
		} else if ( v == clearMemoButton )
		{
			memoEdit.setText( "" );
		} else if ( v == closeButton )
		{
			activity.finish();
		} else if ( v == imageFrame )
		{
			showCustomDialog( "membership_direct_reg_select", null );
		}
	}

	/**
	 * When a field loses focus with text in it, its row gets the filled background; a field left
	 * empty keeps its current background.
	 */
	@Override
	public void onFocusChange( View v, boolean hasFocus ) {
		if ( v == nameEdit )
		{
			if ( !hasFocus && ((EditText) v).getText().toString().length() > 0 )
				nameRow.setBackgroundResource( R.drawable.edit_int_area );
		} else if ( v == barcodeEdit )
		{
			if ( !hasFocus && ((EditText) v).getText().toString().length() > 0 )
				barcodeRow.setBackgroundResource( R.drawable.edit_int_area );
		} else if ( v == dateEdit )
		{
			if ( !hasFocus && ((EditText) v).getText().toString().length() > 0 )
				dateRow.setBackgroundResource( R.drawable.edit_int_area );
		} else if ( v == memoEdit && !hasFocus && ((EditText) v).getText().toString().length() > 0 )
		{
			memoRow.setBackgroundResource( R.drawable.edit_int_area );
		}
	}

	/**
	 * Cancelling the progress dialog stops a running generator, clears it so register works again,
	 * and cancels any server request.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

		if (this.regItemGenerator != null) {
			this.regItemGenerator.getCancel();
			this.regItemGenerator = null;
		}

		ProgressDialogUtility.dismissProgressDialog();

		RequestHelper.cancel();
	}

	/**
	 * Closes the progress dialog and asks the user what to do; the answer is handled in
	 * onDialogBtnClick under the tag "sessionExpiredDialog".
	 */
	@Override
	public void onSessionExpired( AbstractContentListWorker worker, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();
		
		showCustomDialog( "sessionExpiredDialog", null );
	}
	
	// Builds the registration request from the input fields
	private RequestRegItemEntry buildRegItemEntry() {
		// The barcode text fills both the barcode and the content-number fields, and the end date
		// is sent as the raw six-digit text, not the 12-character form saved locally.
		RequestRegItemEntry entry = new RequestRegItemEntry();
		entry.FIELD_COUPONID = couponId;
		entry.FIELD_COUPONKEY = couponKey;

		entry.FIELD_COUPONNAME = nameEdit.getText().toString();
		entry.FIELD_BARCODE = barcodeEdit.getText().toString();
		entry.FIELD_BARCODETYPE = barcodeType;
		entry.FIELD_CONTENTNO = barcodeEdit.getText().toString();
		entry.FIELD_MEMO = memoEdit.getText().toString();
		entry.FIELD_ENDDATE = dateEdit.getText().toString();
		
		return entry;
	}
	
	/**
	 * Inserts or updates the local coupon row from the form, depending on whether a row with this
	 * id already exists, then broadcasts a refresh and shows a toast; the return value reports
	 * whether the database call returned a result.
	 */
	private boolean saveCouponToDb(String couponId) {

		boolean result = false;
		databaseManager = DatabaseManager.getSingleton( activity );

		SgwVCA03Entry entry = new SgwVCA03Entry();
		entry.setValue( "CouponId", couponId );

		ArrayList dataList = new ArrayList();
		dataList.add( couponId );

		// This lookup decides both the image fields and whether the row is updated or inserted.
		ArrayList tempList = databaseManager.requestDataBase( RequestTypeDb.readCoupon, dataList );
		String couponName = nameEdit.getText().toString();
		String barcode = barcodeEdit.getText().toString();
		String endDate = dateEdit.getText().toString();

		entry.setValue( "CouponKey", couponKey );
		entry.setValue( "BarcodeType", barcodeType );
		entry.setValue( "Barcode", barcode );
		entry.setValue( "ContentNo", barcode );
		entry.setValue( "CouponName", couponName );
		// A six-digit entry becomes "20" + yyMMdd + "2359": "251231" is stored as "202512312359".
		// Any other length is stored unchanged.
		entry.setValue( "EndDate", endDate.length() == dateLength ? "20" + endDate + "2359" : endDate );
		entry.setValue( "Memo", String.valueOf( memoEdit.getText().toString() ) );

		entry.setValue( "RegisterYn", "Y" );
		entry.setValue( "RegisterSyncStatus", "Y" );
		entry.setValue( "Origin", "C" );	// 생성한 쿠폰이면 클라이언트 쿠폰

		// A new crop sets both image fields to the coupon id, the key under which
		// createIneffaceableImageBitmap saved the file; without one, an existing row keeps its old
		// imageUrl, and a new row gets no image fields.
		if (cropBitmap != null) {
			entry.setValue("ThumbnailUrl", couponId);
			entry.setValue("ImageUrl", couponId);
		}
		else if (tempList != null && tempList.size() > 0)	{
			if (!TextUtils.isEmpty(imageUrl)) {
				entry.setValue("ThumbnailUrl", imageUrl);
				entry.setValue("ImageUrl", imageUrl);
			}
		}

		// The refresh broadcast carries a three-item list: the action ("update" or "issue"), the
		// "couponId_couponKey" identifier and the origin "C".
		if (tempList != null && tempList.size() > 0) {
			if (databaseManager.requestDataBase( RequestTypeDb.updateCoupon, entry ) != null) {
				Intent intentBroadCast = new Intent(
						"com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
				ArrayList<String> spinnerItemArrayList = new ArrayList<String>();

				spinnerItemArrayList.add(0, "update");
				spinnerItemArrayList.add(1, couponId + "_" + couponKey);
				spinnerItemArrayList.add(2, "C");

				intentBroadCast.putStringArrayListExtra("refreshData",	spinnerItemArrayList);

				sendBroadcast(intentBroadCast);
				Utility.showToast( activity, activity.getString( R.string.coupon_update_success ), Toast.LENGTH_SHORT );
				result = true;
			} else {
				Utility.showToast( activity, activity.getString( R.string.coupon_update_fail ), Toast.LENGTH_SHORT );
				result = false;
			}
		} else {

			if ( databaseManager.requestDataBase( RequestTypeDb.insertCoupon, entry ) != null )
			{
				Intent intentBroadCast = new Intent( "com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH" );
				ArrayList<String> spinnerItemArrayList = new ArrayList<String>();

				spinnerItemArrayList.add( 0, "issue" );
				spinnerItemArrayList.add( 1, couponId + "_" + couponKey );
				spinnerItemArrayList.add( 2, "C" );
				intentBroadCast.putStringArrayListExtra( "refreshData",	spinnerItemArrayList );

				sendBroadcast( intentBroadCast );
				Utility.showToast( activity, activity.getString( R.string.coupon_register_success ), Toast.LENGTH_SHORT );
				result = true;
			} else {
				Utility.showToast( activity, activity.getString( R.string.coupon_update_fail ), Toast.LENGTH_SHORT );
				result = false;
			}
		}
		return result;
	}

	@Override
	public void onListCompleted( AbstractContentListWorker listWorker, ContentListRequest request ) {

		// Only VCA04 replies are handled. The first entry of getShowingAds must have Code "200"
		// and the first body entry must have ResultCode "00" before anything is saved; otherwise a
		// toast reports the failure.
		if ( listWorker instanceof SgwVCA04Worker ) {
			ArrayList serviceEntry = ( (SgwVCA04Worker)( listWorker ) ).getShowingAds();
			if ( ( (( SgwEntryBase )serviceEntry.get( 0 )).getValue( "Code" ) ).equals( "200" ) )
			{
				bodyInfo = ((SgwVCA04Worker)( listWorker )).getBodyInfo();
				if( (((SgwVCA04Entry)bodyInfo.get( 0 )).getValue( "ResultCode" ).equals( "00" )) )
				{
					// The image is saved under couponId plus ".png", with couponId as the cache
					// key; it is written before saveCouponToDb, which stores that same key in
					// ThumbnailUrl and ImageUrl.
					String fileName = couponId + ".png";
					if(isMode.equals(DIRECTMODE_APPLY))
					{
						// 이미지가 없이도 등록이 되게 처리 
						if (cropBitmap != null)
						{
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
							createIneffaceableImageBitmap(bos.toByteArray(), fileName, couponId);
						}
					}
					else
					{
						if (cropBitmap != null)
						{
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
							createIneffaceableImageBitmap(bos.toByteArray(), fileName, couponId);
						}
					}
						
					// The coupon is saved locally whether or not an image was cropped; the screen
					// then closes, and the progress dialog is dismissed after it in each VCA04
					// outcome.
					saveCouponToDb(couponId);
					activity.finish();
				} else {
					Utility.showToast( this, getString( R.string.msg_membershipfail ), Toast.LENGTH_SHORT );
				}
			} else {
				Utility.showToast( this, ((SgwEntryBase)serviceEntry.get( 0 )).getValue( "Message" ) + " ["
						+ ((SgwEntryBase)serviceEntry.get( 0 )).getValue( "Code" ) + "]", Toast.LENGTH_SHORT );
			}

			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed( AbstractContentListWorker sqlListWorker, ContentListRequest request ) {

		ProgressDialogUtility.dismissProgressDialog();

		DebugMsg.d( "CHECKS", "CouponDetailActivity onListFailed" );
	}

	@Override
	public void onNetworkBlock( AbstractContentListWorker listWorker, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast( this, getResources().getString( R.string.e_networkblock ), Toast.LENGTH_SHORT );
	}

	@Override
	public void onNetworkFailed( AbstractContentListWorker listWorker, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast( this, getResources().getString( R.string.e_networkfail ), Toast.LENGTH_SHORT );
	}

	@Override
	public void onParsingException( AbstractContentListWorker listWorker, ContentListRequest request ) {

		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast( this, getResources().getString( R.string.e_parsingexception ), Toast.LENGTH_SHORT );
	}

	// Generates a random direct-coupon id that is not yet in the database
	private String generateDirectCouponId() {

		// Builds "D" plus a random number from 0 to 9999998 with no zero padding (42 gives "D42")
		// and tries again until readCoupon returns null or an empty list for that id.
		int randomNumber = 0;
		String candidateId = null;

		boolean isUnused = false;
		ArrayList dataList;

		do {
			Random rand = new Random();
			randomNumber = rand.nextInt( 9999999 );
			candidateId = "D" + Integer.toString( randomNumber );

			if ( databaseManager == null )
				databaseManager = DatabaseManager.getSingleton( activity );
			ArrayList sendData = new ArrayList();
			sendData.add( "D" + Integer.toString( randomNumber ) );
			dataList = databaseManager.requestDataBase( RequestTypeDb.readCoupon, sendData );

			if ( dataList == null )
			{
				isUnused = true;
			}
			else
			{
				if ( dataList.size() == 0 )
				{ // 관련 아이템이 없을 경우 break;
					isUnused = true;
				}
			}
		} while (isUnused != true );

		DebugMsg.v( "", "In Roof Id : " + candidateId );
		return candidateId;
	}

	@Override
	public void onRequestDataGenerateCancel()
	{
		regItemGenerator = null;

		ProgressDialogUtility.dismissProgressDialog();

	}

	@Override
	public void onRequestDataGenerateCompleted(int generateProcess, String path)
	{
		// The generated path and the membership server URL are put into the VCA04 body string; the
		// progress dialog stays open until a list callback dismisses it.
		RequestHelper.requestSgw("VCA04",
				String.format( getResources().getString( R.string.requestsgw_VCA04_body_c ), RequestHelper.getMembershipServerURL(), path ), this, null, handler);			
		regItemGenerator = null;
		
	}

	@Override
	public void onRequestDataGenerateFailed()
	{
		regItemGenerator = null;

		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast( this, getResources().getString( R.string.e_parsingexception ), Toast.LENGTH_SHORT );
	}
	
	// Saves the image as a PNG under the thumbnail directory and records it in the cache and database
	protected boolean createIneffaceableImageBitmap( byte[] imageData, String fileName, String keyIndex )
	{
		// Saves the image for keyIndex: any file already recorded for the key is deleted along
		// with its thumbnail row, the bytes are decoded and written as a full-quality PNG in the
		// thumbnail directory, then the path is put in ThumbnailPathCache and the hex image data
		// is saved to the database. An exception is printed, and false is returned unless the PNG
		// was written.
		boolean created = false;
		Bitmap outputBitmap = null;

		// Remove any image already cached for this key
		String tempPath = ThumbnailPathCache.ineffaceableImageGetPath(keyIndex, UsimsvcmApplication.getContext());
		// After a previous file is removed, tempPath is set to empty so the branch below always
		// writes the new image.
		if (!tempPath.isEmpty())
		{
			File filePath = new File( tempPath );
			if( filePath.exists() )
				filePath.delete();
			databaseManager.requestDataBase( RequestTypeDb.deleteThumbnailUrlPath, couponId );
			tempPath = "";
		}
		
		if( TextUtils.isEmpty(tempPath) )
		{
			outputBitmap = BitmapFactory.decodeByteArray( imageData, 0, imageData.length );

			try
			{
				File targetDirecotry;
				FileOutputStream outputStream;
				
				targetDirecotry = new File( RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH );
				if ( !targetDirecotry.exists() )
				{
					targetDirecotry.mkdirs();
				}
				// The target file is deleted first so the new PNG replaces any file of the same
				// name.
				targetDirecotry = new File( RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH + File.separator + fileName );
				if ( targetDirecotry.exists() )
				{
					targetDirecotry.delete();
				}
				outputStream = new FileOutputStream( targetDirecotry );					
				// tempPath is set only when compress succeeds; otherwise an empty path is sent on
				// to the cache and the database.
				if ( outputBitmap.compress( Bitmap.CompressFormat.PNG, 100, outputStream ) )
				{
					tempPath = targetDirecotry.getAbsolutePath();
					created = true;
				}
				
				if ( outputStream != null )
					outputStream.close();
				
				ThumbnailPathCache.ineffaceableImagePutPath(keyIndex, tempPath, UsimsvcmApplication.getContext());
				
				ArrayList arrayList = new ArrayList();
				HashMap hashMap = new HashMap();
	
				hashMap.put( "FILE_PATH", tempPath );
				// The original bytes go to the database as a hex string beside the file path.
				hashMap.put( "IMAGE_DATA", ByteUtil.byteArrayToHex( imageData ) );
	
				arrayList.add( hashMap );
	
				databaseManager.requestDataBase( RequestTypeDb.updateThumbnailImageData, arrayList );
	
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// The decoded bitmap is only needed to write the file, so it is recycled here.
		if (outputBitmap != null)
			outputBitmap.recycle();

		return created;
	}
	
	public String getIneffaceableThumbnailPath( String couponId )
	{
		return ThumbnailPathCache.ineffaceableImageGetPath( couponId, this ); 
	}
	
	public String getThumbnailPath(String couponId)
	{
		return ThumbnailPathCache.getPath( couponId); 
	}
	
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
		if ( imm != null )
			imm.hideSoftInputFromWindow( getWindow().getDecorView().getWindowToken(), 0 );
	}

	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		hideKeyboard();
		return false;
	}

	/**
	 * Like loadThumbnail, but the path comes from ThumbnailPathCache.getPath for the coupon id; a
	 * null or empty id, or no cached path, shows the placeholder drawable.
	 */
	public void setThumbnailChche( View resultView, String couponId )
	{
		String thumbnailPath = "";
		if ( couponId != null && !couponId.isEmpty() )
			thumbnailPath = getThumbnailPath( couponId );

		Bitmap bitmap;
		if ( !TextUtils.isEmpty( thumbnailPath ) )
			bitmap = ImageUtil.decode( thumbnailPath );
		else
			bitmap = BitmapFactory.decodeResource( UsimsvcmApplication.getContext().getResources(), R.drawable.bg_imageadd );

		if (bitmap != null)
		{
			bitmap = Bitmap.createScaledBitmap(bitmap, resultView.getLayoutParams().width, resultView.getLayoutParams().height, true);
			((RecyclingImageView)resultView).setImageBitmap( bitmap );
		}
	}

	@Override
	public void onDialogBtnClick( CustomDialog customDialog, int btnId, boolean isChecked, int selectedPos,	ArrayList selectedItems ) {
		String tag = customDialog.getTag();
		
		if ( tag.equals( "membership_direct_reg_select" ) )
		{
			// Only btnId 99 starts an image source; request code 0 (camera) or 1 (gallery) tells
			// onActivityResult which flow returned.
			if ( btnId == 99 )
			{
				DatabaseManager.getSingleton( this );
				// The came-from-photo flag is set while the camera or gallery is open; onResume or
				// an empty gallery result clears it.
				databaseManager.setIsCameFromPhoto( true );
				Intent intent;
				// The current time in milliseconds makes the temporary file name unique, for
				// example "tmp_1700000000000.png"; the file sits in external storage root and is
				// deleted after the crop.
				String outputFileName = "tmp_" + String.valueOf( System.currentTimeMillis() ) + ".png";
				outputUri = Uri.fromFile( new File( Environment.getExternalStorageDirectory(), outputFileName ) );

				if ( selectedPos == 0 )
				{
					intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
					intent.putExtra( MediaStore.EXTRA_OUTPUT, outputUri );
					startActivityForResult( intent, 0 );
				}
				else
				{
					intent = new Intent( Intent.ACTION_PICK );					
					intent.setType( MediaStore.Images.Media.CONTENT_TYPE );
					intent.putExtra( MediaStore.EXTRA_OUTPUT, outputUri );
					startActivityForResult( intent, 1 );
				}
			}
		}
		else if ( tag.equals( "sessionExpiredDialog" ) )
		{
			// Session-expired choices: 2 broadcasts the restart action, and 1 or 100 calls
			// IntroActivity.UsimWalletFinish.
			if ( btnId == 2 )
			{
				Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(intent);
			} else if (btnId == 1)
			{
				IntroActivity.UsimWalletFinish();
			} else if ( btnId == 100 )
			{
				IntroActivity.UsimWalletFinish();
			}
		}
		customDialog.dismiss();
	}

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than RESULT_OK, including a cancelled crop, sets CAMERA_STATE to 10 and
    // handles nothing else, so onResume then clears the came-from-photo flag.
    if (resultCode != RESULT_OK) {
      CAMERA_STATE = 10;
      return;
    }

    switch (requestCode) {
      // The crop result: the cropped image is read through Crop.getOutput, scaled to the view's
      // size with sides swapped for the stored EXIF rotation, rotated by that angle, then shown
      // and kept in cropBitmap for saving.
      case 6709:
        Uri uri = Crop.getOutput(data);
        int targetHeight = 0, targetWidth = 0;
        int degrees = 0;

        // The target size before rotation: for 90 and 270 degrees the view's sides are swapped.
        if ( exifRotation == 0 )
        {
          targetWidth = couponImage.getLayoutParams().width;
          targetHeight = couponImage.getLayoutParams().height;
          degrees = 0;
        } else if ( exifRotation == 90 )
        {
          targetWidth = couponImage.getLayoutParams().height;
          targetHeight = couponImage.getLayoutParams().width;
          degrees = 90;
        } else if ( exifRotation == 180 )
        {
          targetWidth = couponImage.getLayoutParams().width;
          targetHeight = couponImage.getLayoutParams().height;
          degrees = 180;
        } else if ( exifRotation == 270 )
        {
          targetWidth = couponImage.getLayoutParams().height;
          targetHeight = couponImage.getLayoutParams().width;
          degrees = 270;
        }

        DebugMsg.v("", "AIRMH IMAGE RO TEST"+ " Width : " + targetWidth + " Height : " +  targetHeight);

        // postRotate with 0 leaves the bitmap unchanged, so the 0 and 180 cases differ only by the
        // angle.
        Matrix matrix = new Matrix();
        matrix.postRotate( degrees );
        Bitmap bitmap = null;

        try
        {
          bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

        } catch (FileNotFoundException e)
        {
          e.printStackTrace();
        } catch (IOException e)
        {
          e.printStackTrace();
        }

        // The bitmap is scaled to (targetWidth, targetHeight) and then rotated, so a 90 or 270
        // turn restores the view's shape. With a 320x200 view and rotation 90, it is scaled to
        // 200x320 and turned to 320x200.
        Bitmap bitmapForResize = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        cropBitmap = Bitmap.createBitmap(bitmapForResize, 0, 0, bitmapForResize.getWidth(), bitmapForResize.getHeight(), matrix, true);
        couponImage.setImageBitmap(cropBitmap);

        // The temporary file at outputUri has served its purpose once cropBitmap exists and is
        // deleted.
        File tmpFile = new File(outputUri.getPath());

        if(tmpFile.exists()) {
          tmpFile.delete();
        }

        // Reset so a later crop does not use a rotation read for this image.
        exifRotation = -1;
        break;
      // Camera result: the EXIF rotation is read from the captured file, then the crop screen
      // opens on that file with a 16:10 aspect ratio and writes its output back to the same URI.
      case 0:
        CAMERA_STATE = 1;
        Uri photoUri = CropUtil.getFromMediaUri(getContentResolver(), outputUri);
        exifRotation = CropUtil.getExifRotation(photoUri);
        new Crop(outputUri).output(outputUri).withAspect(16, 10).start(this);
        break;
      // Gallery result: the rotation is read from the picked image, and the crop reads the picked
      // URI but writes to outputUri; a null data intent clears the came-from-photo flag and starts
      // no crop.
      case 1:
        CAMERA_STATE = 2;
        if (data != null)
        {
          Uri pickedUri = CropUtil.getFromMediaUri(getContentResolver(), data.getData());
          exifRotation = CropUtil.getExifRotation(pickedUri);
          new Crop(data.getData()).output(outputUri).withAspect(16, 10).start(this);
        } else
        {
          databaseManager.setIsCameFromPhoto(false);
        }
        break;
    }
  }
};
