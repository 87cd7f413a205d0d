/*
 * Concatenates prefix, the decimal count and suffix exactly as given; any spacing must come from
 * the caller's strings.
 */
package util;

/**
 * Builds a message around a count, as in "But we escaped from " + 3 + " of 'em, Taipan!".
 */
public final class MessageFormatter {

    public static String format(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
