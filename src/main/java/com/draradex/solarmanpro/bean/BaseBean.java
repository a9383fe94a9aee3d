/*
 * Empty class declaring no fields, constructors or methods of its own.
 */
package com.draradex.solarmanpro.bean;

public class BaseBean {
}
