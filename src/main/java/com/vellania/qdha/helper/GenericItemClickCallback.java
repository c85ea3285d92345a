/*
 * One-method listener a list calls with the clicked item of type T.
 */
package com.vellania.qdha.helper;

public interface GenericItemClickCallback<T> {
    void onItemClicked(T item);
}
