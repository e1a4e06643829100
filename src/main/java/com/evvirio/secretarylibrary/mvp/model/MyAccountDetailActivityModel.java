/*
 * Empty Model implementation for MyAccountDetailActivity; it holds no state or logic.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.MyAccountDetailActivityContract;

public class MyAccountDetailActivityModel implements MyAccountDetailActivityContract.Model {
}
