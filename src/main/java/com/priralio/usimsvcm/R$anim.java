package com.priralio.usimsvcm;

/**
 * Each constant is an Android resource id laid out as 0xPPTTEEEE: package 0x7f, type 0x04, then
 * the entry index. 0x7f040015 is entry 21, the last of 22.
 */
public final class R$anim
{
       /**
        * These are compile-time constants, so Java inlines them into calling classes. A changed id
        * reaches those classes only when they are recompiled.
        */
       public static final int c_action_bar_btn_event_ic_animation=0x7f040000;

       public static final int dropdown_text=0x7f040001;

       public static final int fab_fade_in=0x7f040002;

       public static final int fab_fade_out=0x7f040003;

       public static final int fade_in=0x7f040004;

       public static final int menu_slide_left=0x7f040005;

       public static final int menu_slide_left_x2=0x7f040006;

       public static final int menu_slide_right=0x7f040007;

       public static final int menu_slide_right_x2=0x7f040008;

       public static final int progress_animator=0x7f040009;

       public static final int progress_apply_animator=0x7f04000a;

       public static final int refresh_animation=0x7f04000b;

       public static final int rotateto0=0x7f04000c;

       public static final int rotateto180=0x7f04000d;

       public static final int slide_down=0x7f04000e;

       public static final int slide_in_left=0x7f04000f;

       public static final int slide_out_right=0x7f040010;

       public static final int slide_up=0x7f040011;

       public static final int spin_down=0x7f040012;

       public static final int spin_up=0x7f040013;

       public static final int splash_logo_animation=0x7f040014;

       public static final int tutorial_phone_animator=0x7f040015;
}
