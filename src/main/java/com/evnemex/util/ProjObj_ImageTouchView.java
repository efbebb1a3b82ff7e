/*
 * Image size, 640 by 480, that ImageTouchView's constructor fits to the screen.
 */
package com.evnemex.util;

public class ProjObj_ImageTouchView {

    //Image Size
    public static int ItvWidth = 640;
    public static int ItvHeight = 480;
}
