/*
 * Builds and runs a settings and pause popup. buildLayout calls buildButtons, which adds a
 * backdrop and a frame, then fills the frame with a close button, music and sound sliders and two
 * button groups whose layout changes with the GameConfig variant. onShow resets the sliders.
 * showAnimation and hideAnimation fade the backdrop and scale the frame, returning only the
 * frame's countdown. The static buildCatTitle makes a title node with a looping blink and a
 * looping sway, and the static initializer loads the native library when the class is first
 * initialized.
 */
package app.levelselect;

import app.config.GameConfig;
import app.countdown.Countdown;
import text.TextBinder;
import text.TimedText;
import app.game.level.ModeTogglePresenter;
import app.localization.LocalizedString;
import app.localization.LocalizedStrings;
import app.motion.Button;
import app.scene.Node;
import app.scroll.DefaultSeekScroller;
import app.scroll.SeekBar;
import app.scroll.BaseScreen;
import app.screen.ModularScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.tween.curve.CurveAnimation;
import app.timeline.TimedColor;
import animation.AnimationState;
import easing.Easing;
import game.GameRuntime;
import game.TimeUtils;
import game.Palette;
import keyframes.KeyframeTrackBase;
import app.action.GroupAction;
import app.holder.FieldHolder;
import loader.NativeLoader;

/**
 * buildButtons assigns every field, so it must run before resetSliders, the animations or the
 * visibility helpers touch them.
 */
public class CatPopupLevel extends ModularScreen<CatPopupLevel, ModeTogglePresenter> {
   /**
    * Backdrop from addBackdrop, faded 0 to 1 by showAnimation and 1 to 0 by hideAnimation; neither
    * caller waits on this fade.
    */
   public ImageNode background;
   /**
    * Parent of the close button, icons, sliders and both button groups; only the zero-or-one and
    * variant-two branches of buildButtons assign it.
    */
   public ImageNode settingFrame;
   /**
    * Sound slider; like musicSlider, it is reset by resetSliders each time onShow runs.
    */
   public DefaultSeekScroller soundSlider;
   public SeekBar musicSlider;
   /**
    * Group that holds settings play, language, sign-in and back; showSettingsButtons shows it and
    * hides pauseButtons.
    */
   public Node settingsButtons;
   /**
    * Group that holds the play text, home, retry and continue; showPauseButtons shows it and hides
    * settingsButtons.
    */
   public Node pauseButtons;
   /**
    * Icon on the language label; setControllerIconsVisible always sets it opposite to
    * rightControllerIcon.
    */
   public ImageNode leftControllerIcon;
   public ImageNode rightControllerIcon;

   /**
    * Adds a "catTitle" child to root with two grass sprites, a bow and a "cat" child node, starts
    * two looping clips, and writes title on the bow's owner at font scale 0.7; the node is
    * returned so callers can position it.
    */
   public static Node buildCatTitle(Node root, LocalizedString title) {
      Node catTitle = root.createChild("catTitle");
      // The two grass sprites mirror each other. The next one sits at +117 instead of -117, scaled
      // by baseScale, and is flipped with scaleX -1.
      catTitle.addSprite("popUpLevel_grass").setPositionXY(-117.0F * GameConfig.baseScale, GameConfig.baseScale * 90.0F);
      catTitle.addSprite("popUpLevel_grass").setPositionXY(117.0F * GameConfig.baseScale, GameConfig.baseScale * 90.0F).setImageScaleX(-1.0F);
      ImageNode bow = catTitle.addSprite("popUpLevel_bow");
      // The cat node sits at y 106 * baseScale, and the sway clip below is attached to this node
      // rather than to the sprite.
      Node cat = catTitle.createChild("cat").setY(GameConfig.baseScale * 106.0F);
      ImageNode catSprite = cat.addSprite("popUpLevel_cat");
      // blinking: switches between the open and closed cat frames
      TimedText[] blinkFrames = new TimedText[] {
         new TimedText(0.0F, "popUpLevel_cat"),
         new TimedText(0.41666666F, "popUpLevel_catClosed"),
         new TimedText(0.55F, "popUpLevel_cat"),
         new TimedText(0.68333334F, "popUpLevel_catClosed"),
         new TimedText(0.81666666F, "popUpLevel_cat"),
         new TimedText(2.15F, "popUpLevel_catClosed"),
         new TimedText(2.3F, "popUpLevel_cat"),
         new TimedText(3.0666666F, "popUpLevel_cat")
      };
      KeyframeTrackBase[] blinkTracks = new KeyframeTrackBase[] {
         new TextBinder(blinkFrames)
      };
      // The clip length 3.0666666 equals the last key time, so each loop plays every key. Traced,
      // the closed frame shows at 0.417 to 0.55 and 0.683 to 0.817, which is a quick double blink,
      // and again at 2.15 to 2.3 before the loop restarts on the open frame.
      GroupAction blink = new GroupAction(3.0666666F, blinkTracks).loop();
      catSprite.getOrAddComponent(AnimationState.class).setClip(blink).useGlobalTimeScale().restart();
      // The second value of each key goes 1.0 at 0s, 1.050625 at 1s, back to 1.0 at 2.366667s, and
      // holds 1.0 until 2.916667s; it is fed to the executor Palette.scaleSetters.second.
      TimedColor[] swayKeys = new TimedColor[] {
         new TimedColor(0.0F, 1.0F, 0.05062521F, 0.05062521F),
         new TimedColor(1.0F, 1.050625F, 0.006791184F, 0.006791184F),
         new TimedColor(2.366667F, 1.0F, -0.01852142F, -0.01852142F),
         new TimedColor(2.916667F, 1.0F, 0.0F, 0.0F)
      };
      KeyframeTrackBase[] swayTracks = new KeyframeTrackBase[] {
         new CurveAnimation(swayKeys).setExecutor(Palette.scaleSetters.second)
      };
      // The loop length matches the last key, and the first and last values are both 1.0, so the
      // restart lands on the same value with no jump.
      GroupAction sway = new GroupAction(2.916667F, swayTracks).loop();
      cat.addComponent(AnimationState.class).setClip(sway).useGlobalTimeScale().restart();
      bow.owner.addLocalizedText(title).setFontScale(0.7F);
      return catTitle;
   }

   public static Node buildCatTitleShifted(Node root, LocalizedString title) {
      // This is the same cat title, placed 35 below the top edge of root.
      return buildCatTitle(root, title).setYFromTop(35.0F);
   }

   @Override
   public void onShow() {
      // Every showing resets both sliders through resetSliders. The fields must already exist from
      // buildButtons, or these calls find null.
      resetSliders();
   }

   public void resetSliders() {
      this.soundSlider.resetProgress();
      this.musicSlider.resetProgress();
   }

   @Override
   public Countdown showAnimation() {
      // The background fade is started but not returned, so callers wait only on the settingFrame
      // countdown. Both actions last transitionDuration / 2.
      this.background.fade(0.0F, 1.0F, BaseScreen.transitionDuration / 2.0F).useGlobalTimeScale().flush();
      return this.settingFrame
         .tweenScale(0.0F, GameRuntime.zoomBase * 1.0F, BaseScreen.transitionDuration / 2.0F)
         .setEasing(Easing.bounceInOut)
         .useGlobalTimeScale()
         .flush();
   }

   /**
    * true shows the left (language) icon and hides the right (sign-in) icon; false does the
    * reverse, so exactly one icon is active.
    */
   public void setControllerIconsVisible(boolean visible) {
      this.leftControllerIcon.setActive(visible);
      this.rightControllerIcon.setActive(!visible);
   }

   /**
    * Each of the two helpers sets both groups, so whichever was called last decides alone which
    * group is visible.
    */
   public void showPauseButtons() {
      this.settingsButtons.setVisible(false);
      this.pauseButtons.setVisible(true);
   }

   public void showSettingsButtons() {
      this.settingsButtons.setVisible(true);
      this.pauseButtons.setVisible(false);
   }

   @Override
   public Countdown hideAnimation() {
      // This is the reverse of showAnimation with the same duration. The fade runs from 1 to 0,
      // and the frame eases with bounceOut instead of bounceInOut.
      this.background.fade(1.0F, 0.0F, BaseScreen.transitionDuration / 2.0F).useGlobalTimeScale().flush();
      return this.settingFrame
         .tweenScale(GameRuntime.zoomBase * 1.0F, 0.0F, BaseScreen.transitionDuration / 2.0F)
         .setEasing(Easing.bounceOut)
         .useGlobalTimeScale()
         .flush();
   }

   @Override
   public void buildLayout() {
      buildButtons();
   }

   public void buildButtons() {
      this.background = this.addBackdrop();
      // Variants zero and one share a plain frame at the centre, with the settings text at half
      // the frame height minus 45. For a frame 600 high, that gives y 255. pickIfVariantZero
      // chooses its colour between warmColor and darkColor.
      if (GameConfig.isZeroOrOne()) {
         this.settingFrame = this.root.addSprite("frame_setting").setY(TimeUtils.centerY());
         this.settingFrame.owner.addLocalizedText(GameRuntime.localizedStrings.settings).setY(this.settingFrame.computeHeight() / 2f - 45.0F)
            .setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
      }

      // Variant two builds the frame here instead, at 0.9 and with the cat title.
      if (GameConfig.isVariantTwo()) {
         this.settingFrame = this.root.addSprite("frame_setting").setImageScale(0.9F).setY(TimeUtils.centerY());
         buildCatTitleShifted(this.settingFrame.owner, GameRuntime.localizedStrings.settings);
      }

      // Each variant wires its close button to module.closeAction. Variant zero uses the
      // "closeButton" sprite at (10, 40). Variant one uses a yellow circle at (10, 50) with "X"
      // text at y 15. Variant two uses the circle at (10, 120) with its graphic scaled to 0.6 and
      // "X" added.
      if (GameConfig.isVariantZero()) {
         this.settingFrame.owner.addButton("closeButton", this.module.closeAction, this).setPosition(10.0F, 40.0F).setScale(0.8F).withClickEffect();
      } else if (GameConfig.isVariantOne()) {
         this.settingFrame
            .owner.addButton("button_circle_yellow", this.module.closeAction, this)
            .setPosition(10.0F, 50.0F)
            .setScale(0.8F)
            .withClickEffect()
            .addText("X")
            .setVisibility(!GameConfig.isVariantZero())
            .setY(15.0F);
      } else if (GameConfig.isVariantTwo()) {
         this.settingFrame
            .owner.addButton("button_circle_yellow", this.module.closeAction, this)
            .setPosition(10.0F, 120.0F)
            .setScale(0.8F)
            .withClickEffect()
            .showGraphic()
            .image.setImageScale(0.6F)
            .addText("X");
      }

      // This sprite is placed at a fixed 180 even though musicY may become 220. It is only shown
      // on variant two, where musicY stays 180.
      float musicY = 180.0F;
      // On the frame, this icon is active only on variant two; the other variants put their icon
      // inside the slider handle instead.
      this.settingFrame
            .addSprite("musicBlankIcon")
            .setLocation(90.0F, 180.0F)
         .setColor(GameConfig.darkColor)
         .setScale(1.0F)
         .setActive(GameConfig.isVariantTwo());
      // Variant two uses the "musicButton" handle with no holder, placed at (50, 180) at scale 1.
      // Other variants use a green flat handle at 220, scale 0.9, and need the holder to add the
      // icon.
      if (GameConfig.isVariantTwo()) {
         this.musicSlider = GameRuntime.createMusicSlider(this.settingFrame.owner, "loading_bar", "loading_bar2", "musicButton", this, null)
            .placeFromTop(50.0F, 180.0F)
            .setScale(1.0F)
            .setHandleScale(0.7F);
      } else {
         // The holder starts empty. The cast below relies on createMusicSlider having stored the
         // button's ImageNode in it, or the addImage call throws.
         FieldHolder musicIconHolder = new FieldHolder<ImageNode>(null);
         this.musicSlider = GameRuntime.createMusicSlider(this.settingFrame.owner, "loading_bar", "loading_bar2", "button_circle_green_flat", this, musicIconHolder)
            .placeFromTop(220.0F)
            .setScale(0.9F)
            .setHandleScale(0.7F);
         ((ImageNode)musicIconHolder.value).addImage("musicBlankIcon").setImageScale(0.6F);
         // This 40-unit shift moves sound, play, mode, home and close rows down by the same
         // amount.
         musicY = 220.0F;
      }

      // Sound sits 100 below music: 280 on variant two, 320 otherwise.
      float soundY = musicY + 100.0F;
      this.settingFrame
            .addSprite("soundBlankIcon")
            .setLocation(90.0F, soundY)
         .setColor(GameConfig.darkColor)
         .setScale(1.0F)
         .setActive(GameConfig.isVariantTwo());
      if (GameConfig.isVariantTwo()) {
         this.soundSlider = GameRuntime.createSoundSlider(this.settingFrame.owner, "loading_bar", "loading_bar2", "musicButton", this, null)
            .placeFromTop(50.0F, soundY)
            .setScale(1.0F)
            .setHandleScale(0.7F);
      } else {
         // Same holder rule as for music: the cast two lines down needs createSoundSlider to fill
         // soundIconHolder.value.
         FieldHolder soundIconHolder = new FieldHolder<ImageNode>(null);
         this.soundSlider = GameRuntime.createSoundSlider(this.settingFrame.owner, "loading_bar", "loading_bar2", "button_circle_green_flat", this, soundIconHolder)
            .placeFromTop(soundY)
            .setScale(0.9F)
            .setHandleScale(0.7F);
         ((ImageNode)soundIconHolder.value).addImage("soundBlankIcon").setImageScale(0.6F);
      }

      // The two groups share slots. Play sits in both groups at playY, and continue (pause group)
      // and back (settings group) both sit at closeY. showPauseButtons and showSettingsButtons
      // must therefore keep exactly one group visible.
      this.settingsButtons = this.settingFrame.createGroup();
      this.pauseButtons = this.settingFrame.createGroup();
      LocalizedStrings labels = GameRuntime.localizedStrings;
      // The vertical layout chains from musicY. On variant two, music, sound and play sit at
      // 180, 280 and 400; otherwise they sit at 220, 320 and 440.
      float playY = soundY + 120.0F;
      // Play as plain text in the pause group, centred at playY; pickIfZeroOrOne chooses its
      // colour between warmColor and darkColor.
      Button playText = this.pauseButtons.addTextButton(labels.play, this.module.closeAction, this);
      playText.owner.setPositionFromTop(0.0F, playY);
      playText.owner.getFirstText().setColor(GameConfig.pickIfZeroOrOne(GameConfig.warmColor, GameConfig.darkColor));
      // Settings-group play button, scaled 0.7. Its styled label shows according to isZeroOrOne
      // and sits at a y chosen by pickIfVariantZero between -15 and -5.
      TextNode playButton = this.settingsButtons
         .addButton("button_long_yellow", this.module.closeAction, this)
         .placeFromTop(0.0F, playY)
         .showGraphic()
         .setScale(0.7F)
         .addLocalizedText(
            labels.play,
            GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()
         )
         .setVisibility(GameConfig.isZeroOrOne()).setY(GameConfig.pickIfVariantZero(-15, -5).intValue());
      // The styled label is tinted labelColor at alpha 0.35, and a second, unstyled play label is
      // added on the same owner at the same y, so the two can stack.
      playButton.setColor(Palette.labelColor).setColorAlpha(0.35F).owner.addLocalizedText(labels.play).setY(GameConfig.pickIfVariantZero(-15, -5).intValue());
      // The mode row is 110 below play, at 510 or 550. The language and sign-in buttons both use
      // it. Language takes the left of the row and sign in the right, at -122 and +122 as home and
      // retry share theirs, so each takes its own taps.
      float modeY = 110.0F + playY;
      // Language button on the left of the mode row. Both of its labels are moved to x 30, which
      // leaves room for the controller icon at x -120.
      TextNode languageButton = this.settingsButtons
                  .addButton("button_long_green", this.module.languageAction, this)
                  .placeFromTop(-122.0F, modeY)
               .showGraphic()
               .setScale(0.7F)
               .addLocalizedText(
                  labels.language,
                  GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()
               )
               .setVisibility(GameConfig.isZeroOrOne()).setY(GameConfig.pickIfVariantZero(-15, -5).intValue())
               .setColor(Palette.labelColor)
            .setColorAlpha(0.35F)
         .setX(30.0F)
         .owner.addLocalizedText(labels.language).setY(GameConfig.pickIfVariantZero(-15, -5).intValue())
         .setX(30.0F);
      // The icon is added to the second label, so its x -120 is taken relative to that label's x
      // 30.
      this.leftControllerIcon = languageButton.addImage("icon_face_controller").setX(-120.0F).setImageScale(0.5F);
      // This button sits at the same modeY as the language button. Each of the two carries one
      // controller icon.
      TextNode signInButton = this.settingsButtons
                  .addButton("button_long_green", this.module.signInAction, this)
                  .placeFromTop(122.0F, modeY)
                  .showGraphic()
                  .setScale(0.7F)
                  .addLocalizedText(
                     labels.signIn,
                     GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()
                  )
                  .setVisibility(GameConfig.isZeroOrOne()).setY(GameConfig.pickIfVariantZero(-15, -5).intValue())
                  .setColor(Palette.labelColor)
            .setColorAlpha(0.35F)
         .setX(30.0F)
         .owner.addLocalizedText(labels.signIn).setY(GameConfig.pickIfVariantZero(-15, -5).intValue())
         .setX(30.0F);
      // Sign-in carries the mirror icon, which setControllerIconsVisible always keeps opposite to
      // the language icon.
      this.rightControllerIcon = signInButton.addImage("icon_face_controller").setX(-120.0F).setImageScale(0.5F);
      // Home and retry are 160 below play: 560 on variant two, 600 otherwise. pickIfZeroOrOne
      // chooses between 260 above the frame's bottom and homeY from its top.
      float homeY = playY + 160.0F;
      this.pauseButtons
         .addButton("button_small_yellow", this.module.homeAction, this)
         .placeAt(
            -122.0F, GameConfig.pickIfZeroOrOne(this.settingFrame.yFromBottom(260.0F), this.settingFrame.yFromTop(homeY)).floatValue()
         )
         .setScale(0.9F)
         .addImage("icon_face_home")
         .setY(GameConfig.pickIfZeroOrOne(15, 0).intValue());
      this.pauseButtons
         .addButton("button_small_yellow", this.module.restartAction, this)
         .placeAt(
            122.0F, GameConfig.pickIfZeroOrOne(this.settingFrame.yFromBottom(260.0F), this.settingFrame.yFromTop(homeY)).floatValue()
         )
         .setScale(0.9F)
         .addImage("icon_face_retry")
         .setY(GameConfig.pickIfZeroOrOne(15, 0).intValue());
      // Continue and back share closeY, 150 below home: 710 on variant two, 750 otherwise, or 100
      // from the frame's bottom, as pickIfZeroOrOne decides.
      float closeY = homeY + 150.0F;
      // Continue in the pause group uses a long green button at 0.9 with font scale 1.4. Its plain
      // label's y goes through pickIfZeroOrOne and then pickIfVariantZero between 5 and 20, or
      // falls back to 0.
      this.pauseButtons
                  .addButton("button_long_green", this.module.closeAction, this)
                  .placeAtY(
                     GameConfig.pickIfZeroOrOne(this.settingFrame.yFromBottom(100.0F), this.settingFrame.yFromTop(closeY)).floatValue()
                  )
               .setScale(0.9F)
               .addLocalizedText(
                  labels.continueButton,
                  GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()
               )
               .setVisibility(GameConfig.isZeroOrOne())
               .setFontScale(1.4F)
               .setY(GameConfig.pickIfVariantZero(5, 20).intValue())
               .setColor(Palette.labelColor)
            .setColorAlpha(0.35F)
         .owner.addLocalizedText(labels.continueButton)
         .setFontScale(1.4F)
         .setY(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(5, 20), 0).intValue());
      // Back in the settings group uses a small yellow button at 0.7. Its y is 15 or 20 on
      // variants zero and one, and 0 otherwise.
      this.settingsButtons
               .addButton("button_small_yellow", this.module.closeAction, this)
               .placeAtY(
                  GameConfig.pickIfZeroOrOne(this.settingFrame.yFromBottom(100.0F), this.settingFrame.yFromTop(closeY)).floatValue()
               )
               .setScale(0.7F)
               .addLocalizedText(
                  labels.back,
                  GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()
               )
               .setVisibility(GameConfig.isZeroOrOne())
               .setFontScale(1.4F)
               .setY(GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(15, 20).intValue() : 0.0F)
               .setColor(Palette.labelColor)
            .setColorAlpha(0.35F)
         .owner.addLocalizedText(labels.back)
         .setFontScale(1.4F)
         .setY(GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(15, 20).intValue() : 0.0F);
   }

   static {
      // Runs once, when the JVM initializes this class, so it comes before any static builder or
      // constructor in this class runs.
      NativeLoader.load();
   }
}
