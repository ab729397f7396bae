/*
 * Connects the search screen's layout to its activity: each required view is looked up by id in
 * the source, cast to the field's type and stored on the target, and four of them also get click
 * listeners built from this binder and the target. Binding has to follow inflation of the layout,
 * and unbind later drops the stored view references.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.TabFlowLayout;

public class SellGameSearchActivity$$ViewBinder<T extends cn.fendedex.assistant.activity.homepage.SellGameSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is cast and stored, or given a
        // listener, right after it is found.
        View view;
        // The quoted description names the field and, where present, the handler method, so a
        // failed lookup or cast reports what was being bound.
        view = finder.findRequiredView(source, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
        target.searchKeywordEdit = (EditText) finder.castView(view, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
        view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'click_mobile_et'");
        target.clearButton = (ImageButton) finder.castView(view, R.id.clear_button, "field 'clearButton'");
        view.setOnClickListener(new ClearButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick_search'");
        target.searchButton = (Button) finder.castView(view, R.id.search_button, "field 'searchButton'");
        view.setOnClickListener(new SearchButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.game_history_layout, "field 'gameHistoryLayout'");
        target.gameHistoryLayout = (LinearLayout) finder.castView(view, R.id.game_history_layout, "field 'gameHistoryLayout'");
        view = finder.findRequiredView(source, R.id.his_tab_title, "field 'hisTabTitle'");
        target.hisTabTitle = (TextView) finder.castView(view, R.id.his_tab_title, "field 'hisTabTitle'");
        view = finder.findRequiredView(source, R.id.his_tab_layout, "field 'hisTabLayout'");
        target.hisTabLayout = (TabFlowLayout) finder.castView(view, R.id.his_tab_layout, "field 'hisTabLayout'");
        // This view and the back button are bound only for clicks, so neither gets a field and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.out_space_view, "method 'onClick_outView'");
        view.setOnClickListener(new OutsideViewClickListener(this, target));
        view = finder.findRequiredView(source, R.id.activity_back_btn, "method 'onClick_back'");
        view.setOnClickListener(new BackButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the seven fields are nulled here; the listeners set in bind stay on their views.
        target.searchKeywordEdit = null;
        target.clearButton = null;
        target.searchButton = null;
        target.listView = null;
        target.gameHistoryLayout = null;
        target.hisTabTitle = null;
        target.hisTabLayout = null;
    }
}
