/*
 * Holds one constant identifier, for the default status message string.
 */
package com.syvezo.zxing;

public final class R$string {
    public static final int msg_default_status = 2131361979;
}
