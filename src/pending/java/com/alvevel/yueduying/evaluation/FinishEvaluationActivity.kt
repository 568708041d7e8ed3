/*
 * Shows the result screen after an evaluation: the score, the percent of children outscored, the
 * child's name and the account avatar, plus buttons to open the report or evaluate again. The
 * contentView getter inflates the phone or pad layout and points the shared lateinit view fields
 * at it. initViews and registerListeners read those fields, so they must run after the getter. The
 * item comes from the launch bundle, each onResume asks the view model for fresh details, and the
 * observer copies score and percent back into it before redrawing the text.
 */
package com.alvevel.yueduying.evaluation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ActivityFinishEvaluationBinding
import app.binding.ActivityFinishEvaluationBinding2
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.evaluation.viewmodel.EvaluationViewModel
import com.obvalia.account.AccountImpl
import com.obvalia.utils.DeviceUtils

class FinishEvaluationActivity : BaseLandActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so the observer and the onResume
     * request use the same instance.
     */
    private val viewModel
        by viewModels<EvaluationViewModel>()

    private lateinit var evaluationItem: EvaluationItem
    private lateinit var ivBack: BaseBackTitle2View
    private lateinit var avatarImg: ImageView
    private lateinit var scoreView: TextView
    private lateinit var overPercentView: TextView
    private lateinit var userNameView: TextView
    private lateinit var checkReportView: TextView
    private lateinit var reEvaluationView: TextView
    private lateinit var finishEvaluationBinding: ActivityFinishEvaluationBinding
    private lateinit var finishEvaluationBindingPad: ActivityFinishEvaluationBinding2
    /**
     * Each access inflates a new layout and reassigns every view field, so the fields always refer
     * to the most recently inflated tree.
     */
    override val contentView: View
        get() {
            // Large screens get the pad layout
            return if (DeviceUtils.isOver7d5InchDevice(this)) {
                finishEvaluationBindingPad =
                    ActivityFinishEvaluationBinding2.inflate(layoutInflater)
                ivBack = finishEvaluationBindingPad.backTitle
                avatarImg = finishEvaluationBindingPad.ivAvatar
                scoreView = finishEvaluationBindingPad.tvScore
                overPercentView = finishEvaluationBindingPad.tvOutTips
                userNameView = finishEvaluationBindingPad.tvUserName
                checkReportView = finishEvaluationBindingPad.tvCheckReport
                reEvaluationView = finishEvaluationBindingPad.tvReEvaluation
                finishEvaluationBindingPad.root
            } else {
                finishEvaluationBinding = ActivityFinishEvaluationBinding.inflate(layoutInflater)
                ivBack = finishEvaluationBinding.backTitle
                avatarImg = finishEvaluationBinding.ivAvatar
                scoreView = finishEvaluationBinding.tvScore
                overPercentView = finishEvaluationBinding.tvOutTips
                userNameView = finishEvaluationBinding.tvUserName
                checkReportView = finishEvaluationBinding.tvCheckReport
                reEvaluationView = finishEvaluationBinding.tvReEvaluation
                finishEvaluationBinding.root
            }
        }

    override fun initData(): Boolean {

        bundle?.let {
            // The bundle must hold an EvaluationItem under this key. A missing or different value
            // makes the cast throw. With no bundle at all the field stays unset, and onResume
            // would then throw on first access.
            evaluationItem = it.getSerializable("activity_extra_params_key") as EvaluationItem
        }

        return super.initData()
    }

    override fun initViews() {

        GlideImageHelper.loadRoundHeadPic(
            this@FinishEvaluationActivity,
            AccountImpl.instance().avatarUrl, avatarImg
        )

        // Only score and percent are taken from the fetched item. babyName and evaluation keep the
        // values that came from the bundle.
        viewModel.evaluationItem.observe(this) {
            evaluationItem.score = it.score
            evaluationItem.percent = it.percent
            refreshEvaluationViews()
        }
    }

    override fun onResume() {
        super.onResume()

        // If the evaluation or its id is null, no request is made and the score views keep their
        // layout text.
        evaluationItem.evaluation?.id?.let {
            viewModel.getEvaluationDetail(it)
        }
    }

    private fun refreshEvaluationViews() {
        scoreView.text = "${evaluationItem.score}"
        // With percent 85 this reads "超越了85%的小朋友".
        overPercentView.text = "超越了${evaluationItem.percent}%的小朋友"
        userNameView.text = "${evaluationItem.babyName}"
    }

    override fun registerListeners() {
        ivBack.hideTitle()

        checkReportView.setOnClickListener {
            CookieManager2.openEvaluationResult(
                this@FinishEvaluationActivity,
                evaluationItem.evaluation?.id
            )
        }

        reEvaluationView.setOnClickListener {
            // Starts a new evaluation with the same book, scene list and evaluation id as this
            // result.
            CookieManager2.openEvaluation(
                this@FinishEvaluationActivity,
                evaluationItem.evaluation?.bookID,
                "default",
                evaluationItem.evaluation?.sceneList,
                evaluationItem.evaluation?.id,
                0,
            )
        }
    }
}
