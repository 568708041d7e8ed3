/*
 * Shows the result of a finished evaluation and lets the user open its report or take it again.
 * getContentView picks one of two layouts by screen size and copies that layout's views into
 * shared fields, so the other methods work the same on either layout. initData reads the
 * EvaluationItem from the bundle, initViews fills the avatar, score, percentage and name from it,
 * and registerListeners wires the report and retry buttons. The views and evaluationItem are
 * lateinit, so getContentView and initData must have run before initViews or registerListeners
 * touch them, or an UninitializedPropertyAccessException is thrown.
 */
package com.alvevel.yueduying.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.service.model.EvaluationItem
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.obvalia.account.AccountManager
import com.obvalia.utils.DeviceUtils
import app.binding.ActivityFinishEvaluationBinding as FinishEvaluationBinding
import app.binding.ActivityFinishEvaluationBinding2 as FinishEvaluationPadBinding

class FinishEvaluationActivity:BaseLandActivity() {

    private lateinit var finishEvaluationBinding: FinishEvaluationBinding
    private lateinit var finishEvaluationBindingPad: FinishEvaluationPadBinding
    private lateinit var ivBack: BaseBackTitle2View
    private lateinit var avatarImg: ImageView
    private lateinit var scoreView: TextView
    private lateinit var overPercentView:TextView
    private lateinit var userNameView:TextView
    private lateinit var checkReportView:TextView
    private lateinit var reEvaluationView:TextView
    private lateinit var evaluationItem: EvaluationItem
    override fun getContentView(): View {
        // Only one of the two binding fields is ever initialized, so later code must reach views
        // through the shared fields and never through either binding directly.
        val isPad = DeviceUtils.isOver7d5InchDevice(this)
        if (isPad){
            finishEvaluationBindingPad = FinishEvaluationPadBinding.inflate(layoutInflater)
            ivBack=finishEvaluationBindingPad.backTitle
            avatarImg = finishEvaluationBindingPad.ivAvatar
            scoreView = finishEvaluationBindingPad.tvScore
            overPercentView=finishEvaluationBindingPad.tvOutTips
            userNameView=finishEvaluationBindingPad.tvUserName
            checkReportView=finishEvaluationBindingPad.tvCheckReport
            reEvaluationView=finishEvaluationBindingPad.tvReEvaluation
            return finishEvaluationBindingPad.root
        }else{
            finishEvaluationBinding =  FinishEvaluationBinding.inflate(layoutInflater)
            ivBack=finishEvaluationBinding.backTitle
            avatarImg = finishEvaluationBinding.ivAvatar
            scoreView = finishEvaluationBinding.tvScore
            overPercentView=finishEvaluationBinding.tvOutTips
            userNameView=finishEvaluationBinding.tvUserName
            checkReportView=finishEvaluationBinding.tvCheckReport
            reEvaluationView=finishEvaluationBinding.tvReEvaluation
            return finishEvaluationBinding.root
        }
    }

    override fun initData(): Boolean {
        // With a null bundle evaluationItem stays unset and initViews throws, and the cast throws
        // if the key is missing or holds another type.
        bundle?.let {
            evaluationItem =
                it.getSerializable("activity_extra_params_key") as EvaluationItem
        }
        return super.initData()
    }

    override fun initViews() {
        val accountManager = AccountManager.instance()
        GlideImageHelper.loadRoundHeadPic(this@FinishEvaluationActivity,accountManager.avatarUrl, avatarImg);
        scoreView.text = "${evaluationItem.score}"
        // For example, percent 85 gives the sentence "超越了85%的小朋友", meaning "beat 85% of children".
        overPercentView.text="超越了${evaluationItem.percent}%的小朋友"
        userNameView.text = "${evaluationItem.babyName}"
    }

    override fun registerListeners() {
        ivBack.hideTitle()
        // If evaluation is null, a null id is passed through to openEvaluationResult.
        checkReportView.setOnClickListener{
            var evaluation = evaluationItem.evaluation
            CookieManager2.openEvaluationResult(this, evaluation?.id)
        }
        reEvaluationView.setOnClickListener{
            var evaluation = evaluationItem.evaluation
            var bookID  = evaluation?.bookID
            var sceneArr = evaluation?.sceneList
            // The retry reuses the previous evaluation's book, scene list and id, with the fixed
            // "default" and 0 arguments; each becomes null when evaluation is null.
            CookieManager2.openEvaluation(this, bookID, "default", sceneArr, evaluation?.id, 0)
        }
    }
}
