/*
 * Shows the result card for one memory word and lets the learner rate it as pass, not sure or not
 * pass. getContentView picks the tablet or phone layout and binds one shared set of view fields.
 * initData then reads the bundle, initViews fills in the word, phonetic, meanings and example
 * sentences, and registerListeners wires the buttons. A rating sets the card's buttonStatus, plays
 * a sound and, one second later, hands the card to the view model. Depending on whether the shared
 * card list is then empty, it opens the finish screen or returns result 2002. On destroy the view
 * model stores the list, keyed by course id or by the isPET flag.
 */
package com.alvevel.yueduying.ket.ui

import com.alvevel.business.isPad
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.IncludeKetWordMeansBinding
import app.binding.IncludeKetWordResultExampleBinding
import app.binding.KetwordResultPadBinding
import com.alvevel.yueduying.databinding.ActivityKetwordResultBinding as KeywordResultBinding
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.utils.Constants as KetWordCardCache
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.yueduying.ket.viewmodel.KETWordResultViewModel
import com.alvevel.yueduying.utils.WpmTextHighlighter
import com.palfish.reading.camp.R
import java.util.Locale

class KETWordResultActivity : BaseKETWordActivity() {
    private val ketWordResultViewModel: KETWordResultViewModel by viewModels { KETWordResultViewModel.factory() }
    /**
     * Zero means the bundle gave no course id; onDestroy uses this to choose which storeLocalList
     * overload runs.
     */
    private var courseId = 0L
    private var isPET = false
    /**
     * Set by the first rating that gets past the empty-list check and never reset, so later
     * ratings on this screen skip the sound and the delayed hand-off.
     */
    private var isStatusHandled = false

    private lateinit var backButton: BaseBackTitle2View
    private lateinit var passButton: View
    private lateinit var notSureButton: View
    private lateinit var notPassButton: View
    private lateinit var passAnim: LottieAnimationView
    private lateinit var notSureAnim: LottieAnimationView
    private lateinit var notPassAnim: LottieAnimationView
    private lateinit var tvCardWord: TextView
    private lateinit var tvPronounce: TextView   //音标
    private lateinit var tvPronounceType: TextView  //音标切换英式，美式
    private lateinit var ivCardWordPic: ImageView    //图
    private lateinit var llExampleContainer: LinearLayout  //例句容器
    private lateinit var llChinseseMeansContainer: LinearLayout  //释义容器
    private lateinit var ketWordResultPadBinding: KetwordResultPadBinding
    private lateinit var ketWordResultBinding: KeywordResultBinding

    /**
     * Both branches fill the same lateinit fields, so the rest of the class works with either
     * layout; reading any of them before this method runs throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View {
        if (isPad) {
            ketWordResultPadBinding = KetwordResultPadBinding.inflate(layoutInflater)
            backButton = ketWordResultPadBinding.backTitle
            passButton = ketWordResultPadBinding.tvPassButton
            notSureButton = ketWordResultPadBinding.tvNotSureButton
            notPassButton = ketWordResultPadBinding.tvNotPassButton
            tvPronounce = ketWordResultPadBinding.tvPronounce
            tvCardWord = ketWordResultPadBinding.tvCardWord
            ivCardWordPic = ketWordResultPadBinding.ivWordPic
            lottieAnimationView = ketWordResultPadBinding.lavPronounceAnim
            tvPronounceType = ketWordResultPadBinding.tvPronounceType
            // The meanings container is bound to the layout's pronounce container view.
            llChinseseMeansContainer = ketWordResultPadBinding.llPronounceContainer
            llExampleContainer = ketWordResultPadBinding.llExampleContainer
            passAnim = ketWordResultPadBinding.lavPassAnim
            notSureAnim = ketWordResultPadBinding.lavNotSureAnim
            notPassAnim = ketWordResultPadBinding.lavNotPassAnim
            return ketWordResultPadBinding.root
        }
        ketWordResultBinding = KeywordResultBinding.inflate(layoutInflater)
        backButton = ketWordResultBinding.backTitle
        passButton = ketWordResultBinding.tvPassButton
        notSureButton = ketWordResultBinding.tvNotSureButton
        notPassButton = ketWordResultBinding.tvNotPassButton
        tvPronounce = ketWordResultBinding.tvPronounce
        tvCardWord = ketWordResultBinding.tvCardWord
        ivCardWordPic = ketWordResultBinding.ivWordPic
        lottieAnimationView = ketWordResultBinding.lavPronounceAnim
        tvPronounceType = ketWordResultBinding.tvPronounceType
        llChinseseMeansContainer = ketWordResultBinding.llPronounceContainer
        llExampleContainer = ketWordResultBinding.llExampleContainer
        passAnim = ketWordResultBinding.lavPassAnim
        notSureAnim = ketWordResultBinding.lavNotSureAnim
        notPassAnim = ketWordResultBinding.lavNotPassAnim

        return ketWordResultBinding.root
    }

    /**
     * With a null bundle every field keeps its default and curWordCard is not assigned here. The
     * cast throws if the word extra is missing or has another type.
     */
    override fun initData(): Boolean {
        bundle?.let {
            isPET = it.getBoolean("ket_is_pet_key", false)
            // getLong returns 0 when the key is absent, which onDestroy treats as having no
            // course.
            courseId = it.getLong("current_course_id")
            curWordCard = it.getSerializable("ket_cur_word_key") as KETCardWord.MemoryTarget
        }
        setWordCardInfo()

        return super.initData()
    }

    override fun initViews() {
        tvCardWord.text = sb.toString()
        // The American phonetic is shown first; the pronounce-type click swaps it.
        tvPronounce.text = "[$americaPhonetic]"
        // A null array adds nothing. Each meaning row is inflated without attaching and then added
        // explicitly, so rows keep the order of the array.
        chineseMeansArray?.forEach() {
            val ketWordMeansStrBinding = IncludeKetWordMeansBinding.inflate(layoutInflater,llChinseseMeansContainer, false)
            ketWordMeansStrBinding.tvChineseMean.text = it
            llChinseseMeansContainer.addView(ketWordMeansStrBinding.root)
        }
        // Only the first non-null sentence supplies the picture, taken from its first image with
        // corner radius 18. Null entries still get a row, with null texts.
        exampleSentences?.forEachIndexed { index, it ->
            if (index == 0 && it != null) {
                val images = it.images
                if (images != null && images.isNotEmpty()) {
                    GlideImageHelper.loadCornerPic(this, images[0]?.url, ivCardWordPic, 18)
                }
            }
            val ketWordResultExampleBinding = IncludeKetWordResultExampleBinding.inflate(layoutInflater,llExampleContainer, false)
            val wordHighLight = WpmTextHighlighter()
            // Both strings are lowercased with Locale.ROOT so the word is matched regardless of
            // case. The text shown is built from the lowercase copy, so "Apple pie" appears as
            // "apple pie".
            wordHighLight.fillAllColor(
                it?.sentence?.lowercase(Locale.ROOT),
                wordStr.lowercase(Locale.ROOT),
                R.color.bg_33
            )
            ketWordResultExampleBinding.tvEnglishExample.text = wordHighLight.result
            ketWordResultExampleBinding.tvChineseExample.text = it?.sentenceChinese
            llExampleContainer.addView(ketWordResultExampleBinding.root)
        }
    }

    /**
     * If the shared list is already empty, a click only plays its button animation and sets the
     * status; nothing is sent to the view model.
     */
    private fun onSetStatusButtonClick() {
        if (KetWordCardCache.ketWordCardArrayList.isNotEmpty()) {
            if (isStatusHandled) return
            isStatusHandled = true
            exoMediaPlayer.play(
                this@KETWordResultActivity,
                "https://cdn.reading.example/0/img/a4/ab/53046f42e0b44b858ddb83332596"
            )
            // The one-second delay lets the rating animation and sound play first. The list is
            // checked again after handleButtonRule, so the branch depends on the list's state
            // after that call.
            lottieAnimationView.postDelayed({
                ketWordResultViewModel.handleButtonRule(curWordCard)
                if (KetWordCardCache.ketWordCardArrayList.isEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("ket_finish_from", 3)
                    val intent = Intent(this@KETWordResultActivity, KETFinishCardWordActivity::class.java)
                    intent.putExtra("activity_extra", bundle)
                    // Request code 2001; a 2003 result from the finish screen is passed on in
                    // onActivityResult.
                    startActivityForResult(intent, 2001)
                } else {
                    // 2002 tells the caller that cards remain, so it can show the next one.
                    setResult(2002)
                    finish()
                }
            }, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2003 is passed upward so the caller can close too; any other result leaves this screen
        // open.
        if (resultCode == 2003) {
            setResult(2003)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Cancelling stops any rating animation still running before the view goes away.
        notSureAnim.cancelAnimation()
        notPassAnim.cancelAnimation()
        passAnim.cancelAnimation()
        // A non-zero course id selects the course-keyed store; otherwise the isPET flag picks the
        // list.
        if (courseId != 0L) {
            ketWordResultViewModel.storeLocalList(courseId)
        } else {
            ketWordResultViewModel.storeLocalList(isPET)
        }
        super.onDestroy()
    }

    override fun registerListeners() {
        // The audio plays once as soon as listeners are registered, then again on each tap of the
        // horn animation.
        playAudio(lottieAnimationView, "ket_black_horn.json")
        backButton.hideTitle()
        passButton.setOnClickListener {
            passAnim.visibility = View.VISIBLE
            passAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.PASS
            onSetStatusButtonClick()
        }
        notSureButton.setOnClickListener {
            notSureAnim.visibility = View.VISIBLE
            notSureAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_SURE
            onSetStatusButtonClick()
        }
        notPassButton.setOnClickListener {
            notPassAnim.visibility = View.VISIBLE
            notPassAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_PASS
            onSetStatusButtonClick()
        }
        tvPronounceType.setOnClickListener {
            // setPronounceType toggles isEnPronounce, and the phonetic text is then redrawn to
            // match.
            setPronounceType(it as TextView)
            if (isEnPronounce) {
                tvPronounce.text = "[$englishPhonetic]"
            } else {
                tvPronounce.text = "[$americaPhonetic]"
            }
        }
        // Sets the label's initial text before any tap.
        setPronounceTypeText(tvPronounceType)
        lottieAnimationView.setOnClickListener {
            playAudio(lottieAnimationView, "ket_black_horn.json")
        }
    }
}
