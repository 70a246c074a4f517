package com.priralio.usimsvcm;

/**
 * Declaration order does not follow id order. Entries 0x00 to 0x11 each appear once, so a new id
 * must avoid all of them.
 */
public final class R$array
{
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

}
