/*
 * Full-screen help page that shows scrolling help text under a "Help" title, with a "Back" label
 * and, when enabled, the two touch buttons. setHelpText must run before the page is painted or
 * gets keys, because paint, pointerDragged and keyPressed use helpText directly. sizeChanged sets
 * a flag that makes paint show either the help page or a mode warning. Showing and hiding the page
 * start and stop the game's timer, and key -7 returns to the main menu.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.TouchControls;

public final class HelpCanvas extends Canvas
{

    private ScrollingText helpText;
    private GameCanvas game;

    private int viewWidth = 0;
    private int viewHeight = 0;
    private int titleY = 0;
    private int fullHeight;
	private boolean unsupportedSize = false;

    public HelpCanvas(GameCanvas g)
    {
	game = g;
		setFullScreenMode(true);
		viewWidth = 240;
viewHeight = 320;
fullHeight = 320;
    }

    public final void hideNotify()
    {
	// The timer keeps running while the touch overlay covers this canvas, so only a real hide
	// stops it.
	if (!TouchControls.isOverlayShown())
	{
	    game.stopTimer();
	}
    }

    public final void showNotify()
    {
	game.startTimer();
    }

    public final void setHelpText(String helpText)
    {
	if(helpText.length()>1) {
	if(TouchControls.isEnabled()) {
	// The text area leaves room for the button image plus 150 pixels; a 40-pixel button on the
	// 320-pixel full height leaves 130.
	this.helpText = new ScrollingText(helpText, getWidth(), fullHeight-Images.buttonSelected.getHeight()-150);
	} else
	this.helpText = new ScrollingText(helpText, getWidth(), fullHeight-Images.buttonSelected.getHeight()-150);
	}else {
	// Text of length 0 or 1 counts as missing and is replaced by a placeholder sized to the real
	// canvas height.
	this.helpText = new ScrollingText("No Help file found", getWidth(), getHeight()-Images.buttonSelected.getHeight());
	}
    }

    private int pointerY = 0;

    public final void sizeChanged(int width, int height)
	{
		// Either a width of 240 or a height of 320 is enough to count as supported.
		if (width == 240 || height == 320 )
		{
			unsupportedSize = false;
		} else {
			unsupportedSize = true;
	}
	}

	public final void paint(Graphics g)
    {
	if (unsupportedSize == false)
	{

	    if(TouchControls.isEnabled())
	    titleY = TouchControls.getFirstHeight() + 5;
	    else
	    titleY = 10;

	    g.setFont(GameCanvas.smallFont);
	    g.setColor(255, 255, 255);

	    g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());



            System.out.println("paint() for Help.java ");

	    helpText.drawText(g);


	    g.setClip(0, 0, getWidth(), getHeight());





	    if(TouchControls.isEnabled())
	    {

		TouchControls.layout(getWidth(), getHeight(), 5, getHeight() - 3);

		if (TouchControls.getFirstHeight() > 28) {
			TouchControls.setFirstSize(TouchControls.getFirstWidth(), 28);
		}
		if (TouchControls.getSecondHeight() > 28) {
			TouchControls.setSecondSize(TouchControls.getSecondWidth(), 28);
		}
		if(TouchControls.hasFirst())
		TouchControls.paintFirst(g);

		if(TouchControls.hasSecond())
		TouchControls.paintSecond(g);
	    }

	    g.setClip(0, 0, viewWidth, viewHeight);
	    }
		else
		{

			int w = getWidth();
		int h = getHeight();

		int th = GameCanvas.boldFont.getHeight();
		int tw = GameCanvas.boldFont.stringWidth("Not supported in this mode");
		int m = 0;

		g.setColor(0);
		g.fillRect(0, 0, w, h);

		g.setColor(255, 255, 255);
		g.setFont(GameCanvas.boldFont);
		// The panel is four text lines tall and centred vertically; with a 16-pixel font on a
		// 320-pixel screen it spans y 128 to 192, and the message lines start at 144 and 160.
		g.fillRoundRect(m, (h/2) - (th << 1), w - (m << 1), th << 2, 10, 10);

		g.setColor(0);
		g.drawString("Not supported in this mode", (w / 2) - (tw / 2), (h / 2) - (th), Graphics.LEFT|Graphics.TOP);
		tw = GameCanvas.boldFont.stringWidth("Please turn into Normal mode");
		g.drawString("Please turn into Normal mode", (w / 2) - (tw / 2),  (h / 2) , Graphics.LEFT|Graphics.TOP);
		}

		// The title and Back label are drawn in both modes; titleY keeps its value from the last
		// supported paint, or 0 if there has been none.
		g.setFont(GameCanvas.largeFont);
		g.setColor(0);
		g.drawString("Help", getWidth()/2 - GameCanvas.largeFont.stringWidth("Help")/2 , titleY, Graphics.LEFT|Graphics.TOP);


		g.setColor(0);
		g.fillRect(getWidth() - GameCanvas.smallFont.stringWidth("Back") - 2, getHeight() - TouchControls.getSecondHeight() - GameCanvas.smallFont.getHeight() - 2, GameCanvas.smallFont.stringWidth("Back") + 3, GameCanvas.smallFont.getHeight() + 2);
		g.setColor(255, 255, 255);
		g.setFont(GameCanvas.smallFont);
		g.drawString("Back", getWidth() - GameCanvas.smallFont.stringWidth("Back"), getHeight() - TouchControls.getSecondHeight() - GameCanvas.smallFont.getHeight(), 0);


	if(TouchControls.isEnabled())
	{

	    }




    }

    protected final void pointerPressed(int x, int y)
    {
		pointerY = y;
	repaint();
    }

    protected final void pointerDragged(int x, int y)
    {
	// Drags scroll only between y 70 and 500. pointerY is not updated here, so the direction is
	// measured from the press point: each event sends two -1 codes below it or four -2 codes above
	// it.
	if (y > 70 && y < 500)
	{
	    if (pointerY < y)
	    {
		helpText.handleKey(-1);
				helpText.handleKey(-1);
	    }
	    else if (pointerY > y)
	    {
		helpText.handleKey(-2);
				helpText.handleKey(-2);
				helpText.handleKey(-2);
				helpText.handleKey(-2);
	    }
	}
	repaint();
    }

    protected final void pointerReleased(int x, int y)
    {

		if (TouchControls.isEnabled())
	{
			// A release fires whichever touch button is marked selected, then clears that mark.
			if (TouchControls.hasFirst() && TouchControls.isFirstSelected())
		{
					TouchControls.pressFirst();
			TouchControls.setFirstSelected(false);
		}
		if (TouchControls.hasSecond() && TouchControls.isSecondSelected())
		{
					TouchControls.pressSecond();
			TouchControls.setSecondSelected(false);
		}
	}

	repaint();
    }

    public final void keyPressed(int keyCode) {
	helpText.handleKey(keyCode);

	 if (keyCode==-7){
	     // Key -7 rebuilds the main menu, shows the game canvas and puts touch focus on the first
	     // button.
	     game.buildMainMenu();
		 game.host.midlet.show(game);
		 if(TouchControls.isEnabled())
		{
			TouchControls.setFirstSelected(true);
			TouchControls.setSecondSelected(false);
		}
	 }else if (keyCode == Canvas.KEY_NUM5||keyCode==-5)
        {
			if(TouchControls.isEnabled())
			{
		if (TouchControls.isFirstSelected())
		{
		    TouchControls.pressFirst();
		}
		else  if (TouchControls.isSecondSelected())
		{
		    TouchControls.pressSecond();
		}

	    }
	}
	repaint();
    }
}
