package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;

import java.util.ArrayList;

public interface IChipDataListener {
    /**
     * Worker-level result of a chip data request, one ResponseChipDataEntry per APDU. Listeners
     * may take it as a raw ArrayList or as ArrayList&lt;ResponseChipDataEntry&gt;.
     */
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList<ResponseChipDataEntry> chipData);

    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request);
}
