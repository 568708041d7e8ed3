/*
 * Shows one image per entry of imageSrcArray. Positions below curLevel show their own drawable,
 * and the rest share a locked drawable. isPad picks which item layout is inflated.
 */
package app.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.palfish.reading.camp.R

class RankImageAdapter(
    private var isPad: Boolean,
    private val curLevel: Int,
    private val imageSrcArray: MutableList<Int>
) : RecyclerView.Adapter<RankImageViewHolder>() {

    override fun getItemCount(): Int {
        return imageSrcArray.size
    }

    override fun onBindViewHolder(holder: RankImageViewHolder, position: Int) {
        // With curLevel 3, positions 0 to 2 show their own images and positions from 3 on show the
        // locked drawable.
        if (position < curLevel) {
            holder.imgRoot.setImageResource(imageSrcArray[position])
        } else {
            holder.imgRoot.setImageResource(R.drawable.rank_level_not_open)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankImageViewHolder {
        val layoutId = if (isPad) R.layout.rank_img_item_pad else R.layout.rank_img_item
        return RankImageViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

}
