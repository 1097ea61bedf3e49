/*
 * Holds a single AdView in a static field that any code can read or replace.
 */
package com.zenvivex.waterpolo.manager;

import com.google.android.gms.ads.AdView;

public class AdviewManager {
    public static  AdView adview;
}
