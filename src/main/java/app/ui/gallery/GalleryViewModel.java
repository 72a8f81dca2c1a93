package app.ui.gallery;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the gallery screen.
 */
public class GalleryViewModel extends u {

    public o<String> text;

    public GalleryViewModel() {
        text = new o<>();
        text.h("This is gallery fragment");
    }
}
