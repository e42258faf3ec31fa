/*
 * Generic wrapper holding one value fixed at construction, plus an enabled flag that starts false
 * and can be changed later; it extends AppConfigBase.
 */
package com.quavomex.study.base;

/**
 * <p>Name：传递值的javabean，继承于AppConfigBase，包装一个任意类型的值和一个启用标记。</p>
 */
public class ValueHolder<T> extends AppConfigBase {
    // 包装的值
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    // 启用标记
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public T getValue() {
        return value;
    }

}
