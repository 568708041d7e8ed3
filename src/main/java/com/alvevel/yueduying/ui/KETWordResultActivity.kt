/*
 * Shows the answer side of a word card and records how well the learner knew it. initData reads
 * the PET flag and the current card from the launch bundle. getContentView picks a phone or pad
 * layout and binds the same fields from either one. initViews fills the word, phonetic, Chinese
 * meanings and example rows from values kept by the base class. Each of the three status buttons
 * plays its animation, stores a ButtonStatus on the card and goes through onSetStatusButtonClick,
 * and onDestroy asks the view model to save its list.
 */
package com.alvevel.yueduying.ui

import com.alvevel.business.isPad
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.base.utils.Constants
import com.alvevel.base.utils.GlideUtils
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.R
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.databinding.ActivityKetwordResultBinding
import com.alvevel.yueduying.databinding.ActivityKetwordResultPadBinding
import com.alvevel.yueduying.databinding.IncludeKetWordMeansBinding
import com.alvevel.yueduying.databinding.IncludeKetWordResultExampleBinding
import com.alvevel.yueduying.utils.TextStyleUtils
import com.alvevel.yueduying.viewmodule.KETWordResultViewModel

class KETWordResultActivity : BaseKETWordActivity() {

    /**
     * The view model is scoped to this activity and is built through KETWordResultViewModel's
     * factory; it applies the chosen status and saves the list on destroy.
     */
    private val ketWordResultViewModel: KETWordResultViewModel by viewModels { KETWordResultViewModel.Companion.factory() }


   private lateinit var backButton: BaseBackTitle2View
    private lateinit var passButton: View
    private lateinit var notSureButton: View
    private lateinit var notPassButton: View
    private lateinit var tvPronounce: TextView
    private lateinit var tvCardWord: TextView
    private lateinit var ivCardWordPic: ImageView
    private lateinit var tvPronounceType: TextView
    private lateinit var llChinseseMeansContainer: LinearLayout
    private lateinit var llExampleContainer: LinearLayout

    private lateinit var passAnim: LottieAnimationView
    private lateinit var notSureAnim: LottieAnimationView
    private lateinit var notPassAnim: LottieAnimationView

    private lateinit var ketWordResultBinding: ActivityKetwordResultBinding
    private lateinit var ketWordResultPadBinding: ActivityKetwordResultPadBinding

    /**
     * Read from the bundle with a default of false and used only when passing to storeLocalList in
     * onDestroy.
     */
    private var isPET = false
    /**
     * Set by the first status click while cards remain, so a second tap during the 1000 ms delay
     * cannot run handleButtonRule or finish twice.
     */
    private var isStatusHandled = false
    override fun initData(): Boolean {
        val bundle = this.bundle
        bundle?.let {
            // Without a bundle, isPET stays false, curWordCard is not set here, and
            // setWordCardInfo still runs.
            isPET = bundle.getBoolean("ket_is_pet_key", false)
            curWordCard = bundle.getSerializable("ket_cur_word_key") as KETCardWord.MemoryTarget
        }
        setWordCardInfo()
        return super.initData()
    }

    //return contentView
    override fun getContentView(): View? {
        // Only the binding for the chosen layout is inflated, so the other lateinit binding stays
        // unset; every view field below comes from the same binding, which lets the rest of the
        // class ignore which layout is in use.
        if (isPad) {
            ketWordResultPadBinding = ActivityKetwordResultPadBinding.inflate(this.layoutInflater)
            backButton = ketWordResultPadBinding.backTitle
            passButton = ketWordResultPadBinding.tvPassButton
            notSureButton = ketWordResultPadBinding.tvNotSureButton
            notPassButton = ketWordResultPadBinding.tvNotPassButton
            tvPronounce = ketWordResultPadBinding.tvPronounce
            tvCardWord = ketWordResultPadBinding.tvCardWord
            ivCardWordPic = ketWordResultPadBinding.ivWordPic
            lottieAnimationView = ketWordResultPadBinding.lavPronounceAnim
            tvPronounceType = ketWordResultPadBinding.tvPronounceType
            llChinseseMeansContainer = ketWordResultPadBinding.llPronounceContainer
            llExampleContainer = ketWordResultPadBinding.llExampleContainer
            passAnim = ketWordResultPadBinding.lavPassAnim
            notSureAnim = ketWordResultPadBinding.lavNotSureAnim
            notPassAnim = ketWordResultPadBinding.lavNotPassAnim

            return ketWordResultPadBinding.root
        } else {
            ketWordResultBinding = ActivityKetwordResultBinding.inflate(this.layoutInflater)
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
    }

    override fun initViews() {
        // sb, americaPhonetic, chineseMeansArray, exampleSentences and wordStr are never assigned
        // in this class, so they must hold the card's data before initViews runs.
        tvCardWord.text = sb.toString()
        // The American phonetic is shown first; the tvPronounceType listener switches between the
        // two phonetics later.
        tvPronounce.text = "[" + americaPhonetic + "]"

        chineseMeansArray?.let {
            for (chineseStr in chineseMeansArray!!) {
                // attachToRoot is false so the row takes its layout params from the container, and
                // addView then adds it once.
                val includeBinding=IncludeKetWordMeansBinding.inflate(layoutInflater,llChinseseMeansContainer,false)
                includeBinding.tvChineseMean.text = chineseStr
                llChinseseMeansContainer.addView(includeBinding.root)
            }
        }

        exampleSentences?.let { examples ->
            for ((i, ketExample) in examples.withIndex()) {
                // the first example's picture is shown as the word picture
                val images = ketExample?.images
                // Only the example at index 0 sets the word picture, and only if its image list is
                // non-empty; with examples whose first has no images, ivCardWordPic is left
                // unloaded even when later examples have pictures.
                if (i == 0 && images != null && images.size > 0 ) {
                    var url = images[0]?.url
                    GlideUtils.loadCornerPic(this, url, ivCardWordPic,18)
                }
                val exampleBinding=IncludeKetWordResultExampleBinding.inflate(layoutInflater,llExampleContainer,false)
                val textStyleUtils= TextStyleUtils()
                // A new TextStyleUtils is built for each example; the sentence and wordStr are
                // both lowercased before being passed with R.color.bg_33, and its result becomes
                // the English line.
                textStyleUtils.fillAllColor(ketExample?.sentence?.lowercase(),wordStr.lowercase(), R.color.bg_33)
                exampleBinding.tvEnglishExample.text =textStyleUtils.result
                exampleBinding.tvChineseExample.text=ketExample?.sentenceChinese
                llExampleContainer.addView(exampleBinding.root)
            }
        }
    }

    override fun registerListeners() {
        // playAudio is called once while listeners are registered and again on every tap of the
        // pronounce animation below.
        playAudio(lottieAnimationView, "ket_black_horn.json")
        backButton.hideTitle()
        passButton.setOnClickListener {
            passAnim.visibility= View.VISIBLE
            passAnim.playAnimation()
            // The status is written on curWordCard before the shared handler, which later hands
            // this same card to handleButtonRule.
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.PASS
            onSetStatusButtonClick()
        }
        notSureButton.setOnClickListener {
            notSureAnim.visibility= View.VISIBLE
            notSureAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_SURE
            onSetStatusButtonClick()
        }
        notPassButton.setOnClickListener {
            notPassAnim.visibility= View.VISIBLE
            notPassAnim.playAnimation()
            curWordCard.buttonStatus = KETCardWord.ButtonStatus.NOT_PASS
            onSetStatusButtonClick()
        }
        tvPronounceType.setOnClickListener { v ->
            setPronounceType(v as TextView)
            if (isEnPronounce) {
                tvPronounce.text = "[" + englishPhonetic + "]"
            } else {
                tvPronounce.text = "[" + americaPhonetic + "]"
            }
        }
        // Sets the pronounce-type label once at start, before any tap.
        setPronounceTypeText(tvPronounceType)
        lottieAnimationView.setOnClickListener { playAudio(lottieAnimationView, "ket_black_horn.json") }
    }

    private fun onSetStatusButtonClick() {
        // When Constants.ketWordCardArrayList is empty, no status is applied here and the finish
        // screen opens instead, requested with code 2001.
        if (Constants.ketWordCardArrayList.size > 0) {
            if (isStatusHandled) return
            isStatusHandled = true
            exoMediaPlayer.play(this, "https://media.example/0/img/a4/ab/53046f42e0b44b858ddb83332596")
            // The view model call, setResult(2002) and finish run 1000 ms after the tap, so the
            // button's animation and the sound play for that long before the screen closes.
            lottieAnimationView!!.postDelayed({
                ketWordResultViewModel.handleButtonRule(curWordCard)
                setResult(2002)
                finish()
            }, 1000)
        } else {
            val finishIntent = Intent(this, KETFinishCardWordActivity::class.java)
            startActivityForResult(finishIntent, 2001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 2003 result from the started screen is passed on with the same code, and this screen
        // closes too; other result codes leave it open.
        if (resultCode == 2003) {
            setResult(2003)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition; it runs on every finish,
        // including the ones above.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        notSureAnim.cancelAnimation()
        notPassAnim.cancelAnimation()
        passAnim.cancelAnimation()
        // The animations are cancelled first, then the view model saves its list with the PET flag
        // read in initData.
        ketWordResultViewModel.storeLocalList(isPET)
        super.onDestroy()
    }
}
