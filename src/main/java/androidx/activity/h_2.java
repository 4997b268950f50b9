/*
 * Static helpers that map small int codes to fixed name strings and join strings and ints by
 * concatenation or StringBuilder appends.
 */
package androidx.activity;

import java.util.ArrayList;

public final class h_2 {
    /**
     * Maps 1 to 4 onto names; any other value reaches throw null, which raises a
     * NullPointerException instead of returning.
     */
    public static String a(int n) {
        if (n == 1) {
            return "beginToRender";
        }
        if (n == 2) {
            return "definedByJavascript";
        }
        if (n == 3) {
            return "onePixel";
        }
        if (n == 4) {
            return "unspecified";
        }
        throw null;
    }

    public static String b(String str, int i, String suffix) {
        return str + i + suffix;
    }

    public static String c(String str, int i, String general, int i2) {
        return str + i + general + i2;
    }

    /**
     * Appends both strings to the caller's builder, so sb itself is changed as well as read back
     * as the result.
     */
    public static String d(StringBuilder sb, String str, String general) {
        sb.append(str);
        sb.append(general);
        return sb.toString();
    }

    public static StringBuilder e(String generalSize, int size, String str) {
        return new StringBuilder().append(generalSize).append(size).append(str);
    }

    public static StringBuilder f(String generalStringBuilder, int sizeStringBuilder, String stringBuilder, int sizeStringBuilder2, String stringBuilder2) {
        return new StringBuilder().append(generalStringBuilder).append(sizeStringBuilder).append(stringBuilder).append(sizeStringBuilder2).append(stringBuilder2);
    }

    public static void g(String concatHashCode, int concat, ArrayList arrayListHashCode) {
        // The empty string literal makes this string concatenation, so the int becomes text; for
        // example "id" and 3 add "id3".
        arrayListHashCode.add(concatHashCode + "" + concat);
    }

    /**
     * Maps 1 to 6 onto stage names; any other state, including 0, yields the four-letter text
     * "null" rather than a null reference.
     */
    public static String h(int state) {
        if (state == 1) {
            return "INITIALIZE";
        }
        if (state == 2) {
            return "RESOURCE_CACHE";
        }
        if (state == 3) {
            return "DATA_CACHE";
        }
        if (state == 4) {
            return "SOURCE";
        }
        if (state == 5) {
            return "ENCODE";
        }
        if (state == 6) {
            return "FINISHED";
        }
        return "null";
    }
}
