/*
 * Package-private, uninstantiable holder that copies three R.id values so report code can refer to
 * them through one class.
 */
package com.obvalia.log;

import com.obvalia.utils.R;

/**
 * View tag keys of the automatic report, mirroring entries of R.id.
 */
final class ReportTags {
    static final int auto_customer_report_tag = R.id.auto_customer_report_tag;
    static final int auto_report_scroll = R.id.auto_report_scroll;
    static final int auto_report_scroll_item_postion = R.id.auto_report_scroll_item_postion;

    private ReportTags() {
    }
}
