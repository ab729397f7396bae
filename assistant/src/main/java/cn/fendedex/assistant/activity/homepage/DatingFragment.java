/*
 * Hosts two DLGoodsListFrag tabs, each built with a fixed gameId, switched by a RadioGroup whose
 * checked-change listener receives this fragment. switchFragment hides the current child and shows
 * or adds the chosen one in R.id.content2, so a hidden list keeps its state while the other tab is
 * shown. The first tab is shown by a runnable posted 100 ms after view setup, and restoreTab
 * checks the radio button matching MainActivity.currentTab.
 */
package cn.fendedex.assistant.activity.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.MainActivity;

public class DatingFragment extends BaseFragment   {
	// 子商品类别
	private RadioGroup tabGroup;
	RadioButton radioButton1,radioButton2;
	// Fragment管理器
	private FragmentManager childFragmentManager;
	// 记录当前Fragment
	private Fragment currentFragment;

	DLGoodsListFrag firstFragment;
	DLGoodsListFrag secondFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_dating, container, false);



		initViews(view);
		setListeners();


		return view;
	}


	private void initViews(View view) {
		tabGroup = (RadioGroup)view.findViewById(R.id.rg);
		radioButton1= (RadioButton)view.findViewById(R.id.rb1);
		radioButton2= (RadioButton)view.findViewById(R.id.rb2);

		childFragmentManager = getChildFragmentManager();

		firstFragment = new DLGoodsListFrag();
		Bundle args1 = new Bundle();
		args1.putString("gameId", "2130");
		firstFragment.setArguments(args1);

		secondFragment = new DLGoodsListFrag();
		Bundle args2 = new Bundle();
		args2.putString("gameId", "2339");
		secondFragment.setArguments(args2);

		// Set before anything is added; switchFragment hides the current child only once it has
		// been added.
		currentFragment = firstFragment;

		// Showing the first tab is delayed by 100 ms; the runnable receives this fragment.
		new Handler().postDelayed(new ShowInitialTabRunnable(this), 100);

	}

	public void restoreTab() {
		// Without a view the radio buttons are not usable, so nothing happens. Checking a button
		// fires the group's OnCheckedChangeListener set in setListeners.
		if(getView()==null)return;
		if(MainActivity.currentTab==0){
			radioButton1.setChecked(true);
		}else{
			radioButton2.setChecked(true);
		}
	}


	private void setListeners() {
		tabGroup.setOnCheckedChangeListener(new LevelingTabCheckedListener(this));
	}

	/**
	 * 切换商品类别Fragment
	 */
	void switchFragment(Fragment _fragment) {

		// A null current or target child makes the call do nothing.
		if (currentFragment == null || _fragment == null) {
			return;
		}



		FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

		// Choosing the tab already current skips the hide and just shows it again.
		if (currentFragment != _fragment) {
			if (currentFragment.isAdded()) {
				fragmentTransaction.hide(currentFragment);
			}
		}

		if (_fragment.isAdded()) {
			fragmentTransaction.show(_fragment);
		} else {
			// A child not yet added is added here, so each list builds its view only when its tab
			// is first chosen.
			fragmentTransaction.add(R.id.content2, _fragment);
		}

		currentFragment = _fragment;
		// commitAllowingStateLoss lets the switch run even after the host's state is saved, such
		// as from the delayed runnable; such a change may be missing after a restore.
		fragmentTransaction.commitAllowingStateLoss();
	}




}
