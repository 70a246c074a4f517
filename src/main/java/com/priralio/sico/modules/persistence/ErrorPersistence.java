/*
 * Declares recording error code and description pairs, reading them back as one ErrorVo, and
 * clearing them.
 */
package com.priralio.sico.modules.persistence;

import com.priralio.sico.model.vo.ErrorVo;

public interface ErrorPersistence {

	/**
	 * ERROR 를 기록한다.
	 * @param error_code
	 */
	public void addError(String error_code, String error_desc);
	
	public ErrorVo getErrors();
	public void removeErrors();
}
