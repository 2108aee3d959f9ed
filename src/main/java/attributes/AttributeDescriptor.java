package attributes;

/**
 * What AttributeFactory knows of a material usage: the index of the attribute that holds it (the
 * case of MaterialBinding.resolveUsage that builds it).
 */
public abstract class AttributeDescriptor {
    public final int index;

    protected AttributeDescriptor(final int index) {
        this.index = index;
    }
}
