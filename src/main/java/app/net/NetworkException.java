/*
 * An IOException carrying only a message, so IOException handlers also catch it.
 */
package app.net;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
