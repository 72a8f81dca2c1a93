package app.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * ID generator based on timestamp + sequential counter.
 *
 * IDs generated within the same timestamp get the encoded counter appended.
 */

public final class IdGenerator {

    // Characters used to encode IDs
    public static char[] digits =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_"
                    .toCharArray();

    // Base
    public static int base = digits.length;

    // Sequential counter, incremented for IDs generated with the same timestamp
    public static int counter = 0;

    // Last encoded timestamp
    public static String lastTimeKey = null;

    // Value of each valid char, keyed by the char
    public static Map<Character, Integer> charValues =
            new HashMap<Character, Integer>(base);

    static {
        // charValues reverses the digits table: '0' maps to 0 and 'A' to 10.
        for (int i = 0; i < base; ++i) {
            charValues.put(digits[i], i);
        }
    }

    // Encodes a number with the characters above
    public static String encode(long number) {
        // The most significant digit comes first, and 0 gives "0". number must not be negative, or
        // the index goes out of range. For example, 64 gives "10".
        StringBuilder sb = new StringBuilder();

        do {
            sb.insert(0, digits[(int)(number % base)]);
            number = number / base;
        } while (number > 0);

        return sb.toString();
    }

    // Generate a new ID and encode it
    public static String nextId() {
        String timeKey = encode(
                (new Date()).getTime());

        // The first ID in a millisecond is the bare key T. Later ones get T.0, T.1, and so on. '.'
        // is not a digit, so the counter cannot blend into the key.
        if (!timeKey.equals(lastTimeKey)) {
            counter = 0;
            lastTimeKey = timeKey;

            return timeKey;
        }

        return timeKey
                + "." + encode(counter++);
    }
}
