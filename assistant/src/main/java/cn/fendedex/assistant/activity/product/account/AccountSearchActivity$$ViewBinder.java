/*
 * Connects an AccountSearchActivity to its layout: bind looks up each required view in the source
 * by id, casts it into the matching field of the target, and attaches click listeners to four
 * views, while unbind clears the six view fields again. Every lookup is required, so a missing id
 * stops binding with the given description in the error.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.TabFlowLayout;

public class AccountSearchActivity$$ViewBinder<T extends AccountSearchActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // One local view variable is reused for every lookup; each step reassigns it before
            // casting or attaching a listener, so each listener lands on the view just found.
            View view;
            view = finder.findRequiredView(source, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
            target.searchKeywordEdit = (EditText)finder.castView(view, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
            // The description names both the field and the handler method tied to this view, so a
            // missing clear button reports both.
            view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'click_mobile_et'");
            target.clearButton = (ImageButton)finder.castView(view, R.id.clear_button, "field 'clearButton'");
            view.setOnClickListener(new ClearButtonClickListener(this, target));
            view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick_search'");
            target.searchButton = (Button)finder.castView(view, R.id.search_button, "field 'searchButton'");
            view.setOnClickListener(new SearchButtonClickListener(this, target));
            view = finder.findRequiredView(source, R.id.game_history_layout, "field 'gameHistoryLayout'");
            target.gameHistoryLayout = (LinearLayout)finder.castView(view, R.id.game_history_layout, "field 'gameHistoryLayout'");
            view = finder.findRequiredView(source, R.id.his_tab_title, "field 'hisTabTitle'");
            target.hisTabTitle = (TextView)finder.castView(view, R.id.his_tab_title, "field 'hisTabTitle'");
            view = finder.findRequiredView(source, R.id.his_tab_layout, "field 'hisTabLayout'");
            target.hisTabLayout = (TabFlowLayout)finder.castView(view, R.id.his_tab_layout, "field 'hisTabLayout'");
            // The outer space view and the back button are looked up only for their listeners;
            // they have no field, so unbind has nothing to clear for them.
            view = finder.findRequiredView(source, R.id.out_space_view, "method 'onClick_outView'");
            view.setOnClickListener(new OutViewClickListener(this, target));
            view = finder.findRequiredView(source, R.id.activity_back_btn, "method 'onClick_back'");
            view.setOnClickListener(new BackButtonClickListener(this, target));
        }

        @Override
        public void unbind(T target) {
            // Only the field references are nulled here; the click listeners set in bind stay
            // attached to the views.
            target.searchKeywordEdit = null;
            target.clearButton = null;
            target.searchButton = null;
            target.gameHistoryLayout = null;
            target.hisTabTitle = null;
            target.hisTabLayout = null;
        }
    }
