// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the legend of a chart (the app only turns it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public Legend() {
        super();
    }
}
