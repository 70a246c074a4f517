package com.priralio.usimsvcm;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class layout {
        public static final int asiana_mileage_family_listview_footer=0x7f030000;
        public static final int barcode_show_layout=0x7f030001;
        public static final int benefit_lounge_list_header_item=0x7f030002;
        public static final int benefit_lounge_list_layout=0x7f030003;
        public static final int benefit_lounge_list_section_item=0x7f030004;
        public static final int brand_list_gridview_item=0x7f030005;
        public static final int brand_recommend_coupon_horizontal_listview_item=0x7f030006;
        public static final int callout_overlay_view=0x7f030007;
        public static final int content_coupon_barcode_and_nfc_type_item=0x7f030008;
        public static final int content_coupon_barcode_type_item=0x7f030009;
        public static final int content_coupon_download_type_item=0x7f03000a;
        public static final int content_coupon_nfc_type_item=0x7f03000b;
        public static final int content_coupon_number_type_item=0x7f03000c;
        public static final int content_coupon_shop_only_type_item=0x7f03000d;
        public static final int content_coupon_store_barcode_type_item=0x7f03000e;
        public static final int content_coupon_store_download_type_item=0x7f03000f;
        public static final int content_membership_barcode_and_nfc_type_item=0x7f030010;
        public static final int content_membership_barcode_type_item=0x7f030011;
        public static final int content_membership_download_type_item=0x7f030012;
        public static final int content_membership_nfc_type_item=0x7f030013;
        public static final int content_stamp_download_type_item=0x7f030014;
        public static final int content_stamp_normal_type_item=0x7f030015;
        public static final int content_ticket_number_type_item=0x7f030016;
        public static final int coupon_detail_layout=0x7f030017;
        public static final int coupon_direct_layout=0x7f030018;
        public static final int coupon_image_viewpager_item=0x7f030019;
        public static final int creditcard_detail_layout=0x7f03001a;
        public static final int crop_activity_crop=0x7f03001b;
        public static final int crop_layout_done_cancel=0x7f03001c;
        public static final int custom_dialog=0x7f03001d;
        public static final int custom_dialog_image_icon_list_item=0x7f03001e;
        public static final int custom_dialog_layout=0x7f03001f;
        public static final int custom_dialog_list_item=0x7f030020;
        public static final int custom_dialog_listview_item=0x7f030021;
        public static final int custom_dialog_popup_sns_message_post=0x7f030022;
        public static final int custom_dialog_radio_list_item=0x7f030023;
        public static final int custom_dialog_search_address_layout=0x7f030024;
        public static final int custom_stamp_dialog_layout=0x7f030025;
        public static final int custom_vertical_barcode_dialog=0x7f030026;
        public static final int dialog_event_detail_event_layout=0x7f030027;
        public static final int dialog_map=0x7f030028;
        public static final int dialog_map_list_detail=0x7f030029;
        public static final int dialog_map_sub=0x7f03002a;
        public static final int dialog_netfunnel=0x7f03002b;
        public static final int evaluation_gridview_item=0x7f03002c;
        public static final int event_detail_layout=0x7f03002d;
        public static final int event_detail_relation_layout=0x7f03002e;
        public static final int hiden_menu=0x7f03002f;
        public static final int image_viewpager_item=0x7f030030;
        public static final int include_asiana_mileage=0x7f030031;
        public static final int include_asiana_mileage_family=0x7f030032;
        public static final int include_asiana_mileage_search=0x7f030033;
        public static final int include_content_detail_big_thumbnail_viewpager_layout=0x7f030034;
        public static final int include_content_detail_brand_in_recommend_coupon_layout=0x7f030035;
        public static final int include_content_detail_detail_info_layout=0x7f030036;
        public static final int include_content_detail_event_banner_layout=0x7f030037;
        public static final int include_content_detail_event_banner_layout_viewpager_item_layout=0x7f030038;
        public static final int include_content_detail_event_banner_store_layout=0x7f030039;
        public static final int include_content_detail_info_and_alarm_layout=0x7f03003a;
        public static final int include_content_detail_info_layout=0x7f03003b;
        public static final int include_content_detail_info_store_layout=0x7f03003c;
        public static final int include_content_detail_membership_brand=0x7f03003d;
        public static final int include_content_detail_membership_point=0x7f03003e;
        public static final int include_content_detail_membership_point_asiana=0x7f03003f;
        public static final int include_content_detail_membership_point_default=0x7f030040;
        public static final int include_content_detail_membership_point_priralio=0x7f030041;
        public static final int include_content_detail_membership_point_webview=0x7f030042;
        public static final int include_content_detail_mms_message_layout=0x7f030043;
        public static final int include_content_detail_point_and_grade_layout=0x7f030044;
        public static final int include_content_detail_recommend_coupon_layout=0x7f030045;
        public static final int include_content_detail_tab_button_layout=0x7f030046;
        public static final int include_content_detail_thumbnail_banner_layout=0x7f030047;
        public static final int include_content_detail_top_button_layout=0x7f030048;
        public static final int include_content_detail_top_point_layout=0x7f030049;
        public static final int include_content_detail_top_thumbnail_barcode_layout=0x7f03004a;
        public static final int include_content_detail_top_thumbnail_layout=0x7f03004b;
        public static final int include_content_detail_top_thumbnail_viewpager_layout=0x7f03004c;
        public static final int include_content_detail_top_thumbnail_viewpager_store_layout=0x7f03004d;
        public static final int include_content_detail_use_place_layout=0x7f03004e;
        public static final int include_content_menu_title_layout=0x7f03004f;
        public static final int include_custom_dialog_default_list=0x7f030050;
        public static final int include_custom_dialog_default_radio_list=0x7f030051;
        public static final int include_custom_dialog_default_text=0x7f030052;
        public static final int include_custom_dialog_evaluation=0x7f030053;
        public static final int include_custom_dialog_more_yack=0x7f030054;
        public static final int include_custom_dialog_nfc_info=0x7f030055;
        public static final int include_custom_dialog_password=0x7f030056;
        public static final int include_custom_dialog_service_user_agreements=0x7f030057;
        public static final int include_detail_info=0x7f030058;
        public static final int include_detail_mileage=0x7f030059;
        public static final int include_detail_paynow_buy_list=0x7f03005a;
        public static final int include_detail_paynow_way=0x7f03005b;
        public static final int include_detail_store=0x7f03005c;
        public static final int include_detail_use_place=0x7f03005d;
        public static final int include_edittext_search=0x7f03005e;
        public static final int include_list_empty_layout=0x7f03005f;
        public static final int include_main_event_layout=0x7f030060;
        public static final int include_main_my_wallet_layout=0x7f030061;
        public static final int include_main_option_menu_layout=0x7f030062;
        public static final int include_main_store_layout=0x7f030063;
        public static final int include_main_use_place_layout=0x7f030064;
        public static final int include_membership_point_list_item=0x7f030065;
        public static final int include_membership_provision_type_address_email_layout=0x7f030066;
        public static final int include_membership_provision_type_address_layout=0x7f030067;
        public static final int include_membership_provision_type_delivery_address_layout=0x7f030068;
        public static final int include_membership_provision_type_email_layout=0x7f030069;
        public static final int include_membership_provision_type_input_password_layout=0x7f03006a;
        public static final int include_membership_provision_type_single_dropbox_layout=0x7f03006b;
        public static final int include_membership_provision_type_three_dropbox_layout=0x7f03006c;
        public static final int include_membership_provision_type_three_textbox_layout=0x7f03006d;
        public static final int include_membership_provision_type_two_textbox_layout=0x7f03006e;
        public static final int include_menu_title_layout=0x7f03006f;
        public static final int include_menu_title_use_place_detail_layout=0x7f030070;
        public static final int include_option_menu_customer_center_layout=0x7f030071;
        public static final int include_option_menu_my_store_alram_setting_store_list_layout=0x7f030072;
        public static final int include_option_menu_my_store_favorite_store_list_layout=0x7f030073;
        public static final int include_option_menu_my_store_reg_layout=0x7f030074;
        public static final int include_paynow_transaction_list_item=0x7f030075;
        public static final int include_popup_alram_setting_info=0x7f030076;
        public static final int include_popup_barcode=0x7f030077;
        public static final int include_popup_brand=0x7f030078;
        public static final int include_popup_card_change=0x7f030079;
        public static final int include_popup_card_change_info=0x7f03007a;
        public static final int include_popup_coupon_direct_use=0x7f03007b;
        public static final int include_popup_coupon_number_copy_noti=0x7f03007c;
        public static final int include_popup_creditcard_apply=0x7f03007d;
        public static final int include_popup_customer_center_inquiry=0x7f03007e;
        public static final int include_popup_default_list=0x7f03007f;
        public static final int include_popup_default_radio_list=0x7f030080;
        public static final int include_popup_default_text=0x7f030081;
        public static final int include_popup_deferred_transport_info=0x7f030082;
        public static final int include_popup_event=0x7f030083;
        public static final int include_popup_map_store_info=0x7f030084;
        public static final int include_popup_my_wallet_edit_info=0x7f030085;
        public static final int include_popup_nfc_info=0x7f030086;
        public static final int include_popup_progress=0x7f030087;
        public static final int include_popup_service_info=0x7f030088;
        public static final int include_popup_service_user_agreements=0x7f030089;
        public static final int include_popup_sns_message_post=0x7f03008a;
        public static final int include_popup_stamp_confirm=0x7f03008b;
        public static final int include_popup_stamp_nfc=0x7f03008c;
        public static final int include_popup_tmoney_nfc_info=0x7f03008d;
        public static final int include_popup_withdrawal=0x7f03008e;
        public static final int include_provision_ipin_layout=0x7f03008f;
        public static final int include_provision_personal_information=0x7f030090;
        public static final int include_provision_service_agreement=0x7f030091;
        public static final int include_provision_service_agreement_agree=0x7f030092;
        public static final int include_provision_service_agreement_disagree=0x7f030093;
        public static final int include_recommend_coupon_list_layout=0x7f030094;
        public static final int include_recommend_coupon_list_location_layout=0x7f030095;
        public static final int include_recommend_coupon_list_recommend_layout=0x7f030096;
        public static final int include_recommend_membership_list_layout=0x7f030097;
        public static final int include_recommend_store_list_layout=0x7f030098;
        public static final int include_region_select_menu_online_layout=0x7f030099;
        public static final int include_region_select_menu_region_layout=0x7f03009a;
        public static final int include_region_select_menu_subway_layout=0x7f03009b;
        public static final int include_store_age_classified_list_layout=0x7f03009c;
        public static final int include_store_amount_classified_list_layout=0x7f03009d;
        public static final int include_store_theme_classified_list_layout=0x7f03009e;
        public static final int include_sub_title=0x7f03009f;
        public static final int include_use_place_list_layout=0x7f0300a0;
        public static final int information_expandable_listview_child_item=0x7f0300a1;
        public static final int information_expandable_listview_group_item=0x7f0300a2;
        public static final int intro_activity=0x7f0300a3;
        public static final int location_interest_service_popup_body=0x7f0300a4;
        public static final int location_service_popup_layout=0x7f0300a5;
        public static final int location_service_provision_layout=0x7f0300a6;
        public static final int main_layout=0x7f0300a7;
        public static final int main_mywallet_child_list_item=0x7f0300a8;
        public static final int main_mywallet_group_list_item=0x7f0300a9;
        public static final int main_mywallet_membership_child_list_item=0x7f0300aa;
        public static final int main_mywallet_refresh_header=0x7f0300ab;
        public static final int main_mywallet_refresh_header_container=0x7f0300ac;
        public static final int main_mywallet_select_activity=0x7f0300ad;
        public static final int main_mywallet_select_item=0x7f0300ae;
        public static final int main_mywallet_tab_layout=0x7f0300af;
        public static final int main_mywallet_unusable_list_layout=0x7f0300b0;
        public static final int main_mywallet_viewpager_image_item=0x7f0300b1;
        public static final int main_option_menu_child_list_item=0x7f0300b2;
        public static final int main_option_menu_group_list_item=0x7f0300b3;
        public static final int main_use_place_horizontal_listview_item=0x7f0300b4;
        public static final int map_bubble_info_popup_layout=0x7f0300b5;
        public static final int map_detail_layout=0x7f0300b6;
        public static final int map_layout=0x7f0300b7;
        public static final int membership_detail_layout=0x7f0300b8;
        public static final int membership_detail_webview_layout=0x7f0300b9;
        public static final int membership_direct_layout=0x7f0300ba;
        public static final int membership_direct_list_layout=0x7f0300bb;
        public static final int membership_direct_listview_item=0x7f0300bc;
        public static final int membership_event_banner_layout=0x7f0300bd;
        public static final int membership_provision_layout=0x7f0300be;
        public static final int metro_search_layout=0x7f0300bf;
        public static final int metro_search_listview_item=0x7f0300c0;
        public static final int mileage_family_list_item=0x7f0300c1;
        public static final int mileage_search_list_item=0x7f0300c2;
        public static final int mywallet_unusable_list_item=0x7f0300c3;
        public static final int navermap=0x7f0300c4;
        public static final int noti_black=0x7f0300c5;
        public static final int noti_lock=0x7f0300c6;
        public static final int noti_lock_expand=0x7f0300c7;
        public static final int noti_lock_not_expand=0x7f0300c8;
        public static final int noti_white=0x7f0300c9;
        public static final int online_use_place_listview_item=0x7f0300ca;
        public static final int option_menu_alarm_setting_layout=0x7f0300cb;
        public static final int option_menu_alarm_useplace_layout=0x7f0300cc;
        public static final int option_menu_alarm_useplace_list_item=0x7f0300cd;
        public static final int option_menu_customer_center_layout=0x7f0300ce;
        public static final int option_menu_detail_info_item=0x7f0300cf;
        public static final int option_menu_detail_info_layout=0x7f0300d0;
        public static final int option_menu_detail_info_member_withdrawal_layout=0x7f0300d1;
        public static final int option_menu_detail_info_opensource_license_layout=0x7f0300d2;
        public static final int option_menu_detail_info_personal_info_policy_layout=0x7f0300d3;
        public static final int option_menu_detail_info_upgrade_program_info_layout=0x7f0300d4;
        public static final int option_menu_favorite_useplace_layout=0x7f0300d5;
        public static final int option_menu_favorite_useplace_list_item=0x7f0300d6;
        public static final int option_menu_information_child_item=0x7f0300d7;
        public static final int option_menu_information_group_item=0x7f0300d8;
        public static final int option_menu_information_layout=0x7f0300d9;
        public static final int option_menu_information_viewpager_item=0x7f0300da;
        public static final int option_menu_inquire_layout=0x7f0300db;
        public static final int option_menu_issue_list_detail_layout=0x7f0300dc;
        public static final int option_menu_issue_list_item=0x7f0300dd;
        public static final int option_menu_issue_list_layout=0x7f0300de;
        public static final int option_menu_main_tab_setting_layout=0x7f0300df;
        public static final int option_menu_my_store_layout=0x7f0300e0;
        public static final int option_menu_notification_child_item=0x7f0300e1;
        public static final int option_menu_notification_group_item=0x7f0300e2;
        public static final int option_menu_notification_layout=0x7f0300e3;
        public static final int option_menu_total_point_item=0x7f0300e4;
        public static final int option_menu_total_point_layout=0x7f0300e5;
        public static final int option_menu_total_search_child_item=0x7f0300e6;
        public static final int option_menu_total_search_header_item=0x7f0300e7;
        public static final int option_menu_total_search_layout=0x7f0300e8;
        public static final int option_menu_total_search_show_all_layout=0x7f0300e9;
        public static final int option_menu_total_search_use_place_listview_item=0x7f0300ea;
        public static final int option_menu_userinfo_setting_layout=0x7f0300eb;
        public static final int password_layout=0x7f0300ec;
        public static final int payment_list_item=0x7f0300ed;
        public static final int payment_list_layout=0x7f0300ee;
        public static final int paynow_detail_layout=0x7f0300ef;
        public static final int paynow_detail_paynow_way_list_item=0x7f0300f0;
        public static final int paynow_list_layout=0x7f0300f1;
        public static final int permission_layout=0x7f0300f2;
        public static final int progressdialog_layout=0x7f0300f3;
        public static final int push_black=0x7f0300f4;
        public static final int push_popup_layout=0x7f0300f5;
        public static final int push_white=0x7f0300f6;
        public static final int recommend_countent_list_layout=0x7f0300f7;
        public static final int recommend_coupon_horizontal_listview_item=0x7f0300f8;
        public static final int recommend_coupon_list_item=0x7f0300f9;
        public static final int recommend_membership_list_item=0x7f0300fa;
        public static final int recommend_store_category_list_item=0x7f0300fb;
        public static final int region_select_expandable_listview_child_item=0x7f0300fc;
        public static final int region_select_expandable_listview_group_item=0x7f0300fd;
        public static final int region_select_layout=0x7f0300fe;
        public static final int service_inforduction_layout=0x7f0300ff;
        public static final int service_introduction_layout=0x7f030100;
        public static final int setting_lock_password_check_layout=0x7f030101;
        public static final int setting_lock_password_input_layout=0x7f030102;
        public static final int smartwallet_provision_layout=0x7f030103;
        public static final int stamp_detail_layout=0x7f030104;
        public static final int stamp_gridview_item=0x7f030105;
        public static final int stamp_viewpager_item=0x7f030106;
        public static final int store_age_side_tab_list_layout=0x7f030107;
        public static final int store_amount_side_tab_list_layout=0x7f030108;
        public static final int store_brand_category_gridview_item=0x7f030109;
        public static final int store_brand_category_listview_item=0x7f03010a;
        public static final int store_brand_coupon_list_item=0x7f03010b;
        public static final int store_brand_coupon_list_layout=0x7f03010c;
        public static final int store_brand_list_layout=0x7f03010d;
        public static final int store_brand_side_tab_list_layout=0x7f03010e;
        public static final int store_coupon_apply_webview_layout=0x7f03010f;
        public static final int store_coupon_detail_layout=0x7f030110;
        public static final int store_coupon_viewpager_item=0x7f030111;
        public static final int store_interest_content_gridview_item=0x7f030112;
        public static final int store_thema_coupon_list_item=0x7f030113;
        public static final int store_theme_layout=0x7f030114;
        public static final int store_theme_listview_item=0x7f030115;
        public static final int store_ticket_layout=0x7f030116;
        public static final int thumbnail_banner_horizontal_listview_item=0x7f030117;
        public static final int ticket_detail_issued_layout=0x7f030118;
        public static final int ticket_detail_webview_layout=0x7f030119;
        public static final int transparent_layout=0x7f03011a;
        public static final int transportcard_detail_layout=0x7f03011b;
        public static final int uplus_brand_menu_list_item=0x7f03011c;
        public static final int use_place_detail_layout=0x7f03011d;
        public static final int use_place_detail_listview_item=0x7f03011e;
        public static final int use_place_detail_viewpager_indicator=0x7f03011f;
        public static final int use_place_detail_viewpager_item=0x7f030120;
        public static final int use_place_layout=0x7f030121;
        public static final int use_place_list_layout=0x7f030122;
        public static final int use_place_listview_item=0x7f030123;
        public static final int use_place_recommend_coupon_horizontal_listview_item=0x7f030124;
        public static final int use_place_viewpager_item=0x7f030125;
        public static final int widget_all_membership_item=0x7f030126;
        public static final int widget_all_membership_layout=0x7f030127;
        public static final int widget_grid_item=0x7f030128;
        public static final int widget_include_card_layout=0x7f030129;
        public static final int widget_keyguard_grid_item=0x7f03012a;
        public static final int widget_layout_2by2_atleasthoneycomb=0x7f03012b;
        public static final int widget_layout_2by2_nothoneycomb=0x7f03012c;
        public static final int widget_layout_3by2_atleasthoneycomb=0x7f03012d;
        public static final int widget_layout_3by2_keyguard=0x7f03012e;
        public static final int widget_layout_3by2_nothoneycomb=0x7f03012f;
        public static final int widget_membership_detail_layout=0x7f030130;
        public static final int widget_membership_edit_item_layout=0x7f030131;
        public static final int widget_membership_edit_layout=0x7f030132;
        public static final int widget_useplace_layout_2by2_atleasthoneycomb=0x7f030133;
        public static final int widget_useplace_layout_2by2_nothoneycomb=0x7f030134;
        public static final int widget_useplace_layout_3by2_atleasthoneycomb=0x7f030135;
        public static final int widget_useplace_layout_3by2_nothoneycomb=0x7f030136;
        public static final int activity_alarm_setting=0x7f030137;
        public static final int activity_barcode_show=0x7f030138;
        public static final int activity_benefit_lounge=0x7f030139;
        public static final int activity_coupon_detail=0x7f03013a;
        public static final int activity_event_relation=0x7f03013b;
        public static final int activity_hidden_menu=0x7f03013c;
        public static final int activity_intro=0x7f03013d;
        public static final int activity_location_terms=0x7f03013e;
        public static final int activity_locationservice_popup=0x7f03013f;
        public static final int activity_main=0x7f030140;
        public static final int activity_main_wallet_select=0x7f030141;
        public static final int activity_membership_provision=0x7f030142;
        public static final int activity_membership_reg=0x7f030143;
        public static final int activity_metro_search=0x7f030144;
        public static final int activity_option_menu_detail_info=0x7f030145;
        public static final int activity_option_menu_detail_info_member_withdrawal=0x7f030146;
        public static final int activity_option_menu_detail_info_open_source_license=0x7f030147;
        public static final int activity_option_menu_detail_info_personal_info_policy=0x7f030148;
        public static final int activity_option_menu_detail_info_upgrade_program_info=0x7f030149;
        public static final int activity_option_menu_total_search=0x7f03014a;
        public static final int activity_option_menu_user_info=0x7f03014b;
        public static final int activity_paymentlist=0x7f03014c;
        public static final int activity_permission=0x7f03014d;
        public static final int activity_region_select=0x7f03014e;
        public static final int activity_setting_lock_password_check=0x7f03014f;
        public static final int activity_setting_lock_password_input=0x7f030150;
        public static final int activity_stamp_detail=0x7f030151;
        public static final int activity_total_point=0x7f030152;
        public static final int activity_total_search_show_all=0x7f030153;
        public static final int activity_uplus_brand_left_slide_menu_list_item_uis=0x7f030154;
        public static final int activity_use_place_2=0x7f030155;
        public static final int activity_widget_launch=0x7f030156;
        public static final int activity_widget_membership_detail_barcode=0x7f030157;
        public static final int activity_widget_membership_edit=0x7f030158;
        public static final int activity_widget_popup=0x7f030159;
        public static final int adapter_dialog=0x7f03015a;
        public static final int adapter_my_wallet_thumbnail=0x7f03015b;
        public static final int bc_creditcard_layout=0x7f03015c;
        public static final int bc_creditcard_list_item=0x7f03015d;
        public static final int brand_store_recommend_horizontal_listview_item=0x7f03015e;
        public static final int cashbee_layout=0x7f03015f;
        public static final int checks_terms_child_row=0x7f030160;
        public static final int checks_terms_row=0x7f030161;
        public static final int common_dialog=0x7f030162;
        public static final int common_dialog_child_text=0x7f030163;
        public static final int common_map_infowindow_layout_internet=0x7f030164;
        public static final int coupon_list_empty_item=0x7f030165;
        public static final int coupon_list_item=0x7f030166;
        public static final int coupon_list_item_one_big_image=0x7f030167;
        public static final int coupon_list_item_small_image=0x7f030168;
        public static final int creditcard_company_info_layout=0x7f030169;
        public static final int creditcard_detail=0x7f03016a;
        public static final int creditcard_detail_benefit_item=0x7f03016b;
        public static final int creditcard_main_layout=0x7f03016c;
        public static final int creditcard_main_list_item=0x7f03016d;
        public static final int creditcard_setting_list_item=0x7f03016e;
        public static final int creditcard_total_all_card_list_item=0x7f03016f;
        public static final int creditcard_total_layout=0x7f030170;
        public static final int creditcard_total_search_card_list_item=0x7f030171;
        public static final int daum_map_layout=0x7f030172;
        public static final int deferred_payment_main_layout=0x7f030173;
        public static final int deferred_payment_main_list_item=0x7f030174;
        public static final int dialog=0x7f030175;
        public static final int dialog_confirm_number=0x7f030176;
        public static final int dialog_interest_radio_item=0x7f030177;
        public static final int dialog_item=0x7f030178;
        public static final int dialog_permission=0x7f030179;
        public static final int dialog_search_region=0x7f03017a;
        public static final int dialog_sns=0x7f03017b;
        public static final int dialog_todayhot_apply=0x7f03017c;
        public static final int dialog_todayhot_event=0x7f03017d;
        public static final int emerging_favorite_item=0x7f03017e;
        public static final int event_detail_activity=0x7f03017f;
        public static final int event_dialog_fragment_layout=0x7f030180;
        public static final int family_mileage_list=0x7f030181;
        public static final int frame_option_menu_favorite_use_place=0x7f030182;
        public static final int frame_option_menu_information=0x7f030183;
        public static final int hipass_detail_layout=0x7f030184;
        public static final int hipass_history_layout=0x7f030185;
        public static final int hipass_month_to_month_history_list_item=0x7f030186;
        public static final int hipass_real_time_history_list_item=0x7f030187;
        public static final int inc_list_side_tab_age_item=0x7f030188;
        public static final int inc_list_side_tab_amount_item=0x7f030189;
        public static final int inc_list_store_brand_categoty_item=0x7f03018a;
        public static final int inc_list_store_brand_coupon_item=0x7f03018b;
        public static final int inc_list_store_brand_coupon_list_item=0x7f03018c;
        public static final int inc_list_store_brand_item=0x7f03018d;
        public static final int include_detail_payment_way_list_item=0x7f03018e;
        public static final int include_membership_coupon_list_item=0x7f03018f;
        public static final int item_store_interest_grid_content_item=0x7f030190;
        public static final int item_store_recommend_coupon_item=0x7f030191;
        public static final int item_store_tab_brand=0x7f030192;
        public static final int item_store_tab_left_menu_item=0x7f030193;
        public static final int item_store_theme_coupon_list_item=0x7f030194;
        public static final int item_text=0x7f030195;
        public static final int item_viewpager_coupon_image=0x7f030196;
        public static final int item_viewpager_image=0x7f030197;
        public static final int layout_custom_default_icon_list=0x7f030198;
        public static final int layout_custom_default_list=0x7f030199;
        public static final int layout_custom_default_radio_list=0x7f03019a;
        public static final int layout_custom_default_text=0x7f03019b;
        public static final int layout_custom_dialog=0x7f03019c;
        public static final int layout_custom_evaluation=0x7f03019d;
        public static final int layout_custom_nfc_info=0x7f03019e;
        public static final int layout_custom_webview=0x7f03019f;
        public static final int layout_custom_yack_location_service_detail=0x7f0301a0;
        public static final int layout_custorm_card_change_info=0x7f0301a1;
        public static final int layout_noti_popup=0x7f0301a2;
        public static final int list_item_child=0x7f0301a3;
        public static final int list_item_group=0x7f0301a4;
        public static final int list_item_membership=0x7f0301a5;
        public static final int list_item_recommend_store_category=0x7f0301a6;
        public static final int list_item_region_child_content=0x7f0301a7;
        public static final int list_item_region_group_content=0x7f0301a8;
        public static final int list_item_stamp_grid=0x7f0301a9;
        public static final int listitem_benefit_dim_lined_date=0x7f0301aa;
        public static final int listitem_benefit_lounge=0x7f0301ab;
        public static final int listitem_common_dialog_list=0x7f0301ac;
        public static final int listitem_common_dialog_title=0x7f0301ad;
        public static final int listitem_inquiry_customercounselor_tap=0x7f0301ae;
        public static final int listitem_user_filter_indicate_imageview_list=0x7f0301af;
        public static final int listitem_usim_list_radio=0x7f0301b0;
        public static final int listview_item_color_grade_item=0x7f0301b1;
        public static final int listview_item_coupon_detail_relationcoupon=0x7f0301b2;
        public static final int listview_item_event_banner=0x7f0301b3;
        public static final int main_list_header=0x7f0301b4;
        public static final int main_mywallet_list_item_big=0x7f0301b5;
        public static final int main_mywallet_list_item_small=0x7f0301b6;
        public static final int main_use_place_grid_item=0x7f0301b7;
        public static final int membership=0x7f0301b8;
        public static final int membership_detail_noti=0x7f0301b9;
        public static final int membership_direct=0x7f0301ba;
        public static final int membership_list=0x7f0301bb;
        public static final int membership_list_item=0x7f0301bc;
        public static final int membership_noti_list_item=0x7f0301bd;
        public static final int menu_my_fav_use_place=0x7f0301be;
        public static final int mileage_container=0x7f0301bf;
        public static final int mileage_family_footer=0x7f0301c0;
        public static final int mileage_family_list=0x7f0301c1;
        public static final int mileage_search_list=0x7f0301c2;
        public static final int my_wallet_membership_item=0x7f0301c3;
        public static final int mymobilecard_layout=0x7f0301c4;
        public static final int mymobilecard_list_item=0x7f0301c5;
        public static final int myuplus_payment_item=0x7f0301c6;
        public static final int myuplus_paynow_paynow_paylist_item=0x7f0301c7;
        public static final int myuplus_paynow_paynow_waylist_item=0x7f0301c8;
        public static final int notification_push=0x7f0301c9;
        public static final int option_menu_customer_center_fragment=0x7f0301ca;
        public static final int option_menu_issue_list_detail_main=0x7f0301cb;
        public static final int option_menu_issue_list_main=0x7f0301cc;
        public static final int option_menu_main_tab_setting_main=0x7f0301cd;
        public static final int option_menu_mobile_fragment=0x7f0301ce;
        public static final int option_menu_total_search_horizontal_grid_item=0x7f0301cf;
        public static final int option_menu_total_search_list_adapter_child=0x7f0301d0;
        public static final int option_menu_total_search_list_adapter_header=0x7f0301d1;
        public static final int option_menu_total_search_show_all_grid_adapter=0x7f0301d2;
        public static final int optionmenu_alarm_unable_use_place_item=0x7f0301d3;
        public static final int optionmenu_detailinfo_item=0x7f0301d4;
        public static final int optionmenu_information_detail_item=0x7f0301d5;
        public static final int optionmenu_information_list_item=0x7f0301d6;
        public static final int optionmenu_information_viewpager_item=0x7f0301d7;
        public static final int optionmenu_issue_list_item=0x7f0301d8;
        public static final int pager_item_event=0x7f0301d9;
        public static final int password_check=0x7f0301da;
        public static final int payment_list_content_item=0x7f0301db;
        public static final int paynow_detail_activity=0x7f0301dc;
        public static final int paynow_detail_faq=0x7f0301dd;
        public static final int paynow_layout=0x7f0301de;
        public static final int point_list_container=0x7f0301df;
        public static final int popup_certmsg=0x7f0301e0;
        public static final int popup_container=0x7f0301e1;
        public static final int potalcommonuis_imageview_item_uis=0x7f0301e2;
        public static final int potalcommonuis_mywallet_unusable_item_uis=0x7f0301e3;
        public static final int potalcommonuis_weekbest_gridview_item_uis=0x7f0301e4;
        public static final int progress_layout=0x7f0301e5;
        public static final int progressdialog_popup_layout=0x7f0301e6;
        public static final int push_msg_item_layout=0x7f0301e7;
        public static final int quickcircle_activity=0x7f0301e8;
        public static final int quickcircle_membership_detail_layout=0x7f0301e9;
        public static final int recommend_coupon_item=0x7f0301ea;
        public static final int refresh_area_layout=0x7f0301eb;
        public static final int search_membership_dialog=0x7f0301ec;
        public static final int service_search_address_page_membership=0x7f0301ed;
        public static final int setting_alram_layout=0x7f0301ee;
        public static final int setting_faq_layout=0x7f0301ef;
        public static final int setting_faq_list_childview=0x7f0301f0;
        public static final int setting_faq_list_groupview=0x7f0301f1;
        public static final int setting_layout=0x7f0301f2;
        public static final int setting_list_item=0x7f0301f3;
        public static final int setting_listview_cell=0x7f0301f4;
        public static final int setting_lock_layout=0x7f0301f5;
        public static final int setting_lock_list_item=0x7f0301f6;
        public static final int setting_notice_layout=0x7f0301f7;
        public static final int setting_notice_list_childview=0x7f0301f8;
        public static final int setting_notice_list_groupview=0x7f0301f9;
        public static final int setting_notification_detail_list=0x7f0301fa;
        public static final int setting_notification_list=0x7f0301fb;
        public static final int setting_personal_infomanager_layout=0x7f0301fc;
        public static final int setting_personal_infopolicy_layout=0x7f0301fd;
        public static final int setting_profile_listview_cell=0x7f0301fe;
        public static final int setting_smartwallet_info_layout=0x7f0301ff;
        public static final int setting_totalpoint_list=0x7f030200;
        public static final int smartwallet_membership_layout=0x7f030201;
        public static final int smartwallet_widget_2by2_atleastjellybean=0x7f030202;
        public static final int smartwallet_widget_2by2_layout=0x7f030203;
        public static final int stamp_item=0x7f030204;
        public static final int store_brand_layout=0x7f030205;
        public static final int store_coupon_apply_activity_layout=0x7f030206;
        public static final int store_coupon_detail=0x7f030207;
        public static final int store_coupon_list_layout=0x7f030208;
        public static final int store_delete_desc_item=0x7f030209;
        public static final int store_delete_desc_layout=0x7f03020a;
        public static final int store_theme_activity=0x7f03020b;
        public static final int store_theme_coupon_list=0x7f03020c;
        public static final int store_txwalletcert_webview=0x7f03020d;
        public static final int thumbnail_event_item=0x7f03020e;
        public static final int tmoney_layout=0x7f03020f;
        public static final int todayhot_detail_layout=0x7f030210;
        public static final int todayhot_detail_relation=0x7f030211;
        public static final int ubitouch_list_item=0x7f030212;
        public static final int ubitouch_main_layout=0x7f030213;
        public static final int un_usable_list_activity=0x7f030214;
        public static final int use_place_map_vpslayout=0x7f030215;
        public static final int use_place_recommend_horizontal_listview_item=0x7f030216;
        public static final int usemairwallet_remoteviews_jellybean=0x7f030217;
        public static final int usemplace_widget_3by2_layout=0x7f030218;
        public static final int usesite_activity=0x7f030219;
        public static final int usim_notification_layout=0x7f03021a;
        public static final int usse_place_grid_item=0x7f03021b;
        public static final int varient_expandable_listview=0x7f03021c;
        public static final int view_use_place_main_item=0x7f03021d;
        public static final int view_viewpager_store_thumbnail_item=0x7f03021e;
        public static final int view_viewpager_use_place_detail_popup_item=0x7f03021f;
        public static final int view_widget_all_item=0x7f030220;
        public static final int view_widget_edit_item=0x7f030221;
        public static final int viewpager_item_store_coupon_detail=0x7f030222;
        public static final int walletapp_activity_transportcard_detail=0x7f030223;
        public static final int webview_open=0x7f030224;
        public static final int widget_2020721_3x2=0x7f030225;
        public static final int widget_2021430=0x7f030226;
        public static final int widget_2021444_3x2=0x7f030227;
        public static final int widget_2x5_smartwallet=0x7f030228;
        public static final int widget_all_membership=0x7f030229;
        public static final int widget_membership_card=0x7f03022a;
        public static final int widget_smartwallet_2x2_useplace=0x7f03022b;
        public static final int widget_useplace_jellybean_thumbnail_layout=0x7f03022c;
        public static final int widget_useplace_layout_ginger_2by2_wrapper=0x7f03022d;
        public static final int widget_useplace_wrapper_jellybean_item_layout=0x7f03022e;
    }
    public static final class menu {
        public static final int coupon_delete_menu=0x7f0f0000;
        public static final int main_service_menu=0x7f0f0001;
        public static final int mem_coupon_delete_menu=0x7f0f0002;
        public static final int membership_delete_menu=0x7f0f0003;
    }
    public static final class style {
        public static final int Crop=0x7f0d0005;
        public static final int Crop_ActionButton=0x7f0d0007;
        public static final int Crop_ActionButtonText=0x7f0d0008;
        public static final int Crop_ActionButtonText_Cancel=0x7f0d000a;
        public static final int Crop_ActionButtonText_Done=0x7f0d0009;
        public static final int Crop_DoneCancelBar=0x7f0d0006;
        public static final int Popup_ProgressBar=0x7f0d0003;
        public static final int ProgressBar_Intro=0x7f0d0001;
        public static final int SmartWalletTheme=0x7f0d0002;
        public static final int Theme_Dialog=0x7f0d0000;
        public static final int Theme_DialogFullScreen=0x7f0d0004;
        public static final int menu_labels_style=0x7f0d000b;
        /**  Netfunnel setting   */
        public static final int netfunnel_custom_progressbar=0x7f0d000d;
        public static final int netfunnel_simple_transparent=0x7f0d000c;
        public static final int widget_setting_opacity_seekbar=0x7f0d000e;
        public static final int transparentDialog=0x7f0d000f;
    }
    public static final class anim {
/**
 * Each constant is an Android resource id laid out as 0xPPTTEEEE: package 0x7f, type 0x04, then
 * the entry index. 0x7f040015 is entry 21, the last of 22.
 */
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
        public static final int menu_slide_in_from_left=0x7f040016;
        public static final int menu_slide_in_from_right=0x7f040017;
        public static final int menu_slide_in_left=0x7f040018;
        public static final int menu_slide_in_left_fast=0x7f040019;
        public static final int menu_slide_in_right=0x7f04001a;
        public static final int menu_slide_in_right_fast=0x7f04001b;
        public static final int myteo_tutorial_select_rightleft_anim=0x7f04001c;
        public static final int push_down_in=0x7f04001d;
        public static final int use_place_tutorial_icon_hide=0x7f04001e;
    }
    public static final class animator {
/**
 * Four ids, entries 0 to 3 of type 0x05 in package 0x7f.
 */
       public static final int indicator_animator=0x7f050000;

       public static final int indicator_animator_reverse=0x7f050001;

       public static final int indicator_no_animator=0x7f050002;

       public static final int scale_with_alpha=0x7f050003;
    }
    public static final class array {
/**
 * Declaration order does not follow id order. Entries 0x00 to 0x11 each appear once, so a new id
 * must avoid all of them.
 */
       /**
        * coupon holds entry 1 and membership holds entry 0, the reverse of how they are listed.
        */
       public static final int category_type_coupon=0x7f070001;

       public static final int category_type_membership=0x7f070000;

       public static final int detail_info_array=0x7f07000b;

       public static final int email_array=0x7f070005;

       public static final int expiration_date=0x7f070006;

       public static final int interest_type_array=0x7f070004;

       public static final int main_group_array=0x7f070009;

       public static final int main_group_empty_array=0x7f07000a;

       public static final int membership_sort_array=0x7f070011;

       public static final int mileage_search_array=0x7f070007;

       public static final int unusable_sort_array=0x7f070008;

       public static final int uplus_brand_menu_array=0x7f07000c;

       public static final int uplus_brand_menu_key_array=0x7f07000d;

       public static final int setting_yack_n_list=0x7f070003;

       public static final int setting_yack_y_list=0x7f070002;

       public static final int star_point_array=0x7f070010;

       public static final int store_age_array=0x7f07000e;

       public static final int store_amount_array=0x7f07000f;
        public static final int alarm_settings_days_list_array=0x7f070012;
        public static final int email_directinput_array=0x7f070013;
        public static final int email_domain=0x7f070014;
        public static final int evaluation_text=0x7f070015;
        public static final int mileage=0x7f070016;
        public static final int option_menu_guest_list=0x7f070017;
        public static final int option_menu_member_list=0x7f070018;
        public static final int option_menu_setting_list_with_participation=0x7f070019;
        public static final int option_menu_setting_list_without_participation=0x7f07001a;
        public static final int settingMenuDetailInfo=0x7f07001b;
        public static final int store_theme_age_menu=0x7f07001c;
        public static final int store_theme_amount_menu=0x7f07001d;
        public static final int wallet_unusable_sort_options=0x7f07001e;
    }
    public static final class attr {
/**
 * Attribute ids fill type 0x01 entries 0x00 through 0x61, and none is repeated. Listing order is
 * unrelated to id order, so a new attribute takes the next unused entry, not the slot after its
 * neighbour in this file.
 */
       public static final int animationDuration=0x7f010002;

       public static final int checkable=0x7f010000;

       public static final int direction=0x7f010001;

       public static final int position=0x7f010003;

       /**
        * content is entry 5 and handle is entry 4, listed in reverse.
        */
       public static final int content=0x7f010005;
       public static final int handle=0x7f010004;
       public static final int linearFlying=0x7f010006;
       public static final int weight=0x7f010007;
       public static final int openedHandle=0x7f010008;
       public static final int closedHandle=0x7f010009;
       public static final int cellWidth=0x7f01000a;
       public static final int cellHeight=0x7f01000b;
       public static final int longAxisStartPadding=0x7f01000c;
       public static final int longAxisEndPadding=0x7f01000d;
       public static final int shortAxisStartPadding=0x7f01000e;
       public static final int shortAxisEndPadding=0x7f01000f;
       public static final int shortAxisCells=0x7f010010;
       public static final int longAxisCells=0x7f010011;
       public static final int frameStrokeWidth=0x7f010012;
       public static final int frameStrokeColor=0x7f010013;
       public static final int roundSize=0x7f010014;
       public static final int strokeType=0x7f010015;
       public static final int collapsed_height = 0x7f010016;
       public static final int drag_scroll_start = 0x7f010017;
       public static final int max_drag_scroll_speed = 0x7f010018;
       public static final int float_background_color = 0x7f010019;
       public static final int remove_mode = 0x7f01001a;
       public static final int track_drag_sort = 0x7f01001b;
       public static final int float_alpha = 0x7f01001c;
       public static final int slide_shuffle_speed = 0x7f01001d;
       public static final int remove_animation_duration = 0x7f01001e;
       public static final int drop_animation_duration = 0x7f01001f;
       public static final int drag_enabled = 0x7f010020;
       public static final int sort_enabled = 0x7f010021;
       public static final int remove_enabled = 0x7f010022;
       public static final int drag_start_mode = 0x7f010023;
       public static final int drag_handle_id = 0x7f010024;
       public static final int fling_handle_id = 0x7f010025;
       public static final int click_remove_id = 0x7f010026;

       /**
        * The blank lines here are layout only; the ids stay sequential, 0x26, 0x27, then 0x28.
        */
       public static final int use_default_controller = 0x7f010027;


       public static final int hasStickyHeaders = 0x7f010028;
       public static final int isDrawingListUnderStickyHeader = 0x7f010029;

       /**
        * This is the highest attribute id. 0x7f010061 is entry 0x61, that is 97, one past
        * hlv_childIndicatorPaddingTop at 0x60, though it is listed among the 0x2x entries.
        */
       public static final int bottomBarHeight = 0x7f010061;

       public static final int showThirds = 0x7f01002b;
       /**
        * highlightColor holds 0x2a, filling the slot between 0x29 above and showThirds at 0x2b.
        */
       public static final int highlightColor = 0x7f01002a;
       public static final int showHandles = 0x7f01002c;
       public static final int cropImageStyle = 0x7f01002d;

       public static final int fab_colorPressed=0x7f01002e;
       public static final int fab_colorDisabled=0x7f01002f;
       public static final int fab_colorNormal=0x7f010030;
       public static final int fab_background=0x7f010031;
       public static final int fab_icon=0x7f010032;
       public static final int fab_size=0x7f010033;
       public static final int fab_title=0x7f010034;
       /**
        * fab_plusIconColor is 0x36 and fab_stroke_visible is 0x35. The Normal and Pressed pair
        * below swaps order the same way.
        */
       public static final int fab_plusIconColor=0x7f010036;
       public static final int fab_stroke_visible=0x7f010035;

       public static final int fab_addButtonColorNormal=0x7f010038;
       public static final int fab_addButtonColorPressed=0x7f010037;
       public static final int fab_addButtonSize=0x7f010039;
       public static final int fab_addButtonTextSize=0x7f01003a;
       public static final int fab_addButtonTextColor=0x7f01003b;
       public static final int fab_addButtonPlusIconColor=0x7f01003c;
       public static final int fab_addButtonStrokeVisible=0x7f01003d;
       public static final int fab_addButtonBackground=0x7f01003e;
       public static final int fab_labelsPosition=0x7f010040;
       public static final int fab_expandDirection=0x7f010041;
       /**
        * fab_labelStyle is 0x3f, below the two lines above it at 0x40 and 0x41.
        */
       public static final int fab_labelStyle=0x7f01003f;
       /**
        * circleCrop takes 0x4b, after the ci_ and imageAspectRatio entries listed below it, which
        * end at 0x4a.
        */
       public static final int circleCrop = 0x7f01004b;
       public static final int ci_width = 0x7f010042;
       public static final int ci_height = 0x7f010043;
       public static final int ci_margin = 0x7f010044;
       public static final int ci_animator = 0x7f010045;
       public static final int ci_animator_reverse = 0x7f010046;
       public static final int ci_drawable = 0x7f010047;
       public static final int ci_drawable_unselected = 0x7f010048;
       public static final int imageAspectRatioAdjust = 0x7f010049;
       public static final int imageAspectRatio = 0x7f01004a;

       /**
        * The hlv_ block is contiguous, 0x4c to 0x60, in listing order.
        */
       public static final int hlv_listViewStyle = 0x7f01004c;
       public static final int hlv_absHListViewStyle = 0x7f01004d;
       public static final int hlv_listPreferredItemWidth = 0x7f01004e;
       public static final int hlv_expandableListViewStyle = 0x7f01004f;
       public static final int hlv_dividerWidth = 0x7f010050;
       public static final int hlv_headerDividersEnabled = 0x7f010051;
       public static final int hlv_footerDividersEnabled = 0x7f010052;
       public static final int hlv_overScrollHeader = 0x7f010053;
       public static final int hlv_overScrollFooter = 0x7f010054;
       public static final int hlv_measureWithChild = 0x7f010055;
       public static final int hlv_stackFromRight = 0x7f010056;
       public static final int hlv_transcriptMode = 0x7f010057;
       public static final int hlv_indicatorGravity = 0x7f010058;
       public static final int hlv_childIndicatorGravity = 0x7f010059;
       public static final int hlv_childDivider = 0x7f01005a;
       public static final int hlv_groupIndicator = 0x7f01005b;
       public static final int hlv_childIndicator = 0x7f01005c;
       public static final int hlv_indicatorPaddingLeft = 0x7f01005d;
       public static final int hlv_indicatorPaddingTop = 0x7f01005e;
       public static final int hlv_childIndicatorPaddingLeft = 0x7f01005f;
       public static final int hlv_childIndicatorPaddingTop = 0x7f010060;
    }
    public static final class bool {
/**
 * Only ids live here; each boolean is read through Resources and may vary by device configuration.
 */
	public static final int atLeastHoneycomb = 0x7f090000;

	public static final int notHoneycomb = 0x7f090001;

	public static final int atLeastJellyBean =0x7f090002;

	public static final int notJellyBean =0x7f090003;
    }
    public static final class color {
/**
 * Every constant is a resource id in type 0x0a of package 0x7f, never a color value; pass it to
 * Resources to get the color. Ids run from 0x7f0a0000 to 0x7f0a0068, entry 104, and listing order
 * is unrelated to id order.
 */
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
        public static final int Wallet_Body_BG=0x7f0a0069;
        public static final int color_button_foreground=0x7f0a006a;
        public static final int color_ff444444=0x7f0a006b;
        public static final int common_white=0x7f0a006c;
        public static final int popup_bg=0x7f0a006d;
        public static final int sw_detail_title_bg=0x7f0a006e;
        public static final int text_point_color=0x7f0a006f;
        public static final int white_trans9=0x7f0a0070;
    }
    public static final class dimen {
/**
 * Each constant is an Android resource ID for a dimen resource. The top byte 0x7f is the
 * application package, the next byte 0x0b is the type index that this app's resource table gives
 * to dimen, and the low 16 bits are the entry index within that type. The values must match the
 * compiled resource table exactly. If a value is changed by hand, Resources.getDimension and
 * similar calls will return some other dimen or throw Resources.NotFoundException. Every field is
 * static final and set from a constant expression, so javac copies the number into each class that
 * reads it. After any renumbering, every caller must be recompiled, or it keeps the old ID.
 */
	/**
	 * Across all names in this class, minus_yN has entry index 0x0f03 + 2*N. For example, N = 180
	 * gives 0x0f03 + 360 = 0x0f03 + 0x168 = 0x106b, which is the value here. Each step of one in N
	 * adds 2 to the ID, so every entry index here is odd. No constant in this class uses the even
	 * indices between them.
	 */
	public static final int minus_y180			= 0x7f0b106b;
	/**
	 * The fields are ordered by name as text, not by the number in the name. That is why
	 * minus_y1800 follows minus_y180 and comes before minus_y181. The value still follows the
	 * formula: 1800 * 2 = 3600 = 0xe10, and 0x0f03 + 0xe10 = 0x1d13. Java does not care about
	 * declaration order, so a field can be moved or inserted anywhere without changing any ID.
	 */
	public static final int minus_y1800			= 0x7f0b1d13;
	public static final int minus_y1801			= 0x7f0b1d15;
	public static final int minus_y1802			= 0x7f0b1d17;
	public static final int minus_y1803			= 0x7f0b1d19;
	public static final int minus_y1804			= 0x7f0b1d1b;
	public static final int minus_y1805			= 0x7f0b1d1d;
	public static final int minus_y1806			= 0x7f0b1d1f;
	public static final int minus_y1807			= 0x7f0b1d21;
	public static final int minus_y1808			= 0x7f0b1d23;
	public static final int minus_y1809			= 0x7f0b1d25;
	/**
	 * minus_y181 returns to the 0x10xx range (0x0f03 + 362 = 0x106d) after the 0x1dxx run for 1800
	 * to 1809. Neighbouring lines in this list are not neighbouring IDs, so check a value against
	 * the formula rather than against the line above it.
	 */
	public static final int minus_y181			= 0x7f0b106d;
	/**
	 * minus_y1810 picks up where minus_y1809 left off, 0x1d25 + 2 = 0x1d27, even though minus_y181
	 * sits between them in the text.
	 */
	public static final int minus_y1810			= 0x7f0b1d27;
	public static final int minus_y1811			= 0x7f0b1d29;
	public static final int minus_y1812			= 0x7f0b1d2b;
	public static final int minus_y1813			= 0x7f0b1d2d;
	public static final int minus_y1814			= 0x7f0b1d2f;
	public static final int minus_y1815			= 0x7f0b1d31;
	public static final int minus_y1816			= 0x7f0b1d33;
	public static final int minus_y1817			= 0x7f0b1d35;
	public static final int minus_y1818			= 0x7f0b1d37;
	public static final int minus_y1819			= 0x7f0b1d39;
	public static final int minus_y182			= 0x7f0b106f;
	public static final int minus_y1820			= 0x7f0b1d3b;
	public static final int minus_y1821			= 0x7f0b1d3d;
	public static final int minus_y1822			= 0x7f0b1d3f;
	public static final int minus_y1823			= 0x7f0b1d41;
	public static final int minus_y1824			= 0x7f0b1d43;
	public static final int minus_y1825			= 0x7f0b1d45;
	public static final int minus_y1826			= 0x7f0b1d47;
	public static final int minus_y1827			= 0x7f0b1d49;
	public static final int minus_y1828			= 0x7f0b1d4b;
	public static final int minus_y1829			= 0x7f0b1d4d;
	public static final int minus_y183			= 0x7f0b1071;
	public static final int minus_y1830			= 0x7f0b1d4f;
	public static final int minus_y1831			= 0x7f0b1d51;
	public static final int minus_y1832			= 0x7f0b1d53;
	public static final int minus_y1833			= 0x7f0b1d55;
	public static final int minus_y1834			= 0x7f0b1d57;
	public static final int minus_y1835			= 0x7f0b1d59;
	public static final int minus_y1836			= 0x7f0b1d5b;
	public static final int minus_y1837			= 0x7f0b1d5d;
	public static final int minus_y1838			= 0x7f0b1d5f;
	public static final int minus_y1839			= 0x7f0b1d61;
	public static final int minus_y184			= 0x7f0b1073;
	public static final int minus_y1840			= 0x7f0b1d63;
	public static final int minus_y1841			= 0x7f0b1d65;
	public static final int minus_y1842			= 0x7f0b1d67;
	public static final int minus_y1843			= 0x7f0b1d69;
	public static final int minus_y1844			= 0x7f0b1d6b;
	public static final int minus_y1845			= 0x7f0b1d6d;
	public static final int minus_y1846			= 0x7f0b1d6f;
	public static final int minus_y1847			= 0x7f0b1d71;
	public static final int minus_y1848			= 0x7f0b1d73;
	public static final int minus_y1849			= 0x7f0b1d75;
	public static final int minus_y185			= 0x7f0b1075;
	public static final int minus_y1850			= 0x7f0b1d77;
	public static final int minus_y1851			= 0x7f0b1d79;
	public static final int minus_y1852			= 0x7f0b1d7b;
	public static final int minus_y1853			= 0x7f0b1d7d;
	public static final int minus_y1854			= 0x7f0b1d7f;
	public static final int minus_y1855			= 0x7f0b1d81;
	public static final int minus_y1856			= 0x7f0b1d83;
	public static final int minus_y1857			= 0x7f0b1d85;
	public static final int minus_y1858			= 0x7f0b1d87;
	public static final int minus_y1859			= 0x7f0b1d89;
	public static final int minus_y186			= 0x7f0b1077;
	public static final int minus_y1860			= 0x7f0b1d8b;
	public static final int minus_y1861			= 0x7f0b1d8d;
	public static final int minus_y1862			= 0x7f0b1d8f;
	public static final int minus_y1863			= 0x7f0b1d91;
	public static final int minus_y1864			= 0x7f0b1d93;
	public static final int minus_y1865			= 0x7f0b1d95;
	public static final int minus_y1866			= 0x7f0b1d97;
	public static final int minus_y1867			= 0x7f0b1d99;
	public static final int minus_y1868			= 0x7f0b1d9b;
	public static final int minus_y1869			= 0x7f0b1d9d;
	public static final int minus_y187			= 0x7f0b1079;
	public static final int minus_y1870			= 0x7f0b1d9f;
	public static final int minus_y1871			= 0x7f0b1da1;
	public static final int minus_y1872			= 0x7f0b1da3;
	public static final int minus_y1873			= 0x7f0b1da5;
	public static final int minus_y1874			= 0x7f0b1da7;
	public static final int minus_y1875			= 0x7f0b1da9;
	public static final int minus_y1876			= 0x7f0b1dab;
	public static final int minus_y1877			= 0x7f0b1dad;
	public static final int minus_y1878			= 0x7f0b1daf;
	public static final int minus_y1879			= 0x7f0b1db1;
	public static final int minus_y188			= 0x7f0b107b;
	public static final int minus_y1880			= 0x7f0b1db3;
	public static final int minus_y1881			= 0x7f0b1db5;
	public static final int minus_y1882			= 0x7f0b1db7;
	public static final int minus_y1883			= 0x7f0b1db9;
	public static final int minus_y1884			= 0x7f0b1dbb;
	public static final int minus_y1885			= 0x7f0b1dbd;
	public static final int minus_y1886			= 0x7f0b1dbf;
	public static final int minus_y1887			= 0x7f0b1dc1;
	public static final int minus_y1888			= 0x7f0b1dc3;
	public static final int minus_y1889			= 0x7f0b1dc5;
	public static final int minus_y189			= 0x7f0b107d;
	public static final int minus_y1890			= 0x7f0b1dc7;
	public static final int minus_y1891			= 0x7f0b1dc9;
	public static final int minus_y1892			= 0x7f0b1dcb;
	public static final int minus_y1893			= 0x7f0b1dcd;
	public static final int minus_y1894			= 0x7f0b1dcf;
	public static final int minus_y1895			= 0x7f0b1dd1;
	public static final int minus_y1896			= 0x7f0b1dd3;
	public static final int minus_y1897			= 0x7f0b1dd5;
	public static final int minus_y1898			= 0x7f0b1dd7;
	public static final int minus_y1899			= 0x7f0b1dd9;
	/**
	 * minus_y19 sorts after minus_y1899 because "19" is a prefix of "1899" and is compared
	 * character by character. Its value is 0x0f03 + 38 = 0x0f29, which is well below the 0x1dd9 of
	 * the line above it.
	 */
	public static final int minus_y19			= 0x7f0b0f29;
	/**
	 * Right after the short name, the list jumps back to the 0x10xx range: minus_y190 is 0x0f03 +
	 * 380 = 0x107f.
	 */
	public static final int minus_y190			= 0x7f0b107f;
	public static final int minus_y1900			= 0x7f0b1ddb;
	public static final int minus_y1901			= 0x7f0b1ddd;
	public static final int minus_y1902			= 0x7f0b1ddf;
	public static final int minus_y1903			= 0x7f0b1de1;
	public static final int minus_y1904			= 0x7f0b1de3;
	public static final int minus_y1905			= 0x7f0b1de5;
	public static final int minus_y1906			= 0x7f0b1de7;
	public static final int minus_y1907			= 0x7f0b1de9;
	public static final int minus_y1908			= 0x7f0b1deb;
	public static final int minus_y1909			= 0x7f0b1ded;
	public static final int minus_y191			= 0x7f0b1081;
	public static final int minus_y1910			= 0x7f0b1def;
	public static final int minus_y1911			= 0x7f0b1df1;
	public static final int minus_y1912			= 0x7f0b1df3;
	public static final int minus_y1913			= 0x7f0b1df5;
	public static final int minus_y1914			= 0x7f0b1df7;
	public static final int minus_y1915			= 0x7f0b1df9;
	public static final int minus_y1916			= 0x7f0b1dfb;
	public static final int minus_y1917			= 0x7f0b1dfd;
	public static final int minus_y1918			= 0x7f0b1dff;
	/**
	 * minus_y1920 at 0x1e03 is the largest entry index in this class (0x0f03 + 3840 = 0x0f03 +
	 * 0xf00). It is still far below 0xffff, so it fits in the 16-bit entry field without reaching
	 * the type byte.
	 */
	public static final int minus_y1919			= 0x7f0b1e01;
	public static final int minus_y192			= 0x7f0b1083;
	public static final int minus_y1920			= 0x7f0b1e03;
	/**
	 * From minus_y193 to minus_y199, no four-digit names share the prefix, so this run of lines
	 * has consecutive IDs 0x1085 through 0x1091, each two above the last.
	 */
	public static final int minus_y193			= 0x7f0b1085;
	public static final int minus_y194			= 0x7f0b1087;
	public static final int minus_y195			= 0x7f0b1089;
	public static final int minus_y196			= 0x7f0b108b;
	public static final int minus_y197			= 0x7f0b108d;
	public static final int minus_y198			= 0x7f0b108f;
	public static final int minus_y199			= 0x7f0b1091;
	/**
	 * minus_y2 at 0x0f07 is the smallest ID in this class (0x0f03 + 4). Single-digit names sort in
	 * among the two- and three-digit ones by their first character, so minus_y2 appears here,
	 * after minus_y199.
	 */
	public static final int minus_y2			= 0x7f0b0f07;
	/**
	 * Two-digit names continue the same step of 2: minus_y20 is 0x0f03 + 40 = 0x0f2b, exactly two
	 * above minus_y19.
	 */
	public static final int minus_y20			= 0x7f0b0f2b;
	public static final int minus_y200			= 0x7f0b1093;
	public static final int minus_y201			= 0x7f0b1095;
	public static final int minus_y202			= 0x7f0b1097;
	public static final int minus_y203			= 0x7f0b1099;
	public static final int minus_y204			= 0x7f0b109b;
	public static final int minus_y205			= 0x7f0b109d;
	public static final int minus_y206			= 0x7f0b109f;
	public static final int minus_y207			= 0x7f0b10a1;
	public static final int minus_y208			= 0x7f0b10a3;
	public static final int minus_y209			= 0x7f0b10a5;
	public static final int minus_y21			= 0x7f0b0f2d;
	public static final int minus_y210			= 0x7f0b10a7;
	public static final int minus_y211			= 0x7f0b10a9;
	public static final int minus_y212			= 0x7f0b10ab;
	public static final int minus_y213			= 0x7f0b10ad;
	public static final int minus_y214			= 0x7f0b10af;
	public static final int minus_y215			= 0x7f0b10b1;
	public static final int minus_y216			= 0x7f0b10b3;
	public static final int minus_y217			= 0x7f0b10b5;
	public static final int minus_y218			= 0x7f0b10b7;
	public static final int minus_y219			= 0x7f0b10b9;
	public static final int minus_y22			= 0x7f0b0f2f;
	public static final int minus_y220			= 0x7f0b10bb;
	public static final int minus_y221			= 0x7f0b10bd;
	public static final int minus_y222			= 0x7f0b10bf;
	public static final int minus_y223			= 0x7f0b10c1;
	public static final int minus_y224			= 0x7f0b10c3;
	public static final int minus_y225			= 0x7f0b10c5;
	public static final int minus_y226			= 0x7f0b10c7;
	public static final int minus_y227			= 0x7f0b10c9;
	public static final int minus_y228			= 0x7f0b10cb;
	public static final int minus_y229			= 0x7f0b10cd;
	public static final int minus_y23			= 0x7f0b0f31;
	public static final int minus_y230			= 0x7f0b10cf;
	public static final int minus_y231			= 0x7f0b10d1;
	public static final int minus_y232			= 0x7f0b10d3;
	public static final int minus_y233			= 0x7f0b10d5;
	public static final int minus_y234			= 0x7f0b10d7;
	public static final int minus_y235			= 0x7f0b10d9;
	public static final int minus_y236			= 0x7f0b10db;
	public static final int minus_y237			= 0x7f0b10dd;
	public static final int minus_y238			= 0x7f0b10df;
	public static final int minus_y239			= 0x7f0b10e1;
	public static final int minus_y24			= 0x7f0b0f33;
	public static final int minus_y240			= 0x7f0b10e3;
	public static final int minus_y241			= 0x7f0b10e5;
	public static final int minus_y242			= 0x7f0b10e7;
	public static final int minus_y243			= 0x7f0b10e9;
	public static final int minus_y244			= 0x7f0b10eb;
	public static final int minus_y245			= 0x7f0b10ed;
	public static final int minus_y246			= 0x7f0b10ef;
	public static final int minus_y247			= 0x7f0b10f1;
	public static final int minus_y248			= 0x7f0b10f3;
	public static final int minus_y249			= 0x7f0b10f5;
	public static final int minus_y25			= 0x7f0b0f35;
	public static final int minus_y250			= 0x7f0b10f7;
	public static final int minus_y251			= 0x7f0b10f9;
	public static final int minus_y252			= 0x7f0b10fb;
	public static final int minus_y253			= 0x7f0b10fd;
	public static final int minus_y254			= 0x7f0b10ff;
	public static final int minus_y255			= 0x7f0b1101;
	public static final int minus_y256			= 0x7f0b1103;
	public static final int minus_y257			= 0x7f0b1105;
	public static final int minus_y258			= 0x7f0b1107;
	public static final int minus_y259			= 0x7f0b1109;
	public static final int minus_y26			= 0x7f0b0f37;
	public static final int minus_y260			= 0x7f0b110b;
	public static final int minus_y261			= 0x7f0b110d;
	public static final int minus_y262			= 0x7f0b110f;
	public static final int minus_y263			= 0x7f0b1111;
	public static final int minus_y264			= 0x7f0b1113;
	public static final int minus_y265			= 0x7f0b1115;
	public static final int minus_y266			= 0x7f0b1117;
	public static final int minus_y267			= 0x7f0b1119;
	public static final int minus_y268			= 0x7f0b111b;
	public static final int minus_y269			= 0x7f0b111d;
	public static final int minus_y27			= 0x7f0b0f39;
	public static final int minus_y270			= 0x7f0b111f;
	public static final int minus_y271			= 0x7f0b1121;
	public static final int minus_y272			= 0x7f0b1123;
	public static final int minus_y273			= 0x7f0b1125;
	public static final int minus_y274			= 0x7f0b1127;
	public static final int minus_y275			= 0x7f0b1129;
	public static final int minus_y276			= 0x7f0b112b;
	public static final int minus_y277			= 0x7f0b112d;
	public static final int minus_y278			= 0x7f0b112f;
	public static final int minus_y279			= 0x7f0b1131;
	public static final int minus_y28			= 0x7f0b0f3b;
	public static final int minus_y280			= 0x7f0b1133;
	public static final int minus_y281			= 0x7f0b1135;
	public static final int minus_y282			= 0x7f0b1137;
	public static final int minus_y283			= 0x7f0b1139;
	public static final int minus_y284			= 0x7f0b113b;
	public static final int minus_y285			= 0x7f0b113d;
	public static final int minus_y286			= 0x7f0b113f;
	public static final int minus_y287			= 0x7f0b1141;
	public static final int minus_y288			= 0x7f0b1143;
	public static final int minus_y289			= 0x7f0b1145;
	public static final int minus_y29			= 0x7f0b0f3d;
	public static final int minus_y290			= 0x7f0b1147;
	public static final int minus_y291			= 0x7f0b1149;
	public static final int minus_y292			= 0x7f0b114b;
	public static final int minus_y293			= 0x7f0b114d;
	public static final int minus_y294			= 0x7f0b114f;
	public static final int minus_y295			= 0x7f0b1151;
	public static final int minus_y296			= 0x7f0b1153;
	public static final int minus_y297			= 0x7f0b1155;
	public static final int minus_y298			= 0x7f0b1157;
	public static final int minus_y299			= 0x7f0b1159;
	/**
	 * minus_y3 sorts after minus_y299 for the same reason minus_y2 sorts after minus_y199. Its
	 * value 0x0f09 is two above minus_y2, so the formula holds even for the shortest names.
	 */
	public static final int minus_y3			= 0x7f0b0f09;
	public static final int minus_y30			= 0x7f0b0f3f;
	public static final int minus_y300			= 0x7f0b115b;
	public static final int minus_y301			= 0x7f0b115d;
	public static final int minus_y302			= 0x7f0b115f;
	public static final int minus_y303			= 0x7f0b1161;
	public static final int minus_y304			= 0x7f0b1163;
	public static final int minus_y305			= 0x7f0b1165;
	public static final int minus_y306			= 0x7f0b1167;
	public static final int minus_y307			= 0x7f0b1169;
	public static final int minus_y308			= 0x7f0b116b;
	public static final int minus_y309			= 0x7f0b116d;
	public static final int minus_y31			= 0x7f0b0f41;
	public static final int minus_y310			= 0x7f0b116f;
	public static final int minus_y311			= 0x7f0b1171;
	public static final int minus_y312			= 0x7f0b1173;
	public static final int minus_y313			= 0x7f0b1175;
	public static final int minus_y314			= 0x7f0b1177;
	public static final int minus_y315			= 0x7f0b1179;
	public static final int minus_y316			= 0x7f0b117b;
	public static final int minus_y317			= 0x7f0b117d;
	public static final int minus_y318			= 0x7f0b117f;
	public static final int minus_y319			= 0x7f0b1181;
	public static final int minus_y32			= 0x7f0b0f43;
	public static final int minus_y320			= 0x7f0b1183;
	public static final int minus_y321			= 0x7f0b1185;
	public static final int minus_y322			= 0x7f0b1187;
	public static final int minus_y323			= 0x7f0b1189;
	public static final int minus_y324			= 0x7f0b118b;
	public static final int minus_y325			= 0x7f0b118d;
	public static final int minus_y326			= 0x7f0b118f;
	public static final int minus_y327			= 0x7f0b1191;
	public static final int minus_y328			= 0x7f0b1193;
	public static final int minus_y329			= 0x7f0b1195;
	public static final int minus_y33			= 0x7f0b0f45;
	public static final int minus_y330			= 0x7f0b1197;
	public static final int minus_y331			= 0x7f0b1199;
	public static final int minus_y332			= 0x7f0b119b;
	public static final int minus_y333			= 0x7f0b119d;
	public static final int minus_y334			= 0x7f0b119f;
	public static final int minus_y335			= 0x7f0b11a1;
	public static final int minus_y336			= 0x7f0b11a3;
	public static final int minus_y337			= 0x7f0b11a5;
	public static final int minus_y338			= 0x7f0b11a7;
	public static final int minus_y339			= 0x7f0b11a9;
	public static final int minus_y34			= 0x7f0b0f47;
	public static final int minus_y340			= 0x7f0b11ab;
	public static final int minus_y341			= 0x7f0b11ad;
	public static final int minus_y342			= 0x7f0b11af;
	public static final int minus_y343			= 0x7f0b11b1;
	public static final int minus_y344			= 0x7f0b11b3;
	public static final int minus_y345			= 0x7f0b11b5;
	public static final int minus_y346			= 0x7f0b11b7;
	public static final int minus_y347			= 0x7f0b11b9;
	public static final int minus_y348			= 0x7f0b11bb;
	public static final int minus_y349			= 0x7f0b11bd;
	public static final int minus_y35			= 0x7f0b0f49;
	public static final int minus_y350			= 0x7f0b11bf;
	public static final int minus_y351			= 0x7f0b11c1;
	public static final int minus_y352			= 0x7f0b11c3;
	public static final int minus_y353			= 0x7f0b11c5;
	public static final int minus_y354			= 0x7f0b11c7;
	public static final int minus_y355			= 0x7f0b11c9;
	public static final int minus_y356			= 0x7f0b11cb;
	public static final int minus_y357			= 0x7f0b11cd;
	public static final int minus_y358			= 0x7f0b11cf;
	public static final int minus_y359			= 0x7f0b11d1;
	public static final int minus_y36			= 0x7f0b0f4b;
	public static final int minus_y360			= 0x7f0b11d3;
	public static final int minus_y361			= 0x7f0b11d5;
	public static final int minus_y362			= 0x7f0b11d7;
	public static final int minus_y363			= 0x7f0b11d9;
	public static final int minus_y364			= 0x7f0b11db;
	public static final int minus_y365			= 0x7f0b11dd;
	public static final int minus_y366			= 0x7f0b11df;
	public static final int minus_y367			= 0x7f0b11e1;
	public static final int minus_y368			= 0x7f0b11e3;
	public static final int minus_y369			= 0x7f0b11e5;
	public static final int minus_y37			= 0x7f0b0f4d;
	public static final int minus_y370			= 0x7f0b11e7;
	public static final int minus_y371			= 0x7f0b11e9;
	public static final int minus_y372			= 0x7f0b11eb;
	public static final int minus_y373			= 0x7f0b11ed;
	public static final int minus_y374			= 0x7f0b11ef;
	public static final int minus_y375			= 0x7f0b11f1;
	public static final int minus_y376			= 0x7f0b11f3;
	public static final int minus_y377			= 0x7f0b11f5;
	public static final int minus_y378			= 0x7f0b11f7;
	public static final int minus_y379			= 0x7f0b11f9;
	public static final int minus_y38			= 0x7f0b0f4f;
	public static final int minus_y380			= 0x7f0b11fb;
	public static final int minus_y381			= 0x7f0b11fd;
	public static final int minus_y382			= 0x7f0b11ff;
	public static final int minus_y383			= 0x7f0b1201;
	public static final int minus_y384			= 0x7f0b1203;
	public static final int minus_y385			= 0x7f0b1205;
	public static final int minus_y386			= 0x7f0b1207;
	public static final int minus_y387			= 0x7f0b1209;
	public static final int minus_y388			= 0x7f0b120b;
	public static final int minus_y389			= 0x7f0b120d;
	public static final int minus_y39			= 0x7f0b0f51;
	public static final int minus_y390			= 0x7f0b120f;
	public static final int minus_y391			= 0x7f0b1211;
	public static final int minus_y392			= 0x7f0b1213;
	public static final int minus_y393			= 0x7f0b1215;
	public static final int minus_y394			= 0x7f0b1217;
	public static final int minus_y395			= 0x7f0b1219;
	public static final int minus_y396			= 0x7f0b121b;
	public static final int minus_y397			= 0x7f0b121d;
	public static final int minus_y398			= 0x7f0b121f;
	public static final int minus_y399			= 0x7f0b1221;
	/**
	 * minus_y4 at 0x0f0b lies between minus_y3 and minus_y5 in value, but it is more than a
	 * hundred lines away from either in the text.
	 */
	public static final int minus_y4			= 0x7f0b0f0b;
	public static final int minus_y40			= 0x7f0b0f53;
	public static final int minus_y400			= 0x7f0b1223;
	public static final int minus_y401			= 0x7f0b1225;
	public static final int minus_y402			= 0x7f0b1227;
	public static final int minus_y403			= 0x7f0b1229;
	public static final int minus_y404			= 0x7f0b122b;
	public static final int minus_y405			= 0x7f0b122d;
	public static final int minus_y406			= 0x7f0b122f;
	public static final int minus_y407			= 0x7f0b1231;
	public static final int minus_y408			= 0x7f0b1233;
	public static final int minus_y409			= 0x7f0b1235;
	public static final int minus_y41			= 0x7f0b0f55;
	public static final int minus_y410			= 0x7f0b1237;
	public static final int minus_y411			= 0x7f0b1239;
	public static final int minus_y412			= 0x7f0b123b;
	public static final int minus_y413			= 0x7f0b123d;
	public static final int minus_y414			= 0x7f0b123f;
	public static final int minus_y415			= 0x7f0b1241;
	public static final int minus_y416			= 0x7f0b1243;
	public static final int minus_y417			= 0x7f0b1245;
	public static final int minus_y418			= 0x7f0b1247;
	public static final int minus_y419			= 0x7f0b1249;
	public static final int minus_y42			= 0x7f0b0f57;
	public static final int minus_y420			= 0x7f0b124b;
	public static final int minus_y421			= 0x7f0b124d;
	public static final int minus_y422			= 0x7f0b124f;
	public static final int minus_y423			= 0x7f0b1251;
	public static final int minus_y424			= 0x7f0b1253;
	public static final int minus_y425			= 0x7f0b1255;
	public static final int minus_y426			= 0x7f0b1257;
	public static final int minus_y427			= 0x7f0b1259;
	public static final int minus_y428			= 0x7f0b125b;
	public static final int minus_y429			= 0x7f0b125d;
	public static final int minus_y43			= 0x7f0b0f59;
	public static final int minus_y430			= 0x7f0b125f;
	public static final int minus_y431			= 0x7f0b1261;
	public static final int minus_y432			= 0x7f0b1263;
	public static final int minus_y433			= 0x7f0b1265;
	public static final int minus_y434			= 0x7f0b1267;
	public static final int minus_y435			= 0x7f0b1269;
	public static final int minus_y436			= 0x7f0b126b;
	public static final int minus_y437			= 0x7f0b126d;
	public static final int minus_y438			= 0x7f0b126f;
	public static final int minus_y439			= 0x7f0b1271;
	public static final int minus_y44			= 0x7f0b0f5b;
	public static final int minus_y440			= 0x7f0b1273;
	public static final int minus_y441			= 0x7f0b1275;
	public static final int minus_y442			= 0x7f0b1277;
	public static final int minus_y443			= 0x7f0b1279;
	public static final int minus_y444			= 0x7f0b127b;
	public static final int minus_y445			= 0x7f0b127d;
	public static final int minus_y446			= 0x7f0b127f;
	public static final int minus_y447			= 0x7f0b1281;
	public static final int minus_y448			= 0x7f0b1283;
	public static final int minus_y449			= 0x7f0b1285;
	public static final int minus_y45			= 0x7f0b0f5d;
	public static final int minus_y450			= 0x7f0b1287;
	public static final int minus_y451			= 0x7f0b1289;
	public static final int minus_y452			= 0x7f0b128b;
	public static final int minus_y453			= 0x7f0b128d;
	public static final int minus_y454			= 0x7f0b128f;
	public static final int minus_y455			= 0x7f0b1291;
	public static final int minus_y456			= 0x7f0b1293;
	public static final int minus_y457			= 0x7f0b1295;
	public static final int minus_y458			= 0x7f0b1297;
	public static final int minus_y459			= 0x7f0b1299;
	public static final int minus_y46			= 0x7f0b0f5f;
	public static final int minus_y460			= 0x7f0b129b;
	public static final int minus_y461			= 0x7f0b129d;
	public static final int minus_y462			= 0x7f0b129f;
	public static final int minus_y463			= 0x7f0b12a1;
	public static final int minus_y464			= 0x7f0b12a3;
	public static final int minus_y465			= 0x7f0b12a5;
	public static final int minus_y466			= 0x7f0b12a7;
	public static final int minus_y467			= 0x7f0b12a9;
	public static final int minus_y468			= 0x7f0b12ab;
	public static final int minus_y469			= 0x7f0b12ad;
	public static final int minus_y47			= 0x7f0b0f61;
	public static final int minus_y470			= 0x7f0b12af;
	public static final int minus_y471			= 0x7f0b12b1;
	public static final int minus_y472			= 0x7f0b12b3;
	public static final int minus_y473			= 0x7f0b12b5;
	public static final int minus_y474			= 0x7f0b12b7;
	public static final int minus_y475			= 0x7f0b12b9;
	public static final int minus_y476			= 0x7f0b12bb;
	public static final int minus_y477			= 0x7f0b12bd;
	public static final int minus_y478			= 0x7f0b12bf;
	public static final int minus_y479			= 0x7f0b12c1;
	public static final int minus_y48			= 0x7f0b0f63;
	public static final int minus_y480			= 0x7f0b12c3;
	public static final int minus_y481			= 0x7f0b12c5;
	public static final int minus_y482			= 0x7f0b12c7;
	public static final int minus_y483			= 0x7f0b12c9;
	public static final int minus_y484			= 0x7f0b12cb;
	public static final int minus_y485			= 0x7f0b12cd;
	public static final int minus_y486			= 0x7f0b12cf;
	public static final int minus_y487			= 0x7f0b12d1;
	public static final int minus_y488			= 0x7f0b12d3;
	public static final int minus_y489			= 0x7f0b12d5;
	public static final int minus_y49			= 0x7f0b0f65;
	public static final int minus_y490			= 0x7f0b12d7;
	public static final int minus_y491			= 0x7f0b12d9;
	public static final int minus_y492			= 0x7f0b12db;
	public static final int minus_y493			= 0x7f0b12dd;
	public static final int minus_y494			= 0x7f0b12df;
	public static final int minus_y495			= 0x7f0b12e1;
	public static final int minus_y496			= 0x7f0b12e3;
	public static final int minus_y497			= 0x7f0b12e5;
	public static final int minus_y498			= 0x7f0b12e7;
	public static final int minus_y499			= 0x7f0b12e9;
	/**
	 * minus_y5 at 0x0f0d follows the same rule: 0x0f03 + 10.
	 */
	public static final int minus_y5			= 0x7f0b0f0d;
	public static final int minus_y50			= 0x7f0b0f67;
	public static final int minus_y500			= 0x7f0b12eb;
	public static final int minus_y501			= 0x7f0b12ed;
	/**
	 * minus_y502 at 0x12ef (0x0f03 + 1004 = 0x0f03 + 0x3ec) is the last field in the class and
	 * also its largest three-digit name. Any new constant must take its ID from the regenerated
	 * resource table, not from extending the formula by hand. Two names with the same value would
	 * make both refer to one dimen resource.
	 */
	public static final int minus_y502			= 0x7f0b12ef;
// Dimension resource identifiers.
    /**
     * Every value here is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value without recompiling those readers leaves them using the old id.
     */
    public static final int x15 = 2131427358;
    public static final int x16 = 2131427360;
    public static final int x17 = 2131427362;
    public static final int x18 = 2131427364;
    public static final int x19 = 2131427366;
    /**
     * The jump in names from x19 to x142 still follows the rule. The suffix rises by 123, and 123
     * × 2 = 246, so 2131427366 + 246 = 2131427612.
     */
    public static final int x142 = 2131427612;
    public static final int x143 = 2131427614;
    public static final int x144 = 2131427616;
    public static final int x145 = 2131427618;
    public static final int x146 = 2131427620;
    public static final int x147 = 2131427622;
    public static final int x148 = 2131427624;
    public static final int x149 = 2131427626;
    public static final int x150 = 2131427628;
    public static final int x151 = 2131427630;
    public static final int x152 = 2131427632;
    public static final int x153 = 2131427634;
    public static final int x154 = 2131427636;
    public static final int x155 = 2131427638;
    public static final int x156 = 2131427640;
    public static final int x157 = 2131427642;
    public static final int x158 = 2131427644;
    public static final int x159 = 2131427646;
    public static final int x160 = 2131427648;
    public static final int x161 = 2131427650;
    public static final int x162 = 2131427652;
    public static final int x163 = 2131427654;
    public static final int x164 = 2131427656;
    public static final int x165 = 2131427658;
    public static final int x166 = 2131427660;
    public static final int x167 = 2131427662;
    public static final int x168 = 2131427664;
    public static final int x169 = 2131427666;
    public static final int x170 = 2131427668;
    public static final int x171 = 2131427670;
    public static final int x172 = 2131427672;
    public static final int x173 = 2131427674;
    public static final int x174 = 2131427676;
    public static final int x175 = 2131427678;
    public static final int x176 = 2131427680;
    public static final int x177 = 2131427682;
    public static final int x178 = 2131427684;
    public static final int x179 = 2131427686;
    public static final int x180 = 2131427688;
    public static final int x181 = 2131427690;
    public static final int x182 = 2131427692;
    public static final int x183 = 2131427694;
    public static final int x184 = 2131427696;
    public static final int x185 = 2131427698;
    public static final int x186 = 2131427700;
    public static final int x187 = 2131427702;
    public static final int x188 = 2131427704;
    public static final int x189 = 2131427706;
    public static final int x190 = 2131427708;
    /**
     * The same rule holds across this gap. x190 is 2131427708, the suffix rises by 1227, and 1227
     * × 2 = 2454, giving 2131430162.
     */
    public static final int x1417 = 2131430162;
    public static final int x1418 = 2131430164;
    public static final int x1419 = 2131430166;
    public static final int x1420 = 2131430168;
    public static final int x1421 = 2131430170;
    public static final int x1422 = 2131430172;
    public static final int x1423 = 2131430174;
    public static final int x1424 = 2131430176;
    public static final int x1425 = 2131430178;
    public static final int x1426 = 2131430180;
    public static final int x1427 = 2131430182;
    public static final int x1428 = 2131430184;
    public static final int x1429 = 2131430186;
    public static final int x1430 = 2131430188;
    public static final int x1431 = 2131430190;
    public static final int x1432 = 2131430192;
    public static final int x1433 = 2131430194;
    public static final int x1434 = 2131430196;
    public static final int x1435 = 2131430198;
    public static final int x1436 = 2131430200;
    public static final int x1437 = 2131430202;
    public static final int x1438 = 2131430204;
    public static final int x1439 = 2131430206;
    public static final int x1440 = 2131430208;
    public static final int x1441 = 2131430210;
    public static final int x1442 = 2131430212;
    public static final int x1443 = 2131430214;
    public static final int x1444 = 2131430216;
    public static final int x1445 = 2131430218;
    public static final int x1446 = 2131430220;
    public static final int x1447 = 2131430222;
    public static final int x1448 = 2131430224;
    public static final int x1449 = 2131430226;
    public static final int x1450 = 2131430228;
    public static final int x1451 = 2131430230;
    public static final int x1452 = 2131430232;
    public static final int x1453 = 2131430234;
    public static final int x1454 = 2131430236;
    public static final int x1455 = 2131430238;
    public static final int x1456 = 2131430240;
    public static final int x1457 = 2131430242;
    public static final int x1458 = 2131430244;
    public static final int x1459 = 2131430246;
    public static final int x1460 = 2131430248;
    public static final int x1461 = 2131430250;
    public static final int x1462 = 2131430252;
    public static final int x1463 = 2131430254;
    public static final int x1464 = 2131430256;
    public static final int x1465 = 2131430258;
    public static final int x1466 = 2131430260;
    public static final int x1467 = 2131430262;
    public static final int x1468 = 2131430264;
    public static final int x1469 = 2131430266;
    public static final int x1470 = 2131430268;
    public static final int x1471 = 2131430270;
    public static final int x1472 = 2131430272;
    public static final int x1473 = 2131430274;
    public static final int x1474 = 2131430276;
    public static final int x1475 = 2131430278;
    public static final int x1476 = 2131430280;
    public static final int x1477 = 2131430282;
    public static final int x1478 = 2131430284;
    public static final int x1479 = 2131430286;
    public static final int x1480 = 2131430288;
    public static final int x1481 = 2131430290;
    public static final int x1482 = 2131430292;
    public static final int x1483 = 2131430294;
    public static final int x1484 = 2131430296;
    public static final int x1485 = 2131430298;
    public static final int x1486 = 2131430300;
    public static final int x1487 = 2131430302;
    public static final int x1488 = 2131430304;
    public static final int x1489 = 2131430306;
    public static final int x1490 = 2131430308;
    public static final int x1491 = 2131430310;
    public static final int x1492 = 2131430312;
    public static final int x1493 = 2131430314;
    public static final int x1494 = 2131430316;
    public static final int x1495 = 2131430318;
    public static final int x1496 = 2131430320;
    public static final int x1497 = 2131430322;
    public static final int x1498 = 2131430324;
    public static final int x1499 = 2131430326;
    public static final int x1500 = 2131430328;
    public static final int x1501 = 2131430330;
    public static final int x1502 = 2131430332;
    public static final int x1503 = 2131430334;
    public static final int x1504 = 2131430336;
    public static final int x1505 = 2131430338;
    public static final int x1506 = 2131430340;
    public static final int x1507 = 2131430342;
    public static final int x1508 = 2131430344;
    public static final int x1509 = 2131430346;
    public static final int x1510 = 2131430348;
    public static final int x1511 = 2131430350;
    public static final int x1512 = 2131430352;
    public static final int x1513 = 2131430354;
    public static final int x1514 = 2131430356;
    public static final int x1515 = 2131430358;
    public static final int x1516 = 2131430360;
    public static final int x1517 = 2131430362;
    public static final int x1518 = 2131430364;
    public static final int x1519 = 2131430366;
    public static final int x1520 = 2131430368;
    public static final int x1521 = 2131430370;
    public static final int x1522 = 2131430372;
    public static final int x1523 = 2131430374;
    public static final int x1524 = 2131430376;
    public static final int x1525 = 2131430378;
    public static final int x1526 = 2131430380;
    public static final int x1527 = 2131430382;
    public static final int x1528 = 2131430384;
    public static final int x1529 = 2131430386;
    public static final int x1530 = 2131430388;
    public static final int x1531 = 2131430390;
    public static final int x1532 = 2131430392;
    public static final int x1533 = 2131430394;
    public static final int x1534 = 2131430396;
    public static final int x1535 = 2131430398;
    public static final int x1536 = 2131430400;
    public static final int x1537 = 2131430402;
    public static final int x1538 = 2131430404;
    public static final int x1539 = 2131430406;
    public static final int x1540 = 2131430408;
    public static final int x1541 = 2131430410;
    public static final int x1542 = 2131430412;
    public static final int x1543 = 2131430414;
    public static final int x1544 = 2131430416;
    public static final int x1545 = 2131430418;
    public static final int x1546 = 2131430420;
    public static final int x1547 = 2131430422;
    public static final int x1548 = 2131430424;
    public static final int x1549 = 2131430426;
    public static final int x1550 = 2131430428;
    public static final int x1551 = 2131430430;
    public static final int x1552 = 2131430432;
    public static final int x1553 = 2131430434;
    public static final int x1554 = 2131430436;
    public static final int x1555 = 2131430438;
    public static final int x1556 = 2131430440;
    public static final int x1557 = 2131430442;
    public static final int x1558 = 2131430444;
    public static final int x1559 = 2131430446;
    public static final int x1560 = 2131430448;
    public static final int x1561 = 2131430450;
    public static final int x1562 = 2131430452;
    public static final int x1563 = 2131430454;
    public static final int x1564 = 2131430456;
    public static final int x1565 = 2131430458;
    public static final int x1566 = 2131430460;
    public static final int x1567 = 2131430462;
    public static final int x1568 = 2131430464;
    public static final int x1569 = 2131430466;
    public static final int x1570 = 2131430468;
    public static final int x1571 = 2131430470;
    public static final int x1572 = 2131430472;
    public static final int x1573 = 2131430474;
    public static final int x1574 = 2131430476;
    public static final int x1575 = 2131430478;
    public static final int x1576 = 2131430480;
    public static final int x1577 = 2131430482;
    public static final int x1578 = 2131430484;
    public static final int x1579 = 2131430486;
    public static final int x1580 = 2131430488;
    public static final int x1581 = 2131430490;
    public static final int x1582 = 2131430492;
    public static final int x1583 = 2131430494;
    public static final int x1584 = 2131430496;
    public static final int x1585 = 2131430498;
    public static final int x1586 = 2131430500;
    public static final int x1587 = 2131430502;
    public static final int x1588 = 2131430504;
    public static final int x1589 = 2131430506;
    public static final int x1590 = 2131430508;
    public static final int x1591 = 2131430510;
    public static final int x1592 = 2131430512;
    public static final int x1593 = 2131430514;
    public static final int x1594 = 2131430516;
    public static final int x1595 = 2131430518;
    public static final int x1596 = 2131430520;
    public static final int x1597 = 2131430522;
    public static final int x1598 = 2131430524;
    public static final int x1599 = 2131430526;
    public static final int x1600 = 2131430528;
    public static final int x1601 = 2131430530;
    public static final int x1602 = 2131430532;
    public static final int x1603 = 2131430534;
    public static final int x1604 = 2131430536;
    public static final int x1605 = 2131430538;
    public static final int x1606 = 2131430540;
    public static final int x1607 = 2131430542;
    public static final int x1608 = 2131430544;
    public static final int x1609 = 2131430546;
    public static final int x1610 = 2131430548;
    public static final int x1611 = 2131430550;
    public static final int x1612 = 2131430552;
    public static final int x1613 = 2131430554;
    public static final int x1614 = 2131430556;
    public static final int x1615 = 2131430558;
    public static final int x1616 = 2131430560;
    public static final int x1617 = 2131430562;
    public static final int x1618 = 2131430564;
    public static final int x1619 = 2131430566;
    public static final int x1620 = 2131430568;
    public static final int x1621 = 2131430570;
    public static final int x1622 = 2131430572;
    public static final int x1623 = 2131430574;
    public static final int x1624 = 2131430576;
    public static final int x1625 = 2131430578;
    public static final int x1626 = 2131430580;
    public static final int x1627 = 2131430582;
    public static final int x1628 = 2131430584;
    public static final int x1629 = 2131430586;
    public static final int x1630 = 2131430588;
    public static final int x1631 = 2131430590;
    public static final int x1632 = 2131430592;
    public static final int x1633 = 2131430594;
    public static final int x1634 = 2131430596;
    public static final int x1635 = 2131430598;
    public static final int x1636 = 2131430600;
    public static final int x1637 = 2131430602;
    public static final int x1638 = 2131430604;
    public static final int x1639 = 2131430606;
    public static final int x1640 = 2131430608;
    public static final int x1641 = 2131430610;
    public static final int x1642 = 2131430612;
    public static final int x1643 = 2131430614;
    public static final int x1644 = 2131430616;
    public static final int x1645 = 2131430618;
    public static final int x1646 = 2131430620;
    public static final int x1647 = 2131430622;
    public static final int x1648 = 2131430624;
    public static final int x1649 = 2131430626;
    public static final int x1650 = 2131430628;
    public static final int x1651 = 2131430630;
    public static final int x1652 = 2131430632;
    public static final int x1653 = 2131430634;
    public static final int x1654 = 2131430636;
    public static final int x1655 = 2131430638;
    public static final int x1656 = 2131430640;
    public static final int x1657 = 2131430642;
    public static final int x1658 = 2131430644;
    public static final int x1659 = 2131430646;
    public static final int x1660 = 2131430648;
    public static final int x1661 = 2131430650;
    public static final int x1662 = 2131430652;
    public static final int x1663 = 2131430654;
    public static final int x1664 = 2131430656;
    public static final int x1665 = 2131430658;
    public static final int x1666 = 2131430660;
    public static final int x1667 = 2131430662;
    public static final int x1668 = 2131430664;
    public static final int x1669 = 2131430666;
    public static final int x1670 = 2131430668;
    public static final int x1671 = 2131430670;
    public static final int x1672 = 2131430672;
    public static final int x1673 = 2131430674;
    public static final int x1674 = 2131430676;
    public static final int x1675 = 2131430678;
    public static final int x1676 = 2131430680;
    public static final int x1677 = 2131430682;
    public static final int x1678 = 2131430684;
    public static final int x1679 = 2131430686;
    public static final int x1680 = 2131430688;
    public static final int x1681 = 2131430690;
    public static final int x1682 = 2131430692;
    public static final int x1683 = 2131430694;
    public static final int x1684 = 2131430696;
    public static final int x1685 = 2131430698;
    public static final int x1686 = 2131430700;
    public static final int x1687 = 2131430702;
    public static final int x1688 = 2131430704;
    public static final int x1689 = 2131430706;
    public static final int x1690 = 2131430708;
    public static final int x1691 = 2131430710;
    public static final int x1692 = 2131430712;
    public static final int x1693 = 2131430714;
    public static final int x1694 = 2131430716;
    public static final int x1695 = 2131430718;
    public static final int x1696 = 2131430720;
    public static final int x1697 = 2131430722;
    public static final int x1698 = 2131430724;
    public static final int x1699 = 2131430726;
    public static final int x1700 = 2131430728;
    public static final int x1701 = 2131430730;
    public static final int x1702 = 2131430732;
    public static final int x1703 = 2131430734;
    public static final int x1704 = 2131430736;
    public static final int x1705 = 2131430738;
    public static final int x1706 = 2131430740;
    public static final int x1707 = 2131430742;
    public static final int x1708 = 2131430744;
    public static final int x1709 = 2131430746;
    public static final int x1710 = 2131430748;
    public static final int x1711 = 2131430750;
    public static final int x1712 = 2131430752;
    public static final int x1713 = 2131430754;
    public static final int x1714 = 2131430756;
    public static final int x1715 = 2131430758;
    public static final int x1716 = 2131430760;
    public static final int x1717 = 2131430762;
    public static final int x1718 = 2131430764;
    public static final int x1719 = 2131430766;
    public static final int x1720 = 2131430768;
    public static final int x1721 = 2131430770;
    public static final int x1722 = 2131430772;
    public static final int x1723 = 2131430774;
    public static final int x1724 = 2131430776;
    public static final int x1725 = 2131430778;
    public static final int x1726 = 2131430780;
    public static final int x1727 = 2131430782;
    public static final int x1728 = 2131430784;
    public static final int x1729 = 2131430786;
    public static final int x1730 = 2131430788;
    public static final int x1731 = 2131430790;
    public static final int x1732 = 2131430792;
    public static final int x1733 = 2131430794;
    public static final int x1734 = 2131430796;
    public static final int x1735 = 2131430798;
    public static final int x1736 = 2131430800;
    public static final int x1737 = 2131430802;
    public static final int x1738 = 2131430804;
    public static final int x1739 = 2131430806;
    public static final int x1740 = 2131430808;
    public static final int x1741 = 2131430810;
    public static final int x1742 = 2131430812;
    public static final int x1743 = 2131430814;
    public static final int x1744 = 2131430816;
    public static final int x1745 = 2131430818;
    public static final int x1746 = 2131430820;
    public static final int x1747 = 2131430822;
    public static final int x1748 = 2131430824;
    public static final int x1749 = 2131430826;
    public static final int x1750 = 2131430828;
    public static final int x1751 = 2131430830;
    public static final int x1752 = 2131430832;
    public static final int x1753 = 2131430834;
    public static final int x1754 = 2131430836;
    public static final int x1755 = 2131430838;
    public static final int x1756 = 2131430840;
    public static final int x1757 = 2131430842;
    public static final int x1758 = 2131430844;
    public static final int x1759 = 2131430846;
    public static final int x1760 = 2131430848;
    public static final int x1761 = 2131430850;
    public static final int x1762 = 2131430852;
    public static final int x1763 = 2131430854;
    public static final int x1764 = 2131430856;
    public static final int x1765 = 2131430858;
    public static final int x1766 = 2131430860;
    public static final int x1767 = 2131430862;
    public static final int x1768 = 2131430864;
    public static final int x1769 = 2131430866;
    public static final int x1770 = 2131430868;
    public static final int x1771 = 2131430870;
    public static final int x1772 = 2131430872;
    public static final int x1773 = 2131430874;
    public static final int x1774 = 2131430876;
    public static final int x1775 = 2131430878;
    public static final int x1776 = 2131430880;
    public static final int x1777 = 2131430882;
    public static final int x1778 = 2131430884;
    public static final int x1779 = 2131430886;
    public static final int x1780 = 2131430888;
    public static final int x1781 = 2131430890;
    public static final int x1782 = 2131430892;
    public static final int x1783 = 2131430894;
    public static final int x1784 = 2131430896;
    public static final int x1785 = 2131430898;
    public static final int x1786 = 2131430900;
    public static final int x1787 = 2131430902;
    public static final int x1788 = 2131430904;
    public static final int x1789 = 2131430906;
    public static final int x1790 = 2131430908;
    public static final int x1791 = 2131430910;
    public static final int x1792 = 2131430912;
    public static final int x1793 = 2131430914;
    public static final int x1794 = 2131430916;
    public static final int x1795 = 2131430918;
    public static final int x1796 = 2131430920;
    public static final int x1797 = 2131430922;
    public static final int x1798 = 2131430924;
    public static final int x1799 = 2131430926;
    public static final int x1800 = 2131430928;
    public static final int x1801 = 2131430930;
    public static final int x1802 = 2131430932;
    public static final int x1803 = 2131430934;
    public static final int x1804 = 2131430936;
    public static final int x1805 = 2131430938;
    public static final int x1806 = 2131430940;
    public static final int x1807 = 2131430942;
    public static final int x1808 = 2131430944;
    public static final int x1809 = 2131430946;
    public static final int x1810 = 2131430948;
    public static final int x1811 = 2131430950;
    public static final int x1812 = 2131430952;
    public static final int x1813 = 2131430954;
    public static final int x1814 = 2131430956;
    public static final int x1815 = 2131430958;
    public static final int x1816 = 2131430960;
    public static final int x1817 = 2131430962;
    public static final int x1818 = 2131430964;
    public static final int x1819 = 2131430966;
    public static final int x1820 = 2131430968;
    public static final int x1821 = 2131430970;
    public static final int x1822 = 2131430972;
    public static final int x1823 = 2131430974;
    public static final int x1824 = 2131430976;
    public static final int x1825 = 2131430978;
    public static final int x1826 = 2131430980;
    public static final int x1827 = 2131430982;
    public static final int x1828 = 2131430984;
    public static final int x1829 = 2131430986;
    public static final int x1830 = 2131430988;
    public static final int x1831 = 2131430990;
    public static final int x1832 = 2131430992;
    public static final int x1833 = 2131430994;
    public static final int x1834 = 2131430996;
    public static final int x1835 = 2131430998;
    public static final int x1836 = 2131431000;
    public static final int x1837 = 2131431002;
    public static final int x1838 = 2131431004;
    public static final int x1839 = 2131431006;
    public static final int x1840 = 2131431008;
    public static final int x1841 = 2131431010;
    public static final int x1842 = 2131431012;
    public static final int x1843 = 2131431014;
    public static final int x1844 = 2131431016;
    public static final int x1845 = 2131431018;
    public static final int x1846 = 2131431020;
    public static final int x1847 = 2131431022;
    public static final int x1848 = 2131431024;
    public static final int x1849 = 2131431026;
    public static final int x1850 = 2131431028;
    public static final int x1851 = 2131431030;
    public static final int x1852 = 2131431032;
    public static final int x1853 = 2131431034;
    public static final int x1854 = 2131431036;
    public static final int x1855 = 2131431038;
    public static final int x1856 = 2131431040;
    public static final int x1857 = 2131431042;
    public static final int x1858 = 2131431044;
    public static final int x1859 = 2131431046;
    public static final int x1860 = 2131431048;
    public static final int x1861 = 2131431050;
    public static final int x1862 = 2131431052;
    public static final int x1863 = 2131431054;
    public static final int x1864 = 2131431056;
    public static final int x1865 = 2131431058;
    public static final int x1866 = 2131431060;
    public static final int x1867 = 2131431062;
    public static final int x1868 = 2131431064;
    public static final int x1869 = 2131431066;
    public static final int x1870 = 2131431068;
    public static final int x1871 = 2131431070;
    public static final int x1872 = 2131431072;
    public static final int x1873 = 2131431074;
    public static final int x1874 = 2131431076;
    public static final int x1875 = 2131431078;
    public static final int x1876 = 2131431080;
    public static final int x1877 = 2131431082;
    public static final int x1878 = 2131431084;
    public static final int x1879 = 2131431086;
    public static final int x1880 = 2131431088;
    public static final int x1881 = 2131431090;
    public static final int x1882 = 2131431092;
    public static final int x1883 = 2131431094;
    public static final int x1884 = 2131431096;
    public static final int x1885 = 2131431098;
    public static final int x1886 = 2131431100;
    public static final int x1887 = 2131431102;
    public static final int x1888 = 2131431104;
    public static final int x1889 = 2131431106;
    public static final int x1890 = 2131431108;
    public static final int x1891 = 2131431110;
    public static final int x1892 = 2131431112;
    public static final int x1893 = 2131431114;
    public static final int x1894 = 2131431116;
    public static final int x1895 = 2131431118;
    public static final int x1896 = 2131431120;
    public static final int x1897 = 2131431122;
    public static final int x1898 = 2131431124;
    public static final int x1899 = 2131431126;
    public static final int x1900 = 2131431128;
    public static final int x1901 = 2131431130;
    public static final int x1902 = 2131431132;
    public static final int x1903 = 2131431134;
    public static final int x1904 = 2131431136;
    public static final int x1905 = 2131431138;
    public static final int x1906 = 2131431140;
    public static final int x1907 = 2131431142;
    public static final int x1908 = 2131431144;
    /**
     * This is the highest id in the class, at entry 2 × 1909 = 3818 (0x0EEA). That is well under
     * the 16-bit entry limit of 65535, so every constant here keeps the same package and type
     * bytes, 0x7F0B.
     */
    public static final int x1909 = 2131431146;
// This is an excerpt of the R$dimen class. It holds dimension resource ID constants and uses no other members.
    /**
     * Each value packs three fields the Android resource table reads: the top byte is the package
     * (0x7f), the next byte is the type (0x0b here for every dimen), and the low 16 bits are the
     * entry index. A lookup such as Resources.getDimensionPixelSize(id) resolves the ID against
     * the app's compiled resource table. Changing a number here without changing that table makes
     * the lookup return a different entry or throw Resources.NotFoundException.
     */
    public static final int x2 = 0x7f0b0004 /* Res_value: class R.dimen */;

    /**
     * Step check: x3 has entry 0x0006 = 6 = 2 * 3, one step of 2 after x2.
     */
    public static final int x3 = 0x7f0b0006 /* Res_value: class R.dimen */;

    public static final int x4 = 0x7f0b0008 /* Res_value: class R.dimen */;

    public static final int x5 = 0x7f0b000a /* Res_value: class R.dimen */;

    public static final int x6 = 0x7f0b000c /* Res_value: class R.dimen */;

    public static final int x7 = 0x7f0b000e /* Res_value: class R.dimen */;

    /**
     * Worked example: x20 has entry 0x0028 = 40 = 2 * 20. The rule holds across the jump in names
     * from x7 to x20, so entries follow the name and not the line order.
     */
    public static final int x20 = 0x7f0b0028 /* Res_value: class R.dimen */;

    public static final int x21 = 0x7f0b002a /* Res_value: class R.dimen */;

    public static final int x22 = 0x7f0b002c /* Res_value: class R.dimen */;

    public static final int x23 = 0x7f0b002e /* Res_value: class R.dimen */;

    public static final int x24 = 0x7f0b0030 /* Res_value: class R.dimen */;

    public static final int x25 = 0x7f0b0032 /* Res_value: class R.dimen */;

    public static final int x26 = 0x7f0b0034 /* Res_value: class R.dimen */;

    public static final int x27 = 0x7f0b0036 /* Res_value: class R.dimen */;

    public static final int x28 = 0x7f0b0038 /* Res_value: class R.dimen */;

    public static final int x29 = 0x7f0b003a /* Res_value: class R.dimen */;

    /**
     * Worked example: x30 has entry 0x003c = 60 = 2 * 30.
     */
    public static final int x30 = 0x7f0b003c /* Res_value: class R.dimen */;

    public static final int x31 = 0x7f0b003e /* Res_value: class R.dimen */;

    public static final int x32 = 0x7f0b0040 /* Res_value: class R.dimen */;

    public static final int x33 = 0x7f0b0042 /* Res_value: class R.dimen */;

    public static final int x34 = 0x7f0b0044 /* Res_value: class R.dimen */;

    public static final int x35 = 0x7f0b0046 /* Res_value: class R.dimen */;

    public static final int x36 = 0x7f0b0048 /* Res_value: class R.dimen */;

    public static final int x37 = 0x7f0b004a /* Res_value: class R.dimen */;

    public static final int x38 = 0x7f0b004c /* Res_value: class R.dimen */;

    public static final int x39 = 0x7f0b004e /* Res_value: class R.dimen */;

    /**
     * Worked example: x40 has entry 0x0050 = 80 = 2 * 40.
     */
    public static final int x40 = 0x7f0b0050 /* Res_value: class R.dimen */;

    public static final int x41 = 0x7f0b0052 /* Res_value: class R.dimen */;

    public static final int x42 = 0x7f0b0054 /* Res_value: class R.dimen */;

    public static final int x43 = 0x7f0b0056 /* Res_value: class R.dimen */;

    public static final int x44 = 0x7f0b0058 /* Res_value: class R.dimen */;

    public static final int x45 = 0x7f0b005a /* Res_value: class R.dimen */;

    public static final int x46 = 0x7f0b005c /* Res_value: class R.dimen */;

    public static final int x47 = 0x7f0b005e /* Res_value: class R.dimen */;

    public static final int x48 = 0x7f0b0060 /* Res_value: class R.dimen */;

    public static final int x49 = 0x7f0b0062 /* Res_value: class R.dimen */;

    /**
     * Worked example: x50 has entry 0x0064 = 100 = 2 * 50.
     */
    public static final int x50 = 0x7f0b0064 /* Res_value: class R.dimen */;

    public static final int x51 = 0x7f0b0066 /* Res_value: class R.dimen */;

    public static final int x52 = 0x7f0b0068 /* Res_value: class R.dimen */;

    public static final int x53 = 0x7f0b006a /* Res_value: class R.dimen */;

    public static final int x54 = 0x7f0b006c /* Res_value: class R.dimen */;

    public static final int x55 = 0x7f0b006e /* Res_value: class R.dimen */;

    public static final int x56 = 0x7f0b0070 /* Res_value: class R.dimen */;

    public static final int x57 = 0x7f0b0072 /* Res_value: class R.dimen */;

    public static final int x58 = 0x7f0b0074 /* Res_value: class R.dimen */;

    public static final int x59 = 0x7f0b0076 /* Res_value: class R.dimen */;

    public static final int x60 = 0x7f0b0078 /* Res_value: class R.dimen */;

    public static final int x61 = 0x7f0b007a /* Res_value: class R.dimen */;

    public static final int x62 = 0x7f0b007c /* Res_value: class R.dimen */;

    public static final int x63 = 0x7f0b007e /* Res_value: class R.dimen */;

    /**
     * Worked example: x64 has entry 0x0080 = 128 = 2 * 64. This is where the entry first needs the
     * eighth bit of the low 16-bit field.
     */
    public static final int x64 = 0x7f0b0080 /* Res_value: class R.dimen */;

    public static final int x65 = 0x7f0b0082 /* Res_value: class R.dimen */;

    public static final int x66 = 0x7f0b0084 /* Res_value: class R.dimen */;

    public static final int x67 = 0x7f0b0086 /* Res_value: class R.dimen */;

    public static final int x68 = 0x7f0b0088 /* Res_value: class R.dimen */;

    public static final int x69 = 0x7f0b008a /* Res_value: class R.dimen */;

    /**
     * Worked example: x70 has entry 0x008c = 140 = 2 * 70.
     */
    public static final int x70 = 0x7f0b008c /* Res_value: class R.dimen */;

    /**
     * Worked example: x191 has entry 0x017e = 382 = 2 * 191. After the jump in names from x70, the
     * entry still comes straight from the name.
     */
    public static final int x191 = 0x7f0b017e /* Res_value: class R.dimen */;

    public static final int x192 = 0x7f0b0180 /* Res_value: class R.dimen */;

    public static final int x193 = 0x7f0b0182 /* Res_value: class R.dimen */;

    public static final int x194 = 0x7f0b0184 /* Res_value: class R.dimen */;

    public static final int x195 = 0x7f0b0186 /* Res_value: class R.dimen */;

    public static final int x196 = 0x7f0b0188 /* Res_value: class R.dimen */;

    public static final int x197 = 0x7f0b018a /* Res_value: class R.dimen */;

    public static final int x198 = 0x7f0b018c /* Res_value: class R.dimen */;

    public static final int x199 = 0x7f0b018e /* Res_value: class R.dimen */;

    /**
     * Worked example: x200 has entry 0x0190 = 400 = 2 * 200.
     */
    public static final int x200 = 0x7f0b0190 /* Res_value: class R.dimen */;

    public static final int x201 = 0x7f0b0192 /* Res_value: class R.dimen */;

    public static final int x202 = 0x7f0b0194 /* Res_value: class R.dimen */;

    public static final int x203 = 0x7f0b0196 /* Res_value: class R.dimen */;

    public static final int x204 = 0x7f0b0198 /* Res_value: class R.dimen */;

    public static final int x205 = 0x7f0b019a /* Res_value: class R.dimen */;

    public static final int x206 = 0x7f0b019c /* Res_value: class R.dimen */;

    public static final int x207 = 0x7f0b019e /* Res_value: class R.dimen */;

    public static final int x208 = 0x7f0b01a0 /* Res_value: class R.dimen */;

    public static final int x209 = 0x7f0b01a2 /* Res_value: class R.dimen */;

    public static final int x210 = 0x7f0b01a4 /* Res_value: class R.dimen */;

    public static final int x211 = 0x7f0b01a6 /* Res_value: class R.dimen */;

    public static final int x212 = 0x7f0b01a8 /* Res_value: class R.dimen */;

    public static final int x213 = 0x7f0b01aa /* Res_value: class R.dimen */;

    public static final int x214 = 0x7f0b01ac /* Res_value: class R.dimen */;

    public static final int x215 = 0x7f0b01ae /* Res_value: class R.dimen */;

    public static final int x216 = 0x7f0b01b0 /* Res_value: class R.dimen */;

    public static final int x217 = 0x7f0b01b2 /* Res_value: class R.dimen */;

    public static final int x218 = 0x7f0b01b4 /* Res_value: class R.dimen */;

    public static final int x219 = 0x7f0b01b6 /* Res_value: class R.dimen */;

    public static final int x220 = 0x7f0b01b8 /* Res_value: class R.dimen */;

    public static final int x221 = 0x7f0b01ba /* Res_value: class R.dimen */;

    public static final int x222 = 0x7f0b01bc /* Res_value: class R.dimen */;

    public static final int x223 = 0x7f0b01be /* Res_value: class R.dimen */;

    public static final int x224 = 0x7f0b01c0 /* Res_value: class R.dimen */;

    public static final int x225 = 0x7f0b01c2 /* Res_value: class R.dimen */;

    public static final int x226 = 0x7f0b01c4 /* Res_value: class R.dimen */;

    public static final int x227 = 0x7f0b01c6 /* Res_value: class R.dimen */;

    public static final int x228 = 0x7f0b01c8 /* Res_value: class R.dimen */;

    public static final int x229 = 0x7f0b01ca /* Res_value: class R.dimen */;

    public static final int x230 = 0x7f0b01cc /* Res_value: class R.dimen */;

    public static final int x231 = 0x7f0b01ce /* Res_value: class R.dimen */;

    public static final int x232 = 0x7f0b01d0 /* Res_value: class R.dimen */;

    public static final int x233 = 0x7f0b01d2 /* Res_value: class R.dimen */;

    public static final int x234 = 0x7f0b01d4 /* Res_value: class R.dimen */;

    public static final int x235 = 0x7f0b01d6 /* Res_value: class R.dimen */;

    public static final int x236 = 0x7f0b01d8 /* Res_value: class R.dimen */;

    public static final int x237 = 0x7f0b01da /* Res_value: class R.dimen */;

    public static final int x238 = 0x7f0b01dc /* Res_value: class R.dimen */;

    public static final int x239 = 0x7f0b01de /* Res_value: class R.dimen */;

    public static final int x240 = 0x7f0b01e0 /* Res_value: class R.dimen */;

    public static final int x241 = 0x7f0b01e2 /* Res_value: class R.dimen */;

    public static final int x242 = 0x7f0b01e4 /* Res_value: class R.dimen */;

    public static final int x243 = 0x7f0b01e6 /* Res_value: class R.dimen */;

    public static final int x244 = 0x7f0b01e8 /* Res_value: class R.dimen */;

    public static final int x245 = 0x7f0b01ea /* Res_value: class R.dimen */;

    public static final int x246 = 0x7f0b01ec /* Res_value: class R.dimen */;

    public static final int x247 = 0x7f0b01ee /* Res_value: class R.dimen */;

    public static final int x248 = 0x7f0b01f0 /* Res_value: class R.dimen */;

    public static final int x249 = 0x7f0b01f2 /* Res_value: class R.dimen */;

    public static final int x250 = 0x7f0b01f4 /* Res_value: class R.dimen */;

    public static final int x251 = 0x7f0b01f6 /* Res_value: class R.dimen */;

    public static final int x252 = 0x7f0b01f8 /* Res_value: class R.dimen */;

    public static final int x253 = 0x7f0b01fa /* Res_value: class R.dimen */;

    public static final int x254 = 0x7f0b01fc /* Res_value: class R.dimen */;

    public static final int x255 = 0x7f0b01fe /* Res_value: class R.dimen */;

    /**
     * Worked example: x256 has entry 0x0200 = 512 = 2 * 256. This is the first name here whose
     * entry needs the tenth bit.
     */
    public static final int x256 = 0x7f0b0200 /* Res_value: class R.dimen */;

    public static final int x257 = 0x7f0b0202 /* Res_value: class R.dimen */;

    public static final int x258 = 0x7f0b0204 /* Res_value: class R.dimen */;

    public static final int x259 = 0x7f0b0206 /* Res_value: class R.dimen */;

    public static final int x260 = 0x7f0b0208 /* Res_value: class R.dimen */;

    public static final int x261 = 0x7f0b020a /* Res_value: class R.dimen */;

    public static final int x262 = 0x7f0b020c /* Res_value: class R.dimen */;

    public static final int x263 = 0x7f0b020e /* Res_value: class R.dimen */;

    public static final int x264 = 0x7f0b0210 /* Res_value: class R.dimen */;

    public static final int x265 = 0x7f0b0212 /* Res_value: class R.dimen */;

    public static final int x266 = 0x7f0b0214 /* Res_value: class R.dimen */;

    public static final int x267 = 0x7f0b0216 /* Res_value: class R.dimen */;

    public static final int x268 = 0x7f0b0218 /* Res_value: class R.dimen */;

    public static final int x269 = 0x7f0b021a /* Res_value: class R.dimen */;

    public static final int x270 = 0x7f0b021c /* Res_value: class R.dimen */;

    public static final int x271 = 0x7f0b021e /* Res_value: class R.dimen */;

    public static final int x272 = 0x7f0b0220 /* Res_value: class R.dimen */;

    public static final int x273 = 0x7f0b0222 /* Res_value: class R.dimen */;

    public static final int x274 = 0x7f0b0224 /* Res_value: class R.dimen */;

    public static final int x275 = 0x7f0b0226 /* Res_value: class R.dimen */;

    public static final int x276 = 0x7f0b0228 /* Res_value: class R.dimen */;

    public static final int x277 = 0x7f0b022a /* Res_value: class R.dimen */;

    public static final int x278 = 0x7f0b022c /* Res_value: class R.dimen */;

    public static final int x279 = 0x7f0b022e /* Res_value: class R.dimen */;

    public static final int x280 = 0x7f0b0230 /* Res_value: class R.dimen */;

    public static final int x281 = 0x7f0b0232 /* Res_value: class R.dimen */;

    public static final int x282 = 0x7f0b0234 /* Res_value: class R.dimen */;

    public static final int x283 = 0x7f0b0236 /* Res_value: class R.dimen */;

    public static final int x284 = 0x7f0b0238 /* Res_value: class R.dimen */;

    public static final int x285 = 0x7f0b023a /* Res_value: class R.dimen */;

    public static final int x286 = 0x7f0b023c /* Res_value: class R.dimen */;

    public static final int x287 = 0x7f0b023e /* Res_value: class R.dimen */;

    public static final int x288 = 0x7f0b0240 /* Res_value: class R.dimen */;

    public static final int x289 = 0x7f0b0242 /* Res_value: class R.dimen */;

    public static final int x290 = 0x7f0b0244 /* Res_value: class R.dimen */;

    public static final int x291 = 0x7f0b0246 /* Res_value: class R.dimen */;

    public static final int x292 = 0x7f0b0248 /* Res_value: class R.dimen */;

    public static final int x293 = 0x7f0b024a /* Res_value: class R.dimen */;

    public static final int x294 = 0x7f0b024c /* Res_value: class R.dimen */;

    public static final int x295 = 0x7f0b024e /* Res_value: class R.dimen */;

    public static final int x296 = 0x7f0b0250 /* Res_value: class R.dimen */;

    public static final int x297 = 0x7f0b0252 /* Res_value: class R.dimen */;

    public static final int x298 = 0x7f0b0254 /* Res_value: class R.dimen */;

    public static final int x299 = 0x7f0b0256 /* Res_value: class R.dimen */;

    /**
     * Worked example: x300 has entry 0x012c * 2 = 0x0258 = 600.
     */
    public static final int x300 = 0x7f0b0258 /* Res_value: class R.dimen */;

    public static final int x301 = 0x7f0b025a /* Res_value: class R.dimen */;

    public static final int x302 = 0x7f0b025c /* Res_value: class R.dimen */;

    public static final int x303 = 0x7f0b025e /* Res_value: class R.dimen */;

    public static final int x304 = 0x7f0b0260 /* Res_value: class R.dimen */;

    public static final int x305 = 0x7f0b0262 /* Res_value: class R.dimen */;

    public static final int x306 = 0x7f0b0264 /* Res_value: class R.dimen */;

    public static final int x307 = 0x7f0b0266 /* Res_value: class R.dimen */;

    public static final int x308 = 0x7f0b0268 /* Res_value: class R.dimen */;

    public static final int x309 = 0x7f0b026a /* Res_value: class R.dimen */;

    public static final int x310 = 0x7f0b026c /* Res_value: class R.dimen */;

    public static final int x311 = 0x7f0b026e /* Res_value: class R.dimen */;

    public static final int x312 = 0x7f0b0270 /* Res_value: class R.dimen */;

    public static final int x313 = 0x7f0b0272 /* Res_value: class R.dimen */;

    public static final int x314 = 0x7f0b0274 /* Res_value: class R.dimen */;

    public static final int x315 = 0x7f0b0276 /* Res_value: class R.dimen */;

    public static final int x316 = 0x7f0b0278 /* Res_value: class R.dimen */;

    public static final int x317 = 0x7f0b027a /* Res_value: class R.dimen */;

    public static final int x318 = 0x7f0b027c /* Res_value: class R.dimen */;

    public static final int x319 = 0x7f0b027e /* Res_value: class R.dimen */;

    public static final int x320 = 0x7f0b0280 /* Res_value: class R.dimen */;

    public static final int x321 = 0x7f0b0282 /* Res_value: class R.dimen */;

    public static final int x322 = 0x7f0b0284 /* Res_value: class R.dimen */;

    public static final int x323 = 0x7f0b0286 /* Res_value: class R.dimen */;

    public static final int x324 = 0x7f0b0288 /* Res_value: class R.dimen */;

    public static final int x325 = 0x7f0b028a /* Res_value: class R.dimen */;

    public static final int x326 = 0x7f0b028c /* Res_value: class R.dimen */;

    public static final int x327 = 0x7f0b028e /* Res_value: class R.dimen */;

    public static final int x328 = 0x7f0b0290 /* Res_value: class R.dimen */;

    public static final int x329 = 0x7f0b0292 /* Res_value: class R.dimen */;

    public static final int x330 = 0x7f0b0294 /* Res_value: class R.dimen */;

    public static final int x331 = 0x7f0b0296 /* Res_value: class R.dimen */;

    public static final int x332 = 0x7f0b0298 /* Res_value: class R.dimen */;

    public static final int x333 = 0x7f0b029a /* Res_value: class R.dimen */;

    public static final int x334 = 0x7f0b029c /* Res_value: class R.dimen */;

    public static final int x335 = 0x7f0b029e /* Res_value: class R.dimen */;

    public static final int x336 = 0x7f0b02a0 /* Res_value: class R.dimen */;

    public static final int x337 = 0x7f0b02a2 /* Res_value: class R.dimen */;

    public static final int x338 = 0x7f0b02a4 /* Res_value: class R.dimen */;

    public static final int x339 = 0x7f0b02a6 /* Res_value: class R.dimen */;

    public static final int x340 = 0x7f0b02a8 /* Res_value: class R.dimen */;

    public static final int x341 = 0x7f0b02aa /* Res_value: class R.dimen */;

    public static final int x342 = 0x7f0b02ac /* Res_value: class R.dimen */;

    public static final int x343 = 0x7f0b02ae /* Res_value: class R.dimen */;

    public static final int x344 = 0x7f0b02b0 /* Res_value: class R.dimen */;

    public static final int x345 = 0x7f0b02b2 /* Res_value: class R.dimen */;

    public static final int x346 = 0x7f0b02b4 /* Res_value: class R.dimen */;

    public static final int x347 = 0x7f0b02b6 /* Res_value: class R.dimen */;

    public static final int x348 = 0x7f0b02b8 /* Res_value: class R.dimen */;

    public static final int x349 = 0x7f0b02ba /* Res_value: class R.dimen */;

    public static final int x350 = 0x7f0b02bc /* Res_value: class R.dimen */;

    public static final int x351 = 0x7f0b02be /* Res_value: class R.dimen */;

    public static final int x352 = 0x7f0b02c0 /* Res_value: class R.dimen */;

    public static final int x353 = 0x7f0b02c2 /* Res_value: class R.dimen */;

    public static final int x354 = 0x7f0b02c4 /* Res_value: class R.dimen */;

    public static final int x355 = 0x7f0b02c6 /* Res_value: class R.dimen */;

    public static final int x356 = 0x7f0b02c8 /* Res_value: class R.dimen */;

    public static final int x357 = 0x7f0b02ca /* Res_value: class R.dimen */;

    public static final int x358 = 0x7f0b02cc /* Res_value: class R.dimen */;

    public static final int x359 = 0x7f0b02ce /* Res_value: class R.dimen */;

    public static final int x360 = 0x7f0b02d0 /* Res_value: class R.dimen */;

    public static final int x361 = 0x7f0b02d2 /* Res_value: class R.dimen */;

    public static final int x362 = 0x7f0b02d4 /* Res_value: class R.dimen */;

    public static final int x363 = 0x7f0b02d6 /* Res_value: class R.dimen */;

    public static final int x364 = 0x7f0b02d8 /* Res_value: class R.dimen */;

    public static final int x365 = 0x7f0b02da /* Res_value: class R.dimen */;

    public static final int x366 = 0x7f0b02dc /* Res_value: class R.dimen */;

    public static final int x367 = 0x7f0b02de /* Res_value: class R.dimen */;

    public static final int x368 = 0x7f0b02e0 /* Res_value: class R.dimen */;

    public static final int x369 = 0x7f0b02e2 /* Res_value: class R.dimen */;

    public static final int x370 = 0x7f0b02e4 /* Res_value: class R.dimen */;

    public static final int x371 = 0x7f0b02e6 /* Res_value: class R.dimen */;

    public static final int x372 = 0x7f0b02e8 /* Res_value: class R.dimen */;

    public static final int x373 = 0x7f0b02ea /* Res_value: class R.dimen */;

    public static final int x374 = 0x7f0b02ec /* Res_value: class R.dimen */;

    public static final int x375 = 0x7f0b02ee /* Res_value: class R.dimen */;

    public static final int x376 = 0x7f0b02f0 /* Res_value: class R.dimen */;

    public static final int x377 = 0x7f0b02f2 /* Res_value: class R.dimen */;

    public static final int x378 = 0x7f0b02f4 /* Res_value: class R.dimen */;

    public static final int x379 = 0x7f0b02f6 /* Res_value: class R.dimen */;

    public static final int x380 = 0x7f0b02f8 /* Res_value: class R.dimen */;

    public static final int x381 = 0x7f0b02fa /* Res_value: class R.dimen */;

    public static final int x382 = 0x7f0b02fc /* Res_value: class R.dimen */;

    public static final int x383 = 0x7f0b02fe /* Res_value: class R.dimen */;

    public static final int x384 = 0x7f0b0300 /* Res_value: class R.dimen */;

    public static final int x385 = 0x7f0b0302 /* Res_value: class R.dimen */;

    public static final int x386 = 0x7f0b0304 /* Res_value: class R.dimen */;

    public static final int x387 = 0x7f0b0306 /* Res_value: class R.dimen */;

    public static final int x388 = 0x7f0b0308 /* Res_value: class R.dimen */;

    public static final int x389 = 0x7f0b030a /* Res_value: class R.dimen */;

    public static final int x390 = 0x7f0b030c /* Res_value: class R.dimen */;

    public static final int x391 = 0x7f0b030e /* Res_value: class R.dimen */;

    public static final int x392 = 0x7f0b0310 /* Res_value: class R.dimen */;

    public static final int x393 = 0x7f0b0312 /* Res_value: class R.dimen */;

    public static final int x394 = 0x7f0b0314 /* Res_value: class R.dimen */;

    public static final int x395 = 0x7f0b0316 /* Res_value: class R.dimen */;

    public static final int x396 = 0x7f0b0318 /* Res_value: class R.dimen */;

    public static final int x397 = 0x7f0b031a /* Res_value: class R.dimen */;

    public static final int x398 = 0x7f0b031c /* Res_value: class R.dimen */;

    public static final int x399 = 0x7f0b031e /* Res_value: class R.dimen */;

    /**
     * Worked example: x400 has entry 0x0320 = 800 = 2 * 400.
     */
    public static final int x400 = 0x7f0b0320 /* Res_value: class R.dimen */;

    public static final int x401 = 0x7f0b0322 /* Res_value: class R.dimen */;

    public static final int x402 = 0x7f0b0324 /* Res_value: class R.dimen */;

    public static final int x403 = 0x7f0b0326 /* Res_value: class R.dimen */;

    public static final int x404 = 0x7f0b0328 /* Res_value: class R.dimen */;

    public static final int x405 = 0x7f0b032a /* Res_value: class R.dimen */;

    public static final int x406 = 0x7f0b032c /* Res_value: class R.dimen */;

    public static final int x407 = 0x7f0b032e /* Res_value: class R.dimen */;

    public static final int x408 = 0x7f0b0330 /* Res_value: class R.dimen */;

    public static final int x409 = 0x7f0b0332 /* Res_value: class R.dimen */;

    public static final int x410 = 0x7f0b0334 /* Res_value: class R.dimen */;

    public static final int x411 = 0x7f0b0336 /* Res_value: class R.dimen */;

    public static final int x412 = 0x7f0b0338 /* Res_value: class R.dimen */;

    public static final int x413 = 0x7f0b033a /* Res_value: class R.dimen */;

    public static final int x414 = 0x7f0b033c /* Res_value: class R.dimen */;

    public static final int x415 = 0x7f0b033e /* Res_value: class R.dimen */;

    public static final int x416 = 0x7f0b0340 /* Res_value: class R.dimen */;

    public static final int x417 = 0x7f0b0342 /* Res_value: class R.dimen */;

    public static final int x418 = 0x7f0b0344 /* Res_value: class R.dimen */;

    public static final int x419 = 0x7f0b0346 /* Res_value: class R.dimen */;

    public static final int x420 = 0x7f0b0348 /* Res_value: class R.dimen */;

    public static final int x421 = 0x7f0b034a /* Res_value: class R.dimen */;

    public static final int x422 = 0x7f0b034c /* Res_value: class R.dimen */;

    public static final int x423 = 0x7f0b034e /* Res_value: class R.dimen */;

    public static final int x424 = 0x7f0b0350 /* Res_value: class R.dimen */;

    public static final int x425 = 0x7f0b0352 /* Res_value: class R.dimen */;

    public static final int x426 = 0x7f0b0354 /* Res_value: class R.dimen */;

    public static final int x427 = 0x7f0b0356 /* Res_value: class R.dimen */;

    public static final int x428 = 0x7f0b0358 /* Res_value: class R.dimen */;

    public static final int x429 = 0x7f0b035a /* Res_value: class R.dimen */;

    public static final int x430 = 0x7f0b035c /* Res_value: class R.dimen */;

    public static final int x431 = 0x7f0b035e /* Res_value: class R.dimen */;

    public static final int x432 = 0x7f0b0360 /* Res_value: class R.dimen */;

    public static final int x433 = 0x7f0b0362 /* Res_value: class R.dimen */;

    public static final int x434 = 0x7f0b0364 /* Res_value: class R.dimen */;

    public static final int x435 = 0x7f0b0366 /* Res_value: class R.dimen */;

    public static final int x436 = 0x7f0b0368 /* Res_value: class R.dimen */;

    public static final int x437 = 0x7f0b036a /* Res_value: class R.dimen */;

    public static final int x438 = 0x7f0b036c /* Res_value: class R.dimen */;

    public static final int x439 = 0x7f0b036e /* Res_value: class R.dimen */;

    public static final int x440 = 0x7f0b0370 /* Res_value: class R.dimen */;

    public static final int x441 = 0x7f0b0372 /* Res_value: class R.dimen */;

    public static final int x442 = 0x7f0b0374 /* Res_value: class R.dimen */;

    public static final int x443 = 0x7f0b0376 /* Res_value: class R.dimen */;

    public static final int x444 = 0x7f0b0378 /* Res_value: class R.dimen */;

    public static final int x445 = 0x7f0b037a /* Res_value: class R.dimen */;

    public static final int x446 = 0x7f0b037c /* Res_value: class R.dimen */;

    public static final int x447 = 0x7f0b037e /* Res_value: class R.dimen */;

    public static final int x448 = 0x7f0b0380 /* Res_value: class R.dimen */;

    public static final int x449 = 0x7f0b0382 /* Res_value: class R.dimen */;

    public static final int x450 = 0x7f0b0384 /* Res_value: class R.dimen */;

    public static final int x451 = 0x7f0b0386 /* Res_value: class R.dimen */;

    public static final int x452 = 0x7f0b0388 /* Res_value: class R.dimen */;

    public static final int x453 = 0x7f0b038a /* Res_value: class R.dimen */;

    public static final int x454 = 0x7f0b038c /* Res_value: class R.dimen */;

    public static final int x455 = 0x7f0b038e /* Res_value: class R.dimen */;

    public static final int x456 = 0x7f0b0390 /* Res_value: class R.dimen */;

    public static final int x457 = 0x7f0b0392 /* Res_value: class R.dimen */;

    public static final int x458 = 0x7f0b0394 /* Res_value: class R.dimen */;

    public static final int x459 = 0x7f0b0396 /* Res_value: class R.dimen */;

    public static final int x460 = 0x7f0b0398 /* Res_value: class R.dimen */;

    public static final int x461 = 0x7f0b039a /* Res_value: class R.dimen */;

    public static final int x462 = 0x7f0b039c /* Res_value: class R.dimen */;

    public static final int x463 = 0x7f0b039e /* Res_value: class R.dimen */;

    public static final int x464 = 0x7f0b03a0 /* Res_value: class R.dimen */;

    public static final int x465 = 0x7f0b03a2 /* Res_value: class R.dimen */;

    public static final int x466 = 0x7f0b03a4 /* Res_value: class R.dimen */;

    public static final int x467 = 0x7f0b03a6 /* Res_value: class R.dimen */;

    public static final int x468 = 0x7f0b03a8 /* Res_value: class R.dimen */;

    public static final int x469 = 0x7f0b03aa /* Res_value: class R.dimen */;

    public static final int x470 = 0x7f0b03ac /* Res_value: class R.dimen */;

    public static final int x471 = 0x7f0b03ae /* Res_value: class R.dimen */;

    public static final int x472 = 0x7f0b03b0 /* Res_value: class R.dimen */;

    public static final int x473 = 0x7f0b03b2 /* Res_value: class R.dimen */;

    public static final int x474 = 0x7f0b03b4 /* Res_value: class R.dimen */;

    public static final int x475 = 0x7f0b03b6 /* Res_value: class R.dimen */;

    public static final int x476 = 0x7f0b03b8 /* Res_value: class R.dimen */;

    public static final int x477 = 0x7f0b03ba /* Res_value: class R.dimen */;

    public static final int x478 = 0x7f0b03bc /* Res_value: class R.dimen */;

    public static final int x479 = 0x7f0b03be /* Res_value: class R.dimen */;

    public static final int x480 = 0x7f0b03c0 /* Res_value: class R.dimen */;

    public static final int x481 = 0x7f0b03c2 /* Res_value: class R.dimen */;

    public static final int x482 = 0x7f0b03c4 /* Res_value: class R.dimen */;

    public static final int x483 = 0x7f0b03c6 /* Res_value: class R.dimen */;

    public static final int x484 = 0x7f0b03c8 /* Res_value: class R.dimen */;

    public static final int x485 = 0x7f0b03ca /* Res_value: class R.dimen */;

    public static final int x486 = 0x7f0b03cc /* Res_value: class R.dimen */;

    public static final int x487 = 0x7f0b03ce /* Res_value: class R.dimen */;

    public static final int x488 = 0x7f0b03d0 /* Res_value: class R.dimen */;

    public static final int x489 = 0x7f0b03d2 /* Res_value: class R.dimen */;

    public static final int x490 = 0x7f0b03d4 /* Res_value: class R.dimen */;

    public static final int x491 = 0x7f0b03d6 /* Res_value: class R.dimen */;

    public static final int x492 = 0x7f0b03d8 /* Res_value: class R.dimen */;

    public static final int x493 = 0x7f0b03da /* Res_value: class R.dimen */;

    public static final int x494 = 0x7f0b03dc /* Res_value: class R.dimen */;

    public static final int x495 = 0x7f0b03de /* Res_value: class R.dimen */;

    public static final int x496 = 0x7f0b03e0 /* Res_value: class R.dimen */;

    public static final int x497 = 0x7f0b03e2 /* Res_value: class R.dimen */;

    public static final int x498 = 0x7f0b03e4 /* Res_value: class R.dimen */;

    public static final int x499 = 0x7f0b03e6 /* Res_value: class R.dimen */;

    /**
     * Worked example: x500 has entry 0x03e8 = 1000 = 2 * 500.
     */
    public static final int x500 = 0x7f0b03e8 /* Res_value: class R.dimen */;

    public static final int x501 = 0x7f0b03ea /* Res_value: class R.dimen */;

    public static final int x502 = 0x7f0b03ec /* Res_value: class R.dimen */;

    public static final int x503 = 0x7f0b03ee /* Res_value: class R.dimen */;

    public static final int x504 = 0x7f0b03f0 /* Res_value: class R.dimen */;

    public static final int x505 = 0x7f0b03f2 /* Res_value: class R.dimen */;

    public static final int x506 = 0x7f0b03f4 /* Res_value: class R.dimen */;

    public static final int x507 = 0x7f0b03f6 /* Res_value: class R.dimen */;

    public static final int x508 = 0x7f0b03f8 /* Res_value: class R.dimen */;

    public static final int x509 = 0x7f0b03fa /* Res_value: class R.dimen */;

    public static final int x510 = 0x7f0b03fc /* Res_value: class R.dimen */;

    public static final int x511 = 0x7f0b03fe /* Res_value: class R.dimen */;

    /**
     * Worked example: x512 has entry 0x0400 = 1024 = 2 * 512.
     */
    public static final int x512 = 0x7f0b0400 /* Res_value: class R.dimen */;

    public static final int x513 = 0x7f0b0402 /* Res_value: class R.dimen */;

    public static final int x514 = 0x7f0b0404 /* Res_value: class R.dimen */;

    public static final int x515 = 0x7f0b0406 /* Res_value: class R.dimen */;

    public static final int x516 = 0x7f0b0408 /* Res_value: class R.dimen */;

    public static final int x517 = 0x7f0b040a /* Res_value: class R.dimen */;

    public static final int x518 = 0x7f0b040c /* Res_value: class R.dimen */;

    public static final int x519 = 0x7f0b040e /* Res_value: class R.dimen */;

    public static final int x520 = 0x7f0b0410 /* Res_value: class R.dimen */;

    public static final int x521 = 0x7f0b0412 /* Res_value: class R.dimen */;

    public static final int x522 = 0x7f0b0414 /* Res_value: class R.dimen */;

    public static final int x523 = 0x7f0b0416 /* Res_value: class R.dimen */;

    public static final int x524 = 0x7f0b0418 /* Res_value: class R.dimen */;

    public static final int x525 = 0x7f0b041a /* Res_value: class R.dimen */;

    public static final int x526 = 0x7f0b041c /* Res_value: class R.dimen */;

    public static final int x527 = 0x7f0b041e /* Res_value: class R.dimen */;

    public static final int x528 = 0x7f0b0420 /* Res_value: class R.dimen */;

    public static final int x529 = 0x7f0b0422 /* Res_value: class R.dimen */;

    public static final int x530 = 0x7f0b0424 /* Res_value: class R.dimen */;

    public static final int x531 = 0x7f0b0426 /* Res_value: class R.dimen */;

    public static final int x532 = 0x7f0b0428 /* Res_value: class R.dimen */;

    public static final int x533 = 0x7f0b042a /* Res_value: class R.dimen */;

    public static final int x534 = 0x7f0b042c /* Res_value: class R.dimen */;

    public static final int x535 = 0x7f0b042e /* Res_value: class R.dimen */;

    public static final int x536 = 0x7f0b0430 /* Res_value: class R.dimen */;

    public static final int x537 = 0x7f0b0432 /* Res_value: class R.dimen */;

    public static final int x538 = 0x7f0b0434 /* Res_value: class R.dimen */;

    public static final int x539 = 0x7f0b0436 /* Res_value: class R.dimen */;

    public static final int x540 = 0x7f0b0438 /* Res_value: class R.dimen */;

    public static final int x541 = 0x7f0b043a /* Res_value: class R.dimen */;

    public static final int x542 = 0x7f0b043c /* Res_value: class R.dimen */;

    public static final int x543 = 0x7f0b043e /* Res_value: class R.dimen */;

    public static final int x544 = 0x7f0b0440 /* Res_value: class R.dimen */;

    public static final int x545 = 0x7f0b0442 /* Res_value: class R.dimen */;

    public static final int x546 = 0x7f0b0444 /* Res_value: class R.dimen */;

    public static final int x547 = 0x7f0b0446 /* Res_value: class R.dimen */;

    public static final int x548 = 0x7f0b0448 /* Res_value: class R.dimen */;

    public static final int x549 = 0x7f0b044a /* Res_value: class R.dimen */;

    public static final int x550 = 0x7f0b044c /* Res_value: class R.dimen */;

    public static final int x551 = 0x7f0b044e /* Res_value: class R.dimen */;

    public static final int x552 = 0x7f0b0450 /* Res_value: class R.dimen */;

    public static final int x553 = 0x7f0b0452 /* Res_value: class R.dimen */;

    public static final int x554 = 0x7f0b0454 /* Res_value: class R.dimen */;

    public static final int x555 = 0x7f0b0456 /* Res_value: class R.dimen */;

    public static final int x556 = 0x7f0b0458 /* Res_value: class R.dimen */;

    public static final int x557 = 0x7f0b045a /* Res_value: class R.dimen */;

    public static final int x558 = 0x7f0b045c /* Res_value: class R.dimen */;

    public static final int x559 = 0x7f0b045e /* Res_value: class R.dimen */;

    public static final int x560 = 0x7f0b0460 /* Res_value: class R.dimen */;

    public static final int x561 = 0x7f0b0462 /* Res_value: class R.dimen */;

    public static final int x562 = 0x7f0b0464 /* Res_value: class R.dimen */;

    public static final int x563 = 0x7f0b0466 /* Res_value: class R.dimen */;

    public static final int x564 = 0x7f0b0468 /* Res_value: class R.dimen */;

    public static final int x565 = 0x7f0b046a /* Res_value: class R.dimen */;

    public static final int x566 = 0x7f0b046c /* Res_value: class R.dimen */;

    public static final int x567 = 0x7f0b046e /* Res_value: class R.dimen */;

    public static final int x568 = 0x7f0b0470 /* Res_value: class R.dimen */;

    public static final int x569 = 0x7f0b0472 /* Res_value: class R.dimen */;

    public static final int x570 = 0x7f0b0474 /* Res_value: class R.dimen */;

    public static final int x571 = 0x7f0b0476 /* Res_value: class R.dimen */;

    public static final int x572 = 0x7f0b0478 /* Res_value: class R.dimen */;

    public static final int x573 = 0x7f0b047a /* Res_value: class R.dimen */;

    public static final int x574 = 0x7f0b047c /* Res_value: class R.dimen */;

    public static final int x575 = 0x7f0b047e /* Res_value: class R.dimen */;

    public static final int x576 = 0x7f0b0480 /* Res_value: class R.dimen */;

    public static final int x577 = 0x7f0b0482 /* Res_value: class R.dimen */;

    public static final int x578 = 0x7f0b0484 /* Res_value: class R.dimen */;

    public static final int x579 = 0x7f0b0486 /* Res_value: class R.dimen */;

    public static final int x580 = 0x7f0b0488 /* Res_value: class R.dimen */;

    public static final int x581 = 0x7f0b048a /* Res_value: class R.dimen */;

    public static final int x582 = 0x7f0b048c /* Res_value: class R.dimen */;

    public static final int x583 = 0x7f0b048e /* Res_value: class R.dimen */;

    public static final int x584 = 0x7f0b0490 /* Res_value: class R.dimen */;

    public static final int x585 = 0x7f0b0492 /* Res_value: class R.dimen */;

    public static final int x586 = 0x7f0b0494 /* Res_value: class R.dimen */;

    public static final int x587 = 0x7f0b0496 /* Res_value: class R.dimen */;

    public static final int x588 = 0x7f0b0498 /* Res_value: class R.dimen */;

    public static final int x589 = 0x7f0b049a /* Res_value: class R.dimen */;

    public static final int x590 = 0x7f0b049c /* Res_value: class R.dimen */;

    public static final int x591 = 0x7f0b049e /* Res_value: class R.dimen */;

    public static final int x592 = 0x7f0b04a0 /* Res_value: class R.dimen */;

    public static final int x593 = 0x7f0b04a2 /* Res_value: class R.dimen */;

    public static final int x594 = 0x7f0b04a4 /* Res_value: class R.dimen */;

    public static final int x595 = 0x7f0b04a6 /* Res_value: class R.dimen */;

    public static final int x596 = 0x7f0b04a8 /* Res_value: class R.dimen */;

    public static final int x597 = 0x7f0b04aa /* Res_value: class R.dimen */;

    public static final int x598 = 0x7f0b04ac /* Res_value: class R.dimen */;

    public static final int x599 = 0x7f0b04ae /* Res_value: class R.dimen */;

    /**
     * Worked example: x600 has entry 0x04b0 = 1200 = 2 * 600.
     */
    public static final int x600 = 0x7f0b04b0 /* Res_value: class R.dimen */;

    public static final int x601 = 0x7f0b04b2 /* Res_value: class R.dimen */;

    public static final int x602 = 0x7f0b04b4 /* Res_value: class R.dimen */;

    public static final int x603 = 0x7f0b04b6 /* Res_value: class R.dimen */;

    public static final int x604 = 0x7f0b04b8 /* Res_value: class R.dimen */;

    public static final int x605 = 0x7f0b04ba /* Res_value: class R.dimen */;

    public static final int x606 = 0x7f0b04bc /* Res_value: class R.dimen */;

    public static final int x607 = 0x7f0b04be /* Res_value: class R.dimen */;

    public static final int x608 = 0x7f0b04c0 /* Res_value: class R.dimen */;

    public static final int x609 = 0x7f0b04c2 /* Res_value: class R.dimen */;

    public static final int x610 = 0x7f0b04c4 /* Res_value: class R.dimen */;

    public static final int x611 = 0x7f0b04c6 /* Res_value: class R.dimen */;

    public static final int x612 = 0x7f0b04c8 /* Res_value: class R.dimen */;

    public static final int x613 = 0x7f0b04ca /* Res_value: class R.dimen */;

    public static final int x614 = 0x7f0b04cc /* Res_value: class R.dimen */;

    public static final int x615 = 0x7f0b04ce /* Res_value: class R.dimen */;

    public static final int x616 = 0x7f0b04d0 /* Res_value: class R.dimen */;

    public static final int x617 = 0x7f0b04d2 /* Res_value: class R.dimen */;

    public static final int x618 = 0x7f0b04d4 /* Res_value: class R.dimen */;

    public static final int x619 = 0x7f0b04d6 /* Res_value: class R.dimen */;

    public static final int x620 = 0x7f0b04d8 /* Res_value: class R.dimen */;

    public static final int x621 = 0x7f0b04da /* Res_value: class R.dimen */;

    public static final int x622 = 0x7f0b04dc /* Res_value: class R.dimen */;

    public static final int x623 = 0x7f0b04de /* Res_value: class R.dimen */;

    public static final int x624 = 0x7f0b04e0 /* Res_value: class R.dimen */;

    public static final int x625 = 0x7f0b04e2 /* Res_value: class R.dimen */;

    public static final int x626 = 0x7f0b04e4 /* Res_value: class R.dimen */;

    public static final int x627 = 0x7f0b04e6 /* Res_value: class R.dimen */;

    public static final int x628 = 0x7f0b04e8 /* Res_value: class R.dimen */;

    public static final int x629 = 0x7f0b04ea /* Res_value: class R.dimen */;

    public static final int x630 = 0x7f0b04ec /* Res_value: class R.dimen */;

    public static final int x631 = 0x7f0b04ee /* Res_value: class R.dimen */;

    public static final int x632 = 0x7f0b04f0 /* Res_value: class R.dimen */;

    public static final int x633 = 0x7f0b04f2 /* Res_value: class R.dimen */;

    public static final int x634 = 0x7f0b04f4 /* Res_value: class R.dimen */;

    public static final int x635 = 0x7f0b04f6 /* Res_value: class R.dimen */;

    public static final int x636 = 0x7f0b04f8 /* Res_value: class R.dimen */;

    public static final int x637 = 0x7f0b04fa /* Res_value: class R.dimen */;

    public static final int x638 = 0x7f0b04fc /* Res_value: class R.dimen */;

    public static final int x639 = 0x7f0b04fe /* Res_value: class R.dimen */;

    public static final int x640 = 0x7f0b0500 /* Res_value: class R.dimen */;

    public static final int x641 = 0x7f0b0502 /* Res_value: class R.dimen */;

    public static final int x642 = 0x7f0b0504 /* Res_value: class R.dimen */;

    public static final int x643 = 0x7f0b0506 /* Res_value: class R.dimen */;

    public static final int x644 = 0x7f0b0508 /* Res_value: class R.dimen */;

    public static final int x645 = 0x7f0b050a /* Res_value: class R.dimen */;

    public static final int x646 = 0x7f0b050c /* Res_value: class R.dimen */;

    public static final int x647 = 0x7f0b050e /* Res_value: class R.dimen */;

    public static final int x648 = 0x7f0b0510 /* Res_value: class R.dimen */;

    public static final int x649 = 0x7f0b0512 /* Res_value: class R.dimen */;

    public static final int x650 = 0x7f0b0514 /* Res_value: class R.dimen */;

    public static final int x651 = 0x7f0b0516 /* Res_value: class R.dimen */;

    public static final int x652 = 0x7f0b0518 /* Res_value: class R.dimen */;

    public static final int x653 = 0x7f0b051a /* Res_value: class R.dimen */;

    public static final int x654 = 0x7f0b051c /* Res_value: class R.dimen */;

    public static final int x655 = 0x7f0b051e /* Res_value: class R.dimen */;

    public static final int x656 = 0x7f0b0520 /* Res_value: class R.dimen */;

    public static final int x657 = 0x7f0b0522 /* Res_value: class R.dimen */;

    public static final int x658 = 0x7f0b0524 /* Res_value: class R.dimen */;

    public static final int x659 = 0x7f0b0526 /* Res_value: class R.dimen */;

    public static final int x660 = 0x7f0b0528 /* Res_value: class R.dimen */;

    public static final int x661 = 0x7f0b052a /* Res_value: class R.dimen */;

    public static final int x662 = 0x7f0b052c /* Res_value: class R.dimen */;

    public static final int x663 = 0x7f0b052e /* Res_value: class R.dimen */;

    public static final int x664 = 0x7f0b0530 /* Res_value: class R.dimen */;

    public static final int x665 = 0x7f0b0532 /* Res_value: class R.dimen */;

    public static final int x666 = 0x7f0b0534 /* Res_value: class R.dimen */;

    public static final int x667 = 0x7f0b0536 /* Res_value: class R.dimen */;

    public static final int x668 = 0x7f0b0538 /* Res_value: class R.dimen */;

    public static final int x669 = 0x7f0b053a /* Res_value: class R.dimen */;

    public static final int x670 = 0x7f0b053c /* Res_value: class R.dimen */;

    public static final int x671 = 0x7f0b053e /* Res_value: class R.dimen */;

    public static final int x672 = 0x7f0b0540 /* Res_value: class R.dimen */;

    public static final int x673 = 0x7f0b0542 /* Res_value: class R.dimen */;

    public static final int x674 = 0x7f0b0544 /* Res_value: class R.dimen */;

    public static final int x675 = 0x7f0b0546 /* Res_value: class R.dimen */;

    public static final int x676 = 0x7f0b0548 /* Res_value: class R.dimen */;

    public static final int x677 = 0x7f0b054a /* Res_value: class R.dimen */;

    public static final int x678 = 0x7f0b054c /* Res_value: class R.dimen */;

    public static final int x679 = 0x7f0b054e /* Res_value: class R.dimen */;

    public static final int x680 = 0x7f0b0550 /* Res_value: class R.dimen */;

    public static final int x681 = 0x7f0b0552 /* Res_value: class R.dimen */;

    public static final int x682 = 0x7f0b0554 /* Res_value: class R.dimen */;

    public static final int x683 = 0x7f0b0556 /* Res_value: class R.dimen */;

    public static final int x684 = 0x7f0b0558 /* Res_value: class R.dimen */;

    public static final int x685 = 0x7f0b055a /* Res_value: class R.dimen */;

    public static final int x686 = 0x7f0b055c /* Res_value: class R.dimen */;

    public static final int x687 = 0x7f0b055e /* Res_value: class R.dimen */;

    public static final int x688 = 0x7f0b0560 /* Res_value: class R.dimen */;

    public static final int x689 = 0x7f0b0562 /* Res_value: class R.dimen */;

    public static final int x690 = 0x7f0b0564 /* Res_value: class R.dimen */;

    public static final int x691 = 0x7f0b0566 /* Res_value: class R.dimen */;

    public static final int x692 = 0x7f0b0568 /* Res_value: class R.dimen */;

    public static final int x693 = 0x7f0b056a /* Res_value: class R.dimen */;

    public static final int x694 = 0x7f0b056c /* Res_value: class R.dimen */;

    public static final int x695 = 0x7f0b056e /* Res_value: class R.dimen */;

    public static final int x696 = 0x7f0b0570 /* Res_value: class R.dimen */;

    public static final int x697 = 0x7f0b0572 /* Res_value: class R.dimen */;

    public static final int x698 = 0x7f0b0574 /* Res_value: class R.dimen */;

    /**
     * Worked example: x699 has entry 0x0576 = 1398 = 2 * 699.
     */
    public static final int x699 = 0x7f0b0576 /* Res_value: class R.dimen */;

    /**
     * Worked example: x1910 has entry 0x0eec = 3820 = 2 * 1910. The doubling rule still holds
     * after the jump in names from x699.
     */
    public static final int x1910 = 0x7f0b0eec /* Res_value: class R.dimen */;

    public static final int x1911 = 0x7f0b0eee /* Res_value: class R.dimen */;

    public static final int x1912 = 0x7f0b0ef0 /* Res_value: class R.dimen */;

    public static final int x1913 = 0x7f0b0ef2 /* Res_value: class R.dimen */;

    public static final int x1914 = 0x7f0b0ef4 /* Res_value: class R.dimen */;

    public static final int x1915 = 0x7f0b0ef6 /* Res_value: class R.dimen */;

    public static final int x1916 = 0x7f0b0ef8 /* Res_value: class R.dimen */;

    public static final int x1917 = 0x7f0b0efa /* Res_value: class R.dimen */;

    public static final int x1918 = 0x7f0b0efc /* Res_value: class R.dimen */;

    public static final int x1919 = 0x7f0b0efe /* Res_value: class R.dimen */;

    /**
     * Worked example: x1920 has entry 0x0f00 = 3840 = 2 * 1920, the largest entry in this class.
     */
    public static final int x1920 = 0x7f0b0f00 /* Res_value: class R.dimen */;
        public static final int SMART_WALLET_UI_WIDGET_HEIGHT_3BY2=0x7f0b1e04;
        public static final int SMART_WALLET_UI_WIDGET_WIDTH_3BY2=0x7f0b1e05;
        public static final int SMART_WALLET_WIDGET_CELL_HEIGHT=0x7f0b1e06;
        public static final int SMART_WALLET_WIDGET_CELL_WIDTH=0x7f0b1e07;
        public static final int SMART_WALLET_WIDGET_CORNER_RADIUS=0x7f0b1e08;
        public static final int banner_border_radius=0x7f0b1e09;
        public static final int banner_border_stroke=0x7f0b1e0a;
        public static final int banner_indicator_selected_width=0x7f0b1e0b;
        public static final int banner_indicator_width=0x7f0b1e0c;
        public static final int benefit_bannerLogo_image_size=0x7f0b1e0d;
        public static final int benefit_banner_image_height=0x7f0b1e0e;
        public static final int benefit_banner_image_width=0x7f0b1e0f;
        public static final int benefit_icon_image_size=0x7f0b1e10;
        public static final int benefit_space_type_a_top=0x7f0b1e11;
        public static final int benefit_space_type_b_top=0x7f0b1e12;
        public static final int cancel_button_size=0x7f0b1e13;
        public static final int cardDetail_cursor_h=0x7f0b1e14;
        public static final int cardDetail_cursor_w=0x7f0b1e15;
        public static final int card_total_layout_height=0x7f0b1e16;
        public static final int circle_indicator_option_diameter_normal=0x7f0b1e17;
        public static final int commom_body_side_margin=0x7f0b1e18;
        public static final int commom_body_side_margin_bottom=0x7f0b1e19;
        public static final int commom_body_side_margin_top=0x7f0b1e1a;
        public static final int common_card_lte_center_image_circular_round_pixel=0x7f0b1e1b;
        public static final int common_card_lte_center_image_circular_round_stroke=0x7f0b1e1c;
        public static final int common_card_thumbnail_size_height=0x7f0b1e1d;
        public static final int common_card_thumbnail_size_width=0x7f0b1e1e;
        public static final int common_items_corner_radius=0x7f0b1e1f;
        public static final int common_list_item_image_round_corner=0x7f0b1e20;
        public static final int coupon_corner_rounding=0x7f0b1e21;
        public static final int coupon_default_item_size=0x7f0b1e22;
        public static final int coupon_detail_header_height=0x7f0b1e23;
        public static final int coupon_detail_header_height_plus=0x7f0b1e24;
        public static final int coupon_detail_header_size=0x7f0b1e25;
        public static final int coupon_detail_header_size2=0x7f0b1e26;
        public static final int delete_menu_width=0x7f0b1e27;
        public static final int dimen_38dip=0x7f0b1e28;
        public static final int edit_button_size=0x7f0b1e29;
        public static final int event_banner_indicator_refheight=0x7f0b1e2a;
        public static final int event_banner_indicator_refwidth=0x7f0b1e2b;
        public static final int general_list_item_width=0x7f0b1e2c;
        public static final int helper_text_view_height=0x7f0b1e2d;
        public static final int icon_corner_rounding=0x7f0b1e2e;
        public static final int image_circle_width=0x7f0b1e2f;
        public static final int image_generate_size=0x7f0b1e30;
        public static final int image_height=0x7f0b1e31;
        public static final int image_item_coupon_w=0x7f0b1e32;
        public static final int image_item_h=0x7f0b1e33;
        public static final int image_size_88=0x7f0b1e34;
        public static final int image_thumbnail_height=0x7f0b1e35;
        public static final int image_thumbnail_width=0x7f0b1e36;
        public static final int image_view_width_size=0x7f0b1e37;
        public static final int indicator_default_height=0x7f0b1e38;
        public static final int indicator_default_width=0x7f0b1e39;
        public static final int item_detail_event_banner_height=0x7f0b1e3a;
        public static final int item_detail_event_banner_width=0x7f0b1e3b;
        public static final int item_inprogress_first_side_margin=0x7f0b1e3c;
        public static final int item_inprogress_footer_size=0x7f0b1e3d;
        public static final int item_inprogress_item_size=0x7f0b1e3e;
        public static final int item_thumbnail_image_height=0x7f0b1e3f;
        public static final int item_thumbnail_image_width=0x7f0b1e40;
        public static final int item_thumbnail_size=0x7f0b1e41;
        public static final int item_thumnail_border_radius=0x7f0b1e42;
        public static final int item_thumnail_border_width=0x7f0b1e43;
        public static final int kakao_link_image_height=0x7f0b1e44;
        public static final int kakao_link_image_width=0x7f0b1e45;
        public static final int list_category_top_margin=0x7f0b1e46;
        public static final int list_coupon_full_size=0x7f0b1e47;
        public static final int list_first_item_left_margin=0x7f0b1e48;
        public static final int list_first_top_margin=0x7f0b1e49;
        public static final int list_header_height=0x7f0b1e4a;
        public static final int list_item_left_margin=0x7f0b1e4b;
        public static final int list_margin=0x7f0b1e4c;
        public static final int list_shadow_image_height_plus=0x7f0b1e4d;
        public static final int list_side_margin=0x7f0b1e4e;
        public static final int main_event_bottom_big_icon_padding=0x7f0b1e4f;
        public static final int main_event_bottom_big_icon_size=0x7f0b1e50;
        public static final int main_image_crcl_rad=0x7f0b1e51;
        public static final int main_image_rnd_rad=0x7f0b1e52;
        public static final int main_item_divider=0x7f0b1e53;
        public static final int main_item_padding_left=0x7f0b1e54;
        public static final int main_item_scroll_size=0x7f0b1e55;
        public static final int main_item_scroll_size_height=0x7f0b1e56;
        public static final int margin_108=0x7f0b1e57;
        public static final int margin_150=0x7f0b1e58;
        public static final int margin_BT=0x7f0b1e59;
        public static final int margin_BT_rest=0x7f0b1e5a;
        public static final int margin_s=0x7f0b1e5b;
        public static final int margin_use_place_top=0x7f0b1e5c;
        public static final int membership_widget_detail_left_thumbnail_height=0x7f0b1e5d;
        public static final int membership_widget_detail_left_thumbnail_rounded_width=0x7f0b1e5e;
        public static final int membership_widget_detail_left_thumbnail_width=0x7f0b1e5f;
        public static final int notification_image_height=0x7f0b1e60;
        public static final int notification_image_oval=0x7f0b1e61;
        public static final int notification_image_width=0x7f0b1e62;
        public static final int one_stroke_border=0x7f0b1e63;
        public static final int option_menu_total_search_item_1_3_thumnail_height=0x7f0b1e64;
        public static final int option_menu_total_search_item_2_3_thumnail_height=0x7f0b1e65;
        public static final int option_menu_total_search_item_thumnail_width=0x7f0b1e66;
        public static final int option_menu_total_search_list_cell_thumnail_border_size=0x7f0b1e67;
        public static final int option_menu_total_search_list_cell_thumnail_radius=0x7f0b1e68;
        public static final int option_menu_total_search_show_all_grid_view_margin=0x7f0b1e69;
        public static final int option_menu_total_search_show_all_grid_view_top_margin_else=0x7f0b1e6a;
        public static final int option_menu_total_search_show_all_grid_view_top_margin_first=0x7f0b1e6b;
        public static final int optionmenu_issue_list_thumb=0x7f0b1e6c;
        public static final int padding_E_1=0x7f0b1e6d;
        public static final int padding_S=0x7f0b1e6e;
        public static final int page_margin=0x7f0b1e6f;
        public static final int payment_list_icon_height=0x7f0b1e70;
        public static final int payment_list_icon_width=0x7f0b1e71;
        public static final int paynow_paywaylist_icon_height=0x7f0b1e72;
        public static final int paynow_paywaylist_icon_width=0x7f0b1e73;
        public static final int paynow_resizer_max_height=0x7f0b1e74;
        public static final int paynow_resizer_max_width=0x7f0b1e75;
        public static final int product_filter_width=0x7f0b1e76;
        public static final int product_filter_width_height=0x7f0b1e77;
        public static final int radius_content_thumnail=0x7f0b1e78;
        public static final int recommend_coupon_icon_height=0x7f0b1e79;
        public static final int recommend_coupon_icon_width=0x7f0b1e7a;
        public static final int rounding_border=0x7f0b1e7b;
        public static final int rounding_radius=0x7f0b1e7c;
        public static final int rounding_size=0x7f0b1e7d;
        public static final int same_circle_list_item_outer_width=0x7f0b1e7e;
        public static final int search_total_top_margin_first=0x7f0b1e7f;
        public static final int search_total_top_margin_mark=0x7f0b1e80;
        public static final int small_button_width=0x7f0b1e81;
        public static final int small_shadow_corner_size=0x7f0b1e82;
        public static final int smartwallet_radius=0x7f0b1e83;
        public static final int sns_img_border=0x7f0b1e84;
        public static final int sns_img_height=0x7f0b1e85;
        public static final int sns_img_round=0x7f0b1e86;
        public static final int sns_img_width=0x7f0b1e87;
        public static final int stamp_image_height=0x7f0b1e88;
        public static final int store_coupon_detail_relation_item_height=0x7f0b1e89;
        public static final int store_coupon_detail_relation_item_width=0x7f0b1e8a;
        public static final int store_detail_thumbnail_image_size_height=0x7f0b1e8b;
        public static final int store_detail_thumbnail_image_size_width=0x7f0b1e8c;
        public static final int store_showall_item_thumbnail_origin_height=0x7f0b1e8d;
        public static final int store_showall_item_thumbnail_origin_width=0x7f0b1e8e;
        public static final int store_them_list_item_height=0x7f0b1e8f;
        public static final int sw_my_wallet_item_draw_border_radius=0x7f0b1e90;
        public static final int sw_my_wallet_item_draw_border_stroke=0x7f0b1e91;
        public static final int ten_corner_rounding=0x7f0b1e92;
        public static final int thumb_width=0x7f0b1e93;
        public static final int thumbnail_event_item_thumbnail=0x7f0b1e94;
        public static final int thumbnail_height=0x7f0b1e95;
        public static final int thumbnail_image_width=0x7f0b1e96;
        public static final int thumbnail_margin_top_another_one=0x7f0b1e97;
        public static final int thumbnail_max_height=0x7f0b1e98;
        public static final int thumbnail_max_width_port=0x7f0b1e99;
        public static final int thumbnail_width=0x7f0b1e9a;
        public static final int thumnail_rounded_rect_inRx=0x7f0b1e9b;
        public static final int thumnail_rounded_rect_inRy=0x7f0b1e9c;
        public static final int use_place_border_margin=0x7f0b1e9d;
        public static final int use_place_border_topmargin=0x7f0b1e9e;
        public static final int use_place_horizontal_padding=0x7f0b1e9f;
        public static final int use_place_notice_top_margin_offline=0x7f0b1ea0;
        public static final int use_place_notice_top_margin_online=0x7f0b1ea1;
        public static final int use_place_thumnail_height=0x7f0b1ea2;
        public static final int use_place_thumnail_width=0x7f0b1ea3;
        public static final int use_place_viewpager_popup_item_image_size_height=0x7f0b1ea4;
        public static final int user_customer_filter_list_height=0x7f0b1ea5;
        public static final int user_customer_filter_main_height=0x7f0b1ea6;
        public static final int viewpager_height=0x7f0b1ea7;
        public static final int vpos_use_place_list_empty_icon_margin_top=0x7f0b1ea8;
        public static final int vpos_use_place_list_empty_text_margin_top=0x7f0b1ea9;
        public static final int wallet_image_size_height=0x7f0b1eaa;
        public static final int wallet_image_size_width=0x7f0b1eab;
        public static final int wallet_manager_list_item_image_height=0x7f0b1eac;
        public static final int wallet_manager_list_item_image_round_corner=0x7f0b1ead;
        public static final int wallet_manager_list_item_image_width=0x7f0b1eae;
        public static final int widget_5x4_height=0x7f0b1eaf;
        public static final int widget_5x4_width_port=0x7f0b1eb0;
        public static final int widget_catogory_4_thumbnail_height_2x2=0x7f0b1eb1;
        public static final int widget_catogory_4_thumbnail_width_2x2=0x7f0b1eb2;
        public static final int widget_catogory_widget_height_2x2=0x7f0b1eb3;
        public static final int widget_catogory_widget_width_2x2=0x7f0b1eb4;
        public static final int widget_layout_height=0x7f0b1eb5;
        public static final int widget_layout_width=0x7f0b1eb6;
        public static final int widget_membership_card_round=0x7f0b1eb7;
        public static final int widget_no_membership_icon_height=0x7f0b1eb8;
        public static final int widget_no_membership_icon_width=0x7f0b1eb9;
        public static final int widget_no_useplace_icon_height=0x7f0b1eba;
        public static final int widget_no_useplace_icon_width=0x7f0b1ebb;
        public static final int widget_size_2by2_h=0x7f0b1ebc;
        public static final int widget_size_2by2_w=0x7f0b1ebd;
        public static final int widget_useplace_item_corner_radius=0x7f0b1ebe;
        public static final int widget_useplace_item_stroke_width=0x7f0b1ebf;
        public static final int widget_useplace_list_item_thumbnail_size=0x7f0b1ec0;
        public static final int widget_useplace_list_item_thumbnail_stroke_Width=0x7f0b1ec1;
        public static final int widget_useplace_list_item_title_height=0x7f0b1ec2;
        public static final int widget_uses_place_box_corner_radius=0x7f0b1ec3;
        public static final int widget_uses_place_box_stroke_width=0x7f0b1ec4;
        public static final int x1080=0x7f0b0870;
        public static final int x1921=0x7f0b0f02;
        public static final int x1922=0x7f0b0f04;
        public static final int x1924=0x7f0b0f08;
        public static final int x1926=0x7f0b0f0c;
        public static final int x1927=0x7f0b0f0e;
        public static final int x1931=0x7f0b0f16;
        public static final int x1935=0x7f0b0f1e;
        public static final int x1936=0x7f0b0f20;
        public static final int x1937=0x7f0b0f22;
        public static final int x1945=0x7f0b0f32;
        public static final int x1974=0x7f0b0f6c;
        public static final int x1996=0x7f0b0f98;
        public static final int x2007=0x7f0b0fae;
        public static final int x2059=0x7f0b1016;
        public static final int x2066=0x7f0b1024;
        public static final int x2077=0x7f0b103a;
        public static final int x2149=0x7f0b10ca;
        public static final int x2157=0x7f0b10da;
        public static final int x2200=0x7f0b1130;
        public static final int x2391=0x7f0b12ae;
    }
    public static final class drawable {
/**
 * Drawable resource IDs, one per drawable, in name order. Each value has the layout 0xPPTTEEEE: PP
 * is 0x7f for the app's own package, TT is 0x02 (every entry here shares this type byte) and EEEE
 * is the entry index. Because these are public static final int fields set to constants, Java
 * copies each value into every class that reads it at compile time. Editing a value here therefore
 * does not reach callers that were already compiled; they keep the old number. Every value must
 * also match the packaged resource table. If it does not, a lookup through Resources returns some
 * other drawable or throws Resources.NotFoundException. The field names mirror the drawable
 * resource names, so a rename made only here breaks the link to the resource with that name.
 */
    /**
     * The entry indexes start at 0, so the first drawable is 0x7f020000.
     */
    public static final int a_content_select_box_btn_dim = 0x7f020000;
    public static final int a_content_select_box_btn_foc = 0x7f020001;
    public static final int a_content_select_box_btn_nor = 0x7f020002;
    public static final int a_content_select_box_btn_sel = 0x7f020003;
    public static final int a_content_select_box_btn_selector = 0x7f020004;
    public static final int a_input_box_cancel_icon_selector = 0x7f020005;
    public static final int a_input_box_cancle_icon_dim = 0x7f020006;
    public static final int a_input_box_cancle_icon_foc = 0x7f020007;
    public static final int a_input_box_cancle_icon_nor = 0x7f020008;
    public static final int a_input_box_cancle_icon_sel = 0x7f020009;
    /**
     * The entry index is the low 16 bits: 0x7f02000a is entry 10 and 0x7f02000f is entry 15. The
     * lines above run from 0 to 9 with no gaps.
     */
    public static final int a_input_box_search_icon_foc = 0x7f02000a;
    public static final int a_input_box_search_icon_nor = 0x7f02000b;
    public static final int a_input_box_search_icon_selector = 0x7f02000c;
    public static final int a_popup_bg = 0x7f02000d;
    public static final int a_popup_bg_img_mask = 0x7f02000e;
    public static final int a_popup_bg_left_top_round = 0x7f02000f;
    public static final int a_popup_bg_right_round = 0x7f020010;
    public static final int a_popup_mask_image = 0x7f020011;
    public static final int a_pw_btn_bg_dim = 0x7f020012;
    public static final int a_pw_btn_bg_foc = 0x7f020013;
    public static final int a_pw_btn_bg_nor = 0x7f020014;
    public static final int a_pw_btn_bg_sel = 0x7f020015;
    public static final int a_pw_btn_bg_selector = 0x7f020016;
    public static final int a_pw_icon_default = 0x7f020017;
    public static final int a_pw_icon_delete_dim = 0x7f020018;
    public static final int a_pw_icon_delete_foc = 0x7f020019;
    public static final int a_pw_icon_delete_nor = 0x7f02001a;
    public static final int a_pw_icon_delete_sel = 0x7f02001b;
    public static final int a_pw_icon_delete_selector = 0x7f02001c;
    public static final int a_pw_icon_select = 0x7f02001d;
    public static final int a_text_at_mark_icon = 0x7f02001e;
    public static final int action_bar_btn_back_ic_dim = 0x7f02001f;
    public static final int action_bar_btn_back_ic_foc = 0x7f020020;
    public static final int action_bar_btn_back_ic_nor = 0x7f020021;
    public static final int action_bar_btn_back_ic_sel = 0x7f020022;
    public static final int action_bar_btn_event_ic_dim = 0x7f020023;
    public static final int action_bar_btn_event_ic_foc = 0x7f020024;
    public static final int action_bar_btn_event_ic_nor = 0x7f020025;
    public static final int action_bar_btn_event_ic_sel = 0x7f020026;
    public static final int action_bar_btn_menu_ic_dim = 0x7f020027;
    public static final int action_bar_btn_menu_ic_foc = 0x7f020028;
    public static final int action_bar_btn_menu_ic_nor = 0x7f020029;
    public static final int action_bar_btn_menu_ic_sel = 0x7f02002a;
    public static final int action_bar_tab_focus_linex230 = 0x7f02002b;
    public static final int arrow_title = 0x7f02002c;
    public static final int arrow_title_press = 0x7f02002d;
    public static final int b_btn_content_list_delete_bg_dim = 0x7f02002e;
    public static final int b_btn_content_list_delete_bg_foc = 0x7f02002f;
    public static final int b_btn_content_list_delete_bg_nor = 0x7f020030;
    public static final int b_btn_content_list_delete_bg_sel = 0x7f020031;
    public static final int b_btn_content_list_delete_bg_selector = 0x7f020032;
    public static final int b_btn_content_list_delete_ic_dim = 0x7f020033;
    public static final int b_btn_content_list_delete_ic_foc = 0x7f020034;
    public static final int b_btn_content_list_delete_ic_nor = 0x7f020035;
    public static final int b_btn_content_list_delete_ic_sel = 0x7f020036;
    public static final int b_btn_content_list_delete_ic_selector = 0x7f020037;
    public static final int b_btn_content_list_dim_delete_ic_dim = 0x7f020038;
    public static final int b_btn_content_list_dim_delete_ic_foc = 0x7f020039;
    public static final int b_btn_content_list_dim_delete_ic_nor = 0x7f02003a;
    public static final int b_btn_content_list_dim_delete_ic_sel = 0x7f02003b;
    public static final int b_cancel_btn_ic_selector = 0x7f02003c;
    public static final int b_cancle_btn_ic_dim = 0x7f02003d;
    public static final int b_cancle_btn_ic_foc = 0x7f02003e;
    public static final int b_cancle_btn_ic_nor = 0x7f02003f;
    public static final int b_cancle_btn_ic_sel = 0x7f020040;
    public static final int b_card_emtpy_ic = 0x7f020041;
    public static final int b_content_banner_ic_app_dim = 0x7f020042;
    public static final int b_content_banner_ic_app_foc = 0x7f020043;
    public static final int b_content_banner_ic_app_nor = 0x7f020044;
    public static final int b_content_banner_ic_app_sel = 0x7f020045;
    public static final int b_content_banner_ic_app_selector = 0x7f020046;
    public static final int b_content_banner_ic_map_dim = 0x7f020047;
    public static final int b_content_banner_ic_map_foc = 0x7f020048;
    public static final int b_content_banner_ic_map_nor = 0x7f020049;
    public static final int b_content_banner_ic_map_sel = 0x7f02004a;
    public static final int b_content_banner_ic_map_selector = 0x7f02004b;
    public static final int b_content_banner_ic_navigation_dim = 0x7f02004c;
    public static final int b_content_banner_ic_navigation_foc = 0x7f02004d;
    public static final int b_content_banner_ic_navigation_nor = 0x7f02004e;
    public static final int b_content_banner_ic_navigation_sel = 0x7f02004f;
    public static final int b_content_banner_ic_navigation_selector = 0x7f020050;
    public static final int b_content_banner_ic_phone_dim = 0x7f020051;
    public static final int b_content_banner_ic_phone_foc = 0x7f020052;
    public static final int b_content_banner_ic_phone_nor = 0x7f020053;
    public static final int b_content_banner_ic_phone_sel = 0x7f020054;
    public static final int b_content_banner_ic_phone_selector = 0x7f020055;
    public static final int b_content_banner_ic_shop_dim = 0x7f020056;
    public static final int b_content_banner_ic_shop_foc = 0x7f020057;
    public static final int b_content_banner_ic_shop_nor = 0x7f020058;
    public static final int b_content_banner_ic_shop_sel = 0x7f020059;
    public static final int b_content_banner_ic_shop_selector = 0x7f02005a;
    public static final int b_content_banner_ic_web_dim = 0x7f02005b;
    public static final int b_content_banner_ic_web_foc = 0x7f02005c;
    public static final int b_content_banner_ic_web_nor = 0x7f02005d;
    public static final int b_content_banner_ic_web_sel = 0x7f02005e;
    public static final int b_content_banner_ic_web_selector = 0x7f02005f;
    public static final int b_content_barcode_bg = 0x7f020060;
    public static final int b_content_barcode_nfc_btn_dim = 0x7f020061;
    public static final int b_content_barcode_nfc_btn_foc = 0x7f020062;
    public static final int b_content_barcode_nfc_btn_nor = 0x7f020063;
    public static final int b_content_barcode_nfc_btn_sel = 0x7f020064;
    public static final int b_content_barcode_nfc_btn_selector = 0x7f020065;
    public static final int b_content_card_pay_ic = 0x7f020066;
    public static final int b_content_coupon_completion_icon = 0x7f020067;
    public static final int b_content_coupon_disable_icon = 0x7f020068;
    public static final int b_content_coupon_nfc_btn_dim = 0x7f020069;
    public static final int b_content_coupon_nfc_btn_foc = 0x7f02006a;
    public static final int b_content_coupon_nfc_btn_nor = 0x7f02006b;
    public static final int b_content_coupon_nfc_btn_sel = 0x7f02006c;
    public static final int b_content_coupon_nfc_btn_selector = 0x7f02006d;
    public static final int b_content_coupon_nfc_btn_t_nor = 0x7f02006e;
    public static final int b_content_coupon_nfc_btn_t_sel = 0x7f02006f;
    public static final int b_content_coupon_refund_icon = 0x7f020070;
    public static final int b_content_mileage_tab_foc = 0x7f020071;
    public static final int b_content_mileage_tab_sel = 0x7f020072;
    public static final int b_content_mileage_tab_selector = 0x7f020073;
    public static final int b_content_stamp_ic_coupon = 0x7f020074;
    public static final int b_content_stamp_ic_foc = 0x7f020075;
    public static final int b_content_stamp_ic_nor = 0x7f020076;
    public static final int b_content_stamp_ic_sel = 0x7f020077;
    public static final int b_content_store_msg_ic = 0x7f020078;
    public static final int b_content_store_sum_ic = 0x7f020079;
    public static final int b_coupon_pop_btn_del01_dim = 0x7f02007a;
    public static final int b_coupon_pop_btn_del01_foc = 0x7f02007b;
    public static final int b_coupon_pop_btn_del01_nor = 0x7f02007c;
    public static final int b_coupon_pop_btn_del01_sel = 0x7f02007d;
    public static final int b_coupon_pop_btn_del01_selector = 0x7f02007e;
    public static final int b_droplist_btn_down_ic_dim = 0x7f02007f;
    public static final int b_droplist_btn_down_ic_foc = 0x7f020080;
    public static final int b_droplist_btn_down_ic_nor = 0x7f020081;
    public static final int b_droplist_btn_down_ic_sel = 0x7f020082;
    public static final int b_droplist_btn_down_ic_selector = 0x7f020083;
    public static final int b_droplist_btn_up_ic_dim = 0x7f020084;
    public static final int b_droplist_btn_up_ic_foc = 0x7f020085;
    public static final int b_droplist_btn_up_ic_nor = 0x7f020086;
    public static final int b_droplist_btn_up_ic_sel = 0x7f020087;
    public static final int b_droplist_btn_up_ic_selector = 0x7f020088;
    public static final int b_list_btn_point_dim = 0x7f020089;
    public static final int b_list_btn_point_foc = 0x7f02008a;
    public static final int b_list_btn_point_nor = 0x7f02008b;
    public static final int b_list_btn_point_sel = 0x7f02008c;
    public static final int b_list_btn_point_selector = 0x7f02008d;
    public static final int b_list_content_plus_btn_ic_dim = 0x7f02008e;
    public static final int b_list_content_plus_btn_ic_foc = 0x7f02008f;
    public static final int b_list_content_plus_btn_ic_nor = 0x7f020090;
    public static final int b_list_content_plus_btn_ic_sel = 0x7f020091;
    public static final int b_list_edit_delete_dim = 0x7f020092;
    public static final int b_list_edit_delete_foc = 0x7f020093;
    public static final int b_list_edit_delete_nor = 0x7f020094;
    public static final int b_list_edit_delete_sel = 0x7f020095;
    public static final int b_list_edit_delete_selector = 0x7f020096;
    public static final int b_list_edit_menu_dim = 0x7f020097;
    public static final int b_list_edit_menu_foc = 0x7f020098;
    public static final int b_list_edit_menu_nor = 0x7f020099;
    public static final int b_list_edit_menu_sel = 0x7f02009a;
    public static final int b_list_edit_menu_selector = 0x7f02009b;
    public static final int b_list_open_plus_btn_ic_nor = 0x7f02009c;
    public static final int b_main_contect_list_ic_point = 0x7f02009d;
    public static final int b_main_content_barcode_bg = 0x7f02009e;
    public static final int b_main_content_btn_allclose_dim = 0x7f02009f;
    public static final int b_main_content_btn_allclose_foc = 0x7f0200a0;
    public static final int b_main_content_btn_allclose_nor = 0x7f0200a1;
    public static final int b_main_content_btn_allclose_sel = 0x7f0200a2;
    public static final int b_main_content_btn_allclose_selector = 0x7f0200a3;
    public static final int b_main_content_btn_arrow_dim = 0x7f0200a4;
    public static final int b_main_content_btn_arrow_foc = 0x7f0200a5;
    public static final int b_main_content_btn_arrow_nor = 0x7f0200a6;
    public static final int b_main_content_btn_arrow_sel = 0x7f0200a7;
    public static final int b_main_content_btn_arrow_selector = 0x7f0200a8;
    public static final int b_main_content_btn_check_selector = 0x7f0200a9;
    public static final int b_main_content_btn_chek_dim = 0x7f0200aa;
    public static final int b_main_content_btn_chek_foc = 0x7f0200ab;
    public static final int b_main_content_btn_chek_nor = 0x7f0200ac;
    public static final int b_main_content_btn_chek_sel = 0x7f0200ad;
    public static final int b_main_content_btn_close_dim = 0x7f0200ae;
    public static final int b_main_content_btn_close_foc = 0x7f0200af;
    public static final int b_main_content_btn_close_nor = 0x7f0200b0;
    public static final int b_main_content_btn_close_sel = 0x7f0200b1;
    public static final int b_main_content_btn_close_selector = 0x7f0200b2;
    public static final int b_main_content_btn_delete_dim = 0x7f0200b3;
    public static final int b_main_content_btn_delete_foc = 0x7f0200b4;
    public static final int b_main_content_btn_delete_nor = 0x7f0200b5;
    public static final int b_main_content_btn_delete_sel = 0x7f0200b6;
    public static final int b_main_content_btn_delete_selector = 0x7f0200b7;
    public static final int b_main_content_btn_minus_dim = 0x7f0200b8;
    public static final int b_main_content_btn_minus_foc = 0x7f0200b9;
    public static final int b_main_content_btn_minus_nor = 0x7f0200ba;
    public static final int b_main_content_btn_minus_sel = 0x7f0200bb;
    public static final int b_main_content_btn_minus_selector = 0x7f0200bc;
    public static final int b_main_content_btn_more_dim = 0x7f0200bd;
    public static final int b_main_content_btn_more_foc = 0x7f0200be;
    public static final int b_main_content_btn_more_nor = 0x7f0200bf;
    public static final int b_main_content_btn_more_sel = 0x7f0200c0;
    public static final int b_main_content_btn_more_selector = 0x7f0200c1;
    public static final int b_main_content_btn_move_ic_dim = 0x7f0200c2;
    public static final int b_main_content_btn_move_ic_foc = 0x7f0200c3;
    public static final int b_main_content_btn_move_ic_nor = 0x7f0200c4;
    public static final int b_main_content_btn_move_ic_sel = 0x7f0200c5;
    public static final int b_main_content_btn_move_ic_selector = 0x7f0200c6;
    public static final int b_main_content_card_noimage = 0x7f0200c7;
    public static final int b_main_content_category_ic_coupon = 0x7f0200c8;
    public static final int b_main_content_category_ic_membership = 0x7f0200c9;
    public static final int b_main_content_category_ic_payment = 0x7f0200ca;
    public static final int b_main_content_category_ic_store = 0x7f0200cb;
    public static final int b_main_content_category_ic_test = 0x7f0200cc;
    public static final int b_main_content_coupon = 0x7f0200cd;
    public static final int b_main_content_coupon_noimage = 0x7f0200ce;
    public static final int b_main_content_fadeout = 0x7f0200cf;
    public static final int b_main_content_fadeout01 = 0x7f0200d0;
    public static final int b_main_content_ic_card_mask = 0x7f0200d1;
    public static final int b_main_content_ic_point = 0x7f0200d2;
    public static final int b_main_content_indi_foc = 0x7f0200d3;
    public static final int b_main_content_indi_nor = 0x7f0200d4;
    public static final int b_main_content_list_couponpack_line = 0x7f0200d5;
    public static final int b_main_content_list_ic_like = 0x7f0200d6;
    public static final int b_main_content_list_ic_stamp = 0x7f0200d7;
    public static final int b_main_content_list_ic_ticket = 0x7f0200d8;
    public static final int b_main_content_list_up_ic_dim = 0x7f0200d9;
    public static final int b_main_content_list_up_ic_foc = 0x7f0200da;
    public static final int b_main_content_list_up_ic_nor = 0x7f0200db;
    public static final int b_main_content_list_up_ic_sel = 0x7f0200dc;
    public static final int b_main_list_dim_cancel_ic = 0x7f0200dd;
    public static final int b_main_list_dim_completion_ic = 0x7f0200de;
    public static final int b_main_list_dim_disable_ic = 0x7f0200df;
    public static final int b_main_list_dim_refund_ic = 0x7f0200e0;
    public static final int b_main_membership_btn_plus_ic = 0x7f0200e1;
    public static final int b_main_payment_badge_01 = 0x7f0200e2;
    public static final int b_main_payment_badge_02 = 0x7f0200e3;
    public static final int b_main_store_btn_plus_ic = 0x7f0200e4;
    public static final int b_main_tab_bg = 0x7f0200e5;
    public static final int b_more_view_ic_dim = 0x7f0200e6;
    public static final int b_more_view_ic_foc = 0x7f0200e7;
    public static final int b_more_view_ic_nor = 0x7f0200e8;
    public static final int b_more_view_ic_sel = 0x7f0200e9;
    public static final int b_more_view_ic_selector = 0x7f0200ea;
    public static final int b_point_list_minus_ic = 0x7f0200eb;
    public static final int b_point_list_plus_ic = 0x7f0200ec;
    public static final int b_stamp_btn_icon_down_dim = 0x7f0200ed;
    public static final int b_stamp_btn_icon_down_foc = 0x7f0200ee;
    public static final int b_stamp_btn_icon_down_nor = 0x7f0200ef;
    public static final int b_stamp_btn_icon_down_sel = 0x7f0200f0;
    public static final int b_stamp_btn_icon_down_selector = 0x7f0200f1;
    public static final int b_stamp_btn_icon_view_dim = 0x7f0200f2;
    public static final int b_stamp_btn_icon_view_foc = 0x7f0200f3;
    public static final int b_stamp_btn_icon_view_nor = 0x7f0200f4;
    public static final int b_stamp_btn_icon_view_sel = 0x7f0200f5;
    public static final int b_stamp_btn_icon_view_selector = 0x7f0200f6;
    public static final int b_thumbnail_banner_btn_download_dim = 0x7f0200f7;
    public static final int b_thumbnail_banner_btn_download_foc = 0x7f0200f8;
    public static final int b_thumbnail_banner_btn_download_nor = 0x7f0200f9;
    public static final int b_thumbnail_banner_btn_download_sel = 0x7f0200fa;
    public static final int b_thumbnail_banner_btn_download_selector = 0x7f0200fb;
    public static final int b_thumbnail_banner_dim = 0x7f0200fc;
    public static final int b_thumbnail_banner_dim_icon = 0x7f0200fd;
    public static final int b_thumbnail_list_dim_icon = 0x7f0200fe;
    /**
     * 0x7f0200ff is entry 255. The next field, 0x7f020100, is entry 256, so the index carries into
     * the next hex digit without skipping any value.
     */
    public static final int b_top_content_barcode_img = 0x7f0200ff;
    public static final int b_top_content_btn_dim = 0x7f020100;
    public static final int b_top_content_btn_foc = 0x7f020101;
    public static final int b_top_content_btn_nor = 0x7f020102;
    public static final int b_top_content_btn_sel = 0x7f020103;
    public static final int b_top_content_btn_selector = 0x7f020104;
    public static final int b_top_content_card_ic_line = 0x7f020105;
    public static final int b_top_content_card_ic_mask = 0x7f020106;
    public static final int b_top_content_card_ic_paynow = 0x7f020107;
    public static final int b_top_content_card_ic_plus = 0x7f020108;
    public static final int b_top_content_card_ic_test = 0x7f020109;
    public static final int b_top_content_card_ic_test_a = 0x7f02010a;
    public static final int b_top_content_card_ic_test_b = 0x7f02010b;
    public static final int b_top_content_card_paynow_logo = 0x7f02010c;
    public static final int b_top_content_fill_btn_dim = 0x7f02010d;
    public static final int b_top_content_fill_btn_foc = 0x7f02010e;
    public static final int b_top_content_fill_btn_nor = 0x7f02010f;
    public static final int b_top_content_fill_btn_sel = 0x7f020110;
    public static final int b_top_content_fill_btn_selector = 0x7f020111;
    public static final int b_top_content_line_btn_dim = 0x7f020112;
    public static final int b_top_content_line_btn_foc = 0x7f020113;
    public static final int b_top_content_line_btn_nor = 0x7f020114;
    public static final int b_top_content_line_btn_sel = 0x7f020115;
    public static final int b_top_content_line_btn_selector = 0x7f020116;
    public static final int b_top_content_mileage_ic = 0x7f020117;
    public static final int b_top_content_point_ic = 0x7f020118;
    public static final int b_top_sortting_bg = 0x7f020119;
    public static final int b_top_title_bar_btcn_cancel_ic_01_dim = 0x7f02011a;
    public static final int b_top_title_bar_btcn_cancel_ic_01_foc = 0x7f02011b;
    public static final int b_top_title_bar_btcn_cancel_ic_01_nor = 0x7f02011c;
    public static final int b_top_title_bar_btcn_cancel_ic_01_sel = 0x7f02011d;
    public static final int b_top_title_bar_btcn_cancel_ic_01_selector = 0x7f02011e;
    public static final int b_top_title_bar_btn_cancel_ic_dim = 0x7f02011f;
    public static final int b_top_title_bar_btn_cancel_ic_foc = 0x7f020120;
    public static final int b_top_title_bar_btn_cancel_ic_nor = 0x7f020121;
    public static final int b_top_title_bar_btn_cancel_ic_sel = 0x7f020122;
    public static final int b_top_title_bar_btn_cancel_ic_selector = 0x7f020123;
    public static final int b_top_title_bar_btn_reset_ic_dim = 0x7f020124;
    public static final int b_top_title_bar_btn_reset_ic_foc = 0x7f020125;
    public static final int b_top_title_bar_btn_reset_ic_nor = 0x7f020126;
    public static final int b_top_title_bar_btn_reset_ic_sel_02 = 0x7f020127;
    public static final int b_top_title_bar_btn_reset_ic_selector = 0x7f020128;
    public static final int benefit_lounge_content_item_btn_bg_selector = 0x7f020129;
    public static final int benefit_lounge_content_item_btn_bg_selector2 = 0x7f02012a;
    public static final int bf_btn_01_active = 0x7f02012b;
    public static final int bf_btn_01_focus = 0x7f02012c;
    public static final int bf_btn_01_normal = 0x7f02012d;
    public static final int bf_btn_normal = 0x7f02012e;
    public static final int bf_popup_icon_lock = 0x7f02012f;
    public static final int bf_usimwallet_loading = 0x7f020130;
    public static final int bf_usimwallet_logo = 0x7f020131;
    public static final int bg_card_round_stroke = 0x7f020132;
    public static final int bg_main_thumbnail_img_basic_ic_selector = 0x7f020133;
    public static final int black_radius = 0x7f020134;
    public static final int black_radius_square = 0x7f020135;
    public static final int bottom_btn_focus = 0x7f020136;
    public static final int bottom_btn_nor = 0x7f020137;
    public static final int bottom_btn_press = 0x7f020138;
    public static final int bottom_btn_text_add_nor = 0x7f020139;
    public static final int bottom_btn_text_add_press = 0x7f02013a;
    public static final int bottom_btn_text_main_add_nor = 0x7f02013b;
    public static final int bottom_btn_text_main_add_press = 0x7f02013c;
    public static final int bottom_btn_text_main_edit_done_nor = 0x7f02013d;
    public static final int bottom_btn_text_main_edit_done_press = 0x7f02013e;
    public static final int bottom_btn_text_main_edit_nor = 0x7f02013f;
    public static final int bottom_btn_text_main_edit_press = 0x7f020140;
    public static final int bottom_btn_text_main_join_nor = 0x7f020141;
    public static final int bottom_btn_text_main_join_press = 0x7f020142;
    public static final int btn_more_nor = 0x7f020143;
    public static final int btn_more_press = 0x7f020144;
    public static final int btn_more_sel = 0x7f020145;
    public static final int btn_more_selecter = 0x7f020146;
    public static final int btn_r_bg_dim = 0x7f020147;
    public static final int btn_r_bg_foc = 0x7f020148;
    public static final int btn_r_bg_nor = 0x7f020149;
    public static final int btn_r_bg_sel = 0x7f02014a;
    public static final int btn_r_bg_selector = 0x7f02014b;
    public static final int btn_radio_nor = 0x7f02014c;
    public static final int btn_radio_select = 0x7f02014d;
    public static final int button_barcode_detail_arrow_selector = 0x7f02014e;
    public static final int button_bottom_menu_selector = 0x7f02014f;
    public static final int button_close_background_selector = 0x7f020150;
    public static final int button_custom_dialog_bottom_btn_selector = 0x7f020151;
    public static final int button_custom_dialog_cancel_btn_selector = 0x7f020152;
    public static final int button_custom_dialog_listview_item_selector = 0x7f020153;
    public static final int button_edittext_cancel_selector = 0x7f020154;
    public static final int button_edittext_search_bg_selector = 0x7f020155;
    public static final int button_edittext_search_selector = 0x7f020156;
    public static final int button_main_select_ic_selector = 0x7f020157;
    public static final int button_main_spread_ic_selector = 0x7f020158;
    public static final int button_map_my_location_btn_selector = 0x7f020159;
    public static final int button_menu_back_selector = 0x7f02015a;
    public static final int button_menu_cancel_selector = 0x7f02015b;
    public static final int button_option_menu_selector = 0x7f02015c;
    public static final int button_radio_btn_selector = 0x7f02015d;
    public static final int button_selector_type_normal = 0x7f02015e;
    public static final int button_sns_share_selector = 0x7f02015f;
    public static final int button_top_menu_selector = 0x7f020160;
    public static final int c_action_bar_btn_event_ic_01_dim = 0x7f020161;
    public static final int c_action_bar_btn_event_ic_01_foc = 0x7f020162;
    public static final int c_action_bar_btn_event_ic_01_nor = 0x7f020163;
    public static final int c_action_bar_btn_event_ic_01_sel = 0x7f020164;
    public static final int c_action_bar_btn_event_ic_01_selector = 0x7f020165;
    public static final int c_action_bar_btn_event_ic_02_nor = 0x7f020166;
    public static final int c_action_bar_btn_event_ic_03_nor = 0x7f020167;
    public static final int c_action_bar_btn_menu_ic_dim = 0x7f020168;
    public static final int c_action_bar_btn_menu_ic_foc = 0x7f020169;
    public static final int c_action_bar_btn_menu_ic_nor = 0x7f02016a;
    public static final int c_action_bar_btn_menu_ic_sel = 0x7f02016b;
    public static final int c_action_bar_btn_menu_ic_selector = 0x7f02016c;
    public static final int c_content_banner_appraisal_btn_dim = 0x7f02016d;
    public static final int c_content_banner_appraisal_btn_foc = 0x7f02016e;
    public static final int c_content_banner_appraisal_btn_nor = 0x7f02016f;
    public static final int c_content_banner_appraisal_btn_sel = 0x7f020170;
    public static final int c_content_banner_bedge_bg_off_dim = 0x7f020171;
    public static final int c_content_banner_bedge_bg_off_foc = 0x7f020172;
    public static final int c_content_banner_bedge_bg_off_nor = 0x7f020173;
    public static final int c_content_banner_bedge_bg_off_sel = 0x7f020174;
    public static final int c_content_banner_bedge_bg_on_dim = 0x7f020175;
    public static final int c_content_banner_bedge_bg_on_foc = 0x7f020176;
    public static final int c_content_banner_bedge_bg_on_nor = 0x7f020177;
    public static final int c_content_banner_bedge_bg_on_sel = 0x7f020178;
    public static final int c_content_banner_bedge_ic_alarm = 0x7f020179;
    public static final int c_content_banner_bedge_ic_like = 0x7f02017a;
    public static final int c_content_banner_ic_app_dim = 0x7f02017b;
    public static final int c_content_banner_ic_app_foc = 0x7f02017c;
    public static final int c_content_banner_ic_app_nor = 0x7f02017d;
    public static final int c_content_banner_ic_app_sel = 0x7f02017e;
    public static final int c_content_banner_ic_app_selector = 0x7f02017f;
    public static final int c_content_banner_ic_map_dim = 0x7f020180;
    public static final int c_content_banner_ic_map_foc = 0x7f020181;
    public static final int c_content_banner_ic_map_nor = 0x7f020182;
    public static final int c_content_banner_ic_map_sel = 0x7f020183;
    public static final int c_content_banner_ic_map_selector = 0x7f020184;
    public static final int c_content_banner_ic_menupan = 0x7f020185;
    public static final int c_content_banner_ic_phone_dim = 0x7f020186;
    public static final int c_content_banner_ic_phone_foc = 0x7f020187;
    public static final int c_content_banner_ic_phone_nor = 0x7f020188;
    public static final int c_content_banner_ic_phone_sel = 0x7f020189;
    public static final int c_content_banner_ic_phone_selector = 0x7f02018a;
    public static final int c_content_banner_ic_search_dim = 0x7f02018b;
    public static final int c_content_banner_ic_search_foc = 0x7f02018c;
    public static final int c_content_banner_ic_search_nor = 0x7f02018d;
    public static final int c_content_banner_ic_search_sel = 0x7f02018e;
    public static final int c_content_banner_ic_search_selector = 0x7f02018f;
    public static final int c_content_banner_ic_share_dim = 0x7f020190;
    public static final int c_content_banner_ic_share_foc = 0x7f020191;
    public static final int c_content_banner_ic_share_nor = 0x7f020192;
    public static final int c_content_banner_ic_share_sel = 0x7f020193;
    public static final int c_content_banner_ic_share_selector = 0x7f020194;
    public static final int c_content_banner_ic_web_dim = 0x7f020195;
    public static final int c_content_banner_ic_web_foc = 0x7f020196;
    public static final int c_content_banner_ic_web_nor = 0x7f020197;
    public static final int c_content_banner_ic_web_sel = 0x7f020198;
    public static final int c_content_banner_ic_web_selector = 0x7f020199;
    public static final int c_content_barcode_sale_line_ic = 0x7f02019a;
    public static final int c_content_download_btn_ic_dim = 0x7f02019b;
    public static final int c_content_download_btn_ic_foc = 0x7f02019c;
    public static final int c_content_download_btn_ic_nor = 0x7f02019d;
    public static final int c_content_download_btn_ic_sel = 0x7f02019e;
    public static final int c_content_download_btn_ic_selector = 0x7f02019f;
    public static final int c_content_use_sticker_ic = 0x7f0201a0;
    public static final int c_detail_contents_flicking_arrow_dim = 0x7f0201a1;
    public static final int c_detail_contents_flicking_arrow_foc = 0x7f0201a2;
    public static final int c_detail_contents_flicking_arrow_nor = 0x7f0201a3;
    public static final int c_detail_contents_flicking_arrow_sel = 0x7f0201a4;
    public static final int c_detail_contents_flicking_arrow_selector = 0x7f0201a5;
    public static final int c_main_select_ic_dim = 0x7f0201a6;
    public static final int c_main_select_ic_foc = 0x7f0201a7;
    public static final int c_main_select_ic_nor = 0x7f0201a8;
    public static final int c_main_select_ic_sel = 0x7f0201a9;
    public static final int c_main_select_ic_selector = 0x7f0201aa;
    public static final int c_main_spread_ic_btn_dim = 0x7f0201ab;
    public static final int c_main_spread_ic_btn_foc = 0x7f0201ac;
    public static final int c_main_spread_ic_btn_nor = 0x7f0201ad;
    public static final int c_main_spread_ic_btn_sel = 0x7f0201ae;
    public static final int c_main_spread_ic_btn_selector = 0x7f0201af;
    public static final int c_main_thimbnail_basic_01_nor = 0x7f0201b0;
    public static final int c_main_thimbnail_basic_02_nor = 0x7f0201b1;
    public static final int c_main_thumbnail_basic_dim = 0x7f0201b2;
    public static final int c_main_thumbnail_basic_foc = 0x7f0201b3;
    public static final int c_main_thumbnail_basic_nor = 0x7f0201b4;
    public static final int c_main_thumbnail_basic_sel = 0x7f0201b5;
    public static final int c_main_thumbnail_basic_selector = 0x7f0201b6;
    public static final int c_main_thumbnail_bedge_ic_event = 0x7f0201b7;
    public static final int c_main_thumbnail_bedge_ic_membership = 0x7f0201b8;
    public static final int c_main_thumbnail_bedge_ic_sale = 0x7f0201b9;
    public static final int c_main_thumbnail_distance_bedge_bg = 0x7f0201ba;
    public static final int c_main_thumbnail_like_bedge_ic = 0x7f0201bb;
    public static final int c_map_bubble_info_btn_nor = 0x7f0201bc;
    public static final int c_map_bubble_info_dim = 0x7f0201bd;
    public static final int c_map_bubble_info_foc = 0x7f0201be;
    public static final int c_map_bubble_info_nor = 0x7f0201bf;
    public static final int c_map_bubble_info_nor_1 = 0x7f0201c0;
    public static final int c_map_bubble_info_sel = 0x7f0201c1;
    public static final int c_map_bubble_info_selector = 0x7f0201c2;
    public static final int c_map_bubble_info_star_foc = 0x7f0201c3;
    public static final int c_map_bubble_info_star_half = 0x7f0201c4;
    public static final int c_map_bubble_info_star_nor = 0x7f0201c5;
    public static final int c_map_gps_ic_btn_dim = 0x7f0201c6;
    public static final int c_map_gps_ic_btn_foc = 0x7f0201c7;
    public static final int c_map_gps_ic_btn_nor = 0x7f0201c8;
    public static final int c_map_gps_ic_btn_sel = 0x7f0201c9;
    public static final int c_map_gps_ic_btn_selector = 0x7f0201ca;
    public static final int c_map_mypin_icon_05 = 0x7f0201cb;
    public static final int c_map_spot_ic_foc = 0x7f0201cc;
    public static final int c_map_spot_ic_nor = 0x7f0201cd;
    public static final int c_no_product_ic_img = 0x7f0201ce;
    public static final int c_online_bedge_ic_paynow = 0x7f0201cf;
    public static final int c_online_bedge_ic_popular = 0x7f0201d0;
    public static final int c_online_bedge_ic_recommend = 0x7f0201d1;
    public static final int c_popup_nfc_img = 0x7f0201d2;
    public static final int c_popup_sns_ic_facebook = 0x7f0201d3;
    public static final int c_popup_sns_ic_kakao = 0x7f0201d4;
    public static final int c_popup_sns_ic_mms = 0x7f0201d5;
    public static final int c_popup_sns_ic_twitter = 0x7f0201d6;
    public static final int c_popup_starmark_ic_foc = 0x7f0201d7;
    public static final int c_popup_starmark_ic_half = 0x7f0201d8;
    public static final int c_popup_starmark_ic_nor = 0x7f0201d9;
    public static final int c_search_ic_img = 0x7f0201da;
    public static final int c_search_spot_ic_dim = 0x7f0201db;
    public static final int c_search_spot_ic_foc = 0x7f0201dc;
    public static final int c_search_spot_ic_nor = 0x7f0201dd;
    public static final int c_search_spot_ic_sel = 0x7f0201de;
    public static final int c_search_spot_ic_selector = 0x7f0201df;
    public static final int c_subway_btn_search_dim = 0x7f0201e0;
    public static final int c_subway_btn_search_foc = 0x7f0201e1;
    public static final int c_subway_btn_search_nor = 0x7f0201e2;
    public static final int c_subway_btn_search_sel = 0x7f0201e3;
    public static final int c_subway_btn_search_selector = 0x7f0201e4;
    public static final int c_subway_floating_btn_cancel_dim = 0x7f0201e5;
    public static final int c_subway_floating_btn_cancel_foc = 0x7f0201e6;
    public static final int c_subway_floating_btn_cancel_nor = 0x7f0201e7;
    public static final int c_subway_floating_btn_cancel_sel = 0x7f0201e8;
    public static final int c_subway_floating_btn_cancel_selector = 0x7f0201e9;
    public static final int c_subway_floating_btn_dim = 0x7f0201ea;
    public static final int c_subway_floating_btn_foc = 0x7f0201eb;
    public static final int c_subway_floating_btn_foc_selector = 0x7f0201ec;
    public static final int c_subway_floating_btn_nor = 0x7f0201ed;
    public static final int c_subway_floating_btn_sel = 0x7f0201ee;
    public static final int c_subway_floating_btn_selector = 0x7f0201ef;
    public static final int c_subway_line_shadow = 0x7f0201f0;
    public static final int call_popup_btn_selector = 0x7f0201f1;
    public static final int card_loading = 0x7f0201f2;
    public static final int card_shadow = 0x7f0201f3;
    public static final int cashbee_card_image = 0x7f0201f4;
    public static final int check = 0x7f0201f5;
    public static final int check_selector = 0x7f0201f6;
    public static final int close = 0x7f0201f7;
    public static final int color_mywallet_child_empty_selector = 0x7f0201f8;
    public static final int content_banner_appraisal_btn_selector = 0x7f0201f9;
    public static final int content_banner_bedge_bg_off_selector = 0x7f0201fa;
    public static final int content_banner_bedge_bg_on_selector = 0x7f0201fb;
    public static final int content_banner_bedge_ic_public = 0x7f0201fc;
    public static final int content_banner_ic_app_dim = 0x7f0201fd;
    public static final int content_banner_ic_app_foc = 0x7f0201fe;
    public static final int content_banner_ic_app_nor = 0x7f0201ff;
    public static final int content_banner_ic_app_sel = 0x7f020200;
    public static final int content_banner_ic_app_selector = 0x7f020201;
    public static final int content_banner_ic_phone_selector = 0x7f020202;
    public static final int content_banner_ic_shop_dim = 0x7f020203;
    public static final int content_banner_ic_shop_foc = 0x7f020204;
    public static final int content_banner_ic_shop_nor = 0x7f020205;
    public static final int content_banner_ic_shop_sel = 0x7f020206;
    public static final int content_banner_ic_shop_selector = 0x7f020207;
    public static final int content_banner_ic_web_dim = 0x7f020208;
    public static final int content_banner_ic_web_foc = 0x7f020209;
    public static final int content_banner_ic_web_nor = 0x7f02020a;
    public static final int content_banner_ic_web_sel = 0x7f02020b;
    public static final int content_banner_ic_web_selector = 0x7f02020c;
    public static final int content_barcode_date_ic = 0x7f02020d;
    public static final int content_barcode_img_test = 0x7f02020e;
    public static final int content_barcode_logo_test = 0x7f02020f;
    public static final int content_barcode_point_ic = 0x7f020210;
    public static final int content_barcode_sale_line_ic = 0x7f020211;
    public static final int content_download_btn_ic_dim = 0x7f020212;
    public static final int content_download_btn_ic_foc = 0x7f020213;
    public static final int content_download_btn_ic_nor = 0x7f020214;
    public static final int content_download_btn_ic_sel = 0x7f020215;
    public static final int content_download_btn_ic_selector = 0x7f020216;
    public static final int content_none_download_bg = 0x7f020217;
    public static final int content_radio_btn_dim = 0x7f020218;
    public static final int content_radio_btn_foc = 0x7f020219;
    public static final int content_radio_btn_nor = 0x7f02021a;
    public static final int content_radio_btn_sel = 0x7f02021b;
    public static final int crop_divider = 0x7f02021c;
    public static final int d_1depth_location_ic_dim = 0x7f02021d;
    public static final int d_1depth_location_ic_foc = 0x7f02021e;
    public static final int d_1depth_location_ic_nor = 0x7f02021f;
    public static final int d_1depth_location_ic_sel = 0x7f020220;
    public static final int d_1depth_location_ic_selector = 0x7f020221;
    public static final int d_1depth_select_box_2_ic_dim = 0x7f020222;
    public static final int d_1depth_select_box_2_ic_foc = 0x7f020223;
    public static final int d_1depth_select_box_2_ic_nor = 0x7f020224;
    public static final int d_1depth_select_box_2_ic_selector = 0x7f020225;
    public static final int d_1depth_select_box_ic_dim = 0x7f020226;
    public static final int d_1depth_select_box_ic_foc = 0x7f020227;
    public static final int d_1depth_select_box_ic_nor = 0x7f020228;
    public static final int d_1depth_select_box_ic_sel = 0x7f020229;
    public static final int d_1depth_select_box_ic_selector = 0x7f02022a;
    public static final int d_1depth_select_box_sel_btn = 0x7f02022b;
    public static final int d_1depth_select_box_selector = 0x7f02022c;
    public static final int d_3depth_banner_btn_foc_icon = 0x7f02022d;
    public static final int d_3depth_banner_btn_foc_icon_selecter = 0x7f02022e;
    public static final int d_3depth_banner_img_selecter = 0x7f02022f;
    public static final int d_3depth_banner_test_img_a = 0x7f020230;
    public static final int d_3depth_banner_test_img_b = 0x7f020231;
    public static final int d_3depth_banner_test_img_c = 0x7f020232;
    public static final int d_banner_title_indi_nor = 0x7f020233;
    public static final int d_banner_title_indi_sel = 0x7f020234;
    public static final int d_content_barcode_btn_ic_dim = 0x7f020235;
    public static final int d_content_barcode_btn_ic_foc = 0x7f020236;
    public static final int d_content_barcode_btn_ic_nor = 0x7f020237;
    public static final int d_content_barcode_btn_ic_sel = 0x7f020238;
    public static final int d_content_barcode_btn_ic_selector = 0x7f020239;
    public static final int d_content_barcode_finish = 0x7f02023a;
    public static final int d_content_barcode_img_test = 0x7f02023b;
    public static final int d_content_category_ic_a_selector = 0x7f02023c;
    public static final int d_content_category_ic_b_selector = 0x7f02023d;
    public static final int d_content_category_ic_c_selector = 0x7f02023e;
    public static final int d_content_category_ic_d_selector = 0x7f02023f;
    public static final int d_content_category_ic_dim_a = 0x7f020240;
    public static final int d_content_category_ic_dim_b = 0x7f020241;
    public static final int d_content_category_ic_dim_c = 0x7f020242;
    public static final int d_content_category_ic_dim_d = 0x7f020243;
    public static final int d_content_category_ic_dim_e = 0x7f020244;
    public static final int d_content_category_ic_dim_f = 0x7f020245;
    public static final int d_content_category_ic_dim_g = 0x7f020246;
    public static final int d_content_category_ic_dim_h = 0x7f020247;
    public static final int d_content_category_ic_e_selector = 0x7f020248;
    public static final int d_content_category_ic_f_selector = 0x7f020249;
    public static final int d_content_category_ic_foc_a = 0x7f02024a;
    public static final int d_content_category_ic_foc_b = 0x7f02024b;
    public static final int d_content_category_ic_foc_c = 0x7f02024c;
    public static final int d_content_category_ic_foc_d = 0x7f02024d;
    public static final int d_content_category_ic_foc_e = 0x7f02024e;
    public static final int d_content_category_ic_foc_f = 0x7f02024f;
    public static final int d_content_category_ic_foc_g = 0x7f020250;
    public static final int d_content_category_ic_foc_h = 0x7f020251;
    public static final int d_content_category_ic_g_selector = 0x7f020252;
    public static final int d_content_category_ic_h_selector = 0x7f020253;
    public static final int d_content_category_ic_nor_a = 0x7f020254;
    public static final int d_content_category_ic_nor_b = 0x7f020255;
    public static final int d_content_category_ic_nor_c = 0x7f020256;
    public static final int d_content_category_ic_nor_d = 0x7f020257;
    public static final int d_content_category_ic_nor_e = 0x7f020258;
    public static final int d_content_category_ic_nor_f = 0x7f020259;
    public static final int d_content_category_ic_nor_g = 0x7f02025a;
    public static final int d_content_category_ic_nor_h = 0x7f02025b;
    public static final int d_content_category_ic_pre_a = 0x7f02025c;
    public static final int d_content_category_ic_pre_b = 0x7f02025d;
    public static final int d_content_category_ic_pre_c = 0x7f02025e;
    public static final int d_content_category_ic_pre_d = 0x7f02025f;
    public static final int d_content_category_ic_pre_e = 0x7f020260;
    public static final int d_content_category_ic_pre_f = 0x7f020261;
    public static final int d_content_category_ic_pre_g = 0x7f020262;
    public static final int d_content_category_ic_pre_h = 0x7f020263;
    public static final int d_content_category_ic_sel_a = 0x7f020264;
    public static final int d_content_category_ic_sel_b = 0x7f020265;
    public static final int d_content_category_ic_sel_c = 0x7f020266;
    public static final int d_content_category_ic_sel_d = 0x7f020267;
    public static final int d_content_category_ic_sel_e = 0x7f020268;
    public static final int d_content_category_ic_sel_f = 0x7f020269;
    public static final int d_content_category_ic_sel_g = 0x7f02026a;
    public static final int d_content_category_ic_sel_h = 0x7f02026b;
    public static final int d_content_floating_btn_dim = 0x7f02026c;
    public static final int d_content_floating_btn_foc = 0x7f02026d;
    public static final int d_content_floating_btn_nor = 0x7f02026e;
    public static final int d_content_floating_btn_sel = 0x7f02026f;
    public static final int d_content_floating_btn_selector = 0x7f020270;
    public static final int d_content_list_sale_banner_icon = 0x7f020271;
    public static final int d_content_membership_card_img = 0x7f020272;
    public static final int d_content_membership_card_mask = 0x7f020273;
    public static final int d_content_sale_banner_bg = 0x7f020274;
    public static final int d_content_sale_banner_percent = 0x7f020275;
    public static final int d_content_select_box_btn_dim = 0x7f020276;
    public static final int d_content_select_box_btn_foc = 0x7f020277;
    public static final int d_content_select_box_btn_nor = 0x7f020278;
    public static final int d_content_select_box_btn_sel = 0x7f020279;
    public static final int d_content_select_box_btn_selector = 0x7f02027a;
    public static final int d_content_sidetab_category_ic_a_selector = 0x7f02027b;
    public static final int d_content_sidetab_category_ic_b_selector = 0x7f02027c;
    public static final int d_content_sidetab_category_ic_c_selector = 0x7f02027d;
    public static final int d_content_sidetab_category_ic_d_selector = 0x7f02027e;
    public static final int d_content_sidetab_category_ic_dim_a = 0x7f02027f;
    public static final int d_content_sidetab_category_ic_dim_b = 0x7f020280;
    public static final int d_content_sidetab_category_ic_dim_c = 0x7f020281;
    public static final int d_content_sidetab_category_ic_dim_d = 0x7f020282;
    public static final int d_content_sidetab_category_ic_dim_e = 0x7f020283;
    public static final int d_content_sidetab_category_ic_dim_f = 0x7f020284;
    public static final int d_content_sidetab_category_ic_dim_g = 0x7f020285;
    public static final int d_content_sidetab_category_ic_dim_h = 0x7f020286;
    public static final int d_content_sidetab_category_ic_e_selector = 0x7f020287;
    public static final int d_content_sidetab_category_ic_f_selector = 0x7f020288;
    public static final int d_content_sidetab_category_ic_foc_a = 0x7f020289;
    public static final int d_content_sidetab_category_ic_foc_b = 0x7f02028a;
    public static final int d_content_sidetab_category_ic_foc_c = 0x7f02028b;
    public static final int d_content_sidetab_category_ic_foc_d = 0x7f02028c;
    public static final int d_content_sidetab_category_ic_foc_e = 0x7f02028d;
    public static final int d_content_sidetab_category_ic_foc_f = 0x7f02028e;
    public static final int d_content_sidetab_category_ic_foc_g = 0x7f02028f;
    public static final int d_content_sidetab_category_ic_foc_h = 0x7f020290;
    public static final int d_content_sidetab_category_ic_g_selector = 0x7f020291;
    public static final int d_content_sidetab_category_ic_h_selector = 0x7f020292;
    public static final int d_content_sidetab_category_ic_nor_a = 0x7f020293;
    public static final int d_content_sidetab_category_ic_nor_b = 0x7f020294;
    public static final int d_content_sidetab_category_ic_nor_c = 0x7f020295;
    public static final int d_content_sidetab_category_ic_nor_d = 0x7f020296;
    public static final int d_content_sidetab_category_ic_nor_e = 0x7f020297;
    public static final int d_content_sidetab_category_ic_nor_f = 0x7f020298;
    public static final int d_content_sidetab_category_ic_nor_g = 0x7f020299;
    public static final int d_content_sidetab_category_ic_nor_h = 0x7f02029a;
    public static final int d_content_sidetab_category_ic_sel_a = 0x7f02029b;
    public static final int d_content_sidetab_category_ic_sel_b = 0x7f02029c;
    public static final int d_content_sidetab_category_ic_sel_c = 0x7f02029d;
    public static final int d_content_sidetab_category_ic_sel_d = 0x7f02029e;
    public static final int d_content_sidetab_category_ic_sel_e = 0x7f02029f;
    public static final int d_content_sidetab_category_ic_sel_f = 0x7f0202a0;
    public static final int d_content_sidetab_category_ic_sel_g = 0x7f0202a1;
    public static final int d_content_sidetab_category_ic_sel_h = 0x7f0202a2;
    public static final int d_contents_bubble_bg = 0x7f0202a3;
    public static final int d_coupon_list_content_img_dim = 0x7f0202a4;
    public static final int d_coupon_list_content_img_dim_ic = 0x7f0202a5;
    public static final int d_ic_edit_membership = 0x7f0202a6;
    public static final int d_line_button_dim = 0x7f0202a7;
    public static final int d_line_button_foc = 0x7f0202a8;
    public static final int d_line_button_nor = 0x7f0202a9;
    public static final int d_line_button_sel = 0x7f0202aa;
    public static final int d_line_button_selector = 0x7f0202ab;
    public static final int d_list_content_card_ic_dim = 0x7f0202ac;
    public static final int d_list_content_card_ic_line = 0x7f0202ad;
    public static final int d_list_content_card_ic_mask = 0x7f0202ae;
    public static final int d_list_content_card_ic_test = 0x7f0202af;
    public static final int d_list_content_download_btn_ic_dim = 0x7f0202b0;
    public static final int d_list_content_download_btn_ic_foc = 0x7f0202b1;
    public static final int d_list_content_download_btn_ic_nor = 0x7f0202b2;
    public static final int d_list_content_download_btn_ic_sel = 0x7f0202b3;
    public static final int d_list_content_download_btn_ic_selector = 0x7f0202b4;
    public static final int d_list_content_stamp_ic_dim = 0x7f0202b5;
    public static final int d_list_content_stamp_ic_nor = 0x7f0202b6;
    public static final int d_list_content_tag_brand_ic_dim = 0x7f0202b7;
    public static final int d_list_content_tag_brand_ic_nor = 0x7f0202b8;
    public static final int d_list_content_tag_brand_ic_selector = 0x7f0202b9;
    public static final int d_list_content_tag_coupon_ic_dim = 0x7f0202ba;
    public static final int d_list_content_tag_coupon_ic_nor = 0x7f0202bb;
    public static final int d_list_content_tag_coupon_ic_selector = 0x7f0202bc;
    public static final int d_list_content_tag_event_ic_dim = 0x7f0202bd;
    public static final int d_list_content_tag_event_ic_nor = 0x7f0202be;
    public static final int d_list_content_tag_event_ic_selector = 0x7f0202bf;
    public static final int d_list_content_tag_membership_ic_dim = 0x7f0202c0;
    public static final int d_list_content_tag_membership_ic_nor = 0x7f0202c1;
    public static final int d_list_content_tag_membership_ic_selector = 0x7f0202c2;
    public static final int d_list_content_tag_stamp_ic_dim = 0x7f0202c3;
    public static final int d_list_content_tag_stamp_ic_nor = 0x7f0202c4;
    public static final int d_list_content_tag_stamp_ic_selector = 0x7f0202c5;
    public static final int d_mywallet_content_btn_dim = 0x7f0202c6;
    public static final int d_mywallet_content_btn_foc = 0x7f0202c7;
    public static final int d_mywallet_content_btn_nor = 0x7f0202c8;
    public static final int d_mywallet_content_btn_sel = 0x7f0202c9;
    public static final int d_mywallet_content_btn_selector = 0x7f0202ca;
    public static final int d_mywallet_content_ic_dim = 0x7f0202cb;
    public static final int d_mywallet_content_ic_foc = 0x7f0202cc;
    public static final int d_mywallet_content_ic_nor = 0x7f0202cd;
    public static final int d_mywallet_content_ic_sel = 0x7f0202ce;
    public static final int d_mywallet_content_ic_selector = 0x7f0202cf;
    public static final int d_popup_list_btn_dim = 0x7f0202d0;
    public static final int d_popup_list_btn_foc = 0x7f0202d1;
    public static final int d_popup_list_btn_nor = 0x7f0202d2;
    public static final int d_popup_list_btn_sel = 0x7f0202d3;
    public static final int d_popup_list_btn_selector = 0x7f0202d4;
    public static final int d_store_list_ic02_dim = 0x7f0202d5;
    public static final int d_store_list_ic02_foc = 0x7f0202d6;
    public static final int d_store_list_ic02_nor = 0x7f0202d7;
    public static final int d_store_list_ic02_sel = 0x7f0202d8;
    public static final int d_store_list_ic02_selector = 0x7f0202d9;
    public static final int d_store_list_ic03_dim = 0x7f0202da;
    public static final int d_store_list_ic03_foc = 0x7f0202db;
    public static final int d_store_list_ic03_nor = 0x7f0202dc;
    public static final int d_store_list_ic03_sel = 0x7f0202dd;
    public static final int d_store_list_ic03_selector = 0x7f0202de;
    public static final int d_store_list_ic04_dim = 0x7f0202df;
    public static final int d_store_list_ic04_foc = 0x7f0202e0;
    public static final int d_store_list_ic04_nor = 0x7f0202e1;
    public static final int d_store_list_ic04_sel = 0x7f0202e2;
    public static final int d_store_list_ic04_selector = 0x7f0202e3;
    public static final int d_thumbnail_membership_dim = 0x7f0202e4;
    public static final int d_thumbnail_membership_foc = 0x7f0202e5;
    public static final int d_thumbnail_membership_foc_ic = 0x7f0202e6;
    public static final int d_thumbnail_membership_nor = 0x7f0202e7;
    public static final int d_thumbnail_membership_sel = 0x7f0202e8;
    public static final int d_thumbnail_membership_selector = 0x7f0202e9;
    public static final int darkturqoise_radius = 0x7f0202ea;
    public static final int default_img_card_list = 0x7f0202eb;
    public static final int default_img_card_wallet = 0x7f0202ec;
    public static final int default_img_card_wallet_detail = 0x7f0202ed;
    public static final int default_img_card_wallet_open = 0x7f0202ee;
    public static final int default_img_card_widget = 0x7f0202ef;
    public static final int default_img_card_widget_pop = 0x7f0202f0;
    public static final int default_img_coupon_list = 0x7f0202f1;
    public static final int default_img_coupon_option = 0x7f0202f2;
    public static final int default_img_coupon_store_01 = 0x7f0202f3;
    public static final int default_img_coupon_store_02 = 0x7f0202f4;
    public static final int default_img_coupon_wallet = 0x7f0202f5;
    public static final int default_img_coupon_wallet_detail = 0x7f0202f6;
    public static final int default_img_coupon_wallet_detail_02 = 0x7f0202f7;
    public static final int default_img_coupon_wallet_open = 0x7f0202f8;
    public static final int default_img_map_list = 0x7f0202f9;
    public static final int default_img_map_widget = 0x7f0202fa;
    public static final int discount_line = 0x7f0202fb;
    public static final int dropdown_focus = 0x7f0202fc;
    public static final int dropdown_press = 0x7f0202fd;
    public static final int e_benefit_content_logo_ic_line = 0x7f0202fe;
    public static final int e_benefit_content_logo_ic_mask = 0x7f0202ff;
    public static final int e_benefit_content_logo_ic_test = 0x7f020300;
    public static final int e_benefit_content_logos_ic_line = 0x7f020301;
    public static final int e_benefit_content_logos_ic_mask = 0x7f020302;
    public static final int e_benefit_content_logos_ic_test = 0x7f020303;
    public static final int e_benefit_img_indi_nor = 0x7f020304;
    public static final int e_benefit_img_indi_sel = 0x7f020305;
    public static final int e_benefit_push_icon_a = 0x7f020306;
    public static final int e_time_img_text = 0x7f020307;
    public static final int edit_drag_image_selector = 0x7f020308;
    public static final int edittext_default_selector = 0x7f020309;
    public static final int email_popup_btn_selector = 0x7f02030a;
    public static final int event_icon_new = 0x7f02030b;
    public static final int f_option_btn_icon_arrow_dim = 0x7f02030c;
    public static final int f_option_btn_icon_arrow_foc = 0x7f02030d;
    public static final int f_option_btn_icon_arrow_nor = 0x7f02030e;
    public static final int f_option_btn_icon_arrow_sel = 0x7f02030f;
    public static final int f_option_btn_icon_arrow_selector = 0x7f020310;
    public static final int f_option_btn_icon_info_dim = 0x7f020311;
    public static final int f_option_btn_icon_info_foc = 0x7f020312;
    public static final int f_option_btn_icon_info_nor = 0x7f020313;
    public static final int f_option_btn_icon_info_sel = 0x7f020314;
    public static final int f_option_btn_icon_info_selector = 0x7f020315;
    public static final int f_option_gnb_btn_benefit_dim = 0x7f020316;
    public static final int f_option_gnb_btn_benefit_foc = 0x7f020317;
    public static final int f_option_gnb_btn_benefit_nor = 0x7f020318;
    public static final int f_option_gnb_btn_benefit_sel = 0x7f020319;
    public static final int f_option_gnb_btn_benefit_selector = 0x7f02031a;
    public static final int f_option_gnb_btn_menu_dim = 0x7f02031b;
    public static final int f_option_gnb_btn_menu_foc = 0x7f02031c;
    public static final int f_option_gnb_btn_menu_nor = 0x7f02031d;
    public static final int f_option_gnb_btn_menu_sel = 0x7f02031e;
    public static final int f_option_gnb_btn_menu_selector = 0x7f02031f;
    public static final int f_option_guide_img_test_a = 0x7f020320;
    public static final int f_option_guide_indi_nor = 0x7f020321;
    public static final int f_option_guide_indi_sel = 0x7f020322;
    public static final int f_option_icon_new_dim = 0x7f020323;
    public static final int f_option_icon_new_nor = 0x7f020324;
    public static final int f_option_icon_new_selector = 0x7f020325;
    public static final int f_option_info_btn_dim = 0x7f020326;
    public static final int f_option_info_btn_foc = 0x7f020327;
    public static final int f_option_info_btn_nor = 0x7f020328;
    public static final int f_option_info_btn_sel = 0x7f020329;
    public static final int f_option_info_btn_selector = 0x7f02032a;
    public static final int f_option_line_btn_dim = 0x7f02032b;
    public static final int f_option_line_btn_foc = 0x7f02032c;
    public static final int f_option_line_btn_nor = 0x7f02032d;
    public static final int f_option_line_btn_sel = 0x7f02032e;
    public static final int f_option_line_btn_selector = 0x7f02032f;
    public static final int f_option_my_btn_join_dim = 0x7f020330;
    public static final int f_option_my_btn_join_foc = 0x7f020331;
    public static final int f_option_my_btn_join_nor = 0x7f020332;
    public static final int f_option_my_btn_join_sel = 0x7f020333;
    public static final int f_option_my_btn_join_selector = 0x7f020334;
    public static final int f_option_my_btn_point_dim = 0x7f020335;
    public static final int f_option_my_btn_point_foc = 0x7f020336;
    public static final int f_option_my_btn_point_nor = 0x7f020337;
    public static final int f_option_my_btn_point_sel = 0x7f020338;
    public static final int f_option_my_btn_point_selector = 0x7f020339;
    public static final int f_option_my_icon_a = 0x7f02033a;
    public static final int f_option_new_btn_coupon_dim = 0x7f02033b;
    public static final int f_option_new_btn_coupon_foc = 0x7f02033c;
    public static final int f_option_new_btn_coupon_nor = 0x7f02033d;
    public static final int f_option_new_btn_coupon_sel = 0x7f02033e;
    public static final int f_option_new_btn_coupon_selector = 0x7f02033f;
    public static final int f_option_new_btn_member_dim = 0x7f020340;
    public static final int f_option_new_btn_member_foc = 0x7f020341;
    public static final int f_option_new_btn_member_nor = 0x7f020342;
    public static final int f_option_new_btn_member_sel = 0x7f020343;
    public static final int f_option_new_btn_member_selector = 0x7f020344;
    public static final int f_option_new_btn_ticket_dim = 0x7f020345;
    public static final int f_option_new_btn_ticket_foc = 0x7f020346;
    public static final int f_option_new_btn_ticket_nor = 0x7f020347;
    public static final int f_option_new_btn_ticket_sel = 0x7f020348;
    public static final int f_option_new_btn_ticket_selector = 0x7f020349;
    public static final int f_option_pay_badge_completion = 0x7f02034a;
    public static final int f_option_pay_badge_expiration = 0x7f02034b;
    public static final int f_option_pay_badge_possibility = 0x7f02034c;
    public static final int f_option_pay_badge_refund = 0x7f02034d;
    public static final int f_option_search_btn_bar_bg_910_selector = 0x7f02034e;
    public static final int f_option_search_btn_bar_bg_dim = 0x7f02034f;
    public static final int f_option_search_btn_bar_bg_dim_910 = 0x7f020350;
    public static final int f_option_search_btn_bar_bg_foc = 0x7f020351;
    public static final int f_option_search_btn_bar_bg_foc_910 = 0x7f020352;
    public static final int f_option_search_btn_bar_bg_nor = 0x7f020353;
    public static final int f_option_search_btn_bar_bg_nor_910 = 0x7f020354;
    public static final int f_option_search_btn_bar_bg_sel = 0x7f020355;
    public static final int f_option_search_btn_bar_bg_sel_910 = 0x7f020356;
    public static final int f_option_search_btn_bar_bg_selector = 0x7f020357;
    public static final int f_option_search_btn_bar_ic_dim = 0x7f020358;
    public static final int f_option_search_btn_bar_ic_foc = 0x7f020359;
    public static final int f_option_search_btn_bar_ic_nor = 0x7f02035a;
    public static final int f_option_search_btn_bar_ic_sel = 0x7f02035b;
    public static final int f_option_search_btn_bar_ic_selector = 0x7f02035c;
    public static final int f_option_upgrade_img_appicon = 0x7f02035d;
    public static final int f_option_upgrade_img_ulogo = 0x7f02035e;
    public static final int fab_bg_mini = 0x7f02035f;
    public static final int fab_bg_normal = 0x7f020360;
    public static final int fab_label_background = 0x7f020361;
    public static final int floting_btn_coupon_dim = 0x7f020362;
    public static final int floting_btn_coupon_foc = 0x7f020363;
    public static final int floting_btn_coupon_nor = 0x7f020364;
    public static final int floting_btn_coupon_sel = 0x7f020365;
    public static final int floting_btn_coupon_selector = 0x7f020366;
    public static final int floting_btn_dim = 0x7f020367;
    public static final int floting_btn_edit_dim = 0x7f020368;
    public static final int floting_btn_edit_foc = 0x7f020369;
    public static final int floting_btn_edit_nor = 0x7f02036a;
    public static final int floting_btn_edit_sel = 0x7f02036b;
    public static final int floting_btn_edit_selector = 0x7f02036c;
    public static final int floting_btn_expired_dim = 0x7f02036d;
    public static final int floting_btn_expired_foc = 0x7f02036e;
    public static final int floting_btn_expired_nor = 0x7f02036f;
    public static final int floting_btn_expired_sel = 0x7f020370;
    public static final int floting_btn_expired_selector = 0x7f020371;
    public static final int floting_btn_foc = 0x7f020372;
    public static final int floting_btn_history_dim = 0x7f020373;
    public static final int floting_btn_history_foc = 0x7f020374;
    public static final int floting_btn_history_nor = 0x7f020375;
    public static final int floting_btn_history_sel = 0x7f020376;
    public static final int floting_btn_history_selector = 0x7f020377;
    public static final int floting_btn_nor = 0x7f020378;
    public static final int floting_btn_plus_dim = 0x7f020379;
    public static final int floting_btn_plus_foc = 0x7f02037a;
    public static final int floting_btn_plus_nor = 0x7f02037b;
    public static final int floting_btn_plus_sel = 0x7f02037c;
    public static final int floting_btn_plus_selector = 0x7f02037d;
    public static final int floting_btn_point_dim = 0x7f02037e;
    public static final int floting_btn_point_foc = 0x7f02037f;
    public static final int floting_btn_point_nor = 0x7f020380;
    public static final int floting_btn_point_sel = 0x7f020381;
    public static final int floting_btn_point_selector = 0x7f020382;
    public static final int floting_btn_sel = 0x7f020383;
    public static final int floting_btn_selector = 0x7f020384;
    public static final int floting_btn_store_dim = 0x7f020385;
    public static final int floting_btn_store_foc = 0x7f020386;
    public static final int floting_btn_store_nor = 0x7f020387;
    public static final int floting_btn_store_sel = 0x7f020388;
    public static final int floting_btn_store_selector = 0x7f020389;
    public static final int floting_btn_x_dim = 0x7f02038a;
    public static final int floting_btn_x_foc = 0x7f02038b;
    public static final int floting_btn_x_nor = 0x7f02038c;
    public static final int floting_btn_x_sel = 0x7f02038d;
    public static final int floting_btn_x_selector = 0x7f02038e;
    public static final int g_mywallet_content_card_ic_test_check = 0x7f02038f;
    public static final int g_mywallet_content_list_ic_down_dim = 0x7f020390;
    public static final int g_mywallet_content_list_ic_down_foc = 0x7f020391;
    public static final int g_mywallet_content_list_ic_down_nor = 0x7f020392;
    public static final int g_mywallet_content_list_ic_down_sel = 0x7f020393;
    public static final int g_mywallet_content_list_ic_down_selector = 0x7f020394;
    public static final int g_mywallet_content_list_ic_tag = 0x7f020395;
    public static final int g_search_list_btn_dim = 0x7f020396;
    public static final int g_search_list_btn_foc = 0x7f020397;
    public static final int g_search_list_btn_nor = 0x7f020398;
    public static final int g_search_list_btn_sel = 0x7f020399;
    public static final int g_search_list_btn_selector = 0x7f02039a;
    public static final int g_search_list_icon_point = 0x7f02039b;
    public static final int g_search_title_btn_more_dim = 0x7f02039c;
    public static final int g_search_title_btn_more_foc = 0x7f02039d;
    public static final int g_search_title_btn_more_nor = 0x7f02039e;
    public static final int g_search_title_btn_more_sel = 0x7f02039f;
    public static final int g_search_title_btn_more_selector = 0x7f0203a0;
    public static final int g_search_title_icon_couponstore = 0x7f0203a1;
    public static final int g_search_title_icon_freecoupon = 0x7f0203a2;
    public static final int g_search_title_icon_member = 0x7f0203a3;
    public static final int g_search_title_icon_position = 0x7f0203a4;
    public static final int gnb_bi = 0x7f0203a5;
    public static final int gradient_left_1dcfc2_right_00e8b8 = 0x7f0203a6;
    public static final int h_widget_app_btn_dim = 0x7f0203a7;
    public static final int h_widget_app_btn_foc = 0x7f0203a8;
    public static final int h_widget_app_btn_nor = 0x7f0203a9;
    public static final int h_widget_app_btn_sel = 0x7f0203aa;
    public static final int h_widget_app_btn_selector = 0x7f0203ab;
    public static final int h_widget_bg = 0x7f0203ac;
    public static final int h_widget_logo = 0x7f0203ad;
    public static final int h_widget_reset_btn_dim = 0x7f0203ae;
    public static final int h_widget_reset_btn_foc = 0x7f0203af;
    public static final int h_widget_reset_btn_nor = 0x7f0203b0;
    public static final int h_widget_reset_btn_sel = 0x7f0203b1;
    public static final int h_widget_reset_btn_selector = 0x7f0203b2;
    public static final int h_widget_setting_bg = 0x7f0203b3;
    public static final int h_widget_setting_bg_area_mask = 0x7f0203b4;
    public static final int h_widget_setting_bg_control_bar_bg = 0x7f0203b5;
    public static final int h_widget_setting_bg_control_bar_sel = 0x7f0203b6;
    public static final int h_widget_setting_bg_control_knob_dim = 0x7f0203b7;
    public static final int h_widget_setting_bg_control_knob_foc = 0x7f0203b8;
    public static final int h_widget_setting_bg_control_knob_nor = 0x7f0203b9;
    public static final int h_widget_setting_bg_control_knob_sel = 0x7f0203ba;
    public static final int h_widget_setting_bg_control_knob_selector = 0x7f0203bb;
    public static final int h_widget_setting_btn_dim = 0x7f0203bc;
    public static final int h_widget_setting_btn_foc = 0x7f0203bd;
    public static final int h_widget_setting_btn_nor = 0x7f0203be;
    public static final int h_widget_setting_btn_sel = 0x7f0203bf;
    public static final int h_widget_setting_btn_selector = 0x7f0203c0;
    public static final int h_widget_setting_icon_nolist = 0x7f0203c1;
    public static final int h_widget_shop_empty_ic = 0x7f0203c2;
    public static final int icon = 0x7f0203c3;
    public static final int icon_add_dim = 0x7f0203c4;
    public static final int icon_add_foc = 0x7f0203c5;
    public static final int icon_add_nor = 0x7f0203c6;
    public static final int icon_add_sel = 0x7f0203c7;
    public static final int icon_add_selecter = 0x7f0203c8;
    public static final int icon_add_selector = 0x7f0203c9;
    public static final int icon_card = 0x7f0203ca;
    public static final int icon_del_nor = 0x7f0203cb;
    public static final int icon_disability = 0x7f0203cc;
    public static final int icon_dot = 0x7f0203cd;
    public static final int icon_edit_checkst_dim = 0x7f0203ce;
    public static final int icon_edit_checkst_foc = 0x7f0203cf;
    public static final int icon_edit_checkst_nor = 0x7f0203d0;
    public static final int icon_edit_checkst_sel = 0x7f0203d1;
    public static final int icon_edit_checkst_selector = 0x7f0203d2;
    public static final int icon_hold = 0x7f0203d3;
    public static final int icon_list_bakery = 0x7f0203d4;
    public static final int icon_list_beauty = 0x7f0203d5;
    public static final int icon_list_cafe = 0x7f0203d6;
    public static final int icon_list_entertainment = 0x7f0203d7;
    public static final int icon_list_etc = 0x7f0203d8;
    public static final int icon_list_movie = 0x7f0203d9;
    public static final int icon_list_pizza = 0x7f0203da;
    public static final int icon_list_restaurant = 0x7f0203db;
    public static final int icon_list_shopping = 0x7f0203dc;
    public static final int icon_list_store = 0x7f0203dd;
    public static final int icon_list_vip = 0x7f0203de;
    public static final int icon_membership_more_nor = 0x7f0203df;
    public static final int icon_membership_more_press = 0x7f0203e0;
    public static final int icon_mobile = 0x7f0203e1;
    public static final int icon_more_down_dim = 0x7f0203e2;
    public static final int icon_more_down_foc = 0x7f0203e3;
    public static final int icon_more_down_nor = 0x7f0203e4;
    public static final int icon_more_down_sel = 0x7f0203e5;
    public static final int icon_more_down_selector = 0x7f0203e6;
    public static final int icon_more_up_dim = 0x7f0203e7;
    public static final int icon_more_up_foc = 0x7f0203e8;
    public static final int icon_more_up_nor = 0x7f0203e9;
    public static final int icon_more_up_sel = 0x7f0203ea;
    public static final int icon_more_up_selector = 0x7f0203eb;
    public static final int icon_phone_orange = 0x7f0203ec;
    public static final int icon_pin = 0x7f0203ed;
    public static final int icon_point_01 = 0x7f0203ee;
    public static final int icon_point_02 = 0x7f0203ef;
    public static final int icon_point_s = 0x7f0203f0;
    public static final int icon_search = 0x7f0203f1;
    public static final int icon_taxi = 0x7f0203f2;
    public static final int icon_tutorial_card = 0x7f0203f3;
    public static final int icon_tutuorial_phone01 = 0x7f0203f4;
    public static final int icon_tutuorial_phone02 = 0x7f0203f5;
    public static final int img_connect_default = 0x7f0203f6;
    public static final int img_pointbar_b = 0x7f0203f7;
    public static final int img_pointbar_g = 0x7f0203f8;
    public static final int indicator = 0x7f0203f9;
    public static final int input_box_cancle_icon_dim = 0x7f0203fa;
    public static final int input_box_cancle_icon_foc = 0x7f0203fb;
    public static final int input_box_cancle_icon_nor = 0x7f0203fc;
    public static final int input_box_cancle_icon_sel = 0x7f0203fd;
    public static final int input_box_default_selector = 0x7f0203fe;
    public static final int input_box_search_icon_foc = 0x7f0203ff;
    public static final int input_box_search_icon_nor = 0x7f020400;
    public static final int input_dim = 0x7f020401;
    public static final int input_nor = 0x7f020402;
    public static final int input_select = 0x7f020403;
    public static final int inputbox_nor_left = 0x7f020404;
    public static final int inputbox_nor_right = 0x7f020405;
    public static final int line_divider = 0x7f020406;
    public static final int list_content_child_bg_selector = 0x7f020407;
    public static final int list_content_coupon_ic_dim = 0x7f020408;
    public static final int list_content_coupon_ic_nor = 0x7f020409;
    public static final int list_content_download_btn_ic_dim = 0x7f02040a;
    public static final int list_content_download_btn_ic_foc = 0x7f02040b;
    public static final int list_content_download_btn_ic_nor = 0x7f02040c;
    public static final int list_content_download_btn_ic_sel = 0x7f02040d;
    public static final int list_content_download_btn_ic_selector = 0x7f02040e;
    public static final int list_content_dropdown_btn_ic_dim = 0x7f02040f;
    public static final int list_content_dropdown_btn_ic_foc = 0x7f020410;
    public static final int list_content_dropdown_btn_ic_nor = 0x7f020411;
    public static final int list_content_dropdown_btn_ic_sel = 0x7f020412;
    public static final int list_content_dropdown_btn_ic_selector = 0x7f020413;
    public static final int list_content_event_ic_dim = 0x7f020414;
    public static final int list_content_event_ic_nor = 0x7f020415;
    public static final int list_content_membership_ic_dim = 0x7f020416;
    public static final int list_content_membership_ic_nor = 0x7f020417;
    public static final int list_content_tag_hot_ic_dim = 0x7f020418;
    public static final int list_content_tag_hot_ic_nor = 0x7f020419;
    public static final int list_content_tag_hot_ic_selector = 0x7f02041a;
    public static final int list_content_tag_new_ic_dim = 0x7f02041b;
    public static final int list_content_tag_new_ic_nor = 0x7f02041c;
    public static final int list_content_tag_new_ic_selector = 0x7f02041d;
    public static final int list_content_up_btn_ic_dim = 0x7f02041e;
    public static final int list_content_up_btn_ic_foc = 0x7f02041f;
    public static final int list_content_up_btn_ic_nor = 0x7f020420;
    public static final int list_content_up_btn_ic_sel = 0x7f020421;
    public static final int list_content_up_btn_ic_selector = 0x7f020422;
    public static final int list_mywallet_content_delete_btn_bg_selector = 0x7f020423;
    public static final int list_mywallet_content_delete_btn_dim_bg_selector = 0x7f020424;
    public static final int list_mywallet_content_delete_btn_dim_ic_selector = 0x7f020425;
    public static final int list_mywallet_content_delete_btn_ic_selector = 0x7f020426;
    public static final int list_mywallet_content_download_btn_ic_selector = 0x7f020427;
    public static final int list_mywallet_content_dropdown_btn_ic_selector = 0x7f020428;
    public static final int list_mywallet_content_plus_btn_ic_selector = 0x7f020429;
    public static final int list_mywallet_content_up_btn_ic_selector = 0x7f02042a;
    /**
     * loading_01 through loading_09 have consecutive IDs, 0x7f02042b to 0x7f020433, in
     * frame-number order. Code that reaches a frame as loading_01 + i, with i from 0 to 8, relies
     * on this adjacency. The adjacency holds only while no other drawable name sorts between these
     * names.
     */
    public static final int loading_01 = 0x7f02042b;
    public static final int loading_02 = 0x7f02042c;
    public static final int loading_03 = 0x7f02042d;
    public static final int loading_04 = 0x7f02042e;
    public static final int loading_05 = 0x7f02042f;
    public static final int loading_06 = 0x7f020430;
    public static final int loading_07 = 0x7f020431;
    public static final int loading_08 = 0x7f020432;
    public static final int loading_09 = 0x7f020433;
    public static final int lock_bg_01 = 0x7f020434;
    public static final int lock_bg_02 = 0x7f020435;
    public static final int lock_btn_close_dim = 0x7f020436;
    public static final int lock_btn_close_foc = 0x7f020437;
    public static final int lock_btn_close_nor = 0x7f020438;
    public static final int lock_btn_close_sel = 0x7f020439;
    public static final int lock_btn_close_selector = 0x7f02043a;
    public static final int lock_btn_more_1_dim = 0x7f02043b;
    public static final int lock_btn_more_1_foc = 0x7f02043c;
    public static final int lock_btn_more_1_nor = 0x7f02043d;
    public static final int lock_btn_more_1_sel = 0x7f02043e;
    public static final int lock_btn_more_1_selector = 0x7f02043f;
    public static final int lock_btn_more_dim = 0x7f020440;
    public static final int lock_btn_more_foc = 0x7f020441;
    public static final int lock_btn_more_nor = 0x7f020442;
    public static final int lock_btn_more_sel = 0x7f020443;
    public static final int lock_btn_more_selector = 0x7f020444;
    public static final int lock_icon_arrow = 0x7f020445;
    public static final int lock_logo = 0x7f020446;
    public static final int locked_icon = 0x7f020447;
    public static final int main_edit = 0x7f020448;
    public static final int main_edit_popup_2 = 0x7f020449;
    public static final int main_edit_popup_divider = 0x7f02044a;
    public static final int main_edit_popup_img = 0x7f02044b;
    public static final int main_edit_press = 0x7f02044c;
    public static final int main_select_ic_dim = 0x7f02044d;
    public static final int main_select_ic_foc = 0x7f02044e;
    public static final int main_select_ic_nor = 0x7f02044f;
    public static final int main_select_ic_sel = 0x7f020450;
    public static final int main_spread_ic_btn_dim = 0x7f020451;
    public static final int main_spread_ic_btn_foc = 0x7f020452;
    public static final int main_spread_ic_btn_nor = 0x7f020453;
    public static final int main_spread_ic_btn_sel = 0x7f020454;
    public static final int main_thumbnail_basic_dim = 0x7f020455;
    public static final int main_thumbnail_basic_foc = 0x7f020456;
    public static final int main_thumbnail_basic_nor = 0x7f020457;
    public static final int main_thumbnail_basic_sel = 0x7f020458;
    public static final int main_thumbnail_distance_bedge_bg = 0x7f020459;
    public static final int map_arrow_button_selector = 0x7f02045a;
    public static final int map_bubble_info_star_foc = 0x7f02045b;
    public static final int map_bubble_info_star_nor = 0x7f02045c;
    public static final int map_gps_ic_btn_dim = 0x7f02045d;
    public static final int map_gps_ic_btn_foc = 0x7f02045e;
    public static final int map_gps_ic_btn_nor = 0x7f02045f;
    public static final int map_gps_ic_btn_sel = 0x7f020460;
    public static final int mms_card02 = 0x7f020461;
    public static final int myplace_pin = 0x7f020462;
    public static final int netfunnel_custom_progressbar_horizontal = 0x7f020463;
    public static final int netfunnel_logo = 0x7f020464;
    public static final int netfunnel_simple_dialog_bk = 0x7f020465;
    public static final int netfunnel_simple_dialog_line_bk = 0x7f020466;
    public static final int none = 0x7f020467;
    public static final int paynow_useplace = 0x7f020468;
    public static final int popup_bg_nor = 0x7f020469;
    public static final int popup_btn_dim = 0x7f02046a;
    public static final int popup_btn_foc = 0x7f02046b;
    public static final int popup_btn_focus = 0x7f02046c;
    public static final int popup_btn_nor = 0x7f02046d;
    public static final int popup_btn_press = 0x7f02046e;
    public static final int popup_btn_sel = 0x7f02046f;
    public static final int popup_btn_selector = 0x7f020470;
    public static final int popup_icon_attention = 0x7f020471;
    public static final int popup_icon_call = 0x7f020472;
    public static final int popup_icon_card = 0x7f020473;
    public static final int popup_icon_coupon = 0x7f020474;
    public static final int popup_icon_down = 0x7f020475;
    public static final int popup_icon_event = 0x7f020476;
    public static final int popup_icon_facebook = 0x7f020477;
    public static final int popup_icon_info = 0x7f020478;
    public static final int popup_icon_info_round = 0x7f020479;
    public static final int popup_icon_join = 0x7f02047a;
    public static final int popup_icon_location = 0x7f02047b;
    public static final int popup_icon_lock = 0x7f02047c;
    public static final int popup_icon_nfc = 0x7f02047d;
    public static final int popup_icon_noti = 0x7f02047e;
    public static final int popup_icon_password = 0x7f02047f;
    public static final int popup_icon_pin = 0x7f020480;
    public static final int popup_icon_save = 0x7f020481;
    public static final int popup_icon_share = 0x7f020482;
    public static final int popup_icon_shop = 0x7f020483;
    public static final int popup_icon_sms = 0x7f020484;
    public static final int popup_icon_stamp = 0x7f020485;
    public static final int popup_icon_twitter = 0x7f020486;
    public static final int popup_img_call = 0x7f020487;
    public static final int popup_img_call_press = 0x7f020488;
    public static final int popup_img_info_text = 0x7f020489;
    public static final int popup_img_mail = 0x7f02048a;
    public static final int popup_img_mail_press = 0x7f02048b;
    public static final int popup_img_nfc = 0x7f02048c;
    public static final int popup_img_nfc_2 = 0x7f02048d;
    public static final int popup_list_btn_dim = 0x7f02048e;
    public static final int popup_list_btn_foc = 0x7f02048f;
    public static final int popup_list_btn_nor = 0x7f020490;
    public static final int popup_list_btn_sel = 0x7f020491;
    public static final int popup_loading = 0x7f020492;
    public static final int popup_progress_rotate = 0x7f020493;
    public static final int popup_terms_bg = 0x7f020494;
    public static final int popup_title_btn_cancle_dim = 0x7f020495;
    public static final int popup_title_btn_cancle_nor = 0x7f020496;
    public static final int popup_title_btn_cancle_pre = 0x7f020497;
    public static final int popup_title_btn_cancle_sel = 0x7f020498;
    public static final int progress_loading_ani_big = 0x7f020499;
    public static final int progress_rotate = 0x7f02049a;
    public static final int push_btn_close_n = 0x7f02049b;
    public static final int push_btn_close_p = 0x7f02049c;
    public static final int push_img_mask = 0x7f02049d;
    public static final int push_pop_bg = 0x7f02049e;
    public static final int push_popup_close_button_selector = 0x7f02049f;
    public static final int push_scroll = 0x7f0204a0;
    public static final int radio_button_selector = 0x7f0204a1;
    public static final int radius_27d2c4_darkturqoise = 0x7f0204a2;
    public static final int radius_999999_gray = 0x7f0204a3;
    /**
     * refresh_01 through refresh_15 are consecutive, 0x7f0204a4 to 0x7f0204b2, which is 15
     * entries. The two-digit numbering keeps refresh_10 sorted after refresh_09. With single
     * digits, refresh_10 would sort between refresh_1 and refresh_2, and the IDs would no longer
     * follow frame order.
     */
    public static final int refresh_01 = 0x7f0204a4;
    public static final int refresh_02 = 0x7f0204a5;
    public static final int refresh_03 = 0x7f0204a6;
    public static final int refresh_04 = 0x7f0204a7;
    public static final int refresh_05 = 0x7f0204a8;
    public static final int refresh_06 = 0x7f0204a9;
    public static final int refresh_07 = 0x7f0204aa;
    public static final int refresh_08 = 0x7f0204ab;
    public static final int refresh_09 = 0x7f0204ac;
    public static final int refresh_10 = 0x7f0204ad;
    public static final int refresh_11 = 0x7f0204ae;
    public static final int refresh_12 = 0x7f0204af;
    public static final int refresh_13 = 0x7f0204b0;
    public static final int refresh_14 = 0x7f0204b1;
    public static final int refresh_15 = 0x7f0204b2;
    public static final int setting_listview_selector = 0x7f0204b3;
    public static final int share_title = 0x7f0204b4;
    public static final int share_title_press = 0x7f0204b5;
    public static final int shop_loading = 0x7f0204b6;
    public static final int shop_more_nor = 0x7f0204b7;
    public static final int shop_more_press = 0x7f0204b8;
    public static final int shop_name_bubble = 0x7f0204b9;
    public static final int shop_pin = 0x7f0204ba;
    public static final int smart_wallet_icon = 0x7f0204bb;
    public static final int smart_wallet_small_icon = 0x7f0204bc;
    public static final int solid_bg_e2e2e2 = 0x7f0204bd;
    public static final int solid_bg_f5f5f5 = 0x7f0204be;
    public static final int solid_bg_fdfdfd_stroke_e1e1e1_dimen_2 = 0x7f0204bf;
    public static final int solid_bg_fdfdfd_stroke_e4e4e4_dimen_2 = 0x7f0204c0;
    public static final int solid_bg_ffffff = 0x7f0204c1;
    public static final int solid_bg_nor_1ecfc2_sel_18a69b_foc_1ecfc2_dim_1ecfc2_selector = 0x7f0204c2;
    public static final int solid_bg_nor_27d2c4_sel_00ad9f_foc_00ad9f_dim_cecece_selector = 0x7f0204c3;
    public static final int solid_bg_nor_27d2c4_sel_00ad9f_foc_0fc9ba_dim_cecece_selector = 0x7f0204c4;
    public static final int solid_bg_nor_27d2c4_sel_00ad9f_foc_0fc9ba_dim_eeeeee_selector = 0x7f0204c5;
    public static final int solid_bg_nor_414654_sel_30333e_foc_414654_dim_414654_selector = 0x7f0204c6;
    public static final int solid_bg_nor_453d56_sel_3c354c_foc_453d56_dim_cc453d56_selector = 0x7f0204c7;
    public static final int solid_bg_nor_463e56_sel_19acab_foc_19acab_dim_cecece_selector = 0x7f0204c8;
    public static final int solid_bg_nor_463e56_sel_19acab_foc_463e56_dim_f2f2f2_selector = 0x7f0204c9;
    public static final int solid_bg_nor_777777_sel_00a3a2_foc_00a3a2_dim_cecece_selector = 0x7f0204ca;
    public static final int solid_bg_nor_777777_sel_555555_foc_555555_dim_cecece_selector = 0x7f0204cb;
    public static final int solid_bg_nor_777777_sel_555555_foc_555555_dim_eeeeee_selector = 0x7f0204cc;
    public static final int solid_bg_nor_aaaaaa_sel_7d7d7d_foc_7d7d7d_dim_cecece_selector = 0x7f0204cd;
    public static final int solid_bg_nor_aaaaaa_sel_7d7d7d_foc_7d7d7d_dim_eeeeee_selector = 0x7f0204ce;
    public static final int solid_bg_nor_e5e5e5_sel_191919_foc_31d1c5_dim_e5e5e5_selector = 0x7f0204cf;
    public static final int solid_bg_nor_e8fafa_sel_71e5e5_foc__e8fafa_dim_d8ffffff_dimen_3_27d2c4_selector = 0x7f0204d0;
    public static final int solid_bg_nor_f5f5f5_sel_e2e2e2_foc_f5f5f5_dim_f5f5f5_selector = 0x7f0204d1;
    public static final int solid_bg_nor_f6f6f6_sel_ececec_foc_27d2c4_dim_d9ffffff_selector = 0x7f0204d2;
    public static final int solid_bg_nor_faf8f8_sel_faf8f8_foc_efeeee_dim_faf8f8_selector = 0x7f0204d3;
    public static final int solid_bg_nor_fcfcfc_sel_efefef_foc_fcfcfc_dim_fcfcfc_selector = 0x7f0204d4;
    public static final int solid_bg_nor_ffffff_sel_00a3a2_foc_00a3a2_dim_ffffff_dimen_3_dfdfdf = 0x7f0204d5;
    public static final int solid_bg_nor_ffffff_sel_00a3a2_foc_00a3a2_dim_ffffff_selector = 0x7f0204d6;
    public static final int solid_bg_nor_ffffff_sel_eceded_foc_ffffff_dim_ffffff_dimem_3_27d2c4_selector = 0x7f0204d7;
    public static final int solid_bg_nor_ffffff_sel_f5f3f3_dim_85ffffff_selector = 0x7f0204d8;
    public static final int solid_bg_nor_ffffff_sel_f5f3f3_foc_27d2c4_dim_85ffffff_selector = 0x7f0204d9;
    public static final int solid_bg_nor_ffffff_sel_f5f3f3_foc_27d2c4_dim_d8ffffff_dimen_3_selector = 0x7f0204da;
    public static final int solid_bg_nor_ffffff_sel_f5f3f3_foc_ffffff_dim_33ffffff_selector = 0x7f0204db;
    public static final int solid_bg_nor_transparent_sel_1a27d2c4_foc_3327d2c4_dim_d8ffffff_selector = 0x7f0204dc;
    public static final int solid_bg_nor_transparent_sel_453d56_foc_453d56_dim_transparent_selector = 0x7f0204dd;
    public static final int splash_img = 0x7f0204de;
    /**
     * splash_logo_01 through splash_logo_10 run 0x7f0204df to 0x7f0204e8. Ten names give ten
     * consecutive IDs, and the zero-padded 10 sorts last.
     */
    public static final int splash_logo_01 = 0x7f0204df;
    public static final int splash_logo_02 = 0x7f0204e0;
    public static final int splash_logo_03 = 0x7f0204e1;
    public static final int splash_logo_04 = 0x7f0204e2;
    public static final int splash_logo_05 = 0x7f0204e3;
    public static final int splash_logo_06 = 0x7f0204e4;
    public static final int splash_logo_07 = 0x7f0204e5;
    public static final int splash_logo_08 = 0x7f0204e6;
    public static final int splash_logo_09 = 0x7f0204e7;
    public static final int splash_logo_10 = 0x7f0204e8;
    public static final int star_point_selector = 0x7f0204e9;
    public static final int stroke_27d2c4_dimen_3 = 0x7f0204ea;
    public static final int stroke_33000000_dimen_1 = 0x7f0204eb;
    public static final int stroke_dadada_dimen_1 = 0x7f0204ec;
    public static final int stroke_dadada_dimen_2 = 0x7f0204ed;
    public static final int stroke_dadada_dimen_3 = 0x7f0204ee;
    public static final int stroke_dddddd_dimen_1 = 0x7f0204ef;
    public static final int stroke_dfdfdf_dimen_3 = 0x7f0204f0;
    public static final int stroke_e1e1e1_dimen_2 = 0x7f0204f1;
    public static final int stroke_e4e4e4_dimen_2 = 0x7f0204f2;
    public static final int stroke_f2f0f0_dimen_3 = 0x7f0204f3;
    public static final int stroke_nor_dfdfdf_sel_27d2c4_foc_27d2c4_dim_dfdfdf_dimen_3_selector = 0x7f0204f4;
    public static final int stroke_nor_dfdfdf_sel_27d2c4_foc_27d2c4_dim_ebeded_dimen_3_selector = 0x7f0204f5;
    public static final int stroke_nor_dfdfdf_sel_777777_foc_27d2c4_dim_ebeded_dimen_3_selector = 0x7f0204f6;
    public static final int stroke_nor_dfdfdf_sel_777777_foc_27d2c4_dim_f2f1f1_dimen_3_selector = 0x7f0204f7;
    public static final int stroke_nor_dfdfdf_sel_777777_foc_27d2c4_dim_f2fdfd_dimen_3_selector = 0x7f0204f8;
    public static final int sub_title_arrow_selector = 0x7f0204f9;
    public static final int sub_title_info_selector = 0x7f0204fa;
    public static final int subway_floating_btn_foc = 0x7f0204fb;
    public static final int subway_floting_btn_dim = 0x7f0204fc;
    public static final int subway_floting_btn_foc = 0x7f0204fd;
    public static final int subway_floting_btn_nor = 0x7f0204fe;
    public static final int subway_floting_btn_open_dim = 0x7f0204ff;
    public static final int subway_floting_btn_open_foc = 0x7f020500;
    public static final int subway_floting_btn_open_nor = 0x7f020501;
    public static final int subway_floting_btn_open_sel = 0x7f020502;
    public static final int subway_floting_btn_open_selector = 0x7f020503;
    public static final int subway_floting_btn_sel = 0x7f020504;
    public static final int subway_floting_btn_selector = 0x7f020505;
    public static final int subway_line_shadow = 0x7f020506;
    public static final int tab_button_bg_checked = 0x7f020507;
    public static final int tab_button_bg_normal = 0x7f020508;
    public static final int tab_coupon_icon_dim = 0x7f020509;
    public static final int tab_coupon_icon_foc = 0x7f02050a;
    public static final int tab_coupon_icon_nor = 0x7f02050b;
    public static final int tab_coupon_icon_sel = 0x7f02050c;
    public static final int tab_coupon_icon_selector = 0x7f02050d;
    public static final int tab_devider_icon = 0x7f02050e;
    public static final int tab_membership_icon_dim = 0x7f02050f;
    public static final int tab_membership_icon_foc = 0x7f020510;
    public static final int tab_membership_icon_nor = 0x7f020511;
    public static final int tab_membership_icon_sel = 0x7f020512;
    public static final int tab_membership_icon_selector = 0x7f020513;
    public static final int tap_menu_center_dim = 0x7f020514;
    public static final int tap_menu_center_foc = 0x7f020515;
    public static final int tap_menu_center_nor = 0x7f020516;
    public static final int tap_menu_center_sel = 0x7f020517;
    public static final int tap_menu_center_selector = 0x7f020518;
    public static final int tap_menu_left_dim = 0x7f020519;
    public static final int tap_menu_left_foc = 0x7f02051a;
    public static final int tap_menu_left_nor = 0x7f02051b;
    public static final int tap_menu_left_sel = 0x7f02051c;
    public static final int tap_menu_left_selector = 0x7f02051d;
    public static final int tap_menu_right_dim = 0x7f02051e;
    public static final int tap_menu_right_foc = 0x7f02051f;
    public static final int tap_menu_right_nor = 0x7f020520;
    public static final int tap_menu_right_sel = 0x7f020521;
    public static final int tap_menu_right_selector = 0x7f020522;
    public static final int text_add_image_selector = 0x7f020523;
    public static final int text_color_content_download_btn_selector = 0x7f020524;
    public static final int text_color_coupon_category_selector = 0x7f020525;
    public static final int text_color_custom_dialog_listview_item_selector = 0x7f020526;
    public static final int text_color_dialog_button_selector = 0x7f020527;
    public static final int text_color_ipin_selector = 0x7f020528;
    public static final int text_color_mywallet_selector = 0x7f020529;
    public static final int text_color_nor_000000_che_31d1c5_selector = 0x7f02052a;
    public static final int text_color_nor_000000_dim_d8000000_selector = 0x7f02052b;
    public static final int text_color_nor_000000_sel_000000_foc_27d2c4_dim_000000_selector = 0x7f02052c;
    public static final int text_color_nor_00cccb_sel_ffffff_foc_fef9bc_dim_e5e5e5_selector = 0x7f02052d;
    public static final int text_color_nor_1dcfc2_sel_000000_foc_000000_dim_cecece_selector = 0x7f02052e;
    public static final int text_color_nor_1dcfc2_sel_000000_foc_27d2c4_dim_cecece_selector = 0x7f02052f;
    public static final int text_color_nor_1dcfc2_sel_000000_foc_27d2c4_dim_eeeeee_selector = 0x7f020530;
    public static final int text_color_nor_1dcfc2_sel_068d83_foc_1dcfc2_dim_cecece_selector = 0x7f020531;
    public static final int text_color_nor_1dcfc2_sel_068d83_foc_1dcfc2_dim_eeeeee_selector = 0x7f020532;
    public static final int text_color_nor_1dcfc2_sel_1000000_foc_27d2c4_dim_eeeeee_selector = 0x7f020533;
    public static final int text_color_nor_24c8bb_dim_3324c8bb_selector = 0x7f020534;
    public static final int text_color_nor_27d2c4_sel_000000_foc_27d2c4_dim_cecece_selector = 0x7f020535;
    public static final int text_color_nor_27d2c4_sel_000000_foc_27d2c4_dim_eeeeee_selector = 0x7f020536;
    public static final int text_color_nor_27d2c4_sel_ffffff_foc_27d2c4_dim_3dd1bd_selector = 0x7f020537;
    public static final int text_color_nor_27d2c4_sel_ffffff_foc_27d2c4_dim_cecece_selector = 0x7f020538;
    public static final int text_color_nor_282828_dim_e0e0e0_selector = 0x7f020539;
    public static final int text_color_nor_333333_dim_aaaaaa_selector = 0x7f02053a;
    public static final int text_color_nor_333333_dim_ebeded_selector = 0x7f02053b;
    public static final int text_color_nor_333333_foc_27d2c4_dim_d1d1d1_selector = 0x7f02053c;
    public static final int text_color_nor_333333_foc_27d2c4_dim_dddddd_selector = 0x7f02053d;
    public static final int text_color_nor_333333_foc_27d2c4_dim_ededed_selector = 0x7f02053e;
    public static final int text_color_nor_333333_sel_333333_foc_27d2c4_dim_d1d1d1_selector = 0x7f02053f;
    public static final int text_color_nor_333333_sel_333333_for_27d2c4_dim_cecece_selector = 0x7f020540;
    public static final int text_color_nor_333333_sel_333333_for_333333_dim_e0e0e0_selector = 0x7f020541;
    public static final int text_color_nor_333333_sel_ffffff_dim_eeeeee_selector = 0x7f020542;
    public static final int text_color_nor_333333_sel_ffffff_foc_ffffff_dim_d6d6d6_selector = 0x7f020543;
    public static final int text_color_nor_333333_sel_ffffff_for_27d2c4_dim_d6d6d6_selector = 0x7f020544;
    public static final int text_color_nor_463e56_sel_fef9bc_foc_ffffff_dim_33463e56_selector = 0x7f020545;
    public static final int text_color_nor_463e56_sel_ffffff_foc_fef9bc_dim_33463e56_selector = 0x7f020546;
    public static final int text_color_nor_555555_dim_e0e0e0_selector = 0x7f020547;
    public static final int text_color_nor_79b3d9_sel_79b3d9_foc_27d2c4_dim_d1d1d1_selector = 0x7f020548;
    public static final int text_color_nor_7ab3da_dim_e0e0e0_selector = 0x7f020549;
    public static final int text_color_nor_80424242_sel_453d56_foc_453d56_dim_e5e5e5_selector = 0x7f02054a;
    public static final int text_color_nor_999999_dim_d8999999_selector = 0x7f02054b;
    public static final int text_color_nor_999999_dim_e0e0e0_selector = 0x7f02054c;
    public static final int text_color_nor_999999_dim_ededed_selector = 0x7f02054d;
    public static final int text_color_nor_999999_sel_000000_foc_1dcfc2_dim_dddddd_selector = 0x7f02054e;
    public static final int text_color_nor_999999_sel_27d2c4_foc_27d2c4_dim_33999999_selector = 0x7f02054f;
    public static final int text_color_nor_999999_sel_27d2c4_foc_27d2c4_dim_4d999999_selector = 0x7f020550;
    public static final int text_color_nor_999999_sel_999999_for_000000_dim_cecece_selector = 0x7f020551;
    public static final int text_color_nor_999999_sel_999999_for_999999_dim_dcdcdc_selector = 0x7f020552;
    public static final int text_color_nor_999999_sel_999999_for_999999_dim_ededed_selector = 0x7f020553;
    public static final int text_color_nor_999999_sel_fef9bc_foc_fef9bc_dim_ebebeb_selector = 0x7f020554;
    public static final int text_color_nor_999999_sel_ffffff_foc_999999_dim_e5e5e5_selector = 0x7f020555;
    public static final int text_color_nor_aaaaaa_sel_333333_dim_aaaaaa_selector = 0x7f020556;
    public static final int text_color_nor_aaaaaa_sel_333333_dim_ebeded_selector = 0x7f020557;
    public static final int text_color_nor_aaaaaa_sel_333333_foc_27d2c4_dim_dddddd_selector = 0x7f020558;
    public static final int text_color_nor_b0b0b0_foc_ffffff_dim_ffffff_selector = 0x7f020559;
    public static final int text_color_nor_b0b0b0_sel_000000_foc_463e56_dim_77b0b0b0_selector = 0x7f02055a;
    public static final int text_color_nor_b0b0b0_sel_453d56_foc_453d56_dim_80b0b0b0_selector = 0x7f02055b;
    public static final int text_color_nor_b0b0b0_sel_ffffff_foc_fef9bc_dim_ffffff_selector = 0x7f02055c;
    public static final int text_color_nor_b0b0b0_sel_ffffff_foc_ffffff_dim_dadada_selector = 0x7f02055d;
    public static final int text_color_nor_b0b0b0_sel_ffffff_foc_ffffff_dim_ffffff_selector = 0x7f02055e;
    public static final int text_color_nor_b9bdca_foc_24c8bb_dim_33b9bdca_selector = 0x7f02055f;
    public static final int text_color_nor_ffffff_foc_27d2c4_selector = 0x7f020560;
    public static final int text_color_nor_ffffff_sel_80ffffff_foc_80ffffff_dim_4dffffff_selector = 0x7f020561;
    public static final int text_color_nor_ffffff_sel_80ffffff_foc_fef9bc_dim_4dffffff_selector = 0x7f020562;
    public static final int text_color_nor_ffffff_sel_80ffffff_for_fff9b7_dim_4dffffff_selector = 0x7f020563;
    public static final int text_color_nor_ffffff_sel_fff9b7_foc_fff9b7_dim_80ffffff_selector = 0x7f020564;
    public static final int text_color_nor_ffffff_sel_ffffff_foc_27d2c4_dim_ffffff_selector = 0x7f020565;
    public static final int text_color_nor_ffffff_sel_ffffff_foc_fcf7bb_dim_66ffffff_selector = 0x7f020566;
    public static final int text_color_nor_ffffff_sel_ffffff_foc_fef9bc_dim_ffffff_selector = 0x7f020567;
    public static final int text_color_nor_ffffff_sel_ffffff_for_fef9bc_dim_77ebd0_selector = 0x7f020568;
    public static final int text_color_nor_ffffff_sel_ffffff_for_fef9bc_dim_e0e0e0_selector = 0x7f020569;
    public static final int text_color_nor_ffffff_sel_ffffff_for_fff9b7_dim_76ffffff_selector = 0x7f02056a;
    public static final int text_color_nor_ffffff_sel_ffffff_for_fff9b7_dim_ffffff_selector = 0x7f02056b;
    public static final int text_color_selector = 0x7f02056c;
    public static final int text_color_selector_account = 0x7f02056d;
    public static final int text_color_top_menu_selector = 0x7f02056e;
    public static final int text_direct_image_selector = 0x7f02056f;
    public static final int text_edit_done_image_selector = 0x7f020570;
    public static final int text_edit_image_selector = 0x7f020571;
    public static final int text_join_image_selector = 0x7f020572;
    public static final int ticket_faq = 0x7f020573;
    public static final int ticket_guide = 0x7f020574;
    public static final int title_info_nor = 0x7f020575;
    public static final int title_info_press = 0x7f020576;
    public static final int tmoney_card_image = 0x7f020577;
    public static final int top_title_bar_btn_cancel_ic_dim = 0x7f020578;
    public static final int top_title_bar_btn_cancel_ic_foc = 0x7f020579;
    public static final int top_title_bar_btn_cancel_ic_nor = 0x7f02057a;
    public static final int top_title_bar_btn_cancel_ic_sel = 0x7f02057b;
    /**
     * This value breaks the sequence. The fields on either side are 0x7f02057b and 0x7f02057c,
     * which are adjacent, so this entry takes no slot between them. Its index is 0x600 = 1536, one
     * past the last value in the unbroken run (0x5ff = 1535 on the final field). Field position
     * therefore does not give the ID for this entry, and code that infers an ID from a field's
     * position or neighbours is wrong here.
     */
    public static final int transparent_background = 0x7f020600;
    /**
     * The numbering picks up directly from the 0x7f02057b two fields above, as if the 0x7f020600
     * entry were not present.
     */
    public static final int tutorial_list = 0x7f02057c;
    public static final int tutorial_map = 0x7f02057d;
    public static final int tutorial_place = 0x7f02057e;
    public static final int tutorial_start_1 = 0x7f02057f;
    public static final int tutorial_start_2 = 0x7f020580;
    public static final int un_check = 0x7f020581;
    public static final int wallet_title_bg = 0x7f020582;
    public static final int white_radius = 0x7f020583;
    public static final int widget_2x2 = 0x7f020584;
    public static final int widget_3x2 = 0x7f020585;
    public static final int widget_background_line_repeat = 0x7f020586;
    public static final int widget_body = 0x7f020587;
    public static final int widget_body_bg_line = 0x7f020588;
    public static final int widget_body_line_edge = 0x7f020589;
    public static final int widget_body_shadow_back = 0x7f02058a;
    public static final int widget_body_shadow_back_3 = 0x7f02058b;
    public static final int widget_body_shadow_back_mini = 0x7f02058c;
    public static final int widget_card_shadow_back = 0x7f02058d;
    public static final int widget_card_shadow_front = 0x7f02058e;
    public static final int widget_default = 0x7f02058f;
    public static final int widget_default_img = 0x7f020590;
    public static final int widget_default_img2 = 0x7f020591;
    public static final int widget_detail_app_launch = 0x7f020592;
    public static final int widget_detail_button_selector = 0x7f020593;
    public static final int widget_div = 0x7f020594;
    public static final int widget_edit = 0x7f020595;
    public static final int widget_head = 0x7f020596;
    public static final int widget_head_btn_add = 0x7f020597;
    public static final int widget_head_btn_add_dim = 0x7f020598;
    public static final int widget_head_btn_add_press = 0x7f020599;
    public static final int widget_head_btn_edit = 0x7f02059a;
    public static final int widget_head_btn_edit_dim = 0x7f02059b;
    public static final int widget_head_btn_edit_press = 0x7f02059c;
    public static final int widget_head_btn_list = 0x7f02059d;
    public static final int widget_head_btn_list_dim = 0x7f02059e;
    public static final int widget_head_btn_list_press = 0x7f02059f;
    public static final int widget_head_btn_refresh = 0x7f0205a0;
    public static final int widget_head_btn_refresh_dim = 0x7f0205a1;
    public static final int widget_head_btn_refresh_press = 0x7f0205a2;
    public static final int widget_head_title = 0x7f0205a3;
    public static final int widget_head_title_1 = 0x7f0205a4;
    public static final int widget_header_add_selector = 0x7f0205a5;
    public static final int widget_header_edit_selector = 0x7f0205a6;
    public static final int widget_membership_2x2 = 0x7f0205a7;
    public static final int widget_membership_3x2 = 0x7f0205a8;
    public static final int widget_scroll_black = 0x7f0205a9;
    public static final int widget_scroll_white = 0x7f0205aa;
    public static final int widget_setting_opacity_seekbar = 0x7f0205ab;
    public static final int widget_shop_2x2 = 0x7f0205ac;
    public static final int widget_shop_3x2 = 0x7f0205ad;
    public static final int z_action_bar_btn_back_ic_dim = 0x7f0205ae;
    public static final int z_action_bar_btn_back_ic_foc = 0x7f0205af;
    public static final int z_action_bar_btn_back_ic_nor = 0x7f0205b0;
    public static final int z_action_bar_btn_back_ic_sel = 0x7f0205b1;
    public static final int z_action_bar_btn_back_ic_selector = 0x7f0205b2;
    public static final int z_action_bar_btn_map_ic_dim = 0x7f0205b3;
    public static final int z_action_bar_btn_map_ic_foc = 0x7f0205b4;
    public static final int z_action_bar_btn_map_ic_nor = 0x7f0205b5;
    public static final int z_action_bar_btn_map_ic_sel = 0x7f0205b6;
    public static final int z_action_bar_btn_map_ic_selector = 0x7f0205b7;
    public static final int z_action_bar_btn_search_ic_dim = 0x7f0205b8;
    public static final int z_action_bar_btn_search_ic_foc = 0x7f0205b9;
    public static final int z_action_bar_btn_search_ic_nor = 0x7f0205ba;
    public static final int z_action_bar_btn_search_ic_sel = 0x7f0205bb;
    public static final int z_action_bar_btn_search_ic_selector = 0x7f0205bc;
    public static final int z_action_bar_tab_focus_line = 0x7f0205bd;
    public static final int z_action_bar_tab_focus_line_selector = 0x7f0205be;
    public static final int z_btn_delete_01_dim = 0x7f0205bf;
    public static final int z_btn_delete_01_foc = 0x7f0205c0;
    public static final int z_btn_delete_01_nor = 0x7f0205c1;
    public static final int z_btn_delete_01_sel = 0x7f0205c2;
    public static final int z_btn_toggle_off_dim = 0x7f0205c3;
    public static final int z_btn_toggle_off_foc = 0x7f0205c4;
    public static final int z_btn_toggle_off_nor = 0x7f0205c5;
    public static final int z_btn_toggle_off_sel = 0x7f0205c6;
    public static final int z_btn_toggle_off_selector = 0x7f0205c7;
    public static final int z_btn_toggle_on_dim = 0x7f0205c8;
    public static final int z_btn_toggle_on_foc = 0x7f0205c9;
    public static final int z_btn_toggle_on_nor = 0x7f0205ca;
    public static final int z_btn_toggle_on_sel = 0x7f0205cb;
    public static final int z_btn_toggle_on_selector = 0x7f0205cc;
    public static final int z_check_box_icon_dim = 0x7f0205cd;
    public static final int z_check_box_icon_foc = 0x7f0205ce;
    public static final int z_check_box_icon_nor = 0x7f0205cf;
    public static final int z_check_box_icon_sel = 0x7f0205d0;
    public static final int z_check_box_icon_selector = 0x7f0205d1;
    public static final int z_content_radio_btn_dim = 0x7f0205d2;
    public static final int z_content_radio_btn_foc = 0x7f0205d3;
    public static final int z_content_radio_btn_nor = 0x7f0205d4;
    public static final int z_content_radio_btn_sel = 0x7f0205d5;
    public static final int z_content_radio_btn_sel_dim = 0x7f0205d6;
    public static final int z_content_radio_btn_selector = 0x7f0205d7;
    public static final int z_list_content_download_btn_ic_dim = 0x7f0205d8;
    public static final int z_list_content_download_btn_ic_foc = 0x7f0205d9;
    public static final int z_list_content_download_btn_ic_nor = 0x7f0205da;
    public static final int z_list_content_download_btn_ic_sel = 0x7f0205db;
    public static final int z_list_content_download_btn_ic_selector = 0x7f0205dc;
    public static final int z_list_content_dropdown_btn_ic_dim = 0x7f0205dd;
    public static final int z_list_content_dropdown_btn_ic_fozc = 0x7f0205de;
    public static final int z_list_content_dropdown_btn_ic_nor = 0x7f0205df;
    public static final int z_list_content_dropdown_btn_ic_sel = 0x7f0205e0;
    public static final int z_list_content_dropdown_btn_ic_selector = 0x7f0205e1;
    public static final int z_list_content_up_btn_ic_dim = 0x7f0205e2;
    public static final int z_list_content_up_btn_ic_foc = 0x7f0205e3;
    public static final int z_list_content_up_btn_ic_nor = 0x7f0205e4;
    public static final int z_list_content_up_btn_ic_sel = 0x7f0205e5;
    public static final int z_list_content_up_btn_ic_selector = 0x7f0205e6;
    /**
     * z_loading_00 through z_loading_06 cover 0x7f0205e7 to 0x7f0205ed, which is seven entries.
     * This set starts at 00, so frame n is z_loading_00 + n rather than + (n - 1).
     */
    public static final int z_loading_00 = 0x7f0205e7;
    public static final int z_loading_01 = 0x7f0205e8;
    public static final int z_loading_02 = 0x7f0205e9;
    public static final int z_loading_03 = 0x7f0205ea;
    public static final int z_loading_04 = 0x7f0205eb;
    public static final int z_loading_05 = 0x7f0205ec;
    public static final int z_loading_06 = 0x7f0205ed;
    public static final int z_point_btn_refresh_dim = 0x7f0205ee;
    public static final int z_point_btn_refresh_foc = 0x7f0205ef;
    public static final int z_point_btn_refresh_nor = 0x7f0205f0;
    public static final int z_point_btn_refresh_sel = 0x7f0205f1;
    public static final int z_point_btn_refresh_selector = 0x7f0205f2;
    public static final int z_point_icon_mileage = 0x7f0205f3;
    public static final int z_popup_bg_nor = 0x7f0205f4;
    public static final int z_popup_bg_sel = 0x7f0205f5;
    public static final int z_popup_btn_dim = 0x7f0205f6;
    public static final int z_popup_btn_foc = 0x7f0205f7;
    public static final int z_popup_btn_nor = 0x7f0205f8;
    public static final int z_popup_btn_sel = 0x7f0205f9;
    public static final int z_popup_btn_selector = 0x7f0205fa;
    public static final int z_popup_title_btn_cancel_dim = 0x7f0205fb;
    public static final int z_popup_title_btn_cancel_foc = 0x7f0205fc;
    public static final int z_popup_title_btn_cancel_nor = 0x7f0205fd;
    public static final int z_popup_title_btn_cancel_sel = 0x7f0205fe;
    /**
     * The unbroken run ends at entry 0x5ff = 1535, so entries 0 to 1535 make 1536 drawables.
     * Adding the single 0x600 entry gives 1537 fields in this class, which matches the number of
     * fields listed.
     */
    public static final int z_popup_title_btn_cancel_selector = 0x7f0205ff;
        public static final int actionbar_alarm_off=0x7f020601;
        public static final int actionbar_alarm_on=0x7f020602;
        public static final int actionbar_alarm_status_disable=0x7f020603;
        public static final int actionbar_back=0x7f020604;
        public static final int actionbar_back_btn=0x7f020605;
        public static final int actionbar_btn_back_pressed=0x7f020606;
        public static final int ad_btn_close=0x7f020607;
        public static final int ad_btn_off=0x7f020608;
        public static final int ad_btn_on=0x7f020609;
        public static final int add_card_derault=0x7f02060a;
        public static final int allcoupon_thumbnail=0x7f02060b;
        public static final int appstore_btn_back=0x7f02060c;
        public static final int appstore_btn_search=0x7f02060d;
        public static final int appstore_error_default_blue=0x7f02060e;
        public static final int bc_domestic=0x7f02060f;
        public static final int bf_info_normal=0x7f020610;
        public static final int bg=0x7f020611;
        public static final int bg_btn_back_xml=0x7f020612;
        public static final int bg_delete=0x7f020613;
        public static final int bg_dialog_selector=0x7f020614;
        public static final int bg_header_cancel_button=0x7f020615;
        public static final int bg_imageadd=0x7f020616;
        public static final int bg_membership=0x7f020617;
        public static final int bg_no_image=0x7f020618;
        public static final int bg_password_dot=0x7f020619;
        public static final int bg_store_no_image=0x7f02061a;
        public static final int bg_widget_parts=0x7f02061b;
        public static final int bottom_tab_orange=0x7f02061c;
        public static final int box_membership1=0x7f02061d;
        public static final int bt_check_n=0x7f02061e;
        public static final int bt_check_s=0x7f02061f;
        public static final int btn_arrow_close_white=0x7f020620;
        public static final int btn_back=0x7f020621;
        public static final int btn_back4=0x7f020622;
        public static final int btn_back_circle_selector=0x7f020623;
        public static final int btn_back_home=0x7f020624;
        public static final int btn_back_selector=0x7f020625;
        public static final int btn_buy_useready=0x7f020626;
        public static final int btn_card_add=0x7f020627;
        public static final int btn_check_off_holo=0x7f020628;
        public static final int btn_check_on_holo=0x7f020629;
        public static final int btn_close=0x7f02062a;
        public static final int btn_close_blacktxt=0x7f02062b;
        public static final int btn_close_n=0x7f02062c;
        public static final int btn_color_g=0x7f02062d;
        public static final int btn_color_o=0x7f02062e;
        public static final int btn_coupon_apply_selector=0x7f02062f;
        public static final int btn_coupon_apply_text_color=0x7f020630;
        public static final int btn_coupon_use_selector=0x7f020631;
        public static final int btn_coupon_use_text_color=0x7f020632;
        public static final int btn_delete_02=0x7f020633;
        public static final int btn_detail_app=0x7f020634;
        public static final int btn_detail_call=0x7f020635;
        public static final int btn_detail_homepage=0x7f020636;
        public static final int btn_detail_place=0x7f020637;
        public static final int btn_menu_back_selector=0x7f020638;
        public static final int btn_password_off=0x7f020639;
        public static final int btn_password_on=0x7f02063a;
        public static final int btn_popup_close=0x7f02063b;
        public static final int btn_sign_close=0x7f02063c;
        public static final int btn_title_back=0x7f02063d;
        public static final int bubble_my_location=0x7f02063e;
        public static final int button_account_dimm=0x7f02063f;
        public static final int button_account_my=0x7f020640;
        public static final int button_account_now_selector=0x7f020641;
        public static final int button_accountchange_selector=0x7f020642;
        public static final int button_common_back=0x7f020643;
        public static final int button_issue_done=0x7f020644;
        public static final int button_mainaccount_selector=0x7f020645;
        public static final int button_reissue_selector=0x7f020646;
        public static final int card_bg_01_n=0x7f020647;
        public static final int card_bg_default=0x7f020648;
        public static final int card_store_first=0x7f020649;
        public static final int card_use_place_detail_first=0x7f02064a;
        public static final int cashbee_info=0x7f02064b;
        public static final int circle_indicator_bg_nomal=0x7f02064c;
        public static final int circle_indicator_bg_selected=0x7f02064d;
        public static final int close_selector=0x7f02064e;
        public static final int close_selector_10=0x7f02064f;
        public static final int cm_btn_03_close=0x7f020650;
        public static final int common_no_image_m=0x7f020651;
        public static final int common_no_image_place_small=0x7f020652;
        public static final int common_no_image_s=0x7f020653;
        public static final int coupon_default2=0x7f020654;
        public static final int coupon_disabled_1line_bg=0x7f020655;
        public static final int coupon_download_giftshow_selector=0x7f020656;
        public static final int coupon_download_selector=0x7f020657;
        public static final int coupon_enabled_1line_bg=0x7f020658;
        public static final int coupon_ic_cancel=0x7f020659;
        public static final int coupon_ic_complete=0x7f02065a;
        public static final int coupon_ic_excess=0x7f02065b;
        public static final int coupon_ic_valid=0x7f02065c;
        public static final int coupon_icon_menu=0x7f02065d;
        public static final int coupon_icon_shop=0x7f02065e;
        public static final int coupon_image_issued_selector=0x7f02065f;
        public static final int coupon_image_use_selector=0x7f020660;
        public static final int coupon_loading=0x7f020661;
        public static final int customer_service_back_btn_bg=0x7f020662;
        public static final int defalt_card=0x7f020663;
        public static final int default_banner_bg=0x7f020664;
        public static final int default_brand_image=0x7f020665;
        public static final int default_coupon_img=0x7f020666;
        public static final int default_main_banner=0x7f020667;
        public static final int default_square_image=0x7f020668;
        public static final int default_stamp_card_img=0x7f020669;
        public static final int default_thumbnail=0x7f02066a;
        public static final int default_thumnail_big=0x7f02066b;
        public static final int default_thumnail_small=0x7f02066c;
        public static final int default_tile_image=0x7f02066d;
        public static final int default_zeropin_2=0x7f02066e;
        public static final int deferredpayment_info=0x7f02066f;
        public static final int delete_item_bg=0x7f020670;
        public static final int edit_int_area=0x7f020671;
        public static final int edit_int_area_red=0x7f020672;
        public static final int edit_s=0x7f020673;
        public static final int expandablelist_group_indicator_selector=0x7f020674;
        public static final int favorite_delete_icon=0x7f020675;
        public static final int float_bg_default=0x7f020676;
        public static final int fx_logo02_c=0x7f020677;
        public static final int fx_logo10_c=0x7f020678;
        public static final int group_indicator=0x7f020679;
        public static final int header_all_bt_back=0x7f02067a;
        public static final int header_btn_xbt=0x7f02067b;
        public static final int header_selection_pager_off=0x7f02067c;
        public static final int header_selection_pager_on=0x7f02067d;
        public static final int header_thumbnail_caro_off=0x7f02067e;
        public static final int header_thumbnail_caro_on=0x7f02067f;
        public static final int hipass_card_image=0x7f020680;
        public static final int ic_08=0x7f020681;
        public static final int ic_back=0x7f020682;
        public static final int ic_back_on02=0x7f020683;
        public static final int ic_call_on02=0x7f020684;
        public static final int ic_download_on02=0x7f020685;
        public static final int ic_dropdown=0x7f020686;
        public static final int ic_emptycoupon=0x7f020687;
        public static final int ic_emptyevent=0x7f020688;
        public static final int ic_emptystamp=0x7f020689;
        public static final int ic_f=0x7f02068a;
        public static final int ic_kakao=0x7f02068b;
        public static final int ic_link_on02=0x7f02068c;
        public static final int ic_place=0x7f02068d;
        public static final int ic_relationcoupon_df=0x7f02068e;
        public static final int ic_sms=0x7f02068f;
        public static final int ic_t=0x7f020690;
        public static final int ic_widget_membership_none=0x7f020691;
        public static final int ic_widget_store_none=0x7f020692;
        public static final int icn_li_close=0x7f020693;
        public static final int icn_list_arrow_down_n=0x7f020694;
        public static final int icn_list_arrow_up_n=0x7f020695;
        public static final int icn_list_check_off=0x7f020696;
        public static final int icn_list_check_on=0x7f020697;
        public static final int ico_benefits_default=0x7f020698;
        public static final int ico_btn_coupon_off=0x7f020699;
        public static final int ico_btn_coupon_on=0x7f02069a;
        public static final int icon_all_arrow=0x7f02069b;
        public static final int icon_app=0x7f02069c;
        public static final int icon_button_cardapply_selector=0x7f02069d;
        public static final int icon_button_issue_done_selector=0x7f02069e;
        public static final int icon_button_issue_standby_done_selector=0x7f02069f;
        public static final int icon_customer_prepaid=0x7f0206a0;
        public static final int icon_detail_arror_down=0x7f0206a1;
        public static final int icon_detail_arror_up=0x7f0206a2;
        public static final int icon_error=0x7f0206a3;
        public static final int icon_list=0x7f0206a4;
        public static final int icon_list_green=0x7f0206a5;
        public static final int icon_map_normal_shopping_spot=0x7f0206a6;
        public static final int icon_map_select_shopping_spot=0x7f0206a7;
        public static final int icon_mileage=0x7f0206a8;
        public static final int icon_myuplus_gift=0x7f0206a9;
        public static final int icon_myuplus_multi_tveye=0x7f0206aa;
        public static final int icon_myuplus_yg_tveye=0x7f0206ab;
        public static final int icon_point=0x7f0206ac;
        public static final int icon_radio_off=0x7f0206ad;
        public static final int icon_radio_on=0x7f0206ae;
        public static final int icon_sns_facebook=0x7f0206af;
        public static final int icon_sns_kakaotalk=0x7f0206b0;
        public static final int icon_sns_mms=0x7f0206b1;
        public static final int icon_sns_twitter=0x7f0206b2;
        public static final int icon_tab_01_default=0x7f0206b3;
        public static final int icon_tab_01_selected=0x7f0206b4;
        public static final int icon_tab_02_default=0x7f0206b5;
        public static final int icon_tab_02_selected=0x7f0206b6;
        public static final int icon_tab_03_default=0x7f0206b7;
        public static final int icon_tab_03_selected=0x7f0206b8;
        public static final int icon_tab_04_default=0x7f0206b9;
        public static final int icon_tab_04_selected=0x7f0206ba;
        public static final int icon_tab_05_default=0x7f0206bb;
        public static final int icon_tab_05_selected=0x7f0206bc;
        public static final int icon_tab_06_default=0x7f0206bd;
        public static final int icon_tab_06_selected=0x7f0206be;
        public static final int icon_tab_07_default=0x7f0206bf;
        public static final int icon_tab_07_selected=0x7f0206c0;
        public static final int icon_tab_08_default=0x7f0206c1;
        public static final int icon_tab_08_selected=0x7f0206c2;
        public static final int icon_time=0x7f0206c3;
        public static final int icon_time_ok=0x7f0206c4;
        public static final int icon_time_over=0x7f0206c5;
        public static final int icon_tveye_pause=0x7f0206c6;
        public static final int icon_tveye_quit=0x7f0206c7;
        public static final int image_default_row=0x7f0206c8;
        public static final int image_home_block_default=0x7f0206c9;
        public static final int image_menu_mycoupon_default=0x7f0206ca;
        public static final int image_menu_use_guide=0x7f0206cb;
        public static final int img_03x2_default=0x7f0206cc;
        public static final int img_16x9_default=0x7f0206cd;
        public static final int img_bank_shinhan=0x7f0206ce;
        public static final int img_brand_default=0x7f0206cf;
        public static final int img_default=0x7f0206d0;
        public static final int img_default_coupon=0x7f0206d1;
        public static final int img_feed_default=0x7f0206d2;
        public static final int img_index_leftright=0x7f0206d3;
        public static final int img_paynow_header_top_event=0x7f0206d4;
        public static final int img_wallet_banner_default=0x7f0206d5;
        public static final int indicator_default=0x7f0206d6;
        public static final int indicator_selected=0x7f0206d7;
        public static final int item_selecter=0x7f0206d8;
        public static final int last_stamp=0x7f0206d9;
        public static final int lgu_icon=0x7f0206da;
        public static final int list_ic_arrow=0x7f0206db;
        public static final int list_ic_arrow_on=0x7f0206dc;
        public static final int list_item_bottom_non_click_selector=0x7f0206dd;
        public static final int load_location_btn_m_selector=0x7f0206de;
        public static final int load_location_btn_s_selector=0x7f0206df;
        public static final int main_card_loading=0x7f0206e0;
        public static final int main_coupon_loading=0x7f0206e1;
        public static final int main_stamp_loading=0x7f0206e2;
        public static final int main_tag_credit=0x7f0206e3;
        public static final int main_tag_gift=0x7f0206e4;
        public static final int main_tag_pass_off=0x7f0206e5;
        public static final int main_tag_pass_on=0x7f0206e6;
        public static final int main_tag_traffic=0x7f0206e7;
        public static final int md_map_marker=0x7f0206e8;
        public static final int md_map_marker_click=0x7f0206e9;
        public static final int md_map_now=0x7f0206ea;
        public static final int membership_default_img=0x7f0206eb;
        public static final int membership_issue_btn_selector=0x7f0206ec;
        public static final int membership_stamp_loading=0x7f0206ed;
        public static final int menu_btn_close_white=0x7f0206ee;
        public static final int mms_card=0x7f0206ef;
        public static final int mobile_hipass_info=0x7f0206f0;
        public static final int month_1=0x7f0206f1;
        public static final int month_10=0x7f0206f2;
        public static final int month_11=0x7f0206f3;
        public static final int month_12=0x7f0206f4;
        public static final int month_2=0x7f0206f5;
        public static final int month_3=0x7f0206f6;
        public static final int month_4=0x7f0206f7;
        public static final int month_5=0x7f0206f8;
        public static final int month_6=0x7f0206f9;
        public static final int month_7=0x7f0206fa;
        public static final int month_8=0x7f0206fb;
        public static final int month_9=0x7f0206fc;
        public static final int nav_ic_nav_back_selector=0x7f0206fd;
        public static final int no_image=0x7f0206fe;
        public static final int no_media_image=0x7f0206ff;
        public static final int nohide_transparent_icon=0x7f020700;
        public static final int noimage_widget=0x7f020701;
        public static final int noti_arrow_down=0x7f020702;
        public static final int noti_arrow_up=0x7f020703;
        public static final int ocb_icon=0x7f020704;
        public static final int packet_point_box_we=0x7f020705;
        public static final int page_h=0x7f020706;
        public static final int page_n=0x7f020707;
        public static final int paynow_card01=0x7f020708;
        public static final int paynow_card02=0x7f020709;
        public static final int paynow_default=0x7f02070a;
        public static final int paynow_info=0x7f02070b;
        public static final int point_icon_gold=0x7f02070c;
        public static final int point_icon_pink=0x7f02070d;
        public static final int pop_ic_search=0x7f02070e;
        public static final int public_ic_map_window_bk_on=0x7f02070f;
        public static final int pwd_num_none=0x7f020710;
        public static final int pwd_num_select=0x7f020711;
        public static final int qna_q=0x7f020712;
        public static final int qna_q_green=0x7f020713;
        public static final int region_notice_hide_btn=0x7f020714;
        public static final int region_notice_show_btn=0x7f020715;
        public static final int search_campus_activity_icon=0x7f020716;
        public static final int search_goodshop_icon=0x7f020717;
        public static final int search_space_icon=0x7f020718;
        public static final int search_uscon_icon=0x7f020719;
        public static final int seg_n_off_v=0x7f02071a;
        public static final int seg_n_on_v=0x7f02071b;
        public static final int sel_btn_wallet_call=0x7f02071c;
        public static final int sel_btn_wallet_layer=0x7f02071d;
        public static final int selector_back_button=0x7f02071e;
        public static final int selector_btn_back=0x7f02071f;
        public static final int selector_button_close=0x7f020720;
        public static final int selector_popup_header_btn_prev=0x7f020721;
        public static final int selectshape_widget_1x1=0x7f020722;
        public static final int selectshape_widget_mobilemembership=0x7f020723;
        public static final int selectshape_widget_useplace=0x7f020724;
        public static final int smartwallet_img_ic_reserved_calendar_open_arrow=0x7f020725;
        public static final int smartwallet_selector_nav_close_btn=0x7f020726;
        public static final int stamp_bread=0x7f020727;
        public static final int stamp_coffee=0x7f020728;
        public static final int stamp_coupon_bread=0x7f020729;
        public static final int stamp_coupon_bread_1=0x7f02072a;
        public static final int stamp_coupon_coffee=0x7f02072b;
        public static final int stamp_coupon_coffee_1=0x7f02072c;
        public static final int stamp_coupon_default=0x7f02072d;
        public static final int stamp_coupon_drink=0x7f02072e;
        public static final int stamp_coupon_drink_1=0x7f02072f;
        public static final int stamp_coupon_noraml=0x7f020730;
        public static final int stamp_coupon_noraml_1=0x7f020731;
        public static final int stamp_coupon_restaurant=0x7f020732;
        public static final int stamp_coupon_restaurant_1=0x7f020733;
        public static final int stamp_default=0x7f020734;
        public static final int stamp_drink=0x7f020735;
        public static final int stamp_icon=0x7f020736;
        public static final int stamp_normal=0x7f020737;
        public static final int stamp_restaurant=0x7f020738;
        public static final int state_use_bg=0x7f020739;
        public static final int state_validity_expire_bg=0x7f02073a;
        public static final int state_validity_extent_bg=0x7f02073b;
        public static final int store_img_coupon=0x7f02073c;
        public static final int stroke_bg_l=0x7f02073d;
        public static final int switch_2_off=0x7f02073e;
        public static final int switch_2_on=0x7f02073f;
        public static final int tab_bg=0x7f020740;
        public static final int tab_bg_f=0x7f020741;
        public static final int tab_call_phone_selector=0x7f020742;
        public static final int tab_coupon_ing_selector=0x7f020743;
        public static final int tab_install_app_selector=0x7f020744;
        public static final int tab_to_homepage_selector=0x7f020745;
        public static final int tab_to_navi_selector=0x7f020746;
        public static final int tab_usage_place_selector=0x7f020747;
        public static final int tag_hot=0x7f020748;
        public static final int tag_popular=0x7f020749;
        public static final int taphere_top_btn_02=0x7f02074a;
        public static final int temp_00=0x7f02074b;
        public static final int temp_creditcard_info=0x7f02074c;
        public static final int temp_tmoney_info=0x7f02074d;
        public static final int temp_ubi_info=0x7f02074e;
        public static final int text_default_color=0x7f02074f;
        public static final int textbox_df11=0x7f020750;
        public static final int textbox_di08=0x7f020751;
        public static final int thumb_x_2=0x7f020752;
        public static final int thumbnail_base=0x7f020753;
        public static final int title_button_selects=0x7f020754;
        public static final int tmoney_card_image1=0x7f020755;
        public static final int tmp_gift_thumb_noimage_list=0x7f020756;
        public static final int top_t_back=0x7f020757;
        public static final int use_end=0x7f020758;
        public static final int use_place_default=0x7f020759;
        public static final int used_counpon=0x7f02075a;
        public static final int v30_top_btn_arrow=0x7f02075b;
        public static final int v30_wallet_tab_btn_off=0x7f02075c;
        public static final int v30_wallet_tab_btn_on=0x7f02075d;
        public static final int v30_wallet_top_img_logo=0x7f02075e;
        public static final int w_btn_back_yellow=0x7f02075f;
        public static final int walletapp_card_default_image_cashbee=0x7f020760;
        public static final int walletapp_card_default_image_tmoney=0x7f020761;
        public static final int walletapp_selector_header_back_btn=0x7f020762;
        public static final int widget_bg=0x7f020763;
        public static final int widgetback_2x2=0x7f020764;
    }
    public static final class id {
/**
 * Every field is a public static final int with a literal initializer, so each is a compile-time
 * constant. Any class that reads one gets the number copied into its own code. Changing a value
 * here does not reach callers that are not recompiled, and those callers keep using the old
 * number. Because the fields are constants, callers may use them as switch case labels. Replacing
 * a literal with a computed value would break those switches. Each field must keep a value no
 * other field in this class uses. If two names shared a number, a lookup by one could return the
 * element meant for the other. The class is final and declares only static fields, so an instance
 * carries no state.
 */
    /**
     * Fields are listed by name, not by value, and values from different name groups interleave.
     * Nearby lines are not numeric neighbours. This one is 2131492900 while the field three lines
     * below is 2131492893. The lowest value in the class is 2131492864 and the highest is
     * 2131494522. Both are below the int limit of 2147483647, so every value is positive.
     */
    public static final int adjust_height = 2131492900;
    public static final int adjust_width = 2131492901;
    public static final int always = 2131492893;
    public static final int alwaysScroll = 2131492903;
    public static final int appletGroup = 2131493216;
    public static final int asiana_mileage_family_listview_footer_total_textview = 2131492915;
    /**
     * This is the smallest value in the class, 2131492864. The short names in the range 2131492864
     * to 2131492914 are ordinary entries here and must stay distinct from every other value.
     */
    public static final int auto_focus = 2131492864;
    public static final int barcode_show_layout_barcode_imageview = 2131492917;
    public static final int barcode_show_layout_barcode_textview = 2131492918;
    public static final int barcode_show_layout_menu_title = 2131492916;
    public static final int benefit_lounge_list_header_item_textview_1 = 2131492919;
    public static final int benefit_lounge_list_header_item_textview_2 = 2131492920;
    public static final int benefit_lounge_list_layout_listView = 2131492922;
    public static final int benefit_lounge_list_section_event_text_and_button_item_layout = 2131492924;
    public static final int benefit_lounge_list_section_event_text_and_button_item_link_button = 2131492929;
    public static final int benefit_lounge_list_section_event_text_and_button_item_logo_imageview = 2131492925;
    public static final int benefit_lounge_list_section_event_text_and_button_item_logo_line_imageview = 2131492926;
    public static final int benefit_lounge_list_section_event_text_and_button_item_start_date_textview = 2131492927;
    public static final int benefit_lounge_list_section_event_text_and_button_item_title_name = 2131492928;
    public static final int benefit_lounge_list_section_event_text_and_image_item_info_textview = 2131492934;
    public static final int benefit_lounge_list_section_event_text_and_image_item_layout = 2131492930;
    public static final int benefit_lounge_list_section_event_text_and_image_item_logo_imageview = 2131492935;
    public static final int benefit_lounge_list_section_event_text_and_image_item_logo_line_imageview = 2131492936;
    public static final int benefit_lounge_list_section_event_text_and_image_item_start_date_textview = 2131492932;
    public static final int benefit_lounge_list_section_event_text_and_image_item_thumbnail_imageview = 2131492931;
    public static final int benefit_lounge_list_section_event_text_and_image_item_title_textview = 2131492933;
    public static final int benefit_lounge_list_section_event_text_item_layout = 2131492937;
    public static final int benefit_lounge_list_section_event_text_item_logo_imageview = 2131492938;
    public static final int benefit_lounge_list_section_event_text_item_logo_line_imageview = 2131492939;
    public static final int benefit_lounge_list_section_event_text_item_start_date_textview = 2131492940;
    public static final int benefit_lounge_list_section_event_text_item_title_textview = 2131492941;
    public static final int benefit_lounge_list_section_item_layout = 2131492923;
    public static final int benefit_lounge_list_section_push_text_and_image_item_layout = 2131492942;
    public static final int benefit_lounge_list_section_push_text_and_image_item_info_textview = 2131492944;
    public static final int benefit_lounge_list_section_push_text_and_image_item_title_textview = 2131492943;
    public static final int benefit_lounge_list_section_push_text_and_image_item_thumbnail_imageview = 2131492945;
    public static final int benefit_lounge_list_section_push_text_item_logo_imageview = 2131492947;
    public static final int benefit_lounge_list_section_push_text_item_layout = 2131492946;
    public static final int benefit_lounge_list_section_push_text_item_title_textview = 2131492948;
    public static final int benefit_lounge_list_section_recommend_start_date_textview = 2131492951;
    public static final int benefit_lounge_list_section_recommend_text_and_images_item_layout = 2131492949;
    public static final int benefit_lounge_list_section_recommend_text_and_images_item_info_textview = 2131492953;
    public static final int benefit_lounge_list_section_recommend_text_and_images_item_imageview = 2131492954;
    public static final int benefit_lounge_list_section_recommend_text_and_images_item_title_textview = 2131492952;
    public static final int benefit_lounge_list_section_recommend_text_and_images_item_top_textview = 2131492950;
    public static final int beta_productGroup = 2131493219;
    public static final int bottom = 2131492882;
    public static final int brand_list_gridview_item_layout = 2131492955;
    public static final int brand_list_gridview_item_thumbnail_imageview = 2131492956;
    public static final int brand_recommend_coupon_horizontal_listview_item_brand_name_textview = 2131492962;
    public static final int brand_recommend_coupon_horizontal_listview_item_content_before_cost_textview = 2131492964;
    public static final int brand_recommend_coupon_horizontal_listview_item_content_cost_textview = 2131492965;
    public static final int brand_recommend_coupon_horizontal_listview_item_content_name_textview = 2131492963;
    public static final int brand_recommend_coupon_horizontal_listview_item_discount_ic_layout = 2131492959;
    public static final int brand_recommend_coupon_horizontal_listview_item_discount_ic_textView = 2131492960;
    public static final int brand_recommend_coupon_horizontal_listview_item_layout = 2131492957;
    /**
     * Callers must use each name exactly as spelled in this class, including unusual spellings
     * such as this one. A differently spelled name is a different field, and it does not compile
     * unless that field exists.
     */
    public static final int brand_recommend_coupon_horizontal_listview_item_thumbanil_imageview = 2131492958;
    public static final int btnNetfunnelStop = 2131493186;
    public static final int btn_cancel = 2131493107;
    public static final int btn_done = 2131493108;
    public static final int btn_member_server_access = 2131493202;
    public static final int callout_overlay = 2131492966;
    public static final int callout_rightArrow = 2131492969;
    public static final int callout_text = 2131492968;
    public static final int callout_upper = 2131492967;
    public static final int center = 2131492905;
    public static final int center_horizontal = 2131492906;
    public static final int center_vertical = 2131492907;
    public static final int changing = 2131492894;
    /**
     * This field and click_remove below are separate entries with different values, 2131492888 and
     * 2131492879. Looking up one does not find whatever is registered under the other.
     */
    public static final int clickRemove = 2131492888;
    public static final int click_remove = 2131492879;
    public static final int clip_horizontal = 2131492908;
    public static final int clip_vertical = 2131492909;
    public static final int content_coupon_barcod_and_nfc_type_item_barcode_imageview = 2131492974;
    public static final int content_coupon_barcod_and_nfc_type_item_barcode_textview = 2131492975;
    public static final int content_coupon_barcod_and_nfc_type_item_date_imageview = 2131492972;
    public static final int content_coupon_barcod_and_nfc_type_item_end_date_textview = 2131492973;
    public static final int content_coupon_barcod_and_nfc_type_item_name_textview = 2131492970;
    public static final int content_coupon_barcod_and_nfc_type_item_ntc_button = 2131492976;
    public static final int content_coupon_barcod_and_nfc_type_item_start_date_textview = 2131492971;
    public static final int content_coupon_barcod_type_item_barcode_imageview = 2131492981;
    public static final int content_coupon_barcod_type_item_barcode_textview = 2131492982;
    public static final int content_coupon_barcod_type_item_date_imageview = 2131492979;
    public static final int content_coupon_barcod_type_item_end_date_textview = 2131492980;
    public static final int content_coupon_barcod_type_item_name_textview = 2131492977;
    public static final int content_coupon_barcod_type_item_start_date_textview = 2131492978;
    public static final int content_coupon_download_type_item_date_imageview = 2131492985;
    public static final int content_coupon_download_type_item_download_button = 2131492987;
    public static final int content_coupon_download_type_item_end_date_textview = 2131492986;
    public static final int content_coupon_download_type_item_name_textview = 2131492983;
    public static final int content_coupon_download_type_item_start_date_textview = 2131492984;
    public static final int content_coupon_nfc_type_item_date_imageview = 2131492990;
    public static final int content_coupon_nfc_type_item_end_date_textview = 2131492991;
    public static final int content_coupon_nfc_type_item_name_textview = 2131492988;
    public static final int content_coupon_nfc_type_item_ntc_button = 2131492992;
    public static final int content_coupon_nfc_type_item_start_date_textview = 2131492989;
    public static final int content_coupon_number_type_item_date_imageview = 2131492995;
    public static final int content_coupon_number_type_item_end_date_textview = 2131492996;
    public static final int content_coupon_number_type_item_name_textview = 2131492993;
    public static final int content_coupon_number_type_item_number_textview = 2131492997;
    public static final int content_coupon_number_type_item_start_date_textview = 2131492994;
    public static final int content_coupon_shop_only_type_item_date_imageview = 2131493000;
    public static final int content_coupon_shop_only_type_item_end_date_textview = 2131493001;
    public static final int content_coupon_shop_only_type_item_name_textview = 2131492998;
    public static final int content_coupon_shop_only_type_item_start_date_textview = 2131492999;
    public static final int content_coupon_shop_only_type_item_use_button = 2131493002;
    public static final int content_coupon_shop_only_type_item_use_button_textview = 2131493003;
    public static final int content_coupon_shop_only_type_item_used_or_finish_expiry_date_imageview = 2131493005;
    public static final int content_coupon_shop_only_type_item_used_or_finish_expiry_date_layout = 2131493004;
    public static final int content_coupon_store_barcod_type_item_after_cost_textview = 2131493011;
    public static final int content_coupon_store_barcod_type_item_barcode_imageview = 2131493012;
    public static final int content_coupon_store_barcod_type_item_barcode_textview = 2131493013;
    public static final int content_coupon_store_barcod_type_item_before_cost_textview = 2131493010;
    public static final int content_coupon_store_barcod_type_item_date_imageview = 2131493008;
    public static final int content_coupon_store_barcod_type_item_end_date_textview = 2131493009;
    public static final int content_coupon_store_barcod_type_item_name_textview = 2131493006;
    public static final int content_coupon_store_barcod_type_item_start_date_textview = 2131493007;
    public static final int content_coupon_store_barcod_type_item_used_or_finish_expiry_date_imageview = 2131493015;
    public static final int content_coupon_store_barcod_type_item_used_or_finish_expiry_date_layout = 2131493014;
    public static final int content_coupon_store_download_type_item_after_cost_textview = 2131493019;
    public static final int content_coupon_store_download_type_item_before_cost_textview = 2131493018;
    public static final int content_coupon_store_download_type_item_detail_contents_button = 2131493021;
    public static final int content_coupon_store_download_type_item_download_button = 2131493020;
    public static final int content_coupon_store_download_type_item_layout = 2131493016;
    public static final int content_coupon_store_download_type_item_name_textview = 2131493017;
    /**
     * Tab buttons 1 to 4 run consecutively from 2131493300 to 2131493303. So tab n is 2131493300 +
     * (n - 1), and tab 3 is 2131493302. Code relying on that arithmetic breaks if any of the four
     * is renumbered alone.
     */
    public static final int content_detail_tab_button_layout_tab_button_1 = 2131493300;
    public static final int content_detail_tab_button_layout_tab_button_2 = 2131493301;
    public static final int content_detail_tab_button_layout_tab_button_3 = 2131493302;
    public static final int content_detail_tab_button_layout_tab_button_4 = 2131493303;
    public static final int content_membership_barcod_and_nfc_type_item_barcode_imageview = 2131493026;
    public static final int content_membership_barcod_and_nfc_type_item_barcode_textview = 2131493027;
    public static final int content_membership_barcod_and_nfc_type_item_logo_imageview = 2131493023;
    public static final int content_membership_barcod_and_nfc_type_item_name_textview = 2131493022;
    public static final int content_membership_barcod_and_nfc_type_item_ntc_button = 2131493028;
    public static final int content_membership_barcod_and_nfc_type_item_point_imageview = 2131493025;
    public static final int content_membership_barcod_and_nfc_type_item_point_textview = 2131493024;
    public static final int content_membership_barcod_type_item_barcode_imageview = 2131493033;
    public static final int content_membership_barcod_type_item_barcode_textview = 2131493034;
    public static final int content_membership_barcod_type_item_logo_imageview = 2131493030;
    public static final int content_membership_barcod_type_item_name_textview = 2131493029;
    public static final int content_membership_barcod_type_item_point_imageview = 2131493032;
    public static final int content_membership_barcod_type_item_point_textview = 2131493031;
    public static final int content_membership_download_type_item_download_button = 2131493038;
    public static final int content_membership_download_type_item_layout = 2131493035;
    public static final int content_membership_download_type_item_logo_imageview = 2131493037;
    public static final int content_membership_download_type_item_name_textview = 2131493036;
    public static final int content_membership_nfc_type_item_logo_imageview = 2131493040;
    public static final int content_membership_nfc_type_item_name_textview = 2131493039;
    public static final int content_membership_nfc_type_item_ntc_button = 2131493043;
    public static final int content_membership_nfc_type_item_point_imageview = 2131493042;
    public static final int content_membership_nfc_type_item_point_textview = 2131493041;
    public static final int content_stamp_download_type_item_download_button = 2131493045;
    public static final int content_stamp_download_type_item_name_textview = 2131493044;
    public static final int content_stamp_normal_type_item_name_textview = 2131493046;
    public static final int content_stamp_normal_type_item_stamp_button = 2131493047;
    public static final int content_ticket_number_type_item_info_textview = 2131493049;
    public static final int content_ticket_number_type_item_name_textview = 2131493048;
    public static final int content_ticket_number_type_item_number_textview = 2131493050;
    public static final int coupon_detail_layout_info_layout = 2131493067;
    public static final int coupon_detail_layout_menu_title = 2131493051;
    public static final int coupon_detail_layout_point_and_grade_layout = 2131493058;
    public static final int coupon_detail_layout_scrollview = 2131493052;
    public static final int coupon_detail_layout_tab_button_layout = 2131493066;
    public static final int coupon_detail_layout_tab_top_line = 2131493065;
    public static final int coupon_detail_layout_thumbnail_layout = 2131493054;
    public static final int coupon_detail_layout_top_button_layout = 2131493057;
    public static final int coupon_detail_layout_top_layout = 2131493053;
    public static final int coupon_detail_layout_use_place_layout = 2131493068;
    public static final int coupon_detail_layout_used_or_finish_expiry_date_imageview = 2131493056;
    public static final int coupon_detail_layout_used_or_finish_expiry_date_layout = 2131493055;
    public static final int coupon_direct_card_delete_button = 2131493080;
    public static final int coupon_direct_card_edittext = 2131493079;
    /**
     * This field and coupon_direct_card_edittext above are separate entries, 2131493078 and
     * 2131493079. Code that expects one must not be handed the other.
     */
    public static final int coupon_direct_card_edittext39 = 2131493078;
    public static final int coupon_direct_card_layout = 2131493077;
    public static final int coupon_direct_expiry_date_layout = 2131493082;
    public static final int coupon_direct_expiry_date_title_delete_button = 2131493084;
    public static final int coupon_direct_expiry_date_title_edittext = 2131493083;
    public static final int coupon_direct_layout_scrollview = 2131493071;
    public static final int coupon_direct_memo_delete_button = 2131493088;
    public static final int coupon_direct_memo_edittext = 2131493087;
    public static final int coupon_direct_memo_layout = 2131493086;
    public static final int coupon_direct_memo_length = 2131493089;
    public static final int coupon_direct_memo_length_max = 2131493090;
    public static final int coupon_direct_title_delete_button = 2131493075;
    public static final int coupon_direct_title_edittext = 2131493074;
    public static final int coupon_direct_title_layout = 2131493073;
    public static final int coupon_image_viewpager_item_imageView = 2131493092;
    public static final int creditcard_detail_layout_card_full_name_textview = 2131493103;
    public static final int creditcard_detail_layout_card_number_textview = 2131493097;
    public static final int creditcard_detail_layout_card_thumbnail_imageview = 2131493096;
    public static final int creditcard_detail_layout_info_layout = 2131493102;
    public static final int creditcard_detail_layout_info_textview = 2131493104;
    public static final int creditcard_detail_layout_issue_button = 2131493099;
    public static final int creditcard_detail_layout_main_card_button = 2131493098;
    public static final int creditcard_detail_layout_menu_title = 2131493093;
    public static final int creditcard_detail_layout_scrollview = 2131493094;
    public static final int creditcard_detail_layout_tab_button_layout = 2131493101;
    public static final int creditcard_detail_layout_top_button_layout = 2131493100;
    public static final int creditcard_detail_layout_top_layout = 2131493095;
    public static final int crop_image = 2131493106;
    public static final int custom_dialog_bg_layout = 2131493109;
    public static final int custom_dialog_body_layout = 2131493115;
    public static final int custom_dialog_bottom_1_btn_layout = 2131493116;
    public static final int custom_dialog_bottom_2_btn_layout = 2131493118;
    public static final int custom_dialog_bottom_btn = 2131493117;
    public static final int custom_dialog_bottom_btn_layout = 2131493124;
    public static final int custom_dialog_bottom_left_btn = 2131493119;
    public static final int custom_dialog_bottom_right_btn = 2131493120;
    public static final int custom_dialog_detail_view_layout = 2131493112;
    public static final int custom_dialog_image_icon_list_item_imageview = 2131493121;
    public static final int custom_dialog_image_icon_list_item_textview = 2131493122;
    public static final int custom_dialog_list_item_textview = 2131493125;
    public static final int custom_dialog_listview_item_imageview = 2131493127;
    public static final int custom_dialog_listview_item_line_view = 2131493128;
    public static final int custom_dialog_listview_item_textview = 2131493126;
    public static final int custom_dialog_popup_sns_message_post_layout_cancel_button = 2131493130;
    public static final int custom_dialog_popup_sns_message_post_layout_content_info_textview = 2131493135;
    public static final int custom_dialog_popup_sns_message_post_layout_content_url_textview = 2131493136;
    public static final int custom_dialog_popup_sns_message_post_layout_message_edittext = 2131493133;
    public static final int custom_dialog_popup_sns_message_post_layout_share_button = 2131493137;
    public static final int custom_dialog_popup_sns_message_post_layout_text_langth_textview = 2131493131;
    public static final int custom_dialog_popup_sns_message_post_layout_thumbnail_imageview = 2131493134;
    public static final int custom_dialog_popup_sns_message_post_layout_title_textview = 2131493129;
    public static final int custom_dialog_popup_sns_message_post_layout_top_margin = 2131493132;
    public static final int custom_dialog_radio_list_item_radiobtn_imageview = 2131493138;
    public static final int custom_dialog_radio_list_item_textview = 2131493139;
    public static final int custom_dialog_search_address_layout_address_list_webview = 2131493150;
    public static final int custom_dialog_search_address_layout_cancel_button = 2131493140;
    public static final int custom_dialog_search_address_layout_dropbox_layout = 2131493144;
    public static final int custom_dialog_search_address_layout_dropbox_layout_textview = 2131493145;
    public static final int custom_dialog_search_address_layout_empty_layout = 2131493151;
    public static final int custom_dialog_search_address_layout_input_edittext = 2131493146;
    public static final int custom_dialog_search_address_layout_left_radiobutton = 2131493142;
    public static final int custom_dialog_search_address_layout_radiogroup = 2131493141;
    public static final int custom_dialog_search_address_layout_right_radiobutton = 2131493143;
    public static final int custom_dialog_search_address_layout_search_button = 2131493148;
    public static final int custom_dialog_search_address_layout_search_cancel_button = 2131493147;
    public static final int custom_dialog_search_address_layout_webview_layout = 2131493149;
    public static final int custom_dialog_title_cancel_button = 2131493123;
    public static final int custom_dialog_title_imgview = 2131493111;
    public static final int custom_dialog_title_layout = 2131493110;
    public static final int custom_dialog_title_textview = 2131493113;
    public static final int custom_stamp_dialog_bottom_confirm_button = 2131493156;
    public static final int custom_stamp_dialog_confirm_number_edittext = 2131493154;
    public static final int custom_stamp_dialog_stamp_count_edittext = 2131493155;
    public static final int custom_stamp_dialog_title_cancel_button = 2131493153;
    public static final int custom_stamp_dialog_title_textview = 2131493152;
    public static final int custom_title_divider = 2131493114;
    public static final int custom_vertical_barcode_imgview = 2131493159;
    public static final int custom_vertical_barcode_layout = 2131493157;
    public static final int custom_vertical_barcode_textview = 2131493158;
    public static final int decode = 2131492865;
    public static final int decode_failed = 2131492866;
    public static final int decode_succeeded = 2131492867;
    public static final int detail_caution_text = 2131493356;
    public static final int detail_imageview = 2131493351;
    public static final int detail_info_text = 2131493355;
    public static final int detail_text_layout = 2131493352;
    public static final int detail_use_place_layout = 2131493353;
    public static final int detail_use_place_text = 2131493354;
    public static final int dialog_event_detail_event_layout_cancel_button = 2131493161;
    public static final int dialog_event_detail_event_layout_confirm_button = 2131493163;
    public static final int dialog_event_detail_event_layout_title_textview = 2131493160;
    public static final int dialog_event_detail_event_layout_webview = 2131493162;
    public static final int dialog_map_bg_layout = 2131493164;
    public static final int dialog_map_bottom_1_btn_layout = 2131493171;
    public static final int dialog_map_bottom_btn = 2131493172;
    public static final int dialog_map_phone_layout = 2131493169;
    public static final int dialog_map_store_info_address_textview = 2131493168;
    public static final int dialog_map_store_info_phonenum_textview = 2131493170;
    public static final int dialog_map_title = 2131493174;
    public static final int dialog_map_title_imgview = 2131493166;
    public static final int dialog_map_title_layout = 2131493165;
    public static final int dialog_map_title_textview = 2131493167;
    public static final int direct_coupon_edit_image = 2131493069;
    public static final int direct_coupon_reg_image = 2131493070;
    public static final int direct_reg_button = 2131493091;
    public static final int disabled = 2131492904;
    public static final int done_cancel_bar = 2131493105;
    public static final int down = 2131492898;
    public static final int drag_handle = 2131492878;
    public static final int edt_member_server_ip_address = 2131493200;
    public static final int edt_member_server_port = 2131493201;
    public static final int empty_imageview = 2131493371;
    public static final int empty_layout = 2131493370;
    public static final int empty_textview = 2131493372;
    public static final int encode_failed = 2131492868;
    public static final int encode_succeeded = 2131492869;
    public static final int end = 2131492910;
    public static final int evaluation_gridview_item_star_imageview = 2131493187;
    public static final int event_detail_layout_title_layout = 2131493188;
    public static final int event_detail_layout_webview = 2131493189;
    public static final int expiry_date_layout = 2131493081;
    public static final int fab_expand_menu_button = 2131492876;
    public static final int fab_label = 2131492877;
    public static final int fill = 2131492911;
    public static final int fill_horizontal = 2131492912;
    public static final int fill_vertical = 2131492913;
    public static final int flingRemove = 2131492889;
    public static final int ginger_defaultbutton = 2131494440;
    public static final int ginger_have_membership_layout = 2131494441;
    public static final int ginger_have_membership_small_layout = 2131494415;
    public static final int ginger_have_useplace_layout = 2131494505;
    /**
     * The first to fourth groups here take three consecutive values each, in the order layout,
     * imageview, textview. Each layout is 3 above the one before it. The fourth layout is
     * 2131494442 + 3 × 3 = 2131494451, and its textview is 2131494451 + 2 = 2131494453.
     */
    public static final int ginger_membership_first_imageview = 2131494443;
    public static final int ginger_membership_first_layout = 2131494442;
    public static final int ginger_membership_first_textview = 2131494444;
    public static final int ginger_membership_fourth_imageview = 2131494452;
    public static final int ginger_membership_fourth_layout = 2131494451;
    public static final int ginger_membership_fourth_textview = 2131494453;
    public static final int ginger_membership_second_imageview = 2131494446;
    public static final int ginger_membership_second_layout = 2131494445;
    public static final int ginger_membership_second_textview = 2131494447;
    public static final int ginger_membership_third_imageview = 2131494449;
    public static final int ginger_membership_third_layout = 2131494448;
    public static final int ginger_membership_third_textview = 2131494450;
    public static final int ginger_membershipdown_small_imageview = 2131494420;
    public static final int ginger_membershipdown_small_layout = 2131494419;
    public static final int ginger_membershipdown_small_textview = 2131494421;
    public static final int ginger_membershipup_small_imageview = 2131494417;
    public static final int ginger_membershipup_small_layout = 2131494416;
    public static final int ginger_membershipup_small_textview = 2131494418;
    public static final int ginger_no_have_membership_layout = 2131494439;
    public static final int ginger_no_have_membership_small_layout = 2131494412;
    public static final int ginger_no_have_useplace_layout = 2131494504;
    public static final int ginger_small_defaultbutton = 2131494413;
    public static final int ginger_small_useplace_down_imageview = 2131494494;
    public static final int ginger_small_useplace_down_layout = 2131494493;
    public static final int ginger_small_useplace_down_textview = 2131494495;
    public static final int ginger_small_useplace_have_layout = 2131494489;
    public static final int ginger_small_useplace_no_have_layout = 2131494486;
    public static final int ginger_small_useplace_up_imageview = 2131494491;
    public static final int ginger_small_useplace_up_layout = 2131494490;
    public static final int ginger_small_useplace_up_textview = 2131494492;
    public static final int ginger_small_useplace_widget_defaultbutton = 2131494487;
    public static final int ginger_small_useplace_widget_defaulttextView = 2131494488;
    public static final int ginger_small_useplace_widget_layout = 2131494482;
    public static final int ginger_small_useplace_widget_logo = 2131494484;
    public static final int ginger_small_useplace_widget_refresh = 2131494483;
    public static final int ginger_small_useplace_widget_setting_button = 2131494485;
    public static final int ginger_small_widget_edit_button = 2131494411;
    public static final int ginger_small_widget_logo = 2131494410;
    /**
     * The useplace first to fourth groups follow the same stride of 3 as the membership groups.
     * The first layout is 2131494506, and the fourth layout is 2131494506 + 9 = 2131494515.
     */
    public static final int ginger_useplace_first_imageview = 2131494507;
    public static final int ginger_useplace_first_layout = 2131494506;
    public static final int ginger_useplace_first_textview = 2131494508;
    public static final int ginger_useplace_fourth_imageview = 2131494516;
    public static final int ginger_useplace_fourth_layout = 2131494515;
    public static final int ginger_useplace_fourth_textview = 2131494517;
    public static final int ginger_useplace_second_imageview = 2131494510;
    public static final int ginger_useplace_second_layout = 2131494509;
    public static final int ginger_useplace_second_textview = 2131494511;
    public static final int ginger_useplace_third_imageview = 2131494513;
    public static final int ginger_useplace_third_layout = 2131494512;
    public static final int ginger_useplace_third_textview = 2131494514;
    public static final int ginger_useplace_widget_logo = 2131494502;
    public static final int ginger_useplace_widget_setting_button = 2131494503;
    public static final int ginger_widget_edit_button = 2131494438;
    public static final int ginger_widget_logo = 2131494437;
    public static final int ginger_widget_refresh = 2131494501;
    public static final int grid_item_imageview = 2131494393;
    /**
     * This field and grid_item_imageview have different values, 2131494399 and 2131494393. The
     * same holds for every other name that ends in _keyguard and its counterpart without the
     * suffix.
     */
    public static final int grid_item_imageview_keyguard = 2131494399;
    public static final int grid_item_layout = 2131494392;
    public static final int grid_item_textview = 2131494394;
    public static final int grid_item_textview_keyguard = 2131494400;
    public static final int honeycome_defaultbutton = 2131494425;
    public static final int honeycome_defaultbutton_keyguard = 2131494433;
    public static final int honeycome_have_membership_layout = 2131494427;
    public static final int honeycome_have_membership_layout_keyguard = 2131494435;
    public static final int honeycome_have_useplace_layout = 2131494500;
    public static final int honeycome_no_have_membership_layout = 2131494424;
    public static final int honeycome_no_have_membership_layout_keyguard = 2131494432;
    public static final int honeycome_no_have_useplace_layout = 2131494499;
    public static final int honeycome_small_defaultbutton = 2131494405;
    public static final int honeycome_small_have_membership_layout = 2131494407;
    public static final int honeycome_small_have_useplace_layout = 2131494481;
    public static final int honeycome_small_no_have_membership_layout = 2131494404;
    public static final int honeycome_small_no_have_useplace_layout = 2131494480;
    public static final int honeycome_small_useplace_widget_setting_button = 2131494479;
    public static final int honeycome_small_widget_edit_button = 2131494403;
    public static final int honeycome_small_widget_logo = 2131494402;
    public static final int honeycome_small_widget_refresh = 2131494478;
    public static final int honeycome_small_widget_smartwallet_go = 2131494409;
    public static final int honeycome_useplace_widget_logo = 2131494497;
    public static final int honeycome_useplace_widget_setting_button = 2131494498;
    public static final int honeycome_widget_edit_button = 2131494423;
    public static final int honeycome_widget_edit_button_keyguard = 2131494431;
    public static final int honeycome_widget_logo = 2131494422;
    public static final int honeycome_widget_refresh = 2131494496;
    public static final int honeycome_widget_smartwallet_go = 2131494429;
    public static final int honeycome_widget_smartwallet_go_keyguard = 2131494430;
    public static final int horizontal = 2131492880;
    public static final int image_viewpager_item_imageView = 2131493222;
    public static final int include_asiana_mileage_family_list_empty = 2131493226;
    public static final int include_asiana_mileage_family_listview = 2131493225;
    public static final int include_asiana_mileage_list_empty = 2131493223;
    public static final int include_asiana_mileage_listview = 2131493224;
    public static final int include_asiana_mileage_search_layout = 2131493227;
    public static final int include_asiana_mileage_search_list_empty = 2131493229;
    public static final int include_asiana_mileage_search_listview = 2131493228;
    public static final int include_content_detail_big_thumbnail_viewpager_layout_image_indicator = 2131493231;
    public static final int include_content_detail_big_thumbnail_viewpager_layout_viewpager = 2131493230;
    public static final int include_content_detail_detail_info_imageview = 2131493234;
    public static final int include_content_detail_event_banner_layout_image_indicator = 2131493236;
    public static final int include_content_detail_event_banner_layout_viewpager = 2131493235;
    public static final int include_content_detail_event_banner_layout_viewpager_item_layout = 2131493237;
    public static final int include_content_detail_event_banner_layout_viewpager_item_layout_imageView = 2131493238;
    public static final int include_content_detail_event_banner_store_layout_image_indicator = 2131493240;
    public static final int include_content_detail_event_banner_store_layout_viewpager = 2131493239;
    public static final int include_content_detail_info_and_alarm_layout_alarm_expandablelist = 2131493245;
    public static final int include_content_detail_info_and_alarm_layout_info = 2131493241;
    public static final int include_content_detail_info_and_alarm_layout_info_line = 2131493244;
    public static final int include_content_detail_info_and_alarm_layout_info_textview = 2131493242;
    public static final int include_content_detail_info_and_alarm_layout_more_button = 2131493243;
    public static final int include_content_detail_info_layout_memo_layout = 2131493250;
    public static final int include_content_detail_info_layout_memo_textview = 2131493251;
    public static final int include_content_detail_info_layout_use_introduction_layout = 2131493248;
    public static final int include_content_detail_info_layout_use_introduction_textview = 2131493249;
    public static final int include_content_detail_info_layout_use_place_layout = 2131493246;
    public static final int include_content_detail_info_layout_use_place_textview = 2131493247;
    public static final int include_content_detail_info_store_layout_calls_desc_layout = 2131493260;
    public static final int include_content_detail_info_store_layout_calls_desc_textview = 2131493261;
    public static final int include_content_detail_info_store_layout_manual_condition_desc_layout = 2131493254;
    public static final int include_content_detail_info_store_layout_manual_condition_desc_textview = 2131493255;
    public static final int include_content_detail_info_store_layout_period_desc_layout = 2131493252;
    public static final int include_content_detail_info_store_layout_period_desc_textview = 2131493253;
    public static final int include_content_detail_info_store_layout_refund_condition_desc_layout = 2131493258;
    public static final int include_content_detail_info_store_layout_refund_condition_desc_textview = 2131493259;
    public static final int include_content_detail_info_store_layout_use_place_desc_layout = 2131493256;
    public static final int include_content_detail_info_store_layout_use_place_desc_textview = 2131493257;
    public static final int include_content_detail_membership_brand__listview = 2131493263;
    public static final int include_content_detail_membership_brand_imageview = 2131493262;
    public static final int include_content_detail_membership_point_asiana_layout = 2131493265;
    public static final int include_content_detail_membership_point_default_layout = 2131493264;
    public static final int include_content_detail_membership_point_mileage_viewpager = 2131493271;
    public static final int include_content_detail_membership_point_webview_layout = 2131493266;
    public static final int include_content_detail_membership_point_webview_webview = 2131493288;
    public static final int include_content_detail_mms_message_layout_body_textview = 2131493290;
    public static final int include_content_detail_mms_message_layout_title_textview = 2131493289;
    public static final int include_content_detail_point_and_grade_layout_expiry_date_layout = 2131493297;
    public static final int include_content_detail_point_and_grade_layout_expiry_date_textview = 2131493299;
    public static final int include_content_detail_point_and_grade_layout_expiry_date_title_textview = 2131493298;
    public static final int include_content_detail_point_and_grade_layout_grade_layout = 2131493291;
    public static final int include_content_detail_point_and_grade_layout_grade_textview = 2131493292;
    public static final int include_content_detail_point_and_grade_layout_mileage_imageview = 2131493296;
    public static final int include_content_detail_point_and_grade_layout_point_imageview = 2131493295;
    public static final int include_content_detail_point_and_grade_layout_point_layout = 2131493293;
    public static final int include_content_detail_point_and_grade_layout_point_textview = 2131493294;
    public static final int include_content_detail_thumbnail_banner_layout_listview = 2131493233;
    public static final int include_content_detail_thumbnail_banner_layout_more_show_button = 2131493232;
    public static final int include_content_detail_thumbnail_barcode_layout_asiana_eng_name_textview = 2131493318;
    public static final int include_content_detail_thumbnail_barcode_layout_asiana_expiry_date_textview = 2131493320;
    public static final int include_content_detail_thumbnail_barcode_layout_asiana_layout = 2131493317;
    public static final int include_content_detail_thumbnail_barcode_layout_asiana_member_num_textview = 2131493319;
    public static final int include_content_detail_thumbnail_barcode_layout_barcod_textview = 2131493316;
    public static final int include_content_detail_thumbnail_barcode_layout_barcode_imageview = 2131493315;
    public static final int include_content_detail_thumbnail_barcode_layout_barcode_layout = 2131493314;
    public static final int include_content_detail_thumbnail_barcode_layout_thumbnail_imageview = 2131493313;
    public static final int include_content_detail_thumbnail_viewpager_layout_barcod_textview = 2131493061;
    public static final int include_content_detail_thumbnail_viewpager_layout_barcode_imageview = 2131493060;
    public static final int include_content_detail_thumbnail_viewpager_layout_barcode_layout = 2131493059;
    public static final int include_content_detail_thumbnail_viewpager_layout_coupon_num_textview = 2131493062;
    public static final int include_content_detail_thumbnail_viewpager_layout_download_button = 2131493064;
    public static final int include_content_detail_thumbnail_viewpager_layout_indicator = 2131493324;
    public static final int include_content_detail_thumbnail_viewpager_layout_menupan = 2131493325;
    public static final int include_content_detail_thumbnail_viewpager_layout_nfc_or_use_button = 2131493063;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_after_cost_layout = 2131494261;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_after_cost_textview = 2131494263;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_barcod_textview = 2131494268;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_barcode_imageview = 2131494267;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_before_cost_textview = 2131494262;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_buy_button = 2131494264;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_discount_layout = 2131493327;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_discount_textview = 2131493328;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_indicator = 2131493329;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_issue_layout = 2131494266;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_not_issue_layout = 2131494260;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_present_button = 2131494265;
    public static final int include_content_detail_thumbnail_viewpager_layout_store_viewpager = 2131493326;
    public static final int include_content_detail_thumbnail_viewpager_layout_thumbnail_imageview = 2131493322;
    public static final int include_content_detail_thumbnail_viewpager_layout_viewpager = 2131493323;
    /**
     * Buttons 1 to 6 run consecutively from 2131493304 to 2131493309, so button n is 2131493304 +
     * (n - 1).
     */
    public static final int include_content_detail_top_button_layout_1_button = 2131493304;
    public static final int include_content_detail_top_button_layout_2_button = 2131493305;
    public static final int include_content_detail_top_button_layout_3_button = 2131493306;
    public static final int include_content_detail_top_button_layout_4_button = 2131493307;
    public static final int include_content_detail_top_button_layout_5_button = 2131493308;
    public static final int include_content_detail_top_button_layout_6_button = 2131493309;
    public static final int include_content_detail_top_point_layout_mileage_imageview = 2131493312;
    public static final int include_content_detail_top_point_layout_point_imageview = 2131493311;
    public static final int include_content_detail_top_point_layout_point_textview = 2131493310;
    public static final int include_content_menu_title_layout_menu_title_imageview = 2131493333;
    public static final int include_content_menu_title_layout_menu_title_left_button = 2131493331;
    public static final int include_content_menu_title_layout_menu_title_right_button = 2131493334;
    public static final int include_content_menu_title_layout_menu_title_textview = 2131493332;
    public static final int include_content_menu_title_layout_title_layout = 2131493330;
    public static final int include_custom_dialog_default_limit_listview = 2131493336;
    public static final int include_custom_dialog_default_limit_radio_listview = 2131493338;
    public static final int include_custom_dialog_default_listview = 2131493335;
    public static final int include_custom_dialog_default_radio_listview = 2131493337;
    public static final int include_custom_dialog_default_textview = 2131493339;
    public static final int include_custom_dialog_eveluation_noti_textview = 2131493342;
    public static final int include_custom_dialog_eveluation_point_textview = 2131493341;
    public static final int include_custom_dialog_eveluation_star_gridview = 2131493340;
    public static final int include_custom_dialog_more_yack_link_button = 2131493344;
    public static final int include_custom_dialog_more_yack_textview = 2131493343;
    public static final int include_custom_dialog_nfc_info = 2131493345;
    /**
     * The four entries named first to fourth run consecutively from 2131493346 to 2131493349 in
     * name order.
     */
    public static final int include_custom_dialog_password_first = 2131493346;
    public static final int include_custom_dialog_password_fourth = 2131493349;
    public static final int include_custom_dialog_password_second = 2131493347;
    public static final int include_custom_dialog_password_third = 2131493348;
    public static final int include_custom_dialog_service_use_agreements_webview = 2131493350;
    public static final int include_detail_paynow_buy_list_listview = 2131493361;
    public static final int include_detail_paynow_transaction_card_select = 2131493358;
    public static final int include_detail_paynow_transaction_card_select_text = 2131493359;
    public static final int include_detail_paynow_transaction_list_empty = 2131493362;
    public static final int include_detail_paynow_transaction_more_show_button_in_list_layout = 2131493363;
    public static final int include_detail_paynow_transaction_more_show_button_layout = 2131493360;
    public static final int include_detail_paynow_way_layout_empty = 2131493365;
    public static final int include_detail_paynow_way_layout_listview = 2131493364;
    public static final int include_detail_point_layout = 2131493276;
    public static final int include_detail_point_list_empty = 2131493277;
    public static final int include_detail_point_list_empty_text = 2131493278;
    public static final int include_detail_point_list_layout = 2131493279;
    public static final int include_detail_point_tab_menu_layout = 2131493272;
    public static final int include_detail_point_tab_menu_left_button = 2131493273;
    public static final int include_detail_point_tab_menu_right_button = 2131493274;
    public static final int include_detail_point_use_list_layout = 2131493275;
    public static final int include_detail_point_use_list_layout_addition_point_textview = 2131493285;
    public static final int include_detail_point_use_list_layout_point_bar_bg = 2131493282;
    public static final int include_detail_point_use_list_layout_point_bar_imageview = 2131493283;
    public static final int include_detail_point_use_list_layout_remain_point_textview = 2131493280;
    public static final int include_detail_point_use_list_layout_remain_use_point_textview = 2131493286;
    public static final int include_detail_point_use_list_layout_total_point_textview = 2131493281;
    public static final int include_detail_point_use_list_layout_webview = 2131493287;
    public static final int include_detail_point_use_list_layout_year_point_textview = 2131493284;
    public static final int include_detail_top_thumbnail_layout_card_thumbnail_imageview = 2131493321;
    public static final int include_detail_use_place_image = 2131493366;
    public static final int include_edittext_search_layout_cancel_button = 2131493368;
    public static final int include_edittext_search_layout_input_eidttext = 2131493367;
    public static final int include_edittext_search_layout_search_button = 2131493369;
    public static final int include_main_option_menu_layout_account_show_button = 2131493755;
    public static final int include_main_option_menu_layout_my_store_button = 2131493752;
    public static final int include_main_option_menu_layout_my_store_new_icon = 2131493753;
    public static final int include_main_option_menu_layout_nim_textview = 2131493749;
    public static final int include_main_option_menu_layout_setting_button = 2131493750;
    public static final int include_main_option_menu_layout_setting_menu_item_layout = 2131493744;
    public static final int include_main_option_menu_layout_setting_menu_item_line_imageview = 2131493747;
    public static final int include_main_option_menu_layout_setting_menu_item_new_icon_imageview = 2131493746;
    public static final int include_main_option_menu_layout_setting_menu_item_title_textview = 2131493745;
    public static final int include_main_option_menu_layout_total_join_button = 2131493751;
    public static final int include_main_option_menu_layout_total_point_show_button = 2131493754;
    public static final int include_main_option_menu_layout_user_name_textview = 2131493748;
    public static final int include_membership_point_list_item_point = 2131493417;
    public static final int include_membership_point_list_item_use_date = 2131493414;
    public static final int include_membership_point_list_item_use_description = 2131493416;
    public static final int include_membership_point_list_item_use_shop = 2131493415;
    public static final int include_membership_provision_type_address_email_layout_address_main_edittext = 2131493418;
    public static final int include_membership_provision_type_address_email_layout_address_search_button = 2131493419;
    public static final int include_membership_provision_type_address_email_layout_address_sub_edittext = 2131493420;
    public static final int include_membership_provision_type_address_email_layout_email_domain_button = 2131493422;
    public static final int include_membership_provision_type_address_email_layout_email_domain_edittext = 2131493423;
    public static final int include_membership_provision_type_address_email_layout_email_id_edittext = 2131493421;
    public static final int include_membership_provision_type_address_layout_address_main_edittext = 2131493424;
    public static final int include_membership_provision_type_address_layout_address_search_button = 2131493425;
    public static final int include_membership_provision_type_address_layout_address_sub_edittext = 2131493426;
    public static final int include_membership_provision_type_delivery_address_layout_address_layout = 2131493433;
    public static final int include_membership_provision_type_delivery_address_layout_address_main_edittext = 2131493434;
    public static final int include_membership_provision_type_delivery_address_layout_address_search_button = 2131493435;
    public static final int include_membership_provision_type_delivery_address_layout_address_sub_edittext = 2131493436;
    public static final int include_membership_provision_type_delivery_address_layout_no_radiobutton = 2131493432;
    public static final int include_membership_provision_type_delivery_address_layout_radiogroup = 2131493430;
    public static final int include_membership_provision_type_delivery_address_layout_yes_radiobutton = 2131493431;
    public static final int include_membership_provision_type_email_layout_email_domain_button = 2131493428;
    public static final int include_membership_provision_type_email_layout_email_domain_edittext = 2131493429;
    public static final int include_membership_provision_type_email_layout_email_id_edittext = 2131493427;
    public static final int include_membership_provision_type_input_password_layout_edittext = 2131493437;
    public static final int include_membership_provision_type_single_dropbox_layout = 2131493438;
    public static final int include_membership_provision_type_single_dropbox_layout_textview = 2131493439;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_1_layout = 2131493440;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_1_textview = 2131493441;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_2_layout = 2131493442;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_2_textview = 2131493443;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_3_layout = 2131493444;
    public static final int include_membership_provision_type_three_dropbox_layout_dropbox_3_textview = 2131493445;
    public static final int include_membership_provision_type_three_textbox_layout_1_edittext = 2131493446;
    public static final int include_membership_provision_type_three_textbox_layout_2_edittext = 2131493447;
    public static final int include_membership_provision_type_three_textbox_layout_3_edittext = 2131493448;
    public static final int include_membership_provision_type_two_textbox_layout_1_edittext = 2131493449;
    public static final int include_membership_provision_type_two_textbox_layout_2_edittext = 2131493450;
    public static final int include_metro_search_input_box = 2131493829;
    public static final int include_mileage_family_btn_layout = 2131493269;
    public static final int include_mileage_inquiry_btn_layout = 2131493268;
    public static final int include_mileage_list_btn_layout = 2131493270;
    public static final int include_mileage_menu_layout = 2131493267;
    public static final int include_mileage_viewpager = 2131493357;
    public static final int include_paynow_transaction_list_item_cost = 2131493469;
    public static final int include_paynow_transaction_list_item_date = 2131493466;
    public static final int include_paynow_transaction_list_item_product_name = 2131493467;
    public static final int include_paynow_transaction_list_item_status = 2131493470;
    public static final int include_paynow_transaction_list_item_transaction = 2131493468;
    public static final int include_popup_barcode_imgview = 2131493471;
    public static final int include_popup_barcode_textview = 2131493472;
    public static final int include_popup_brand_default_img = 2131493474;
    public static final int include_popup_brand_default_layout = 2131493473;
    public static final int include_popup_brand_imgview = 2131493475;
    public static final int include_popup_card_change_disability_layout = 2131493476;
    public static final int include_popup_card_change_info_checkbtn = 2131493481;
    public static final int include_popup_card_change_info_checkbtn_layout = 2131493480;
    public static final int include_popup_card_change_mobile_layout = 2131493479;
    public static final int include_popup_card_change_normal_layout = 2131493478;
    public static final int include_popup_card_change_taxi_layout = 2131493477;
    public static final int include_popup_coupon_copy_number_noti_bottom_layout_textview = 2131493483;
    public static final int include_popup_coupon_copy_number_noti_top_layout_textview = 2131493482;
    public static final int include_popup_credotcard_apply_layout_body_text_textview = 2131493486;
    public static final int include_popup_credotcard_apply_layout_card_image_imageview = 2131493484;
    public static final int include_popup_credotcard_apply_layout_card_name_textview = 2131493485;
    public static final int include_popup_customer_call_layout = 2131493487;
    public static final int include_popup_customer_email_layout = 2131493488;
    public static final int include_popup_default_limit_listview = 2131493490;
    public static final int include_popup_default_limit_radio_listview = 2131493492;
    public static final int include_popup_default_listview = 2131493489;
    public static final int include_popup_default_radio_listview = 2131493491;
    public static final int include_popup_default_textview = 2131493493;
    public static final int include_popup_deferred_transport_info_check_layout = 2131493495;
    public static final int include_popup_deferred_transport_info_checkbtn = 2131493496;
    public static final int include_popup_deferred_transport_info_textview = 2131493494;
    public static final int include_popup_event_webview = 2131493497;
    public static final int include_popup_map_store_info_address_textview = 2131493498;
    public static final int include_popup_map_store_info_phonenum_layout = 2131493499;
    public static final int include_popup_map_store_info_phonenum_textview = 2131493500;
    public static final int include_popup_my_wallet_edit_info_checkbtn = 2131493502;
    public static final int include_popup_my_wallet_edit_info_checkbtn_layout = 2131493501;
    public static final int include_popup_progress_bar = 2131493503;
    public static final int include_popup_progress_textview = 2131493504;
    public static final int include_popup_service_info_check_layout = 2131493505;
    public static final int include_popup_service_info_checkbtn = 2131493506;
    public static final int include_popup_service_info_imageview = 2131493507;
    public static final int include_popup_service_info_textview = 2131493508;
    public static final int include_popup_service_use_agreements_webview = 2131493509;
    public static final int include_popup_sns_message_post_layout_edittext = 2131493511;
    public static final int include_popup_sns_message_post_layout_text_langth_textview = 2131493510;
    public static final int include_popup_sns_message_post_layout_textview_coupon = 2131493514;
    public static final int include_popup_sns_message_post_layout_textview_link = 2131493515;
    public static final int include_popup_sns_message_post_layout_textview_tag = 2131493513;
    public static final int include_popup_sns_message_post_layout_textview_title = 2131493512;
    public static final int include_popup_stamp_confirm_num_edittext = 2131493516;
    public static final int include_popup_stamp_confirm_stamp_ea_edittext = 2131493517;
    public static final int include_popup_withdrawal_call_layout = 2131493518;
    public static final int include_provision_ipin_title = 2131493519;
    public static final int include_provision_ipin_webview = 2131493520;
    public static final int include_provision_personal_information_birth_edittext = 2131493527;
    public static final int include_provision_personal_information_birth_layout = 2131493526;
    public static final int include_provision_personal_information_certification_button = 2131493542;
    public static final int include_provision_personal_information_certification_layout = 2131493540;
    public static final int include_provision_personal_information_certification_num = 2131493541;
    public static final int include_provision_personal_information_confirm_button = 2131493543;
    public static final int include_provision_personal_information_content = 2131493522;
    public static final int include_provision_personal_information_gender_group = 2131493529;
    public static final int include_provision_personal_information_gender_layout = 2131493528;
    public static final int include_provision_personal_information_name_edittext = 2131493525;
    public static final int include_provision_personal_information_name_layout = 2131493524;
    public static final int include_provision_personal_information_nation_selected_text = 2131493535;
    public static final int include_provision_personal_information_nation_type_selector = 2131493534;
    public static final int include_provision_personal_information_operator_mobile_num = 2131493539;
    public static final int include_provision_personal_information_operator_selected_text = 2131493538;
    public static final int include_provision_personal_information_operator_type_selector = 2131493537;
    public static final int include_provision_personal_information_phone_layout = 2131493536;
    public static final int include_provision_personal_information_rdb_gender_man = 2131493531;
    public static final int include_provision_personal_information_rdb_gender_man_layout = 2131493530;
    public static final int include_provision_personal_information_rdb_gender_woman = 2131493533;
    public static final int include_provision_personal_information_rdb_gender_woman_layout = 2131493532;
    public static final int include_provision_personal_information_scrollview = 2131493523;
    public static final int include_provision_personal_information_title = 2131493521;
    public static final int include_provision_service_agreement_agree_title = 2131493558;
    public static final int include_provision_service_agreement_agree_togglebutton = 2131493557;
    public static final int include_provision_service_agreement_all_show_layout = 2131493560;
    public static final int include_provision_service_agreement_allyack_agree_togglebutton = 2131493549;
    public static final int include_provision_service_agreement_confirm_button = 2131493547;
    public static final int include_provision_service_agreement_content = 2131493548;
    public static final int include_provision_service_agreement_disagree_add = 2131493551;
    public static final int include_provision_service_agreement_disagree_text = 2131493561;
    public static final int include_provision_service_agreement_must_all_agree_togglebutton = 2131493553;
    public static final int include_provision_service_agreement_option_content = 2131493556;
    public static final int include_provision_service_agreement_option_layout = 2131493555;
    public static final int include_provision_service_agreement_privacy_policy = 2131493550;
    public static final int include_provision_service_agreement_required_content = 2131493554;
    public static final int include_provision_service_agreement_required_layout = 2131493552;
    public static final int include_provision_service_agreement_scrollView = 2131493546;
    public static final int include_provision_service_agreement_summary_show_layout = 2131493559;
    public static final int include_provision_service_agreement_title = 2131493544;
    public static final int include_provision_service_agreement_yack_list_layout = 2131493545;
    public static final int include_recommend_coupon_list_location_address_textview = 2131493568;
    public static final int include_recommend_coupon_list_location_my_location_button = 2131493567;
    public static final int include_recommend_coupon_list_location_select_regions_button = 2131493569;
    public static final int include_region_select_menu_metro_imageview = 2131493587;
    /**
     * The suffixes one, two and three run in descending value order: one is 2131494178, two is
     * 2131494177, three is 2131494176. Code that indexes from "one" must subtract rather than add.
     */
    public static final int include_region_select_menu_metro_multiple_actions_layout = 2131494174;
    public static final int include_region_select_menu_metro_multiple_actions_menu = 2131494175;
    public static final int include_region_select_menu_metro_multiple_actions_one = 2131494178;
    public static final int include_region_select_menu_metro_multiple_actions_three = 2131494176;
    public static final int include_region_select_menu_metro_multiple_actions_two = 2131494177;
    public static final int include_region_select_menu_region_expandablelist = 2131493586;
    public static final int include_store_age_classified_coupon_list_layout_empty = 2131493590;
    public static final int include_store_age_classified_coupon_list_layout_empty_textview = 2131493591;
    public static final int include_store_age_classified_coupon_list_layout_listview = 2131493589;
    public static final int include_store_age_classified_side_tab_list_layout_listview = 2131493588;
    public static final int include_store_amount_classified_coupon_list_layout_empty = 2131493594;
    public static final int include_store_amount_classified_coupon_list_layout_empty_textview = 2131493595;
    public static final int include_store_amount_classified_coupon_list_layout_listview = 2131493593;
    public static final int include_store_amount_classified_side_tab_list_layout_listview = 2131493592;
    public static final int include_store_theme_classified_list_layout_empty = 2131493597;
    public static final int include_store_theme_classified_list_layout_empty_textview = 2131493598;
    public static final int include_store_theme_classified_list_layout_listview = 2131493596;
    public static final int include_widget_card_small_default_image_layout = 2131494396;
    public static final int include_widget_card_small_default_text_image = 2131494397;
    public static final int include_widget_card_small_image = 2131494395;
    public static final int info_textview = 2131493193;
    public static final int information_expandable_listview_child_item_textview = 2131493603;
    public static final int information_expandable_listview_group_expiry_date_textview = 2131493606;
    public static final int information_expandable_listview_group_imageview = 2131493607;
    public static final int information_expandable_listview_group_item_layout = 2131493604;
    public static final int information_expandable_listview_group_title_textview = 2131493605;
    public static final int intro_layout_logo = 2131493608;
    public static final int launch_product_query = 2131492870;
    public static final int left = 2131492883;
    public static final int loNetfunnelMain = 2131493177;
    public static final int loNetfunnelMessage = 2131493182;
    public static final int local_service_popup_bottom_btn = 2131493615;
    public static final int local_service_popup_title = 2131493612;
    public static final int local_service_popup_title_cancel_button = 2131493613;
    /**
     * Body textviews 1 to 3 are consecutive, 2131493609 to 2131493611.
     */
    public static final int location_interest_service_popup_body_textview_1 = 2131493609;
    public static final int location_interest_service_popup_body_textview_2 = 2131493610;
    public static final int location_interest_service_popup_body_textview_3 = 2131493611;
    public static final int location_service_provision_layout_agree_button = 2131493618;
    public static final int location_service_provision_layout_disagree_button = 2131493617;
    public static final int location_service_provision_layout_webview = 2131493616;
    public static final int main_layout_drawer = 2131493619;
    public static final int main_layout_event_border_button = 2131493632;
    public static final int main_layout_event_border_image = 2131493633;
    public static final int main_layout_event_new_icon_imageView = 2131493635;
    public static final int main_layout_event_textview = 2131493634;
    public static final int main_layout_my_around_menu_button = 2131493623;
    public static final int main_layout_my_wallet_border_button = 2131493626;
    public static final int main_layout_my_wallet_border_image = 2131493627;
    public static final int main_layout_my_wallet_btn_layout = 2131493625;
    public static final int main_layout_my_wallet_textview = 2131493628;
    public static final int main_layout_option_menu_bar_layout = 2131493620;
    public static final int main_layout_option_menu_button = 2131493621;
    public static final int main_layout_option_menu_listview = 2131493383;
    public static final int main_layout_option_menu_logo = 2131493622;
    public static final int main_layout_search_menu_button = 2131493624;
    public static final int main_layout_start_tutorial = 2131493637;
    public static final int main_layout_start_tutorial_floating = 2131493639;
    public static final int main_layout_start_tutorial_useplace = 2131493638;
    public static final int main_layout_store_border_button = 2131493629;
    public static final int main_layout_store_border_image = 2131493630;
    public static final int main_layout_store_textview = 2131493631;
    public static final int main_layout_viewpager = 2131493636;
    public static final int main_my_wallet_coupon_edit_done_button = 2131493382;
    public static final int main_my_wallet_coupon_floating_menu_layout = 2131493645;
    public static final int main_my_wallet_coupon_listview = 2131493380;
    public static final int main_my_wallet_coupon_sub_menu = 2131493646;
    /**
     * The coupon sub menu suffixes also descend: one is 2131493651 and five is 2131493647. Item n
     * is 2131493651 − (n − 1), so three is 2131493649.
     */
    public static final int main_my_wallet_coupon_sub_menu_five = 2131493647;
    public static final int main_my_wallet_coupon_sub_menu_four = 2131493648;
    public static final int main_my_wallet_coupon_sub_menu_one = 2131493651;
    public static final int main_my_wallet_coupon_sub_menu_three = 2131493649;
    public static final int main_my_wallet_coupon_sub_menu_two = 2131493650;
    public static final int main_my_wallet_expandablelistview = 2131493381;
    public static final int main_my_wallet_listview = 2131493378;
    public static final int main_my_wallet_membership_edit_done_button = 2131493379;
    public static final int main_my_wallet_membership_floating_menu_layout = 2131493640;
    public static final int main_my_wallet_membership_listview = 2131493377;
    public static final int main_my_wallet_membership_sub_menu = 2131493641;
    /**
     * The membership sub menu entries descend as well: one is 2131493644, two is 2131493643, three
     * is 2131493642.
     */
    public static final int main_my_wallet_membership_sub_menu_one = 2131493644;
    public static final int main_my_wallet_membership_sub_menu_three = 2131493642;
    public static final int main_my_wallet_membership_sub_menu_two = 2131493643;
    public static final int main_my_wallet_refresh_time_layout = 2131493697;
    public static final int main_my_wallet_refresh_time_text = 2131493698;
    public static final int main_my_wallet_tutorial_hold_image = 2131493653;
    public static final int main_my_wallet_tutorial_icon_image = 2131493654;
    public static final int main_my_wallet_tutorial_layout = 2131493652;
    public static final int main_my_wallet_tutorial_text = 2131493655;
    public static final int main_my_wallet_viewpager = 2131493374;
    public static final int main_my_wallet_viewpager_all_btn = 2131493376;
    public static final int main_my_wallet_viewpager_indicator = 2131493375;
    public static final int main_my_wallet_viewpager_layout = 2131493373;
    public static final int main_mywallet_apply_info_layout = 2131493673;
    public static final int main_mywallet_apply_info_text = 2131493674;
    public static final int main_mywallet_child_delete_image = 2131493672;
    public static final int main_mywallet_child_free_download_layout = 2131493675;
    public static final int main_mywallet_child_info = 2131493657;
    public static final int main_mywallet_child_info_arrow_image = 2131493670;
    public static final int main_mywallet_child_info_basic_extra = 2131493668;
    public static final int main_mywallet_child_info_basic_extra_2 = 2131493669;
    public static final int main_mywallet_child_info_basic_extra_layout = 2131493667;
    public static final int main_mywallet_child_info_basic_sub_title = 2131493666;
    public static final int main_mywallet_child_info_basic_title = 2131493665;
    public static final int main_mywallet_child_info_basic_title_layout = 2131493663;
    public static final int main_mywallet_child_info_basic_title_useplace = 2131493664;
    public static final int main_mywallet_child_info_check_image = 2131493661;
    public static final int main_mywallet_child_info_download_image = 2131493671;
    public static final int main_mywallet_child_info_dragHandle = 2131493658;
    public static final int main_mywallet_child_info_image = 2131493660;
    public static final int main_mywallet_child_info_left_margin = 2131493659;
    public static final int main_mywallet_child_info_recommend_text = 2131493662;
    public static final int main_mywallet_child_layout = 2131493656;
    public static final int main_mywallet_group_layout = 2131493676;
    public static final int main_mywallet_group_title = 2131493677;
    public static final int main_mywallet_membership_apply_info_layout = 2131493693;
    public static final int main_mywallet_membership_apply_info_text = 2131493694;
    public static final int main_mywallet_membership_child_delete_image = 2131493692;
    public static final int main_mywallet_membership_child_info = 2131493679;
    public static final int main_mywallet_membership_child_info_arrow_image = 2131493690;
    public static final int main_mywallet_membership_child_info_basic_sub_title = 2131493687;
    public static final int main_mywallet_membership_child_info_basic_title = 2131493686;
    public static final int main_mywallet_membership_child_info_basic_title_layout = 2131493685;
    public static final int main_mywallet_membership_child_info_check_image = 2131493683;
    public static final int main_mywallet_membership_child_info_download_image = 2131493691;
    public static final int main_mywallet_membership_child_info_dragHandle = 2131493680;
    public static final int main_mywallet_membership_child_info_image = 2131493682;
    public static final int main_mywallet_membership_child_info_left_margin = 2131493681;
    public static final int main_mywallet_membership_child_info_point_image = 2131493688;
    public static final int main_mywallet_membership_child_info_point_text = 2131493689;
    public static final int main_mywallet_membership_child_info_recommend_text = 2131493684;
    public static final int main_mywallet_membership_child_layout = 2131493678;
    public static final int main_mywallet_refresh_animation_layout = 2131493695;
    public static final int main_mywallet_refresh_header_image = 2131493696;
    public static final int main_mywallet_refresh_header_layout = 2131493699;
    public static final int main_mywallet_select_barcode_type_barcode_image = 2131493707;
    public static final int main_mywallet_select_barcode_type_barcode_layout = 2131493706;
    public static final int main_mywallet_select_barcode_type_barcode_text = 2131493708;
    public static final int main_mywallet_select_barcode_type_layout = 2131493704;
    public static final int main_mywallet_select_barcode_type_nfc_button_layout = 2131493710;
    public static final int main_mywallet_select_barcode_type_nfc_button_text = 2131493711;
    public static final int main_mywallet_select_barcode_type_title = 2131493705;
    public static final int main_mywallet_select_delete_button = 2131493703;
    public static final int main_mywallet_select_drag_handle = 2131493718;
    public static final int main_mywallet_select_extra_button_layout = 2131493714;
    public static final int main_mywallet_select_extra_button_text = 2131493715;
    public static final int main_mywallet_select_extra_layout = 2131493712;
    public static final int main_mywallet_select_extra_number_layout = 2131493716;
    public static final int main_mywallet_select_extra_number_text = 2131493717;
    public static final int main_mywallet_select_extra_title = 2131493713;
    public static final int main_mywallet_select_item_layout = 2131493702;
    public static final int main_mywallet_select_listview = 2131493701;
    public static final int main_mywallet_select_membership_barcode_margin_layout = 2131493709;
    public static final int main_mywallet_select_title = 2131493700;
    public static final int main_mywallet_tab = 2131493719;
    public static final int main_mywallet_tab_coupon = 2131493721;
    public static final int main_mywallet_tab_membership = 2131493720;
    public static final int main_mywallet_unusable_edit_button = 2131493723;
    public static final int main_mywallet_unusable_list_all_select_layout = 2131493726;
    public static final int main_mywallet_unusable_list_check_button = 2131493727;
    public static final int main_mywallet_unusable_list_delete_button = 2131493731;
    public static final int main_mywallet_unusable_list_empty = 2131493729;
    public static final int main_mywallet_unusable_list_empty_textview = 2131493730;
    public static final int main_mywallet_unusable_list_listview = 2131493728;
    public static final int main_mywallet_unusable_list_order = 2131493724;
    public static final int main_mywallet_unusable_list_order_textview = 2131493725;
    public static final int main_mywallet_unusable_list_title = 2131493722;
    public static final int main_mywallet_viewpager_item_barcode_img = 2131493736;
    public static final int main_mywallet_viewpager_item_barcode_txt = 2131493737;
    public static final int main_mywallet_viewpager_item_barcode_type_layout = 2131493735;
    public static final int main_mywallet_viewpager_item_button_image = 2131493739;
    public static final int main_mywallet_viewpager_item_button_text = 2131493740;
    public static final int main_mywallet_viewpager_item_button_type_layout = 2131493738;
    public static final int main_mywallet_viewpager_item_delete_btn = 2131493734;
    public static final int main_mywallet_viewpager_item_imageview = 2131493732;
    public static final int main_mywallet_viewpager_item_number_text = 2131493742;
    public static final int main_mywallet_viewpager_item_number_type_layout = 2131493741;
    public static final int main_mywallet_viewpager_item_title = 2131493743;
    public static final int main_mywallet_viewpager_item_title_nfc = 2131493733;
    public static final int main_store_menu_layout_category_layout = 2131493391;
    public static final int main_store_menu_layout_event_banner_layout = 2131493388;
    public static final int main_store_menu_layout_interest_content_layout = 2131493389;
    public static final int main_store_menu_layout_interest_content_list_gridview = 2131493390;
    public static final int main_store_menu_layout_recommend_theme_layout = 2131493404;
    public static final int main_store_menu_layout_recommend_theme_list_layout_listview = 2131493406;
    public static final int main_store_menu_layout_recommend_theme_more_show_button = 2131493405;
    public static final int main_store_menu_layout_store_buy_list_show_button = 2131493387;
    public static final int main_store_menu_layout_user_name_layout = 2131493385;
    public static final int main_store_menu_layout_user_name_textview = 2131493386;
    public static final int main_store_menu_layout_week_best_brand_gridview = 2131493403;
    public static final int main_store_menu_layout_week_best_brand_layout = 2131493400;
    public static final int main_store_menu_layout_week_best_brand_more_button = 2131493401;
    public static final int main_store_menu_layout_week_best_brand_teb_menu = 2131493402;
    public static final int main_store_scrollview = 2131493384;
    public static final int main_use_place_horizontal_listview_item_coupon_ic_imageview = 2131493762;
    public static final int main_use_place_horizontal_listview_item_distance_ic_textview = 2131493758;
    public static final int main_use_place_horizontal_listview_item_event_ic_imageview = 2131493763;
    public static final int main_use_place_horizontal_listview_item_layout = 2131493756;
    public static final int main_use_place_horizontal_listview_item_like_bedge_ic_imageview = 2131493759;
    public static final int main_use_place_horizontal_listview_item_membership_ic_imageview = 2131493761;
    public static final int main_use_place_horizontal_listview_item_place_name_textview = 2131493760;
    public static final int main_use_place_horizontal_listview_item_store_ic_imageview = 2131493764;
    public static final int main_use_place_horizontal_listview_item_thumbnail_imageview = 2131493757;
    public static final int main_use_place_horizontall_list_view = 2131493412;
    public static final int main_use_place_map_layout = 2131493407;
    public static final int main_use_place_map_my_location_button = 2131493408;
    public static final int main_use_place_menu_location_textview = 2131493411;
    public static final int main_use_place_menu_select_button = 2131493409;
    public static final int main_use_place_menu_select_button_textview = 2131493410;
    public static final int main_use_place_show_list_button = 2131493413;
    public static final int main_use_place_tutorial_list_image = 2131494361;
    public static final int main_use_place_tutorial_map_image = 2131494363;
    public static final int main_use_place_tutorial_place_image = 2131494362;
    public static final int mapCancelButton = 2131493176;
    public static final int mapDetailTextView = 2131493173;
    public static final int mapListView = 2131493175;
    public static final int mapView = 2131493853;
    public static final int map_bubble_info_popup_layout_bg = 2131493765;
    public static final int map_bubble_info_popup_layout_title_textview = 2131493766;
    public static final int map_detail_layout_full_screen_layout = 2131493770;
    public static final int map_detail_layout_location_address_layout = 2131493768;
    public static final int map_detail_layout_location_address_textview = 2131493769;
    public static final int map_detail_layout_map_my_location_button = 2131493771;
    public static final int map_detail_layout_menu_title = 2131493767;
    public static final int map_view = 2131493772;
    public static final int membership_detail_layout_apply_change_button = 2131493781;
    public static final int membership_detail_layout_benefit_type_textview = 2131493779;
    public static final int membership_detail_layout_event_banner_layout = 2131493785;
    public static final int membership_detail_layout_issue_button = 2131493780;
    public static final int membership_detail_layout_menu_title = 2131493773;
    public static final int membership_detail_layout_point_and_grade_layout = 2131493783;
    public static final int membership_detail_layout_point_layout = 2131493776;
    public static final int membership_detail_layout_scrollview = 2131493774;
    public static final int membership_detail_layout_tab_button_layout = 2131493786;
    public static final int membership_detail_layout_thumbanil_banner_layout = 2131493784;
    public static final int membership_detail_layout_thumbnail_barcode_layout = 2131493778;
    public static final int membership_detail_layout_thumbnail_layout = 2131493777;
    public static final int membership_detail_layout_top_button_layout = 2131493782;
    public static final int membership_detail_layout_top_layout = 2131493775;
    public static final int membership_detail_tab_menu_layout_brand_layout = 2131493789;
    public static final int membership_detail_tab_menu_layout_info_layout = 2131493787;
    public static final int membership_detail_tab_menu_layout_point_layout = 2131493788;
    public static final int membership_detail_webview_layout_webview = 2131493790;
    public static final int membership_direct_layout_card_number_delete_button = 2131493801;
    public static final int membership_direct_layout_card_number_edittext = 2131493800;
    public static final int membership_direct_layout_card_number_edittext39 = 2131493799;
    public static final int membership_direct_layout_card_number_layout = 2131493798;
    public static final int membership_direct_layout_edit_image = 2131493792;
    public static final int membership_direct_layout_list_menu_title = 2131493791;
    public static final int membership_direct_layout_memo_delete_button = 2131493804;
    public static final int membership_direct_layout_memo_edittext = 2131493803;
    public static final int membership_direct_layout_memo_layout = 2131493802;
    public static final int membership_direct_layout_memo_length = 2131493805;
    public static final int membership_direct_layout_memo_length_max = 2131493806;
    public static final int membership_direct_layout_reg_button = 2131493807;
    public static final int membership_direct_layout_reg_image = 2131493793;
    public static final int membership_direct_layout_scrollview = 2131493794;
    public static final int membership_direct_layout_title_delete_button = 2131493797;
    public static final int membership_direct_layout_title_edittext = 2131493796;
    public static final int membership_direct_layout_title_layout = 2131493795;
    public static final int membership_direct_list_layout_empty_layout = 2131493812;
    public static final int membership_direct_list_layout_empty_textview = 2131493813;
    public static final int membership_direct_list_layout_list_gridview = 2131493811;
    public static final int membership_direct_list_layout_list_layout = 2131493810;
    public static final int membership_direct_list_layout_list_menu_title = 2131493808;
    public static final int membership_direct_list_layout_search_box_layout = 2131493809;
    public static final int membership_direct_listview_item_check_imageview = 2131493817;
    public static final int membership_direct_listview_item_imageview = 2131493815;
    public static final int membership_direct_listview_item_layout = 2131493814;
    public static final int membership_direct_listview_item_textview = 2131493816;
    public static final int membership_event_banner_imageView = 2131493818;
    public static final int membership_provision_layout_address_layout = 2131493820;
    public static final int membership_provision_layout_cancel_button = 2131493827;
    public static final int membership_provision_layout_confirm_button = 2131493828;
    public static final int membership_provision_layout_delivery_address_layout = 2131493821;
    public static final int membership_provision_layout_input_password_layout = 2131493822;
    public static final int membership_provision_layout_single_dropbox_layout = 2131493823;
    public static final int membership_provision_layout_three_dropbox_layout = 2131493825;
    public static final int membership_provision_layout_three_textbox_layout = 2131493826;
    public static final int membership_provision_layout_two_textbox_layout = 2131493824;
    public static final int membership_provision_layout_yack_WebView = 2131493819;
    public static final int memo_layout = 2131493085;
    public static final int menu_coupon_del = 2131494518;
    public static final int menu_mem_coupon_del = 2131494521;
    public static final int menu_membership_del = 2131494522;
    public static final int menu_service_info = 2131494520;
    public static final int menu_service_set = 2131494519;
    public static final int menu_title = 2131493192;
    public static final int menu_title_left_button = 2131493451;
    public static final int menu_title_right_button = 2131493453;
    public static final int menu_title_textview = 2131493452;
    public static final int menu_title_use_place_detail_right_button = 2131493455;
    public static final int menu_title_use_place_detail_textview = 2131493454;
    public static final int metro_search_layout_empty_layout = 2131493830;
    public static final int metro_search_layout_listview = 2131493831;
    public static final int metro_search_listview_item_title = 2131493832;
    public static final int mileage_family_list_item_mileage = 2131493835;
    public static final int mileage_family_list_item_name = 2131493833;
    public static final int mileage_family_list_item_number = 2131493834;
    public static final int mileage_search_list_item_distinguishment = 2131493837;
    public static final int mileage_search_list_item_expire_mileage = 2131493839;
    public static final int mileage_search_list_item_line = 2131493836;
    public static final int mileage_search_list_item_non_expire_mileage = 2131493838;
    public static final int mileage_search_list_item_total_mileage = 2131493840;
    public static final int mini = 2131492896;
    public static final int mywallet_unusable_child_check_button = 2131493843;
    public static final int mywallet_unusable_child_extra = 2131493851;
    public static final int mywallet_unusable_child_extra_2 = 2131493852;
    public static final int mywallet_unusable_child_extra_layout = 2131493850;
    public static final int mywallet_unusable_child_image = 2131493844;
    public static final int mywallet_unusable_child_info = 2131493842;
    public static final int mywallet_unusable_child_layout = 2131493841;
    public static final int mywallet_unusable_child_status_image = 2131493845;
    public static final int mywallet_unusable_child_sub_title = 2131493849;
    public static final int mywallet_unusable_child_title = 2131493848;
    public static final int mywallet_unusable_child_title_layout = 2131493846;
    public static final int mywallet_unusable_child_title_useplace = 2131493847;
    public static final int navermap_delete_button = 2131493855;
    public static final int navermap_search_button = 2131493856;
    public static final int navermap_search_edittext = 2131493854;
    public static final int never = 2131492895;
    public static final int nojelly_detail_layout_keyguard = 2131494398;
    public static final int none = 2131492902;
    public static final int normal = 2131492897;
    public static final int noti_icon = 2131493857;
    /**
     * The expanded lock items repeat in blocks seven values apart. The icon is 2131493868, icon_2
     * is 2131493875 and icon_3 is 2131493882. Each of item_layout, barcode, barcode_image,
     * barcode_text and arrow_image moves by the same 7 from one block to the next. The _2_line and
     * _3_line entries sit one below their block's item layout.
     */
    public static final int noti_lock_expand_arrow_image = 2131493872;
    public static final int noti_lock_expand_arrow_image_2 = 2131493879;
    public static final int noti_lock_expand_arrow_image_3 = 2131493886;
    public static final int noti_lock_expand_barcode = 2131493869;
    public static final int noti_lock_expand_barcode_2 = 2131493876;
    public static final int noti_lock_expand_barcode_3 = 2131493883;
    public static final int noti_lock_expand_barcode_image = 2131493870;
    public static final int noti_lock_expand_barcode_image_2 = 2131493877;
    public static final int noti_lock_expand_barcode_image_3 = 2131493884;
    public static final int noti_lock_expand_barcode_text = 2131493871;
    public static final int noti_lock_expand_barcode_text_2 = 2131493878;
    public static final int noti_lock_expand_barcode_text_3 = 2131493885;
    public static final int noti_lock_expand_close = 2131493866;
    public static final int noti_lock_expand_icon = 2131493868;
    public static final int noti_lock_expand_icon_2 = 2131493875;
    public static final int noti_lock_expand_icon_3 = 2131493882;
    public static final int noti_lock_expand_item_layout = 2131493867;
    public static final int noti_lock_expand_item_layout_2 = 2131493874;
    public static final int noti_lock_expand_item_layout_2_line = 2131493873;
    public static final int noti_lock_expand_item_layout_3 = 2131493881;
    public static final int noti_lock_expand_item_layout_3_line = 2131493880;
    public static final int noti_lock_expand_logo = 2131493865;
    /**
     * Items 1 to 3 are consecutive, 2131493862 to 2131493864.
     */
    public static final int noti_lock_item_1 = 2131493862;
    public static final int noti_lock_item_2 = 2131493863;
    public static final int noti_lock_item_3 = 2131493864;
    public static final int noti_lock_logo_layout = 2131493861;
    public static final int noti_lock_not_expand_icon = 2131493888;
    public static final int noti_lock_not_expand_item_layout = 2131493887;
    public static final int noti_lock_not_expand_point_image = 2131493890;
    public static final int noti_lock_not_expand_point_text = 2131493891;
    public static final int noti_lock_not_expand_title = 2131493889;
    public static final int noti_message = 2131493860;
    public static final int noti_time = 2131493859;
    public static final int noti_title = 2131493858;
    public static final int number_layout = 2131493076;
    public static final int onDown = 2131492890;
    public static final int onLongPress = 2131492891;
    public static final int onMove = 2131492892;
    public static final int online_use_place_listview_item_bg_imageview = 2131493905;
    public static final int online_use_place_listview_item_content_layout = 2131493899;
    public static final int online_use_place_listview_item_coupon_ic_imageview = 2131493902;
    public static final int online_use_place_listview_item_event_ic_imageview = 2131493903;
    public static final int online_use_place_listview_item_layout = 2131493892;
    public static final int online_use_place_listview_item_like_bedge_ic_imageview = 2131493898;
    public static final int online_use_place_listview_item_membership_ic_imageview = 2131493901;
    public static final int online_use_place_listview_item_paynow_ic_imageview = 2131493897;
    public static final int online_use_place_listview_item_place_name_textview = 2131493900;
    public static final int online_use_place_listview_item_popular_ic_imageview = 2131493895;
    public static final int online_use_place_listview_item_recommend_ic_imageview = 2131493896;
    public static final int online_use_place_listview_item_store_ic_imageview = 2131493904;
    public static final int online_use_place_listview_item_thumbnail_imageview = 2131493894;
    public static final int online_use_place_listview_item_thumbnail_layout = 2131493893;
    public static final int option_menu_alarm_setting_advertisement = 2131493907;
    public static final int option_menu_alarm_setting_expiration_date_noti_button_layout = 2131493910;
    public static final int option_menu_alarm_setting_expiration_date_setting_layout = 2131493909;
    public static final int option_menu_alarm_setting_expiration_noti = 2131493908;
    public static final int option_menu_alarm_setting_interest = 2131493914;
    public static final int option_menu_alarm_setting_interest_setting_layout = 2131493913;
    public static final int option_menu_alarm_setting_sico = 2131493912;
    public static final int option_menu_alarm_setting_sico_setting_layout = 2131493911;
    public static final int option_menu_alarm_setting_title = 2131493906;
    public static final int option_menu_alarm_useplace_empty = 2131493459;
    public static final int option_menu_alarm_useplace_listview = 2131493458;
    public static final int option_menu_alarm_useplace_sub_title_textview = 2131493917;
    public static final int option_menu_alarm_useplace_title = 2131493915;
    public static final int option_menu_alarm_useplace_title_textview = 2131493916;
    public static final int option_menu_customer_center_call = 2131493456;
    public static final int option_menu_customer_center_email = 2131493457;
    public static final int option_menu_customer_center_title = 2131493918;
    public static final int option_menu_detail_info_item_arrow = 2131493921;
    public static final int option_menu_detail_info_item_new_icon_imageview = 2131493920;
    public static final int option_menu_detail_info_item_title = 2131493919;
    public static final int option_menu_detail_info_listview = 2131493923;
    public static final int option_menu_detail_info_member_withdrawal_content_1 = 2131493925;
    public static final int option_menu_detail_info_member_withdrawal_content_2 = 2131493926;
    public static final int option_menu_detail_info_member_withdrawal_customer_center_call_button = 2131493927;
    public static final int option_menu_detail_info_member_withdrawal_title = 2131493924;
    public static final int option_menu_detail_info_opensource_license_content = 2131493929;
    public static final int option_menu_detail_info_opensource_license_title = 2131493928;
    public static final int option_menu_detail_info_personal_info_policy_content = 2131493931;
    public static final int option_menu_detail_info_personal_info_policy_more_button = 2131493932;
    public static final int option_menu_detail_info_personal_info_policy_title = 2131493930;
    public static final int option_menu_detail_info_title = 2131493922;
    public static final int option_menu_detail_info_upgrade_program_info_current_version_textview = 2131493934;
    public static final int option_menu_detail_info_upgrade_program_info_new_version_textview = 2131493935;
    public static final int option_menu_detail_info_upgrade_program_info_title = 2131493933;
    public static final int option_menu_detail_info_upgrade_program_info_upgrade_button = 2131493936;
    public static final int option_menu_favorite_useplace_empty = 2131493461;
    public static final int option_menu_favorite_useplace_listview = 2131493460;
    public static final int option_menu_favorite_useplace_sub_title = 2131493938;
    public static final int option_menu_favorite_useplace_title = 2131493937;
    public static final int option_menu_information_child_item_textview = 2131493939;
    public static final int option_menu_information_expandable = 2131493946;
    public static final int option_menu_information_frequently_asked_questions_layout = 2131493945;
    public static final int option_menu_information_group_item_arrow = 2131493941;
    public static final int option_menu_information_group_item_title = 2131493940;
    public static final int option_menu_information_title = 2131493942;
    public static final int option_menu_information_viewpager = 2131493943;
    public static final int option_menu_information_viewpager_indicator = 2131493944;
    public static final int option_menu_information_viewpager_item_imageview = 2131493947;
    public static final int option_menu_inquire_layout_customer_center_layout = 2131493951;
    public static final int option_menu_inquire_layout_left_tab_button = 2131493949;
    public static final int option_menu_inquire_layout_right_tab_button = 2131493950;
    public static final int option_menu_inquire_layout_store_reg_layout = 2131493952;
    public static final int option_menu_inquire_layout_title_layout = 2131493948;
    public static final int option_menu_issue_list_detail_coupon_num = 2131493959;
    public static final int option_menu_issue_list_detail_image = 2131493954;
    public static final int option_menu_issue_list_detail_message_content = 2131493965;
    public static final int option_menu_issue_list_detail_message_layout = 2131493963;
    public static final int option_menu_issue_list_detail_message_title = 2131493964;
    public static final int option_menu_issue_list_detail_name = 2131493956;
    public static final int option_menu_issue_list_detail_order_amount = 2131493961;
    public static final int option_menu_issue_list_detail_order_num = 2131493958;
    public static final int option_menu_issue_list_detail_order_time = 2131493957;
    public static final int option_menu_issue_list_detail_period = 2131493960;
    public static final int option_menu_issue_list_detail_receive_num = 2131493962;
    public static final int option_menu_issue_list_detail_state = 2131493955;
    public static final int option_menu_issue_list_detail_title = 2131493953;
    public static final int option_menu_issue_list_empty = 2131493975;
    public static final int option_menu_issue_list_item_image = 2131493966;
    public static final int option_menu_issue_list_item_order_num = 2131493969;
    public static final int option_menu_issue_list_item_service_period = 2131493970;
    public static final int option_menu_issue_list_item_status = 2131493967;
    public static final int option_menu_issue_list_item_title = 2131493968;
    public static final int option_menu_issue_list_listview = 2131493974;
    public static final int option_menu_issue_list_order = 2131493972;
    public static final int option_menu_issue_list_order_textview = 2131493973;
    public static final int option_menu_issue_list_title = 2131493971;
    public static final int option_menu_main_tab_setting_child_mywallet = 2131493978;
    public static final int option_menu_main_tab_setting_child_useplace = 2131493979;
    public static final int option_menu_main_tab_setting_group = 2131493977;
    public static final int option_menu_main_tab_setting_title = 2131493976;
    public static final int option_menu_my_store_layout_alram_setting_store_list_layout = 2131493984;
    public static final int option_menu_my_store_layout_favorite_store_list_layout = 2131493983;
    public static final int option_menu_my_store_layout_left_tab_button = 2131493981;
    public static final int option_menu_my_store_layout_right_tab_button = 2131493982;
    public static final int option_menu_my_store_layout_title_layout = 2131493980;
    public static final int option_menu_my_store_reg_layout_email_inquery_button = 2131493464;
    public static final int option_menu_my_store_reg_layout_email_recommend_button = 2131493462;
    public static final int option_menu_my_store_reg_layout_kakao_inquery_button = 2131493465;
    public static final int option_menu_my_store_reg_layout_kakao_recommend_button = 2131493463;
    public static final int option_menu_notification_child_item_textview = 2131493985;
    public static final int option_menu_notification_expandable = 2131493991;
    public static final int option_menu_notification_group_item_arrow = 2131493989;
    public static final int option_menu_notification_group_item_date = 2131493988;
    public static final int option_menu_notification_group_item_new_ic_imageview = 2131493987;
    public static final int option_menu_notification_group_item_title = 2131493986;
    public static final int option_menu_notification_title = 2131493990;
    public static final int option_menu_total_point_empty = 2131493997;
    public static final int option_menu_total_point_item_point_image = 2131493993;
    public static final int option_menu_total_point_item_point_text = 2131493994;
    public static final int option_menu_total_point_item_title = 2131493992;
    public static final int option_menu_total_point_listview = 2131493996;
    public static final int option_menu_total_point_title = 2131493995;
    public static final int option_menu_total_search_child_image = 2131493999;
    public static final int option_menu_total_search_child_layout = 2131493998;
    public static final int option_menu_total_search_child_title_extra = 2131494003;
    public static final int option_menu_total_search_child_title_layout = 2131494000;
    public static final int option_menu_total_search_child_title_main = 2131494001;
    public static final int option_menu_total_search_child_title_sub = 2131494002;
    public static final int option_menu_total_search_edittext = 2131494011;
    public static final int option_menu_total_search_empty = 2131494018;
    public static final int option_menu_total_search_horizontallistview = 2131494017;
    public static final int option_menu_total_search_listview = 2131494014;
    public static final int option_menu_total_search_searchbutton = 2131494013;
    public static final int option_menu_total_search_section_header_item_bottom_line = 2131494009;
    public static final int option_menu_total_search_section_header_item_count = 2131494007;
    public static final int option_menu_total_search_section_header_item_image = 2131494005;
    public static final int option_menu_total_search_section_header_item_layout = 2131494004;
    public static final int option_menu_total_search_section_header_item_show_all = 2131494008;
    public static final int option_menu_total_search_section_header_item_title = 2131494006;
    public static final int option_menu_total_search_show_all_gridview = 2131494023;
    public static final int option_menu_total_search_show_all_listview = 2131494022;
    public static final int option_menu_total_search_show_all_title_button = 2131494019;
    public static final int option_menu_total_search_show_all_title_category = 2131494021;
    public static final int option_menu_total_search_show_all_title_keyword = 2131494020;
    public static final int option_menu_total_search_title = 2131494010;
    public static final int option_menu_total_search_useplace_layout = 2131494015;
    public static final int option_menu_total_search_useplace_title_layout = 2131494016;
    public static final int option_menu_total_search_word_remove = 2131494012;
    public static final int option_menu_userinfo_setting_address_detail = 2131494030;
    public static final int option_menu_userinfo_setting_address_main = 2131494028;
    public static final int option_menu_userinfo_setting_address_search = 2131494029;
    public static final int option_menu_userinfo_setting_app_lock_password = 2131494035;
    public static final int option_menu_userinfo_setting_app_lock_setting = 2131494036;
    public static final int option_menu_userinfo_setting_birthday = 2131494026;
    public static final int option_menu_userinfo_setting_cancel = 2131494037;
    public static final int option_menu_userinfo_setting_confirm = 2131494038;
    public static final int option_menu_userinfo_setting_email_domain_text = 2131494032;
    public static final int option_menu_userinfo_setting_email_id = 2131494031;
    public static final int option_menu_userinfo_setting_email_select = 2131494033;
    public static final int option_menu_userinfo_setting_email_select_text = 2131494034;
    public static final int option_menu_userinfo_setting_gender = 2131494027;
    public static final int option_menu_userinfo_setting_name = 2131494025;
    public static final int option_menu_userinfo_setting_title = 2131494024;
    /**
     * Digit 0 is out of sequence: password_btn_0 is 2131494055, after password_btn_9. Subtracting
     * password_btn_0 from a button value does not give its digit. Digits 1 to 9 are consecutive
     * from 2131494046, so the button for digit d in 1..9 is 2131494046 + (d − 1), and digit 5 is
     * 2131494050. The delete button follows at 2131494056.
     */
    public static final int password_btn_0 = 2131494055;
    public static final int password_btn_1 = 2131494046;
    public static final int password_btn_2 = 2131494047;
    public static final int password_btn_3 = 2131494048;
    public static final int password_btn_4 = 2131494049;
    public static final int password_btn_5 = 2131494050;
    public static final int password_btn_6 = 2131494051;
    public static final int password_btn_7 = 2131494052;
    public static final int password_btn_8 = 2131494053;
    public static final int password_btn_9 = 2131494054;
    public static final int password_btn_delete = 2131494056;
    public static final int password_guide_textview = 2131494040;
    public static final int password_incorrect_textview = 2131494041;
    /**
     * Inputs 1 to 4 are consecutive, 2131494042 to 2131494045, so input n is 2131494042 + (n − 1).
     */
    public static final int password_input_1 = 2131494042;
    public static final int password_input_2 = 2131494043;
    public static final int password_input_3 = 2131494044;
    public static final int password_input_4 = 2131494045;
    public static final int password_title = 2131494039;
    public static final int payment_card_balance_text = 2131494067;
    public static final int payment_card_state_image = 2131494068;
    public static final int payment_list_info_image = 2131494058;
    public static final int payment_list_item_default_title_layout = 2131494060;
    public static final int payment_list_item_layout = 2131494057;
    public static final int payment_list_item_line_imageview = 2131494069;
    public static final int payment_list_item_paynow_description = 2131494066;
    public static final int payment_list_item_paynow_sub_title = 2131494065;
    public static final int payment_list_item_paynow_title = 2131494064;
    public static final int payment_list_item_paynow_title_layout = 2131494063;
    public static final int payment_list_item_sub_title_textview = 2131494062;
    public static final int payment_list_item_title_textview = 2131494061;
    public static final int payment_list_listview = 2131494071;
    public static final int payment_list_main_payment_tag_textview = 2131494059;
    public static final int payment_list_menu_title = 2131494070;
    public static final int paynow_detail_layout_buy_list_layout = 2131494089;
    public static final int paynow_detail_layout_card_empty_imageview = 2131494075;
    public static final int paynow_detail_layout_card_name_textview = 2131494077;
    public static final int paynow_detail_layout_card_thumbnail_imageview = 2131494076;
    public static final int paynow_detail_layout_event_banner_layout = 2131494084;
    public static final int paynow_detail_layout_info_layout = 2131494086;
    public static final int paynow_detail_layout_issue_button = 2131494080;
    public static final int paynow_detail_layout_menu_title = 2131494072;
    public static final int paynow_detail_layout_none_reg_card_noti_textview = 2131494079;
    public static final int paynow_detail_layout_pay_way_layout = 2131494088;
    public static final int paynow_detail_layout_paynow_app_down_noti_textview = 2131494078;
    public static final int paynow_detail_layout_paynow_way_layout = 2131494082;
    public static final int paynow_detail_layout_paynow_way_textview = 2131494083;
    public static final int paynow_detail_layout_scrollview = 2131494073;
    public static final int paynow_detail_layout_tab_button_layout = 2131494085;
    public static final int paynow_detail_layout_top_layout = 2131494074;
    public static final int paynow_detail_layout_use_place_layout = 2131494087;
    public static final int paynow_detail_layout_web_button = 2131494081;
    public static final int paynow_detail_paynow_way_list_item_line_imageview = 2131494093;
    public static final int paynow_detail_paynow_way_list_item_main_ic_text = 2131494091;
    public static final int paynow_detail_paynow_way_list_item_thumbnail_imageview = 2131494090;
    public static final int paynow_detail_paynow_way_list_item_title_textview = 2131494092;
    public static final int permission_left_button = 2131494094;
    public static final int permission_right_button = 2131494095;
    public static final int pgbNetfunnelWaitPercent = 2131493181;
    public static final int progress_dialog_imageview = 2131494096;
    public static final int progress_dialog_text = 2131494097;
    public static final int push_background = 2131494098;
    public static final int push_icon = 2131494099;
    public static final int push_image = 2131494103;
    public static final int push_message = 2131494102;
    public static final int push_popup_body_imageview = 2131494108;
    public static final int push_popup_body_layout = 2131494107;
    public static final int push_popup_body_textview = 2131494109;
    public static final int push_popup_bottom_btn = 2131494110;
    public static final int push_popup_margin = 2131493614;
    public static final int push_popup_title_cancel_button = 2131494106;
    public static final int push_popup_title_layout = 2131494104;
    public static final int push_popup_title_textview = 2131494105;
    public static final int push_time = 2131494101;
    public static final int push_title = 2131494100;
    public static final int quit = 2131492871;
    public static final int rdb_beta_exclusion = 2131493220;
    public static final int rdb_beta_inclusion = 2131493221;
    public static final int rdb_common_use = 2131493195;
    public static final int rdb_downgrade_version = 2131493218;
    public static final int rdb_giftu_beta_use = 2131493208;
    public static final int rdb_giftu_common_use = 2131493207;
    public static final int rdb_member_beta_use = 2131493197;
    public static final int rdb_member_common_use = 2131493196;
    public static final int rdb_member_common_use_1 = 2131493198;
    public static final int rdb_member_etc_use = 2131493199;
    public static final int rdb_present_version = 2131493217;
    public static final int rdb_sico = 2131493214;
    public static final int rdb_sico_test = 2131493215;
    public static final int rdb_tsm_beta_use = 2131493205;
    public static final int rdb_tsm_common_use = 2131493204;
    public static final int rdb_uplus_check_use = 2131493211;
    public static final int rdb_uplus_common_use = 2131493210;
    public static final int rdb_uplus_test_use = 2131493212;
    public static final int recommand_content_list_layout_coupon_layout = 2131494117;
    public static final int recommand_content_list_layout_membership_layout = 2131494116;
    public static final int recommand_content_list_layout_menu_back_button = 2131494111;
    public static final int recommand_content_list_layout_menu_search_button = 2131494113;
    public static final int recommand_content_list_layout_tab_coupon = 2131494115;
    public static final int recommand_content_list_layout_tab_membership = 2131494114;
    public static final int recommand_content_list_layout_title_textview = 2131494112;
    public static final int recommend_category_list_item_icon_imageview = 2131494158;
    public static final int recommend_category_list_item_layout = 2131494157;
    public static final int recommend_category_list_item_line_imageview = 2131494160;
    public static final int recommend_category_list_item_name_textview = 2131494159;
    public static final int recommend_coupon_horizontal_listview_item_after_cost_textview = 2131494124;
    public static final int recommend_coupon_horizontal_listview_item_before_cost_textview = 2131494123;
    public static final int recommend_coupon_horizontal_listview_item_bg_imageview = 2131494277;
    public static final int recommend_coupon_horizontal_listview_item_content_discount_layout = 2131494125;
    public static final int recommend_coupon_horizontal_listview_item_content_discount_textview = 2131494126;
    public static final int recommend_coupon_horizontal_listview_item_content_layout = 2131494276;
    public static final int recommend_coupon_horizontal_listview_item_content_name_textview = 2131494122;
    public static final int recommend_coupon_horizontal_listview_item_image_layout = 2131494275;
    public static final int recommend_coupon_horizontal_listview_item_layout = 2131494118;
    public static final int recommend_coupon_horizontal_listview_item_rank_textivew = 2131494120;
    public static final int recommend_coupon_horizontal_listview_item_store_name_textview = 2131494121;
    public static final int recommend_coupon_horizontal_listview_item_thumbanil_imageview = 2131494119;
    /**
     * This value, 2131492961, lies inside the block used by the brand_recommend entries, not near
     * the other recommend_coupon_horizontal entries that start at 2131494118. Values cannot be
     * inferred from the name prefix.
     */
    public static final int recommend_coupon_horizontal_listview_item_thumbanil_line = 2131492961;
    public static final int recommend_coupon_list_item_arrow = 2131494135;
    public static final int recommend_coupon_list_item_dim_imageview = 2131494128;
    public static final int recommend_coupon_list_item_distance_imageview = 2131494133;
    public static final int recommend_coupon_list_item_distance_textview = 2131494134;
    public static final int recommend_coupon_list_item_download_button = 2131494132;
    public static final int recommend_coupon_list_item_expiry_date_textview = 2131494131;
    public static final int recommend_coupon_list_item_line_imageview = 2131494136;
    public static final int recommend_coupon_list_item_sub_title_textview = 2131494130;
    public static final int recommend_coupon_list_item_thumbnail_imageview = 2131494127;
    public static final int recommend_coupon_list_item_title_textview = 2131494129;
    public static final int recommend_coupon_list_layout_direct_regist_button = 2131493566;
    public static final int recommend_coupon_list_layout_location_empty_layout = 2131493571;
    public static final int recommend_coupon_list_layout_location_listview = 2131493570;
    public static final int recommend_coupon_list_layout_menu_left_button_layout = 2131493562;
    public static final int recommend_coupon_list_layout_menu_location_list_layout = 2131493564;
    public static final int recommend_coupon_list_layout_menu_recommend_list_layout = 2131493565;
    public static final int recommend_coupon_list_layout_menu_right_button_layout = 2131493563;
    public static final int recommend_coupon_list_layout_recommend_empty_layout = 2131493573;
    public static final int recommend_coupon_list_layout_recommend_listview = 2131493572;
    public static final int recommend_membership_list_item_arrow = 2131494155;
    public static final int recommend_membership_list_item_dim_imageview = 2131494141;
    public static final int recommend_membership_list_item_download_button = 2131494154;
    public static final int recommend_membership_list_item_hot_ic_imageview = 2131494139;
    public static final int recommend_membership_list_item_line_imageview = 2131494156;
    public static final int recommend_membership_list_item_membership_layout = 2131494137;
    public static final int recommend_membership_list_item_new_ic_imageview = 2131494140;
    public static final int recommend_membership_list_item_stamp_imageview = 2131494147;
    public static final int recommend_membership_list_item_stamp_layout = 2131494146;
    public static final int recommend_membership_list_item_stamp_sub_expiry_date_textview = 2131494150;
    public static final int recommend_membership_list_item_stamp_sub_title_textview = 2131494149;
    public static final int recommend_membership_list_item_stamp_tag_coupon_ic_imageview = 2131494152;
    public static final int recommend_membership_list_item_stamp_tag_event_ic_imageview = 2131494153;
    public static final int recommend_membership_list_item_stamp_tag_stamp_ic_imageview = 2131494151;
    public static final int recommend_membership_list_item_stamp_title_textview = 2131494148;
    public static final int recommend_membership_list_item_sub_title_textview = 2131494145;
    public static final int recommend_membership_list_item_tag_coupon_imageview = 2131494143;
    public static final int recommend_membership_list_item_tag_event_imageview = 2131494144;
    public static final int recommend_membership_list_item_thumbnail_imageview = 2131494138;
    public static final int recommend_membership_list_item_title_textview = 2131494142;
    public static final int recommend_membership_list_layout_direct_regist_button = 2131493578;
    public static final int recommend_membership_list_layout_empty_layout = 2131493577;
    public static final int recommend_membership_list_layout_listview = 2131493576;
    public static final int recommend_membership_list_layout_sort_select_button = 2131493574;
    public static final int recommend_membership_list_layout_sort_select_textview = 2131493575;
    public static final int recommend_store_list_layout_empty_layout = 2131493584;
    public static final int recommend_store_list_layout_event_banner_layout = 2131493579;
    public static final int recommend_store_list_layout_recommend_coupon_list_layout = 2131493580;
    public static final int recommend_store_list_layout_recommend_coupon_list_layout_brand_button = 2131493581;
    public static final int recommend_store_list_layout_recommend_coupon_list_layout_theme_button = 2131493582;
    public static final int recommend_store_list_layout_recommend_coupon_list_layout_ticket_button = 2131493583;
    public static final int rect = 2131492886;
    public static final int region_select_expandable_listview_child_imageview = 2131494163;
    public static final int region_select_expandable_listview_child_item_layout = 2131494161;
    public static final int region_select_expandable_listview_child_textview = 2131494162;
    public static final int region_select_expandable_listview_group_imageview = 2131494166;
    public static final int region_select_expandable_listview_group_item_layout = 2131494164;
    public static final int region_select_expandable_listview_group_textview = 2131494165;
    public static final int region_select_layout_online_menu_layout = 2131494173;
    public static final int region_select_layout_online_radio_btn = 2131494169;
    public static final int region_select_layout_region_menu_layout = 2131494171;
    public static final int region_select_layout_region_radio_btn = 2131494167;
    public static final int region_select_layout_search_btn = 2131494170;
    public static final int region_select_layout_subway_menu_layout = 2131494172;
    public static final int region_select_layout_subway_radio_btn = 2131494168;
    public static final int restart_preview = 2131492872;
    public static final int return_scan_result = 2131492873;
    public static final int right = 2131492884;
    public static final int round_rect = 2131492887;
    public static final int search_book_contents_failed = 2131492874;
    public static final int search_book_contents_succeeded = 2131492875;
    public static final int serverGroup_giftu = 2131493206;
    public static final int serverGroup_member = 2131493194;
    public static final int serverGroup_tsm = 2131493203;
    public static final int serverGroup_uplus = 2131493209;
    public static final int service_introduction_layout_cancel_button = 2131494185;
    public static final int service_introduction_layout_check_button = 2131494184;
    public static final int service_introduction_layout_check_layout = 2131494183;
    public static final int service_introduction_layout_info_button = 2131494182;
    public static final int service_introduction_layout_info_textview = 2131494181;
    public static final int service_introduction_layout_layout = 2131494179;
    public static final int service_introduction_layout_noti_imageview = 2131494180;
    /**
     * The check entries named first to fourth are consecutive, 2131494187 to 2131494190. The
     * textview sits just before them at 2131494186.
     */
    public static final int setting_lock_password_check_layout_first_password = 2131494187;
    public static final int setting_lock_password_check_layout_fourth_password = 2131494190;
    public static final int setting_lock_password_check_layout_second_password = 2131494188;
    public static final int setting_lock_password_check_layout_textview = 2131494186;
    public static final int setting_lock_password_check_layout_third_password = 2131494189;
    /**
     * The input entries named first to fourth are consecutive, 2131494192 to 2131494195. They sit
     * two above the matching check entries, and the textview is at 2131494191.
     */
    public static final int setting_lock_password_input_layout_first_password = 2131494192;
    public static final int setting_lock_password_input_layout_fourth_password = 2131494195;
    public static final int setting_lock_password_input_layout_second_password = 2131494193;
    public static final int setting_lock_password_input_layout_textview = 2131494191;
    public static final int setting_lock_password_input_layout_third_password = 2131494194;
    public static final int sico_group = 2131493213;
    public static final int smartwallet_provision_ipin_page = 2131494198;
    public static final int smartwallet_provision_personal_info_page = 2131494197;
    public static final int smartwallet_provision_service_agreement_page = 2131494196;
    public static final int stamp_detail_layout_info_layout = 2131494210;
    public static final int stamp_detail_layout_menu_title = 2131494199;
    public static final int stamp_detail_layout_point_and_grade_layout = 2131494203;
    public static final int stamp_detail_layout_reward_goods_layout = 2131494204;
    public static final int stamp_detail_layout_reward_goods_textview = 2131494205;
    public static final int stamp_detail_layout_scrollview = 2131494200;
    public static final int stamp_detail_layout_tab_button_layout = 2131494209;
    public static final int stamp_detail_layout_top_button_layout = 2131494202;
    public static final int stamp_detail_layout_use_place_layout = 2131494211;
    public static final int stamp_detail_layout_viewpager_layout = 2131494201;
    public static final int stamp_detail_menu_download_button = 2131494208;
    public static final int stamp_detail_menu_stamp_list_gridview = 2131494207;
    public static final int stamp_detail_menu_stamp_list_layout = 2131494206;
    public static final int stamp_gridview_item_coupon_imageview = 2131494218;
    public static final int stamp_gridview_item_coupon_layout = 2131494216;
    public static final int stamp_gridview_item_coupon_textview = 2131494217;
    public static final int stamp_gridview_item_imageview = 2131494214;
    public static final int stamp_gridview_item_layout = 2131494212;
    public static final int stamp_gridview_item_stamp_layout = 2131494213;
    public static final int stamp_gridview_item_textview = 2131494215;
    public static final int stamp_viewpager_item_imageView = 2131494219;
    public static final int start = 2131492914;
    public static final int store_age_side_tab_list_item_line_imageview = 2131494222;
    public static final int store_age_side_tab_list_item_name_textview = 2131494221;
    public static final int store_age_side_tab_list_list_item_menu_layout = 2131494220;
    public static final int store_amount_side_tab_list_item_line_imageview = 2131494226;
    public static final int store_amount_side_tab_list_item_name_bottom_textview = 2131494225;
    public static final int store_amount_side_tab_list_item_name_top_textview = 2131494224;
    public static final int store_amount_side_tab_list_list_item_menu_layout = 2131494223;
    public static final int store_brand_category_gridview_icon_imageview = 2131494227;
    public static final int store_brand_category_gridview_menu_name_textview = 2131494228;
    /**
     * Category items 1 to 8 are consecutive from 2131493392, so item n is 2131493392 + (n − 1) and
     * item 8 is 2131493399.
     */
    public static final int store_brand_category_item_1 = 2131493392;
    public static final int store_brand_category_item_2 = 2131493393;
    public static final int store_brand_category_item_3 = 2131493394;
    public static final int store_brand_category_item_4 = 2131493395;
    public static final int store_brand_category_item_5 = 2131493396;
    public static final int store_brand_category_item_6 = 2131493397;
    public static final int store_brand_category_item_7 = 2131493398;
    public static final int store_brand_category_item_8 = 2131493399;
    public static final int store_brand_category_listview_item_bg_imageview = 2131494232;
    public static final int store_brand_category_listview_item_layout = 2131494229;
    public static final int store_brand_category_listview_item_name_textview = 2131494231;
    public static final int store_brand_category_listview_item_thumbnail_imageview = 2131494230;
    public static final int store_brand_coupon_list_layout_side_tab_listview = 2131494243;
    public static final int store_brand_coupon_list_layout_title_layout = 2131494242;
    public static final int store_brand_coupon_listview_item_coupon_name_textview = 2131494237;
    public static final int store_brand_coupon_listview_item_discount_after_cost_textview = 2131494240;
    public static final int store_brand_coupon_listview_item_discount_before_cost_textview = 2131494239;
    public static final int store_brand_coupon_listview_item_discount_layout = 2131494234;
    public static final int store_brand_coupon_listview_item_discount_textview = 2131494235;
    public static final int store_brand_coupon_listview_item_expiry_date_textview = 2131494238;
    public static final int store_brand_coupon_listview_item_line_imageview = 2131494241;
    public static final int store_brand_coupon_listview_item_store_name_textview = 2131494236;
    public static final int store_brand_coupon_listview_item_thumbnail_imageview = 2131494233;
    public static final int store_brand_list_layout_brand_gridview = 2131494246;
    public static final int store_brand_list_layout_side_tab_listview = 2131494245;
    public static final int store_brand_list_layout_title_layout = 2131494244;
    public static final int store_brand_side_tab_list_item_icon_imageview = 2131494248;
    public static final int store_brand_side_tab_list_item_line_imageview = 2131494250;
    public static final int store_brand_side_tab_list_item_menu_layout = 2131494247;
    public static final int store_brand_side_tab_list_item_name_textview = 2131494249;
    public static final int store_coupon_apply_webview_layout_webview = 2131494251;
    public static final int store_coupon_detail_layout_detail_info_layout = 2131494273;
    public static final int store_coupon_detail_layout_info_layout = 2131494272;
    public static final int store_coupon_detail_layout_menu_title = 2131494252;
    public static final int store_coupon_detail_layout_mms_message_layout = 2131494269;
    public static final int store_coupon_detail_layout_point_and_grade_layout = 2131494259;
    public static final int store_coupon_detail_layout_recommend_coupon_list_layout = 2131494270;
    public static final int store_coupon_detail_layout_scrollview = 2131494253;
    public static final int store_coupon_detail_layout_tab_button_layout = 2131494271;
    public static final int store_coupon_detail_layout_thumbnail_layout = 2131494255;
    public static final int store_coupon_detail_layout_top_button_layout = 2131494258;
    public static final int store_coupon_detail_layout_top_layout = 2131494254;
    public static final int store_coupon_detail_layout_used_or_finish_expiry_date_imageview = 2131494257;
    public static final int store_coupon_detail_layout_used_or_finish_expiry_date_layout = 2131494256;
    public static final int store_coupon_viewpager_item_imageView = 2131494274;
    public static final int store_thema_coupon_listview_item_coupon_name_textview = 2131494282;
    public static final int store_thema_coupon_listview_item_discount_after_cost_textview = 2131494285;
    public static final int store_thema_coupon_listview_item_discount_before_cost_textview = 2131494284;
    public static final int store_thema_coupon_listview_item_discount_layout = 2131494279;
    public static final int store_thema_coupon_listview_item_discount_textview = 2131494280;
    public static final int store_thema_coupon_listview_item_expiry_date_textview = 2131494283;
    public static final int store_thema_coupon_listview_item_line_imageview = 2131494286;
    public static final int store_thema_coupon_listview_item_store_name_textview = 2131494281;
    public static final int store_thema_coupon_listview_item_thumbnail_imageview = 2131494278;
    public static final int store_theme_layout_age = 2131494290;
    public static final int store_theme_layout_age_classified_layout = 2131494293;
    public static final int store_theme_layout_amount = 2131494289;
    public static final int store_theme_layout_amount_classified_layout = 2131494292;
    public static final int store_theme_layout_theme = 2131494288;
    public static final int store_theme_layout_theme_classified_layout = 2131494291;
    public static final int store_theme_layout_title_layout = 2131494287;
    public static final int store_theme_listview_item_imageview = 2131494294;
    public static final int store_ticket_title = 2131494295;
    public static final int store_ticket_webview = 2131494296;
    public static final int sub_title_back_button = 2131493599;
    public static final int sub_title_info_btn_layout = 2131493602;
    public static final int sub_title_name = 2131493600;
    public static final int sub_title_sns_share_btn_layout = 2131493601;
    public static final int thumbnail_banner_horizontal_listview_item_content_expiry_date_textview = 2131494304;
    public static final int thumbnail_banner_horizontal_listview_item_content_name_textview = 2131494303;
    public static final int thumbnail_banner_horizontal_listview_item_dimmed_imageview = 2131494301;
    public static final int thumbnail_banner_horizontal_listview_item_download_button = 2131494300;
    public static final int thumbnail_banner_horizontal_listview_item_layout = 2131494297;
    public static final int thumbnail_banner_horizontal_listview_item_store_name_textview = 2131494302;
    public static final int thumbnail_banner_horizontal_listview_item_thumbanil_imageview = 2131494299;
    public static final int thumbnail_banner_horizontal_listview_item_thumbnail_layout = 2131494298;
    public static final int ticket_detail_issued_app_button = 2131494319;
    public static final int ticket_detail_issued_call_button = 2131494317;
    public static final int ticket_detail_issued_date = 2131494311;
    public static final int ticket_detail_issued_imageview = 2131494308;
    public static final int ticket_detail_issued_info = 2131494310;
    public static final int ticket_detail_issued_menu_title = 2131494305;
    public static final int ticket_detail_issued_navigation_button = 2131494316;
    public static final int ticket_detail_issued_ordernum = 2131494309;
    public static final int ticket_detail_issued_place = 2131494320;
    public static final int ticket_detail_issued_scrollview = 2131494306;
    public static final int ticket_detail_issued_seat_info_button = 2131494312;
    public static final int ticket_detail_issued_share_button = 2131494315;
    public static final int ticket_detail_issued_status_layout = 2131494313;
    public static final int ticket_detail_issued_status_text = 2131494314;
    public static final int ticket_detail_issued_tab_button_layout = 2131494321;
    public static final int ticket_detail_issued_tab_faq_imageview = 2131494325;
    public static final int ticket_detail_issued_tab_faq_layout = 2131494324;
    public static final int ticket_detail_issued_tab_info_imageview = 2131494323;
    public static final int ticket_detail_issued_tab_info_layout = 2131494322;
    public static final int ticket_detail_issued_top_layout = 2131494307;
    public static final int ticket_detail_issued_web_button = 2131494318;
    public static final int ticket_detail_webview = 2131494327;
    public static final int ticket_detail_webview_menu_title = 2131494326;
    public static final int title_layout = 2131493072;
    public static final int todayhot_detail_relation_empty_layout = 2131493190;
    public static final int todayhot_detail_relation_listview = 2131493191;
    public static final int top = 2131492885;
    public static final int transportcard_detail_layout_balance_textview = 2131494336;
    public static final int transportcard_detail_layout_card_number_textview = 2131494332;
    public static final int transportcard_detail_layout_card_thumbnail_imageview = 2131494331;
    public static final int transportcard_detail_layout_info_textview = 2131494337;
    public static final int transportcard_detail_layout_issue_button = 2131494334;
    public static final int transportcard_detail_layout_main_card_button = 2131494333;
    public static final int transportcard_detail_layout_menu_title = 2131494328;
    public static final int transportcard_detail_layout_scrollview = 2131494329;
    public static final int transportcard_detail_layout_top_button_layout = 2131494335;
    public static final int transportcard_detail_layout_top_layout = 2131494330;
    public static final int txtNetfunnelMessageRunning = 2131493179;
    public static final int txtNetfunnelMsg = 2131493178;
    public static final int txtNetfunnelWaitCount = 2131493183;
    public static final int txtNetfunnelWaitCountText1 = 2131493184;
    public static final int txtNetfunnelWaitCountText2 = 2131493185;
    public static final int txtNetfunnelWaitTime = 2131493180;
    public static final int up = 2131492899;
    public static final int uplus_brand_menu_list_item_arrow_imageview = 2131494340;
    public static final int uplus_brand_menu_list_item_icon_imageview = 2131494338;
    public static final int uplus_brand_menu_list_item_title_textview = 2131494339;
    public static final int use_place_detail_bubble_textview = 2131494346;
    public static final int use_place_detail_layout_event_banner_layout = 2131494345;
    public static final int use_place_detail_menu_alarm_btn_layout = 2131494355;
    public static final int use_place_detail_menu_like_btn_layout = 2131494356;
    public static final int use_place_detail_menu_listview = 2131494342;
    public static final int use_place_detail_menu_navigation_button = 2131494353;
    public static final int use_place_detail_menu_paynow_ic_imageview = 2131494349;
    public static final int use_place_detail_menu_phone_button = 2131494354;
    public static final int use_place_detail_menu_sharing_button = 2131494352;
    public static final int use_place_detail_menu_title = 2131494341;
    public static final int use_place_detail_menu_use_place_address_layout = 2131494350;
    public static final int use_place_detail_menu_use_place_address_textview = 2131494351;
    public static final int use_place_detail_menu_use_place_image_indicator = 2131494348;
    public static final int use_place_detail_menu_use_place_image_viewpager = 2131494347;
    public static final int use_place_detail_thumbnail_banner_layout_listview = 2131494344;
    public static final int use_place_detail_thumbnail_banner_layout_listview_layout = 2131494343;
    public static final int use_place_detail_viewpager_indicator_layout = 2131494357;
    public static final int use_place_detail_viewpager_item_imageView = 2131494358;
    public static final int use_place_list_gridview = 2131493585;
    public static final int use_place_list_menu_title = 2131492921;
    public static final int use_place_listview_item_bg_imageview = 2131494375;
    public static final int use_place_listview_item_content_layout = 2131494369;
    public static final int use_place_listview_item_coupon_ic_imageview = 2131494372;
    public static final int use_place_listview_item_distance_ic_imageview = 2131494367;
    public static final int use_place_listview_item_event_ic_imageview = 2131494373;
    public static final int use_place_listview_item_layout = 2131494364;
    public static final int use_place_listview_item_like_bedge_ic_imageview = 2131494368;
    public static final int use_place_listview_item_membership_ic_imageview = 2131494371;
    public static final int use_place_listview_item_place_name_textview = 2131494370;
    public static final int use_place_listview_item_store_ic_imageview = 2131494374;
    public static final int use_place_listview_item_thumbnail_imageview = 2131494366;
    public static final int use_place_listview_item_thumbnail_layout = 2131494365;
    public static final int use_place_recommend_coupon_horizontal_listview_item_before_cost_textview = 2131494383;
    public static final int use_place_recommend_coupon_horizontal_listview_item_brand_name_textview = 2131494381;
    public static final int use_place_recommend_coupon_horizontal_listview_item_content_cost_textview = 2131494384;
    public static final int use_place_recommend_coupon_horizontal_listview_item_content_name_textview = 2131494382;
    public static final int use_place_recommend_coupon_horizontal_listview_item_discount_ic_layout = 2131494379;
    public static final int use_place_recommend_coupon_horizontal_listview_item_discount_ic_textView = 2131494380;
    public static final int use_place_recommend_coupon_horizontal_listview_item_layout = 2131494376;
    public static final int use_place_recommend_coupon_horizontal_listview_item_thumbanil_imageview = 2131494378;
    public static final int use_place_recommend_coupon_horizontal_listview_item_thumbnail_layout = 2131494377;
    public static final int use_place_title = 2131494359;
    public static final int use_place_tutorial = 2131494360;
    public static final int use_place_viewpager_item_imageView = 2131494385;
    public static final int vertical = 2131492881;
    public static final int widget_all_membership_confirm_button = 2131494391;
    public static final int widget_all_membership_gridview = 2131494390;
    public static final int widget_all_membership_imageview = 2131494387;
    public static final int widget_all_membership_layout = 2131494386;
    /**
     * This name must be used exactly as written. A spelling that differs here refers to no field
     * in this class.
     */
    public static final int widget_all_membership_positon_textview = 2131494389;
    public static final int widget_all_membership_textview = 2131494388;
    public static final int widget_barcode_imgview = 2131494457;
    public static final int widget_barcode_textview = 2131494458;
    public static final int widget_defaultTextView = 2131494426;
    public static final int widget_defaultTextView_keyguard = 2131494434;
    public static final int widget_detail_bottom_btn = 2131494459;
    public static final int widget_edit_confirm = 2131494477;
    public static final int widget_edit_opacity_bg = 2131494474;
    public static final int widget_edit_opacity_card = 2131494475;
    public static final int widget_edit_opacity_degree = 2131494471;
    public static final int widget_edit_opacity_ex_layout = 2131494472;
    public static final int widget_edit_opacity_layout = 2131494470;
    public static final int widget_edit_opacity_layout_bg = 2131494473;
    public static final int widget_edit_opacity_seekbar = 2131494476;
    public static final int widget_gridview = 2131494428;
    public static final int widget_gridview_keyguard = 2131494436;
    public static final int widget_layout = 2131494401;
    public static final int widget_list_item_small_default_image = 2131494461;
    public static final int widget_list_item_small_drag_button = 2131494460;
    public static final int widget_list_item_small_image = 2131494462;
    public static final int widget_list_item_small_name = 2131494463;
    public static final int widget_membership_detail_imageview = 2131494456;
    public static final int widget_membership_detail_textview = 2131494455;
    public static final int widget_membership_edit_empty_image = 2131494468;
    public static final int widget_membership_edit_empty_layout = 2131494467;
    public static final int widget_membership_edit_empty_text = 2131494469;
    public static final int widget_membership_edit_layout = 2131494464;
    public static final int widget_membership_edit_listview = 2131494466;
    public static final int widget_membership_edit_title = 2131494465;
    public static final int widget_membeship_detail_button = 2131494454;
    public static final int widget_small_default = 2131494406;
    public static final int widget_small_defaultTextView = 2131494414;
    /**
     * This is not the largest value. The maximum is 2131494522, held by menu_membership_del. A new
     * entry must not reuse any value already present anywhere in the class.
     */
    public static final int widget_small_gridview = 2131494408;
        public static final int ImageView=0x7f0c067b;
        public static final int LinearLayout_settingProfile_button=0x7f0c067c;
        public static final int LinearLayout_settingProfile_memberInfo=0x7f0c067d;
        public static final int LinearLayout_settingProfile_root=0x7f0c067e;
        public static final int NoContent=0x7f0c067f;
        public static final int RelativeLayout_settingListRoot=0x7f0c0680;
        public static final int account_name_text=0x7f0c0681;
        public static final int action_btn=0x7f0c0682;
        public static final int action_button=0x7f0c0683;
        public static final int actionbar_back=0x7f0c0684;
        public static final int actionbar_back_btn=0x7f0c0685;
        public static final int actionbar_close_button=0x7f0c0686;
        public static final int actionbar_search_btn=0x7f0c0687;
        public static final int actionbar_text=0x7f0c0688;
        public static final int actionbar_title=0x7f0c0689;
        public static final int actionbar_title_text=0x7f0c068a;
        public static final int activity_option_menu_detail_info_lv=0x7f0c068b;
        public static final int activity_option_menu_detail_info_member_withdrawal_call_bt=0x7f0c068c;
        public static final int activity_option_menu_detail_info_open_source_license_txt_tv=0x7f0c068d;
        public static final int activity_option_menu_detail_info_personal_info_policy_terms_bt=0x7f0c068e;
        public static final int activity_option_menu_detail_info_personal_info_policy_terms_tv=0x7f0c068f;
        public static final int activity_option_menu_detail_info_upgrade_program_info_txt_current_version_tv=0x7f0c0690;
        public static final int activity_option_menu_detail_info_upgrade_program_info_txt_newest_version_tv=0x7f0c0691;
        public static final int activity_option_menu_detail_info_upgrade_program_info_txt_upgrade_bt=0x7f0c0692;
        public static final int activity_title=0x7f0c0693;
        public static final int adapter_item_tag_key_1=0x7f0c0694;
        public static final int add_banner_layout=0x7f0c0695;
        public static final int address_cancel_button=0x7f0c0696;
        public static final int address_layout=0x7f0c0697;
        public static final int address_tv=0x7f0c0698;
        public static final int age_coupon_list=0x7f0c0699;
        public static final int age_coupon_list_empty_text=0x7f0c069a;
        public static final int age_coupon_list_empty_view=0x7f0c069b;
        public static final int agreement_pg=0x7f0c069c;
        public static final int alarm_list=0x7f0c069d;
        public static final int alarm_list_empty_view=0x7f0c069e;
        public static final int allListImage=0x7f0c069f;
        public static final int allListName=0x7f0c06a0;
        public static final int allMainLayout=0x7f0c06a1;
        public static final int all_close=0x7f0c06a2;
        public static final int amount_coupon_list=0x7f0c06a3;
        public static final int amount_coupon_list_empty_text=0x7f0c06a4;
        public static final int amount_coupon_list_empty_view=0x7f0c06a5;
        public static final int app_install_button=0x7f0c06a6;
        public static final int app_name=0x7f0c06a7;
        public static final int applet_old_version=0x7f0c06a8;
        public static final int applet_v2=0x7f0c06a9;
        public static final int applet_version_group=0x7f0c06aa;
        public static final int arrow_00=0x7f0c06ab;
        public static final int arrow_and_circle_layout=0x7f0c06ac;
        public static final int available_period=0x7f0c06ad;
        public static final int backButton=0x7f0c06ae;
        public static final int back_btn=0x7f0c06af;
        public static final int back_button=0x7f0c06b0;
        public static final int background=0x7f0c06b1;
        public static final int background_bottom=0x7f0c06b2;
        public static final int banner=0x7f0c06b3;
        public static final int banner_date=0x7f0c06b4;
        public static final int banner_icon=0x7f0c06b5;
        public static final int banner_layout=0x7f0c06b6;
        public static final int banner_message=0x7f0c06b7;
        public static final int banner_title=0x7f0c06b8;
        public static final int barcode=0x7f0c06b9;
        public static final int barcode_image=0x7f0c06ba;
        public static final int barcode_layout1=0x7f0c06bb;
        public static final int barcode_layout2=0x7f0c06bc;
        public static final int barcode_layout3=0x7f0c06bd;
        public static final int barcode_logo1=0x7f0c06be;
        public static final int barcode_logo2=0x7f0c06bf;
        public static final int barcode_logo3=0x7f0c06c0;
        public static final int barcode_number=0x7f0c06c1;
        public static final int barcode_number1=0x7f0c06c2;
        public static final int barcode_number2=0x7f0c06c3;
        public static final int barcode_number3=0x7f0c06c4;
        public static final int barcode_panel=0x7f0c06c5;
        public static final int barcode_show_infomation_layout=0x7f0c06c6;
        public static final int bc_creditcard_layout_bottom_left_btn=0x7f0c06c7;
        public static final int bc_creditcard_layout_listview=0x7f0c06c8;
        public static final int bc_creditcard_layout_nondata_textview=0x7f0c06c9;
        public static final int bc_creditcard_list_item_all_card_imageview=0x7f0c06ca;
        public static final int bc_creditcard_list_item_apply_button=0x7f0c06cb;
        public static final int bc_creditcard_list_item_card_info_textview=0x7f0c06cc;
        public static final int bc_creditcard_list_item_card_name_textview=0x7f0c06cd;
        public static final int bc_creditcard_list_item_card_state_imageview=0x7f0c06ce;
        public static final int bc_creditcard_list_item_card_state_textview=0x7f0c06cf;
        public static final int bc_creditcard_list_item_card_title_textview=0x7f0c06d0;
        public static final int beta_group=0x7f0c06d1;
        public static final int beta_off=0x7f0c06d2;
        public static final int beta_on=0x7f0c06d3;
        public static final int body_set_first_line=0x7f0c06d4;
        public static final int border_iv=0x7f0c06d5;
        public static final int bottom_menu1=0x7f0c06d6;
        public static final int bottom_menu2=0x7f0c06d7;
        public static final int bottom_menu3=0x7f0c06d8;
        public static final int bottom_right_alone_btn=0x7f0c06d9;
        public static final int brand_name=0x7f0c06da;
        public static final int brand_store_recommend_item_apply_price_textview=0x7f0c06db;
        public static final int brand_store_recommend_item_brand_name_textview=0x7f0c06dc;
        public static final int brand_store_recommend_item_coupon_name_textview=0x7f0c06dd;
        public static final int brand_store_recommend_item_discount_price_textview=0x7f0c06de;
        public static final int btnLeftFuncKey=0x7f0c06df;
        public static final int btnTitleBack=0x7f0c06e0;
        public static final int btnTitleInformationBack=0x7f0c06e1;
        public static final int btn_action_app=0x7f0c06e2;
        public static final int btn_action_call=0x7f0c06e3;
        public static final int btn_action_homepage=0x7f0c06e4;
        public static final int btn_action_place=0x7f0c06e5;
        public static final int btn_actionbutton_second=0x7f0c06e6;
        public static final int btn_add_wallet_card=0x7f0c06e7;
        public static final int btn_alarm_setting_ad=0x7f0c06e8;
        public static final int btn_alarm_setting_expiration=0x7f0c06e9;
        public static final int btn_alarm_setting_location=0x7f0c06ea;
        public static final int btn_alarm_setting_situated=0x7f0c06eb;
        public static final int btn_apply_first=0x7f0c06ec;
        public static final int btn_apply_second=0x7f0c06ed;
        public static final int btn_apply_stamp=0x7f0c06ee;
        public static final int btn_bottom_left=0x7f0c06ef;
        public static final int btn_bottom_right=0x7f0c06f0;
        public static final int btn_close=0x7f0c06f1;
        public static final int btn_confirm=0x7f0c06f2;
        public static final int btn_dialog_close=0x7f0c06f3;
        public static final int btn_double=0x7f0c06f4;
        public static final int btn_dual_left=0x7f0c06f5;
        public static final int btn_dual_right=0x7f0c06f6;
        public static final int btn_expandabel=0x7f0c06f7;
        public static final int btn_faq_expandabel=0x7f0c06f8;
        public static final int btn_left=0x7f0c06f9;
        public static final int btn_left_bt=0x7f0c06fa;
        public static final int btn_permission_exit=0x7f0c06fb;
        public static final int btn_permission_request=0x7f0c06fc;
        public static final int btn_pwd_delete=0x7f0c06fd;
        public static final int btn_pwd_num0=0x7f0c06fe;
        public static final int btn_pwd_num1=0x7f0c06ff;
        public static final int btn_pwd_num2=0x7f0c0700;
        public static final int btn_pwd_num3=0x7f0c0701;
        public static final int btn_pwd_num4=0x7f0c0702;
        public static final int btn_pwd_num5=0x7f0c0703;
        public static final int btn_pwd_num6=0x7f0c0704;
        public static final int btn_pwd_num7=0x7f0c0705;
        public static final int btn_pwd_num8=0x7f0c0706;
        public static final int btn_pwd_num9=0x7f0c0707;
        public static final int btn_search_1=0x7f0c0708;
        public static final int btn_search_2=0x7f0c0709;
        public static final int btn_search_clear=0x7f0c070a;
        public static final int btn_show_more=0x7f0c070b;
        public static final int btn_single=0x7f0c070c;
        public static final int btn_submit=0x7f0c070d;
        public static final int btn_tab_first=0x7f0c070e;
        public static final int btn_tab_second=0x7f0c070f;
        public static final int btn_title_back=0x7f0c0710;
        public static final int btn_top_close=0x7f0c0711;
        public static final int btn_widget_rcm_settings=0x7f0c0712;
        public static final int button=0x7f0c0713;
        public static final int buttonRemove=0x7f0c0714;
        public static final int button_a=0x7f0c0715;
        public static final int button_action=0x7f0c0716;
        public static final int button_b_clear=0x7f0c0717;
        public static final int button_back=0x7f0c0718;
        public static final int button_c_clear=0x7f0c0719;
        public static final int button_common_back_base=0x7f0c071a;
        public static final int button_common_refresh=0x7f0c071b;
        public static final int button_d_clear=0x7f0c071c;
        public static final int button_detail_toggle=0x7f0c071d;
        public static final int button_dial=0x7f0c071e;
        public static final int button_e_clear=0x7f0c071f;
        public static final int button_header_back=0x7f0c0720;
        public static final int button_link=0x7f0c0721;
        public static final int button_marketing=0x7f0c0722;
        public static final int button_membership_detail_tab_info=0x7f0c0723;
        public static final int button_membership_detail_tab_point=0x7f0c0724;
        public static final int button_membership_detail_tab_reward=0x7f0c0725;
        public static final int button_membership_detail_top_section1=0x7f0c0726;
        public static final int button_membership_detail_top_section2=0x7f0c0727;
        public static final int button_membership_detail_top_section3=0x7f0c0728;
        public static final int button_membership_detail_top_section4=0x7f0c0729;
        public static final int button_membership_list_search_clear=0x7f0c072a;
        public static final int button_open=0x7f0c072b;
        public static final int button_option_menu_customer_center_btn_call=0x7f0c072c;
        public static final int button_option_menu_customer_center_btn_email_inquiry=0x7f0c072d;
        public static final int button_option_menu_customer_center_btn_email_report=0x7f0c072e;
        public static final int button_option_menu_customer_center_btn_email_suggest=0x7f0c072f;
        public static final int button_option_menu_customer_center_btn_kakao_home=0x7f0c0730;
        public static final int button_option_menu_customer_center_btn_kakao_plus=0x7f0c0731;
        public static final int button_primary=0x7f0c0732;
        public static final int button_register=0x7f0c0733;
        public static final int button_secondary=0x7f0c0734;
        public static final int button_settingProfile_addid=0x7f0c0735;
        public static final int button_settingProfile_login=0x7f0c0736;
        public static final int button_stampInto=0x7f0c0737;
        public static final int button_wallet_primary=0x7f0c0738;
        public static final int button_wallet_secondary=0x7f0c0739;
        public static final int cancel_btn=0x7f0c073a;
        public static final int card_empty_txt=0x7f0c073b;
        public static final int card_list_divider=0x7f0c073c;
        public static final int cashbee_app_link_button=0x7f0c073d;
        public static final int cashbee_card_nfc_layout=0x7f0c073e;
        public static final int cashbee_card_reg_layout=0x7f0c073f;
        public static final int cashbee_card_reg_textview=0x7f0c0740;
        public static final int cashbee_cardnumber=0x7f0c0741;
        public static final int cashbee_image=0x7f0c0742;
        public static final int cashbee_info_layout=0x7f0c0743;
        public static final int cashbee_layout_balance_layout=0x7f0c0744;
        public static final int cashbee_main_layout=0x7f0c0745;
        public static final int cashbee_money=0x7f0c0746;
        public static final int category_1=0x7f0c0747;
        public static final int category_2=0x7f0c0748;
        public static final int category_3=0x7f0c0749;
        public static final int category_content_grid=0x7f0c074a;
        public static final int category_image=0x7f0c074b;
        public static final int category_title_text=0x7f0c074c;
        public static final int cert_number_edit=0x7f0c074d;
        public static final int cert_pg=0x7f0c074e;
        public static final int cert_request_btn=0x7f0c074f;
        public static final int cert_submit_btn=0x7f0c0750;
        public static final int checks_agree_all_chk=0x7f0c0751;
        public static final int checks_apply_btn=0x7f0c0752;
        public static final int checks_optional_agree_container=0x7f0c0753;
        public static final int checks_optional_agree_sectionLayout=0x7f0c0754;
        public static final int checks_optional_agree_sectionLayout_chk=0x7f0c0755;
        public static final int checks_required_agree_container=0x7f0c0756;
        public static final int checks_required_agree_sectionLayout=0x7f0c0757;
        public static final int checks_terms_child_row=0x7f0c0758;
        public static final int checks_terms_child_row_chk=0x7f0c0759;
        public static final int checks_terms_child_row_location_info=0x7f0c075a;
        public static final int checks_terms_child_row_name=0x7f0c075b;
        public static final int checks_terms_container=0x7f0c075c;
        public static final int checks_terms_listLayout=0x7f0c075d;
        public static final int checks_terms_row1=0x7f0c075e;
        public static final int checks_terms_row_name=0x7f0c075f;
        public static final int checks_terms_title=0x7f0c0760;
        public static final int childTextView=0x7f0c0761;
        public static final int ci_membership_detail_banner=0x7f0c0762;
        public static final int closeButton=0x7f0c0763;
        public static final int closeImageView=0x7f0c0764;
        public static final int close_btn=0x7f0c0765;
        public static final int common_btn_back=0x7f0c0766;
        public static final int common_dialg_base_layer=0x7f0c0767;
        public static final int common_dialog_title_text=0x7f0c0768;
        public static final int common_tv_title=0x7f0c0769;
        public static final int confirm_btn=0x7f0c076a;
        public static final int confirm_number_edit=0x7f0c076b;
        public static final int confirm_ok=0x7f0c076c;
        public static final int confirm_stamp_count_edit=0x7f0c076d;
        public static final int confirm_stmap_button=0x7f0c076e;
        public static final int confirm_title=0x7f0c076f;
        public static final int container=0x7f0c0770;
        public static final int content_grid_tab_list=0x7f0c0771;
        public static final int contents_favortie_list=0x7f0c0772;
        public static final int contents_setting=0x7f0c0773;
        public static final int coupon_apply=0x7f0c0774;
        public static final int coupon_barcode_image=0x7f0c0775;
        public static final int coupon_barcode_number=0x7f0c0776;
        public static final int coupon_caution_detail=0x7f0c0777;
        public static final int coupon_caution_layout=0x7f0c0778;
        public static final int coupon_cuopon_number=0x7f0c0779;
        public static final int coupon_datail_button_layout=0x7f0c077a;
        public static final int coupon_datail_information_layout=0x7f0c077b;
        public static final int coupon_datail_manual_layout=0x7f0c077c;
        public static final int coupon_detail_image=0x7f0c077d;
        public static final int coupon_edit=0x7f0c077e;
        public static final int coupon_icon=0x7f0c077f;
        public static final int coupon_image=0x7f0c0780;
        public static final int coupon_image_circle_indicator=0x7f0c0781;
        public static final int coupon_image_pager=0x7f0c0782;
        public static final int coupon_image_view=0x7f0c0783;
        public static final int coupon_list=0x7f0c0784;
        public static final int coupon_list_item_big_default_image=0x7f0c0785;
        public static final int coupon_list_item_big_image=0x7f0c0786;
        public static final int coupon_list_item_btn_layout=0x7f0c0787;
        public static final int coupon_list_item_coupon_imgview=0x7f0c0788;
        public static final int coupon_list_item_date_textview=0x7f0c0789;
        public static final int coupon_list_item_distance_textview=0x7f0c078a;
        public static final int coupon_list_item_download_img=0x7f0c078b;
        public static final int coupon_list_item_downloadtype_textview=0x7f0c078c;
        public static final int coupon_list_item_new_imgview=0x7f0c078d;
        public static final int coupon_list_item_rate_layout=0x7f0c078e;
        public static final int coupon_list_item_rate_textview=0x7f0c078f;
        public static final int coupon_list_item_shop_icon_img=0x7f0c0790;
        public static final int coupon_list_item_small_default_image=0x7f0c0791;
        public static final int coupon_list_item_small_image=0x7f0c0792;
        public static final int coupon_list_item_subtitle_textview=0x7f0c0793;
        public static final int coupon_list_item_title_textview=0x7f0c0794;
        public static final int coupon_list_item_type_imgview=0x7f0c0795;
        public static final int coupon_manual_button=0x7f0c0796;
        public static final int coupon_manual_detail=0x7f0c0797;
        public static final int coupon_manual_detail_layout=0x7f0c0798;
        public static final int coupon_manual_layout=0x7f0c0799;
        public static final int coupon_memo_button=0x7f0c079a;
        public static final int coupon_place_use_detail=0x7f0c079b;
        public static final int coupon_place_use_layout=0x7f0c079c;
        public static final int coupon_register_apply=0x7f0c079d;
        public static final int coupon_status_label=0x7f0c079e;
        public static final int coupon_thumbnail=0x7f0c079f;
        public static final int creaditcard_main_none_textview=0x7f0c07a0;
        public static final int creaditcard_none_textview=0x7f0c07a1;
        public static final int creaditcard_total_layout_listview=0x7f0c07a2;
        public static final int crediatcard_setting_list_item_onoff_button=0x7f0c07a3;
        public static final int crediatcard_setting_list_item_textview=0x7f0c07a4;
        public static final int credit_card_default_badge=0x7f0c07a5;
        public static final int credit_card_image=0x7f0c07a6;
        public static final int creditcard_cardnum=0x7f0c07a7;
        public static final int creditcard_company_info_layout_app_btn_layout=0x7f0c07a8;
        public static final int creditcard_company_info_layout_app_imageview=0x7f0c07a9;
        public static final int creditcard_company_info_layout_app_textview=0x7f0c07aa;
        public static final int creditcard_company_info_layout_call_btn_layout=0x7f0c07ab;
        public static final int creditcard_company_info_layout_paynow_btn=0x7f0c07ac;
        public static final int creditcard_company_info_layout_textview=0x7f0c07ad;
        public static final int creditcard_detail_benefit_item_body_textview=0x7f0c07ae;
        public static final int creditcard_detail_benefit_item_title_textview=0x7f0c07af;
        public static final int creditcard_detail_content_info_layout=0x7f0c07b0;
        public static final int creditcard_detail_intro=0x7f0c07b1;
        public static final int creditcard_detail_launch_random_app_btn=0x7f0c07b2;
        public static final int creditcard_detail_layout=0x7f0c07b3;
        public static final int creditcard_detail_layout_apply_text=0x7f0c07b4;
        public static final int creditcard_detail_layout_card_apply_button=0x7f0c07b5;
        public static final int creditcard_detail_layout_card_benefit_layout=0x7f0c07b6;
        public static final int creditcard_detail_layout_card_imageview=0x7f0c07b7;
        public static final int creditcard_detail_layout_card_infor_imageView=0x7f0c07b8;
        public static final int creditcard_detail_layout_card_infor_textview=0x7f0c07b9;
        public static final int creditcard_detail_layout_card_name_textview=0x7f0c07ba;
        public static final int creditcard_detail_layout_card_num_textview=0x7f0c07bb;
        public static final int creditcard_detail_layout_complet_linearlayout=0x7f0c07bc;
        public static final int creditcard_detail_layout_maincard_button=0x7f0c07bd;
        public static final int creditcard_detail_layout_maincard_text=0x7f0c07be;
        public static final int creditcard_detail_layout_nfc_button=0x7f0c07bf;
        public static final int creditcard_detail_layout_service_infor_image_type_layout=0x7f0c07c0;
        public static final int creditcard_detail_layout_service_infor_text_type_layout=0x7f0c07c1;
        public static final int creditcard_detail_menu_1_btn=0x7f0c07c2;
        public static final int creditcard_detail_menu_2_btn=0x7f0c07c3;
        public static final int creditcard_detail_name=0x7f0c07c4;
        public static final int creditcard_detail_tab_info_btn=0x7f0c07c5;
        public static final int creditcard_detail_tab_notice_btn=0x7f0c07c6;
        public static final int creditcard_detail_tab_support_btn=0x7f0c07c7;
        public static final int creditcard_info_image=0x7f0c07c8;
        public static final int creditcard_info_layout=0x7f0c07c9;
        public static final int creditcard_layout_password_button=0x7f0c07ca;
        public static final int creditcard_layout_password_edittext=0x7f0c07cb;
        public static final int creditcard_main_gridview=0x7f0c07cc;
        public static final int creditcard_main_inquiry_button=0x7f0c07cd;
        public static final int creditcard_main_layout=0x7f0c07ce;
        public static final int creditcard_main_layout_name_imageview=0x7f0c07cf;
        public static final int creditcard_main_password_change_btn_layout=0x7f0c07d0;
        public static final int creditcard_main_paynow_button=0x7f0c07d1;
        public static final int creditcard_password_layout=0x7f0c07d2;
        public static final int creditcard_password_noti_1_textview=0x7f0c07d3;
        public static final int creditcard_password_noti_2_textview=0x7f0c07d4;
        public static final int creditcard_password_noti_3_textview=0x7f0c07d5;
        public static final int creditcard_set_maincard=0x7f0c07d6;
        public static final int creditcard_setting_layout=0x7f0c07d7;
        public static final int creditcard_setting_layout_listview=0x7f0c07d8;
        public static final int creditcard_thumbnail=0x7f0c07d9;
        public static final int creditcard_total_layout=0x7f0c07da;
        public static final int creditcard_total_layout_all_card_imageview=0x7f0c07db;
        public static final int creditcard_total_layout_apply_button=0x7f0c07dc;
        public static final int creditcard_total_layout_card_info_textview=0x7f0c07dd;
        public static final int creditcard_total_layout_card_name_textview=0x7f0c07de;
        public static final int creditcard_total_layout_card_state_imageview=0x7f0c07df;
        public static final int creditcard_total_layout_card_state_textview=0x7f0c07e0;
        public static final int creditcard_total_layout_search_card_imageview=0x7f0c07e1;
        public static final int creditcard_total_layout_search_card_info_textview=0x7f0c07e2;
        public static final int creditcard_total_layout_search_card_name_textview=0x7f0c07e3;
        public static final int current_carrier_row=0x7f0c07e4;
        public static final int current_carrier_text=0x7f0c07e5;
        public static final int defaultImage=0x7f0c07e6;
        public static final int default_button=0x7f0c07e7;
        public static final int default_list_less_8=0x7f0c07e8;
        public static final int default_list_over_8=0x7f0c07e9;
        public static final int default_usebox_title=0x7f0c07ea;
        public static final int deferred_payment_listview=0x7f0c07eb;
        public static final int deferred_payment_main_layout=0x7f0c07ec;
        public static final int deferred_payment_main_layout_count_background_imageview=0x7f0c07ed;
        public static final int deferred_payment_main_layout_count_textview=0x7f0c07ee;
        public static final int deferred_payment_main_layout_name_imageview=0x7f0c07ef;
        public static final int deferred_payment_none_textview=0x7f0c07f0;
        public static final int deferred_payment_password_button=0x7f0c07f1;
        public static final int deferred_payment_password_change_btn_layout=0x7f0c07f2;
        public static final int deferred_payment_password_edittext=0x7f0c07f3;
        public static final int deferred_payment_password_layout=0x7f0c07f4;
        public static final int deferred_payment_password_noti_1_textview=0x7f0c07f5;
        public static final int deferred_payment_password_noti_2_textview=0x7f0c07f6;
        public static final int deferred_payment_password_noti_3_textview=0x7f0c07f7;
        public static final int deferred_payment_setting_layout=0x7f0c07f8;
        public static final int deferred_payment_setting_layout_listview=0x7f0c07f9;
        public static final int deleteButton=0x7f0c07fa;
        public static final int delete_item=0x7f0c07fb;
        public static final int description_text=0x7f0c07fc;
        public static final int detail_btn_text=0x7f0c07fd;
        public static final int detail_top_layout=0x7f0c07fe;
        public static final int device_icon_bottom=0x7f0c07ff;
        public static final int device_icon_middle=0x7f0c0800;
        public static final int device_icon_top=0x7f0c0801;
        public static final int device_info=0x7f0c0802;
        public static final int devider_layout=0x7f0c0803;
        public static final int dialogImageView=0x7f0c0804;
        public static final int dialogLayout=0x7f0c0805;
        public static final int dialogMessageLayout=0x7f0c0806;
        public static final int dialogResult=0x7f0c0807;
        public static final int dialog_bottom_line=0x7f0c0808;
        public static final int dialog_context_layout=0x7f0c0809;
        public static final int dialog_default_text=0x7f0c080a;
        public static final int dialog_event_button=0x7f0c080b;
        public static final int dialog_event_title=0x7f0c080c;
        public static final int dialog_event_webview=0x7f0c080d;
        public static final int dialog_image_icon_list_less_8=0x7f0c080e;
        public static final int dialog_image_icon_list_over_8=0x7f0c080f;
        public static final int dialog_permission_btn_confirm=0x7f0c0810;
        public static final int dialog_permission_cb=0x7f0c0811;
        public static final int dialog_permission_cb_toggle=0x7f0c0812;
        public static final int dialog_permission_img=0x7f0c0813;
        public static final int dialog_permission_target_link=0x7f0c0814;
        public static final int dialog_permission_tv=0x7f0c0815;
        public static final int dialog_title=0x7f0c0816;
        public static final int dialog_title_layout=0x7f0c0817;
        public static final int dialog_title_text=0x7f0c0818;
        public static final int dialog_todayhot_apply_button_left=0x7f0c0819;
        public static final int dialog_todayhot_apply_button_right=0x7f0c081a;
        public static final int dialog_todayhot_apply_text=0x7f0c081b;
        public static final int dialog_todayhot_apply_title=0x7f0c081c;
        public static final int dialog_webview=0x7f0c081d;
        public static final int discount_price=0x7f0c081e;
        public static final int distance=0x7f0c081f;
        public static final int distance_text=0x7f0c0820;
        public static final int divider=0x7f0c0821;
        public static final int divider_detail_information=0x7f0c0822;
        public static final int editListImage=0x7f0c0823;
        public static final int editListName=0x7f0c0824;
        public static final int edit_button=0x7f0c0825;
        public static final int edittext_b_nametxt=0x7f0c0826;
        public static final int edittext_c_barcodetxt=0x7f0c0827;
        public static final int edittext_c_ten_barcodetxt=0x7f0c0828;
        public static final int edittext_d_datetxt=0x7f0c0829;
        public static final int edittext_e_memotxt=0x7f0c082a;
        public static final int edittext_membership_list_search_input=0x7f0c082b;
        public static final int edittext_search=0x7f0c082c;
        public static final int emptyList=0x7f0c082d;
        public static final int empty_content_layout=0x7f0c082e;
        public static final int empty_content_text=0x7f0c082f;
        public static final int empty_dynamic=0x7f0c0830;
        public static final int empty_icon=0x7f0c0831;
        public static final int empty_text=0x7f0c0832;
        public static final int evaluation_count=0x7f0c0833;
        public static final int evaluation_gridview=0x7f0c0834;
        public static final int evaluation_item=0x7f0c0835;
        public static final int event_banner=0x7f0c0836;
        public static final int event_detail_close_button=0x7f0c0837;
        public static final int event_detail_title_text=0x7f0c0838;
        public static final int event_detail_web_view=0x7f0c0839;
        public static final int event_dialog_close_button=0x7f0c083a;
        public static final int event_dialog_contents_web_view=0x7f0c083b;
        public static final int event_dialog_dismiss_button=0x7f0c083c;
        public static final int event_dialog_title_text=0x7f0c083d;
        public static final int event_icon=0x7f0c083e;
        public static final int event_relation_empty=0x7f0c083f;
        public static final int event_relation_list=0x7f0c0840;
        public static final int expandable=0x7f0c0841;
        public static final int expandablelist_detail_information=0x7f0c0842;
        public static final int family_mileage_empty_list_layout=0x7f0c0843;
        public static final int family_mileage_list=0x7f0c0844;
        public static final int favorite_icon=0x7f0c0845;
        public static final int favorites_icon=0x7f0c0846;
        public static final int favortie_list=0x7f0c0847;
        public static final int favortie_list_empty_view=0x7f0c0848;
        public static final int female_icon=0x7f0c0849;
        public static final int female_row=0x7f0c084a;
        public static final int fl_count=0x7f0c084b;
        public static final int footer=0x7f0c084c;
        public static final int frame_layout=0x7f0c084d;
        public static final int gender_group=0x7f0c084e;
        public static final int giftu_webview=0x7f0c084f;
        public static final int grid_membership=0x7f0c0850;
        public static final int grid_view=0x7f0c0851;
        public static final int grid_view_layout=0x7f0c0852;
        public static final int gridlist_membership_list_membershipgrid=0x7f0c0853;
        public static final int gridview=0x7f0c0854;
        public static final int gridview_container=0x7f0c0855;
        public static final int guide_text=0x7f0c0856;
        public static final int guplus_beta_domain=0x7f0c0857;
        public static final int guplus_domain_group=0x7f0c0858;
        public static final int guplus_production_domain=0x7f0c0859;
        public static final int gvMembership=0x7f0c085a;
        public static final int headerImageButton=0x7f0c085b;
        public static final int headerText=0x7f0c085c;
        public static final int headerTextView=0x7f0c085d;
        public static final int header_back_btn=0x7f0c085e;
        public static final int header_btn_close=0x7f0c085f;
        public static final int header_btn_left=0x7f0c0860;
        public static final int header_image=0x7f0c0861;
        public static final int header_nav_left=0x7f0c0862;
        public static final int header_title=0x7f0c0863;
        public static final int header_tv_title=0x7f0c0864;
        public static final int header_txt_title=0x7f0c0865;
        public static final int hint_layout=0x7f0c0866;
        public static final int hipass_card_nfc_layout=0x7f0c0867;
        public static final int hipass_card_reg_layout=0x7f0c0868;
        public static final int hipass_cardnumber=0x7f0c0869;
        public static final int hipass_detail_layout_card_imageview=0x7f0c086a;
        public static final int hipass_history_layout_listview=0x7f0c086b;
        public static final int hipass_history_layout_month_tab=0x7f0c086c;
        public static final int hipass_history_layout_none_item_textview=0x7f0c086d;
        public static final int hipass_history_layout_realtime_tab=0x7f0c086e;
        public static final int hipass_info_layout=0x7f0c086f;
        public static final int hipass_main_layout=0x7f0c0870;
        public static final int hipass_month_to_month_history_all_use_cost_textview=0x7f0c0871;
        public static final int hipass_month_to_month_history_all_use_count_textview=0x7f0c0872;
        public static final int hipass_month_to_month_list_month_imageview=0x7f0c0873;
        public static final int hipass_real_time_history_out_date_textview=0x7f0c0874;
        public static final int hipass_real_time_history_pay_cost_textview=0x7f0c0875;
        public static final int hipass_use_list_button=0x7f0c0876;
        public static final int home_overseas_filter_item_imageview=0x7f0c0878;
        public static final int homepage_move_button=0x7f0c0879;
        public static final int ic_arrow=0x7f0c087a;
        public static final int ic_top_margin=0x7f0c087b;
        public static final int ic_update=0x7f0c087c;
        public static final int icon=0x7f0c087d;
        public static final int id_EmptyLayout=0x7f0c087e;
        public static final int id_exList_notification=0x7f0c087f;
        public static final int id_pullListView=0x7f0c0880;
        public static final int im_card1=0x7f0c0881;
        public static final int im_card2=0x7f0c0882;
        public static final int im_card3=0x7f0c0883;
        public static final int im_card4=0x7f0c0884;
        public static final int image=0x7f0c0885;
        public static final int imageButton_option=0x7f0c0886;
        public static final int imageViewIcon=0x7f0c0887;
        public static final int imageView_settingList_newLabel=0x7f0c0888;
        public static final int imageView_settingList_subLabel=0x7f0c0889;
        public static final int imageView_settingNotifList_item=0x7f0c088a;
        public static final int imageView_settingNotifList_new=0x7f0c088b;
        public static final int imageView_settingProfile_totalPoint=0x7f0c088c;
        public static final int imageView_settingTotalpoint_list_item=0x7f0c088d;
        public static final int image_background=0x7f0c088e;
        public static final int image_coupon=0x7f0c088f;
        public static final int image_event=0x7f0c0890;
        public static final int image_membership=0x7f0c0891;
        public static final int image_tag=0x7f0c0892;
        public static final int imageview_accumulate_icon=0x7f0c0893;
        public static final int imageview_accumulate_icon_alternate=0x7f0c0894;
        public static final int imageview_asiana_reward=0x7f0c0895;
        public static final int imageview_close=0x7f0c0896;
        public static final int imageview_membership_detail_barcode=0x7f0c0897;
        public static final int imageview_membership_detail_card_image=0x7f0c0898;
        public static final int imageview_membership_detail_no_barcode_card_image=0x7f0c0899;
        public static final int imageview_point_icon_alternate=0x7f0c089a;
        public static final int imageview_point_icon_standard=0x7f0c089b;
        public static final int imageview_uplus_bar_image=0x7f0c089c;
        public static final int img1=0x7f0c089d;
        public static final int img2=0x7f0c089e;
        public static final int img3=0x7f0c089f;
        public static final int img4=0x7f0c08a0;
        public static final int imgItemIcon=0x7f0c08a1;
        public static final int imgSearch=0x7f0c08a2;
        public static final int img_brand=0x7f0c08a3;
        public static final int img_brand_frame=0x7f0c08a4;
        public static final int img_brand_main=0x7f0c08a5;
        public static final int img_card_register=0x7f0c08a6;
        public static final int img_coupon_bg=0x7f0c08a7;
        public static final int img_divider=0x7f0c08a8;
        public static final int img_icon=0x7f0c08a9;
        public static final int img_mask_layer=0x7f0c08aa;
        public static final int img_shadow=0x7f0c08ab;
        public static final int img_theme_divider=0x7f0c08ac;
        public static final int img_view=0x7f0c08ad;
        public static final int img_view_border_line=0x7f0c08ae;
        public static final int img_view_couponIcon=0x7f0c08af;
        public static final int img_view_event_icon=0x7f0c08b0;
        public static final int img_view_hotIcon=0x7f0c08b1;
        public static final int img_view_markIcon=0x7f0c08b2;
        public static final int img_view_membershipIcon=0x7f0c08b3;
        public static final int img_view_nPayIcon=0x7f0c08b4;
        public static final int img_view_newIcon=0x7f0c08b5;
        public static final int img_view_usePlaceThumbnail=0x7f0c08b6;
        public static final int imgbtn_metro=0x7f0c08b7;
        public static final int imgbtn_onlineuse=0x7f0c08b8;
        public static final int imgbtn_region=0x7f0c08b9;
        public static final int include_detail_payment_way_list_item_image=0x7f0c08ba;
        public static final int include_detail_payment_way_list_item_image_tag=0x7f0c08bb;
        public static final int include_detail_payment_way_list_item_text=0x7f0c08bc;
        public static final int include_layout=0x7f0c08bd;
        public static final int include_main_mywallet_card_big_default_image_layout=0x7f0c08be;
        public static final int include_main_mywallet_card_big_default_text_image=0x7f0c08bf;
        public static final int include_main_mywallet_card_big_delete=0x7f0c08c0;
        public static final int include_main_mywallet_card_big_image=0x7f0c08c1;
        public static final int include_main_mywallet_card_big_tag=0x7f0c08c2;
        public static final int include_main_mywallet_card_small_default_image_layout=0x7f0c08c3;
        public static final int include_main_mywallet_card_small_default_text_image=0x7f0c08c4;
        public static final int include_main_mywallet_card_small_delete=0x7f0c08c5;
        public static final int include_main_mywallet_card_small_image=0x7f0c08c6;
        public static final int include_main_mywallet_card_small_tag=0x7f0c08c7;
        public static final int include_membership_coupon_list_item_btn_layout=0x7f0c08c8;
        public static final int include_membership_coupon_list_item_coupon_imgview=0x7f0c08c9;
        public static final int include_membership_coupon_list_item_download_img=0x7f0c08ca;
        public static final int include_membership_coupon_list_item_downloadtype_textview=0x7f0c08cb;
        public static final int include_membership_coupon_list_item_name=0x7f0c08cc;
        public static final int include_membership_coupon_list_item_new_imgview=0x7f0c08cd;
        public static final int include_membership_coupon_list_item_period=0x7f0c08ce;
        public static final int include_membership_coupon_list_item_rate_layout=0x7f0c08cf;
        public static final int include_membership_coupon_list_item_rate_textview=0x7f0c08d0;
        public static final int include_membership_coupon_list_item_subname=0x7f0c08d1;
        public static final int include_membership_coupon_list_item_type_imgview=0x7f0c08d2;
        public static final int include_search=0x7f0c08d3;
        public static final int indicator=0x7f0c08d4;
        public static final int indicatorOption=0x7f0c08d5;
        public static final int info_pg=0x7f0c08d6;
        public static final int info_scrollview=0x7f0c08d7;
        public static final int input=0x7f0c08d8;
        public static final int inputDigit1=0x7f0c08d9;
        public static final int inputDigit2=0x7f0c08da;
        public static final int inputDigit3=0x7f0c08db;
        public static final int inputDigit4=0x7f0c08dc;
        public static final int input_1=0x7f0c08dd;
        public static final int input_2=0x7f0c08de;
        public static final int input_3=0x7f0c08df;
        public static final int input_4=0x7f0c08e0;
        public static final int input_5=0x7f0c08e1;
        public static final int input_6=0x7f0c08e2;
        public static final int input_7=0x7f0c08e3;
        public static final int input_8=0x7f0c08e4;
        public static final int input_layout=0x7f0c08e5;
        public static final int input_text=0x7f0c08e6;
        public static final int issue_value=0x7f0c08e7;
        public static final int item_layout=0x7f0c08e8;
        public static final int iv_arrow=0x7f0c08e9;
        public static final int iv_barcode=0x7f0c08ea;
        public static final int iv_brand=0x7f0c08eb;
        public static final int iv_coupon_background=0x7f0c08ec;
        public static final int iv_coupon_btn=0x7f0c08ed;
        public static final int iv_coupon_coupon=0x7f0c08ee;
        public static final int iv_coupon_event=0x7f0c08ef;
        public static final int iv_coupon_new=0x7f0c08f0;
        public static final int iv_detail_image=0x7f0c08f1;
        public static final int iv_disabled_view=0x7f0c08f2;
        public static final int iv_icon=0x7f0c08f3;
        public static final int iv_item_divider=0x7f0c08f4;
        public static final int iv_logo=0x7f0c08f5;
        public static final int iv_membership_coupon=0x7f0c08f6;
        public static final int iv_membership_icon=0x7f0c08f7;
        public static final int iv_membership_new=0x7f0c08f8;
        public static final int iv_membership_owner=0x7f0c08f9;
        public static final int iv_membership_right_coupon=0x7f0c08fa;
        public static final int iv_membership_right_event=0x7f0c08fb;
        public static final int iv_pager_img=0x7f0c08fc;
        public static final int iv_pwd_inp_num1=0x7f0c08fd;
        public static final int iv_pwd_inp_num2=0x7f0c08fe;
        public static final int iv_pwd_inp_num3=0x7f0c08ff;
        public static final int iv_pwd_inp_num4=0x7f0c0900;
        public static final int iv_recommend_store_category_icon=0x7f0c0901;
        public static final int iv_select_button=0x7f0c0902;
        public static final int iv_stamp_count=0x7f0c0903;
        public static final int iv_status=0x7f0c0904;
        public static final int iv_thumbnail=0x7f0c0905;
        public static final int keyword_text=0x7f0c0906;
        public static final int ksDownButton=0x7f0c0907;
        public static final int ksNonInstallLayout=0x7f0c0908;
        public static final int lable=0x7f0c0909;
        public static final int layContentNull=0x7f0c090a;
        public static final int layOptionContent=0x7f0c090b;
        public static final int layOptionMenuRoot=0x7f0c090c;
        public static final int lay_child_view=0x7f0c090d;
        public static final int lay_faq_child_view=0x7f0c090e;
        public static final int layout_add_info=0x7f0c090f;
        public static final int layout_add_wallet_card=0x7f0c0910;
        public static final int layout_b_nametxt=0x7f0c0911;
        public static final int layout_back=0x7f0c0912;
        public static final int layout_barcode_info=0x7f0c0913;
        public static final int layout_bookmark=0x7f0c0914;
        public static final int layout_c_barcodetxt=0x7f0c0915;
        public static final int layout_calls=0x7f0c0916;
        public static final int layout_category_1=0x7f0c0917;
        public static final int layout_category_2=0x7f0c0918;
        public static final int layout_category_3=0x7f0c0919;
        public static final int layout_common_infoWindow_internet=0x7f0c091a;
        public static final int layout_content=0x7f0c091b;
        public static final int layout_d_datetxt=0x7f0c091c;
        public static final int layout_data_select=0x7f0c091d;
        public static final int layout_detail_info=0x7f0c091e;
        public static final int layout_detail_information=0x7f0c091f;
        public static final int layout_dialog_title=0x7f0c0920;
        public static final int layout_discount=0x7f0c0921;
        public static final int layout_e_memotxt=0x7f0c0922;
        public static final int layout_email_domain_select=0x7f0c0923;
        public static final int layout_expiration_date=0x7f0c0924;
        public static final int layout_guide=0x7f0c0925;
        public static final int layout_header=0x7f0c0926;
        public static final int layout_header_search_prev=0x7f0c0927;
        public static final int layout_img_cardreg=0x7f0c0928;
        public static final int layout_info=0x7f0c0929;
        public static final int layout_input_field=0x7f0c092a;
        public static final int layout_interest_setting=0x7f0c092b;
        public static final int layout_item=0x7f0c092c;
        public static final int layout_location_section=0x7f0c092d;
        public static final int layout_manual_condition=0x7f0c092e;
        public static final int layout_membership_detail_accumulate=0x7f0c092f;
        public static final int layout_membership_detail_banner=0x7f0c0930;
        public static final int layout_membership_detail_banner_child=0x7f0c0931;
        public static final int layout_membership_detail_barcode=0x7f0c0932;
        public static final int layout_membership_detail_barcode_info=0x7f0c0933;
        public static final int layout_membership_detail_content_info=0x7f0c0934;
        public static final int layout_membership_detail_content_point=0x7f0c0935;
        public static final int layout_membership_detail_content_reward=0x7f0c0936;
        public static final int layout_membership_detail_coupon=0x7f0c0937;
        public static final int layout_membership_detail_date=0x7f0c0938;
        public static final int layout_membership_detail_empty=0x7f0c0939;
        public static final int layout_membership_detail_header=0x7f0c093a;
        public static final int layout_membership_detail_level=0x7f0c093b;
        public static final int layout_membership_detail_nfc=0x7f0c093c;
        public static final int layout_membership_detail_point_info=0x7f0c093d;
        public static final int layout_membership_list_empty=0x7f0c093e;
        public static final int layout_membership_list_result=0x7f0c093f;
        public static final int layout_membership_list_search=0x7f0c0940;
        public static final int layout_membership_list_search_button=0x7f0c0941;
        public static final int layout_membership_recommend=0x7f0c0942;
        public static final int layout_message=0x7f0c0943;
        public static final int layout_metro=0x7f0c0944;
        public static final int layout_metro_search=0x7f0c0945;
        public static final int layout_onlineuse=0x7f0c0946;
        public static final int layout_pager=0x7f0c0947;
        public static final int layout_period=0x7f0c0948;
        public static final int layout_price=0x7f0c0949;
        public static final int layout_product_item=0x7f0c094a;
        public static final int layout_product_rate=0x7f0c094b;
        public static final int layout_rate=0x7f0c094c;
        public static final int layout_recommend=0x7f0c094d;
        public static final int layout_refund_condition=0x7f0c094e;
        public static final int layout_region=0x7f0c094f;
        public static final int layout_reward=0x7f0c0950;
        public static final int layout_root=0x7f0c0951;
        public static final int layout_show_recommend_more=0x7f0c0952;
        public static final int layout_single_double_select=0x7f0c0953;
        public static final int layout_single_input_3=0x7f0c0954;
        public static final int layout_status=0x7f0c0955;
        public static final int layout_tab_mileage=0x7f0c0956;
        public static final int layout_tab_mileage_card=0x7f0c0957;
        public static final int layout_tab_mileage_family=0x7f0c0958;
        public static final int layout_tab_mileage_point=0x7f0c0959;
        public static final int layout_tab_point=0x7f0c095a;
        public static final int layout_tab_uplus=0x7f0c095b;
        public static final int layout_tab_web_direct=0x7f0c095c;
        public static final int layout_type10=0x7f0c095d;
        public static final int layout_type20=0x7f0c095e;
        public static final int layout_type30=0x7f0c095f;
        public static final int layout_type40=0x7f0c0960;
        public static final int layout_uplus_bar=0x7f0c0961;
        public static final int layout_uplus_content=0x7f0c0962;
        public static final int layout_use_info=0x7f0c0963;
        public static final int layout_use_place=0x7f0c0964;
        public static final int layout_validity=0x7f0c0965;
        public static final int layout_vp=0x7f0c0966;
        public static final int layout_widget_main=0x7f0c0967;
        public static final int layout_widget_rcm_settings=0x7f0c0968;
        public static final int left_button=0x7f0c0969;
        public static final int left_image=0x7f0c096a;
        public static final int left_text=0x7f0c096b;
        public static final int legacy_background=0x7f0c096c;
        public static final int legacy_default_button=0x7f0c096d;
        public static final int legacy_setting_icon=0x7f0c096e;
        public static final int legacy_wrap_button=0x7f0c096f;
        public static final int linearLayout_option_menu_empty=0x7f0c0970;
        public static final int linearLayout_option_menu_tab_customer_center=0x7f0c0971;
        public static final int linearLayout_option_menu_tab_store_register=0x7f0c0972;
        public static final int linear_layout_usePlaceName=0x7f0c0973;
        public static final int linearlayout_empty=0x7f0c0974;
        public static final int linearlayout_result_list_null=0x7f0c0975;
        public static final int list=0x7f0c0976;
        public static final int listItemDialog_textview=0x7f0c0977;
        public static final int listItemTitle_textview=0x7f0c0978;
        public static final int listView_option_menu_alarm_use_place_listview=0x7f0c0979;
        public static final int list_content=0x7f0c097a;
        public static final int list_imageview=0x7f0c097b;
        public static final int list_item_child_badge_text=0x7f0c097c;
        public static final int list_item_child_button_layout=0x7f0c097d;
        public static final int list_item_child_date_text=0x7f0c097e;
        public static final int list_item_child_delete_button_layout=0x7f0c097f;
        public static final int list_item_child_download_button_layout=0x7f0c0980;
        public static final int list_item_child_dummy_head_layout=0x7f0c0981;
        public static final int list_item_child_dummy_image_layout=0x7f0c0982;
        public static final int list_item_child_image=0x7f0c0983;
        public static final int list_item_child_last_layout=0x7f0c0984;
        public static final int list_item_child_layout=0x7f0c0985;
        public static final int list_item_child_price_layout=0x7f0c0986;
        public static final int list_item_child_price_text=0x7f0c0987;
        public static final int list_item_child_pricetwo_text=0x7f0c0988;
        public static final int list_item_child_select_layout=0x7f0c0989;
        public static final int list_item_child_shop_name_text=0x7f0c098a;
        public static final int list_item_child_title_text=0x7f0c098b;
        public static final int list_item_group_title_text=0x7f0c098d;
        public static final int list_layout=0x7f0c098e;
        public static final int list_select_image=0x7f0c098f;
        public static final int list_text=0x7f0c0990;
        public static final int list_textview=0x7f0c0991;
        public static final int listview=0x7f0c0992;
        public static final int listview_item_color_grade_item_img=0x7f0c0993;
        public static final int listview_item_coupon_detail_relationcoupon_couponname=0x7f0c0994;
        public static final int listview_item_coupon_detail_relationcoupon_divider=0x7f0c0995;
        public static final int listview_item_coupon_detail_relationcoupon_enddate=0x7f0c0996;
        public static final int listview_item_coupon_detail_relationcoupon_extra_text=0x7f0c0997;
        public static final int listview_item_coupon_detail_relationcoupon_layout=0x7f0c0998;
        public static final int listview_item_coupon_detail_relationcoupon_singlebadge=0x7f0c0999;
        public static final int listview_item_coupon_detail_relationcoupon_storename=0x7f0c099a;
        public static final int listview_item_coupon_detail_relationcoupon_thumnail=0x7f0c099b;
        public static final int listview_membership_detail_event=0x7f0c099c;
        public static final int listview_mileage=0x7f0c099d;
        public static final int listview_mileage_point=0x7f0c099e;
        public static final int listview_result=0x7f0c099f;
        public static final int listview_uplus_menu=0x7f0c09a0;
        public static final int ll_ages=0x7f0c09a1;
        public static final int ll_amount=0x7f0c09a2;
        public static final int ll_brand_layout=0x7f0c09a3;
        public static final int ll_content_layout=0x7f0c09a4;
        public static final int ll_rate=0x7f0c09a5;
        public static final int ll_rate_layout=0x7f0c09a6;
        public static final int ll_score_layout=0x7f0c09a7;
        public static final int ln_coupon_content=0x7f0c09a8;
        public static final int ln_membership_content=0x7f0c09a9;
        public static final int ln_stamp_content=0x7f0c09aa;
        public static final int ln_stamp_coupon=0x7f0c09ab;
        public static final int location_btn=0x7f0c09ac;
        public static final int location_terms_button_agree=0x7f0c09ad;
        public static final int location_terms_button_disagree=0x7f0c09ae;
        public static final int location_terms_web_view=0x7f0c09af;
        public static final int logo_image=0x7f0c09b0;
        public static final int logo_image30=0x7f0c09b1;
        public static final int logo_image40=0x7f0c09b2;
        public static final int logo_image_background=0x7f0c09b3;
        public static final int logo_image_background30=0x7f0c09b4;
        public static final int logo_image_background40=0x7f0c09b5;
        public static final int lvContents=0x7f0c09b6;
        public static final int lvOptionContent=0x7f0c09b7;
        public static final int lv_paymentList=0x7f0c09b8;
        public static final int ly_caution=0x7f0c09b9;
        public static final int main_btn_my_wallet_add=0x7f0c09ba;
        public static final int main_btn_my_wallet_edit=0x7f0c09bb;
        public static final int main_btn_my_wallet_point=0x7f0c09bc;
        public static final int main_btn_open_menu=0x7f0c09bd;
        public static final int main_btn_search=0x7f0c09be;
        public static final int main_btn_select_selector=0x7f0c09bf;
        public static final int main_btn_select_selector2=0x7f0c09c0;
        public static final int main_btn_select_selector3=0x7f0c09c1;
        public static final int main_btn_select_selector4=0x7f0c09c2;
        public static final int main_btn_select_selector5=0x7f0c09c3;
        public static final int main_btn_use_place=0x7f0c09c4;
        public static final int main_drawerlayout=0x7f0c09c5;
        public static final int main_header_left_button=0x7f0c09c6;
        public static final int main_header_title=0x7f0c09c7;
        public static final int main_img1=0x7f0c09c8;
        public static final int main_img2=0x7f0c09c9;
        public static final int main_img3=0x7f0c09ca;
        public static final int main_iv_tab_coupon=0x7f0c09cb;
        public static final int main_iv_tab_event=0x7f0c09cc;
        public static final int main_iv_tab_event_new=0x7f0c09cd;
        public static final int main_iv_tab_wallet=0x7f0c09ce;
        public static final int main_layout_bottombar=0x7f0c09cf;
        public static final int main_layout_my_wallet_floating_menu=0x7f0c09d0;
        public static final int main_layout_select_floating_menu=0x7f0c09d1;
        public static final int main_layout_tab1=0x7f0c09d2;
        public static final int main_layout_tab2=0x7f0c09d3;
        public static final int main_layout_tab3=0x7f0c09d4;
        public static final int main_leftmenu_btn_my_setting=0x7f0c09d5;
        public static final int main_leftmenu_btn_user_change=0x7f0c09d6;
        public static final int main_multiple_actions_left_my_wallet=0x7f0c09d7;
        public static final int main_multiple_actions_left_select=0x7f0c09d8;
        public static final int main_mywallet_list_item_big_background=0x7f0c09d9;
        public static final int main_mywallet_list_item_big_barcode=0x7f0c09da;
        public static final int main_mywallet_list_item_big_bottom_line=0x7f0c09db;
        public static final int main_mywallet_list_item_big_content_layout=0x7f0c09dc;
        public static final int main_mywallet_list_item_big_drag_button=0x7f0c09dd;
        public static final int main_mywallet_list_item_big_name=0x7f0c09de;
        public static final int main_mywallet_list_item_big_store_name=0x7f0c09df;
        public static final int main_mywallet_list_item_big_sub_button=0x7f0c09e0;
        public static final int main_mywallet_list_item_big_sub_content=0x7f0c09e1;
        public static final int main_mywallet_list_item_big_sub_description=0x7f0c09e2;
        public static final int main_mywallet_list_item_big_sub_image=0x7f0c09e3;
        public static final int main_mywallet_list_item_small_background=0x7f0c09e4;
        public static final int main_mywallet_list_item_small_barcode=0x7f0c09e5;
        public static final int main_mywallet_list_item_small_bottom_line=0x7f0c09e6;
        public static final int main_mywallet_list_item_small_content_layout=0x7f0c09e7;
        public static final int main_mywallet_list_item_small_drag_button=0x7f0c09e8;
        public static final int main_mywallet_list_item_small_margin_top=0x7f0c09e9;
        public static final int main_mywallet_list_item_small_name=0x7f0c09ea;
        public static final int main_mywallet_list_item_small_store_name=0x7f0c09eb;
        public static final int main_mywallet_list_item_small_sub_button=0x7f0c09ec;
        public static final int main_mywallet_list_item_small_sub_content=0x7f0c09ed;
        public static final int main_mywallet_list_item_small_sub_description=0x7f0c09ee;
        public static final int main_mywallet_list_item_small_sub_image=0x7f0c09ef;
        public static final int main_todayhot_webview=0x7f0c09f0;
        public static final int main_tutorial2_tv=0x7f0c09f1;
        public static final int main_tutorial_gesture=0x7f0c09f2;
        public static final int main_tutorial_layout2=0x7f0c09f3;
        public static final int main_tutorial_layout_start=0x7f0c09f4;
        public static final int main_tv_tab_coupon=0x7f0c09f5;
        public static final int main_tv_tab_event=0x7f0c09f6;
        public static final int main_tv_tab_wallet=0x7f0c09f7;
        public static final int main_use_place_empty_icon=0x7f0c09f8;
        public static final int main_use_place_empty_layout=0x7f0c09f9;
        public static final int main_use_place_empty_text=0x7f0c09fa;
        public static final int main_viewpager=0x7f0c09fb;
        public static final int male_icon=0x7f0c09fc;
        public static final int male_row=0x7f0c09fd;
        public static final int map_layout=0x7f0c09fe;
        public static final int mask=0x7f0c09ff;
        public static final int master_scrollview=0x7f0c0a00;
        public static final int mddle_membership_recommend=0x7f0c0a01;
        public static final int member_card_number=0x7f0c0a02;
        public static final int member_name=0x7f0c0a03;
        public static final int member_search_dialog_address_type_layout=0x7f0c0a04;
        public static final int member_search_dialog_cancel=0x7f0c0a05;
        public static final int member_search_dialog_first_type=0x7f0c0a06;
        public static final int member_search_dialog_second_address_type_layout=0x7f0c0a07;
        public static final int member_search_dialog_second_type=0x7f0c0a08;
        public static final int member_use_mileage=0x7f0c0a09;
        public static final int membership_btn_search_detail_address=0x7f0c0a0a;
        public static final int membership_btn_search_detail_address1=0x7f0c0a0b;
        public static final int membership_button1=0x7f0c0a0c;
        public static final int membership_button2=0x7f0c0a0d;
        public static final int membership_default_button=0x7f0c0a0e;
        public static final int membership_detail_barcode_close_button=0x7f0c0a0f;
        public static final int membership_detail_barcode_image=0x7f0c0a10;
        public static final int membership_detail_card_name=0x7f0c0a11;
        public static final int membership_detail_content_no=0x7f0c0a12;
        public static final int membership_detail_go_app_button=0x7f0c0a13;
        public static final int membership_detail_noti_textview=0x7f0c0a14;
        public static final int membership_detail_thumbnail_image=0x7f0c0a15;
        public static final int membership_edt_input_address=0x7f0c0a16;
        public static final int membership_edt_input_address1=0x7f0c0a17;
        public static final int membership_empty_text=0x7f0c0a18;
        public static final int membership_grid_layout=0x7f0c0a19;
        public static final int membership_grid_view=0x7f0c0a1a;
        public static final int membership_icon=0x7f0c0a1b;
        public static final int membership_lay_category_address=0x7f0c0a1c;
        public static final int membership_lay_category_address1=0x7f0c0a1d;
        public static final int membership_lay_default=0x7f0c0a1e;
        public static final int membership_lay_webview=0x7f0c0a1f;
        public static final int membership_list_item_btn_layout=0x7f0c0a20;
        public static final int membership_list_item_card_imgview=0x7f0c0a21;
        public static final int membership_list_item_info_textview=0x7f0c0a22;
        public static final int membership_list_item_issue_img=0x7f0c0a23;
        public static final int membership_list_item_issuetype_text_view=0x7f0c0a24;
        public static final int membership_list_item_new_imgview=0x7f0c0a25;
        public static final int membership_list_item_subtitle_textview=0x7f0c0a26;
        public static final int membership_list_item_title_textview=0x7f0c0a27;
        public static final int membership_list_item_type_imgview=0x7f0c0a28;
        public static final int membership_noti_list_item_date_textview=0x7f0c0a29;
        public static final int membership_noti_list_item_new_imageview=0x7f0c0a2a;
        public static final int membership_noti_list_item_textview=0x7f0c0a2b;
        public static final int membership_reg_barcode_code39=0x7f0c0a2c;
        public static final int membership_reg_barcode_default=0x7f0c0a2d;
        public static final int membership_reg_barcode_layout=0x7f0c0a2e;
        public static final int membership_reg_card_image=0x7f0c0a2f;
        public static final int membership_reg_card_name=0x7f0c0a30;
        public static final int membership_reg_card_name_clear_button=0x7f0c0a31;
        public static final int membership_reg_card_name_layout=0x7f0c0a32;
        public static final int membership_reg_code_clear_button=0x7f0c0a33;
        public static final int membership_reg_comment=0x7f0c0a34;
        public static final int membership_reg_comment_count=0x7f0c0a35;
        public static final int membership_reg_comment_count_label=0x7f0c0a36;
        public static final int membership_reg_image_frame=0x7f0c0a37;
        public static final int membership_reg_memo_clear_button=0x7f0c0a38;
        public static final int membership_reg_memo_layout=0x7f0c0a39;
        public static final int membership_reg_save_button=0x7f0c0a3a;
        public static final int membership_reg_scrollview=0x7f0c0a3b;
        public static final int membership_search_type_1=0x7f0c0a3c;
        public static final int membership_search_type_2=0x7f0c0a3d;
        public static final int membership_setting_icon=0x7f0c0a3e;
        public static final int membership_store_icon=0x7f0c0a3f;
        public static final int membership_text=0x7f0c0a40;
        public static final int membership_total_type_selector=0x7f0c0a41;
        public static final int membership_type_selected_text=0x7f0c0a42;
        public static final int membership_wbv_show_address=0x7f0c0a43;
        public static final int membership_wrap_button=0x7f0c0a44;
        public static final int menuCancel=0x7f0c0a45;
        public static final int menuTitle=0x7f0c0a46;
        public static final int menu_background=0x7f0c0a47;
        public static final int menu_button=0x7f0c0a48;
        public static final int message=0x7f0c0a49;
        public static final int message2_text=0x7f0c0a4a;
        public static final int messageText=0x7f0c0a4b;
        public static final int metro_menu_item0=0x7f0c0a4c;
        public static final int metro_menu_item1=0x7f0c0a4d;
        public static final int metro_menu_item2=0x7f0c0a4e;
        public static final int metro_metro_imgkey=0x7f0c0a4f;
        public static final int middle_layout_membership_recommend_left=0x7f0c0a50;
        public static final int mileage_darkline=0x7f0c0a51;
        public static final int mileage_date=0x7f0c0a52;
        public static final int mileage_not_date=0x7f0c0a53;
        public static final int mileage_search_empty_list_layout=0x7f0c0a54;
        public static final int mileage_search_list=0x7f0c0a55;
        public static final int mileage_title=0x7f0c0a56;
        public static final int mileage_total=0x7f0c0a57;
        public static final int monimap_progress=0x7f0c0a58;
        public static final int monimap_text_three=0x7f0c0a59;
        public static final int monimap_text_two=0x7f0c0a5a;
        public static final int multi_coupon_icon=0x7f0c0a5b;
        public static final int my_mobile_no_result=0x7f0c0a5c;
        public static final int my_wallet_membership_item_delivery_container=0x7f0c0a5d;
        public static final int my_wallet_membership_item_item_coin_image=0x7f0c0a5e;
        public static final int my_wallet_membership_item_item_coin_term_tv=0x7f0c0a5f;
        public static final int my_wallet_membership_item_item_container=0x7f0c0a60;
        public static final int my_wallet_membership_item_item_container_delete_padder_view=0x7f0c0a61;
        public static final int my_wallet_membership_item_item_container_list_btn=0x7f0c0a62;
        public static final int my_wallet_membership_item_item_container_list_btn_delete=0x7f0c0a63;
        public static final int my_wallet_membership_item_item_container_server_list_btn=0x7f0c0a64;
        public static final int my_wallet_membership_item_item_container_stretch=0x7f0c0a65;
        public static final int my_wallet_membership_item_item_period=0x7f0c0a66;
        public static final int my_wallet_membership_item_item_thumb=0x7f0c0a67;
        public static final int my_wallet_membership_item_period=0x7f0c0a68;
        public static final int my_wallet_membership_item_period_icon_container=0x7f0c0a69;
        public static final int my_wallet_membership_item_title=0x7f0c0a6a;
        public static final int mymobileCreditcardPasswordLayout=0x7f0c0a6b;
        public static final int mymobileLayout=0x7f0c0a6c;
        public static final int mymobile_creditcard_layout_password_button=0x7f0c0a6d;
        public static final int mymobile_creditcard_layout_password_edittext=0x7f0c0a6e;
        public static final int mymobile_creditcard_password_noti_1_textview=0x7f0c0a6f;
        public static final int mymobile_creditcard_password_noti_2_textview=0x7f0c0a70;
        public static final int mymobile_list_heaer=0x7f0c0a71;
        public static final int mymobile_list_heaer_title=0x7f0c0a72;
        public static final int mymobile_list_item_btn_layout=0x7f0c0a73;
        public static final int mymobile_list_item_card_imgview=0x7f0c0a74;
        public static final int mymobile_list_item_info_textview=0x7f0c0a75;
        public static final int mymobile_list_item_issue_img=0x7f0c0a76;
        public static final int mymobile_list_item_issuetype_text_view=0x7f0c0a77;
        public static final int mymobile_list_subtitle_textview=0x7f0c0a78;
        public static final int mymobilelistView=0x7f0c0a79;
        public static final int myuplus_payment_icon=0x7f0c0a7a;
        public static final int myuplus_payment_obtainer_name=0x7f0c0a7b;
        public static final int myuplus_payment_orderno=0x7f0c0a7c;
        public static final int myuplus_payment_price=0x7f0c0a7d;
        public static final int myuplus_payment_servicename=0x7f0c0a7e;
        public static final int myuplus_payment_state=0x7f0c0a7f;
        public static final int myuplus_payment_tveye_linear_layout=0x7f0c0a80;
        public static final int myuplus_payment_tveye_suspend_icon=0x7f0c0a81;
        public static final int name=0x7f0c0a82;
        public static final int name_label=0x7f0c0a83;
        public static final int nfButtonCancel=0x7f0c0a84;
        public static final int nfLayout=0x7f0c0a85;
        public static final int nfMessage=0x7f0c0a86;
        public static final int nfProgress=0x7f0c0a87;
        public static final int nfTitle=0x7f0c0a88;
        public static final int nfWaitCount=0x7f0c0a89;
        public static final int nfc_button=0x7f0c0a8a;
        public static final int nfc_info_text=0x7f0c0a8b;
        public static final int noContentText=0x7f0c0a8c;
        public static final int noti_body_txt=0x7f0c0a8d;
        public static final int noti_sub_view_img=0x7f0c0a8e;
        public static final int noti_time_txt=0x7f0c0a8f;
        public static final int noti_title_txt=0x7f0c0a90;
        public static final int notification_line_layout2=0x7f0c0a91;
        public static final int notification_line_layout3=0x7f0c0a92;
        public static final int notification_time=0x7f0c0a93;
        public static final int notification_title=0x7f0c0a94;
        public static final int oe_close_button=0x7f0c0a95;
        public static final int opacity=0x7f0c0a96;
        public static final int option_dlg_list=0x7f0c0a97;
        public static final int option_menu_group_item_my_store_arrow=0x7f0c0a98;
        public static final int option_menu_group_item_total_card_usage_arrow=0x7f0c0a99;
        public static final int option_menu_group_item_total_point_arrow=0x7f0c0a9a;
        public static final int option_menu_issue_detail_layout_message=0x7f0c0a9b;
        public static final int option_menu_issue_list_btn_title_back=0x7f0c0a9c;
        public static final int option_menu_issue_list_detail_coupon_bar_code=0x7f0c0a9d;
        public static final int option_menu_issue_list_detail_coupon_date=0x7f0c0a9e;
        public static final int option_menu_issue_list_detail_coupon_name=0x7f0c0a9f;
        public static final int option_menu_issue_list_detail_coupon_order_no=0x7f0c0aa0;
        public static final int option_menu_issue_list_detail_coupon_use_period=0x7f0c0aa1;
        public static final int option_menu_issue_list_detail_discount_price=0x7f0c0aa2;
        public static final int option_menu_issue_list_detail_iv_status=0x7f0c0aa3;
        public static final int option_menu_issue_list_detail_iv_thumbnail=0x7f0c0aa4;
        public static final int option_menu_issue_list_detail_layout_title=0x7f0c0aa5;
        public static final int option_menu_issue_list_detail_message_text=0x7f0c0aa6;
        public static final int option_menu_issue_list_detail_received_person_ctv=0x7f0c0aa7;
        public static final int option_menu_issue_list_list=0x7f0c0aa8;
        public static final int option_menu_issue_list_no_data_text=0x7f0c0aa9;
        public static final int option_menu_issue_list_root_layout=0x7f0c0aaa;
        public static final int option_menu_issue_list_select_order=0x7f0c0aab;
        public static final int option_menu_issue_list_selected_order_text=0x7f0c0aac;
        public static final int option_menu_issue_list_tv_title=0x7f0c0aad;
        public static final int option_menu_main_tab_setting_image_check_tab_1=0x7f0c0aae;
        public static final int option_menu_main_tab_setting_image_check_tab_2=0x7f0c0aaf;
        public static final int option_menu_main_tab_setting_layout_title=0x7f0c0ab0;
        public static final int option_menu_total_search_result_lv=0x7f0c0ab1;
        public static final int option_menu_total_search_result_notfound_in_list=0x7f0c0ab2;
        public static final int pager=0x7f0c0ab3;
        public static final int pager_indicator=0x7f0c0ab4;
        public static final int pager_thumbnail_img=0x7f0c0ab5;
        public static final int pay_list=0x7f0c0ab6;
        public static final int payment_acbound_linear_layout=0x7f0c0ab7;
        public static final int payment_exchange_linear_layout=0x7f0c0ab8;
        public static final int payment_exchange_obtainer_name=0x7f0c0ab9;
        public static final int payment_list_content_item_default_image_imageview=0x7f0c0aba;
        public static final int payment_list_content_item_image_imageview=0x7f0c0abb;
        public static final int payment_list_content_item_image_layout=0x7f0c0abc;
        public static final int payment_list_content_item_tag_imageview=0x7f0c0abd;
        public static final int payment_list_content_item_text=0x7f0c0abe;
        public static final int payment_list_item_grid=0x7f0c0abf;
        public static final int payment_list_item_image=0x7f0c0ac0;
        public static final int payment_list_item_image_layout=0x7f0c0ac1;
        public static final int payment_list_item_indextext=0x7f0c0ac2;
        public static final int payment_method_layout=0x7f0c0ac3;
        public static final int payment_method_text=0x7f0c0ac4;
        public static final int payment_solo_linear_layout=0x7f0c0ac5;
        public static final int paynow_detail_faq_imageview=0x7f0c0ac6;
        public static final int paynow_detail_faq_textview=0x7f0c0ac7;
        public static final int paynow_detail_pay_empty_layout=0x7f0c0ac8;
        public static final int paynow_detail_pay_info_card_select_layout=0x7f0c0ac9;
        public static final int paynow_detail_pay_info_card_select_text=0x7f0c0aca;
        public static final int paynow_detail_pay_info_xx_use_layout_a=0x7f0c0acb;
        public static final int paynow_detail_pay_info_xx_use_layout_b=0x7f0c0acc;
        public static final int paynow_detail_way_empty_layout=0x7f0c0acd;
        public static final int paynow_info_button=0x7f0c0ace;
        public static final int paynow_layout_image=0x7f0c0acf;
        public static final int paynow_list_contents=0x7f0c0ad0;
        public static final int paynow_list_date=0x7f0c0ad1;
        public static final int paynow_list_price=0x7f0c0ad2;
        public static final int paynow_list_status=0x7f0c0ad3;
        public static final int paynow_list_type=0x7f0c0ad4;
        public static final int paynow_register_image=0x7f0c0ad5;
        public static final int paynow_way_list_contents=0x7f0c0ad6;
        public static final int period=0x7f0c0ad7;
        public static final int period_info_layout=0x7f0c0ad8;
        public static final int period_left_text=0x7f0c0ad9;
        public static final int period_right_text=0x7f0c0ada;
        public static final int period_value=0x7f0c0adb;
        public static final int personal_info_birth_edit=0x7f0c0adc;
        public static final int personal_info_ipin_webview=0x7f0c0add;
        public static final int personal_info_name_edit=0x7f0c0ade;
        public static final int personal_info_phone_text=0x7f0c0adf;
        public static final int phone_nativeness_row=0x7f0c0ae0;
        public static final int phone_nativeness_text=0x7f0c0ae1;
        public static final int pinned_header_list_view=0x7f0c0ae2;
        public static final int point_list=0x7f0c0ae3;
        public static final int point_list_empty_layout=0x7f0c0ae4;
        public static final int policy_content=0x7f0c0ae5;
        public static final int policy_title=0x7f0c0ae6;
        public static final int popup_bg_close_btn=0x7f0c0ae7;
        public static final int popup_bg_sub_btn=0x7f0c0ae8;
        public static final int popup_certmsg_textview=0x7f0c0ae9;
        public static final int popup_container_btn_2=0x7f0c0aea;
        public static final int popup_container_btn_3=0x7f0c0aeb;
        public static final int popup_container_close=0x7f0c0aec;
        public static final int popup_container_content=0x7f0c0aed;
        public static final int popup_container_title=0x7f0c0aee;
        public static final int popup_mystampview_stampuse_closebtn=0x7f0c0aef;
        public static final int popup_mystampview_stampuse_okbtn=0x7f0c0af0;
        public static final int position=0x7f0c0af1;
        public static final int post_webview=0x7f0c0af2;
        public static final int preview_image=0x7f0c0af3;
        public static final int price=0x7f0c0af4;
        public static final int price_layout=0x7f0c0af5;
        public static final int product_name=0x7f0c0af6;
        public static final int progress_bar_refresh_foreground=0x7f0c0af7;
        public static final int progress_loading=0x7f0c0af8;
        public static final int progress_popup_image=0x7f0c0af9;
        public static final int progress_popup_text=0x7f0c0afa;
        public static final int progress_popup_title=0x7f0c0afb;
        public static final int pswDigit1=0x7f0c0afc;
        public static final int pswDigit2=0x7f0c0afd;
        public static final int pswDigit3=0x7f0c0afe;
        public static final int pswDigit4=0x7f0c0aff;
        public static final int pushButtonClose=0x7f0c0b00;
        public static final int pushButtonConfirm=0x7f0c0b01;
        public static final int pushImage=0x7f0c0b02;
        public static final int pushImageAreaLayout=0x7f0c0b03;
        public static final int pushLine01=0x7f0c0b04;
        public static final int pushLine02=0x7f0c0b05;
        public static final int pushLine03=0x7f0c0b06;
        public static final int pushMessage=0x7f0c0b07;
        public static final int pushTitle=0x7f0c0b08;
        public static final int q_button=0x7f0c0b09;
        public static final int q_layout=0x7f0c0b0a;
        public static final int quickcircle_backbutton=0x7f0c0b0b;
        public static final int quickcircle_backbutton_layout=0x7f0c0b0c;
        public static final int quickcircle_barcode_imgview=0x7f0c0b0d;
        public static final int quickcircle_barcode_textview=0x7f0c0b0e;
        public static final int quickcircle_detail_main_layout=0x7f0c0b0f;
        public static final int quickcircle_framelayout=0x7f0c0b10;
        public static final int quickcircle_left_button=0x7f0c0b11;
        public static final int quickcircle_left_button_layout=0x7f0c0b12;
        public static final int quickcircle_membership_detail_imageview=0x7f0c0b13;
        public static final int quickcircle_membership_detail_textview=0x7f0c0b14;
        public static final int quickcircle_none_image=0x7f0c0b15;
        public static final int quickcircle_none_layout=0x7f0c0b16;
        public static final int quickcircle_none_text=0x7f0c0b17;
        public static final int quickcircle_right_button=0x7f0c0b18;
        public static final int quickcircle_right_button_layout=0x7f0c0b19;
        public static final int quickcircle_title=0x7f0c0b1a;
        public static final int quickcircle_title_layout=0x7f0c0b1b;
        public static final int quickcircle_title_line=0x7f0c0b1c;
        public static final int quickcircle_viewpager=0x7f0c0b1d;
        public static final int quickcircle_viewpager_layout=0x7f0c0b1e;
        public static final int radio_list_less_8=0x7f0c0b1f;
        public static final int radio_list_over_8=0x7f0c0b20;
        public static final int rank_text=0x7f0c0b21;
        public static final int rdb_item=0x7f0c0b22;
        public static final int recommend_coupon_brand_text=0x7f0c0b23;
        public static final int recommend_coupon_image=0x7f0c0b24;
        public static final int recommend_coupon_list_divider=0x7f0c0b25;
        public static final int recommend_coupon_location_text=0x7f0c0b26;
        public static final int recommend_coupon_my_image=0x7f0c0b27;
        public static final int recommend_coupon_my_linear_layout=0x7f0c0b28;
        public static final int recommend_coupon_save_linear_layout=0x7f0c0b29;
        public static final int recommend_coupon_saved_image=0x7f0c0b2a;
        public static final int recommend_coupon_text=0x7f0c0b2b;
        public static final int recommend_coupon_valid_text=0x7f0c0b2c;
        public static final int refresh_area=0x7f0c0b2d;
        public static final int refresh_button=0x7f0c0b2e;
        public static final int refresh_time_layout=0x7f0c0b2f;
        public static final int refresh_time_text=0x7f0c0b30;
        public static final int regionItem_1=0x7f0c0b31;
        public static final int regionTab_text=0x7f0c0b32;
        public static final int region_child_item_txt=0x7f0c0b33;
        public static final int region_exlist=0x7f0c0b34;
        public static final int region_group_item_arrow_iv=0x7f0c0b35;
        public static final int region_group_item_txt=0x7f0c0b36;
        public static final int region_name_view=0x7f0c0b37;
        public static final int remote_grid_view=0x7f0c0b38;
        public static final int remove_keyword_btn=0x7f0c0b39;
        public static final int right_button=0x7f0c0b3a;
        public static final int right_text=0x7f0c0b3b;
        public static final int rl_guide=0x7f0c0b3c;
        public static final int rl_header_layout=0x7f0c0b3d;
        public static final int rl_info=0x7f0c0b3e;
        public static final int root=0x7f0c0b3f;
        public static final int root_layout=0x7f0c0b40;
        public static final int route_find_button=0x7f0c0b41;
        public static final int s_button=0x7f0c0b42;
        public static final int s_layout=0x7f0c0b43;
        public static final int sale_price=0x7f0c0b44;
        public static final int saved_price=0x7f0c0b45;
        public static final int scrollView=0x7f0c0b46;
        public static final int scrollView10=0x7f0c0b47;
        public static final int scroll_view=0x7f0c0b48;
        public static final int scroll_view_detail=0x7f0c0b49;
        public static final int searchBtn=0x7f0c0b4a;
        public static final int searchInput=0x7f0c0b4b;
        public static final int searchTab_layout=0x7f0c0b4c;
        public static final int search_btn=0x7f0c0b4d;
        public static final int search_coupon_icon=0x7f0c0b4e;
        public static final int search_event_icon=0x7f0c0b4f;
        public static final int search_favorites_icon=0x7f0c0b50;
        public static final int search_keyword_et=0x7f0c0b51;
        public static final int search_membership_store_icon=0x7f0c0b52;
        public static final int search_name=0x7f0c0b53;
        public static final int search_thumbnail_img=0x7f0c0b54;
        public static final int section_1=0x7f0c0b55;
        public static final int section_2=0x7f0c0b56;
        public static final int section_3=0x7f0c0b57;
        public static final int section_4=0x7f0c0b58;
        public static final int section_5=0x7f0c0b59;
        public static final int section_6=0x7f0c0b5a;
        public static final int section_7=0x7f0c0b5b;
        public static final int seekbar_opacity=0x7f0c0b5c;
        public static final int select_all_bar=0x7f0c0b5d;
        public static final int select_all_toggle=0x7f0c0b5e;
        public static final int select_item=0x7f0c0b5f;
        public static final int setting_alram_cancel_layout=0x7f0c0b60;
        public static final int setting_alram_save_layout=0x7f0c0b61;
        public static final int setting_expiration_date_button=0x7f0c0b62;
        public static final int setting_expiration_date_selected_text=0x7f0c0b63;
        public static final int setting_expiration_date_selector_button=0x7f0c0b64;
        public static final int setting_expiration_date_selector_layout=0x7f0c0b65;
        public static final int setting_faq_imageview=0x7f0c0b66;
        public static final int setting_faq_list_title=0x7f0c0b67;
        public static final int setting_interest_word=0x7f0c0b68;
        public static final int setting_interest_word_button=0x7f0c0b69;
        public static final int setting_layout_listView=0x7f0c0b6a;
        public static final int setting_list_title=0x7f0c0b6b;
        public static final int setting_lock_agree_checkbox=0x7f0c0b6c;
        public static final int setting_lock_layout_listview=0x7f0c0b6d;
        public static final int setting_lock_list_item_textview=0x7f0c0b6e;
        public static final int setting_new_image=0x7f0c0b6f;
        public static final int setting_notice_dot_imageview=0x7f0c0b70;
        public static final int setting_notice_list_date=0x7f0c0b71;
        public static final int setting_notice_list_title=0x7f0c0b72;
        public static final int setting_notice_new_image=0x7f0c0b73;
        public static final int setting_personal_add_agree_button=0x7f0c0b74;
        public static final int setting_personal_address_input=0x7f0c0b75;
        public static final int setting_personal_address_search=0x7f0c0b76;
        public static final int setting_personal_address_search_button=0x7f0c0b77;
        public static final int setting_personal_cancel_layout=0x7f0c0b78;
        public static final int setting_personal_email_domain=0x7f0c0b79;
        public static final int setting_personal_email_domain_more_button=0x7f0c0b7a;
        public static final int setting_personal_email_domain_selected_text=0x7f0c0b7b;
        public static final int setting_personal_email_domain_selector=0x7f0c0b7c;
        public static final int setting_personal_email_id=0x7f0c0b7d;
        public static final int setting_personal_info_birthday=0x7f0c0b7e;
        public static final int setting_personal_info_gender=0x7f0c0b7f;
        public static final int setting_personal_info_name=0x7f0c0b80;
        public static final int setting_personal_save_layout=0x7f0c0b81;
        public static final int setting_situated_cognition_button=0x7f0c0b82;
        public static final int setting_situated_cognition_layout=0x7f0c0b83;
        public static final int setting_smartwallet_install_new_app_button=0x7f0c0b84;
        public static final int setting_smartwallet_install_new_ver_textview=0x7f0c0b85;
        public static final int setting_smartwallet_install_ver_textview=0x7f0c0b86;
        public static final int setting_smartwallet_upgrade_new_icon=0x7f0c0b87;
        public static final int sgw_apply_btn=0x7f0c0b88;
        public static final int sgw_beta_server=0x7f0c0b89;
        public static final int sgw_ds_server=0x7f0c0b8a;
        public static final int sgw_group=0x7f0c0b8b;
        public static final int sgw_ip_edit=0x7f0c0b8c;
        public static final int sgw_local_server=0x7f0c0b8d;
        public static final int sgw_port_edit=0x7f0c0b8e;
        public static final int sgw_production_server=0x7f0c0b8f;
        public static final int sico_close_button=0x7f0c0b90;
        public static final int sico_confirm_button=0x7f0c0b91;
        public static final int sico_off=0x7f0c0b92;
        public static final int sico_on=0x7f0c0b93;
        public static final int sico_title=0x7f0c0b94;
        public static final int smart_wallet_logo=0x7f0c0b95;
        public static final int smart_wallet_title=0x7f0c0b96;
        public static final int smartwallet_bottom_title=0x7f0c0b97;
        public static final int sns_cancel=0x7f0c0b98;
        public static final int sns_cancel_btn=0x7f0c0b99;
        public static final int sns_character_cnt=0x7f0c0b9a;
        public static final int sns_coupon_image=0x7f0c0b9b;
        public static final int sns_dialog_cancel_button=0x7f0c0b9c;
        public static final int sns_dialog_ok_button=0x7f0c0b9d;
        public static final int sns_image_container=0x7f0c0b9e;
        public static final int sns_image_kakao=0x7f0c0b9f;
        public static final int sns_image_mms=0x7f0c0ba0;
        public static final int sns_link=0x7f0c0ba1;
        public static final int sns_message_edit=0x7f0c0ba2;
        public static final int sns_share=0x7f0c0ba3;
        public static final int sns_show_button=0x7f0c0ba4;
        public static final int sns_store_name=0x7f0c0ba5;
        public static final int sns_title=0x7f0c0ba6;
        public static final int sns_upload_btn=0x7f0c0ba7;
        public static final int sort_layout=0x7f0c0ba8;
        public static final int sort_text=0x7f0c0ba9;
        public static final int splash_imageview=0x7f0c0baa;
        public static final int stamp_item_count=0x7f0c0bab;
        public static final int stamp_item_image=0x7f0c0bac;
        public static final int stamp_item_margin=0x7f0c0bad;
        public static final int stamp_panel=0x7f0c0bae;
        public static final int status_icon=0x7f0c0baf;
        public static final int stirm_name=0x7f0c0bb0;
        public static final int store_age_panel=0x7f0c0bb1;
        public static final int store_age_side_tab_menu=0x7f0c0bb2;
        public static final int store_amount_panel=0x7f0c0bb3;
        public static final int store_amount_side_tab_menu=0x7f0c0bb4;
        public static final int store_brand_category_grid=0x7f0c0bb5;
        public static final int store_brand_tab_list=0x7f0c0bb6;
        public static final int store_coupon_icon=0x7f0c0bb7;
        public static final int store_coupon_theme_list=0x7f0c0bb8;
        public static final int store_delete_desc_close=0x7f0c0bb9;
        public static final int store_delete_desc_content_layout=0x7f0c0bba;
        public static final int store_delete_desc_item_msg=0x7f0c0bbb;
        public static final int store_delete_desc_ok=0x7f0c0bbc;
        public static final int store_delete_desc_title=0x7f0c0bbd;
        public static final int store_description=0x7f0c0bbe;
        public static final int store_list_empty_layout=0x7f0c0bbf;
        public static final int store_list_empty_text=0x7f0c0bc0;
        public static final int store_panel=0x7f0c0bc1;
        public static final int store_theme_panel=0x7f0c0bc2;
        public static final int store_theme_tab_menu_age=0x7f0c0bc3;
        public static final int store_theme_tab_menu_amount=0x7f0c0bc4;
        public static final int store_theme_tab_menu_theme=0x7f0c0bc5;
        public static final int store_txwalletcert_webview_title=0x7f0c0bc6;
        public static final int sub_paynow_title_back_button=0x7f0c0bc7;
        public static final int sub_paynow_title_install_button=0x7f0c0bc8;
        public static final int sub_paynow_title_name=0x7f0c0bc9;
        public static final int sv_scroll_view=0x7f0c0bca;
        public static final int tabItem_1=0x7f0c0bcb;
        public static final int tabItem_2=0x7f0c0bcc;
        public static final int tab_1=0x7f0c0bcd;
        public static final int tab_alrim_setting=0x7f0c0bce;
        public static final int tab_favorite=0x7f0c0bcf;
        public static final int tab_first=0x7f0c0bd0;
        public static final int tab_fourth=0x7f0c0bd1;
        public static final int tab_second=0x7f0c0bd2;
        public static final int tab_third=0x7f0c0bd3;
        public static final int tax_wallet_info_back_btn=0x7f0c0bd4;
        public static final int tax_wallet_info_title=0x7f0c0bd5;
        public static final int tax_wallet_info_webview=0x7f0c0bd6;
        public static final int tel_connect_button=0x7f0c0bd7;
        public static final int telegram_counttxt=0x7f0c0bd8;
        public static final int telegram_infotxt=0x7f0c0bd9;
        public static final int text=0x7f0c0bda;
        public static final int text1=0x7f0c0bdb;
        public static final int textViewCardNum=0x7f0c0bdc;
        public static final int textViewHeaderTitle=0x7f0c0bdd;
        public static final int textViewTitle=0x7f0c0bde;
        public static final int textViewUsimBalance=0x7f0c0bdf;
        public static final int textView_option_menu_tab_customer_center=0x7f0c0be0;
        public static final int textView_option_menu_tab_store_register=0x7f0c0be1;
        public static final int textView_settingNotifDetailList_desc=0x7f0c0be2;
        public static final int textView_settingNotifList_time=0x7f0c0be3;
        public static final int textView_settingNotifList_title=0x7f0c0be4;
        public static final int textView_settingTotalpoint_list_contents=0x7f0c0be5;
        public static final int textView_settingTotalpoint_list_itemName=0x7f0c0be6;
        public static final int textView_title=0x7f0c0be7;
        public static final int text_category_name=0x7f0c0be8;
        public static final int text_count=0x7f0c0be9;
        public static final int text_data_select=0x7f0c0bea;
        public static final int text_header=0x7f0c0beb;
        public static final int text_header_title=0x7f0c0bec;
        public static final int text_place_name=0x7f0c0bed;
        public static final int text_settingList_title=0x7f0c0bee;
        public static final int text_settingProfile_nickname=0x7f0c0bef;
        public static final int text_settingProfile_telnum=0x7f0c0bf0;
        public static final int text_store_name=0x7f0c0bf1;
        public static final int text_view_desc=0x7f0c0bf2;
        public static final int text_view_title=0x7f0c0bf3;
        public static final int text_view_usePlaceName=0x7f0c0bf4;
        public static final int text_view_use_place_addr=0x7f0c0bf5;
        public static final int text_view_use_place_name=0x7f0c0bf6;
        public static final int textname=0x7f0c0bf7;
        public static final int textview_common_service_name=0x7f0c0bf8;
        public static final int textview_detail_information=0x7f0c0bf9;
        public static final int textview_empty_message=0x7f0c0bfa;
        public static final int textview_membership_detail_accumulate=0x7f0c0bfb;
        public static final int textview_membership_detail_barcode=0x7f0c0bfc;
        public static final int textview_membership_detail_card_number=0x7f0c0bfd;
        public static final int textview_membership_detail_english_name=0x7f0c0bfe;
        public static final int textview_membership_detail_level=0x7f0c0bff;
        public static final int textview_membership_detail_point=0x7f0c0c00;
        public static final int textview_membership_detail_valid=0x7f0c0c01;
        public static final int textview_mileage_title=0x7f0c0c02;
        public static final int textview_tab_uplus_0=0x7f0c0c03;
        public static final int textview_tab_uplus_1=0x7f0c0c04;
        public static final int textview_uplus_accumulate=0x7f0c0c05;
        public static final int textview_uplus_give_point=0x7f0c0c06;
        public static final int textview_uplus_grd=0x7f0c0c07;
        public static final int textview_uplus_total=0x7f0c0c08;
        public static final int textview_uplus_use_point=0x7f0c0c09;
        public static final int textview_wallet_mplus=0x7f0c0c0a;
        public static final int theme_list=0x7f0c0c0b;
        public static final int theme_list_empty_text=0x7f0c0c0c;
        public static final int theme_list_empty_view=0x7f0c0c0d;
        public static final int thumbnail=0x7f0c0c0e;
        public static final int thumbnail_event_banner=0x7f0c0c0f;
        public static final int thumbnail_event_coupon_issue_period=0x7f0c0c10;
        public static final int thumbnail_event_item_button=0x7f0c0c11;
        public static final int thumbnail_event_item_coupon_name=0x7f0c0c12;
        public static final int thumbnail_event_item_owner_layout=0x7f0c0c13;
        public static final int thumbnail_event_item_store_name=0x7f0c0c14;
        public static final int thumbnail_event_item_thumbnail=0x7f0c0c15;
        public static final int thumbnail_event_list_item_container=0x7f0c0c16;
        public static final int thumbnail_image_view=0x7f0c0c17;
        public static final int thumbnail_img=0x7f0c0c18;
        public static final int thumbnail_item_layout=0x7f0c0c19;
        public static final int thumbnail_iv=0x7f0c0c1a;
        public static final int thumbnail_rate_layout=0x7f0c0c1b;
        public static final int thumbnail_rate_text_view=0x7f0c0c1c;
        public static final int thumnail=0x7f0c0c1d;
        public static final int thumnail_opacity=0x7f0c0c1e;
        public static final int ticket_app_button=0x7f0c0c1f;
        public static final int ticket_call_button=0x7f0c0c20;
        public static final int ticket_detail_tab_btn_1=0x7f0c0c21;
        public static final int ticket_detail_tab_btn_2=0x7f0c0c22;
        public static final int ticket_image=0x7f0c0c23;
        public static final int ticket_manual_sns_group_layout=0x7f0c0c24;
        public static final int ticket_manual_title_layout=0x7f0c0c25;
        public static final int ticket_navi_button=0x7f0c0c26;
        public static final int ticket_opening_hours_text=0x7f0c0c27;
        public static final int ticket_order_no_text=0x7f0c0c28;
        public static final int ticket_owner_info_text=0x7f0c0c29;
        public static final int ticket_refund_layout=0x7f0c0c2a;
        public static final int ticket_refund_status_text=0x7f0c0c2b;
        public static final int ticket_seat_info_button=0x7f0c0c2c;
        public static final int ticket_sns_button=0x7f0c0c2d;
        public static final int ticket_web_button=0x7f0c0c2e;
        public static final int ticket_webview=0x7f0c0c2f;
        public static final int time=0x7f0c0c30;
        public static final int time2=0x7f0c0c31;
        public static final int timer=0x7f0c0c32;
        public static final int title=0x7f0c0c33;
        public static final int title1=0x7f0c0c34;
        public static final int title2=0x7f0c0c35;
        public static final int title2_text=0x7f0c0c36;
        public static final int title3=0x7f0c0c37;
        public static final int title3_text=0x7f0c0c38;
        public static final int title4=0x7f0c0c39;
        public static final int titleInputText=0x7f0c0c3a;
        public static final int titleText=0x7f0c0c3b;
        public static final int titleView=0x7f0c0c3c;
        public static final int title_back_button=0x7f0c0c3d;
        public static final int title_bar=0x7f0c0c3e;
        public static final int title_bar_back_btn=0x7f0c0c3f;
        public static final int title_bar_title_tv=0x7f0c0c40;
        public static final int title_button_left=0x7f0c0c41;
        public static final int title_text=0x7f0c0c42;
        public static final int title_text_view=0x7f0c0c43;
        public static final int title_textview_layout=0x7f0c0c44;
        public static final int title_tv=0x7f0c0c45;
        public static final int titlebar=0x7f0c0c46;
        public static final int titlebar_back=0x7f0c0c47;
        public static final int titlebar_back_btn=0x7f0c0c48;
        public static final int titlebar_header=0x7f0c0c49;
        public static final int titlebar_name=0x7f0c0c4a;
        public static final int titlebar_new_back_btn=0x7f0c0c4b;
        public static final int titlebar_new_name=0x7f0c0c4c;
        public static final int titlebar_text=0x7f0c0c4d;
        public static final int tmoney_app_link_button=0x7f0c0c4e;
        public static final int tmoney_balance_layout=0x7f0c0c4f;
        public static final int tmoney_card_nfc_layout=0x7f0c0c50;
        public static final int tmoney_card_reg_layout=0x7f0c0c51;
        public static final int tmoney_card_reg_textview=0x7f0c0c52;
        public static final int tmoney_cardnumber=0x7f0c0c53;
        public static final int tmoney_image=0x7f0c0c54;
        public static final int tmoney_info_layout=0x7f0c0c55;
        public static final int tmoney_main_layout=0x7f0c0c56;
        public static final int tmoney_money=0x7f0c0c57;
        public static final int toggle_btn=0x7f0c0c58;
        public static final int toggle_button=0x7f0c0c59;
        public static final int toggle_button_password=0x7f0c0c5a;
        public static final int toggle_change_password_text=0x7f0c0c5b;
        public static final int toggle_layout=0x7f0c0c5c;
        public static final int top_btn_back=0x7f0c0c5d;
        public static final int top_btn_underline=0x7f0c0c5e;
        public static final int top_title_layout=0x7f0c0c5f;
        public static final int total_mileage=0x7f0c0c60;
        public static final int transportcard_root_layout=0x7f0c0c61;
        public static final int tsm_beta_server=0x7f0c0c62;
        public static final int tsm_group=0x7f0c0c63;
        public static final int tsm_production_server=0x7f0c0c64;
        public static final int tv=0x7f0c0c65;
        public static final int tvCommonInfoWindowTitleInternet=0x7f0c0c66;
        public static final int tvItemName=0x7f0c0c67;
        public static final int tvTitleInformationTitle=0x7f0c0c68;
        public static final int tvTitleTitle=0x7f0c0c69;
        public static final int tv_barcode=0x7f0c0c6a;
        public static final int tv_brand=0x7f0c0c6b;
        public static final int tv_brand_name=0x7f0c0c6c;
        public static final int tv_calls=0x7f0c0c6d;
        public static final int tv_caution=0x7f0c0c6e;
        public static final int tv_coupon_desc=0x7f0c0c6f;
        public static final int tv_coupon_label=0x7f0c0c70;
        public static final int tv_coupon_name=0x7f0c0c71;
        public static final int tv_coupon_period=0x7f0c0c72;
        public static final int tv_discount_price=0x7f0c0c73;
        public static final int tv_header=0x7f0c0c74;
        public static final int tv_manual_condition=0x7f0c0c75;
        public static final int tv_membership_desc=0x7f0c0c76;
        public static final int tv_membership_name=0x7f0c0c77;
        public static final int tv_menu=0x7f0c0c78;
        public static final int tv_message_body=0x7f0c0c79;
        public static final int tv_message_title=0x7f0c0c7a;
        public static final int tv_name=0x7f0c0c7b;
        public static final int tv_number=0x7f0c0c7c;
        public static final int tv_order=0x7f0c0c7d;
        public static final int tv_original_price=0x7f0c0c7e;
        public static final int tv_period=0x7f0c0c7f;
        public static final int tv_price=0x7f0c0c80;
        public static final int tv_product_rate=0x7f0c0c81;
        public static final int tv_push_item_msg=0x7f0c0c82;
        public static final int tv_push_item_time=0x7f0c0c83;
        public static final int tv_push_item_title=0x7f0c0c84;
        public static final int tv_pwd_error=0x7f0c0c85;
        public static final int tv_pwd_hint=0x7f0c0c86;
        public static final int tv_rate=0x7f0c0c87;
        public static final int tv_recommend_store_category_name=0x7f0c0c88;
        public static final int tv_refund_condition=0x7f0c0c89;
        public static final int tv_sale_price=0x7f0c0c8a;
        public static final int tv_score=0x7f0c0c8b;
        public static final int tv_stamp_count=0x7f0c0c8c;
        public static final int tv_theme_brand_name=0x7f0c0c8d;
        public static final int tv_theme_discount_price=0x7f0c0c8e;
        public static final int tv_title=0x7f0c0c8f;
        public static final int tv_unit=0x7f0c0c90;
        public static final int tv_use_place=0x7f0c0c91;
        public static final int tv_validity_label=0x7f0c0c92;
        public static final int tv_validity_period=0x7f0c0c93;
        public static final int tx_add_info=0x7f0c0c94;
        public static final int tx_date=0x7f0c0c95;
        public static final int tx_header_title=0x7f0c0c96;
        public static final int tx_reward=0x7f0c0c97;
        public static final int tx_stamp_name=0x7f0c0c98;
        public static final int txtv_title=0x7f0c0c99;
        public static final int txv_body_childview=0x7f0c0c9a;
        public static final int txv_faq_childview=0x7f0c0c9b;
        public static final int txv_item=0x7f0c0c9c;
        public static final int u_button=0x7f0c0c9d;
        public static final int u_layout=0x7f0c0c9e;
        public static final int ubitouch_info_image=0x7f0c0c9f;
        public static final int ubitouch_info_layout=0x7f0c0ca0;
        public static final int ubitouch_layout_list_item_bank_name_textview=0x7f0c0ca1;
        public static final int ubitouch_layout_list_item_card_num_textview=0x7f0c0ca2;
        public static final int ubitouch_layout_listview=0x7f0c0ca3;
        public static final int ubitouch_layout_none_textview=0x7f0c0ca4;
        public static final int ubitouch_layout_password_button=0x7f0c0ca5;
        public static final int ubitouch_layout_password_change_button=0x7f0c0ca6;
        public static final int ubitouch_layout_password_edittext=0x7f0c0ca7;
        public static final int ubitouch_main_layout=0x7f0c0ca8;
        public static final int ubitouch_main_layout_apply_button=0x7f0c0ca9;
        public static final int ubitouch_main_layout_card_state_imageview=0x7f0c0caa;
        public static final int ubitouch_main_layout_card_state_textview=0x7f0c0cab;
        public static final int ubitouch_password_layout=0x7f0c0cac;
        public static final int ubitouch_password_noti_1_textview=0x7f0c0cad;
        public static final int ubitouch_password_noti_2_textview=0x7f0c0cae;
        public static final int un_usable_list=0x7f0c0caf;
        public static final int unable_use_place_address=0x7f0c0cb0;
        public static final int unable_use_place_name=0x7f0c0cb1;
        public static final int update_date=0x7f0c0cb2;
        public static final int update_date30=0x7f0c0cb3;
        public static final int update_date40=0x7f0c0cb4;
        public static final int uplus_membership_beta_domain=0x7f0c0cb5;
        public static final int uplus_membership_domain_group=0x7f0c0cb6;
        public static final int uplus_membership_ds_domain=0x7f0c0cb7;
        public static final int uplus_membership_production_domain=0x7f0c0cb8;
        public static final int use_place_banner_layout=0x7f0c0cb9;
        public static final int use_place_banner_pager=0x7f0c0cba;
        public static final int use_place_call_button=0x7f0c0cbb;
        public static final int use_place_close_btn=0x7f0c0cbc;
        public static final int use_place_content_text=0x7f0c0cbd;
        public static final int use_place_count_tv=0x7f0c0cbe;
        public static final int use_place_dropdown_list_view=0x7f0c0cbf;
        public static final int use_place_favoritesbring_linearlayout=0x7f0c0cc0;
        public static final int use_place_indicator=0x7f0c0cc1;
        public static final int use_place_item_image=0x7f0c0cc2;
        public static final int use_place_list=0x7f0c0cc3;
        public static final int use_place_list_btn=0x7f0c0cc4;
        public static final int use_place_list_title=0x7f0c0cc5;
        public static final int use_place_list_view=0x7f0c0cc6;
        public static final int use_place_ll=0x7f0c0cc7;
        public static final int use_place_map_frame=0x7f0c0cc8;
        public static final int use_place_my_location_btn=0x7f0c0cc9;
        public static final int use_place_navi_button=0x7f0c0cca;
        public static final int use_place_notice_text=0x7f0c0ccb;
        public static final int use_place_notification_linearlayout=0x7f0c0ccc;
        public static final int use_place_recommend_item_content_name_textview=0x7f0c0ccd;
        public static final int use_place_recommend_item_discount_price_textview=0x7f0c0cce;
        public static final int use_place_recommend_item_original_price_textview=0x7f0c0ccf;
        public static final int use_place_recommend_item_shop_name_textview=0x7f0c0cd0;
        public static final int use_place_region_layout=0x7f0c0cd1;
        public static final int use_place_region_text=0x7f0c0cd2;
        public static final int use_place_share_button=0x7f0c0cd3;
        public static final int use_place_stamp_layout=0x7f0c0cd4;
        public static final int use_place_stamp_list=0x7f0c0cd5;
        public static final int use_place_thumbnail_frame=0x7f0c0cd6;
        public static final int use_place_thumbnail_small_layout=0x7f0c0cd7;
        public static final int use_place_title_imgView=0x7f0c0cd8;
        public static final int use_place_title_text=0x7f0c0cd9;
        public static final int use_place_title_tv=0x7f0c0cda;
        public static final int use_place_tutorial_icon_1=0x7f0c0cdb;
        public static final int use_place_tutorial_icon_2=0x7f0c0cdc;
        public static final int use_place_tutorial_icon_3=0x7f0c0cdd;
        public static final int use_place_tutorial_layout=0x7f0c0cde;
        public static final int use_place_viewpager_popup_item_image=0x7f0c0cdf;
        public static final int use_total_search_layout=0x7f0c0ce0;
        public static final int used_icon=0x7f0c0ce1;
        public static final int useplace_default_bg_layout=0x7f0c0ce2;
        public static final int useplace_detail_layout=0x7f0c0ce3;
        public static final int useplace_detail_text1=0x7f0c0ce4;
        public static final int useplace_detail_text2=0x7f0c0ce5;
        public static final int useplace_detail_text3=0x7f0c0ce6;
        public static final int useplace_detail_text4=0x7f0c0ce7;
        public static final int useplace_detail_thumbnail1=0x7f0c0ce8;
        public static final int useplace_detail_thumbnail2=0x7f0c0ce9;
        public static final int useplace_detail_thumbnail3=0x7f0c0cea;
        public static final int useplace_detail_thumbnail4=0x7f0c0ceb;
        public static final int useplace_detail_thumbnail_layout1=0x7f0c0cec;
        public static final int useplace_detail_thumbnail_layout2=0x7f0c0ced;
        public static final int useplace_detail_thumbnail_layout3=0x7f0c0cee;
        public static final int useplace_detail_thumbnail_layout4=0x7f0c0cef;
        public static final int useplace_empty_layout=0x7f0c0cf0;
        public static final int useplace_grid_layout=0x7f0c0cf1;
        public static final int useplace_gridview_item_main_layout=0x7f0c0cf2;
        public static final int useplace_gridview_item_thumbnail_img_view=0x7f0c0cf3;
        public static final int useplace_gridview_item_title_txt_view=0x7f0c0cf4;
        public static final int useplace_refresh=0x7f0c0cf5;
        public static final int useplace_setting_btn=0x7f0c0cf6;
        public static final int useplace_show_all_layout=0x7f0c0cf7;
        public static final int useplace_thumbnail_img_view=0x7f0c0cf8;
        public static final int user_setting_basic_address1=0x7f0c0cf9;
        public static final int user_setting_basic_address2=0x7f0c0cfa;
        public static final int user_setting_birth=0x7f0c0cfb;
        public static final int user_setting_cancel_btn=0x7f0c0cfc;
        public static final int user_setting_email_domain=0x7f0c0cfd;
        public static final int user_setting_email_domain_layout=0x7f0c0cfe;
        public static final int user_setting_email_id=0x7f0c0cff;
        public static final int user_setting_gender_nation=0x7f0c0d00;
        public static final int user_setting_name=0x7f0c0d01;
        public static final int user_setting_search_btn=0x7f0c0d02;
        public static final int user_setting_submit_btn=0x7f0c0d03;
        public static final int v_scrollview=0x7f0c0d04;
        public static final int view_margin=0x7f0c0d05;
        public static final int view_pager=0x7f0c0d06;
        public static final int viewpager_item_image=0x7f0c0d07;
        public static final int viewpager_membership_detail_banner=0x7f0c0d08;
        public static final int viewpager_mileage=0x7f0c0d09;
        public static final int vocie_data_thumbnail=0x7f0c0d0a;
        public static final int vpOption=0x7f0c0d0b;
        public static final int vp_store_pager=0x7f0c0d0c;
        public static final int way_list=0x7f0c0d0d;
        public static final int webView=0x7f0c0d0e;
        public static final int webView_home=0x7f0c0d0f;
        public static final int web_layout=0x7f0c0d10;
        public static final int webview=0x7f0c0d11;
        public static final int webview_direct_contents=0x7f0c0d12;
        public static final int webview_layout=0x7f0c0d13;
        public static final int webview_uplus=0x7f0c0d14;
        public static final int webview_webview=0x7f0c0d15;
        public static final int widgetUseSmartWalletBG=0x7f0c0d16;
        public static final int widgetUseSmartWalletEmpty=0x7f0c0d17;
        public static final int widgetUseSmartWalletEmptyFunction=0x7f0c0d18;
        public static final int widgetUseSmartWalletEmptyLL=0x7f0c0d19;
        public static final int widgetUseSmartWalletGridLL=0x7f0c0d1a;
        public static final int widgetUseSmartWalletGridView=0x7f0c0d1b;
        public static final int widgetUseSmartWalletLogo=0x7f0c0d1c;
        public static final int widgetUseSmartWalletRefresh=0x7f0c0d1d;
        public static final int widgetUseSmartWalletSetting=0x7f0c0d1e;
        public static final int widget_bg=0x7f0c0d1f;
        public static final int widget_card_name=0x7f0c0d20;
        public static final int widget_edit_thumbnail=0x7f0c0d21;
        public static final int widget_ginger_2x2_include_image=0x7f0c0d22;
        public static final int widget_ginger_2x2_include_image_2=0x7f0c0d23;
        public static final int widget_ginger_2x2_include_text=0x7f0c0d24;
        public static final int widget_ginger_2x2_include_text_2=0x7f0c0d25;
        public static final int widget_ginger_2x2_useplace_background=0x7f0c0d26;
        public static final int widget_ginger_2x2_useplace_default=0x7f0c0d27;
        public static final int widget_ginger_2x2_useplace_default_image=0x7f0c0d28;
        public static final int widget_ginger_2x2_useplace_default_text=0x7f0c0d29;
        public static final int widget_ginger_2x2_useplace_refresh_button=0x7f0c0d2a;
        public static final int widget_ginger_2x2_useplace_setting_button=0x7f0c0d2b;
        public static final int widget_ginger_2x2_wallet_logo=0x7f0c0d2c;
        public static final int widget_include_image_layout=0x7f0c0d2d;
        public static final int widget_setting_icon=0x7f0c0d2e;
        public static final int wrap_button=0x7f0c0d2f;
        public static final int x_button=0x7f0c0d30;
        public static final int x_layout=0x7f0c0d31;
    }
    public static final class integer {
/**
 * Only the id sits here; the integer itself is read through Resources.
 */
       public static final int google_play_services_version=0x7f0e0000;
    }
    public static final class string {
/**
 * Maps each string resource name to its integer resource ID, for calls such as
 * Context.getString(int) and Resources.getText(int). A value is only a key. It must equal the ID
 * that the APK's resource table gives the same name; otherwise a lookup returns some other text or
 * throws Resources.NotFoundException. Every value lies in 2131230720..2131232185, that is
 * 0x7F080000..0x7F0805B9. That layout is package byte 0x7F, type byte 0x08, and an entry index
 * from 0 to 1465 in the low 16 bits. The package byte is below 0x80, so the sign bit is clear and
 * every ID is a positive int. A failed name lookup through Resources.getIdentifier returns 0,
 * which no field here holds. All fields are static final ints set from literals, so they are
 * compile-time constants. Their numbers are copied into every class that reads them, so changing a
 * value here reaches callers only once those callers are rebuilt. They also serve as switch case
 * labels, and dropping final would stop such switches from compiling.
 */
	/**
	 * Up to the field named yes, fields are listed by name, yet their IDs do not follow that
	 * order. account is 2131230872 (entry 0x98), while account_show, the next field, is 2131230816
	 * (entry 0x60). Never assume that a field's neighbour in this listing has a neighbouring ID.
	 */
	public static final int account = 2131230872;
	public static final int account_show = 2131230816;
	public static final int accumulated_point = 2131230845;
	public static final int ad_agree = 2131231884;
	public static final int ad_agree_yack = 2131231457;
	public static final int add = 2131230801;
	public static final int add_and_use_point = 2131231576;
	public static final int add_point = 2131231574;
	public static final int add_point_cancel = 2131231575;
	public static final int address = 2131230931;
	public static final int address_btn_message = 2131231909;
	public static final int after = 2131231551;
	public static final int age_classified = 2131230879;
	public static final int agree = 2131230963;
	public static final int airplane_block_message = 2131231635;
	public static final int airplane_dialog_message = 2131231634;
	public static final int airplane_mode = 2131231432;
	public static final int airplane_toast_message = 2131231701;
	public static final int alarm_use_place = 2131230824;
	public static final int alarm_use_place_empty = 2131231006;
	public static final int all_close_confirm = 2131230938;
	public static final int all_close_confirm_noti_body = 2131231049;
	public static final int all_list = 2131230990;
	public static final int all_yack_agree = 2131231877;
	public static final int alram = 2131231415;
	/**
	 * The dialog title takes 2131231726, and the numbered titles and bodies after it interleave.
	 * title_1 is 2131231727, body_1 2131231728, title_2 2131231729, and so on up to body_4 at
	 * 2131231734, with bottom last at 2131231735. Name order puts all bodies before all titles, so
	 * this listing does not show that interleaving.
	 */
	public static final int alram_setting_info_dialog_title = 2131231726;
	public static final int alram_setting_info_text_body_1 = 2131231728;
	public static final int alram_setting_info_text_body_2 = 2131231730;
	public static final int alram_setting_info_text_body_3 = 2131231732;
	public static final int alram_setting_info_text_body_4 = 2131231734;
	public static final int alram_setting_info_text_bottom = 2131231735;
	public static final int alram_setting_info_text_title_1 = 2131231727;
	public static final int alram_setting_info_text_title_2 = 2131231729;
	public static final int alram_setting_info_text_title_3 = 2131231731;
	public static final int alram_setting_info_text_title_4 = 2131231733;
	public static final int alram_setting_store = 2131230823;
	public static final int always = 2131231872;
	public static final int amount = 2131232081;
	public static final int amount_classified = 2131230878;
	public static final int app_info_upgrade = 2131231502;
	public static final int app_install_info_main = 2131231704;
	public static final int app_install_info_title = 2131231703;
	public static final int app_lock = 2131231497;
	public static final int app_lock_change_password_noti = 2131231746;
	public static final int app_lock_change_password_success = 2131231751;
	public static final int app_lock_input_title = 2131231741;
	public static final int app_lock_not_currect_password = 2131231750;
	public static final int app_lock_noti_message = 2131231742;
	public static final int app_lock_off = 2131231749;
	public static final int app_lock_password_chage_message = 2131231744;
	public static final int app_lock_password_chage_message_confirm = 2131231745;
	public static final int app_lock_password_confirm_message = 2131231743;
	public static final int app_lock_setting = 2131231498;
	public static final int app_lock_success = 2131231748;
	public static final int app_lock_wrong_password_message = 2131231747;
	/**
	 * A worked entry index: 2131230754 - 2131230720 = 34, so app_name is entry 0x22 of type 0x08,
	 * that is 0x7F080022.
	 */
	public static final int app_name = 2131230754;
	public static final int applet_download = 2131231709;
	public static final int applet_update_noti_message = 2131231631;
	public static final int applet_upgrade = 2131231434;
	public static final int apply = 2131231548;
	public static final int apply_card = 2131231580;
	public static final int apply_change = 2131230782;
	public static final int apply_date = 2131231596;
	public static final int apply_error = 2131231662;
	public static final int apply_month = 2131231991;
	public static final int apply_network_status_noti_message_3G_4GBlockWifiOff = 2131231644;
	public static final int apply_network_status_noti_message_3G_4GBlockWifiOn = 2131231643;
	public static final int apply_network_status_noti_message_apply = 2131231641;
	public static final int apply_network_status_noti_message_unblock = 2131231642;
	public static final int apply_now = 2131230848;
	public static final int apply_period_day = 2131231598;
	public static final int apply_period_month = 2131231597;
	public static final int asiana_first_name_example = 2131231077;
	public static final int asiana_last_name_example = 2131231076;
	public static final int asiana_plz_insert_english_name_info = 2131231080;
	public static final int asiana_title = 2131231995;
	public static final int at = 2131231484;
	public static final int attention = 2131231420;
	/**
	 * These two hold the lowest IDs in the class. The google display name is 2131230720
	 * (0x7F080000, entry 0) and the facebook one is 2131230721, which the declaration order here
	 * reverses.
	 */
	public static final int auth_google_play_services_client_facebook_display_name = 2131230721;
	public static final int auth_google_play_services_client_google_display_name = 2131230720;
	public static final int available_point = 2131230843;
	public static final int bakery = 2131230896;
	public static final int bakery2 = 2131230897;
	public static final int balance = 2131230864;
	/**
	 * bank_name_1 through bank_name_11 take consecutive IDs in numeric order, so bank_name_n =
	 * 2131231846 + n. For example bank_name_1 is 2131231847, bank_name_9 is 2131231855 and
	 * bank_name_11 is 2131231857. In this listing bank_name_10 and bank_name_11 sit right after
	 * bank_name_1 because names sort as text, so file order is not ID order. Arithmetic such as
	 * bank_name_1 + (n - 1) stays right only while all eleven IDs stay contiguous.
	 */
	public static final int bank_name_1 = 2131231847;
	public static final int bank_name_10 = 2131231856;
	public static final int bank_name_11 = 2131231857;
	public static final int bank_name_2 = 2131231848;
	public static final int bank_name_3 = 2131231849;
	public static final int bank_name_4 = 2131231850;
	public static final int bank_name_5 = 2131231851;
	public static final int bank_name_6 = 2131231852;
	public static final int bank_name_7 = 2131231853;
	public static final int bank_name_8 = 2131231854;
	public static final int bank_name_9 = 2131231855;
	public static final int bc_package_name = 2131231382;
	public static final int beauty = 2131230901;
	public static final int beauty2 = 2131230902;
	public static final int benefit = 2131230770;
	public static final int benefit_coupon_apply_success = 2131231935;
	public static final int benefit_info = 2131231433;
	public static final int benefit_lounge = 2131230798;
	public static final int birth_day = 2131231478;
	public static final int birth_month = 2131231477;
	public static final int birth_year = 2131231476;
	public static final int birthday = 2131231466;
	public static final int blank_noti = 2131231892;
	public static final int boss = 2131230978;
	public static final int brand = 2131230850;
	public static final int brand_empty = 2131231011;
	public static final int brand_in_recommend = 2131231018;
	public static final int busan = 2131230789;
	public static final int buy_amount = 2131230961;
	public static final int buy_cancel = 2131232075;
	public static final int buy_coupon = 2131230833;
	public static final int buy_list = 2131230810;
	public static final int buy_now = 2131230919;
	public static final int bypass_query_read_all_watch_coupon_list = 2131231379;
	public static final int bypass_query_read_all_watch_membership_list = 2131231378;
	public static final int bypass_query_read_coupon_thumbnail = 2131231381;
	public static final int bypass_query_read_direct_membership = 2131231377;
	public static final int bypass_query_read_membership_coupon_stamp_thumbnail_list = 2131231375;
	public static final int bypass_query_read_membership_thumbnail = 2131231380;
	public static final int bypass_query_read_my_coupon_tap_order = 2131231228;
	public static final int bypass_query_read_my_membership_tap_order = 2131231227;
	public static final int bypass_query_read_my_order = 2131231371;
	public static final int bypass_query_read_my_order_list = 2131231370;
	public static final int bypass_query_read_my_payment_tap_order = 2131231230;
	public static final int bypass_query_read_my_payment_type_order = 2131231232;
	public static final int bypass_query_read_my_simple_coupon_tap_order = 2131231231;
	public static final int bypass_query_read_my_store_tap_order = 2131231229;
	public static final int bypass_query_read_my_wallet_coupon_tab_order_list = 2131231221;
	public static final int bypass_query_read_my_wallet_membership_tab_order_list = 2131231220;
	public static final int bypass_query_read_my_wallet_payment_tab_order_list = 2131231226;
	public static final int bypass_query_read_my_wallet_simple_coupon_tab_order_list = 2131231222;
	public static final int bypass_query_read_my_wallet_simple_unusable_list = 2131231225;
	public static final int bypass_query_read_my_wallet_store_tab_order_list = 2131231223;
	public static final int bypass_query_read_my_wallet_unusable_list = 2131231224;
	public static final int bypass_query_read_quickcircle_order_list = 2131231372;
	public static final int bypass_query_read_widget_order = 2131231374;
	public static final int bypass_query_read_widget_order_list = 2131231373;
	public static final int bypass_query_unnecessary_thumbnail_list = 2131231376;
	public static final int call = 2131231129;
	public static final int call_center = 2131231970;
	public static final int calls_desc = 2131230948;
	public static final int cancel = 2131231400;
	public static final int cancel_completed = 2131232076;
	public static final int canceled = 2131231561;
	public static final int canceled_card = 2131231819;
	public static final int card_apply = 2131231408;
	public static final int card_apply_end = 2131231410;
	public static final int card_apply_standby = 2131230859;
	public static final int card_callcenter_connect_button = 2131231651;
	public static final int card_cancel_notify_dialog_message = 2131231812;
	public static final int card_cancel_notify_dialog_title = 2131231808;
	public static final int card_chage_info = 2131231532;
	public static final int card_complete_dialog_message = 2131231810;
	public static final int card_complete_dialog_message_transport = 2131231811;
	public static final int card_complete_dialog_title = 2131231807;
	public static final int card_complete_toast_message = 2131231769;
	public static final int card_main_card_setting_fail = 2131231815;
	public static final int card_main_card_setting_success = 2131231814;
	public static final int card_number = 2131231405;
	public static final int card_partner_application_link_button = 2131231650;
	public static final int card_request = 2131231407;
	public static final int card_request_dialog_application_link_description_messge = 2131231645;
	public static final int card_request_dialog_call_link_description_messge = 2131231838;
	public static final int card_wating_dialog_message = 2131231813;
	public static final int card_wating_dialog_title = 2131231809;
	public static final int cash_card = 2131231406;
	public static final int cashbee_applet_download_info = 2131231710;
	public static final int cashbee_eng = 2131231521;
	public static final int cashbee_install_complet = 2131231711;
	public static final int cashslide_app_id = 2131230767;
	public static final int caution = 2131231383;
	public static final int certification_exceed_noti = 2131231891;
	public static final int certification_number = 2131231468;
	public static final int change_card = 2131230939;
	public static final int chip_counect_fail = 2131231679;
	public static final int cityhall_address = 2131231943;
	public static final int cjone_membership_info = 2131231078;
	public static final int cjone_quiescence_body = 2131231033;
	public static final int cjone_quiescence_button = 2131231034;
	public static final int cjone_quiescence_title = 2131231032;
	public static final int cjone_url = 2131231153;
	public static final int close = 2131231402;
	public static final int close_show = 2131230922;
	public static final int coffee_and_drink = 2131230893;
	public static final int coffee_and_drink2 = 2131230894;
	/**
	 * The common_google_play_services_ entries (2131230722..2131230753) follow the Google Play
	 * services client library's naming. Keep the names as they stand so that anything resolving
	 * them by name still finds them.
	 */
	public static final int common_android_wear_notification_needs_update_text = 2131230724;
	public static final int common_android_wear_update_text = 2131230737;
	public static final int common_android_wear_update_title = 2131230735;
	public static final int common_google_play_services_api_unavailable_text = 2131230751;
	public static final int common_google_play_services_enable_button = 2131230733;
	public static final int common_google_play_services_enable_text = 2131230732;
	public static final int common_google_play_services_enable_title = 2131230731;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230726;
	public static final int common_google_play_services_install_button = 2131230730;
	/**
	 * The phone and tablet install texts are separate entries, 2131230728 and 2131230729. This
	 * class does not choose between them; the caller picks one.
	 */
	public static final int common_google_play_services_install_text_phone = 2131230728;
	public static final int common_google_play_services_install_text_tablet = 2131230729;
	public static final int common_google_play_services_install_title = 2131230727;
	public static final int common_google_play_services_invalid_account_text = 2131230743;
	public static final int common_google_play_services_invalid_account_title = 2131230742;
	public static final int common_google_play_services_needs_enabling_title = 2131230725;
	public static final int common_google_play_services_network_error_text = 2131230741;
	public static final int common_google_play_services_network_error_title = 2131230740;
	public static final int common_google_play_services_notification_needs_update_title = 2131230723;
	public static final int common_google_play_services_notification_ticker = 2131230722;
	public static final int common_google_play_services_sign_in_failed_text = 2131230753;
	public static final int common_google_play_services_sign_in_failed_title = 2131230752;
	public static final int common_google_play_services_unknown_issue = 2131230744;
	public static final int common_google_play_services_unsupported_text = 2131230746;
	public static final int common_google_play_services_unsupported_title = 2131230745;
	public static final int common_google_play_services_update_button = 2131230747;
	public static final int common_google_play_services_update_text = 2131230736;
	public static final int common_google_play_services_update_title = 2131230734;
	public static final int common_google_play_services_updating_text = 2131230739;
	public static final int common_google_play_services_updating_title = 2131230738;
	public static final int common_last_update_time = 2131231130;
	public static final int common_open_on_phone = 2131230750;
	public static final int common_signin_button_text = 2131230748;
	public static final int common_signin_button_text_long = 2131230749;
	public static final int confirm = 2131231399;
	public static final int confirm_number = 2131231535;
	public static final int confirm_number_insert = 2131231536;
	public static final int consent = 2131231602;
	public static final int content_download = 2131230794;
	public static final int copy_number = 2131230856;
	public static final int copy_number_done = 2131231523;
	public static final int copyright = 2131230909;
	public static final int cost_won = 2131231601;
	public static final int coupon = 2131230826;
	public static final int coupon_apply_fail = 2131231933;
	public static final int coupon_apply_success = 2131231932;
	public static final int coupon_del = 2131231429;
	public static final int coupon_direct_complete = 2131231954;
	public static final int coupon_direct_edit = 2131231495;
	public static final int coupon_direct_fail = 2131231956;
	public static final int coupon_direct_reg = 2131231494;
	public static final int coupon_direct_update_complete = 2131231955;
	public static final int coupon_download = 2131230796;
	public static final int coupon_download_noti_body = 2131231738;
	public static final int coupon_empty = 2131231010;
	public static final int coupon_expire_noti = 2131231961;
	public static final int coupon_expiry_date_before = 2131231958;
	public static final int coupon_expiry_date_fail = 2131231957;
	public static final int coupon_expiry_date_noti = 2131231931;
	public static final int coupon_expiry_date_today = 2131231959;
	public static final int coupon_issue = 2131230818;
	public static final int coupon_name = 2131231387;
	public static final int coupon_nonexistence_noti = 2131231934;
	public static final int coupon_number = 2131231411;
	public static final int coupon_number_copy_info = 2131231035;
	public static final int coupon_number_copy_info_bottom = 2131231716;
	public static final int coupon_number_copy_info_top = 2131231715;
	public static final int coupon_refund_noti = 2131231963;
	public static final int coupon_show = 2131230797;
	public static final int coupon_use = 2131231511;
	public static final int coupon_use_complet_noti = 2131231055;
	public static final int coupon_use_noti = 2131231962;
	public static final int couponshop_issue_noti = 2131231620;
	public static final int coupontab_first_visible_info = 2131231621;
	public static final int creditcard = 2131230871;
	public static final int creditcard_apply = 2131231659;
	public static final int creditcard_apply_standby_infor = 2131231779;
	public static final int creditcard_data_none = 2131231775;
	public static final int creditcard_eng = 2131231436;
	public static final int creditcard_get_main_card_info_fail = 2131231767;
	public static final int creditcard_main_card_setting_fail = 2131231765;
	public static final int creditcard_main_set_dialog_body = 2131231777;
	public static final int creditcard_main_set_dialog_title = 2131231776;
	public static final int creditcard_menu_first_enter = 2131231802;
	public static final int creditcard_not_same = 2131231790;
	public static final int creditcard_password_check_noti_bottom = 2131231788;
	public static final int creditcard_password_check_noti_top = 2131231787;
	public static final int creditcard_password_people_number_setting_noti_bottom = 2131231781;
	public static final int creditcard_password_people_number_setting_noti_top = 2131231780;
	public static final int creditcard_password_relieve_noti_top = 2131231789;
	public static final int creditcard_password_resetting_noti_top_first = 2131231784;
	public static final int creditcard_password_resetting_noti_top_second = 2131231785;
	public static final int creditcard_password_setting_noti_bottom = 2131231786;
	public static final int creditcard_password_setting_noti_top_first = 2131231782;
	public static final int creditcard_password_setting_noti_top_second = 2131231783;
	public static final int creditcard_request_apply = 2131231800;
	public static final int ctn_error = 2131231657;
	public static final int cultural_life = 2131230903;
	public static final int cultural_life2 = 2131230904;
	public static final int current_applet_version = 2131231692;
	public static final int customer = 2131230977;
	public static final int customer_center = 2131230974;
	public static final int customer_center_inquiry = 2131231514;
	public static final int customer_recommend_store_noti = 2131230979;
	public static final int daegu = 2131230788;
	public static final int date = 2131231508;
	public static final int daum_api_key = 2131230761;
	public static final int daum_map = 2131230941;
	public static final int day_exception = 2131231886;
	public static final int debak_interest_content = 2131230882;
	public static final int deferred_transpor_card = 2131231516;
	public static final int deferred_transport_card_noti = 2131231803;
	public static final int delete = 2131231557;
	public static final int delete_title = 2131231558;
	public static final int detail_address_btn_message = 2131231910;
	public static final int detail_address_ex = 2131231917;
	public static final int detail_info = 2131230907;
	public static final int detail_show = 2131230924;
	public static final int detail_view = 2131231512;
	public static final int dialog_advertisement_body = 2131231984;
	public static final int dialog_applet_update_failed_message = 2131231677;
	public static final int dialog_applet_update_failed_title = 2131231676;
	public static final int dialog_applet_update_finish = 2131231792;
	public static final int dialog_applet_update_finish_title = 2131231791;
	public static final int dialog_barcode_detail_view = 2131231960;
	public static final int dialog_cashbee_use_apply_body = 2131231774;
	public static final int dialog_cashbee_use_apply_title = 2131231773;
	public static final int dialog_coupon_direct_use_info = 2131231976;
	public static final int dialog_creditcard_apply = 2131231979;
	public static final int dialog_creditcard_use_apply_body = 2131231772;
	public static final int dialog_creditcard_use_apply_title = 2131231770;
	public static final int dialog_customer_center_info = 2131231974;
	public static final int dialog_default_string = 2131231629;
	public static final int dialog_deferred_transport_use_apply_title = 2131231771;
	public static final int dialog_gs_card_change_info = 2131231975;
	public static final int dialog_hipass_usim_noti = 2131231986;
	public static final int dialog_mywallet_delete_body = 2131231964;
	public static final int dialog_mywallet_delete_coupon_body = 2131231967;
	public static final int dialog_mywallet_delete_membership_body = 2131231965;
	public static final int dialog_mywallet_delete_stamp_body = 2131231966;
	public static final int dialog_mywallet_no_refills_delete_body = 2131231968;
	public static final int dialog_mywallet_ticket_no_refills_delete_body = 2131231969;
	public static final int dialog_nfc_info_1 = 2131231977;
	public static final int dialog_nfc_info_2 = 2131231978;
	public static final int dialog_operator_title = 2131231479;
	public static final int dialog_retry = 2131231889;
	public static final int dialog_search_address_edittext_hint = 2131231980;
	public static final int dialog_search_address_example_1 = 2131231981;
	public static final int dialog_search_address_example_2 = 2131231982;
	public static final int dialog_stamp_input_identify_num = 2131231983;
	public static final int dialog_stamp_nfc = 2131231972;
	public static final int dialog_withdraw_info = 2131231973;
	public static final int dialog_year_title = 2131231480;
	public static final int dialogn_expirationdate_body = 2131231985;
	public static final int dialogn_interest_word_body = 2131231988;
	public static final int dialogn_situated_cognition_body = 2131231987;
	public static final int diamond = 2131230889;
	public static final int direct_coupon_image_delete_noti = 2131230997;
	public static final int direct_coupon_memo_max_length = 2131231073;
	public static final int direct_input_card_hint = 2131231067;
	public static final int direct_input_coupon_expiry_date_hint = 2131231072;
	public static final int direct_input_coupon_hint = 2131231070;
	public static final int direct_input_coupon_num_hint = 2131231071;
	public static final int direct_input_membership_hint = 2131231066;
	public static final int direct_input_memo_hint = 2131231068;
	public static final int direct_memo_max_length = 2131231069;
	public static final int direct_reg = 2131230838;
	public static final int direct_regist = 2131230836;
	public static final int disability_card = 2131231527;
	public static final int disagree = 2131230964;
	public static final int distance_km = 2131230926;
	public static final int distance_m = 2131230925;
	public static final int done = 2131231403;
	public static final int downgrade_applet_version = 2131231693;
	public static final int download = 2131230795;
	public static final int download_completed = 2131231431;
	public static final int ea = 2131231540;
	public static final int eat_out = 2131230892;
	public static final int edit = 2131230959;
	public static final int email = 2131230933;
	public static final int email_address = 2131231489;
	public static final int email_error = 2131231902;
	public static final int email_gmail = 2131231593;
	public static final int email_inquery = 2131231971;
	public static final int email_inquire = 2131230971;
	public static final int email_recommend = 2131230969;
	public static final int email_type_error = 2131231912;
	public static final int end_application = 2131231555;
	public static final int end_application_noti_dialog = 2131231556;
	public static final int etc_server_ip_port_setting_complet = 2131231698;
	public static final int evaluation = 2131230957;
	public static final int event = 2131230874;
	public static final int exclude_beta_product = 2131231695;
	public static final int execution = 2131231442;
	public static final int expiration_date_noti = 2131231567;
	public static final int expiration_date_select = 2131231482;
	public static final int expiration_item = 2131230988;
	public static final int expiration_noti = 2131231486;
	public static final int expire_date = 2131231510;
	public static final int expiry_date_fail_retry_enter = 2131231031;
	public static final int expiry_date_product = 2131230809;
	public static final int facebook_app_id = 2131230763;
	public static final int family_mileage = 2131230835;
	public static final int faq = 2131231554;
	public static final int faq_empty = 2131231875;
	public static final int fast_food = 2131230898;
	public static final int fast_food2 = 2131230899;
	public static final int favorite_store = 2131230822;
	public static final int favorite_use_place = 2131230821;
	public static final int favorite_use_place_empty = 2131231005;
	public static final int find_address = 2131230932;
	public static final int find_detail_address = 2131230936;
	public static final int find_detail_address_message = 2131231916;
	public static final int finish = 2131231617;
	public static final int finish_application_noti = 2131231702;
	public static final int food = 2131230784;
	public static final int free_coupon = 2131230832;
	public static final int full_name = 2131231463;
	/**
	 * The int here is the resource ID 2131230756, not the project number itself. The actual value
	 * is the string this ID resolves to at runtime. The same holds for every field whose name ends
	 * in _id or _key, such as facebook_app_id (2131230763) and uplus_membership_id (2131230769).
	 */
	public static final int gcm_project_id = 2131230756;
	public static final int gender = 2131231467;
	public static final int gender_man = 2131231471;
	public static final int gender_woman = 2131231472;
	public static final int giftu_beta_server = 2131231688;
	public static final int giftu_common_server = 2131231687;
	public static final int giftu_coupon_apply_page = 2131231217;
	public static final int giftu_menu_url_real = 2131231218;
	public static final int giftu_menu_url_test = 2131231219;
	public static final int go_charge = 2131231525;
	public static final int go_password_change = 2131231570;
	public static final int gold = 2131230885;
	public static final int google_map = 2131230942;
	public static final int google_play_services_update_text = 2131231740;
	public static final int gps_body = 2131231614;
	public static final int gps_coupon_tab = 2131231612;
	public static final int gps_service_agree = 2131231882;
	public static final int gps_service_yack = 2131231456;
	public static final int gps_setting = 2131231615;
	public static final int gps_title = 2131231613;
	public static final int grade = 2131230846;
	public static final int group_coupon = 2131230929;
	public static final int group_membership = 2131230928;
	public static final int guest_mode = 2131231720;
	public static final int gun = 2131231522;
	public static final int hint_search = 2131231627;
	public static final int hipass_access_fail = 2131231858;
	public static final int hipass_apply_dialog_messge = 2131231866;
	public static final int hipass_apply_dialog_title = 2131231865;
	public static final int hipass_card = 2131231517;
	public static final int hipass_month_all_use_cost = 2131231860;
	public static final int hipass_month_all_use_count = 2131231859;
	public static final int hipass_none_item_month = 2131231864;
	public static final int hipass_none_item_real_time = 2131231863;
	public static final int hipass_use_off_noti = 2131231862;
	public static final int hipass_use_on_noti = 2131231861;
	public static final int honeyscreen_app_key = 2131230768;
	public static final int http_header_appletVer = 2131231136;
	public static final int http_header_appver = 2131231135;
	public static final int http_header_carrier = 2131231139;
	public static final int http_header_giftu_mctn = 2131231147;
	public static final int http_header_giftu_mid = 2131231146;
	public static final int http_header_giftu_sidx = 2131231149;
	public static final int http_header_giftu_smidx = 2131231148;
	public static final int http_header_giftu_stype = 2131231150;
	public static final int http_header_giftu_token = 2131231145;
	public static final int http_header_isWifi = 2131231138;
	public static final int http_header_lte3G = 2131231137;
	public static final int http_header_os = 2131231133;
	public static final int http_header_osName = 2131231134;
	public static final int http_header_param1 = 2131231142;
	public static final int http_header_param2 = 2131231143;
	public static final int http_header_param3 = 2131231144;
	public static final int http_header_requestDate = 2131231141;
	public static final int http_header_token = 2131231140;
	public static final int http_header_uicc = 2131231132;
	public static final int include_beta_product = 2131231694;
	public static final int info = 2131231391;
	public static final int information = 2131230847;
	public static final int input_birthday = 2131231900;
	public static final int input_number = 2131231446;
	public static final int input_password_count_wrong_message = 2131231752;
	public static final int input_pin_6num = 2131231827;
	public static final int input_your_name = 2131231899;
	public static final int input_yourself = 2131231485;
	public static final int inquire = 2131230973;
	public static final int inquire_customer_center = 2131230975;
	public static final int inquire_my_store_reg = 2131230976;
	public static final int inquiry = 2131231440;
	public static final int insert_english_name = 2131231460;
	public static final int insert_etc_server_ip_address = 2131231696;
	public static final int insert_etc_server_port = 2131231697;
	public static final int insert_post_address = 2131231074;
	public static final int insert_post_address_title = 2131231075;
	public static final int install = 2131231441;
	public static final int integration_point_title = 2131230851;
	public static final int interest_content = 2131230881;
	public static final int interest_item_hint = 2131231890;
	public static final int interest_word_alarm = 2131231569;
	public static final int ipin_certification = 2131231924;
	public static final int ipin_certification_url = 2131231361;
	public static final int ipin_info = 2131231923;
	public static final int ipin_test_url = 2131231154;
	public static final int issue = 2131230930;
	public static final int issue_completed = 2131231428;
	public static final int issue_instantly = 2131231426;
	public static final int issue_retry = 2131231427;
	public static final int issued_coupon = 2131230991;
	public static final int join = 2131230870;
	public static final int join_after_apply = 2131231048;
	public static final int join_message = 2131231630;
	public static final int join_noti_body = 2131231739;
	public static final int join_popup_body = 2131231618;
	public static final int joining = 2131231449;
	public static final int jum = 2131230958;
	public static final int kakao_inquire = 2131230972;
	public static final int kakao_recommend = 2131230970;
	public static final int kakaotalk_share_message = 2131231721;
	public static final int kimgisa_api_key = 2131230762;
	public static final int kimgisa_load_search = 2131231202;
	public static final int kimgisa_map = 2131230943;
	public static final int ks_authkey = 2131231362;
	public static final int ks_credit_error = 2131231763;
	public static final int ks_creditcard = 2131231592;
	public static final int last_name = 2131231462;
	public static final int lately_point_none = 2131231718;
	public static final int lately_transaction = 2131231017;
	public static final int lately_transaction_none = 2131231717;
	public static final int lgbestshop_join_body = 2131231914;
	public static final int lgbestshop_join_body_title = 2131231913;
	public static final int lgbestshop_join_info = 2131231082;
	public static final int lgu_check_domain_url = 2131231204;
	public static final int lgu_real_domain_url = 2131231203;
	public static final int lgu_test_domain_url = 2131231205;
	public static final int priralio = 2131231579;
	public static final int loading = 2131231492;
	public static final int local = 2131231394;
	public static final int local_shop = 2131231393;
	public static final int local_shop_select = 2131230780;
	public static final int local_shop_select_title = 2131230781;
	public static final int local_type_coupon = 2131231398;
	public static final int location = 2131231128;
	public static final int location_coupon = 2131230828;
	public static final int location_fail_noti = 2131231029;
	public static final int location_message = 2131231915;
	public static final int location_name = 2131231487;
	public static final int location_service_yack_noti = 2131231047;
	public static final int location_service_yack_yn_body = 2131231044;
	public static final int location_service_yack_yn_title = 2131231043;
	public static final int location_setting_noti = 2131231028;
	public static final int location_setting_off_message = 2131231046;
	public static final int lock_noti_title = 2131231062;
	public static final int lotte_available_point = 2131231509;
	public static final int lotte_membership_additional_info = 2131231996;
	public static final int lotte_membership_info = 2131231081;
	public static final int lotte_membership_title = 2131231997;
	public static final int main_cashcard = 2131231836;
	public static final int main_cashcard_change = 2131231835;
	public static final int main_credit = 2131231584;
	public static final int main_creditcard = 2131230858;
	public static final int main_creditcard_regist = 2131230857;
	public static final int main_display_setting = 2131230905;
	public static final int main_mywallet_last_update_time = 2131230830;
	public static final int main_payment = 2131230989;
	public static final int main_payment_way = 2131231594;
	public static final int main_payment_way_change = 2131231595;
	public static final int main_title_my_wallet = 2131231385;
	public static final int main_title_recommend = 2131231386;
	public static final int main_title_today_hot = 2131231384;
	public static final int main_traffic = 2131230861;
	public static final int main_traffic_card = 2131230862;
	public static final int main_traffic_card_change = 2131231572;
	public static final int main_transportation_card_regist = 2131231801;
	public static final int main_transportcard_change = 2131231581;
	public static final int manual_condition_desc = 2131230945;
	public static final int map_dialog_title = 2131231941;
	public static final int map_list = 2131231942;
	public static final int map_mylocation_message = 2131231940;
	public static final int map_noresult_mylocation = 2131231939;
	public static final int map_search_no_input_keyword = 2131231938;
	public static final int member_id = 2131231550;
	public static final int member_withdrawal_content_1 = 2131231022;
	public static final int member_withdrawal_content_2 = 2131231023;
	public static final int membership = 2131230825;
	public static final int membership_address_email = 2131231452;
	public static final int membership_address_email_input_noti = 2131231930;
	public static final int membership_apply_fail = 2131231926;
	public static final int membership_apply_retry = 2131231458;
	public static final int membership_apply_success = 2131231927;
	public static final int membership_benefit_me_plus = 2131231030;
	public static final int membership_card = 2131230831;
	public static final int membership_card_direct_reg = 2131231493;
	public static final int membership_change_noti = 2131231876;
	public static final int membership_connect_dialog_body = 2131231929;
	public static final int membership_connect_dialog_title = 2131231928;
	public static final int membership_coupon_empty = 2131231873;
	public static final int membership_del = 2131231430;
	public static final int membership_direct_complete = 2131231949;
	public static final int membership_direct_edit = 2131230839;
	public static final int membership_direct_etc_reg = 2131230841;
	public static final int membership_direct_fail = 2131231951;
	public static final int membership_direct_fail_code39 = 2131231952;
	public static final int membership_direct_fail_ean13 = 2131231953;
	public static final int membership_direct_list_done = 2131231947;
	public static final int membership_direct_list_first = 2131231946;
	public static final int membership_direct_list_second = 2131231948;
	public static final int membership_direct_load = 2131230842;
	public static final int membership_direct_my_title = 2131231945;
	public static final int membership_direct_reg = 2131230840;
	public static final int membership_direct_title = 2131231944;
	public static final int membership_direct_update_complete = 2131231950;
	public static final int membership_download_noti_body = 2131231737;
	public static final int membership_fee = 2131231413;
	public static final int membership_issue = 2131230817;
	public static final int membership_name = 2131230923;
	public static final int membership_noti_empty = 2131231874;
	public static final int membership_reapply = 2131231409;
	public static final int membership_yack_agree = 2131231451;
	public static final int memo = 2131231490;
	public static final int menu_faq = 2131231553;
	public static final int message = 2131230915;
	public static final int mileage = 2131231542;
	public static final int mileage_inquiry = 2131230834;
	public static final int mileage_total = 2131230956;
	public static final int mileage_use_empty = 2131231871;
	public static final int mms_come_in_noti_body = 2131231723;
	public static final int mms_come_in_noti_title = 2131231722;
	public static final int mms_default_message_coupon = 2131231024;
	public static final int mms_default_message_ticket = 2131231026;
	public static final int mms_default_message_useplace = 2131231025;
	public static final int mms_twitter_coupon_message = 2131231027;
	public static final int mobileWeb_event_category_page = 2131231354;
	public static final int mobileWeb_event_detail_page = 2131231355;
	public static final int mobileWeb_event_today_hot_detail_page = 2131231352;
	public static final int mobileWeb_event_today_hot_event_winner = 2131231353;
	public static final int mobileWeb_event_today_hot_page = 2131231351;
	public static final int mobileWeb_event_total_page = 2131231350;
	public static final int mobileWeb_membership_provision_page = 2131231356;
	public static final int mobileWeb_membership_provision_total_view_page = 2131231360;
	public static final int mobileWeb_usimwallet_provision_address_search_page = 2131231359;
	public static final int mobileWeb_usimwallet_provision_summary_view_page = 2131231358;
	public static final int mobileWeb_usimwallet_provision_total_view_page = 2131231357;
	public static final int mobile_card = 2131231530;
	public static final int mobile_card_request = 2131231438;
	public static final int mobile_credit_card_apply = 2131231571;
	public static final int mobile_data = 2131231444;
	public static final int mobile_wireless_message = 2131231639;
	public static final int month_exception = 2131231887;
	public static final int month_to_month = 2131231417;
	public static final int more_show = 2131230921;
	public static final int more_than = 2131230918;
	public static final int movie = 2131230900;
	public static final int must_do_agree = 2131231878;
	public static final int my = 2131230812;
	public static final int my_around = 2131230771;
	public static final int my_location_coupon = 2131231397;
	public static final int my_location_store_show = 2131231000;
	public static final int my_mobile_card = 2131231437;
	public static final int my_mobile_card_content = 2131231439;
	public static final int my_store = 2131230814;
	public static final int my_wallet = 2131230775;
	public static final int my_wallet_select = 2131230992;
	public static final int my_wallet_select_item_info = 2131230996;
	public static final int my_wallet_tutorial_card = 2131231116;
	public static final int my_wallet_tutorial_phone = 2131231117;
	public static final int mymobie_ks_nonlistall = 2131231591;
	public static final int mymobile_applied_credit_card = 2131231588;
	public static final int mymobile_apply_credit_card = 2131231589;
	public static final int mymobile_canceled_credit_card = 2131231590;
	public static final int mymobile_credit_card_apply = 2131231586;
	public static final int mymobile_credit_card_re_apply = 2131231587;
	public static final int mymobile_ksdown_noti = 2131232009;
	public static final int mymobilecard_no_result = 2131232008;
	public static final int mymobilecard_title = 2131231585;
	public static final int mywallet_coupon_apply_info_text = 2131231064;
	public static final int mywallet_membership_apply_info_text = 2131231063;
	public static final int mywallet_paynow_description_1 = 2131231608;
	public static final int mywallet_paynow_description_2 = 2131231609;
	public static final int mywallet_select_exceed = 2131231057;
	public static final int name = 2131231461;
	public static final int nation = 2131231473;
	public static final int nation_foreigner = 2131231475;
	public static final int nation_local = 2131231474;
	public static final int naver_map = 2131230940;
	public static final int need_address_noti = 2131232000;
	public static final int netfunnel_action_id_mywallet = 2131231106;
	public static final int netfunnel_action_id_point = 2131231107;
	public static final int netfunnel_action_id_widget = 2131231108;
	public static final int netfunnel_error = 2131231056;
	public static final int netfunnel_message = 2131231109;
	public static final int netfunnel_service_id = 2131231105;
	public static final int netfunnel_stop_text = 2131231114;
	public static final int netfunnel_waitcount_text = 2131231111;
	public static final int netfunnel_waitcount_text_sub1 = 2131231112;
	public static final int netfunnel_waitcount_text_sub2 = 2131231113;
	public static final int netfunnel_waittime_text = 2131231110;
	public static final int network_block_error = 2131231640;
	public static final int network_error = 2131231660;
	public static final int network_guide_message = 2131231636;
	public static final int new_issue = 2131230811;
	public static final int next = 2131231519;
	public static final int nfc_card_info_dialog_body = 2131231021;
	public static final int nfc_card_info_dialog_title = 2131231664;
	public static final int nfc_card_info_dialog_top = 2131231020;
	public static final int nfc_info = 2131231531;
	public static final int nfc_setting = 2131230960;
	public static final int nfc_tmoney_info_dialog_body = 2131231665;
	public static final int nfc_touch = 2131230844;
	public static final int nim = 2131230819;
	public static final int no = 2131230935;
	public static final int no_apply = 2131231549;
	public static final int no_change_card = 2131231705;
	public static final int no_delete = 2131231050;
	public static final int no_email_application = 2131231007;
	public static final int no_search_result = 2131230995;
	public static final int no_show_again = 2131231625;
	public static final int no_show_service_message_again = 2131231628;
	public static final int no_unusable_item = 2131231001;
	public static final int no_url = 2131231678;
	public static final int none_level = 2131230888;
	public static final int normal = 2131230887;
	public static final int normal_card = 2131231529;
	public static final int not_support_payment_usim_service = 2131231582;
	public static final int not_supported = 2131231459;
	public static final int noti_age_requirement = 2131231895;
	public static final int noti_lock_finger_info = 2131231058;
	public static final int notification = 2131230962;
	public static final int notification_setting_change_body = 2131231059;
	public static final int notification_setting_change_title = 2131230965;
	public static final int now_location = 2131230790;
	public static final int now_location2 = 2131230949;
	public static final int online = 2131230774;
	public static final int operator_ktm = 2131231908;
	public static final int operator_lgm = 2131231906;
	public static final int operator_name = 2131231465;
	public static final int operator_noti_info = 2131231905;
	public static final int operator_skm = 2131231907;
	public static final int option = 2131231414;
	public static final int order_amount = 2131230913;
	public static final int order_info = 2131232079;
	public static final int order_num = 2131230792;
	public static final int order_time = 2131230912;
	public static final int otp_url_none = 2131231714;
	public static final int parsing_error = 2131231661;
	public static final int part_cancel = 2131231603;
	public static final int password_change = 2131231421;
	public static final int password_change2 = 2131231422;
	public static final int password_check = 2131230927;
	/**
	 * password_num_0 through password_num_9 run from 2131231753 to 2131231762, so password_num_n =
	 * 2131231753 + n; digit 7 maps to 2131231760. Indexing by digit this way holds only while the
	 * ten IDs stay contiguous and in digit order.
	 */
	public static final int password_num_0 = 2131231753;
	public static final int password_num_1 = 2131231754;
	public static final int password_num_2 = 2131231755;
	public static final int password_num_3 = 2131231756;
	public static final int password_num_4 = 2131231757;
	public static final int password_num_5 = 2131231758;
	public static final int password_num_6 = 2131231759;
	public static final int password_num_7 = 2131231760;
	public static final int password_num_8 = 2131231761;
	public static final int password_num_9 = 2131231762;
	public static final int password_num_check_6mun = 2131231839;
	public static final int password_num_enter = 2131231708;
	public static final int password_num_error_count_1_2 = 2131231764;
	public static final int password_num_recheck = 2131231840;
	public static final int password_reg_impossible = 2131231707;
	public static final int password_relieve = 2131231423;
	public static final int password_setting = 2131231552;
	public static final int password_setting_edit = 2131231713;
	public static final int pay_list = 2131230869;
	public static final int payment = 2131231389;
	public static final int payment_empty = 2131231014;
	public static final int payment_mode_change = 2131231573;
	public static final int payment_transport = 2131231390;
	public static final int payment_way = 2131230868;
	public static final int payment_way_plus = 2131230867;
	public static final int paynow = 2131231712;
	public static final int paynow_is = 2131231583;
	public static final int paynow_pay_way_empty = 2131231009;
	public static final int paynow_url = 2131231131;
	public static final int paynow_use_info = 2131230999;
	public static final int people_num_check_correct = 2131231796;
	public static final int people_num_check_correct_but_cancel_member = 2131231798;
	public static final int people_num_check_correct_but_no_lgu_member = 2131231799;
	public static final int people_num_check_correct_but_use_stop_member = 2131231797;
	public static final int people_num_enter = 2131231795;
	public static final int period = 2131230853;
	public static final int period_desc = 2131230944;
	public static final int period_expire_noti = 2131231052;
	public static final int permission_body = 2131231119;
	public static final int permission_body_2 = 2131231120;
	public static final int permission_body_3 = 2131231121;
	public static final int permission_contact = 2131231126;
	public static final int permission_location = 2131231123;
	public static final int permission_next_body = 2131231065;
	public static final int permission_noti_body = 2131231061;
	public static final int permission_phone = 2131231125;
	public static final int permission_sms = 2131231122;
	public static final int permission_storage = 2131231124;
	public static final int permit = 2131231545;
	public static final int personal_info_certification = 2131231894;
	public static final int personal_info_certification_complete = 2131231920;
	public static final int personal_info_manage = 2131231500;
	public static final int personal_info_noti = 2131231911;
	public static final int personal_info_offer_agree = 2131231881;
	public static final int personal_info_offer_yack = 2131231455;
	public static final int personal_info_policy = 2131231501;
	public static final int personal_info_use_agree = 2131231880;
	public static final int personal_info_use_yack = 2131231454;
	public static final int phone = 2131230873;
	public static final int phone_number = 2131231464;
	public static final int pick_picture = 2131230966;
	public static final int pin_change = 2131231424;
	public static final int pin_check = 2131231425;
	public static final int pin_num_enter = 2131231828;
	public static final int pin_reg_fail_bady = 2131231833;
	public static final int pin_reg_fail_count_3_4 = 2131231834;
	public static final int pizza = 2131230895;
	public static final int place = 2131232078;
	public static final int placement_dialog_body = 2131231619;
	public static final int please_input = 2131231903;
	public static final int please_input_detail_address = 2131231922;
	public static final int please_on_nfc = 2131231019;
	public static final int plz_wait = 2131231626;
	/**
	 * The server entries form one contiguous block, 2131231680..2131231691. It runs
	 * pms_common_server and pms_beta_server, then wallet_gateway_common_server,
	 * wallet_gateway_common_server_1 and wallet_gateway_beta_server, then the tsm_ and giftu_
	 * common and beta pairs. It ends with uplus_common_server, uplus_check_server and
	 * uplus_test_server. In each common and beta pair the common entry has the lower ID, for
	 * example pms_common_server 2131231680 and pms_beta_server 2131231681.
	 */
	public static final int pms_beta_server = 2131231681;
	public static final int pms_common_server = 2131231680;
	public static final int point = 2131230849;
	public static final int point_use_detail = 2131231869;
	public static final int point_use_empty = 2131231870;
	public static final int present_now = 2131230920;
	public static final int product_name = 2131231599;
	public static final int progress_coupon_apply_noti = 2131231674;
	public static final int progress_dialog_applet_download = 2131231673;
	public static final int progress_dialog_applet_download_title = 2131231672;
	public static final int progress_dialog_apply_card = 2131231668;
	public static final int progress_dialog_apply_card_body = 2131231667;
	public static final int progress_dialog_apply_card_title = 2131231666;
	public static final int progress_dialog_apply_cashbee_card = 2131231669;
	public static final int progress_dialog_change_payment_mode = 2131231671;
	public static final int progress_dialog_change_transport_card = 2131231670;
	public static final int progress_dialog_people_num_body = 2131231794;
	public static final int progress_dialog_people_num_error = 2131231706;
	public static final int progress_dialog_people_num_title = 2131231793;
	public static final int progress_membership_card_apply_noti = 2131231925;
	public static final int progress_stamp_apply_noti = 2131231675;
	public static final int rank = 2131230891;
	public static final int read_applet_error = 2131231663;
	public static final int real_time = 2131231418;
	public static final int receive_person = 2131230914;
	public static final int recommend = 2131230987;
	public static final int recommend_content = 2131230800;
	public static final int recommend_content_list_coupon_first_noti = 2131231084;
	public static final int recommend_coupon = 2131230829;
	public static final int recommend_sort = 2131230837;
	public static final int reconfirm_certification_number = 2131231470;
	public static final int refund = 2131231560;
	public static final int refund_condition_desc = 2131230947;
	public static final int reg = 2131231491;
	public static final int reg_main_traffic_card = 2131230863;
	public static final int region = 2131230778;
	public static final int region_detail = 2131230779;
	public static final int region_groups = 2131230772;
	public static final int region_select_noti_body = 2131231042;
	public static final int region_select_noti_title = 2131231041;
	public static final int registration_payment_way_none = 2131230998;
	public static final int rejection = 2131231544;
	public static final int relation_content = 2131230852;
	public static final int remain_point = 2131230954;
	public static final int reminding_mileage = 2131231546;
	public static final int requestUrl = 2131231158;
	public static final int request_KS01 = 2131231363;
	public static final int request_KS02 = 2131231364;
	public static final int request_KS03 = 2131231365;
	public static final int request_KS04 = 2131231366;
	public static final int request_KS05 = 2131231367;
	/**
	 * A combined name is an entry of its own, not something built from the IDs of its parts.
	 * request_VAQ01 is 2131231159, request_VGA15 is 2131231248, and request_VAQ01_VGA15 is
	 * 2131231160. Code that needs the combined text must use the combined field; joining the texts
	 * of the parts reads different resources.
	 */
	public static final int request_VAQ01 = 2131231159;
	public static final int request_VAQ01_VGA15 = 2131231160;
	public static final int request_VAQ01_VGA15_VGQ30 = 2131231162;
	public static final int request_VAQ01_VGQ30 = 2131231161;
	public static final int request_VAW01 = 2131231349;
	public static final int request_VBQ01 = 2131231194;
	public static final int request_VBQ02 = 2131231195;
	public static final int request_VCA03 = 2131231308;
	public static final int request_VCA04 = 2131231327;
	public static final int request_VCA08 = 2131231309;
	public static final int request_VCA09 = 2131231310;
	public static final int request_VCA09_VCA10 = 2131231312;
	public static final int request_VCA09_VCA10_VGU03 = 2131231311;
	public static final int request_VCA09_VGU03 = 2131231313;
	public static final int request_VCA10 = 2131231328;
	public static final int request_VCA10_VGU03 = 2131231314;
	public static final int request_VCA16 = 2131231326;
	public static final int request_VCQ02 = 2131231307;
	public static final int request_VCQ02_VCQ13 = 2131231170;
	public static final int request_VCQ10 = 2131231315;
	public static final int request_VCQ11 = 2131231316;
	public static final int request_VCQ12 = 2131231317;
	public static final int request_VCQ12_VCQ15 = 2131231320;
	public static final int request_VCQ13 = 2131231318;
	public static final int request_VCQ13_VCQ15 = 2131231171;
	public static final int request_VCQ15 = 2131231319;
	public static final int request_VCQ17 = 2131231270;
	public static final int request_VCQ17_VGU02 = 2131231274;
	public static final int request_VCQ20 = 2131231321;
	public static final int request_VCQ22 = 2131231322;
	public static final int request_VCQ23 = 2131231323;
	public static final int request_VCQ23_VCQ24 = 2131231324;
	public static final int request_VCQ24 = 2131231325;
	public static final int request_VCS01_VCS04_VCS11_VGQ51 = 2131231182;
	public static final int request_VCS01_VGQ51 = 2131231181;
	public static final int request_VCS02 = 2131231175;
	public static final int request_VCS03 = 2131231176;
	public static final int request_VCS04 = 2131231177;
	public static final int request_VCS05 = 2131231178;
	public static final int request_VCS06 = 2131231179;
	public static final int request_VCS06_VGQ16 = 2131231180;
	public static final int request_VCS07_VCS03 = 2131231183;
	public static final int request_VCS08_VCS03 = 2131231184;
	public static final int request_VCS09 = 2131231185;
	public static final int request_VCS10 = 2131231186;
	public static final int request_VDQ01 = 2131231187;
	public static final int request_VDQ02_VDQ03 = 2131231188;
	public static final int request_VDQ02_VDQ03_VGQ51 = 2131231189;
	public static final int request_VDQ04 = 2131231190;
	public static final int request_VDQ05 = 2131231191;
	public static final int request_VDQ06 = 2131231192;
	public static final int request_VDQ07 = 2131231193;
	public static final int request_VGA15 = 2131231248;
	public static final int request_VGA17 = 2131231263;
	public static final int request_VGA18 = 2131231264;
	public static final int request_VGA19 = 2131231265;
	public static final int request_VGA20 = 2131231197;
	public static final int request_VGA30 = 2131231266;
	public static final int request_VGQ02_VGQ03_VGQ04 = 2131231340;
	public static final int request_VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01 = 2131231342;
	public static final int request_VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01_VTQ01 = 2131231164;
	public static final int request_VGQ02_VGQ03_VGQ04_VGU01 = 2131231341;
	public static final int request_VGQ02_VGQ03_VGQ04_VGU01_VTQ01 = 2131231165;
	public static final int request_VGQ02_VGQ03_VGU01_ack = 2131231348;
	public static final int request_VGQ02_VGQ03_ack = 2131231345;
	public static final int request_VGQ02_VGU01_ack = 2131231346;
	public static final int request_VGQ02_ack = 2131231343;
	public static final int request_VGQ03_VGU01_ack = 2131231347;
	public static final int request_VGQ03_ack = 2131231344;
	public static final int request_VGQ05_VBQ03 = 2131231243;
	public static final int request_VGQ05_VBQ03_VGA20 = 2131231196;
	public static final int request_VGQ06 = 2131231244;
	public static final int request_VGQ07 = 2131231245;
	public static final int request_VGQ09 = 2131231246;
	public static final int request_VGQ10 = 2131231247;
	public static final int request_VGQ16 = 2131231249;
	public static final int request_VGQ17 = 2131231199;
	public static final int request_VGQ17_VGQ18_VGQ19_VGQ51 = 2131231172;
	public static final int request_VGQ17_VGQ18_VGQ25 = 2131231251;
	public static final int request_VGQ17_VMQ32 = 2131231201;
	public static final int request_VGQ18 = 2131231250;
	public static final int request_VGQ19 = 2131231252;
	public static final int request_VGQ20 = 2131231253;
	public static final int request_VGQ21 = 2131231254;
	public static final int request_VGQ22 = 2131231255;
	public static final int request_VGQ23 = 2131231256;
	public static final int request_VGQ24 = 2131231257;
	public static final int request_VGQ25 = 2131231258;
	public static final int request_VGQ26 = 2131231259;
	public static final int request_VGQ27 = 2131231260;
	public static final int request_VGQ30 = 2131231261;
	public static final int request_VGQ51 = 2131231262;
	public static final int request_VGQ52 = 2131231198;
	/**
	 * An _ack entry is not its base ID plus one. request_VGU01 is 2131231329, request_VGU03 sits
	 * at 2131231330, and request_VGU01_ack is 2131231331. Always name the _ack field directly
	 * rather than deriving it from the base.
	 */
	public static final int request_VGU01 = 2131231329;
	public static final int request_VGU01_ack = 2131231331;
	public static final int request_VGU02 = 2131231271;
	public static final int request_VGU03 = 2131231330;
	public static final int request_VIA05 = 2131231235;
	public static final int request_VIA06 = 2131231236;
	public static final int request_VIA07 = 2131231237;
	public static final int request_VIA08 = 2131231238;
	public static final int request_VIA08_1 = 2131231239;
	public static final int request_VIA12 = 2131231241;
	public static final int request_VIA13 = 2131231304;
	public static final int request_VIA14 = 2131231163;
	public static final int request_VIA15 = 2131231242;
	public static final int request_VIQ10 = 2131231269;
	public static final int request_VIQ10_VCQ17 = 2131231272;
	public static final int request_VIQ10_VCQ17_VGU02 = 2131231275;
	public static final int request_VIQ10_VGU02 = 2131231273;
	public static final int request_VIQ11 = 2131231240;
	public static final int request_VIQ13 = 2131231267;
	public static final int request_VMA05 = 2131231166;
	public static final int request_VMA05_needetc10 = 2131231278;
	public static final int request_VMA05_needetc20 = 2131231279;
	public static final int request_VMA05_needetc30 = 2131231280;
	public static final int request_VMA05_needetc40 = 2131231281;
	public static final int request_VMA05_needetc82 = 2131231282;
	public static final int request_VMA06 = 2131231305;
	public static final int request_VMA13 = 2131231287;
	public static final int request_VMA14 = 2131231306;
	public static final int request_VMA16 = 2131231288;
	public static final int request_VMA55 = 2131231167;
	public static final int request_VMQ02 = 2131231276;
	public static final int request_VMQ02_VMQ20_VMQ24_VGQ51 = 2131231169;
	public static final int request_VMQ02_VMQ24_VMQ27 = 2131231277;
	public static final int request_VMQ07 = 2131231283;
	public static final int request_VMQ07_VMQ20_VMQ22_VMQ24_VGQ51 = 2131231168;
	public static final int request_VMQ07_VMQ24_VMQ27_VMQ28_VGQ51 = 2131231284;
	public static final int request_VMQ08 = 2131231285;
	public static final int request_VMQ08_VMQ25 = 2131231303;
	public static final int request_VMQ10 = 2131231286;
	public static final int request_VMQ17 = 2131231289;
	public static final int request_VMQ18 = 2131231290;
	public static final int request_VMQ19 = 2131231291;
	public static final int request_VMQ20 = 2131231292;
	public static final int request_VMQ21 = 2131231293;
	public static final int request_VMQ22 = 2131231294;
	public static final int request_VMQ23 = 2131231295;
	public static final int request_VMQ24 = 2131231296;
	public static final int request_VMQ25 = 2131231297;
	public static final int request_VMQ26 = 2131231298;
	public static final int request_VMQ27 = 2131231299;
	public static final int request_VMQ28 = 2131231300;
	public static final int request_VMQ29 = 2131231301;
	public static final int request_VMQ31 = 2131231302;
	public static final int request_VMQ32 = 2131231200;
	public static final int request_VPQ01 = 2131231338;
	public static final int request_VPQ02 = 2131231339;
	public static final int request_VSA07 = 2131231332;
	public static final int request_VSA08 = 2131231333;
	public static final int request_VSA09 = 2131231334;
	public static final int request_VSA10 = 2131231335;
	public static final int request_VSQ01 = 2131231268;
	public static final int request_VSQ02_VSQ12 = 2131231173;
	public static final int request_VSQ04_VSQ12 = 2131231174;
	public static final int request_VSQ11 = 2131231336;
	public static final int request_VSQ12 = 2131231337;
	public static final int request_VTA01 = 2131232094;
	public static final int request_VTA02 = 2131232095;
	public static final int request_VTA03 = 2131232096;
	/**
	 * request_VTQ01 through request_VTA03 fill the block 2131232091..2131232096 in the order
	 * VTQ01, VTQ01_ack, VTQ02, VTA01, VTA02, VTA03. Here the _ack entry does directly follow its
	 * base, unlike request_VGU01_ack.
	 */
	public static final int request_VTQ01 = 2131232091;
	public static final int request_VTQ01_ack = 2131232092;
	public static final int request_VTQ02 = 2131232093;
	public static final int request_certification_number = 2131231469;
	public static final int request_coupon_ack = 2131231234;
	public static final int request_lgu_coopList_param = 2131231213;
	public static final int request_lgu_coopList_url = 2131231206;
	public static final int request_lgu_meplusCoop_param = 2131231215;
	public static final int request_lgu_meplusCoop_url = 2131231208;
	public static final int request_lgu_meplusMain_param = 2131231214;
	public static final int request_lgu_meplusMain_url = 2131231207;
	public static final int request_lgu_meplus_partner_food = 2131231211;
	public static final int request_lgu_meplus_partner_movie = 2131231210;
	public static final int request_lgu_meplus_partner_transport = 2131231212;
	public static final int request_lgu_mpointweb_param = 2131231216;
	public static final int request_lgu_mpointweb_url = 2131231209;
	public static final int request_membership_ack = 2131231233;
	public static final int request_sns_facebook = 2131231369;
	public static final int request_sns_twitter = 2131231368;
	public static final int request_stamp_ack = 2131230755;
	public static final int request_tsm_deviceModel = 2131231157;
	public static final int retry = 2131231481;
	/**
	 * return_ticket_scheme_* (2131232097..2131232100) and return_scheme_* (2131232033..2131232036)
	 * are two distinct sets of entries that share suffixes. Using one where the other is meant
	 * reads a different resource even though the suffix matches. In both sets the IDs ascend in
	 * the order isp, account_transfer, paypin, paynow.
	 */
	public static final int return_ticket_scheme_account_transfer = 2131232098;
	public static final int return_ticket_scheme_isp = 2131232097;
	public static final int return_ticket_scheme_paynow = 2131232100;
	public static final int return_ticket_scheme_paypin = 2131232099;
	public static final int road_address = 2131230937;
	public static final int road_address_ex = 2131231919;
	public static final int road_address_message = 2131231918;
	public static final int roaming_message = 2131231638;
	public static final int run_paynow = 2131230866;
	public static final int save = 2131231404;
	public static final int save_noti = 2131231724;
	public static final int search = 2131231488;
	public static final int search_address = 2131231541;
	public static final int search_another_location = 2131231051;
	public static final int search_empty = 2131231008;
	public static final int search_hint_coupon = 2131231038;
	public static final int search_hint_membership = 2131231037;
	public static final int search_hint_store = 2131231039;
	public static final int search_hint_total = 2131231036;
	public static final int search_hint_useplace = 2131231040;
	public static final int seat_dialog_title = 2131232086;
	public static final int seat_info = 2131232080;
	public static final int seat_link = 2131230799;
	/**
	 * This is the ID of a string entry, 2131231069, read with getString. The number is only a key
	 * and is not itself a length limit. direct_coupon_memo_max_length at 2131231073 is a separate
	 * entry.
	 */
	public static final int select = 2131230777;
	public static final int select_image = 2131230968;
	public static final int select_input = 2131231483;
	public static final int select_membership = 2131231533;
	public static final int select_regions = 2131230773;
	public static final int select_star_point = 2131231015;
	public static final int selected_agree = 2131231883;
	public static final int seoul = 2131230787;
	public static final int separation = 2131231547;
	public static final int service_add_agree = 2131231566;
	public static final int service_info = 2131230908;
	public static final int service_info_title = 2131231888;
	public static final int service_info_view = 2131231901;
	public static final int service_period = 2131230793;
	public static final int service_yack = 2131231453;
	public static final int service_yack_agree = 2131231879;
	public static final int session_expired_body = 2131231616;
	public static final int setting = 2131230813;
	public static final int setting_alarm = 2131231725;
	public static final int setting_info = 2131231526;
	public static final int setting_info_manager_noti = 2131232001;
	public static final int setting_info_save_ok = 2131232002;
	public static final int setting_install_version = 2131231503;
	public static final int setting_new_version = 2131231504;
	public static final int setting_notice = 2131231499;
	public static final int setting_opt = 2131231496;
	public static final int setting_personal_policy_extra_data = 2131231622;
	public static final int setting_personal_policy_extra_data_detail = 2131231623;
	public static final int setting_personal_policy_extra_data_detail_url = 2131231624;
	public static final int share = 2131231401;
	public static final int shop = 2131231392;
	public static final int show_all = 2131231447;
	public static final int show_all_list = 2131230916;
	public static final int show_app_information = 2131230906;
	public static final int show_summary = 2131231448;
	public static final int sico_service_normal = 2131231699;
	public static final int sico_service_test = 2131231700;
	public static final int silver = 2131230886;
	public static final int simple_infor = 2131231412;
	public static final int situated_cognition_alram = 2131231568;
	public static final int smartwallet_customer_center_call = 2131230910;
	public static final int sms = 2131231127;
	public static final int sms_request_noti = 2131231893;
	public static final int sms_stand_by_noti = 2131231898;
	public static final int sns_character_exceed = 2131231103;
	public static final int sns_message = 2131231096;
	public static final int sns_post_complete = 2131231099;
	public static final int sns_post_default_msg = 2131231097;
	public static final int sns_post_default_msg_2 = 2131231104;
	public static final int sns_post_default_tag = 2131231098;
	public static final int sns_post_error = 2131231100;
	public static final int sns_post_token_error = 2131231101;
	public static final int sns_posted_same_text_error = 2131231102;
	public static final int sns_share = 2131231090;
	public static final int sns_share_facebook = 2131231093;
	public static final int sns_share_kakao = 2131231092;
	public static final int sns_share_mms = 2131231091;
	public static final int sns_share_other = 2131231095;
	public static final int sns_share_twitter = 2131231094;
	public static final int sort = 2131231610;
	public static final int staff = 2131230883;
	public static final int stamp = 2131231388;
	public static final int stamp_apply_fail = 2131231937;
	public static final int stamp_apply_success = 2131231936;
	public static final int stamp_benefit = 2131231989;
	public static final int stamp_confirm = 2131231563;
	public static final int stamp_dialog_noti = 2131231060;
	public static final int stamp_ea = 2131231537;
	public static final int stamp_ea_insert = 2131231538;
	public static final int stamp_number = 2131231534;
	public static final int stamp_period = 2131231990;
	public static final int stamp_press = 2131230791;
	public static final int stamp_tag_tagging = 2131231564;
	public static final int status = 2131231600;
	public static final int store = 2131230827;
	public static final int store_buy_empty = 2131231002;
	public static final int store_buy_list = 2131231003;
	public static final int store_name = 2131230993;
	public static final int store_payment_list = 2131230820;
	public static final int store_vpay_url = 2131231155;
	public static final int str_add = 2131230802;
	public static final int str_all_select = 2131230807;
	public static final int str_cashbee_install_noti_message = 2131231649;
	public static final int str_cashbee_install_noti_title = 2131231648;
	public static final int str_chip_connect_fail = 2131231993;
	public static final int str_delete = 2131230806;
	public static final int str_edit = 2131230803;
	public static final int str_edit_cancel = 2131230804;
	public static final int str_edit_done = 2131230805;
	public static final int str_partner_install_noti_message = 2131231647;
	public static final int str_partner_install_noti_title = 2131231646;
	public static final int str_password_reg_fail_bady = 2131231805;
	public static final int str_password_reg_fail_count_3_4 = 2131231806;
	public static final int str_region_select = 2131231611;
	public static final int str_stamp_identify = 2131231992;
	public static final int str_stamp_input_alarm = 2131231994;
	public static final int subway = 2131230785;
	public static final int subway_edittext_hint = 2131230786;
	public static final int sync_direct_item_process = 2131231897;
	public static final int sync_process = 2131231896;
	public static final int sync_process_success = 2131231921;
	public static final int take_picture = 2131230967;
	public static final int texi_card = 2131231528;
	public static final int theme = 2131230877;
	public static final int theme_classified = 2131230880;
	public static final int theme_empty = 2131231012;
	public static final int ticket = 2131230876;
	public static final int ticket_alarm_noti_body = 2131232090;
	public static final int ticket_alarm_noti_title = 2131232089;
	public static final int ticket_buy_complete_noti = 2131232084;
	public static final int ticket_faq_menu_url = 2131232088;
	public static final int ticket_info_menu_url = 2131232087;
	public static final int ticket_main_url = 2131231156;
	public static final int ticket_non_refund_noti = 2131232082;
	public static final int ticket_refund_complete_noti = 2131232085;
	public static final int ticket_refund_dialog_body = 2131232083;
	public static final int time_over = 2131231562;
	public static final int title_credit_card_apply_dialog = 2131231837;
	public static final int title_password_reg_fail = 2131231804;
	public static final int title_pin_input_fail = 2131231832;
	public static final int tmoney_eng = 2131231520;
	public static final int to_do_join_noti = 2131231016;
	public static final int todayhot_coupon_apply_noti = 2131232004;
	public static final int todayhot_membership_apply_noti = 2131232003;
	public static final int todayhot_relation_coupon = 2131232007;
	public static final int todayhot_relation_coupon_none = 2131232006;
	public static final int todayhot_stamp_apply_noti = 2131232005;
	public static final int total = 2131231395;
	public static final int total_point = 2131230808;
	public static final int total_point2 = 2131230955;
	public static final int total_point_empty = 2131231004;
	public static final int total_point_show = 2131230815;
	public static final int total_type = 2131231396;
	public static final int traffic_card = 2131231515;
	public static final int transaction = 2131231543;
	public static final int transaction_creditcard = 2131231604;
	public static final int transaction_phone = 2131231606;
	public static final int transaction_transfer = 2131231605;
	public static final int transaction_ucash = 2131231607;
	public static final int transport = 2131230783;
	public static final int transport_main_card_setting_fail = 2131231766;
	public static final int transportcard_get_card_info_fail = 2131231768;
	public static final int transportcard_main_set_dialog_body = 2131231778;
	public static final int tsm_app_key = 2131230758;
	public static final int tsm_beta_server = 2131231686;
	public static final int tsm_client_id = 2131230757;
	public static final int tsm_common_server = 2131231685;
	public static final int tsm_encryt_key_real = 2131230760;
	public static final int tsm_encryt_key_test = 2131230759;
	public static final int twitter_consumer_key = 2131230764;
	public static final int twitter_consumer_secrete = 2131230765;
	public static final int twitter_consumer_smartwallet_home = 2131230766;
	public static final int u_plus_cash = 2131230875;
	public static final int ubitouch_main_error = 2131231829;
	public static final int ubitouch_main_fail = 2131231826;
	public static final int ubitouch_main_success = 2131231825;
	public static final int ubitouch_pin_change_noti_first_1 = 2131231822;
	public static final int ubitouch_pin_change_noti_first_2 = 2131231823;
	public static final int ubitouch_pin_change_noti_second_1 = 2131231824;
	public static final int ubitouch_pin_input_noti_1 = 2131231820;
	public static final int ubitouch_pin_input_noti_2 = 2131231821;
	public static final int ubitouch_pin_not_same = 2131231831;
	public static final int ubitouch_pin_num_error_count_1_2 = 2131231830;
	public static final int ubitouch_use_btn = 2131231846;
	public static final int ubitouch_use_info = 2131231842;
	public static final int ubitouch_use_info_body1 = 2131231845;
	public static final int ubitouch_use_info_menu_title = 2131231841;
	public static final int ubitouch_use_info_title1 = 2131231843;
	public static final int ubitouch_use_info_title2 = 2131231844;
	public static final int ucard_membership_dropbox = 2131231083;
	public static final int ucard_membership_info = 2131231079;
	public static final int ucard_membership_store_select = 2131231999;
	public static final int ucard_membership_title = 2131231998;
	public static final int under = 2131230917;
	public static final int unvalid_birthday = 2131231904;
	public static final int update = 2131230994;
	public static final int upgrade_alram = 2131231435;
	public static final int upgrade_dialog_major_message = 2131231632;
	public static final int upgrade_dialog_minor_message = 2131231633;
	public static final int upgrade_dialog_title = 2131231506;
	public static final int upgrade_dialog_tsm_proxy_download = 2131231719;
	public static final int upgrade_popup_noti = 2131231507;
	public static final int upgrade_start = 2131231505;
	public static final int uplus_check_server = 2131231690;
	public static final int uplus_common_server = 2131231689;
	public static final int uplus_membership_id = 2131230769;
	public static final int uplus_membership_type_not_change = 2131231652;
	public static final int uplus_membership_type_select = 2131231653;
	public static final int uplus_test_server = 2131231691;
	public static final int use_available = 2131230911;
	public static final int use_cancel_noti = 2131231054;
	public static final int use_chain = 2131231868;
	public static final int use_complete = 2131231559;
	public static final int use_content = 2131230854;
	public static final int use_date = 2131231867;
	public static final int use_introduction = 2131231419;
	public static final int use_list = 2131231524;
	public static final int use_list_and_go_charge = 2131230860;
	public static final int use_place = 2131230776;
	public static final int use_place_desc = 2131230946;
	public static final int use_point = 2131231577;
	public static final int use_point_cancel = 2131231578;
	public static final int used_content = 2131230855;
	public static final int used_date = 2131230950;
	public static final int used_list = 2131230952;
	public static final int used_noti = 2131231053;
	public static final int used_point = 2131230953;
	public static final int used_store = 2131230951;
	public static final int useplace_alarm_off_noti = 2131231086;
	public static final int useplace_alarm_on_noti = 2131231085;
	public static final int useplace_bubble = 2131231089;
	public static final int useplace_empty = 2131231013;
	public static final int useplace_favorite_off_noti = 2131231088;
	public static final int useplace_favorite_on_noti = 2131231087;
	public static final int useplace_sico_noti = 2131231736;
	public static final int useplace_use_confirm = 2131231565;
	public static final int useplace_worker = 2131231539;
	public static final int user_password_relieve = 2131231817;
	public static final int user_password_resetting = 2131231816;
	public static final int user_password_setting = 2131231818;
	public static final int user_reg = 2131231518;
	public static final int usim_agent_install_noti = 2131231416;
	public static final int usim_changed = 2131231658;
	public static final int usim_error = 2131231654;
	public static final int usim_error_finish = 2131231655;
	public static final int usim_service_unknown = 2131231656;
	public static final int view_date = 2131232077;
	public static final int vip = 2131230884;
	public static final int vvip = 2131230890;
	public static final int wallet_gateway_beta_server = 2131231684;
	public static final int wallet_gateway_common_server = 2131231682;
	public static final int wallet_gateway_common_server_1 = 2131231683;
	public static final int wallet_server_appcheck_url_real = 2131231152;
	public static final int wallet_server_appcheck_url_test = 2131231151;
	public static final int week_best_brand = 2131230982;
	public static final int widget_location_off_noti = 2131231118;
	public static final int widget_peakcontrol_stop_notice = 2131231115;
	public static final int wifi = 2131231445;
	public static final int wireless_message = 2131231637;
	public static final int wireless_setting = 2131231443;
	public static final int withdrawal = 2131231513;
	public static final int won = 2131230865;
	public static final int yack_agree = 2131231450;
	public static final int yack_yn_detail = 2131231045;
	public static final int year_exception = 2131231885;
	public static final int yes = 2131230934;
	/**
	 * From here to the end the fields follow neither name order nor strict ID order. For example
	 * addition_point, 2131230985, comes before year_point, 2131230984. Lookups never depend on a
	 * field's position, but a search by eye for a name must cover this tail as well as the sorted
	 * part above.
	 */
	public static final int addition_point = 2131230985;
	public static final int year_point = 2131230984;
	public static final int remain_use_point = 2131230986;
	public static final int recommend_theme = 2131230983;
	public static final int boss_register_store_noti = 2131230980;
	public static final int category = 2131230981;
	/**
	 * email_text through useplace_noti_popup_body take consecutive IDs 2131232010..2131232074 in
	 * listing order, one per line. The IDs from 2131232075 to 2131232090 belong to fields in the
	 * sorted part above, such as buy_cancel and ticket_alarm_noti_body.
	 */
	public static final int email_text = 2131232010;
	public static final int email_recommend_text = 2131232011;
	public static final int email_inquire_text = 2131232012;
	public static final int widgetname_2by2 = 2131232013;
	public static final int widgetname_2by2_useplace = 2131232014;
	public static final int widgetname_3by2 = 2131232015;
	public static final int widgetname_3by2_useplace = 2131232016;
	public static final int widgetname = 2131232017;
	public static final int widget_no_text = 2131232018;
	public static final int widget_no_text_useplace = 2131232019;
	public static final int widget_setting = 2131232020;
	public static final int widget_setting_opacity = 2131232021;
	public static final int widget_setting_membership_empty = 2131232022;
	public static final int widget_setting_useplace_empty = 2131232023;
	public static final int ks_parse_error = 2131232024;
	public static final int ks_timeout_error = 2131232025;
	public static final int ks_not_install_in_mywallet = 2131232026;
	public static final int coupon_single_expiration_noti_message = 2131232027;
	public static final int coupon_multi_expiration_noti_message = 2131232028;
	public static final int related_event = 2131232029;
	public static final int crop_saving = 2131232030;
	public static final int crop_wait = 2131232031;
	public static final int crop_pick_error = 2131232032;
	public static final int return_scheme_isp = 2131232033;
	public static final int return_scheme_account_transfer = 2131232034;
	public static final int return_scheme_paypin = 2131232035;
	public static final int return_scheme_paynow = 2131232036;
	public static final int mobile_app_download_goto_playstore = 2131232037;
	public static final int kakao_app_key = 2131232038;
	public static final int kakao_scheme = 2131232039;
	public static final int kakaolink_host = 2131232040;
	/**
	 * The hidden_menu_ entries run 2131232041..2131232062 in listing order. The titles come first
	 * (through 2131232049), then the sub buttons and hints from 2131232050.
	 */
	public static final int hidden_menu_title = 2131232041;
	public static final int hidden_menu_title_pms_server_setting = 2131232042;
	public static final int hidden_menu_title_wallet_server_setting = 2131232043;
	public static final int hidden_menu_title_tsm_server_setting = 2131232044;
	public static final int hidden_menu_title_giftu_server_setting = 2131232045;
	public static final int hidden_menu_title_uplus_membership_server_setting = 2131232046;
	public static final int hidden_menu_title_sico_service_setting = 2131232047;
	public static final int hidden_menu_title_pms_applet_version_setting = 2131232048;
	public static final int hidden_menu_title_pms_beta_setting = 2131232049;
	public static final int hidden_menu_sub_button_common_server = 2131232050;
	public static final int hidden_menu_sub_button_beta_server = 2131232051;
	public static final int hidden_menu_sub_button_check_server = 2131232052;
	public static final int hidden_menu_sub_button_common_server_1 = 2131232053;
	public static final int hidden_menu_sub_button_etc_server = 2131232054;
	public static final int hidden_menu_sub_insert_hint_ip_address = 2131232055;
	public static final int hidden_menu_sub_insert_hint_port = 2131232056;
	public static final int hidden_menu_sub_button_now_version = 2131232057;
	public static final int hidden_menu_sub_button_low_version = 2131232058;
	public static final int hidden_menu_sub_button_visiable = 2131232059;
	public static final int hidden_menu_sub_button_unvisiable = 2131232060;
	public static final int hidden_menu_sub_button_sico_normal = 2131232061;
	public static final int hidden_menu_sub_button_sico_test = 2131232062;
	public static final int license_title = 2131232063;
	public static final int interest_sico_service_id = 2131232064;
	public static final int interest_sico_service_key = 2131232065;
	public static final int interest_sico_noti_title = 2131232066;
	public static final int interest_sico_noti_body = 2131232067;
	public static final int location_service_popup_title = 2131232068;
	public static final int location_service_popup_body = 2131232069;
	public static final int location_service_popup_body_2 = 2131232070;
	public static final int interest_service_popup_title = 2131232071;
	public static final int interest_service_popup_body = 2131232072;
	public static final int interest_service_popup_body_1 = 2131232073;
	public static final int useplace_noti_popup_body = 2131232074;
	/**
	 * This is 2131232101 (0x7F080565). The 84 entries that follow rise by one per line up to
	 * googleAnalytics_lockScreen at 2131232185 (0x7F0805B9), the highest ID in this class.
	 */
	public static final int googleAnalytics_PROPERTY_ID = 2131232101;
	public static final int googleAnalytics_myWallet = 2131232102;
	public static final int googleAnalytics_membership = 2131232103;
	public static final int googleAnalytics_coupon = 2131232104;
	public static final int googleAnalytics_free_coupon = 2131232105;
	public static final int googleAnalytics_buy_coupon = 2131232106;
	public static final int googleAnalytics_membership_floating = 2131232107;
	public static final int googleAnalytics_coupon_floating = 2131232108;
	public static final int googleAnalytics_totalPoint = 2131232109;
	public static final int googleAnalytics_edit = 2131232110;
	public static final int googleAnalytics_add = 2131232111;
	public static final int googleAnalytics_buyList = 2131232112;
	public static final int googleAnalytics_expired = 2131232113;
	public static final int googleAnalytics_refresh = 2131232114;
	public static final int googleAnalytics_barcode = 2131232115;
	public static final int googleAnalytics_myWallet_select = 2131232116;
	public static final int googleAnalytics_myWallet_shake = 2131232117;
	public static final int googleAnalytics_shop = 2131232118;
	public static final int googleAnalytics_banner = 2131232119;
	public static final int googleAnalytics_interestContent = 2131232120;
	public static final int googleAnalytics_category = 2131232121;
	public static final int googleAnalytics_brand = 2131232122;
	public static final int googleAnalytics_brandCoupon = 2131232123;
	public static final int googleAnalytics_brandCoupon_list = 2131232124;
	public static final int googleAnalytics_theme = 2131232125;
	public static final int googleAnalytics_themeType = 2131232126;
	public static final int googleAnalytics_amountType = 2131232127;
	public static final int googleAnalytics_ageType = 2131232128;
	public static final int googleAnalytics_event = 2131232129;
	public static final int googleAnalytics_usePlace = 2131232130;
	public static final int googleAnalytics_region = 2131232131;
	public static final int googleAnalytics_subway = 2131232132;
	public static final int googleAnalytics_online = 2131232133;
	public static final int googleAnalytics_metro_search = 2131232134;
	public static final int googleAnalytics_list = 2131232135;
	public static final int googleAnalytics_search = 2131232136;
	public static final int googleAnalytics_stamp = 2131232137;
	public static final int googleAnalytics_membership_direct_reg = 2131232138;
	public static final int googleAnalytics_coupon_direct_reg = 2131232139;
	public static final int googleAnalytics_detail = 2131232140;
	public static final int googleAnalytics_share = 2131232141;
	public static final int googleAnalytics_map = 2131232142;
	public static final int googleAnalytics_mapSearch = 2131232143;
	public static final int googleAnalytics_phone = 2131232144;
	public static final int googleAnalytics_web = 2131232145;
	public static final int googleAnalytics_app = 2131232146;
	public static final int googleAnalytics_membership_detail = 2131232147;
	public static final int googleAnalytics_paynow_detail = 2131232148;
	public static final int googleAnalytics_coupon_detail = 2131232149;
	public static final int googleAnalytics_shop_detail = 2131232150;
	public static final int googleAnalytics_usePlace_detail = 2131232151;
	public static final int googleAnalytics_event_detail = 2131232152;
	public static final int googleAnalytics_issue = 2131232153;
	public static final int googleAnalytics_use = 2131232154;
	public static final int googleAnalytics_buy = 2131232155;
	public static final int googleAnalytics_gift = 2131232156;
	public static final int googleAnalytics_favorite = 2131232157;
	public static final int googleAnalytics_alarm = 2131232158;
	public static final int googleAnalytics_location_coupon = 2131232159;
	public static final int googleAnalytics_recommend_coupon = 2131232160;
	public static final int googleAnalytics_option = 2131232161;
	public static final int googleAnalytics_setting = 2131232162;
	public static final int googleAnalytics_myStore = 2131232163;
	public static final int googleAnalytics_payment = 2131232164;
	public static final int googleAnalytics_favoriteStore = 2131232165;
	public static final int googleAnalytics_alarmStore = 2131232166;
	public static final int googleAnalytics_paynow = 2131232167;
	public static final int googleAnalytics_tmoney = 2131232168;
	public static final int googleAnalytics_cashbee = 2131232169;
	public static final int googleAnalytics_advertise = 2131232170;
	public static final int googleAnalytics_period = 2131232171;
	public static final int googleAnalytics_sico = 2131232172;
	public static final int googleAnalytics_interest = 2131232173;
	public static final int googleAnalytics_notice = 2131232174;
	public static final int googleAnalytics_information = 2131232175;
	public static final int googleAnalytics_customerCenter = 2131232176;
	public static final int googleAnalytics_serviceInfo = 2131232177;
	public static final int googleAnalytics_popupInfo = 2131232178;
	public static final int googleAnalytics_showDetail = 2131232179;
	public static final int googleAnalytics_popupMarketing = 2131232180;
	public static final int googleAnalytics_link = 2131232181;
	public static final int googleAnalytics_widget = 2131232182;
	public static final int googleAnalytics_showBarcode = 2131232183;
	public static final int googleAnalytics_goDetail = 2131232184;
	public static final int googleAnalytics_lockScreen = 2131232185;

	/**
	 * Only static constants live here, so an instance carries no state and constructing one has no
	 * effect.
	 */
	public string() {
	}
        public static final int DATA_API_VDQ01=0x7f0805ba;
        public static final int DATA_API_VGA30=0x7f0805bb;
        public static final int DATA_API_VGQ30=0x7f0805bc;
        public static final int E_03_network_connect_error=0x7f0805bd;
        public static final int E_11_network_failed_error=0x7f0805be;
        public static final int E_12_page_failed_error=0x7f0805bf;
        public static final int E_STORE_VCS04_URL=0x7f0805c0;
        public static final int E_STORE_VCS06_URL=0x7f0805c1;
        public static final int E_STORE_VGQ16_URL=0x7f0805c2;
        public static final int ErrorPasswordMessage=0x7f0805c3;
        public static final int Header_Text=0x7f0805c4;
        public static final int NF_ServiceKey=0x7f0805c5;
        public static final int REQ0=0x7f0805c6;
        public static final int REQ002=0x7f0805c7;
        public static final int REQ003=0x7f0805c8;
        public static final int REQ050=0x7f0805c9;
        public static final int REQ060=0x7f0805ca;
        public static final int REQ061=0x7f0805cb;
        public static final int REQ062=0x7f0805cc;
        public static final int REQ099=0x7f0805cd;
        public static final int REQ100=0x7f0805ce;
        public static final int ReturnPasswordConfirm=0x7f0805cf;
        public static final int SGW_VBQ01_002_Configuration_Address=0x7f0805d0;
        public static final int SGW_VDQ01_002_Configuration_Address=0x7f0805d1;
        public static final int SGW_VIA13=0x7f0805d2;
        public static final int TEXT_LIST_TAB_TRANSPORTCARDS_DELIVERY_TITLE=0x7f0805d3;
        public static final int TEXT_LIST_TAB_TRANSPORTCARDS_TITLE=0x7f0805d4;
        public static final int URL_REQ_ACK=0x7f0805d5;
        public static final int URL_REQ_VCA03_COUPON=0x7f0805d6;
        public static final int URL_REQ_VCA03_COUPON_ACK=0x7f0805d7;
        public static final int URL_REQ_VCUx_GIFT_COUPON_COMPLETE_ACK=0x7f0805d8;
        public static final int URL_REQ_VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_UGU01=0x7f0805d9;
        public static final int URL_REQ_VGUx_CARD_COMPLETE_ACK=0x7f0805da;
        public static final int URL_REQ_VGUx_COUPON_COMPLETE_ACK=0x7f0805db;
        public static final int URL_REQ_VSA10_STAMP=0x7f0805dc;
        public static final int VDQ05=0x7f0805dd;
        public static final int VDQ07=0x7f0805de;
        public static final int VGQ09=0x7f0805df;
        public static final int VGQ10=0x7f0805e0;
        public static final int VGQ26=0x7f0805e1;
        public static final int action_membership_use_place=0x7f0805e2;
        public static final int action_ms_error_str_02=0x7f0805e3;
        public static final int action_ms_submit_malstate=0x7f0805e4;
        public static final int actionbar_btn_restart=0x7f0805e5;
        public static final int actionbar_btn_setting=0x7f0805e6;
        public static final int add_item_dialog_solution_title=0x7f0805e7;
        public static final int add_item_dialog_title=0x7f0805e8;
        public static final int add_item_nfc_setting_message=0x7f0805e9;
        public static final int agree_to_terms=0x7f0805ea;
        public static final int airplane_check_msg=0x7f0805eb;
        public static final int alarm_setting_Action_bar_title=0x7f0805ec;
        public static final int alarm_setting_advertisement_cancel_description_string=0x7f0805ed;
        public static final int alarm_setting_agree_title_string=0x7f0805ee;
        public static final int alarm_setting_cancel_button_string=0x7f0805ef;
        public static final int alarm_setting_confirm_button_string=0x7f0805f0;
        public static final int alarm_setting_day_string=0x7f0805f1;
        public static final int alarm_setting_expiration_cancel_description_string=0x7f0805f2;
        public static final int alarm_setting_expiration_list_title_string=0x7f0805f3;
        public static final int alarm_setting_interest_cancel_description_string=0x7f0805f4;
        public static final int alarm_setting_location_cancel_description_string=0x7f0805f5;
        public static final int alarm_setting_restart_button_string=0x7f0805f6;
        public static final int alarm_setting_session_expired_description_string=0x7f0805f7;
        public static final int alert_code39=0x7f0805f8;
        public static final int alert_ean13=0x7f0805f9;
        public static final int alert_okcli_download=0x7f0805fa;
        public static final int alert_update_confirm=0x7f0805fb;
        public static final int alert_update_confirm_body=0x7f0805fc;
        public static final int alert_update_required=0x7f0805fd;
        public static final int alert_update_requrie_user_exit=0x7f0805fe;
        public static final int alert_upperlimittraffic_error_contnetmsg=0x7f0805ff;
        public static final int amount_range_mark=0x7f080600;
        public static final int amount_range_more=0x7f080601;
        public static final int analytics_action_launch=0x7f080602;
        public static final int analytics_action_membership_detail=0x7f080603;
        public static final int analytics_category_noti_launch=0x7f080604;
        public static final int analytics_category_widget_membership=0x7f080605;
        public static final int analytics_label_widget_membership_go_application=0x7f080606;
        public static final int analytics_label_widget_membership_normal=0x7f080607;
        public static final int api_sgw_specification_vsq01=0x7f080608;
        public static final int app=0x7f080609;
        public static final int app_name_push_title=0x7f08060a;
        public static final int app_service_code=0x7f08060b;
        public static final int app_service_key=0x7f08060c;
        public static final int applet_old_version=0x7f08060d;
        public static final int applet_update_msg=0x7f08060e;
        public static final int applet_update_retry_msg=0x7f08060f;
        public static final int applet_update_retry_title=0x7f080610;
        public static final int applet_update_title=0x7f080611;
        public static final int applet_v2=0x7f080612;
        public static final int ar0797=0x7f080613;
        public static final int ar0920=0x7f080614;
        public static final int ar0927=0x7f080615;
        public static final int ar0940=0x7f080616;
        public static final int ar0941=0x7f080617;
        public static final int attentionTitle=0x7f080618;
        public static final int aws_mobile_service_url=0x7f080619;
        public static final int b_confirm=0x7f08061a;
        public static final int beta_off=0x7f08061b;
        public static final int beta_on=0x7f08061c;
        public static final int billing_method_accumulation_point=0x7f08061d;
        public static final int billing_method_bank_account=0x7f08061e;
        public static final int billing_method_cash_bill=0x7f08061f;
        public static final int billing_method_credit_card=0x7f080620;
        public static final int blank_url_VGQ06=0x7f080621;
        public static final int blank_url_VGQ07=0x7f080622;
        public static final int blank_url_VMQ32=0x7f080623;
        public static final int block_error_msg=0x7f080624;
        public static final int brands_coupon_list_request=0x7f080625;
        public static final int btn_cancel=0x7f080626;
        public static final int btn_confirm=0x7f080627;
        public static final int btn_download=0x7f080628;
        public static final int btn_exit=0x7f080629;
        public static final int btn_imagecapture=0x7f08062a;
        public static final int btn_imageselect=0x7f08062b;
        public static final int btn_install_app=0x7f08062c;
        public static final int btn_launch_app=0x7f08062d;
        public static final int btn_ok=0x7f08062e;
        public static final int btn_restart_wallet=0x7f08062f;
        public static final int btn_retry=0x7f080630;
        public static final int btn_submit_edit_2=0x7f080631;
        public static final int button_close=0x7f080632;
        public static final int button_restart=0x7f080633;
        public static final int button_update=0x7f080634;
        public static final int calendar_day=0x7f080635;
        public static final int calendar_month=0x7f080636;
        public static final int calendar_yesr=0x7f080637;
        public static final int carrier_not_domestic=0x7f080638;
        public static final int cert_process_wait_msg=0x7f080639;
        public static final int certification_17=0x7f08063a;
        public static final int certification_18=0x7f08063b;
        public static final int changePasswordConfirm=0x7f08063c;
        public static final int changePasswordNew=0x7f08063d;
        public static final int change_sgw_beta=0x7f08063e;
        public static final int change_sgw_ds=0x7f08063f;
        public static final int change_sgw_local=0x7f080640;
        public static final int change_sgw_production=0x7f080641;
        public static final int change_tsm_beta=0x7f080642;
        public static final int change_tsm_production=0x7f080643;
        public static final int checkAppPasswordTitle=0x7f080644;
        public static final int check_terms_and_agree_to_terms=0x7f080645;
        public static final int chip_service_refuse_request2=0x7f080646;
        public static final int client_notification_new_arrival=0x7f080647;
        public static final int comm_error_msg=0x7f080648;
        public static final int common_after_a_while=0x7f080649;
        public static final int common_alert_update_play_service_do_you_want_update=0x7f08064a;
        public static final int common_attention=0x7f08064b;
        public static final int common_bolck_msg_text=0x7f08064c;
        public static final int common_btn_closing=0x7f08064d;
        public static final int common_btn_confirm=0x7f08064e;
        public static final int common_btn_mobile_data_setting=0x7f08064f;
        public static final int common_btn_ok=0x7f080650;
        public static final int common_btn_wifi_setting=0x7f080651;
        public static final int common_cannot_connect_wimax=0x7f080652;
        public static final int common_confirm=0x7f080653;
        public static final int common_dialog_title_text=0x7f080654;
        public static final int common_error_message_networkblock=0x7f080655;
        public static final int common_error_message_networkerror=0x7f080656;
        public static final int common_error_message_parsingerror=0x7f080657;
        public static final int common_membership_new_my_membership=0x7f080658;
        public static final int common_message_notice=0x7f080659;
        public static final int common_message_please_update=0x7f08065a;
        public static final int common_message_update_notice=0x7f08065b;
        public static final int common_network_connecting_please_wait=0x7f08065c;
        public static final int common_popup_dialog_confirm_text=0x7f08065d;
        public static final int common_popup_dialog_exit_text=0x7f08065e;
        public static final int common_popup_dialog_retry_text=0x7f08065f;
        public static final int common_progress=0x7f080660;
        public static final int common_server_connect_failed_cannot_connect=0x7f080661;
        public static final int common_string_error_notice_title=0x7f080662;
        public static final int common_string_notice_title=0x7f080663;
        public static final int common_terms_url=0x7f080664;
        public static final int common_title_session_expired=0x7f080665;
        public static final int confirmButton=0x7f080666;
        public static final int confirmNewPasswordTitle=0x7f080667;
        public static final int confirm_message=0x7f080668;
        public static final int confirm_title=0x7f080669;
        public static final int cont_get_data_failed=0x7f08066a;
        public static final int cont_network_error_blocked=0x7f08066b;
        public static final int cont_req_result_session_expired=0x7f08066c;
        public static final int cont_request_doing=0x7f08066d;
        public static final int cont_server_error=0x7f08066e;
        public static final int contect_img_description_close_btn=0x7f08066f;
        public static final int content_info_period=0x7f080670;
        public static final int content_period_yearless_expired=0x7f080671;
        public static final int coupon_109=0x7f080672;
        public static final int coupon_114=0x7f080673;
        public static final int coupon_29=0x7f080674;
        public static final int coupon_30=0x7f080675;
        public static final int coupon_31=0x7f080676;
        public static final int coupon_32=0x7f080677;
        public static final int coupon_6=0x7f080678;
        public static final int coupon_7=0x7f080679;
        public static final int coupon_79=0x7f08067a;
        public static final int coupon_86=0x7f08067b;
        public static final int coupon_87=0x7f08067c;
        public static final int coupon_add_noti=0x7f08067d;
        public static final int coupon_apply=0x7f08067e;
        public static final int coupon_cancel=0x7f08067f;
        public static final int coupon_copy=0x7f080680;
        public static final int coupon_copy_msg=0x7f080681;
        public static final int coupon_end=0x7f080682;
        public static final int coupon_issue_url=0x7f080683;
        public static final int coupon_issued_msg=0x7f080684;
        public static final int coupon_label_alert_exit=0x7f080685;
        public static final int coupon_list_age_text=0x7f080686;
        public static final int coupon_list_no_period=0x7f080687;
        public static final int coupon_list_text=0x7f080688;
        public static final int coupon_manual=0x7f080689;
        public static final int coupon_msg_maximum_character=0x7f08068a;
        public static final int coupon_payment_rest=0x7f08068b;
        public static final int coupon_period_d=0x7f08068c;
        public static final int coupon_period_dday=0x7f08068d;
        public static final int coupon_period_label=0x7f08068e;
        public static final int coupon_register=0x7f08068f;
        public static final int coupon_register_success=0x7f080690;
        public static final int coupon_send=0x7f080691;
        public static final int coupon_shop=0x7f080692;
        public static final int coupon_shop_join_need_msg=0x7f080693;
        public static final int coupon_update_fail=0x7f080694;
        public static final int coupon_update_success=0x7f080695;
        public static final int coupon_usage=0x7f080696;
        public static final int coupon_use_confirm_msg=0x7f080697;
        public static final int coupon_use_dialog_ok_text=0x7f080698;
        public static final int coupon_use_dialog_text=0x7f080699;
        public static final int coupon_use_dialog_title=0x7f08069a;
        public static final int coupon_use_done=0x7f08069b;
        public static final int couponpush_cjapi=0x7f08069c;
        public static final int couponpush_usaid=0x7f08069d;
        public static final int createNewPasswordTitle=0x7f08069e;
        public static final int current_gps_text=0x7f08069f;
        public static final int customdialog_sessionexpired_message=0x7f0806a0;
        public static final int customdialog_uugrade_webmessage=0x7f0806a1;
        public static final int dbmng_13=0x7f0806a2;
        public static final int dbmng_19=0x7f0806a3;
        public static final int dbmng_6=0x7f0806a4;
        public static final int desc_common_confirm=0x7f0806a5;
        public static final int desc_coupon_sico_desc=0x7f0806a6;
        public static final int desc_coupon_sico_desc_info_1=0x7f0806a7;
        public static final int desc_coupon_sico_desc_info_2=0x7f0806a8;
        public static final int desc_coupon_sico_desc_info_3=0x7f0806a9;
        public static final int detail_page_title=0x7f0806aa;
        public static final int dialog_api_session_expier_popup_msg=0x7f0806ab;
        public static final int dialog_btn_cancel=0x7f0806ac;
        public static final int dialog_btn_check=0x7f0806ad;
        public static final int dialog_btn_confirm=0x7f0806ae;
        public static final int dialog_btn_ok=0x7f0806af;
        public static final int dialog_btn_text_ok=0x7f0806b0;
        public static final int dialog_btn_use_cancel=0x7f0806b1;
        public static final int dialog_btn_use_check=0x7f0806b2;
        public static final int dialog_button_confirm=0x7f0806b3;
        public static final int dialog_button_continue=0x7f0806b4;
        public static final int dialog_button_report_problem=0x7f0806b5;
        public static final int dialog_downloading_msg=0x7f0806b6;
        public static final int dialog_information=0x7f0806b7;
        public static final int dialog_msg_newmembership_exist=0x7f0806b8;
        public static final int dialog_msg_noti=0x7f0806b9;
        public static final int dialog_msg_session_expired=0x7f0806ba;
        public static final int dialog_popup_400_message=0x7f0806bb;
        public static final int dialog_popup_license_setting=0x7f0806bc;
        public static final int dialog_popup_no=0x7f0806bd;
        public static final int dialog_popup_yes=0x7f0806be;
        public static final int dialog_session_expired=0x7f0806bf;
        public static final int dialog_session_expired_keep_alive=0x7f0806c0;
        public static final int dialog_session_expired_logout=0x7f0806c1;
        public static final int dialog_sns_share=0x7f0806c2;
        public static final int dialog_title_alarm=0x7f0806c3;
        public static final int dialog_title_info=0x7f0806c4;
        public static final int dialog_title_smartwallet_notice=0x7f0806c5;
        public static final int dialog_title_tsm_proxy=0x7f0806c6;
        public static final int dialog_title_user_setting_search_details=0x7f0806c7;
        public static final int dl_title_information=0x7f0806c8;
        public static final int dlg_msg_sessionend=0x7f0806c9;
        public static final int domestic=0x7f0806ca;
        public static final int done_coupon_use=0x7f0806cb;
        public static final int download_state_change=0x7f0806cc;
        public static final int drawer_menu_uscon=0x7f0806cd;
        public static final int e_networkblock=0x7f0806ce;
        public static final int e_networkfail=0x7f0806cf;
        public static final int e_parsingexception=0x7f0806d0;
        public static final int email_body_system_info=0x7f0806d1;
        public static final int empty_content_msg=0x7f0806d2;
        public static final int empty_store_brand=0x7f0806d3;
        public static final int empty_store_coupon=0x7f0806d4;
        public static final int err_network_disconnect=0x7f0806d5;
        public static final int err_network_fail=0x7f0806d6;
        public static final int err_network_not_stable=0x7f0806d7;
        public static final int err_parse_fail=0x7f0806d8;
        public static final int err_request_block=0x7f0806d9;
        public static final int err_server_exception=0x7f0806da;
        public static final int err_session_expired=0x7f0806db;
        public static final int err_usim_no_authorize_admin=0x7f0806dc;
        public static final int error_invalid_expiredate=0x7f0806dd;
        public static final int error_msg_network_block=0x7f0806de;
        public static final int error_msg_service_in_progress=0x7f0806df;
        public static final int error_msg_service_process_error=0x7f0806e0;
        public static final int error_msg_wait_parsing_exception=0x7f0806e1;
        public static final int error_msg_wait_request_failed=0x7f0806e2;
        public static final int error_network_connect=0x7f0806e3;
        public static final int error_no_register_card=0x7f0806e4;
        public static final int error_parcing=0x7f0806e5;
        public static final int error_session_expired=0x7f0806e6;
        public static final int error_uicc=0x7f0806e7;
        public static final int event_period_proceeding=0x7f0806e8;
        public static final int event_place=0x7f0806e9;
        public static final int events_membership_use_place=0x7f0806ea;
        public static final int exceptionMessage=0x7f0806eb;
        public static final int exit=0x7f0806ec;
        public static final int failed_chip_data_request=0x7f0806ed;
        public static final int failed_network_blocked=0x7f0806ee;
        public static final int failed_parsing_exception=0x7f0806ef;
        public static final int format_admin_event_detail_url=0x7f0806f0;
        public static final int format_event_detail_url=0x7f0806f1;
        public static final int free_product=0x7f0806f2;
        public static final int ga_action_ads_agree=0x7f0806f3;
        public static final int ga_action_app_launch_btn=0x7f0806f4;
        public static final int ga_action_btn_click=0x7f0806f5;
        public static final int ga_action_expire_agree=0x7f0806f6;
        public static final int ga_action_interest_agree=0x7f0806f7;
        public static final int ga_action_location_agree=0x7f0806f8;
        public static final int ga_action_service_btn=0x7f0806f9;
        public static final int ga_action_useplace_add=0x7f0806fa;
        public static final int ga_banner=0x7f0806fb;
        public static final int ga_bottom_my_wallet=0x7f0806fc;
        public static final int ga_bottom_select=0x7f0806fd;
        public static final int ga_bottom_today_hot=0x7f0806fe;
        public static final int ga_category_android_widget=0x7f0806ff;
        public static final int ga_category_miscellaneous=0x7f080700;
        public static final int ga_category_option_settings=0x7f080701;
        public static final int ga_category_widget=0x7f080702;
        public static final int ga_collapse_menu_card_payment_list=0x7f080703;
        public static final int ga_collapse_menu_my_store=0x7f080704;
        public static final int ga_collapse_my_profile=0x7f080705;
        public static final int ga_collapse_set=0x7f080706;
        public static final int ga_event_action_call=0x7f080707;
        public static final int ga_event_action_homepage=0x7f080708;
        public static final int ga_event_action_install=0x7f080709;
        public static final int ga_event_action_place_navi=0x7f08070a;
        public static final int ga_event_action_route=0x7f08070b;
        public static final int ga_event_action_sns=0x7f08070c;
        public static final int ga_event_category_coupon=0x7f08070d;
        public static final int ga_floating=0x7f08070e;
        public static final int ga_floating_coupon_add=0x7f08070f;
        public static final int ga_floating_coupon_issue=0x7f080710;
        public static final int ga_floating_coupon_store=0x7f080711;
        public static final int ga_floating_membership_add=0x7f080712;
        public static final int ga_floating_membership_edit=0x7f080713;
        public static final int ga_floating_membership_point=0x7f080714;
        public static final int ga_ga_sub_myfavorite=0x7f080715;
        public static final int ga_ga_sub_setting=0x7f080716;
        public static final int ga_label_usesmartwallet=0x7f080717;
        public static final int ga_page_home_use_place=0x7f080718;
        public static final int ga_resource_id=0x7f080719;
        public static final int ga_screen_93_metro_search=0x7f08071a;
        public static final int ga_screen_myinfo_list=0x7f08071b;
        public static final int ga_top_search=0x7f08071c;
        public static final int ga_top_user_place=0x7f08071d;
        public static final int ga_use_place_call=0x7f08071e;
        public static final int ga_use_place_favoriteadd=0x7f08071f;
        public static final int ga_use_place_main=0x7f080720;
        public static final int ga_use_place_navigation=0x7f080721;
        public static final int ga_use_place_notiset=0x7f080722;
        public static final int ga_use_place_share=0x7f080723;
        public static final int ga_vca_event_action_01=0x7f080724;
        public static final int ga_vca_event_category_02=0x7f080725;
        public static final int gcm_sender_id=0x7f080726;
        public static final int get_started_title=0x7f080727;
        public static final int giftu_detail_url_real=0x7f080728;
        public static final int giftu_detail_url_test=0x7f080729;
        public static final int giftu_dev_domain=0x7f08072a;
        public static final int giftu_live_domain=0x7f08072b;
        public static final int giftu_product_ack_url_format=0x7f08072c;
        public static final int giftu_product_url_format=0x7f08072d;
        public static final int goodshop_title=0x7f08072e;
        public static final int google_analytics_event_screen_notice=0x7f08072f;
        public static final int google_analytics_event_screen_point=0x7f080730;
        public static final int google_analytics_screen_storebrand=0x7f080731;
        public static final int google_analytics_screen_storecouponlist=0x7f080732;
        public static final int google_analytics_store=0x7f080733;
        public static final int google_analytics_store_theme=0x7f080734;
        public static final int google_analytics_store_theme_age=0x7f080735;
        public static final int google_analytics_store_theme_amount=0x7f080736;
        public static final int google_analytics_title_option_menu_customer_center=0x7f080737;
        public static final int google_category_payment=0x7f080738;
        public static final int google_paymethod_transportation_advanced=0x7f080739;
        public static final int google_paymethod_transportation_base=0x7f08073a;
        public static final int google_play_service_update_btn=0x7f08073b;
        public static final int google_play_service_update_info=0x7f08073c;
        public static final int googleanalytics_category_use_place=0x7f08073d;
        public static final int googleanalytics_online_shop=0x7f08073e;
        public static final int googleanalytics_region_select=0x7f08073f;
        public static final int googleanalytics_subway=0x7f080740;
        public static final int gps_setting_btn=0x7f080741;
        public static final int gps_setting_msg=0x7f080742;
        public static final int gps_setting_noti_btn=0x7f080743;
        public static final int gps_setting_noti_content=0x7f080744;
        public static final int gps_setting_noti_title=0x7f080745;
        public static final int gps_setting_title=0x7f080746;
        public static final int gps_toggle_btn=0x7f080747;
        public static final int gps_toggle_warning=0x7f080748;
        public static final int gps_toggle_warning_title=0x7f080749;
        public static final int guplus_domain_beta=0x7f08074a;
        public static final int guplus_domain_production=0x7f08074b;
        public static final int historyfilter_usedraffle=0x7f08074c;
        public static final int historyfilter_usefirstcome=0x7f08074d;
        public static final int homepage=0x7f08074e;
        public static final int html5_alert_membership_type_dialog_description=0x7f08074f;
        public static final int html5_uplus_membership_real_domain_url=0x7f080750;
        public static final int html5_uplus_membership_test_domain_url=0x7f080751;
        public static final int html5_uplus_membership_test_domain_url_international=0x7f080752;
        public static final int intro_16=0x7f080753;
        public static final int invalid_barcode=0x7f080754;
        public static final int invalid_ean_barcode=0x7f080755;
        public static final int ipc_partner_app_install=0x7f080756;
        public static final int ipc_partner_app_title=0x7f080757;
        public static final int ipc_tsm_proxy_app_install=0x7f080758;
        public static final int ipc_tsm_proxy_app_title=0x7f080759;
        public static final int ispexec_url=0x7f08075a;
        public static final int issue_success=0x7f08075b;
        public static final int item_close_useplace_alarm_msg=0x7f08075c;
        public static final int item_rank_suffix=0x7f08075d;
        public static final int item_won=0x7f08075e;
        public static final int jdi_confirm=0x7f08075f;
        public static final int join_need_msg=0x7f080760;
        public static final int join_now=0x7f080761;
        public static final int key_app_version=0x7f080762;
        public static final int key_applet_version=0x7f080763;
        public static final int key_cn=0x7f080764;
        public static final int key_command_request_time=0x7f080765;
        public static final int key_connection_type=0x7f080766;
        public static final int key_gcard_no=0x7f080767;
        public static final int key_gcard_type=0x7f080768;
        public static final int key_giftu_cn=0x7f080769;
        public static final int key_giftu_session_token=0x7f08076a;
        public static final int key_giftu_user_id=0x7f08076b;
        public static final int key_mcc_mnc=0x7f08076c;
        public static final int key_mcf_version=0x7f08076d;
        public static final int key_model_name=0x7f08076e;
        public static final int key_os_type=0x7f08076f;
        public static final int key_os_version=0x7f080770;
        public static final int key_rsa_user_id=0x7f080771;
        public static final int key_service_type=0x7f080772;
        public static final int key_session_token=0x7f080773;
        public static final int key_uiccid=0x7f080774;
        public static final int kor_option_menu_total_search_result_use_place_title=0x7f080775;
        public static final int kor_option_menu_total_search_tap_to_coupon_list=0x7f080776;
        public static final int kor_option_menu_total_search_tap_to_couponstore_list=0x7f080777;
        public static final int kor_option_menu_total_search_tap_to_membership_list=0x7f080778;
        public static final int kor_option_menu_total_search_tap_to_stamp_list=0x7f080779;
        public static final int kor_option_menu_total_search_tap_to_useplace_list=0x7f08077a;
        public static final int kor_option_menu_total_search_title=0x7f08077b;
        public static final int label_Ctn=0x7f08077c;
        public static final int label_TimeToken=0x7f08077d;
        public static final int label_appletversion=0x7f08077e;
        public static final int label_appversion=0x7f08077f;
        public static final int label_carrier=0x7f080780;
        public static final int label_cur_Time=0x7f080781;
        public static final int label_dataOverWifi=0x7f080782;
        public static final int label_lte3g=0x7f080783;
        public static final int label_mobileos=0x7f080784;
        public static final int label_mobiletype=0x7f080785;
        public static final int label_msg_expire=0x7f080786;
        public static final int label_noti_my_benefits_content=0x7f080787;
        public static final int label_systemType=0x7f080788;
        public static final int label_tsm_app_key=0x7f080789;
        public static final int label_tsm_client_id=0x7f08078a;
        public static final int label_tsm_dev_enc_uicc_key=0x7f08078b;
        public static final int label_tsm_live_enc_uicc_key=0x7f08078c;
        public static final int label_uicc_Id=0x7f08078d;
        public static final int label_userID=0x7f08078e;
        public static final int lguis_dialog_ok=0x7f08078f;
        public static final int loading_message=0x7f080790;
        public static final int local_push_coupon=0x7f080791;
        public static final int local_push_coupon_message=0x7f080792;
        public static final int local_push_ticket_message=0x7f080793;
        public static final int location_agreement_content=0x7f080794;
        public static final int location_service_btn_agree=0x7f080795;
        public static final int location_service_btn_terms=0x7f080796;
        public static final int location_service_fail_intro_phone_join=0x7f080797;
        public static final int location_service_gps_off_body=0x7f080798;
        public static final int location_service_gps_off_popup_btn_settings=0x7f080799;
        public static final int location_service_gps_off_title=0x7f08079a;
        public static final int location_service_label_none=0x7f08079b;
        public static final int location_service_msg=0x7f08079c;
        public static final int location_service_provision_description=0x7f08079d;
        public static final int location_service_provision_title=0x7f08079e;
        public static final int location_service_title=0x7f08079f;
        public static final int location_terms_agree_title=0x7f0807a0;
        public static final int main_content_option_menu_consultation=0x7f0807a1;
        public static final int main_credit_regist=0x7f0807a2;
        public static final int main_exit=0x7f0807a3;
        public static final int main_progress_server_request=0x7f0807a4;
        public static final int main_tutorial_swip_coupon_text=0x7f0807a5;
        public static final int main_tutorial_swip_my_wallet_text=0x7f0807a6;
        public static final int map_key=0x7f0807a7;
        public static final int membership_1=0x7f0807a8;
        public static final int membership_23=0x7f0807a9;
        public static final int membership_24=0x7f0807aa;
        public static final int membership_45=0x7f0807ab;
        public static final int membership_48=0x7f0807ac;
        public static final int membership__select_02=0x7f0807ad;
        public static final int membership_add_noti=0x7f0807ae;
        public static final int membership_coupon_apply_btn=0x7f0807af;
        public static final int membership_coupon_apply_message=0x7f0807b0;
        public static final int membership_coupon_apply_msg=0x7f0807b1;
        public static final int membership_coupon_apply_title=0x7f0807b2;
        public static final int membership_detail_offline_use_site=0x7f0807b3;
        public static final int membership_detail_online_use_site=0x7f0807b4;
        public static final int membership_direct_lable=0x7f0807b5;
        public static final int membership_direct_list_title=0x7f0807b6;
        public static final int membership_direct_reg_select=0x7f0807b7;
        public static final int membership_direct_reg_select_01=0x7f0807b8;
        public static final int membership_edit_title=0x7f0807b9;
        public static final int membership_header=0x7f0807ba;
        public static final int membership_ing_loading=0x7f0807bb;
        public static final int membership_input_address2=0x7f0807bc;
        public static final int membership_locationinfo_agreement_url=0x7f0807bd;
        public static final int membership_locationinfo_check_url=0x7f0807be;
        public static final int membership_locationinfo_no=0x7f0807bf;
        public static final int membership_locationinfo_yes=0x7f0807c0;
        public static final int membership_membership_interface=0x7f0807c1;
        public static final int membership_partner=0x7f0807c2;
        public static final int membership_points_called_url=0x7f0807c3;
        public static final int membership_popup_message_session_expired_listback=0x7f0807c4;
        public static final int membership_reg_error=0x7f0807c5;
        public static final int membership_region_select_popup_3=0x7f0807c6;
        public static final int membership_search_error=0x7f0807c7;
        public static final int membership_select_brand=0x7f0807c8;
        public static final int membership_server_url_coupon_download=0x7f0807c9;
        public static final int membership_server_url_coupon_issuance_status=0x7f0807ca;
        public static final int membership_server_url_get_depth=0x7f0807cb;
        public static final int membership_server_url_get_store=0x7f0807cc;
        public static final int membership_server_url_get_sync=0x7f0807cd;
        public static final int membership_server_url_get_sync_usim=0x7f0807ce;
        public static final int membership_server_url_membership_issuance_status=0x7f0807cf;
        public static final int membership_server_url_post_sync=0x7f0807d0;
        public static final int membership_server_url_post_sync_coupon_success=0x7f0807d1;
        public static final int membership_server_url_rcv_chip_point=0x7f0807d2;
        public static final int membership_server_url_rcv_chip_store_search=0x7f0807d3;
        public static final int membership_server_url_register=0x7f0807d4;
        public static final int membership_server_url_verify=0x7f0807d5;
        public static final int membership_smartwallet_exit_msg=0x7f0807d6;
        public static final int membership_smartwallet_success_emsg=0x7f0807d7;
        public static final int membership_smartwallet_sync_fail=0x7f0807d8;
        public static final int membership_terms_url=0x7f0807d9;
        public static final int membership_type_1=0x7f0807da;
        public static final int membership_url_location_terms=0x7f0807db;
        public static final int membership_use_place_contents_url=0x7f0807dc;
        public static final int membership_use_place_favorite_url=0x7f0807dd;
        public static final int membership_use_place_share_message=0x7f0807de;
        public static final int membership_use_place_star_point_url=0x7f0807df;
        public static final int membership_use_place_sub_url=0x7f0807e0;
        public static final int membership_use_place_sub_url_sub_host=0x7f0807e1;
        public static final int membershipcard_add_complete=0x7f0807e2;
        public static final int membershipcard_edit_complete=0x7f0807e3;
        public static final int membershipcard_edit_error=0x7f0807e4;
        public static final int membershipdetail_maplebiz_url=0x7f0807e5;
        public static final int membershipdetail_title=0x7f0807e6;
        public static final int membershipdetail_uplusbox_url=0x7f0807e7;
        public static final int membershipdetail_uplusxcoupon_url=0x7f0807e8;
        public static final int membershipdetail_walet_parameter=0x7f0807e9;
        public static final int message_install_email_app=0x7f0807ea;
        public static final int metro_search_edit_hint_string=0x7f0807eb;
        public static final int metro_search_finding_metro_string=0x7f0807ec;
        public static final int mobile_service_carrier=0x7f0807ed;
        public static final int mogol_save=0x7f0807ee;
        public static final int move_to_homecash=0x7f0807ef;
        public static final int move_to_settings=0x7f0807f0;
        public static final int msg_coupon_sync_fail=0x7f0807f1;
        public static final int msg_coupon_sync_success=0x7f0807f2;
        public static final int msg_fail_connect_network=0x7f0807f3;
        public static final int msg_fail_parsing_data=0x7f0807f4;
        public static final int msg_membershipfail=0x7f0807f5;
        public static final int msg_network_block=0x7f0807f6;
        public static final int msg_network_blocked=0x7f0807f7;
        public static final int msg_network_error=0x7f0807f8;
        public static final int msg_network_failed=0x7f0807f9;
        public static final int msg_network_receive_error=0x7f0807fa;
        public static final int msg_network_timeout=0x7f0807fb;
        public static final int msg_network_unstable=0x7f0807fc;
        public static final int msg_plane_mode=0x7f0807fd;
        public static final int msg_point_has_been_failure=0x7f0807fe;
        public static final int msg_region=0x7f0807ff;
        public static final int msg_resource_read_error=0x7f080800;
        public static final int msg_server_no_update_list=0x7f080801;
        public static final int msg_session_expired=0x7f080802;
        public static final int msg_session_fail=0x7f080803;
        public static final int msg_stamp_sync_success=0x7f080804;
        public static final int multiPhonePasswordConfirm=0x7f080805;
        public static final int my_wallet_empty_noti=0x7f080806;
        public static final int my_wallet_sort=0x7f080807;
        public static final int my_wallet_unusable=0x7f080808;
        public static final int mycards_maincard_popup_message=0x7f080809;
        public static final int mycards_maincard_popup_title=0x7f08080a;
        public static final int myl_point=0x7f08080b;
        public static final int mypoints=0x7f08080c;
        public static final int navi_daum_map=0x7f08080d;
        public static final int navi_google_map=0x7f08080e;
        public static final int navi_list_daum_title=0x7f08080f;
        public static final int navi_list_google_title=0x7f080810;
        public static final int navi_list_naver_title=0x7f080811;
        public static final int navi_list_tdas_title=0x7f080812;
        public static final int navi_login_message=0x7f080813;
        public static final int navi_naver_map=0x7f080814;
        public static final int navi_sdmz=0x7f080815;
        public static final int navi_select_title=0x7f080816;
        public static final int navi_tdas_tel_number=0x7f080817;
        public static final int navi_tdas_url=0x7f080818;
        public static final int netfunnel_actioncode=0x7f080819;
        public static final int netfunnel_page_noti_right_desc_count=0x7f08081a;
        public static final int netfunnel_page_noti_right_desc_time=0x7f08081b;
        public static final int netfunnel_webservicecode=0x7f08081c;
        public static final int network_block=0x7f08081d;
        public static final int network_block_msg=0x7f08081e;
        public static final int network_busy=0x7f08081f;
        public static final int network_error_msg=0x7f080820;
        public static final int network_error_popup_btn1=0x7f080821;
        public static final int network_error_popup_retry_msg=0x7f080822;
        public static final int network_faild_parsing=0x7f080823;
        public static final int network_faild_text=0x7f080824;
        public static final int network_failed=0x7f080825;
        public static final int network_failed_request=0x7f080826;
        public static final int network_text4=0x7f080827;
        public static final int network_text5=0x7f080828;
        public static final int network_unable=0x7f080829;
        public static final int network_unconnected_error_msg=0x7f08082a;
        public static final int network_unstable_try_again_request=0x7f08082b;
        public static final int networkblock=0x7f08082c;
        public static final int nfc_info_msg=0x7f08082d;
        public static final int nfc_info_title=0x7f08082e;
        public static final int nfc_information_desc=0x7f08082f;
        public static final int nfc_information_title=0x7f080830;
        public static final int nfc_setting_desc=0x7f080831;
        public static final int nfc_setting_msg=0x7f080832;
        public static final int nfc_setting_title=0x7f080833;
        public static final int no_bookmark_content_message=0x7f080834;
        public static final int no_permission_dialog_title_01=0x7f080835;
        public static final int not_install_google_play_service=0x7f080836;
        public static final int not_service_issue_button_wallet_second=0x7f080837;
        public static final int not_service_issue_error_message=0x7f080838;
        public static final int noti_dialog_title=0x7f080839;
        public static final int notice=0x7f08083a;
        public static final int notice_airplane_mode=0x7f08083b;
        public static final int notify_btn_cancel=0x7f08083c;
        public static final int now_the_main_card=0x7f08083d;
        public static final int ok=0x7f08083e;
        public static final int okcli_update_required=0x7f08083f;
        public static final int op_edit_mode_won=0x7f080840;
        public static final int option_menu_customer_center_email_inquiry_header=0x7f080841;
        public static final int option_menu_customer_center_email_report_header=0x7f080842;
        public static final int option_menu_customer_center_email_suggest_header=0x7f080843;
        public static final int option_menu_detail_info=0x7f080844;
        public static final int option_menu_detail_info_member_withdrawal=0x7f080845;
        public static final int option_menu_detail_info_open_source_license=0x7f080846;
        public static final int option_menu_detail_info_personal_info_policy=0x7f080847;
        public static final int option_menu_detail_info_upgrade_program_info=0x7f080848;
        public static final int option_menu_issue_list_order_select_title=0x7f080849;
        public static final int option_menu_issue_list_title=0x7f08084a;
        public static final int option_menu_main_tab_setting_tab_title=0x7f08084b;
        public static final int option_menu_setting_left_popup_title=0x7f08084c;
        public static final int option_menu_setting_list_item_appinfo_title=0x7f08084d;
        public static final int option_menu_setting_list_item_participation_locationnotif_title=0x7f08084e;
        public static final int option_menu_setting_noti_change=0x7f08084f;
        public static final int option_menu_setting_push_title=0x7f080850;
        public static final int option_menu_setting_use_place_title=0x7f080851;
        public static final int option_menu_total_search_title=0x7f080852;
        public static final int parsing_error_msg=0x7f080853;
        public static final int password_release=0x7f080854;
        public static final int password_setting_msg1=0x7f080855;
        public static final int password_setting_msg10=0x7f080856;
        public static final int password_setting_msg2=0x7f080857;
        public static final int password_setting_msg3=0x7f080858;
        public static final int password_setting_msg4=0x7f080859;
        public static final int password_setting_msg5=0x7f08085a;
        public static final int password_setting_msg6=0x7f08085b;
        public static final int password_setting_msg7=0x7f08085c;
        public static final int password_setting_msg9=0x7f08085d;
        public static final int payment_empty_txt=0x7f08085e;
        public static final int payment_header_txt=0x7f08085f;
        public static final int payment_order_confirm_label=0x7f080860;
        public static final int payment_remain_price=0x7f080861;
        public static final int paynow_detail_action_button_text_1=0x7f080862;
        public static final int paynow_detail_action_button_text_2=0x7f080863;
        public static final int paynow_detail_info_customer_center_url=0x7f080864;
        public static final int paynow_detail_pay_infomation_card_list_title=0x7f080865;
        public static final int paynow_detail_pay_infomation_select_card_title=0x7f080866;
        public static final int paynow_detail_payment_method_title=0x7f080867;
        public static final int paynow_detail_payment_method_type_2=0x7f080868;
        public static final int paynow_detail_payment_method_type_3=0x7f080869;
        public static final int paynow_detail_payment_method_type_4=0x7f08086a;
        public static final int paynow_detail_payment_method_type_5=0x7f08086b;
        public static final int paynow_detail_paynow_pay_list_status_cancel=0x7f08086c;
        public static final int paynow_detail_paynow_pay_list_status_complete=0x7f08086d;
        public static final int paynow_detail_paynow_pay_list_status_fail=0x7f08086e;
        public static final int paynow_detail_tab_text_notice=0x7f08086f;
        public static final int paynow_detail_tab_text_outline=0x7f080870;
        public static final int paynow_detail_tab_text_pay=0x7f080871;
        public static final int paynow_detail_tab_text_use=0x7f080872;
        public static final int periodPrefix=0x7f080873;
        public static final int periodTypeDay=0x7f080874;
        public static final int periodTypeHour=0x7f080875;
        public static final int permission_read_external_storage=0x7f080876;
        public static final int permission_read_phone=0x7f080877;
        public static final int permission_receive_sms=0x7f080878;
        public static final int personal_cert=0x7f080879;
        public static final int personal_cert_exceed=0x7f08087a;
        public static final int personal_cert_ipin_disabled=0x7f08087b;
        public static final int personal_cert_request=0x7f08087c;
        public static final int personal_cert_resend=0x7f08087d;
        public static final int personal_info_birth=0x7f08087e;
        public static final int personal_info_carrier=0x7f08087f;
        public static final int personal_info_gender=0x7f080880;
        public static final int personal_info_incorrect_info_emsg=0x7f080881;
        public static final int personal_info_input_emsg=0x7f080882;
        public static final int personal_info_name=0x7f080883;
        public static final int personal_nativeness=0x7f080884;
        public static final int please_check_network_status=0x7f080885;
        public static final int please_setting_location=0x7f080886;
        public static final int popup_app_finish=0x7f080887;
        public static final int popup_btn_confirm=0x7f080888;
        public static final int popup_btn_ok=0x7f080889;
        public static final int popup_cannot_connect=0x7f08088a;
        public static final int popup_check=0x7f08088b;
        public static final int popup_evaluate_star=0x7f08088c;
        public static final int popup_msg_warning_select_region_site=0x7f08088d;
        public static final int popup_msg_warning_service_join_element=0x7f08088e;
        public static final int popup_navigation_role=0x7f08088f;
        public static final int popup_sdmz_navigation_url=0x7f080890;
        public static final int popup_simple_input_btn_close=0x7f080891;
        public static final int popup_simple_input_btn_detail=0x7f080892;
        public static final int popup_title=0x7f080893;
        public static final int popup_title_error=0x7f080894;
        public static final int popup_toast_msg_total_search_empty_keyword=0x7f080895;
        public static final int popup_warning_install_google_play_service=0x7f080896;
        public static final int popup_warning_server_login_failed=0x7f080897;
        public static final int postParam_formats_08=0x7f080898;
        public static final int price_unit=0x7f080899;
        public static final int price_unit_coupon_won=0x7f08089a;
        public static final int progress_dlg_msg=0x7f08089b;
        public static final int progress_loading=0x7f08089c;
        public static final int progress_message=0x7f08089d;
        public static final int progress_msg=0x7f08089e;
        public static final int progress_msg_load_data_error=0x7f08089f;
        public static final int progress_msg_load_data_timeout=0x7f0808a0;
        public static final int progress_msg_load_data_wating=0x7f0808a1;
        public static final int progresstext_loading=0x7f0808a2;
        public static final int project_id=0x7f0808a3;
        public static final int provision_back_exit_msg=0x7f0808a4;
        public static final int query_url_free_coupon_delete=0x7f0808a5;
        public static final int query_url_free_reg_coupon_delete=0x7f0808a6;
        public static final int query_url_free_reg_store_coupon_delete=0x7f0808a7;
        public static final int query_url_free_store_coupon_delete=0x7f0808a8;
        public static final int query_url_reg_coupon_delete=0x7f0808a9;
        public static final int query_url_reg_store_coupon_delete=0x7f0808aa;
        public static final int query_url_store_coupon_delete=0x7f0808ab;
        public static final int rankSuffix=0x7f0808ac;
        public static final int recommend_coupon_banner_kilometer=0x7f0808ad;
        public static final int recommend_coupon_banner_meter=0x7f0808ae;
        public static final int recommend_coupon_banner_valid_invalid_text=0x7f0808af;
        public static final int recommend_toast_membership=0x7f0808b0;
        public static final int req_error_network_failure=0x7f0808b1;
        public static final int req_error_parsing_exception=0x7f0808b2;
        public static final int req_sgw_cid_vcs07_vcs03=0x7f0808b3;
        public static final int req_sgw_cid_vcs08_vcs03=0x7f0808b4;
        public static final int req_sgw_cid_vga30=0x7f0808b5;
        public static final int req_sgw_cid_vgq30=0x7f0808b6;
        public static final int request_VGQ05=0x7f0808b7;
        public static final int request_ack=0x7f0808b8;
        public static final int request_content_parsing_error=0x7f0808b9;
        public static final int request_data=0x7f0808ba;
        public static final int request_data_packet_ack_card=0x7f0808bb;
        public static final int request_data_packet_ack_coupon=0x7f0808bc;
        public static final int request_data_packet_ack_gift=0x7f0808bd;
        public static final int request_data_packet_ack_ticket=0x7f0808be;
        public static final int request_data_packet_dummy=0x7f0808bf;
        public static final int request_error=0x7f0808c0;
        public static final int request_fail=0x7f0808c1;
        public static final int request_http_network_failed=0x7f0808c2;
        public static final int request_network_is_blocking=0x7f0808c3;
        public static final int request_result_networkfailed=0x7f0808c4;
        public static final int request_result_parsinduse_fail=0x7f0808c5;
        public static final int request_sgw_query_url=0x7f0808c6;
        public static final int request_url_common_path=0x7f0808c7;
        public static final int request_url_vga30=0x7f0808c8;
        public static final int request_vca03=0x7f0808c9;
        public static final int request_vcq20=0x7f0808ca;
        public static final int requested_service_is_not_available_on_this_network=0x7f0808cb;
        public static final int requestsgw_VCA04_body_c=0x7f0808cc;
        public static final int restart=0x7f0808cd;
        public static final int retry_certificate=0x7f0808ce;
        public static final int screenName_membershipregdetail=0x7f0808cf;
        public static final int screen_option_menu_info=0x7f0808d0;
        public static final int screen_store_coupon_detail=0x7f0808d1;
        public static final int search_edit_hint_text=0x7f0808d2;
        public static final int search_header_icon_title0=0x7f0808d3;
        public static final int search_header_icon_title1=0x7f0808d4;
        public static final int secure_message_null_key=0x7f0808d5;
        public static final int send_gift=0x7f0808d6;
        public static final int server_api_vga15=0x7f0808d7;
        public static final int server_disconnected=0x7f0808d8;
        public static final int server_membership_domain_type_a=0x7f0808d9;
        public static final int server_membership_domain_type_b=0x7f0808da;
        public static final int server_membership_domain_type_r=0x7f0808db;
        public static final int server_membership_vmq19=0x7f0808dc;
        public static final int server_response_not_good_please_try_later=0x7f0808dd;
        public static final int service_error_local=0x7f0808de;
        public static final int service_sgw_search_shopping_key=0x7f0808df;
        public static final int session_expired=0x7f0808e0;
        public static final int session_expired_button_txt=0x7f0808e1;
        public static final int session_expired_cancel=0x7f0808e2;
        public static final int session_expired_message=0x7f0808e3;
        public static final int session_expired_message_ex=0x7f0808e4;
        public static final int session_expired_msg=0x7f0808e5;
        public static final int session_expired_ok=0x7f0808e6;
        public static final int session_expired_title=0x7f0808e7;
        public static final int session_restart=0x7f0808e8;
        public static final int set_location_message=0x7f0808e9;
        public static final int set_location_message_title=0x7f0808ea;
        public static final int setting_alram=0x7f0808eb;
        public static final int setting_message=0x7f0808ec;
        public static final int setting_message_title=0x7f0808ed;
        public static final int setting_my_coupon_apply_already_person_dialog=0x7f0808ee;
        public static final int setting_mystore=0x7f0808ef;
        public static final int sfl_useplace_detail_alarm_delete=0x7f0808f0;
        public static final int sfl_useplace_detail_alarm_delete_msg=0x7f0808f1;
        public static final int sfl_useplace_detail_delete=0x7f0808f2;
        public static final int sgw_VAQ01_apiurl=0x7f0808f3;
        public static final int sgw_VDQ01_apiurl=0x7f0808f4;
        public static final int sgw_ack=0x7f0808f5;
        public static final int sgw_input_step_1=0x7f0808f6;
        public static final int sgw_input_step_2=0x7f0808f7;
        public static final int sgw_main_information_service=0x7f0808f8;
        public static final int sgw_param_vaq01=0x7f0808f9;
        public static final int sgw_param_vdq01=0x7f0808fa;
        public static final int sgw_request_vga15=0x7f0808fb;
        public static final int sgw_request_vga20=0x7f0808fc;
        public static final int sgw_request_vgq05_vbq03=0x7f0808fd;
        public static final int sgw_request_vgq05_vbq03_vga20=0x7f0808fe;
        public static final int sgw_serber_url_VDQ07=0x7f0808ff;
        public static final int sgw_url_vga17=0x7f080900;
        public static final int sgw_url_vgq16=0x7f080901;
        public static final int sgw_use_place_del=0x7f080902;
        public static final int sgw_useplaceid_list=0x7f080903;
        public static final int sgw_usplace_list_url=0x7f080904;
        public static final int sgw_vcs05=0x7f080905;
        public static final int sgw_vga15_xml=0x7f080906;
        public static final int sgw_vtq05=0x7f080907;
        public static final int sico_off=0x7f080908;
        public static final int sico_on=0x7f080909;
        public static final int sign_popup_btn_calcel=0x7f08090a;
        public static final int sign_popup_btn_conform=0x7f08090b;
        public static final int smartwallet_ad_terms_url=0x7f08090c;
        public static final int smartwallet_ipin_webview_stage_url=0x7f08090d;
        public static final int smartwallet_ipin_webview_url=0x7f08090e;
        public static final int smartwallet_local_via05=0x7f08090f;
        public static final int smartwallet_local_via08=0x7f080910;
        public static final int smartwallet_local_via14=0x7f080911;
        public static final int smartwallet_local_viq11=0x7f080912;
        public static final int smartwallet_terms_url=0x7f080913;
        public static final int sms_certifi_success_emsg=0x7f080914;
        public static final int sms_error_url=0x7f080915;
        public static final int smswallet_serve_notice_title=0x7f080916;
        public static final int sns_coupon_tag=0x7f080917;
        public static final int sns_coupon_title=0x7f080918;
        public static final int sns_dialog_max_text_error_msg=0x7f080919;
        public static final int sns_facebook=0x7f08091a;
        public static final int sns_kakaotalk=0x7f08091b;
        public static final int sns_list_facebook=0x7f08091c;
        public static final int sns_list_kakaotalk=0x7f08091d;
        public static final int sns_list_mms=0x7f08091e;
        public static final int sns_list_title=0x7f08091f;
        public static final int sns_list_twitter=0x7f080920;
        public static final int sns_mms=0x7f080921;
        public static final int sns_stamp_box=0x7f080922;
        public static final int sns_stamp_collect=0x7f080923;
        public static final int sns_tag=0x7f080924;
        public static final int sns_title=0x7f080925;
        public static final int sns_twitter=0x7f080926;
        public static final int sns_twitter_callback_url=0x7f080927;
        public static final int sns_twitter_consumer_key=0x7f080928;
        public static final int sns_twitter_consumer_secrete=0x7f080929;
        public static final int spinner_process_message=0x7f08092a;
        public static final int stamp_store_stamp_maxerr=0x7f08092b;
        public static final int star_point_dialog_title=0x7f08092c;
        public static final int start_service=0x7f08092d;
        public static final int store_brand_list_request=0x7f08092e;
        public static final int store_brand_title=0x7f08092f;
        public static final int store_content_apply_url=0x7f080930;
        public static final int store_coupon_bug_title=0x7f080931;
        public static final int store_coupon_cancel_process=0x7f080932;
        public static final int store_coupon_close_other_web=0x7f080933;
        public static final int store_coupon_detail_download_success=0x7f080934;
        public static final int store_coupon_gift_title=0x7f080935;
        public static final int store_coupon_go_other_web=0x7f080936;
        public static final int store_coupon_redirect_otp_intro=0x7f080937;
        public static final int store_title=0x7f080938;
        public static final int storebrand_tab_title_1=0x7f080939;
        public static final int storebrand_tab_title_2=0x7f08093a;
        public static final int storebrand_tab_title_3=0x7f08093b;
        public static final int storebrand_tab_title_4=0x7f08093c;
        public static final int storebrand_tab_title_5=0x7f08093d;
        public static final int storebrand_tab_title_6=0x7f08093e;
        public static final int storebrand_tab_title_7=0x7f08093f;
        public static final int storebrand_tab_title_8=0x7f080940;
        public static final int str_ad_q_p=0x7f080941;
        public static final int str_aho_p=0x7f080942;
        public static final int str_ahq_p=0x7f080943;
        public static final int str_aki_k=0x7f080944;
        public static final int str_alert_cancelmember=0x7f080945;
        public static final int str_alert_invaliduri=0x7f080946;
        public static final int str_alert_stamp_coupon_notuse=0x7f080947;
        public static final int str_aqk_wt=0x7f080948;
        public static final int str_aue_s=0x7f080949;
        public static final int str_btn_reboot=0x7f08094a;
        public static final int str_cancel=0x7f08094b;
        public static final int str_cch_t_m=0x7f08094c;
        public static final int str_cse_r=0x7f08094d;
        public static final int str_dialog_agree=0x7f08094e;
        public static final int str_dialog_disagree=0x7f08094f;
        public static final int str_e_r=0x7f080950;
        public static final int str_epi_r=0x7f080951;
        public static final int str_error_block_toast=0x7f080952;
        public static final int str_error_parsing_toast=0x7f080953;
        public static final int str_ffy_r=0x7f080954;
        public static final int str_ga_eventCoupondetailcategory=0x7f080955;
        public static final int str_ga_eventaction_call_touch=0x7f080956;
        public static final int str_ga_eventaction_getapp_touch=0x7f080957;
        public static final int str_ga_eventaction_link_touch=0x7f080958;
        public static final int str_ga_eventaction_stampmap=0x7f080959;
        public static final int str_gps_dialog_content=0x7f08095a;
        public static final int str_gps_dialog_set_btn=0x7f08095b;
        public static final int str_gps_dialog_title=0x7f08095c;
        public static final int str_ig_=0x7f08095d;
        public static final int str_input_auth_ask_address2=0x7f08095e;
        public static final int str_input_search_keyword=0x7f08095f;
        public static final int str_loading=0x7f080960;
        public static final int str_membership_connect_msg=0x7f080961;
        public static final int str_msg_is_offline=0x7f080962;
        public static final int str_msg_membership_not_connecter_for_coupon=0x7f080963;
        public static final int str_msg_session_off=0x7f080964;
        public static final int str_ok=0x7f080965;
        public static final int str_progress_defaultmsg=0x7f080966;
        public static final int str_provision_location_service_dialog_content=0x7f080967;
        public static final int str_provision_location_service_dialog_title=0x7f080968;
        public static final int str_reward=0x7f080969;
        public static final int str_stamp_apply_ok=0x7f08096a;
        public static final int str_stamp_cardhistory=0x7f08096b;
        public static final int str_ukb_p=0x7f08096c;
        public static final int str_uo_p=0x7f08096d;
        public static final int str_vde_r=0x7f08096e;
        public static final int str_web_b_code=0x7f08096f;
        public static final int string_dialog_cancel=0x7f080970;
        public static final int string_item_empty_coupon=0x7f080971;
        public static final int string_item_network_block=0x7f080972;
        public static final int string_notification_title_text=0x7f080973;
        public static final int string_restart=0x7f080974;
        public static final int string_session_expired=0x7f080975;
        public static final int string_store_ticket_title=0x7f080976;
        public static final int string_store_ticket_webview_url=0x7f080977;
        public static final int string_title_dialog=0x7f080978;
        public static final int string_toast_client_error=0x7f080979;
        public static final int string_toast_client_error3=0x7f08097a;
        public static final int system_notice_session_expired_button=0x7f08097b;
        public static final int system_notice_session_expired_line4=0x7f08097c;
        public static final int system_notice_session_expired_title=0x7f08097d;
        public static final int system_notice_wallet_close_button=0x7f08097e;
        public static final int t_generatesend=0x7f08097f;
        public static final int tab_info=0x7f080980;
        public static final int tab_use_place_list_distance_kilo_meter=0x7f080981;
        public static final int tab_use_place_list_distance_meter=0x7f080982;
        public static final int text_coupon_complete=0x7f080983;
        public static final int text_coupon_exp=0x7f080984;
        public static final int text_coupon_use=0x7f080985;
        public static final int text_date_valid=0x7f080986;
        public static final int text_expired_error=0x7f080987;
        public static final int text_foreign=0x7f080988;
        public static final int text_gender_type_20=0x7f080989;
        public static final int text_imageselect=0x7f08098a;
        public static final int text_korea=0x7f08098b;
        public static final int text_man=0x7f08098c;
        public static final int text_messgae_caution=0x7f08098d;
        public static final int text_my_location=0x7f08098e;
        public static final int text_my_wallet_header_coupon=0x7f08098f;
        public static final int text_my_wallet_recommend_contents=0x7f080990;
        public static final int text_network_block_error=0x7f080991;
        public static final int text_network_error=0x7f080992;
        public static final int text_parsing_exception=0x7f080993;
        public static final int text_server_error=0x7f080994;
        public static final int text_title_home_use_place=0x7f080995;
        public static final int text_title_user_setting=0x7f080996;
        public static final int text_use_valid=0x7f080997;
        public static final int text_woman=0x7f080998;
        public static final int the_main_card_settings=0x7f080999;
        public static final int there_is_no_information_to_display=0x7f08099a;
        public static final int title_couponreg=0x7f08099b;
        public static final int title_couponupdate=0x7f08099c;
        public static final int title_legal_notice=0x7f08099d;
        public static final int title_membership=0x7f08099e;
        public static final int title_menu_mylounge=0x7f08099f;
        public static final int title_regionselect=0x7f0809a0;
        public static final int title_retry=0x7f0809a1;
        public static final int title_wallet_unusables=0x7f0809a2;
        public static final int toast_account_error=0x7f0809a3;
        public static final int toast_edit_all_user_background_info=0x7f0809a4;
        public static final int toast_email_error=0x7f0809a5;
        public static final int toast_empty_search_input=0x7f0809a6;
        public static final int toast_expired_token=0x7f0809a7;
        public static final int toast_msg_api_net_network_blocked=0x7f0809a8;
        public static final int toast_msg_api_net_network_failed=0x7f0809a9;
        public static final int toast_msg_api_net_parsing_exception=0x7f0809aa;
        public static final int toast_netowrk_error=0x7f0809ab;
        public static final int toast_netowrk_violation_error=0x7f0809ac;
        public static final int toast_no_its_play_services=0x7f0809ad;
        public static final int toast_parsing_error=0x7f0809ae;
        public static final int toast_selectMap=0x7f0809af;
        public static final int toast_server_error=0x7f0809b0;
        public static final int toast_snslogin=0x7f0809b1;
        public static final int toastmsg_change_purchase_history=0x7f0809b2;
        public static final int toastmsg_network_block_error=0x7f0809b3;
        public static final int toastmsg_network_error=0x7f0809b4;
        public static final int toastmsg_parsing_error=0x7f0809b5;
        public static final int total_search_0=0x7f0809b6;
        public static final int trackGA_screenBarcodeShow=0x7f0809b7;
        public static final int tracker_event_detail_page=0x7f0809b8;
        public static final int tsm_auth_fail_popup_title=0x7f0809b9;
        public static final int tsm_common_error_msg=0x7f0809ba;
        public static final int tsm_devicd_model_general_code=0x7f0809bb;
        public static final int tsm_device_model=0x7f0809bc;
        public static final int tsm_download_guide_usim_proxy=0x7f0809bd;
        public static final int tsm_download_title_usim_proxy=0x7f0809be;
        public static final int tsm_not_installed_desc=0x7f0809bf;
        public static final int tsm_proxy_download_msg=0x7f0809c0;
        public static final int tv_title_favorite_usePlace=0x7f0809c1;
        public static final int tv_title_information_manu=0x7f0809c2;
        public static final int txt_cancel=0x7f0809c3;
        public static final int txt_errormsg_WebServer500=0x7f0809c4;
        public static final int txt_errormsg_network=0x7f0809c5;
        public static final int txt_errormsg_parsing=0x7f0809c6;
        public static final int txt_ok=0x7f0809c7;
        public static final int txwalet_kftc_callback_scheme=0x7f0809c8;
        public static final int txwalet_lotte_visa_pay=0x7f0809c9;
        public static final int txwalet_lotte_visa_pay_exception_url=0x7f0809ca;
        public static final int txwalet_lotte_visa_pay_success_url=0x7f0809cb;
        public static final int txwallet_tx_done=0x7f0809cc;
        public static final int ui_dialog_data_receiving_message=0x7f0809cd;
        public static final int ui_dialog_download_btn3=0x7f0809ce;
        public static final int ui_dialog_session_expired_btn2=0x7f0809cf;
        public static final int ui_dialog_session_expired_content=0x7f0809d0;
        public static final int uiww_won=0x7f0809d1;
        public static final int unit_day=0x7f0809d2;
        public static final int unit_distance_kilometer=0x7f0809d3;
        public static final int unit_distance_meter=0x7f0809d4;
        public static final int unit_month=0x7f0809d5;
        public static final int upik_close=0x7f0809d6;
        public static final int upik_error=0x7f0809d7;
        public static final int upik_label_coupon=0x7f0809d8;
        public static final int upik_label_gift=0x7f0809d9;
        public static final int upik_label_membership=0x7f0809da;
        public static final int upik_label_restart=0x7f0809db;
        public static final int upik_label_usage_list=0x7f0809dc;
        public static final int upik_message_block=0x7f0809dd;
        public static final int upik_message_connect_fail=0x7f0809de;
        public static final int upik_message_not_wait_later=0x7f0809df;
        public static final int upik_service_connect_fail=0x7f0809e0;
        public static final int uplus_membership_domain_beta=0x7f0809e1;
        public static final int uplus_membership_domain_ds=0x7f0809e2;
        public static final int uplus_membership_domain_production=0x7f0809e3;
        public static final int url_basic_format_vdq06=0x7f0809e4;
        public static final int url_domain=0x7f0809e5;
        public static final int url_fmt_vaw01=0x7f0809e6;
        public static final int url_post_1row_address=0x7f0809e7;
        public static final int url_sgw_vdq01=0x7f0809e8;
        public static final int url_sgw_vdq06=0x7f0809e9;
        public static final int url_sns_prefix_real=0x7f0809ea;
        public static final int url_sns_prefix_test=0x7f0809eb;
        public static final int url_th08_url_cmd=0x7f0809ec;
        public static final int url_vca08=0x7f0809ed;
        public static final int url_vcq02_vcq13=0x7f0809ee;
        public static final int url_vcq13_vcq15=0x7f0809ef;
        public static final int url_vga30=0x7f0809f0;
        public static final int url_vgq30=0x7f0809f1;
        public static final int usagetime_alert_btn1=0x7f0809f2;
        public static final int use_guide=0x7f0809f3;
        public static final int use_place_dialog_title=0x7f0809f4;
        public static final int use_place_share_facebook_msg=0x7f0809f5;
        public static final int useplace_cancel_favorites_message=0x7f0809f6;
        public static final int useplace_cancel_notification_message=0x7f0809f7;
        public static final int useplace_register_favorites_message=0x7f0809f8;
        public static final int useplace_register_notification_message=0x7f0809f9;
        public static final int useplace_welcome=0x7f0809fa;
        public static final int useplace_yack_no_message=0x7f0809fb;
        public static final int user_setting_password_init=0x7f0809fc;
        public static final int user_setting_popup_message=0x7f0809fd;
        public static final int username_has_not_membership_message=0x7f0809fe;
        public static final int usim_retry=0x7f0809ff;
        public static final int usim_state_not_ready_exit=0x7f080a00;
        public static final int usimsvcm_gps_on_setting=0x7f080a01;
        public static final int usimsvcm_operation_get_vcs09=0x7f080a02;
        public static final int usimsvcm_operation_get_vcs10=0x7f080a03;
        public static final int usimsvcm_session_expires_exit_app=0x7f080a04;
        public static final int usimt_query_via15=0x7f080a05;
        public static final int vaq01=0x7f080a06;
        public static final int vaq01vga15=0x7f080a07;
        public static final int vaq01vga15vgq30=0x7f080a08;
        public static final int vaq01vgq30=0x7f080a09;
        public static final int vca04=0x7f080a0a;
        public static final int version_rc_10=0x7f080a0b;
        public static final int version_rc_11=0x7f080a0c;
        public static final int version_rc_12=0x7f080a0d;
        public static final int version_rc_24=0x7f080a0e;
        public static final int version_rc_25=0x7f080a0f;
        public static final int version_rc_3=0x7f080a10;
        public static final int version_rc_33=0x7f080a11;
        public static final int version_rc_6=0x7f080a12;
        public static final int version_rc_7=0x7f080a13;
        public static final int version_rc_8=0x7f080a14;
        public static final int version_rc_9=0x7f080a15;
        public static final int vga15=0x7f080a16;
        public static final int vgq02_vgq03_vgq04_vgu01_vtq01=0x7f080a17;
        public static final int vma06=0x7f080a18;
        public static final int vpos_daum_map_api_key=0x7f080a19;
        public static final int wait=0x7f080a1a;
        public static final int wait_a_second=0x7f080a1b;
        public static final int wallet_button_stamp=0x7f080a1c;
        public static final int wallet_button_stamp_complate=0x7f080a1d;
        public static final int wallet_button_stamp_save=0x7f080a1e;
        public static final int wallet_button_stamp_use=0x7f080a1f;
        public static final int wallet_category_register_maincard_change_message=0x7f080a20;
        public static final int wallet_category_register_maincard_change_message_detail=0x7f080a21;
        public static final int wallet_category_register_maincard_change_toast=0x7f080a22;
        public static final int wallet_coupon_partnerapp_nodownload_desc=0x7f080a23;
        public static final int wallet_coupon_partnerapp_nodownload_title=0x7f080a24;
        public static final int wallet_creditcard_partnerapp_nodownload_desc=0x7f080a25;
        public static final int wallet_creditcard_partnerapp_nodownload_title=0x7f080a26;
        public static final int wallet_infinite_error=0x7f080a27;
        public static final int wallet_main_transportpcard_name_0=0x7f080a28;
        public static final int wallet_main_transportpcard_name_1=0x7f080a29;
        public static final int wallet_message_access_google_play_service_fail=0x7f080a2a;
        public static final int wallet_message_network_connection_airmode=0x7f080a2b;
        public static final int wallet_message_network_connection_blocked=0x7f080a2c;
        public static final int wallet_message_network_connection_error1=0x7f080a2d;
        public static final int wallet_message_network_connection_error2=0x7f080a2e;
        public static final int wallet_message_network_connection_error3=0x7f080a2f;
        public static final int wallet_message_notice=0x7f080a30;
        public static final int wallet_message_pleawait_data_synce_main=0x7f080a31;
        public static final int wallet_message_regist_update_verion_confirm=0x7f080a32;
        public static final int wallet_message_roaming_notice=0x7f080a33;
        public static final int wallet_message_sync_fail_guide=0x7f080a34;
        public static final int wallet_message_tag_notice_hipass_end=0x7f080a35;
        public static final int wallet_message_tsm_install_check=0x7f080a36;
        public static final int wallet_message_tsm_service_usim=0x7f080a37;
        public static final int wallet_message_uicc_changed=0x7f080a38;
        public static final int wallet_notice_mobile_data_blocked=0x7f080a39;
        public static final int wallet_paynow_detail_info_url=0x7f080a3a;
        public static final int wallet_paynow_notice_child_url=0x7f080a3b;
        public static final int wallet_paynow_pay_info_url=0x7f080a3c;
        public static final int wallet_paynow_way_info_url=0x7f080a3d;
        public static final int wallet_recall_message_start_confirm=0x7f080a3e;
        public static final int wallet_transportcard_detail_button_usim_change=0x7f080a3f;
        public static final int wallet_transportcard_detail_button_usim_delete=0x7f080a40;
        public static final int wallet_transportcard_detail_registered_button_text=0x7f080a41;
        public static final int wallet_transportcard_detail_registered_text=0x7f080a42;
        public static final int wallet_transportcard_info_balance=0x7f080a43;
        public static final int wallet_transportcard_info_balance_currency_won=0x7f080a44;
        public static final int warning_msg_network_block=0x7f080a45;
        public static final int warning_msg_network_fail=0x7f080a46;
        public static final int warning_msg_server_error=0x7f080a47;
        public static final int watchapps_detail_tv_text_close=0x7f080a48;
        public static final int watchapps_detail_tv_text_more=0x7f080a49;
        public static final int welcome_provisioning_message=0x7f080a4a;
        public static final int welcome_usaid=0x7f080a4b;
        public static final int widget_action_2x2_useplace_enabled=0x7f080a4c;
        public static final int widget_action_category=0x7f080a4d;
        public static final int widget_common_edit=0x7f080a4e;
        public static final int widget_gps_status_msg=0x7f080a4f;
        public static final int widget_no_mobile_membership=0x7f080a50;
        public static final int widget_no_usual_useplace=0x7f080a51;
        public static final int widget_set=0x7f080a52;
        public static final int widget_useplace_fail_by_timeout=0x7f080a53;
        public static final int widget_useplace_netfunnel_msg_waitting=0x7f080a54;
        public static final int widget_useplace_netfunnel_request_retry=0x7f080a55;
        public static final int widget_useplace_search_fail=0x7f080a56;
        public static final int membership_server_url_membership_connect=0x7f080a57;
        public static final int alert_ean8=0x7f080a58;
    }
    public static final class styleable {
/**
 * Each int[] lists attribute IDs in ascending order. Each Name_attr constant is the position of
 * that attribute within the Name array. Styled-attribute reads look values up by these positions,
 * so an array entry and its index constant must always change together.
 */
    /**
     * Eight entries, indexes 0 to 7. For example, AbsHListView_hlv_stackFromRight = 6 selects
     * absHListViewAttrs[6], the seventh ID.
     */
    public static final int[] AbsHListView;
    /**
     * Constants are listed by name, not by position, so AbsHListView_android_listSelector (index
     * 0) appears fourth here.
     */
    public static final int AbsHListView_android_cacheColorHint = 3;
    public static final int AbsHListView_android_choiceMode = 4;
    public static final int AbsHListView_android_drawSelectorOnTop = 1;
    public static final int AbsHListView_android_listSelector = 0;
    public static final int AbsHListView_android_scrollingCache = 2;
    public static final int AbsHListView_android_smoothScrollbar = 5;
    public static final int AbsHListView_hlv_stackFromRight = 6;
    public static final int AbsHListView_hlv_transcriptMode = 7;
    /**
     * AbsSpinner1 and HorizontalListView both hold 16842930 at index 0, each under its own
     * _android_entries constant.
     */
    public static final int[] AbsSpinner1;
    public static final int AbsSpinner1_android_entries = 0;
    public static final int[] AddFloatingActionButton;
    public static final int AddFloatingActionButton_fab_plusIconColor = 0;
    public static final int[] CheckableRealtiveLayout;
    public static final int CheckableRealtiveLayout_checkable = 0;
    public static final int[] CircleIndicator;
    public static final int CircleIndicator_ci_animator = 3;
    public static final int CircleIndicator_ci_animator_reverse = 4;
    public static final int CircleIndicator_ci_drawable = 5;
    public static final int CircleIndicator_ci_drawable_unselected = 6;
    public static final int CircleIndicator_ci_height = 1;
    public static final int CircleIndicator_ci_margin = 2;
    public static final int CircleIndicator_ci_width = 0;
    public static final int[] CropImageView;
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showHandles = 2;
    public static final int CropImageView_showThirds = 1;
    public static final int[] CustomBottomBarDrawerLayout;
    public static final int CustomBottomBarDrawerLayout_bottomBarHeight = 0;
    public static final int[] CustomImageView;
    public static final int CustomImageView_frameStrokeColor = 1;
    public static final int CustomImageView_frameStrokeWidth = 0;
    public static final int CustomImageView_roundSize = 2;
    public static final int CustomImageView_strokeType = 3;
    public static final int[] DeleteZone;
    public static final int DeleteZone_direction = 0;
    public static final int[] DragSortExpandableListView;
    /**
     * Indexes run 0 to 17, matching the 18 IDs in this array. click_remove_id is listed first by
     * name but sits at position 16.
     */
    public static final int DragSortExpandableListView_click_remove_id = 16;
    public static final int DragSortExpandableListView_collapsed_height = 0;
    public static final int DragSortExpandableListView_drag_enabled = 10;
    public static final int DragSortExpandableListView_drag_handle_id = 14;
    public static final int DragSortExpandableListView_drag_scroll_start = 1;
    public static final int DragSortExpandableListView_drag_start_mode = 13;
    public static final int DragSortExpandableListView_drop_animation_duration = 9;
    public static final int DragSortExpandableListView_fling_handle_id = 15;
    public static final int DragSortExpandableListView_float_alpha = 6;
    public static final int DragSortExpandableListView_float_background_color = 3;
    public static final int DragSortExpandableListView_max_drag_scroll_speed = 2;
    public static final int DragSortExpandableListView_remove_animation_duration = 8;
    public static final int DragSortExpandableListView_remove_enabled = 12;
    public static final int DragSortExpandableListView_remove_mode = 4;
    public static final int DragSortExpandableListView_slide_shuffle_speed = 7;
    public static final int DragSortExpandableListView_sort_enabled = 11;
    public static final int DragSortExpandableListView_track_drag_sort = 5;
    public static final int DragSortExpandableListView_use_default_controller = 17;
    public static final int[] ExpandableHListView;
    public static final int ExpandableHListView_hlv_childDivider = 2;
    public static final int ExpandableHListView_hlv_childIndicator = 4;
    public static final int ExpandableHListView_hlv_childIndicatorGravity = 1;
    public static final int ExpandableHListView_hlv_childIndicatorPaddingLeft = 7;
    public static final int ExpandableHListView_hlv_childIndicatorPaddingTop = 8;
    public static final int ExpandableHListView_hlv_groupIndicator = 3;
    public static final int ExpandableHListView_hlv_indicatorGravity = 0;
    public static final int ExpandableHListView_hlv_indicatorPaddingLeft = 5;
    public static final int ExpandableHListView_hlv_indicatorPaddingTop = 6;
    public static final int[] FloatingActionButton;
    public static final int FloatingActionButton_fab_background = 3;
    public static final int FloatingActionButton_fab_colorDisabled = 1;
    public static final int FloatingActionButton_fab_colorNormal = 2;
    public static final int FloatingActionButton_fab_colorPressed = 0;
    public static final int FloatingActionButton_fab_icon = 4;
    public static final int FloatingActionButton_fab_size = 5;
    public static final int FloatingActionButton_fab_stroke_visible = 7;
    public static final int FloatingActionButton_fab_title = 6;
    public static final int[] FloatingActionsMenu;
    public static final int FloatingActionsMenu_fab_addButtonBackground = 7;
    public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
    public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
    public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 5;
    public static final int FloatingActionsMenu_fab_addButtonSize = 2;
    public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 6;
    public static final int FloatingActionsMenu_fab_addButtonTextColor = 4;
    public static final int FloatingActionsMenu_fab_addButtonTextSize = 3;
    public static final int FloatingActionsMenu_fab_expandDirection = 10;
    public static final int FloatingActionsMenu_fab_labelStyle = 8;
    public static final int FloatingActionsMenu_fab_labelsPosition = 9;
    public static final int[] Gallery1;
    public static final int Gallery1_android_animationDuration = 2;
    public static final int Gallery1_android_galleryItemBackground = 0;
    public static final int Gallery1_android_gravity = 1;
    public static final int Gallery1_android_spacing = 3;
    public static final int Gallery1_android_unselectedAlpha = 4;
    public static final int[] HorizontalListView;
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_entries = 0;
    public static final int HorizontalListView_hlv_dividerWidth = 2;
    public static final int HorizontalListView_hlv_footerDividersEnabled = 4;
    public static final int HorizontalListView_hlv_headerDividersEnabled = 3;
    public static final int HorizontalListView_hlv_measureWithChild = 7;
    public static final int HorizontalListView_hlv_overScrollFooter = 6;
    public static final int HorizontalListView_hlv_overScrollHeader = 5;
    public static final int[] LoadingImageView;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] Panel;
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 7;
    public static final int Panel_content = 3;
    public static final int Panel_handle = 2;
    public static final int Panel_linearFlying = 4;
    public static final int Panel_openedHandle = 6;
    public static final int Panel_position = 1;
    public static final int Panel_weight = 5;
    public static final int[] StickyListHeadersListView;
    /**
     * Positions belong to one array only. cacheColorHint is index 3 in AbsHListView but 11 here,
     * although both arrays hold the same ID (16843009) there. A constant from one array must never
     * index another.
     */
    public static final int StickyListHeadersListView_android_cacheColorHint = 11;
    public static final int StickyListHeadersListView_android_choiceMode = 14;
    public static final int StickyListHeadersListView_android_clipToPadding = 7;
    public static final int StickyListHeadersListView_android_divider = 12;
    public static final int StickyListHeadersListView_android_dividerHeight = 13;
    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9;
    public static final int StickyListHeadersListView_android_fadingEdgeLength = 6;
    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 16;
    public static final int StickyListHeadersListView_android_fastScrollEnabled = 15;
    public static final int StickyListHeadersListView_android_listSelector = 8;
    public static final int StickyListHeadersListView_android_padding = 1;
    public static final int StickyListHeadersListView_android_paddingBottom = 5;
    public static final int StickyListHeadersListView_android_paddingLeft = 2;
    public static final int StickyListHeadersListView_android_paddingRight = 4;
    public static final int StickyListHeadersListView_android_paddingTop = 3;
    public static final int StickyListHeadersListView_android_requiresFadingEdge = 17;
    public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
    public static final int StickyListHeadersListView_android_scrollingCache = 10;
    /**
     * These two attributes come after the seventeen android_ ones, at 18 and 19, the last of 20
     * entries.
     */
    public static final int StickyListHeadersListView_hasStickyHeaders = 18;
    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 19;
    public static final int[] WorkspaceCellLayout;
    public static final int WorkspaceCellLayout_cellHeight = 1;
    public static final int WorkspaceCellLayout_cellWidth = 0;
    public static final int WorkspaceCellLayout_longAxisCells = 7;
    public static final int WorkspaceCellLayout_longAxisEndPadding = 3;
    public static final int WorkspaceCellLayout_longAxisStartPadding = 2;
    public static final int WorkspaceCellLayout_shortAxisCells = 6;
    public static final int WorkspaceCellLayout_shortAxisEndPadding = 5;
    public static final int WorkspaceCellLayout_shortAxisStartPadding = 4;

    static {
        // The static block runs once, at class initialization. The final fields fix the array
        // references, but the elements stay writable and every reader shares the same array. This
        // array is filled slot by slot and assigned to the field only after all eight are set.
        int[] absHListViewAttrs = new int[8];
        absHListViewAttrs[0] = 16843003;
        absHListViewAttrs[1] = 16843004;
        absHListViewAttrs[2] = 16843006;
        absHListViewAttrs[3] = 16843009;
        absHListViewAttrs[4] = 16843051;
        absHListViewAttrs[5] = 16843313;
        absHListViewAttrs[6] = 2130772054;
        absHListViewAttrs[7] = 2130772055;
        AbsHListView = absHListViewAttrs;
        // A single-attribute array is only ever read at index 0.
        AbsSpinner1 = new int[]{16842930};
        AddFloatingActionButton = new int[]{2130772022};
        CheckableRealtiveLayout = new int[]{2130771968};
        DeleteZone = new int[]{2130771969};
        // Seven consecutive IDs, so CircleIndicator_ci_width (0) through
        // CircleIndicator_ci_drawable_unselected (6) follow the same order.
        CircleIndicator = new int[]{2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
        CropImageView = new int[]{2130772010, 2130772011, 2130772012};
        CustomBottomBarDrawerLayout = new int[]{2130772065};
        CustomImageView = new int[]{2130771986, 2130771987, 2130771988, 2130771989};
        DragSortExpandableListView = new int[]{2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007};
        ExpandableHListView = new int[]{2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064};
        FloatingActionButton = new int[]{2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
        FloatingActionsMenu = new int[]{2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033};
        Gallery1 = new int[]{16842828, 16842927, 16843026, 16843027, 16843278};
        // Ascending order puts the two smaller IDs first, so android_entries is 0 and
        // android_divider is 1, ahead of the six hlv_ attributes at 2 to 7.
        HorizontalListView = new int[]{16842930, 16843049, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
        LoadingImageView = new int[]{2130772041, 2130772042, 2130772043};
        Panel = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
        // Twenty IDs in ascending order. Index 0 is android_scrollbarStyle and index 19 is
        // isDrawingListUnderStickyHeader.
        StickyListHeadersListView = new int[]{16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842976, 16842987, 16843003, 16843004, 16843006, 16843009, 16843049, 16843050, 16843051, 16843302, 16843573, 16843685, 2130772008, 2130772009};
        WorkspaceCellLayout = new int[]{2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
    }
    }
    public static final class xml {
/**
 * Six XML resource IDs, consecutive from 2131099648 through 2131099653.
 */
    public static final int global_tracker = 2131099648;
    public static final int useplace_widget_config_2by2 = 2131099649;
    public static final int useplace_widget_config_3by2 = 2131099650;
    public static final int widget_config_2by2 = 2131099651;
    public static final int widget_config_3by2 = 2131099652;
    public static final int widget_config_keyguard = 2131099653;
    }
}
