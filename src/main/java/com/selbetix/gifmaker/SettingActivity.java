/*
 * Shows the settings that MergeTask reads and keeps the width and height fields enabled only while
 * cb_use_first_size is unchecked.
 */
package com.selbetix.gifmaker;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

public final class SettingActivity extends PreferenceActivity
{
  CheckBoxPreference useFirstSizePreference;
  boolean customSizeEnabled;

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    this.useFirstSizePreference = (CheckBoxPreference)findPreference("cb_use_first_size");
    // Takes its first value from the stored checkbox, before the change listener is attached.
    this.customSizeEnabled = !this.useFirstSizePreference.isChecked();
    updateSizeState();
    this.useFirstSizePreference.setOnPreferenceChangeListener(new FirstSizePreferenceListener(this));
  }

  final void updateSizeState()
  {
    findPreference("edit_width").setEnabled(this.customSizeEnabled);
    findPreference("edit_height").setEnabled(this.customSizeEnabled);
  }
}
