/*
 * Shows one TextView bound to ToolsViewModel's String LiveData. The view model is scoped to this
 * fragment, so it survives view recreation. Each emitted value is copied into the label.
 */
package lms.ptcll.ptcllmsapp.activities.ui.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.ui.tools.ToolsViewModel;

import lms.ptcll.ptcllmsapp.R;

public class ToolsFragment extends Fragment {

    public ToolsViewModel toolsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Asking ViewModelProviders again for this fragment returns the stored instance and does
        // not build a new one.
        toolsViewModel =
                ViewModelProviders.of(this).get(ToolsViewModel.class);
        // With false, the container only sizes the layout, and the fragment system does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_tools, container, false);
        final TextView textView = root.findViewById(R.id.text_tools);
        // The observer is bound to the view's lifecycle, so updates stop once the view is
        // destroyed.
        toolsViewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
