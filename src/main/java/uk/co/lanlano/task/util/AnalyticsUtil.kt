package uk.co.lanlano.task.util

/**
 * A utility class for maintaining consistency of analytics tracking between classes
 */
class AnalyticsUtil {
    /**
     * Constants live in the companion so callers use AnalyticsUtil.BUTTON_PRESSED without creating
     * an instance.
     */
    companion object {
        /**
         * An event category to common event actions
         */
        const val BUTTON_PRESSED = "Button Pressed"

        /**
         * A common label for categorising events of the same category and action
         * */
        const val LABEL = "Label"
    }
}
