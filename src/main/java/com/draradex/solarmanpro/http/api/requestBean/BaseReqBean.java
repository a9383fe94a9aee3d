/*
 * Declares an empty base class that has no fields or methods.
 */
package com.draradex.solarmanpro.http.api.requestBean;

public class BaseReqBean {
}
