/*
 * Plain RecyclerView holder, open for the learning adapters to extend.
 */
package com.alvevel.yueduying.learningcourse.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class LearningViewHolder(view: View) : RecyclerView.ViewHolder(view)
