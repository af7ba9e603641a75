package com.brilabex.aura.settings.first_run.fragments;

/**
 * The first-run wizard's start screen under the name its callers use; the screen is
 * FirstRunWizardStartNaviFragment.
 */
public class FirstRunWizardStartFragment extends FirstRunWizardStartNaviFragment {
}
