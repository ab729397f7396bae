/*
 * Connects a HomeFragment to its inflated view. bind looks up six image views by id and stores
 * them in the fragment's img1–img6 fields. It then attaches click listeners to nine other views,
 * each forwarding to the fragment's matching onClick method. unbind clears only the image fields,
 * so bind must be given a view that contains every listed id.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.assistant.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an error naming the given field or method description when
   * source lacks that id. Binding stops at that point, and fields assigned earlier stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    // castView casts to the field's declared type, so a view of another class under this id fails
    // here rather than later when the field is used.
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.img6, "field 'img6'");
    target.img6 = finder.castView(view, R.id.img6, "field 'img6'");
    view = finder.findRequiredView(source, R.id.item1, "method 'onClick1'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap does not call onClick1 twice. The same holds for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick1();
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'onClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2();
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'onClick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3();
      }
    });
    view = finder.findRequiredView(source, R.id.item4, "method 'onClick4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick4();
      }
    });
    view = finder.findRequiredView(source, R.id.item5, "method 'onClick5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick5();
      }
    });
    view = finder.findRequiredView(source, R.id.item6, "method 'onClick6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick6();
      }
    });
    view = finder.findRequiredView(source, R.id.gdzh, "method 'onClick_gdzh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_gdzh();
      }
    });
    view = finder.findRequiredView(source, R.id.wycz, "method 'onClick_wycz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_wycz();
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'onClick_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_help();
      }
    });
  }

  /**
   * Only the six image fields are reset to null; the click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
  }
}
