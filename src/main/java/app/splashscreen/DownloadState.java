/*
 * States of the download flow, read and set through the controller's state field.
 */
package app.splashscreen;

public enum DownloadState {
  IDLE,
  WAITING_CREDENTIALS,
  DEFAULT_CREDENTIALS,
  STORED_CREDENTIALS,
  WAITING_FOR_CONFIRMATION,
  WAITING_FOR_CONFIRMATION_NOT_USABLE,
  PAUSED,
  DOWNLOADING,
  FINISHED
}
