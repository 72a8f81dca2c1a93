package app.ui.share;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the share screen.
 */
public class ShareViewModel extends u {

    public o<String> text;

    public ShareViewModel() {
        text = new o<>();
        text.h("This is share fragment");
    }
}
