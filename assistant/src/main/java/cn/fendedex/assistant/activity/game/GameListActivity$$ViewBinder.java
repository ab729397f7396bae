/*
 * Connects the views of GameListActivity's layout to its fields and click handlers. bind looks up
 * each view by id and casts it into the matching field. For the banner close button, the help
 * button and the search box, it also attaches a debouncing listener that forwards to
 * onClick_delBanner, onClick_ask or onClick_search. unbind only nulls the seven fields, so the
 * listeners stay on the views. bind must run after the layout is set, because every lookup is
 * required.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;

import cn.fendedex.assistant.R;

public class GameListActivity$$ViewBinder<T extends cn.fendedex.assistant.activity.game.GameListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout lacking any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.lv_alphabet, "field 'lvAlphabet'");
    target.lvAlphabet = finder.castView(view, R.id.lv_alphabet, "field 'lvAlphabet'");
    view = finder.findRequiredView(source, R.id.lv_gamelist, "field 'lvGamelist'");
    target.lvGamelist = finder.castView(view, R.id.lv_gamelist, "field 'lvGamelist'");
    view = finder.findRequiredView(source, R.id.layout_gamelist_banner, "field 'layout_gamelist_banner'");
    target.layout_gamelist_banner = finder.castView(view, R.id.layout_gamelist_banner, "field 'layout_gamelist_banner'");
    view = finder.findRequiredView(source, R.id.img_gamelist_banner_delete, "field 'img_gamelist_banner_delete' and method 'onClick_delBanner'");
    target.img_gamelist_banner_delete = finder.castView(view, R.id.img_gamelist_banner_delete, "field 'img_gamelist_banner_delete'");
    // The debouncing listener ignores further taps on any debounced view until a re-enable task it
    // posts has run, so a quick double tap closes the banner once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_delBanner(v);
        }
      });
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewflow'");
    target.viewflow = finder.castView(view, R.id.viewflow, "field 'viewflow'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.image_ask, "field 'imageBtnAsk' and method 'onClick_ask'");
    target.imageBtnAsk = finder.castView(view, R.id.image_ask, "field 'imageBtnAsk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_ask(v);
        }
      });
    // The search box is bound only for clicks and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.search_keyword_edit, "method 'onClick_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick_search(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lvAlphabet = null;
    target.lvGamelist = null;
    target.layout_gamelist_banner = null;
    target.img_gamelist_banner_delete = null;
    target.viewflow = null;
    target.indicator = null;
    target.imageBtnAsk = null;
  }
}
