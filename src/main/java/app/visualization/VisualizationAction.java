/*
 * Lists five actions: add to cart, open cart, two direct sends, and project.
 */
package app.visualization;

public enum VisualizationAction {

    ADD_TO_CART,

    OPEN_CART,

    DIRECT_SEND_MAIN,

    DIRECT_SEND_SECONDARY,

    PROJECT
}
