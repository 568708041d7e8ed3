/*
 * Opens on a lecture id, asks the server for that lecture's questions and shows the
 * creative-writing one. It then asks for the answers to that single question. Two answer rows stay
 * hidden until that second reply, which fills each row from the first two answered items and hides
 * any row without one. A failed request only shows a short toast with the server's message.
 */
package com.alvevel.yueduying.ui.creative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.cydevex.util.AndroidPlatformUtil
import com.alvevel.base.base.BaseUIActivity
import com.alvevel.base.service.NetCallback
import com.alvevel.business.server.ServerApi
import com.alvevel.business.util.JsonUtil
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.ActivityCreativeWritingBinding
import com.alvevel.yueduying.ui.model.CreativeWriteAnswerResponse
import com.alvevel.yueduying.ui.model.SyleVikRequest
import com.alvevel.yueduying.ui.model.SyleVikResponse
import com.obvalia.utils.TimeUtil
import com.obvalia.utils.toast.ToastUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 创意写作: shows the lecture's writing question and the user's graded answers (at most two).
 */
class CreativeWritingActivity : BaseUIActivity() {

    companion object {
        /**
         * Extra that holds the lecture id; open starts the screen with it set.
         */
        const val KEY_LECTURE_ID = "KEY_LECTURE_ID"
        fun open(context: Context, lectureId: Long) {
            val intent = Intent(context, CreativeWritingActivity::class.java)
            intent.putExtra(KEY_LECTURE_ID, lectureId)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityCreativeWritingBinding
    private var lectureId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pad layout holds the same ids, so one binding serves both.
        val layoutId = if (AndroidPlatformUtil.isOver7d5InchDevice(this)) {
            R.layout.activity_creative_writing_pad
        } else {
            R.layout.activity_creative_writing
        }
        // Inflated with no parent, so the root's layout_ attributes are dropped before
        // setContentView places it.
        mBinding = ActivityCreativeWritingBinding.bind(layoutInflater.inflate(layoutId, null, false))
        setContentView(mBinding.root)
        mBinding.backTitle.setTitle("创意写作")
        mBinding.tipsView.visibility = View.GONE
        mBinding.rootAsw1.visibility = View.GONE
        mBinding.rootAsw2.visibility = View.GONE
        // A missing extra gives 0, which is still sent as the lecture id.
        lectureId = intent.getLongExtra(KEY_LECTURE_ID, 0L)
        refreshData()
    }

    private fun refreshData() {
        val request = SyleVikRequest()
        request.lectureId = lectureId
        ServerApi.post(
            this,
            "/base/soldazo/questions/list",
            JSONObject(JsonUtil.toJson(request)),
            object : NetCallback<SyleVikResponse>() {
                override fun onResponse(response: SyleVikResponse?) {
                    // With no question, nothing is shown and the answers are never requested.
                    val question = response?.getCreativeWriteQuestion() ?: return
                    mBinding.tvSubject.text = question.title
                    mBinding.tvContent.text = question.text
                    // The answer request needs the question id, so it starts only after the
                    // question has arrived.
                    loadAnswers(question.id)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showLENGTH_SHORT(msg)
                }
            }
        )
    }

    private fun loadAnswers(questionId: Long) {
        val json = JSONObject()
        json.put("lecture_id", lectureId)
        json.put("question_ids", JSONArray().put(questionId))
        ServerApi.post(
            this,
            "/base/soldazo/question/answer/list",
            json,
            object : NetCallback<CreativeWriteAnswerResponse>() {
                override fun onResponse(response: CreativeWriteAnswerResponse?) {
                    // Only items that carry creative_write_answer are kept. For items A, B without
                    // an answer, and C, row 1 shows A and row 2 shows C; any answers past the
                    // second are not shown.
                    val answers = response?.ent?.items?.filter { it.creative_write_answer != null }
                    // getOrNull returns null past the end, so with one answer row 2 is hidden, and
                    // with none both rows are.
                    showAnswer(answers?.getOrNull(0), mBinding.rootAsw1, mBinding.tvTimeUpload1, mBinding.tvCheck1)
                    showAnswer(answers?.getOrNull(1), mBinding.rootAsw2, mBinding.tvTimeUpload2, mBinding.tvCheck2)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtil.showLENGTH_SHORT(msg)
                }
            }
        )
    }

    private fun showAnswer(
        answer: CreativeWriteAnswerResponse.AnswerItem?,
        root: ConstraintLayout,
        tvTime: TextView,
        tvScore: TextView
    ) {
        if (answer == null) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        tvTime.text = TimeUtil.getTimeStr(answer.ct, "yyyy-MM-dd HH:mm")
        // toInt turns the score into a whole number before 分 is appended.
        tvScore.text = "${answer.creative_write_answer.score.toInt()}分"
    }
}
