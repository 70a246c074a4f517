/*
 * Routes outgoing requests to singleton workers, each chosen by a message id string, and remembers
 * the last id so that one cancel() call can reach the worker that is running. Chip data, SGW, PMS
 * and the device-model TSM request share the currentMessage slot, while TSM data requests use
 * currentTsmMessage, so cancel() can stop one of each at the same time. Thumbnail requests build a
 * local .png file name from the image URL before passing the work to ThumbnailDownloadWorker. The
 * two thumbnail directory paths are fixed once, at class load. getMembershipServerURL picks a
 * server address from the state that DatabaseManager has stored.
 */
package com.priralio.usimsvcm.ui.controller;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.ChipDataWorker;
import com.priralio.usimsvcm.model.KsCreditWorker;
import com.priralio.usimsvcm.model.Message201Worker;
import com.priralio.usimsvcm.model.Message251Worker;
import com.priralio.usimsvcm.model.Message260Worker;
import com.priralio.usimsvcm.model.Message280Worker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.Message520Worker;
import com.priralio.usimsvcm.model.Message530Worker;
import com.priralio.usimsvcm.model.Message811Worker;
import com.priralio.usimsvcm.model.MessageP100Worker;
import com.priralio.usimsvcm.model.MessageP200Worker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVAQ01Worker;
import com.priralio.usimsvcm.model.SgwVAQ01_VGQ30Worker;
import com.priralio.usimsvcm.model.SgwVAW01Worker;
import com.priralio.usimsvcm.model.SgwVBQ01Worker;
import com.priralio.usimsvcm.model.SgwVBQ02Worker;
import com.priralio.usimsvcm.model.SgwVCA03Worker;
import com.priralio.usimsvcm.model.SgwVCA04Worker;
import com.priralio.usimsvcm.model.SgwVCQ02Worker;
import com.priralio.usimsvcm.model.SgwVCQ02_VCQ13Worker;
import com.priralio.usimsvcm.model.SgwVCQ10Worker;
import com.priralio.usimsvcm.model.SgwVCQ11Worker;
import com.priralio.usimsvcm.model.SgwVCQ12Worker;
import com.priralio.usimsvcm.model.SgwVCQ13Worker;
import com.priralio.usimsvcm.model.SgwVCQ13_VCQ15Worker;
import com.priralio.usimsvcm.model.SgwVCQ15Worker;
import com.priralio.usimsvcm.model.SgwVCQ20Worker;
import com.priralio.usimsvcm.model.SgwVCQ23Worker;
import com.priralio.usimsvcm.model.SgwVCQ23_VCQ24Worker;
import com.priralio.usimsvcm.model.SgwVCQ24Worker;
import com.priralio.usimsvcm.model.SgwVCS01_VCS04_VCS11_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVCS01_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVCS02Worker;
import com.priralio.usimsvcm.model.SgwVCS03Worker;
import com.priralio.usimsvcm.model.SgwVCS04Worker;
import com.priralio.usimsvcm.model.SgwVCS05Worker;
import com.priralio.usimsvcm.model.SgwVCS06Worker;
import com.priralio.usimsvcm.model.SgwVCS06_VGQ16Worker;
import com.priralio.usimsvcm.model.SgwVCS07_VCS03Worker;
import com.priralio.usimsvcm.model.SgwVCS08_VCS03Worker;
import com.priralio.usimsvcm.model.SgwVCS09Worker;
import com.priralio.usimsvcm.model.SgwVCS10Worker;
import com.priralio.usimsvcm.model.SgwVDQ01Worker;
import com.priralio.usimsvcm.model.SgwVDQ02_VDQ03Worker;
import com.priralio.usimsvcm.model.SgwVDQ02_VDQ03_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVDQ04Worker;
import com.priralio.usimsvcm.model.SgwVDQ06Worker;
import com.priralio.usimsvcm.model.SgwVDQ07Worker;
import com.priralio.usimsvcm.model.SgwVGA20Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGU01Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker;
import com.priralio.usimsvcm.model.SgwVGQ05_VBQ03Worker;
import com.priralio.usimsvcm.model.SgwVGQ05_VBQ03_VGA20Worker;
import com.priralio.usimsvcm.model.SgwVGQ05Worker;
import com.priralio.usimsvcm.model.SgwVGQ06Worker;
import com.priralio.usimsvcm.model.SgwVGQ07Worker;
import com.priralio.usimsvcm.model.SgwVGQ09Worker;
import com.priralio.usimsvcm.model.SgwVGQ10Worker;
import com.priralio.usimsvcm.model.SgwVGQ16Worker;
import com.priralio.usimsvcm.model.SgwVGQ17Worker;
import com.priralio.usimsvcm.model.SgwVGQ17_VGQ18_VGQ19_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVGQ17_VGQ18_VGQ25Worker;
import com.priralio.usimsvcm.model.SgwVGQ17_VMQ32Worker;
import com.priralio.usimsvcm.model.SgwVGQ18Worker;
import com.priralio.usimsvcm.model.SgwVGQ19Worker;
import com.priralio.usimsvcm.model.SgwVGQ20Worker;
import com.priralio.usimsvcm.model.SgwVGQ21Worker;
import com.priralio.usimsvcm.model.SgwVGQ22Worker;
import com.priralio.usimsvcm.model.SgwVGQ23Worker;
import com.priralio.usimsvcm.model.SgwVGQ24Worker;
import com.priralio.usimsvcm.model.SgwVGQ25Worker;
import com.priralio.usimsvcm.model.SgwVGQ26Worker;
import com.priralio.usimsvcm.model.SgwVGQ27Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVGQ51Worker;
import com.priralio.usimsvcm.model.SgwVGQ52Worker;
import com.priralio.usimsvcm.model.SgwVGU01Worker;
import com.priralio.usimsvcm.model.SgwVGU02Worker;
import com.priralio.usimsvcm.model.SgwVIA06Worker;
import com.priralio.usimsvcm.model.SgwVIA08Worker;
import com.priralio.usimsvcm.model.SgwVIA13Worker;
import com.priralio.usimsvcm.model.SgwVIA14Worker;
import com.priralio.usimsvcm.model.SgwVIQ10Worker;
import com.priralio.usimsvcm.model.SgwVIQ10_VCQ17_VGU02Worker;
import com.priralio.usimsvcm.model.SgwVIQ11Worker;
import com.priralio.usimsvcm.model.SgwVIQ13Worker;
import com.priralio.usimsvcm.model.SgwVMA05Worker;
import com.priralio.usimsvcm.model.SgwVMA06Worker;
import com.priralio.usimsvcm.model.SgwVMA16Worker;
import com.priralio.usimsvcm.model.SgwVMA55Worker;
import com.priralio.usimsvcm.model.SgwVMQ02Worker;
import com.priralio.usimsvcm.model.SgwVMQ02_VMQ20_VMQ24_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVMQ02_VMQ24_VMQ27Worker;
import com.priralio.usimsvcm.model.SgwVMQ07Worker;
import com.priralio.usimsvcm.model.SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVMQ08Worker;
import com.priralio.usimsvcm.model.SgwVMQ08_VMQ25Worker;
import com.priralio.usimsvcm.model.SgwVMQ10Worker;
import com.priralio.usimsvcm.model.SgwVMQ17Worker;
import com.priralio.usimsvcm.model.SgwVMQ18Worker;
import com.priralio.usimsvcm.model.SgwVMQ19Worker;
import com.priralio.usimsvcm.model.SgwVMQ20Worker;
import com.priralio.usimsvcm.model.SgwVMQ21Worker;
import com.priralio.usimsvcm.model.SgwVMQ22Worker;
import com.priralio.usimsvcm.model.SgwVMQ23Worker;
import com.priralio.usimsvcm.model.SgwVMQ24Worker;
import com.priralio.usimsvcm.model.SgwVMQ25Worker;
import com.priralio.usimsvcm.model.SgwVMQ26Worker;
import com.priralio.usimsvcm.model.SgwVMQ27Worker;
import com.priralio.usimsvcm.model.SgwVMQ28Worker;
import com.priralio.usimsvcm.model.SgwVMQ31Worker;
import com.priralio.usimsvcm.model.SgwVMQ32Worker;
import com.priralio.usimsvcm.model.SgwVPQ01Worker;
import com.priralio.usimsvcm.model.SgwVPQ02Worker;
import com.priralio.usimsvcm.model.SgwVSA07Worker;
import com.priralio.usimsvcm.model.SgwVSA10Worker;
import com.priralio.usimsvcm.model.SgwVSQ01Worker;
import com.priralio.usimsvcm.model.SgwVSQ02Worker;
import com.priralio.usimsvcm.model.SgwVSQ02_VSQ12Worker;
import com.priralio.usimsvcm.model.SgwVSQ04Worker;
import com.priralio.usimsvcm.model.SgwVSQ04_VSQ12Worker;
import com.priralio.usimsvcm.model.SgwVSQ11Worker;
import com.priralio.usimsvcm.model.SgwVSQ12Worker;
import com.priralio.usimsvcm.model.SgwVTA01Worker;
import com.priralio.usimsvcm.model.SgwVTQ01Worker;
import com.priralio.usimsvcm.model.SgwVTQ02Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataAppletStatusWorker;
import com.priralio.usimsvcm.model.TsmDataAppletVersionWorker;
import com.priralio.usimsvcm.model.TsmDataCreditCardListWorker;
import com.priralio.usimsvcm.model.TsmDataDeleteAppletWoker;
import com.priralio.usimsvcm.model.TsmDataEnableAppletWoker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
import com.priralio.usimsvcm.model.TsmDataTransportCardsListWorker;
import com.priralio.usimsvcm.model.TsmDataUnlockAppletWoker;
import com.priralio.usimsvcm.model.TsmDataWalletBannerWorker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceAppInstallInfoWorker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceImageWorker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.TsmDataWalletSpInfoWorker;
import com.priralio.usimsvcm.model.TsmDeviceModeWorker;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 휴대폰내 Message를 처리하는 부분 입니다.
 */
public class RequestHelper {

	/**
	 * Marker for the no-thumbnail case. Because its value is null, callers can only test it with
	 * ==, since equals cannot be called on it.
	 */
	public static final Object TAG_THUMB_NULL = null;
	/**
	 * A new Object that equals nothing but itself, so a tag can be told apart from TAG_THUMB_NULL
	 * and from any other value only by identity.
	 */
	public static final Object TAG_THUMB_EXIST = new Object();

	/**
	 * Id of the last chip, SGW, PMS or device-model request, matched by the first chain in
	 * cancel(). The empty starting value matches no branch, so calling cancel() before any request
	 * leaves those workers alone. It must never be null, because cancel() calls equals on it.
	 */
	public static String currentMessage = "";
	/**
	 * Id of the last TSM data request. It is kept apart from currentMessage so that a TSM request
	 * and another request can both be tracked and both be cancelled. The same empty-start and
	 * non-null rules apply.
	 */
	public static String currentTsmMessage = "";

	/**
	 * Computed once during static initialization, the first time any member of this class is used,
	 * so the context from UsimsvcmApplication.getContext() must already be available at that
	 * moment.
	 */
	public final static String THUMBNAIL_DIR_PATH = getThumbnailDirPath();
	/**
	 * Set at the same moment as THUMBNAIL_DIR_PATH. It differs from that path only in the
	 * subfolder constant appended by its builder.
	 */
	public final static String INEFFACEABLE_THUMBNAIL_DIR_PATH = getIneffaceableThumbnailDirPath();
	/**
	 * Returned by getMembershipServerURL when the stored SGW server state is 0. Being public and
	 * non-final, it can be reassigned at run time, and the next lookup will see the new value.
	 */
	public static String membershipCommonUseURL = "wallet-partners.example:9092";
	/**
	 * Returned by getMembershipServerURL when the stored SGW server state is 1.
	 */
	public static String membershipBetaURL = "dev-wallet-partner.example:9092";
	/**
	 * Returned by getMembershipServerURL when the stored SGW server state is 3.
	 */
	public static String membershipCommonUseURL_1 = "203.0.113.10:9092";
	
	/**
	 * Builds the thumbnail folder as the device data directory followed by
	 * ThumbnailDownloadWorker.DIR_USIMWALLET_THUMBNAILS. The probe only opens and closes an
	 * app-private file. The catch branch and the normal exit return the same string, so the result
	 * does not depend on whether that file exists.
	 */
	private static String getThumbnailDirPath() {
		
			 // Declared outside the try so that the finally block can see it and close it.
			 FileInputStream fis = null;
			 // When the private file is missing, openFileInput throws FileNotFoundException, which
			 // returns at once from the catch. The finally block still runs on that path, with fis
			 // still null, so nothing is closed.
			 try {
			        //파일 접근 시도
			        fis = UsimsvcmApplication.getContext().openFileInput("dummy");
			    }catch (FileNotFoundException e){
			        //파일 접근이 안되어도 data 경로를 사용
			    	return  Environment.getDataDirectory().getAbsolutePath()  + ThumbnailDownloadWorker.DIR_USIMWALLET_THUMBNAILS;
			    } finally {
			        // 파일 접근이 된 경우 close
			        if (fis != null) {
			            // A failed close is ignored, because the returned path does not depend on
			            // the stream.
			            try {
			                fis.close();
			            } catch (IOException e) {
			                // ignore
			            }
			        }
			 }
			 // Reached only when the probe file opened and was closed. It yields the same value as
			 // the catch branch.
			 return  Environment.getDataDirectory().getAbsolutePath() + ThumbnailDownloadWorker.DIR_USIMWALLET_THUMBNAILS;
		
	}
	
	/**
	 * Same probe-and-return pattern as getThumbnailDirPath, but ending in
	 * DIR_INEFFACEABLE_THUMBNAILS. The two static paths therefore share the data directory prefix
	 * and differ only in the suffix.
	 */
	private static String getIneffaceableThumbnailDirPath() {
		
			 // Kept outside the try so that the finally block can close the stream if it opened.
			 FileInputStream fis = null;
			 // A missing file sends control to the catch, which returns the path immediately. The
			 // finally block then runs with fis still null.
			 try {
			        //파일 접근 시도
			        fis = UsimsvcmApplication.getContext().openFileInput("dummy");
			    }catch (FileNotFoundException e){
			        //파일 접근이 안되어도 data 경로를 사용
			        return  Environment.getDataDirectory().getAbsolutePath()  + ThumbnailDownloadWorker.DIR_INEFFACEABLE_THUMBNAILS;
			    } finally {
			        // 파일 접근이 된 경우 close
			        if (fis != null) {
			            // Close failures are swallowed, since the path string is already decided.
			            try {
			                fis.close();
			            } catch (IOException e) {
			                // ignore
			            }
			        }
			 }
			 // Returned after a successful probe; identical to the string returned in the catch
			 // branch.
			 return  Environment.getDataDirectory().getAbsolutePath() + ThumbnailDownloadWorker.DIR_INEFFACEABLE_THUMBNAILS;
	}

	/**
	 * Stops the workers that the last recorded ids point to. The first chain maps currentMessage
	 * to one worker. The second, independent chain maps currentTsmMessage, so a single call can
	 * cancel an SGW or PMS request and a TSM data request together. Ids with no branch, such as
	 * VIA06 or VMQ31, make a chain do nothing. Neither field is cleared here, so a second call
	 * sends the same cancel again.
	 */
	public static void cancel() {

		// Chip requests stop through chipCancel rather than cancel. This is the same call that
		// cancelChipData makes.
		if(currentMessage.equals("ChipData")){
			ChipDataWorker.getSingleton().chipCancel();
		}else if(currentMessage.equals("VAQ01")){
			// Ids are compared as whole strings. Requests recorded as VAQ01_VGA15 or VAQ01_VGQ30
			// therefore have no branch in this chain.
			SgwVAQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ02")){
			SgwVMQ02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMA05")){
			SgwVMA05Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ07")){
			SgwVMQ07Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ10")){
			SgwVMQ10Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMA16")){
			SgwVMA16Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ17")){
			SgwVMQ17Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ18")){
			SgwVMQ18Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ19")){
			SgwVMQ19Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ20")){
			SgwVMQ20Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ21")){
			SgwVMQ21Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ22")){
			SgwVMQ22Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ23")){
			SgwVMQ23Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ24")){
			SgwVMQ24Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ25")){
			SgwVMQ25Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ26")){
			SgwVMQ26Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ27")){
			SgwVMQ27Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMQ28")){
			SgwVMQ28Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ11")){
			SgwVCQ11Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ12")){
			SgwVCQ12Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ13")){
			// Matches bare VCQ13 only. Ids recorded as VCQ02_VCQ13 or VCQ13_VCQ15 fall through
			// every branch of this chain.
			SgwVCQ13Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ15")){
			SgwVCQ15Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ02")){
			SgwVCQ02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCA03")){
			SgwVCA03Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSQ02")){
			SgwVSQ02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSQ04")){
			SgwVSQ04Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSA07")){
			SgwVSA07Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSA10")){
			SgwVSA10Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSQ11")){
			SgwVSQ11Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VSQ12")){
			// Only bare VSQ12 matches here. The joined VSQ02_VSQ12 and VSQ04_VSQ12 ids match no
			// branch.
			SgwVSQ12Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VMA13")
				 || currentMessage.equals("VCA08")
				 || currentMessage.equals("VCA09")
				 || currentMessage.equals("VSA08")
				 || currentMessage.equals("VSA09")
				 || currentMessage.equals("VGA17")
				 || currentMessage.equals("VGA18")
				 || currentMessage.equals("VGA19")
				 || currentMessage.equals("VIA05")
				 || currentMessage.equals("VIA07")
				 ||currentMessage.equals("ACK")){
			// Every id in this group was sent through the one shared SgwNoBodyWorker, so any of
			// them cancels that single worker instance.
			SgwNoBodyWorker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ02_VGQ03_VGQ04")){
			// The joined id must match exactly. A request recorded as VGQ02_VGQ03_VGQ04_VGU01
			// matches none of these five branches.
			SgwVGQ02_VGQ03_VGQ04Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ02_VGQ03_VGQ04_VGU01_VTQ01")){
			SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41")){
			SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01")){
			SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01")){
			SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ05")){
			SgwVGQ05Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ06")){
			SgwVGQ06Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ07")){
			SgwVGQ07Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ09")){
			SgwVGQ09Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ10")){
			SgwVGQ10Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGQ16")){
			SgwVGQ16Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGU01")){
			SgwVGU01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VGU02")){
			SgwVGU02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VTQ01")){
			SgwVTQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VTQ02")){
			SgwVTQ02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VTA01")){
			SgwVTA01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VPQ01")){
			SgwVPQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VPQ02")){
			SgwVPQ02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VIQ10")
				||currentMessage.equals("VCQ17")
				||currentMessage.equals("VIQ10_VCQ17")){
			// These ids run on the combined VIQ10_VCQ17_VGU02 worker. A bare "VIQ10" may also run
			// on its own worker, depending on the overload used.
			if(currentMessage.equals("VIQ10")){
				SgwVIQ10Worker.getSingleton().cancel();
			}
			// Runs for all three ids, after the extra VIQ10 cancel above.
			SgwVIQ10_VCQ17_VGU02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VIQ10_VCQ17_VGU02")){
			// The fully joined id reaches only the combined worker, since requestSgw never routes
			// it anywhere else.
			SgwVIQ10_VCQ17_VGU02Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VCQ20")){
			SgwVCQ20Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VIA13")){
			SgwVIA13Worker.getSingleton().cancel();
		}else if(currentMessage.equals("VDQ01")){
			SgwVDQ01Worker.getSingleton().cancel();
		}else if(currentMessage.equals("201")){
			// PMS ids are the bare strings recorded by the requestNNNMessage methods, for example
			// "201" from request201Message.
			Message201Worker.getSingleton().cancel();
		}else if(currentMessage.equals("251")){
			Message251Worker.getSingleton().cancel();
		}else if(currentMessage.equals("260")){
			Message260Worker.getSingleton().cancel();
		}else if(currentMessage.equals("280")){
			Message280Worker.getSingleton().cancel();
		}else if(currentMessage.equals("401") || currentMessage.equals("420") || currentMessage.equals("650")){
			// The 0401, 0420 and 0650 replies are all read by Message410Parser.
			Message400Worker.getSingleton().cancel();
		}else if(currentMessage.equals("520")){
			Message520Worker.getSingleton().cancel();
		}else if(currentMessage.equals("530")){
			Message530Worker.getSingleton().cancel();
		}else if(currentMessage.equals("811")){
			Message811Worker.getSingleton().cancel();
		}else if(currentMessage.equals("P100")){
			MessageP100Worker.getSingleton().cancel();
		}else if(currentMessage.equals("P200")){
			MessageP200Worker.getSingleton().cancel();
		}else if(currentMessage.equals("deviceModel")){
			// deviceModel is recorded in currentMessage by the requestTsm overload that takes XML.
			// That is why it is cancelled in this chain and not in the TSM chain below.
			TsmDeviceModeWorker.getSingleton().cancel();
		}
		
		// Checked even when the first chain matched, because the two slots are written by
		// different request methods and may both hold live ids.
		if(currentTsmMessage.equals("creditCardList")) {
			TsmDataCreditCardListWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("banner")) {
			TsmDataWalletBannerWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("serviceList")) {
			TsmDataWalletServiceListWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("serviceImage")) {
			TsmDataWalletServiceImageWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("serviceAppInstallInfo")) {
			TsmDataWalletServiceAppInstallInfoWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("spInfomation")) {
			// The id must be spelled exactly as requestTsm records it, spInfomation, or this
			// branch is skipped.
			TsmDataWalletSpInfoWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("issueApplet")) {
			TsmDataIssueAppletWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("lockTransportCard")) {
			TsmDataLockTransportCardWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("appletVersion")) {
			TsmDataAppletVersionWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("appletStatus")) {
			TsmDataAppletStatusWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("deleteApplet")) {
			TsmDataDeleteAppletWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("isMnoUser")) {
			TsmDataIsMnoUserWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("enableApplet")) {
			TsmDataEnableAppletWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("transportCardList")) {
			TsmDataTransportCardsListWorker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("unlockApplet")) {
			TsmDataUnlockAppletWoker.getSingleton().cancel();
		} else if(currentTsmMessage.equals("lockApplet")) {
			TsmDataLockAppletWoker.getSingleton().cancel();
		}
	}

	/**
	 * Cancels the chip worker directly, without looking at currentMessage. It therefore still
	 * works after a later request has overwritten that field.
	 */
	public static void cancelChipData() {
		ChipDataWorker.getSingleton().chipCancel();
	}

	/**
	 * Maps the stored SGW server state to an address. States 0, 1 and 3 return the three preset
	 * fields. Any other value, for example 2 or -1, joins the stored IP and port. The state is
	 * read up to three times, once for each comparison.
	 */
	public static String getMembershipServerURL(){
		
		// The singleton is fetched with the application context, so no activity is needed to look
		// up the address.
		DatabaseManager databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
		
		if(databaseManager.getSGWServerState() == 0){
			return membershipCommonUseURL;
		}else if(databaseManager.getSGWServerState() == 1){
			return membershipBetaURL;
		}else if(databaseManager.getSGWServerState() == 3){ //상용 IP
			return membershipCommonUseURL_1;
		}else{
			// Joined with a single colon. For example, a stored host h and port 8080 give h:8080,
			// so the stored address must not carry a port of its own.
			return databaseManager.getSGWServerIpAdd()+":"+databaseManager.getSGWServerPort();
		}
	}
	
	/**
	 * Records ChipData before delegating, so a cancel() raised while the chip exchange is running
	 * already reaches chipCancel. apduMsgCount and keyValueList are passed through unchanged, and
	 * the result is whatever chipRequestMessage returns.
	 */
	public static boolean requestChipData(IChipDataListener listener,ArrayList keyValueList, int apduMsgCount, Handler handler) {
		setCurrentMessage("ChipData");
		return ChipDataWorker.getSingleton().chipRequestMessage(keyValueList, listener, apduMsgCount,handler);
	}

	/**
	 * Same as the overload above, but the activity is also passed on to chipRequestMessage.
	 */
	public static boolean requestChipData(IChipDataListener listener,ArrayList keyValueList, int apduMsgCount, Handler handler,Activity activity) {
		setCurrentMessage("ChipData");
		return ChipDataWorker.getSingleton().chipRequestMessage(keyValueList, listener, apduMsgCount,handler,activity);
	}

	/**
	 * Picks the worker by exact id and returns that worker's request result. An id with no branch
	 * returns false without sending anything. The id is recorded after the worker returns, even
	 * when it is unknown, so cancel() targets it from then on. message must not be null, since
	 * equals is called on it.
	 */
	public static boolean requestSgw(String message, String memberShipXml,IContentListListener listener, HashMap keyValueList, Handler handler ) {
		// Stays false when no branch matches, which is the only way this method reports an unknown
		// id.
		boolean isLoading = false;
			
		// The first matching branch wins, so the order of these tests decides which worker a
		// shared id reaches.
		if(message.equals("VIA06")) {
			isLoading = SgwVIA06Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		} else if(message.equals("VIA08")) {
			isLoading = SgwVIA08Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		} else if(message.equals("VIA14")) {
			isLoading = SgwVIA14Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VIQ11")) {
			isLoading = SgwVIQ11Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VIQ13")) {
			isLoading = SgwVIQ13Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		} else if(message.equals("VAQ01") ||  message.equals("VAQ01_VGA15")) {
			isLoading = SgwVAQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VAQ01_VGQ30") || message.equals("VAQ01_VGA15_VGQ30")) {
			isLoading = SgwVAQ01_VGQ30Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ02")) {
			isLoading = SgwVMQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ02_VMQ24_VMQ27")) {
			// The joined id selects a worker of its own; it is not split into VMQ02, VMQ24 and
			// VMQ27 requests.
			isLoading = SgwVMQ02_VMQ24_VMQ27Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);				
		}else if(message.equals("VMQ02_VMQ20_VMQ24_VGQ51")) {
			isLoading = SgwVMQ02_VMQ20_VMQ24_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMA05")) {
			isLoading = SgwVMA05Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMA55")) {
			isLoading = SgwVMA55Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMA06")) {
			isLoading = SgwVMA06Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ07")) {
			isLoading = SgwVMQ07Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VMQ07_VMQ20_VMQ22_VMQ24_VGQ51")) {
			isLoading = SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ08")) {
			isLoading = SgwVMQ08Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ08_VMQ25")) {
			isLoading = SgwVMQ08_VMQ25Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ10")) {
			isLoading = SgwVMQ10Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMA16")) {
			isLoading = SgwVMA16Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ17")) {
			isLoading = SgwVMQ17Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ18")) {
			isLoading = SgwVMQ18Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ19")) {
			isLoading = SgwVMQ19Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ20")) {
			isLoading = SgwVMQ20Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ21")) {
			isLoading = SgwVMQ21Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ22")) {
			isLoading = SgwVMQ22Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ23")) {
			isLoading = SgwVMQ23Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ24")) {
			isLoading = SgwVMQ24Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ25")) {
			isLoading = SgwVMQ25Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ26")) {
			isLoading = SgwVMQ26Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ27")) {
			isLoading = SgwVMQ27Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ28")) {
			isLoading = SgwVMQ28Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VMQ31")) {
			isLoading = SgwVMQ31Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}
		else if(message.equals("VMQ32")) {
			isLoading = SgwVMQ32Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}
		else if(message.equals("VCQ10")) {
			isLoading = SgwVCQ10Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ11")) {
			isLoading = SgwVCQ11Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ12")) {
			isLoading = SgwVCQ12Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ02_VCQ13")) {
			// VCQ02_VCQ13 uses its own combined worker, separate from the plain VCQ02 and VCQ13
			// workers tested on nearby branches.
			isLoading = SgwVCQ02_VCQ13Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ13")) {
			isLoading = SgwVCQ13Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ13_VCQ15")) {
			isLoading = SgwVCQ13_VCQ15Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ15")) {
			isLoading = SgwVCQ15Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ02")) {
			isLoading = SgwVCQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ23")) {
			isLoading = SgwVCQ23Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCA03")) {
			isLoading = SgwVCA03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);				
		}else if(message.equals("VCA04")) {
			isLoading = SgwVCA04Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);	
		}else if(message.equals("VCS01_VGQ51")) {
			isLoading = SgwVCS01_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);	
		}else if(message.equals("VCS01_VCS04_VCS11_VGQ51")) {
			isLoading = SgwVCS01_VCS04_VCS11_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);	
		}else if(message.equals("VCS07_VCS03")) {
			isLoading = SgwVCS07_VCS03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS08_VCS03")) {
			isLoading = SgwVCS08_VCS03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS02")) {
			isLoading = SgwVCS02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS03")) {
			isLoading = SgwVCS03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS04")) {
			isLoading = SgwVCS04Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS05")) {
			isLoading = SgwVCS05Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS06")) {
			isLoading = SgwVCS06Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCS06_VGQ16")) {
			isLoading = SgwVCS06_VGQ16Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VSQ02")) {
			isLoading = SgwVSQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);				
		}else if(message.equals("VSQ04")) {
			isLoading = SgwVSQ04Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);	
		}else if(message.equals("VSQ02_VSQ12")) {
			isLoading = SgwVSQ02_VSQ12Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VSQ04_VSQ12")){
			isLoading = SgwVSQ04_VSQ12Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VSA07")) {
			isLoading = SgwVSA07Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VSA10")) {
			isLoading = SgwVSA10Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VSQ11")) {
			isLoading = SgwVSQ11Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VSQ12")) {
			isLoading = SgwVSQ12Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VMA13")  || message.equals("VCA08") 
								 || message.equals("VCA09") || message.equals("VSA08")
								 || message.equals("VSA09") || message.equals("VIA07")
								 || message.equals("VGA15") || message.equals("VGA17")
								 || message.equals("VGA18") || message.equals("VGA19")
								 || message.equals("VIA05") || message.equals("VIA07")
								 || message.equals("ACK") || message.equals("VMA14")
								 || message.equals("VCA10") || message.equals("VGU03")
								 || message.equals("VGA30") || message.equals("VTA03")
								 || message.equals("VIA15")|| message.equals("VDQ05")
								 || message.equals("VTA02") ||message.equals("VCA09_VCA10_VGU03")||message.equals("VCA09_VCA10")||message.equals("VCA09_VGU03")||message.equals("VCA10_VGU03")){
			// All of these ids share SgwNoBodyWorker. The id itself is not passed, so the worker
			// receives only the XML, listener, map and handler.
			isLoading = SgwNoBodyWorker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04")){
			// Each VGQ02_VGQ03_VGQ04 variant, with or without VGQ40, VGQ41, VGU01 and VTQ01, has
			// its own worker and must be named exactly.
			isLoading = SgwVGQ02_VGQ03_VGQ04Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04_VGU01")){
			isLoading = SgwVGQ02_VGQ03_VGQ04_VGU01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04_VGU01_VTQ01")){
			isLoading = SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41")){
			isLoading = SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01")){
			isLoading = SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01")){
			isLoading = SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VPQ01")){
			isLoading = SgwVPQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VPQ02")){
			isLoading = SgwVPQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ05_VBQ03")){
			isLoading = SgwVGQ05_VBQ03Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ05_VBQ03_VGA20")){
			isLoading = SgwVGQ05_VBQ03_VGA20Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ06")){
			isLoading = SgwVGQ06Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ07")){
			isLoading = SgwVGQ07Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ09")){
			isLoading = SgwVGQ09Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ10")){
			isLoading = SgwVGQ10Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ16")){
			isLoading = SgwVGQ16Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ17")){
			isLoading = SgwVGQ17Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ17_VMQ32")){
			isLoading = SgwVGQ17_VMQ32Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ18")){
			isLoading = SgwVGQ18Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ19")){
			isLoading = SgwVGQ19Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ20")){
			isLoading = SgwVGQ20Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ21")){
			isLoading = SgwVGQ21Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ22")){
			isLoading = SgwVGQ22Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ23")){
			isLoading = SgwVGQ23Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ24")){
			isLoading = SgwVGQ24Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ25")){
			isLoading = SgwVGQ25Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ27")){
			isLoading = SgwVGQ27Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ30")){
			isLoading = SgwVGQ30Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ17_VGQ18_VGQ25")){
			isLoading = SgwVGQ17_VGQ18_VGQ25Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ17_VGQ18_VGQ19_VGQ51")){
			isLoading = SgwVGQ17_VGQ18_VGQ19_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGU01")){
			isLoading = SgwVGU01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGU02")){
			isLoading = SgwVGU02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VIQ10")){
			isLoading = SgwVIQ10Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VCQ20")){
			isLoading = SgwVCQ20Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VIA13")){
			isLoading = SgwVIA13Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VAW01")){
			isLoading = SgwVAW01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VTQ02")){
			isLoading = SgwVTQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VTQ01")){
			isLoading = SgwVTQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VTA01")){
			isLoading = SgwVTA01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VSQ01")){
			isLoading = SgwVSQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VDQ01")){
			isLoading = SgwVDQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ52")) {
			isLoading = SgwVGQ52Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VDQ02_VDQ03")) {
			isLoading = SgwVDQ02_VDQ03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VDQ02_VDQ03_VGQ51")) {
			isLoading = SgwVDQ02_VDQ03_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VDQ04")) {
			isLoading = SgwVDQ04Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VDQ06")) {
			isLoading = SgwVDQ06Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VBQ01")){
			isLoading = SgwVBQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VBQ02")) {
			isLoading = SgwVBQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VCS09")) {
			isLoading = SgwVCS09Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VDQ07")){
			isLoading = SgwVDQ07Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGQ26")){
			isLoading = SgwVGQ26Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VCS10")) {
			isLoading = SgwVCS10Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VGA20")){
			isLoading = SgwVGA20Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}else if(message.equals("VCQ17") || message.equals("VGU02")
				|| message.equals("VIQ10_VCQ17")|| message.equals("VIQ10_VGU02")
				|| message.equals("VCQ17_VGU02")|| message.equals("VIQ10_VCQ17_VGU02")){
			// The VCQ17 and VGU02 ids and their joins with VIQ10 all share the combined worker.
			isLoading = SgwVIQ10_VCQ17_VGU02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler);
		}else if(message.equals("VGQ05")){
			isLoading = SgwVGQ05Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler);
		}

		// Recorded only after the worker call returns, unlike requestChipData. A cancel() made
		// from inside that call would still see the previous id.
		setCurrentMessage(message);
		return isLoading;
		
	}

	/**
	 * Variant for ids whose workers also take the UI activity. It covers a smaller set of ids and
	 * sends bare VIQ10 to the combined VIQ10_VCQ17_VGU02 worker. Unknown ids return false and are
	 * still recorded as the current message.
	 */
	public static boolean requestSgw(String message, String memberShipXml, IContentListListener listener, HashMap keyValueList, Handler handler, Activity mainUIActivity) {
		boolean isLoading = false;
		
		if(message.equals("VGQ02_VGQ03_VGQ04")){
			// Uses the same worker singleton as the other overload, so both overloads share that
			// worker's state.
			isLoading = SgwVGQ02_VGQ03_VGQ04Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VMA05")) {
			isLoading = SgwVMA05Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VMQ18")) {
			isLoading = SgwVMQ18Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VSA10")) {
			isLoading = SgwVSA10Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VPQ01")){
			isLoading = SgwVPQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VCA03")) {
			isLoading = SgwVCA03Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);				
		}else if(message.equals("VCQ11")) {
			isLoading = SgwVCQ11Worker.getSingleton().request(memberShipXml, listener, keyValueList, handler,mainUIActivity);
		}else if(message.equals("VIQ10") || message.equals("VCQ17") || message.equals("VGU02")
			|| message.equals("VIQ10_VCQ17")|| message.equals("VIQ10_VGU02")
			|| message.equals("VCQ17_VGU02")|| message.equals("VIQ10_VCQ17_VGU02")){
			isLoading = SgwVIQ10_VCQ17_VGU02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);		
		}else if(message.equals("VMA13") || message.equals("VMA14") ||
				message.equals("VCA09") || message.equals("VCA10")||
				message.equals("VSA08") || message.equals("VCA08")||
				message.equals("VGA15") ||message.equals("VGU03")||
				message.equals("ACK")	||message.equals("VTA02")||
				message.equals("VCA09_VCA10_VGU03")||message.equals("VCA09_VCA10")||message.equals("VCA09_VGU03")||message.equals("VCA10_VGU03")){
			// This no-body list differs from the one in the other overload. For example, VGA17 and
			// VIA05 return false here.
			isLoading = SgwNoBodyWorker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VCQ23")) {
			isLoading = SgwVCQ23Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);		
		}else if(message.equals("VCQ23_VCQ24")) {
			isLoading = SgwVCQ23_VCQ24Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);	
		}else if(message.equals("VCQ24")) {
			isLoading = SgwVCQ24Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VGQ17")) {
			isLoading = SgwVGQ17Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VGU01")) {
			isLoading = SgwVGU01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VTA01")) {
			isLoading = SgwVTA01Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);	
		}else if(message.equals("VGQ52")){
			isLoading = SgwVGQ52Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VMQ32")){
			isLoading = SgwVMQ32Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VMQ07")){
			isLoading = SgwVMQ07Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VBQ02")){
			isLoading = SgwVBQ02Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VCS01_VCS04_VCS11_VGQ51")){
			// Of the VCS joins, only VCS01_VCS04_VCS11_VGQ51 is served by this overload.
			// VCS01_VGQ51 returns false here.
			isLoading = SgwVCS01_VCS04_VCS11_VGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}else if(message.equals("VGQ51")){
			// A bare-id VGQ51 worker exists only in this overload. The first overload returns
			// false for VGQ51.
			isLoading = SgwVGQ51Worker.getSingleton().request(memberShipXml, listener, keyValueList,handler,mainUIActivity);
		}
		
		// As in the other overloads, the id is recorded after dispatch, whether or not it matched.
		setCurrentMessage(message);
		return isLoading;
	}

	/**
	 * Variant that hands the worker a passData map and null in the last argument slot. Only VAQ01
	 * and VDQ01 are served, and every other id returns false.
	 */
	public static boolean requestSgw(String message, String memberShipXml,IContentListListener listener, HashMap keyValueList, HashMap passData) {
		boolean isLoading = false;
		
		if(message.equals("VAQ01")) {
			// Same worker singleton as the handler-based VAQ01 path, reached through a different
			// request signature.
			isLoading = SgwVAQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList,passData,null);
		}else if(message.equals("VDQ01")) {
			isLoading = SgwVDQ01Worker.getSingleton().request(memberShipXml, listener, keyValueList, passData,null);		 
		}
		
		// Recorded after dispatch, so cancel() will target VAQ01 or VDQ01 next.
		setCurrentMessage(message);
		return isLoading;
		
	}

	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			boolean httpInfoOn, IThumbnailListener thumbnailListener,HashMap infoList,Activity activity) {
		
		// Builds the name by taking the last path segment, cutting it at its first dot and
		// appending .png. For example, a/b/card.01.jpg gives the segment card.01.jpg, whose first
		// dot is at index 4, so the result is card.png. Because split drops trailing empty
		// strings, a URL ending in a slash uses the segment before that slash.
		String[] split = imageURL.split("/");
		
		// Stays empty when the last segment contains no dot, and that empty name is still passed
		// to the worker.
		String thumbnailUrl = "";
		// indexOf returns -1 when there is no dot, which skips the substring and avoids a negative
		// end index.
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// The third argument, isWatch, is fixed to false here. requestWatchThumbnail makes the
		// same call with true.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, false, useAspect, wantedHeight, wantedMinWidth,
			httpInfoOn, thumbnailUrl, thumbnailListener,infoList,activity);
	}
	
	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,Activity activity) {

		// File path
		String[] split = imageURL.split("/");
		
		// Same derivation as above. A segment such as logo with no dot leaves the name empty.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// Unlike the first overload, no httpInfoOn flag is passed, so the worker's shorter
		// signature is used with the caller's isWatch.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, activity);
	}
	
	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,Activity activity,View view) {

		// File path
		String[] split = imageURL.split("/");
		
		// Same first-dot cut. For example, x/y/pic.png gives pic.png, so a .png source keeps its
		// name.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// The view is passed to the worker together with the activity.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, activity,view);
	}
	
	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,Activity activity,AbsListView absListView) {

		// File path
		String[] split = imageURL.split("/");
		
		// Same name derivation as the other requestThumbnail overloads.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// absListView is passed on in the last argument.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, activity,absListView);
	}
	
	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,Activity activity,AbsListView absListView, String GID) {

		// File path
		String[] split = imageURL.split("/");
		
		// With a non-empty GID, the name gets a giftu_ prefix plus the GID. For example, GID 77
		// and segment card.jpg give giftu_77_card.png, so the same image under different GIDs is
		// stored under different names.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			
			// The null check runs first, so a null GID never reaches isEmpty. Both null and empty
			// take the plain-name branch.
			if (null != GID && !GID.isEmpty()) {
				thumbnailUrl = "giftu_" +GID+"_"+ split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
				
			} else {
				// Used when GID is null or empty. A segment with no dot leaves the name empty in
				// either branch.
				thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
			}
		}

		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, activity,absListView);
	}
	

	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,Activity activity,DragSortListView dragSortListView, int index) {

		// File path
		String[] split = imageURL.split("/");
		
		// Same name derivation as the other overloads.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// dragSortListView takes the list argument slot in the worker call.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, activity,dragSortListView);
	}
	
	
	/**
	 *  Thumbnail 이미지 Link를 사용하여 Download를 요청한다
	 */
	public static boolean requestThumbnail(String imageURL,
			int wantedWidth, boolean isWatch, boolean useAspect,
			int wantedHeight, int wantedMinWidth,
			IThumbnailListener thumbnailListener,HashMap infoList,RemoteViews remoteViews,int rvIndex,int thumbnailViewId,AppWidgetManager widgetManager,int appWidgetId) {

		// File path
		String[] split = imageURL.split("/");
		
		// Same name derivation, used here for a home-screen widget image.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// Widget variant. Instead of an activity, it passes the RemoteViews, the row index, the
		// target view id, the AppWidgetManager and the widget id on to the worker.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedWidth, isWatch, useAspect,
			wantedHeight, wantedMinWidth, thumbnailUrl, thumbnailListener, infoList, remoteViews, rvIndex, thumbnailViewId, widgetManager, appWidgetId);
	}
	
	/**
	 * TSM 메시지 요청
	 */
	public static boolean requestTsm(String message, String memberShipXml, IContentListListener listener, HashMap keyValueList, Handler handler) {
		// Only deviceModel is served, and any other id returns false. The id is stored in
		// currentMessage, not currentTsmMessage, so it overwrites the last SGW or PMS id and is
		// cancelled by the first chain of cancel().
		boolean isLoading = false;
		
		if(message.equals("deviceModel")) {
			isLoading = TsmDeviceModeWorker.getSingleton().requestTSM(memberShipXml, listener, keyValueList, handler);
		}
		
		setCurrentMessage(message);
		return isLoading;
		
	}

	/**
	 * PMS 메시지 요청: each message goes to the PMS server through its worker; 0401, 0420 and 0650
	 * share Message400Worker, whose Message410Parser reads their replies.
	 */
	public static boolean request201Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		// Records 201 before sending, so cancel() reaches Message201Worker during the call. The
		// null last argument means no activity is passed.
		setCurrentMessage("201");
		return Message201Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean request251Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("251");
		return Message251Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean request260Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("260");
		return Message260Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean request280Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("280");
		return Message280Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	/**
	 * Recorded as 401. A later 420 or 650 request overwrites the id, but cancel() still reaches
	 * the same worker instance.
	 */
	public static boolean request401Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("401");
		return Message400Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean request420Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("420");
		return Message400Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	/**
	 * The only PMS request that passes an activity; the others pass null in that slot.
	 */
	public static boolean request520Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler, Activity activity) {
		setCurrentMessage("520");
		return Message520Worker.getSingleton().requestMessage(message, listener, handler, activity);
	}

	public static boolean request530Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("530");
		return Message530Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	/**
	 * Recorded as 650 and sent through the same worker as 401 and 420, so any of the three ids
	 * cancels that one worker.
	 */
	public static boolean request650Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("650");
		return Message400Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean request811Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("811");
		return Message811Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean requestP100Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("P100");
		return MessageP100Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	public static boolean requestP200Message(IContentListListener listener, ArrayList<SendInfoEntry> message, Handler handler) {
		setCurrentMessage("P200");
		return MessageP200Worker.getSingleton().requestMessage(message, listener, handler, null);
	}

	/**
	 * KS (BC card service) 데이터 요청
	 */
	public static boolean requestKsCreditData(String message, HashMap params, IKsDataResponseListener listener, Handler handler) {
		// Returns the worker's result directly and records no id, so no branch in cancel() can
		// reach KsCreditWorker.
		return KsCreditWorker.getSingleton().requestKsMessage(message, params, listener, handler);
	}

	/**
	 * TSM 데이터 요청
	 */
	public static boolean requestTsm(String message, HashMap params, ITsmDataResponseListener listener, Handler handler) {
		// Routes TSM data ids to their workers, and each worker also receives the id itself as its
		// first argument. Unknown ids reach the final else and return false.
		boolean isLoading = false;

		// Only exact matches count, so letter case and spelling must be the same as in cancel().
		if(message.equals("creditCardList")) {
			isLoading = TsmDataCreditCardListWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("transportCardList")) {
			isLoading = TsmDataTransportCardsListWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("banner")) {
			isLoading = TsmDataWalletBannerWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("serviceList")) {
			isLoading = TsmDataWalletServiceListWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("serviceImage")) {
			isLoading = TsmDataWalletServiceImageWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("serviceAppInstallInfo")) {
			isLoading = TsmDataWalletServiceAppInstallInfoWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("spInfomation")) {
			isLoading = TsmDataWalletSpInfoWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("issueApplet")) {
			isLoading = TsmDataIssueAppletWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("lockTransportCard")) {
			isLoading = TsmDataLockTransportCardWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("appletVersion")) {
			isLoading = TsmDataAppletVersionWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("appletStatus")) {
			isLoading = TsmDataAppletStatusWorker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("deleteApplet")) {
			isLoading = TsmDataDeleteAppletWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("isMnoUser")) {
			isLoading = TsmDataIsMnoUserWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("enableApplet")) {
			isLoading = TsmDataEnableAppletWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("unlockApplet")) {
			isLoading = TsmDataUnlockAppletWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else if(message.equals("lockApplet")) {
			isLoading = TsmDataLockAppletWoker.getSingleton().requestTsmMessage(message,params,listener,handler);
		} else {
			// Explicit false for unmatched ids; the value is the same as the initial one.
			isLoading = false;
		}

		// Recorded after dispatch in its own slot, even for unknown ids, so a TSM data request
		// never replaces the chip, SGW or PMS id that cancel() uses.
		setCurrentTsmMessage(message);
		return isLoading;
	}
	
	/**
	 * Same name derivation as requestThumbnail, but passes true as the isWatch argument where the
	 * first requestThumbnail passes false. wantedMaxWidth fills the slot that wantedWidth fills
	 * there.
	 */
	public static boolean requestWatchThumbnail(String imageURL,
			int wantedMaxWidth,
			boolean useAspect,
			int wantedHeight,
			int wantedMinWidth,
			boolean httpInfoOn, IThumbnailListener thumbnailListener,HashMap infoList,Activity activity) {
		
		String[] split = imageURL.split("/");
		
		// Empty when the last segment has no dot. For example, a/b/watch.jpg gives watch.png,
		// while a/b/watch gives an empty name.
		String thumbnailUrl = "";
		if( -1 != split[split.length-1].indexOf(".") ) {
			thumbnailUrl = split[split.length-1].substring(0,split[split.length-1].indexOf("."))+".png";
		}

		// httpInfoOn is passed, so this uses the same worker signature as the first
		// requestThumbnail.
		return ThumbnailDownloadWorker.getSingleton().request(
			imageURL, wantedMaxWidth, true, useAspect, wantedHeight, wantedMinWidth,
			httpInfoOn, thumbnailUrl, thumbnailListener,infoList,activity);
	}

	/**
	 * A plain static write with no locking. The value must not be null, since cancel() calls
	 * equals on it.
	 */
	public static void setCurrentMessage(String currentMessage){
		RequestHelper.currentMessage = currentMessage;
	}
	
	/**
	 * Same rule as setCurrentMessage. Only requestTsm with a params map writes this field.
	 */
	public static void setCurrentTsmMessage(String currentTsmMessage){
		RequestHelper.currentTsmMessage = currentTsmMessage;
	}
}
