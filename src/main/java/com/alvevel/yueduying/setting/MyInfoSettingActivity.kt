/*
 * A settings screen where the user switches profile privacy flags, rank and streak participation,
 * and the visibility of each course on or off. getContentView inflates one of two layouts
 * depending on isPad, and getViews then copies the matching children into shared fields. initViews
 * and registerListeners work only through those fields. Each switch's state lives in its
 * ImageView's isSelected flag. A click sends the new value to the view model and flips the flag at
 * once; the LiveData observers later overwrite the privacy switches with the values they receive.
 */
package com.alvevel.yueduying.setting

import com.alvevel.business.isPad
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyInfoSettingActivityBinding
import app.binding.MyInfoSettingBinding
import app.config.EnlightenmentItem
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.parentcheck.NumberCheckDialog
import com.alvevel.base.parentcheck.ParentCheck
import com.alvevel.base.utils.Constants
import com.alvevel.base.widget.BaseBackTitle2View
import com.alvevel.yueduying.setting.adapter.EnlightenmentVisibleSetAdapter
import com.alvevel.yueduying.setting.dialog.ConfirmCloseDialog
import com.alvevel.yueduying.setting.viewmodel.MyInfoSettingViewModel
import com.palfish.reading.camp.R

class MyInfoSettingActivity : BaseLandActivity() {

    private lateinit var infoSettingBinding: MyInfoSettingActivityBinding
    private lateinit var infoSettingPadBinding: MyInfoSettingBinding

    /**
     * Internal rather than private so the nested confirm-close listener classes can reach it.
     */
    internal lateinit var viewModel: MyInfoSettingViewModel

    private lateinit var backTitle: BaseBackTitle2View
    private lateinit var ivOverViewSwitch: ImageView
    private lateinit var ivFollowViewSwitch: ImageView
    private lateinit var ivLearnViewSwitch: ImageView
    private lateinit var ivFansViewSwitch: ImageView
    /**
     * These two switches are internal so RankConfirmCloseListener and StreakConfirmCloseListener
     * can flip them after the user confirms.
     */
    internal lateinit var ivRankSwitch: ImageView
    internal lateinit var ivStreakSwitch: ImageView
    private lateinit var ivStreak: View
    private lateinit var tvStreak: View
    private lateinit var enlightenmentPadRoot: View
    private lateinit var enlightenmentRvRoot: RecyclerView

    /**
     * A single lazy instance is shared by the rank and streak switches, so setTips and setListener
     * are called before every showSafely to reconfigure it.
     */
    private val confirmCloseDialog: ConfirmCloseDialog by lazy {
        ConfirmCloseDialog()
    }
    private val parentCheckDlg by lazy {
        ParentCheck()
    }

    /**
     * The adapter is built with the current isPad value, and each course switch click is routed to
     * onEnlightenmentSwitchClick.
     */
    private val enlightenmentSettingAdapter by lazy {
        EnlightenmentVisibleSetAdapter(isPad()) { position, item, isVisible, v ->
            onEnlightenmentSwitchClick(position, item, isVisible, v)
        }
    }

    /**
     * Shows a number check first and acts only when its callback gives 0. It then sends the course
     * id with "1" when isVisible is true and "0" otherwise, and flips v. If the item has no course
     * id, nothing is sent and the switch stays as it was. Any other result is ignored.
     */
    private fun onEnlightenmentSwitchClick(
        position: Int,
        item: EnlightenmentItem,
        isVisible: Boolean,
        v: ImageView
    ) {
        NumberCheckDialog().showDlg(this, true) {
            when (it) {
                0 -> {
                    item.userCourse?.course?.id?.let { registryKey ->
                        viewModel.setEnlightenmentCourseStatus(registryKey, if (isVisible) "1" else "0")
                        v.isSelected = !v.isSelected
                    }

                }


            }
        }
    }

    /**
     * The view model is created here because this hook is where it is first assigned. Only the
     * binding for the current device type is inflated, so the other lateinit binding stays
     * uninitialized and must never be read.
     */
    override fun getContentView(): View {
        viewModel = ViewModelProvider(this).get(MyInfoSettingViewModel::class.java)
        if (isPad()) {
            infoSettingPadBinding= MyInfoSettingBinding.inflate(layoutInflater)
            return infoSettingPadBinding.root
        }
        infoSettingBinding = MyInfoSettingActivityBinding.inflate(layoutInflater)
        return infoSettingBinding.root
    }

    /**
     * Both layouts expose children with the same names, so both branches fill the same fields. The
     * chosen binding must already exist, which means getContentView has to run before this method
     * or the lateinit access throws.
     */
    override fun getViews() {
        if (isPad()) {
            backTitle = infoSettingPadBinding.backTitle
            ivOverViewSwitch = infoSettingPadBinding.infoPadRoot.ivOverViewSwitch
            ivFollowViewSwitch = infoSettingPadBinding.infoPadRoot.ivFollowViewSwitch
            ivLearnViewSwitch = infoSettingPadBinding.infoPadRoot.ivLearnViewSwitch
            ivFansViewSwitch = infoSettingPadBinding.infoPadRoot.ivFansViewSwitch
            ivRankSwitch = infoSettingPadBinding.activityPadRoot.ivRankSwitch
            ivStreakSwitch = infoSettingPadBinding.activityPadRoot.ivStreakSwitch
            ivStreak = infoSettingPadBinding.activityPadRoot.ivStreak
            tvStreak = infoSettingPadBinding.activityPadRoot.tvStreak
            enlightenmentPadRoot = infoSettingPadBinding.enlightenmentPadRoot.root
            enlightenmentRvRoot = infoSettingPadBinding.enlightenmentPadRoot.enlightenmentRvRoot
            return
        }
        backTitle = infoSettingBinding.backTitle
        ivOverViewSwitch = infoSettingBinding.infoPadRoot.ivOverViewSwitch
        ivFollowViewSwitch = infoSettingBinding.infoPadRoot.ivFollowViewSwitch
        ivLearnViewSwitch = infoSettingBinding.infoPadRoot.ivLearnViewSwitch
        ivFansViewSwitch = infoSettingBinding.infoPadRoot.ivFansViewSwitch
        ivRankSwitch = infoSettingBinding.activityPadRoot.ivRankSwitch
        ivStreakSwitch = infoSettingBinding.activityPadRoot.ivStreakSwitch
        ivStreak = infoSettingBinding.activityPadRoot.ivStreak
        tvStreak = infoSettingBinding.activityPadRoot.tvStreak
        enlightenmentPadRoot = infoSettingBinding.enlightenmentPadRoot.root
        enlightenmentRvRoot = infoSettingBinding.enlightenmentPadRoot.enlightenmentRvRoot
    }

    /**
     * The rank switch starts on when either activeRankUser or reJoinUser is true. When
     * showPersonalWinState is false, the streak icon, label and switch are all hidden, but their
     * click listener is still registered below.
     */
    override fun initViews() {
        backTitle.setBackSrc(R.drawable.purple_back)
        ivRankSwitch.isSelected =
            Constants.activeRankUser || Constants.reJoinUser
        ivStreakSwitch.isSelected = Constants.personalWinState

        if (!Constants.showPersonalWinState) {
            ivStreak.goneView()
            tvStreak.goneView()
            ivStreakSwitch.goneView()
        }

        enlightenmentRvRoot.layoutManager = LinearLayoutManager(this)
        enlightenmentRvRoot.adapter = enlightenmentSettingAdapter
    }

    override fun registerListeners() {
        viewModel.getPrivacyConfig()
        viewModel.getEnlightenmentCourse()
        backTitle.setOnClickListener {
            finish()
        }
        // privacy ids: 1 learn progress, 2 follow, 3 fans, 5 overview
        ivOverViewSwitch.setSafeOnClickListener {
            // The value sent is the negation of the current state, and the flag is flipped only
            // afterwards. For example, a selected switch sends false and then becomes unselected.
            viewModel.setPrivacyConfig(
                5,
                !ivOverViewSwitch.isSelected
            )
            ivOverViewSwitch.isSelected = !ivOverViewSwitch.isSelected
        }

        ivFollowViewSwitch.setSafeOnClickListener {
            viewModel.setPrivacyConfig(
                2,
                !ivFollowViewSwitch.isSelected
            )
            ivFollowViewSwitch.isSelected = !ivFollowViewSwitch.isSelected
        }
        ivLearnViewSwitch.setSafeOnClickListener {
            viewModel.setPrivacyConfig(
                1,
                !ivLearnViewSwitch.isSelected
            )
            ivLearnViewSwitch.isSelected = !ivLearnViewSwitch.isSelected
        }
        ivFansViewSwitch.setSafeOnClickListener {
            viewModel.setPrivacyConfig(
                3,
                !ivFansViewSwitch.isSelected
            )
            ivFansViewSwitch.isSelected = !ivFansViewSwitch.isSelected
        }
        // switching off needs a parent check and a confirmation, switching on is immediate
        ivRankSwitch.setSafeOnClickListener {
            if (ivRankSwitch.isSelected) {
                // Only a result of 0 from the check continues to the confirmation dialog. Any
                // other result leaves the switch selected and sends nothing.
                parentCheckDlg.showDlg(this, true) { result ->
                    if (result == 0) {
                        // true picks the rank wording in the shared dialog, and the streak branch
                        // below passes false.
                        confirmCloseDialog.setTips(true)
                        confirmCloseDialog.setListener(RankConfirmCloseListener(this@MyInfoSettingActivity))
                        confirmCloseDialog.showSafely(this@MyInfoSettingActivity)
                    }
                }
            } else {
                ivRankSwitch.isSelected = !ivRankSwitch.isSelected
                // Across the four calls in this class, the first argument is true for rank and
                // false for streak, and the second is true when switching on and false when
                // closing. So the calls are rank on (true, true), rank off (true, false), streak
                // on (false, true) and streak off (false, false).
                viewModel.setActivityJoinStatus(true, true, 0)
            }
        }

        ivStreakSwitch.setSafeOnClickListener {
            if (ivStreakSwitch.isSelected) {
                parentCheckDlg.showDlg(this, true) { result ->
                    if (result == 0) {
                        confirmCloseDialog.setTips(false)
                        confirmCloseDialog.setListener(StreakConfirmCloseListener(this@MyInfoSettingActivity))
                        confirmCloseDialog.showSafely(this@MyInfoSettingActivity)
                    }
                }
            } else {
                viewModel.setActivityJoinStatus(false, true, 0)
                ivStreakSwitch.isSelected = !ivStreakSwitch.isSelected
            }
        }

        // If the data or its list is null, every switch keeps its current state. Privacy ids other
        // than 1, 2, 3 and 5 are ignored. If one id appears more than once, the last entry wins.
        viewModel.privacyConfigLiveData.observe(this) { data ->
            data?.list?.let {
                it.forEach {
                    when (it.privacyId) {
                        1 -> {
                            ivLearnViewSwitch.isSelected = it.isVisible()
                        }
                        2 -> {
                            ivFollowViewSwitch.isSelected = it.isVisible()
                        }
                        3 -> {
                            ivFansViewSwitch.isSelected = it.isVisible()
                        }

                        5 -> {
                            ivOverViewSwitch.isSelected = it.isVisible()
                        }
                    }
                }
            }
        }

        // The course section is shown only when the list has items, but the adapter receives the
        // list in every case, including null or empty.
        viewModel.enlightenmentSettingLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                enlightenmentPadRoot.showView()
            } else {
                enlightenmentPadRoot.goneView()
            }
            enlightenmentSettingAdapter.submit(list)
        }
    }

    /**
     * Runs only after the parent check has passed and the user has confirmed. At that point the
     * switch is selected, so the flip turns it off before the close request is sent.
     */
    private class RankConfirmCloseListener(private val activity: MyInfoSettingActivity) : ConfirmCloseDialog.OnConfirmCloseListener {
        override fun onConfirmClose() {
            activity.ivRankSwitch.isSelected = !activity.ivRankSwitch.isSelected
            activity.viewModel.setActivityJoinStatus(true, false, 0)
        }
    }

    /**
     * The streak counterpart of RankConfirmCloseListener. It turns the streak switch off and sends
     * the streak close request (false, false, 0).
     */
    private class StreakConfirmCloseListener(private val activity: MyInfoSettingActivity) :
        ConfirmCloseDialog.OnConfirmCloseListener {
        override fun onConfirmClose() {
            activity.ivStreakSwitch.isSelected = !activity.ivStreakSwitch.isSelected
            activity.viewModel.setActivityJoinStatus(false, false, 0)
        }
    }
}
