package com.wellefen.xinxiyou;

/**
 * Raw resources use type byte 0x05; androidpn is the only entry.
 */
public final class R$raw {
    public static final int androidpn=0x7f050000;
}
