/*
 * Makes UniqueQueue usable from several threads by running every public operation under one shared
 * private lock.
 */
package app.queue;

public class SynchronizedUniqueQueue<T> extends UniqueQueue<T> {
    private final Object lock = new Object();

    @Override
    public T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }

    @Override
    public boolean offerIfAbsent(T o) {
        synchronized (lock) {
            return super.offerIfAbsent(o);
        }
    }
}
