/*
 * Holds shared string constants. BLANK is the empty-string default.
 */
package com.tortevex.wjskls.hykb.consts;

public class StringPool {

    public static final String BLANK = "";
}
