/*
 * Loads five WAV clips from the JAR as MMAPI players once, then replays them on demand. The
 * constructor creates them in a fixed order inside one try, so if one creation throws, that player
 * and every later one stay null, and their play methods then do nothing. Every play method runs
 * the same sequence: stop, set a single loop, realize, prefetch, start. Failures are printed and
 * never reach the caller.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer 
{
	
	
	
	private Player catchPlayer = null;
    private Player gameOverPlayer = null;
    private Player negativeItemPlayer = null;
    private Player levelCompletePlayer = null;
    private Player bombPlayer = null;

	public SoundPlayer(GameCanvas game)
	{
		try
		{
		catchPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/catching1.wav"),"audio/x-wav");
		gameOverPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/gameover3.wav"),"audio/x-wav");
		negativeItemPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/negativeitem2.wav"),"audio/x-wav");
		levelCompletePlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/levelcomplete12.wav"),"audio/x-wav");
		bombPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/bomb.wav"),"audio/x-wav");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	public final void playCatch() 
	{	
	    try 
	     {
	        if (catchPlayer != null) 
		        {
		            // Stopping first returns a playing player to the PREFETCHED state.
		            // setLoopCount throws IllegalStateException on a started player, so without
		            // the stop, replaying a clip still in progress would only print an error.
		            catchPlayer.stop();
		           
		        }
	        
		        
		        
		           // This inner try catches failures in the playback steps; the outer catch sees
		           // only failures from stop.
		           try 
		               {
		                if (catchPlayer == null)
		                   return;
		   		          	catchPlayer.setLoopCount(1);
		                    // realize and prefetch do their loading work only on the first call
		                    // and return at once afterwards, so the first play of each clip
		                    // carries that delay.
		                    catchPlayer.realize();
		                	catchPlayer.prefetch();
		                	// After a stop, start resumes from the paused media time, while a clip
		                	// that already reached its end starts over from the beginning.
		                	catchPlayer.start();
		                
		              }
		           catch (Exception ee)
			         { 
	                   System.out.println("MediaException in load sound on emulator==>"+ee);
		        	   
			         }
        
         } 
	    
	    catch (Exception e)
		   {
	  System.out.println("play ex ==> in smash sound " + e);
		   }
	      	
	  }
	  
    /**
     * Uses the same stop-then-start sequence as playCatch, applied to the bomb clip.
     */
    public final void playBomb() 
	{	
	    try 
	     {
	        if (bombPlayer != null) 
		        {
		            bombPlayer.stop();
		           
		        }
	        
		        
		        
		           try 
		               {
		                if (bombPlayer == null)
		                   return;
		        	      bombPlayer.setLoopCount(1);
		        	      bombPlayer.realize();
		        	      bombPlayer.prefetch();
		        	      bombPlayer.start();
		                
		              }
		           catch (Exception ee)
			         { 
	                   System.out.println("MediaException in load sound on emulator==>"+ee);
		        	   
			         }
          
         } 
	    
	    catch (Exception e)
		   {
	  System.out.println("play ex ==> in smash sound " + e);
		   }
	      	
	  }


        
/**
 * Uses the same sequence as playCatch, applied to the game-over clip.
 */
public final void playGameOver() 
{	
    try 
     {
        if (gameOverPlayer != null) 
	        {
	            gameOverPlayer.stop();
	           
	        }
        
	        
	        
	           try 
	               {
	        	   
	                if (gameOverPlayer == null)
	                   return;
	        	      gameOverPlayer.setLoopCount(1);
	        	      gameOverPlayer.realize();
	        	      gameOverPlayer.prefetch();
	        	      gameOverPlayer.start();
	                
	              }
	           catch (Exception ee)
		         { 
                   System.out.println("MediaException in load sound on emulator==>"+ee);
	        	   
		         }
          
         } 
    
    catch (Exception e)
	   {
  System.out.println("play ex ==> in smash sound " + e);
	   }
      	
  }

      

/**
 * Uses the same sequence as playCatch, applied to the level-complete clip.
 */
public final void playLevelComplete() 
{	
    try 
     {
        if (levelCompletePlayer != null) 
	        {
        	levelCompletePlayer.stop();
	           
	        }
        
	        
	        
	           try 
	               {
	        	   
	        	     if (levelCompletePlayer == null)
	                   return;
	        	        levelCompletePlayer.setLoopCount(1);
	        	        levelCompletePlayer.realize();
	        	        levelCompletePlayer.prefetch();
	        	        levelCompletePlayer.start();
	                
	              }
	           catch (Exception ee)
		         { 
                   System.out.println("MediaException in load sound on emulator==>"+ee);
	        	   
		         }
          
         } 
    
    catch (Exception e)
	   {
  System.out.println("play ex ==> in smash sound " + e);
	   }
      	
  }

/**
 * Uses the same sequence as playCatch, applied to the negative-item clip.
 */
public final void playNegativeItem() 
{	
    try 
     {
        if (negativeItemPlayer != null) 
	        {
	            negativeItemPlayer.stop();
	           
	        }
        
	        
	        
	           try 
	               {
	        	   
	                if (negativeItemPlayer == null)
	                   return;
	        	         negativeItemPlayer.setLoopCount(1);
	        	         negativeItemPlayer.realize();
	        	         negativeItemPlayer.prefetch();
	        	         negativeItemPlayer.start();
	                
	              }
	           catch (Exception ee)
		         { 
                   System.out.println("MediaException in load sound on emulator==>"+ee);
	        	   
	        	   
		         }
          
         } 
    
    catch (Exception e)
	   {
  System.out.println("play ex ==> in smash sound " + e);
	   }
      	
  }

	
	
}
