package guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.FragmentInstalledGuideTodayBinding;

/**
 * The first page of the installed guide (InstalledGuideActivity's pager): fragment_installed_guide_today.
 */
public final class GuideIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentInstalledGuideTodayBinding.inflate(inflater, container, false).getRoot();
    }
}
