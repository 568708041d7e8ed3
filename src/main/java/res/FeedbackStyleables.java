/*
 * The array goes to obtainStyledAttributes, and the feedbackScenarioType constant indexes the
 * TypedArray that call returns.
 */
package res;

/**
 * Styleable ids from R.styleable as public constants.
 */
public final class FeedbackStyleables {

    private FeedbackStyleables() {
    }

    public static final int[] FeedBackEntranceWidget = R.styleable.FeedBackEntranceWidget;
    public static final int FeedBackEntranceWidget_feedbackScenarioType = R.styleable.FeedBackEntranceWidget_feedbackScenarioType;
}
