package binding;

import java.util.HashMap;

/**
 * Layouts with a binding by their root tag, for a module that has none (com.lib.skin,
 * com.tv.libflow).
 */
public final class LayoutIdLookup {
    /**
     * Capacity 0 and nothing here adds a key, so every lookup finds no layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
}
