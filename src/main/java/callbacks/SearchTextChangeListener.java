package callbacks;

/**
 * Told of every change of the search query; an empty query is null.
 */
public interface SearchTextChangeListener {
    /**
     * Implementations must accept null, which stands for an empty query.
     */
    void onQueryChanged(String query);
}
