/*
 * Connects GameSearchActivity's layout views to its fields and handlers. bind finds each view by
 * id and casts it into its field. On the clear button, search button, outside area and back
 * button, it attaches a debouncing listener that calls click_mobile_et, onClick_search,
 * onClick_outView or onClick_back. unbind nulls the nine fields but leaves the listeners on the
 * views. Every lookup is required, so bind must run after setContentView with a layout that holds
 * all of these ids.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;

import cn.fendedex.assistant.R;

public class GameSearchActivity$$ViewBinder<T extends cn.fendedex.assistant.activity.game.GameSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field description, so the layout must contain every
    // view looked up below.
    view = finder.findRequiredView(source, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
    target.searchKeywordEdit = finder.castView(view, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'click_mobile_et'");
    target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
    // The debouncing listener drops further taps on debounced views until a re-enable task it
    // posts has run, so a quick double tap on the clear button acts once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.click_mobile_et();
        }
      });
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick_search'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    // The same debouncing applies here, so a fast double tap on the search button starts a single
    // search.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_search();
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.game_history_layout, "field 'gameHistoryLayout'");
    target.gameHistoryLayout = finder.castView(view, R.id.game_history_layout, "field 'gameHistoryLayout'");
    view = finder.findRequiredView(source, R.id.hot_tab_title, "field 'hotTabTitle'");
    target.hotTabTitle = finder.castView(view, R.id.hot_tab_title, "field 'hotTabTitle'");
    view = finder.findRequiredView(source, R.id.hot_tab_layout, "field 'hotTabLayout'");
    target.hotTabLayout = finder.castView(view, R.id.hot_tab_layout, "field 'hotTabLayout'");
    view = finder.findRequiredView(source, R.id.his_tab_title, "field 'hisTabTitle'");
    target.hisTabTitle = finder.castView(view, R.id.his_tab_title, "field 'hisTabTitle'");
    view = finder.findRequiredView(source, R.id.his_tab_layout, "field 'hisTabLayout'");
    target.hisTabLayout = finder.castView(view, R.id.his_tab_layout, "field 'hisTabLayout'");
    // The outside area and back button are bound for clicks only and have no fields, which is why
    // unbind clears nothing for them.
    view = finder.findRequiredView(source, R.id.out_space_view, "method 'onClick_outView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_outView();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_back_btn, "method 'onClick_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.searchKeywordEdit = null;
    target.clearButton = null;
    target.searchButton = null;
    target.listView = null;
    target.gameHistoryLayout = null;
    target.hotTabTitle = null;
    target.hotTabLayout = null;
    target.hisTabTitle = null;
    target.hisTabLayout = null;
  }
}
