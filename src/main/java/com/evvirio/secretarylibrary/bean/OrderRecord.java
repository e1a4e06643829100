/*
 * Declares an empty class with no fields, methods or data.
 */
package com.evvirio.secretarylibrary.bean;

public class OrderRecord {
}
