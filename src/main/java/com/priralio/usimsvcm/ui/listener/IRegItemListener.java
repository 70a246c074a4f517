/*
 * Reports how request-data generation ended: the generated string with its type, a cancel, or a
 * failure.
 */
package com.priralio.usimsvcm.ui.listener;

public interface IRegItemListener {
    public void onRequestDataGenerateCompleted(int requestType, String requestData);
    public void onRequestDataGenerateCancel();
    public void onRequestDataGenerateFailed();
}
