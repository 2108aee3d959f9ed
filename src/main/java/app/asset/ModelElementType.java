package app.asset;

/**
 * The kinds of element a model built in memory can hold: each names the element's exact class and
 * the builder that adds such an element to the model. No kind is described yet, so a generated
 * model can only be empty.
 */
public enum ModelElementType {
  ;

  private final Class type;
  private final ModelElementBuilder constructor;

  ModelElementType(final Class type, final ModelElementBuilder constructor) {
    this.type = type;
    this.constructor = constructor;
  }

  public Class getType() {
    return type;
  }

  public ModelElementBuilder getConstructor() {
    return constructor;
  }
}
