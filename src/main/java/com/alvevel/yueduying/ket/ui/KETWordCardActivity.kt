/*
 * Shows one word card at a time, taken from the head of the shared
 * KetWordCardCache.ketWordCardArrayList. initData and a 2002 result both push that head into the
 * view model's LiveData, and the observer set in registerListeners fills the card, phonetic and
 * remaining-count views. The result button opens KETWordResultActivity for request 2001 with the
 * current card and the isPET flag. A 2003 result closes this screen too.
 */
package com.alvevel.yueduying.ket.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.KetWordCardBinding
import com.alvevel.base.utils.Constants as KetWordCardCache
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.base.service.model.KETCardWord
import com.alvevel.yueduying.ket.viewmodel.KETWordLiveViewModel

open class KETWordCardActivity : BaseKETWordActivity() {
    /**
     * Read from the bundle in getContentView, defaulting to false, and forwarded unchanged to the
     * result screen.
     */
    var isPET = false
    private val ketWordCardViewModel: KETWordLiveViewModel by viewModels { KETWordLiveViewModel.factory() }

    /**
     * Assigned in getContentView; registerListeners and the observer read it, so they only work
     * after the content view has been created.
     */
    protected lateinit var ketWordCardBinding: KetWordCardBinding

    override fun getContentView(): View {
        if (bundle != null) {
            isPET = bundle!!.getBoolean("ket_is_pet_key", false)
        }

        ketWordCardBinding = KetWordCardBinding.inflate(layoutInflater)
        val lavPronounceAnim = ketWordCardBinding.lavPronounceAnim
        // Hands the binding's animation view to the inherited lottieAnimationView field, which the
        // pronounce click then passes to playAudio.
        lottieAnimationView = lavPronounceAnim
        return ketWordCardBinding.root
    }

    override fun initData(): Boolean {
        // On an empty list no value is set, so the observer never runs and the card stays
        // unfilled.
        if (!KetWordCardCache.ketWordCardArrayList.isEmpty()) {
            ketWordCardViewModel.ketWordLiveData.value = KetWordCardCache.ketWordCardArrayList[0]
        }
        return super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Reloads whatever card is now at the head of the shared list, which runs the observer
            // again.
            2002 -> {
                if (!KetWordCardCache.ketWordCardArrayList.isEmpty()) {
                    ketWordCardViewModel.ketWordLiveData.value = KetWordCardCache.ketWordCardArrayList[0]
                }
            }
            2003 -> {
                finish()
            }
        }
    }

    override fun registerListeners() {
        ketWordCardBinding.backTitle.hideTitle()
        lottieAnimationView.setOnClickListener { playAudio(lottieAnimationView, "ket_black_horn.json") }
        ketWordCardBinding.tvPronounceType.setOnClickListener {
            setPronounceType(
                it as TextView
            )
        }
        setPronounceTypeText(ketWordCardBinding.tvPronounceType)
        ketWordCardBinding.tvResultButton.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("ket_cur_word_key", curWordCard)
            bundle.putBoolean("ket_is_pet_key", isPET)
            val intent = Intent(this@KETWordCardActivity, KETWordResultActivity::class.java)
            intent.putExtra("activity_extra", bundle)
            // Request code 2001; passing 0, 0 to overridePendingTransition turns off the open
            // transition animation.
            startActivityForResult(intent, 2001)
            overridePendingTransition(0, 0)
        }

        ketWordCardViewModel.ketWordLiveData.observe(this) { target: KETCardWord.MemoryTarget ->
            curWordCard = target
            setWordCardInfo()
            // sb is read only after setWordCardInfo has run for the new target.
            ketWordCardBinding.tvCardWord.setText(sb.toString())
            // The count leaves out the card on screen: with 5 cached cards it shows 4.
            ketWordCardBinding.tvLeftWords.text =
                Html.fromHtml(
                    "剩 <font color='#FF6000'> " + (KetWordCardCache.ketWordCardArrayList.size - 1) + " </font> 词"
                )
            // isEnPronounce picks which phonetic is shown, wrapped in square brackets.
            if (isEnPronounce) {
                ketWordCardBinding.tvPronounce.text = "[${englishPhonetic}]"
            } else {
                ketWordCardBinding.tvPronounce.text = "[${americaPhonetic}]"
            }
        }
    }
}
