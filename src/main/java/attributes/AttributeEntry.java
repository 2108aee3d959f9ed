package attributes;

/** The entry of a usage in AttributeFactory.descriptors. */
public final class AttributeEntry extends AttributeDescriptor {
    public AttributeEntry(final int index) {
        super(index);
    }

    @Override
    public String toString() {
        return "AttributeEntry(" + index + ")";
    }
}
