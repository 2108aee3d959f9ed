package app.help;

/**
 * What follows a step of the step by step help of a screen (the index of the step it stands
 * for). It declares nothing: implementers keep the screen and the step they were made for.
 */
public interface HelpListener {
}
