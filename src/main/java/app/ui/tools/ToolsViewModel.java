package app.ui.tools;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the tools screen.
 */
public class ToolsViewModel extends u {

    public o<String> text;

    public ToolsViewModel() {
        text = new o<>();
        text.h("This is tools fragment");
    }
}
