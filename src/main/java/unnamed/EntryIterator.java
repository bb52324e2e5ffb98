/*
 * Iterates an ArrayMap whose backing array interleaves keys and values.
 */
package unnamed;

public final class EntryIterator extends ArrayBackedIterator {
    public final ArrayMap map;

    public EntryIterator(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final Object next() {
        // Steps by two, since slot i holds the key and slot i+1 its value; index 0 yields the pair
        // at slots 0 and 1.
        int i = this.index;
        this.index = i + 2;
        Object key = this.array[i];
        Object value = this.array[i + 1];
        return new MapEntry(this.map, key, value);
    }
}
