package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;

import java.util.ArrayList;

public interface IChipDataListener {
    /**
     * Worker-level result of a chip data request; chipData is an untyped ArrayList, so elements
     * need casting.
     */
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList chipData);

    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request);
}
