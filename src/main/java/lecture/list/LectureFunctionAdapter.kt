/*
 * Feeds a RecyclerView of lecture function tiles, each drawn by a LectureDetailItemView. Callers
 * load rows through setData, which copies the list as given, or through setEnlightenmentData,
 * which reshapes it by level. Level "1" keeps type 23 first and swaps type 10 for type 24, while
 * other levels drop types 23 and 24. Binding reports a show event and routes taps to the
 * constructor callback.
 */
package lecture.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.service.model.IconConf
import com.alvevel.base.service.model.LectureFunctionItem
import com.alvevel.base.service.model.MainBookList
import com.alvevel.base.utils.BuriedPointReporter
import com.palfish.reading.camp.R
import com.alvevel.yueduying.ui.lecture.view.LectureDetailItemView
import callback.ValueCallback2

class LectureFunctionAdapter(
    private val userLectures: MainBookList.UserLectures,
    private val callBack: ValueCallback2<LectureFunctionItem, Unit>,
) : RecyclerView.Adapter<LectureFunctionViewHolder>() {
    /**
     * Owned copy of the rows that both setters clear and refill, so the caller's list object is
     * not kept.
     */
    private val mFunctionList: MutableList<LectureFunctionItem> = mutableListOf()
    /**
     * Builds a locked type-23 tile with progress -1, inserted at the top when the level "1" input
     * lacks one.
     */
    private fun createFirstFunctionItem(): LectureFunctionItem {
        val lectureFunctionItem = LectureFunctionItem()
        lectureFunctionItem.curProgress = -1
        //看动画
        lectureFunctionItem.mType = 23
        val iconConf = IconConf()
        iconConf.bgColor = "#FAFDF4"
        iconConf.leftUpColor = "#E8FCC3"
        iconConf.mainIconSrc = R.drawable.icon_lock_watch_anim
        lectureFunctionItem.iconConf = iconConf
        lectureFunctionItem.unLock = false
        lectureFunctionItem.mName = "看动画"
        return lectureFunctionItem
    }

    /**
     * Builds a locked type-24 tile with progress -1, used when the level "1" input has no type 24.
     */
    private fun createOriginFunctionItem(): LectureFunctionItem {
        val lectureFunctionItem = LectureFunctionItem()
        lectureFunctionItem.curProgress = -1
        //动画原音
        lectureFunctionItem.mType = 24
        val iconConf = IconConf()
        iconConf.bgColor = "#F5FDFF"
        iconConf.leftUpColor = "#DFF8FF"
        iconConf.mainIconSrc = R.drawable.icon_lock_learn_anim
        lectureFunctionItem.iconConf = iconConf
        lectureFunctionItem.unLock = false
        lectureFunctionItem.mName = "动画原音"
        return lectureFunctionItem
    }

    override fun getItemCount(): Int {
        return mFunctionList.size
    }

    override fun onBindViewHolder(holder: LectureFunctionViewHolder, position: Int) {
        val lectureFunctionItem: LectureFunctionItem = mFunctionList[position]
        holder.lectureFunctionItem.initInfo(lectureFunctionItem, position,userLectures)
        // Runs on every bind, so a row that scrolls back into view or is refreshed reports again.
        BuriedPointReporter.showLectureFunction(lectureFunctionItem.mType)
        // Replaced on each bind so the lambda captures the item now at this position, not one from
        // a recycled row.
        holder.lectureFunctionItem.setSafeOnClickListener {
            callBack.invoke(lectureFunctionItem)
        }
    }

    /**
     * A null list is ignored, and the current rows and display stay untouched.
     */
    fun setData(functionList: List<LectureFunctionItem>?) {
        if(functionList != null) {
            mFunctionList.clear()
            mFunctionList.addAll(functionList)
            notifyDataSetChanged()
        }
    }

    /**
     * lectureLevel is compared as a string, so null or any value other than "1" takes the
     * filtering branch.
     */
    fun setEnlightenmentData(lectureLevel: String?, functionList: List<LectureFunctionItem>?) {
        if(functionList != null) {
            mFunctionList.clear()
            if (lectureLevel == "1") {
                val list = functionList.toMutableList()
                //找到动画启蒙的index
                val index = list.indexOfFirst {
                    it.mType == 10
                }
                //找到动画原音的index
                val lightenmentIndex = list.indexOfFirst {
                    it.mType == 24
                }

                // If type 10 is present and type 24 is missing, a fresh locked 24 takes the 10's
                // slot. If both are missing, one is appended. If only 24 is present, the list
                // stays as is.
                if (index < 0 || lightenmentIndex < 0) {
                    //动画启蒙或动画原音缺失
                    if (index >= 0) {
                        //原数据中有动画启蒙
                        list[index] = createOriginFunctionItem()
                    } else if (lightenmentIndex < 0) {
                        //原数据中既没有动画启蒙也没有动画原音
                        list.add(createOriginFunctionItem())
                    }

                } else {
                    //列表中有动画原音又有动画启蒙
                    list[index] = list[lightenmentIndex]
                    //source与target相等时不移除
                    if (lightenmentIndex != index) {
                        // For example, [10, A, 24] becomes [24, A, 24] after the copy, then [24,
                        // A] here; only the first 24 is moved.
                        list.removeAt(lightenmentIndex)
                    }
                }
                //保证看动画为顶置
                val watchIndex = list.indexOfFirst {
                    it.mType == 23
                }
                if(watchIndex >= 0) {
                    // Moves the first type-23 tile to index 0 and keeps the others in order, so
                    // [X, 23, Y] becomes [23, X, Y].
                    list.add(0, list.removeAt(watchIndex))
                }else{
                    list.add(0, createFirstFunctionItem())
                }
                mFunctionList.addAll(list)
            } else {
                // Other levels keep every tile except types 23 and 24, in their original order.
                val enlightenmentList = functionList.filter {
                    it.mType != 23 && it.mType != 24
                }
                mFunctionList.addAll(enlightenmentList)
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureFunctionViewHolder {
        return LectureFunctionViewHolder(LectureDetailItemView(parent.context))
    }
}
