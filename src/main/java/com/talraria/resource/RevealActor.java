/*
 * Shows part of an image whose width follows a progress value between min (always zero) and max,
 * anchored at the left or right edge. setProgress recomputes the visible sub-region, and draw
 * paints it at the matching offset. The actor ignores touch input.
 */
package com.talraria.resource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * @title: 按进度裁剪显示的图片
 */
public final class RevealActor extends Actor implements Disposable {
    private TextureRegion region;
    private TextureRegion visible;
    private float max;
    private float min;
    private float progress;
    private boolean fromLeft;

    public RevealActor(TextureRegion region, float max, boolean fromLeft) {
        this.region = region;
        this.max = max;
        this.min = 0.0F;
        this.fromLeft = fromLeft;
        setProgress(0.0F);
    }

    private int computeClipWidth() {
        //按进度求出可见宽度
        return (int) ((progress - min) * region.getRegionWidth() / (max - min));
    }

    public final void setProgress(float progress) {
        this.progress = progress;

        int w = computeClipWidth();

        if (fromLeft) {
            visible = new TextureRegion(region, 0, 0, w, region.getRegionHeight());
        } else {
            // A right-anchored reveal takes the last w pixels of the image.
            visible = new TextureRegion(region, region.getRegionWidth() - w, 0, w, region.getRegionHeight());
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * @param batch       要绘制的批处理
     * @param parentAlpha 绘制时使用的父元素的alpha值
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 保存批处理颜色
        Color c = batch.getColor().cpy();
        // 设置该actor的透明度
        batch.setColor(c.r, c.g, c.b, parentAlpha);

        if (fromLeft) {
            batch.draw(visible, getX(), getY());
        } else {

            int w = computeClipWidth();
            // Shifting by the full width minus w keeps the revealed right part at the same screen
            // place it would have in the full image.
            batch.draw(visible, getX() + region.getRegionWidth() - w, getY());

        }
        // 恢复批处理颜色
        batch.setColor(c);
    }

    /**
     * 不响应点击
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}
