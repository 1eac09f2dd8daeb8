package androidx.databinding;

/**
 * The binding component that data binding generates for the app: it would hand out instances of
 * the app's non-static binding adapters, and the app has none.
 */
public interface DataBindingComponent {
}
