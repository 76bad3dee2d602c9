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
      // The value comes from the preference's isChecked state, not newValue, inverted, and then
      // the size state is refreshed.
      this.activity.customSizeEnabled = (this.activity.useFirstSizePreference.isChecked() ^ true);
      this.activity.updateSizeState();
    }
    // Returning true lets the preference change be stored.
    return true;
  }
}
