/*
 * Runs a falling-item catch game on a full-screen canvas, with paint doing both the drawing and
 * the game logic for each frame. A timer task built with this canvas is scheduled every 100 ms,
 * and tick advances the counters, spawns new items into the diamonds list and forces a synchronous
 * repaint. Each paint moves every item down, checks it against the basket and the rail, and
 * changes the score, the gauge and the bag count. When the gauge empties, four bags are caught or
 * the gauge fills, paint stops the timer, clears the list and shows the score menu with the
 * matching choices. Key and pointer handlers only move the basket, record touch positions or leave
 * the game.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.TouchControls;

public final class DiamondCanvas extends Canvas
{
    /**
     * Score screen shown at game over or level end; paint adds its choices to menu.items before
     * showing it.
     */
    ScoreCanvas menu;
    
    GameCanvas midlet;
    
    private Random random;
    
    private Timer timer;
    
    private int spawnX = 0; //x coordinate where the next diamond spawns
    
    /**
     * Overwritten in paint with minus the tile height, so items spawned after the first frame
     * start just above the screen.
     */
    public int spawnY = 0; //initial spawning y-coordinate of a diamond, hidden upper the screen
    
    private int type = 0;
    
    /**
     * The gauge grows upward: gaugeY and gaugeHeight change by opposite amounts, so the bottom
     * stays at 130 + 140 = 270, the bottom of the 70..270 outline.
     */
    public int gaugeY; //gauge top y-coordinate
    
    public int gaugeHeight; //gauge height
    
    public int startGaugeY;
    
    public int startGaugeHeight;
    
    /**
     * Point balance changed alongside the gauge; game over and level end are decided from
     * gaugeHeight, not from this value.
     */
    public double currentBalance = 0.0D;
    
    public double balance = 70.0D;
    
    private int nextType;
    
    int score = 0;
    
    private int spawnDelay = 0;//spawning delay in ticks
    
    int ticks = 0; //number of timer ticks so far
    
    /**
     * Items currently falling, each a Slot; paint removes caught or landed items and tick adds new
     * ones.
     */
    Vector diamonds = new Vector();
    
    private int gaugeColor = 40191; //gauge color
    
    private int basketX = getWidth() / 2;//xcoordinate of a basket
    
    /**
     * Computed once from a fixed 320, so later changes to the bag image do not move the basket
     * vertically.
     */
    private int basketY = 320 - Images.bag.getHeight(); //top y-coordinate  of a basket/floor y-coordinate
    
    int spawnCounter = 0;
    
    /**
     * Cycles 1..46 between spawns, because tick resets it only after it passes 45; spawnDiamond
     * uses it to pick the spawn rule.
     */
    int tickCounter = 0;
    
    /**
     * Used only for collision tests, offset 10 px right of the drawn basket; it is positioned each
     * frame but never painted.
     */
    private Sprite basketRightSprite;
    
    Sprite basketsprite;
    
    Sprite railSprite;//rail sprite
 
    TiledLayer icons;
    
    public int level=1;
    
    /**
     * Set by paint while the notice screen is shown; while it is true, pointer presses and
     * releases are not recorded.
     */
    private boolean unsupportedMode=false;
    private int bagCounter=0;
    private int ax = -100;// for storing x coordinate when screen gets pressed(key selection buffer)
    private int ay = -100 ;// for storing y coordinate when screen gets pressed(key selection buffer)
    private int bx = -100;// for storing x coordinate when screen gets released(key press buffer)
    private int by = -100;// for storing y coordinate when screen gets released (key press buffer)
    private int cx=-100; //for storing x coordinate when Drag (swipe buffer)
    public int bagsCollected=0;
    
    private int blackCount=0;
    private int diamondCount=0;
    private int bagsCount=0;
    private int whiteSqrsCount=0;
    private int redTrianglesCount=0;
    private int blackRoundCount=0;
    
    /**
     * Sprites and the tiled layer must exist before the first paint, which positions and collides
     * them every frame.
     */
    public DiamondCanvas(GameCanvas midlet) 
    {              
       
    	setFullScreenMode(true);
        currentBalance=balance;
        this.midlet = midlet;
        random = new Random();
        new StringItem("Number ", "");

        //game image(basket) is there
        basketRightSprite = new Sprite(Images.bagScaled, Images.bagScaled.getWidth(), Images.bagScaled.getHeight());
        
        //game image(basket 1) is there
        basketsprite = new Sprite(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
        
        //railSprite
        railSprite=new Sprite(Images.track, Images.track.getWidth(), Images.track.getHeight());
        // One row holding one cell; paint reuses this layer for every item by changing the cell's
        // tile and position.
        icons = new TiledLayer(7, 1, Images.spreadPowers, Images.spreadPowers.getWidth() /7, Images.spreadPowers.getHeight()); //7 diamond tiles in a row
        // Starting item built from default values: nextType 0, spawnX 0 and spawnY 0, with 15
        // passed where spawned items pass 0.
        diamonds.addElement(new Slot(nextType, spawnX, spawnY, 15, 0));//initially draw a diamond i.e. introduction diamond
        
       
        menu = new ScoreCanvas(this);
      
        startGaugeY=130;gaugeY=130;startGaugeHeight=140;gaugeHeight=140;
        
        level=1;
    }

    /**
     * Restarts the timer only if none is running, so a repeated notify does not schedule a second
     * task.
     */
    public final void showNotify()
    {

    	if(timer == null)
            startTimer();
        midlet.startMusic();
    }


    /**
     * Cancelling the timer here pauses the game while the canvas is hidden; showNotify resumes it.
     */
    public final void hideNotify()
    {
        if(timer != null)
            stopTimer();
    }


    /**
     * Runs once per tick, because tick calls serviceRepaints; the spawn delay is chosen here as 14
     * below 100 ticks, 11 between 100 and 300, and 9 above 300, and at exactly 100 or 300 the
     * earlier value stays.
     */
    protected final void paint(Graphics g1)
    {
    	// On this platform with a width over 250 only a notice is drawn, the touch buffers are
    	// reset to -100 and no game logic runs for that frame.
    	if(getWidth() >250 && TouchControls.getPlatform().equals("J205"))
    	{
    		unsupportedMode=true;
    		Graphics g=g1;
        	 g.setColor(0);
        	    g.fillRect(0, 0, getWidth(),getHeight());
        	    g.setColor(255, 255, 255); g.setFont(GameCanvas.boldFont);
        	    g.fillRoundRect(0,getHeight()/2-GameCanvas.boldFont.getHeight()*2,getWidth(),GameCanvas.boldFont.getHeight()*4, 10, 10);
        
        	    g.setColor(0);
        	    String style1 = "Not supported in this mode";
        	    g.drawString(style1,getWidth()/2-GameCanvas.boldFont.stringWidth(style1)/2,getHeight()/2-GameCanvas.boldFont.getHeight(),Graphics.TOP|Graphics.LEFT);
        	    String style2 = "Please turn into Normal mode";
        	    g.drawString(style2,getWidth()/2-GameCanvas.boldFont.stringWidth(style2)/2,getHeight()/2,Graphics.TOP|Graphics.LEFT);

        	    ax = -100;// for storing x coordinate when screen gets pressed(key selection buffer)
        	    ay = -100 ;// for storing y coordinate when screen gets pressed(key selection buffer)
        	    bx = -100;// for storing x coordinate when screen gets released(key press buffer)
        	    by = -100;// for storing y coordinate when screen gets released (key press buffer)
        	    cx=-100;
        	return;
    	}
    	else
    	{
    		unsupportedMode=false;
    	}
    	g1.drawImage(Images.background, 0, 0, Graphics.TOP | Graphics.LEFT);//tile background imagers
        g1.setColor(gaugeColor);
        g1.fillRoundRect(5, gaugeY, 11,gaugeHeight, 15, 15);//gauge filling pot
        
        g1.setColor(255, 255, 255);
        // Fixed outline from y 70 to 270; the filled gauge above reaches the top when gaugeHeight
        // is 200.
        g1.drawRoundRect(5, 70, 11, 200, 15, 15);
//spawning delay setting according to ticks
        if(ticks < 100)
            spawnDelay = 14;
        else
        if(ticks > 100 && ticks < 300)
            spawnDelay = 11;
        else
        if(ticks > 300)
            spawnDelay = 9;

        railSprite.setRefPixelPosition(0,getHeight()-Images.track.getHeight());
        railSprite.setFrame(0);
        railSprite.paint(g1);
        
        
        // The collision sprite must be moved before the item loop below, since collidesWith uses
        // its current position.
        basketRightSprite.setRefPixelPosition(basketX + 10, basketY);//border showing,setting with respect to a basket
        basketsprite.setRefPixelPosition(basketX, basketY);
        basketRightSprite.setFrame(0);
        basketsprite.setFrame(0);

        basketsprite.paint(g1);
        // Spawn height follows the tile image height, so new items appear fully above the visible
        // area.
        spawnY=-Images.spreadPowers.getHeight();

        // Removing an item shifts later items down one index, so each removal is followed by i1--
        // to avoid skipping the next item.
        for(int i1 = 0; i1 < diamonds.size(); i1++)
        {
            Slot diamond = (Slot)diamonds.elementAt(i1);
            type = diamond.type;
          
                // TiledLayer tile index 0 means an empty cell, so an item of type 0 draws nothing;
                // types 1..7 select the seven tiles.
                icons.setCell(0, 0, type);

            // Speed grows with fallTicks through integer division: 0..11 ticks add 0 px per frame,
            // 12..23 add 1 px, 24..35 add 2 px.
            icons.setPosition(
                    diamond.x,// x
                    (diamond.y += diamond.fallTicks / 12));//y

            diamond.fallTicks++;
            icons.paint(g1);//paint  the diamond
            // Pixel-level collision, so transparent areas of the tile and of the scaled bag do not
            // count as a catch.
            if(basketRightSprite.collidesWith(icons, true))//if diamond hits basket
            {
            	// Types 1..5 raise the balance by 1 and the gauge by 2 px; type 0 changes neither
            	// the gauge nor the score.
            	if(type > 0 && type < 6)
            	{
            		if(Settings.soundOn)
            		{
                 midlet.sounds.playCatch();
            		}
            		if(Settings.vibrationOn)
            		{
            			midlet.host.midlet.display.vibrate(10);
            		}
                 currentBalance += 1;gaugeY-=2;gaugeHeight+=2;}
                else
                if(type >= 6){
                	
                	// Only type 6 plays the negative sound, but types 6 and 7 both take the
                	// penalty below.
                	if(type == 6)
                	{
                		if(Settings.soundOn)
                		{
                    midlet.sounds.playNegativeItem();
                		}
                		if(Settings.vibrationOn)
                		{
                			midlet.host.midlet.display.vibrate(10);
                		}
                	}
                	System.out.println("black diamond 1111111111");
                    // Example: with gaugeHeight 30 one bad catch leaves 10, and a second makes it
                    // -10, which ends the game at the check after the loop.
                    currentBalance -= 10;
                    gaugeY+=20;
                    gaugeHeight-=20;
                }
                
            	
                // Points per type: 1→5, 2→15, 3→100, 4→25, 5→50; types 0, 6 and 7 score nothing.
                if(type == 1)
                    score += 5;
                else
                if(type == 2)
                    score += 15;
                else
                if(type == 3)
                    score += 100;
                else
                if(type == 4)
                    score += 25;
                else
                if(type == 5)
                    score += 50;
               
                System.out.println("enamy.size-------- "+diamonds.size());
                diamonds.removeElement(diamonds.elementAt(i1));//remove and draw next diamond
                i1--;
                // Resets the shared layer so later tests in this frame start from a neutral
                // position.
                icons.setPosition(0, 0);
                
                //for bags
               
                if(type == 7)
                {
                	///Sound
                	if(Settings.soundOn)
                	{
                	midlet.sounds.playBomb();
                	}
                	if(Settings.vibrationOn)
                	{
                		midlet.host.midlet.display.vibrate(10);
                	}
                	// Each caught type 7 swaps the basket image for the next of three variants;
                	// the fourth ends the game in the check after the loop.
                	bagsCollected++;
                	 try
                     {
                         if(bagsCollected == 1)
                         {
                             Images.bag = Image.createImage("/bag-1.png");
                             basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
                         }
                         else
                         if(bagsCollected == 2)
                         {
                             Images.bag = Image.createImage("/bag-2.png");
                             basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
                         } else
                         if(bagsCollected == 3)
                         {
                             Images.bag = Image.createImage("/bag-3.png");
                             basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
                         }
                     }
                     catch(Exception exception1)
                     {
                         exception1.printStackTrace();
                     }
                	
                }
                System.out.println("%%%%%%%%animCounter%%%%%%%%%"+bagsCollected);
              
            }
           
            else
            if(railSprite.collidesWith(icons, true))
            {
            	System.out.println("diamond hits rail");
            	if(type < 6)
            	{
            	currentBalance-=0.5;
            	// gaugeHeight is an int, so -= 0.5 truncates: 140 - 0.5 = 139.5 becomes 139, a 1
            	// px drop that matches the 1 px change of gaugeY.
            	gaugeY+=1;gaugeHeight-=0.5;
            	}
            	diamonds.removeElement(diamonds.elementAt(i1));
            	i1--;
            }
           
        }
        
        g1.setColor(255, 255, 255);
        g1.setFont(GameCanvas.boldFont);
        
        g1.drawString("Level : "+level+"", 15, 30, Graphics.TOP | Graphics.LEFT);
        g1.drawString("Score : "+score+"", getWidth()-15-GameCanvas.boldFont.stringWidth("Score : "+score+""), 30, Graphics.TOP | Graphics.LEFT);
        g1.setFont(GameCanvas.smallFont);
        
        // Game over wins over level end because this branch is tested first, even if the gauge is
        // also full.
        if(bagsCollected == 4 || gaugeHeight <= 0)//four bags collected or gauge emptied: game over
        {
            // The timer is stopped before the menu is shown so no further ticks change state
            // behind it.
            stopTimer();
           
            try
            {
                // Puts the default bag image back so the next game starts with the plain basket.
                Images.bag = Image.createImage("/bag.png");
                basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
            }
            catch(Exception exception) { }
           
            menu.nextLevel = false;
            menu.items.addElement("Submit");
            menu.items.addElement("Replay");
            menu.items.addElement("Menu");
            if(Settings.soundOn)
        	{
            midlet.sounds.playGameOver();
        	}
            
            
            if(Settings.vibrationOn)
        	{
        		midlet.host.midlet.display.vibrate(10);
        	}
            midlet.host.midlet.show(menu);
           
            if(TouchControls.isEnabled()){
           	 TouchControls.setTopSelected(false);
           	 TouchControls.setBottomSelected(false);
            
           }
           // Clearing the list here means a replay starts without items left from this game.
           diamonds.removeAllElements();
        }
        
        //gauge full: next level
        else
        if(gaugeHeight >= 200)
        {
        	
            // Level end keeps the gauge's bottom fixed: with balance 70 the else branch turns the
            // start values 140/130 into 135/135, still ending at 270.
            level++;
          
            if(balance<=20)
            {
            balance=25;
            startGaugeHeight=50;
            startGaugeY=220;
            }
            else
            {
            	currentBalance=balance-5;
            	startGaugeHeight-=5;
            	startGaugeY+=5;
            }
            stopTimer();
           
            menu.nextLevel = true;//NewLevel
            menu.items.addElement("Next");
            menu.items.addElement("Menu");
            if(Settings.soundOn)
        	{
            midlet.sounds.playLevelComplete(); //play level up
        	}
            
            if(Settings.vibrationOn)
        	{
        		midlet.host.midlet.display.vibrate(10);
        	}
            midlet.host.midlet.show(menu);
           
           
            if(TouchControls.isEnabled()){
            	 TouchControls.setTopSelected(false);
            	 TouchControls.setBottomSelected(false);
             }
            
            diamonds.removeAllElements();
        }
        
        //drawing back on sidebar
        g1.setColor(0);
        // Black box sized to the label plus a small margin so the text stays readable over the
        // background.
        g1.fillRect(getWidth() - GameCanvas.smallFont.stringWidth("Back") - 2,getHeight()-GameCanvas.smallFont.getHeight()-2, GameCanvas.smallFont.stringWidth("Back") + 3, GameCanvas.smallFont.getHeight() + 2);
        g1.setColor(255, 255, 255);
          g1.setFont(GameCanvas.smallFont);
        g1.drawString("Back", getWidth() -GameCanvas.smallFont.stringWidth("Back"),getHeight()-GameCanvas.smallFont.getHeight(), 0);
        
      //added touch control
        if(TouchControls.isEnabled())
        {
       	 // Layout runs every frame, and both banner heights are capped at 28 px before painting.
       	 TouchControls.layout(getWidth(),getHeight(),0,getHeight()-3);
       	 
       	if(TouchControls.getTopHeight()>28)
       		TouchControls.setTopSize(TouchControls.getTopWidth(), 28);
       	if(TouchControls.getBottomHeight()>28)
       		TouchControls.setBottomSize(TouchControls.getBottomWidth(), 28);
       	 if(TouchControls.isReady())
       	 {
       		 TouchControls.paint(g1);
       	 }
        }
        
    }

    //starts the timer
    public final void startTimer()
    {
        // Period 100 ms with no initial delay; the null check keeps at most one timer alive.
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new UpdateTask(this), 0L, 100L);
        }
    }

   // stops the timer
    private void stopTimer()
    {
        if(timer != null)
        {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and startTimer
            // creates a new one.
            timer.cancel();
            timer = null;
        }
    }

  
    /**
     * Left and right move the basket in 20 px steps; the bounds allow basketX down to about -10
     * and up to width minus the bag width plus 20.
     */
    protected final void keyPressed(int i1)
    {
    	 if(i1 == -3 || i1 == Canvas.KEY_NUM4)
         {
             if(basketX > 10)
             {
                 basketX = basketX - 20;// left key movement
             }
         } else
         if(i1 == -4 || i1 == Canvas.KEY_NUM6)
         {
             if(basketX <= getWidth() - Images.bag.getWidth())
             {
                 basketX = basketX + 20;
             }
         } else
         if(i1 == -7)
         {
         	
             // The game is reset and the list cleared before leaving, so a new start does not
             // continue this round.
             menu.resetGame();
            
              diamonds.removeAllElements();
            if(TouchControls.isEnabled()){
           	 // With touch controls no menu entry starts selected; otherwise the first entry is
           	 // selected for key navigation.
           	 midlet.menu.selectedIndex=-1;
           	 
            }
            else{
            	 midlet.menu.selectedIndex=0;
            }
             midlet.host.midlet.show(midlet);
                    
         }
         else if(i1 == -1)//up key
         {
        	 if(TouchControls.isEnabled())
        	 {
        		 TouchControls.setBottomSelected(false);
        		 TouchControls.setTopSelected(true);
        	 }
         }
         else if(i1 == -5 || i1 == Canvas.KEY_NUM5)//fire key
         {
        	 if(TouchControls.isEnabled())
        	 {
        		 if(TouchControls.isTopSelected()){
        			 TouchControls.openTop();
        		 }
        	 }
         }
          
    }

    /**
     * Delegating lets a held key keep moving the basket in 20 px steps.
     */
    protected final void keyRepeated(int i1)
    {
        keyPressed(i1);
    }

    /**
     * The touch position is read from ax/ay after they are set, so in unsupported mode the banner
     * test uses the last stored values.
     */
    public final void pointerPressed(int x, int y)
    {
    	if(!unsupportedMode)
    	{
        ax = x;
        ay = y;
        System.out.println("pointerPressedx.............="+ax);
        System.out.println("pointerPressedy.............="+ay);
    	}
    	else{
    		if(ax>145 && ax<180 && ay>545 && ay<590)
    		{
    			
    		}
    		else if(ax>145 && ax<220 && ay>220 && ay<255)
    		{
    			
    		}
    		else if(ax>155 && ax<190)
    		{
    			
    		}
    		
    	}
    	
    	if(TouchControls.isEnabled())
    	{
        // A tap inside the centred top area, between y 5 and 5 plus its height, opens it and
        // clears its selection.
        if(ax>getWidth()/2-TouchControls.getTopWidth()/2 && ax<getWidth()/2+TouchControls.getTopWidth()/2 
       && ay>5 && ay<5+TouchControls.getTopHeight())
       {  
       TouchControls.openTop();
       System.out.println("TopAds clicked***************@@@@@@@@@@@@@@");
       bx=-10;	
       TouchControls.setTopSelected(false);
       }
    	}
    	
    }

    public final void pointerReleased(int x, int y)
    {
    	if(!unsupportedMode)
    	{
    	// The release point is stored and the press buffer is reset to -10, marking that no touch
    	// is held.
    	bx = x;
    	by = y;
    	System.out.println("pointerReleasedx................="+bx);
        System.out.println("pointerReleasedy................="+by);
    	ax = -10; // mouse held released
    	ay = -10 ;//mouse held released 
    	}
    }

    /**
     * Each drag event moves the basket 1 px toward the finger's x position, so speed depends on
     * how often events arrive.
     */
    public final void pointerDragged(int x, int y)
    {
        cx = x;
        if(cx > basketX && cx < getWidth())// touching at right side
        {
            basketX++;
        }
        else if(cx > 0 && cx < basketX)//touching at left side
        {
            basketX--;
        }
    }
    
    
    
  //spawns the next falling item
    private void spawnDiamond()
    {
        Slot diamond;
      	
        // Counts type 7 items on screen; with more than two, the type from tick is replaced by 0.
        for(int i1 = 0; i1 < diamonds.size(); i1++)
        {
        	diamond = (Slot)diamonds.elementAt(i1);
            type = diamond.type;
            if(type == 7)
            {
            	bagCounter++;
            }
            
        }  
        if(bagCounter>2) //more than 2 bags on screen
        {
            nextType = 0;
        }
        
        // Reset here because the field persists between calls and would otherwise keep counting
        // up.
        bagCounter=0;
        
        
     // For tickCounter 1..25 the type rolled in tick is used; for 26..46 a new type 0..6 is rolled
     // below.
     if(tickCounter<=25) //draw the normal item
     {
         diamonds.addElement(new Slot(nextType, spawnX, spawnY, 0, 0));
       }
     else
     {
        nextType = random.nextInt(7);// any of 0,1,2,3,4,5,6
       	// x from 0 to 219, independent of the actual screen width.
       	spawnX = random.nextInt(220); //compensation for screen size

        // The loop stops at the first item whose type matches nextType, so at most one counter
        // becomes 1 and the rest stay 0.
        for(int i1 = 0; i1 < diamonds.size(); i1++)
        {
            diamond = (Slot)diamonds.elementAt(i1);
            type = diamond.type;
            if(nextType==type)
            {
           	 if(nextType==0)
            	 { blackCount++; break; }
            	else if(nextType==1)
            		{ redTrianglesCount++; break; }
            	else if(nextType==2)
            		{ blackRoundCount++; break; }
            	else if(nextType==3)
            		{ diamondCount++; break; }
            	else if(nextType==4)
            		{ whiteSqrsCount++; break; }
            	else if(nextType==5)
            		{ bagsCount++; break; }
            }
           	
        }
      
        // Trace: nextType 2 with a type-2 item on screen sets blackRoundCount to 1, so the first
        // two tests fail on it and the third passes, giving item 3 and a new type-2 item. With no
        // match, or for type 6, which has no counter, all counters are 0 and the first test gives
        // item 1, a type-0 item. A matched type 5 sets bagsCount, giving item 6 and a type-6 item.
        int item=blackCount<=diamonds.size()*40     &&   redTrianglesCount==0   &&   diamondCount==0  &&    whiteSqrsCount==0    &&  blackRoundCount==0  && bagsCount==0 ? 1: 
        	redTrianglesCount<=diamonds.size()*25   &&   blackCount==0   &&   diamondCount==0  &&    whiteSqrsCount==0   &&  blackRoundCount==0  && bagsCount==0?  2:
        		diamondCount<=diamonds.size()*20      &&   redTrianglesCount==0   &&   blackCount==0  &&    whiteSqrsCount==0    &&  blackRoundCount==0 &&  bagsCount==0 ?    3:
        			whiteSqrsCount<=diamonds.size()*10 &&   redTrianglesCount==0   &&   diamondCount==0  &&    blackCount==0   &&  blackRoundCount==0  && bagsCount==0?       4:
        				blackRoundCount<=diamonds.size()*5  && redTrianglesCount==0   &&   diamondCount==0  &&    whiteSqrsCount==0   &&  blackCount==0  && bagsCount==0?       5:
        					bagsCount<=diamonds.size()*15  &&  redTrianglesCount==0   &&   diamondCount==0  &&    whiteSqrsCount==0   &&  blackRoundCount==0  && blackCount==0?       6: 
        						7;
        
        if(item==1)
        {
        	
        	 diamonds.addElement(new Slot(0, spawnX, spawnY, 0, 0));
            
        }
        else if(item==2)
        {
        	
        	 diamonds.addElement(new Slot(1, spawnX, spawnY, 0, 0));
           
             
        }
        else if(item==3)
        {
        	
        	 diamonds.addElement(new Slot(2, spawnX, spawnY, 0, 0));
           
             
        }
        else if(item==4)
        {
        	
       	 diamonds.addElement(new Slot(3, spawnX, spawnY, 0, 0));
          
            
       }
        else if(item==5)
        {
        	
       	 diamonds.addElement(new Slot(4, spawnX, spawnY, 0, 0));
          
            
       }
        else if(item==7)
        {
            diamonds.addElement(new Slot(5, spawnX, spawnY, 0, 0));
        }
        else
        {
        	 diamonds.addElement(new Slot(6, spawnX, spawnY, 0, 0));
             System.out.println("black diamond is drawing");
        }

		// Counters are cleared after each spawn so the next call counts from zero.
		redTrianglesCount=0;
       	 diamondCount=0;
       	 whiteSqrsCount=0;
       	blackRoundCount=0;
       	 bagsCount=0;
		blackCount=0;
          
     }
     
    }

    /**
     * Tick order: counters advance, an item may spawn, and then the frame is painted.
     */
    public final void tick()
    {
        ticks++;
        tickCounter++;
        spawnCounter++;
        // Equality test, so spawnCounter must land exactly on spawnDelay before it is reset to 0
        // below.
        if(spawnCounter == spawnDelay)//reaches when spawning delay ticks
        {
            // Type rolled from 0..7, so type 7 can only come through this value when spawnDiamond
            // uses it unchanged.
            nextType = random.nextInt(8);
            spawnX = random.nextInt(220);   //compensation for screen size
           
            // During the first 100 ticks only rolls below 5 spawn, which keeps types 5..7 out of
            // the opening phase on this path.
            if(ticks < 100)
            {
                if(nextType < 5)
                {
                    spawnDiamond();
                }
            } else
            {
                spawnDiamond();
            }
            spawnCounter = 0;
        }
        if(tickCounter > 45)
        {
            tickCounter = 0;
        }
        repaint();
        System.gc();
        // serviceRepaints blocks until paint has run, so the logic in paint runs exactly once for
        // each tick.
        serviceRepaints();
    }

	
}
