/*
 * Read-only tree node: each category has id, name and picture, and subCategory holds child nodes
 * of the same type, null unless filled. Being Serializable, a whole tree can be put in an Intent
 * or Bundle.
 */
package com.quavomex.study.bean.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A textbook or exercise category, with its sub-categories.
 */
public class ResourceCategoryExternalViewModel implements Serializable {
    private String id;
    private String name;
    private String picture;
    private List<ResourceCategoryExternalViewModel> subCategory;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<ResourceCategoryExternalViewModel> getSubCategory() {
        return subCategory;
    }
}
