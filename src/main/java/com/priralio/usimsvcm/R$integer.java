package com.priralio.usimsvcm;

/**
 * Only the id sits here; the integer itself is read through Resources.
 */
public final class R$integer
{       public static final int google_play_services_version=0x7f0e0000;

}
