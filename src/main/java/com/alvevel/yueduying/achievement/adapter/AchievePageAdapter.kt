/*
 * Pages the achievement grid. The constructor splits either the medals or the certificates into
 * chunks of eight, and each chunk becomes one page whose inner RecyclerView shows a four-column
 * grid. Medals win when both lists are given, and certificates are used only when medals is null.
 * Each page hands its chunk to MedalRVAdapter or AchieveCertificateRVAdapter, so click handling
 * lives in those inner adapters.
 */
package com.alvevel.yueduying.achievement.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.Certificate2
import com.alvevel.base.service.model.UserMedals
import app.binding.MentalAchieveItemBinding

class AchievePageAdapter(
    var context: FragmentActivity, medals: ArrayList<UserMedals.UserMedal>?,
    certificates: ArrayList<Certificate2>?
) :
    RecyclerView.Adapter<AchievePageAdapter.PageViewHolder>() {
    /**
     * Items per page; with four columns, a full page holds two rows.
     */
    private val pageCount = 8
    private var userCertificatePageList: ArrayList<ArrayList<Certificate2>>? = null
    private var userMedalPageList: ArrayList<ArrayList<UserMedals.UserMedal>>? = null

    init {
        userCertificatePageList = if (certificates != null) {
            splitCertArr(certificates)
        } else {
            null
        }
        userMedalPageList = if (medals != null) {
            splitMentalArr(medals)
        } else {
            null
        }
    }

    private fun splitCertArr(arrayList: ArrayList<Certificate2>): ArrayList<ArrayList<Certificate2>> {
        val itemCount = arrayList.size
        // Ceiling division: 19 items give 19 / 8 = 2 with remainder 3, so 3 pages of 8, 8 and 3
        // items; an empty list gives 0 pages.
        val pageNum = if (itemCount % pageCount == 0) {
            itemCount / pageCount
        } else {
            itemCount / pageCount + 1
        }
        val pageArrayList = ArrayList<ArrayList<Certificate2>>()
        for (i in 0 until pageNum) {
            var index = pageCount * i
            val pageList = ArrayList<Certificate2>()
            var j = 0
            // Stops at eight items or at the end of the list, so only the last page can be short.
            while (j < pageCount && index < arrayList.size) {
                pageList.add(arrayList.get(index))
                j++
                index++
            }
            pageArrayList.add(pageList)
        }
        return pageArrayList
    }

    /**
     * Same chunking as splitCertArr, applied to medals.
     */
    private fun splitMentalArr(arrayList: ArrayList<UserMedals.UserMedal>): ArrayList<ArrayList<UserMedals.UserMedal>> {
        val itemCount = arrayList.size
        val pageNum = if (itemCount % pageCount == 0) {
            itemCount / pageCount
        } else {
            itemCount / pageCount + 1
        }
        val pageArrayList = ArrayList<ArrayList<UserMedals.UserMedal>>()
        for (i in 0 until pageNum) {
            var index = pageCount * i
            val pageList = ArrayList<UserMedals.UserMedal>()
            var j = 0
            while (j < pageCount && index < arrayList.size) {
                pageList.add(arrayList.get(index))
                j++
                index++
            }
            pageArrayList.add(pageList)
        }
        return pageArrayList
    }

    override fun getItemCount(): Int {
        if (userMedalPageList != null) {
            return userMedalPageList!!.size
        }
        // Assumes certificates was non-null whenever medals was null; otherwise the !! throws.
        return userCertificatePageList!!.size
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val binding = holder.binding
        val rvAchieveGrid = binding.rvAchieveGrid
        // A fresh layout manager and inner adapter are created on every bind, so a recycled page
        // never keeps the previous page's items.
        rvAchieveGrid.setLayoutManager(GridLayoutManager(context, 4))
        if (userMedalPageList != null) {
            //如果格式为勋章
            val medalRVAdapter = MedalRVAdapter(context, userMedalPageList!![position])
            rvAchieveGrid.setAdapter(medalRVAdapter)
        } else {
            val achieveCertificateRVAdapter =
                AchieveCertificateRVAdapter(context, userCertificatePageList!![position])
            rvAchieveGrid.setAdapter(achieveCertificateRVAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = MentalAchieveItemBinding.inflate(context.layoutInflater, parent, false)
        return PageViewHolder(binding)
    }

    class PageViewHolder(var binding: MentalAchieveItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
