package kr.co.calroza.sk.settings;

import android.view.View;

import com.skt.thug.app.volley.parameter.model.Agree;

/**
 * Click listener bound to one Agree item; the item and the clicked view go to
 * ServiceInfoActivity.handleItemClick.
 */
public final class ServiceInfoAgreeClickListener implements View.OnClickListener {
    public final ServiceInfoActivity activity;

    public final Agree agree;

    public ServiceInfoAgreeClickListener(ServiceInfoActivity activity, Agree agree) {
        this.activity = activity;
        this.agree = agree;
    }

    @Override
    public final void onClick(View view) {
        ServiceInfoActivity.handleItemClick(activity, agree, view);
    }
}
