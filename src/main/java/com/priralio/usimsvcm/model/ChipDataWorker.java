/*
 * Gives one shared worker, made on the first call to getSingleton, for chip requests queued
 * through the base class.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

public class ChipDataWorker extends AbstractContentListWorker
{
	static private ChipDataWorker singleton = null;

    private ChipDataWorker ()
    {
    }

    public static ChipDataWorker getSingleton()
    {
        if (singleton == null) {
            singleton = new ChipDataWorker();
        }
        return singleton;
    }
    
    /**
     * Returns true for any input, so a list reply routed here is reported as parsed and nothing is
     * kept.
     */
    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	return true;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {
		
	}
}
