/*
 * Shows the result of a word evaluation on a landscape screen. It inflates either a pad or a phone
 * layout and copies that layout's views into shared fields, so the rest of the code works with
 * both. initData reads the EvaluationItem from the bundle and asks the view model for its detail
 * by evaluation id. initViews observes that LiveData to fill in the score and word count, and sets
 * the account's name and avatar. The re-evaluation button reopens the evaluation with the same
 * item's fields and closes this screen.
 */
package com.alvevel.yueduying.wordmemory

import com.alvevel.business.isPad
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.wordmemory.viewmodel.GarnoFenEvaluationResultViewModel
import com.palfish.reading.camp.R
import com.obvalia.account.AccountImpl
import com.alvevel.base.service.model.EvaluationItem
import app.binding.GarnoFenEvaluationResultBinding
import app.binding.WordEvalResultViewBinding
import app.rewardmodel.WordEvaluationDetail

class GarnoFenEvaluationResultActivity : BaseLandActivity(){

    private val viewModel : GarnoFenEvaluationResultViewModel by viewModels()
    /**
     * Set only when initData finds a bundle, and the re-evaluation click reads it, so that click
     * needs the bundle to have been present.
     */
    private lateinit var evaluationItem: EvaluationItem


    /**
     * Filled from whichever binding getContentView inflated, so both layouts must expose views
     * with these names.
     */
    private lateinit var lavAnimView: LottieAnimationView
    private lateinit var tvFinishTips: TextView
    private lateinit var tvScore: TextView
    private lateinit var tvScoreUnit: TextView
    private lateinit var tvReadingAbility: TextView
    private lateinit var tvWordCount: TextView
    private lateinit var tvUserName: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvReEvaluation: TextView

    private lateinit var phoneBinding: GarnoFenEvaluationResultBinding
    private lateinit var padBinding: WordEvalResultViewBinding


    override fun getContentView(): View {
        // The isPad check here and the one in getViews must give the same answer, because getViews
        // reads only the binding that this branch initialized.
        return if (isPad()) {
            padBinding = WordEvalResultViewBinding.inflate(layoutInflater)
            padBinding.root
        } else {
            phoneBinding = GarnoFenEvaluationResultBinding.inflate(layoutInflater)
            phoneBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad()) {
            lavAnimView = padBinding.lavAnimView
            tvFinishTips = padBinding.tvFinishTips
            tvScore = padBinding.tvScore
            tvScoreUnit = padBinding.tvScoreUnit
            tvReadingAbility = padBinding.tvReadingAbility
            tvWordCount = padBinding.tvWordCount
            tvUserName = padBinding.tvUserName
            ivAvatar = padBinding.ivAvatar
            tvReEvaluation = padBinding.tvReEvaluation
        } else {
            lavAnimView = phoneBinding.lavAnimView
            tvFinishTips = phoneBinding.tvFinishTips
            tvScore = phoneBinding.tvScore
            tvScoreUnit = phoneBinding.tvScoreUnit
            tvReadingAbility = phoneBinding.tvReadingAbility
            tvWordCount = phoneBinding.tvWordCount
            tvUserName = phoneBinding.tvUserName
            ivAvatar = phoneBinding.ivAvatar
            tvReEvaluation = phoneBinding.tvReEvaluation
        }
    }

    override fun initData(): Boolean {
        bundle?.let {
            // The cast throws if the extra is missing or has another type; the id passed on is
            // null when evaluation is null.
            evaluationItem = it.getSerializable("activity_extra_params_key") as EvaluationItem
            viewModel.getWordEvaluationDetail(evaluationItem.evaluation?.id)
        }

        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        // A null detail is skipped, so the score and word count keep their layout defaults until a
        // non-null value arrives.
        viewModel.detailLiveData.observe(this){
            if (it != null) {
                applyDetail(it)
            }
        }

        tvUserName.text = AccountImpl.instance().nickName
        GlideImageHelper.loadRoundPic(this,AccountImpl.instance().avatarUrl,ivAvatar)
    }


    override fun registerListeners() {
        super.registerListeners()
        tvReEvaluation.setOnClickListener {
            onReEvaluationClick()
        }
    }

    private fun applyDetail(detail: WordEvaluationDetail){
        tvScore.text = detail.score.toString()
        // wordNum fills the format argument of the string resource; for example, 25 gives that
        // text with 25 inserted.
        tvWordCount.text = getString(R.string.memory_word_eval_tested_count, detail.wordNum)
    }

    private fun onReEvaluationClick(){
        CookieManager2.openEvaluation(
            this,evaluationItem.evaluation?.bookID,
            "default",
            evaluationItem.evaluation?.sceneList,
            evaluationItem.evaluation?.id,
            1
        )
        // Closes this screen, so going back from the new evaluation does not return to this old
        // result.
        finish()
    }
}
