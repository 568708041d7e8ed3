/*
 * Binds the level list on the word-memory home screen. Each row is a GarnoFenHomeLevel view that
 * receives the item, the previous item, its position, the validate state, the star count and the
 * callback. Setting garnoFenValidate or starCount rebinds every row. While binding, the adapter
 * records the position of the in-progress level and numbers award-type-0 levels in the order they
 * are first bound. Any click on a row posts a refresh event.
 */
package app.garnofen.adapter

import android.util.SparseIntArray
import com.alvevel.base.base.BaseListAdapter
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.yueduying.wordmemory.view.GarnoFenHomeLevel
import com.palfish.reading.camp.R
import app.rewardmodel.LevelItem
import app.rewardmodel.GarnoFenValidate
import app.garnofen.event.GarnoFenRefreshEvent
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.widget.AppCompatImageView

/**
 * 记忆单词首页的关卡列表
 */
class MemoryLevelAdapter(private val isPad:Boolean,private val callBack: (AppCompatImageView, LevelItem) -> Unit) :
    BaseListAdapter<LevelItem>(R.layout.memory_word_homt_level_item) {

    /**
     * Assigning this rebinds every row so that each level picks up the new value.
     */
    var garnoFenValidate:GarnoFenValidate?=null
        set(value) {
            field=value
            notifyDataSetChanged()
        }

    var starCount:Int=0
        set(value) {
            field=value
            notifyDataSetChanged()
        }

    /**
     * Set as a side effect of onBind, so it holds the last bound row with status 3, and only rows
     * that have been bound count.
     */
    var playingIndex:Int = 0


    /**
     * The last award number handed out; nothing in this class resets it.
     */
    private var levelIndex=0

    // 存储 position -> 唯一levelIndex
    private val awardLevelByPosition = SparseIntArray()

    override fun onBind(holder: ItemViewHolder, position: Int, item: LevelItem) {
        // Rows whose view is not a GarnoFenHomeLevel are left unbound.
        val levelItem=holder.itemView as? GarnoFenHomeLevel ?:return
        // 状态 3 的关卡为当前进行中的关卡
        if(item.status==3){
            playingIndex=position
        }
        // Backgrounds cycle through 35 drawables: position 0 uses 1, position 34 uses 35, and
        // position 35 uses 1 again.
        val levelBgIndex=position % LEVEL_BG_COUNT+1
        levelItem.setLevelBgPic(levelItem.context.resources.getIdentifier("word_memory_level_$levelBgIndex",
            "drawable",levelItem.context.packageName))
        if (item.awardInfo?.awardType ==0) {
          //给连续的有答题奖励的关卡给数字标识

            // 如果这个 position 还没分配过 index，就分配一个新的
            if (awardLevelByPosition[position] == 0) {
              // A missing key reads as 0 and numbers start at 1, so each position is numbered once
              // in bind order. For example, if positions 4 and then 2 are bound, they get 1 and 2.
              awardLevelByPosition.put(position,++levelIndex)
                item.levelIndex = levelIndex
            }

        }
        // The first row gets null as its previous item.
        levelItem.setLevelItem(item,if(position==0) null else getItem(position-1) as LevelItem?,position,garnoFenValidate,starCount,callBack)
        levelItem.setSafeOnClickListener {
            EventBus.getDefault().post(GarnoFenRefreshEvent())
        }


    }

    companion object{
        private const val LEVEL_BG_COUNT=35
    }

}
