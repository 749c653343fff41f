/*
 * Maps string names to resource ids with package byte 0x7f and type byte 0x06, with entries from
 * 0x00 (jyzy_ok) to 0xac (zsht_agreement). Fields are listed in ASCII name order, so strings that
 * are numeric neighbours often sit far apart here, and the reverse.
 */
package com.wellefen.xinxiyou;

/**
 * Every field is a compile-time constant that Java inlines into each reading class, so a
 * renumbered entry reaches those readers only after they are recompiled.
 */
public final class R$string {
    /**
     * access_token at 0x3f comes after response_type at 0x3e, and is followed by qihoo_user_id at
     * 0x40, app_key at 0x41 and private_key at 0x42.
     */
    public static final int access_token=0x7f06003f;
    public static final int amount=0x7f060044;
    public static final int anti_addiction_query=0x7f060063;
    public static final int anti_addiction_query_exception=0x7f060067;
    /**
     * The three anti_addiction_query_result_ strings use the consecutive entries 0x64, 0x65 and
     * 0x66, so result_N is 0x7f060064 plus N, for N from 0 to 2. The exception string follows at
     * 0x67.
     */
    public static final int anti_addiction_query_result_0=0x7f060064;
    public static final int anti_addiction_query_result_1=0x7f060065;
    public static final int anti_addiction_query_result_2=0x7f060066;
    public static final int app_channel=0x7f060043;
    public static final int app_ext_1=0x7f06004c;
    public static final int app_ext_2=0x7f06004d;
    public static final int app_key=0x7f060041;
    /**
     * app_name sits at 0x19, the first entry after the 25 jyzy_ strings, which occupy 0x00 through
     * 0x18.
     */
    public static final int app_name=0x7f060019;
    public static final int app_order_id=0x7f06004e;
    public static final int app_user_id=0x7f060048;
    public static final int app_user_name=0x7f060047;
    public static final int back_from_pay=0x7f06005e;
    public static final int bbs_btn=0x7f06006c;
    public static final int bbs_label=0x7f06006d;
    public static final int bbs_post=0x7f060078;
    public static final int bind=0x7f06003b;
    public static final int bind_phone_num=0x7f06003a;
    public static final int channel=0x7f060024;
    public static final int click_go=0x7f060021;
    /**
     * Each label that has a matching _hint field takes two consecutive entries, with the label
     * first. For example, compay_name is 0x88 and compay_name_hint is 0x89, and likewise cp_id is
     * 0x7c/0x7d and fid is 0x82/0x83.
     */
    public static final int compay_name=0x7f060088;
    public static final int compay_name_hint=0x7f060089;
    public static final int consume_code=0x7f060080;
    public static final int consume_code_hint=0x7f060081;
    public static final int cp_id=0x7f06007c;
    public static final int cp_id_hint=0x7f06007d;
    public static final int cp_service_id=0x7f06007e;
    public static final int cp_service_id_hint=0x7f06007f;
    public static final int cp_sign=0x7f060086;
    public static final int cp_sign_hint=0x7f060087;
    public static final int customer_service=0x7f06003d;
    public static final int customer_service_center=0x7f06003c;
    public static final int data_format_error=0x7f060079;
    public static final int demo_app_name=0x7f06001a;
    public static final int demo_pay_app_ext1=0x7f060055;
    public static final int demo_pay_app_ext2=0x7f060056;
    public static final int demo_pay_app_name=0x7f060052;
    public static final int demo_pay_app_user_name=0x7f060053;
    public static final int demo_pay_product_name=0x7f060054;
    /**
     * env_self_check at 0x68 comes just before self_check at 0x69, get_out_sdk_info at 0x6a and
     * get_info at 0x6b, so these four are neighbours by value but not by position.
     */
    public static final int env_self_check=0x7f060068;
    public static final int exchange_rate=0x7f060045;
    public static final int fee_type=0x7f06007a;
    public static final int fee_type_hint=0x7f06007b;
    public static final int fid=0x7f060082;
    public static final int fid_hint=0x7f060083;
    /**
     * By value, the pay strings follow a visible, transparent, base order: fixed_pay_bg_visible
     * 0x2f, fixed_pay_bg_transparent 0x30, fixed_pay 0x31. The not_fixed_pay trio follows the same
     * order at 0x32 to 0x34.
     */
    public static final int fixed_pay=0x7f060031;
    public static final int fixed_pay_bg_transparent=0x7f060030;
    public static final int fixed_pay_bg_visible=0x7f06002f;
    public static final int fixed_pay_portrait=0x7f060035;
    public static final int flow_test=0x7f060039;
    public static final int formal_account=0x7f060028;
    /**
     * game_exit_title 0x71, game_exit_msg 0x72, game_exit_ok 0x73 and game_exit_cancel 0x74 run
     * consecutively, in a different order from their listing here.
     */
    public static final int game_exit_cancel=0x7f060074;
    public static final int game_exit_msg=0x7f060072;
    public static final int game_exit_ok=0x7f060073;
    public static final int game_exit_title=0x7f060071;
    public static final int game_settings=0x7f060075;
    public static final int game_show_settings=0x7f060076;
    /**
     * By value, these strings interleave: get_token_title 0x57, get_token_message 0x58,
     * get_user_title 0x59, get_user_message 0x5a. Then get_code_fail, get_token_fail and
     * get_user_fail take 0x5b to 0x5d.
     */
    public static final int get_code_fail=0x7f06005b;
    public static final int get_info=0x7f06006b;
    public static final int get_out_sdk_info=0x7f06006a;
    public static final int get_token_fail=0x7f06005c;
    public static final int get_token_message=0x7f060058;
    public static final int get_token_title=0x7f060057;
    public static final int get_user_fail=0x7f06005d;
    public static final int get_user_message=0x7f06005a;
    public static final int get_user_title=0x7f060059;
    /**
     * io_exception 0x6e, time_out_exception 0x6f and ssl_exception 0x70 are consecutive, and end
     * just before game_exit_title at 0x71.
     */
    public static final int io_exception=0x7f06006e;
    /**
     * Worked example: jyzy_app_checking_msg is 0x7f060008, which is package 0x7f, type 0x06 and
     * entry 8. That is one after jyzy_app_checking_title at entry 7.
     */
    public static final int jyzy_app_checking_msg=0x7f060008;
    public static final int jyzy_app_checking_title=0x7f060007;
    public static final int jyzy_app_data_path=0x7f060004;
    public static final int jyzy_app_download_confirm_msg=0x7f06000b;
    public static final int jyzy_app_download_confirm_title=0x7f06000a;
    public static final int jyzy_app_downloading_msg=0x7f06000d;
    public static final int jyzy_app_downloading_title=0x7f06000c;
    public static final int jyzy_app_upgrade_require=0x7f060009;
    public static final int jyzy_available_size=0x7f060002;
    public static final int jyzy_cancel=0x7f060001;
    public static final int jyzy_error_app_download=0x7f060017;
    public static final int jyzy_error_app_version_not_found=0x7f060013;
    public static final int jyzy_error_lib_game_download=0x7f060018;
    public static final int jyzy_error_lib_game_hash_verify_fail_after_dld=0x7f060016;
    public static final int jyzy_error_lib_game_version_format_error=0x7f060015;
    public static final int jyzy_error_lib_game_version_not_found=0x7f060014;
    public static final int jyzy_lib_game_checking_msg=0x7f06000f;
    public static final int jyzy_lib_game_checking_title=0x7f06000e;
    public static final int jyzy_lib_game_downloading_msg=0x7f060012;
    public static final int jyzy_lib_game_downloading_title=0x7f060011;
    public static final int jyzy_lib_game_upgrade_require=0x7f060010;
    public static final int jyzy_network_checking_msg=0x7f060005;
    public static final int jyzy_network_not_available=0x7f060006;
    public static final int jyzy_ok=0x7f060000;
    public static final int jyzy_sd_card=0x7f060003;
    public static final int landscape_game_entrance=0x7f06001e;
    public static final int landscape_show_all=0x7f060020;
    /**
     * login_bg_visible 0x29, login_bg_transparent 0x2a and login 0x2b follow the same visible,
     * transparent, base order as the switch_account trio at 0x2c to 0x2e.
     */
    public static final int login=0x7f06002b;
    public static final int login_bg_transparent=0x7f06002a;
    public static final int login_bg_visible=0x7f060029;
    public static final int nologin=0x7f060026;
    public static final int not_fixed_pay=0x7f060034;
    public static final int not_fixed_pay_bg_transparent=0x7f060033;
    public static final int not_fixed_pay_bg_visible=0x7f060032;
    public static final int notify_uri=0x7f06004b;
    public static final int notry=0x7f060027;
    public static final int package_id=0x7f060084;
    public static final int package_id_hint=0x7f060085;
    public static final int pay=0x7f06004f;
    public static final int pay_callback_toast=0x7f060036;
    public static final int portrait_game_entrance=0x7f06001d;
    public static final int portrait_show_all=0x7f06001f;
    public static final int private_key=0x7f060042;
    public static final int product_id=0x7f06004a;
    public static final int product_name=0x7f060049;
    public static final int qihoo_user_id=0x7f060040;
    public static final int quit=0x7f060038;
    public static final int quit_game=0x7f060037;
    /**
     * The real_name_reg strings break that pattern. real_name_reg_tip comes first at 0x5f, then
     * real_name_reg at 0x60, the transparent tip at 0x61 and the visible tip at 0x62.
     */
    public static final int real_name_reg=0x7f060060;
    public static final int real_name_reg_bg_transparent_tip=0x7f060061;
    public static final int real_name_reg_bg_visible_tip=0x7f060062;
    public static final int real_name_reg_tip=0x7f06005f;
    public static final int response_type=0x7f06003e;
    public static final int sdk_ver=0x7f060023;
    public static final int self_check=0x7f060069;
    public static final int show_all=0x7f060022;
    public static final int sms_pay=0x7f060077;
    public static final int ssl_exception=0x7f060070;
    public static final int switch_account=0x7f06002e;
    public static final int switch_account_bg_transparent=0x7f06002d;
    public static final int switch_account_bg_visible=0x7f06002c;
    public static final int test_app_name=0x7f060046;
    public static final int test_common_pay=0x7f060050;
    public static final int test_sms_pay=0x7f060051;
    public static final int time_out_exception=0x7f06006f;
    public static final int uninitiated=0x7f060025;
    public static final int user_page=0x7f06001c;
    public static final int welcome_page=0x7f06001b;
    /**
     * All zsht_ strings lie in 0x8a to 0xac, starting with zsht_pay_cancel at 0x8a. zsht_360pay,
     * at 0x8d, is listed first only because a digit sorts before letters in ASCII.
     */
    public static final int zsht_360pay=0x7f06008d;
    public static final int zsht_agreement=0x7f0600ac;
    public static final int zsht_agreement_title=0x7f060092;
    public static final int zsht_authcode=0x7f06009c;
    public static final int zsht_authcode_six=0x7f06009d;
    public static final int zsht_back=0x7f060090;
    public static final int zsht_bankcard_message_input=0x7f06009e;
    public static final int zsht_bankcard_number_input=0x7f0600a0;
    public static final int zsht_bt_get_authcode=0x7f060091;
    public static final int zsht_checkout_counter=0x7f06008f;
    public static final int zsht_credit_pointout_text=0x7f0600a8;
    public static final int zsht_hint_bankcard_number=0x7f06009f;
    public static final int zsht_hint_id_number_input=0x7f060093;
    public static final int zsht_hint_security_code=0x7f0600a5;
    public static final int zsht_hint_validity=0x7f0600a4;
    public static final int zsht_id_number=0x7f060094;
    public static final int zsht_not_send_authcode=0x7f0600aa;
    public static final int zsht_ok=0x7f06008c;
    public static final int zsht_password_safe_keyboard=0x7f06008e;
    public static final int zsht_pay_back=0x7f06008b;
    public static final int zsht_pay_bankcard_number=0x7f0600a1;
    public static final int zsht_pay_cancel=0x7f06008a;
    public static final int zsht_pay_password=0x7f0600a3;
    /**
     * zsht_pay_password_six at 0xa2 precedes zsht_pay_password at 0xa3, while zsht_authcode at
     * 0x9c precedes zsht_authcode_six at 0x9d, so the _six suffix does not decide the order.
     */
    public static final int zsht_pay_password_six=0x7f0600a2;
    public static final int zsht_phone_input=0x7f06009b;
    public static final int zsht_phone_number_xml=0x7f06009a;
    public static final int zsht_pointout_title=0x7f0600a6;
    public static final int zsht_read_agree=0x7f0600a9;
    public static final int zsht_real_name=0x7f060095;
    public static final int zsht_real_name_input=0x7f060096;
    public static final int zsht_security_code=0x7f060099;
    public static final int zsht_support_banks=0x7f0600ab;
    public static final int zsht_user_name=0x7f060097;
    public static final int zsht_usermessage_pointout_text=0x7f0600a7;
    /**
     * The highest entries run from zsht_pointout_title at 0xa6 through usermessage_pointout_text,
     * credit_pointout_text, read_agree, not_send_authcode and support_banks, up to zsht_agreement
     * at 0xac.
     */
    public static final int zsht_validity=0x7f060098;
}
