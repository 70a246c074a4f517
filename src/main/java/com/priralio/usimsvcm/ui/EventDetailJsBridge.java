/*
 * Exposes methods that page JavaScript calls on the event detail WebView. WebView runs these calls
 * on its own bridge thread, so each method only wraps its arguments in a new Runnable and posts it
 * to the activity's handler. Each task reaches the activity through this bridge. Most names come
 * in pairs: a short form, and a form that adds an event id and event path. The page picks one by
 * how many arguments it passes.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.JavascriptInterface;

final class EventDetailJsBridge {
	/**
	 * Activity whose handler queues every task and whose methods and context the tasks use.
	 */
	final EventDetailActivity activity;
	
	EventDetailJsBridge(EventDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Short form: the task gets only the coupon and event ids, so no coupon key or event path
	 * reaches it.
	 */
	@JavascriptInterface
	public void EventDownloadCoupon(String couponId, String eventId) {
		activity.handler.post(new EventDownloadCouponTask(this, couponId, eventId));
	}

	@JavascriptInterface
	public void EventDownloadCoupon(String couponId, String couponKey, String eventId, String eventPath) {
		// The task constructor takes couponKey last, unlike this method's parameter order.
		activity.handler.post(new EventDownloadCouponWithIdsTask(this, couponId, eventId, eventPath, couponKey));
	}
	
	/**
	 * Short form: the task opens stamp detail with empty strings in place of the event id and
	 * path.
	 */
	@JavascriptInterface
	public void EventDownloadStamp(String stampId) {
		activity.handler.post(new EventDownloadStampTask(this, stampId));
	}

	@JavascriptInterface
	public void EventDownloadStamp(String stampId, String eventId, String eventPath) {
		activity.handler.post(new EventDownloadStampWithIdsTask(this, stampId, eventId, eventPath));
	}

	/**
	 * Short form: the membership detail is opened without event id or path.
	 */
	@JavascriptInterface
	public void EventDownloadMembership(String cardId) {
		activity.handler.post(new EventDownloadMembershipTask(this, cardId));
	}

	@JavascriptInterface
	public void EventDownloadMembership(String cardId, String eventId, String eventPath) {
		activity.handler.post(new EventDownloadMembershipWithIdsTask(this, cardId, eventId, eventPath));
	}

	/**
	 * Short form: the started relation screen receives only a storeId extra.
	 */
	@JavascriptInterface
	public void EventRelationCoupon(String storeId) {
		activity.handler.post(new EventRelationCouponTask(this, storeId));
	}

	@JavascriptInterface
	public void EventRelationCoupon(String storeId, String eventId, String eventPath) {
		activity.handler.post(new EventRelationCouponWithIdsTask(this, storeId, eventId, eventPath));
	}

	/**
	 * Short form: the task makes the same membership detail call as the short download form.
	 */
	@JavascriptInterface
	public void EventRelationMembership(String relatedCardId) {
		activity.handler.post(new EventRelationMembershipTask(this, relatedCardId));
	}

	@JavascriptInterface
	public void EventRelationMembership(String relatedCardId, String eventId, String eventPath) {
		activity.handler.post(new EventRelationMembershipWithIdsTask(this, relatedCardId, eventId, eventPath));
	}

	@JavascriptInterface
	public void Close() {
		activity.handler.post(new EventCloseTask(this));
	}

	/**
	 * The posted task opens the provisioning screen on top of this one without finishing it.
	 */
	@JavascriptInterface
	public void GotoJoin() {
		activity.handler.post(new GotoJoinTask(this));
	}

	@JavascriptInterface
	public void EventTicketHome() {
		activity.handler.post(new EventTicketHomeTask(this));
	}

	@JavascriptInterface
	public void EventTicketView(String ticketId) {
		activity.handler.post(new EventTicketViewTask(this));
	}

	@JavascriptInterface
	public void EventEnter(String resultYn, String resultMsg, String eventId, String eventName, String contentType, String contentId, String contentName) {
		// The page sends the event id third; the task constructor takes it first.
		activity.handler.post(new EventEnterTask(this, eventId, resultYn, resultMsg, eventName, contentType, contentId, contentName));
	}

	@JavascriptInterface
	public void EventWinnerCheck(String eventId, String title) {
		activity.handler.post(new EventWinnerCheckTask(this, eventId, title));
	}

	/**
	 * The posted task broadcasts the pay action and then finishes the activity, which closes this
	 * page.
	 */
	@JavascriptInterface
	public void EventPay() {
		activity.handler.post(new EventPayTask(this));
	}

	/**
	 * Has no short form; the task looks up the coupon's stored status before opening its detail.
	 */
	@JavascriptInterface
	public void EventStoreCouponDetail(String couponId, String eventId, String eventPath) {
		activity.handler.post(new EventStoreCouponDetailTask(this, couponId, eventId, eventPath));
	}
	
	/**
	 * All four strings reach the task unchanged, so the page must send every argument.
	 */
	@JavascriptInterface
	public void EventSiteView(String siteUrl, String packageName, String marketType, String marketDetail) {
		// marketDetail is passed through as the string JavaScript sent.
		activity.handler.post(new EventSiteViewTask(this, siteUrl, packageName, marketType, marketDetail));
	}
}
