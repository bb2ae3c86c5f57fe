/*
 * Runnable that runs GameCanvas.loadAssets on whichever thread executes it.
 */
package app;

final class AssetLoader implements Runnable
{
	private GameCanvas canvas;

	AssetLoader(GameCanvas canvas)
	{
		this.canvas=canvas;
	}
	public final void run()
	{
		canvas.loadAssets();
	}
}
