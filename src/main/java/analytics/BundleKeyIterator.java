/*
 * Walks the keys of an EventParams bundle, taking the key iterator once at construction; remove
 * always throws, so keys cannot be deleted through it.
 */
package analytics;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator iterator;

    public BundleKeyIterator(EventParams params) {
        this.iterator = params.params.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
