package common;

/**
 * The description of an element of a generated model (a material, a shape...): the asset manager
 * builds each element by the class of its description.
 */
public interface Describable {
}
