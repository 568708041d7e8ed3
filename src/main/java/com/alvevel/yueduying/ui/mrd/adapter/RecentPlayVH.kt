/*
 * Holds one MrdPlayItemView as the row, typed for the adapter's binding.
 */
package com.alvevel.yueduying.ui.mrd.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView

class RecentPlayVH(val rootView: MrdPlayItemView): RecyclerView.ViewHolder(rootView)
