/*
 * Immutable pair of an int index and an untyped value, both public.
 */
package app.callbacks;

public final class IndexedValue {
    
    public final Object value;
    
    public final int index;
    
    public IndexedValue(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}
