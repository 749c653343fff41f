/*
 * Maps style names to resource ids with type byte 0x08 and entries 0x00 to 0x1b. The listing is by
 * name, so demo_layout at 0x00 appears after demo_btn at 0x01.
 */
package com.wellefen.xinxiyou;

public final class R$style {
    public static final int demo_btn=0x7f080001;
    public static final int demo_layout=0x7f080000;
    public static final int demo_long_btn=0x7f080003;
    public static final int demo_text=0x7f080002;
    /**
     * dialogAct holds the highest entry, 0x1b, one past zsht_ConfirmButtonStyle at 0x1a, although
     * its name places it near the top.
     */
    public static final int dialogAct=0x7f08001b;
    /**
     * The flow_test_pay styles run from 0x04 to 0x07 in the order layout, border_layout, textview,
     * edittext.
     */
    public static final int flow_test_pay_border_layout=0x7f080005;
    public static final int flow_test_pay_edittext=0x7f080007;
    public static final int flow_test_pay_layout=0x7f080004;
    public static final int flow_test_pay_textview=0x7f080006;
    /**
     * The zsht_ styles take entries 0x08 to 0x1a, starting with zsht_BackgroundScrollViewStyle at
     * 0x08.
     */
    public static final int zsht_BackgroundScrollViewStyle=0x7f080008;
    public static final int zsht_ConfirmButtonStyle=0x7f08001a;
    public static final int zsht_InputEditTextStyle=0x7f080019;
    public static final int zsht_InputLayoutStyle=0x7f080017;
    public static final int zsht_InputTitleStyle=0x7f080018;
    public static final int zsht_InvisibleLineStyle=0x7f080010;
    public static final int zsht_OrderAmtTextViewStyle=0x7f080016;
    public static final int zsht_OrderInfoLineStyle=0x7f080015;
    public static final int zsht_OrderInfoTextViewStyle=0x7f080014;
    public static final int zsht_OrderLayoutStyle=0x7f080013;
    public static final int zsht_OutmostLinearLayoutStyle=0x7f080009;
    public static final int zsht_TitleBackButtonStyle=0x7f08000a;
    public static final int zsht_TitleBackgroundStyle=0x7f08000f;
    public static final int zsht_TitleFramLayoutStyle=0x7f080012;
    public static final int zsht_TitleImageStyle=0x7f08000c;
    public static final int zsht_TitleLayoutStyle=0x7f080011;
    public static final int zsht_TitleStyle=0x7f08000e;
    public static final int zsht_TitleTextStyle=0x7f08000b;
    public static final int zsht_TitleTextViewStyle=0x7f08000d;
}
