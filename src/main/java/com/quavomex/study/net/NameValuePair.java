/*
 * A mutable pair of public name and value strings.
 */
package com.quavomex.study.net;

public class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
