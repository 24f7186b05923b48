/*
 * Builds a full-screen panel with a fade mask, a page indicator, a close button and a viewport
 * group (y 200, 440 high, screen wide). The viewport holds one page group per text: a stretched
 * "page" image with the text near its top-left. PageSnapListener, added to the viewport, drives
 * paging through the shared currentPage and dragging fields. While no drag is running, act parks
 * every page except the current one just outside the viewport each frame.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.MusicPlayer;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.ClickHandler;

/**
 * Full-screen panel of text pages (help, about) that PageSnapListener drags and flings. The close
 * button removes it.
 */
public final class PageSnapPanel extends Group {
   Group[] pages;
   Group viewport;
   Image indicator;
   int currentPage;
   boolean dragging;

   public PageSnapPanel(String... texts) {
      TextureAtlas atlas = Assets.loadAtlas("ui/ui_home.pack");
      this.setSize(ScreenConfig.width, ScreenConfig.height);
      this.addActor(ActorUtil.createFadeMask(0.6F));
      this.viewport = new Group();
      this.viewport.setBounds(0.0F, 200.0F, ScreenConfig.width, 440.0F);
      this.addActor(this.viewport);
      // One page per text; with no texts the array is empty and the viewport shows nothing.
      this.pages = new Group[texts.length];
      for(int i = 0; i < texts.length; ++i) {
         this.pages[i] = new Group();
         this.pages[i].setSize(this.viewport.getWidth(), this.viewport.getHeight());
         Image back = new Image(atlas.findRegion("page"));
         back.setSize(this.viewport.getWidth(), this.viewport.getHeight());
         this.pages[i].addActor(back);
         Label text = Labels.create(texts[i], Color.WHITE, 1.0F);
         // Label y counts up from the bottom, so this puts the text's top 20 pixels below the
         // page's top.
         text.setPosition(20.0F, this.viewport.getHeight() - text.getHeight() - 20.0F);
         this.pages[i].addActor(text);
         this.viewport.addActor(this.pages[i]);
      }

      this.viewport.addListener(new PageSnapListener(this));
      // x 215 marks the first page, 245 the second
      this.indicator = new Image(atlas.findRegion("dot"));
      this.indicator.setPosition(215.0F, 170.0F);
      this.addActor(this.indicator);
      ButtonBuilder close = (new ButtonBuilder(atlas.findRegion("close"))).setListener(new ClickHandler() {
         @Override
         public void onClick(InputEvent event) {
            MusicPlayer.playSound("back.ogg");
            PageSnapPanel.this.remove();
         }
      }).build();
      // The viewport's top is at 200 + 440 = 640, so the close button at 660 sits just above it,
      // 20 pixels in from the right edge.
      close.setPosition(ScreenConfig.width - close.getWidth() - 20.0F, 660.0F);
      this.addActor(close);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // at rest the other pages wait beside the viewport, so a drag moves only the page shown
      for(int i = 0; i < this.pages.length && !this.dragging; ++i) {
         if(i != this.currentPage) {
            this.pages[i].setX(i < this.currentPage ? -this.viewport.getWidth() : this.viewport.getWidth());
         }
      }
   }
}
