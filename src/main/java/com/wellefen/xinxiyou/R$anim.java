/*
 * Holds the one animation resource id, with type byte 0x04, as 0x7f040000.
 */
package com.wellefen.xinxiyou;

public final class R$anim {
    public static final int zsht_loading=0x7f040000;
}
