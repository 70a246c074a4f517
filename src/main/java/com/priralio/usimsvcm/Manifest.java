package com.priralio.usimsvcm;

/**
 * The permission names are in the nested class permission.
 */
public final class Manifest {
	public static final class permission {
	/**
	 * Permission names carry the app package as prefix. C2D_MESSAGE follows the GCM
	 * receive-permission naming.
	 */
	public static final String C2D_MESSAGE = "com.priralio.usimsvcm.permission.C2D_MESSAGE";
	public static final String READ_DATABASE = "com.priralio.usimsvcm.permission.READ_DATABASE";
	}
}
