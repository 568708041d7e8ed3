/*
 * Splits a medal list or a certificate list into pages of eight. Each item of this adapter is one
 * page holding a nested 4-column grid, run by AchieveMentalRVAdapter for medals or
 * AchieveCertificateRVAdapter for certificates. Medals take precedence: when a medal list is
 * given, certificate pages are never shown, and the page count follows the medal pages. At least
 * one list must be non-null, because getItemCount and the certificate branch force-unwrap the
 * certificate pages. Pages are built once in init and not updated afterwards.
 */
package com.alvevel.yueduying.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.model.CertRequest
import com.alvevel.base.service.model.UserMedals
import com.alvevel.yueduying.databinding.ItemMentalInVpAchieveBinding

class AchieveMentalVPAdapter(var context:FragmentActivity,userMedalList:ArrayList<UserMedals.UserMedal>?,userCertificateList:ArrayList<CertRequest>?):RecyclerView.Adapter<AchieveMentalVPAdapter.VpViewHolder>() {

    /**
     * This is the number of items per page, which fills two rows of the 4-column grid.
     */
    private val pageCount = 8

    private var userCertificatePageList:ArrayList<ArrayList<CertRequest>>? = null
    private var userMedalPageList: ArrayList<ArrayList<UserMedals.UserMedal>>? = null

    init {
        userCertificatePageList= userCertificateList?.let { splitCertArr(it) }
        userMedalPageList= userMedalList?.let { splitMentalArr(it) }
    }

    private fun splitCertArr(array:ArrayList<CertRequest>):ArrayList<ArrayList<CertRequest>>{
        // This is ceiling division. For example, 19 items give 19/8 = 2 with remainder 3, so 3
        // pages; 16 items give 2 pages; an empty list gives 0 pages.
        val pageNum = if(array.size%8!=0){
            array.size/8+1
        }else{
            array.size/8
        }

        val pageList = arrayListOf<ArrayList<CertRequest>>()

        for (i in 0 until pageNum){
            // pageStartPos indexes the source list. The inner loop copies up to pageCount items
            // and stops at the end, so with 19 items the last page holds indices 16 to 18.
            var pageStartPos  = pageCount*i
            val arrayList = arrayListOf<CertRequest>()
            for (j in 0 until pageCount){
                if(pageStartPos<array.size){
                    arrayList.add(array[pageStartPos])
                    pageStartPos++
                }
            }

            pageList.add(arrayList)
        }

        return pageList

    }

    /**
     * This pages medals the same way splitCertArr pages certificates.
     */
    private fun splitMentalArr(array:ArrayList<UserMedals.UserMedal>):ArrayList<ArrayList<UserMedals.UserMedal>>{
        val pageNum = if(array.size%8!=0){
            array.size/8+1
        }else{
            array.size/8
        }

        val pageList = arrayListOf<ArrayList<UserMedals.UserMedal>>()

        for (i in 0 until pageNum){
            var pageStartPos  = pageCount*i
            val arrayList = arrayListOf<UserMedals.UserMedal>()
            for (j in 0 until pageCount){
                if(pageStartPos<array.size){
                    arrayList.add(array[pageStartPos])
                    pageStartPos++
                }
            }

            pageList.add(arrayList)
        }

        return pageList

    }


    class VpViewHolder(var binding:ItemMentalInVpAchieveBinding):RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VpViewHolder {
        val view = ItemMentalInVpAchieveBinding.inflate(context.layoutInflater, parent, false)
        return VpViewHolder(view)
    }

    override fun onBindViewHolder(holder: VpViewHolder, position: Int) {

        val rv = holder.binding.rvAchieveGrid

        // A new layout manager and adapter are set on every bind because holders are recycled
        // across pages. This stops a page from showing another page's items.
        rv.layoutManager = GridLayoutManager(context,4)



        userMedalPageList?.let {
            rv.adapter = AchieveMentalRVAdapter(context,it[position])
        } ?: run {
            // This branch is reached only when no medal list was given, so the certificate list
            // must then be non-null.
            rv.adapter = AchieveCertificateRVAdapter(context,userCertificatePageList!![position])
        }


    }

    override fun getItemCount(): Int {

        // The count is the number of medal pages when medals exist, and the number of certificate
        // pages otherwise.
        return userMedalPageList?.size?:userCertificatePageList!!.size
    }

}
