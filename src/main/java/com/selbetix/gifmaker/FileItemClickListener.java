/*
 * Routes taps in the file browser by row: the up row climbs a level, folder rows open that folder,
 * and later rows pick a file. Browsing state lives in static FileList fields and is redisplayed
 * after each move, while a picked file is announced by broadcast.
 */
package com.selbetix.gifmaker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener
implements AdapterView.OnItemClickListener
{
  final FileList fileList;

  FileItemClickListener(FileList fileList) {
    this.fileList = fileList;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Row 0 is the up entry, except at "/", where there is no up row.
    if (position == 0 && !FileList.currentPath.equals("/")) {
      this.fileList.goUp();
    }
    else if (position < FileList.dirs.size() + FileList.upRows())
    {
      // Open the selected folder
      try
      {
        FileList.previousDirs = FileList.dirs;
        FileList.previousFiles = FileList.files;
        if (FileList.currentPath.equals("/"))
        {
          // The root gives "/sdcard" rather than "//sdcard".
          FileList.currentPath = "/" + FileList.dirs.get(position).getName();
        }
        else
        {
          // Below the root the up row shifts the folders by one, so row 3 opens dirs.get(2).
          FileList.currentPath = FileList.currentPath + "/" + FileList.dirs.get(position - 1).getName();
        }
        FileList.loadDirectory(FileList.currentPath);
        this.fileList.buildItems();
        this.fileList.refreshList();
        this.fileList.adapter.notifyDataSetChanged();
      }
      catch (Exception e)
      {
        // On any failure, falls back to the parent of the path just set and reloads it before the
        // error toast.
        FileList.currentPath = new File(FileList.currentPath).getParent();
        FileList.loadDirectory(FileList.currentPath);
        this.fileList.buildItems();
        this.fileList.refreshList();
        this.fileList.adapter.notifyDataSetChanged();
        this.fileList.showToast("抱歉，发生了错误！\n" + e.toString());
      }
    }
    else if (position > FileList.dirs.size() - 1)
    {
      // A file was picked: announce it so it gets added to the list
      FileList.selectedFilePath = FileList.currentPath + "/" + FileList.files.get(position - FileList.upRows() - FileList.dirs.size()).getName();
      // Files follow the up row and the folders: with upRows() at 1 and 3 folders, row 5 selects
      // files.get(1).
      this.fileList.showToast("文件：" + FileList.files.get(position - FileList.upRows() - FileList.dirs.size()).getName() + " 已添加到列表");
      Intent intent = new Intent();
      intent.setAction(FileList.addAction);
      this.fileList.sendBroadcast(intent);
    }
  }
}
