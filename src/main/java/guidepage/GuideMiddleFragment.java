package guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.FragmentInstalledGuideUsageBinding;

/**
 * The second page of the installed guide (InstalledGuideActivity's pager): fragment_installed_guide_usage.
 */
public final class GuideMiddleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentInstalledGuideUsageBinding.inflate(inflater, container, false).getRoot();
    }
}
