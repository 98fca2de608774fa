package app.levelselect;

import app.config.GameConfig;
import app.countdown.Countdown;
import text.TextBinder;
import text.TimedText;
import app.game.level.ModeTogglePresenter;
import app.localization.LocalizedString;
import app.localization.LocalizedStrings;
import app.motion.MotionTween;
import app.node.NodeRoot;
import app.node.SceneElement;
import app.scene.Node;
import app.scroll.DefaultSeekScroller;
import app.scroll.SeekScrollerBase;
import app.scroll.SeekScrollerSettings;
import app.screen.ModularScreen;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.tween.curve.CurveAnimation;
import app.timeline.TimedColor;
import animation.AnimationState;
import easing.Easing;
import game.GameRuntime;
import game.Layout;
import game.Palette;
import keyframes.KeyframeTrackBase;
import app.action.GroupAction;
import serializers.FieldHolder;
import loader.NativeLoader;

/**
 * buildButtons assigns every field, so it must run before startLoaders, the animations or the
 * visibility helpers touch them.
 */
public class CatPopupLevel extends ModularScreen<CatPopupLevel, ModeTogglePresenter> {
   public ImageNode leftFrame;
   public ImageNode settingFrame;
   public DefaultSeekScroller soundToggle;
   public SeekScrollerBase musicToggle;
   public Node longButtonGroup;
   public Node smallButtonGroup;
   public MotionTween leftControllerIcon;
   public MotionTween rightControllerIcon;

   public static Node buildCatPopup(NodeRoot root, LocalizedString title) {
      Node catTitle = root.findChild("catTitle");
      // The two grass sprites mirror each other. The next one sits at +117 instead of -117, scaled
      // by popupScale, and is flipped with scaleX -1.
      catTitle.addSprite("popUpLevel_grass").setPivotZ(-117.0F * GameConfig.popupScale, GameConfig.popupScale * 90.0F);
      ((ImageNode)catTitle.addSprite("popUpLevel_grass").setPivotZ(117.0F * GameConfig.popupScale, GameConfig.popupScale * 90.0F)).setScaleX(-1.0F);
      SceneElement bow = catTitle.addSprite("popUpLevel_bow");
      Node cat = catTitle.findChild("cat").setOpacity(GameConfig.popupScale * 106.0F);
      SceneElement catSprite = cat.addSprite("popUpLevel_cat");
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
      // The clip length equals the last key time, so the final open frame is reached only as the
      // clip ends. The closed spans last about 0.13 s, 0.13 s and 0.15 s.
      GroupAction blink = new GroupAction(3.0666666F, blinkTracks).finish();
      ((AnimationState)catSprite.getComponent(AnimationState.class)).setClip(blink).useGlobalTimeScale().restart();
      TimedColor[] swayKeys = new TimedColor[] {
         new TimedColor(0.0F, 1.0F, 0.05062521F, 0.05062521F),
         new TimedColor(1.0F, 1.050625F, 0.006791184F, 0.006791184F),
         new TimedColor(2.366667F, 1.0F, -0.01852142F, -0.01852142F),
         new TimedColor(2.916667F, 1.0F, 0.0F, 0.0F)
      };
      KeyframeTrackBase[] swayTracks = new KeyframeTrackBase[] {
         new CurveAnimation(swayKeys).setExecutor(Palette.fadeColor.second)
      };
      // The clip length 2.916667 equals the last key. After the keyed value peaks at 1.050625 at
      // one second and returns to 1.0 at 2.366667, it holds flat for about 0.55 s.
      GroupAction sway = new GroupAction(2.916667F, swayTracks).finish();
      // The cat node must already carry an AnimationState, because a null from getComponentOrNull
      // fails at setClip.
      cat.getComponentOrNull(AnimationState.class).setClip(sway).useGlobalTimeScale().restart();
      bow.setPivot(title).setAlphaScale(0.7F);
      return catTitle;
   }

   public static Node buildCatPopupShifted(NodeRoot root, LocalizedString title) {
      // This is the same cat title, with layer alpha 35 applied to the returned node.
      return buildCatPopup(root, title).setLayerAlpha(35.0F);
   }

   @Override
   public void startLoaders() {
      this.soundToggle.resetProgress();
      this.musicToggle.resetProgress();
   }

   @Override
   public Countdown hideAnimation() {
      // The leftFrame slide is started but not returned, so callers wait only on the settingFrame
      // countdown. Both actions last margin / 2.
      this.leftFrame.slideTo(0.0F, 1.0F, SeekScrollerSettings.margin / 2.0F).useGlobalTimeScale().flush();
      return this.settingFrame
         .createSkewScaleAction(0.0F, GameRuntime.uiScale * 1.0F, SeekScrollerSettings.margin / 2.0F)
         .setListener(Easing.bounceInOut)
         .useGlobalTimeScale()
         .flush();
   }

   /**
    * The two icons are always opposite: true shows the left one and hides the right one.
    */
   public void setControllerIconsVisible(boolean visible) {
      this.leftControllerIcon.setVisible(visible);
      this.rightControllerIcon.setVisible(!visible);
   }

   public void showSmallButtonGroup() {
      this.longButtonGroup.setVisible(false);
      this.smallButtonGroup.setVisible(true);
   }

   public void showLongButtonGroup() {
      this.longButtonGroup.setVisible(true);
      this.smallButtonGroup.setVisible(false);
   }

   @Override
   public Countdown showAnimation() {
      // This is the reverse of hideAnimation with the same duration. The slide runs from 1 to 0,
      // and the frame eases with bounceOut instead of bounceInOut.
      this.leftFrame.slideTo(1.0F, 0.0F, SeekScrollerSettings.margin / 2.0F).useGlobalTimeScale().flush();
      return this.settingFrame
         .createSkewScaleAction(GameRuntime.uiScale * 1.0F, 0.0F, SeekScrollerSettings.margin / 2.0F)
         .setListener(Easing.bounceOut)
         .useGlobalTimeScale()
         .flush();
   }

   @Override
   public void buildButtons() {
      this.leftFrame = this.findNodeChild();
      if (GameConfig.hasStyledLabels()) {
         this.settingFrame = this.nodeFrame.findChildByName("frame_setting").setPivotX(Layout.frameOffset());
         ((TextNode)this.settingFrame.setPivot(GameRuntime.timerBridge.title).setOffsetY(45.0F))
            .setColor(GameConfig.pick(GameConfig.accentColor, GameConfig.textColor));
      }

      // If hasStyledLabels and hasCatPopup both hold, settingFrame is looked up again here. This
      // branch's 0.9 * uiScale scale and cat title are then applied after the styled title setup.
      if (GameConfig.hasCatPopup()) {
         this.settingFrame = this.nodeFrame.findChildByName("frame_setting").setScale(GameRuntime.uiScale * 0.9F).setPivotX(Layout.frameOffset());
         buildCatPopupShifted(this.settingFrame, GameRuntime.timerBridge.title);
      }

      // Only the first matching close-button style is added. The cat variant gets its circle at y
      // 120 only when neither of the other styles is set.
      if (GameConfig.hasCloseButton()) {
         this.settingFrame.addNodeNamed("closeButton", this.presenter.toggleAction, this).setPosition(10.0F, 40.0F).setScale(0.8F).start();
      } else if (GameConfig.hasRoundCloseButton()) {
         this.settingFrame
            .addNodeNamed("button_circle_yellow", this.presenter.toggleAction, this)
            .setPosition(10.0F, 50.0F)
            .setScale(0.8F)
            .start()
            .addLabel("X")
            .setEnabledState(!GameConfig.hasCloseButton())
            .setOffsetDeg(15.0F);
      } else if (GameConfig.hasCatPopup()) {
         this.settingFrame
            .addNodeNamed("button_circle_yellow", this.presenter.toggleAction, this)
            .setPosition(10.0F, 120.0F)
            .setScale(0.8F)
            .start()
            .setVisibleChain()
            .setScaleY(0.6F)
            .addLabel("X");
      }

      // This sprite is placed at a fixed 180 even though musicY may become 220. It is only shown
      // with icon toggles, where musicY stays 180.
      float musicY = 180.0F;
      ((ImageNode)((ImageNode)this.settingFrame
            .addSprite("musicBlankIcon")
            .setLocation(90.0F, 180.0F))
         .setColor(GameConfig.textColor)
         .setScale(1.0F))
         .setVisible(GameConfig.hasIconToggles());
      if (GameConfig.hasIconToggles()) {
         this.musicToggle = GameRuntime.createDialog(this.settingFrame, "loading_bar", "loading_bar2", "musicButton", this, null)
            .setPositionY(50.0F, 180.0F)
            .setScale(1.0F)
            .setDuration(0.7F);
      } else {
         // The holder starts empty. The cast below relies on createDialog having stored the
         // button's ImageNode in it, or the getChild call throws.
         FieldHolder musicIconHolder = new FieldHolder<ImageNode>(null);
         this.musicToggle = GameRuntime.createDialog(this.settingFrame, "loading_bar", "loading_bar2", "button_circle_green_flat", this, musicIconHolder)
            .setOffsetY(220.0F)
            .setScale(0.9F)
            .setDuration(0.7F);
         ((ImageNode)musicIconHolder.value).getChild("musicBlankIcon").setScaleY(0.6F);
         musicY = 220.0F;
      }

      float soundY = musicY + 100.0F;
      ((ImageNode)((ImageNode)this.settingFrame
            .addSprite("soundBlankIcon")
            .setLocation(90.0F, soundY))
         .setColor(GameConfig.textColor)
         .setScale(1.0F))
         .setVisible(GameConfig.hasIconToggles());
      if (GameConfig.hasIconToggles()) {
         this.soundToggle = GameRuntime.createPanel(this.settingFrame, "loading_bar", "loading_bar2", "musicButton", this, null)
            .setPositionY(50.0F, soundY)
            .setScale(1.0F)
            .setDuration(0.7F);
      } else {
         FieldHolder soundIconHolder = new FieldHolder<ImageNode>(null);
         this.soundToggle = GameRuntime.createPanel(this.settingFrame, "loading_bar", "loading_bar2", "button_circle_green_flat", this, soundIconHolder)
            .setOffsetY(soundY)
            .setScale(0.9F)
            .setDuration(0.7F);
         ((ImageNode)soundIconHolder.value).getChild("soundBlankIcon").setScaleY(0.6F);
      }

      // The two groups share slots. Play sits in both groups at playY, and continue (small group)
      // and close (long group) both sit at closeY. showSmallButtonGroup and showLongButtonGroup
      // must therefore keep exactly one group visible.
      this.longButtonGroup = this.settingFrame.createGroup();
      this.smallButtonGroup = this.settingFrame.createGroup();
      LocalizedStrings labels = GameRuntime.timerBridge;
      // The vertical layout chains from musicY. With icon toggles, music, sound and play sit at
      // 180, 280 and 400; otherwise they sit at 220, 320 and 440.
      float playY = soundY + 120.0F;
      ((MotionTween)this.smallButtonGroup
            .addText(labels.playLabel, this.presenter.playAction, this)
            .setPositionY(0.0F, playY))
         .setTint(GameConfig.select(GameConfig.highlightColor, GameConfig.textColor));
      GraphicComponent playButton = (TextNode)this.longButtonGroup
         .addNodeNamed("button_long_yellow", this.presenter.playAction, this)
         .setPositionY(0.0F, playY)
         .setVisibleChain()
         .setScaleY(0.7F)
         .setZ(GameConfig.choose(-15, -5).intValue())
         .addTextureWithStyle(
            labels.playLabel,
            GameConfig.hasStyledLabels() ? GameConfig.pick(GameConfig.primaryStyle, GameConfig.secondaryStyle) : GameConfig.defaultStyle()
         )
         .setEnabledState(GameConfig.hasStyledLabels());
      ((TextNode)playButton.setColor(Palette.labelColor)).setAlphaValue(0.35F).setLabel(labels.playLabel);
      // The mode row is 110 below play, at 510 or 550. The shop and alternate buttons both use it.
      float modeY = 110.0F + playY;
      SceneElement shopButton = ((TextNode)((TextNode)((MotionTween)this.longButtonGroup
                  .addNodeNamed("button_long_green", this.presenter.shopAction, this)
                  .setPositionY(0.0F, modeY))
               .setVisibleChain()
               .setScaleY(0.7F)
               .setZ(GameConfig.choose(-15, -5).intValue())
               .addTextureWithStyle(
                  labels.shopLabel,
                  GameConfig.hasStyledLabels() ? GameConfig.pick(GameConfig.primaryStyle, GameConfig.secondaryStyle) : GameConfig.defaultStyle()
               )
               .setEnabledState(GameConfig.hasStyledLabels())
               .setColor(Palette.labelColor))
            .setAlphaValue(0.35F))
         .setOffsetX(30.0F)
         .setLabel(labels.shopLabel)
         .setOffsetX(30.0F);
      this.leftControllerIcon = shopButton.getChild("icon_face_controller").setOffsetZ(-120.0F).setScaleY(0.5F).buildAnimation();
      // This button sits at the same modeY as the shop button. Each of the two carries one
      // controller icon.
      SceneElement alternateButton = ((TextNode)((TextNode)this.longButtonGroup
                  .addNodeNamed("button_long_green", this.presenter.alternateAction, this)
                  .setPositionY(0.0F, modeY)
                  .setVisibleChain()
                  .setScaleY(0.7F)
                  .setZ(GameConfig.choose(-15, -5).intValue())
                  .addTextureWithStyle(
                     labels.alternateLabel,
                     GameConfig.hasStyledLabels() ? GameConfig.pick(GameConfig.primaryStyle, GameConfig.secondaryStyle) : GameConfig.defaultStyle()
                  )
                  .setEnabledState(GameConfig.hasStyledLabels())
                  .setColor(Palette.labelColor))
            .setAlphaValue(0.35F))
         .setOffsetX(30.0F)
         .setLabel(labels.alternateLabel)
         .setOffsetX(30.0F);
      this.rightControllerIcon = alternateButton.getChild("icon_face_controller").setOffsetZ(-120.0F).setScaleY(0.5F).buildAnimation();
      // homeY is 160 below play, at 560 or 600.
      float homeY = playY + 160.0F;
      this.smallButtonGroup
         .addNodeNamed("button_small_yellow", this.presenter.enableAction, this)
         .setPivotZ(
            -122.0F, GameConfig.select(this.settingFrame.getRotationScaled(260.0F), this.settingFrame.getOffsetY(homeY)).floatValue()
         )
         .setScale(0.9F)
         .getChild("icon_face_home")
         .setZ(GameConfig.prefer(15, 0).intValue());
      // This mirrors the home button: same row, pivot +122 instead of -122.
      this.smallButtonGroup
         .addNodeNamed("button_small_yellow", this.presenter.disableAction, this)
         .setPivotZ(
            122.0F, GameConfig.select(this.settingFrame.getRotationScaled(260.0F), this.settingFrame.getOffsetY(homeY)).floatValue()
         )
         .setScale(0.9F)
         .getChild("icon_face_retry")
         .setZ(GameConfig.prefer(15, 0).intValue());
      // closeY is 150 below homeY, at 710 or 750.
      float closeY = homeY + 150.0F;
      ((TextNode)((TextNode)((MotionTween)this.smallButtonGroup
                  .addNodeNamed("button_long_green", this.presenter.toggleAction, this)
                  .setPivotX(
                     GameConfig.select(this.settingFrame.getRotationScaled(100.0F), this.settingFrame.getOffsetY(closeY)).floatValue()
                  ))
               .setScale(0.9F)
               .addTextureWithStyle(
                  labels.continueLabel,
                  GameConfig.hasStyledLabels() ? GameConfig.pick(GameConfig.primaryStyle, GameConfig.secondaryStyle) : GameConfig.defaultStyle()
               )
               .setEnabledState(GameConfig.hasStyledLabels())
               .setAlphaScale(1.4F)
               .setOffsetDeg(GameConfig.pick(5, 20).intValue())
               .setColor(Palette.labelColor))
            .setAlphaValue(0.35F))
         .setLabel(labels.continueLabel)
         .setAlphaScale(1.4F)
         .setOffsetDeg(GameConfig.prefer((Integer)GameConfig.pick(5, 20), 0).intValue());
      ((TextNode)((TextNode)this.longButtonGroup
               .addNodeNamed("button_small_yellow", this.presenter.toggleAction, this)
               .setPivotX(
                  GameConfig.select(this.settingFrame.getRotationScaled(100.0F), this.settingFrame.getOffsetY(closeY)).floatValue()
               )
               .setScale(0.7F)
               .addTextureWithStyle(
                  labels.closeLabel,
                  GameConfig.hasStyledLabels() ? GameConfig.pick(GameConfig.primaryStyle, GameConfig.secondaryStyle) : GameConfig.defaultStyle()
               )
               .setEnabledState(GameConfig.hasStyledLabels())
               .setAlphaScale(1.4F)
               .setOffsetDeg(GameConfig.hasStyledLabels() ? GameConfig.pick(15, 20).intValue() : 0.0F)
               .setColor(Palette.labelColor))
            .setAlphaValue(0.35F))
         .setLabel(labels.closeLabel)
         .setAlphaScale(1.4F)
         .setOffsetDeg(GameConfig.hasStyledLabels() ? GameConfig.pick(15, 20).intValue() : 0.0F);
   }

   static {
      // This runs once when the class is initialized, before any static or instance member is
      // used.
      NativeLoader.load();
   }
}
