/*
 * Shows pages of groups for the user to pick from, then sends the shared content into the chosen
 * group's chat and closes. openClassShare packs the content, flag and source into extras, and
 * initData reads them back. Results arrive through the view model's LiveData. The observer removes
 * the loading card, dismisses the progress dialog, appends the groups and stores hasMore and
 * offset. loadMore appends the loading card and asks for the next page from shareOffset. The
 * single dataGroups list backs the adapter and is also read by the item decoration, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.alvevel.business.share.card

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cydevex.ui.DialogUtil
import cn.cydevex.ui.widget.dialog.ProgressForWhite
import com.obvalia.utils.AndroidPlatformUtil
import cn.weldalor.im.base.Group
import cn.weldalor.im.chat.ChatSession as Chat
import cn.weldalor.im.chat.ChatInfo
import cn.weldalor.im.chat.ChatMessageType
import cn.weldalor.im.chat.ChatManager
import cn.weldalor.im.chat.group.GroupManager
import com.alvevel.business.R
import com.alvevel.business.app.AppInstance
import com.alvevel.business.app.BaseActivity
import com.alvevel.business.errorui.EngNoDataView
import com.alvevel.business.errorui.EngNoNetworkView
import com.alvevel.business.refresh.BaseMultipleAdapter
import com.alvevel.business.refresh.PicBaseRefreshRecycleView
import com.alvevel.business.share.PalFishShareActivity
import com.alvevel.business.share.PalFishShareContent
import com.alvevel.business.share.card.ui.CardGroup
import com.alvevel.business.share.card.ui.CardGroupFactory
import com.alvevel.business.share.card.ui.CardLoadFactory
import com.alvevel.business.share.card.ui.CardLoading
import com.alvevel.business.share.card.ui.CardTypeInterface
import com.obvalia.utils.Event
import com.obvalia.utils.toast.ToastUtil
import org.greenrobot.eventbus.EventBus

class CardClassShareActivity : BaseActivity(), BaseMultipleAdapter.OnClickItemListener<CardTypeInterface>,
    PicBaseRefreshRecycleView.RefreshListener {

    private lateinit var palContent: PalFishShareContent
    private var isTrans: Boolean = false

    private lateinit var noDataView: EngNoDataView
    private lateinit var noNetView: EngNoNetworkView
    private lateinit var refreshView: PicBaseRefreshRecycleView
    private lateinit var viewModel: CardClassShareViewModel
    private lateinit var refreshAdapter: BaseMultipleAdapter<CardTypeInterface>

    private var source: String = "picture_book"
    /**
     * Start of the next page. It is replaced only by the offset in a successful result, so after
     * an error a retry asks for the same page again.
     */
    private var shareOffset = 0
    private var selfUID = AppInstance.getAppComponent().account.userId
    private var shareLimit = 10

    /**
     * One shared instance, so contains and remove in the loading helpers always find the same
     * card.
     */
    private val CARD_LOADING_ITEM:CardLoading = CardLoading()
    private val dataGroups:MutableList<CardTypeInterface> = mutableListOf()

    companion object {
        @JvmStatic
        fun openClassShare(context: Activity, content: PalFishShareContent, isTrans: Boolean, source:String) {
            val intent = Intent(context, CardClassShareActivity::class.java)
            intent.putExtra("share_content", content)
            intent.putExtra("trans", isTrans)
            intent.putExtra("Share_source", source)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(CardClassShareViewModel::class.java)
        // Bound to this activity's lifecycle, so results stop being delivered once it is
        // destroyed.
        viewModel.getGroupsData().observe(this, Observer {
            removeLoadingView()
            if (DialogUtil.isShowing(this, R.id.id_progress_for_white)) {
                DialogUtil.dismiss(this, R.id.id_progress_for_white)
            }
            // On error the no-network view appears only when nothing has loaded yet; an existing
            // list stays and only the toast shows.
            if(it.error != null) {
                if(dataGroups.isEmpty()) {
                    noNetView.visibility = View.VISIBLE
                }
                ToastUtil.showLENGTH_SHORT(it.error?.errorMsg)
            } else {
                noNetView.visibility = View.GONE

                // If groups is null nothing is appended and the no-data check is skipped. The
                // no-data view shows only when the list is still empty after appending, for
                // example on an empty first page.
                it.groups?.apply {
                    updateGroupView(this)
                    if(dataGroups.isEmpty()) {
                        noDataView.visibility = View.VISIBLE
                    }
                }
                it.hasMore?.apply {
                    refreshView.setHasMore(this)
                }
                // A null offset leaves shareOffset unchanged, so the next loadMore repeats the
                // same request.
                it.offset?.apply {
                    shareOffset = this
                }
            }
            // Runs on both the error and success paths, so the refresh view always leaves its
            // request state.
            refreshView.finishRequest()
        })

        super.onCreate(savedInstanceState)
        // The first request uses offset 0 and limit 10.
        viewModel.getGroups(shareOffset, shareLimit, selfUID)
        DialogUtil.showProgressDialog(this, R.id.id_progress_for_white, {
            val progress = ProgressForWhite(it)
            return@showProgressDialog progress
        }, getString(R.string.loading))
    }

    private fun updateGroupView(groupList:List<Group>) {
        groupList.forEach { group ->
            dataGroups.add(CardGroup(group))
        }
        refreshAdapter.notifyDataSetChanged()
    }

    private fun removeLoadingView() {
        // Notifies the adapter only when the card was actually present.
        if(dataGroups.contains(CARD_LOADING_ITEM)) {
            dataGroups.remove(CARD_LOADING_ITEM)
            refreshAdapter.notifyDataSetChanged()
        }
    }

    private fun addLoadingView() {
        // Removing before adding keeps exactly one loading card, always at the end of the list.
        if(dataGroups.contains(CARD_LOADING_ITEM)) {
            dataGroups.remove(CARD_LOADING_ITEM)
        }
        dataGroups.add(CARD_LOADING_ITEM)
        refreshAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.share_class_layout
    }

    override fun getViews() {

    }

    override fun initData(): Boolean {
        // Returns false when the extra is missing or is not a PalFishShareContent.
        val content = intent.getSerializableExtra("share_content")
        if (content == null) {
            return false
        }
        if (content is PalFishShareContent) {
            palContent = content
            isTrans = intent.getBooleanExtra("trans", false)
            source = intent.getStringExtra("Share_source").toString()
            return true
        }
        return false
    }

    override fun initViews() {
        noDataView = findViewById(R.id.class_share_no_data)
        noNetView = findViewById(R.id.class_share_no_net)

        refreshView = findViewById(R.id.class_share_list)
        refreshView.addRefreshListener(this)
        refreshView.setLayoutManager(LinearLayoutManager(this))
        val dp9 = AndroidPlatformUtil.dpToPx(9f,this)
        // extra bottom spacing below the last item
        refreshView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the last adapter position gets the extra bottom offset. With 3 groups plus
                // a loading card, that is position 3, the loading card.
                if (parent.getChildLayoutPosition(view) == dataGroups.size - 1){
                    outRect.bottom = dp9
                }
            }
        })
        // The adapter holds this same list, so mutations of dataGroups elsewhere need
        // notifyDataSetChanged.
        refreshAdapter = BaseMultipleAdapter(this, dataGroups)
        refreshAdapter.register(CardLoading::class.java, CardLoadFactory())
        refreshAdapter.register(CardGroup::class.java, CardGroupFactory())
        refreshView.setAdapter(refreshAdapter)

        noDataView.updateText(resources.getString(R.string.eng_data_error_share_content))
        noNetView.setRefreshClickListener {
            // Retries from the current shareOffset, not from 0.
            viewModel.getGroups(shareOffset, shareLimit, selfUID)
        }
    }

    override fun registerListeners() {

    }

    private fun openGroupActivity(group: Group) {
        // A group where isShutup is set blocks sending unless isMyGroup is true.
        if (group.isShutup && !group.isMyGroup) {
            ToastUtil.showLENGTH_SHORT("群主已开启全员禁言！")
            return
        }
        // Stores the group and marks membership before the chat info and chat are built from it.
        GroupManager.instance().updateGroup(group.baseToJson())
        GroupManager.instance().setIsMember(group.id(), true)
        val chatInfo: ChatInfo = ChatManager.instance().getChatInfoWithGroup(group)
        val chat: Chat = AppInstance.getAppComponent().chatManager.getChatWithChatInfo(chatInfo, false)
        // Only these three message types send anything; the toast, event and finish below run for
        // any type.
        if (palContent.messageType() == ChatMessageType.kReadingShareCardMsg) {
            chat.sendShareCard(palContent.content())
        } else if (palContent.messageType() == ChatMessageType.kText) {
            chat.sendText(palContent.content(), 1)
        } else if (palContent.messageType() == ChatMessageType.kPicture) {
            chat.transmitPicture(palContent.content(), palContent.isPictureUploaded, 1)
        }
        ToastUtil.showLENGTH_LONG(R.string.send_success)
        // ShareSuccess is posted on the default EventBus just before this activity finishes.
        val event = Event(PalFishShareActivity.EventType.ShareSuccess)
        EventBus.getDefault().post(event)
        finish()
    }

    override fun onClickItem(tt: CardTypeInterface?) {
        // Reported on every click, loading card included, before the type is checked.
        reportClassClick(source)

        when(tt) {
            is CardGroup -> {
                openGroupActivity(tt.group)
            }
        }
    }

    override fun pullRefresh() {

    }

    override fun loadMore() {
        // The loading card is added before the request and removed by the observer when any result
        // arrives.
        addLoadingView()
        viewModel.getGroups(shareOffset, shareLimit, selfUID)
    }
}
