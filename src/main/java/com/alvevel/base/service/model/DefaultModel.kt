package com.alvevel.base.service.model

/**
 * 默认的空model
 */
class DefaultModel
