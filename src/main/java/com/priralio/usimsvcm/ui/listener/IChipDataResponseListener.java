/*
 * Single callback that receives a finished DownloadRequest together with an untyped list of chip
 * data.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.downloader.DownloadRequest;

import java.util.ArrayList;

public interface IChipDataResponseListener {
    public void requestChipProcessed(DownloadRequest request, ArrayList chipData);

}
