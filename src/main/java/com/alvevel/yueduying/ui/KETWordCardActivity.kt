/*
 * Shows the first entry of the shared list Constants.ketWordCardArrayList as a word card with
 * pronunciation audio, a switchable phonetic type and a count of words left. The result button
 * passes the current word and isPET to KETWordResultActivity; a reply of 2002 puts the list's
 * first entry back into the LiveData, which the observer renders, and 2003 closes this screen. sb
 * and the phonetic fields are not declared here and are read right after setWordCardInfo runs for
 * the new curWordCard.
 */
package com.alvevel.yueduying.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.databinding.ActivityKetwordCardBinding
import com.alvevel.yueduying.viewmodule.KETWordCardViewModel

class KETWordCardActivity : BaseKETWordActivity() {
    private val ketWordCardViewModel by viewModels<KETWordCardViewModel> {
        KETWordCardViewModel.factory()
    }
    private lateinit var ketWordCardBinding: ActivityKetwordCardBinding
    var isPET = false

    override fun initData(): Boolean {
        // With an empty list the LiveData is not set here, so the observer gets no word to render.
        if (Constants.ketWordCardArrayList.size > 0) {
            ketWordCardViewModel.ketWordLiveData.value = Constants.ketWordCardArrayList[0]
        }
        return super.initData()
    }

    /**
     * isPET comes from the incoming bundle so the result button can forward it;
     * lottieAnimationView is pointed at the binding's view for the inherited playAudio.
     */
    override fun getContentView(): View {
        bundle?.apply {
            this@KETWordCardActivity.isPET = getBoolean("ket_is_pet_key", false)
        }
        ketWordCardBinding = ActivityKetwordCardBinding.inflate(layoutInflater)
        lottieAnimationView = ketWordCardBinding.lavPronounceAnim
        return ketWordCardBinding.root
    }

    override fun registerListeners() {
        ketWordCardBinding.apply {
            backTitle.hideTitle()
            lottieAnimationView.setOnClickListener {
                playAudio(lottieAnimationView, "ket_black_horn.json")
            }
            tvPronounceType.setOnClickListener {
                setPronounceType(it as TextView)
            }
            setPronounceTypeText(tvPronounceType)
            tvResultButton.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("ket_cur_word_key", curWordCard)
                bundle.putBoolean("ket_is_pet_key", isPET)
                val intent = Intent(this@KETWordCardActivity, KETWordResultActivity::class.java)
                intent.putExtra("activity_extra", bundle)
                startActivityForResult(intent, 2001)
                overridePendingTransition(0, 0)
            }
            // Each emitted word becomes curWordCard and is redrawn; the remaining count is the
            // shared list's size at that moment, e.g. 12 entries shows 剩 12 词 with the number in
            // orange.
            ketWordCardViewModel.ketWordLiveData.observe(this@KETWordCardActivity) {
                curWordCard = it
                setWordCardInfo()
                tvCardWord.text = sb.toString()
                tvLeftWords.text =
                    Html.fromHtml("剩 <font color='#FF6000'> ${Constants.ketWordCardArrayList.size} </font> 词")
                if (isEnPronounce) {
                    ketWordCardBinding.tvPronounce.text = "[${englishPhonetic}]"
                } else {
                    ketWordCardBinding.tvPronounce.text = "[${americaPhonetic}]"
                }
            }
        }
    }

    /**
     * Only resultCode is checked, not requestCode; 2002 reloads index 0 of the shared list and
     * does nothing when the list is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2002 -> {
                if (Constants.ketWordCardArrayList.size > 0) {
                    ketWordCardViewModel.ketWordLiveData.value = Constants.ketWordCardArrayList[0]
                }
            }
            2003 -> {
                finish()
            }
        }
    }
}
