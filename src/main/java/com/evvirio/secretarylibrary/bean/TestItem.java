/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evvirio.secretarylibrary.bean;

public class TestItem {
}
