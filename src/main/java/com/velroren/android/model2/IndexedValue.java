/*
 * Immutable pairing of a value with an integer index; both are fixed at construction.
 */
package com.velroren.android.model2;

public class IndexedValue<T> {

    final int index;
    final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
