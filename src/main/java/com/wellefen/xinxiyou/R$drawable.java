/*
 * Maps drawable names to Android resource ids of the form 0xPPTTEEEE, which is the package byte
 * 0x7f, then type byte 0x02, then a 16-bit entry index.
 */
package com.wellefen.xinxiyou;

/**
 * Each field here is one above the field before it, from entry 0x0000 to entry 0x0021, so no two
 * drawables share an id.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it. A changed value reaches those readers only when they are recompiled.
     */
    public static final int background=0x7f020000;
    public static final int ic_launcher=0x7f020001;
    public static final int icon=0x7f020002;
    public static final int layout_border=0x7f020003;
    public static final int zsht_authcode_style=0x7f020004;
    public static final int zsht_back=0x7f020005;
    public static final int zsht_back_pressed=0x7f020006;
    public static final int zsht_back_style=0x7f020007;
    public static final int zsht_button=0x7f020008;
    public static final int zsht_button_pressed=0x7f020009;
    public static final int zsht_button_style=0x7f02000a;
    public static final int zsht_get_authcode_button=0x7f02000b;
    public static final int zsht_get_authcode_button_enable=0x7f02000c;
    public static final int zsht_get_authcode_button_pressed=0x7f02000d;
    public static final int zsht_input=0x7f02000e;
    public static final int zsht_input_focused=0x7f02000f;
    public static final int zsht_input_style=0x7f020010;
    public static final int zsht_keyboard_background=0x7f020011;
    public static final int zsht_keyboard_button=0x7f020012;
    public static final int zsht_keyboard_title=0x7f020013;
    public static final int zsht_line=0x7f020014;
    /**
     * The seven numbered loading frames take entries 0x15 through 0x1b, and their digit suffixes
     * match that order.
     */
    public static final int zsht_loading_01=0x7f020015;
    public static final int zsht_loading_02=0x7f020016;
    public static final int zsht_loading_03=0x7f020017;
    public static final int zsht_loading_04=0x7f020018;
    public static final int zsht_loading_05=0x7f020019;
    public static final int zsht_loading_06=0x7f02001a;
    public static final int zsht_loading_07=0x7f02001b;
    public static final int zsht_loading_logo=0x7f02001c;
    public static final int zsht_order_message=0x7f02001d;
    public static final int zsht_pp_logo=0x7f02001e;
    public static final int zsht_success=0x7f02001f;
    public static final int zsht_title=0x7f020020;
    public static final int zsht_title_image=0x7f020021;
}
