/*
 * Exposes a fixed placeholder string as observable text; setValue here requires building this
 * model on the main thread.
 */
package app.ui.tools;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public ToolsViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is tools fragment");
    }
}
