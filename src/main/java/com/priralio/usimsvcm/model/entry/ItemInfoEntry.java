/*
 * Holds six string keys for a membership item, all sharing the membership_ prefix in their values.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 아이템 정보 Entry
 */
public class ItemInfoEntry extends PmsEntryBase {
    public static final String FIELD_MEMBERSHIP_NUMBER = "membership_number";
    public static final String FIELD_MEMBERSHIP_NAME = "membership_name";
    /**
     * membership_nfc_state and membership_card_state are two distinct keys, so each state is read
     * and written on its own.
     */
    public static final String FIELD_MEMBERSHIP_NFC_STATE = "membership_nfc_state";
    public static final String FIELD_MEMBERSHIP_IMAGE_FILE_NAME = "membership_image_file_name";
    public static final String FIELD_MEMBERSHIP_INFOMATION = "membership_information";
    public static final String FIELD_MEMBERSHIP_CARD_STATE = "membership_card_state";
}
