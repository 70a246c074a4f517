package com.priralio.usimsvcm.service.listener;

import android.os.Bundle;

/** 워치로 부터 폰으로 커맨드를 보냈을 때, 폰이 응답하기 위한 리스너*/
public interface IWatchResponseListener {

    /** zone, 쿠폰, 멤버쉽 정보 응답 */
	public void sendResponseMessageToWatch(Bundle bundleMessage);

    /** 썸네일 다운로드 응답 */
	public void sendThumbnailMessageToWatch(Bundle bundleMessage);
}
