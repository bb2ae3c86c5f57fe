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
  Vector items;
  public boolean nextLevel;
  private String playerName;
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
    final ItemCarousel menu = this.menu;
    final Vector items = (this.items = this.items);
    final ItemCarousel itemCarousel = menu;
    itemCarousel.items = items;
    itemCarousel.selectedIndex = 0;
    itemCarousel.areaY = itemCarousel.viewWidth / 2 - 30 - itemCarousel.items.size() * itemCarousel.itemHeight / 2;
    try {
      itemCarousel.extraImage = Image.createImage("/button1_s.png");
      itemCarousel.thumbImage = Image.createImage("/button1.png");
      itemCarousel.selectedImage = Images.scaleImage(itemCarousel.extraImage, 70, 25);
      itemCarousel.normalImage = Images.scaleImage(itemCarousel.thumbImage, 70, 25);
      itemCarousel.itemSpacing = itemCarousel.selectedImage.getWidth();
      itemCarousel.areaWidth = 40;
      itemCarousel.itemHeight = itemCarousel.selectedImage.getHeight();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    new Sprite(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
    this.submitForm = new Form("Submit Score");
    this.okCommand = new Command("OK", 4, 0);
    this.backCommand = new Command("Back", 2, 1);
    this.submitForm.addCommand(this.okCommand);
    this.submitForm.addCommand(this.backCommand);
    this.submitForm.setCommandListener(this);
    this.nameField = new TextField("Name ", null, 40, 0);
    this.submitForm.append(this.nameField);
    this.infoAlert = new Alert("Info:", "Please enter your name to save", null, AlertType.INFO);
    this.infoAlert.setTimeout(-2);
  }

  protected final void paint(final Graphics graphics) {
    graphics.drawImage(Images.background, this.getWidth() / 2, this.getHeight() / 2, 3);
    graphics.drawImage(Images.popUp, this.getWidth() / 2, this.getHeight() / 2, 3);
    graphics.setColor(255, 255, 255);
    if (!this.game.midlet.gameStarted) {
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
        graphics.drawImage(Images.gameOver, this.getWidth() / 2, this.getHeight() / 2 - 40, 3);
        graphics.setFont(GameCanvas.boldFont);
        graphics.drawString(new StringBuffer().append("Score: ").append(this.game.score).toString(), 20, 145, 20);
      } else {
        graphics.drawImage(Images.levelComplete, this.getWidth() / 2, this.getHeight() / 2 - 40, 3);
        graphics.setFont(GameCanvas.boldFont);
        graphics.drawString(new StringBuffer().append("Score: ").append(this.game.score).toString(), 20, 145, 20);
      }
      this.menu.paint(graphics);
    }
    if (this.game.midlet.gameStarted) {
      graphics.setColor(255, 255, 255);
      graphics.setFont(GameCanvas.boldFont);
      graphics.drawString("HIGH SCORE", this.getWidth() / 2 - GameCanvas.boldFont.stringWidth("HIGH SCORE") / 2, 75, 0);
      this.scoreStore.load();
      if (this.scoreStore.names_sorted.length > 0) {
        this.padding = 20;
        this.lineY = 100;
        this.game.railSprite.setRefPixelPosition(0, 320 - Images.track.getHeight());
        this.game.basketsprite.setRefPixelPosition(50, 320 - Images.bag.getHeight());
        int n2 = this.scoreStore.names_sorted.length;
        if (this.scoreStore.names_sorted.length > 4) {
          n2 = 4;
        }
        for (int j = 0; j < n2; ++j) {
          final String s = HighScoreStore.names[j];
          final int n3 = HighScoreStore.scores[j];
          System.out.println("rmsHandler.read Name-------" + j + ". " + s);
          System.out.println("rmsHandler.read Score-------" + j + ". " + n3);
          graphics.setFont(GameCanvas.boldFont);
          graphics.drawString(new StringBuffer().append(s).toString(), this.padding, this.lineY, 0);
          graphics.drawString(new StringBuffer().append(n3).toString(), this.getWidth() - this.padding - GameCanvas.boldFont.stringWidth(new StringBuffer().append(n3).toString()), this.lineY, 0);
          this.lineY += 10 + GameCanvas.boldFont.getHeight();
        }
      } else {
        graphics.drawString("NO RECORD", this.getWidth() / 2 - GameCanvas.boldFont.stringWidth("NO RECORD") / 2, this.getHeight() / 2, 20);
      }
      System.out.println("stringY%%%%%%%%%%" + this.lineY);
    }
    this.game.railSprite.paint(graphics);
    this.game.basketsprite.paint(graphics);
    if (this.game.midlet.gameStarted) {
      graphics.setColor(0);
      final int n4 = this.getWidth() - GameCanvas.smallFont.stringWidth("Back") - 2;
      final int n5 = this.getHeight() - GameCanvas.smallFont.getHeight() - 2;
      final int n6 = GameCanvas.smallFont.stringWidth("Back") + 3;
      graphics.fillRect(n4, n5, n6, GameCanvas.smallFont.getHeight() + 2);
      graphics.setColor(255, 255, 255);
      graphics.setFont(GameCanvas.smallFont);
      final int n7 = this.getWidth() - GameCanvas.smallFont.stringWidth("Back");
      graphics.drawString("Back", n7, this.getHeight() - GameCanvas.smallFont.getHeight(), 0);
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
      if (TouchControls.isBottomVisible() && this.game.midlet.gameStarted) {
        TouchControls.paintBottom(graphics);
      }
    }
  }

  public final void keyPressed(final int n) {
    final ItemCarousel menu = this.menu;
    // Left/right move the menu selection; up/down move the focus between the top and bottom controls
    switch (n) {
      case -3:
      case 52: {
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
      case 54: {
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
      case 50: {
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
      case 56: {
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
    this.game.bagsCollected = 0;
    keys:
    switch (n) {
      case -7: {
        if (this.game.midlet.gameStarted) {
          this.resetGame();
          this.game.diamonds.removeAllElements();
          if (TouchControls.isEnabled()) {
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
      case 53: {
        if (TouchControls.isEnabled() && TouchControls.isTopSelected()) {
          TouchControls.openTop();
        }
        if (!TouchControls.isTopSelected() && !this.game.midlet.gameStarted && this.menu.selectedIndex >= 0) {
          switch (this.menu.selectedIndex) {
            case 0: {
              if (this.nextLevel) {
                if (this.game.currentBalance <= 20.0) {
                  this.game.currentBalance = 30.0;
                  this.game.startGaugeHeight = 60;
                  this.game.startGaugeY = 210;
                } else {
                  this.game.gaugeY = this.game.startGaugeY;
                  this.game.gaugeHeight = this.game.startGaugeHeight;
                  final DiamondCanvas game = this.game;
                  game.currentBalance -= 5.0;
                  final DiamondCanvas game2 = this.game;
                  game2.startGaugeHeight -= 5;
                  final DiamondCanvas game3 = this.game;
                  game3.startGaugeY += 5;
                }
                try {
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
                if (this.game.score > 0) {
                  this.game.midlet.host.midlet.show(this.submitForm);
                  break keys;
                }
                final String s = "0 Score can not be submitted.";
                final String s2 = "Note";
                final Alert alert;
                (alert = new Alert(s2, s, null, AlertType.INFO)).setTimeout(-2);
                this.game.midlet.host.midlet.display.setCurrent(alert);
                break keys;
              }
            }
            case 1: {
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
          this.items.removeAllElements();
          break;
        }
        break;
      }
    }
    this.repaint();
  }

  public final void resetGame() {
    final DiamondCanvas game = this.game;
    final DiamondCanvas game2 = this.game;
    final double balance = 70.0;
    game2.balance = balance;
    game.currentBalance = balance;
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
      Images.bag = Image.createImage("/bag.png");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    this.game.basketsprite.setImage(Images.bag, Images.bag.getWidth(), Images.bag.getHeight());
  }

  public final void commandAction(final Command command, final Displayable displayable) {
    if (command == this.backCommand) {
      this.game.midlet.host.midlet.show(this);
    }
    if (command == this.okCommand) {
      this.submittedScore = this.game.score;
      this.playerName = this.nameField.getString();
      System.out.println(new StringBuffer().append("Textfield text is---").append(this.playerName).toString());
      if (this.playerName.length() <= 0) {
        this.game.midlet.host.midlet.show(this.infoAlert);
        return;
      }
      System.out.println(new StringBuffer().append("score%%%%%%%%%%").append(this.submittedScore).toString());
      final HighScoreStore scoreStore = this.scoreStore;
      final String playerName = this.playerName;
      final int submittedScore = this.submittedScore;
      final String name = playerName;
      final int score = submittedScore;
      final HighScoreStore highScoreStore = scoreStore;
      try {
        highScoreStore.rs = RecordStore.openRecordStore(highScoreStore.rsName, true);
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream;
        (dataOutputStream = new DataOutputStream(byteStream)).writeUTF(name);
        dataOutputStream.writeInt(score);
        dataOutputStream.flush();
        final byte[] byteArray = byteStream.toByteArray();
        highScoreStore.rs.addRecord(byteArray, 0, byteArray.length);
        byteStream.reset();
        byteStream.close();
        dataOutputStream.close();
        highScoreStore.rs.closeRecordStore();
      } catch (Exception ex) {
        System.out.println("Exception in saving record into RMS.");
        try {
          highScoreStore.rs.closeRecordStore();
        } catch (Exception e) {
        }
        final Alert alert = new Alert("Note", "Score could not be saved.", null, AlertType.INFO);
        alert.setTimeout(-2);
        this.game.midlet.host.midlet.display.setCurrent(alert);
        return;
      }
      this.resetGame();
      if (TouchControls.isEnabled()) {
        this.game.midlet.menu.selectedIndex = -1;
      } else {
        this.game.midlet.menu.selectedIndex = 0;
      }
      this.game.midlet.host.midlet.show(this.game.midlet);
      this.items.removeAllElements();
    }
  }
}
