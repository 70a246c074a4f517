package com.priralio.usimsvcm;

/**
 * Six XML resource IDs, consecutive from 2131099648 through 2131099653.
 */
public final class R$xml {
    public static final int global_tracker = 2131099648;
    public static final int useplace_widget_config_2by2 = 2131099649;
    public static final int useplace_widget_config_3by2 = 2131099650;
    public static final int widget_config_2by2 = 2131099651;
    public static final int widget_config_3by2 = 2131099652;
    public static final int widget_config_keyguard = 2131099653;
}
