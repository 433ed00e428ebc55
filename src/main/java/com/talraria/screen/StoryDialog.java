package com.talraria.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.talraria.battle.DialogEntry;
import com.talraria.battle.GameScreen;
import com.talraria.battle.StageLoader;
import com.talraria.resource.Assets;
import com.talraria.resource.GameAssets;

import java.util.ArrayList;

/**
 * 剧情对话界面
 */
public final class StoryDialog extends WidgetGroup {
    ///////////////////////////////////////////////////////////////////////////
    // 资源管理
    ///////////////////////////////////////////////////////////////////////////

    /** 对话框 */
    private Image leftDialog, rightDialog;
    /** 对话文本 */
    private TextArea leftText, rightText;
    /** 角色名 */
    private Label leftLabel, rightLabel;
    /** 角色 */
    private Image leftRole, rightRole;
    /** 是否需要显示下一条对话 */
    boolean pending;
    /** 当前的下标 */
    private int index;
    /** 对话列表 */
    private ArrayList entries;
    /** 图集 */
    private TextureAtlas atlas;

    ///////////////////////////////////////////////////////////////////////////
    // 参数
    ///////////////////////////////////////////////////////////////////////////

    /** 左侧人物 */
    private int leftRoleId;
    /** 右侧人物 */
    private int rightRoleId;
    /** 游戏界面 */
    private GameScreen gameScreen;

    ///////////////////////////////////////////////////////////////////////////
    // 构造
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 构造剧情对话
     * @param loader 关卡数据
     * @param gameScreen 游戏界面
     */
    public StoryDialog(StageLoader loader, GameScreen gameScreen)
    {
        // The scene is 840 by 480; role images slide in from the left and right edges of that
        // width.
        this.gameScreen = gameScreen;
        entries = loader.getDialogs();
        atlas = GameAssets.getInstance().getStoryAtlas();
        setSize(840, 480);

        /** 暗幕 */
        Image curtain = new Image(Assets.getInstance().getPublicAtlas().findRegion("black"));
        curtain.setSize(840, 480);
        addActor(curtain);

        /** 对话框 */
        leftDialog = new Image(atlas.findRegion("dialog1"));
        leftDialog.setPosition(214, 233);
        leftDialog.setVisible(false);
        addActor(leftDialog);
        rightDialog = new Image(atlas.findRegion("dialog2"));
        rightDialog.setPosition(270, 10);
        rightDialog.setVisible(false);
        addActor(rightDialog);

        /** 对话文本 */
        TextFieldStyle style = new TextFieldStyle();
        style.font = Assets.getInstance().getDialogFont();
        style.fontColor = Color.WHITE;
        leftText = new TextArea("", style);
        leftText.setTouchable(Touchable.disabled);
        leftText.setSize(340, 90);
        leftText.setPosition(225, 268);
        leftText.setVisible(false);
        addActor(leftText);
        rightText = new TextArea("", style);
        rightText.setTouchable(Touchable.disabled);
        rightText.setSize(340, 90);
        rightText.setPosition(278, 10);
        rightText.setVisible(false);
        addActor(rightText);

        /** 角色名 */
        LabelStyle nameStyle = new LabelStyle(Assets.getInstance().getDialogFont(), Color.WHITE);
        leftLabel = new Label("", nameStyle);
        leftLabel.setPosition(230, 371);
        leftLabel.setVisible(false);
        addActor(leftLabel);
        rightLabel = new Label("", nameStyle);
        rightLabel.setPosition(570, 117);
        rightLabel.setVisible(false);
        addActor(rightLabel);

        /** 点击事件 */
        addListener(new StoryDialogClickListener(this));

        /** 展示第一个人物，0为左侧，1为右侧 */
        for(int i = 0; i < entries.size(); i++)
        {
            if(((DialogEntry)entries.get(i)).getSide() == 0)
            {
                leftRoleId = ((DialogEntry)entries.get(i)).getRoleId();
                break;
            }
        }
        for(int i = 0; i < entries.size(); i++)
        {
            if(((DialogEntry)entries.get(i)).getSide() == 1)
            {
                rightRoleId = ((DialogEntry)entries.get(i)).getRoleId();
                break;
            }
        }
        showLeftRole(leftRoleId);
        showRightRole(rightRoleId);
        index = 0;
        // pending starts true so that the first act call shows entry 0 without waiting for a
        // click.
        pending = true;
    }

    /** 向左侧推入新的角色 */
    private void showLeftRole(int id)
    {
        // Id 0 means no role on this side. The image starts fully off-screen to the left and
        // slides to x 0 over 0.5 seconds.
        leftRoleId = id;
        if(id == 0) return;
        leftRole = new Image(atlas.findRegion("role" + id));
        leftRole.setPosition(-leftRole.getWidth(), 0);
        leftRole.addAction(Actions.moveTo(0, 0, 0.5f));
        addActor(leftRole);
    }

    /** 向右侧推入新的角色 */
    private void showRightRole(int id)
    {
        // Id 0 means no role. The image starts at x 840, just past the right edge, and slides in
        // until its right side meets 840.
        rightRoleId = id;
        if(id == 0) return;
        rightRole = new Image(atlas.findRegion("role" + id));
        rightRole.setPosition(840, 0);
        rightRole.addAction(Actions.moveTo(840 - rightRole.getWidth(), 0, 0.5f));
        addActor(rightRole);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 动画执行-重载
    ///////////////////////////////////////////////////////////////////////////

    /** 需要时显示下一条对话，全部显示完后关闭 */
    @Override
    public final void act(float delta)
    {
        // One entry is shown per click: pending is cleared at once, so clicking again before the
        // next frame still advances only one entry.
        super.act(delta);
        if(pending)
        {
            pending = false;
            // Once every entry has been shown, both roles slide out over 0.4 seconds, the group
            // removes itself after the same delay, and the game is unpaused.
            if(index >= entries.size())
            {
                /** 隐藏对话框 */
                leftDialog.setVisible(false);
                rightDialog.setVisible(false);
                leftText.setVisible(false);
                rightText.setVisible(false);
                leftLabel.setVisible(false);
                rightLabel.setVisible(false);

                /** 角色滑出动画 */
                if(leftRole != null) leftRole.addAction(Actions.moveTo(-leftRole.getWidth(), 0, 0.4f));
                if(rightRole != null) rightRole.addAction(Actions.moveTo(840, 0, 0.4f));

                /** 删除自己 */
                addAction(new SequenceAction(Actions.delay(0.4f), Actions.removeActor()));

                /** 关闭暂停 */
                gameScreen.setGamePaused(false);
                gameScreen.setInputEnabled(true);
            }
            else
            {
                /** 隐藏对话框 */
                leftDialog.setVisible(false);
                rightDialog.setVisible(false);
                leftText.setVisible(false);
                rightText.setVisible(false);
                leftLabel.setVisible(false);
                rightLabel.setVisible(false);

                /** 设置名字、文本 */
                DialogEntry e = (DialogEntry)entries.get(index);
                int id = e.getRoleId();
                if(e.getSide() == 0)
                {
                    /** 处理角色动画 */
                    if(id != leftRoleId)
                    {
                        if(leftRole != null) leftRole.remove();
                        showLeftRole(id);
                    }

                    /** 显示对话框 */
                    leftDialog.setVisible(true);
                    leftText.setVisible(true);
                    leftText.setText(e.getText());
                    leftLabel.setText(e.getSpeaker());
                    leftLabel.setVisible(true);
                }
                else
                {
                    /** 处理角色动画 */
                    if(id != rightRoleId)
                    {
                        if (rightRole != null) rightRole.remove();
                        showRightRole(id);
                    }

                    /** 显示对话框 */
                    rightDialog.setVisible(true);
                    rightText.setVisible(true);
                    rightText.setText(e.getText());
                    rightLabel.setText(e.getSpeaker());
                    rightLabel.setVisible(true);
                }
                index++;
            }
        }
    }
}
