/*
 * Shows the head of Constants.ketWordCardArrayList as a flash card with its pronunciation and a
 * count of remaining words, using BaseKETWordActivity's audio and phonetic helpers. The view
 * model's LiveData holds the current card, and its observer redraws the screen. The result button
 * opens KETWordResultActivity. Its result code either closes this screen (2003) or reloads the
 * head of the list (2002).
 */
package com.alvevel.yueduying.ui.ket.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alvevel.base.utils.Constants
import com.alvevel.yueduying.base.BaseKETWordActivity
import com.alvevel.yueduying.viewmodule.KETWordCardViewModel
import databinding.KetWordCardBinding

class KETWordCardActivity : BaseKETWordActivity() {

    private lateinit var ketWordCardBinding: KetWordCardBinding

    private val ketWordCardViewModel: KETWordCardViewModel by viewModels{
        KETWordCardViewModel.factory()
    }

    override fun getContentView(): View {
        // If the bundle or key is missing, isPET stays false.
        bundle?.let{  bundle ->
            isPET = bundle.getBoolean("ket_is_pet_key",false)
        }
        ketWordCardBinding = KetWordCardBinding.inflate(layoutInflater)
        //设置播放动画的图片
        lottieAnimationView = ketWordCardBinding.lavPronounceAnim
        return ketWordCardBinding.root
    }

    var isPET = false

    override fun initData(): Boolean {
        // If the list is empty, the LiveData stays unset and the observer never fills the card.
        if (Constants.ketWordCardArrayList.size > 0) {
            ketWordCardViewModel.ketWordLiveData.value =   Constants.ketWordCardArrayList[0]
        }
        return super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            2003->{
                finish()
            }
            2002->{
                // This reloads index 0, so a new word appears only if the list's first entry
                // changed while the result screen was open.
                if (Constants.ketWordCardArrayList.size > 0) {
                    ketWordCardViewModel.ketWordLiveData.value = Constants.ketWordCardArrayList[0]
                }
            }
        }
    }

    override fun registerListeners() {
        ketWordCardBinding.backTitle.hideTitle()
        //播放发音
        lottieAnimationView.setOnClickListener {
            playAudio(lottieAnimationView,"ket_black_horn.json")
        }
        //切换音标
        ketWordCardBinding.tvPronounceType.setOnClickListener {
            val viewTemp = it as TextView
            setPronounceType(viewTemp)
        }
        // This sets the toggle's label once at start, before any tap.
        setPronounceTypeText(ketWordCardBinding.tvPronounceType)

        ketWordCardBinding.tvResultButton.setOnClickListener{
            val bundle = Bundle()
            // The card and the PET flag travel in a nested bundle under "activity_extra", with
            // request code 2001.
            bundle.putSerializable("ket_cur_word_key",curWordCard)
            bundle.putBoolean("ket_is_pet_key",isPET)
            val intent = Intent(this@KETWordCardActivity, KETWordResultActivity::class.java)
            intent.putExtra("activity_extra",bundle)
            startActivityForResult(intent,2001)
            this@KETWordCardActivity.overridePendingTransition(0,0);
        }


        // Each new value is copied into curWordCard before drawing, so the result button sends the
        // word that is on screen.
        ketWordCardViewModel.ketWordLiveData.observe(this) {
            curWordCard = it
            setWordCardInfo()
            ketWordCardBinding.tvCardWord.text = sb.toString()
            // The count leaves out the shown card, so a list of 5 words reads 剩 4 词.
            ketWordCardBinding.tvLeftWords.text = Html.fromHtml("剩 <font color='#FF6000'> ${Constants.ketWordCardArrayList.size - 1 } </font> 词")
            if (isEnPronounce){
                ketWordCardBinding.tvPronounce.text = "[${englishPhonetic}]"
            }else{
                ketWordCardBinding.tvPronounce.text = "[${americaPhonetic}]"
            }
        }
    }
}
