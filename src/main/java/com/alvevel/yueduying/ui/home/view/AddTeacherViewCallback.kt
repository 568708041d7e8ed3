package com.alvevel.yueduying.ui.home.view

/**
 * Held by HomeAddTeacherView for whoever shows the add-teacher entry.
 */
interface AddTeacherViewCallback
