/*
 * Dialog-button handler that clears FJActivity's image list in place, then notifies its adapter so
 * the list view shows no entries.
 */
package com.selbetix.gifmaker;

import android.content.DialogInterface;

final class ClearListClickListener
implements DialogInterface.OnClickListener
{
  final FJActivity activity;

  ClearListClickListener(FJActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.imageItems.clear();
    this.activity.adapter.notifyDataSetChanged();
  }
}
