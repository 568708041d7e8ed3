/*
 * Holds the item's ImageView, looked up once by id so each bind can reuse it.
 */
package app.rank

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.palfish.reading.camp.R

class RankImageViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    
    var imgRoot: ImageView = itemView.findViewById(R.id.imgRoot)

}
