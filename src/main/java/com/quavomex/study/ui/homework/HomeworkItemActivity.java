package com.quavomex.study.ui.homework;

/**
 * The older twin of HomeworkShowActivity (its binding has the same views minus the comment list).
 * Nothing starts it; it exists so HomeworkItemActivity_ViewBinding has its target.
 */
public class HomeworkItemActivity extends HomeworkShowActivity {
}
