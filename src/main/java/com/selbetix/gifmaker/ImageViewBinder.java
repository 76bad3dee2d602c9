/*
 * Lets HCActivity list rows show Bitmap values, since SimpleAdapter alone binds images only from
 * resource ids or strings.
 */
package com.selbetix.gifmaker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class ImageViewBinder
implements SimpleAdapter.ViewBinder
{
  final HCActivity activity;

  ImageViewBinder(HCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final boolean setViewValue(View view, Object data, String textRepresentation)
  {
    if (view instanceof ImageView && data instanceof Bitmap)
    {
      ((ImageView)view).setImageBitmap((Bitmap)data);
      return true;
    }
    // False hands every other pair to that default binding.
    return false;
  }
}
