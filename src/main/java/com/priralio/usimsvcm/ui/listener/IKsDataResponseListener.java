package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;

/** 자사 컨텐츠 응답(경고, 콜백) 리스너. */
public interface IKsDataResponseListener {

	/**
     * 자사 컨텐츠 성공 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsDataCompleted(AbstractContentListWorker task, KsCreditRequest requestData);

	/**
     * 자사 컨텐츠 파싱 예외 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsDataParsingException(AbstractContentListWorker task, KsCreditRequest requestData);

	/**
     * 자사 컨텐츠 타임 아웃 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsDataTimeout(AbstractContentListWorker task, KsCreditRequest requestData);

	/**
     * 자사 컨텐츠 실패 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsDataFailed(AbstractContentListWorker task, KsCreditRequest requestData);

	/**
     * 자사 컨텐츠 작업 취소 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsDataCanceled(AbstractContentListWorker task, KsCreditRequest requestData);

	/**
     * 자사 컨텐츠가 설치되어 있지 않을 경우 콜백.
     * @param task {@link AbstractContentListWorker} 형식의 Task.
     * @param requestData {@link KsCreditRequest} 형식의 다운로드관리용 모델
     */
	void onKsNotInstalled(AbstractContentListWorker task, KsCreditRequest requestData);
}
