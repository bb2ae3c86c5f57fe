/*
 * Draws the end-of-round screen or the high-score list on one full-screen canvas, picking between
 * them by the midlet's gameStarted flag. When the flag is false it shows a game-over or
 * level-complete popup with the round's score and a horizontal item menu; when true it lists up to
 * four stored names and scores under a Back label. Key presses first move the menu selection or
 * the top/bottom control focus, then act on the selected item: next level, restart, leave, or open
 * a name form. The form's OK command appends the name and score as one record, then resets the
 * shared DiamondCanvas fields and shows game.midlet.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import unnamed.TouchControls;

public final class ScoreCanvas extends Canvas implements CommandListener {
  private DiamondCanvas game;
  private ItemCarousel menu;
  private HighScoreStore scoreStore;
  private Form submitForm;
  private Command okCommand, backCommand;
  private TextField nameField;
  private Alert infoAlert;
  /**
   * Shared by reference with the carousel, so entries added or removed here change both what the
   * menu paints and the wrap bounds in keyPressed; it is emptied after most menu actions.
   */
  Vector items;
  /**
   * Selects the level-complete art instead of game-over, and changes what menu items 0 to 2 do in
   * keyPressed.
   */
  public boolean nextLevel;
  private String playerName;
  /**
   * padding and lineY are the side inset and running row position of the score list, rewritten on
   * each high-score paint.
   */
  private int submittedScore, padding, lineY;

  public ScoreCanvas(DiamondCanvas game) {
    this.items = new Vector();
    this.playerName = "";
    this.padding = 0;
    this.lineY = 0;
    this.setFullScreenMode(true);
    this.game = game;
    this.scoreStore = new HighScoreStore();
    this.menu = new ItemCarousel(240, 320);
    this.menu.items = this.items;
    this.menu.selectedIndex = 0;
    // Evaluated while the vector is still empty and before itemHeight is assigned below, so the
    // item term adds nothing to areaY here.
    this.menu.areaY = this.menu.viewWidth / 2 - 30 - this.menu.items.size() * this.menu.itemHeight / 2;
    try {
      // If any image fails to load, the exception is only printed and the menu keeps whatever
      // images and sizes it already had.
      this.menu.extraImage = Image.createImage("/button1_s.png");
      this.menu.thumbImage = Image.createImage("/button1.png");
      // Spacing and height are taken from the 70x25 scaled copies, so the layout follows the size
      // actually drawn.
      this.menu.selectedImage = Images.scaleImage(this.menu.extraImage, 70, 25);
      this.menu.normalImage = Images.scaleImage(this.menu.thumbImage, 70, 25);
      this.menu.itemSpacing = this.menu.selectedImage.getWidth();
      this.menu.areaWidth = 40;
      this.menu.itemHeight = this.menu.selectedImage.getHeight();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    new Sprite(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
    // The form's listener is this canvas, so commandAction handles both its OK and Back commands.
    this.submitForm = new Form("Submit Score");
    this.okCommand = new Command("OK", Command.OK, 0);
    this.backCommand = new Command("Back", Command.BACK, 1);
    this.submitForm.addCommand(this.okCommand);
    this.submitForm.addCommand(this.backCommand);
    this.submitForm.setCommandListener(this);
    this.nameField = new TextField("Name ", null, 40, TextField.ANY);
    this.submitForm.append(this.nameField);
    this.infoAlert = new Alert("Info:", "Please enter your name to save", null, AlertType.INFO);
    // FOREVER keeps the alert up until the user dismisses it.
    this.infoAlert.setTimeout(Alert.FOREVER);
  }

  protected final void paint(final Graphics graphics) {
    // Background and popup are redrawn centred on every paint, covering the previous frame
    // completely.
    graphics.drawImage(Images.background, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    graphics.drawImage(Images.popUp, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    graphics.setColor(255, 255, 255);
    if (!this.game.midlet.gameStarted) {
      // One shared icons sprite draws three icons: its cell (0,0) is switched to frames 2, 5 and 4
      // and moved before each paint.
      this.game.icons.setCell(0, 0, 2);
      this.game.icons.setPosition(50, 45);
      this.game.icons.paint(graphics);
      this.game.icons.setCell(0, 0, 5);
      this.game.icons.setPosition(100, 285);
      this.game.icons.paint(graphics);
      this.game.icons.setCell(0, 0, 4);
      this.game.icons.setPosition(160, 285);
      this.game.icons.paint(graphics);
      if (!this.nextLevel) {
        graphics.drawImage(Images.gameOver, this.getWidth() / 2, this.getHeight() / 2 - 40, Graphics.HCENTER | Graphics.VCENTER);
        graphics.setFont(GameCanvas.boldFont);
        graphics.drawString("Score: " + this.game.score, 20, 145, Graphics.TOP | Graphics.LEFT);
      } else {
        graphics.drawImage(Images.levelComplete, this.getWidth() / 2, this.getHeight() / 2 - 40, Graphics.HCENTER | Graphics.VCENTER);
        graphics.setFont(GameCanvas.boldFont);
        graphics.drawString("Score: " + this.game.score, 20, 145, Graphics.TOP | Graphics.LEFT);
      }
      this.menu.paint(graphics);
    }
    if (this.game.midlet.gameStarted) {
      graphics.setColor(255, 255, 255);
      graphics.setFont(GameCanvas.boldFont);
      graphics.drawString("HIGH SCORE", this.getWidth() / 2 - GameCanvas.boldFont.stringWidth("HIGH SCORE") / 2, 75, 0);
      // load() runs on every repaint; the length of names_sorted gates the list, while the rows
      // drawn come from the static names and scores arrays.
      this.scoreStore.load();
      if (this.scoreStore.names_sorted.length > 0) {
        this.padding = 20;
        this.lineY = 100;
        // Rail and basket are moved to the bottom only here; both are painted below in either
        // view, at whatever position they last had.
        this.game.railSprite.setRefPixelPosition(0, 320 - Images.track.getHeight());
        this.game.basketsprite.setRefPixelPosition(50, 320 - Images.bag.getHeight());
        // At most four rows; each advances lineY by font height plus 10, so with a 15-pixel font
        // rows start at 100, 125, 150 and 175.
        int count = this.scoreStore.names_sorted.length;
        if (this.scoreStore.names_sorted.length > 4) {
          count = 4;
        }
        for (int j = 0; j < count; ++j) {
          final String name = HighScoreStore.names[j];
          final String score = String.valueOf(HighScoreStore.scores[j]);
          System.out.println("rmsHandler.read Name-------" + j + ". " + name);
          System.out.println("rmsHandler.read Score-------" + j + ". " + score);
          graphics.setFont(GameCanvas.boldFont);
          graphics.drawString(name, this.padding, this.lineY, 0);
          // x = width - padding - textWidth puts the score's right edge padding pixels from the
          // screen edge.
          graphics.drawString(score, this.getWidth() - this.padding - GameCanvas.boldFont.stringWidth(score), this.lineY, 0);
          this.lineY += 10 + GameCanvas.boldFont.getHeight();
        }
      } else {
        graphics.drawString("NO RECORD", this.getWidth() / 2 - GameCanvas.boldFont.stringWidth("NO RECORD") / 2, this.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      }
      System.out.println("stringY%%%%%%%%%%" + this.lineY);
    }
    this.game.railSprite.paint(graphics);
    this.game.basketsprite.paint(graphics);
    if (this.game.midlet.gameStarted) {
      graphics.setColor(0);
      // The black box is sized from the small font, a few pixels larger than the Back label, so
      // the label stays readable over the background.
      graphics.fillRect(this.getWidth() - GameCanvas.smallFont.stringWidth("Back") - 2, this.getHeight() - GameCanvas.smallFont.getHeight() - 2, GameCanvas.smallFont.stringWidth("Back") + 3, GameCanvas.smallFont.getHeight() + 2);
      graphics.setColor(255, 255, 255);
      graphics.setFont(GameCanvas.smallFont);
      graphics.drawString("Back", this.getWidth() - GameCanvas.smallFont.stringWidth("Back"), this.getHeight() - GameCanvas.smallFont.getHeight(), 0);
    }
    if (TouchControls.isEnabled()) {
      TouchControls.layout(this.getWidth(), this.getHeight(), 5, this.getHeight() - 3 - GameCanvas.smallFont.getHeight());
      // Both controls are limited to a height of 28 pixels
      if (TouchControls.getTopHeight() > 28) {
        TouchControls.setTopSize(TouchControls.getTopWidth(), 28);
      }
      if (TouchControls.getBottomHeight() > 28) {
        TouchControls.setBottomSize(TouchControls.getBottomWidth(), 28);
      }
      if (TouchControls.isTopVisible()) {
        TouchControls.paintTop(graphics);
      }
      // The bottom control is drawn only on the high-score view.
      if (TouchControls.isBottomVisible() && this.game.midlet.gameStarted) {
        TouchControls.paintBottom(graphics);
      }
    }
  }

  public final void keyPressed(final int keyCode) {
    // Left/right move the menu selection; up/down move the focus between the top and bottom controls
    switch (keyCode) {
      case -3:
      // Wraps around: left at index 0 jumps to the last item and right at the last item goes to 0.
      // With no items, left leaves the index at -1, which the selectedIndex >= 0 check below
      // treats as nothing selected.
      case KEY_NUM4: {
        TouchControls.setBottomSelected(false);
        TouchControls.setTopSelected(false);
        if (menu.selectedIndex > 0) {
          --menu.selectedIndex;
          break;
        }
        menu.selectedIndex = menu.items.size() - 1;
        break;
      }
      case -4:
      case KEY_NUM6: {
        TouchControls.setBottomSelected(false);
        TouchControls.setTopSelected(false);
        if (menu.selectedIndex < menu.items.size() - 1) {
          ++menu.selectedIndex;
          break;
        }
        menu.selectedIndex = 0;
        break;
      }
      case -1:
      case KEY_NUM2: {
        // Up and down toggle focus between the two controls only on the high-score view; on the
        // end-of-round view both are cleared.
        if (this.game.midlet.gameStarted) {
          if (TouchControls.isTopSelected()) {
            TouchControls.setBottomSelected(true);
            TouchControls.setTopSelected(false);
            break;
          }
          TouchControls.setBottomSelected(false);
          TouchControls.setTopSelected(true);
          break;
        } else {
          TouchControls.setBottomSelected(false);
          TouchControls.setTopSelected(false);
          break;
        }
      }
      case -2:
      case KEY_NUM8: {
        if (this.game.midlet.gameStarted) {
          if (TouchControls.isBottomSelected()) {
            TouchControls.setBottomSelected(false);
            TouchControls.setTopSelected(true);
            break;
          }
          TouchControls.setBottomSelected(true);
          TouchControls.setTopSelected(false);
          break;
        } else {
          TouchControls.setBottomSelected(false);
          TouchControls.setTopSelected(false);
          break;
        }
      }
    }
    // Cleared on every key press, before the action switch, whatever the key.
    this.game.bagsCollected = 0;
    // The label lets inner cases leave both switches at once, skipping the
    // items.removeAllElements() that ends the menu branch.
    keys:
    switch (keyCode) {
      case -7: {
        // Acts only on the high-score view. gameStarted is cleared after the switch, so the next
        // paint of this canvas shows the end-of-round view.
        if (this.game.midlet.gameStarted) {
          this.resetGame();
          this.game.diamonds.removeAllElements();
          if (TouchControls.isEnabled()) {
            // With touch controls the midlet's menu gets index -1 and the top control takes focus;
            // otherwise its first item is selected.
            this.game.midlet.menu.selectedIndex = -1;
            TouchControls.setTopSelected(true);
            TouchControls.setBottomSelected(false);
          } else {
            this.game.midlet.menu.selectedIndex = 0;
          }
          this.game.bagsCollected = 0;
          this.game.midlet.host.midlet.show(this.game.midlet);
          this.game.midlet.gameStarted = false;
        }
        break;
      }
      case -5:
      case KEY_NUM5: {
        // Opening the top control also keeps the menu action from running, since that needs the
        // top control unfocused.
        if (TouchControls.isEnabled() && TouchControls.isTopSelected()) {
          TouchControls.openTop();
        }
        if (!TouchControls.isTopSelected() && !this.game.midlet.gameStarted && this.menu.selectedIndex >= 0) {
          switch (this.menu.selectedIndex) {
            case 0: {
              if (this.nextLevel) {
                // Each level lowers the balance by 5 until it reaches 20, then starts over.
                // Example from 30 with start gauge 60/210: the gauge becomes 60/210, balance 25,
                // start 55/215; next level gauge 55/215, balance 20, start 50/220; then 20 <= 20
                // resets balance to 30 and start to 60/210 without touching the gauge.
                if (this.game.currentBalance <= 20.0) {
                  this.game.currentBalance = 30.0;
                  this.game.startGaugeHeight = 60;
                  this.game.startGaugeY = 210;
                } else {
                  this.game.gaugeY = this.game.startGaugeY;
                  this.game.gaugeHeight = this.game.startGaugeHeight;
                  this.game.currentBalance -= 5.0;
                  this.game.startGaugeHeight -= 5;
                  this.game.startGaugeY += 5;
                }
                try {
                  // The bag image is reloaded and handed back to the basket sprite before the game
                  // is shown. spawnY starts above the screen by the height of the spreadPowers
                  // image.
                  Images.bag = Image.createImage("/bag.png");
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
                this.game.basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
                this.game.midlet.host.midlet.show(this.game);
                if (TouchControls.isEnabled()) {
                  TouchControls.setTopSelected(true);
                  TouchControls.setBottomSelected(false);
                }
                this.game.spawnY = -Images.spreadPowers.getHeight();
                this.game.startTimer();
                break;
              } else {
                // On game over, item 0 submits: only a positive score opens the form, otherwise a
                // note alert is shown. Both paths keep the item list.
                if (this.game.score > 0) {
                  this.game.midlet.host.midlet.show(this.submitForm);
                  break keys;
                }
                final Alert alert = new Alert("Note", "0 Score can not be submitted.", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                this.game.midlet.host.midlet.display.setCurrent(alert);
                break keys;
              }
            }
            case 1: {
              // Item 1 on level complete resets and leaves to game.midlet; on game over it
              // restarts play at once with the timer running.
              if (this.nextLevel) {
                this.resetGame();
                this.game.midlet.host.midlet.show(this.game.midlet);
                if (TouchControls.isEnabled()) {
                  TouchControls.setTopSelected(true);
                  TouchControls.setBottomSelected(false);
                }
                this.items.removeAllElements();
                break keys;
              }
              this.resetGame();
              this.game.midlet.host.midlet.show(this.game);
              if (TouchControls.isEnabled()) {
                TouchControls.setTopSelected(true);
                TouchControls.setBottomSelected(false);
              }
              this.game.startTimer();
              break;
            }
            case 2: {
              // Item 2 does nothing on level complete; on game over it resets and shows
              // game.midlet.
              if (this.nextLevel) {
                break keys;
              }
              this.resetGame();
              this.game.midlet.host.midlet.show(this.game.midlet);
              if (TouchControls.isEnabled()) {
                TouchControls.setTopSelected(true);
                TouchControls.setBottomSelected(false);
              }
              break;
            }
            default:
              break keys;
          }
          // Reached after next level, restart and game-over item 2; each of these empties the
          // menu.
          this.items.removeAllElements();
          break;
        }
        break;
      }
    }
    // Repainting after every key shows the new selection and focus even when no action ran.
    this.repaint();
  }

  /**
   * Restores every per-round DiamondCanvas field. The start gauge is copied from the gauge, so
   * next-level stepping begins at 140/130.
   */
  public final void resetGame() {
    this.game.balance = 70.0;
    this.game.currentBalance = 70.0;
    this.game.gaugeHeight = 140;
    this.game.gaugeY = 130;
    this.game.startGaugeHeight = this.game.gaugeHeight;
    this.game.startGaugeY = this.game.gaugeY;
    this.game.score = 0;
    this.game.bagsCollected = 0;
    this.game.spawnY = -Images.spreadPowers.getHeight();
    this.game.ticks = 0;
    this.game.spawnCounter = 0;
    this.game.tickCounter = 0;
    try {
      // If the reload fails, Images.bag keeps its previous image and the sprite is set from that.
      Images.bag = Image.createImage("/bag.png");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    this.game.basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
  }

  /**
   * Back returns to this canvas without saving. OK reads the form, saves one record, then resets
   * and leaves.
   */
  public final void commandAction(final Command command, final Displayable displayable) {
    if (command == this.backCommand) {
      this.game.midlet.host.midlet.show(this);
    }
    if (command == this.okCommand) {
      this.submittedScore = this.game.score;
      this.playerName = this.nameField.getString();
      System.out.println("Textfield text is---" + this.playerName);
      // TextField.getString returns an empty string rather than null, so an empty name shows
      // infoAlert and nothing is saved.
      if (this.playerName.length() <= 0) {
        this.game.midlet.host.midlet.show(this.infoAlert);
        return;
      }
      System.out.println("score%%%%%%%%%%" + this.submittedScore);
      try {
        // The store is created if absent, and every OK appends a new record, so repeated names are
        // not merged. Each record holds writeUTF's 2-byte length and name bytes followed by a
        // 4-byte big-endian int; name "Al" with score 150 takes 8 bytes.
        this.scoreStore.rs = RecordStore.openRecordStore(this.scoreStore.rsName, true);
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteStream);
        dataOutputStream.writeUTF(this.playerName);
        dataOutputStream.writeInt(this.submittedScore);
        dataOutputStream.flush();
        final byte[] byteArray = byteStream.toByteArray();
        this.scoreStore.rs.addRecord(byteArray, 0, byteArray.length);
        byteStream.reset();
        byteStream.close();
        dataOutputStream.close();
        this.scoreStore.rs.closeRecordStore();
      } catch (Exception ex) {
        System.out.println("Exception in saving record into RMS.");
        try {
          this.scoreStore.rs.closeRecordStore();
        } catch (Exception e) {
        }
        final Alert alert = new Alert("Note", "Score could not be saved.", null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        this.game.midlet.host.midlet.display.setCurrent(alert);
        return;
      }
      // Game state is reset only after a successful save, before control passes back to
      // game.midlet.
      this.resetGame();
      if (TouchControls.isEnabled()) {
        // Same rule as the exit key: index -1 when touch controls are enabled, otherwise the first
        // item.
        this.game.midlet.menu.selectedIndex = -1;
      } else {
        this.game.midlet.menu.selectedIndex = 0;
      }
      this.game.midlet.host.midlet.show(this.game.midlet);
      // The end-of-round menu is emptied, just as after the other menu actions.
      this.items.removeAllElements();
    }
  }
}
