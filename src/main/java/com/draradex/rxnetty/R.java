package com.draradex.rxnetty;

/**
 * 资源符号访问
 */
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131624104;
    }
}
