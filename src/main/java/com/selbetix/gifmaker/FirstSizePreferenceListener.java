package com.selbetix.gifmaker;

import android.preference.Preference;

final class FirstSizePreferenceListener
implements Preference.OnPreferenceChangeListener
{
  final SettingActivity activity;

  FirstSizePreferenceListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    if (preference.getKey().equals("cb_use_first_size"))
    {
      // The box still holds its old state here, so the value comes from newValue, inverted, and
      // then the size state is refreshed.
      this.activity.customSizeEnabled = !(Boolean)newValue;
      this.activity.updateSizeState();
    }
    // Returning true lets the preference change be stored.
    return true;
  }
}
