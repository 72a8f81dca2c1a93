/*
 * Shows one TextView bound to HomeViewModel's String LiveData. The view model is scoped to this
 * fragment, so it outlives a recreated view. Each value it emits is copied into the label.
 */
package lms.ptcll.ptcllmsapp.activities.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.ui.home.HomeViewModel;

import lms.ptcll.ptcllmsapp.R;

public class HomeFragment extends Fragment {

    public HomeViewModel homeViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetching through ViewModelProviders returns the existing instance for this fragment, so
        // the text state survives configuration changes.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // Passing false leaves attaching the view to the fragment system, which does it after
        // onCreateView returns.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        final TextView textView = root.findViewById(R.id.text_home);
        // The observer is bound to the view's lifecycle, so updates stop once the view is
        // destroyed.
        homeViewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
