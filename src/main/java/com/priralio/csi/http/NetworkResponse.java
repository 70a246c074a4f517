package com.priralio.csi.http;

/** A raw answer of the network. */
public class NetworkResponse {
}
