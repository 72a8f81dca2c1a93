/*
 * Stand-in for Firebase's remote message (Firebase is not served here), under the name the app
 * calls: a() is the data map, b() the notification part (null when there is none), whose fields
 * a and b are its title and body.
 */
package c.c.b.i;

import java.util.Map;

public class b_2 {

    public static class Notification {
        public final String a, b;

        public Notification(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    public b_2(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> a() {
        return data;
    }

    public Notification b() {
        return notification;
    }
}
