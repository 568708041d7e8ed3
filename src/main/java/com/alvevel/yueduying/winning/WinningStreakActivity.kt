/*
 * Hosts a two-tab screen, personal and friendly, that puts one fragment into fl_fragment_container
 * for the chosen tab. The starting tab arrives as an intent extra. initViews reads it into
 * currentTab, and setupTabs then builds the tabs, attaches a listener and selects that tab so that
 * showTab runs once. getContentView inflates the pad or the phone binding depending on isPad.
 * getViews must run after it, so that the matching binding is already assigned when tabLayout is
 * taken from it. Both tab callbacks and the first display end in showTab, which keeps currentTab
 * in step with the fragment shown.
 */
package com.alvevel.yueduying.winning

import com.alvevel.business.isPad
import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.WinningStreakBinding
import app.binding.WinningStreakPadBinding2
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.base.BaseLandActivity
import com.alvevel.yueduying.winning.fragment.FriendlyWinningFragment
import com.alvevel.yueduying.winning.fragment.PersonalWinningFragment
import com.google.android.material.tabs.TabLayout
import com.palfish.reading.camp.R

class WinningStreakActivity : BaseLandActivity() {

    companion object {
        const val EXTRA_DEFAULT_TAB = "extra_default_tab"

        const val TAB_PERSONAL = 0
        const val TAB_FRIENDLY = 1

        @JvmStatic
        fun startWinningStreakActivity(context: Context) {
            startWinningStreakActivity(context, TAB_PERSONAL)
        }

        @JvmStatic
        fun startWinningStreakActivity(context: Context, defaultTab: Int) {
            context.startActivity(
                Intent(context, WinningStreakActivity::class.java)
                    .putExtra(EXTRA_DEFAULT_TAB, defaultTab)
            )
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewBinding: WinningStreakBinding
    private lateinit var padViewBinding: WinningStreakPadBinding2

    /**
     * Holds the tab last shown; initViews overwrites it before setupTabs, and showTab compares
     * against it to skip rebuilding the same fragment.
     */
    private var currentTab: TabType = TabType.FRIENDLY

    private fun setupTabs() {
        // Tabs are added only when the layout has none, so a second call does not duplicate them.
        if (tabLayout.tabCount == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.winning_streak_tab_personal))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.winning_streak_tab_friendly))
        }
        // Clearing before adding keeps a single listener, so one selection creates one fragment
        // rather than several.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting also calls showTab, which returns early while the container still holds
            // a fragment, so nothing is rebuilt.
            override fun onTabReselected(tab: TabLayout.Tab) {
                showTab(toTabType(tab))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(toTabType(tab))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        val desiredPosition = toTabPosition(currentTab)
        val desiredTab = tabLayout.getTabAt(desiredPosition)
        // When no tab exists at that position, the fragment is shown directly without touching the
        // tab UI.
        if (desiredTab == null) {
            showTab(currentTab)
            return
        }

        // 当默认 Tab 与当前已选中 Tab 相同不会触发 onTabSelected，此处补齐首次展示逻辑
        if (tabLayout.selectedTabPosition == desiredPosition) {
            showTab(currentTab)
        } else {
            // select() fires onTabSelected, which calls showTab, so in this case the first
            // fragment is shown through the listener.
            desiredTab.select()
        }
    }

    private fun showTab(tabType: TabType) {
        // Skips only when the tab is unchanged and a fragment is already attached; on first
        // display the container is empty, so the fragment is created even though currentTab
        // already equals tabType.
        if (currentTab == tabType && supportFragmentManager.findFragmentById(R.id.fl_fragment_container) != null) {
            return
        }
        currentTab = tabType

        val targetFragment: BaseFragment = when (tabType) {
            TabType.PERSONAL -> PersonalWinningFragment()
            TabType.FRIENDLY -> FriendlyWinningFragment()
        }

        // Each switch builds a fresh fragment and replaces the previous one;
        // commitAllowingStateLoss lets the commit go through after the activity state is saved
        // instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, targetFragment)
            .commitAllowingStateLoss()
    }

    private fun toTabType(position: Int): TabType {
        return when (position) {
            TAB_PERSONAL -> TabType.PERSONAL
            else -> TabType.FRIENDLY
        }
    }

    private fun toTabType(tab: TabLayout.Tab): TabType {
        return toTabType(tab.position)
    }

    private fun toTabPosition(type: TabType): Int {
        return when (type) {
            TabType.PERSONAL -> TAB_PERSONAL
            TabType.FRIENDLY -> TAB_FRIENDLY
        }
    }

    private enum class TabType {
        PERSONAL,
        FRIENDLY
    }

    override fun getContentView(): View {
        return if (isPad()) {
            padViewBinding = WinningStreakPadBinding2.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = WinningStreakBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun getViews() {
        super.getViews()
        if (isPad()) {
            tabLayout = padViewBinding.tbContainer
        } else {
            tabLayout = viewBinding.tbContainer
        }
    }

    override fun initViews() {
        super.initViews()
        // A missing extra falls back to the friendly tab, while the companion's one-argument
        // starter passes TAB_PERSONAL explicitly.
        currentTab = toTabType(intent.getIntExtra(EXTRA_DEFAULT_TAB, TAB_FRIENDLY))
        setupTabs()
    }

    override fun registerListeners() {
        super.registerListeners()
    }
}
