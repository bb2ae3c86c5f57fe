/*
 * Draws a centred vertical column of image buttons and tracks which one is selected. layout must
 * run before paint or handleKey, because it stores the items and computes the row height, visible
 * count and top position they use. With touch controls on, the up and down keys move the selection
 * through the list and onto the first and second touch buttons, so selectedIndex can lie outside
 * the list while a button has focus. Without touch the selection simply wraps around the list.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.TouchControls;

public final class ListMenu {
  private String[] items;
  public int selectedIndex = -1;
  private int itemHeight = 0;
  private int visibleCount = 0;
  private int topY = 0;
  private int height;
  private int width;
  private int margin = 0;
  private Image highlightImage;

  private int pendingScroll = 0;

  /**
   * Layout menu items within the given dimensions
   *
   * @param title  Menu title
   * @param items  Array of menu items
   * @param width  Screen width
   * @param height Screen height
   */
  public final void layout(String title, String[] items, int width,
                           int height) {
    this.items = items;
    this.width = width;
    this.height = height;

    highlightImage = Images.buttonSelected; // Highlighted menu item background
    Image normalImage = Images.buttonNormal; // Normal menu item background
    int titleFontHeight = GameCanvas.boldFont.getHeight();
    // Row height is the button height plus 3, and visibleCount is the number of rows that fit
    // below a one-tenth margin, less one: a 40-pixel button on a 320-pixel screen gives 288 / 43 -
    // 1 = 5.
    itemHeight = highlightImage.getHeight();
    margin = height / 10;
    itemHeight += 3; // Add padding between items

    // Calculate number of visible items that can fit on screen
    int availableHeight = height - margin;
    visibleCount = availableHeight / itemHeight;
    visibleCount--;

    // When touch is on but input is disabled, topY and selectedIndex keep their previous values.
    if (TouchControls.isEnabled()) {
      if (GameCanvas.inputEnabled) {
        // With touch input the list starts with no item selected, focus goes to the first touch
        // button, and the list sits 30 pixels lower than without touch.
        topY = height / 2 - (itemHeight * (0 + (this.items.length / 2)) + itemHeight) + 60;
        selectedIndex = -1;
        TouchControls.setFirstSelected(true);
      }

    } else
     {
      System.out.println("create image88888888");
      selectedIndex = 0;
      // Without touch the first item is selected; for 4 items with row height 43 on 320 pixels,
      // topY is 160 - (2 * 43 + 43) + 30 = 61.
      topY = height / 2 - (itemHeight * (0 + (this.items.length / 2)) + itemHeight) + 30;
    }

    // Ensure menu doesn't start too high
    if (topY < margin) {
      // A topY above the margin becomes the margin plus 30, e.g. 32 + 30 = 62 on a 320-pixel
      // screen.
      topY = margin + 30;
    }

    // Initialize pending scroll
    pendingScroll = 0;

  }

  public final void paint(Graphics g) {
    try {
      int menuStartY = 0 + topY;
      int endY = topY + itemHeight;
      highlightImage.getWidth();
      int xPos = Settings.width / 2 - Images.buttonSelected.getWidth() / 2;
      // Buttons start one row height below topY and step by the button height plus 2, centred on
      // Settings.width, with each label centred on its button.
      int yPos = 0 + topY + itemHeight;
      for (int i = 0; i < items.length; i++) {

        g.setFont(GameCanvas.boldFont);
        int currentY = topY;
        // Only the selected row uses the highlighted image; the text font and colour are the same
        // on every row.
        if (selectedIndex == i) {
          // Draw highlighted background
          g.drawImage(Images.buttonSelected, xPos, yPos, Graphics.TOP | Graphics.LEFT);
          selectedIndex = i;
          g.setColor(255, 255, 255);
          g.setFont(Fonts.menuFont);
          g.drawString(items[i], xPos + Images.buttonSelected.getWidth() / 2 - Fonts.menuFont.stringWidth(items[i]) / 2, yPos + Images.buttonSelected.getHeight() / 2 - Fonts.menuFont.getHeight() / 2, 0);
        } else {
          // Draw normal background

          g.drawImage(Images.buttonNormal, xPos, yPos, Graphics.TOP | Graphics.LEFT);
          // Normal text for unselected items
          g.setFont(Fonts.menuFont);
          g.setColor(255, 255, 255);
          g.drawString(items[i], xPos + Images.buttonSelected.getWidth() / 2 - Fonts.menuFont.stringWidth(items[i]) / 2, yPos + Images.buttonSelected.getHeight() / 2 - Fonts.menuFont.getHeight() / 2, 0);
        }
        yPos += Images.buttonSelected.getHeight() + 2;
      }

      g.setFont(GameCanvas.smallFont);
      g.setClip(0, 0, width, height);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handle key press events
   */
  public final void handleKey(int keyCode) {
    // Keys are ignored while the game is loading.
    if (GameCanvas.loading) {
      return;
    }
    switch (keyCode) {
      case -1:
      case Canvas.KEY_NUM2:
        // Up with touch on cycles item 0, first button, second button, last item, skipping any
        // button that does not exist; the index is still decremented while a button has focus.
        if (TouchControls.isEnabled()) {
          selectedIndex--;
          if (selectedIndex < 0 || TouchControls.isSecondSelected() || TouchControls.isFirstSelected()) {
            if (!TouchControls.isFirstSelected() && !TouchControls.isSecondSelected()) {
              System.out.println("111111111111");
              if (TouchControls.hasFirst()) {
                TouchControls.setFirstSelected(true);
                TouchControls.setSecondSelected(false);
              } else if (TouchControls.hasSecond()) {
                TouchControls.setFirstSelected(false);
                TouchControls.setSecondSelected(true);
              } else if (items.length <= visibleCount) {
                selectedIndex = items.length - 1;
              } else {

                selectedIndex = items.length - 1;
              }

            } else if (TouchControls.isFirstSelected()) {
              TouchControls.setFirstSelected(false);
              if (TouchControls.hasSecond()) {
                TouchControls.setFirstSelected(false);
                TouchControls.setSecondSelected(true);
              } else if (items.length <= visibleCount) {
                selectedIndex = items.length - 1;
              } else {
                selectedIndex = items.length - 1;
              }
            } else {
              TouchControls.setFirstSelected(false);
              TouchControls.setSecondSelected(false);
              if (items.length <= visibleCount) {
                selectedIndex = items.length - 1;
              } else {
                selectedIndex = items.length - 1;
              }
            }
          }
        } else {
          selectedIndex--;

          if (selectedIndex < 0) {
            if (items.length <= visibleCount) {
              selectedIndex = items.length - 1;
            } else {
              selectedIndex = items.length - 1;
            }
          }
        }
        break;
      case -2:
      case Canvas.KEY_NUM8:
        if (TouchControls.isEnabled()) {
          selectedIndex++;
          // Down with touch on cycles last item, second button, first button, item 0, skipping any
          // missing button.
          if (selectedIndex > items.length - 1 || TouchControls.isFirstSelected() || TouchControls.isSecondSelected()) {
            if (!TouchControls.isFirstSelected() && !TouchControls.isSecondSelected()) {
              if (TouchControls.hasSecond()) {
                TouchControls.setSecondSelected(true);
                TouchControls.setFirstSelected(false);
              } else if (TouchControls.hasFirst()) {
                TouchControls.setSecondSelected(false);
                TouchControls.setFirstSelected(true);
              } else {
                selectedIndex = 0;
              }
            } else if (TouchControls.isSecondSelected()) {
              if (TouchControls.hasFirst()) {
                TouchControls.setSecondSelected(false);
                TouchControls.setFirstSelected(true);
              } else {
                TouchControls.setFirstSelected(false);
                TouchControls.setSecondSelected(false);
                selectedIndex = 0;
              }
            } else if (TouchControls.isFirstSelected()) {
              TouchControls.setFirstSelected(false);
              TouchControls.setSecondSelected(false);
              selectedIndex = 0;
            }
          }
        } else {
          // Without touch, down wraps from the last item to item 0.
          selectedIndex++;
          if (selectedIndex > items.length - 1) {
            selectedIndex = 0;
          }
        }
        break;
    }
    // Landing on any item except the last clears both touch button marks; the last item leaves
    // them unchanged.
    if (selectedIndex >= 0 && selectedIndex < items.length - 1 && TouchControls.isEnabled()) {
      TouchControls.setFirstSelected(false);
      TouchControls.setSecondSelected(false);
    }
  }
}
