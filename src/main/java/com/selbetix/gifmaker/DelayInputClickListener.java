/*
 * Dialog-button handler that writes the text typed in the delay field into one image entry and
 * refreshes the HCActivity list.
 */
package com.selbetix.gifmaker;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Map;

final class DelayInputClickListener
implements DialogInterface.OnClickListener
{
  final HCActivity activity;
  private final int position;
  private final EditText delayInput;

  DelayInputClickListener(HCActivity activity, int position, EditText delayInput) {
    this.activity = activity;
    this.position = position;
    this.delayInput = delayInput;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The position was fixed when the dialog was built, and the text is stored unparsed, even when
    // empty.
    Map item = this.activity.imageItems.get(this.position);
    item.put("delay", this.delayInput.getText().toString());
    this.activity.adapter.notifyDataSetChanged();
  }
}
