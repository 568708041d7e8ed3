/*
 * Shows reading statistics as a three-column grid, with a radio group that switches the request
 * between the rbEn mode and the other mode. Changing the checked button calls
 * CampServer.getReadStats with a flag that is true only when rbEn is checked. The response becomes
 * three StaticData items (days, volume, books), which the QuickAdapter binds into
 * view_item_user_reading_stats cells. onCreate attaches the adapter and the listener before it
 * checks rbEn, because that check is what starts the first load.
 */
package com.alvevel.yueduying.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alvevel.base.base.BaseLandActivity
import com.alvevel.base.service.CampServer
import com.alvevel.base.service.NetCallback
import com.alvevel.base.service.model.ReadingStaticsResponse
import com.alvevel.business.recycler.QuickAdapter
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityUserReadingStasBinding
import com.obvalia.utils.toast.ToastUtil

class UserReadingStasActivity : BaseLandActivity() {

    private lateinit var binding: ActivityUserReadingStasBinding
    /**
     * The adapter starts with null data, so the grid is empty until refreshUi passes it a list
     * through setData.
     */
    private val adapter: QuickAdapter<StaticData> = object : QuickAdapter<StaticData>(null) {
        override fun convert(holder: VH?, data: StaticData?, position: Int) {
            if (data == null) return
            // Views are looked up by id on every bind and cast as nullable, so a null holder or a
            // missing view skips that field instead of throwing.
            val vIcon = holder?.getView(R.id.vIcon) as ImageView?
            val tvName = holder?.getView(R.id.tvName) as TextView?
            val tvValue = holder?.getView(R.id.tvValue) as TextView?
            val tvUnit = holder?.getView(R.id.tvUnit) as TextView?
            vIcon?.setImageResource(data.icon)
            tvName?.text = data.title
            // The Long count is shown as a plain decimal with no grouping, so 1200 displays as
            // "1200".
            tvValue?.text = data.value.toString()
            tvUnit?.text = data.unit
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.view_item_user_reading_stats
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserReadingStasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vRecycler.adapter = adapter
        binding.vRecycler.layoutManager = GridLayoutManager(this, 3)

        // The listener reads the group's current checked id rather than checkedId, and it fires on
        // programmatic checks too, so every change sends a new request.
        binding.vGroup.setOnCheckedChangeListener { group, checkedId ->
            refreshUi(group.checkedRadioButtonId == R.id.rbEn)
        }
        // This runs after the listener is set, so it fires the listener and loads the rbEn stats;
        // if the two lines were swapped, nothing would load until the user taps.
        binding.vGroup.check(R.id.rbEn)
    }

    private fun refreshUi(isEN: Boolean) {
        CampServer.getReadStats(this, isEN, object : NetCallback<ReadingStaticsResponse>() {
            override fun onResponse(response: ReadingStaticsResponse?) {
                // A null response or a null ent still produces three items, each with value 0.
                val data = mutableListOf<StaticData>()
                data.add(
                    StaticData(
                        R.drawable.ic_reading_stats_day,
                        "阅读天数",
                        response?.ent?.read_day_cnt ?: 0,
                        "天"
                    )
                )
                data.add(
                    StaticData(
                        R.drawable.ic_reading_stats_paper,
                        "阅读量",
                        response?.ent?.vocabulary_cnt ?: 0,
                        "词"
                    )
                )
                data.add(
                    StaticData(
                        R.drawable.ic_reading_stats_readed,
                        "已阅读",
                        response?.ent?.book_cnt ?: 0,
                        "本"
                    )
                )
                // All three items are handed to the adapter together, so one successful response
                // sets the whole grid.
                adapter.setData(data)
            }

            override fun onFailure(code: Int, message: String?) {
                // On failure the grid keeps its previous contents and the server message is shown
                // as a short toast.
                ToastUtil.showLENGTH_SHORT(message)
            }
        })
    }

    class StaticData(
        val icon: Int,
        val title: String,
        val value: Long,
        val unit: String
    )

    companion object {
        /**
         * If context is null, the safe call does nothing.
         */
        fun open(context: Context?) {
            context?.startActivity(Intent(context, UserReadingStasActivity::class.java))
        }
    }
}
