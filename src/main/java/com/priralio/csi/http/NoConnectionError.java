package com.priralio.csi.http;

/** Indicates that there was no connection at the time the request was made */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
	public NoConnectionError() {
		super();
	}

	public NoConnectionError(Throwable reason) {
		super(reason);
	}
}
