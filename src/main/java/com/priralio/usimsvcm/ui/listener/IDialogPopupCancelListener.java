package com.priralio.usimsvcm.ui.listener;

/**
 * 다이얼로그 팝업 리스너.
 * 
 */
public interface IDialogPopupCancelListener {

    /**
     * Wifi Apply 다이얼로그 팝업 취소시 리스너.
     */
    public void onWifiApplyNotiListener();

    /**
     * 항공기모드 설정 다이얼로그 팝업 취소시 리스너.
     */
    public void onAirplanePopupCancelListener();

    /**
     * Wifi Apply 다이얼로그 프로그래스바 팝업 취소시 리스너.
     */
    public void onApplyProgressDialogCancel();

    /**
     * 에러 메시지 다이얼로그 팝업.
     * @param message 에러 메시지
     */
    public void onNetworkExceptionListener(String message);

}
