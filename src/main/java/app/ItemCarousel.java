/*
 * Draws a horizontal row of menu entries from the items vector, each as an image with its toString
 * label centred on it. The entry at selectedIndex uses selectedImage with black text, and the
 * others use normalImage with white text. paint chooses one of two fixed layouts by item count:
 * fewer than three items put two slots on one row, while three or more raise slot 0 above slots 1
 * and 2. Callers must assign areaWidth, areaY and the images before paint, because every position
 * is derived from them.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class  ItemCarousel
      
{
	
	  /**
	   * Each element's toString is its label. Only indices 0 to 2 have a slot in either layout, so
	   * later elements are never drawn.
	   */
	  Vector items = new Vector();
	  /**
	   * Only half of this value is used, as a downward shift added to every row's vertical centre.
	   */
	  public int itemHeight=20;
	  /**
	   * An index into items that gets the selected look. A value matching no index leaves every
	   * entry in the normal look.
	   */
	  public int selectedIndex = 0;
	  public int viewWidth = 320;
	  public int areaWidth; 
	  public int areaY;
	  /**
	   * Each layout adds i*itemSpacing/2 to an item's x, so the default 140 moves each later index
	   * 70 pixels to the right.
	   */
	  public int itemSpacing = 140;
	  public Image selectedImage;
      public Image normalImage;
      public Image extraImage;
      public Image thumbImage;
      /**
       * stringWidth and getHeight of this font are what centre each label on its image.
       */
      private Font labelFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	

      public ItemCarousel(int ViewWidth, int ItemSoacing)
      {
     	
     	 new Images();
      }

	
    
	  
	  /**
	   * For each slot, paint computes an x and draws the image with anchor 0, which MIDP treats as
	   * TOP|LEFT. The image top is a row line minus half the image height, so images of different
	   * heights share one vertical centre. The label goes at the image x plus half an image width
	   * minus half the label width, and at the row line minus half the font height. Any exception,
	   * such as one from a null image, is swallowed and ends the paint with later entries undrawn.
	   */
	  public final void paint(Graphics g) 
	  {
			
	     	
		    	try
		    	{
		    	
                     g.setFont(labelFont);
		    	    
		    
		    	    // Writes the item count to standard output on every paint.
		    	    System.out.println("item.length------"+items.size());
		    	    // One or two items: slot 0 sits just left of the area centre and slot 1 lies
		    	    // past a full selectedImage width to its right. For example, with areaWidth
		    	    // 240 and a 60-pixel selectedImage, x0 = 120-5 = 115 and x1 = 120+5+70+60 =
		    	    // 255, and both image centres fall at areaY+70.
		    	    if(items.size() < 3 )
		    	    {
		    	    for (int i=0; i<items.size(); i++)
	                  {
	                      if (i <= 0)
	           	         {
	                    	  if (selectedIndex == i)
	                    	 {
                            
		    	               g.drawImage(selectedImage, areaWidth/2-5+i*itemSpacing/2, areaY + 60 + itemHeight/2 - selectedImage.getHeight()/2 , 0);
		    	               // Selected entries get black text; normal entries get white
		    	               // (255,255,255).
		    	               g.setColor(0);
		     	               g.drawString(items.elementAt(i).toString(),areaWidth/2-5+i*itemSpacing/2+selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2,areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
                               
	                    	 }
		    	             else
		    	             {
		    	            
		    	            	  g.drawImage(normalImage,areaWidth/2-5+i*itemSpacing/2, areaY + 60 + itemHeight/2 - normalImage.getHeight()/2 , 0);
		    	            	  g.setColor(255, 255, 255);
		    	            	  
		    	            	  
		    	            	  g.drawString(items.elementAt(i).toString(),areaWidth/2-5+i*itemSpacing/2+selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
                                 
		    	             }
                             
	           	         }
	           	  
	           	  
	           	    else
	           	     
	           	      {               	  
		    	            if (selectedIndex == i)
		    	            {
		    	            	g.drawImage(selectedImage, areaWidth/2+5+i*itemSpacing/2+selectedImage.getWidth(), areaY + 60 + itemHeight/2 - selectedImage.getHeight()/2 , 0);
		    	            	g.setColor(0);
		    	            	
		    	            	
		    	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+5+i*itemSpacing/2+selectedImage.getWidth()+normalImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2,areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
                                
		    	            }
		    	            
		    	            else
		    	            {
		    	            	g.drawImage(normalImage, areaWidth/2+5+i*itemSpacing/2+selectedImage.getWidth(), areaY + 60 +itemHeight/2 - normalImage.getHeight()/2 , 0);	
		    	            	g.setColor(255, 255, 255);
		    	            	
		    	            	
		    	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+5+i*itemSpacing/2+selectedImage.getWidth()+normalImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2,areaY + 60+ itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);	
                               
		    	            }
		    	           
		    	           
	           	      }
		            }
		    	    	
		    	}
                
		    	
		    	else 
		    	{
		    		// Three or more items, with areaWidth 240 and itemSpacing 140: slot 0 is at x
		    		// = 120+0+105 = 225 and is centred at areaY+25. Slot 1 is at x = 120+70-35 =
		    		// 155 and slot 2 at x = 120+45+140 = 305, both centred at areaY+70. Indices
		    		// above 2 match no branch.
		    		for(int i=0; i < items.size(); i++ )
		    		{
		    			// This holds only for index 0, the raised slot, whose y base is 15 instead
		    			// of 60.
		    			if(i<=0)
		    			{
		    			if (selectedIndex == i)
	           	         {
	                    	 g.drawImage(selectedImage, areaWidth/2+i*itemSpacing/2+105, areaY + 15 + itemHeight/2 - selectedImage.getHeight()/2 , 0);
	                    	 g.setColor(0);
	           		    	    
	          		    	   
	        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+i*itemSpacing/2+105 + selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + (15) + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
                             
	           	         }
	           	  
	           	  
		    			
		    			else
           	     
           	      {               	 
        	            	g.drawImage(normalImage, areaWidth/2+i*itemSpacing/2+105 , areaY + 15 +itemHeight/2 - normalImage.getHeight()/2 , 0);	
        	            	g.setColor(255, 255, 255);
        	            	
        	            	
        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+i*itemSpacing/2+105 + selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + (15) + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);	
                           
        	            }
		    	        }
		    			else if (i < 2)
		    			{
		    			 if (selectedIndex == i)
		           	         {
		                    	 g.drawImage(selectedImage, areaWidth/2+i*itemSpacing/2 -35, areaY + 60 + itemHeight/2 - selectedImage.getHeight()/2 , 0);
		                    	 g.setColor(0);
		           		    	    
		        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+i*itemSpacing/2-35 + selectedImage.getWidth()/2 -labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
                                 
		           	         }
		           	  
		           	  
			    			
			    			else
	           	     
	           	      {               	 
	        	            	g.drawImage(normalImage, areaWidth/2+i*itemSpacing/2-35 , areaY + 60 +itemHeight/2 - normalImage.getHeight()/2 , 0);	
	        	            	g.setColor(255, 255, 255);
	        	            	
	        	            	
	        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+i*itemSpacing/2-35 + selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);	
	                              
	        	            }
			    	        }
		    			 else if (i < 3)
			    			{
			    			 if (selectedIndex == i)
			           	         {
			                    	 g.drawImage(selectedImage, areaWidth/2 +45+i*itemSpacing/2 , areaY + 60 + itemHeight/2 - selectedImage.getHeight()/2 , 0);
			                    	 g.setColor(0);
			           		    	    
			        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2 +45+i*itemSpacing/2  + selectedImage.getWidth()/2 -labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);
	                                 
			           	         }
			           	  
			           	  
				    			
				    			else
		           	     
		           	      {               	 
		        	            	g.drawImage(normalImage, areaWidth/2+45+i*itemSpacing/2 , areaY + 60 +itemHeight/2 - normalImage.getHeight()/2 , 0);	
		        	            	g.setColor(255, 255, 255);
		        	            	
		        	            	
		        	            	g.drawString(items.elementAt(i).toString(),areaWidth/2+45+i*itemSpacing/2 + selectedImage.getWidth()/2-labelFont.stringWidth(items.elementAt(i).toString())/2, areaY + 60 + itemHeight/2-labelFont.getHeight() /2,Graphics.LEFT | Graphics.TOP);	
		                              
		        	            }
				    	        }
		    		}
		    		
		    		
		    	}
                
                
		    }

		    catch(Exception ex)
		    {

		    }
		    

	  }
	  
	  
	
	
}
