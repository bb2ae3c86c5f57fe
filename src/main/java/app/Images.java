/*
 * Loads every game image once into static fields that menus and canvases read directly, and offers
 * a nearest-neighbour scaler. Constructing an Images object does the loading. loaded turns true
 * only when every load succeeds; a failure is printed, and images loaded before it stay set.
 */
package app;

import javax.microedition.lcdui.Image;

/**
 * Class responsible for loading and managing all game images
 */
public final class Images {
  // Menu item images
public static Image[] animationFrames = new Image[10];
public static Image buttonSelected, buttonNormal, splash, background,
      spreadPowers, bag, bagScaled, track,
			gameOver,levelComplete;
  public static Image popUp;
  public static boolean loaded = false;
	private static int animIndex = 0;
  /**
   * Constructor loads all game images
   */
  public Images() {
    try {
      // Load splash screen and background
      splash = Image.createImage("/splash" + ".png");
      background = Image.createImage("/background" + ".png");
      // Load highlighted and normal button images
      buttonSelected = Image.createImage("/b1" + ".png");
      buttonNormal = Image.createImage("/b2" + ".png");
      spreadPowers = Image.createImage("/Spread-powers" + ".png");
      bag = Image.createImage("/bag" + ".png");
      track = Image.createImage("/Track" + ".png");
      // The bag image is resized to 29 by 15 pixels.
      bagScaled = scaleImage(bag, 29, 15);
      gameOver = Image.createImage("/game-over" + ".png");
      levelComplete = Image.createImage("/level-complet" + ".png");
      popUp = Image.createImage("/pop-up" + ".png");
      
      animIndex=0;
      // Frames load from /animation/1.png through /animation/10.png into indexes 0 to 9.
      while(animIndex < 10){
        animationFrames[animIndex] = Image.createImage("/animation/"+(animIndex+1)+".png");
        animIndex++;
      }
      loaded = true;
    } catch (Exception e) {
      System.out.println("---------");
      System.out.println("In Image Loading=" + e);
    }
  }

  public static Image scaleImage(Image src, int finalW, int finalH) {
    // A null source gives a blank image of the requested size, and a source that is already that
    // size is returned itself.
    if (src == null)
      return Image.createImage(finalW, finalH);
    int srcH = src.getHeight();
    int actualW = src.getWidth();
    if ((srcH == finalH) && (actualW == finalW))
      return src;
    int destH = finalH;
    int destW = finalW;
    Image source = src;
    int scanLength = src.getWidth();
    int srcWidth = source.getWidth();
    int srcHeight = source.getHeight();
    int[] srcPixels = new int[srcWidth * srcHeight];
    source.getRGB(srcPixels, 0, scanLength, 0, 0, srcWidth, srcHeight);
    int destPixels[] = new int[destW * destH];
    for (int y = 0; y < finalH; y++) { // Loop Y
      int rowStart  = y * destW;
      // Each destination pixel takes the source pixel at its scaled position rounded down; scaling
      // 58 by 30 to 29 by 15 reads source column 2x and row 2y.
      int srcRowStart  = y * srcHeight / destH * scanLength;
      for (int x = 0; x < finalW; x++) { // Loop X
          destPixels[rowStart + x]  = srcPixels[srcRowStart + x * srcWidth / destW];
      }
    }
    // The alpha flag keeps the source pixels' transparency in the scaled image.
    Image result =  Image.createRGBImage(destPixels, destW, destH, true);
    System.gc();
    return result;
  }
}
