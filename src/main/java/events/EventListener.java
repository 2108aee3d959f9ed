package events;

/** Told that an event happened; the event carries no data. */
public interface EventListener {
  void onEvent();
}
