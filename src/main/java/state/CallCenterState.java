package state;

/**
 * Set when the launch chain sent the user to the app store to update.
 */
public final class CallCenterState {

    private CallCenterState() { }

    public static volatile boolean requested;
}
