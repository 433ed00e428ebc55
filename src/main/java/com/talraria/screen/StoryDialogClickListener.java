package com.talraria.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** 点击下一个对话 */
final class StoryDialogClickListener extends ClickListener {
final StoryDialog owner;   
StoryDialogClickListener(StoryDialog o) { owner = o; }
@Override
public final void clicked(InputEvent e, float x, float y)
{
// Only sets a flag; StoryDialog.act shows the next entry on the following frame.
owner.pending = true;
}
}
