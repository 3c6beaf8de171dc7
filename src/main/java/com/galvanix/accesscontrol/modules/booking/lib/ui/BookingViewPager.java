/*
 * Declares a class with a private constructor and an inner Builder that creates one instance.
 */
package com.galvanix.accesscontrol.modules.booking.lib.ui;

public class BookingViewPager {
    private BookingViewPager(){

    }

    public  class Builder{
        private BookingViewPager mInstance = new BookingViewPager();
    }
}
