/*
 * Constant integer identifiers for colour resources referenced by name from status, result, share,
 * help and viewfinder views; being compile-time constants, their values are copied into the code
 * that uses them, so a change here only takes effect once that code is rebuilt.
 */
package com.syvezo.zxing;

public final class R$color {
    /**
     * The values run one apart in declaration order, with no gaps from contents_text to
     * viewfinder_mask.
     */
    public static final int contents_text = 2131165212;
    public static final int encode_view = 2131165213;
    public static final int help_button_view = 2131165214;
    public static final int help_view = 2131165215;
    public static final int possible_result_points = 2131165216;
    public static final int result_image_border = 2131165217;
    public static final int result_minor_text = 2131165218;
    public static final int result_points = 2131165219;
    public static final int result_text = 2131165220;
    public static final int result_view = 2131165221;
    public static final int sbc_header_text = 2131165222;
    public static final int sbc_header_view = 2131165223;
    public static final int sbc_list_item = 2131165224;
    public static final int sbc_layout_view = 2131165225;
    public static final int sbc_page_number_text = 2131165226;
    public static final int sbc_snippet_text = 2131165227;
    public static final int share_text = 2131165228;
    public static final int share_view = 2131165229;
    public static final int status_view = 2131165230;
    public static final int status_text = 2131165231;
    public static final int viewfinder_frame = 2131165232;
    public static final int viewfinder_laser = 2131165233;
    public static final int viewfinder_mask = 2131165234;
}
