/*
 * Word-wraps a text into lines that fit a width derived from the view size. It then draws them in
 * a clipped window shifted up by scrollPos, which handleKey moves in 25-pixel steps through
 * scrollBy. scrollPos is static, so every instance shares one scroll offset. Each constructor
 * resets it to 0 only when wrapping and sizing succeed.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.TouchControls;

 final class ScrollingText 
{
    private int margin=1;
    private int padding = 4;
    private int textColor = 0xffffff;
    private int borderWidth = 1;
    private int lineSpacing = 2;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int wrapWidth = 0;
    private int visibleHeight = 0;
    public static int scrollPos = 0;
    private int totalTextHeight = 0;
    private String[] lines = null;
    private Font font;
    private int textY = 0;
    private int baseOffset = 3;
     public static int sharedValue = 0;
    
  
  public ScrollingText(String text, int width, int height) 
  {
      viewWidth = width;
      viewHeight = height;
      font = Font.getFont(
              Font.FACE_MONOSPACE,  
          Font.STYLE_PLAIN, 
              Font.SIZE_SMALL); 
      // The margin equals the font height, so with width 240 and a 12-pixel font, wrapWidth =
      // 240-24-2-4-10 = 200.
      margin = font.getHeight(); 
      wrapWidth = width - 2*margin - 2*borderWidth - padding - 10;
      visibleHeight = height - 2*margin - 2*borderWidth;

      try
         { 
      lines = wrapText(text, font, wrapWidth);
      totalTextHeight = lines.length * (lineSpacing + font.getHeight());

      // An empty text yields no lines, so totalTextHeight is 0 and this division throws, leaving
      // scrollPos at its old value. A null text fails earlier in wrapText and leaves lines null,
      // which drawText skips.
      int thumbSize = Math.min(visibleHeight, 
    		  (visibleHeight*visibleHeight) / totalTextHeight);
      scrollPos = 0;
         }
       catch (Exception ex)
         {
         System.out.println("Exception in SetText = " + ex);
         }
      
  }
  

  /**
   * Clamps scrollPos at 0 at the top. At the bottom, once scrollPos passes
   * totalTextHeight-visibleHeight-10 it snaps to totalTextHeight-visibleHeight. For example, with
   * total 400 and visible 200, 175+25 = 200 exceeds 190 and stays at 200, the largest reachable
   * offset.
   */
  private void scrollBy(int amount) 

  {
	  
    scrollPos += amount;
    if (scrollPos < 0) 
    {
      scrollPos = 0;
    } 
    
    else if (scrollPos > 
        (totalTextHeight - visibleHeight-10)) 
    {
      scrollPos = Math.max(0, totalTextHeight - visibleHeight);
    }
  }
  
  /**
   * Greedy wrap over single-space separators. Each word's width, plus one space width when the
   * line is not empty, is added to lineWidth. When a non-empty line would exceed viewWidth, it is
   * emitted and the word starts the next line. A word wider than viewWidth on an empty line is
   * kept whole, and consecutive spaces yield empty words.
   */
  private static String[] wrapText(String text, 
                Font font, int viewWidth) 
  {
       Vector stringList = new Vector();
       StringBuffer currentLine = new StringBuffer();
       

        
       int wordBeginIndex = 0;
       int wordEndIndex = text.indexOf(' ');
       if (wordEndIndex == -1)
       {
     	  
           wordEndIndex = text.length();
       }
       
       int lineWidth = 0;
       int wordWidth = 0; 
       int spaceWidth = font.stringWidth(" ");
       
       while (wordEndIndex != -1) 
       {
           String word = text.substring(wordBeginIndex, 
                                         wordEndIndex);

           wordWidth = font.stringWidth(word);
          
         // a lone ">" token ends the current line
         if(word.equals(">"))
         {
        	word = text.substring(wordBeginIndex+1,wordEndIndex);
        	
     	  
     	  // The current line is emitted even when empty, which gives a blank line. Moving the end
     	  // three places makes the next word begin four characters after the marker, so in "a >
     	  // xyzb" the result is ["a", "b"] and "xyz" falls in no line.
     	  wordEndIndex = wordEndIndex +3;
     	  
     	 
       	     stringList.addElement(currentLine.toString());
     	     currentLine.delete(0,currentLine.length());
     	  currentLine.setLength(0);
     	  lineWidth = 0;
         }
         lineWidth += wordWidth;
         if(currentLine.length() > 0)
         {             
        	 lineWidth += spaceWidth;
         } 
         if (currentLine.length() > 0 
              && lineWidth > viewWidth) 
         {           
             stringList.addElement(currentLine.toString());
        
             currentLine.setLength(0);
             currentLine.append(word);
             lineWidth = wordWidth;
         } 
         else 
         {
             if (currentLine.length() > 0) 
             {
                 currentLine.append(' ');
             }
             currentLine.append(word);
         }
        
         if (wordEndIndex == text.length()) 
         {
             break;
         }
        
         wordBeginIndex = wordEndIndex + 1;
         wordEndIndex = text.indexOf(' ', wordBeginIndex);
         if (wordEndIndex == -1)
         {
            wordEndIndex = text.length();
         }
       }
       
    
       if (currentLine.length() > 0) 
       {
           stringList.addElement(currentLine.toString());
       } 

        
       String[] result = new String[stringList.size()];

       stringList.copyInto(result);

       return result;
  }

  public final void drawText(Graphics g) 
  {
	  
	  
	  if(TouchControls.isEnabled())
	  {
		  textY = 250;
		  System.out.println("help text y axis change");
	  }
	  
	  else
	  {
		  textY= 250;
	  }
	  
	  System.out.println("help text y axis change1111111111111111");
     // Only the last colour call counts, so the text is drawn in black.
     g.setColor(0);

     g.setColor(0);
     g.setColor(textColor);
     g.setColor(0);

     g.setFont(font);
     // Shifts the origin past the margin and border. The shift is undone after drawing so the
     // caller's origin comes back.
     g.translate(margin+borderWidth, margin+borderWidth);


     g.setClip(0, textY-200, wrapWidth, visibleHeight+50);
   
     if (lines != null) 
     {
         for (int i=0; i<lines.length; i++) 
         {
             g.drawString(lines[i], 13,
                     (i*(font.getHeight()+lineSpacing)) - baseOffset -180 - scrollPos + textY, 
                     Graphics.TOP | Graphics.LEFT);
         }
     }
     g.setClip(0, 0, viewWidth, viewHeight);
     g.translate(-(margin+borderWidth), -(margin+borderWidth));
  }
  
  /**
   * Keys '8' and -2 scroll forward 25 pixels, and '2' and -1 scroll back. With touch controls
   * enabled, each direction also sets one of the two selection flags and clears the other. All
   * other codes are ignored.
   */
  protected final void handleKey(int keyCode)
  {
	    
      switch (keyCode) 
      {
      case '8':
      case -2: 
    	    scrollBy(25);
    	    if(TouchControls.isEnabled())
    	    {
                TouchControls.setTopSelected(true);
                TouchControls.setBottomSelected(false);
    	    }
            break;
          case '2':
          case -1:
        	  scrollBy(-25);
        	  
                if(TouchControls.isEnabled())
        	    {
                    TouchControls.setTopSelected(false);
                    TouchControls.setBottomSelected(true);
        	    }
                break;
            default:
               break; 

      }
	     
  }
}
