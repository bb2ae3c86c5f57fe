/*
 * Timer task whose every run calls GameCanvas.tick on the timer's thread.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask
{
	private GameCanvas canvas;

	public TickTask(GameCanvas canvas)
	{
		this.canvas = canvas;
	}
	public final void run()
	{
		canvas.tick();
	}
}
