package clicklistener;

import android.view.View;

import kr.co.calroza.sk.guide.InstalledGuideActivity;

/**
 * Click on the installed guide's skip text: closes the guide through
 * InstalledGuideActivity.onCloseClick.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final InstalledGuideActivity activity;

    public CloseClickListener(InstalledGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InstalledGuideActivity.onCloseClick(this.activity, view);
    }
}
