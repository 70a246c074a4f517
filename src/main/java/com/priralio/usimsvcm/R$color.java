package com.priralio.usimsvcm;

/**
 * Every constant is a resource id in type 0x0a of package 0x7f, never a color value; pass it to
 * Resources to get the color. Ids run from 0x7f0a0000 to 0x7f0a0068, entry 104, and listing order
 * is unrelated to id order.
 */
public final class R$color
{
       /**
        * ad_description_color is 0x2a and ad_title_color is 0x29, so the listing reverses their
        * ids.
        */
       public static final int ad_description_color=0x7f0a002a;

       public static final int ad_title_color=0x7f0a0029;

       public static final int background=0x7f0a0042;

       public static final int black=0x7f0a000f;

       public static final int black_opa80=0x7f0a0058;

       public static final int black_opa90 = 0x7f0a0059;

       public static final int button_gray = 0x7f0a0013;

       public static final int button_normal = 0x7f0a0014;

       public static final int category_subtitle_color=0x7f0a0023;

       public static final int category_title_color=0x7f0a0022;

       public static final int channel_summary_category=0x7f0a001e;

       public static final int channel_summary_description=0x7f0a001f;

       public static final int channel_summary_opendate=0x7f0a0020;

       public static final int channel_summary_title=0x7f0a001d;

       public static final int common_action_bar_splitter=0x7f0a0063;

       /**
        * In each signin group the pressed id sits between default and disabled. The suffixes
        * therefore do not map to consecutive ids in listing order.
        */
       public static final int common_signin_btn_dark_text_default=0x7f0a005a;

       public static final int common_signin_btn_dark_text_disabled=0x7f0a005c;

       public static final int common_signin_btn_dark_text_focused=0x7f0a005d;

       public static final int common_signin_btn_dark_text_pressed=0x7f0a005b;

       public static final int common_signin_btn_default_background=0x7f0a0062;

       public static final int common_signin_btn_light_text_default=0x7f0a005e;

       public static final int common_signin_btn_light_text_disabled=0x7f0a0060;

       public static final int common_signin_btn_light_text_focused=0x7f0a0061;

       public static final int common_signin_btn_light_text_pressed=0x7f0a005f;

       public static final int crop__button_bar=0x7f0a0009;

       public static final int darkgray2_color=0x7f0a0005;

       public static final int darkgray_color=0x7f0a0001;

       public static final int darkturquoise_color=0x7f0a0004;

       public static final int disable_color=0x7f0a002d;

       public static final int discovery_category_title_color=0x7f0a0021;

       public static final int discovery_channel_category_color=0x7f0a0018;

       public static final int discovery_channel_category_color_hilight=0x7f0a0019;

       public static final int discovery_channel_title_color=0x7f0a0016;

       public static final int discovery_channel_title_color_hilight=0x7f0a0017;

       public static final int discovery_episode_title_color=0x7f0a001a;

       public static final int discovery_episode_title_color_dim=0x7f0a001c;

       public static final int discovery_episode_title_color_hilight=0x7f0a001b;

       /**
        * black_color at 0x03 and black at 0x0f are separate entries. Names that look alike, such
        * as white and white_color or transparent and transparent_color, need not resolve to the
        * same color.
        */
       public static final int black_color=0x7f0a0003;

       public static final int black_opacity_color=0x7f0a0030;

       public static final int intro_bg=0x7f0a0035;

       public static final int get_off_color=0x7f0a0011;

       public static final int get_on_color=0x7f0a0012;

       public static final int gray=0x7f0a0010;

       public static final int gray_color=0x7f0a0000;

       public static final int green=0x7f0a000b;

       public static final int main_title_color=0x7f0a002b;

       public static final int new_version=0x7f0a000d;

       public static final int orange_color=0x7f0a0031;

       public static final int pink_color=0x7f0a002f;

       public static final int purple=0x7f0a0015;

       public static final int red=0x7f0a000c;

       public static final int setting_listview_selected=0x7f0a003d;

       public static final int sub_title_color=0x7f0a002c;

       public static final int subscription_episode_dimmed_pubdate_color=0x7f0a0027;

       public static final int subscription_episode_dimmed_title_color=0x7f0a0025;

       public static final int subscription_episode_duration_color=0x7f0a0028;

       public static final int subscription_episode_pubdate_color=0x7f0a0026;

       public static final int subscription_episode_title_color=0x7f0a0024;

       public static final int title_unseen_color=0x7f0a002e;

       public static final int transparent=0x7f0a000a;

       public static final int transparent_color=0x7f0a0032;

       public static final int white=0x7f0a000e;

       public static final int white_color=0x7f0a0002;

       public static final int dragndrop_background=0x7f0a0033;

       public static final int quickcircle_gray=0x7f0a0040;


       /**
        * Normal, press and dim take consecutive ids 0x36, 0x37 and 0x38. total_type below
        * continues at 0x39, with a fourth state, selected, at 0x3c.
        */
       public static final int membership_chain_locatioin_normal=0x7f0a0036;

       public static final int membership_chain_locatioin_press=0x7f0a0037;

       public static final int membership_chain_locatioin_dim=0x7f0a0038;

       public static final int total_type_normal=0x7f0a0039;

       public static final int total_type_press=0x7f0a003a;

       public static final int total_type_dim=0x7f0a003b;

       public static final int total_type_selected=0x7f0a003c;

       public static final int maileage_underbar_red=0x7f0a003e;

       public static final int concept_color=0x7f0a003f;

       /**
        * The hex-like digits in names such as color_7ab3da are part of the name only; the id
        * 0x7f0a0050 says nothing about the color it resolves to.
        */
       public static final int color_7ab3da=0x7f0a0050;

       public static final int color_darkturquoise_19d2c1=0x7f0a0008;

       public static final int color_gray_5c5c5c=0x7f0a0006;

       public static final int color_red_b3233c=0x7f0a0007;

       public static final int pink=0x7f0a0045;

       public static final int white_pressed=0x7f0a0044;

       public static final int half_black=0x7f0a0043;

       public static final int color_00cccb=0x7f0a0049;

       public static final int color_111111=0x7f0a004a;

       public static final int  color_333333=0x7f0a004b;

       public static final int  color_484848=0x7f0a004c;

       public static final int  color_676767=0x7f0a004d;

       public static final int  color_686868=0x7f0a004e;

       public static final int  color_777777=0x7f0a004f;

       public static final int  color_aaaaaa=0x7f0a0051;

       public static final int  color_e4e4e4=0x7f0a0052;

       public static final int  color_e5e5e5=0x7f0a0053;

       public static final int  color_f9f9f9=0x7f0a0054;

       public static final int  color_fef9bc=0x7f0a0055;

       public static final int  color_fcfcfc=0x7f0a0056;

       public static final int  color_fefefe=0x7f0a0057;

       public static final int  black_semi_transparent=0x7f0a0041;

       public static final int  pink_pressed=0x7f0a0046;

       /**
        * The pressed variant holds 0x48, one above the plain id on the next line.
        */
       public static final int  blue_semi_transparent_pressed = 0x7f0a0048;
       public static final int  blue_semi_transparent=0x7f0a0047;
       public static final int mileage_tab_textcolor_selector=0x7f0a0064;

	public static final int recommend_gray = 0x7f0a0034;

   /**
    * Whether an id resolves to a single color or to a state list depends on the resource it names,
    * not on this constant.
    */
   public static final int recommend_tab_btn_textcolor_selector=0x7f0a0066;
    public static final int recommend_dropdown_btn_textcolor_selector=0x7f0a0065;
    public static final int store_textcolor_selector=0x7f0a0067;

	   public static final int textcolor_36_selector=0x7f0a0068;



}
