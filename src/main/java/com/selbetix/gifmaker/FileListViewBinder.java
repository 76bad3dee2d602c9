/*
 * SimpleAdapter binder for the file browser that puts Bitmap values into ImageViews itself.
 */
package com.selbetix.gifmaker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class FileListViewBinder
implements SimpleAdapter.ViewBinder
{
  final FileList fileList;

  FileListViewBinder(FileList fileList) {
    this.fileList = fileList;
  }
  
  @Override
  public final boolean setViewValue(View view, Object data, String textRepresentation)
  {
    if (view instanceof ImageView && data instanceof Bitmap)
    {
      ((ImageView)view).setImageBitmap((Bitmap)data);
      return true;
    }
    // Returning false leaves every other view and value to SimpleAdapter's default binding.
    return false;
  }
}
