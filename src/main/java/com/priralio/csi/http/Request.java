package com.priralio.csi.http;

/** A request whose parsed answer is of type T. */
public abstract class Request<T> {
}
