package com.selbetix.gifmaker;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

// Offers the view option only for entries after the folders.
final class ViewImageMenuListener
implements View.OnCreateContextMenuListener
{
  final FileList fileList;

  ViewImageMenuListener(FileList fileList) {
    this.fileList = fileList;
  }
  
  @Override
  public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    // The up entry (none at "/") and the folders come first, so only later positions are files.
    if (((AdapterView.AdapterContextMenuInfo)menuInfo).position >= FileList.dirs.size() + FileList.upRows()) {
      menu.add(0, 0, 0, "查看图片");
    }
  }
}
