/*
 * Declares a millisecond time source; now() reads the device clock.
 */
package app.timing;

public interface TimeSource {
  long currentTimeMillis();

  /** The device clock. */
  static long now() {
    return System.currentTimeMillis();
  }
}
