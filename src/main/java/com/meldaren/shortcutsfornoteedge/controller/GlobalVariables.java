/*
 * Empty class with only a default constructor; it holds no state.
 */
package com.meldaren.shortcutsfornoteedge.controller;

public class GlobalVariables {

    public GlobalVariables() {
        super();
    }
}
