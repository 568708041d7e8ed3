/*
 * Tag 0 fails the non-zero check, so exposure is never reported.
 */
package com.alvevel.business.report.cardshow

class DefaultCardReportData : AbstractCardReportData() {
    override val tag: Long = 0

}
