/*
 * Groups resource categories into two lists, one for the first level and one for deeper levels. It
 * is a plain holder with no parceling.
 */
package com.quavomex.study.bean.viewmodel;

import java.util.List;

/**
 * 资源下面的分类  Class
 *
 * @fun ResourceCategorySmall
 * @file ResourceCategorySmallViewModel
 */
public class ResourceCategorySmallViewModel {

    /**
     * 第一层
     */
    private List<ResourceCategoryExternalViewModel> first;

    /**
     * 第N层
     */
    private List<ResourceCategoryExternalViewModel> items;

    /**
     * Relies on each list's own toString, so a null list prints as null and a filled list prints
     * its elements' toString values.
     */
    @Override
    public String toString() {
        return "ResourceCategorySmallViewModel{" +
                "first=" + first +
                ", items=" + items +
                '}';
    }

    public List<ResourceCategoryExternalViewModel> getFirst() {
        return first;
    }

    /**
     * Stores the given list reference as it is, so any later change the caller makes to that list
     * shows through here.
     */
    public void setFirst(List<ResourceCategoryExternalViewModel> first) {
        this.first = first;
    }

    public List<ResourceCategoryExternalViewModel> getItems() {
        return items;
    }

    public void setItems(List<ResourceCategoryExternalViewModel> items) {
        this.items = items;
    }
}
