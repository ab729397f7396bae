package cn.fendedex.assistant.activity.homepage;

import java.util.Comparator;

import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The homepage's rows by type (the order of its sections); the installed games and the rank
 * rows keep their order within their type.
 */
class SortByLocalComparator implements Comparator<ViewDataItem> {

    private final NewMyGameFragment fragment;

    SortByLocalComparator(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ViewDataItem a, ViewDataItem b) {
        return a.getType() - b.getType();
    }
}
