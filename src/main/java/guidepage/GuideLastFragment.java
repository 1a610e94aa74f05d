package guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.FragmentInstalledGuideSelfBinding;

/**
 * The last page of the installed guide (InstalledGuideActivity's pager): fragment_installed_guide_self.
 */
public final class GuideLastFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentInstalledGuideSelfBinding.inflate(inflater, container, false).getRoot();
    }
}
