/*
 * Immutable pair of a name and an id, both Strings set once in the constructor.
 */
package com.quavomex.study.bean;

public class StudySelect {
    private String name;
    private String id;

    public StudySelect(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
