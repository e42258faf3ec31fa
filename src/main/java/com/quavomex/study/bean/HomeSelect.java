package com.quavomex.study.bean;

/**
 * Has no members; instances carry no data beyond their type.
 */
public class HomeSelect {

}
