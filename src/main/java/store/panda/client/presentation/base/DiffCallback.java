package store.panda.client.presentation.base;

/**
 * Both checks use equals, so a null old item throws NullPointerException.
 */
public class DiffCallback<T> extends android.support.v7.g.c_2.c_3<T> {
    @Override
    public boolean a(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean b(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }
}
