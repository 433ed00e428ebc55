/*
 * Draws a string using glyphs cut from one horizontal strip image. The constructor slices the
 * strip into equal-width cells keyed by the characters of the glyph string, and setText stores the
 * string. draw then places each known character's cell left to right from the actor's position.
 * The actor ignores touch input.
 */
package com.talraria.resource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

/**
 * @title: 图片字符的文字显示
 */
public final class BitmapTextActor extends Actor implements Disposable {
    private TextureRegion sheet;
    private String chars;
    private String text;
    private HashMap glyphs;

    public BitmapTextActor(TextureRegion region, String glyphs) {
        this.sheet = region;
        this.chars = glyphs;
        this.glyphs = new java.util.HashMap();
        this.text = "";

        //拆分字符
        int length = this.chars.length();
        // Integer division, so a 100-pixel strip with 10 characters gives 10-pixel cells, and any
        // leftover pixels at the right edge are never used.
        int width = this.sheet.getRegionWidth() / length;
        int height = this.sheet.getRegionHeight();
        for (int i = 0; i < length; i++) {
            TextureRegion glyph = new TextureRegion(this.sheet, i * width, 0, width, height);
            // A repeated character maps to its last cell, since put replaces the earlier entry.
            this.glyphs.put(Character.valueOf(this.chars.charAt(i)), glyph);
        }
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * @param batch       要绘制的批处理
     * @param parentAlpha 绘制时使用的父元素的alpha值
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if ((text == null) || (text.length() == 0)) {
            return;
        }
        //保存批处理颜色
        Color color = batch.getColor().cpy();
        // The batch alpha is replaced by parentAlpha, not multiplied, and the saved color is put
        // back after drawing.
        batch.setColor(color.r, color.g, color.b, parentAlpha);

        int skipPixel = this.sheet.getRegionWidth() / this.chars.length();
        for (int i = 0; i < this.text.length(); i++) {
            char c = this.text.charAt(i);
            //该图片是否有
            if (this.glyphs.containsKey(Character.valueOf(c))) {
                // The offset uses the index in the text, so a character without a glyph still
                // leaves a blank cell-width gap.
                batch.draw((TextureRegion) this.glyphs.get(Character.valueOf(c)), getX() + skipPixel * i, getY());
            }
        }
        batch.setColor(color);
    }

    /**
     * 不响应点击
     */
    @Override
    public final Actor hit(float x, float y, boolean touchable) {

        return null;
    }

    @Override
    public void dispose() {
        this.glyphs.clear();
    }
}
