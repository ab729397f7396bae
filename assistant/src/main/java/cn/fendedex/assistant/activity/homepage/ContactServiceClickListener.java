/*
 * Opens the fragment's kefuEnter link when it is non-null and non-empty, and falls back to the
 * general customer-service page otherwise. kefuEnter itself is read on every click.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The homepage's customer-service entry: its configured page, else customer service.
 */
class ContactServiceClickListener implements View.OnClickListener {

    private final NewMyGameFragment fragment;

    ContactServiceClickListener(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.kefuEnter.getLink() != null && !fragment.kefuEnter.getLink().isEmpty()) {
            WebPageLauncher.open(fragment.getActivity(), fragment.kefuEnter.getLink());
        } else {
            WebPageLauncher.openCustomerService(fragment.getActivity());
        }
    }
}
