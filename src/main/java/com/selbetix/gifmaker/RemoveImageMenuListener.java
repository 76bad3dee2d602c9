/*
 * Adds a single remove-this-image entry to each context menu; its item id 200 is how the choice is
 * recognised.
 */
package com.selbetix.gifmaker;

import android.view.ContextMenu;
import android.view.View;

final class RemoveImageMenuListener
implements View.OnCreateContextMenuListener
{
  final FJActivity activity;

  RemoveImageMenuListener(FJActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    menu.add(0, 200, 0, "移除该图片");
  }
}
