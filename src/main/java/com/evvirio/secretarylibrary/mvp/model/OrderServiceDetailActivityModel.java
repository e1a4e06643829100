/*
 * Model for the OrderServiceDetailActivity contract; the class declares no members and keeps no
 * state.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.OrderServiceDetailActivityContract;

public class OrderServiceDetailActivityModel implements OrderServiceDetailActivityContract.Model {
}
