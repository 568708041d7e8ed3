/*
 * Binds one page of certificate cards on the achievement screen, choosing one of three looks per
 * item by userCertStatus. Status 0 shows a lock and a shadow, status 1 shows only the shadow, and
 * any other value shows the generated image and its date. Taps are not handled here; they are
 * posted on the default EventBus instead. A pending card posts a UserCertHolder carrying a level,
 * and a generated card posts the Certificate2 itself. For pending cards not of type
 * activity_max_rank, the level comes from an asynchronous CampServer course lookup before the
 * event is sent.
 */
package com.alvevel.yueduying.achievement.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.response.Certificate2
import app.binding.CertificateItemBinding
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.model.CourseStatus
import com.alvevel.base.utils.DateUtils
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.ui.model.UserCertHolder
import org.greenrobot.eventbus.EventBus

/**
 * 成就页面 - 证书
 */
class AchieveCertificateRVAdapter(var context: FragmentActivity, private var arrayList: ArrayList<Certificate2>) :
    RecyclerView.Adapter<AchieveCertificateRVAdapter.CertificateViewHolder>() {
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        var bitmapUrl: String? = null
        val cert: Certificate2? = arrayList.get(position)
        if (cert?.userCertStatus == 0) { // 学习中
            holder.itemViewBinding.tvCertificateDate.text = "学习中"
            holder.itemViewBinding.ivLock.visibility = View.VISIBLE
            holder.itemViewBinding.ivCoverShadow.visibility = View.VISIBLE
            // Clears any listener left from an earlier binding, because view holders are recycled
            // between positions; cards that are still being studied stay untappable.
            holder.itemViewBinding.root.setOnClickListener(null)
            bitmapUrl = cert.certTemplateUrl
        } else if (cert?.userCertStatus == 1) { // 待生成
            holder.itemViewBinding.tvCertificateDate.text = "待生成"
            holder.itemViewBinding.ivLock.visibility = View.GONE
            holder.itemViewBinding.ivCoverShadow.visibility = View.VISIBLE
            holder.itemViewBinding.root.setOnClickListener(null)
            bitmapUrl = cert.certTemplateUrl
            holder.itemViewBinding.root.setOnClickListener(View.OnClickListener {
                // activity_max_rank certificates skip the course request and use a fixed level of
                // 10.
                if (cert.certType.equals("activity_max_rank")) {
                    val userCertHolder = UserCertHolder()
                    userCertHolder.userCert = arrayList.get(position)
                    userCertHolder.userCert!!.level = 10
                    EventBus.getDefault().post(userCertHolder)
                } else {
                    // The request is asynchronous, so the event is posted only when the response
                    // arrives. It carries the course level, or 0 if the status or its course is
                    // null, and the certificate is reread using the position captured at bind
                    // time.
                    CampServer.getCourseDetail(cert.courseID, object : HttpCallback.SimpleHttpCallback<CourseStatus?>() {
                        override fun onResponse(courseStatus: CourseStatus?) {
                            super.onResponse(courseStatus)
                            val userCertHolder = UserCertHolder()
                            userCertHolder.userCert = arrayList.get(position)
                            userCertHolder.userCert!!.level = courseStatus?.course?.level ?: 0
                            EventBus.getDefault().post(userCertHolder)
                        }
                    })
                }
            })
        } else { // 已生成
            // Reached for any other status and also when cert is null. createdAt is treated as
            // seconds and converted to milliseconds, and a null value becomes 0.
            bitmapUrl = cert?.certImage
            holder.itemViewBinding.ivLock.visibility = View.GONE
            holder.itemViewBinding.ivCoverShadow.visibility = View.GONE
            holder.itemViewBinding.tvCertificateDate.setText(
                DateUtils.getTimeStr2(
                    DateUtils.secondsToMills(
                        cert?.createdAt ?: 0
                    )
                )
            )
            holder.itemViewBinding.root.setOnClickListener(View.OnClickListener {
                EventBus.getDefault().post(arrayList.get(position))
            })
        }
        // Skips the image load when the chosen URL is null.
        if (bitmapUrl != null) {
            GlideImageHelper.loadRectangleImg(context, bitmapUrl, holder.itemViewBinding.ivCertificateImg)
        }
        holder.itemViewBinding.tvCertificateName.setText(cert?.certName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val binding = CertificateItemBinding.inflate(
            context.layoutInflater,
            parent, false
        )
        return CertificateViewHolder(binding)
    }

    class CertificateViewHolder(var binding: CertificateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemViewBinding: CertificateItemBinding
            get() = binding
    }
}
