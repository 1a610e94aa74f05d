package common;

/**
 * Values shared by the screens.
 */
public final class Constants {
    /**
     * Marks the load-more footer row of a paged list (LocationHistoryActivity); it differs from 0,
     * the view type every server row carries.
     */
    public static final int VIEW_TYPE_LOAD_MORE = 1;

    /**
     * Scrollable range in pixels (content height less viewport) above which the main screen's
     * bottom menu hides on scroll (MainV2Activity). The code gives no value; this one is chosen.
     */
    public static final int SCROLL_THRESHOLD = 100;

    private Constants() {
    }
}
