package lazyinit;

import com.tv.base.ui.BaseVBActivity;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializer of a base class's view binding, picked by index: 6 is BaseVBActivity's.
 */
public final class ViewBindingGetter implements Function0<Object> {
    private final int index;
    private final Object owner;

    public ViewBindingGetter(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Only index 6 is known. Any other index throws on first access, not at construction.
        switch (index) {
            case 6:
                // owner must be a BaseVBActivity, or the cast throws.
                return BaseVBActivity.initBinding((BaseVBActivity) owner);
            default:
                throw new IllegalArgumentException("no view binding for index " + index);
        }
    }
}
