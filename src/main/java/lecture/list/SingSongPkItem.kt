/*
 * Binds song PK cards into list rows, with the pad or phone layout chosen once from isPad at
 * construction. Each bind fills in the cover, the title and a sung or unsung status taken from the
 * card's workModule. It also hooks the two buttons to the sing and work callbacks given to the
 * constructor.
 */
package lecture.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.GlideImageHelper
import com.alvevel.yueduying.lecture.model.SongPKModule
import com.palfish.reading.camp.R
import v4.SongPKCardItem as SongPKCard
import callback.ValueCallback2

/**
 * 跟唱PK单个单元
 * @property isPad Boolean 是否是Pad
 * @property onSingClick ValueCallback2<SongPKCard> 点击参赛按钮的回调
 * @property onWorkClick ValueCallback2<SongPKCard> 点击作品按钮的回调
 */
class SingSongPkItem(
    private val isPad: Boolean,
    private val onSingClick: ValueCallback2<SongPKCard, Unit>,
    private val onWorkClick: ValueCallback2<SongPKCard, Unit>,
) : BaseListAdapter<SongPKCard>(
    if (isPad) R.layout.item_sing_song_pk_pad else R.layout.item_sing_song_pk
) {
    override fun onBind(holder: BaseListAdapter.ItemViewHolder, position: Int, item: SongPKCard) {
        val context = holder.itemView.context
        val ivCover = holder.itemView.findViewById<ImageView>(R.id.ivCover)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tvStatus)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        val tvWorkAction = holder.itemView.findViewById<TextView>(R.id.tvWorkAction)
        val tvSingAction = holder.itemView.findViewById<TextView>(R.id.tvSingAction)
        val vDivider = holder.itemView.findViewById<View>(R.id.v_divider)
        //显示分隔线
        if (position == 0) {
            vDivider.showView()
        } else {
            vDivider.goneView()
        }
        //卡片标题
        tvTitle.text = item.title.ifEmpty { "--" }

        //配置封面
        GlideImageHelper.loadCornerPic(
            context,
            item.coverUrl,
            ivCover,
            if (isPad) 24 else 16
        )

        //更新用户的状态
        val workModule: SongPKModule? = item.workModule
        // A card counts as sung only when it has a workModule whose currentProgress is above 0; a
        // null module or a progress of 0 means unsung.
        val userSang = workModule != null && workModule.currentProgress > 0
        tvStatus.text = context.getString(
            if (userSang) R.string.sing_song_pk_status_singed else R.string.sing_song_pk_status_unsinged
        )
        // The same two backgrounds are used for both layouts.
        val drawRes = if (userSang) {
            R.drawable.bg_sing_song_pk_status_learned_pad
        } else {
            R.drawable.bg_sing_song_pk_status_unlearned_pad
        }
        tvStatus.setBackgroundResource(drawRes)

        //作品按钮配置
        if (userSang) {
            tvWorkAction.visibility = View.VISIBLE
        } else {
            tvWorkAction.visibility = View.GONE
        }
        // Listeners are reset on each bind so that they pass the card now shown in this row.
        tvWorkAction.setSafeOnClickListener {
            onWorkClick.invoke(item)
        }

        //参赛按钮
        tvSingAction.setSafeOnClickListener {
            onSingClick.invoke(item)
        }
    }

}
