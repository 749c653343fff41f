/*
 * Holds two color resource ids with type byte 0x07, at entries 0 and 1.
 */
package com.wellefen.xinxiyou;

public final class R$color {
    public static final int demo_base_info=0x7f070000;
    public static final int demo_btn_text=0x7f070001;
}
