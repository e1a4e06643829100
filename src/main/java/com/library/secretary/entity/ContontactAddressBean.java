/*
 * Declares a Serializable type with no fields or methods, so instances carry no data.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class ContontactAddressBean implements Serializable {

}
