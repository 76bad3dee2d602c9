/*
 * Turns each broadcast it receives into a new frame row on HCActivity and scrolls to it. The path
 * comes from FileList's static selectedFilePath, not from the intent, so it must be set before the
 * broadcast.
 */
package com.selbetix.gifmaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbetix.gifmaker.util.ImageUtils;

import java.io.File;
import java.util.HashMap;

// Adds the picked image as a frame of 100 ms.
final class FrameAddReceiver extends BroadcastReceiver
{
  final HCActivity activity;

  FrameAddReceiver(HCActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String name = new File(FileList.selectedFilePath).getName();
    HashMap<String, Object> item = new HashMap<>();
    // The thumbnail is only for the list; MergeTask decodes filePath again at full size.
    item.put("imageItem", ImageUtils.decodeImage(FileList.selectedFilePath));
    item.put("filePath", FileList.selectedFilePath);
    item.put("fileName", name);
    item.put("shortName", FileList.shortenName(name, 12));
    item.put("delay", "100");
    this.activity.imageItems.add(item);
    this.activity.adapter.notifyDataSetChanged();
    this.activity.listView.setSelection(this.activity.imageItems.size() - 1);
  }
}
