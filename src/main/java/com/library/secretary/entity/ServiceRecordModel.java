/*
 * Empty Serializable type; it declares no fields or methods of its own.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceRecordModel implements Serializable {
}
