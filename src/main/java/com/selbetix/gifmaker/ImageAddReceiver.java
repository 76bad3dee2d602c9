/*
 * Runs when the file browser broadcasts a pick: decodes the image at the statically stored path,
 * then builds a row map holding the bitmap, path, name and short name, appends it, and scrolls to
 * it.
 */
package com.selbetix.gifmaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbetix.gifmaker.util.ImageUtils;

import java.io.File;
import java.util.HashMap;

// Adds the file picked in the file browser to the activity's image list.
final class ImageAddReceiver extends BroadcastReceiver
{
  final FJActivity activity;

  ImageAddReceiver(FJActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("fjAction"))
    {
      // The path is read from FileList, so it must be set before the broadcast is sent.
      this.activity.image = ImageUtils.decodeImage(FileList.selectedFilePath);
      this.activity.currentItem = new HashMap<>();
      this.activity.currentItem.put("imageItem", this.activity.image);
      this.activity.currentItem.put("filePath", FileList.selectedFilePath);
      this.activity.currentItem.put("fileName", new File(FileList.selectedFilePath).getName());
      this.activity.currentItem.put("shortName", FileList.shortenName(new File(FileList.selectedFilePath).getName(), 12));
      this.activity.imageItems.add(this.activity.currentItem);
      this.activity.adapter.notifyDataSetChanged();
      // Selecting the last index scrolls the list to the new entry.
      this.activity.listView.setSelection(this.activity.imageItems.size() - 1);
    }
  }
}
