package providers;

/**
 * Marks a holder that hands a value on to its users; each holder names its own field.
 */
public interface Provider {
}
