/*
 * Lays out, paints and navigates a centred vertical column of image buttons, with the selection
 * held in selectedIndex. layout must run before paint, handlePointer or handleKey, because it
 * stores the items and computes the row height and top position they all share. Keys move the
 * selection up and down; with touch controls on, the cycle also passes through the first and
 * second touch buttons, and selectedIndex may then lie outside the list. handlePointer maps a tap
 * to the row that paint drew at that spot.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.TouchControls;

/**
 * OptionMenu - vertical list of image buttons
 */
public final class OptionMenu {
    private String[] items;                 // All menu items
    public int selectedIndex = -1;                 // Currently selected item index
    private int itemHeight = 0;                 // Height of each menu item
    private int visibleCount = 0;               // Number of visible menu items
    private int topY = 0;                 // Top Y-coordinate of menu
    private int height;                 // Screen height
    private int width;                  // Screen width
    private int margin = 0;                 // Vertical margin
    private Image highlightImage;           // Background image for selected item

    public int offsetX;
    public int offsetY;



    private int pendingScroll = 0;

    /**
     * Layout menu items within the given dimensions
     *
     * @param title  Menu title
     * @param items  Array of menu items
     * @param width  Screen width
     * @param height Screen height
     */
    public final void layout(String title, String[] items, int width, int height) {
        this.items = items;
        this.width = width;
        this.height = height;


        this.highlightImage = Images.buttonSelected;  // Highlighted menu item background
        Image normalImage = Images.buttonNormal;      // Normal menu item background
        int titleFontHeight = GameCanvas.boldFont.getHeight();
        // Row height is the button image height plus 3; a 40-pixel button gives 43.
        this.itemHeight = this.highlightImage.getHeight();
        this.margin = this.height / 10;
        this.itemHeight += 3;  // Add padding between items


        // Calculate number of visible items that can fit on screen
        int availableHeight = this.height - this.margin;
        this.visibleCount = availableHeight / this.itemHeight;
        // On a 320-pixel screen the margin is 32, so a 43-pixel row gives 288 / 43 - 1 = 5 visible
        // rows.
        this.visibleCount--;

        // When touch is on but input is disabled, topY and selectedIndex keep whatever values they
        // already had.
        if(TouchControls.isEnabled())
        {
            if(GameCanvas.inputEnabled)
            {
                // With touch input the list sits 30 pixels lower than without it, no item starts
                // selected, and focus goes to the first touch button.
                this.topY = this.height / 2 - (this.itemHeight * (this.items.length / 2) + this.itemHeight)+60;
                // Initialize selection
                this.selectedIndex = -1;
                TouchControls.setFirstSelected(true);
            }

        }
        else {
            System.out.println("create image88888888");
            selectedIndex=0;
          // Without touch the first item is selected; 4 items with row height 43 on 320 pixels
          // give topY 160 - (2 * 43 + 43) + 30 = 61.
          this.topY = this.height / 2 - (this.itemHeight * (this.items.length / 2) + this.itemHeight)+30;
        }

        // Ensure menu doesn't start too high
        if (this.topY < this.margin) {
            // A topY above the margin becomes the margin plus 30, e.g. 62 on a 320-pixel screen.
            this.topY = this.margin+30;
        }



        // Initialize pending scroll
        pendingScroll = 0;

    }

    /**
     * Paint the menu on the canvas
     */
    public final void paint(Graphics g) {
        try {
            int menuStartY = 0 + this.topY;
            int endY = this.topY + this.itemHeight;
            this.highlightImage.getWidth();
            // Buttons are centred on Settings.width, not on the width passed to layout.
            int xPos = Settings.width / 2 - Images.buttonSelected.getWidth() / 2;
            // Drawing starts one row height below topY and steps by the button height plus 2,
            // which is less than the row height used for layout.
            int yPos = 0 + this.topY + this.itemHeight;
            for (int i = 0; i < items.length; ++i) {
                g.setFont(GameCanvas.boldFont);
                int currentY = this.topY;
                // Check if this item is currently selected
                if (selectedIndex == i) {
                    // Draw highlighted background
                    g.drawImage(Images.buttonSelected, xPos, yPos, Graphics.TOP | Graphics.LEFT);
                    selectedIndex = i;

                    // White text for the selected item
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
            // The clip is left set to the layout size for whatever paints after the menu.
            g.setClip(0, 0, this.width, this.height);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle pointer press events
     */
    public final void handlePointer(int x, int y) {
        // Items stand where paint() draws them: one button a row, from below topY
        int xPos = Settings.width / 2 - Images.buttonSelected.getWidth() / 2;
        int yPos = this.topY + this.itemHeight;
        // With topY 61 and row height 43, rows start at y 104; a 40-pixel button gives a 42-pixel
        // stride, so a tap at y 150 lands on row (150 - 104) / 42 = 1, and the 2-pixel gap counts
        // toward the row above it.
        int row = (y - yPos) / (Images.buttonSelected.getHeight() + 2);
        // A tap outside the button column, above the first row or below the last row leaves
        // nothing selected.
        this.selectedIndex = -1;
        // Integer division rounds toward zero, so y is also checked against yPos to keep taps just
        // above the first row off row 0.
        if (x >= xPos && x < xPos + Images.buttonSelected.getWidth() && y >= yPos && row < this.items.length) {
            this.selectedIndex = row;
            // A hit takes focus off both touch buttons.
            TouchControls.setFirstSelected(false);
            TouchControls.setSecondSelected(false);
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
                if (TouchControls.isEnabled()) {
                    this.selectedIndex--;
                    // Up with touch on cycles item 0, first button, second button, last item,
                    // skipping any button that does not exist; the index is decremented even while
                    // a button has focus.
                    if (this.selectedIndex < 0 || TouchControls.isSecondSelected() || TouchControls.isFirstSelected()) {
                        if (!TouchControls.isFirstSelected() && !TouchControls.isSecondSelected()) {
                            System.out.println("111111111111");
                            if (TouchControls.hasFirst()) {
                                TouchControls.setFirstSelected(true);
                                TouchControls.setSecondSelected(false);
                            } else if (TouchControls.hasSecond()) {
                                TouchControls.setFirstSelected(false);
                                TouchControls.setSecondSelected(true);
                            } else if (items.length <= visibleCount) {
                                this.selectedIndex = this.items.length - 1;
                            } else {

                                this.selectedIndex = this.items.length - 1;
                            }

                        } else if (TouchControls.isFirstSelected()) {
                            TouchControls.setFirstSelected(false);
                            if (TouchControls.hasSecond()) {
                                TouchControls.setFirstSelected(false);
                                TouchControls.setSecondSelected(true);
                            } else if (items.length <= visibleCount) {
                                this.selectedIndex = this.items.length - 1;
                            } else {
                                this.selectedIndex = this.items.length - 1;
                            }
                        } else {
                            TouchControls.setFirstSelected(false);
                            TouchControls.setSecondSelected(false);
                            if (items.length <= visibleCount) {
                                this.selectedIndex = this.items.length - 1;
                            } else {
                                this.selectedIndex = this.items.length - 1;
                            }
                        }
                    }
                } else {
                    this.selectedIndex--;

                    // Without touch, up wraps from item 0 to the last item.
                    if (this.selectedIndex < 0) {
                        if (items.length <= visibleCount) {
                            this.selectedIndex = this.items.length - 1;
                        } else {
                            this.selectedIndex = this.items.length - 1;
                        }
                    }
                }


                break;
            case -2:
            case Canvas.KEY_NUM8:
                if (TouchControls.isEnabled()) {
                    this.selectedIndex++;


                    // Down with touch on cycles last item, second button, first button, item 0,
                    // skipping any missing button.
                    if (this.selectedIndex > this.items.length - 1 || TouchControls.isFirstSelected() || TouchControls.isSecondSelected()) {
                        if (!TouchControls.isFirstSelected() && !TouchControls.isSecondSelected()) {

                            if (TouchControls.hasSecond()) {
                                TouchControls.setSecondSelected(true);
                                TouchControls.setFirstSelected(false);
                            } else if (TouchControls.hasFirst()) {
                                TouchControls.setSecondSelected(false);
                                TouchControls.setFirstSelected(true);
                            } else {
                                this.selectedIndex = 0;
                            }

                        } else if (TouchControls.isSecondSelected()) {
                            if (TouchControls.hasFirst()) {
                                TouchControls.setSecondSelected(false);
                                TouchControls.setFirstSelected(true);
                            } else {
                                TouchControls.setFirstSelected(false);
                                TouchControls.setSecondSelected(false);
                                this.selectedIndex = 0;
                            }
                        } else if (TouchControls.isFirstSelected()) {
                            TouchControls.setFirstSelected(false);
                            TouchControls.setSecondSelected(false);
                            this.selectedIndex = 0;
                        }
                    }


                } else {
                    this.selectedIndex++;
                    // Without touch, down wraps from the last item to item 0.
                    if (this.selectedIndex > this.items.length - 1) {
                        this.selectedIndex = 0;
                    }
                }

                break;

            default:
                break;
        }
        // Landing on any item except the last clears both touch button marks; on the last item
        // they stay as they are.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.length - 1 && TouchControls.isEnabled()) {
            TouchControls.setFirstSelected(false);
            TouchControls.setSecondSelected(false);
        }
    }
}
