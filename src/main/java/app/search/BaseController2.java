package app.search;

/**
 * A screen controller that feeds the sections of a chooser (see SectionDataSource).
 */
public interface BaseController2 {
}
