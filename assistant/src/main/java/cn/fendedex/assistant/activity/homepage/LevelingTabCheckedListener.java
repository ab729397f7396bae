/*
 * Maps the radio group's checked id to one of the fragment's two child fragments and asks the
 * fragment to switch to it.
 */
package cn.fendedex.assistant.activity.homepage;

import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * The leveling tab's two buttons: each shows its goods list.
 */
class LevelingTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final DatingFragment fragment;

    LevelingTabCheckedListener(DatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb1 or rb2 is ignored, so the fragment already shown stays.
        if (checkedId == R.id.rb1) {
            fragment.switchFragment(fragment.firstFragment);
        } else if (checkedId == R.id.rb2) {
            fragment.switchFragment(fragment.secondFragment);
        }
    }
}
