/*
 * Carries the tag that identifies a card for exposure reporting.
 */
package com.alvevel.business.report.cardshow

/**
 * 曝光埋点的数据包括用户使用的参数
 */
abstract class AbstractCardReportData {
    abstract val tag: Long
}
