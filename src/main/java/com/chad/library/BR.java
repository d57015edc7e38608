/*
 * Maps four data-binding variable names to the integer ids 0 to 3.
 */
package com.chad.library;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int viewModel = 2;
    public static final int vm = 3;
}
