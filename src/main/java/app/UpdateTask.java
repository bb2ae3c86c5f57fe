package app;

import java.util.TimerTask;

/**
 * Calls tick() on the canvas once per scheduled run, on the timer's own thread.
 */
final class UpdateTask extends TimerTask {

  private DiamondCanvas ticker;

  /**
   * Constructor
   * @param ticker DiamondCanvas instance ticked on each run
   */
  public UpdateTask(DiamondCanvas ticker) {
    this.ticker = ticker;
  }

  public final void run() {
  ticker.tick();
  }
}
