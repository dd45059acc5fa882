package listener;

/**
 * A listener for ads of type T, as ListenerRegistry keeps them.
 */
public interface AdListener<T> {
}
