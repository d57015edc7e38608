/*
 * Holds no fields, so an instance carries only its type.
 */
package com.selsaria.lyzwz.event;

public class SaveEvent {
}
