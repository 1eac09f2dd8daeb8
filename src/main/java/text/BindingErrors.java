package text;

public final class BindingErrors {
    /** The message [prefix] followed by the tag that was received. */
    public static String withPrefix(Object tag, String prefix) {
        // No separator is added, and a null tag prints as "null".
        return prefix + tag;
    }
}
