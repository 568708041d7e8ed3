/*
 * An instance posted on the default EventBus makes BookShelfActivity request bookshelf share info.
 */
package com.alvevel.yueduying.event

class BookShelfShare
