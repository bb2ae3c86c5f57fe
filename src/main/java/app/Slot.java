package app;

/**
 * Holds one slot's type, position, fall tick count and state, set by the constructor.
 */
public final class Slot
{
	int type;
	int x;
	int y;
	int fallTicks;
	int state;

	public Slot(int type, int x, int y, int fallTicks, int state)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.fallTicks = fallTicks;
		this.state = state;
	}
}
