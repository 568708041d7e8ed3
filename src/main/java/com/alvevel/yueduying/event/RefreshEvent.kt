package com.alvevel.yueduying.event

/**
 * Asks the course pages to fetch their lecture list (and evaluations) again.
 */
class RefreshEvent
