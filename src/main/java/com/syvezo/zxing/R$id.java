/*
 * Constant integer identifiers for views and for id-keyed items such as decode, quit and
 * restart_preview; as compile-time constants their values are copied into the code that uses them.
 */
package com.syvezo.zxing;

public final class R$id {
    /**
     * The non-view ids, auto_focus through search_book_contents_succeeded, form one consecutive
     * block in declaration order.
     */
    public static final int auto_focus = 2131558400;
    public static final int barcode_image_view = 2131558872;
    public static final int contents_text_view = 2131558873;
    public static final int contents_supplement_text_view = 2131558874;
    public static final int decode = 2131558401;
    public static final int decode_failed = 2131558402;
    public static final int decode_succeeded = 2131558403;
    public static final int encode_failed = 2131558404;
    public static final int encode_succeeded = 2131558405;
    public static final int launch_product_query = 2131558406;
    /**
     * View ids use a separate consecutive block, running from preview_view to status_view, which
     * is not the order they are declared in.
     */
    public static final int preview_view = 2131558869;
    public static final int quit = 2131558407;
    public static final int restart_preview = 2131558408;
    public static final int result_button_view = 2131558875;
    public static final int result_view = 2131558871;
    public static final int return_scan_result = 2131558409;
    public static final int search_book_contents_failed = 2131558410;
    public static final int search_book_contents_succeeded = 2131558411;
    public static final int status_view = 2131558876;
    public static final int viewfinder_view = 2131558870;
}
