/*
 * Declares an empty public class with no fields or methods.
 */
package com.selsaria.lyzwz;

public class DataBindingTriggerClass {
}
