package app.ui.send;

import b.p.o;
import b.p.u;

/**
 * Holds the placeholder text for the send screen.
 */
public class SendViewModel extends u {

    public o<String> text;

    public SendViewModel() {
        text = new o<>();
        text.h("This is send fragment");
    }
}
