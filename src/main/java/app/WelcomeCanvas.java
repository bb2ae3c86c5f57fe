/*
 * Full-screen startup screen, driven by a one-second Timer that runs a RepaintTask holding this
 * canvas. Each paint clears to black and advances the static frameCount. Paints 0 to 2 show the
 * logo and a text line, and paints 3 to 5 show Images.splash. From 6 on, once Images.loaded is
 * true, the timer stops, TouchControls is initialised and the GameCanvas built in the constructor
 * runs buildMainMenu.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.TouchControls;

public final class  WelcomeCanvas extends Canvas
                    
{
	
	private static int screenHeight=0;
	private static int screenWidth=0;
	private static Image logoImage;
    private Font labelFont= Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Timer timer;
    private static int frameCount = 0;
    public StartMidlet midlet;
    public GameCanvas game;
	private boolean sizeValid=false;
    
	public WelcomeCanvas(StartMidlet stme)
	{
		
		midlet = stme;		
		setFullScreenMode(true);
		
		// Drawing uses this fixed 240x320 size, not the size the canvas reports.
		screenWidth =240;
		screenHeight = 320;
		
	    try
	    {
	       
			logoImage=Image.createImage("/logo.png");
	    }
	    catch(Exception ex)
	    {
	          System.out.println("In Welcome page Image loading="+ex);

	    }
	    new Images();
	   
	     game = new GameCanvas(this);
	   
	 
	}
	

	public final void sizeChanged(int w, int h) 
		{
				sizeValid = false;

		}
		
	 protected final void showNotify()
	 {
	
		 // Both branches schedule a RepaintTask. hideNotify cancels and clears the timer, so each
		 // show after a hide creates a new Timer.
		 if ( timer == null )
		 {
			timer = new Timer();
			timer.schedule(new RepaintTask(this),0,1000); 
			return;
		 }
		 
	if ( timer != null )
	{
		timer.schedule(new RepaintTask(this),0,1000);
		 
		
	}
		        	    
	     
	             
	 }
	 
	 
	 protected final void hideNotify()
     {
   	stopTimer();
		 
     }
	
	
	public final void paint(Graphics g)
	{

		 g.setColor(0);
	    g.fillRect(0,0,screenWidth,screenHeight);
     
	   g.setFont(labelFont);
	     if(frameCount < 3 && frameCount >= 0  )
	     {
	           g.drawImage(logoImage,screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
	           g.setColor(255, 255, 255);
	           g.drawString("www.gamestudio.example",screenWidth/2-labelFont.stringWidth("www.gamestudio.example")/2,getHeight()-50,Graphics.TOP | Graphics.LEFT);
	     }
	     
	     else if(frameCount >= 3 && frameCount < 6)
	     {
	       g.drawImage(Images.splash,0,0,Graphics.TOP | Graphics.LEFT);
	     }
	     
	     else if(frameCount >= 6 && Images.loaded )
	     {
	     stopTimer();
		 System.out.println("$$$$$$$$$$$$");
		 System.out.println("$$$$$$11111111$$$$$$");
		 TouchControls.init();
	     game.buildMainMenu();
	  
	     }
	     
	     // The count rises on every paint rather than per second, so extra repaints shorten each
	     // phase. While Images.loaded is still false, paints from 6 on stay black.
	     frameCount++;
	     
	     
	     
		
	}
	
	private void stopTimer() {
		if(timer != null)
    	{
        timer.cancel();
        timer=null;
    	}
		
	}


	public final void repaintScreen()
	{
			repaint();
	}
	


}
