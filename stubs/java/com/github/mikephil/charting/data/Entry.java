// Stand-in for MPAndroidChart's chart entry type, named by FragmentHomePage's selection callback.
package com.github.mikephil.charting.data;

public class Entry {
}
