/*
 * A FIFO queue that refuses an element equal to one still waiting in it.
 */
package app.queue;

import java.util.LinkedList;

public class UniqueQueue<T> {
    private final LinkedList<T> items = new LinkedList<>();

    private boolean contains(T o) {
        return items.contains(o);
    }

    public T poll() {
        // This returns null when the queue is empty. Once an item is polled, an equal item can be
        // offered again.
        return items.poll();
    }

    public void clear() {
        items.clear();
    }

    public boolean offerIfAbsent(T o) {
        // Uses a linear equals scan, so each offer costs O(n) in the queue length.
        if (contains(o)) {
            return false;
        } else {
            return items.add(o);
        }
    }
}
