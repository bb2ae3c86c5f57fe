package app;

public final class Slot
{
	int x;
	int y;
	int size;
	int state;

	public Slot(int x, int y, int s, int tx, int ty)
	{
		this.x = x;
		this.y = y;
		this.size = s;
		this.state = 0;
	}
}
