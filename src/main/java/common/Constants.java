package common;

/**
 * Values shared by the screens. VIEW_TYPE_LOAD_MORE marks the load-more footer row of a paged list;
 * it differs from 0, the view type every server row carries.
 */
public final class Constants {
    public static final int VIEW_TYPE_LOAD_MORE = 1;

    private Constants() {
    }
}
