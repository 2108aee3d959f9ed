package app.partloading;

/** Steps of the load of a chooser's parts that are timed while load timings are on. */
public enum PartsMarker {
    DB_LOAD_START,
    DB_LOAD_END
}
