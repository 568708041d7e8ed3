/*
 * Drives a word-memory home screen that shows a horizontal row of levels for the chosen word
 * library and stage, a drop-down list of stages, a panel for switching libraries and a reward
 * overlay for opening treasure boxes. The layout is picked once by isPad, and getViews copies the
 * matching binding's views into shared fields, so all later code works on either layout.
 * View-model responses arrive through observers set up in registerListeners. A library response
 * sets libId, level and levelStr and then asks for the level list, and each level-list response
 * builds a new adapter and scrolls to the playing item. The star balance and the validation result
 * are cached in fields and pushed into the current adapter whenever either one arrives.
 */
package com.alvevel.yueduying.wordmemory

import com.alvevel.business.isPad
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.ui.widget.LottieFixView
import cn.cydevex.ui.widget.XCProgressHUD
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.manager.CookieManager2
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.base.widget.PathStrokeTextView
import com.alvevel.yueduying.wordmemory.viewmodel.MemoryHomeViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import app.binding.ActivityGarnoFenHomePadBinding
import app.binding.GarnoFenHomeBinding
import app.garnofen.adapter.MemoryLevelAdapter
import app.garnofen.GarnoFenAnalytics
import app.garnofen.event.GarnoFenRefreshEvent as MemoryWordRefreshEvent
import app.rewardmodel.LevelItem
import app.rewardmodel.GarnoFenValidate
import app.rewardmodel.WordLibModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GarnoFenHomeActivity : BaseLandActivity() {

    /**
     * Scoped to this activity, so the view model and its LiveData last across configuration
     * changes.
     */
    private val viewModel: MemoryHomeViewModel by viewModels()

    /**
     * Filled in getViews from whichever binding was inflated, and reading any of these before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var rvMemoryLevel: RecyclerView
    private lateinit var llSwitchWordLibrary: LinearLayout
    private lateinit var llWordLibrary: LinearLayout
    private lateinit var vLevelBg: View
    private lateinit var llLevelList: LinearLayout
    private lateinit var tvStreakNumber: PathStrokeTextView
    private lateinit var llSelectLibPanel: ConstraintLayout
    private lateinit var hsvWordLibList: HorizontalScrollView
    private lateinit var llWordLibList: LinearLayout
    private lateinit var svLevelList: ScrollView
    private lateinit var llRedStar: LinearLayout
    private lateinit var llCommonQuestion: LinearLayout
    private lateinit var flOpenBoxAnim: ConstraintLayout
    private lateinit var getGiftViewAnim: LottieFixView
    private lateinit var tvRedStarCount: AppCompatTextView
    private lateinit var tvGetStar: AppCompatTextView
    private lateinit var tvStarCount: TextView

    // phone
    private lateinit var phoneBinding: GarnoFenHomeBinding

    //pad
    private lateinit var padBinding: ActivityGarnoFenHomePadBinding

    /**
     * Stage code of the selected level, where an empty string means no stage is chosen yet, and
     * onResume skips the level refresh while it is empty.
     */
    private var level = ""
    /**
     * Title of the selected stage, shown in tvStreakNumber.
     */
    private var levelStr = ""
    /**
     * Zero stands for no library selected, because only the library observer assigns a real id.
     */
    private var libId = 0L
    /**
     * Last star balance received, copied into every new adapter because the adapter is rebuilt on
     * each level-list response.
     */
    private var starCount = 0

    /**
     * Replaced on every level-list response and null until the first one, so
     * scrollPlayingLevelItemToCenter only runs after it is set.
     */
    private var memoryLevelAdapter: MemoryLevelAdapter? = null
    /**
     * Kept so that an adapter built after the validation response still receives it.
     */
    private var garnoFenValidate: GarnoFenValidate? = null

    /**
     * Only one of padBinding and phoneBinding is ever initialized, so getViews must take the same
     * isPad branch or the lateinit read will throw.
     */
    override fun getContentView(): View {
        if (isPad()) {
            padBinding = ActivityGarnoFenHomePadBinding.inflate(layoutInflater)
            return padBinding.root
        }
        phoneBinding = GarnoFenHomeBinding.inflate(layoutInflater)
        return phoneBinding.root
    }

    /**
     * Both layouts must expose the same view ids, because everything after this step uses only the
     * shared fields.
     */
    override fun getViews() {
        super.getViews()

        if (isPad()) {
            backTitle = padBinding.backTitle
            rvMemoryLevel = padBinding.rvMemoryLevel
            llSwitchWordLibrary = padBinding.llSwitchWordLibrary
            llWordLibrary = padBinding.llWordLibrary
            vLevelBg = padBinding.vLevelBg
            llLevelList = padBinding.llLevelList
            tvStreakNumber = padBinding.tvStreakNumber
            llSelectLibPanel = padBinding.llSelectLibPanel
            hsvWordLibList = padBinding.hsvWordLibList
            llWordLibList = padBinding.llWordLibList
            svLevelList = padBinding.svLevelList
            llRedStar = padBinding.llRedStar
            llCommonQuestion = padBinding.llCommonQuestion
            flOpenBoxAnim = padBinding.flOpenBoxAnim
            getGiftViewAnim = padBinding.getGiftViewAnim
            tvRedStarCount = padBinding.tvRedStarCount
            tvGetStar = padBinding.tvGetStar
            tvStarCount = padBinding.tvStarCount
        } else {
            backTitle = phoneBinding.backTitle
            rvMemoryLevel = phoneBinding.rvMemoryLevel
            llSwitchWordLibrary = phoneBinding.llSwitchWordLibrary
            llWordLibrary = phoneBinding.llWordLibrary
            vLevelBg = phoneBinding.vLevelBg
            llLevelList = phoneBinding.llLevelList
            tvStreakNumber = phoneBinding.tvStreakNumber
            llSelectLibPanel = phoneBinding.llSelectLibPanel
            hsvWordLibList = phoneBinding.hsvWordLibList
            llWordLibList = phoneBinding.llWordLibList
            svLevelList = phoneBinding.svLevelList
            llRedStar = phoneBinding.llRedStar
            llCommonQuestion = phoneBinding.llCommonQuestion
            flOpenBoxAnim = phoneBinding.flOpenBoxAnim
            getGiftViewAnim = phoneBinding.getGiftViewAnim
            tvRedStarCount = phoneBinding.tvRedStarCount
            tvGetStar = phoneBinding.tvGetStar
            tvStarCount = phoneBinding.tvStarCount
        }
    }

    /**
     * The progress HUD shown here is dismissed by the library-list or level-list observer,
     * whichever answers first.
     */
    override fun initData(): Boolean {
        XCProgressHUD.showProgressHUB(this)
        viewModel.getWordLibList(false, 2)
        viewModel.getMemoryValidate()
        return super.initData()
    }

    override fun initViews() {
        super.initViews()

        backTitle.setBackSrc(R.drawable.green_back)
        // The row scrolls sideways, and scrollPlayingLevelItemToCenter returns early unless the
        // layout manager is a LinearLayoutManager.
        rvMemoryLevel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onDestroy() {
        // Balances the register call in registerListeners so the bus does not keep a reference to
        // a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because the handler hides a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hideLevelSelect: MemoryWordRefreshEvent) {
        svLevelList.goneView()
    }

    /**
     * Runs on every return to the screen, refreshing the star balance and the level row, but only
     * after a library and stage have been chosen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMemoryRePlayTime(3)
        if (libId != 0L && !TextUtils.isEmpty(level)) {
            viewModel.getWordEvaluationList(libId, level)
        }
        GarnoFenAnalytics.showGarnoFenGameHomePage()
    }

    override fun registerListeners() {
        super.registerListeners()

        EventBus.getDefault().register(this)

        llWordLibrary.setSafeOnClickListener {
            GarnoFenAnalytics.clickGarnoFenBookHomeButton()
            // If the validation result has not arrived yet, the tap opens nothing and only hides
            // the stage list.
            viewModel.garnoFenValidate?.let { validate ->
                if (validate.hasPermission) {
                    startActivity(Intent(this, GarnoFenListActivity::class.java))
                } else {
                    ToastUtil.showLENGTH_SHORT(validate.tips)
                }
            }
            svLevelList.goneView()
        }
        // Tapping the level background asks for the stages of the current library, and
        // wordStageListLiveData then shows them.
        vLevelBg.setSafeOnClickListener {
            viewModel.getWordStageList(libId)
        }
        llCommonQuestion.setSafeOnClickListener {
            CookieManager2.openGarnoFenHelp(this)
            GarnoFenAnalytics.clickGarnoFenHelp()
        }
        llSwitchWordLibrary.setSafeOnClickListener {
            XCProgressHUD.showProgressHUB(this)
            viewModel.getWordLibList(true, 1)
            svLevelList.goneView()
        }
        // Tapping the panel closes both the library panel and the stage list.
        llSelectLibPanel.setSafeOnClickListener { v ->
            llSelectLibPanel.goneView()
            svLevelList.goneView()
        }

        // Rebuilds the stage list from scratch each time, while a null or empty list leaves the
        // drop-down as it was.
        viewModel.wordStageListLiveData.observe(this) {
            if (!it?.levelList.isNullOrEmpty()) {
                svLevelList.showView()
                llLevelList.removeAllViews()
                val layoutId = if (isPad()) R.layout.item_memory_word_level_pad else R.layout.item_memory_word_level
                val inflater = LayoutInflater.from(this)
                it?.levelList?.forEachIndexed { index, stage ->
                    val view = inflater.inflate(layoutId, llLevelList, false)
                    // The row matching the current level is drawn in the selected colour.
                    bindLevelItem(view, stage.stageTitle, level == stage.stage)
                    // Picking a stage keeps libId, stores the new stage and reloads the level row
                    // for it.
                    view.setSafeOnClickListener {
                        level = stage.stage
                        levelStr = stage.stageTitle
                        viewModel.getWordEvaluationList(libId, level)
                        llLevelList.removeAllViews()
                        svLevelList.goneView()
                        tvStreakNumber.text = levelStr
                        GarnoFenAnalytics.switchGarnoFenLevel()
                    }
                    llLevelList.addView(view)
                }
            }
        }

        // The switch branch fills the library picker, and the other branch selects the first
        // library without asking the user.
        viewModel.wordLibListResponseLiveData.observe(this) { wordLibListResponse ->
            XCProgressHUD.dismiss(this)
            wordLibListResponse?.let {
                if (it.isSwitchWordLib) {
                    llSelectLibPanel.showView()
                    llWordLibList.removeAllViews()

                    val libList = it.libList ?: emptyList()
                    val layoutId = if (isPad()) R.layout.item_memory_word_lib_card_pad else R.layout.item_memory_word_lib_card
                    val inflater = LayoutInflater.from(this)
                    libList.forEachIndexed { index, wordLib ->
                        val view = inflater.inflate(layoutId, llWordLibList, false)
                        // Marks the card of the library that is currently shown.
                        val isClicked = wordLib.libId == libId
                        // Colours repeat every four cards, so card index 5 takes 5 % 4 = 1, the
                        // second colour.
                        val bgColor = wordLibCardColors[index % wordLibCardColors.size]
                        bindWordLibCard(view, wordLib, isClicked, bgColor)

                        view.setSafeOnClickListener {
                            // Clearing every marker first leaves exactly one card marked after the
                            // tap.
                            hideAllWordLibItemClicked()
                            val itemClicked = view.findViewById<View>(R.id.v_word_memory_item_clicked)
                            itemClicked.visibility = View.VISIBLE
                            llSelectLibPanel.goneView()
                            libId = wordLib.libId
                            level = wordLib.stage
                            levelStr = wordLib.stageTitle
                            viewModel.getWordEvaluationList(libId, level)
                            tvStreakNumber.text = levelStr
                            GarnoFenAnalytics.switchGarnoFenLibrary()
                        }
                        llWordLibList.addView(view)
                    }
                } else {
                    // With an empty or null list nothing is selected and libId stays 0, so
                    // onResume will not refresh levels.
                    val libList = it.libList
                    if (!libList.isNullOrEmpty()) {
                        libId = libList[0].libId
                        level = libList[0].stage
                        levelStr = libList[0].stageTitle
                        viewModel.getWordEvaluationList(libId, level)
                        tvStreakNumber.text = levelStr
                    }
                }
            }
        }

        // Every response creates a new adapter, and the cached validate and star values are
        // reapplied to it.
        viewModel.wordEvaluationListResponseLiveData.observe(this) {
            XCProgressHUD.dismiss(this)
            it?.let {
                // A null level list returns before anything changes, so the previous adapter stays
                // in place.
                val levelList = it.levelList?.toMutableList() ?: return@observe
                val maxItem = viewModel.getMaxScreenItem(isPad(), this)
                // fill the row with placeholder items up to one screen
                if (levelList.size < maxItem) {
                    // For example, with maxItem 6 and 4 real levels, the loop adds placeholders at
                    // indexes 4 and 5.
                    for (i in levelList.size until maxItem) {
                        levelList.add(LevelItem(fakeData = true))
                    }
                }
                // This callback runs when a treasure box is tapped, and items without awardInfo do
                // nothing.
                val adapter = MemoryLevelAdapter(isPad()) { iv, item ->
                    val awardInfo = item.awardInfo ?: return@MemoryLevelAdapter
                    viewModel.uploadOpenBoxRights(awardInfo.awardType, item.levelId, 2, awardInfo.awardNum) {
                        // Award types 1, 2 and 3 each map to their own animation file, and any
                        // other type gets an empty name.
                        val animationName = when (awardInfo.awardType) {
                            1 -> "memory_word_open_box_get_experience.json"
                            2 -> "memory_word_open_box_get_coin.json"
                            3 -> "memory_word_open_box_get_star.json"
                            else -> ""
                        }
                        onOpenBox(animationName, awardInfo.awardNum)
                        iv.setImageResource(R.drawable.memory_word_treasure_box_open)
                        // Flags the item's own award as issued, so the same item object now
                        // reports the box as opened.
                        item.awardInfo!!.hasIssued = true
                        // A type-3 award changes the star balance, so the balance is fetched
                        // again.
                        if (awardInfo.awardType == 3) {
                            viewModel.getMemoryRePlayTime(3)
                        }
                    }
                }
                memoryLevelAdapter = adapter
                adapter.submit(levelList)
                adapter.garnoFenValidate = garnoFenValidate
                adapter.starCount = starCount
                rvMemoryLevel.adapter = adapter
                // Posting waits until the new adapter has laid out its items, so the positions can
                // be measured.
                rvMemoryLevel.post { scrollPlayingLevelItemToCenter() }
            }
        }

        // Cached for later adapters and pushed into the current one.
        viewModel.garnoFenValidateLiveData.observe(this) { validate ->
            garnoFenValidate = validate
            memoryLevelAdapter?.garnoFenValidate = validate
        }
        viewModel.memoryReplayTimeLiveData.observe(this) { data ->
            val balance = data?.balance ?: 0
            starCount = balance
            memoryLevelAdapter?.starCount = balance
            tvStarCount.text = "X${starCount}"
        }
    }

    private val wordLibCardColors = intArrayOf(
        0xFF46CFB0.toInt(),
        0xFFFF9240.toInt(),
        0xFFAF9BFF.toInt(),
        0xFFFF7892.toInt()
    )

    /**
     * Parsed as #AARRGGBB, the selected colour is the unselected one with alpha 0x4B, a
     * translucent version of the same hue.
     */
    private fun bindLevelItem(view: View, levelTitle: String?, isClicked: Boolean) {
        val tvLevelText = view.findViewById<TextView>(R.id.tv_level_text)
        tvLevelText.text = levelTitle.toString()
        if (isClicked) {
            tvLevelText.setTextColor(Color.parseColor("#4BC48702"))
        } else {
            tvLevelText.setTextColor(Color.parseColor("#C48702"))
        }
    }

    /**
     * The corner radius for the library picture is 30 on pads and 20 on phones.
     */
    private fun bindWordLibCard(view: View, lib: WordLibModel, isClicked: Boolean, @ColorInt bgColor: Int) {
        val itemBg = view.findViewById<View>(R.id.v_word_memory_item_bg)
        val itemClicked = view.findViewById<View>(R.id.v_word_memory_item_clicked)
        val libName = view.findViewById<TextView>(R.id.tv_lib_name)
        val wordCount = view.findViewById<TextView>(R.id.tv_word_count)
        val learnedProgress = view.findViewById<TextView>(R.id.tv_learned_progress)
        libName.text = lib.libName
        wordCount.text = getString(R.string.word_memory_word_count, lib.wordNum)
        learnedProgress.text = getString(R.string.word_memory_learned_progress, lib.learnedProgress)
        itemClicked.visibility = if (isClicked) View.VISIBLE else View.GONE
        itemBg.setBackgroundColor(bgColor)

        val picView = view.findViewById<ImageView>(R.id.iv_lib_pic)
        GlideImageHelper.loadCornerPic(this, lib.imageUrl, picView, if (isPad()) 30 else 20)
    }

    /**
     * Every card in llWordLibList must contain v_word_memory_item_clicked, or findViewById returns
     * null here.
     */
    private fun hideAllWordLibItemClicked() {
        for (i in 0 until llWordLibList.childCount) {
            llWordLibList.getChildAt(i).findViewById<View>(R.id.v_word_memory_item_clicked).visibility = View.GONE
        }
    }

    /**
     * Shows the overlay and plays the chosen animation, and once progress passes 0.5 the count and
     * the collect button appear, and that button stops the animation and hides the overlay.
     */
    private fun onOpenBox(animationName: String, count: Int) {
        flOpenBoxAnim.showView()
        getGiftViewAnim.setAnimation(animationName)
        getGiftViewAnim.playAnimation()
        getGiftViewAnim.addAnimatorUpdateListener {
            val animProgress = it.animatedValue as Float
            if (animProgress > 0.50f) {
                tvRedStarCount.text = "x$count"
                tvRedStarCount.showView()
                tvGetStar.showView()
            }
        }
        tvGetStar.setSafeOnClickListener {
            getGiftViewAnim.cancelAnimation()
            flOpenBoxAnim.goneView()
        }
    }

    /**
     * Centres the playing level in the row, trying at most four times with 120 ms between tries,
     * because a smooth scroll may not have finished or laid out the target yet.
     */
    private fun scrollPlayingLevelItemToCenter(retryCount: Int = 0) {
        val lm = rvMemoryLevel.layoutManager as? LinearLayoutManager ?: return
        val targetPos = memoryLevelAdapter!!.playingIndex
        // Returns without scrolling when the playing index is 3 or lower or lies outside the
        // adapter's items.
        if (targetPos <= 3 || targetPos !in 0 until memoryLevelAdapter!!.itemCount) return

        val target = lm.findViewByPosition(targetPos)
        // If the target is not laid out yet it cannot be measured, so the row scrolls towards it
        // first and then tries again.
        if (target == null) {
            rvMemoryLevel.smoothScrollToPosition(targetPos)
            if (retryCount < 3) {
                rvMemoryLevel.postDelayed({ scrollPlayingLevelItemToCenter(retryCount + 1) }, 120L)
            }
            return
        }

        val viewportStart = rvMemoryLevel.paddingLeft
        val viewportEnd = rvMemoryLevel.width - rvMemoryLevel.paddingRight
        // For example, with padding 0 and width 1000 the viewport centre is 500, and a target
        // spanning 700 to 900 has centre 800, so dx is 300 and the row scrolls 300 px towards the
        // end.
        val viewportCenter = viewportStart + (viewportEnd - viewportStart) / 2
        val targetCenter = (target.left + target.right) / 2
        val dx = targetCenter - viewportCenter
        if (dx != 0) {
            rvMemoryLevel.smoothScrollBy(dx, 0)
            // The retry measures again to correct any offset the smooth scroll left.
            if (retryCount < 3) {
                rvMemoryLevel.postDelayed({ scrollPlayingLevelItemToCenter(retryCount + 1) }, 120L)
            }
        }
    }
}
