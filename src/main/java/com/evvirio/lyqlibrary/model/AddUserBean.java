/*
 * Response type for the add-user endpoint; it declares no fields, so no response data is kept.
 */
package com.evvirio.lyqlibrary.model;

public class AddUserBean {
}
