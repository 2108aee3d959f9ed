package clock;

import time.Clock;

/**
 * The clock of the Android services: the device's clock.
 */
public final class DefaultClock implements Clock {
}
