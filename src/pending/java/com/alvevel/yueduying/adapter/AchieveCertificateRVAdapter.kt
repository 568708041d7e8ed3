/*
 * Shows a grid of certificate cards from a list of CertRequest and turns taps into EventBus posts
 * for other screens to handle. onBindViewHolder picks one of three states from userCertStatus: 0
 * is still learning and locked with no click, 1 is waiting to be generated, and any other value is
 * a generated certificate. Tapping a waiting card posts a CertUpdateEvent whose level is either
 * fixed or fetched from the course detail on the server, and tapping a generated card posts the
 * CertRequest itself. The level is written into the list item in place, so it stays on that item
 * for later binds.
 */
package com.alvevel.yueduying.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CertRequest
import com.alvevel.base.service.model.CourseDetail
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.ImageUtils
import com.alvevel.yueduying.ui.model.CertUpdateEvent
import f4.CertificateItemBinding
import org.greenrobot.eventbus.EventBus

class AchieveCertificateRVAdapter(var context: FragmentActivity, val arrayList: ArrayList<CertRequest>) :
    RecyclerView.Adapter<AchieveCertificateRVAdapter.CertificateViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        val item = arrayList[position]
       // The template image is the default, and only the generated state switches to certImage.
       var url = item?.certTemplateUrl
        //学习中
        if (item != null && item.userCertStatus == 0) {
            holder.itemViewBinding.tvCertificateDate.text = "学习中"
            holder.itemViewBinding.ivLock.visibility = View.VISIBLE
            holder.itemViewBinding.ivCoverShadow.visibility = View.VISIBLE
            // Holders are recycled, so the listener is cleared here; otherwise a card reused from
            // a clickable state would keep its old handler.
            holder.itemViewBinding.root.setOnClickListener(null)
        } else if (item != null && item.userCertStatus == 1) {
            holder.itemViewBinding.tvCertificateDate.text = "待生成"
            holder.itemViewBinding.ivLock.visibility = View.GONE
            holder.itemViewBinding.ivCoverShadow.visibility = View.VISIBLE
            holder.itemViewBinding.root.setOnClickListener(null)
            holder.itemViewBinding.root.setOnClickListener {
                // An activity_max_rank certificate needs no lookup and is always given level 10.
                if (item.certType=="activity_max_rank"){
                    var event = CertUpdateEvent()
                    var certRequest = arrayList[position]
                    certRequest.level=10
                    event.userCert=certRequest
                    EventBus.getDefault().post(event)
                }else{
                    // The event is posted only from onResponse, and its level falls back to 0 when
                    // the response or its course is absent.
                    CampServer.getCourseDetail(item!!.courseID, object : HttpCallback.SimpleHttpCallback<CourseDetail>() {
                        override fun onResponse(response: CourseDetail?) {
                            super.onResponse(response)
                            var event = CertUpdateEvent()
                            var certRequest = arrayList[position]
                            certRequest.level = response?.course?.level ?: 0
                            event.userCert = certRequest
                            EventBus.getDefault().post(event)
                        }
                    })
                }
            }
        } else {
            url = item?.certImage
            holder.itemViewBinding.ivLock.visibility = View.GONE
            holder.itemViewBinding.ivCoverShadow.visibility = View.GONE
            // createdAt is in seconds and is converted to milliseconds first, so a missing value
            // shows the time for 0.
            holder.itemViewBinding.tvCertificateDate.text = DateUtils.getTimeStr2(DateUtils.secondsToMills(item?.createdAt ?: 0L))
            // This posts the CertRequest itself rather than a CertUpdateEvent, so receivers can
            // tell a view request from a generate request by its type.
            holder.itemViewBinding.root.setOnClickListener { EventBus.getDefault().post(arrayList[position]) }
        }
        // The image is loaded only when a URL is present.
        url?.let {
            ImageUtils.loadRectangleImg(context, it, holder.itemViewBinding.ivCertificateImg)
        }
        holder.itemViewBinding.tvCertificateName.text = item?.certName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val binding = CertificateItemBinding.inflate(context.layoutInflater,parent,false)
        return CertificateViewHolder(binding)
    }

    /**
     * itemViewBinding is a read-only alias that returns binding.
     */
    class CertificateViewHolder(var binding:CertificateItemBinding):RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding:CertificateItemBinding
            get() = binding
    }
}
