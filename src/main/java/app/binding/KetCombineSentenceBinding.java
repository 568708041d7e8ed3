/*
 * Binds the views of layout activity_ketcombine_sentence to typed fields. The inflate overloads
 * build the view tree and pass its root to bind, which looks up each of eight required children by
 * ID in a fixed order. It constructs the binding only when every lookup succeeds. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID's resource. The object
 * holds view references only and adds no state or behaviour of its own.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.feedback.FeedBackEntranceWidget;
import com.palfish.reading.camp.R;

/**
 * Silences lint's non-constant resource ID check for this class, which reads R.layout and R.id
 * values directly.
 */
@SuppressLint("NonConstantResourceId")
public final class KetCombineSentenceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BaseBackTitle2View backTitle;
    @NonNull
    public final FeedBackEntranceWidget feedBackEntrance;
    @NonNull
    public final LinearLayout llWordBottomCombine;
    @NonNull
    public final LinearLayout llWordFragment;
    @NonNull
    public final LinearLayout llWordTopCombine;
    @NonNull
    public final TextView tvLeftWords;
    @NonNull
    public final TextView tvNextStep;
    @NonNull
    public final TextView tvWordChinese;

    /**
     * Private, so instances come only from bind after every argument has been checked non-null.
     */
    private KetCombineSentenceBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull BaseBackTitle2View backTitle,
                                      @NonNull FeedBackEntranceWidget feedBackEntrance,
                                      @NonNull LinearLayout llWordBottomCombine,
                                      @NonNull LinearLayout llWordFragment,
                                      @NonNull LinearLayout llWordTopCombine,
                                      @NonNull TextView tvLeftWords,
                                      @NonNull TextView tvNextStep,
                                      @NonNull TextView tvWordChinese) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.feedBackEntrance = feedBackEntrance;
        this.llWordBottomCombine = llWordBottomCombine;
        this.llWordFragment = llWordFragment;
        this.llWordTopCombine = llWordTopCombine;
        this.tvLeftWords = tvLeftWords;
        this.tvNextStep = tvNextStep;
        this.tvWordChinese = tvWordChinese;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is left
     * unattached.
     */
    @NonNull
    public static KetCombineSentenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KetCombineSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout root rather than the
        // parent; attaching, if asked for, is done by the addView below.
        View root = inflater.inflate(R.layout.activity_ketcombine_sentence, parent, false);
        // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KetCombineSentenceBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so when a lookup fails it still names that view for the
        // error message.
        int id;
        // Any null result skips the rest of the nested checks and drops out of this labelled block
        // to the throw; only full success returns from inside.
        missingId:
        {
            // Lookups run in field order and stop at the first miss: if backTitle and
            // feed_back_entrance are found but ll_word_bottom_combine is not, the message names
            // ll_word_bottom_combine.
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, R.id.backTitle);
            if (backTitle != null) {
                id = R.id.feed_back_entrance;
                FeedBackEntranceWidget feedBackEntrance = ViewBindings.findChildViewById(rootView, R.id.feed_back_entrance);
                if (feedBackEntrance != null) {
                    id = R.id.ll_word_bottom_combine;
                    LinearLayout llWordBottomCombine = ViewBindings.findChildViewById(rootView, R.id.ll_word_bottom_combine);
                    if (llWordBottomCombine != null) {
                        id = R.id.ll_word_fragment;
                        LinearLayout llWordFragment = ViewBindings.findChildViewById(rootView, R.id.ll_word_fragment);
                        if (llWordFragment != null) {
                            id = R.id.ll_word_top_combine;
                            LinearLayout llWordTopCombine = ViewBindings.findChildViewById(rootView, R.id.ll_word_top_combine);
                            if (llWordTopCombine != null) {
                                id = R.id.tv_left_words;
                                TextView tvLeftWords = ViewBindings.findChildViewById(rootView, R.id.tv_left_words);
                                if (tvLeftWords != null) {
                                    id = R.id.tv_next_step;
                                    TextView tvNextStep = ViewBindings.findChildViewById(rootView, R.id.tv_next_step);
                                    if (tvNextStep != null) {
                                        id = R.id.tv_word_chinese;
                                        TextView tvWordChinese = ViewBindings.findChildViewById(rootView, R.id.tv_word_chinese);
                                        if (tvWordChinese != null) {
                                            // The cast requires the root view to be a
                                            // ConstraintLayout; any other type throws
                                            // ClassCastException here.
                                            return new KetCombineSentenceBinding((ConstraintLayout) rootView, backTitle, feedBackEntrance, llWordBottomCombine, llWordFragment, llWordTopCombine, tvLeftWords, tvNextStep, tvWordChinese);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
