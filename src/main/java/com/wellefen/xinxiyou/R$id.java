/*
 * Maps view names to resource ids with package byte 0x7f and type byte 0x09, so each value reads
 * as 0x7f09 followed by a 16-bit entry index. Fields are listed in ASCII name order, not numeric
 * order, so neighbouring lines rarely hold neighbouring values.
 */
package com.wellefen.xinxiyou;

/**
 * Values run from entry 0x0000 (value_app_key) up to entry 0x006e (linearLayout). A new id must
 * avoid every entry already taken here.
 */
public final class R$id {
    /**
     * Worked example: 0x7f090039 splits into package 0x7f, type 0x09 and entry 0x0039, which is 57
     * in decimal.
     */
    public static final int btn_anti_addiction_query=0x7f090039;
    public static final int btn_bbs=0x7f090029;
    public static final int btn_bbs_post=0x7f09003c;
    public static final int btn_bind=0x7f09003a;
    public static final int btn_common_pay=0x7f09001a;
    public static final int btn_customer=0x7f09003d;
    public static final int btn_fixed_pay_bg_transparent=0x7f090031;
    public static final int btn_fixed_pay_bg_visible=0x7f090032;
    public static final int btn_flow_test=0x7f090030;
    public static final int btn_get_out_sdk_info=0x7f090027;
    public static final int btn_landscape_game=0x7f09002d;
    public static final int btn_landscape_show_all=0x7f09002f;
    /**
     * btn_login takes entry 0x02, between value_app_channel at 0x01 and value_access_token at
     * 0x03, so the value_ ids do not form one unbroken run.
     */
    public static final int btn_login=0x7f090002;
    public static final int btn_login_bg_transparent=0x7f090028;
    public static final int btn_not_fixed_pay_bg_transparent=0x7f090033;
    public static final int btn_not_fixed_pay_bg_visible=0x7f090034;
    /**
     * btn_pay, btn_common_pay and btn_sms_pay hold the consecutive entries 0x19, 0x1a and 0x1b,
     * directly after the last value_ id at 0x18.
     */
    public static final int btn_pay=0x7f090019;
    public static final int btn_portrait_game=0x7f09002c;
    public static final int btn_portrait_show_all=0x7f09002e;
    public static final int btn_quit=0x7f09002a;
    public static final int btn_real_name_register_bg_transparent=0x7f090035;
    public static final int btn_real_name_register_bg_visible=0x7f090036;
    public static final int btn_self_check=0x7f090026;
    public static final int btn_show_settings=0x7f09003b;
    public static final int btn_sms_pay=0x7f09001b;
    public static final int btn_switch_account=0x7f090038;
    public static final int btn_switch_account_bg_transparent=0x7f090037;
    public static final int channel=0x7f090024;
    /**
     * img_bg, img_logo_character and img_logo_name sit at 0x1c to 0x1e. The view_root ids follow
     * at 0x1f, 0x20 and 0x22, with txt_hint at 0x21 between them.
     */
    public static final int img_bg=0x7f09001c;
    public static final int img_logo_character=0x7f09001d;
    public static final int img_logo_name=0x7f09001e;
    /**
     * linearLayout holds the highest entry of this type, 0x6e, although it is listed near the
     * middle. It is a separate id from zsht_linearLayout, which is at 0x43.
     */
    public static final int linearLayout=0x7f09006e;
    public static final int login_result=0x7f090025;
    public static final int sdk_ver=0x7f090023;
    public static final int sign_text=0x7f09002b;
    /**
     * tv1 and tv2 take 0x54 and 0x55, between zsht_credit_pointout_Layout at 0x53 and
     * zsht_keyboardLayout at 0x56.
     */
    public static final int tv1=0x7f090054;
    public static final int tv2=0x7f090055;
    public static final int txt_hint=0x7f090021;
    /**
     * The value_ ids cover entries 0x00 to 0x18 except 0x02. Sorted by value, they begin
     * value_app_key, value_app_channel, value_access_token, value_qihoo_user_id.
     */
    public static final int value_access_token=0x7f090003;
    public static final int value_amount=0x7f090006;
    public static final int value_app_channel=0x7f090001;
    public static final int value_app_ext_1=0x7f09000e;
    public static final int value_app_ext_2=0x7f09000f;
    public static final int value_app_key=0x7f090000;
    public static final int value_app_name=0x7f09000b;
    public static final int value_app_order_id=0x7f090010;
    public static final int value_app_user_id=0x7f09000d;
    public static final int value_app_user_name=0x7f09000c;
    public static final int value_consume_code=0x7f090015;
    public static final int value_cp_id=0x7f090013;
    public static final int value_cp_service_id=0x7f090014;
    public static final int value_cp_sign=0x7f090018;
    public static final int value_exchange_rate=0x7f090007;
    public static final int value_fee_type=0x7f090012;
    public static final int value_fid=0x7f090016;
    public static final int value_notify_uri=0x7f09000a;
    public static final int value_package_id=0x7f090017;
    public static final int value_private_key=0x7f090005;
    public static final int value_product_id=0x7f090009;
    public static final int value_product_name=0x7f090008;
    public static final int value_qihoo_user_id=0x7f090004;
    public static final int value_sms_compay_name=0x7f090011;
    public static final int view_root_bottom=0x7f09001f;
    public static final int view_root_top=0x7f090022;
    public static final int view_root_ver_up=0x7f090020;
    /**
     * The zsht_ ids take entries from 0x3e (zsht_fram_title) up to 0x6d
     * (zsht_bt_user_message_confirm). Within that span, only tv1 and tv2 carry another prefix.
     */
    public static final int zsht_authcodeLayout=0x7f090066;
    public static final int zsht_bankcardLinearLayout=0x7f090041;
    public static final int zsht_bankcard_name_Layout=0x7f090049;
    public static final int zsht_bankcard_password_Layout=0x7f09004f;
    public static final int zsht_bankcard_security_code_Layout=0x7f09004d;
    public static final int zsht_bankcard_validity_Layout=0x7f09004b;
    public static final int zsht_bt_checkout_counter_pay_confirm=0x7f090052;
    public static final int zsht_bt_item=0x7f09005a;
    public static final int zsht_bt_success=0x7f09005d;
    public static final int zsht_bt_user_message_confirm=0x7f09006d;
    public static final int zsht_bt_user_message_getAuthCode=0x7f090067;
    public static final int zsht_cb_bankcard_agreement=0x7f09006b;
    public static final int zsht_cb_nextAuth=0x7f090051;
    public static final int zsht_credit_pointout_Layout=0x7f090053;
    public static final int zsht_ed_checkout_counter_bankcard_password=0x7f090050;
    public static final int zsht_ed_user_message_IDnumber=0x7f090063;
    public static final int zsht_ed_user_message_authCode=0x7f090069;
    public static final int zsht_ed_user_message_bankcard_card_number=0x7f090062;
    public static final int zsht_ed_user_message_phone_number=0x7f090065;
    public static final int zsht_ed_user_message_realName=0x7f090064;
    public static final int zsht_fram_title=0x7f09003e;
    /**
     * These ids run consecutively: zsht_keyboardLayout 0x56, zsht_popViewLinearLayout 0x57,
     * zsht_tv_title 0x58, zsht_gv_keyboard 0x59 and zsht_bt_item 0x5a.
     */
    public static final int zsht_gv_keyboard=0x7f090059;
    public static final int zsht_keyboardLayout=0x7f090056;
    public static final int zsht_layout_agreement=0x7f09006a;
    public static final int zsht_linearLayout=0x7f090043;
    public static final int zsht_loading_process_dialog_progressBar=0x7f09005b;
    public static final int zsht_popViewLinearLayout=0x7f090057;
    public static final int zsht_scrollViewLayout=0x7f090042;
    public static final int zsht_tv_VIP_message=0x7f09005e;
    public static final int zsht_tv_bankcard_agreement=0x7f09006c;
    public static final int zsht_tv_bankcard_agreement_back=0x7f09003f;
    public static final int zsht_tv_bankcard_agreement_text=0x7f090040;
    public static final int zsht_tv_checkout_counter_bank=0x7f090047;
    public static final int zsht_tv_checkout_counter_bankcard_back=0x7f090044;
    public static final int zsht_tv_checkout_counter_bankcard_name=0x7f09004a;
    public static final int zsht_tv_checkout_counter_bankcard_number=0x7f090048;
    public static final int zsht_tv_checkout_counter_bankcard_orderAmt=0x7f090046;
    /**
     * The checkout counter ids start at 0x44 and interleave with the bankcard layouts. For
     * example, bankcard_back is 0x44, orderInfo 0x45, orderAmt 0x46, bank 0x47 and number 0x48.
     */
    public static final int zsht_tv_checkout_counter_bankcard_orderInfo=0x7f090045;
    public static final int zsht_tv_checkout_counter_bankcard_security_code=0x7f09004e;
    public static final int zsht_tv_checkout_counter_bankcard_validity=0x7f09004c;
    public static final int zsht_tv_pay_orderAmt=0x7f090061;
    public static final int zsht_tv_pay_orderInfo=0x7f090060;
    public static final int zsht_tv_success_pointout=0x7f09005c;
    public static final int zsht_tv_title=0x7f090058;
    public static final int zsht_tv_user_message_authCode=0x7f090068;
    /**
     * The pay order fields sit at 0x60 and 0x61, after this id at 0x5f. The user-message and
     * authcode ids then fill 0x62 to 0x69.
     */
    public static final int zsht_tv_user_message_back=0x7f09005f;
}
