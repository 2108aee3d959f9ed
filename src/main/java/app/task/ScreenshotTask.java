package app.task;

/** A screenshot of the 3D view to take, tried again up to {@link #maxRetries} times when it fails. */
public abstract class ScreenshotTask {
    /** How many more times the screenshot is tried when it fails. */
    public int maxRetries;

    /** Takes the screenshot. */
    public abstract void execute();
}
