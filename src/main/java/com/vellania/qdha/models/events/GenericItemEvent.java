package com.vellania.qdha.models.events;

/**
 * EventBus event for an item chosen at a position of a list.
 */
public class GenericItemEvent<T> {

    private final T item;
    private final int position;

    public GenericItemEvent(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public T getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
