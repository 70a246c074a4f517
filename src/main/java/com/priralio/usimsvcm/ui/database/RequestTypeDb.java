/*
 * Defines the integer codes that name each database operation; a code is passed to
 * DatabaseManager.requestDataBase with its data and comes back in ResponseDataEntry.requestType,
 * so a listener can tell which request a result answers. Codes are grouped by hundreds: 100s check
 * tables, 200s initialise them, 300s insert, 400s update, 500s read, 600s delete and 700s drop,
 * with the two create codes below 100.
 */
package com.priralio.usimsvcm.ui.database;

public class RequestTypeDb
{
	/**
	 * Each value in this class is distinct; within a block the constants are not declared in
	 * numeric order, so a new code must be checked against the whole block, not just its
	 * neighbours.
	 */
	public static final int createTableAll = 1;
	public static final int createUserPass = 0;
	/**
	 * initTableAll opens the 200 block, one below the per-table init codes that start at 201.
	 */
	public static final int initTableAll = 200;

	/**
	 * Insert
	 */
	public static final int insertUserPass = 301;
	public static final int insertCoupon = 305;
	public static final int insertStamp = 306;
	public static final int insertCreditcard = 307;
	public static final int insertTransportcard = 308;
	public static final int insertHipass = 309;

	/**
	 * ThumbnailPathCache.ineffaceableImagePutPath sends this code with a two-item list, the URL
	 * first and then the path.
	 */
	public static final int insertThumbnailUrlPath = 302;
	public static final int insertMembership = 304;

	public static final int insertSyncData = 311;
	public static final int insertPaymentService = 312;

	/**
	 * The OldDatabase insert codes take 313 to 318, with the matching reads at 512 to 516.
	 */
	public static final int insertMyOrder = 303;
	public static final int insertOldDatabaseTableAll = 313;
	public static final int insertOldDatabaseTableThumbnail = 314;

	public static final int insertOldDatabaseTableMembership = 315;
	public static final int insertOldDatabaseTableCoupon = 316;
	public static final int insertOldDatabaseTableStamp = 317;
	public static final int insertOldDatabaseTableUserPassword = 318;
	public static final int insertWidgetOrder = 319;

	/**
	 * syncWidgetOrderFromMyOrder sits in the insert block at 320, between insertWidgetOrder and
	 * insertPaynow.
	 */
	public static final int syncWidgetOrderFromMyOrder = 320;

	public static final int insertUsePlaceNotice = 325;
	public static final int insertUsePlaceWidget = 326;
	public static final int insertRecommendContents = 327;
	/**
	 * The insert codes from 321 to 327 are declared out of order, and 310 has no constant.
	 */
	public static final int	insertPaynow = 321;
    public static final int	insertSimpleCoupon = 324;

	public static final int insertTicket = 323;
	public static final int insertGiftU = 322;

	/**
	 * Read
	 */
	public static final int readUserPass = 500;
	/**
	 * For the core tables the last two digits match across read, update and delete: 00 user pass,
	 * 01 thumbnail path, 02 my order, 03 membership, 04 coupon, 05 stamp, 06 credit card, 07
	 * transport card, 08 hipass, so readCoupon 504, updateCoupon 404 and deleteCoupon 604 share
	 * 04. Insert and init codes for the same tables are one higher, for example insertCoupon 305
	 * and initTableCoupon 205.
	 */
	public static final int readMyOrder = 502; 
	public static final int readMembership = 503;
	public static final int readCoupon = 504;
	public static final int readStamp = 505;
	public static final int readCreditcard = 506;
	public static final int readTransportcard = 507;
	public static final int readHipass = 508;

	/**
	 * ThumbnailPathCache.ineffaceableImageGetPath sends this code with a URL string and reads
	 * ThumbnailPath from each returned row, keeping the last one.
	 */
	public static final int readThumbnailUrlPath = 501;
	public static final int readOldDatabaseTableThumbnail = 512;
	public static final int readOldDatabaseTableMembership = 513;
	public static final int readOldDatabaseTableCoupon = 514;
	public static final int readOldDatabaseTableStamp = 515;
	public static final int readOldDatabaseTableUserPassword = 516;
	public static final int readMainCreditcard = 517;
	public static final int readMainTransportcard = 518;
	public static final int readTransportcardPayType = 519;
	public static final int readWidgetOrder = 520;
	public static final int readWidgetOrderAllList = 521;
	public static final int readNfcMembership = 522;
	public static final int readNfcCoupon = 523;
	public static final int readMembershipCouponStamp = 524;
	public static final int readUnnecessaryThumbnail = 525;

     /**
      * 509 to 511 are declared after 525, so the read block still runs unbroken from 500 to 555.
      */
     public static final int	readMyOrderAllList = 509;
	 public static final int	readNewPolicy = 510;
	 public static final int	readPaymentService = 511;
	 public static final int	readQuickCircleAllList = 526;
	 public static final int	readPaynow = 527;
	 public static final int	readDirectMembership = 528;
	 public static final int	readDirectCoupon = 529;

     public static final int	readCouponSync = 530;
     public static final int    readWatchMembershipList = 531;
     public static final int    readWatchCouponList = 532;
     public static final int    readMembershipThumbnail = 533;
     public static final int    readCouponThumbnail =534;
     public static final int    readGiftU =535;
     public static final int    readTicket =536;
     public static final int    readMyWalletMembershipTabList =537;
     public static final int    readMyWalletCouponTabList =538;
     public static final int    readMyWalletStoreTabList =539;
     public static final int    readMyWalletPaymentTabList =540;
     public static final int    readMyWalletSimpleCouponTabList =541;    
     public static final int    readSimpleCoupon =542;  
     public static final int    readUsePlaceNotice =543;
     public static final int    readUsePlaceWidget =544;
     /**
      * The Order reads, 545 to 549, follow the five tab-list reads 537 to 541 in the same table
      * order.
      */
     public static final int    readMyWalletMembershipTabListOrder =545;     
     public static final int    readMyWalletCouponTabListOrder= 546;
     public static final int    readMyWalletStoreTabListOrder =547;
     public static final int    readMyWalletPaymentTabListOrder =548;
     public static final int    readMyWalletSimpleCouponTabListOrder =549;
     public static final int   	readRecommendConents = 550;
     public static final int	   	readMyWalletUnUsableList = 551;
     public static final int	   	readMyWalletSimpleUnUsableList = 552;
     public static final int	   	readMyWalletPaymentTypeOrder = 553;
     public static final int	   	readMembershipSync = 554;
     /**
      * readDatabaseVersion is the highest read code; the next free read value is 556, well below
      * the delete codes at 600.
      */
     public static final int	   	readDatabaseVersion = 555;

	/**
	 * Delete
	 */
	public static final int deleteUserPass = 600;
	public static final int deleteMyOrder = 602; 
	public static final int deleteMembership = 603;
	public static final int deleteCoupon = 604;
	public static final int deleteStamp = 605;
	public static final int deleteCreditcard = 606;
	public static final int deleteTransportcard = 607;
	public static final int deleteHipass = 608;

	public static final int deleteThumbnailUrlPath = 601;
	public static final int deleteWidgetOrder = 611; 

     public static final int	deleteNewPolicy = 609;
	 public static final int	deletePaymentService = 610;
	 public static final int	deleteGiftU = 612;
	 public static final int	deleteTicket = 613;
	 public static final int	deleteSimpleCoupon = 614;
	 public static final int	deleteUsePlaceNotice = 615;
	 public static final int	deleteUsePlaceWidget = 616;
     public static final int    deleteRecommendContent = 617;


	/**
	 * Update
	 */
	public static final int updateUserPass = 400;
	public static final int updateMyOrder = 402; 
	public static final int updateMembership = 403;
	public static final int updateCoupon = 404;
	public static final int updateStamp = 405;
	public static final int updateCreditcard = 406;
	public static final int updateTransportcard = 407;
	public static final int updateHipass = 408;
	public static final int updateCreditcardMainCard = 409;

	public static final int updateThumbnailUrlPath = 401;
	public static final int    updateWidgetOrder = 414;
	public static final int    updateWidgetOrderAllList = 415;
     public static final int	updateMyOrderAllList = 410;
	 public static final int	updateNewPolicy = 411;
	 public static final int	updatePaymentService = 412;
	 public static final int    updateTransportcardMainCard = 413;
	 public static final int	updateThumbnail = 418;
	 public static final int	updateTicket = 421;
	 public static final int	updateGiftU = 419;
	 public static final int	updateGiftUStatus = 420;
	 public static final int	updateSimpleCoupon = 422;
	 public static final int	updateUsePlaceNotice = 423;
	 public static final int	updateUsePlaceWidget = 424;
	 public static final int	updateSyncData = 425;
	 public static final int	updateMembershipPoint = 426;
	 public static final int	updateThumbnailImageData = 427;

     /**
      * 416 and 417 fill the gap between 415 and 418, so update codes run unbroken from 400 to 427.
      */
     public static final int	updateMembershipSyncStatus = 416;
     public static final int	updateCouponSyncStatus = 417;


	/**
	 * TABLE
	 */
	public static final int initTableUserPass = 201;
	public static final int initTableMyOrder = 203; 
	public static final int initTableMembership = 204;
	public static final int initTableCoupon = 205;
	public static final int initTableStamp = 206;
	public static final int initTableCreditcard = 207;
	public static final int initTableTransportcard = 208;
	public static final int initTableHipass = 209;

	public static final int initThumbnailUrlPath = 202;
     public static final int	initTableNewPolicy = 210;
	 public static final int	initTablePaymentService = 211;
	 public static final int	initTableWidgetOrder = 212;
	 public static final int	initTableSimpleData = 213;
	 public static final int	initTableUsePlaceNotice = 214;
	 public static final int	initTableUsePlaceWidget = 215;
     public static final int   	initTableRecommendContents = 216;

	/**
	 * clear table
	 */
	public static final int dropOldDatabaseTableAll = 700; 
	/**
	 * The 700 block holds only these two drop codes.
	 */
	public static final int dropTableAll = 701;

	/**
	 * table, column check
	 */
	public static final int checkTableUserPass = 100;
	/**
	 * The 100 block holds only this code and checkTableUserPass.
	 */
	public static final int checkTableMemCoupStam = 101; 
}
