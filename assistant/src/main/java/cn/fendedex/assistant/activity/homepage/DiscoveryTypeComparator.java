package cn.fendedex.assistant.activity.homepage;

import java.util.Comparator;

import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The discovery channel's rows by type; rows of one type keep their order.
 */
class DiscoveryTypeComparator implements Comparator<ViewDataItem> {

    private final DiscoveryFragment fragment;

    DiscoveryTypeComparator(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ViewDataItem a, ViewDataItem b) {
        return a.getType() - b.getType();
    }
}
