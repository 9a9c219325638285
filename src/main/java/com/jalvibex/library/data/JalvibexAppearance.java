/*
 * A plain holder of optional colour overrides for the feedback screen; there is no logic here, and
 * any field left null means that colour is not overridden.
 */
package com.jalvibex.library.data;

/** Colours the app can set for the feedback screen (ARGB); null keeps the library's own. */
public class JalvibexAppearance {
    /**
     * Boxed Integer rather than int, so an unset field (null) can be told apart from the colour
     * value 0, which in ARGB is fully transparent black.
     */
    public Integer FeedbackActionBarColor;
    public Integer FeedbackActionBarButtonBackgroundClickedColor;
    public Integer FeedbackTitleTextColor;
    public Integer FeedbackBackgroundColor;
    public Integer FeedbackBottomDelimiterColor;
    public Integer FeedbackInputTextColor;
    public Integer FeedbackInputTextHintColor;
    public Integer FeedbackDateTextColor;
    public Integer FeedbackVersionChangedTextColor;
    public Integer FeedbackVersionChangedBackgroundColor;
    public Integer FeedbackIncomingBubbleColor;
    public Integer FeedbackIncomingTextColor;
    public Integer FeedbackOutgoingBubbleColor;
    public Integer FeedbackOutgoingTextColor;
    public Integer FeedbackLoadingBarBackgroundColor;
    public Integer FeedbackLoadingTextColor;
    public Integer FeedbackErrorTextColor;
    public Integer FeedbackEmailBackgroundColor;
    public Integer FeedbackEmailSkipTextColor;
    public Integer FeedbackEmailSkipBackgroundClickedColor;
    public Integer FeedbackEmailContinueActiveColor;
    public Integer FeedbackEmailContinueNotActiveColor;
    public Integer FeedbackEmailContinueClickedColor;
}
