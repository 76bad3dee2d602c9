/*
 * Confirm-button handler that empties the HCActivity image list in place and tells its adapter, so
 * the shown list redraws empty.
 */
package com.selbetix.gifmaker;

import android.content.DialogInterface;

final class ClearItemsClickListener
implements DialogInterface.OnClickListener
{
  final HCActivity activity;

  ClearItemsClickListener(HCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.imageItems.clear();
    this.activity.adapter.notifyDataSetChanged();
  }
}
