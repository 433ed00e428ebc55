/*
 * Builds an 840 by 480 purchase confirmation overlay with a background image, a close button and a
 * buy button, and turns each outcome into a BuyResult for the caller's BuyCallback. The close
 * button goes through BuyCancelListener, which removes the dialog and reports CANCEL. The buy
 * button goes through BuyClickListener, which starts a purchase with this dialog as the
 * PurchaseListener. onResult then removes the dialog and reports BUY or BUY_FAIL, so on every path
 * the dialog is detached before the callback runs.
 */
package com.talraria.ui.purchase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talraria.resource.Assets;
import com.talraria.shop.PurchaseListener;

/**
 * 确认购买界面
 *
 */

public final class BuyDialog extends WidgetGroup implements PurchaseListener {

    //回调
    private BuyCallback listener;

    //资源
    private TextureAtlas backAtlas, activateAtlas, mainAtlas, buttonAtlas;

    /**
     * Constructor
     *
     * @param listener 回调
     */
    public BuyDialog(BuyCallback listener) {
        this.listener = listener;
        //初始化资源
        backAtlas = Assets.getInstance().getPublicAtlas();
        activateAtlas = Assets.getInstance().getJhAtlas();
        mainAtlas = Assets.getInstance().getPayTipAtlas();
        buttonAtlas = Assets.getInstance().getModAtlas();

        setSize(840, 480);

        //背景
        Texture texture = new Texture(Gdx.files.internal("ui/jihuobg.png"));
        Image bg = new Image(texture);
        bg.setPosition(0,0);
        bg.setSize(bg.getWidth(),bg.getHeight());
        this.addActor(bg);

        Image image = new Image(backAtlas.findRegion("back"));
        float width = image.getWidth();
        float height = image.getHeight();
        // Centres the back region in the 840 by 480 area; for example a 600 by 300 region gives x
        // = 120 and y = 90, and the buy button below then lands at (158, -5).
        float x = (840 - width) / 2f;
        float y = (480 - height) / 2f;


        //关闭按钮
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.down = new TextureRegionDrawable(buttonAtlas.findRegion("backdown"));
        buttonStyle.up = new TextureRegionDrawable(buttonAtlas.findRegion("backup"));
        Button close = new Button(buttonStyle);
        // Fixed position near the top right corner, independent of the centred region.
        close.setPosition(780,430);
        //关闭按钮监听
        close.addListener(new BuyCancelListener(this, listener));
        addActor(close);
        //激活按钮
        Button.ButtonStyle buyButtonStyle = new Button.ButtonStyle();
        buyButtonStyle.down = new TextureRegionDrawable(activateAtlas.findRegion("jihuodown"));
        buyButtonStyle.up = new TextureRegionDrawable(activateAtlas.findRegion("jihuoup"));
        Button buy = new Button(buyButtonStyle);
        buy.setPosition(x + 38,y - 95);
        //监听
        buy.addListener(new BuyClickListener(this));

        addActor(buy);
    }


    /**
     * 关闭整个弹出框
     */
    public final void close() {
        this.remove();
    }

    /**
     * 购买回调
     *
     * @param success 是否成功
     */
    @Override
    public final void onResult(boolean success) {
        // Removes the dialog first, then maps true to BUY and false to BUY_FAIL; CANCEL only comes
        // from the close button.
        this.remove();
        if (success) {
            listener.onResult(BuyResult.BUY);
        } else {
            listener.onResult(BuyResult.BUY_FAIL);
        }
    }

}
