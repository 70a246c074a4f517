package com.priralio.sico.model.vo;

import java.io.Serializable;

public class ErrorVo implements Serializable {
	
	
	/**
	 * Changing this breaks deserializing instances written under the old value.
	 */
	private static final long serialVersionUID = 227356366678954981L;
	
	/**
	 * error 개수
	 */
	private int error_cnt;
	
	/**
	 * error code
	 */
	private String error_codes;

	/**
	 * @return the error_cnt
	 */
	public int getError_cnt() {
		// Nothing ties error_cnt to the contents of error_codes. Each is set on its own.
		return error_cnt;
	}

	/**
	 * @return the error_codes
	 */
	public String getError_codes() {
		return error_codes;
	}

	/**
	 * @param error_cnt the error_cnt to set
	 */
	public void setError_cnt(int error_cnt) {
		this.error_cnt = error_cnt;
	}

	/**
	 * @param error_codes the error_codes to set
	 */
	public void setError_codes(String error_codes) {
		this.error_codes = error_codes;
	}

	@Override
	public String toString() {
		return "ErrorVo [error_cnt=" + error_cnt + ", error_codes=" + error_codes + "]";
	}

}
