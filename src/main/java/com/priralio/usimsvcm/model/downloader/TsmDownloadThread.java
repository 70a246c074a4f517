/*
 * Worker thread that takes one pending request from the downloader and turns it into the matching
 * call on the shared static TSM client. Each run handles at most one request: with none pending
 * the thread hands itself back through clearThread, otherwise it dispatches by action id and
 * returns. The outcome arrives later through the client's listener callbacks, not from this
 * thread. The request is kept in a field so cancelRequest can reach it while the call is pending.
 */
package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.util.DebugMsg;

class TsmDownloadThread extends Thread
{
	private TsmDownloadRequest request;
	private TsmDownloader downloader;
	int lastResult;
	
	TsmDownloadThread(TsmDownloader downloader)
	{
		this.lastResult = -1;
		this.downloader = downloader;
	}
	
	/**
	 * Maps the request's action id to one TSM client call, reading arguments from the request
	 * properties under fixed keys such as aid, partnerCode and serviceType. Matching is exact and
	 * case-sensitive; an action id that matches no branch sends nothing. Nothing is read back from
	 * the client calls here, so completion is known only through the registered listener.
	 */
	private void dispatchRequest()
	{
	 
		String requestType = request.getActionId();
		
		
		DebugMsg.d("CHECKS", "[CHECKS] TsmDownloadThread - requestTsm() : requestType = " + requestType);
		
		if (requestType.equals("deleteApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestDeleteApplet(aid); 
		}
		else if (requestType.equals("creditCardList"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			TsmDownloader.mClient.requestCreditCardList(partnerCode);
		}
		else if (requestType.equals("transportCardList"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			TsmDownloader.mClient.requestTransportCardList(partnerCode);
		}
		else if (requestType.equals("banner"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			String serviceType =  (String)request.getRequestProperty().get("serviceType");
			TsmDownloader.mClient.requestWalletBanner(partnerCode, serviceType);
		}
		else if (requestType.equals("serviceList"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			String serviceType =  (String)request.getRequestProperty().get("serviceType");
			String serviceStatus =  (String)request.getRequestProperty().get("serviceStatus");
			// The test flag is true only for the exact text "true"; for example "TRUE" or "yes"
			// gives false.
			boolean isTest = (   ( (String)request.getRequestProperty().get("includeTest"))  .equals("true") );
			TsmDownloader.mClient.requestWalletServiceList(partnerCode, serviceType, serviceStatus, isTest);
		}
		else if (requestType.equals("serviceImage"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			// For image and install-info requests the service key is taken from the aid property,
			// not a separate key.
			String serviceKey =  (String)request.getRequestProperty().get("aid");
			String type =  (String)request.getRequestProperty().get("type");
			TsmDownloader.mClient.requestWalletServiceImage(partnerCode, serviceKey, type);
		}
		else if (requestType.equals("serviceAppInstallInfo"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			String serviceKey =  (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestWalletServiceAppInstallInfo(partnerCode, serviceKey);
			
		}
		else if (requestType.equals("spInfomation"))
		{
			String partnerCode =  (String)request.getRequestProperty().get("partnerCode");
			TsmDownloader.mClient.requestWalletSpInfo(partnerCode);
		}
		else if (requestType.equals("issueApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestIssueApplet(aid);
		}
		else if (requestType.equals("lockTransportCard"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestLockTransportCard(aid);
		}
		else if (requestType.equals("appletVersion"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestAppletVersion(aid);
		}
		else if (requestType.equals("appletStatus"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestAppletStatus(aid);
		}
		else if (requestType.equals("enableApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestEnableApplet(aid);
		}
		else if (requestType.equals("deleteApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestDeleteApplet(aid);
		}
		else if (requestType.equals("unlockApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestUnlockApplet(aid);
		}
		else if (requestType.equals("lockApplet"))
		{
			String aid = (String)request.getRequestProperty().get("aid");
			TsmDownloader.mClient.requestLockApplet(aid);
		}
		else if (requestType.equals("isMnoUser"))
		{
			// Both values are passed through as stored text, with no checks on format here.
			String birthAndGender =  (String)request.getRequestProperty().get("birthAndGender");
			String ci =  (String)request.getRequestProperty().get("ci");
			TsmDownloader.mClient.requestIsMnoUser(birthAndGender, ci);
		}
	}
	
	/**
	 * Does nothing until run has fetched a request; afterwards it forwards to that request's own
	 * cancel.
	 */
	public void cancelRequest()
	{
		if (request != null)
		{
			request.cancel();
		}
	}
	
	@Override
	public void run()
	{
		// Lowers priority at the Linux level (19 is the lowest nice value) and again at the Java
		// level, so this thread yields CPU to others.
		android.os.Process.setThreadPriority(19);
		setPriority(MIN_PRIORITY);
		request = null;
		request = downloader.takeNextRequest(this);
		// No pending request: the thread reports itself through clearThread and ends without
		// dispatching.
		if(request == null)
		{
			downloader.clearThread(this);
		} else {
			// A null or empty action id is skipped quietly; no client call is made and no callback
			// is raised here.
			if(request.getActionId() != null && !request.getActionId().isEmpty())
				dispatchRequest();
		}
	}
}
