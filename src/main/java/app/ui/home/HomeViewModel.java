package app.ui.home;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the home screen.
 */
public class HomeViewModel extends u {

    public o<String> text;

    public HomeViewModel() {
        text = new o<>();
        text.h("This is home fragment");
    }
}
