/*
 * Builds a single styled string of tip text, terms link and agreement link, marks the two link
 * ranges with PrivacySpan, and installs it on a TextView so its spans receive touches.
 */
package app.login

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

import app.privacy.PrivacySpan
import com.palfish.reading.camp.R

class LoginPolicyText {
    fun initViews(
        activity: Activity,
        textView: TextView
    ) {
        // The four pieces are concatenated in this order, so the span offsets below are sums of
        // the preceding lengths.
        val policy = activity.resources.getString(R.string.login_policy_terms_of_use)
        val agreement = activity.resources.getString(R.string.login_policy_login)
        val and = activity.resources.getString(R.string.login_and)
        val tips = activity.resources.getString(R.string.login_policy_tips)

        val spannableString = SpannableString("$tips$policy$and$agreement")
        // Covers the policy part only; for example, with tips length 5 and policy length 4 the
        // range is [5, 9).
        spannableString.setSpan(
            PrivacySpan(
                1,
                activity
            ),
            tips.length,
            (tips.length + policy.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers the agreement part. Continuing the example with an "and" length of 1 and an
        // agreement length of 4, the range is [10, 14). EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside the span.
        spannableString.setSpan(
            PrivacySpan(
                2,
                activity
            ),
            (tips.length + policy.length + and.length),
            (tips.length + policy.length + and.length + agreement.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not route taps to its spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Suppresses the highlight drawn over a span while it is pressed.
        textView.highlightColor = Color.TRANSPARENT
    }
}
