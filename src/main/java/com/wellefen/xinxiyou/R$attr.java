/*
 * Defines no attribute resource ids, because the class body is empty.
 */
package com.wellefen.xinxiyou;

public final class R$attr {
}
