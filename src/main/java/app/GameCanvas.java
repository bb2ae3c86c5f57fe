/*
 * Drives the game's front end on a fixed 240x320 canvas: it builds and paints a main menu and an
 * options menu, turns pointer and key input into menu actions, and hands off to the game scene.
 * The int state picks the live menu (0 main, 1 options). Both menus share the static
 * Settings.menuLabels array, which each build method replaces, so the live menu must be rebuilt
 * whenever state changes. Choosing PLAY sets loading and starts a thread that runs loadAssets,
 * while a java.util.Timer ticking through TickTask advances the loading animation and repaints.
 * Optional touch bars above and below the menu are selected on press and opened on release.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.TouchControls;

public final class GameCanvas extends Canvas {
	/**
	 * Created by startTimer, cancelled and cleared by stopTimer; null means no tick is scheduled.
	 */
	private Timer timer;
	
	/**
	 * Holds railSprite, basketsprite, the level and score fields and the menu that the HIGH SCORE
	 * entry shows; created once in the constructor and reused for every game.
	 */
	private DiamondCanvas gameScene;
	public WelcomeCanvas host;
    //----------------------Declarations----------------------------------------------
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	/**
	 * 0 while the main menu is live, 1 while the options menu is; it picks which menu paints and
	 * which one receives keys.
	 */
	private int state = 0;
	/**
	 * menu is the main menu used in state 0, and it is the only menu that gets pointer input;
	 * optionsMenu is the list used in state 1.
	 */
	public OptionMenu menu;
	private ListMenu optionsMenu;
	private HelpCanvas helpScreen;
	/**
	 * Checked before a menu action runs; pointerPressed sets it back to true on every press.
	 */
	public static boolean inputEnabled = true;
	/**
	 * True from startLoading until loadAssets finishes; while it is set, paint draws the loading
	 * frame and pointer presses are moved off screen.
	 */
	public static boolean loading = false;
	public boolean gameStarted = false;
	public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);	
	public static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font largeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Index into Images.animationFrames for the loading overlay; tick keeps it within 1..9.
	 */
	private int frameIndex = 1;
	
	/**
	 * Set by buildMainMenu; true selects the six-entry index mapping in handleMenuAction, false
	 * the five-entry one.
	 */
	private boolean hasFreeApps;
	/**
	 * Set by buildOptionsMenu; true when REMOVE ADS is offered, which moves ABOUT to index 3 and
	 * BACK to index 4 in keyPressed.
	 */
	private boolean extendedOptions;

	public SoundPlayer sounds;
    /**
     * Set by sizeChanged; while true, paint draws only the notice and pointerReleased ignores
     * input.
     */
    private boolean unsupportedSize = false;
//=============================================================================
	public GameCanvas(WelcomeCanvas host)
	{
		this.host = host;
		// Full screen mode lets the canvas use the whole display.
		setFullScreenMode(true);
		
		screenWidth = 240;
		screenHeight = 320;
		
		// Creating Objects
		menu = new OptionMenu();
		optionsMenu = new ListMenu();
		gameScene = new DiamondCanvas(this);
		sounds = new SoundPlayer(this);
		helpScreen = new HelpCanvas(this);
	}
	//==== Starting Java Timer task ========================================
	public final void hideNotify()
	{
		// If the canvas is hidden while the TouchControls overlay is shown, the timer keeps
		// running; any other hide stops ticks until showNotify restarts them.
		if(!TouchControls.isOverlayShown())
		{
			stopTimer();
		}

	}
	public final void showNotify()
	{
		// startTimer does nothing when a timer already exists, so repeated shows never stack tick
		// tasks.
		startTimer();
       
	}
	/**
	 * In state 0 the touch and non-touch branches build identical arrays; only
	 * TouchControls.hasFreeApps decides between six entries (PLAY, OPTIONS, FREE APPS, HIGH SCORE,
	 * HELP, EXIT) and five, where FREE APPS is dropped and HIGH SCORE, HELP and EXIT move to 2, 3
	 * and 4. These positions must stay in step with handleMenuAction.
	 */
	public final void buildMainMenu()
	{
        if(state==0)
        {	
            if(TouchControls.isEnabled())
            {
            	if (TouchControls.hasFreeApps())
    			{
            		hasFreeApps=true;
    	        	Settings.menuLabels = new String[6];
    				Settings.menuLabels[0] = "PLAY";
    		        Settings.menuLabels[1] = "OPTIONS";
    		        Settings.menuLabels[2] = "FREE APPS";
    		        Settings.menuLabels[4] = "HELP";
    		        Settings.menuLabels[3] = "HIGH SCORE";
    		        Settings.menuLabels[5] = "EXIT";	
    		        
    			}else{
    				hasFreeApps=false;
    	        	Settings.menuLabels = new String[5];
    				Settings.menuLabels[0] = "PLAY";
    		        Settings.menuLabels[1] = "OPTIONS";
    		        Settings.menuLabels[3] = "HELP";
    		        Settings.menuLabels[2] = "HIGH SCORE";
    		        Settings.menuLabels[4] = "EXIT";
    			}
              
            }
            else
            {
            	if (TouchControls.hasFreeApps())
				{
					hasFreeApps=true;
		        	Settings.menuLabels = new String[6];
					Settings.menuLabels[0] = "PLAY";
			        Settings.menuLabels[1] = "OPTIONS";
			        Settings.menuLabels[2] = "FREE APPS";
			        Settings.menuLabels[4] = "HELP";
			        Settings.menuLabels[3] = "HIGH SCORE";
			        Settings.menuLabels[5] = "EXIT";	
			        
				}else{
					hasFreeApps=false;
		        	Settings.menuLabels = new String[5];
					Settings.menuLabels[0] = "PLAY";
			        Settings.menuLabels[1] = "OPTIONS";
			        Settings.menuLabels[3] = "HELP";
			        Settings.menuLabels[2] = "HIGH SCORE";
			        Settings.menuLabels[4] = "EXIT";
				}
	        	
            }
			// The labels go to the main menu with the current canvas size; buildOptionsMenu later
			// replaces Settings.menuLabels, which is why the main menu is rebuilt each time state
			// returns to 0.
			menu.layout(" ", Settings.menuLabels, getWidth(), getHeight());
        }
        else if(state==1)
        {
            buildOptionsMenu();
        }
	}
	/**
	 * Builds the option labels from Settings.soundOn and Settings.vibrationOn so each entry shows
	 * the current value. When ads can be removed the list is SOUND, VIBRATION, REMOVE ADS, ABOUT,
	 * BACK; otherwise REMOVE ADS is left out and ABOUT and BACK move to 2 and 3. keyPressed relies
	 * on these positions and on extendedOptions matching them.
	 */
	private void buildOptionsMenu()
	{
		if(TouchControls.canRemoveAds())
		{
			System.out.println("--DJ---1-------- "+Settings.soundOn);
			extendedOptions=true;
			Settings.menuLabels = new String[5];
            if(Settings.soundOn)
            {
            	Settings.menuLabels[0] = "SOUND ON";
            }
            else
            {
            	Settings.menuLabels[0] = "SOUND OFF";
            }
            Settings.menuLabels[3] = "ABOUT";
            Settings.menuLabels[2] = "REMOVE ADS";
            
            if(Settings.vibrationOn)
            {
            	Settings.menuLabels[1] = "VIBRATION ON";
            }
            else
            {
            	Settings.menuLabels[1] = "VIBRATION OFF";
            }
            Settings.menuLabels[4] = "BACK";
    		optionsMenu.layout(" ", Settings.menuLabels, getWidth(), getHeight());
       
		}else{
			extendedOptions=false;
			System.out.println("---DJ--2--------");
			Settings.menuLabels = new String[4];
            if(Settings.soundOn)
            {
            	Settings.menuLabels[0] = "SOUND ON";
            }
            else
            {
            	Settings.menuLabels[0] = "SOUND OFF";
            }
            Settings.menuLabels[2] = "ABOUT";
            if(Settings.vibrationOn)
            {
            	Settings.menuLabels[1] = "VIBRATION ON";
            }
            else
            {
            	Settings.menuLabels[1] = "VIBRATION OFF";
            }
            Settings.menuLabels[3] = "BACK"; 
    		optionsMenu.layout(" ", Settings.menuLabels, getWidth(), getHeight());            	
            	
		}
		
	}

    //------------------Built In Methods - - - - - - - - - - - - - - -
	// ---- Size Changed: flags sizes that differ from 240x320 in both dimensions
	public final void sizeChanged(int w, int h)
	{
		// The non-short-circuit OR means a width of 240 or a height of 320 alone is enough:
		// 320x240 is flagged, 240x400 is not.
		if (w==240 | h==320)
		{
			unsupportedSize=false;
		}
		else {
			unsupportedSize=true;
		}

	}
	//=========================================================================================
	// The game's drawing cycle begins here
	public final void paint(Graphics g)
	{
		if(!unsupportedSize)
		{
			// Clears the fixed 240x320 area and centres the splash at (120,160), whatever size the
			// canvas reports.
			g.setFont(smallFont);
			g.setColor(0x000000);
			g.fillRect(0,0,screenWidth,screenHeight);
			g.drawImage(Images.splash, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			
			if(TouchControls.isEnabled())
			{
				// Touch bars are laid out for the current canvas size, then each bar's height is
				// capped at 28 pixels while its width is kept.
				TouchControls.layout(getWidth(), getHeight(), 5, getHeight() - 3);	
				if(TouchControls.getTopHeight() > 28)
					TouchControls.setTopSize(TouchControls.getTopWidth(),28);
				
				if(TouchControls.getBottomHeight() > 28)
					TouchControls.setBottomSize(TouchControls.getBottomWidth(),28);
				
				// Bars are painted before the menu, so the menu draws over them wherever they
				// overlap.
				if(TouchControls.isTopVisible())
					TouchControls.paintTop(g);
				
				if(TouchControls.isBottomVisible())
					TouchControls.paintBottom(g);
			}
			
			System.out.println("11111111111");
            if(state==0)
            {
            	menu.paint(g);
            }
            else if(state==1)
            {
            	optionsMenu.paint(g);
            }
			System.out.println("22222222");
			// The loading frame is drawn last, over the menu and centred on the canvas; since
			// frameIndex reaches 9, animationFrames needs at least 10 entries.
			if(loading){
					g.drawImage(Images.animationFrames[frameIndex], getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				
			}
		}
		else {
			// Unsupported size: a white rounded box four font heights tall, centred vertically,
			// holding two black lines. For a 16-pixel font on a 400-pixel-high canvas the box
			// spans y 168 to 232 and the lines start at 184 and 200.
			int bWidth=0,bHeight=0,bX=0,bY=0;
			
				g.setColor(0x000000);
				g.fillRect(0,0,getWidth(),getHeight());
				
				g.setColor(0xffffff);
				g.setFont(boldFont);
				bWidth=getWidth();
				bHeight=boldFont.getHeight()<<2;
				bX=0;
				bY=getHeight()/2-(boldFont.getHeight()<<1);
				g.fillRoundRect(bX, bY, bWidth, bHeight, 10, 10);
				g.setColor(0x000000);
				g.drawString("Not supported in this mode", getWidth()/2-boldFont.stringWidth("Not supported in this mode")/2, getHeight()/2-boldFont.getHeight(), Graphics.TOP|Graphics.LEFT);
				g.drawString("Please turn into Normal mode", getWidth()/2-boldFont.stringWidth("Please turn into Normal mode")/2, getHeight()/2, Graphics.TOP|Graphics.LEFT);

			
		}
		
	} // End of paint()
	/**
	 * Last pointer position; -10 and -100 lie off screen, so no bar or menu hit test can match
	 * them.
	 */
	private int pointerX=-10;
	private int pointerY=-10;
	/**
	 * A press only records the position, lets the main menu react to it and marks a touch bar as
	 * selected; nothing opens or runs until pointerReleased.
	 */
	public final void pointerPressed(int x, int y)
	{
		 this.pointerX=x;
		 this.pointerY=y;
		 // While loading, the press is moved to (-100,-100), so it can hit neither a menu item nor
		 // a bar.
		 if(loading)
		 {
			 x=-100;
			 this.pointerX=-100;
			 y=-100;
			 this.pointerY=-100;
			 
		 }
		 menu.offsetX=x;
		 menu.offsetY=y;
		 // Only the main menu handles presses; in state 1 just the offsets change.
		 if(state==0) menu.handlePointer(x, y);
		 inputEnabled=true;
		 
		 if(TouchControls.isEnabled())
		 {
		 	// Top bar hit test, centred horizontally with exclusive bounds: on a 240-pixel canvas
		 	// with a 100-pixel bar, x must be 71..169 and y 3..(1 + bar height). Selecting one bar
		 	// clears the other, so at most one bar is selected.
		 	if((this.pointerX>(getWidth()/2-TouchControls.getTopWidth()/2)) && 
					(this.pointerX<(getWidth()/2+TouchControls.getTopWidth()/2)) &&
					(this.pointerY>2) && (this.pointerY<2+TouchControls.getTopHeight()))
			{
				 

					if(TouchControls.isEnabled())
					{
						if(TouchControls.isTopVisible())
						{
							TouchControls.setTopSelected(true);
							TouchControls.setBottomSelected(false);
						}

					}	
			}else{
				 // Bottom bar hit test: same centring, with y strictly between canvas height minus
				 // bar height and canvas height, e.g. 293..319 for a 28-pixel bar on a 320-pixel
				 // canvas.
				 if((this.pointerX>(getWidth()/2-TouchControls.getBottomWidth()/2)) && 
							(this.pointerX<(getWidth()/2+TouchControls.getBottomWidth()/2)) &&
							(this.pointerY>getHeight() - TouchControls.getBottomHeight()) && (this.pointerY<getHeight()))
					{
						if(TouchControls.isEnabled())
						{
							if(TouchControls.isBottomVisible()){
								TouchControls.setBottomSelected(true);
								TouchControls.setTopSelected(false);
							}
						}
							
					}
			}
		 }
			
			
		repaint();
	}

	/**
	 * Completes a press: a touch bar opens only if the press selected it; otherwise the main
	 * menu's selected item is acted on.
	 */
	public final void pointerReleased(int x, int y)
	{
		 this.pointerX=x;
		 this.pointerY=y;
		// The whole release is ignored while the size is unsupported.
		if(!unsupportedSize)
		{
		 menu.offsetX=x;
		 menu.offsetY=y;
		 
			// This top bar check is not chained to the bottom one, so a release on the top bar
			// also reaches the else branch below and can run a menu action.
			if((pointerX>(getWidth()/2-TouchControls.getTopWidth()/2)) && 
					(this.pointerX<(getWidth()/2+TouchControls.getTopWidth()/2)) &&
					(this.pointerY>2) && (this.pointerY<2+TouchControls.getTopHeight()))
			{
					if(TouchControls.isEnabled())
					{
						if(TouchControls.isTopVisible())
						{
							// Opening clears both selections, so a bar opens again only after a
							// new press selects it.
							if(TouchControls.isTopSelected())
							{
								TouchControls.openTop();
								TouchControls.setTopSelected(false);
								TouchControls.setBottomSelected(false);
								repaint();
							}

						}

					}	
			}
			if((pointerX>(getWidth()/2-TouchControls.getBottomWidth()/2)) && 
					(this.pointerX<(getWidth()/2+TouchControls.getBottomWidth()/2)) &&
					(this.pointerY>getHeight() - TouchControls.getBottomHeight()) && (this.pointerY<getHeight()))
			{
					if(TouchControls.isEnabled())
					{
						if(TouchControls.isBottomVisible()){
							if(TouchControls.isBottomSelected())
							{
								TouchControls.openBottom();
								TouchControls.setBottomSelected(false);
								TouchControls.setTopSelected(false);
								repaint();
							}
						}
					}
			}else{
    			// Acts only when the main menu has a selection, input is enabled and no load is
    			// running; startLoading sets selectedIndex to -1, which this check then skips.
    			if(menu.selectedIndex>=0)
    			{
    				if(inputEnabled)
    				{
    					if (loading==false) {
		    	    		handleMenuAction(menu.selectedIndex);   					
						}else{
			    			this.pointerX=-100;
			    			this.pointerY=-100;
			    			
						}

    				}
    					
    			}						
			}		 
			 // Every release parks the offsets and pointer off screen, so stale coordinates can't
			 // match a later hit test.
			 menu.offsetX=-100;
			 menu.offsetY=-100;
			 this.pointerX=-100;
			 this.pointerY=-100;
			 repaint();

		}


	}

	public final void pointerDragged(int x, int y)
	{
	}


	//========================================================================================
	private void handleMenuAction(int index)
	{
		// A selected touch bar is opened and deselected first, before the entry runs. The index
		// meaning depends on hasFreeApps: with it, 0 PLAY, 1 OPTIONS, 2 FREE APPS, 3 HIGH SCORE, 4
		// HELP, 5 EXIT; without it, 0 PLAY, 1 OPTIONS, 2 HIGH SCORE, 3 HELP, 4 EXIT.
		if(inputEnabled)
		{
			if(TouchControls.isEnabled()){
				if(TouchControls.isTopSelected())
				{
					TouchControls.openTop();
					this.pointerX=-10;
					TouchControls.setTopSelected(false);
				}else if(TouchControls.isBottomSelected()){
					TouchControls.openBottom();
					this.pointerX=-10;
					TouchControls.setBottomSelected(false);
				}
			}	
		// With free apps, the touch and non-touch branches differ only for HIGH SCORE, where the
		// touch branch also selects the top bar afterwards.
		if(hasFreeApps)
		{
			if(TouchControls.isEnabled()){
				if(index==0)
				{
					startLoading();	
				}else if(index==1)
				{
					// Switching to options must rebuild Settings.menuLabels, because it still
					// holds the main menu labels.
					state=1;
					buildOptionsMenu();
					repaint();
				}else if(index==2)
				{
					TouchControls.showFreeApps();
				}else if(index==4)
				{
					// The help scrolling counters are reset before the text is set, so each visit
					// starts from zero.
					ScrollingText.sharedValue=0;
					ScrollingText.scrollPos=0;
					helpScreen.setHelpText(" >     Collect the falling gems in the bucket.  > -" +
							"   Move the bucket by 4 & 6 buttons or by left & right navigation keys.  > -" +
							"   Don't collect black gems, it reduces your score.  > -" +
							"   Avoid the bombs, collecting 4 bombs will end your game.  " +
							" > -   Fill the bar on the left side by collecting gems to go to the next level.  " +
							" > -   You can turn the sound & vibration ON or OFF from the 'Options' in the main menu.  " +
							" > -   Note : Sound Does play in Silent Mode." );
					host.midlet.show(helpScreen);
					if(TouchControls.isEnabled())
					{
						TouchControls.setTopSelected(true);
						TouchControls.setBottomSelected(false);
					}	
				}else if(index==3)
				{
					gameStarted=true;
					// Sprites are placed against the fixed 320-pixel height: y is 320 minus the
					// image height, e.g. 290 for a 30-pixel-tall image; x is 0 for the rail and 50
					// for the basket.
					gameScene.railSprite.setRefPixelPosition(0,320-Images.track.getHeight());
					gameScene.basketsprite.setRefPixelPosition(50, 320-Images.bag.getHeight());
					host.midlet.show(gameScene.menu);
					if(TouchControls.isEnabled())
					{
						TouchControls.setTopSelected(true);
						TouchControls.setBottomSelected(false);
					}						
				}
				else if(index==5)
				{
					// Touch builds use the TouchControls exit screen; the others use the midlet's.
					if(TouchControls.isEnabled())
					{
						TouchControls.show(TouchControls.getExitScreen());
					}
					else
					{
						host.midlet.showExitScreen();
					}
				}

			}else
			{	
				if(index==0)
				{
					startLoading();	
				}
				else if(index==1)
				{
					state=1;
					buildOptionsMenu();
					repaint();
				}
				else if(index==2)
				{
					TouchControls.showFreeApps();
				}
				else if(index==4)
				{
					ScrollingText.sharedValue=0;
					ScrollingText.scrollPos=0;
					helpScreen.setHelpText(" >     Collect the falling gems in the bucket.  > -" +
							"   Move the bucket by 4 & 6 buttons or by left & right navigation keys.  > -" +
							"   Don't collect black gems, it reduces your score.  > -" +
							"   Avoid the bombs, collecting 4 bombs will end your game.  " +
							" > -   Fill the bar on the left side by collecting gems to go to the next level.  " +
							" > -   You can turn the sound & vibration ON or OFF from the 'Options' in the main menu.  " +
							" > -   Note : Sound Does play in Silent Mode." );
					host.midlet.show(helpScreen);
					if(TouchControls.isEnabled())
					{
						TouchControls.setTopSelected(true);
						TouchControls.setBottomSelected(false);
					}				
				}	
				else if(index==3)
				{
					gameStarted=true;
					gameScene.railSprite.setRefPixelPosition(0,320-Images.track.getHeight());
					gameScene.basketsprite.setRefPixelPosition(50, 320-Images.bag.getHeight());
					host.midlet.show(gameScene.menu);							
				}
				else if(index==5)
				{
					if(TouchControls.isEnabled())
					{
						TouchControls.show(TouchControls.getExitScreen());
					}
					else
					{
						host.midlet.showExitScreen();
					}
				}
			}
		}
		else
		{
		    // Five-entry mapping: HIGH SCORE is 2, HELP 3, EXIT 4, and there is no FREE APPS case.
		    if(index==0)
		    {
				startLoading();	
		    }
			else if(index==1)
			{
				state=1;
				buildOptionsMenu();
				repaint();
			}
			else if(index==3)
			{
				ScrollingText.sharedValue=0;
				ScrollingText.scrollPos=0;
				helpScreen.setHelpText(" >     Collect the falling gems in the bucket.  > -" +
						"   Move the bucket by 4 & 6 buttons or by left & right navigation keys.  > -" +
						"   Don't collect black gems, it reduces your score.  > -" +
						"   Avoid the bombs, collecting 4 bombs will end your game.  " +
						" > -   Fill the bar on the left side by collecting gems to go to the next level.  " +
						" > -   You can turn the sound & vibration ON or OFF from the 'Options' in the main menu.  " +
						" > -   Note : Sound Does play in Silent Mode." );
				host.midlet.show(helpScreen);
				if(TouchControls.isEnabled())
				{
					TouchControls.setTopSelected(true);
					TouchControls.setBottomSelected(false);
				}				
			}else if(index==2)
			{
				gameStarted=true;
				gameScene.railSprite.setRefPixelPosition(0,320-Images.track.getHeight());
				gameScene.basketsprite.setRefPixelPosition(50, 320-Images.bag.getHeight());
				host.midlet.show(gameScene.menu);				
			}
			else if(index==4)
			{
				if(TouchControls.isEnabled())
				{
					TouchControls.show(TouchControls.getExitScreen());
				}
				else
				{
					host.midlet.showExitScreen();
				}
			}
		}
		}
	}
	
	private void startLoading()
	{
       	// loading is set before the thread starts, so paint shows the animation and presses are
       	// parked from the first frame; selectedIndex -1 stops pointerReleased from acting on the
       	// old selection.
       	loading=true;
        menu.selectedIndex=-1;
		// loadAssets runs on its own thread, so key and paint events keep being served while the
		// image loads.
		Thread t=new Thread(new AssetLoader(this));
		t.start();
	}
	
	public final void loadAssets()
	{
			// Runs on the AssetLoader thread: loads the bag image, resets level to 1 and score and
			// bagsCollected to 0, makes gameScene current and seeds diamonds with one Slot built
			// from 1, the horizontal centre, -20, 15 and 0.
			try
			{
					Images.bag = Image.createImage("/bag.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
					// Passing the full image size as the frame size gives the basket sprite a
					// single frame.
					gameScene.basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
					gameScene.level = 1;
					gameScene.score = 0;
					gameScene.bagsCollected = 0;
					// The scene is shown through TouchControls when touch is on, otherwise
					// directly through the midlet's Display.
					if(TouchControls.isEnabled())
					{
						TouchControls.setCurrent(gameScene);
					}
					else
					{
						host.midlet.display.setCurrent(gameScene);
					}
					gameScene.diamonds.addElement( new Slot( 1, (getWidth()/2), -20, 15, 0 ) );
					if(TouchControls.isEnabled())
					{
						TouchControls.setTopSelected(true);
						TouchControls.setBottomSelected(false);
					}
		            // Cleared last, so the loading overlay and parked presses last until setup is
		            // done.
		            loading = false;
	}
  
	
    //----------------------UI methods-------------------------------------------------
	public final void keyPressed(final int keyCode)
	{
		//only Menu Implementation 
		if(state==0){
			// The key goes to the live menu first, so a confirm key acts on the selection as it
			// stands after that call.
			menu.handleKey(keyCode);
		}
		else if(state==1){
			optionsMenu.handleKey(keyCode);
		}
		switch(keyCode)
		{
			// Each of -6, -5 and KEY_NUM5 runs the selected entry; any other key only reaches the
			// menu and the tick.
			case -6:
			case -5:
			case KEY_NUM5:
			if(state==0){
    			handleMenuAction(menu.selectedIndex);
			}
    		else if(state==1){
    			
    			// Option entries are read from optionsMenu, not from the main menu.
    			int selectedIndex = optionsMenu.selectedIndex;

    		        if(inputEnabled)
    		        {
    		    		if(TouchControls.isEnabled()){
    		    			if(TouchControls.isTopSelected())
    		    			{
    		    				TouchControls.openTop();
    		    				pointerX=-10;
    		    				TouchControls.setTopSelected(false);
    		    			}else if(TouchControls.isBottomSelected()){
    		    				TouchControls.openBottom();
    		    				pointerX=-10;
    		    				TouchControls.setBottomSelected(false);
    		    			}
    		    		}
    		    		if(TouchControls.isEnabled())
    		    		{
    		    			
 
		    			 // Five-entry options layout: 0 SOUND, 1 VIBRATION, 2 REMOVE ADS, 3 ABOUT,
		    			 // 4 BACK.
		    			 if(extendedOptions)
		    			 {
		    				 if(selectedIndex==0)
		    				 {
		    					 // The current label picks the direction, and the label and the
		    					 // Settings flag flip together, so the list shows the new value
		    					 // without a rebuild: SOUND ON becomes SOUND OFF and soundOn
		    					 // becomes false.
		    					 if(Settings.menuLabels[selectedIndex]=="SOUND ON")
		    					 {
		    						Settings.menuLabels[selectedIndex]="SOUND OFF";
		    						Settings.soundOn=false;
		    					 }
		    					 else
		    					 {
		    						Settings.menuLabels[selectedIndex]="SOUND ON";
		    						Settings.soundOn=true;
		    					 }
		    					 
		    				 }
		    				 else if(selectedIndex==3)
		    				 {
		    					 // After About, state returns to 0 and the main menu is rebuilt,
		    					 // which puts the main labels back into Settings.menuLabels.
		    					 host.midlet.showAbout();
		    					 state = 0;
		    					 buildMainMenu();
		    				 }
		    				 else if(selectedIndex==2)
		    				 {
		    					 // The options list is rebuilt because canRemoveAds decides
		    					 // whether REMOVE ADS stays; the pointer and the main menu offset
		    					 // are parked off screen.
		    					 StartMidlet.removeAds();
		    					 buildOptionsMenu();
		    					 pointerX=-100;
		    					 menu.offsetX=-100; 
		    				 }
		    				 else if(selectedIndex==1)
		    				 {
		    					 if(Settings.menuLabels[selectedIndex]=="VIBRATION ON")
		    					 {
		    						Settings.menuLabels[selectedIndex]="VIBRATION OFF";
		    						Settings.vibrationOn=false;
		    					 }
		    					 else
		    					 {
		    						Settings.menuLabels[selectedIndex]="VIBRATION ON";
		    						Settings.vibrationOn=true;
		    					 }
		    				 }
		    				 else if(selectedIndex==4)
		    				 {
		    					 // BACK returns to the main menu and rebuilds its labels before
		    					 // repainting.
		    					 state = 0;
		    					 buildMainMenu();
		    						repaint();
		    				 }
		    			 }
		    			 else
		    			 {
		    				 // Four-entry layout: 0 SOUND, 1 VIBRATION, 2 ABOUT, 3 BACK.
		    				 if(selectedIndex==0)
		    				 {
		    					 if(Settings.menuLabels[selectedIndex]=="SOUND ON")
		    					 {
		    						Settings.menuLabels[selectedIndex]="SOUND OFF";
		    						Settings.soundOn=false;
		    					 }
		    					 else
		    					 {
		    						Settings.menuLabels[selectedIndex]="SOUND ON";
		    						Settings.soundOn=true;
		    					 }
		    					 
		    				 }
		    				 else if(selectedIndex==2)
		    				 {
		    					 host.midlet.showAbout();
		    					 state = 0;
		    					 buildMainMenu();
		    				 }
		    				 else if(selectedIndex==1)
		    				 {
		    					 if(Settings.menuLabels[selectedIndex]=="VIBRATION ON")
		    					 {
		    						Settings.menuLabels[selectedIndex]="VIBRATION OFF";
		    						Settings.vibrationOn=false;
		    					 }
		    					 else
		    					 {
		    						Settings.menuLabels[selectedIndex]="VIBRATION ON";
		    						Settings.vibrationOn=true;
		    					 }
		    				 }
		    				 else if(selectedIndex==3)
		    				 {
		    					 state = 0;
		    					 buildMainMenu();
		    						repaint();
		    				 }
		    				 
		    			 }
    		        	
    		    		}
    		    		else
    		    		{
    		    			 // Without touch controls this branch dispatches with the four-entry
    		    			 // layout.
    		    			 if(selectedIndex==0)
    		    			 {
    		    				 if(Settings.menuLabels[selectedIndex]=="SOUND ON")
    		    				 {
    		    					Settings.menuLabels[selectedIndex]="SOUND OFF";
			    					Settings.soundOn=false;
    		    				 }
    		    				 else
    		    				 {
    		    					Settings.menuLabels[selectedIndex]="SOUND ON";
			    					Settings.soundOn=true;
    		    				 }
    		    				 
    		    			 }
    		    			 else if(selectedIndex==2)
    		    			 {
    		    				 host.midlet.showAbout();
    		    				 state = 0;
    		    				 buildMainMenu();
    		    			 }
    		    			 else if(selectedIndex==1)
    		    			 {
    		    				 if(Settings.menuLabels[selectedIndex]=="VIBRATION ON")
			    					 {
			    						Settings.menuLabels[selectedIndex]="VIBRATION OFF";
			    						Settings.vibrationOn=false;
			    					 }
			    					 else
			    					 {
			    						Settings.menuLabels[selectedIndex]="VIBRATION ON";
			    						Settings.vibrationOn=true;
			    					 }
    		    			 }
    		    			 else if(selectedIndex==3)
    		    			 {
    		    				 state = 0;
    		    				 buildMainMenu();
		    					 repaint();
    		    			 }
    		    		}
    		        }

	    		}
					
			break;
		}

		// Every key press also counts as a tick, advancing the loading frame and the refresh
		// counter and repainting.
		tick();
	}

    //========================================================================
	public final void startTimer()
	{
		// Creates at most one timer: the first tick comes after 100 ms, then one every 500 ms,
		// each on the timer's own thread.
		if (timer == null)
		{
			timer = new Timer();
			timer.schedule (new TickTask (this), 100, 500);
		}
	}
//------------------------------------------------------------------------
	// The game ships no music: nothing plays while it runs
	public final void startMusic()
	{
	}
//------------------------------------------------------------------------
	public final void stopTimer()
	{
		if (timer != null)
		{
			// A cancelled java.util.Timer can't take new tasks, so the reference is cleared and
			// startTimer builds a fresh one.
			timer.cancel();
			timer = null;
		}
	}
//=============================================================================
//------------------------------------------------------------------------//
	/*
	 * Function indicating next frame of the Game
	 */

	public final void tick()
	{
		// frameIndex cycles 1..9: from 9 it becomes 10 and is reset to 1, so index 0 is never
		// used.
		frameIndex++;
		if(frameIndex==10)
		{
			frameIndex=1;
			
		}
        
		Fonts.refreshTicks++;
        // Shift binds tighter than the comparison, so the threshold is twice the refresh interval:
        // with an interval of 10 and ticks every 500 ms, refresh runs every 20 ticks, about 10
        // seconds, sooner if key presses add ticks.
        if(Fonts.refreshTicks >= TouchControls.getRefreshInterval()<<1)
        {
        	TouchControls.refresh();
            Fonts.refreshTicks = 0;
        }
		repaint();
		
	}
	} // end of class GameCanvas
