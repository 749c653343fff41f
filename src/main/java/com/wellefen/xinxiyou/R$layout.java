/*
 * Maps layout names to resource ids with type byte 0x03. Unlike the other tables, the 16 entries
 * here run consecutively from 0x00 to 0x0f in listed order.
 */
package com.wellefen.xinxiyou;

public final class R$layout {
    public static final int flow_test_login_activity=0x7f030000;
    public static final int flow_test_pay_activity=0x7f030001;
    public static final int flow_test_pay_select_activity=0x7f030002;
    public static final int jyzy_main_default=0x7f030003;
    public static final int jyzy_version_upgrade=0x7f030004;
    public static final int sdk_guest_activity=0x7f030005;
    public static final int sdk_main_activity=0x7f030006;
    public static final int sdk_show_all_activity=0x7f030007;
    public static final int sdk_user_activity=0x7f030008;
    public static final int sdk_welcome_activity=0x7f030009;
    /**
     * The zsht_ layouts take the top six entries, 0x0a to 0x0f, after the flow_test, jyzy and sdk
     * layouts.
     */
    public static final int zsht_bankcard_agreement=0x7f03000a;
    public static final int zsht_bankcard_pay=0x7f03000b;
    public static final int zsht_griditems=0x7f03000c;
    public static final int zsht_loading_process_dialog_anim=0x7f03000d;
    public static final int zsht_success_page=0x7f03000e;
    public static final int zsht_user_message=0x7f03000f;
}
