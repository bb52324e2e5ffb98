/*
 * Adapts AbstractList so that subclasses supply only getSize and removeAt; the final size() and
 * remove(int) methods forward to them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList<Object> implements List<Object>, SizedList {
    public AbstractIndexedList() {
    }

    public abstract int getSize();

    public abstract Object removeAt(int i);

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public AbstractIndexedList(int i) {
    }
}
