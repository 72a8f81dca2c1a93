package app.ui.slideshow;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the slideshow screen.
 */
public class SlideshowViewModel extends u {

    public o<String> text;

    public SlideshowViewModel() {
        text = new o<>();
        text.h("This is slideshow fragment");
    }
}
