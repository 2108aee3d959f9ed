package time;

/**
 * The time source of the core's services (see ServiceFactory.createClock).
 */
public interface Clock {
}
