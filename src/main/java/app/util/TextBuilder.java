package app.util;

import app.spark.ui.StringDecoder;

/** Texts started from a literal run through {@link StringDecoder}, with values appended. */
public final class TextBuilder {
    private TextBuilder() {}

    /**
     * The literal goes through StringDecoder.decode, which returns it unchanged.
     */
    public static StringBuilder start(String literal) {
        return new StringBuilder(StringDecoder.decode(literal));
    }

    /** builder + value + literal */
    public static StringBuilder append(StringBuilder builder, Object value, String literal) {
        return builder.append(value).append(StringDecoder.decode(literal));
    }

    /** builder + literal + value + tail */
    public static StringBuilder appendAll(String literal, StringBuilder builder, Object value, String tail) {
        // Only the literals are decoded. Values are appended with StringBuilder.append, so a null
        // value becomes "null".
        return builder.append(StringDecoder.decode(literal)).append(value).append(StringDecoder.decode(tail));
    }

    /** builder + literal + value, as text */
    public static String concat(String literal, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(literal)).append(value).toString();
    }
}
