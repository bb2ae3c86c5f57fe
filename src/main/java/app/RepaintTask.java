/*
 * Timer task that calls the canvas's repaintScreen each time it fires.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{
	private WelcomeCanvas canvas;

	public RepaintTask(WelcomeCanvas canvas)
	{
		this.canvas = canvas;
	}
	public final void run()
	{
		canvas.repaintScreen();
	}
}
