package com.priralio.usimsvcm;

/**
 * Four ids, entries 0 to 3 of type 0x05 in package 0x7f.
 */
public final class R$animator
{
       public static final int indicator_animator=0x7f050000;

       public static final int indicator_animator_reverse=0x7f050001;

       public static final int indicator_no_animator=0x7f050002;

       public static final int scale_with_alpha=0x7f050003;
}
