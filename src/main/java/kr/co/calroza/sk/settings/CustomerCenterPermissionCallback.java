package kr.co.calroza.sk.settings;

/**
 * Delivers the permission result as a Boolean to CustomerCenterActivity.onPermissionResult.
 */
public final class CustomerCenterPermissionCallback implements d.a_2 {
    public final CustomerCenterActivity activity;

    public CustomerCenterPermissionCallback(CustomerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        CustomerCenterActivity.onPermissionResult(activity, (Boolean) value);
    }
}
