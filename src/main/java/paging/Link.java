/*
 * Holds an immutable pair of previous and next values in which a shared marker object means
 * absent. The with methods return new Links rather than changing this one.
 */
package paging;

import app.runtime.StableSingleton;

public final class Link {
    public static final int $stable = 8;
    private final Object previous;
    private final Object next;

    /**
     * Both sides start as the marker, so neither has a value.
     */
    public Link() {
        this(StableSingleton.INSTANCE, StableSingleton.INSTANCE);
    }

    public final boolean getHasNext() {
        // The check compares references, so only the marker instance counts as absent; null counts
        // as a present value.
        return this.next != StableSingleton.INSTANCE;
    }

    public final boolean getHasPrevious() {
        return this.previous != StableSingleton.INSTANCE;
    }

    public final Object getNext() {
        return this.next;
    }

    public final Object getPrevious() {
        return this.previous;
    }

    public final Link withNext(Object next) {
        return new Link(this.previous, next);
    }

    public final Link withPrevious(Object previous) {
        return new Link(previous, this.next);
    }

    public Link(Object previous, Object next) {
        this.previous = previous;
        this.next = next;
    }

    /**
     * Only the previous side gets a value; next stays absent.
     */
    public Link(Object previous) {
        this(previous, StableSingleton.INSTANCE);
    }
}
