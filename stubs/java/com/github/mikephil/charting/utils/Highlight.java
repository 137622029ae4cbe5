// Stand-in for MPAndroidChart's highlight type, named by FragmentHomePage's selection callback.
package com.github.mikephil.charting.utils;

public class Highlight {
}
